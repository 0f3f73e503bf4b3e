package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMapMetaData;
import com.lorrenex.trans.map.axMapMetaDataItem;
import com.lorrenex.trans.map.axMapSeparators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

/**  
 * <P>Description: Generically parse the input EDI file. Call input handler with 
 * segment and element information. Uses flat file MAP data</P>
 */
public final class axTextParser implements axParser { 

	private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.transaction.axTextParser");

	axMapSeparators m_sep;
	axMapMetaData m_metaData;
	
	/**  
	 * Return parser type name.
	 * @return String of parser type
	 */
	public String toString() {
		return "Generic Text Parser";
	}	
	
	/**  
	 * Parse the input data.
	 * @param _pInputHandler Input Handler class
	 * @param _readerIterator Input character reader
	 */ 
	public void parse(axInputHandler _pInputHandler, axReaderIterator _readerIterator, axInfoList _infoList) throws axException  {
		m_metaData = _pInputHandler.getMetaData();
		m_sep = _pInputHandler.getSeparators();
		ArrayList loopArr = m_metaData.getLoops();	
		// Collects the characters read by the main loop since the last match. Tag matching looks
		// only at its tail.
		StringBuffer loopTest = new StringBuffer();
		_pInputHandler.startDocument();		
				
		HashMap mp = null;
		
		while(_readerIterator.hasNext(null) && !_pInputHandler.isStopped()) {
			boolean bMatched = false;
			
			// After each character, every loop definition is tried in order. A match consumes the
			// segment body from the reader.
			for(int i = 0; i < loopArr.size(); i++) {

				axMapMetaDataItem loopItem = (axMapMetaDataItem)loopArr.get(i);				
				StringBuffer loopValue = findSegment(_readerIterator, loopItem, loopTest);
				
				if(loopValue != null) {
					
					mp = new HashMap();
					StringBuffer sb = new StringBuffer();
					String loopData = loopValue.toString();
					ArrayList itemsArray = m_metaData.getItems(loopItem.getId());
					
					// Splits the segment body into numbered items. A fixed-length item is cut when
					// the next character arrives after its length is reached. Other items split on
					// the element separator. With separator '*', "AB*C" gives {0:"AB", 1:"C"}.
					// Characters left once all items are filled are dropped.
					for(int j= 0,k = 0; j < loopData.length() && k < itemsArray.size(); j++) {
						
						axMapMetaDataItem mapItem = (axMapMetaDataItem)itemsArray.get(k);
						
						if(mapItem.getFixedLength()) {
							if(sb.length() == mapItem.getLength()) {
								mp.put(new Integer(k++), sb.toString());								
								sb = new StringBuffer();
							}
							
							sb.append(loopData.charAt(j));
						}
					  
						else {
							if(loopData.charAt(j) == m_sep.getElementSepChar()) { 
								mp.put(new Integer(k++), sb.toString());
								sb = new StringBuffer();
							}
							else {
								sb.append(loopData.charAt(j));
							}
						}
						
						// Flushes the last item at the end of the data.
						if(j + 1 == loopData.length()) {
							mp.put(new Integer(k++), sb.toString());
						}
					}
					_pInputHandler.startTag(loopItem.getTag(), loopItem.getFixedLength(), loopItem.getLength(), mp);					
					_pInputHandler.text(loopValue.toString());
					_pInputHandler.endTag(loopItem.getTag());	
					// The next record starts after the matched one, with an empty buffer.
					loopTest.setLength(0);
					bMatched = true;
				}
			}
			
			if(bMatched)
				continue;
			if(_readerIterator.hasNext(null))
				loopTest.append(_readerIterator.nextChar());	
			else
				break;
		}
		_pInputHandler.endDocument();
	}
	
	

	/**  
	 * Try to find segment exactly.
	 * @param _readerIterator Input character reader iterator
	 * @param _loopItem MetaDataItem loop object to try to match.
	 * @param _loopTest StringBuffer of loop data to test to see of it
	 * matches _tag info
	 */
	private StringBuffer findSegment(axReaderIterator _readerIterator, axMapMetaDataItem _loopItem,
			StringBuffer _loopTest) throws axException {
		
		// A fixed-length definition matches by length alone. It returns the shared test buffer
		// itself once exactly getLength characters have been collected, and reads the segment
		// separator that ends the record, as a match by tag does below.
		if(_loopItem.getFixedLength() && _loopItem.getLength() == _loopTest.length()) {
			if(_readerIterator.hasNext(null) && _readerIterator.peekNextChar() == m_sep.getSegmentSepChar())
				_readerIterator.nextChar();
			return _loopTest;
		}
		
		 try	{
			/*
			 * Split Working buffer into segment tag
			 * compare with perspective tag value.
			 * If it matches then read till next segment or empty space...
			 */
			String tag = _loopItem.getTag();
			
			if(tag.length() <= _loopTest.length()) {
				// The tag is compared with the last tag.length() characters read. An empty tag
				// always matches.
				String loopCompare = _loopTest.substring((_loopTest.length() - tag.length()));
			
				if(tag.length() == 0 || tag.compareTo(loopCompare) == 0) {
					 StringBuffer loopData = new StringBuffer();
					 while(_readerIterator.hasNext(null)) {
						 
						char ch = _readerIterator.nextChar();
						// Reads until the segment separator, or, for fixed length, until getLength
						// characters are held. The character that stops the read is not appended.
						if(ch == m_sep.getSegmentSepChar() || (_loopItem.getFixedLength()) && loopData.length() >= _loopItem.getLength()){
							break;
						 }
						 
						 loopData.append(ch);
					 }
					 return loopData;
				}
			 }
			}
			 catch(Exception e) {
				 // Any failure during matching or reading is reported as PARSER_FAILED.
				 throw axExceptionCtor.create(axExceptionCtor.PARSER_FAILED, e);
			}

		 return null; 
	 }	 			
}
