package com.lorrenex.trans.io;

import java.util.ArrayList;

/**
 * Store metadata (mostly metadata for dbms writers and readers)
**/
public class axIOMetaData
{
	ArrayList m_arrFields = new ArrayList();
	
	public void add(String f)
	{
		m_arrFields.add(f);
	}
	public void setFields(ArrayList arr)
	{
		m_arrFields = arr;
	}
	public ArrayList getFields()
	{
		return m_arrFields;
	}

}
