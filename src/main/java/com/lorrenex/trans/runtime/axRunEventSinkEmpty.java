package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapTransaction;

/**
 * Every callback is a no-op, so log messages and errors passed here are discarded.
 */
public class axRunEventSinkEmpty
	implements axRunEventSink
{
	public axRunEventSinkEmpty()
	{
	}

	public void onBegin()
	{
	}

	public void onCommit()
	{
	}

	public void onRollback()
	{
	}

	public void onBeginTransaction(axMapTransaction pd)
	{
	}

	public void onCommitTransaction(axMapTransaction pd)
	{
	}

	public void onRollbackTransaction(axMapTransaction pd)
	{
	}

	public void onLog(String s)
	{
	}

	public void onError(Throwable cause)
	{
	}
}
