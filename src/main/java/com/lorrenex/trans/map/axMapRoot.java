/*
 * The abstract top node of a map tree. It accepts only loop objects as children and carries a data
 * path plus root, source, special-instruction and translation-type settings, defaulting to an
 * empty path, Input, File, None and Txt. Its own fields are saved and loaded under fixed keys
 * through the project's named-field streams. The copy constructor lets the parent class copy the
 * tree before copying these fields, and subclasses must supply metaData.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;

abstract public class axMapRoot extends axMapDataObject {

    static final long serialVersionUID = 1193894737853902961L;

    String m_dataPath;             
    axMapRootType m_rootType;                       
    axMapSourceType m_sourceType;                   
    axMapSpecialInstruction m_specialInstruction;

    axMapTranslationType m_translationType;  

    public axMapRoot()
    {
        m_dataPath = "";
        m_rootType = axMapRootType.Input;
        m_sourceType = axMapSourceType.File;
        m_specialInstruction = axMapSpecialInstruction.None;
        m_translationType = axMapTranslationType.Txt;
    }
    
    /**
     * The parent copies the tree first, with preserveIndex and rebuildMaps passed through
     * unchanged; then the five settings are assigned from rhs.
     */
    public axMapRoot(axMapRoot rhs, boolean preserveIndex, boolean rebuildMaps) {

        super(rhs, preserveIndex, rebuildMaps);
        
        m_dataPath = rhs.m_dataPath;
        m_rootType = rhs.m_rootType;
        m_sourceType = rhs.m_sourceType;
        m_specialInstruction = rhs.m_specialInstruction;
        m_translationType = rhs.m_translationType;
    }

    /**
     * Only loop objects, subclasses included, can be added directly under a root; any other object
     * is refused.
     */
    public boolean isAddable(axMapObject object)
    {
        return object instanceof axMapLoop;
    }

    /**
     * Subclasses of axMapLoop are accepted too.
     */
    public boolean isAddable(Class cls)
    {
        return axMapLoop.class.isAssignableFrom(cls);
    }
     
    /**
     * These are the property-group names shown for a root, in display order, and each one starts
     * with a space.
     */
    public String [] propertyGroups() {
        return new String[] { " Common", " Processing", " Condition", " Function", " Script", " Validation" };
    }

    private void writeObject(java.io.ObjectOutputStream stream) throws IOException
    {
        axObjectOutputStreamBase out = (axObjectOutputStreamBase)stream;

        out.writeUTF("DataPath", m_dataPath);
        out.writeObject("RootType", m_rootType);
        out.writeObject("SourceType", m_sourceType);
        out.writeObject("SpecialInstruction", m_specialInstruction);
        out.writeObject("TranslationType", m_translationType);
    }

    /**
     * Reads the five fields under the same keys and in the same order that writeObject used. The
     * stream must be an axObjectInputStreamBase.
     */
    private void readObject(java.io.ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        axObjectInputStreamBase in = (axObjectInputStreamBase)stream;

        m_dataPath = in.readUTF("DataPath");
        m_rootType = (axMapRootType)in.readObject("RootType");
        m_sourceType = (axMapSourceType)in.readObject("SourceType");
        m_specialInstruction = (axMapSpecialInstruction)in.readObject("SpecialInstruction");
        m_translationType = (axMapTranslationType)in.readObject("TranslationType");
    }

    public axMapSpecialInstruction specialInstruction()
    {
        return m_specialInstruction;
    }
    
    abstract public axMapMetaData metaData();

    // Accessors
    public String getDataPath() { return m_dataPath; }
    public void setDataPath(String dataPath) { m_dataPath = dataPath; }
    
    public axMapTranslationType getTranslationType() { return m_translationType; }
    
    /**
     * True only when the root has exactly one child and every child of that child is an axMapItem.
     * A root with zero loops or two loops gives false; one loop with no children gives true.
     */
    public boolean isOneLoopingSegment()
    {
        if (itemCount() != 1)
            return false;
        
        axMapObject morc = item(0);
        
        for (int i = 0; i < morc.itemCount(); i++)
        {
            if (!(morc.item(i) instanceof axMapItem))
                return false;
        }
        
        return true;
    }
}
