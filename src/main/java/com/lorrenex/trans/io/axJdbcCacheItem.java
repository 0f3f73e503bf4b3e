/*
 * Holds one open query for the JDBC reader: its prepared statement, live result set, SQL text,
 * bound values and column labels, so later reads resume the same rows.
 */
package com.lorrenex.trans.io;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Store statement, result set, parameter values and field names of one open SQL section
**/
class axJdbcCacheItem
{
	Statement m_stmt;
	ResultSet m_rs;
	/**
	 * The SQL text; the reader matches it case-insensitively, with equal values, to find this
	 * item.
	 */
	String m_section;
	ArrayList m_values;
	/**
	 * Column labels, used as keys for each row's values.
	 */
	ArrayList m_arrFields;
	
	public axJdbcCacheItem(Statement stmt,ResultSet rs, String section, ArrayList values, ArrayList fields)
	{
		m_stmt = stmt;
		m_rs = rs;
		m_section = section;
		m_values = values;
		m_arrFields = fields;
	}
	
public Statement getStatement()
	{
		return m_stmt;
	}

public ResultSet getResultSet()
	{
		return m_rs;
	}
	
public String getSection()
	{
		return m_section;
	}
	
public ArrayList getValues()
	{
		return m_values;
	}
	
public ArrayList getFields()
	{
		return m_arrFields;
	}
}
