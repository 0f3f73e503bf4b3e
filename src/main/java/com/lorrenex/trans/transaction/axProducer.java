/*
 * Contract for turning a runtime frame into output through a handler, reporting errors.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.runtime.axIDFFrame;

public interface axProducer {

	public void produce(axOutputHandler a_handler, axIDFFrame a_frame, axInfoList a_errors) throws axException;
}
