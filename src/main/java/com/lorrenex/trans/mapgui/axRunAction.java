package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Run action
 */
public class axRunAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	/**
	 * Constructs action for keyboard or menu or toolbar button
	 * @param manager	Parent manager
	 */
	public axRunAction(axMapGuiManager manager)
	{
		super("Run", new ImageIcon("Play16.gif"));
		this.putValue(SHORT_DESCRIPTION, "Run");
		// Plain F9 with no modifier. The action itself only calls the manager's startRunThread.
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.startRunThread();
	}
}
