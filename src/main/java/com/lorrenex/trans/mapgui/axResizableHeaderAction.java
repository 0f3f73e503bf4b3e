/*
 * Menu check item action that flips the resizable-header editor option. It stores the new value,
 * updates the check mark and then applies the setting through the manager.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

public class axResizableHeaderAction extends AbstractAction
{
	axMapGuiManager		m_manager;
	JCheckBoxMenuItem	m_mnuCheckItem;

	public axResizableHeaderAction(axMapGuiManager manager, JCheckBoxMenuItem anItem)
	{
		super("Resizable Header");
		this.putValue(Action.SHORT_DESCRIPTION, "Resizable Header");
		m_manager = manager;
		m_mnuCheckItem = anItem;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The new value comes from the stored option, not from the check box, so the stored option
		// stays the one source of truth.
		boolean bResizable = !m_manager.getEditorOptions().getResizableHeader();
		m_manager.getEditorOptions().setResizableHeader(bResizable);
		// Sets the check mark from code so it stays in step with the stored option.
		m_mnuCheckItem.setState(bResizable);
		m_manager.setResizableHeader(bResizable);
	}
}
