/*
 * Checked exception whose message constructors are package-private, so code outside this package
 * builds it from a cause or through axExceptionCtor.
 */
package com.lorrenex.trans.exception;

public class axException extends Exception
{
  private axException()
  {}

  axException(String message)
  {
    super(message);
  }

  axException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public axException(Throwable throwable)
  {
    super(throwable);
  }
}
