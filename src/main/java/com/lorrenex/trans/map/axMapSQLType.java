/*
 * A choice of SQL statement kind, Select, Insert or Update with ids 0 to 2, shown and parsed as
 * text by the property table.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapSQLType implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;

    private final int m_id;
    private final String m_name;

    public static final axMapSQLType Select = new axMapSQLType(0, "Select");
    public static final axMapSQLType Insert = new axMapSQLType(1, "Insert");
    public static final axMapSQLType Update = new axMapSQLType(2, "Update");

    /**
     * A value built with no arguments copies Select's id and name, so it prints as Select.
     */
    public axMapSQLType()
    {
        m_id = Select.m_id;
        m_name = Select.m_name;
    }
    
    private axMapSQLType(int id, String name) {
        m_id = id;
        m_name = name;
    }
    
    public String toString() {
        return m_name;
    }
    
     /**
      * Exact, case-sensitive matches pick Insert or Update. Any other text, such as "insert" or
      * null, falls back to Select.
      */
     public Object fromString(String value) {
        if ("Insert".equals(value))
            return Insert;
        else if ("Update".equals(value))
            return Update;
        else
            return Select;
     }
     
     public String [] getStringArray()
     {
         return new String[] {"Select", "Insert", "Update"};
     }
}
