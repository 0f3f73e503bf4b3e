/*
 * Keeps string key and value pairs in a HashMap, which is serialized as one object through the
 * stream's writeObject.
 */
package com.lorrenex.trans.map;

import java.util.HashMap;

//====================================
public class axMapInputParameters implements axSerializable
//====================================
{
  static final long serialVersionUID = 1193894737853902961L;

  HashMap m_properties;

  //-----------------------------------
  public axMapInputParameters()
  //-----------------------------------
  {
    m_properties = new HashMap();
  }

  //-----------------------------------
  private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
  //-----------------------------------
  {
    stream.writeObject(m_properties);
  }

  //-----------------------------------
  private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
  //-----------------------------------
  {
    m_properties = (HashMap)stream.readObject();

    // A null read back becomes an empty map, so add and entrySet never see null.
    if (m_properties == null)
      m_properties = new HashMap();
  }

  //-----------------------------------
  public void add(String key, String value)
  //-----------------------------------
  {
    // A repeated key replaces the earlier value, as HashMap.put does.
    m_properties.put(key, value);
  }

  //-----------------------------------
  public java.util.Set entrySet()
  //-----------------------------------
  {
    // This returns the map's live entry view, not a copy, so changes made through it affect this
    // object.
    return m_properties.entrySet();
  }
}
