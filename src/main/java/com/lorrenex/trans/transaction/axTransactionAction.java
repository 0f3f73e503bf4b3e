package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;

/**  
 * <P>Description: Abstract class for the Action Event to be run. The run method is abstract.</P>
 */
public abstract class axTransactionAction {
	/**
	 * Implementations report failures as axException.
	 */
	public abstract void run() throws axException;
}
