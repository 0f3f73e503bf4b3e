/*
 * Holds one reference found in a loop's SQL: the owning metadata item, the referenced table and
 * field, and the full statement. The owner's name and id are read from the item on each call.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMapMetaDataItem;

import java.util.logging.Logger;

public final class axSQLReference {
	private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.transaction.axSQLReference");
    axMapMetaDataItem m_table;
    String m_refTableName;
    String m_refFieldName;
    String m_sql;
    
    public axSQLReference(axMapMetaDataItem a_table, String a_refTable, String a_refField, String a_sql) {
      m_table=a_table;
      m_refTableName=a_refTable;
      m_refFieldName=a_refField;
      m_sql=a_sql;
    }
    
    public Integer getId() {
    	return m_table.getId();
    }
    
    public String getTableName() {
      return m_table.getName();
    }
    
    public axMapMetaDataItem getTable() {
    	return m_table;
    }
    
    public String getRefTableName() {
      return m_refTableName;
    }
    
    public void setRefTableName(String a_refTableName) {
      m_refTableName=a_refTableName;
    }
    
    public String getRefFieldName() {
      return m_refFieldName;
    }
    
    public void setRefFieldName(String a_refFieldName) {
      m_refFieldName=a_refFieldName;
    }
    
    /**
     * Rebuilds the form that extract parses; table "ORDER" and field "ID" give ":ORDER.ID".
     */
    public String getRefString() {
      return ":" + m_refTableName + "." + m_refFieldName;
    }
    
    /**
     * Gives the owner name, a dot, then the referenced table, for example "LINE.ORDER" for a LINE
     * loop that refers to ORDER.
     */
    public String getTableNames() {
      return m_table.getName() + "." + m_refTableName;
    }
    
    public String getSQL() {
      return m_sql;
    }
    
    public String toString() {
      return m_table.getName() + " Ref: [" + m_refTableName + "] RefField: [" + m_refFieldName + "]"; 
    }

}
