package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axPasteWithMapAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axPasteWithMapAction(axMapGuiManager manager)
	{
		super("Paste With Mappings", new ImageIcon("Paste16.gif"));
		this.putValue(Action.SHORT_DESCRIPTION, "Paste With Mappings");
		// Ctrl+Shift+V keeps this apart from plain paste on Ctrl+V, and from typing a capital V.
		// Both actions share one icon.
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.pasteWithMapIntoGUI();
	}
}
