/*
 * Reader for nested loops: each successful get records the group's next sequence in a scratch
 * list. setNextMaxSequence folds that list into its largest value, files it under the loop object
 * and clears the list, so getNextMaxSequence(loopObj) returns the highest sequence seen during
 * that loop pass.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

import java.util.ArrayList;
import java.util.HashMap;

public class axIDFRetrieveLooping extends axIDFRetrieve
{
	HashMap m_tabMaxSequence = new HashMap();
	ArrayList m_arrMaxSequence = new ArrayList();
	
	public axIDFRetrieveLooping(axIDFTable idfTable)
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

			// The list keeps growing across calls until setNextMaxSequence clears it.
			m_arrMaxSequence.add(group.getNextSequence(m_currentIndex));
		}
		
		return currItem;
	}

	public void setLoopPoint(axMapObject obj)
	{
	}

	public axMapObject getLoopPoint()
	{
		return null;
	}

	public int getNextMaxSequence(axMapObject obj)
	{
		// Keyed by the map object itself, not by its id as the cursor map is.
		if(m_tabMaxSequence.containsKey(obj) == false)
			return 0;
		
		return ((Integer) m_tabMaxSequence.get(obj)).intValue();
	}

	public void setNextMaxSequence(axMapObject loopObj)
	{
		// Starting at 0 means an empty list stores 0; for example a list of 5, 9, 3 stores 9.
		int max = 0;
		
		for(int i = 0 ; i < m_arrMaxSequence.size() ; i++)
		{
			Integer seq = (Integer) m_arrMaxSequence.get(i);
			if(seq.intValue() > max)
			{
				max = seq.intValue();
			}
		}

		m_tabMaxSequence.put(loopObj, new Integer(max));
		m_arrMaxSequence.clear();
	}
}
