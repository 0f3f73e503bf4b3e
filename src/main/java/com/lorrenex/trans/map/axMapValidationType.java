/*
 * Three validation modes, None, EqualTo and SchemaFile, held as shared constants with an id and a
 * name, convertible to and from that name for property editing.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapValidationType implements axConvertableProperty, axPropertyType
{
	static final long serialVersionUID = 1193894737853902961L;
	
	public static final axMapValidationType None=new axMapValidationType(0,"None");
	public static final axMapValidationType EqualTo=new axMapValidationType(1,"EqualTo");
	public static final axMapValidationType SchemaFile=new axMapValidationType(2,"SchemaFile");
	
	private final int m_id;
	private final String m_name;
	
	public axMapValidationType()
	{
		// A value built with the no-argument constructor copies the id and name of None.
		m_id=None.m_id;
		m_name=None.m_name;
	}
	
	private axMapValidationType(int id, String name)
	{
		m_id=id;
		m_name=name;
	}
	
	public String toString()
	{
		return m_name;
	}

	/**
	 * Matching is case-sensitive; any other string, or null, gives None.
	 */
	public Object fromString(String parm)
	{
		if ("EqualTo".equals(parm)) return EqualTo;
		if ("SchemaFile".equals(parm)) return SchemaFile;
		return None;
	}

	public String[] getStringArray()
	{
		// Same order as the ids 0 to 2.
		String[] s={"None","EqualTo","SchemaFile"};
		return s;
	}
	
}
