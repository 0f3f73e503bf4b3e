/*
 * Swing action labelled Delete with a Ctrl+D accelerator; each activation, whether from a menu, a
 * toolbar or the key, calls the manager's deleteGUI.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axDeleteAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axDeleteAction(axMapGuiManager manager)
	{
		// The icon path is a plain file name, so ImageIcon resolves it against the working
		// directory.
		super("Delete", new ImageIcon("Delete16.gif"));
		putValue(SHORT_DESCRIPTION, "Delete");
		putValue(ACCELERATOR_KEY,
				 KeyStroke.getKeyStroke('D', 
								 KeyEvent.CTRL_MASK ));
		m_manager = manager;
	}

	/**
	 *  Gets called everytime someone selects anything referenced by this
	 *  action
	 */
	public void actionPerformed(ActionEvent e)
	{
		m_manager.deleteGUI();
	}
}
