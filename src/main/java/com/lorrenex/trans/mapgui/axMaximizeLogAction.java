/*
 * Action bound to Ctrl+F2 that asks the manager to maximize the log view.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class axMaximizeLogAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axMaximizeLogAction(axMapGuiManager manager)
	{
		super("Maximize Log View", null);
		this.putValue(Action.SHORT_DESCRIPTION, "Maximize Log View");
		// Ctrl+F2 maximizes the log view, and Shift+F2 in the matching minimize action reverses
		// it.
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.maximizeLogView();
	}
}
