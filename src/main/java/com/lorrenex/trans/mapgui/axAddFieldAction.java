package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapField;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Action class which performs the <b>Add Field</b> menu selection.
 */
public class axAddFieldAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAddFieldAction(axMapGuiManager parm_manager)
	{
		super("Add Field...");
		putValue(SHORT_DESCRIPTION,"Add Field");
		// Ctrl+Y adds a field.
		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		axMapField field=new axMapField();
		// Fields start with the name "Undefined". Elements and segments keep their constructor
		// defaults instead.
		field.setName("Undefined");

		m_manager.addIntoGUI(field);
	}
}
