/*
 * Holds one parsed ID:id.Property=value command-line parameter: the numeric map object id, the
 * property name, the value text, and the whole original argument kept for log messages.
 */
package com.lorrenex.trans.runtime;

public class axCmdIdProperty {
    int    m_nId;
    String m_strProperty;
    String m_strValue;
    String m_originalParam;

    public axCmdIdProperty(String originalParam, int nId, String strProperty, String strValue){
        m_originalParam = originalParam;
        m_nId = nId;
        m_strProperty = strProperty;
        m_strValue = strValue;
    }
    public String getOriginalParam() { return m_originalParam; }
    public int getId() { return m_nId;}
    public String getProperty() { return m_strProperty;}
    public String getValue() { return m_strValue;}
}
