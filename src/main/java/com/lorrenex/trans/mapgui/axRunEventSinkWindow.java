package com.lorrenex.trans.mapgui;

/**
 * Receives events while a mapping runs
 */
public interface axRunEventSinkWindow
{
	/**
	 * Set progress message and position
	 * @param action Progress message
	 * @param progress progressBar position
	 * @param failed whether the message reports an error
	 */
	void setProgress(String action, int progress, boolean failed);
	/**
	 * Append text to the log
	 * @param line Text to be appended to the log
	 */
	void appendToLog(String line);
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
