/*
 * Menu, toolbar and Ctrl+O action that asks the manager to load a mapping editor.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axOpenAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axOpenAction(axMapGuiManager manager)
	{
		// The icon is read from a file path relative to the working directory.
		super("Open...", new ImageIcon("Open16.gif"));
		this.putValue(Action.SHORT_DESCRIPTION, "Open");
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.loadMapGUI(null);
	}
}
