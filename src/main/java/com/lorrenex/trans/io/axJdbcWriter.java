package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.transaction.axInputParameters;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class axJdbcWriter extends axWriter
{
	Connection	m_connection;
	boolean		m_autoCommit;
	boolean		m_needCommit;
	
	public axJdbcWriter(String sDatapath,axInputParameters inputParameters,boolean autoCommit)
	throws axException
	{
		m_connection = null;
		m_needCommit = false;
		m_autoCommit = autoCommit;
		open(sDatapath,inputParameters);
	}
	
	public void open(String filePath,axInputParameters inputParameters)
	throws axException
	{
		try
		{
			m_connection = axJdbcReader.connect(filePath);
			
			// set auto commit feature
			m_connection.setAutoCommit(m_autoCommit);
			m_needCommit = false;
			
			if(m_connection == null)
			{
				throw axExceptionCtor.create(axExceptionCtor.CONNECTION_FAILED);
			}
		}
		catch(Exception e)
		{
			throw axExceptionCtor.create(axExceptionCtor.CONNECTION_FAILED,e);
		}
	}
	
	/**
	 * Close connection abnd commit transaction if needeed; a failed commit fails the write
	**/
	public void close() throws axException
	{
		try
		{
			// commit transaction if no autocommit
			if (!m_autoCommit && m_needCommit) 
			{
				m_connection.commit();
			}
			m_connection.close();
			m_needCommit = false;
		}
		catch(Exception e)
		{
			try { m_connection.close(); } catch(Exception ce) {}
			throw axExceptionCtor.create(axExceptionCtor.SQL_FAILED,e);
		}
	}
	
	
	/**
	 * Character writing is not supported; does nothing
	**/
	public void write(char[] data) {	}
	
	/**
	 * Write one record into db
	 * @param	table		Destination table
	 * @param		record		hashtable with all values
	 * @param	usePreparedStatement	bind values as parameters instead of literals
	 * @throws	axException
	**/
	public void write(String table,HashMap record,boolean usePreparedStatement)
	 throws axException
	{
		String sql = "INSERT INTO ";
				
		try
		{				
			// add table name
			if(table.indexOf(' ') > -1)
			{
				sql = new StringBuffer().append(sql).append("\"").append(table).append("\"").toString();
			}
			else
			{
				sql = new StringBuffer().append(sql).append(table).toString();
			}
			StringBuffer sbFieldNames = new StringBuffer("(");
			StringBuffer sbValues = new StringBuffer(" VALUES(");
			
			// stmt variable
			ArrayList arrStatementValues = new ArrayList();
					
			// loop all values in hashtable and build sql
			int i = 0;
			Set sKeys = record.entrySet();
			Map.Entry entry;
			Iterator iter = sKeys.iterator();
			while(iter.hasNext())
			{
				entry = (Map.Entry)iter.next();
				String sVal = (String)entry.getValue();
				String sField = (String) entry.getKey();
				
				if(i > 0)
				{
					sbFieldNames.append(",");
					sbValues.append(",");
				}
				sbFieldNames.append(sField);
				
				// if prepared statement
				if (usePreparedStatement)
				{
					sbValues.append("?");						
				}
				else
				{
					// double single quotes so the value cannot end the literal; no value is NULL
					String sEscaped = sVal == null ? null : sVal.replace("'", "''");
					sbValues.append(sEscaped == null ? "NULL" : new StringBuffer().append("'").append(sEscaped).append("'").toString());
				}
				// add value into statement
				arrStatementValues.add(sVal);
				i++;
			}// end loop
			sbFieldNames.append(")");
			sbValues.append(")");				
			
			// add fields and values to sql
			sql = new StringBuffer().append(sql).append(sbFieldNames.toString()).append(sbValues.toString()).toString();
			
			// now, execute sql
			if (!usePreparedStatement)
			{
				Statement stmt = m_connection.createStatement();
				
				stmt.executeUpdate(sql);
				stmt.close();
			}
			else
			{
				PreparedStatement stmt = m_connection.prepareStatement(sql);
				
				// set all parameters
				for (i = 0; i< arrStatementValues.size(); i++)
				{
					stmt.setString(i+1,(String)arrStatementValues.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
			m_needCommit = true;
		}
		catch(SQLException se)
		{
			throw axExceptionCtor.create(axExceptionCtor.SQL_FAILED,new StringBuffer().append(se.getMessage()).append(" SQL[").append(sql).append("]").toString());
		}
		catch(Exception e)
		{
			throw axExceptionCtor.create(axExceptionCtor.SQL_FAILED,e);
		}
	}
}
