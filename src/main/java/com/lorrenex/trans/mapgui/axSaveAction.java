/*
 * Menu, toolbar and Ctrl+S action that asks the manager to save the current mapping editor.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axSaveAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axSaveAction(axMapGuiManager manager)
	{
		// The icon is read from a file path relative to the working directory.
		super("Save...", new ImageIcon("Save16.gif"));
		this.putValue(Action.SHORT_DESCRIPTION, "Save");
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.saveMapGUI();
	}
}
