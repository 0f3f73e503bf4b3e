/*
 * Abstract cursor over an axReader that subclasses fill in to supply characters and items. close
 * closes the reader and ignores a close failure. After close, getReader returns null.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.io.axReader;

abstract public class axReaderIterator {

	axReader m_reader = null;
	
	public axReaderIterator(axReader a_reader) {
		m_reader=a_reader;
	}
	
	public abstract boolean hasNext(String a_encoding) throws axException ;
	public abstract Object next() throws axException ;
	public abstract void remove() ;
	public void close() {
		try {
			if (m_reader!=null) m_reader.close();
		} catch (axException e) {
		}
		m_reader=null;
	}
	public abstract String getBuffer();
	public abstract char nextChar() ;
	public abstract char peekNextChar();
	protected axReader getReader() {
		return m_reader;
	}
}
