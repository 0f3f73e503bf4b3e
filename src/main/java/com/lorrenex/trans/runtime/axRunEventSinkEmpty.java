/*
 * Implements every axRunEventSink callback with an empty body, so it can be passed wherever a sink
 * is required but no event needs handling.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapTransaction;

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

	public void onBeginTransaction(axMapTransaction trans)
	{
	}

	public void onCommitTransaction(axMapTransaction trans)
	{
	}

	public void onRollbackTransaction(axMapTransaction trans)
	{
	}

	public void onLog(String msg)
	{
	}

	public void onError(Throwable cause)
	{
	}
}
