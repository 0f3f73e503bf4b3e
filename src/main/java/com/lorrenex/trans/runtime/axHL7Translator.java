/*
 * Adds nothing to axTranslator and behaves exactly as its parent.
 */
package com.lorrenex.trans.runtime;

public class axHL7Translator extends axTranslator {
}
