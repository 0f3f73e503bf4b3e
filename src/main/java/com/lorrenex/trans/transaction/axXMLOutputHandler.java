package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapSeparators;
import com.lorrenex.trans.map.axMapSubElement;
import com.lorrenex.trans.runtime.axIDFItem;

import java.util.ArrayList;

/*
 * Create XML from map and intermediate stream.
 */

public class axXMLOutputHandler extends axOutputHandler
{
	///separator written between tags
	String m_tagSegmentSep = "\r\n";
	/**
	 * Nesting depth: incremented in startTag and decremented in endTag.
	 */
	int m_level = 0;
    boolean m_dataEnded = false;
	
 	public axXMLOutputHandler(axMap map, axMapRoot mapRoot, axWriterBuffer writerBuffer) 
	{
		super(map, mapRoot, writerBuffer);
		// Separator precedence: CRLF by default, then the message's segment separator, then the
		// separators object's segment separator, which wins when both are set.
		if (mapRoot instanceof axMapMessage)
		{
			axMapMessage mapMsg = (axMapMessage)mapRoot;
			if (mapMsg.getSegmentSep().length() > 0)
			{
				m_tagSegmentSep = mapMsg.getSegmentSep();
			}
		
			axMapSeparators separators = mapMsg.separators();
			if (separators.getSegmentSep() != null && separators.getSegmentSep().length() > 0)
			{
				m_tagSegmentSep = separators.getSegmentSep();			
			}
		}
	}

 	public void startDocument() throws axException
	{
   	}
    
    public void endDocument() throws axException
    {
    }

    /**
     * Writes "<tag". Child elements become attributes, and child segments are buffered as nested
     * elements written after ">" and the item's own text. For example, element id "7" and segment
     * note "a<b" give `<item id="7">`, then the separator, then ` <note>a&lt;b</note>` and the
     * separator.
     */
    public void startTag(Object object, boolean fixedLength, int length, ArrayList arrSearchables) throws axException
    {
    	super.startTag(object, fixedLength, length, arrSearchables);

    	StringBuffer sbFillSpaceSegments = new StringBuffer();
    	
    	axIDFItem idfItem = (axIDFItem)object;
		axMapSearchable mapObjectSegment = (axMapSearchable)idfItem.getMapObject();
		// Nothing goes before the first tag, so an XML declaration starts the document.
		if (m_segmentCount > 1)
			m_writerBuffer.append(m_tagSegmentSep);
		m_writerBuffer.append("<" + mapObjectSegment.getTag());

    	// Entry 0 is skipped; only later entries become attributes or child segments.
    	for (int nCntSearchable = 1; nCntSearchable < arrSearchables.size(); nCntSearchable++)
		{    	
	    	axIDFItem idfChild = (axIDFItem)arrSearchables.get(nCntSearchable);
			// Children flagged as having no data are left out entirely.
			if (idfChild.getNoData())
				continue;		
			
			axMapObject mapObject = idfChild.getMapObject();
			String strElementData = idfChild.getData();			   		

    		// A composite element becomes a nested tag holding a tag for each of its
    		// sub-elements, named after it.
    		if (mapObject instanceof axMapElement && mapObject.itemCount() > 0)
    		{
    			String tag = ((axMapSearchable)mapObject).getTag();
    			fillSpaces(sbFillSpaceSegments);
    			sbFillSpaceSegments.append("<" + tag + ">");
    			while (nCntSearchable + 1 < arrSearchables.size() && ((axIDFItem)arrSearchables.get(nCntSearchable + 1)).getMapObject() instanceof axMapSubElement)
    			{
    				axIDFItem idfSub = (axIDFItem)arrSearchables.get(++nCntSearchable);
    				if (!idfSub.getNoData())
    					sbFillSpaceSegments.append("<" + idfSub.getMapObject().getName() + ">" + addEscape(idfSub.getData()) + "</" + idfSub.getMapObject().getName() + ">");
    			}
    			sbFillSpaceSegments.append("</" + tag + ">" + m_tagSegmentSep);
    			continue;
    		}
			axMapSearchable mapChildSearchable = (axMapSearchable)mapObject;
    		if (mapObject instanceof axMapElement)
	    	{			
    			m_writerBuffer.append(" " + mapChildSearchable.getTag());
    			m_writerBuffer.append("=" + "\"" + addEscape(strElementData) + "\"");
	    	}
    		if (mapObject instanceof axMapSegment)
	    	{    			
	    		// An empty or null segment value becomes a self-closing tag.
	    		if (strElementData == null || strElementData.length() == 0)
	    		{
	    			// The indent is always one space, whatever m_level is.
	    			fillSpaces(sbFillSpaceSegments);
		    		sbFillSpaceSegments.append("<" + mapChildSearchable.getTag() + "/>" + m_tagSegmentSep);
	    		}
	    		else
	    		{
	    			fillSpaces(sbFillSpaceSegments);
		    		String tag = mapChildSearchable.getTag();
		    		sbFillSpaceSegments.append("<" + tag + ">");
		    		sbFillSpaceSegments.append(addEscape(strElementData));
		    		sbFillSpaceSegments.append("</" + tag + ">" + m_tagSegmentSep);
	    		}
	    	}
		}

    	// Segments are buffered because every attribute must be written before ">". A "?" tag
    	// such as the XML declaration is closed with "?>".
    	m_writerBuffer.append(mapObjectSegment.getTag().startsWith("?") ? "?>" : ">");
		if (idfItem.getData() != null)
			m_writerBuffer.append(addEscape(idfItem.getData()));
		if (sbFillSpaceSegments.length() > 0)
		{
		    m_writerBuffer.append(m_tagSegmentSep + sbFillSpaceSegments.toString());
		}
		
		m_level++;
    }

    
    public void endTag(Object object) throws axException
    {
    	m_level--;
    	String tag = (String)object;
    	// Tags starting with "?" get no closing tag.
    	if (!tag.startsWith("?"))  //? is not a segment
    		m_writerBuffer.append("</" + tag + ">" + m_tagSegmentSep);
    }

