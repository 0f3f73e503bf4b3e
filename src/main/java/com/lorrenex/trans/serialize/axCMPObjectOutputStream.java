/*
 * Named writes drop the name and use ObjectOutputStream's unnamed binary writes, so the result is
 * a plain Java serialization stream. axCMPObjectInputStream reads it back in the same order.
 */
package com.lorrenex.trans.serialize;

import java.io.IOException;
import java.io.OutputStream;

public class axCMPObjectOutputStream extends axObjectOutputStreamBase
{
  public axCMPObjectOutputStream(OutputStream out) throws IOException
  {
	 super(out);
  }

  public void writeLong(String name, long val) throws IOException
  {
	 super.writeLong(val);
  }

  public void writeInt (String name, int val) throws IOException
  {
	 super.writeInt(val);
  }

  public void writeUTF (String name, String val) throws IOException
  {
	 super.writeUTF(val);
  }

  public void writeObject(String name, Object val) throws IOException
  {
	 super.writeObject(val);
  }

  public void writeBoolean(String name, boolean val) throws IOException
  {
	 super.writeBoolean(val);
  }
}
