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
   * Commits the text when focus moves away while the field is still editing in the table. A field
   * that the table has already removed, after a commit or a cancel, commits nothing.
   */
  public void focusLost(FocusEvent ev) {
    if (getParent() != null)
      m_property.setValue(getText());
  }
}
