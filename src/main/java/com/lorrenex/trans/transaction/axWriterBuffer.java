package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.io.axWriter;

import java.util.HashMap;

public abstract class axWriterBuffer
{
	protected axWriter m_writer = null;

	public axWriterBuffer(axWriter writer)
	{
		m_writer = writer;
	}
	
	/**
	 * Close errors, such as an upload that the server refused, fail the run. The writer is always
	 * dropped, so a second close does nothing.
	 */
	public void close() throws axException
	{
		try
		{
			if (m_writer != null)
				m_writer.close();
		}
		finally
		{
			m_writer = null;
		}
	}

	public abstract void append(String text) throws axException;
	public abstract void append(String tableName, HashMap fields, boolean prepareSQL) throws axException;
	

}
