/*
 * Action bound to Shift+F2 that asks the manager to minimize the log view.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class axMinimizeLogAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axMinimizeLogAction(axMapGuiManager manager)
	{
		super("Minimize Log View", null);
		this.putValue(Action.SHORT_DESCRIPTION, "Minimize Log View");
		// Shift+F2 minimizes the log view, the reverse of Ctrl+F2 in the maximize action.
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.SHIFT_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.minimizeLogView();
	}
}
