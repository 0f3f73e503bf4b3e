/*
 * Output handler that turns each table row into a field-name-to-value map and passes it, with the
 * table name and the database root's prepare-SQL flag, to the writer buffer.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDatabase;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.runtime.axIDFItem;

import java.util.ArrayList;
import java.util.HashMap;

public class axJdbcOutputHandler extends axOutputHandler {
    boolean m_prepareSQL = false;

    public axJdbcOutputHandler( axMap map, axMapRoot mapRoot, axWriterBuffer writerBuffer ) {
        super( map, mapRoot, writerBuffer );
        // The map root must be a database root, or the cast fails here.
        m_prepareSQL = ((axMapDatabase) mapRoot).getPrepareSQL();
    }

    public void startDocument() throws axException {
        
    }
    
    public void endDocument() throws axException {
    }

    /**
     * tag is the table's IDF item, and lineItems[0] is that same table item, so fields start at
     * index 1. For example, [table, ID=7, NAME=x] becomes {ID=7, NAME=x} under the table's name.
     * Fields sharing a name overwrite each other, and the last one wins.
     */
    public void startTag( Object tag, boolean b_fixedlen, int len, ArrayList lineItems ) throws axException {
        axIDFItem idfItem = null;
        
        super.startTag( tag, b_fixedlen, len, lineItems );
        
        //
        // collect field name/value pairs; the first item is the table tag itself
        //
        HashMap fields = new HashMap();
        axMapObject mapobjTag = ((axIDFItem) tag).getMapObject();
        
        for( int i = 1; i < lineItems.size(); i++ ) {
            idfItem = (axIDFItem) lineItems.get( i );

            axMapObject mapobj = idfItem.getMapObject();
            String key = mapobj.getName();
            String data = idfItem.getData();
            
            fields.put(key, data);
        }
        
        m_writerBuffer.append(mapobjTag.getName(), fields,m_prepareSQL);
    }

    public void endTag( Object tag ) throws axException {
    }

    public void text( String text ) throws axException {
    }
}
