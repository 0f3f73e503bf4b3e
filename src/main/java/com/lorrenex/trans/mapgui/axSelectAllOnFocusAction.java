/*
 * Toggles the editor option that selects a field's whole text when it gains focus, keeping the
 * stored option, the check-box menu item and the open editors, through the manager, in step.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

public class axSelectAllOnFocusAction
   extends AbstractAction
   {
      axMapGuiManager m_manager;
      JCheckBoxMenuItem m_mnuCheckItem; // Menu item showing the 'select all on focus' state
      
      public axSelectAllOnFocusAction(axMapGuiManager manager, JCheckBoxMenuItem mnuCheckItem)
      {
         super("Select All On Focus");
         putValue(Action.SHORT_DESCRIPTION, "Select All On Focus");
         m_manager = manager;
         m_mnuCheckItem = mnuCheckItem;
      }

      public void actionPerformed(ActionEvent e)
      {
         // The new state is the negation of the stored option rather than of the check box, so the
         // option object decides what the next toggle does.
         boolean value = !m_manager.getEditorOptions().getSelectAllOnFocus();
         
         m_manager.getEditorOptions().setSelectAllOnFocus(value);
         m_mnuCheckItem.setState(value);
         
         // enable it for all current editors
         m_manager.setSelectAllOnFocus(value);
      }
   }
