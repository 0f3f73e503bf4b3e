/*
 * Swing action that asks the map GUI manager to stop its running thread through stopRunThread,
 * fired from a menu, a toolbar or Shift+F9; it keeps only the manager reference.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

// --------------------------------------------------------------------------------------------------
// Action - Stop Transformation
// --------------------------------------------------------------------------------------------------
public class axStopAction
   extends AbstractAction
{
    axMapGuiManager m_manager;

    public axStopAction(axMapGuiManager manager)
    {
        super("Stop", new ImageIcon("Stop16.gif"));
        putValue(Action.SHORT_DESCRIPTION, "Stop");
        // Shift+F9 is the shortcut, and it applies where a menu item is built from this action.
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_F9,  ActionEvent.SHIFT_MASK ) );

        m_manager = manager;
    }

    public void actionPerformed(ActionEvent e)
    {
       m_manager.stopRunThread();
    }
}
