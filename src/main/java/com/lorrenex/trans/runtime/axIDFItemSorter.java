/*
 * Orders axIDFItem objects by their map object's position in the offsets table that axIDFFrame
 * builds, so items derived from one input are stored in map order.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapObject;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Sorting arrayList of IDFItems (axMapObject, Sequence)
 * according to axMapObject (HashTable `m_tabOffsets`)
 */
class axIDFItemSorter implements Comparator {
    axMap   m_map = null;
    HashMap m_tabOffsets = null;
    
    /**
     * Constructor taking map herefrom taking corresponding objects
     * @param pMap Map for obtaining mapobj sequence
     */
    public axIDFItemSorter(axMap pMap, HashMap pTabOffsets){
        m_map = pMap;
        m_tabOffsets = pTabOffsets;
    }
    public int compare(Object o1, Object o2){
        axIDFItem       item1 = (axIDFItem)o1;
        axIDFItem       item2 = (axIDFItem)o2;
        axMapObject mapObj1 = item1.getMapObject();
        axMapObject mapObj2 = item2.getMapObject();
        // Example: with offsets A=0 and B=5, an item of B compared with one of A gives 1, so A's
        // item sorts first. If either object is absent from the table, the result is 0.
        if (m_tabOffsets.containsKey(mapObj1) && m_tabOffsets.containsKey(mapObj2) ) {
            Integer offset1 = (Integer) m_tabOffsets.get(mapObj1);
            Integer offset2 = (Integer) m_tabOffsets.get(mapObj2);
            if (offset1.intValue() == offset2.intValue())
                return 0;
            else if (offset1.intValue() > offset2.intValue())
                return 1;
            else
                return -1;
        }
        return 0;
    }
    /**
     * Returns false for any argument, even this comparator itself.
     */
    public boolean equals(Object obj){
        return false;
    }
}
