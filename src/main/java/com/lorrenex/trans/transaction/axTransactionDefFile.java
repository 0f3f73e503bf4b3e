package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axSerializable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**  
 * <P>Description: Transaction definition Stored .TDEF file.</P> 
 */
public class axTransactionDefFile {
	/**  
	 * Load definitions
	 * @param _strFileName .TDEF file name including full path.  
	 * @return axTransactionDef
	 * @exception axException if the file cannot be read
	 */
	public static axTransactionDef loadDefinitions(String _strFileName) throws axException {
		
		axTransactionDef pTransactionDef = null;
		
		try {
	      FileInputStream istream = new FileInputStream(_strFileName); 
	      try {
	        // Every class in the stream must implement axSerializable, or reading fails with
	        // InvalidClassException. The top-level object must also be an axTransactionDef, or the
	        // cast below fails.
	        ObjectInputStream q = new ObjectInputStream(istream) {
	      	  protected Class resolveClass(ObjectStreamClass _desc) throws IOException, ClassNotFoundException {
	      		  Class cls = super.resolveClass(_desc);
	      		  if (!axSerializable.class.isAssignableFrom(cls)) {
	      			  throw new InvalidClassException(_desc.getName(), "Unexpected class in transaction definition");
	      		  }
	      		  return cls;
	      	  }
	        }; 
	        pTransactionDef= (axTransactionDef)q.readObject(); 
	      } finally {
	        istream.close(); 
	      }
	      
	    }
	     catch (Throwable _pe){
	      throw axExceptionCtor.create(axExceptionCtor.LOAD_FAILED, _pe);
	    }
	    return pTransactionDef; 
	}

	/**  
	 * Save definitions
	 * @param _strFileName .TDEF file name including full path.
	 * @param _pTrnDef axTransactionDef   
	 * @exception axException if the file cannot be written
	 */
	public static void saveDefinitions(String _strFileName, axTransactionDef _pTrnDef) throws axException {
		try  {
	      FileOutputStream ostream = new FileOutputStream(_strFileName); 
	      try {
	        ObjectOutputStream p = new ObjectOutputStream(ostream); 
	        p.writeObject(_pTrnDef); 
	        p.flush();
	      } finally {
	        ostream.close();
	      }
	    }
	     catch (Throwable _pe)	{
	      // Any write failure is reported as SAVE_FAILED.
	      throw axExceptionCtor.create(axExceptionCtor.SAVE_FAILED, _pe);	      
	    }
	}
	
	/**  
	 * Create NEW definitions with default values
	 * @return axTransactionDef
	 * @exception based on axException
	 */
	public static axTransactionDef newDefinitions() throws axException {
		
		axTransactionDef pTransactionDef = new axTransactionDef();
		// A new definition always starts with one default action definition.
		pTransactionDef.add(new axTransactionActionDef());
		return pTransactionDef;		
	}
}
