/*
 * Sends written characters as the body of an HTTP POST. open sets up the connection and its output
 * stream, and write adds to the body. close ends the body and reads the response code, so a server
 * error only surfaces at close.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.transaction.axInputParameters;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class axHttpWriter extends axWriter
{
  OutputStreamWriter m_outputStream;
  HttpURLConnection m_connection;

  public axHttpWriter(String address, axInputParameters parameters) throws axException
  {
    open(address, parameters);
  }

  public void open(String address, axInputParameters parameters) throws axException
  {
    try
    {
      URL url = new URL("http://" + address);
      HttpURLConnection urlc = m_connection = (HttpURLConnection) url.openConnection();
      // setDoOutput must come before getOutputStream, which refuses a connection not set for
      // output.
      urlc.setDoOutput(true);
      urlc.setRequestMethod("POST");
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
      // The body must be complete before the response code is read, so the stream is closed first.
      m_outputStream.close();
      // The request is sent when its response is asked for; an error reply fails the write.
      if(m_connection.getResponseCode() >= 400)
        throw axExceptionCtor.create(axExceptionCtor.WRITE_FAILED);
    }
    catch(IOException ex)
    {
      // This also wraps an IOException from getResponseCode. The WRITE_FAILED axException is not
      // an IOException, so it passes this catch unchanged.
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
