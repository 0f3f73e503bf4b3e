/*
 * Table model that shows an axPropertyList as two columns, name and value, with one row per
 * property.
 */
package com.lorrenex.gui.proptable;

import javax.swing.table.DefaultTableModel;

public class axPropertyModel extends DefaultTableModel {
	final static String[] m_colNames = { "Property", "Value" };
	axPropertyList m_propList;

	public axPropertyModel(axPropertyList propList) {
		super(m_colNames, propList.getPropertyCount());
		m_propList = propList;
	}

	@Override
	public Object getValueAt(int row, int column) {
		axProperty p = m_propList.getProperty(row);
		if (column == 0)
			return p.getName();
		if (column == 1) {
			if (p.isSeparator())
				return "";
			// Boolean properties return a Boolean object instead of text.
			if (p.isBooleanType())
				return p.getBooleanValue();
			return p.getStringValue();
		}
		return super.getValueAt(row, column);
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// A value edit goes to the property first, which runs the setter, and is then stored in
		// the default model as well.
		if (columnIndex == 1)
			m_propList.getProperty(rowIndex).setValue(aValue);
		super.setValueAt(aValue, rowIndex, columnIndex);
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		if (column == 0)
			return false;
		// Separators and properties without a setter stay uneditable.
		if (m_propList.getProperty(row).isReadOnly())
			return false;
		return true;
	}
}
