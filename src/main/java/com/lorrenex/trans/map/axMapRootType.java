/*
 * The Input or Output choice for a root, with ids 0 and 1, converted to and from text for the
 * property table.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapRootType implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;
    
    private int m_id;
    private String m_name;

    public static final axMapRootType Input = new axMapRootType(0, "Input");
    public static final axMapRootType Output = new axMapRootType(1, "Output");

    public axMapRootType()
    {
        m_id = Input.m_id;
        m_name = Input.m_name;
    }
    
    private axMapRootType(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public int getId() {
        return m_id;
    }

    /**
     * The setters change the instance they are called on. When that instance is the shared Input
     * or Output constant, every holder of that constant sees the change.
     */
    public void setId(int id) {
        m_id = id;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String toString() {
        return m_name;
    }
    
    /**
     * Only the exact text "Input" gives Input; any other text, even "input" or null, gives Output.
     */
    public Object fromString(String value) {
        if ("Input".equals(value))
            return Input;
        else
            return Output;
    }

    public String [] getStringArray()
    {
        return new String[] {"Input", "Output"};
    }
}
