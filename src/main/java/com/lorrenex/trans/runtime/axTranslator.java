/*
 * Base class that declares only a no-argument constructor, with no state.
 */
package com.lorrenex.trans.runtime;

public class axTranslator
{
  public axTranslator()
  {
  }
}
