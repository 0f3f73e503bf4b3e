/*
 * Contract for a connection that is opened from a URL and a parameter string and later closed.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;

public interface IaxDataConnector
{
  void open(String url, String parameters) throws axException;

  void close() throws axException;
}
