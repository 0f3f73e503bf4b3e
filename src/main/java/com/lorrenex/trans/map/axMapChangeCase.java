/*
 * Holds a closed set of three case-change settings as shared constants, each pairing a numeric id
 * with a display name. toString gives the name, fromString turns a name back into the matching
 * constant, and getStringArray lists the names in id order. A name taken from that list therefore
 * parses back to its own constant.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

/**
 * ChangeCase enumerator
 */

public class axMapChangeCase implements axConvertableProperty, axPropertyType
{
// ============================================================
// Members
// ============================================================
    static final long serialVersionUID = 1193894737853902961L;

    private final int m_id;
    private final String m_name;

// Elements

    public final static axMapChangeCase None = new axMapChangeCase(0, "None");
    public final static axMapChangeCase UpperCase = new axMapChangeCase(1, "UpperCase");
    public final static axMapChangeCase LowerCase = new axMapChangeCase(2, "LowerCase");

// ============================================================
// Constructor
// ============================================================

    /**
     * Default constructor
     */
    public axMapChangeCase()
    {
        // Copies None's fields into a new object, so the result matches None in id and name but is
        // a different reference from the None constant.
        m_id = None.m_id;
        m_name = None.m_name;
    }

    /**
     * Private constructor
     */
    private axMapChangeCase(int id, String name)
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
        // Matching is exact and case-sensitive; null, "uppercase" or any unknown text falls
        // through to None.
        if ("UpperCase".equals(strProperty)) return UpperCase;
        if ("LowerCase".equals(strProperty)) return LowerCase;

        return None; // Return default value
    }

    /**
     * Implementation of string enumeration
     */
    public String[] getStringArray()
    {
        return new String[]{"None", "UpperCase", "LowerCase"};
    }

} // End of axMapChangeCase
