/*
 * Defines a fixed set of named data-type constants, each an immutable id and name pair, that a
 * property table can show and convert through the axConvertableProperty methods. toString gives
 * the name, fromString maps a name back to the shared constant, and getStringArray lists every
 * name in id order for a choice list. The instances are meant to be the static constants; the
 * public no-argument constructor builds a separate object that carries Undefined's id and name.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapDataType implements axConvertableProperty, axPropertyType
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  private final int m_id;
  private final String m_name;

  public static final axMapDataType Undefined = new axMapDataType(0, "Undefined");
  public static final axMapDataType String = new axMapDataType(1, "String");
  public static final axMapDataType Integer = new axMapDataType(2, "Integer");
  public static final axMapDataType Number = new axMapDataType(3, "Number");
  public static final axMapDataType Double = new axMapDataType(4, "Double");
  public static final axMapDataType BigInteger = new axMapDataType(5, "BigInteger");
  public static final axMapDataType Blob = new axMapDataType(6, "Blob");
  public static final axMapDataType Date = new axMapDataType(7, "Date");
  public static final axMapDataType Time = new axMapDataType(8, "Time");
  public static final axMapDataType DateTime = new axMapDataType(9, "DateTime");
  public static final axMapDataType Boolean = new axMapDataType(10, "Boolean");

  //-----------------------------------
  public axMapDataType()
  //-----------------------------------
  {
    // Undefined is already set here because static fields are initialized when the class loads,
    // before outside code can call this constructor.
    m_id = Undefined.m_id;
    m_name = Undefined.m_name;
  }

  //-----------------------------------
  private axMapDataType(int id, String name)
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
    // Matching is exact and case-sensitive, and "Undefined", null and any unknown name all fall
    // through to Undefined. A name from toString therefore maps back to the same constant, so
    // "Date" gives Date.
    if ("String".equals(name))
      return String;
    if ("Integer".equals(name))
      return Integer;
    if ("Number".equals(name))
      return Number;
    if ("Double".equals(name))
      return Double;
    if ("BigInteger".equals(name))
      return BigInteger;
    if ("Blob".equals(name))
      return Blob;
    if ("Date".equals(name))
      return Date;
    if ("Time".equals(name))
      return Time;
    if ("DateTime".equals(name))
      return DateTime;
    if ("Boolean".equals(name))
      return Boolean;

    return Undefined;
  }

  //-----------------------------------
  public String[] getStringArray()
  //-----------------------------------
  {
    // The entries follow the ids 0 to 10, so each entry's index equals its constant's id.
    String[] sa = {"Undefined", "String", "Integer", "Number", "Double", "BigInteger", "Blob", "Date", "Time", "DateTime", "Boolean"};
    return (sa);
  }
}
