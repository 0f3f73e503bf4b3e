/*
 * Wraps one bean-style property of an object: its reflected getter and setter, a cached value, and
 * a boolean or separator mode. The table model and editors read the cached value for display and
 * call setValue on edit, which converts the text, invokes the setter and notifies the owning
 * sheet. Properties compare and sort by name alone.
 */
package com.lorrenex.gui.proptable;

import java.lang.reflect.Method;

import javax.swing.JOptionPane;

public class axProperty implements Comparable {
  private Object m_mainObj = null;
  private Method m_propGetter = null; 
  private Method m_propSetter = null; 
  private String m_propertyName;
  Object m_propertyValue;
  private Boolean m_booleanValue;
  private boolean m_booleanType;
  private boolean m_separator = false;
  private axPropertySheet m_sheet;
  
  public axProperty(axPropertySheet sheet, Object mainObj, Method getterOrSetter, boolean getter, String propName) {
    m_sheet = sheet;
    m_mainObj = mainObj;
    if (getter) {
      m_propGetter = getterOrSetter;
    } else {
      m_propSetter = getterOrSetter;
    }
    m_propertyName = propName;
  }
  
  /**
   * A separator row is a heading name with no methods, so it is always read-only.
   */
  public axProperty(String prop) {
    m_separator = true;
    m_propertyName = prop;
  }
  
  public boolean isSeparator() {
    return m_separator;
  }
  
  /**
   * Matches either another property or a plain String with the same name; axPropertyList relies on
   * the String case to find a property by name.
   */
  public boolean equals(Object prop) {
    if (prop instanceof axProperty) {
      axProperty p = (axProperty)prop;
      if (m_propertyName.compareTo(p.m_propertyName) == 0)
        return true; 
    }
    if (prop instanceof String) {
      if (((String)prop).compareTo(m_propertyName) == 0) {
        return true; 
      }
    }
    return false;
  }
  
  public boolean isReadOnly() {
    return (m_propSetter == null || m_separator);
  }
  
  /**
   * Plain String ordering is case-sensitive, so "Width" sorts before "height".
   */
  public int compareTo(Object obj) {
    axProperty p = (axProperty)obj;
    return m_propertyName.compareTo(p.m_propertyName);
  }
  

  /**
   * Does nothing without a setter or with a null value. The cached value picks the conversion: a
   * convertable value parses the text itself, booleans map exactly "true" to TRUE and anything
   * else to FALSE, and Integer and Long values parse the text; any other value passes through as
   * is.
   */
  public void setValue(Object value) {
    try {
      if ((m_propSetter != null) && (value != null)) {
        if (isConvertableType()) {
          m_propertyValue = ((axConvertableProperty)m_propertyValue).fromString(value.toString());
        } else if (isBooleanType()) {
          Boolean bv = "true".equals(value.toString()) ? Boolean.TRUE : Boolean.FALSE;
          setBooleanValue(bv);
          m_propertyValue = bv;
        } else if (m_propertyValue instanceof Integer)
          m_propertyValue = new Integer((String)value);
        else if (m_propertyValue instanceof Long)
          m_propertyValue = new Long((String)value);
        else m_propertyValue = value;
        
        Object[] args = new Object[1];
        args[0] = m_propertyValue;
        m_propSetter.invoke(m_mainObj, args);
        // The sheet's change handler gets the raw edited text, not the converted value.
        if (m_sheet != null)
          m_sheet.update(m_propertyName, value.toString());
      }
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, 
        "Invalid property value: " + e.getMessage(), "Application Error", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  public String getStringValue() {
    if (m_propertyValue == null)
      return "";
    return m_propertyValue.toString();
  }
  
  public boolean isConvertableType() {
    return (m_propertyValue instanceof axConvertableProperty);
  }
  
  public String[] getStringArray() {
    if ((m_propertyValue instanceof axConvertableProperty)) {
      return ((axConvertableProperty)m_propertyValue).getStringArray();
    }
    return null;
  }
  
  public void setBooleanValue(Boolean bv) {
    m_booleanType = true;
    m_booleanValue = bv;
  }
  
  public Boolean getBooleanValue() {
    return m_booleanValue;
  }
  
  public boolean isBooleanType() {
    return m_booleanType;
  }
  
  public String getName() {
    return m_propertyName;
  }
  
  public void setMethod(Method med, boolean get) {
    if (get) {
      m_propGetter = med;
    } else {
      m_propSetter = med;
    }
  }
  
  public Method getMethod(boolean get) {
    if (get)
      return m_propGetter;
    return m_propSetter;
  }
}
