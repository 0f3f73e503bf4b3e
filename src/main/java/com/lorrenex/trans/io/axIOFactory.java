package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMapDatabase;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.transaction.axCharReaderIterator;
import com.lorrenex.trans.transaction.axInputParameters;
import com.lorrenex.trans.transaction.axJdbcReaderIterator;
import com.lorrenex.trans.transaction.axReaderIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class axIOFactory
{
	ArrayList m_arrDataPath;
	boolean	m_alreadyOpen;
	int		m_currentPath;
	int		m_type;
	int		m_outputCount;
	String	m_currentDataPath;
	
	static String[] arrDataPathTypes = {"file:","ftp:","jdbc:","http:","stream:"};
	static String[] arrStartPatterns = { 	"file://","ftp://","jdbc://","http://",
											"file:\\\\","ftp:\\\\","jdbc:\\\\","http:\\\\",
											"stream://","stream:\\\\"};
		
	
	static final int TYPE_FILE = 0;
	static final int TYPE_FTP = 1;
	static final int TYPE_JDBC = 2;
	static final int TYPE_HTTP = 3;
	static final int TYPE_STREAM = 4;
	
	public axIOFactory()
	{
		m_arrDataPath = new ArrayList();
		m_alreadyOpen = false;
		m_outputCount = 0;
		m_currentDataPath = "";
	}
	
	/**
	 * Current data path is the data path used with current reader or writer
	 * @return reference to current data path.
	**/
	public String getCurrentDataPath()
	{
		return m_currentDataPath;
	}
	
	/**
	 * Parse the datapath and determine its type
	 * @param	dataPath	data path
	 * @return	type
	**/
	private int parseDataPath(String dataPath)
	 throws axException
	{
		for (int i = 0; i<arrDataPathTypes.length; i++)
		{
			if (dataPath.startsWith(arrDataPathTypes[i])) return i;
		}
		throw axExceptionCtor.create(axExceptionCtor.MALFORMED_DATAPATH);
	}
	
	/**
	 * Strip out type prefix from the path
	 * @param	dataPath	data path
	 * @return	stripped path
	**/
	private String extractPath(String dataPath)
	 throws axException
	{
		for (int i = 0; i<arrStartPatterns.length; i++)
		{
			if (dataPath.startsWith(arrStartPatterns[i])) return dataPath.substring(arrStartPatterns[i].length());
		}
		throw axExceptionCtor.create(axExceptionCtor.MALFORMED_DATAPATH);
	}
	
	/**
	 * Fill list of data paths for the input data path of the map step (only once)
	 * @return	true if there is another data path left to read
	**/
	public boolean hasNextReader(axMapRoot step)
	 throws axException
	{		
		if (!m_alreadyOpen)
		{
			String dataPath = step.getDataPath();
			
			m_type = parseDataPath(dataPath);
			String path = extractPath(dataPath);
			
			try
			{
				switch(m_type)
				{
					case TYPE_FILE:
						m_arrDataPath = axFileReader.getList(path);
						break;
					case TYPE_FTP:
						m_arrDataPath = axFtpReader.getList(path);
						break;
					case TYPE_JDBC:
						loadDriver(step);
						m_arrDataPath = axJdbcReader.getList(path);
						break;
					case TYPE_HTTP:
						m_arrDataPath = axHttpReader.getList(path);
						break;
					case TYPE_STREAM:
						m_arrDataPath = new ArrayList();
						m_arrDataPath.add(path);
						break;
					default:
				}
			}
			catch(Exception e)
			{
				throw axExceptionCtor.create(axExceptionCtor.READ_FAILED, e);
			}
			m_alreadyOpen = true;
			m_currentPath = 0;
		}
		return m_currentPath < m_arrDataPath.size();
	}
	

	/**
	 * Load driver
	 * @param		step		reference to map step
	**/
	private void loadDriver(axMapRoot step)
	 throws axException
	{
		try
		{
			Class.forName(((axMapDatabase) step).getDriver());
		}
		catch (Exception e)
		{
			throw axExceptionCtor.create(axExceptionCtor.DRIVER_FAILED,e);
		}
	}
	
	
	/**
	 * Check if current data path is really available
	 * @return true/false
	**/
	public boolean isAvailable()
	{
		String path = (String) m_arrDataPath.get(m_currentPath);
		
		try
		{		
			switch(m_type)
			{
				case TYPE_FILE:
					File f = new File(path);
					return f.canRead();
				case TYPE_FTP:
					return false;
				case TYPE_JDBC:
					// opening a connection checks the availability
					axJdbcReader reader = new axJdbcReader(path,null);
					reader.close();
					break;
				case TYPE_HTTP:
					return false;
				case TYPE_STREAM:
					return false;
				default:
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}
	
	
	/**
	 * Return metadata for the current data path; only JDBC paths fill the field list
	 * @param	fields	sql statement to read the fields from
	 * @return	metadata
	**/
	public axIOMetaData getMetaData(String fields)
	 throws Exception
	{
		String path = (String) m_arrDataPath.get(m_currentPath);
		axIOMetaData metaData = new axIOMetaData();
		
		//TODO: make more universal
		switch(m_type)
		{
			case TYPE_JDBC:
				axJdbcReader reader = new axJdbcReader(path,null);
				try
				{
					metaData.setFields(reader.getFields(fields));
				}
				finally
				{
					reader.close();
				}
				break;
			default:
		}
		return metaData;
	}
	
	
	/**
	 * Create reader depends on the input data path
	 * @return	Iterator to read the input data
	**/
	public axReaderIterator createReaderIterator(axInputParameters inParams)
		throws axException
	{
		String path = (String)m_arrDataPath.get(m_currentPath++);
		
		m_currentDataPath = path;
		
		try
		{
			switch(m_type)
			{
				case TYPE_FILE:
					return new axCharReaderIterator(new axFileReader(path,inParams));
				case TYPE_FTP:
					return new axCharReaderIterator(new axFtpReader(path,inParams));
				case TYPE_JDBC:
					return new axJdbcReaderIterator(new axJdbcReader(path,inParams));
				case TYPE_HTTP:
					return new axCharReaderIterator(new axHttpReader(path,inParams));
				case TYPE_STREAM:
					axReader reader = (axReader)(Class.forName(path)).newInstance();
					reader.open(path,inParams);
					return new axCharReaderIterator(reader);
				default:
			}
		}
		catch(Exception e)
		{
			throw axExceptionCtor.create(axExceptionCtor.READ_FAILED,e);
		}
		return null;
	}
	
	/**
	 * Create writer depends on the output data path.
	 * @param	step	Map step to extract out data entity
	 * @param	origDataPath	input data path used by the %Input% and %InputFileName% macros
	 * @return	writer
	 * @throws	axException	I/O error
	**/
	public axWriter createWriter(axMapRoot step,String origDataPath,axInputParameters parameters)
	 throws axException
	{
		String dataPath = step.getDataPath();
		int type = parseDataPath(dataPath);
		String path = extractPath(dataPath);
		m_outputCount++;
		
		// replace all macros to real values
		path = replaceMacros(path,origDataPath);
		
		m_currentDataPath = path;
		
		try
		{
			switch(type)
			{				
				case TYPE_FILE:
					return new axFileWriter(path,parameters);
				case TYPE_FTP:
					return new axFtpWriter(path,parameters);
				case TYPE_JDBC:
					loadDriver(step);
					axMapDatabase dbStep = (axMapDatabase) step;
					return new axJdbcWriter(path,parameters,dbStep.getAutoCommit());
				case TYPE_HTTP:
					return new axHttpWriter(path,parameters);
				case TYPE_STREAM:
					axWriter writer = (axWriter)(Class.forName(path)).newInstance();
					writer.open(path,parameters);
					return writer;
				default:
			}
		}
		catch (Exception e)
		{
			throw axExceptionCtor.create(axExceptionCtor.WRITE_FAILED,e);
		}
		return null;
	}
	
	/**
	 * Replace macroses in string data path
	 * @param	dataPath	data path
	 * @param	inputPath	if another data path use this input to create
	 * @return	replaced string
	**/
	public String replaceMacros(String dataPath,String inputPath)
	{
		String path = dataPath;
		// %Count%
		if (path.indexOf("%Count%") > -1) path = path.replaceAll("%Count%",String.valueOf(m_outputCount));
		// %SystemDate%
		if (path.indexOf("%SystemDate%") > -1) path = path.replaceAll("%SystemDate%",getCurrentDate(true));
		// %SystemDateTime%
		if (path.indexOf("%SystemDateTime%") > -1) path = path.replaceAll("%SystemDateTime%",getCurrentDate(true)+getCurrentTime());
		// %Input%
		int pos = path.indexOf("%Input%");
		if (pos > -1)
		{
			int ndx = inputPath.lastIndexOf(".");
			String newStr = inputPath;
			if (ndx > -1) newStr = inputPath.substring(0,ndx);
			path = new StringBuffer(path).replace(pos,pos+7,newStr).toString();
		}
		// %InputFileName%
		pos = path.indexOf("%InputFileName%");
		if (pos > -1)
		{
			int ndx = inputPath.lastIndexOf(File.separator);
			String newStr = inputPath;
			if (ndx > -1) newStr = inputPath.substring(ndx+1);
			ndx = newStr.lastIndexOf(".");
			if (ndx > -1) newStr = newStr.substring(0,ndx);
			path = new StringBuffer(path).replace(pos,pos+15,newStr).toString();
		}
		return path;
	}
	
	/**
	 * Return current date in a form of yyyymmdd (full) or yymmdd
	 * @return	current date string
	**/
	private String getCurrentDate(boolean isFull)
	{
		Calendar cal = new GregorianCalendar();
		
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
				
		String yearStr = String.valueOf(year);
		String monthStr = String.valueOf(month);
		String dayStr = String.valueOf(day);
		
		if (monthStr.length()<2)
		{
			monthStr = new StringBuffer().append("0").append(monthStr).toString();
		}
		if (dayStr.length()<2)
		{
			dayStr = new StringBuffer().append("0").append(dayStr).toString();
		}
		
		if (isFull)
		{
			return new StringBuffer().append(yearStr).append(monthStr).append(dayStr).toString();
		}
		else
		{
			StringBuffer buf = new StringBuffer();
			buf.append(yearStr.charAt(2));
			buf.append(yearStr.charAt(3));
			buf.append(monthStr);
			buf.append(dayStr);
			return buf.toString();
		}
	}
	
	/**
	 * Return current time in a form of hhNN
	 * @return	current time string
	**/
	public String getCurrentTime()
	{
		Calendar cal = new GregorianCalendar();
		
		int hours = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);
		
		String hourStr = String.valueOf(hours);
		String minStr = String.valueOf(minutes);
		
		if (hourStr.length()<2)
		{
			hourStr = new StringBuffer().append("0").append(hourStr).toString();
		}
		if (minStr.length()<2)
		{
			minStr = new StringBuffer().append("0").append(minStr).toString();
		}
		return new StringBuffer().append(hourStr).append(minStr).toString();
	}


}// end of axIOFactory
