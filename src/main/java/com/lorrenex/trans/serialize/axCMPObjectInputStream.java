/*
 * Named reads drop the name and call ObjectInputStream's unnamed reads of the binary serialization
 * format. Values must therefore be read back in the same order and with the same types as they
 * were written.
 */
package com.lorrenex.trans.serialize;

import java.io.IOException;
import java.io.InputStream;

public class axCMPObjectInputStream extends axObjectInputStreamBase
{
  public axCMPObjectInputStream(InputStream in) throws IOException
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
  /**
   * ClassNotFoundException comes from ObjectInputStream when the serialized class cannot be
   * loaded.
   */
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
