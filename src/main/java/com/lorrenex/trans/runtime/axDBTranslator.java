/*
 * Declares no members and behaves exactly like its parent axTranslator.
 */
package com.lorrenex.trans.runtime;

public class axDBTranslator extends axTranslator {
}
