/*
 * Holds the runtime data: items grouped per map object id in m_tabGroups, plus an arrival-order
 * list of object and group sequence pairs. addData stamps each item with a running process
 * sequence, iteratorSequence replays the arrival order, and retrieve builds the reader that walks
 * the groups. toString dumps every item sorted by axIDFDumpComparator.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class axIDFTable
{
	/**
	 * Stamped on each item by addData; the first item gets 0 and each later item one more.
	 */
	int m_procSequence = 0;
	ArrayList m_arrSeqToObjId = new ArrayList();
	HashMap m_tabGroups = new HashMap();
	
	axIDFGroup find(axMapObject obj)
	{
		if(m_tabGroups.containsKey(obj.id()) == false)
			return null;
			
		return (axIDFGroup) m_tabGroups.get(obj.id());
	}
	
	public void addData(axIDFItem idfItem, int groupSequence)
	{
		// A group is created on the first item seen for an id.
		if(m_tabGroups.containsKey(idfItem.getMapObject().id()) == false)
		{
			m_tabGroups.put(idfItem.getMapObject().id(), new axIDFGroup());
		}
		
		axIDFGroup group = (axIDFGroup) m_tabGroups.get(idfItem.getMapObject().id());
		m_arrSeqToObjId.add(new axIDFItemSeq(idfItem.getMapObject(), groupSequence));
		
		// The sequence is assigned after the arrival record is added and before the item enters
		// its group.
		idfItem.setSequence(m_procSequence++);
		group.addData(idfItem);
	}
	
	public void updateData(axMapObject obj, String str)
	{
		// Throws NullPointerException when no data was added for obj's id, because no group exists
		// yet.
		axIDFGroup group = (axIDFGroup) m_tabGroups.get(obj.id());
		group.updateData(str);
	}
	
	public axIDFSequenceIterator iteratorSequence(HashMap tabOffsets)
	{
		ArrayList arrSeqToId = new ArrayList();
		
		// Only the map objects are copied into a new list, so remove(int) on the iterator leaves
		// m_arrSeqToObjId unchanged.
		for(int i = 0 ; i < m_arrSeqToObjId.size() ; i++)
		{
			arrSeqToId.add(((axIDFItemSeq) m_arrSeqToObjId.get(i)).getMapObject());
		}
		
		return new axIDFSequenceIterator(arrSeqToId);
	}
	
	public axIDFRetrieve retrieve(boolean oneLoopingSegment, boolean database)
	{
		// database wins over oneLoopingSegment; with both false the looping reader is returned.
		if(database == true)
			return new axIDFRetrieveDatabase(this);
		else
		if(oneLoopingSegment == true)
			return new axIDFRetrieveFlat(this);
		
		return new axIDFRetrieveLooping(this);
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		
		buf.append("---------- Internal Table ----------\r\n");
		
		ArrayList list = new ArrayList();
		
		Iterator it = m_tabGroups.entrySet().iterator();
		while(it.hasNext() == true)
		{
			Map.Entry entry = (Map.Entry) it.next();
			axIDFGroup group = (axIDFGroup) entry.getValue();
			
			for(int i = 0 ; i < group.size() ; i++)
			{
				list.add(group.get(i));
			}
		}
		
		// HashMap order is unspecified, so items from all groups are gathered first and sorted
		// before printing.
		Collections.sort(list, new axIDFDumpComparator());

		for(int j = 0 ; j < list.size() ; j++)
		{
			axIDFItem item = (axIDFItem) list.get(j);
			buf.append(Integer.toString(item.getSequence()) + " = " + item.getName() + " [" + item.toString() + "]" + "\r\n");
		}
			
		buf.append("--------------------------------------\r\n");
		
		return buf.toString();
	}
}
