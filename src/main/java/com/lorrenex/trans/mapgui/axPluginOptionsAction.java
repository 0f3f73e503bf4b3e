/*
 * Action with no accelerator that opens the plug-in options dialog on the map's own options
 * object. On OK, it copies the values back, asks the map to reload its plug-ins, posts the change
 * and refreshes properties.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class axPluginOptionsAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axPluginOptionsAction(axMapGuiManager manager)
	{
		super("Plug-in Options", new ImageIcon("Preferences16.gif"));
		this.putValue(Action.SHORT_DESCRIPTION, "Plug-in Options");
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The result is read right after construction, so this relies on the constructor having
		// run the dialog to completion.
		axDlgPluginOptions dg = new axDlgPluginOptions(m_manager, m_manager.getMap().getPluginOptions());
		if (dg.isResultOK())
		{
			// The values are written into the same options object the dialog was given.
			dg.getPluginOptions(m_manager.getMap().getPluginOptions());
			m_manager.getMap().setReloadPlugins(true);
			m_manager.postChanges();
			m_manager.refreshProperties(true);
		}
	}
}
