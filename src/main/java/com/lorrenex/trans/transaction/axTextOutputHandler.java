package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.map.axMapSeparators;
import com.lorrenex.trans.map.axMapSubElement;
import com.lorrenex.trans.runtime.axIDFItem;

import java.util.ArrayList;

/**  
 * <P>Description: Generic Flat(EDI) Output Handler. Producing output
 * data based on MAP and IDF(Internal Data Format frame).</P>
 */
public class axTextOutputHandler extends axOutputHandler {

	/**  
	 * Constructor with MAP, MAP Root, and output writer buffer.
	 * @param _map Map pointer.
	 * @param _mapRoot MAPRoot object.
	 * @param _writerBuffer Output writer buffer.
	 */
	public axTextOutputHandler(axMap _map, axMapRoot _mapRoot, axWriterBuffer _writerBuffer) {
		super(_map, _mapRoot, _writerBuffer);	
	}

	public void startDocument() throws axException {
		
	}

	public void endDocument() throws axException {
		
	}

	/**
	 * Writes the tag, then items 1 through the last item holding data, then the segment separator.
	 * Item 0 is the segment itself.
	 */
	public void startTag(Object _tag, boolean _bFixedLength, int _nLength, ArrayList _arrItems) throws axException {
		super.startTag(_tag, _bFixedLength, _nLength, _arrItems);
		
		axMapSeparators sep = getSeparators();	   		
				       		
		axIDFItem idfItem = (axIDFItem) _tag;
		axMapSearchable curSeg = (axMapSearchable) idfItem.getMapObject();		
		
		m_writerBuffer.append(curSeg.getTag());
		
		int nLastIndex = 0;
		
		// Trailing no-data items are dropped. For items [seg, A, B(noData), C(noData)], nLastIndex
		// is 1 and only the tag and A are written. If no item after 0 has data, only the tag and
		// the segment separator are written.
		for (int idx = _arrItems.size() - 1; idx > -1; idx--) {
			if (!((axIDFItem) _arrItems.get(idx)).getNoData()) {
				nLastIndex = idx;
				break;
			}
		}		
		
		for (int idx = 1; idx < nLastIndex + 1; idx++) {
			axIDFItem data = (axIDFItem) _arrItems.get(idx);
			boolean bSub = data.getMapObject() instanceof axMapSubElement;
			// A sub-element is written as its bare data after its composite element's tag.
			if (bSub) {
				m_writerBuffer.append(data.getData());
			} else {
				axMapSearchable pSegment = (axMapSearchable) data.getMapObject();
				StringBuffer sb = new StringBuffer(pSegment.getTag());
				sb.append(data.getData());
				
				writeElement(data, sb);
			}
			
			// Separators go only between elements, never after the last one. Sub-elements are
			// divided by the sub-element separator and follow their composite with none.
			if( idx != nLastIndex ) {
				if (!(((axIDFItem) _arrItems.get(idx + 1)).getMapObject() instanceof axMapSubElement))
					m_writerBuffer.append(sep.getElementSep());
				else if (bSub)
					m_writerBuffer.append(sep.getSubelementSep());
			}
		}
				
		m_writerBuffer.append(sep.getSegmentSep());
	}

	public void endTag(Object _tag) throws axException {
		
	}

	public void text(String _content) throws axException {
		
	}

}
