/*
 * Base for the readers that pull items back out of an axIDFTable, one group per map object id.
 * Subclasses call getItem to find the group and load that id's saved cursor into m_currentIndex,
 * then advance and store the cursor after each hit. The table is shared by all readers, while each
 * reader keeps its own cursors.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

import java.util.HashMap;

public abstract class axIDFRetrieve
{
	axIDFTable m_idfTable = null;
	/**
	 * Cursor per map object id, created at 0 the first time getItem sees that id.
	 */
	HashMap m_tabItorIndex = new HashMap();
	int m_currentIndex = -1;

	public axIDFRetrieve(axIDFTable idfTable)
	{
		m_idfTable = idfTable;
	}
	
	public int getSize(axMapObject obj)
	{
		// Returns 0 when no data was ever added for this id, since no group exists for it.
		if ( m_idfTable.m_tabGroups.containsKey(obj.id()) == false )
			return 0;
		
		return ((axIDFGroup) m_idfTable.m_tabGroups.get(obj.id())).size();
	}

	/**
	 * Returns the group for obj and, as a side effect, loads that id's cursor into m_currentIndex,
	 * so callers must read m_currentIndex right after this call. A stored cursor of -1 gives null.
	 * The index argument is not read here.
	 */
	protected axIDFGroup getItem(axMapObject obj, int index)
	{
		if ( m_idfTable.m_tabGroups.containsKey(obj.id()) == false )
			return null;

		if ( m_tabItorIndex.containsKey(obj.id()) == false )
		{
			m_tabItorIndex.put(obj.id(), new Integer(0));
		}

		m_currentIndex = ((Integer) m_tabItorIndex.get(obj.id())).intValue();
		if(m_currentIndex == -1)
			return null;
			
		return (axIDFGroup) m_idfTable.m_tabGroups.get(obj.id());
	}
	
	public abstract axIDFItem get(axMapObject obj, int findPattern);
	public abstract void setLoopPoint(axMapObject loopObj);
	public abstract axMapObject getLoopPoint();

	public int getMaxSequence(axMapObject obj)
	{
		return 0;
	}

	public abstract int getNextMaxSequence(axMapObject obj);
	public abstract void setNextMaxSequence(axMapObject loopObj);
}
