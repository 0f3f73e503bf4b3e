package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action class which performs the <b>About</b> menu selection.
 */
public class axAboutAction extends AbstractAction
{
	/**
	 * Passed to the About dialog when it opens.
	 */
	axMapGuiManager manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAboutAction(axMapGuiManager parm_manager)
	{
		super("About Translator");
		putValue(SHORT_DESCRIPTION,"Help About");
		this.manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		// The dialog is built for its side effect and is not kept.
		new axDlgAbout(manager);
	}
}
