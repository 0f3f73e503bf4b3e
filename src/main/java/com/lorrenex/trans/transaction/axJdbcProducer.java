/*
 * Walks the IDF frame's data for the handler's map root in sequence order and rebuilds table rows
 * for database output. For each object in the sequence, the map path reports the loops that start
 * there. For each table with fields, a row is built from the table's item plus one value per
 * simple field, chosen by field type at sequence positions taken from the first primary-key field.
 * Items used in a row are removed from the sequence iterator, and a row is emitted through
 * handler.startTag only when its primary-key value was found and the frame accepts the update.
 * Foreign-key values are remembered across rows.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMapField;
import com.lorrenex.trans.map.axMapFieldType;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.runtime.axIDFFrame;
import com.lorrenex.trans.runtime.axIDFItem;
import com.lorrenex.trans.runtime.axIDFRetrieve;
import com.lorrenex.trans.runtime.axIDFSequenceIterator;
import com.lorrenex.trans.runtime.axMapPath;

import java.util.ArrayList;
import java.util.HashMap;

public class axJdbcProducer implements axProducer {
    /**
     * Keyed by field id, holding the last value found for each foreign-key or NotNull field; it
     * lives as long as the producer, so values carry over into later rows and later produce calls.
     */
    HashMap m_tabForeignKeys = new HashMap();

    public void produce( axOutputHandler handler, axIDFFrame frame, axInfoList infoList ) throws axException {
        handler.startDocument();

        axMapPath mapPath = new axMapPath();
        mapPath.load( handler.getMapRoot() );

        axIDFSequenceIterator sequenceIterator = frame.iteratorSequence( handler.getMapRoot() );
        axIDFRetrieve retriever = frame.retrieve( handler.getMapRoot(), false, true );

        // With no sequence to walk, nothing is produced.
        if( sequenceIterator == null ) {
            return;
        }
        
        axMapObject prevObj = null;
        axMapObject currObj = null;

        // Ends when the handler is stopped or the sequence runs out; move is still called with
        // null before the break, so the path sees the end of the sequence.
        while( !handler.isStopped() ) {
            currObj = null;

            if( sequenceIterator.hasNext() ) {
                currObj = (axMapObject) sequenceIterator.next();
            }

            mapPath.move( prevObj, currObj );

            if( currObj == null ) {
                break;
            }

            prevObj = currObj;

            //
            // Get the objects that need to be processed in the context
            // of the current object
            //
            ArrayList startLoopList = mapPath.getStartLoops();

            for( int i = 0; i < startLoopList.size(); i++ ) {
                boolean b_updateKey = false;

                axMapObject startLoopObj = (axMapObject) startLoopList.get( i );

                // Tables without fields produce no row.
                if( startLoopObj.itemCount() == 0 ) {
                    continue;
                }

                // When the table's own item is found, its sequence is removed so it is not visited
                // again; otherwise a placeholder with empty data stands in as the row's tag.
                axIDFItem keyItem = retriever.get( startLoopObj, 0 );
                
                if( keyItem != null ) {
                    sequenceIterator.remove( keyItem.getSequence() );
                }
                else {
                    keyItem = new axIDFItem( startLoopObj, "" );
                }

                //
                // Collect the table tag and its field data for the current row
                //
                ArrayList alUpdData = new ArrayList();

                alUpdData.add( keyItem );
                
                //
                // Find the primary key field and its sequence positions
                //
                int pkeyFields = 0;
                int nSeq = 0;
                int maxSeq = 0;

                for( int j = 0;j < startLoopObj.itemCount(); j++ ) {
                    axMapField fld = (axMapField) startLoopObj.item( j );

                    // the first key gives the sequence positions; the others are only counted
                    if( fld.getFieldType().equals( axMapFieldType.PrimaryKey ) && ++pkeyFields == 1 ) {
                        nSeq = retriever.getNextMaxSequence( fld );
                        maxSeq = retriever.getMaxSequence( fld );
                    }
                }

                if( pkeyFields == 0 ) {
                    infoList.addWarning( "No FieldType=PrimaryKey set for table " + startLoopObj.getName(), 0 );
                }

                if( pkeyFields > 1 ) {
                    infoList.addWarning( "More than one field set to FieldType=PrimaryKey for table " + startLoopObj.getName(), 0 );
                }

                //
                // Get the values of the table's simple fields based on
                // the sequence positions found above
                //
                for( int j = 0; j < startLoopObj.itemCount(); j++ ) {
                    axMapObject mapobj = startLoopObj.item( j );

                    if( mapobj.itemCount() == 0 ) {
                        axIDFItem idfitem = null;
                        axMapField fld = (axMapField) mapobj;

                        retriever.setLoopPoint( fld );

                        // ForeignKey and NotNull fields go through getForeignKey at maxSeq,
                        // PrimaryKey fields are read at maxSeq and mark the row as keyed, and all
                        // other fields are read at nSeq.
                        if( fld.getFieldType().equals( axMapFieldType.ForeignKey ) ) {
                            idfitem = getForeignKey( retriever, mapobj, maxSeq );
                        }
                        else if( fld.getFieldType().equals( axMapFieldType.PrimaryKey ) ) {
                            idfitem = retriever.get( startLoopObj.item( j ), maxSeq );

                            if( idfitem != null ) {
                                b_updateKey = true;
                            }
                        }
                        else if( fld.getFieldType().equals( axMapFieldType.NotNull ) ) {
                            idfitem = getForeignKey( retriever, mapobj, maxSeq );
                        }
                        else {
                            idfitem = retriever.get( startLoopObj.item( j ), nSeq );
                        }

                        if( idfitem != null ) {
                            // Removing the consumed sequence keeps the outer loop from visiting
                            // this item again.
                            sequenceIterator.remove( idfitem.getSequence() );

                            alUpdData.add( idfitem );
                        }
                    }
                }

                // emit the row only when its primary key value was found
                if( b_updateKey && frame.updateData( alUpdData, handler ) ) {
                    // Short-circuit order means updateData is never called for a row without a
                    // primary-key value.
                    handler.startTag( keyItem, false, 0, alUpdData );
                }

                //
                // Release cached fields
                //
                alUpdData.clear();
            }
        }

        handler.endDocument();
    }

    /**
     * Looks the field up at maxSeq, then falls back to the cached value for the field id, then
     * searches from position 0. Any value found replaces the cached one. For example, if row 2 has
     * no CUSTID at maxSeq and row 1 cached "42", row 2 reuses that item.
     */
    private axIDFItem getForeignKey( axIDFRetrieve retriever, axMapObject fld, int maxSeq ) {
        axIDFItem idfitem = retriever.get( fld,maxSeq );

        if( idfitem == null ) {
            // has this foreign key been found before?
            if( m_tabForeignKeys.containsKey( fld.id() ) ) {
                // reuse this foreign key
                idfitem = (axIDFItem) m_tabForeignKeys.get( fld.id() );
            }
            else {
                // look from the start of the document for a value
                idfitem = retriever.get( fld,0 );
            }
        }
        
        if( idfitem != null ) {
            // store this value for later referencing
            m_tabForeignKeys.put( fld.id(), idfitem );
        }
        
        return idfitem;
    }

}
