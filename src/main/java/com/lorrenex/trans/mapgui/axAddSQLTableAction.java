/*
 * Menu action that adds an SQL table to the map for the selected database. Which dialog runs
 * depends on the focused side: the left side builds a Select table from a query, the other side an
 * Insert table. In both cases the table gets the dialog's name and SQL plus one field per returned
 * field name, in list order, and is then handed to the manager.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapDatabase;
import com.lorrenex.trans.map.axMapField;
import com.lorrenex.trans.map.axMapSQLType;
import com.lorrenex.trans.map.axMapTable;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Action class which performs the <b>Add SQLTable</b> menu selection.
 */
public class axAddSQLTableAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAddSQLTableAction(axMapGuiManager parm_manager)
	{
		super("Add SQLTable...");
		putValue(SHORT_DESCRIPTION,"Add SQLTable");
		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			// The selection must be an axMapDatabase; a selection of another type throws
			// ClassCastException, which the catch below reports through showError instead of
			// adding anything.
			axMapDatabase dbase=(axMapDatabase) m_manager.getSelected();
			if (m_manager.isFocusLeft())
			{

				axDlgQuerySQL dlg=new axDlgQuerySQL(m_manager,dbase);
				if (dlg.isResultOK())
				{
					axMapTable table=new axMapTable(axMapSQLType.Select);
					table.setName(dlg.getQueryName());
					table.setSQL(dlg.getSQL());
					ArrayList fieldNames=dlg.getFieldNames();
					for (int i=0; i<fieldNames.size(); i++)
					{
						String fieldName=(String) fieldNames.get(i);
						axMapField field=new axMapField();
						field.setName(fieldName);
						table.addItem(field);
					}

					m_manager.addIntoGUI(table);
				}
			}
			else
			{
				axDlgSQLUpdInsert dlg=new axDlgSQLUpdInsert(m_manager,dbase);
				if (dlg.isResultOK())
				{
					// This branch always builds an Insert table, and it takes its name from
					// getTableName rather than a query name.
					axMapTable table=new axMapTable(axMapSQLType.Insert);
					table.setName(dlg.getTableName());
					table.setSQL(dlg.getSQL());
					ArrayList fieldNames=dlg.getFieldNames();
					for (int i=0; i<fieldNames.size(); i++)
					{
						String fieldName=(String) fieldNames.get(i);
						axMapField field=new axMapField();
						field.setName(fieldName);
						table.addItem(field);
					}

					m_manager.addIntoGUI(table);
				}
			}
		}
		catch (Exception e)
		{
			// Any exception from the cast, the dialogs or building the table is shown to the user
			// here instead of propagating.
			m_manager.showError(e);
		}
	}
}
