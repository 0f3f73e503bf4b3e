/*
 * Holds the list of I/O adapters, pre-filled with a reader and a writer for each of four path
 * prefixes. It is serialized as a count followed by the adapters in list order. readObject reads
 * the count and then that many adapters into a new list, so the order of writes and reads must
 * stay paired.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.util.ArrayList;

public class axMapIOFactoryOptions implements axSerializable
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  ArrayList m_arrAdapters;

  //-----------------------------------
  public axMapIOFactoryOptions()
  //-----------------------------------
  {
    // This produces eight entries, with each prefix listed as reader then writer. The class names
    // are stored as strings and are not loaded here.
    m_arrAdapters = new ArrayList();
    
    m_arrAdapters.add(new axMapIOAdapter("file://","com.lorrenex.trans.io.axFileReader",axMapIOAdapter.READER));
    m_arrAdapters.add(new axMapIOAdapter("file://","com.lorrenex.trans.io.axFileWriter",axMapIOAdapter.WRITER));
    m_arrAdapters.add(new axMapIOAdapter("ftp://","com.lorrenex.trans.io.axFtpReader",axMapIOAdapter.READER));
    m_arrAdapters.add(new axMapIOAdapter("ftp://","com.lorrenex.trans.io.axFtpWriter",axMapIOAdapter.WRITER));
    m_arrAdapters.add(new axMapIOAdapter("http://","com.lorrenex.trans.io.axHttpReader",axMapIOAdapter.READER));
    m_arrAdapters.add(new axMapIOAdapter("http://","com.lorrenex.trans.io.axHttpWriter",axMapIOAdapter.WRITER));
    m_arrAdapters.add(new axMapIOAdapter("jdbc://","com.lorrenex.trans.io.axJdbcReader",axMapIOAdapter.READER));
    m_arrAdapters.add(new axMapIOAdapter("jdbc://","com.lorrenex.trans.io.axJdbcWriter",axMapIOAdapter.WRITER));
  }
  
  //-----------------------------------
  private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
  //-----------------------------------
  {
    axObjectOutputStreamBase os = (axObjectOutputStreamBase)stream;
    
    int ic = m_arrAdapters.size();
    
    // The count goes first, unnamed, so the reader knows how many objects follow.
    os.writeInt(ic);
    
    for (int i=0; i<ic; i++)
    {
      axMapIOAdapter adp = (axMapIOAdapter)m_arrAdapters.get(i);
      os.writeObject(adp);
    }
  }

  //-----------------------------------
  private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
  //-----------------------------------
  {
    axObjectInputStreamBase is = (axObjectInputStreamBase)stream;
    // A new list is built rather than appended to, so the stream's adapters replace any existing
    // entries.
    m_arrAdapters = new ArrayList();
    
    int ic = is.readInt();
    
    for (int i=0; i<ic; i++)
    {
      // Each element must deserialize as axMapIOAdapter, or the cast throws.
      axMapIOAdapter adp = (axMapIOAdapter)is.readObject();
      
      m_arrAdapters.add(adp);
    }
  }
  
  //-----------------------------------
  public String toString()
  //-----------------------------------
  {
    return("MapIOFactoryOptions");
  }
}
