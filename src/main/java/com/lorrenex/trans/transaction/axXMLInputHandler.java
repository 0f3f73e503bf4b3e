/*
 * Passes XML parse events to the base axInputHandler. Start tags go to walkTree, which matches
 * them against the map, and text goes to the base text handler. Document start and end tags do
 * nothing.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.runtime.axIDFFrame;

import java.util.HashMap;

public class axXMLInputHandler extends axInputHandler
{
	int m_elementCount = 0;
	
	public axXMLInputHandler(axMap map, axMapRoot mapRoot, axIDFFrame idfFrame, axInfoList infoList)
	{
    	super(map, mapRoot, idfFrame, infoList);
	}


 	public void startDocument() throws axException
 	{
 	}
    
    /**
     * The result of walkTree is returned unchanged.
     */
    public boolean startTag(Object tag, boolean fixedLength, int length, HashMap hmAttributes) throws axException 
    {
    	// The tag must be a String.
    	return super.walkTree((String)tag, fixedLength, length, hmAttributes);
    }
    
    /**
     * End tags are ignored, so this class keeps no nesting depth of its own.
     */
    public void endTag(Object tag) throws axException
    {
    }
    
    public void text(String text) throws axException
    {
    	super.text(text);
    }


	/**
	 * Only delegates, so matching is exactly the base class rule.
	 */
	protected boolean isMatch(axMapObject mapObj, String tag, boolean fixedLength, int length, HashMap attributes)
	{
		return super.isMatch(mapObj, tag, fixedLength, length, attributes);
	}

}
