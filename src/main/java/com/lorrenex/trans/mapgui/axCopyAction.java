package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Action class which performs the <b>Copy</b> menu selection.
 */
public class axCopyAction  extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action constructor with icon and tool tip definition
     * @param parm_manager GUI Manager
    */
	public axCopyAction(axMapGuiManager parm_manager)
	{
		// The icon is loaded from a file path relative to the working directory. If the file is
		// missing, the icon is simply empty.
		super("Copy", new ImageIcon("Copy16.gif"));
		putValue(SHORT_DESCRIPTION,"Copy");
		// Ctrl+C runs copy.
		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
		this.m_manager=parm_manager;
	}

    /**
     * Perform the copy action
     * @param ae Action Event
     */
	public void actionPerformed(ActionEvent ae)
	{
		m_manager.copyGUI();
	}
}
