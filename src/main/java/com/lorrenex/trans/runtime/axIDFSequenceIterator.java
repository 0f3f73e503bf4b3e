/*
 * Iterates the map objects in the order their data was added, skipping slots blanked by
 * remove(int). Only hasNext steps over null slots, so hasNext must be called before each next.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

import java.util.ArrayList;
import java.util.Iterator;

public class axIDFSequenceIterator implements Iterator
{
	ArrayList m_arrSeqToObjId = null;
	int m_currSequence = 0;
	
	public axIDFSequenceIterator(ArrayList arrSeqToId)
	{
		m_arrSeqToObjId = arrSeqToId;
	}

	public boolean hasNext()
	{
		axMapObject obj = null;
		
		do
		{
			if(m_currSequence >= m_arrSeqToObjId.size())
				return false;
	
			obj = (axMapObject) m_arrSeqToObjId.get(m_currSequence);
			if(obj == null)
				m_currSequence++;
			
		}while(obj == null);
		
		return true;
	}

	public Object next()
	{
		return m_arrSeqToObjId.get(m_currSequence++);
	}

	/**
	 * Blanks slot i instead of removing it, so later positions keep their indices.
	 */
	public void remove(int i)
	{
		m_arrSeqToObjId.set(i, null);
	}
	
	public void remove()
	{
	}
}
