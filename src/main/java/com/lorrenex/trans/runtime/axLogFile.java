/*
 * Log writer that, after the base class forwards each message to the event sink, appends it to a
 * text file as a numbered, time-stamped line. The file is opened in append mode and closed for
 * every line. write(Throwable) sends the message and then one line per stack frame through the
 * same path.
 */
package com.lorrenex.trans.runtime;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class axLogFile extends axLogWriter
{
	int m_usageCount = -1;
	int m_lineNo = 0;

	static final int m_fileLimit = 20 * 1000;
	
	public axLogFile(String logInit, int logType, axRunEventSink eventSink)
	{
		super(logInit, logType, eventSink);
	}
	
	public axLogFile(axRunEventSink eventSink)
	{
		super(eventSink);
	}
	
	public void write(Throwable e)
	{
		write("Error: " + e.getMessage() );
		write("Stack Trace: ");
		StackTraceElement[] stackTrace = e.getStackTrace();
		for(int i = 0 ; i < stackTrace.length ; ++i)
		{
			StackTraceElement stackTraceElement = stackTrace[i];
			write("   " + stackTraceElement.toString() );
		}
	}

	public void write(String strLog)
	{
		super.write(strLog);
		
		if(m_logging == false)
			return;
		
		String fileName = getLogInitString();
		// Falls back to log.txt in the working directory when no init string was given.
		if(fileName == null || fileName.length() == 0)
			fileName = "log.txt";

		if(getLogWriterType() > 0 && ++m_usageCount % 100 == 0)
		{
			boolean limitReached = (new File(fileName).length() > m_fileLimit);
			
			if(limitReached && getLogWriterType() == 0 ||
			   limitReached == false && getLogWriterType() == 1)
			{
			}
		}
		
		try
		{
			// Reopening for each line leaves nothing open between calls; I/O errors are swallowed,
			// so writing a log line never throws to the caller.
			FileWriter fw = new FileWriter(fileName, true);
			PrintWriter out = new PrintWriter(fw, true);
		
			// Line numbers count only lines this object wrote, starting at 1; the third line reads
			// like "*#00003, <date>, text".
			out.println("*#" + formatLineNo(++m_lineNo) + ", " + getDateTime() + ", " + strLog);
			out.close();
		}
		catch(Exception e)
		{
		}
	}
}
