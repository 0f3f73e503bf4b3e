/*
 * Iterates over database rows: each hasNext runs the reader with the SQL and its parameter values,
 * filling one shared map with the next row, and next returns that same map. A row is therefore
 * valid only until the next hasNext call, and the character and buffer methods return fixed
 * values.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.io.axReader;

import java.util.ArrayList;
import java.util.HashMap;

public class axJdbcReaderIterator extends axReaderIterator {
    HashMap m_hashMap = new HashMap();

    public axJdbcReaderIterator( axReader reader ) {
        super( reader );
    }

    public boolean hasNext( String sqlString ) throws axException {
        return hasNext( sqlString, new ArrayList() );
    }

    /**
     * Reads the next row of the query, whose parameters take the values in order.
     */
    public boolean hasNext( String sqlString, ArrayList values ) throws axException {
        // Cleared first so that columns from the previous row cannot remain when the reader fills
        // fewer keys.
        m_hashMap.clear();
        return getReader().read( sqlString, values, m_hashMap );
    }

    public Object next() throws axException {
        // Returns the same map instance on every call, so a caller that keeps a row must copy it.
        return m_hashMap;
    }

    public void remove() {
        // not used
    }

    public void close() {
        super.close();
    }

    public String getBuffer() {
        return null;
    }

    public char nextChar() {
        return ' ';
    }

    public char peekNextChar() {
        return ' ';
    }
}
