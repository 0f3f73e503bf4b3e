/*
 * Menu, toolbar and Ctrl+V action that asks the manager to paste into the editor.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axPasteAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axPasteAction(axMapGuiManager manager)
	{
		// This action shares its icon file with the paste-with-mappings action.
		super("Paste", new ImageIcon("Paste16.gif"));
		this.putValue(Action.SHORT_DESCRIPTION, "Paste");
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.pasteIntoGUI();
	}
}
