/*
 * Records one I/O adapter entry: a path prefix, a class name given as a string, and whether it
 * reads or writes. These are serialized as three named fields.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

public class axMapIOAdapter implements axSerializable
//====================================
{
  static final long serialVersionUID = 1193894737853902961L;

  /**
   * These are the values for m_adapterType: 0 for a reader and 1 for a writer.
   */
  static int READER = 0;
  static int WRITER = 1;

  String m_pathType;
  String m_classPath;
  int m_adapterType;

  //-------------------------------------------
  public axMapIOAdapter(String pathType,String classPath,int adapterType)
  //-------------------------------------------
  {
    // No validation is done, and any int is accepted as the adapter type.
    m_pathType = pathType;
    m_classPath = classPath;
    m_adapterType = adapterType;
  }

  //-----------------------------------
  private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
  //-----------------------------------
  {
    // This requires the map library's own output stream, because the cast fails on a plain
    // ObjectOutputStream.
    axObjectOutputStreamBase os = (axObjectOutputStreamBase)stream;
    os.writeUTF("PathType",m_pathType);
    os.writeUTF("ClassPath",m_classPath);
    os.writeInt("AdapterType",m_adapterType);
  }

  //-----------------------------------
  private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
  //-----------------------------------
  {
    // The fields are read in the same order that writeObject writes them.
    axObjectInputStreamBase is = (axObjectInputStreamBase)stream;
    m_pathType = is.readUTF("PathType");
    m_classPath = is.readUTF("ClassPath");
    m_adapterType = is.readInt("AdapterType");
  }
}
