/*
 * Base of every node in the mapping tree. Each node holds a name, a numeric index drawn from a
 * static counter, an ordered child list, forward mappings holding the indexes of target nodes, and
 * transient back links holding the indexes of source nodes. A single static map, set through
 * resetMap, is shared by all nodes and must be set before adding or removing children and before
 * any mapping scan. Serialization goes through the project's keyed streams: fields are written by
 * name and children are written recursively, but back links are not stored and must be rebuilt
 * with buildMappingFrom. axMapLoopWalker gives a stack-based cursor for walking the child tree.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axGroupableProperty;
import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public abstract class axMapObject implements axMapAddable, axGroupableProperty, axSerializable
{
	/**
	 * Shared by every node; addItem, insertItem, removeItem and the mapping scans all go through
	 * it, so a null value makes them throw NullPointerException.
	 */
	private static axMap m_map;
	static final long serialVersionUID = 1193894737853902961L;
	protected axMapItemType m_type =axMapItemType.Undefined;
	private String m_name = "";
	/**
	 * Null until id() is called or a copy sets it; id() refreshes it from m_index on every call.
	 */
	private Integer m_intIndex = null;
	protected int m_index=5;
	/**
	 * Each new node takes ++m_maxIndex, so while the counter stays at its start value the first
	 * node gets 101; after resetMaxId it gets 6.
	 */
	static int m_maxIndex =100;
	private  axMapPluginExecMethod m_function = new  axMapPluginExecMethod( );
	private String m_functionParameters = "";
	private  axMapScript m_script = new  axMapScript( );
	private String m_scriptParameters = "";
	protected ArrayList m_mappings;
	protected ArrayList m_items;
	/**
	 * Transient and never written by writeObject, so after reading it is empty until
	 * buildMappingFrom fills it.
	 */
	protected transient ArrayList m_mappingsFrom;
	
	public String [] propertyGroups( )
	{
		return new String[]{};
	}
	/**
	 * Equality and hash use only the index, so a copy made with preserveIndex true equals its
	 * source, and removeItem matches such a copy as well.
	 */
	public boolean equals( Object o )
	{
		if (!(o instanceof axMapObject)) return false;
		
		return ((axMapObject)o).getIndex() == this.getIndex();
	}
	public int hashCode( )
	{
		return this.getIndex();
	}
	public void write( java.io.ObjectOutputStream out ) throws IOException
	{
		writeObject(out);
	}
	/**
	 * Each mapping uses its own key, "MappedTo0", "MappedTo1" and so on, after the count.
	 * readObject must read the same keys in the same order.
	 */
	private void writeObject(java.io.ObjectOutputStream out ) throws IOException
	{
		axObjectOutputStreamBase s = (axObjectOutputStreamBase) out;
		
		s.writeUTF( "MapObjectName", m_name );
		s.writeInt("MapObjectIndex", m_index );
		s.writeInt("MappingCount", mappingCount() );
		for ( int i=0; i < mappingCount(); i++)
		{
			Integer v = mapping(i);
			s.writeInt("MappedTo"+String.valueOf(i), v.intValue() );
		}
		s.writeObject("MapObjectType", m_type );
		s.writeObject("Function", m_function );
		s.writeUTF( "FunctionParameters", m_functionParameters );
		s.writeObject("Script", m_script );
		s.writeUTF( "ScriptParameters", m_scriptParameters );
		// A constant 1 is written here, and readObject reads it back without using the value.
		s.writeInt( "Consistent", 1 );

		s.writeInt("ChildCount", itemCount() );
		for ( int i=0; i < itemCount(); i++ )
		{
			s.writeObject("MapObjectChild",item(i));
		}
	}
	public void read( java.io.ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		readObject(in);
	}
	/**
	 * Creates fresh lists before reading, so any previous contents are dropped; the index is taken
	 * from the stream and the static counter is left unchanged.
	 */
	private void readObject(java.io.ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		axObjectInputStreamBase s = (axObjectInputStreamBase) in;
		m_mappings = new ArrayList();
		m_mappingsFrom = new ArrayList();
		m_items = new ArrayList();
		
		m_name = s.readUTF("MapObjectName");
		m_index = s.readInt("MapObjectIndex");
		
		int mappingCount = s.readInt("MappingCount");
		
		for ( int i=0; i < mappingCount; i++ )
		{
			int mapTo = s.readInt("MappedTo"+String.valueOf(i));
			m_mappings.add( new Integer(mapTo) );
		}
		m_type = (axMapItemType)s.readObject("MapObjectType");
		m_function = (axMapPluginExecMethod)s.readObject("Function");
		m_functionParameters = s.readUTF("FunctionParameters");
		m_script = (axMapScript)s.readObject("Script");
		m_scriptParameters = s.readUTF("ScriptParameters");
		s.readInt( "Consistent" );
		
		
		// Children are read by their own readObject, which rebuilds each subtree recursively in
		// the order it was written.
		int childCount = s.readInt("ChildCount");
		for ( int i=0; i < childCount; i++ )
		{
			axMapObject item = (axMapObject)s.readObject("MapObjectChild");
			m_items.add( item );
		}
		
		
	}
	axMapObject( )
	{
		m_index = ++m_maxIndex;
		m_mappings = new ArrayList();
		m_mappingsFrom = new ArrayList();
		m_items = new ArrayList();
	}
	 /**
	  * Copies the name, type and mapping indexes into new lists; the function and script objects
	  * are shared by reference, not duplicated.
	  */
	 axMapObject( axMapObject source, boolean preserveIndex, boolean rebuildMaps )
	{
			m_type = source.m_type;
			m_name = source.m_name;
			m_mappings = new ArrayList();
			for ( int i=0; i < source.m_mappings.size(); i++ )
			{
				Integer v = (Integer)source.m_mappings.get(i);
				m_mappings.add( new Integer( v.intValue()) );
			}
			m_mappingsFrom = new ArrayList();
			// With rebuildMaps the back links are recomputed by scanning the shared map for nodes
			// mapped to the source's index, which needs resetMap to have been called; otherwise
			// they are copied from the source.
			if ( rebuildMaps )
			{
				
				buildMappingFrom( source.getIndex());
			}
			else
			{
				for ( int i=0; i < source.m_mappingsFrom.size(); i++ )
				{
					Integer v = (Integer)source.m_mappingsFrom.get(i);
					m_mappingsFrom.add( new Integer( v.intValue()) );
				}
			}
			// preserveIndex keeps the source's index, so the copy equals the source; otherwise it
			// takes the next counter value and gets its own identity.
			if ( preserveIndex )
			{
				m_intIndex = source.m_intIndex;
				m_index =  source.m_index;
			}
			else
			{
				m_index = ++m_maxIndex;
				m_intIndex = new Integer( m_index );
			}
			m_function = source.m_function;
			m_functionParameters = source.m_functionParameters;
			m_script = source.m_script;
			m_scriptParameters = source.m_scriptParameters;
			m_items = new ArrayList();
			// Children are copied through the constructor of their matching type with the same two
			// flags; a child that matches none of the tested types is not copied.
			for ( int i=0; i < source.m_items.size(); i++ )
			{
				axMapObject item = (axMapObject)source.m_items.get(i);
				
				if ( item instanceof axMapSubElement )
				{
					m_items.add( new axMapSubElement ((axMapSubElement)item, preserveIndex, rebuildMaps ));
				}
				if ( item instanceof axMapElement )
				{
					m_items.add( new axMapElement ((axMapElement)item, preserveIndex, rebuildMaps ));
				}
				else if ( item instanceof axMapSegment )
				{
					m_items.add( new axMapSegment ((axMapSegment)item, preserveIndex, rebuildMaps ));
				}
				else if ( item instanceof axMapMessage )
				{
					m_items.add( new axMapMessage ((axMapMessage)item, preserveIndex, rebuildMaps ));
				}
				else if ( item instanceof axMapField )
				{
					m_items.add( new axMapField ((axMapField)item, preserveIndex, rebuildMaps ));
				}
				else if ( item instanceof axMapTable )
				{
					m_items.add( new axMapTable ((axMapTable)item, preserveIndex, rebuildMaps ));
				}
				else if ( item instanceof axMapDatabase )
				{
					m_items.add( new axMapDatabase ((axMapDatabase)item, preserveIndex, rebuildMaps ));
				}
			}
	}
	public abstract boolean isAddable ( axMapObject item );
	public abstract boolean isAddable ( Class this_class );
	/**
	 * Points the node base class and the script and plugin method classes at the same map, so call
	 * this before loading or editing a map.
	 */
	static public void resetMap( axMap map )
	{
		m_map = map;
		axMapScript.setMap( map );
		axMapPluginExecMethod.setMap( map );
		axMapPluginBoolMethod.setMap( map );
		axMapPluginTransactMethod.setMap( map );
	}
	static axMap getMap( )
	{
		return m_map;
	}
	static int getMapVersion( )
	{
		return m_map.getMapVersion();
	}
	public static void resetMaxId( )
	{
		m_maxIndex = 5;
	}
	public Iterator iteratorMappings( )
	{
		return m_mappings.iterator();
	}
	public Iterator iteratorItems( )
	{
		return m_items.iterator();
	}
	public axMapLoopWalker loopWalker( axMapObject item )
	{
		return new axMapLoopWalker( item );
	}
	/**
	 * Copies both stacks from bottom to top, so the new walker starts at the same position but can
	 * move on its own without affecting the original.
	 */
	public axMapLoopWalker loopWalker( axMapLoopWalker lw)
	{
		return new axMapLoopWalker( lw );
	}
	/**
	 * Cursor over the child tree. stepIn pushes the current node and the chosen offset, and
	 * stepOut pops them back. For example, from the root, stepIn(2) then stepIn(1) then stepOut
	 * leaves the cursor on child 2 with getOffset 1, the position of the child just left.
	 */
	public class axMapLoopWalker
	{
		Stack m_traceSteps  = new Stack();
		Stack m_traceOffset  = new Stack();
		axMapObject m_currItem = null;
		int m_offset = 0;

		public axMapLoopWalker( axMapObject item )
		{
			m_currItem = item;
		}
		public axMapLoopWalker( axMapLoopWalker lw)
		{
			for ( int i=0; i < lw.m_traceSteps.size(); i++ )
			{
				m_traceSteps.push( lw.m_traceSteps.get(i));
			}
			for ( int i=0; i < lw.m_traceOffset.size(); i++ )
			{
				m_traceOffset.push( lw.m_traceOffset.get(i));
			}
			m_currItem = lw.m_currItem;
			m_offset = lw.m_offset;
			
		}
		/**
		 * True while at least one stepIn is not yet undone, meaning a stepOut can still move up.
		 */
		public boolean hasNext( )
		{
			return !m_traceSteps.empty();
		}
		/**
		 * Returns the live child list, or null rather than an empty list when the current node has
		 * no children.
		 */
		public ArrayList getList( )
		{
			if ( m_currItem.m_items.size() > 0)
			{
				return m_currItem.m_items;
			}
			return null;
		}
		public axMapObject getItem( )
		{
			return m_currItem;
		}
		public int getOffset( )
		{
			return m_offset;
		}
		public boolean hasItems( )
		{
			return m_currItem.m_items.size() > 0;
		}
		/**
		 * The offset must be a valid child position, or ArrayList throws IndexOutOfBoundsException
		 * before any stack changes.
		 */
		public void stepIn( int offset )
		{
			axMapObject mo = (axMapObject)m_currItem.m_items.get(offset);
			m_traceSteps.push( m_currItem );
			m_traceOffset.push( new Integer(offset) );
			m_currItem = mo;
			m_offset = offset;
		}
		/**
		 * Returns false at the starting node and leaves the cursor where it is.
		 */
		public boolean  stepOut( )
		{
			if ( m_traceSteps.empty() )
			{
				return false;
			}
			m_currItem = (axMapObject)m_traceSteps.pop();
			m_offset = ((Integer)m_traceOffset.pop()).intValue();
			return true;
		}
	}
	/**
	 * Appends a target index without checking, so the same target can appear more than once.
	 */
	public void addMapping( int offset )
	{
		m_mappings.add( new Integer( offset ) );
	}
	/**
	 * Removes only the first entry equal to the given index; other copies of the same index stay.
	 */
	public void removeMapping( int offset )
	{
		for ( int i=0; i < m_mappings.size(); i++ )
		{
			if ( ((Integer)m_mappings.get(i)).intValue() ==offset )
			{
				m_mappings.remove(i);
				return;
			}
		}
	}
	/**
	 * The argument is a position in the list, not a target index.
	 */
	public void removeMappingAt( int offset )
	{
		m_mappings.remove(offset);
	}
	/**
	 * First clears forward and back links on this node and its whole subtree, then removes from
	 * every node in the map one forward entry pointing at each cleared node.
	 */
	public void removeAllMappings( )
	{
		ArrayList clearList = removeAllMappingsInLoop( this, new ArrayList( ));
		Iterator i = this.getMap().iteratorLinear();
		while ( i.hasNext())
		{
			axMapObject mo = (axMapObject)i.next();
			for (int j=0; j < clearList.size(); j++)
			{
				axMapObject mo2 = (axMapObject)clearList.get(j);
				int mapId = mo2.getIndex();
				mo.removeMapping( mapId );
			}
		}
	}
	/**
	 * Recursive pre-order walk that fills and returns the same list passed in, so the result holds
	 * start and all its descendants.
	 */
	protected ArrayList removeAllMappingsInLoop( axMapObject start, ArrayList list )
	{
		start.m_mappings.clear(); 
		start.m_mappingsFrom.clear();
		list.add(start);
		
		for ( int i=0; i < start.itemCount(); i++)
		{
			axMapObject mo = start.item(i);
			removeAllMappingsInLoop( mo,list );
		}
		return list;
	}
	/**
	 * Depth-first search that checks each child's subtree before the child itself and compares by
	 * index. It returns null when child is not below parent, including when child is parent.
	 */
	public static axMapObject findParent( axMapObject parent, axMapObject child )
	{
	
		for ( int i=0; i < parent.itemCount(); i++ )
		{
			axMapObject item = parent.item(i);
			
			axMapObject found = findParent( item, child );
			if ( found != null )
			{
				return found;
			}
			if ( item.getIndex() == child.getIndex() )
			{
				return parent;
			}
		}
		return null;
	}
	public boolean hasMappings( )
	{
		return m_mappings.size() > 0;
	}
	public Integer mapping( int offset )
	{
		return (Integer)m_mappings.get(offset);
	}
	public int mappingCount( )
	{
		return m_mappings.size();
	}
	public Integer mappingFrom( int offset )
	{
		return (Integer)m_mappingsFrom.get(offset);
	}
	public int mappingFromCount( )
	{
		return m_mappingsFrom.size();
	}
	/**
	 * Checks only the back-link list, so the result is only correct after buildMappingFrom has
	 * run.
	 */
	public boolean isMappedFrom( int id )
	{
		for ( int i=0; i<m_mappingsFrom.size(); i++ )
		{
			if ( id == ((Integer)m_mappingsFrom.get(i)).intValue()) return true;
		}
		return false;
	}
	/**
	 * The id need not be this node's index; the copy constructor passes the source's index so the
	 * copy gets the source's back links.
	 */
	public void buildMappingFrom( int id )
	{
		// This function will update the back link to sources
		// of the mapping.
		m_mappingsFrom.clear();
		Iterator i = getMap().iteratorLinear( );
		while ( i.hasNext() )
		{
			axMapObject mi = (axMapObject)i.next();
			if ( mi.isMappedTo(id ) )
			{
				Integer mid = mi.id();
				m_mappingsFrom.add( mid );
			}
		}
	}
	public void addMappingsFromBack( )
	{
		addMappingsFromBackInLoop( this );
	}
	/**
	 * Turns back links into forward mappings: each map node whose index is listed in mi's back
	 * links gets a mapping to mi, and the same is done for every descendant. This costs one full
	 * map scan per node in the subtree.
	 */
	public void addMappingsFromBackInLoop( axMapObject mi )
	{
		Iterator i = getMap().iteratorLinear( );
		while ( i.hasNext( ) )
		{
			axMapObject mo = (axMapObject)i.next();
			for ( int j=0; j < mi.m_mappingsFrom.size(); j++ )
			{
				Integer v = (Integer)mi.m_mappingsFrom.get(j);
				if ( mo.getIndex() == v.intValue() )
				{
					mo.addMapping( mi.getIndex() );
				}
			}
		}	
		for ( int k=0; k < mi.itemCount(); k++ )
		{
			axMapObject mi2 = mi.item(k);
			addMappingsFromBackInLoop( mi2 );
		}
	}
	/**
	 * Scans the forward mappings of every node in the map, unlike isMappedTo(int), which looks
	 * only at this node's own list.
	 */
	public boolean isMappedTo( )
	{
		Iterator i = getMap().iteratorLinear( );
		while ( i.hasNext( ) )
		{
			axMapObject mi = (axMapObject)i.next();
			for ( int j=0; j < mi.mappingCount(); j++ )
			{
				Integer index = mi.mapping(j);
				if ( m_index == index.intValue() )
				{
					return true;
				}
			}
		}	
		return false;
	}
	public boolean isMappedTo( int id )
	{
		for ( int i=0; i < mappingCount(); i++ )
		{
			if ( mapping(i).intValue() == id )
			{
				return true;
			}
		}
		return false;
	}
	public boolean isMapped( )
	{
		return m_mappings.size() > 0;
	}
	/**
	 * The type is checked first (ITEM_NOT_ADDABLE), then the name, which must be non-empty
	 * (ITEM_NO_NAME). The back links are then turned into forward mappings again.
	 */
	public void addItem(  axMapObject item ) throws axException
	{
		if ( isAddable( item ) )
		{
			if ( item.getName( ) == null || item.getName().length() == 0 )
			{
				throw axExceptionCtor.create( axExceptionCtor.ITEM_NO_NAME );
			}
			m_items.add(item);
			item.addMappingsFromBack();
			m_map.setCacheDirty( true );
			return; 
		}
		throw axExceptionCtor.create( axExceptionCtor.ITEM_NOT_ADDABLE );
	}
	/**
	 * Unlike addItem, this does not check the name, and the offset must be between 0 and
	 * itemCount() or ArrayList throws IndexOutOfBoundsException.
	 */
	public void insertItem(  axMapObject item, int offset  ) throws axException
	{
		if ( isAddable( item ) )
		{
			m_items.add( offset, item);
			item.addMappingsFromBack();
			m_map.setCacheDirty( true );
			return; 
		}
		throw axExceptionCtor.create( axExceptionCtor.ITEM_NOT_ADDABLE );
	}
	public axMapObject item( int offset )
	{
		return (axMapObject)m_items.get(offset);
	}
	public int itemCount( )
	{
		return m_items.size();
	}
	public boolean hasItems( )
	{
		return m_items.size() > 0;
	}
	public boolean isParent( )
	{
		return m_items.size() > 0;
	}
	/**
	 * Looks only at direct children; loops deeper in the tree are not found.
	 */
	public boolean isParentOfLoops( )
	{
		for ( int i=0; i < m_items.size(); i++ )
		{
			axMapObject mo = (axMapObject)m_items.get(i);
			
			if ( mo instanceof axMapLoop )
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Matches by index through equals, removes only the first hit, and leaves all mappings to or
	 * from the removed node unchanged.
	 */
	public void removeItem( axMapObject child )
	{
		for ( int i=0; i < m_items.size(); i++ )
		{
			axMapObject mi = (axMapObject)m_items.get(i);
			if ( mi.equals(child) )
			{
				m_items.remove(i);
				m_map.setCacheDirty( true );
				return;
			}
		}
	}
	public void removeItemAt( int offset )
	{
		m_items.remove(offset);
		m_map.setCacheDirty( true );
	}
	/**
	 * Returns a new Integer each call and caches it in m_intIndex, so that field reflects the
	 * current index after any call.
	 */
	public Integer id( )
	{
		m_intIndex = new Integer( m_index );
		return m_intIndex;
	}
	public int getIndex( )
	{
		return m_index;
	}
	public String getName( )
	{
		return m_name;
	}
	public void setName( String v )
	{
		m_name = v;
	}
	public axMapPluginExecMethod getFunction(  )
	{
		return m_function;
	}
	public void setFunction( axMapPluginExecMethod v )
	{
		m_function = v;
	}
	public String getFunctionParameters(  )
	{
		return m_functionParameters;
	}
	public void setFunctionParameters( String v )
	{
		m_functionParameters = v;
	}
	public axMapScript getScript(  )
	{
		return m_script;
	}
	public void setScript( axMapScript v )
	{
		m_script = v;
	}
	public String getScriptParameters(  )
	{
		return m_scriptParameters;
	}
	public void setScriptParameters( String v )
	{
		m_scriptParameters = v;
	}
	
	public String toString( )
	{
		return m_name;
	}
}
