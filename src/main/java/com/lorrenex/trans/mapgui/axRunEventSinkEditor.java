/*
 * Forwards run events to a window as progress messages with bar positions: 10 at the start, 40 at
 * each transaction begin, 70 at each transaction commit or rollback, and 0 at the end. Rollbacks
 * set the failed flag. Only the overall commit and rollback clear the window's run-thread
 * reference.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapTransaction;
import com.lorrenex.trans.runtime.axRunEventSink;

/**
 * Event sink for the editor
 */
public class axRunEventSinkEditor implements axRunEventSink
{
	/**
	 * Receives every forwarded event; it must be non-null before any event arrives.
	 */
	axRunEventSinkWindow	m_window	= null;

	public axRunEventSinkEditor(axRunEventSinkWindow win)
	{
		m_window = win;
	}

	public void onBegin()
	{
		m_window.setProgress("Started processing", 10, false);
		try
		{
			// Holds the calling thread for one second after the start message; an interruption
			// stays set, so the run still stops.
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public void onCommit()
	{
		m_window.setProgress("Completed processing", 0, false);
		// A null thread tells the window that processing has finished.
		m_window.setRunThread(null);
	}

	public void onRollback()
	{
		m_window.setProgress("Failed processing", 0, true);
		m_window.setRunThread(null);
	}

	public void onBeginTransaction(axMapTransaction trans)
	{
		m_window.setProgress("Started transaction " + trans.getName(), 40, false);
	}

	public void onCommitTransaction(axMapTransaction trans)
	{
		m_window.setProgress("Commited transaction " + trans.getName(), 70, false);
	}

	public void onRollbackTransaction(axMapTransaction trans)
	{
		// A failed transaction is reported at 70 but leaves the run thread set, because only the
		// overall rollback ends the run.
		m_window.setProgress("Rollback transaction " + trans.getName(), 70, true);
	}

	public void onLog(String msg)
	{
		m_window.appendToLog(msg);
	}

	public void onError(Throwable ex)
	{
		// Errors go to the window without ending the run or moving the progress bar.
		m_window.showError(ex);
	}
}
