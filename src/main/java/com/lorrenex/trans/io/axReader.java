package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.transaction.axInputParameters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Basic abstract reader class. we all are readers.
 * Just open it, read it again and again and close it in the end.
**/
public abstract class axReader 
{
	/**
	* Contructor
	**/
	public axReader()
	 throws axException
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
	 * Read file
	 * @param	cbuf		buffer to read the characters into
	 * @return	int			number of characters read
	 * @throws	axException		IO error
	**/
	public int read(char[] cbuf) throws axException {return -1;}
 
   	/**
	 * Read file
	 * @param	sql		SQL statement to execute
	 * @param	values		values of the statement's parameters, in order
	 * @param	data		Hashtable with data
	 * @return	boolean		true, if result set is not empty
	 * @throws	axException	IO error
	**/
	public boolean read(String sql, ArrayList values, HashMap data) throws axException {return false;}
	
}//end of axReader
