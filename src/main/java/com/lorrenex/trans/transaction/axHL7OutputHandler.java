package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;

/**
 * HL7 output handler. Segments are written as the EDI output handler writes them, with the
 * message's HL7 separators.
 */
public class axHL7OutputHandler extends axEDIOutputHandler
{

    public axHL7OutputHandler(axMap map, axMapRoot mapRoot, axWriterBuffer buffer)
    {
        super(map, mapRoot, buffer);
    }
}
