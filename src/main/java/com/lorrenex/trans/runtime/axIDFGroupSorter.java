/*
 * Orders axIDFItemSeq entries by their map object's position in the shared offsets table, smaller
 * positions first, so groups follow the map's order.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Sorting arrayList of axIDFItemSeq (axMapObject, group sequence)
 * according to axMapObject (HashTable `m_tabOffsets`)
 */
class axIDFGroupSorter implements Comparator {
    HashMap m_tabOffsets = null;
    
    public axIDFGroupSorter(HashMap pTabOffsets){
        m_tabOffsets = pTabOffsets;
    }
    
    public int compare(Object o1, Object o2){
        axMapObject mapObj1 = ((axIDFItemSeq)o1).getMapObject();
        axMapObject mapObj2 = ((axIDFItemSeq)o2).getMapObject();
        // If either map object has no recorded position, the pair compares as equal. For example,
        // offsets 2 and 7 give -1.
        if (m_tabOffsets.containsKey(mapObj1) && m_tabOffsets.containsKey(mapObj2)) {
            Integer offset1 = (Integer)m_tabOffsets.get(mapObj1);
            Integer offset2 = (Integer)m_tabOffsets.get(mapObj2);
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
     * Always reports inequality, even for itself; sorting uses compare alone.
     */
    public boolean equals(Object obj){
        return false;
    }
}
