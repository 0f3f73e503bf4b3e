/*
 * Swing action that passes Save As XML requests to the map GUI manager through saveAsXMLMapGUI,
 * keeping only the manager reference.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

// --------------------------------------------------------------------------------------------------
// Action - Save As Map XML
// --------------------------------------------------------------------------------------------------
public class axSaveAsXMLAction
   extends AbstractAction
{
    axMapGuiManager m_manager;

    public axSaveAsXMLAction(axMapGuiManager manager)
    {
        super("Save As XML...", new ImageIcon("Save16.gif"));
        putValue(Action.SHORT_DESCRIPTION, "Save As XML");
        // A null accelerator leaves this action with no keyboard shortcut, unlike the Ctrl+A
        // binding of the plain Save As action.
        putValue(Action.ACCELERATOR_KEY, null);

        m_manager = manager;
    }

    public void actionPerformed(ActionEvent e)
    {
        m_manager.saveAsXMLMapGUI();
    }
}
