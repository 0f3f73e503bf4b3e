/*
 * Writes one EDI segment into the shared writer buffer on each startTag call. The segment is
 * written as the tag, then its element and subelement values joined by the map root's separators,
 * then the segment separator. The payload list holds axIDFItem entries whose map objects are
 * elements or subelements. Trailing empty entries are removed from that list before writing, so a
 * segment does not end in a run of empty separators. Subelement data is escaped and then appended
 * directly, while escaped element data goes through writeElement.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.map.axMapSeparators;
import com.lorrenex.trans.map.axMapSubElement;
import com.lorrenex.trans.runtime.axIDFItem;

import java.util.ArrayList;

/**
 * Handles output to EDI. X12 and EDIFACT
 */
public class axEDIOutputHandler extends axOutputHandler
{

    public axEDIOutputHandler( axMap map, axMapRoot mapRoot, axWriterBuffer buffer)
    {
        super(map, mapRoot, buffer);
    }

    public void startDocument() throws axException
    {

    }

    public void endDocument() throws axException
    {

    }

    /**
     * Called once per output segment: tag must be an axIDFItem whose map object is searchable, and
     * the payload list is changed in place.
     */
    public void startTag(Object tag, boolean fixedLength, int length, ArrayList payload) throws axException
    {
        super.startTag(tag, fixedLength, length, payload);
        axMapSeparators seps = getSeparators();
        // Throws NO_SEP_DEFINED unless the segment, element and subelement separators are all
        // non-empty.
        if ( seps.getSegmentSep() == null ||    seps.getSegmentSep().length() == 0 ||
             seps.getElementSep() == null ||    seps.getElementSep().length() == 0 ||
             seps.getSubelementSep() == null ||
             seps.getSubelementSep().length() == 0 ) { // must have separators to output
            throw axExceptionCtor.create(axExceptionCtor.NO_SEP_DEFINED);
        }
        axIDFItem item = (axIDFItem) tag;
        axMapSearchable mapObj = (axMapSearchable) item.getMapObject();
        // The segment tag comes first; each item's separator is added later, right before that
        // item's data.
        m_writerBuffer.append(mapObj.getTag());


        // go backwards and remove all the empty entries
        for ( int i = payload.size() - 1 ; i > -1 ; i-- )
        {
            // Stops at the first item that has data, so only the no-data entries at the very end
            // are removed and inner empty ones keep their element positions.
            item = (axIDFItem) payload.get(i);
            if ( !item.getNoData() ) {
                break;
            }
            payload.remove(i);
        }

        // remove trailing empty subelements of each element
        boolean lastWasElement = true;
        axIDFItem currItem = null;
        // Walking backwards, lastWasElement tells whether the entry to the right is an element or
        // the list end, and empty subelements just before that point are dropped. Example: E1, x,
        // '', '', E2 loses the two empty subelements and keeps x.
        for ( int i = payload.size() - 1 ; i > -1 ; i-- )
        {
            currItem =(axIDFItem) payload.get(i);

            if ( lastWasElement && currItem.getMapObject() instanceof axMapSubElement ) {
                if ( currItem.getData() == null || currItem.getData().length() == 0) {
                    payload.remove(i);
                    continue;
                }
            }

            lastWasElement = false;
            if ( currItem.getMapObject() instanceof axMapElement ) {
                lastWasElement = true;
            }
        }

        lastWasElement = true;
        // Starts at 1, so payload entry 0 is never written. Example with + and :, items E, S x, S
        // y: + and E's data, then x with no separator, then :y, because only a subelement after
        // another subelement gets the subelement separator.
        for ( int i = 1 ; i < payload.size() ; i++ )
        {
            item = (axIDFItem) payload.get(i);
            if ( item.getMapObject() instanceof axMapElement ) {
                lastWasElement = true;
                m_writerBuffer.append(seps.getElementSep());
                if ( item.getData() != null ) {
                    StringBuffer str = new StringBuffer(addEscape(seps,item.getData()));
                    writeElement(item, str);
                }
            } else {
                if ( !lastWasElement ) {
                    m_writerBuffer.append(seps.getSubelementSep());
                }
                lastWasElement = false;
                if ( item.getData() != null ) {
                    m_writerBuffer.append(addEscape(seps,item.getData()));
                }
            }
        }
        
        // Every segment ends with the segment separator, even when all payload items were removed.
        m_writerBuffer.append(seps.getSegmentSep());
    }

    public void endTag(Object tagName) throws axException
    {
    }

    public void text(String text) throws axException
    {
    }

    /**
     * Adds escape character to EDI documents
     * and returns the string reference
     * @param seps
     * @param data
     * @return escaped data
     */
    private String addEscape(axMapSeparators seps, String data)
    {
        // An escape char of zero means none is defined, so the data is returned unchanged.
        if ( seps.getEscapeChar() == (char)0 ) {
            return data;
        }
        StringBuffer strBuff = new StringBuffer();
        char ch;
        for ( int i = 0 ; i < data.length() ; i++ )
        {
            ch = data.charAt(i);
            // Only the first character of each separator is compared, and the character at index 0
            // is never escaped. Example with ? and +: A+B becomes A?+B.
            if ( i > 0 && (ch == seps.getSegmentSep().charAt(0) ||
                          ch == seps.getElementSep().charAt(0) ||
                          ch == seps.getSubelementSep().charAt(0)) ) {
                strBuff.append(seps.getEscapeChar());
            }
            strBuff.append(ch);
        }
        return strBuff.toString();
    }
}
