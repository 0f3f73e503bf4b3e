package com.lorrenex.trans.mapgui;

/**
 * Receives events while a mapping runs
 */
public interface axRunEventSinkWindow
{
	/**
	 * Set progress message and position
	 * @param prop Progress message
	 * @param position progressBar position
	 * @param bError whether the message reports an error
	 */
	void setProgress(String prop, int position, boolean bError);
	/**
	 * Append text to the log
	 * @param prop Text to be appended to the log
	 */
	void appendToLog(String prop);
	/**
	 * Set the running thread reference
	 * @param inThd Running thread, or null when processing is finished
	 */
	void setRunThread(Thread inThd);
	/**
	 * Error handling function
	 * @param ex Exception to be reported
	 */
	void showError(Throwable ex);
}
