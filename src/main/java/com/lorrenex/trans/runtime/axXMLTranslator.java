/*
 * Subclass of axTranslator that only calls the base constructor.
 */
package com.lorrenex.trans.runtime;

public class axXMLTranslator extends axTranslator
{
   public axXMLTranslator()
   {
		super();
   }
}
