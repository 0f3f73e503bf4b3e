/*
 * ObjectInputStream that adds named read methods. Here they read nothing and return 0, false or
 * null, and subclasses override them.
 */
package com.lorrenex.trans.serialize;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class axObjectInputStreamBase extends ObjectInputStream
{
	/**
	 * The super constructor reads and checks the stream header from in. It blocks until those
	 * bytes arrive.
	 */
	public axObjectInputStreamBase(InputStream in) throws IOException
   {
		super(in);
   }

   public long readLong(String name) throws IOException
   {
		return 0;
   }

	public int readInt(String name) throws IOException
   {
		return 0;
   }

	public String readUTF(String name) throws IOException
   {
		return null;
   }

	public Object readObject(String name) throws IOException, ClassNotFoundException
   {
		return null;
   }

	public boolean readBoolean(String name) throws IOException
	{
		return false;
	}
}
