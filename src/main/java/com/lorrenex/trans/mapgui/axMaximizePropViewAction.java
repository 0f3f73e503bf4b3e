/*
 * Action bound to Ctrl+F3 that asks the manager to maximize the properties view.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class axMaximizePropViewAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axMaximizePropViewAction(axMapGuiManager manager)
	{
		super("Maximize Properties View", null);
		this.putValue(Action.SHORT_DESCRIPTION, "Maximize Properties View");
		// Ctrl+F3 maximizes the properties view, and plain F3 in the matching minimize action
		// reverses it.
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F3, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.maximizePropertiesView();
	}
}
