/*
 * Reader that serves characters from an in-memory array, taken from axInputParameters when open is
 * called, tracking its position in m_pointer. getList returns the path unchanged as its only
 * element.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.transaction.axInputParameters;

import java.util.ArrayList;

public class axCustomInputBuffer extends axReader
{
  char[] m_buffer = null;
  int m_pointer = 0;

  public axCustomInputBuffer() throws axException
  {}

  public void open(String url, axInputParameters inputParams) throws axException
  {
    m_buffer = inputParams.getInputBuffer();
    m_pointer = 0;
  }

  public static ArrayList getList(String path)
  {
    ArrayList list = new ArrayList();
    list.add(path);
    return list;
  }

  public void close() throws axException
  {
  }

  public int read(char[] cbuf) throws axException
  {
    if(m_buffer == null) return -1;

    // Slots beyond the copied characters are left as zero. With a 5-char buffer and a 4-slot cbuf,
    // reads return 4, then 1 with slots 1 to 3 zeroed, then -1.
    for(int i = 0; i < cbuf.length; i++)
      cbuf[i] = 0;
    int count = 0;
    for(int i = 0; i < cbuf.length; i++)
    {
      if(m_pointer < m_buffer.length)
      {
        cbuf[i] = m_buffer[m_pointer++];
        count++;
      }
    }
    if(count > 0)
      return count;
    else
      return -1;
  }
}
