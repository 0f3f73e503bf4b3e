/*
 * ObjectOutputStream that adds named write methods, which here write nothing, so subclasses choose
 * the output format.
 */
package com.lorrenex.trans.serialize;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class axObjectOutputStreamBase extends ObjectOutputStream
{
	/**
	 * Uses ObjectOutputStream's protected constructor, which makes writeObject call
	 * writeObjectOverride.
	 */
	public axObjectOutputStreamBase() throws IOException
   {
   }
	/**
	 * This constructor writes the stream header to out at once.
	 */
	public axObjectOutputStreamBase(OutputStream out) throws IOException
   {
		super(out);
   }

   public void writeLong(String name, long val) throws IOException
   {
   }

	public void writeInt(String name, int val) throws IOException
   {
   }

   public void writeUTF(String name, String val) throws IOException
   {
   }

	public void writeObject(String name, Object val) throws IOException
   {
   }

	public void writeBoolean(String name, boolean val) throws IOException
	{
	}
}
