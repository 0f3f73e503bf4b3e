/*
 * Pairs one map object with a mandatory flag that can be changed after construction. isLoop tests
 * whether the object is an axMapLoop, and getIndex passes the object's own index through.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapLoop;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapSearchable;
import com.lorrenex.trans.map.axMapSegment;

class axPathItem
{
	axMapObject m_mapObj=null;
	boolean m_mandatory=false;
	public axPathItem(axMapObject obj,boolean bMandatory)
	{
		m_mapObj=obj;
		m_mandatory=bMandatory;
	}
	public boolean getMandatory()
	{
		return m_mandatory;
	}
	/**
	 * The path tracker switches this flag on and off for mandatory items as loops are entered and
	 * left.
	 */
	public void setMandatory(boolean b)
	{
		m_mandatory=b;
	}
	public axMapObject getMapObject()
	{
		return m_mapObj;
	}
	public int getIndex()
	{
		return getMapObject().getIndex();
	}
	public boolean isLoop()
	{
		return m_mapObj instanceof axMapLoop;
	}
	public boolean isSegment()
	{
		return ((axMapSearchable) m_mapObj) instanceof axMapSegment;
	}
}
