/*
 * Menu action with no accelerator that asks the manager to clear unused memory.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class axRunGCAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	public axRunGCAction(axMapGuiManager manager)
	{
		super("Clear Unused Memory");
		this.putValue(Action.SHORT_DESCRIPTION, "Clear Unused Memory");
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_manager.clearMemory();
	}
}
