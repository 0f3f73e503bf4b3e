/*
 * Matches each incoming segment against the map tree and hands the matched object, with its item
 * values, to the IDF frame as a list of IDF items. Segments are identified by a tag, a fixed
 * length and a map of line items. walkTree searches the current loop level first and then each
 * enclosing level, and it saves the walker so the next segment is searched from where the last
 * match left it. Every map object that receives data is recorded, so endDocument can warn about
 * mandatory objects that never appeared. Subclasses supply startDocument and startTag, and endTag
 * clears the last matched object.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.runtime.axIDFFrame;
import com.lorrenex.trans.runtime.axIDFItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

public abstract class axInputHandler extends axDocHandler {
    static Logger m_logger = Logger.getLogger( "com.lorrenex.trans.parser.axInputHandler" );
    axMapObject m_lastMapObj = null;
    /**
     * Used as a set: the keys are the map objects that have received data and every value is null;
     * endDocument checks membership here.
     */
    HashMap m_processed = new HashMap();
    axIDFFrame m_idfFrame = null;
    /**
     * Read once from the map root; when true, walkTree never steps into a matched object's
     * children, so every segment is searched at the same level.
     */
    boolean    m_oneLoopingSegment;
    axInfoList m_infoList = null;
    
    public axInputHandler( axMap map, axMapRoot mapRoot, axIDFFrame idfFrame, axInfoList infoList ) {
        super( map, mapRoot );
        m_idfFrame = idfFrame;
        m_oneLoopingSegment = m_mapRoot.isOneLoopingSegment();
        m_infoList = infoList;
    }
    
    public axIDFFrame getIDFFrame() {
        return m_idfFrame;
    }
    
    /**
     * Returns true when some object at the current level or an enclosing level matches and the
     * frame accepts its data, and false once the walker cannot step out any further. For example,
     * if tag "N1" is not in the current loop's list, stepOut moves to the parent list and that
     * list is searched.
     */
    public boolean walkTree( String tag, boolean b_fixedlen, int len, HashMap lineItems ) throws axException {
        // Starts from the position saved in m_loopWalker by the previous match.
        for( axMapObject.axMapLoopWalker lw = m_mapRoot.loopWalker( m_loopWalker ); ; ) {
            ArrayList al = lw.getList();
            
            for( int i = 0; i < al.size(); i++ ) {
                axMapObject mapobj = ( axMapObject ) al.get( i );
                
                if( isMatch( mapobj, tag, b_fixedlen, len, lineItems ) ) {
                    m_lastMapObj = mapobj;
                    
                    ArrayList idfUpdArr = new ArrayList();

                    // A "_text" line item gives the segment's own data; without it, the tag itself
                    // is stored as the data.
                    if( lineItems.containsKey( "_text" ) ) {
                        idfUpdArr.add( new axIDFItem( m_lastMapObj, (String) lineItems.get( "_text" ) ) );
                    }
                    else {
                        idfUpdArr.add( new axIDFItem( m_lastMapObj, tag ) );
                    }
                    
                    axMapObject currItem = null;
                    
                    // Children are looked up in lineItems by tag, or by their index when they have
                    // no tag, so untagged items rely on the caller keying values by position.
                    for( int j = 0; j < mapobj.itemCount(); j++ ) {
                        currItem = mapobj.item( j );
                        axMapSearchable mapsearch = (axMapSearchable) currItem;
                        Object itemID = null;
                    
                        // untagged items are keyed by their position
                        if( mapsearch.getTag() == null || mapsearch.getTag().length() == 0 ) {
                            itemID = new Integer( j );
                        }
                        else {
                            itemID = mapsearch.getTag();
                        }
                    
                        if( lineItems.containsKey( itemID ) ) {
                            Object value = lineItems.get( itemID );
                            
                            // a list holds the item's own value followed by its sub-item values
                            if( value instanceof ArrayList ) {
                                ArrayList values = (ArrayList) value;
                                
                                idfUpdArr.add( new axIDFItem( mapobj.item( j ), (String) values.get( 0 ) ) );
                                
                                // Values beyond the child's own sub-items are dropped. For
                                // example, values ["A","B","C"] on an item with one sub-item store
                                // A on the item and B on sub-item 0, and C is ignored.
                                for( int z = 1; z < values.size() && z <= currItem.itemCount(); z++ ) {
                                    idfUpdArr.add( new axIDFItem( currItem.item( z-1 ), (String) values.get( z ) ) );
                                }
                            }
                            else {
                                idfUpdArr.add( new axIDFItem( mapobj.item( j ), (String) value ) );
                            }
                        }
                    }
                    
                    // When the frame rejects the data, the search goes on to the next candidate in
                    // the same list, so a later sibling with the same tag can still match; nothing
                    // is marked processed or counted.
                    if( m_idfFrame.addData( getMapRoot(), idfUpdArr, this ) == false ) {
                        continue;
                    }

                    // add to the processed collection
                    for( int k = 0; k < idfUpdArr.size(); k++ ) {
                        axIDFItem idfitem = (axIDFItem) idfUpdArr.get( k );
                        
                        if( !m_processed.containsKey( idfitem.getMapObject() ) ) {
                            m_processed.put( idfitem.getMapObject(), null );
                        }
                    }
                    
                    m_segmentCount++;
                    
                    // A leaf match returns without moving the walker, so the next segment is
                    // searched from the same level.
                    if( !mapobj.hasItems() ) {
                        return true;
                    }
                    
                    if( !m_oneLoopingSegment ) {
                        lw.stepIn( i );
                    }
                    
                    // Saving the walker makes the next call resume inside the matched loop when it
                    // was stepped into.
                    m_loopWalker = lw;
                    
                    return true;
                }
            }
            
            // stepOut fails at the outermost level, which ends the search with no match.
            if( !lw.stepOut() ) {
                break;
            }
        }
        
        return false;
    }
    
    /**
     * A fixed-length match needs both the input and the map object to be fixed length with equal
     * lengths, whatever the tag. Otherwise the tag must be equal, case-sensitive. Objects that are
     * not searchable never match.
     */
    protected boolean isMatch( axMapObject mapobj, String tag, boolean b_fixedlen, int len, HashMap lineItems ) {
        if( mapobj instanceof axMapSearchable ) {
            axMapSearchable mapsearch = (axMapSearchable) mapobj;
            
            if( b_fixedlen && mapsearch.getFixedLength() && len == mapsearch.getLength() ) {
                return true;
            }
            
            if( mapsearch.getTag() != null && mapsearch.getTag().equals( tag ) ) {
                return true;
            }
        }
        
        return false;
    }
    
    public abstract void startDocument() throws axException;
    
    /**
     * Walks every object under the map root in linear order and only adds warnings, so missing
     * mandatory segments never stop the run.
     */
    public void endDocument() throws axException {
        for( Iterator it = m_map.iteratorLinear( m_mapRoot ); it.hasNext(); ) {
            axMapObject mapobj = (axMapObject) it.next();
            
            if( mapobj instanceof axMapSearchable ) {
                axMapSearchable mapsearch = (axMapSearchable) mapobj;
                
                if( mapsearch.getMandatory() && !m_processed.containsKey( mapobj ) ) {
                    m_infoList.addWarning( "Mandatory segment not found: [" + mapobj.getName() + "]", 0 );
                }
            }
        }
    }
    
    public abstract boolean startTag( Object tag, boolean b_fixedlen, int len, HashMap lineItems ) throws axException;
    
    /**
     * Clearing the last match keeps a later segment from being tied to the previous one.
     */
    public void endTag( Object tag ) throws axException {
        m_lastMapObj = null;
    }
    
    public void text( String text ) throws axException {}
}
