package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.transaction.axInputParameters;

import java.util.HashMap;

/**
 * Basic abstract writer class. we all are writers.
 * Just open it, write to it and close it in the end.
**/
public abstract class axWriter 
{
	/**
	 * Constructor
	 * @throws	axException		IO error
	**/
	public axWriter() throws axException
	{
	}
	
	/**
	 * Open file
	 * @throws	axException		IO error
	**/
	public abstract void open(String filename,axInputParameters inputParameters) throws axException;
	
	
	/**
	 * Close file
	 * @throws	axException		IO error
	**/
	public abstract void close() throws axException;
	
	/**
	 * Write to file
	 * @param		data		characters to write
	 * @throws	axException		IO error
	**/
	public void write(char[] data) throws axException {}
 
   	/**
	 * Write record to db
	 * @param		table		table name
	 * @param		record		hashtable with data
	 * @param		usePreparedStatement	bind values as parameters instead of literals
	 * @throws	axException	IO error
	**/
	public void write(String table, HashMap record,boolean usePreparedStatement) throws axException {}
	
}//end of axWriter
