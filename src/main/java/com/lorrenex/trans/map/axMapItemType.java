/*
 * Defines the node-kind constants that map objects carry in m_type, each an immutable id and name
 * pair; constructors such as those of axMapDatabase, axMapElement and axMapField assign them. Like
 * the other property types, it converts to and from names for a property table and lists all names
 * in id order. Without an equals override, two of these objects compare equal only if they are the
 * same instance.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

//-----------------------------------
public class axMapItemType implements axConvertableProperty, axPropertyType
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  private final int m_id;
  private final String m_name;
  
  public static final axMapItemType Undefined = new axMapItemType(0, "Undefined");
  public static final axMapItemType Transaction = new axMapItemType(1, "Transaction");
  public static final axMapItemType Message = new axMapItemType(2, "Message");
  public static final axMapItemType Segment = new axMapItemType(3, "Segment");
  public static final axMapItemType Element = new axMapItemType(4, "Element");
  public static final axMapItemType SubElement = new axMapItemType(5, "SubElement");
  public static final axMapItemType Database = new axMapItemType(6, "Database");
  public static final axMapItemType Table = new axMapItemType(7, "Table");
  public static final axMapItemType Field = new axMapItemType(8, "Field");

  //-----------------------------------
  public axMapItemType() 
  //-----------------------------------
  {
    // Undefined is initialized when the class loads, before this constructor can be called, so the
    // new object always has id 0 and the name "Undefined".
    m_id = Undefined.m_id;
    m_name = Undefined.m_name;
  }
  
  //-----------------------------------
  private axMapItemType(int id, String name)
  //-----------------------------------
  {
    m_id = id;
    m_name = name;
  }

  //-----------------------------------
  public String toString()
  //-----------------------------------
  {
    return m_name;
  }
  
  //-----------------------------------
  public Object fromString(String name)
  //-----------------------------------
  {
    // Matching is exact and case-sensitive, and null, "Undefined" and unknown names all give
    // Undefined. A name from toString therefore maps back to its constant.
    if ("Transaction".equals(name))
      return Transaction;
    if ("Message".equals(name))
      return Message;
    if ("Segment".equals(name))
      return Segment;
    if ("Element".equals(name))
      return Element;
    if ("SubElement".equals(name))
      return SubElement;
    if ("Database".equals(name))
      return Database;
    if ("Table".equals(name))
      return Table;
    if ("Field".equals(name))
      return Field;
      
    return Undefined;
  }
  
  //-----------------------------------
  public String[] getStringArray()
  //-----------------------------------
  {
    // There are nine entries, in id order from 0 to 8.
    String[] sa = {"Undefined", "Transaction", "Message", "Segment", "Element", "SubElement", "Database", "Table", "Field"};
    return(sa);
  }
}
