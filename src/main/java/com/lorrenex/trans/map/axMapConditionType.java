/*
 * Holds a closed set of five condition kinds as shared constants with ids 0 to 4 and display
 * names. The names from getStringArray, the text from toString and the strings fromString accepts
 * are the same five. So a name taken from the list or from toString parses back to the same
 * constant, while any other text maps to None.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

/**
 * Condition enumerator
 */

public class axMapConditionType implements axConvertableProperty, axPropertyType
{
// ============================================================
// Members
// ============================================================
    static final long serialVersionUID = 1193894737853902961L;

    private final int m_id;
    private final String m_name;

// Elements

    public final static axMapConditionType None = new axMapConditionType(0, "None");
    public final static axMapConditionType EqualTo = new axMapConditionType(1, "EqualTo");
    public final static axMapConditionType FirstNestedItemEqualsTo = new axMapConditionType(2, "FirstNestedItemEqualsTo");
    public final static axMapConditionType SecondNestedItemEqualsTo = new axMapConditionType(3, "SecondNestedItemEqualsTo");
    public final static axMapConditionType ThirdNestedItemEqualsTo = new axMapConditionType(4, "ThirdNestedItemEqualsTo");

// ============================================================
// Constructor
// ============================================================

    /**
     * Default constructor
     */
    public axMapConditionType()
    {
        // Builds a new object carrying None's id and name instead of handing back the None
        // constant, so a reference check against None is false for it.
        m_id = None.m_id;
        m_name = None.m_name;
    }

    /**
     * Private constructor
     */
    private axMapConditionType(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

// ============================================================
// Methods
// ============================================================

    /**
     * To string method implementation
     */
    public String toString()
    {
        return m_name;
    }

    /**
     * Parsing method from string to object
     */
    public Object fromString(String strProperty)
    {
        // "None" has no test of its own: it, null, and any text differing even in case, such as
        // "equalto", all reach the default below.
        if ("EqualTo".equals(strProperty)) return EqualTo;
        if ("FirstNestedItemEqualsTo".equals(strProperty)) return FirstNestedItemEqualsTo;
        if ("SecondNestedItemEqualsTo".equals(strProperty)) return SecondNestedItemEqualsTo;
        if ("ThirdNestedItemEqualsTo".equals(strProperty)) return ThirdNestedItemEqualsTo;

        return None; // Return default value
    }

    /**
     * Implementation of string enumeration
     */
    public String[] getStringArray()
    {
        return new String[]{"None", "EqualTo", "FirstNestedItemEqualsTo", "SecondNestedItemEqualsTo", "ThirdNestedItemEqualsTo"};
    }

} // End of axMapConditionType
