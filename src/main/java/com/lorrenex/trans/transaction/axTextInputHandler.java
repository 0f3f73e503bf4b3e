package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.runtime.axIDFFrame;

import java.util.HashMap;
import java.util.logging.Logger;

/**  
 * <P>Description: Generic Flat File input handler. Walking the MAP for
 * input, and building IDF(Internal Data Format frame).</P>
 */
public class axTextInputHandler extends axInputHandler {

    private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.transaction.axTextInputHandler");

    /**  
     * Constructor with Map, MapRoot, IDF frame, and event info list.
     * @param _map Map pointer.
     * @param _mapRoot Map root.
     * @param _idfFrame IDF frame.
     */
    public axTextInputHandler(axMap _map, axMapRoot _mapRoot, axIDFFrame _idfFrame, axInfoList _infoList) {
        super(_map, _mapRoot, _idfFrame, _infoList);
    }

    public void startDocument() throws axException {
    }

    /**
     * The tag must be a String; any other type throws ClassCastException.
     */
    public boolean startTag(Object _tag, boolean _bFixedLength, int _nLength, HashMap _values) throws axException {
        return super.walkTree((String) _tag, _bFixedLength, _nLength, _values);
    }

    public void endTag(Object _tag) throws axException {
        super.endTag(_tag);
    }

    public void text(String _text) throws axException {
        super.text(_text);
    }

    /**
     * A node matches in one of two ways. It matches by length when the caller flags the input and
     * the node is fixed length with an equal length. Otherwise it needs an exact tag match.
     * Non-searchable nodes never match.
     */
    protected boolean isMatch(axMapObject _pNode, String _name, boolean _bFixedLength, int _nLength, HashMap _values) {
        if (_pNode instanceof axMapSearchable) {
            axMapSearchable pSegment = (axMapSearchable) _pNode;
            // Two situation for segment/element matching.
            return ((_bFixedLength && pSegment.getFixedLength() && _nLength == pSegment.getLength()) || (pSegment.getTag() != null && pSegment.getTag().equals(_name)));
        }
        return false;
    }
}
