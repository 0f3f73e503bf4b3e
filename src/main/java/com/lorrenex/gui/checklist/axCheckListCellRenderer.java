/*
 * Renders every list entry with this one checkbox, set up again on each call: text from the value,
 * colors from the list's selection state, and the tick from the entry's checked flag.
 */
package com.lorrenex.gui.checklist;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class axCheckListCellRenderer extends JCheckBox implements ListCellRenderer {
  protected static Border m_noFocusBorder = new EmptyBorder(1, 1, 1, 1);
   
  public axCheckListCellRenderer() {
    setOpaque(true);
    setBorder(m_noFocusBorder);
  }
   
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    setText(value.toString());
    setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
    // Values must be axCheckData, since any other type fails this cast.
    setSelected(((axCheckData)value).isChecked());
    setFont(list.getFont());
    // Only the cell with focus gets the look-and-feel focus border; the others get the 1-pixel
    // empty border.
    setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : m_noFocusBorder);
    return this;
  }
}
