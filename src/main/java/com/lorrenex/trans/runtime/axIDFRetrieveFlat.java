/*
 * Reader for a single looping segment: get walks a group in order by cursor, and whenever the item
 * read belongs to the loop point object it records the group's next minor sequence.
 * getNextMaxSequence then hands back that recorded value for any object.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

public class axIDFRetrieveFlat extends axIDFRetrieve
{
	Integer m_nextSeq = new Integer(0);
	axMapObject m_loopPoint = null;
	boolean m_oneLoopingSegment = false;
	
	public axIDFRetrieveFlat(axIDFTable idfTable)
	{
		super(idfTable);
	}
	
	public axIDFItem get(axMapObject obj, int findPattern)
	{
		axIDFGroup group = getItem(obj, findPattern);
		if(group == null)
			return null;

		axIDFItem currItem = group.get(m_currentIndex, findPattern);
		if(currItem != null)
		{
			m_tabItorIndex.put(obj.id(), new Integer(++m_currentIndex));

			// Identity comparison, so only the exact object passed to setLoopPoint updates
			// m_nextSeq.
			if(m_loopPoint == obj)
			{
				// Read after the cursor moved, so it looks at the position after the item just
				// returned.
				m_nextSeq = group.getNextSequenceMinor(m_currentIndex);
			}
		}
		
		return currItem;
	}

	public void setLoopPoint(axMapObject obj)
	{
		m_loopPoint = obj;
	}

	public axMapObject getLoopPoint()
	{
		return m_loopPoint;
	}

	public int getNextMaxSequence(axMapObject obj)
	{
		// Auto-unboxed; stays 0 until an item of the loop point has been read.
		return m_nextSeq;
	}

	public void setNextMaxSequence(axMapObject loopObj)
	{
	}
}
