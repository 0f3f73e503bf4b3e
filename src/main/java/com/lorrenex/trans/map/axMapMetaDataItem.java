/*
 * Pairs a map node with the tag, fixed-length flag and length read from it when the metadata was
 * built. Id and name are looked up live on the node, while the other three values are fixed at
 * construction.
 */
package com.lorrenex.trans.map;

public class axMapMetaDataItem 
{
	axMapObject m_mapObj;
	String m_tag;
	boolean m_fixedLength=false;
	int m_length=10;
	public axMapMetaDataItem( axMapObject mapObj, String tag, boolean fixedLength, int length )
	{
		m_mapObj = mapObj;
		m_tag = tag;
		m_fixedLength = fixedLength;
		m_length = length;
	}
	public axMapObject getMapObject( )
	{
		return m_mapObj;
	}
	/**
	 * Calls id() on the node, which returns a new Integer of its current index each time.
	 */
	public Integer getId( )
	{
		return m_mapObj.id();
	}
	public String getName()
	{
		return m_mapObj.getName();
	}
	public String getTag()
	{
		return m_tag;
	}
	public boolean getFixedLength()
	{
		return m_fixedLength;
	}
	public int getLength()
	{
		return m_length;
	}
	public String toString()
	{
		return getName();
	}
}
