/*
 * Single contract: parse reader input into handler events, collecting errors in a list.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;

public interface axParser {
	public void parse(axInputHandler a_input, axReaderIterator a_reader, axInfoList a_errors) throws axException ;
}
