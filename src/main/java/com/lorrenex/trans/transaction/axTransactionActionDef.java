/*
 * Serializable action definition with no stored state: its writeObject and readObject read and
 * write nothing. create builds a map processing action for a given map and returns null when the
 * map is null.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axSerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**  
 * <P>Description: Transaction Action MAPProcessing</P>
 */
public class axTransactionActionDef implements axSerializable {	
		
	private void writeObject(ObjectOutputStream _out) throws IOException {
	}
	
	private void readObject(ObjectInputStream _in) throws IOException, ClassNotFoundException {
	}	
	
	public axTransactionAction create(axMap _map) {		
		if(_map != null) {
			return new axMapProcessingAction(_map);
		}
		return null;		
	}
}
