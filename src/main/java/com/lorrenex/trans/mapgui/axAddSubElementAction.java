package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapSubElement;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action class which performs the <b>Add Subelement</b> menu selection.
 */
public class axAddSubElementAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAddSubElementAction(axMapGuiManager parm_manager)
	{
		// Unlike the other add actions, this one has no keyboard accelerator.
		super("Add Subelement...");
		putValue(SHORT_DESCRIPTION,"Add Subelement");
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		axMapSubElement subelement=new axMapSubElement();

		// The manager decides where the new subelement goes.
		m_manager.addIntoGUI(subelement);
	}
}
