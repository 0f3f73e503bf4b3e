/*
 * Menu, toolbar and Ctrl+N action that asks the manager to create a new mapping editor.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axNewAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axNewAction(axMapGuiManager manager)
	{
		// The icon is read from a file path relative to the working directory; if the file is
		// missing, the action shows no picture.
		super("New...", new ImageIcon("New16.gif"));
		this.putValue(Action.SHORT_DESCRIPTION, "New");
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.newMapGUI();
	}
}
