/*
 * Input handler for rows read from a database: startTag receives one row as a map from field map
 * objects to string values, puts primary-key fields first and hands the whole row to the IDF frame
 * in one call. walkTree is not used, and the document, end-tag and text hooks do nothing, so the
 * base class's mandatory-segment check is not run.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapField;
import com.lorrenex.trans.map.axMapFieldType;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.runtime.axIDFFrame;
import com.lorrenex.trans.runtime.axIDFItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class axJdbcInputHandler extends axInputHandler {
    int m_currSection = 0;

    public axJdbcInputHandler( axMap map, axMapRoot mapRoot, axIDFFrame idfFrame, axInfoList infoList ) {
        super( map, mapRoot, idfFrame, infoList );
    }

    public void startDocument() throws axException {
    }

    public void endDocument() throws axException {
    }


    /**
     * Keys must be axMapField objects, or the cast fails; values must be strings. The result is
     * whether the frame accepted the row, and order within each group follows HashMap iteration.
     */
    public boolean startTag( Object tag, boolean b_fixedlen, int len, HashMap lineItems ) throws axException {
        Iterator iterator = lineItems.entrySet().iterator();
        ArrayList primary = new ArrayList();
        ArrayList others = new ArrayList();

        while( iterator.hasNext() ) {
            Map.Entry mapentry = (Map.Entry) iterator.next();

            // primary key elements must appear first in the array
            if( ((axMapField) mapentry.getKey() ).getFieldType().equals( axMapFieldType.PrimaryKey ) ) {
                primary.add( new axIDFItem( (axMapObject) mapentry.getKey(), (String) mapentry.getValue() ) );
            }
            else {
                others.add( new axIDFItem( (axMapObject) mapentry.getKey(), (String) mapentry.getValue() ) );
            }
        }

        // Primary-key items come first, followed by the other fields.
        primary.addAll( others );

        return m_idfFrame.addData( getMapRoot(), primary, this );
    }

    public void endTag( Object tag ) throws axException {
    }

    public void text( String text ) throws axException {
    }
}
