/*
 * Models the root message of a map: a file-sourced node whose direct children must be segments,
 * plus a set of delimiter settings. The separator accessors keep each delimiter in encoded form
 * through axTextBinConverter and decode it again on read. Only the separators are added to the
 * keyed stream at this class level. metaData walks the segment tree once and groups every
 * non-segment child under the id of its parent, for callers that look up an item list per loop.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;

public class axMapMessage extends axMapRoot
{																			
	static final long serialVersionUID = 1193894737853902961L;
	/**
	 * Every constructor sets the type to Message and the source to File, so a message never keeps
	 * the Undefined type from the base class.
	 */
	public axMapMessage()
	{
		m_type =axMapItemType.Message;
		m_sourceType = axMapSourceType.File;
		m_separators = new axMapSeparators();
	}
	public axMapMessage( String name, axMapTranslationType translationType )
	{
		setName( name );
		m_type =axMapItemType.Message;
		m_sourceType = axMapSourceType.File;
		m_translationType = translationType;
		m_separators = new axMapSeparators();
	}
	/**
	 * The copy gets its own separator object built from the source's, so later delimiter edits on
	 * one message do not reach the other.
	 */
	public axMapMessage( axMapMessage source, boolean preserveIndex, boolean rebuildMaps )
	{
		super( source, preserveIndex, rebuildMaps );
		m_separators = new axMapSeparators ( source.m_separators );
		m_type =axMapItemType.Message;
		m_sourceType = axMapSourceType.File;
		m_translationType = source.m_translationType;
	}
	public String [] propertyGroups( )
	{
		String [] groups = new String [] { " Common", " Processing", " Separators", " Condition", " Function", " Script", " Validation" };
		return groups;
	}
	/**
	 * Only segments may be direct children of a message; an element or field must sit inside a
	 * segment instead.
	 */
	public boolean isAddable ( axMapObject item )
	{
		if ( item instanceof axMapSegment )
		{
			return true;
		}
		return false;
	}
	public boolean isAddable ( Class c )
	{
		if ( axMapSegment.class.isAssignableFrom ( c ) ) return true;
		return false;
	}
	private void writeObject(java.io.ObjectOutputStream out ) throws IOException
	{
		// The cast requires the project's keyed stream; a plain ObjectOutputStream here throws
		// ClassCastException.
		axObjectOutputStreamBase s = (axObjectOutputStreamBase) out;
		s.writeObject("Separators",m_separators);
	}
	private void readObject(java.io.ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		axObjectInputStreamBase s = (axObjectInputStreamBase) in;
		// Reads back the same "Separators" key that writeObject writes, so the two must keep the
		// same key name.
		m_separators = (axMapSeparators)s.readObject("Separators");
	}
	/**
	 * The getters decode the stored encoded value and the setters encode the given string, so
	 * m_separators always holds the encoded form.
	 */
	public String getElementSep( ) { return axTextBinConverter.decode(m_separators.m_elementSep); }
	public void setElementSep(String v){ m_separators.m_elementSep = axTextBinConverter.encode(v); }
	public String getSegmentSep( ) {return axTextBinConverter.decode(m_separators.m_segmentSep); }
	public void setSegmentSep(String v) { m_separators.m_segmentSep = axTextBinConverter.encode(v); }
	public String getSubelementSep( ) {return axTextBinConverter.decode(m_separators.m_subelementSep); }
	public void setSubelementSep(String v) { m_separators.m_subelementSep = axTextBinConverter.encode(v); }
	public String getSubelementSep2( ) {return axTextBinConverter.decode(m_separators.m_subelementSep2); }
	public void setSubelementSep2(String v) { m_separators.m_subelementSep2 = axTextBinConverter.encode(v); }
	public String getEscapeCharacter( ) {return axTextBinConverter.decode(m_separators.m_escapeCharacter); }
	public void setEscapeCharacter(String v) { m_separators.m_escapeCharacter = axTextBinConverter.encode(v); }
	public boolean getAutoDetect( ){ return m_separators.m_autoDetect; }
	public void setAutoDetect(boolean enabled){ m_separators.m_autoDetect=enabled;}
	
	public axMapSpecialInstruction getSpecialInstruction( ) {return m_specialInstruction; }
	public void setSpecialInstruction(axMapSpecialInstruction v) { m_specialInstruction = v; }
	
	/**
	 * Returns a new object built from the current separators, so the caller gets a distinct
	 * instance rather than the field itself.
	 */
	public axMapSeparators separators( ) {return new axMapSeparators ( m_separators ); }
	/**
	 * Starts the recursive walk at the message itself, so the message's own direct non-segment
	 * children are filed under the message's id.
	 */
	public axMapMetaData metaData( )
	{
		axMapMetaData map = new axMapMetaData(); 
		buildMetaData( this, map );
		return map;
	}
	/**
	 * Depth-first walk over the children. For example, a message holding segment S (id 7) with
	 * elements E1 and E2 yields loops [S] and items under 7 of [E1, E2].
	 */
	private void buildMetaData( axMapObject mapObj, axMapMetaData map )
	{
		for ( int i=0; i < mapObj.itemCount(); i++ )
		{
			axMapObject o = mapObj.item( i );
			// Every child is cast to axMapSearchable for its tag and length, so a child that does
			// not implement it throws ClassCastException.
			axMapSearchable ms = (axMapSearchable)o;
			
			if ( o instanceof axMapSegment )
			{
				map.addLoop( new axMapMetaDataItem ( o, ms.getTag(),ms.getFixedLength(), ms.getLength() ));
				// Recursion happens only for segments; other children are recorded but their own
				// children are not visited.
				buildMetaData(o, map );
			}
			else
			{
				map.addItem( mapObj.id(), new axMapMetaDataItem ( o, ms.getTag(), ms.getFixedLength(), ms.getLength() ));
			}
		}
	}
	/**
	 * Package-visible, so other classes in this package can read the encoded delimiters directly.
	 */
	axMapSeparators m_separators;
}
