/*
 * Holds the name of a bool plugin function, with "None" meaning no function. The list of choices
 * comes from a map that the static setMap stores and that every instance shares. fromString wraps
 * any chosen text in a new instance without checking it against that list.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;
import com.lorrenex.trans.openapi.axPluginManager;

import java.io.IOException;

public class axMapPluginBoolMethod implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;
    private int m_optionsVersion = 100;
    
    /**
     * This field is shared by all instances and stays null until setMap is called.
     */
    private static axMap m_map;
    
    private String m_name;
    
    static final String NONE = "None";
    
    public axMapPluginBoolMethod()
    {
        m_name = NONE;
    }
    
    private axMapPluginBoolMethod(String name)
    {
        m_name = name;
    }

    /**
     * Writes the version and then the name straight to the stream, so readObject must read them
     * back in that same order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException
    {
        out.writeInt(m_optionsVersion);
        out.writeUTF(m_name);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        m_optionsVersion = in.readInt();
        m_name = in.readUTF();
    }
    
    public String toString() {
        return m_name;
    }
    
    /**
     * Returns null when the name is None in any letter case, such as "none"; otherwise it returns
     * the name unchanged.
     */
    public String toCallString() {
        if (NONE.compareToIgnoreCase(m_name) == 0)
            return null;
        
        return m_name;
     }

    static void setMap(axMap map)
    {
        m_map = map;
    }
    
     public Object fromString(String value) {
         return new axMapPluginBoolMethod(value);
     }
     
     public String [] getStringArray()
     {
        String [] strNames;
        
        try {
             // Asks for bool plugins. Any exception, including an unset map, yields only
             // None.
             strNames = m_map.getPluginArray(axPluginManager.BOOL_PLUGIN);
        }
        catch(Exception e)
        {
            strNames = new String[] {NONE};
        }
         
         return strNames;
     }

 }
