/*
 * A tree node for a repeating group, used as a container that accepts only nested loops and plain
 * items; all data, copying and mapping behaviour comes from the inherited base class.
 */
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
	 * Accepts nested loops and items only; any other node, or null, gives false, so the inherited
	 * addItem throws ITEM_NOT_ADDABLE for it.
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
	 * Class-based form of the check above. isAssignableFrom also accepts subclasses.
	 */
	public boolean isAddable ( Class c )
	{
		if ( axMapLoop.class.isAssignableFrom( c ) ) return true;
		if ( axMapItem.class.isAssignableFrom(c)) return true;
		return false;
	}
	private void writeObject(java.io.ObjectOutputStream out ) throws IOException
	{
	}
	private void readObject(java.io.ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
	}
	
	
}
