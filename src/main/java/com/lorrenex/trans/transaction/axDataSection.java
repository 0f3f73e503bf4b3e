package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMapObject;

/**
 * Data section. Determines data portion of input
 * or output document.
 */
public class axDataSection
{
    /**
     * Pairs a map object with the name of the document section it covers.
     */
    String m_section;
    axMapObject m_mapObj;
    
    public axDataSection( axMapObject obj, String section )
    {
        m_mapObj = obj;
        m_section = section;
    }
    
    axMapObject getMapObject()
    {
        return m_mapObj;
    }
    
    String getSection()
    {
        return m_section;
    }
}
