/*
 * Styles property table cells by the row's axProperty: separator rows bold gray on the highlight
 * color, the value column bold, and read-only properties in light gray.
 */
package com.lorrenex.gui.proptable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class axPropertyCellRenderer extends DefaultTableCellRenderer {
  private axPropertyList m_propList = null;
  
  public void setPropertyList(axPropertyList propList) {
    m_propList = propList;
  }

  public Component getTableCellRendererComponent(JTable table, 
      Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component component = super.getTableCellRendererComponent(table, 
        value, isSelected, hasFocus, row, column);
    // Table row indexes must match list positions, and setPropertyList must have been called
    // before the first paint.
    axProperty prop = m_propList.getProperty(row);
    if (prop.isSeparator()) {
      Font f = component.getFont();
      component.setFont(f.deriveFont(Font.BOLD));
      component.setBackground(SystemColor.controlHighlight);
      component.setForeground(Color.gray);
    } else {
    	// Column 1 is the value column; column 0 shows the name in regular weight on white.
    	if (column == 1) {
          Font f = component.getFont();
          component.setFont(f.deriveFont(Font.BOLD));
          component.setBackground(Color.white);
          component.setForeground(prop.isReadOnly() ? Color.lightGray : Color.black);
    	} else {
          component.setBackground(Color.white);
          component.setForeground(prop.isReadOnly() ? Color.lightGray : Color.black);
        }
    }
    return component;
  }
}
