package com.lorrenex.trans.map;

import java.io.IOException;

public class axMapLoop extends axMapDataObject
{
	static final long serialVersionUID = 1193894737853902961L;
	public axMapLoop()
	{
	}
	public axMapLoop( axMapLoop source, boolean preserveIndex, boolean rebuildMaps )
	{
		super( source, preserveIndex, rebuildMaps );
	}
	/**
	 * Only loops and items can be children, so loops can nest.
	 */
	public boolean isAddable ( axMapObject item )
	{
		if ( item instanceof axMapLoop)
		{
			return true;
		}
		
		if ( item instanceof axMapItem ) 
		{
			return true;
		}
		return false;
	}
	/**
	 * Class-based form of the check above. isAssignableFrom also accepts subclasses, and the
	 * classes are looked up once and cached in the static fields.
	 */
	public boolean isAddable ( Class c )
	{
		if ( loopClass == null ) loopClass = classForName ("com.lorrenex.trans.map.axMapLoop" ); 
		if ( loopClass.isAssignableFrom( c ) ) return true;
		if ( itemClass == null ) itemClass = classForName ("com.lorrenex.trans.map.axMapItem" ); 
		if ( itemClass.isAssignableFrom(c)) return true;
		return false;
	}
	private void writeObject(java.io.ObjectOutputStream out ) throws IOException
	{
	}
	private void readObject(java.io.ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
	}
	static Class loopClass;
	static Class itemClass;
	static Class classForName (String name) { 
	      try {
	        return Class.forName (name);
	      } catch (ClassNotFoundException e) {
	        // Rethrown as an Error, so callers need not handle the checked exception.
	        throw (NoClassDefFoundError) new NoClassDefFoundError().
	            initCause (e);
	      }
	}
	
	
}
