/*
 * Keeps a chosen transact function name with a version number, serialized under the same
 * FunctionVersion and FunctionName keys as the exec variant. Choices for the property table come
 * from the map in a static field set by setMap. fromString wraps any picked text in a new instance
 * as is.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;
import com.lorrenex.trans.openapi.axPluginManager;
import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;

/**
 * Property naming a transact plugin function. "None" means no function.
 */
public class axMapPluginTransactMethod implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;

    /**
     * Static, so one setMap call serves every instance; the field is null before that call.
     */
    private static axMap m_map;
    
    private int m_optionsVersion = 100;
    
    private String m_name;
    
    static final String NONE = "None";
    
    public axMapPluginTransactMethod()
    {
        m_name = NONE;
    }
    
    private axMapPluginTransactMethod(String name)
    {
        m_name = name;
    }
    
    private void writeObject(java.io.ObjectOutputStream stream) throws IOException
    {
        axObjectOutputStreamBase out = (axObjectOutputStreamBase)stream;
        
        out.writeInt("FunctionVersion", m_optionsVersion);
        out.writeUTF("FunctionName", m_name);
    }

    /**
     * Reads the fields in the order writeObject wrote them. A stream that is not an
     * axObjectInputStreamBase fails the cast with ClassCastException.
     */
    private void readObject(java.io.ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        axObjectInputStreamBase in = (axObjectInputStreamBase)stream;

        m_optionsVersion = in.readInt("FunctionVersion");
        m_name = in.readUTF("FunctionName");
    }
    
    public String toString() {
        return m_name;
    }
    
    /**
     * The check ignores case, so "none" or "NONE" gives null, while any other name is returned as
     * stored.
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
         return new axMapPluginTransactMethod(value);
     }
     
     public String [] getStringArray()
     {
        String [] strNames;

        try {
             // Asks for transact plugins. Any failure, such as setMap not yet called, silently
             // falls back to just None.
             strNames = m_map.getPluginArray(axPluginManager.TRANSACT_PLUGIN);
        }
        catch(Exception e)
        {
             strNames = new String[] {NONE};
        }
 
         return strNames;
     }
 }
