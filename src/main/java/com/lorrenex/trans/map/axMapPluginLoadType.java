/*
 * A two-value choice of when plugins load, Startup (id 0) or Execution (id 1), shown and parsed as
 * text by the property table. An instance can also be rebuilt from a stored id.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapPluginLoadType implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;
    
    private final int m_id;
    private final String m_name;

    public static final axMapPluginLoadType Startup = new axMapPluginLoadType(0, "Startup");
    public static final axMapPluginLoadType Execution = new axMapPluginLoadType(1, "Execution");

    public axMapPluginLoadType()
    {
        m_id = Startup.m_id;
        m_name = Startup.m_name;
    }
    
    /**
     * Any id other than 0 becomes Execution, so 1, 5 and -1 all give Execution. Only 0 gives
     * Startup.
     */
    public axMapPluginLoadType(int id) {
        if (Startup.m_id == id)
        {
            m_id = Startup.m_id;
            m_name = Startup.m_name;
        }
        else
        {
            m_id = Execution.m_id;
            m_name = Execution.m_name;
        }
    }
    
    private axMapPluginLoadType(int id, String name) {
        m_id = id;
        m_name = name;
    }
    
    public int getId() { return m_id; }
    
    public String toString() {
        return m_name;
    }
    
     /**
      * Only the exact text "Startup" gives Startup. Anything else, including null or "startup",
      * gives Execution.
      */
     public Object fromString(String value) {
        if ("Startup".equals(value))
            return Startup;
        else
            return Execution;
     }
     
     public String [] getStringArray()
     {
         return new String[] {"Startup", "Execution"};
     }

 }
