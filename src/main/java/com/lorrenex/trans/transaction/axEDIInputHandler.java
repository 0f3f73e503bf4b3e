package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.runtime.axIDFFrame;

import java.util.HashMap;

/**
 * EDI (X12 and EDIFACT) input handler
 */
public class axEDIInputHandler extends axInputHandler
{
    int m_elementCount = 0;

    public axEDIInputHandler(axMap map, axMapRoot mapRoot, axIDFFrame frame, axInfoList info)
    {
        super(map, mapRoot, frame, info);
    }

    public void startDocument() throws axException
    {
    }

    /**
     * Walks the map tree to the given segment.
     *
     * @param tag segment name
     * @param fixedLength
     * @param length
     * @param elements - hashmap of lists of strings for each element
     * @throws com.lorrenex.trans.exception.axException
     */
    public boolean startTag(Object tag, boolean fixedLength, int length, HashMap elements) throws axException
    {
        // tag must be a String segment name, or the cast throws. The result comes from walkTree;
        // the EDI parser logs false as a segment out of sequence.
        String tagName = (String) tag;
        return super.walkTree(tagName, fixedLength, length, elements);
    }

    public void endTag(Object segmentTag) throws axException
    {
    }

    public void text(String str) throws axException
    {
    }
}
