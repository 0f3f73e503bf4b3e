/*
 * Swing action that shows a Cut label and icon, binds Ctrl+X, and forwards each activation to the
 * shared manager's cutGUI.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axCutAction extends AbstractAction 
{
	axMapGuiManager	m_manager;

	public axCutAction( axMapGuiManager manager )
	{
		super("Cut", new ImageIcon("Cut16.gif"));
		putValue(SHORT_DESCRIPTION, "Cut" );
		// The char 'X' widens to an int key code equal to VK_X, so this is the Ctrl+X key code
		// form.
		putValue(ACCELERATOR_KEY,
				 KeyStroke.getKeyStroke('X', 
								 KeyEvent.CTRL_MASK ));
		m_manager = manager;
	}
	public void actionPerformed(ActionEvent e)
	{
		m_manager.cutGUI();
	}
}
