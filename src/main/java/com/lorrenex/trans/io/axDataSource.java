package com.lorrenex.trans.io;

import java.io.Reader;
import java.io.Writer;

public class axDataSource
{
  /**
   * Holds static helpers only and cannot be instantiated.
   */
  private axDataSource()
  {}

  public static Reader createReader(String readerClass) throws ClassNotFoundException, ClassCastException
  {
    Class sourceClass = Class.forName(readerClass);
    if(((Object)sourceClass) instanceof Reader)
      return (Reader)(Object)sourceClass;
    throw new ClassCastException();
  }

  public static Writer createWriter(String writerClass) throws ClassNotFoundException, ClassCastException
  {
    Class destinationClass = Class.forName(writerClass);
    if(((Object)destinationClass) instanceof Writer)
      return (Writer)(Object)destinationClass;
    throw new ClassCastException();
  }
}
