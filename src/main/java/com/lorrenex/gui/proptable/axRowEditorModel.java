/*
 * Maps table row indexes to their own cell editors in a Hashtable keyed by Integer.
 */
package com.lorrenex.gui.proptable;

import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

public class axRowEditorModel {
	private Hashtable data; 
	
	 public axRowEditorModel() {
	  data = new Hashtable();
	 }
	 
	 public void addEditorForRow(int row, TableCellEditor e) {
	  data.put(new Integer(row), e);
	 }
	 
	 public void removeEditorForRow(int row) {
	  data.remove(new Integer(row));
	 }
	 
	 /**
	  * Returns null for rows without an entry; stored editors must be DefaultCellEditor instances
	  * to pass this cast.
	  */
	 public DefaultCellEditor getEditor(int row) {
	  return (DefaultCellEditor)data.get(new Integer(row));
	 }
	 
	 // note that we are always creating new editors
	 public void setEditorBoolean(int row) {
	  // Offers exactly the strings that axProperty.setValue maps back to Boolean.
	  JComboBox combo = new JComboBox(new String[] {"true", "false"});
	  addEditorForRow(row, new DefaultCellEditor(combo));
	 }
	 
	 public void setEditorCombo(int row, String[] strings) {
	  JComboBox combo = new JComboBox(strings);
	  addEditorForRow(row, new DefaultCellEditor(combo));
	 }
	}
