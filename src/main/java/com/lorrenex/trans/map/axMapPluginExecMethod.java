/*
 * Keeps the name of an exec plugin function, saved and loaded under the FunctionVersion and
 * FunctionName keys of the project's named-field streams. The drop-down choices come from a map
 * that setMap stores in a static field shared by all instances. fromString wraps whatever text is
 * picked in a new instance without checking it against that list.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;
import com.lorrenex.trans.openapi.axPluginManager;
import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Property naming an exec plugin function. "None" means no function.
 */
public class axMapPluginExecMethod implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;
    
    /**
     * Used only to note a failed plugin lookup in getStringArray.
     */
    private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.map.axMapPluginExecMethod");
    private int m_optionsVersion = 100;
    
    private static axMap m_map;
    
    private String m_name;

    static final String NONE = "None";
    
    public axMapPluginExecMethod()
    {
        m_name = NONE;
    }
    
    private axMapPluginExecMethod(String name)
    {
        m_name = name;
    }
    
    private void writeObject(java.io.ObjectOutputStream stream) throws IOException
    {
        // The stream must be an axObjectOutputStreamBase for this cast to succeed. The keys
        // written here must match the ones readObject reads.
        axObjectOutputStreamBase out = (axObjectOutputStreamBase)stream;
        
        out.writeInt("FunctionVersion", m_optionsVersion);
        out.writeUTF("FunctionName", m_name);
    }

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
     * Turns the stored name into what a caller invokes: null for None in any letter case,
     * otherwise the name itself. For example, "NONE" gives null and "run" gives "run".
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
         return new axMapPluginExecMethod(value);
     }
     
     public String [] getStringArray()
     {
         String [] saPluginNames;
         
         try {
             // Asks for exec plugins. Any exception, including no map set yet, logs and
             // offers only None.
             saPluginNames = m_map.getPluginArray(axPluginManager.EXEC_PLUGIN);
         }
         catch(Exception e)
         {
             m_logger.info("Plug-in load failed.");
             saPluginNames = new String[] {NONE};
         }
         
         return saPluginNames;
     }

 }
