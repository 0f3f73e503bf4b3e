/*
 * Writes a map as tagged text to a DataOutputStream instead of the Java serialization format. The
 * no-argument super constructor runs, so writeObject goes to writeObjectOverride. There, axMap,
 * axMapObject and axMapPluginOptions are wrapped in their own tags and write their fields back
 * through the named write methods. Any other value becomes text inside the tag last set by
 * writeObject(name, val). The stream header, class descriptors and default field writing produce
 * no output.
 */
package com.lorrenex.trans.serialize;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapPluginOptions;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

public class axXMLObjectOutputStream extends axObjectOutputStreamBase
{
	/**
	 * Tag name for the next plain value in writeObjectOverride. It is kept until the next
	 * writeObject(name, val), so nested named writes replace it.
	 */
	private String m_tag = "";
	private DataOutputStream realOutput;



   /**
    * There is no super(out) call, so override mode is on and every byte reaches out only through
    * realOutput.
    */
   public axXMLObjectOutputStream(OutputStream out) throws IOException
	{
		realOutput = new DataOutputStream(out);
	}

	protected void writeStreamHeader() throws IOException
	{
		// Do nothing
	}

	protected void writeClassDescriptor(ObjectStreamClass desc) throws IOException
	{
	}

	protected void annotateClass(Class cl) throws IOException
	{
   }

	protected void annotateProxyClass(Class cl) throws IOException
	{
	}

	public void writeUnshared(Object obj) throws IOException
	{
   }

	protected void writeObjectOverride(Object obj) throws IOException
	{
		flush();
		if(obj instanceof axMapObject)
		{
			// getBytes uses the platform default charset, named in the declaration.
			realOutput.write("\r\n<MapObject>\r\n".getBytes());
			((axMapObject) obj).write(this);
			realOutput.write("</MapObject>\r\n".getBytes());
		}
		else if(obj instanceof axMapPluginOptions)
		{
			realOutput.write("\r\n<MapPluginOptions>\r\n".getBytes());
			((axMapPluginOptions) obj).write(this);
			realOutput.write("</MapPluginOptions>\r\n".getBytes());
		}
		else if(obj instanceof axMap)
		{
			// The text is in the platform charset, which the declaration names.
			realOutput.write(("<?xml version=\"1.0\" encoding=\"" + java.nio.charset.Charset.defaultCharset().name() + "\"?>\r\n<Map>\r\n").getBytes());
			((axMap) obj).write(this);
			realOutput.write("</Map>\r\n".getBytes());
		}
		else
		{
			// Other objects are written via toString, with markup characters escaped, inside the
			// last tag set by writeObject(name, val); obj must not be null.
			StringBuffer sb = new StringBuffer("<" + m_tag + ">");
			sb.append(obj.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			sb.append("</" + m_tag + ">\r\n");
			realOutput.write(sb.toString().getBytes());
		}
   }

	public void defaultWriteObject() throws IOException
	{
	}

 	public void writeLong(String name, long val) throws IOException
   {
      // Numbers are written as decimal text: writeLong("n", 42) gives <n>42</n> followed by CRLF.
      // The name is used as the tag as given.
      StringBuffer sb = new StringBuffer( "<"+name+">" );
      sb.append(String.valueOf(val));
      sb.append( "</"+name+">\r\n" );
	   realOutput.write( sb.toString().getBytes() );
   }

   public void writeInt(String name, int val) throws IOException
   {
      StringBuffer sb = new StringBuffer( "<"+name+">" );
      sb.append( String.valueOf(val) );
      sb.append( "</"+name+">\r\n" );
	   realOutput.write( sb.toString().getBytes() );
   }

   public void writeUTF(String name, String val) throws IOException
   {
		StringBuffer sb = new StringBuffer("<" + name + ">");
		// A CDATA section carries the text, so its markup characters are not escaped. A null val
		// is appended as the text null.
		sb.append("<![CDATA[");
		sb.append(val);
		sb.append("]]>");
		sb.append("</" + name + ">\r\n");
      realOutput.write( sb.toString().getBytes() );
	}

   public void writeObject(String name, Object val) throws IOException
   {
		// The tag is set before the super call because writeObjectOverride reads m_tag for values
		// that are not map types.
		m_tag = name;
      super.writeObject(val);
   }

   public void writeBoolean(String name, boolean val) throws IOException
   {
      StringBuffer sb = new StringBuffer( "<"+name+">" );
      sb.append( String.valueOf(val) );
      sb.append( "</"+name+">\r\n");
      realOutput.write( sb.toString().getBytes() );
   }

	public void flush() throws IOException
	{
		realOutput.flush();
   }

	public void close() throws IOException
	{
		realOutput.close();
   }
}
