/*
 * JTable that shows an object's properties for editing. setDefaultView installs the renderer and
 * must run before setObject. setObject builds the property list through axPropertySheet, wraps it
 * in axPropertyModel and registers combo editors for boolean and convertable rows. getCellEditor
 * then returns a row's combo editor, or a new text field bound to that row's property.
 */
package com.lorrenex.gui.proptable;

import java.util.Comparator;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class axPropertyTable extends JTable {
	private static Logger m_logger = Logger.getLogger("axPropertyTable");
	private Object m_object = null;
	private axPropertyList m_propList = null;
	protected axRowEditorModel rowModel = null;
	private axPropertyCellRenderer m_cellRenderer = null;
	private boolean m_resizable = true;
	/**
	 * Name column width, taken from the table and reused while resizing is off.
	 */
	int m_width = 90;
	private boolean m_selectAllOnFocus = true;
	  
	public axPropertyTable() {
		super();
	}

	public void setResizable(boolean f) {
		m_resizable = f;
		resetPreferences(false);
	}
	
	public boolean getResizable() {
		return m_resizable;
	}
	
	public void setSelectAllOnFocus(boolean f) {
		m_selectAllOnFocus = f;
	}
	
	public boolean getSelectAllOnFocus() {
		return m_selectAllOnFocus;
	}
	
	public void setRowEditorModel(axRowEditorModel model) {
		rowModel = model;
	}

	public axRowEditorModel getRowEditorModel() {
		return rowModel;
	}
		
	/**
	 * With recalc false, the current width of column 0 is recorded first. A fixed column is then
	 * pinned at that width, while a resizable one ranges from 90 pixels upward.
	 */
	void resetPreferences(boolean recalc) {
		TableColumnModel columnModel = getColumnModel();
		
		int cnt = columnModel.getColumnCount();
		if (cnt > 0) {
			TableColumn column = columnModel.getColumn(0);
			column.setResizable(m_resizable);
			if (!recalc) {
				m_width = column.getWidth();
			}
			
			if (!m_resizable) {
				column.setMaxWidth(m_width);
				column.setMinWidth(m_width);
			} else {
				column.setMaxWidth(Integer.MAX_VALUE);
				column.setMinWidth(90);
			}
		}
	}
	
	public TableCellEditor getCellEditor(int row, int column) {
		DefaultCellEditor editor = null;
		if (rowModel != null)
			editor = rowModel.getEditor(row);
		
		axProperty prop  = m_propList.getProperty(row);
		if (editor == null) {
			axPropertyTextField tf = new axPropertyTextField(prop, m_selectAllOnFocus);
		    editor = new axPropertyCellEditor(tf);
		}
		// A single click starts editing.
		editor.setClickCountToStart(1);
		return editor;
	}
	
	public Object getObject() {
		return m_object;
	}

	public void setObject(Object obj, Comparator c, axPropertyChangeEvent eventHandler) {
		m_object = obj;
		// Records the old name column width before the model swap, so the new column can be pinned
		// to it afterwards.
		resetPreferences(false);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		axPropertySheet sheet = new axPropertySheet(eventHandler);
		m_propList = sheet.getProperties(obj, c);
		axPropertyModel mod = new axPropertyModel(m_propList);
		m_cellRenderer.setPropertyList(m_propList);
		setModel(mod);
		
		// Editors are keyed by row index, so they are built only after the list has been sorted.
		axRowEditorModel editors = new axRowEditorModel();
		for (int i=0; i<m_propList.getPropertyCount(); i++) {
			axProperty p = m_propList.getProperty(i);
			if (p.isBooleanType())
				editors.setEditorBoolean(i);
			else if (p.isConvertableType())
				editors.setEditorCombo(i, p.getStringArray());
		}
		setRowEditorModel(editors);		

		resetPreferences(true);
		setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
	}
	
	public void setDefaultView() {
		m_cellRenderer = new axPropertyCellRenderer();
		setDefaultRenderer(Object.class, m_cellRenderer);
		setRowSelectionAllowed(false);
		setColumnSelectionAllowed(false);
	}
}
