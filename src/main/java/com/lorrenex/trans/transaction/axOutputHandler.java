/*
 * Base class for output handlers. It keeps the writer buffer passed to the constructor and leaves
 * the document, end-tag and text events to subclasses. startTag only adds one to the inherited
 * segment count. writeElement gives subclasses one way to write a value sized to its map element.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapPadType;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.runtime.axIDFItem;

import java.util.ArrayList;

abstract public class axOutputHandler extends axDocHandler  {		
	axWriterBuffer m_writerBuffer;
	
	public axOutputHandler(axMap a_map, axMapRoot a_mapRoot, axWriterBuffer a_writerBuffer) {
		super(a_map,a_mapRoot);
		m_writerBuffer=a_writerBuffer;
	}		
	
	public abstract void startDocument() throws axException;
	public abstract void endDocument() throws axException;
	public void startTag(Object a_tag, boolean a_fixedLength, int a_length, ArrayList a_items) throws axException {  
		++m_segmentCount;		
	}	
	public abstract void endTag(Object a_tag) throws axException;
	public abstract void text(String a_text) throws axException;
	
	
    /**
     * Fixed-length values are fitted to the map length, with shorter ones padded with spaces and
     * longer ones cut. With length 5, "abc" is written "abc  " for right padding or "  abc" for
     * left padding. Only an axMapElement can pad on the left; any other searchable is always
     * padded on the right.
     */
    protected void writeElement(axIDFItem a_item, StringBuffer a_value) throws axException {
		axMapSearchable l_element = (axMapSearchable) a_item.getMapObject();		
		if (l_element.getFixedLength()) {
			int l_len = a_value.length();
			int l_lenSize = l_element.getLength();
			if (l_len < l_lenSize) {				
			    if (a_item.getMapObject() instanceof axMapElement) {
			    	// Right padding appends to the caller's buffer, so a_value is changed.
			    	if (((axMapElement) a_item.getMapObject()).getPadding().equals(axMapPadType.Right)) {
			    		while (a_value.length() <  l_element.getLength()) a_value.append(' ');
			    	} else {
			    		// Left padding writes the spaces first and leaves a_value unchanged.
			    		StringBuffer l_padding = new StringBuffer();
			    		while (a_value.length() +  l_padding.length() < l_element.getLength()) l_padding.append(' ');
			    		m_writerBuffer.append(l_padding.toString());
			    	}
			    } else {
			    	while (a_value.length() < l_element.getLength()) a_value.append(' ');	
			    }				
				m_writerBuffer.append(a_value.toString());						
			} else {
				// This branch is reached when the value is at least the length. "abcdefg" with
				// length 5 writes "abcde", and a value of exactly the length is written whole.
				m_writerBuffer.append(a_value.substring(0,l_element.getLength()));	
			}					
		} else {
			m_writerBuffer.append(a_value.toString());				
		}
    }		
}
