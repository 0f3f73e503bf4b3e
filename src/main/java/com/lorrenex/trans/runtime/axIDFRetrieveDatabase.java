/*
 * Reader for the database case: the field type of the loop point decides how get picks from a
 * group, with getPrev for foreign keys, getMax for not-null fields and getNextMax otherwise. After
 * each hit the cursor index is advanced. The sequence queries look at the item under the current
 * cursor.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapField;
import com.lorrenex.trans.map.axMapFieldType;
import com.lorrenex.trans.map.axMapObject;

public class axIDFRetrieveDatabase extends axIDFRetrieve
{
	boolean foreignKey = false;
	boolean notNull = false;
	
	public axIDFRetrieveDatabase(axIDFTable idfTable)
	{
		super(idfTable);
	}
	
	public axIDFItem get(axMapObject obj, int findPattern)
	{
		axIDFGroup group = getItem(obj, findPattern);
		if(group == null)
			return null;

		axIDFItem currItem = null;
		
		// ForeignKey is tested first; setLoopPoint never sets both flags, since a field has one
		// type.
		if(foreignKey == true)
		{
			currItem = group.getPrev(0, findPattern);
		} else
		if(notNull == true)
		{
			currItem = group.getMax(0, findPattern);
		} else
		{
			currItem = group.getNextMax(findPattern);
		}

		if(currItem != null)
		{
			// Pre-increment stores the next index, so the following call for the same object moves
			// on.
			m_tabItorIndex.put(obj.id(), new Integer(++m_currentIndex));
		}
		
		return currItem;
	}

	public void setLoopPoint(axMapObject loopObj)
	{
		axMapField mapField = (axMapField) loopObj;
		// Both flags are recomputed on every call, so a later loop field of another type clears
		// the earlier choice; the loop object must be an axMapField or the cast throws
		// ClassCastException.
		foreignKey = mapField.getFieldType().equals(axMapFieldType.ForeignKey);
		notNull = mapField.getFieldType().equals(axMapFieldType.NotNull);
	}

	public axMapObject getLoopPoint()
	{
		return null;
	}

	public int getNextMaxSequence(axMapObject obj)
	{
		axIDFGroup group = getItem(obj, 0);
		if(group == null)
			return 0;

		// Relies on getItem having just set m_currentIndex for obj, then asks for the sequence one
		// past the cursor; 0 when no item sits at the cursor.
		if(group.get(m_currentIndex, 0) != null)
			return group.getNextSequence(m_currentIndex+1);
		
		return 0;
	}

	public int getMaxSequence(axMapObject obj)
	{
		axIDFGroup group = getItem(obj, 0);
		if(group == null)
			return 0;

		// Same check as getNextMaxSequence, but asks for the sequence at the cursor itself rather
		// than one past it.
		if(group.get(m_currentIndex, 0) != null)
			return group.getNextSequence(m_currentIndex);
		
		return 0;
	}

	public void setNextMaxSequence(axMapObject loopObj)
	{
	}
}
