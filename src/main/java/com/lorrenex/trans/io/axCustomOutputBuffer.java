/*
 * Writer that appends each written character array to the output data held by the
 * axInputParameters given to open. Close and record writes do nothing.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.transaction.axInputParameters;

import java.util.HashMap;

public class axCustomOutputBuffer extends axWriter
{
  axInputParameters m_inputParams = null;

  public axCustomOutputBuffer() throws axException
  {
  }

  public void open(String url, axInputParameters inputParams) throws axException
  {
    m_inputParams = inputParams;
  }

  public void close() throws axException
  {
  }

  public void write(char[] data) throws axException
  {
    // open must run before this, or m_inputParams is still null here.
    m_inputParams.appendOutputData(data);
  }

  public void write(String table, HashMap record, boolean usePreparedStatement) throws axException
  {
  }
}
