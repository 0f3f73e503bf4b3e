package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapMetaData;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSeparators;

import java.util.HashMap;

/**
 * Base for input and output handlers. Holds the map, the current root (document or section), and a
 * loop walker built over that root.
 */
abstract public class axDocHandler
{
    axMap m_map = null;
    axMapRoot m_mapRoot = null;
    axMapObject.axMapLoopWalker m_loopWalker = null;
    int m_segmentCount = 0;

    public axDocHandler(axMap map, axMapRoot mapRoot)
    {
        m_map = map;
        m_mapRoot = mapRoot;
        // mapRoot must be non-null, because the walker is built from it at construction.
        m_loopWalker = m_mapRoot.loopWalker(mapRoot);
    }

    public abstract void startDocument() throws axException;
    public abstract void endDocument() throws axException;
    public abstract void endTag(Object tag) throws axException;
    public abstract void text(String text) throws axException;

    /**
     * A run is stopped by interrupting its thread, as the editor's Stop does. Parsers and
     * producers ask this as they go.
     */
    public boolean isStopped()
    {
        return Thread.currentThread().isInterrupted();
    }

    public axMapSeparators getSeparators()
    {
        // Only message roots carry separators. For any other root this returns null, so callers
        // that need separators must check.
        if ( m_mapRoot instanceof axMapMessage ) {
            return ((axMapMessage) m_mapRoot).separators();
        }
        return null;
    }

    public axMap getMap()
    {
        return m_map;
    }

    /**
     * Gets number of segments in the map
     * @return segment count
     */
    public int getSegmentCount()
    {
        return m_segmentCount;
    }

    /**
     * Gets current map root object. Document map or
     * section map.
     * @return map root
     */
    public axMapRoot getMapRoot()
    {
        return m_mapRoot;
    }

    public axMapMetaData getMetaData()
    {
        return m_mapRoot.metaData();
    }

    /**
     * The default never matches; subclasses supply their own matching.
     */
    protected boolean isMatch(axMapObject mapObj, String tag, boolean fixedLength, int length,
                            HashMap elements)
    {
        return false;
    }
}
