/*
 * Creates a java.io Reader or Writer from a class name through reflection, so the implementation
 * can be picked at run time.
 */
package com.lorrenex.trans.io;

import java.io.Reader;
import java.io.Writer;

public class axDataSource
{
  private axDataSource()
  {}

  /**
   * Makes an instance of the named class through its public no-argument constructor.
   */
  public static Reader createReader(String readerClass) throws ClassNotFoundException, ClassCastException, InstantiationException, IllegalAccessException
  {
    Class sourceClass = Class.forName(readerClass);
    Object source = sourceClass.newInstance();
    if(source instanceof Reader)
      return (Reader)source;
    // A class that loads and instantiates but is not a Reader is rejected here, after its
    // constructor has already run.
    throw new ClassCastException();
  }

  public static Writer createWriter(String writerClass) throws ClassNotFoundException, ClassCastException, InstantiationException, IllegalAccessException
  {
    Class destinationClass = Class.forName(writerClass);
    Object destination = destinationClass.newInstance();
    if(destination instanceof Writer)
      return (Writer)destination;
    throw new ClassCastException();
  }
}
