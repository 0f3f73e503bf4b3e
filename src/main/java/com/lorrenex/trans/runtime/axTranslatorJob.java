/*
 * Holds one class-wide logger under the class's full name, and nothing else.
 */
package com.lorrenex.trans.runtime;

import java.util.logging.Logger;

public class axTranslatorJob
{
  private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.runtime.axTranslatorJob");

  public axTranslatorJob()
  {
  }
}
