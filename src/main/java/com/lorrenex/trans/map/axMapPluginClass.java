/*
 * Holds one configured plugin entry: a class name plus flags for whether it is enabled and whether
 * its errors are ignored. It saves and loads itself through the project's named-field object
 * streams, writing and reading the four fields under fixed keys in the same order.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;

public class axMapPluginClass implements axSerializable {

    static final long serialVersionUID = 1193894737853902961L;
    /**
     * The version is written first on save and overwritten from the stream on load.
     */
    int m_optionsVersion = 100;
        
    String m_pluginClass;
    boolean m_enabled;
    boolean m_ignoreError;            // ignore plugin on error

    public axMapPluginClass() {
        m_pluginClass = "";
        m_enabled = true;
        m_ignoreError = false;
    }
    
    /**
     * Leaves the ignore-error flag at its Java default of false, the same value the no-arg
     * constructor sets.
     */
    public axMapPluginClass(String pluginClass, boolean enabled) {
        m_pluginClass = pluginClass;
        m_enabled = enabled;
    }

    private void writeObject(java.io.ObjectOutputStream stream) throws IOException
    {
        // This works only when serialization goes through an axObjectOutputStreamBase; with a
        // plain ObjectOutputStream the cast throws ClassCastException.
        axObjectOutputStreamBase out = (axObjectOutputStreamBase)stream;
        
        out.writeInt("PluginClassVersion", m_optionsVersion);
        out.writeUTF("PluginClassName", m_pluginClass);
        out.writeBoolean("PluginClassEnabled", m_enabled);
        out.writeBoolean("PluginClassIgnore", m_ignoreError);
    }

    private void readObject(java.io.ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        axObjectInputStreamBase in = (axObjectInputStreamBase)stream;

        m_optionsVersion = in.readInt("PluginClassVersion");
        m_pluginClass = in.readUTF("PluginClassName");
        m_enabled = in.readBoolean("PluginClassEnabled");
        m_ignoreError = in.readBoolean("PluginClassIgnore");
    }
    
    public String getPluginClass() {
        return m_pluginClass;
    }
    
    public void setPluginClass(String className) {
        m_pluginClass = className;
    }
    
    public boolean getEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
    
    public boolean getIgnoreError() {
        return m_ignoreError;
    }

    public void setIgnoreError(boolean ignoreError) {
        m_ignoreError = ignoreError;
    }
    
    /**
     * Shows the class name, followed by "   [Ignore errors]" only when that flag is set, for
     * example "a.B   [Ignore errors]".
     */
    public String toString() {
        return new StringBuffer().append(m_pluginClass).append(m_ignoreError ? "   [Ignore errors]" : "").toString();
    }
}
