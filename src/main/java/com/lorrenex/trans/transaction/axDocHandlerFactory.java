/*
 * Picks the input or output handler class from the translation type that the map root reports,
 * comparing it with each known type in turn using equals. The map and map root, plus the frame and
 * info list for input or the writer buffer for output, go straight to the chosen handler's
 * constructor. Edifact and X12 share the EDI handler on both sides, while HL7 gets its own handler
 * classes. A type that matches none of the checks returns null, so callers have to handle that
 * case.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapTranslationType;
import com.lorrenex.trans.runtime.axIDFFrame;

/**
 * Factory to create transaction input and output handlers
 * regarding its type
 */
public class axDocHandlerFactory
{
    /**
     * Private, so the class is used only through its static create methods.
     */
    private axDocHandlerFactory()
    {
    }

    /**
     * Creates input handler for the translation type of the map root
     * @param map
     * @param mapRoot
     * @param frame
     * @param info
     * @return handler, or null for an unknown type
     */
    public static axInputHandler createInput(axMap map, axMapRoot mapRoot,
                axIDFFrame frame, axInfoList info)
    {
        axMapTranslationType mapType = mapRoot.getTranslationType();
        if ( axMapTranslationType.Txt.equals(mapType)) {
            return new axTextInputHandler(map, mapRoot, frame, info);
        }
        if ( axMapTranslationType.XML.equals(mapType)) {
            return new axXMLInputHandler(map, mapRoot, frame, info);
        }
        if ( axMapTranslationType.Edifact.equals(mapType) ) {
            return new axEDIInputHandler(map, mapRoot, frame, info);
        }
        if ( axMapTranslationType.X12.equals(mapType) ) {
            return new axEDIInputHandler(map, mapRoot, frame, info);
        }
        if ( axMapTranslationType.Jdbc.equals(mapType)) {
            return new axJdbcInputHandler(map, mapRoot, frame, info);
        }
        if ( axMapTranslationType.HL7.equals(mapType) ) {
            return new axHL7InputHandler(map, mapRoot, frame, info);
        }

        return null;
    }

    /**
     * Output counterpart of createInput: the writer buffer passed here is what the handler appends
     * to, and an unmatched type returns null.
     */
    public static axOutputHandler createOutput(axMap map, axMapRoot mapRoot, axWriterBuffer wtrBuffer)
    {
        axMapTranslationType mapType = mapRoot.getTranslationType();
        if ( axMapTranslationType.Txt.equals(mapType)) {
            return new axTextOutputHandler(map, mapRoot, wtrBuffer);
        }
        if ( axMapTranslationType.XML.equals(mapType)) {
            return new axXMLOutputHandler(map, mapRoot, wtrBuffer);
        }
        // Both EDI standards get the same output handler, which takes its separators from the map
        // root at write time rather than from the type.
        if ( axMapTranslationType.Edifact.equals(mapType) ||
             axMapTranslationType.X12.equals(mapType) ) {
            return new axEDIOutputHandler(map, mapRoot, wtrBuffer);
        }
        if ( axMapTranslationType.Jdbc.equals(mapType)) {
            return new axJdbcOutputHandler(map, mapRoot, wtrBuffer);
        }
        if ( axMapTranslationType.HL7.equals(mapType) ) {
            return new axHL7OutputHandler(map, mapRoot, wtrBuffer);
        }

        return null;
    }
}
