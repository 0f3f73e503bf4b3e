/*
 * Chooses the axLogFile constructor: with logging on, the writer gets its init string and type and
 * writes a file; with logging off, only the event sink receives messages.
 */
package com.lorrenex.trans.runtime;

public class axLogWriterFactory {
	public static axLogWriter createLogWriter(String logInit, int logType, axRunEventSink eventSink, boolean logging)
	{
		if(logging == true)
			return new axLogFile(logInit, logType, eventSink);
		else
			return new axLogFile(eventSink);
	}
}
