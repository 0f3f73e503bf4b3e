/*
 * Splits an EDI character stream into segments, elements and subelements, and passes each segment
 * to the input handler. parse takes the separators from the handler and, with auto-detect on, lets
 * detect overwrite them from the iterator's buffer. It checks that the segment, element and
 * subelement separators are set, then collects characters up to each unescaped segment separator
 * and hands the segment to readSegment. readSegment splits the segment on the element separator
 * into a name and a numbered map of elements, and readElements turns each element into a list of
 * subelements. The handler's startTag decides whether the segment fits the map.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMapSeparators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public final class axEDIParser implements axDetectable, axParser
{
    private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.transaction.axEDIParser");
    /**
     * Separators for the current run, set in parse; detect writes into this object, so it relies
     * on parse having set it first.
     */
    axMapSeparators m_sep;
    int m_detectedType;

    public String toString()
    {
        return "X12 and EDIFACT Parser";
    }

    public boolean detect(String buffer)
    {
        // X12 is tried first, so a buffer holding both ISA and UNA counts as X12. The ISA header
        // is read as fixed width: offsets 103, 104 and 105 from ISA hold the element separator,
        // the subelement separator and the segment terminator, and the bound check makes sure
        // offset 105 exists.
        if ( buffer.length() > 101 ) {
            // detect an X12 document
            int segStart = buffer.indexOf( "ISA" );
            if ( segStart >= 0 && segStart + 105 < buffer.length() )  {
                // test for separator positions
                String seps = buffer.substring( segStart + 103 , segStart + 103 + 3);
                m_sep.setSegmentSep(String.valueOf(seps.charAt(2)) );
                m_sep.setElementSep(String.valueOf(seps.charAt(0)) );
                m_sep.setSubelementSep(String.valueOf(seps.charAt(1)) );
                m_detectedType = axDetectable.X12;
                return true;
            }
        }
        // EDIFACT is recognized by UNA anywhere in the buffer and then gets the separators ' + :
        // with ? as escape.
        if ( buffer.length() > 11 && buffer.indexOf("UNA") >= 0 )
        {
            // detect EDIFACT document
            m_sep.setSegmentSep("'");
            m_sep.setElementSep("+");
            m_sep.setSubelementSep(":");
            m_sep.setEscapeCharacter("?");
            m_detectedType = axDetectable.EDIFACT;
            return true;
        }
         // HL7 is recognized by MSH. Both ^ and ~ are set, and readElements splits subelements on
         // either of them.
         if ( buffer.length() > 11 && buffer.indexOf("MSH") >= 0 )
        {
            // detect HL7 document
            m_sep.setSegmentSep("\r");
            m_sep.setElementSep( "|");
            m_sep.setSubelementSep("^");
            m_sep.setSubelementSep2( "~");
            m_sep.setEscapeCharacter("\\");
            m_detectedType = axDetectable.HL7;
            return true;
        }
        return false;
    }

    /**
     * Returns the detected message type. X12, EDIFACT, etc.
     * @return detected type
     */
    public int getDetectedType()
    {
        return m_detectedType;
    }


    public void parse( axInputHandler handler, axReaderIterator iterator, axInfoList info) throws axException
    {
        // Separators come from the handler's map root; with auto-detect on, detect resets them
        // from the start of the input.
        m_sep = handler.getSeparators();
        if ( m_sep.getAutoDetect() ) {
            detect(iterator.getBuffer());
        }

        // Each missing separator is recorded as an error at position 0 and ends the parse before
        // startDocument, so endDocument is not called either.
        if ( m_sep.getSegmentSepChar() == (char) 0 ) {
            info.addError("No segment separator defined or found", 0);
            return;
        }

        if ( m_sep.getElementSepChar() == (char) 0 ) {
            info.addError("No element separator defined or found", 0);
            return;
        }

        if ( m_sep.getSubelementSepChar() == (char) 0 ) {
            info.addError("No subelement separator defined or found", 0);
            return;
        }

        handler.startDocument();

        // isSegmentSource is true right after a segment separator. Until a letter or digit
        // arrives, other characters such as line breaks are dropped, so the next segment name
        // starts clean.
        boolean isSegmentSource = false;
        StringBuffer segment = new StringBuffer();
        // prevChar starts as a tab so that the first character is not seen as escaped.
        char prevChar = 0x09;
        char nextChar;
        int charCount = 0;
        while ( iterator.hasNext(null) )
        {
            // charCount is the 1-based position of the current character and is passed on for
            // warnings.
            charCount++;
            nextChar = iterator.nextChar();

            // An escaped segment separator stays in the segment text; readElements strips the
            // escape later.
            if ( nextChar == m_sep.getSegmentSepChar() && prevChar != m_sep.getEscapeChar() )
            {
                // analyze segment message
                readSegment(handler, segment, info, charCount);
                segment = new StringBuffer();
                isSegmentSource = true;

            }
            else
            {
                if ( isSegmentSource && !Character.isLetterOrDigit(nextChar) ) {
                    // we don't want garbage being appended here.
                } else {
                    isSegmentSource = false;
                    segment.append(nextChar);
                }
            }

            // An escaped escape char escapes nothing after it.
            prevChar = (prevChar == m_sep.getEscapeChar() && nextChar == prevChar) ? 0x09 : nextChar;

            // Checked after each character, so an interrupted thread ends the loop and still
            // reaches endDocument and the iterator close.
            if ( handler.isStopped() ) {
                break;
            }
        }

        handler.endDocument();
        iterator.close();
    }

    /*
     *   segment string example
     *   REF+EX+5353:UN
     */
    void readSegment(axInputHandler handler, StringBuffer segString,
                     axInfoList info, int charCount) throws axException
    {
        // Element index 0 is the segment name, and later pieces are stored under keys 0, 1 and so
        // on. Example REF+EX+5353:UN gives name REF, key 0 EX and key 1 5353:UN.
        StringBuffer element = new StringBuffer();
        int elIndex = 0;
        HashMap allElements = new HashMap();
        String segName = "";
        char prevChar = 0x09;
        char nextChar;
        for ( int i = 0 ; i < segString.length() ; i++ )
        {
            nextChar = segString.charAt(i);
            if ( nextChar == m_sep.getElementSepChar() && prevChar != m_sep.getEscapeChar() )
            {
                if ( elIndex == 0  ) {
                    segName = (element == null) ? "" : element.toString();
                } else {
                    allElements.put( new Integer(elIndex - 1), element.toString());
                }
                element = new StringBuffer();
                elIndex++;
            }
            else
            {
                element.append(nextChar);
            }
            prevChar = (prevChar == m_sep.getEscapeChar() && nextChar == prevChar) ? 0x09 : nextChar;
        }
        // The text after the last element separator is stored here because no separator follows
        // it, and a segment without any separator is only a name.
        if ( elIndex == 0  ) {
            segName = (element == null) ? "" : element.toString();
        } else {
            allElements.put( new Integer(elIndex - 1), element.toString());
        }

        // split each element into its subelements
        readElements( allElements );

        // startTag returns whether the map accepted the segment, and the text passed is the raw
        // last element. A rejected segment becomes a warning at the character count where it
        // ended.
        if ( handler.startTag(segName, false, 0, allElements ) )
        {
            handler.text(element.toString()); 
            handler.endTag(segName);
        }
        else
        {
            info.addWarning("Segment out of sequence: [" + segName + "] Data: [" + element.toString()+"]",
                                charCount);
        }
    }

    /**
     * Replaces each string value with a list: the raw element first, then its unescaped
     * subelements. Example: 5353:UN becomes [5353:UN, 5353, UN], and EX becomes [EX, EX].
     */
    void readElements( HashMap elements ) throws axException
    {
        String element;
        StringBuffer subElement;
        int elIndex = 0;
        ArrayList subElementList;
        char prevChar;
        // Keys run from 0 without gaps, so the loop ends at the map size or at the first missing
        // key.
        while ( elIndex < elements.size() )
        {
            element = (String) elements.get(new Integer(elIndex));
            prevChar = 0x09;

            if ( element == null ) {
                break;
            }
            subElementList = new ArrayList();
            subElement = new StringBuffer();
            boolean addedSubElement = false;
            for ( int i = 0 ; i < element.length() ; i++ )
            {
                char nextChar = element.charAt(i);
                if ( (nextChar == m_sep.getSubelementSepChar() ||
                      nextChar == m_sep.getSubelementSep2Char() ) && prevChar != m_sep.getEscapeChar() ) 
                {
                    if ( subElementList.size() == 0  ) {
                        subElementList.add(element); // this is the full string
                    }
                    // clean up subelement
                    subElementList.add(
                        (subElement == null) ? "" : removeEscapeChar(subElement.toString(),m_sep.getEscapeChar()));

                    subElement = new StringBuffer();
                    addedSubElement = true;
                }
                else
                {
                    subElement.append(nextChar);
                }
                prevChar = (prevChar == m_sep.getEscapeChar() && nextChar == prevChar) ? 0x09 : nextChar;
            }

            if ( addedSubElement  ) {
                subElementList.add(removeEscapeChar(subElement.toString(), m_sep.getEscapeChar()));
            } else {
                // add sub element twice
                subElementList.add(removeEscapeChar(element.toString(), m_sep.getEscapeChar()));
                subElementList.add(removeEscapeChar(element.toString(), m_sep.getEscapeChar()));
            }

            if ( subElementList.size() > 0 ) {
                elements.put(new Integer(elIndex), subElementList );
            }
            elIndex++;
        }
    }

    /**
     * Removes each escape char and keeps the character it escapes. With ?, "A?+B" becomes "A+B"
     * and "A??B" becomes "A?B".
     */
    public String removeEscapeChar(String element, char escapeChar)
    {
        if ( element.indexOf(escapeChar) > -1 ) {
            // removed escaped segments
            String returnString = "";
            for ( int i = 0 ; i < element.length() ; i++ )
            {
                // Skipping the escape's index keeps the next character whatever it is, and a
                // trailing escape is dropped by the bound check.
                if ( element.charAt(i) == escapeChar ) {
                    i++;
                }
                if ( i < element.length() ) {
                    returnString += element.charAt(i);
                }
            }
            return returnString;
        }
        return element;
    }
}
