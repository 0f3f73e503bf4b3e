/*
 * Opens a script editor dialog on the current map's script array, from the menu or Ctrl+F8, and
 * only when the user confirms writes the edited values back to the map, refreshes the property
 * view and marks the map as changed.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

// --------------------------------------------------------------------------------------------------
// Action - Script Editor
// --------------------------------------------------------------------------------------------------
public class axScriptEditorAction
   extends AbstractAction
{
    axMapGuiManager m_manager;

    public axScriptEditorAction(axMapGuiManager manager)
    {
        super("Script Editor...", new ImageIcon("History16.gif"));
        putValue(Action.SHORT_DESCRIPTION, "Script Editor");
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_F8,  ActionEvent.CTRL_MASK ) );

        m_manager = manager;
    }

    public void actionPerformed(ActionEvent e)
    {
       // The result is read straight after construction, so the dialog has finished by the time
       // its constructor returns.
       axDlgScriptEditor dlg = new axDlgScriptEditor(m_manager, m_manager.getMap().getScriptArray());
       // On cancel nothing is written, and the map and its dirty flag stay as they were.
       if (dlg.isResultOK())
       {
          m_manager.getMap().setScriptArray(dlg.getValues());
          m_manager.refreshProperties(true);

          // mark 'dirty' flag
          m_manager.postChanges();
       }
    }
}
