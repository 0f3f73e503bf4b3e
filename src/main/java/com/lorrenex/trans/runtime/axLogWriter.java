/*
 * Base for log writers: it keeps the init string, the writer type, the event sink and the logging
 * flag, and forwards every message to the sink. Subclasses add their own output after calling
 * write(String). The three-argument constructor turns logging on, while the sink-only one leaves
 * it off.
 */
package com.lorrenex.trans.runtime;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class axLogWriter
{
	private String m_logInit;
	private int m_logWriterType = 0;
	
	private axRunEventSink m_runEventSink = null;
	
	protected boolean m_logging = true;
	
	public axLogWriter(String initStr, int logType, axRunEventSink eventSink)
	{
		m_logWriterType = logType;
		m_logInit = initStr;
		
		m_runEventSink = eventSink;

		m_logging = true;
	}
	
	public axLogWriter(axRunEventSink eventSink)
	{
		m_runEventSink = eventSink;
		
		m_logging = false;
	}
	
	String getLogInitString()
	{
		return m_logInit;
	}
	
	String formatLineNo(int lineNo)
	{
		// Zero-pads to at least five digits, so 42 becomes "00042"; larger numbers keep all their
		// digits.
		DecimalFormat decFormat = new DecimalFormat("00000");
		return decFormat.format(lineNo);
	}
	
	int getLogWriterType()
	{
		return m_logWriterType;
	}

	String getDateTime()
	{
		// Uses the default pattern and locale of the JVM.
		SimpleDateFormat simpleDate = new SimpleDateFormat();
		return simpleDate.format(new Date());
	}
	
	public abstract void write(Throwable e);
	
	public void write(String strLog)
	{
		// The sink is optional; with null the message only reaches the subclass output.
		if(m_runEventSink != null)
			m_runEventSink.onLog(strLog);
	}
}
