package com.lorrenex.trans.transaction;

import com.lorrenex.trans.io.axWriter;
import com.lorrenex.trans.map.axMapTranslationType;

/**
 * Factory to create transaction IO buffers
 * based on translation type
 */
public class axBufferFactory
{
    /**
     * Private constructor
     */
    private axBufferFactory()
    {
    }
    /**
     * Creates output buffer for the given translation type
     * @param mapType translation type
     * @param writer target writer
     * @return buffer, or null for an unknown type
     */
    public static axWriterBuffer createBuffer(axMapTranslationType mapType, axWriter writer)
    {
        // Every text format (Txt, XML, Edifact, X12, HL7) writes through a stream buffer. Each
        // test calls equals on the constant, so a null mapType matches nothing and falls through
        // to null.
        if ( axMapTranslationType.Txt.equals(mapType)) {
            return new axStreamBuffer(writer);
        }
        if ( axMapTranslationType.XML.equals(mapType)) {
            return new axStreamBuffer(writer);
        }
        if ( axMapTranslationType.Edifact.equals(mapType) ) {
            return new axStreamBuffer(writer);
        }
        if ( axMapTranslationType.X12.equals(mapType) ) {
            return new axStreamBuffer(writer);
        }
        // Jdbc is the only type that gets a database buffer instead of a stream buffer.
        if ( axMapTranslationType.Jdbc.equals(mapType)) {
            return new axJdbcBuffer(writer);
        }
        if ( axMapTranslationType.HL7.equals(mapType) ) {
            return new axStreamBuffer(writer);
        }
        
        return null;
    }
}
