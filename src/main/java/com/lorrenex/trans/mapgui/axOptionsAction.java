package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class axOptionsAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axOptionsAction(axMapGuiManager manager)
	{
		super("Options...", new ImageIcon("Preferences16.gif"));
		this.putValue(Action.SHORT_DESCRIPTION, "Options");
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The dialog starts from the current editor options. Changes apply only when isResultOK
		// reports true.
		axDlgGlobalOptions dg = new axDlgGlobalOptions(m_manager, m_manager.m_editorOptions);
		if (dg.isResultOK())
		{
			// The dialog values are copied into m_editorOptions first, so setEditorOptions stores
			// the current directory and layout as they now ask, and optionsInit follows with an
			// empty string.
			dg.getEditorOptions(m_manager.m_editorOptions);
			m_manager.setEditorOptions();
			m_manager.optionsInit("");
		}
	}
}
