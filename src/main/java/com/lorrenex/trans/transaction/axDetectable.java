/*
 * Declares a parser that checks a text buffer, says whether it recognized a format, and then
 * reports one of these integer type codes, where NONE (-1) means no format.
 */
package com.lorrenex.trans.transaction;

/**
 * Interface for detectable parsers on input type.
 */
public interface axDetectable 
{
    public static final int NONE = -1;
    public static final int DELIMITEDTEXT = 0;
    public static final int FIXEDTEXT = 1;
    public static final int X12 = 2;
    public static final int EDIFACT = 3;
    public static final int HL7 = 4;
    public static final int XML = 5;
    public boolean detect(String buffer);
    public int getDetectedType();
}
