package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.transaction.axInputParameters;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class axJdbcReader extends axReader
{
	Connection			m_connection;
	
	ArrayList			m_arrCache;
	
	public axJdbcReader(String sDatapath,axInputParameters inputParameters)
	 throws axException
	{
		m_connection = null;
		m_arrCache = new ArrayList();
		open(sDatapath,inputParameters);
	}
	
	
	/**
	 * Open jdbc connection
	 * @param	filePath
	 * @param	inputParameters
	 * @throws	axException
	**/
	public void open(String filePath,axInputParameters inputParameters)
	 throws axException
	{		
			try
			{
				m_connection = connect(filePath);
			}
			catch(Exception e)
			{
				throw axExceptionCtor.create(axExceptionCtor.CONNECTION_FAILED,e);
			}
			if(m_connection == null)
			{
				throw axExceptionCtor.create(axExceptionCtor.CONNECTION_FAILED);
			}
	}
	
	/**
	 * Connect to a data source. The ;UID= and ;PWD= parts that the Database dialog appends become
	 * the user and password properties; the rest of the URL is passed on as it is.
	 * @param	filePath	connection string
	 * @return	connection
	**/
	static Connection connect(String filePath)
	 throws Exception
	{
		Properties props = new Properties();
		StringBuffer url = new StringBuffer();
		String[] parts = filePath.split(";", -1);
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0 && parts[i].toUpperCase().startsWith("UID="))
				props.setProperty("user", parts[i].substring(4));
			else if (i > 0 && parts[i].toUpperCase().startsWith("PWD="))
				props.setProperty("password", parts[i].substring(4));
			else
				url.append(i > 0 ? ";" : "").append(parts[i]);
		}
		return DriverManager.getConnection(url.toString(), props);
	}
	
	
	
	/**
	 * Return list with one value only
	 * @param	path	connection string
	 * @return	list with one value - connection string itself
	**/
	public static ArrayList getList(String path)
	{
		ArrayList listPaths = new ArrayList();
		listPaths.add(path);
		return listPaths;
	}
	
	
	
	/**
	 * Close connection and all resultsets
	 * @throws	axException
	**/
	public void close()
	 throws axException
	{
	
		try
		{
			for (int i = 0; i < m_arrCache.size(); i++)
			{
				axJdbcCacheItem it = (axJdbcCacheItem)m_arrCache.get(i);
				it.getResultSet().close();
				it.getStatement().close();
			}
			m_connection.close();
		}
		catch(Exception e)
		{
		}
	}
	
	
	/**
	 * Find cache item by section name and parameter values
	 * @param	section		section name
	 * @param	values		parameter values
	 * @return	Jdbcache item or null if not found
	**/
	private axJdbcCacheItem findCacheItem(String section,ArrayList values)
	{
		for (int i = 0; i < m_arrCache.size(); i++)
		{
			axJdbcCacheItem it = (axJdbcCacheItem)m_arrCache.get(i);
			if (section.compareToIgnoreCase(it.getSection()) == 0 && values.equals(it.getValues())) return it;
		}
		return null;
	}
	
	/**
	 * Character reading is not supported
	 * @return	always -1
	 * @throws	axException
	**/
	public int read(char[] cbuf)
	 throws axException
	{
		return -1;
	}
	
	/**
	 * Read data from result set
	 * @throws	axException
	**/
	public boolean read(String sql,ArrayList values,HashMap hmFields)
	 throws axException
	{
	
		
		try
		{
			// find cache item
			axJdbcCacheItem cacheItem = findCacheItem(sql,values);
			
			// no cache item was found - create a new one
			if (cacheItem == null)
			{
				ArrayList arrFields = new ArrayList();
				PreparedStatement stmt = null;
				ResultSet rs = null;
				
				ResultSetMetaData metaData = null;
						
				// check if connection was opened earlier!
				if(m_connection == null)	throw axExceptionCtor.create(axExceptionCtor.CONNECTION_FAILED);				
				try
				{
					stmt = m_connection.prepareStatement(sql);
					if(stmt == null)
					{
						throw axExceptionCtor.create(axExceptionCtor.NO_STATEMENT);
					}
				}
				catch(Exception e)
				{
					throw axExceptionCtor.create(axExceptionCtor.NO_STATEMENT,e);
				}
				// execute sql; each value takes the type that the database gives its parameter, or
				// is a string where the database tells none
				ParameterMetaData params = null;
				if (values.size() > 0)
					try { params = stmt.getParameterMetaData(); } catch (Exception e) {}
				for (int i = 0; i < values.size(); i++)
				{
					int type = Types.VARCHAR;
					if (params != null)
						try { type = params.getParameterType(i + 1); } catch (Exception e) {}
					stmt.setObject(i + 1, values.get(i), type);
				}
				rs = stmt.executeQuery();
				
				if(rs == null)
				{
					return false;
				}
				
				try
				{
					metaData = rs.getMetaData();
					if(metaData == null)
					{
						throw axExceptionCtor.create(axExceptionCtor.NO_METADATA);
					}
				}
				catch(Exception e)
				{
					throw axExceptionCtor.create(axExceptionCtor.NO_METADATA,e);
				}
				
				// Iterate through the fields
				int iColCount = metaData.getColumnCount();
				for(int i = 1; i <= iColCount; i++)
				{
					// get table name
					metaData.getTableName(i);
					
					// get the column's label, the name that the query gives it
					String sName = metaData.getColumnLabel(i);
					arrFields.add(sName);
				}//end loop
				
				// crate cache item
				cacheItem = new axJdbcCacheItem(stmt,rs, sql, values, arrFields);
				
				// add item to cache
				m_arrCache.add(cacheItem);
			}// end of if cache item is null
			
			if (!cacheItem.getResultSet().next())
			{
				// a spent query runs again when it is next asked for, as for another master row
				m_arrCache.remove(cacheItem);
				cacheItem.getResultSet().close();
				cacheItem.getStatement().close();
				return false;
			}
			
			for (int i = 0; i < cacheItem.getFields().size(); i++)
			{
			
				String sFieldName = (String)cacheItem.getFields().get(i);
			
				String sDataValue = cacheItem.getResultSet().getString(sFieldName);
				
				hmFields.put(sFieldName,sDataValue);
			}
			return true;
		}
		catch(axException ae) { throw ae;}
		catch(Exception e)
		{
			throw axExceptionCtor.create(axExceptionCtor.QUERY_FAILED,e);
		}
	}
	
	
	
	/**
	 * Return list of fields in table or sql
	 * @param	sql		sql statement
	 * @return	list of fields (database columns)
	 * @throws	axException
	**/
	public ArrayList getFields(String sql)
	 throws axException
	{
		try
		{
			ArrayList listFields = new ArrayList();
			
			Statement stmt = null;
			ResultSet rs = null;
			
			ResultSetMetaData metaData = null;
					
			// check if connection was opened earlier!
			if(m_connection == null)	throw axExceptionCtor.create(axExceptionCtor.CONNECTION_FAILED);				
			try
			{
				stmt = m_connection.createStatement();
				if(stmt == null)
				{
					throw axExceptionCtor.create(axExceptionCtor.NO_STATEMENT);
				}
			}
			catch(Exception e)
			{
				throw axExceptionCtor.create(axExceptionCtor.NO_STATEMENT,e);
			}
			// execute sql
			try
			{
				rs = stmt.executeQuery(sql);
				if(rs == null)
				{
					 throw axExceptionCtor.create(axExceptionCtor.NO_RESULTSET);
				}
			}
			catch(Exception e)
			{
				throw axExceptionCtor.create(axExceptionCtor.NO_RESULTSET,e);
			}
			
			try
			{
				metaData = rs.getMetaData();
				if(metaData == null)
				{
					throw axExceptionCtor.create(axExceptionCtor.NO_METADATA);
				}
			}
			catch(Exception e)
			{
				throw axExceptionCtor.create(axExceptionCtor.NO_METADATA,e);
			}
			
			// Iterate through the fields
			int iColCount = metaData.getColumnCount();
			for(int i = 1; i <= iColCount; i++)
			{
				// get the column's label, the name that the query gives it
				String sName = metaData.getColumnLabel(i);
			
				listFields.add(sName);
			}//end loop
			rs.close();
			stmt.close();
			return listFields;
		}
		catch(axException ae) { throw ae;}
		catch(Exception e)
		{
			throw axExceptionCtor.create(axExceptionCtor.QUERY_FAILED,e);
		}
	}
}
