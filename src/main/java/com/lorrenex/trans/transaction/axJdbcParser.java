package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMapMetaData;
import com.lorrenex.trans.map.axMapMetaDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public final class axJdbcParser implements axParser {
    private static Logger m_logger = Logger.getLogger( "com.lorrenex.trans.transaction.axJdbcParser" );

    axMapMetaData m_metaData;

    public String toString() {
        return "";
    }

    //
    // Puts a parameter in place of each reference, a quoted ':M.F' with its quotes, and adds the
    // master row's value to values in the same order
    //
    private String rebuildSQL( axMapMetaDataItem mapItem, String sql, ArrayList refs, HashMap keys, ArrayList values ) throws axException {
        StringBuffer sb = new StringBuffer( sql );
        axSQLReference sqlReference = null;

        for( int i = 0; i < refs.size(); i++ ) {
            sqlReference = (axSQLReference) refs.get( i );

            if( mapItem.getId().intValue() == sqlReference.getId().intValue() ) {
                if( !keys.containsKey( sqlReference.getRefFieldName().toUpperCase() ) ) {
                    throw axExceptionCtor.create( axExceptionCtor.FIELD_MISSING, sqlReference.getRefFieldName() );
                }

                String sval = (String) keys.get( sqlReference.getRefFieldName().toUpperCase() );
                String orig = sqlReference.getRefString();
                String repl = null;

                if( sval == null ) {
                    repl = "";
                }
                else {
                    repl = sval;
                }

                // replace the reference text with a parameter for the master row's value
                int pos = sb.indexOf( orig );

                if( pos == -1 || sb.length() < pos + orig.length() ) {
                    throw axExceptionCtor.create( axExceptionCtor.NO_REFFIELD, sql );
                }

                int end = pos + orig.length();

                if( pos > 0 && end < sb.length() && sb.charAt( pos - 1 ) == '\'' && sb.charAt( end ) == '\'' ) {
                    pos--;
                    end++;
                }

                try {
                    sb = sb.replace( pos, end, "?" );
                    values.add( repl );
                }
                catch( Exception e ) {
                    throw axExceptionCtor.create( axExceptionCtor.REBUILD_SQL, sql );
                }
            }
        }

        return sb.toString();
    }

    private void fetch( axInputHandler handler, axReaderIterator iterator, axMapMetaDataItem mapItem, String sql, ArrayList refs, HashMap keys ) throws axException {
        ArrayList values = new ArrayList();
        String preparedSQL = rebuildSQL( mapItem, sql, refs, keys, values );
        HashMap fields = null;

        while( ((axJdbcReaderIterator) iterator).hasNext( preparedSQL, values ) && !handler.isStopped() ) {
            //
            // The TAG attribute of each meta data field is used to obtain
            // the value from the returned row; the values are keyed by map
            // object for the input handler and by field name for detail queries
            //
            fields = (HashMap) iterator.next();
            HashMap ckeys = new HashMap();
            HashMap detailKeys = new HashMap();
            ArrayList metaItems = m_metaData.getItems( mapItem.getId() );

            for( int i = 0; i < metaItems.size(); i++ ) {
                axMapMetaDataItem m = (axMapMetaDataItem) metaItems.get( i );

                if( fields.containsKey( m.getTag() ) ) {
                    ckeys.put( m.getMapObject(), fields.get( m.getTag() ) );
                    detailKeys.put( m.getName().toUpperCase(), fields.get( m.getTag() ) );
                }
            }

            // pass the row to the input handler
            handler.startTag( mapItem, false, 0, ckeys );

            // run the detail queries for this row
            ArrayList al = findDetailSQL( refs, mapItem.getName() );

            for( int i = 0; i < al.size(); i++ ) {
                axSQLReference r = (axSQLReference) al.get( i );
                fetch( handler, iterator, r.getTable(), r.getSQL(), refs, detailKeys );
            }
        }
    }

    public ArrayList findDetailSQL( ArrayList refs, String table ) {
        ArrayList al = new ArrayList();
        HashMap hm = new HashMap();

        for( int i = 0; i < refs.size(); i++ ) {
            axSQLReference ref = (axSQLReference) refs.get( i );

            if( hm.containsKey( ref.getTableName().toUpperCase() ) ) {
                continue;
            }

            if( table.compareToIgnoreCase( ref.getRefTableName() ) == 0 ) {
                al.add( ref );
                hm.put( ref.getTableName().toUpperCase(), "" );
            }
        }

        return al;
    }

    public boolean isMasterQuery( ArrayList refs, String table ) {
        for( int i = 0; i < refs.size(); i++ ) {
            axSQLReference ref = (axSQLReference) refs.get( i );

            if( table.compareToIgnoreCase( ref.getTableName() ) == 0 ) {
                return false;
            }
        }

        return true;
    }

    //
    // Populates the input handler with the rows returned by the
    // queries of the meta data loops
    //
    public void parse( axInputHandler handler, axReaderIterator itor, axInfoList infoList ) throws axException {
        m_metaData = handler.getMetaData();
        handler.startDocument();

        ArrayList alLoops = m_metaData.getLoops();
        axSQLParser sqlParser = new axSQLParser();
        ArrayList refs = sqlParser.parse( m_metaData );

        for( int i = 0; i < alLoops.size(); i++ ) {
            axMapMetaDataItem mapItem = (axMapMetaDataItem) alLoops.get( i );

            //
            // skip detail queries; they are run from the fetch of their master
            //
            if( isMasterQuery( refs, mapItem.getName() ) ) {
                fetch( handler, itor, mapItem, mapItem.getTag(), refs, new HashMap() );
            }
        }

        handler.endDocument();
    }
}
