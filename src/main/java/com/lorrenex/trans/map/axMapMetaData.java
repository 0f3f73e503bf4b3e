/*
 * Collects the layout metadata of a message tree: an ordered list of loop entries and, per loop
 * id, the list of item entries found directly inside that loop. It is filled by addLoop and
 * addItem during a walk, then read through getLoops and getItems.
 */
package com.lorrenex.trans.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public class axMapMetaData 
{
	private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.map.axMapMetaData"); 
	/**
	 * Maps a loop id (Integer) to an ArrayList of axMapMetaDataItem; a list is created the first
	 * time its id is seen.
	 */
	HashMap m_loopItems= new HashMap();
	ArrayList m_loopProp = new ArrayList();
	public axMapMetaData()
	{
		
	}
	public void addLoop( axMapMetaDataItem loopProp )
	{
		m_loopProp.add( loopProp );
	}
	public ArrayList getLoops( )
	{
		return m_loopProp;
	}
	public void addItem( Integer id, axMapMetaDataItem mi )
	{
		ArrayList list = null;
		if ( m_loopItems.containsKey(id) == false )
		{
			list = new ArrayList();
			m_loopItems.put( id, list );
		}
		else
		{
			list = (ArrayList)m_loopItems.get(id );
		}
		list.add( mi );
			
	}
	/**
	 * For an unknown id this returns a fresh empty list that is not stored, so adding to it does
	 * not change this metadata; for a known id it returns the stored list itself.
	 */
	public ArrayList getItems( Integer id )
	{
		if ( m_loopItems.containsKey(id) == false )
		{
			return new ArrayList();
		}
		return (ArrayList)m_loopItems.get(id);
	}
	
}
