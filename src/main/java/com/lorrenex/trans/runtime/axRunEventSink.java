/*
 * Callback interface with begin, commit and rollback for a whole run and the same three for each
 * map transaction, plus log messages and errors given as a Throwable.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapTransaction;

public interface axRunEventSink
{
	public abstract void onBegin();
	public abstract void onCommit();
	public abstract void onRollback();
	public abstract void onBeginTransaction(axMapTransaction trans);
	public abstract void onCommitTransaction(axMapTransaction trans);
	public abstract void onRollbackTransaction(axMapTransaction trans);
	public abstract void onLog(String msg);
	public abstract void onError(Throwable cause);
}
