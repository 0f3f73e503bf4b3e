/*
 * Appends strings in the order given; toString returns everything added so far.
 */
package com.lorrenex.trans.runtime;

public class axTransportBuffer
{
	private StringBuffer m_buff;

   public axTransportBuffer()
   {
		super();
		m_buff = new StringBuffer();
   }

   public void add(String s)
   {
		m_buff.append(s);
   }

   public String toString()
   {
		return m_buff.toString();
   }
}
