package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.runtime.axIDFFrame;

import java.util.HashMap;

/**
 * Feeds XML tags into the map tree walk of the base class.
 */
public class axXMLInputHandler extends axInputHandler
{
	int m_elementCount = 0;
	
	public axXMLInputHandler(axMap map, axMapRoot mapObject, axIDFFrame idfBody, axInfoList infoList)
	{
    	super(map, mapObject, idfBody, infoList);
	}


 	/**
 	 * Nothing to prepare at document start; matching happens per tag.
 	 */
 	public void startDocument() throws axException
 	{
 	}
    
    public boolean startTag(Object object, boolean isSearchable, int nElementCount, HashMap hmAttributes) throws axException 
    {
    	// The tag object must be a String; the element count is passed as the level.
    	return super.walkTree((String)object, isSearchable, nElementCount, hmAttributes);
    }
    
    /**
     * End tags need no action; matching is done on start tags only.
     */
    public void endTag(Object object) throws axException
    {
    }
    
    public void text(String text) throws axException
    {
    	super.text(text);
    }


	protected boolean isMatch(axMapObject mapObject, String tag, boolean isSearchable, int level, HashMap attributes)
	{
		return super.isMatch(mapObject, tag, isSearchable, level, attributes);
	}

}
