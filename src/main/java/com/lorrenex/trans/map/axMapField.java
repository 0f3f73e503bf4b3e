/*
 * Represents a field node: an item typed as Field whose only own setting is its axMapFieldType.
 * That setting starts as Nullable, is copied by the copy constructor and is serialized as the
 * single named field FieldType.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

//-----------------------------------
public class axMapField extends axMapItem
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  private axMapFieldType m_fieldType;

  //-----------------------------------
  public axMapField()
  //-----------------------------------
  {
    m_fieldType = axMapFieldType.Nullable;
    m_type = axMapItemType.Field;
  }

  //-----------------------------------
  public axMapField(axMapField field, boolean preserveIndex, boolean rebuildMaps)
  //-----------------------------------
  {
    super(field, preserveIndex, rebuildMaps);
  
    // This is set after the superclass copy, so the copy is always typed Field.
    m_type = axMapItemType.Field;
    m_fieldType = field.m_fieldType;
  }

  //-----------------------------------
  public String[] propertyGroups()
  //-----------------------------------
  {
    // A fresh array is returned on each call, so callers may modify it.
    String[] ss =
    {
      " Common", " Processing", " Function", " Script", " Condition", " Validation"
    };
    return ss;
  }

  //-----------------------------------
  private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
  //-----------------------------------
  {
    ((axObjectOutputStreamBase)stream).writeObject("FieldType", m_fieldType);
  }

  //-----------------------------------
  private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
  //-----------------------------------
  {
    // The stream must be one of the map library's own input streams, because the cast fails on a
    // plain ObjectInputStream.
    m_fieldType = (axMapFieldType)((axObjectInputStreamBase)stream).readObject("FieldType");
  }

  //-----------------------------------
  public axMapFieldType getFieldType()
  //-----------------------------------
  {
    return m_fieldType;
  }

  //-----------------------------------
  public void setFieldType(axMapFieldType ft)
  //-----------------------------------
  {
    // There is no null check; the value is stored and serialized as given.
    m_fieldType = ft;
  }
}
