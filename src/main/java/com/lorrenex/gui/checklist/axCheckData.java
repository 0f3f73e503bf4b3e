/*
 * Pairs a display object with a checked flag for one checkbox list entry; the flag starts false
 * unless given, and the entry shows as the object's own text.
 */
package com.lorrenex.gui.checklist;

public class axCheckData {
  protected Object m_name;
  protected boolean m_checked;
   
  public axCheckData(Object name) {
    m_name = name;
    m_checked = false;
  }
   
  public axCheckData(Object name, boolean checked) {
    m_name = name;
    m_checked = checked;
  }
   
  public Object getName() {
    return m_name; 
  }
   
  public void setChecked(boolean checked) {
    m_checked = checked; 
  }
   
  public void invertChecked() {
    m_checked = !m_checked; 
  }
   
  public boolean isChecked() {
    return m_checked; 
  }
   
  public String toString() {
    return m_name.toString();
  }
}
