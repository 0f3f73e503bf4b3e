package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapTranslationType;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Action class which performs the <b>Add Message</b> menu selection.
 * Shows a dialog to choose between adding a message of a given type,
 * the by-example wizard and the template wizard.
 *
 */
public class axAddMessageAction extends AbstractAction
{
	axMapGuiManager m_manager;

    /**
     * Action initialization
     * @param parm_manager GUI manager
     */
	public axAddMessageAction(axMapGuiManager parm_manager)
	{
		super("Add Message...");
		putValue(SHORT_DESCRIPTION,"Add Message");
		putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
		this.m_manager=parm_manager;
	}

    /**
     * Perform the action
     * @param ae action event
     */
	public void actionPerformed(ActionEvent ae)
	{
		axDlgNewMessage dlg=new axDlgNewMessage(m_manager);
		
		if (dlg.isResultOK())
		{
			if (dlg.getValues()==3)
			{
				axMapMessage message;
				// Cases 0 to 4 follow the order of the translation types. Any other index, Jdbc
				// included, adds nothing.
				switch (dlg.getMessageType())
				{
				case 0:
					message=new axMapMessage("Text Message",axMapTranslationType.Txt);
					m_manager.addIntoGUI(message);
					break;
				case 1:
					message=new axMapMessage("XML Message",axMapTranslationType.XML);
					m_manager.addIntoGUI(message);
					break;
				case 2:
					message=new axMapMessage("X12 Message",axMapTranslationType.X12);
					// X12 starts with separators ~ * : and auto detect turned on.
					message.setSegmentSep("~");
					message.setElementSep("*");
					message.setSubelementSep(":");
					message.setAutoDetect(true);
					m_manager.addIntoGUI(message);
					break;
				case 3:
					message=new axMapMessage("EDIFACT Message",axMapTranslationType.Edifact);
					// EDIFACT starts with separators ' + :, escape ? and auto detect turned on.
					message.setSegmentSep("'");
					message.setElementSep("+");
					message.setSubelementSep(":");
					message.setEscapeCharacter("?");
					message.setAutoDetect(true);
					m_manager.addIntoGUI(message);
					break;
				case 4:
					message=new axMapMessage("HL7 Message", axMapTranslationType.HL7);
					m_manager.addIntoGUI(message);
					break;
				}
			}
			else if (dlg.getValues()==2)
			{
				m_manager.callByExampleWizard();
			}
			else m_manager.callTemplateWizard();
		}
	}
}
