/*
 * Abstract base for map tree nodes that carry data, adding a data type plus two plugin bindings,
 * validation and condition, each with a parameter string. The copy constructor lets axMapObject
 * copy the common node state and then takes these five fields from the source. The private
 * writeObject and readObject store and restore the same five under named keys through the
 * project's keyed stream types. Subclasses decide which objects and classes may be added beneath
 * them.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * MAP Data Object base implementation
 * <p>
 * Defines Data Object common behaviour
 * </p>
 */
public abstract class axMapDataObject extends axMapObject
{
    static final long serialVersionUID = 1193894737853902961L;

// Common Members

    private axMapDataType m_dataType = axMapDataType.Undefined;
    private axMapPluginBoolMethod m_validation = new axMapPluginBoolMethod();
    private String m_validationParameters = "";

// Extended Members

    private axMapPluginBoolMethod m_condition = new axMapPluginBoolMethod();
    private String m_conditionParameters = "";

// ============================================================
// Constructors
// ============================================================

    /**
     * Default constructor
     */
    public axMapDataObject()
    {
    }

    /**
     * Copy constructor
     */
    public axMapDataObject(axMapDataObject src, boolean preserveIndex, boolean rebuildMaps)
    {
        // Index and mapping handling are left to the superclass constructor, which receives
        // preserveIndex and rebuildMaps unchanged; this class adds only its own fields afterwards.
        super(src, preserveIndex, rebuildMaps);

        m_dataType = src.m_dataType;
        // The validation and condition method objects are assigned, not copied, so the copy and
        // src share them, and a change made through getValidation or getCondition on either shows
        // in both. The parameter strings are immutable, so sharing them has no such effect.
        m_validation = src.m_validation;
        m_validationParameters = src.m_validationParameters;
        m_condition = src.m_condition;
        m_conditionParameters = src.m_conditionParameters;
    }

// ============================================================
// Common Methods
// ============================================================

    /**
     * Calculates an object addable flag
     */
    public abstract boolean isAddable(axMapObject obj);

    /**
     * Calculates an object class addable flag
     */
    public abstract boolean isAddable(Class clazz);

    /**
     * Implementation of "get property groups" abstract method
     */
    public String[] propertyGroups()
    {
        return new String[]{" Common", " Condition", " Function", " Script", " Validation"};
    }

// ============================================================
// Interface Methods
// ============================================================

    /**
     * Write serialized object
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The cast throws ClassCastException unless the stream is an axObjectOutputStreamBase,
        // which is needed for the keyed write calls below.
        axObjectOutputStreamBase axout = (axObjectOutputStreamBase) out;

        // Write object

        axout.writeObject("DataType", m_dataType);
        axout.writeObject("Validation", m_validation);
        axout.writeUTF("ValidationParameters", m_validationParameters);
        axout.writeObject("Condition", m_condition);
        axout.writeUTF("ConditionParameters", m_conditionParameters);
    }

    /**
     * Read serialized object
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        axObjectInputStreamBase axin = (axObjectInputStreamBase) in;

        // Read object

        m_dataType = (axMapDataType) axin.readObject("DataType");
        // Keys and order match writeObject line for line; adding a field means adding it to both
        // methods under the same key.
        m_validation = (axMapPluginBoolMethod) axin.readObject("Validation");
        m_validationParameters = axin.readUTF("ValidationParameters");
        m_condition = (axMapPluginBoolMethod) axin.readObject("Condition");
        m_conditionParameters = axin.readUTF("ConditionParameters");
    }

// ============================================================
// Getters & Setters
// ============================================================

    public axMapPluginBoolMethod getValidation()
    {
        // Returns the stored object itself, not a copy, so callers change this node's validation
        // binding in place, along with any copy that shares it.
        return m_validation;
    }

    public void setValidation(axMapPluginBoolMethod validation)
    {
        m_validation = validation;
    }

    public String getValidationParameters()
    {
        return m_validationParameters;
    }

    public void setValidationParameters(String validationParameters)
    {
        m_validationParameters = validationParameters;
    }

    public String getConditionParameters()
    {
        return m_conditionParameters;
    }

    public void setConditionParameters(String conditionParameters)
    {
        m_conditionParameters = conditionParameters;
    }

    public axMapPluginBoolMethod getCondition()
    {
        return m_condition;
    }

    public void setCondition(axMapPluginBoolMethod condition)
    {
        m_condition = condition;
    }

} // End of axMapDataObject
