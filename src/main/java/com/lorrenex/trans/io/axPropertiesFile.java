package com.lorrenex.trans.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
* Properties file. Read properties file as a set of parameters
* Usage:
*
* axPropertiesFile prop = new axPropertiesFile();
* prop.read(fileName) - load properties from the file.
* 
**/
public class axPropertiesFile extends HashMap
{	
	/**
	* Read property file and load all properties to class memory
	* @param	fileName	file path+name
	**/
	public void read(String fileName)
	 throws IOException,FileNotFoundException
	{
		String sEntry;
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		while((sEntry = in.readLine())!= null)
		{
			
			int ndx = sEntry.indexOf('=');
			if(ndx > -1)
			{
				String sParameter = sEntry.substring(0,ndx);
				String sData = sEntry.substring(ndx+1);
				put(sParameter,sData);
			}
		}
		in.close();
	}
	
	
	/**
	* Wtite property file from memory to drive
	* @param	fileName	file path+name
	**/
	public void write(String fileName)
	 throws IOException
	{
		BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
		Set sKeys = keySet();
		Iterator iter = sKeys.iterator();
		for(String key;iter.hasNext();)
		{
			String value = (String)get(key = (String) iter.next());
			value = key+"="+value;
			bw.write(((String) (value )).toCharArray(), 0, ((String) (value)).length());
			bw.newLine();
		}
		bw.close();
	}
	
	public String getString(String property)
	{
		if (!containsKey(property)) return null;
		return (String) get(property);
	}
	
	/*** Put integer parameter into map as a string ***/
	public void put(String key,int value)
	{
		put(key,String.valueOf(value));
	}
	
	public int getInt(String property)
	{
		if (!containsKey(property)) return -1;
		return Integer.parseInt((String) get(property));
	}
	
	
	/*** Put integer parameter into map as a string ***/
	public void put(String key,Integer value)
	{
		put(key,String.valueOf(value));
	}
	
	/*** get integer parameter ***/
	public Integer getInteger(String property)
	{
		if (!containsKey(property)) return null;
		return Integer.valueOf((String) get(property));
	}
	
}
