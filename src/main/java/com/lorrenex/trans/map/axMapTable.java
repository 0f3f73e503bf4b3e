/*
 * Defines a table node of the map tree, built on axMapLoop, whose only allowed children are
 * fields. It holds an SQL text and an SQL type, which default to "" and Select and are written and
 * read by key in the same order. The SQL type is chosen at construction, copying or
 * deserialization, since only the SQL text has a setter.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class axMapTable extends axMapLoop {
    static final long serialVersionUID = 1193894737853902961L;

    axMapSQLType m_sqlType = axMapSQLType.Select;
    String m_sql = "";

    public axMapTable() {
        m_type = axMapItemType.Table;
        m_sqlType = axMapSQLType.Select;
    }

    public axMapTable(axMapSQLType sqlType) {
        m_type = axMapItemType.Table;
        m_sqlType = sqlType;
    }

    public axMapTable(axMapTable mapTable, boolean preserveIndex,
                      boolean rebuildMaps) {
        super(mapTable, preserveIndex, rebuildMaps);
        m_sql = mapTable.m_sql;
        m_sqlType = mapTable.m_sqlType;
    }

    public String[] propertyGroups() {
        return new String[]{
                " Common", " Processing", " Function", " Script", " Condition", " Validation"};
    }

    public boolean isAddable(axMapObject obj) {
        // Any other item, including segments and elements, is refused.
        return obj instanceof axMapField;
    }

    public boolean isAddable(Class theClass) {
        return axMapField.class.isAssignableFrom(theClass);
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        axObjectOutputStreamBase os = (axObjectOutputStreamBase) out;
        // The keys and their order here must match readObject.
        os.writeUTF("SQL", m_sql);
        os.writeObject("SQLType", m_sqlType);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        axObjectInputStreamBase is = (axObjectInputStreamBase) in;
        m_sql = is.readUTF("SQL");
        m_sqlType = (axMapSQLType) is.readObject("SQLType");
    }

    public String getSQL() {
        return m_sql;
    }

    public void setSQL(String sql) {
        m_sql = sql;
    }

    /**
     * Returns the shared axMapSQLType instance given at construction or read from the stream.
     */
    public axMapSQLType getSQLType() {
        return m_sqlType;
    }

}
