/*
 * Three trim modes, None, Left and Right, held as shared constants with an id and a name, which a
 * property editor shows by name and turns back from a name.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapTrimSpaces implements axConvertableProperty, axPropertyType
{
	static final long serialVersionUID = 1193894737853902961L;
	
	public static final axMapTrimSpaces None=new axMapTrimSpaces(0,"None");
	public static final axMapTrimSpaces Left=new axMapTrimSpaces(1,"Left");
	public static final axMapTrimSpaces Right=new axMapTrimSpaces(2,"Right");
	
	private final int m_id;
	private final String m_name;
	
	public axMapTrimSpaces()
	{
		// A value built with the no-argument constructor takes the id and name of Left, not None.
		m_id=Left.m_id;
		m_name=Left.m_name;
	}
	
	private axMapTrimSpaces(int id, String name)
	{
		m_id=id;
		m_name=name;
	}
	
	public String toString()
	{
		return m_name;
	}

	/**
	 * Matching is case-sensitive; unknown names and null map to None.
	 */
	public Object fromString(String parm)
	{
		if ("Left".equals(parm)) return Left;
		if ("Right".equals(parm)) return Right;
		return None;
	}

	public String[] getStringArray()
	{
		String[] s={"None","Left","Right"};
		return s;
	}
	
}
