package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;

import java.util.ArrayList;

/**
 * HL7 output handler
 */
public class axHL7OutputHandler extends axOutputHandler
{

    public axHL7OutputHandler(axMap map, axMapRoot mapRoot, axWriterBuffer buffer)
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
     * Only the base class handles the tag; nothing is written to the buffer here.
     */
    public void startTag(Object tag, boolean endTag, int tagLevel, ArrayList payload) throws axException
    {
        super.startTag(tag, endTag, tagLevel, payload);

    }

    public void endTag(Object tagName) throws axException
    {
    }

    public void text(String str) throws axException
    {
    }
    
    public boolean isStopped() {
        return false;
    }
}
