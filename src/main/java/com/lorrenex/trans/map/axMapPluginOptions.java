/*
 * Holds a map's plugin settings: the list of plugin class entries, when they load, several flags,
 * and the name of a custom plugin manager. A new instance is filled from the default plugin list.
 * The entries are saved and loaded through the project's named-field streams as a count followed
 * by that many entries. Callers read the list by index through item and itemCount, or ask
 * toEnabledClassNames for the class names of the enabled entries in list order.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import plugin.axDefaultPluginList;

public class axMapPluginOptions implements axSerializable {

    static final long serialVersionUID = 1193894737853902961L;
    int m_optionsVersion = 100;
    /**
     * item and both serializer methods cast each element to axMapPluginClass, so the list must
     * hold nothing else.
     */
    ArrayList m_arrPluginClass = new ArrayList();   // axMapPluginClass entries
    /**
     * Defaults to Startup, and is written and read as an object under the LoadType key.
     */
    axMapPluginLoadType m_loadType = axMapPluginLoadType.Startup;
    boolean m_failSafe;
    boolean m_loadSafe;
    String m_customPluginManager = "";
    boolean m_usePluginManager;
    
    public axMapPluginOptions() {
        String[] strInternalPlugins = axDefaultPluginList.toArray();
        
        // only the first four default plugins start enabled
        for (int i = 0; i < strInternalPlugins.length; i++) {
            // Entries keep the order of the default list. The first four are enabled and the rest
            // disabled, so a default list of six gives four enabled entries and two disabled ones.
            m_arrPluginClass.add(new axMapPluginClass(strInternalPlugins[i], i < 4));
        }

     }
    
    /**
     * A public entry point that runs the private writeObject, so the stream passed in must be an
     * axObjectOutputStreamBase or the cast fails.
     */
    public void write(ObjectOutputStream out) throws IOException
    {
        writeObject(out);
    }
    
    private void writeObject(java.io.ObjectOutputStream stream) throws IOException
    {
        axObjectOutputStreamBase out = (axObjectOutputStreamBase)stream;
        
        out.writeInt("PluginOptionsVersion", m_optionsVersion);
        out.writeObject("LoadType", m_loadType);
        out.writeBoolean("FailSafe", m_failSafe);
        out.writeBoolean("LoadSafe", m_loadSafe);
        out.writeUTF("CustomPluginManager", m_customPluginManager);
        out.writeBoolean("UsePluginManager", m_usePluginManager);
        // The count is written before the entries so that readObject knows how many PluginClass
        // objects to read back.
        out.writeInt("PluginCount", m_arrPluginClass.size());
        
        for(int i = 0; i < m_arrPluginClass.size(); i++)
        {
            axMapPluginClass mpc = (axMapPluginClass)m_arrPluginClass.get(i);
            out.writeObject("PluginClass", mpc);
        }
    }

    private void readObject(java.io.ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        axObjectInputStreamBase in = (axObjectInputStreamBase)stream;

        m_optionsVersion = in.readInt("PluginOptionsVersion");
        m_loadType = (axMapPluginLoadType)in.readObject("LoadType");
        m_failSafe = in.readBoolean("FailSafe");
        m_loadSafe = in.readBoolean("LoadSafe");
        m_customPluginManager = in.readUTF("CustomPluginManager");
        m_usePluginManager = in.readBoolean("UsePluginManager");
        int pluginCount = in.readInt("PluginCount");

        // Starts a fresh list, so the loaded entries are exactly the number read above, in their
        // stored order.
        m_arrPluginClass = new ArrayList();
        
        for (int i = 0; i < pluginCount; i++)
        {
            axMapPluginClass mpc = (axMapPluginClass)in.readObject("PluginClass");
            m_arrPluginClass.add(mpc);
        }
    }
    
    public String toString() {
        return "MapPluginOptions";
    }
    
    /**
     * Walks the entries in order and collects the class name of each enabled one. If no entry is
     * enabled the result is an empty list, not null.
     */
    public ArrayList toEnabledClassNames()
    {
        ArrayList pluginNames = new ArrayList();
        
        for (int i = 0; i < m_arrPluginClass.size(); i++)
        {
            axMapPluginClass pc = (axMapPluginClass)m_arrPluginClass.get(i);
            if (pc.getEnabled())
                pluginNames.add(pc.getPluginClass());
        }
        return pluginNames;
    }
    
    /**
     * The index must be from 0 to itemCount() - 1; otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    public axMapPluginClass item(int i)
    {
        return (axMapPluginClass)m_arrPluginClass.get(i);
    }
    
    public int itemCount()
    {
        return m_arrPluginClass.size();
    }
    
    /**
     * Empties the whole list, including the default entries the constructor added.
     */
    public void clear()
    {
        m_arrPluginClass.clear();
    }
    
    public void add(axMapPluginClass pluginClass)
    {
        m_arrPluginClass.add(pluginClass);
    }

    /**
     * @return Returns the m_loadType.
     */
    public axMapPluginLoadType getPluginLoadType() {
        return m_loadType;
    }
    
    /**
     * @param loadType The m_loadType to set.
     */
    public void setPluginLoadType(axMapPluginLoadType loadType) {
        this.m_loadType = loadType;
    }
    
    /**
     * @return Returns the m_customPluginManager.
     */
    public String getCustomPluginManager() {
        return m_customPluginManager;
    }
    
    /**
     * @param customPluginManager The m_customPluginManager to set.
     */
    public void setCustomPluginManager(String customPluginManager) {
        this.m_customPluginManager = customPluginManager;
    }
    
    /**
     * @return Returns the m_failSafe.
     */
    public boolean getFailSafe() {
        return m_failSafe;
    }
    
    /**
     * @param failSafe The m_failSafe to set.
     */
    public void setFailSafe(boolean failSafe) {
        this.m_failSafe = failSafe;
    }
    
    /**
     * @return Returns the loadSafe.
     */
    public boolean getLoadSafe() {
        return m_loadSafe;
    }
    
    /**
     * @param loadSafe The loadSafe to set.
     */
    public void setLoadSafe(boolean loadSafe) {
        this.m_loadSafe = loadSafe;
    }
    /**
     * @return Returns the m_optionsVersion.
     */
    public int getOptionsVersion() {
        return m_optionsVersion;
    }
    /**
     * @param optionsVersion The m_optionsVersion to set.
     */
    public void setOptionsVersion(int optionsVersion) {
        this.m_optionsVersion = optionsVersion;
    }
    /**
     * @return Returns the m_usePluginManager.
     */
    public boolean getUsePluginManager() {
        return m_usePluginManager;
    }
    /**
     * @param usePluginManager The m_usePluginManager to set.
     */
    public void setUsePluginManager(boolean usePluginManager) {
        this.m_usePluginManager = usePluginManager;
    }
}