    public void text(String text) throws axException
    {
    }


    private void fillSpaces() throws axException        
    {
    	m_writerBuffer.append(" ");
    }

    private void fillSpaces(StringBuffer sb)        
    {
    	sb.append(" ");
    }    
    
    
    /*
< - &lt;
> - &gt;
' - &apos;
" - &quot;
& - &amp;
     * Existing character references (&#...) and &amp; are kept as they are.
     */
    private String addEscape(String strVal)
    {
    	StringBuffer sb = new StringBuffer();
    	
    	for(int nCnt = 0; nCnt < strVal.length(); nCnt++)
    	{
    		if (strVal.charAt(nCnt) == '\'')//%27
    		{
        		sb.append("&apos;");
    		}
    		else if (strVal.charAt(nCnt) == '\"')//%22
    		{
        		sb.append("&quot;");
    		}
    		else if (strVal.charAt(nCnt) == '>')//%3E
    		{
        		sb.append("&gt;");
    		}
    		else if (strVal.charAt(nCnt) == '<')
    		{
        		sb.append("&lt;");
    		}
    		else if (strVal.charAt(nCnt) == '&')
    		{
    			// An '&' followed by '#' or "amp;" is kept, so escaped text is not escaped twice.
    			// For example, "a&b&#38;" gives "a&amp;b&#38;", while "&lt;" still becomes
    			// "&amp;lt;".
    			if (nCnt + 1 >= strVal.length())
    				sb.append("&amp;");    			
    			else if (strVal.charAt(nCnt + 1) == '#')
        			sb.append(strVal.charAt(nCnt));
    			else if (nCnt + 4 < strVal.length() && strVal.charAt(nCnt + 1) == 'a'
    												&& strVal.charAt(nCnt + 2) == 'm'
    												&& strVal.charAt(nCnt + 3) == 'p'
    												&& strVal.charAt(nCnt + 4) == ';')
        			sb.append(strVal.charAt(nCnt));
    			else
    				sb.append("&amp;");    			
    		}
    		else
    		{
    			sb.append(strVal.charAt(nCnt));
    		}
    	}
    	
    	return sb.toString();
    }
}
