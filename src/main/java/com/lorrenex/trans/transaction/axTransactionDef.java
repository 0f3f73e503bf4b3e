package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axSerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**  
 * <P>Description: Transaction definition. Holds the transaction
 * version and the list of transaction action definitions.</P> 
 */
public class axTransactionDef implements axSerializable {

	/**
	 * New definitions default to version 100. readObject overwrites it with the stored value.
	 */
	int m_transVersion = 100;
	ArrayList m_arrTransactionActionDefs = new ArrayList();	
	
	/**
	 * Stream layout: int version, int count, then count action definition objects. readObject must
	 * read in the same order.
	 */
	private void writeObject(ObjectOutputStream _out) throws IOException {
		_out.writeInt(m_transVersion);
		_out.writeInt(m_arrTransactionActionDefs.size());
		for(int i = 0; i < m_arrTransactionActionDefs.size(); i++){
			_out.writeObject((axTransactionActionDef)m_arrTransactionActionDefs.get(i));
		}	
	}
	
	private void readObject(ObjectInputStream _in) throws IOException, ClassNotFoundException {
		m_transVersion = _in.readInt();
		int nCount = _in.readInt();
		// Field initializers do not run for a read object, so the list is made here. It then
		// takes exactly the stored count; each entry must be an axTransactionActionDef, or the
		// cast fails.
		m_arrTransactionActionDefs = new ArrayList();
		for(int i = 0; i < nCount; i++){
			axTransactionActionDef pTransactionActionDef = (axTransactionActionDef) _in.readObject();
			m_arrTransactionActionDefs.add(pTransactionActionDef);
		}	
	}
	public void add(axTransactionActionDef _pTransactionActionDef) {
		m_arrTransactionActionDefs.add(_pTransactionActionDef);
	}
	public int itemCount()	{
		return m_arrTransactionActionDefs.size();
	}
	public axTransactionActionDef item(int _index) {
		return (axTransactionActionDef) m_arrTransactionActionDefs.get(_index);
	}	
}
