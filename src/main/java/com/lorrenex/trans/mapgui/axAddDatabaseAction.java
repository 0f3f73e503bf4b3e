package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapDatabase;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Action class which performs the <b>Add Database</b> menu selection.
 *
 */
public class axAddDatabaseAction extends AbstractAction
{
	/**
	 * Receives the new database node built from the dialog.
	 */
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAddDatabaseAction(axMapGuiManager parm_manager)
	{
		super("Add Database...");
		putValue(SHORT_DESCRIPTION,"Add Database");
		// Ctrl+R opens this dialog.
		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		axDlgDatabase dlg=new axDlgDatabase(m_manager);
		// Nothing is added when the dialog is cancelled.
		if (dlg.isResultOK())
		{
			axMapDatabase dbase=new axMapDatabase();
			dbase.setName(dlg.getDatabaseName());
			dbase.setDriver(dlg.getDriver());
			dbase.setDataPath("jdbc://"+dlg.getDataSource());
			dbase.setAutoCommit(dlg.getCommitEach());

			m_manager.addIntoGUI(dbase);

		}
	}
}
