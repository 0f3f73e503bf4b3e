/*
 * Passes each table row straight to the writer with its field map and prepare flag, and drops
 * plain text appends.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.io.axWriter;

import java.util.ArrayList;
import java.util.HashMap;

public class axJdbcBuffer extends axWriterBuffer {
    ArrayList m_arrCacheFields = new ArrayList();

    public axJdbcBuffer( axWriter writer ) {
        super( writer );
    }

    public void append( String data ) throws axException {}

    public void append( String tableName, HashMap hashFields, boolean b_prepare ) throws axException {
        m_writer.write( tableName, hashFields, b_prepare );
    }

    public void close() throws axException {
        super.close();
    }

}
