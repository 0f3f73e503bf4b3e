/*
 * A mutable pair of key and value strings with getters and setters. toString joins them as
 * key=value, so the pair ("a","1") prints a=1 and an unset pair prints null=null.
 */
package com.lorrenex.trans.map;

public class axMapParameterPair
{
    public axMapParameterPair() {
    }
    
    public axMapParameterPair(String key, String value) {
        m_key = key;
        m_value = value;
    }
    
    public String getKey() { return m_key; }
    public void setKey(String key) { m_key = key; }
    
    public String getValue() { return m_value; }
    public void setValue(String value) { m_value = value; }
    
    public String toString()
    {
        return new StringBuffer().append(m_key).append("=").append(m_value).toString();
    }
    
    String m_key;
    String m_value;
}
