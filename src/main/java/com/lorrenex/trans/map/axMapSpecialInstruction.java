/*
 * Lists three shared special-instruction constants and converts between their names and the
 * constants for the property editor. Equality and hash code depend only on the id, so a
 * default-built or separately created instance equals the constant with the same id.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapSpecialInstruction implements axConvertableProperty, axPropertyType {
    static final long serialVersionUID = 1193894737853902961L;

    public static final axMapSpecialInstruction None = new axMapSpecialInstruction(0, "None");
    public static final axMapSpecialInstruction AppendToFile = new axMapSpecialInstruction(1, "AppendToFile");
    public static final axMapSpecialInstruction DeleteFileWhenDone = new axMapSpecialInstruction(2, "DeleteFileWhenDone");

    private final int m_id;
    private final String m_name;

    public axMapSpecialInstruction() {
        m_id = None.m_id;
        m_name = None.m_name;
    }

    private axMapSpecialInstruction(int id, String name) {
        m_id = id;
        m_name = name;
    }

    /**
     * Any non-matching type, including null, gives false; otherwise only ids are compared.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof axMapSpecialInstruction))
            return false;
        axMapSpecialInstruction obj2 = (axMapSpecialInstruction) obj;
        return obj2.m_id == m_id;
    }

    /**
     * Returns the id, consistent with equals.
     */
    public int hashCode() {
        return m_id;
    }

    public String toString() {
        return m_name;
    }

    /**
     * Uses equals rather than ==, so any instance with AppendToFile's id counts.
     */
    public boolean isAppendToFile() {
        return this.equals(AppendToFile);
    }

    public boolean isDeleteFileWhenDone() {
        return this.equals(DeleteFileWhenDone);
    }

    /**
     * Unknown or null names fall back to None.
     */
    public Object fromString(String s) {
        if ("AppendToFile".equals(s))
            return AppendToFile;
        else if ("DeleteFileWhenDone".equals(s))
            return DeleteFileWhenDone;
        return None;
    }

    public String[] getStringArray() {
        return new String[]{"None", "AppendToFile", "DeleteFileWhenDone"};
    }

}
