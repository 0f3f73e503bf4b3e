/*
 * Uploads characters to a file over FTP through the JDK URL handler, opening the output stream in
 * the constructor. Record writes are ignored.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.transaction.axInputParameters;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class axFtpWriter extends axWriter
{
  OutputStreamWriter m_outputStream;

  public axFtpWriter(String address, axInputParameters parameters) throws axException
  {
    open(address, parameters);
  }

  public void open(String address, axInputParameters parameters) throws axException
  {
    try
    {
      URL url = new URL("ftp://" + address);
      URLConnection urlc = url.openConnection();
      m_outputStream = new OutputStreamWriter(urlc.getOutputStream());
    }
    catch(Exception ex)
    {
      throw new axException(ex);
    }
  }

  public void close() throws axException
  {
    try
    {
      // Closing the stream ends the upload; any IOException it raises is rethrown as an
      // axException.
      m_outputStream.close();
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }

  public void write(char[] data) throws axException
  {
    try
    {
      m_outputStream.write(data);
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }

  public void write(String table, HashMap record, boolean usePreparedStatement) throws axException
  {
    // Do nothing.
  }
}
