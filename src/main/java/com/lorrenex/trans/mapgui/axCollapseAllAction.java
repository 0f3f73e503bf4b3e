package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action class which performs the <b>Collapse All</b> menu selection.
 *
 */
public class axCollapseAllAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axCollapseAllAction(axMapGuiManager parm_manager)
	{
		super("Collapse All");
		putValue(SHORT_DESCRIPTION,"Collapse All");
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		// false collapses every node. true would expand them all.
		m_manager.expandAll(false);
	}
}
