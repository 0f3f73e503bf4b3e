package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

/**
 * Helper to hold axMapObject and group sequence
 * for ordering by map object offsets
 */
public class axIDFItemSeq {
    /**
     * Pairs a map object with its group sequence so axIDFGroupSorter can order pairs by map
     * offset.
     */
    axMapObject m_mapObj;
    int         m_groupSequence;

    public axIDFItemSeq(axMapObject pMapObj, int sequence) {
        m_mapObj   = pMapObj;
        m_groupSequence = sequence;
    }
    public int getGroupSequence() {return m_groupSequence;}
    public axMapObject getMapObject() {return m_mapObj;}
}
