/*
 * Swing action that hands Save As requests to the shared map GUI manager through saveAsMapGUI,
 * whether it is fired from a menu, a toolbar or Ctrl+A; it keeps no state beyond the manager
 * reference.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

// --------------------------------------------------------------------------------------------------
// Action - Save As Map
// --------------------------------------------------------------------------------------------------
public class axSaveAsAction
   extends AbstractAction
{
    axMapGuiManager m_manager;

    public axSaveAsAction(axMapGuiManager manager)
    {
        super("Save As...", new ImageIcon("Save16.gif"));
        putValue(Action.SHORT_DESCRIPTION, "Save As");
        // Ctrl+A takes effect where a menu item is built from this action, since menu items read
        // ACCELERATOR_KEY.
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_A,  ActionEvent.CTRL_MASK ) );

        m_manager = manager;
    }

    public void actionPerformed(ActionEvent e)
    {
        m_manager.saveAsMapGUI();
    }
}
