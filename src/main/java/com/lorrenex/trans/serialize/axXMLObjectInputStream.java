/*
 * Named reads drop the name and call ObjectInputStream's unnamed binary reads, as
 * axCMPObjectInputStream does. Values come back only in the order they were written.
 */
package com.lorrenex.trans.serialize;

import java.io.IOException;
import java.io.InputStream;

public class axXMLObjectInputStream extends axObjectInputStreamBase
{
  public axXMLObjectInputStream(InputStream in) throws IOException
  {
	 super(in);
  }

  public long readLong(String name) throws IOException
  {
	 return super.readLong();
  }

  public int readInt(String name) throws IOException
  {
	 return super.readInt();
  }

  public String readUTF(String name) throws IOException
  {
	 return super.readUTF();
  }
  public Object readObject(String name) throws IOException,
                                             java.lang.ClassNotFoundException
  {
	 return super.readObject();
  }

  public boolean readBoolean(String name) throws IOException
  {
	 return super.readBoolean();
  }

}
