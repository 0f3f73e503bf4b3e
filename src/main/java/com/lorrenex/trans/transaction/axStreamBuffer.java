/*
 * Writer buffer that passes each appended string straight to the writer and holds nothing itself.
 * The table-and-fields append does nothing for streams.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.io.axWriter;

import java.util.HashMap;

public class axStreamBuffer extends axWriterBuffer {

	public axStreamBuffer(axWriter a_writer) {
		super(a_writer);
	}
	
	public void close() throws axException {
		super.close();
	}
	/**
	 * Writes straight through to the writer. Writer failures are rethrown as WRITE_FAILED.
	 */
	public void append(String a_string) throws axException {
		try {
			m_writer.write(a_string.toCharArray());
		} catch (axException e) {
			throw axExceptionCtor.create(axExceptionCtor.WRITE_FAILED, e);
		}
	}
	
	public void append(String a_tableName, HashMap a_fields, boolean a_prepareSQL) throws axException {
	}

}
