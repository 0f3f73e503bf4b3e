/*
 * Reads characters from a file fetched over FTP through the JDK URL handler, with the connection
 * made in the constructor. getList returns the path unchanged as its only element, because no
 * wildcard listing is done.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.transaction.axInputParameters;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class axFtpReader extends axReader
{
  InputStreamReader m_inputStream;

  public axFtpReader(String address, axInputParameters parameters) throws axException
  {
    open(address, parameters);
  }

  public void open(String address, axInputParameters parameters) throws axException
  {
    try
    {
      URL url = new URL("ftp://" + address);
      URLConnection urlc = url.openConnection();
      // Bytes are decoded with the platform default charset.
      m_inputStream = new InputStreamReader(urlc.getInputStream());
    }
    catch(Exception ex)
    {
      throw new axException(ex);
    }
  }

  /** Does not support wildcard for ftp files
   *
   * @param path String
   * @return ArrayList
   */
  public static ArrayList getList(String path)
  {
    ArrayList list = new ArrayList();
    list.add(path);
    return list;
  }

  public void close() throws axException
  {
    try
    {
      m_inputStream.close();
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }

  public int read(char[] cbuf) throws axException
  {
    try
    {
      // This may fill fewer than cbuf.length chars; -1 means the stream has ended.
      return m_inputStream.read(cbuf, 0, cbuf.length);
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }
}
