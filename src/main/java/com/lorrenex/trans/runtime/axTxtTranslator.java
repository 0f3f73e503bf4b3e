/*
 * Subclass of axTranslator that only calls the base constructor.
 */
package com.lorrenex.trans.runtime;

public class axTxtTranslator extends axTranslator
{
   public axTxtTranslator()
   {
		super();
   }
}
