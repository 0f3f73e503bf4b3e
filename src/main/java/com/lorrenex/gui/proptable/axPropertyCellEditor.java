/*
 * Text-field cell editor for plain property rows; it keeps the field it was built with and leaves
 * all editing behavior to DefaultCellEditor.
 */
package com.lorrenex.gui.proptable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

public class axPropertyCellEditor extends DefaultCellEditor {
  private JTextField m_textField = null;
  
  public axPropertyCellEditor(JTextField textField) {
    super(textField);
    m_textField = textField;
  }
  
  public Component getTableCellEditorComponent(JTable table, 
      Object value, boolean isSelected, int row, int column) {
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }
}
