/*
 * Unchecked exception carrying no message or cause.
 */
package com.lorrenex.trans.exception;

public class axRunException extends RuntimeException
{
  public axRunException()
  {
  }
}
