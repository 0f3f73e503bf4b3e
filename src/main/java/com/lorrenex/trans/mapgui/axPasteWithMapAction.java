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
		// Alt+V keeps this apart from typing a capital V, and from plain paste, which the trees
		// also take on any Ctrl+V. Both actions share one icon.
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.ALT_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.pasteWithMapIntoGUI();
	}
}
