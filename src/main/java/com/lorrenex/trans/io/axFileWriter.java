/*
 * Writes characters to a local file through a FileWriter, appending or truncating as the
 * parameters' special instruction says. Record writes are ignored.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMapSpecialInstruction;
import com.lorrenex.trans.transaction.axInputParameters;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public class axFileWriter extends axWriter
{
  FileWriter m_outputWriter;

  public axFileWriter(String fileName, axInputParameters parameters) throws axException
  {
    open(fileName, parameters);
  }

  public void open(String filename, axInputParameters parameters) throws axException
  {
    try
    {
      axMapSpecialInstruction si = parameters.getSpecialInstruction();
      // When isAppendToFile is false, an existing file is emptied on open. Any failure here,
      // including missing parameters, is rethrown as an axException wrapping the cause.
      m_outputWriter = new FileWriter(filename, si.isAppendToFile());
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
      m_outputWriter.close();
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }

  /**
   * Characters are encoded with the platform default charset that FileWriter uses.
   */
  public void write(char[] data) throws axException
  {
    try
    {
      m_outputWriter.write(data);
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }

  public void write(String table, HashMap record, boolean usePreparedStatement) throws axException
  {
    // do nothing.
  }
}
