/*
 * Action bound to plain F3 that asks the manager to minimize the properties view.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class axMinimizePropViewAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axMinimizePropViewAction(axMapGuiManager manager)
	{
		super("Minimize Properties View", null);
		this.putValue(Action.SHORT_DESCRIPTION, "Minimize Properties View");
		// A modifier value of 0 means F3 alone, the reverse of Ctrl+F3 in the maximize action.
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.minimizePropertiesView();
	}
}
