/*
 * Runs one map as a transaction. runMap resets state and creates a new axTransaction and timer,
 * supplies an empty event sink and a default log writer when none were set, and loads or rebuilds
 * the map. It then applies the input parameters to map properties and runs input, then output,
 * signalling begin, commit or rollback through the sink. setLogWriter and setRunEventSink take
 * effect only if called before runMap. After a run, getIDFFrame and getInfoList read from the
 * transaction until clear drops it.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.report.axStatTimes;
import com.lorrenex.trans.runtime.axCommandLineParser;
import com.lorrenex.trans.runtime.axIDFFrame;
import com.lorrenex.trans.runtime.axLogWriter;
import com.lorrenex.trans.runtime.axLogWriterFactory;
import com.lorrenex.trans.runtime.axRunEventSink;
import com.lorrenex.trans.runtime.axRunEventSinkEmpty;

import java.util.logging.Logger;

public final class axTransactionRunner implements java.lang.Runnable
{
	private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.parser.axTransactionRunner");
	
	axTransaction m_transaction = null;
	axMap m_map = null;
	String m_strMapFileName = null;
	axInputParameters m_inputParameters = null;
	axLogWriter m_logWriter = null;
	axRunEventSink m_runEventSink = null;
	boolean m_noEventSink = false;
	int m_licenseTypeRequired = 0;
	axStatTimes m_statTimes = null;
	
	public axTransactionRunner(axMap map, String strMapFileName, axInputParameters inputParameters, int licenseTypeRequired)
	{
		m_map = map;
		m_strMapFileName = strMapFileName;
		m_inputParameters = inputParameters;
		m_licenseTypeRequired = licenseTypeRequired;
	}
	public axTransactionRunner(String strMapFileName, axInputParameters inputParameters, int licenseTypeRequired)
	{
		m_strMapFileName = strMapFileName;
		m_inputParameters = inputParameters;	
		m_licenseTypeRequired = licenseTypeRequired;
	}
	public axTransactionRunner(axMap map, String strMapFileName, axInputParameters inputParameters)
	{
		m_map = map;
		m_strMapFileName = strMapFileName;
		m_inputParameters = inputParameters;
		// Constructors that take no license type use 1.
		m_licenseTypeRequired = 1;
	}
	public axTransactionRunner(String strMapFileName, axInputParameters inputParameters)
	{
		m_strMapFileName = strMapFileName;
		m_inputParameters = inputParameters;
		m_licenseTypeRequired = 1;
	}
	
	public void setLogWriter(String fileName, int logType, axRunEventSink runEventSink, boolean logging)
	{
		m_logWriter = axLogWriterFactory.createLogWriter(fileName, logType, runEventSink, logging);
	}

	public void setRunEventSink(axRunEventSink runEventSink)
	{
		m_runEventSink = runEventSink;
	}
	
	public void clear()
	{
		if (m_transaction != null)
		{
			m_transaction.m_idfFrame = null;
			m_transaction.m_infoList = null;
		}
			
		m_transaction = null;		
	}
	
	/**
	 * m_transaction is set by runMap and set to null by clear, so this reads the results of the
	 * latest run.
	 */
	public axIDFFrame getIDFFrame()
	{
		return m_transaction.getIDFFrame();
	}
	
	public axInfoList getInfoList()
	{
		return m_transaction.getInfoList();
	}
	
	private void beginTransaction()
	{
		m_runEventSink.onBegin();
	}
	
	private void commitTransaction()
	{
		m_runEventSink.onCommit();
	}
	
	private void rollbackTransaction()
	{
		m_runEventSink.onRollback();
	}

	public void run()
	{
		try
		{
			runMap();
		}
		catch(Throwable e)
		{
			
		}
	}
	
	public void runMap() throws Throwable
	{
		// Drops the previous transaction's frame and info list before the new run replaces it.
		clear();
		m_transaction = new axTransaction(m_licenseTypeRequired);
		m_statTimes = new axStatTimes();
		
		try
		{
			// The empty sink is kept for later runs. m_noEventSink then stays true, so later
			// failures are rethrown as well.
			if (m_runEventSink == null)
			{
				m_runEventSink = new axRunEventSinkEmpty();
				m_noEventSink = true;
			}		
			
			if (m_logWriter == null)
			{
				// With map file "orders.map" the default log is "orders.map.log", and with no file
				// name it is "logfile.log". A "LOG" parameter overrides either, and the writer is
				// reused by later runs.
				String strFileName = m_strMapFileName;
				if (strFileName == null || strFileName.length() == 0)
					strFileName = "logfile";
				m_logWriter = axLogWriterFactory.createLogWriter(m_inputParameters.getProperty("LOG", strFileName + ".log"), 0, m_runEventSink, true);
			}
	
			m_logWriter.write("Started at: " + m_statTimes.getStartPoint());
	
			beginTransaction();
		
            axMap map;
            // With a given map, the run works on a new axMap built from it, and m_map itself only
            // gets the reload flag in the finally block.
            if (m_map == null)
                map = axMapFile.loadMap(m_strMapFileName);
            else
            	map = new axMap(m_map, true);
            map.unloadAllPlugins();
            map.setCacheDirty(true);
           
            axCommandLineParser parser = new axCommandLineParser();
			// Map properties are set from the parameters before input runs, so both phases see
			// them.
			parser.setMapProperties(map, m_inputParameters, m_logWriter);
			
			// Output runs only after input has finished without throwing.
			m_transaction.runInput(map, m_inputParameters, m_logWriter, m_runEventSink);			
			m_transaction.runOutput(map, m_inputParameters, m_logWriter, m_runEventSink);
			commitTransaction();

			// The match ignores case, so "true" or "True" also writes the dump.
			String strValue = m_inputParameters.getProperty("DUMP", "FALSE");
			if (strValue != null && strValue.compareToIgnoreCase("TRUE") == 0)
				m_logWriter.write(m_transaction.dump());
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			m_logger.severe("Error: " + e.getMessage());
			m_logWriter.write(e);
			if (e.getCause() != null)
			{
				m_logger.severe("Inner Error: " + e.getCause().getMessage());
                m_logWriter.write(e.getCause());
			}
			// A stop is no error to report, only a rollback.
			if (!(e instanceof InterruptedException))
				m_runEventSink.onError(e);
			// These hints are logged in addition to onError, because OutOfMemoryError is not an
			// InterruptedException.
			if (e instanceof OutOfMemoryError)
			{
				m_logWriter.write("Error: Out of memory.");
				m_logWriter.write("You can increase memory for the program using -Xmx parameter.");
				m_logWriter.write("Check Performance Tuning options in documentation.");
			}
			rollbackTransaction();			
			// When the caller supplied a sink, the error reaches it through onError and is not
			// rethrown. With the internal empty sink, it is rethrown to the caller.
			if (m_noEventSink) throw e;  //if new sink created, this means behavior is different
		}
		finally
		{
			// This runs on success, failure and rethrow alike, so the info list and timing are
			// always logged.
			m_logWriter.write(m_transaction.getInfoList().toString() );
			m_logWriter.write("____________________________" );
						
			// The end point must be taken before getProcessTime is read.
			m_statTimes.getEndPoint();
			m_logWriter.write("Finished in: " + m_statTimes.getProcessTime());
		    if (m_map != null)
		    	m_map.setReloadPlugins(true);
		}
	}
}
