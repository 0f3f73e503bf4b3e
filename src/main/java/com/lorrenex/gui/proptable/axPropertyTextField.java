package com.lorrenex.gui.proptable;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public class axPropertyTextField extends JTextField implements FocusListener {
  private axProperty m_property = null;
  private boolean m_selectAllOnFocus = true;
  
  public axPropertyTextField(axProperty prop, boolean selectAll) {
    m_property = prop;
    m_selectAllOnFocus = selectAll;
    addFocusListener(this);
  }

  /**
   * The field turns bold on focus, and nothing resets the font.
   */
  public void focusGained(FocusEvent ev) {
	Font f = getFont();
	setFont(f.deriveFont(Font.BOLD));
	if (m_selectAllOnFocus)
      selectAll();
  }

  /**
   * Commits the text on every focus loss, independent of the table's editor. The model's
   * setValueAt also calls setValue, so one edit can reach the setter twice.
   */
  public void focusLost(FocusEvent ev) {
    m_property.setValue(getText());
  }
}
