/*
 * Holds the name of a map script as a property value, serialized through the project's keyed
 * streams as a version, an id and a name. getStringArray builds the editor's choices from the map
 * passed to the static setMap, so setMap must have run first. Option 0 is always "None", followed
 * by each script's toString in order. toCallString maps "None", in any letter case, to null, so
 * callers get null when no script is chosen.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;
import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class axMapScriptType implements axConvertableProperty, axPropertyType {
    static final long serialVersionUID = 1193894737853902961L;

    static final String NONE = "None";
    /**
     * Written as ScriptTypeVersion and overwritten with the stored value on read.
     */
    private int m_optionsVersion = 100;
    private int m_id;
    private String m_name;

    public axMapScriptType() {
        m_id = 0;
        m_name = NONE;
    }

    private axMapScriptType(int id, String name) {
        m_id = id;
        m_name = name;
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        axObjectOutputStreamBase os = (axObjectOutputStreamBase) out;
        os.writeInt("ScriptTypeVersion", m_optionsVersion);
        os.writeInt("ScriptTypeId", m_id);
        os.writeUTF("ScriptTypeName", m_name);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        axObjectInputStreamBase is = (axObjectInputStreamBase) in;
        m_optionsVersion = is.readInt("ScriptTypeVersion");
        m_id = is.readInt("ScriptTypeId");
        m_name = is.readUTF("ScriptTypeName");
    }

    public String toString() {
        return m_name;
    }

    public String toCallString() {
        if (NONE.compareToIgnoreCase(m_name) == 0)
            return null;
        return m_name;
    }

    /**
     * Static, so every instance lists scripts from the same map.
     */
    private static axMap m_map;

    static void setMap(axMap map) {
        m_map = map;
    }

    public Object fromString(String s) {
        return s;
    }

    public String[] getStringArray() {
        // One slot more than the script count, for "None": two scripts give {"None", script0,
        // script1}.
        String[] strArray = new String[m_map.getScriptArray().size() + 1];
        strArray[0] = NONE;
        for (int i = 0; i < m_map.getScriptArray().size(); i++) {
            strArray[i + 1] = m_map.getScriptArray().get(i).toString();
        }
        return strArray;
    }

}
