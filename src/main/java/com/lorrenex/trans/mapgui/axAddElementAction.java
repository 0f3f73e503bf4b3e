package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapElement;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Action class which performs the <b>Add Element</b> menu selection.
 */
public class axAddElementAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAddElementAction(axMapGuiManager parm_manager)
	{
		super("Add Element...");
		putValue(SHORT_DESCRIPTION,"Add Element");
		// Ctrl+E adds an element.
		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		// The element keeps its constructor defaults. The manager decides where it goes.
		axMapElement element=new axMapElement();

		m_manager.addIntoGUI(element);
	}
}
