/*
 * Defines the four field constraint kinds as immutable id and name constants for a property table,
 * with name conversion in both directions. Unlike identity comparison, equals and hashCode use
 * only the id, so the object from the no-argument constructor equals Nullable.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapFieldType implements axConvertableProperty, axPropertyType
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  private final int m_id;
  private final String m_name;

  public static final axMapFieldType Nullable = new axMapFieldType(0, "Nullable");
  public static final axMapFieldType PrimaryKey = new axMapFieldType(1, "PrimaryKey");
  public static final axMapFieldType ForeignKey = new axMapFieldType(2, "ForeignKey");
  public static final axMapFieldType NotNull = new axMapFieldType(3, "NotNull");

  //-----------------------------------
  public axMapFieldType()
  //-----------------------------------
  {
    // This copies Nullable's id and name. Nullable is initialized when the class loads, before
    // this constructor can be called.
    m_id = Nullable.m_id;
    m_name = Nullable.m_name;
  }

  //-----------------------------------
  private axMapFieldType(int id, String name)
  //-----------------------------------
  {
    m_id = id;
    m_name = name;
  }

  //-----------------------------------
  public boolean equals(Object obj)
  //-----------------------------------
  {
    // This also returns false for null, since instanceof is false for null.
    if (!(obj instanceof axMapFieldType))
      return false;

    axMapFieldType dt = (axMapFieldType)obj;

    if (dt.m_id == m_id)
      return true;

    return false;
  }

  //-----------------------------------
  public int hashCode()
  //-----------------------------------
  {
    // The id serves as the hash, which stays consistent with equals comparing ids.
    return m_id;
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
    // Unknown names, null and "Nullable" itself all fall through to Nullable.
    if ("PrimaryKey".equals(name))
      return PrimaryKey;
    if ("ForeignKey".equals(name))
      return ForeignKey;
    if ("NotNull".equals(name))
      return NotNull;

    return Nullable;
  }

  //-----------------------------------
  public String[] getStringArray()
  //-----------------------------------
  {
    // The names follow the ids 0 to 3, so each index equals its constant's id.
    String[] sa = {"Nullable", "PrimaryKey", "ForeignKey", "NotNull"};
    return (sa);
  }
}
