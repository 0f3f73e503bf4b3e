/*
 * Menu action that runs automatic mapping on the current map with the settings chosen in a dialog,
 * after the user confirms how many mappings it would create.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Action class which performs the <b>Auto Map</b> menu selection.
 *
 */
public class axAutoMapAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAutoMapAction(axMapGuiManager parm_manager)
	{
		super("Auto Map");
		putValue(SHORT_DESCRIPTION,"Auto Map");
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		axDlgAutoMap dlg=new axDlgAutoMap(m_manager);
		if (dlg.isResultOK())
		{
			int charCount=dlg.getCharCount();
			boolean typeMatch=dlg.getTypeMatch();
			boolean caseSensitive=dlg.getCaseSensitive();

			// The call with true as the last argument supplies the count for the prompt. Only
			// after Yes is performAutoMap repeated with false, followed by refreshGlobal and
			// postChanges.
			int count=m_manager.getMap().performAutoMap(charCount, typeMatch, caseSensitive, true);
			// A count of zero or less skips the prompt and shows a warning instead.
			if (count>0)
			{
				int ret=JOptionPane.showConfirmDialog(null,"Auto Mapping would create "+
					(new Integer(count)).toString()+" mappings. Would you like to proceed?",
					"Confirm",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

				// Choosing No or closing the prompt skips the second call, the refresh and the
				// posting of changes.
				if (ret==JOptionPane.YES_OPTION)
				{
				   m_manager.getMap().performAutoMap(charCount, typeMatch, caseSensitive, false);
				   m_manager.refreshGlobal();
				   m_manager.postChanges();
				}
			}
			else JOptionPane.showMessageDialog(null,"Auto Map could not find new mappings using these settings.","Warning", JOptionPane.WARNING_MESSAGE);
		}
	}
	
	
}
