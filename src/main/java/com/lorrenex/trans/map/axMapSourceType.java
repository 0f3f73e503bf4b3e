/*
 * Offers a two-valued property choice, File or Database, as shared constants with string
 * conversion for the property editor. The no-argument constructor copies File's id and name.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapSourceType implements axConvertableProperty, axPropertyType {
    static final long serialVersionUID = 1193894737853902961L;

    public static final axMapSourceType File = new axMapSourceType(0, "File");
    public static final axMapSourceType Database = new axMapSourceType(1, "Database");

    private final int m_id;
    private final String m_name;

    public axMapSourceType() {
        m_id = File.m_id;
        m_name = File.m_name;
    }

    private axMapSourceType(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public String toString() {
        return m_name;
    }

    /**
     * Only the exact string "File" gives File; anything else, including null or "file", gives
     * Database.
     */
    public Object fromString(String s) {
        if ("File".equals(s))
            return File;
        return Database;
    }

    public String[] getStringArray() {
        return new String[]{"File", "Database"};
    }
}
