/*
 * Names a script in a map and carries its text. The property table's choices are None followed by
 * the names of the map's scripts, read from a map that setMap stores in a static field shared by
 * all instances. When a name matches, fromString returns the map's own script object.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;
import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;

public class axMapScript implements axConvertableProperty, axPropertyType {

    static final long serialVersionUID = 1193894737853902961L;

    private static axMap m_map;
    
    String m_name;
    String m_script;
    
    static final String NONE = "None";
    
    public axMapScript()
    {
        m_name = NONE;
        m_script = "";
    }
    
    public axMapScript(String name)
    {
        m_name = name;
        m_script = "";
    }
    
    private void writeObject(java.io.ObjectOutputStream stream) throws IOException
    {
        axObjectOutputStreamBase out = (axObjectOutputStreamBase)stream;

        out.writeUTF("ScriptName", m_name);
        out.writeUTF("ScriptText", m_script);
    }

    private void readObject(java.io.ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        axObjectInputStreamBase in = (axObjectInputStreamBase)stream;

        m_name = in.readUTF("ScriptName");
        m_script = in.readUTF("ScriptText");
    }
    
    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }
    public String getScript() { return m_script; }
    public void setScript(String script) { m_script = script; }
    
    /**
     * Returns the script text, not the name, unless the name is None in any letter case, in which
     * case it gives null.
     */
    public String toCallString() {
        if (NONE.compareToIgnoreCase(m_name) == 0)
            return null;
        
        return m_script;
     }
    
    public String toString() {
        return m_name;
    }

    static void setMap(axMap map)
    {
        m_map = map;
    }
    
     /**
      * Exact None gives a fresh script with empty text. Otherwise the map's scripts are searched
      * in order by their toString, and the first match is returned. With no match, the name string
      * itself is returned rather than an axMapScript.
      */
     public Object fromString(String name) {
        if (name.equals(NONE))
            return new axMapScript(NONE);

        for (int i = 0; i < m_map.getScriptArray().size(); i++)
        {
            if (m_map.getScriptArray().get(i).toString().equals(name))
            {
                return m_map.getScriptArray().get(i);
            }
        }
 
        return name;
     }
    
     public String [] getStringArray()
     {
        // The array is one slot longer than the script list, so with scripts a and b the result is
        // None, a, b.
        String [] strNames = new String[m_map.getScriptArray().size() + 1];
        
        strNames[0] = NONE;
        
        for(int i = 1; i < m_map.getScriptArray().size() + 1; i++)
        {
            strNames[i] = m_map.getScriptArray().get(i - 1).toString();
        }
        
        return strNames;
     }
}
