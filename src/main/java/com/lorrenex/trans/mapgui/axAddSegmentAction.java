package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapSegment;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Action class which performs the <b>Add Segment</b> menu selection.
 */
public class axAddSegmentAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAddSegmentAction(axMapGuiManager parm_manager)
	{
		super("Add Segment...");
		putValue(SHORT_DESCRIPTION,"Add Segment");
		// Ctrl+W adds a segment.
		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		// The segment keeps its constructor defaults. The manager decides where it goes.
		axMapSegment segment=new axMapSegment();

		m_manager.addIntoGUI(segment);
	}
}
