/*
 * Lists four shared special-function constants, each an id with a name, and converts between those
 * names and constants for the property editor. equals is not overridden, so constants compare by
 * identity.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapSpecialFunction implements axConvertableProperty, axPropertyType {
    static final long serialVersionUID = 1193894737853902961L;

    public static final axMapSpecialFunction None = new axMapSpecialFunction(0, "None");
    public static final axMapSpecialFunction ProduceSECount = new axMapSpecialFunction(1, "ProduceSECount");
    public static final axMapSpecialFunction ProduceSegmentCount = new axMapSpecialFunction(2, "ProduceSegmentCount");
    public static final axMapSpecialFunction DataTypeConversion = new axMapSpecialFunction(3, "DataTypeConversion");

    private final int m_id;
    private final String m_name;

    /**
     * Copies None's id and name but makes a separate object, which is not == None.
     */
    public axMapSpecialFunction() {
        m_id = None.m_id;
        m_name = None.m_name;
    }

    private axMapSpecialFunction(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public String toString() {
        return m_name;
    }

    /**
     * Matching is exact and case-sensitive; null or any unknown name falls back to None.
     */
    public Object fromString(String s) {
        if ("ProduceSECount".equals(s))
            return ProduceSECount;
        else if ("ProduceSegmentCount".equals(s))
            return ProduceSegmentCount;
        else if ("DataTypeConversion".equals(s))
            return DataTypeConversion;
        return None;
    }

    public String[] getStringArray() {
        // Names are listed in id order, 0 to 3.
        return new String[]{"None", "ProduceSECount", "ProduceSegmentCount", "DataTypeConversion"};
    }
}
