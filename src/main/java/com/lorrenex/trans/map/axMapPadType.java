/*
 * A two-value property choice, Right (id 0) or Left (id 1), that a property table shows as text
 * and turns back into one of the shared constants. Equality and hashing use only the id, so an
 * instance built with no arguments, which copies Right, equals Right.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapPadType implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;

    private final int m_id;
    private final String m_name;

    public static final axMapPadType Right = new axMapPadType(0, "Right");
    public static final axMapPadType Left = new axMapPadType(1, "Left");

    public axMapPadType()
    {
        m_id = Right.m_id;
        m_name = Right.m_name;
    }
    
    private axMapPadType(int id, String name) {
        m_id = id;
        m_name = name;
    }
    
    public boolean equals(Object object) {
        if (!(object instanceof axMapPadType))
            return false;
        else {
            axMapPadType wt = (axMapPadType) object;
            return (m_id == wt.m_id);
        }
    }
    
    public int hashCode() {
        return m_id;
    }
    
    public String toString() {
        return m_name;
    }
    
     /**
      * Any text other than exactly "Left" maps to Right, including null and "left".
      */
     public Object fromString(String value) {
        if ("Left".equals(value))
            return Left;
        else
            return Right;
     }
     
     public String [] getStringArray()
     {
         return new String[] {"Right", "Left"};
     }

 }
