/*
 * Starts the by-example wizard. A first dialog picks the type of the sample file, and the returned
 * type then selects a follow-up dialog, which receives the map GUI manager.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

// --------------------------------------------------------------------------------------------------
// Action - By Example Wizard
// --------------------------------------------------------------------------------------------------
public class axWizByExampleAction
   extends AbstractAction
{
   axMapGuiManager m_manager;

   public axWizByExampleAction(axMapGuiManager manager)
   {
      super("By - Example Wizard...     ALT+F6", new ImageIcon("Wiz216.gif"));
      putValue(Action.SHORT_DESCRIPTION, "By - Example Wizard");
      // F6 is set as a mnemonic rather than an accelerator, and the label spells out ALT+F6 by
      // hand.
      putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_F6));

      m_manager = manager;
   }

   public void actionPerformed(ActionEvent e)
   {
      axDlgWizByExampleFile dlg1 = new axDlgWizByExampleFile(m_manager);
      // Type 0 opens the delimited flat-file dialog, 1 and 2 share the EDI dialog by falling
      // through, and any other value opens nothing.
      int fType = dlg1.getSelectedFileType();
      
      switch(fType)
      {
         case 0:  // Flat - Delimited
            // The reference is not used afterwards, so the dialog's work happens inside its
            // constructor.
            axDlgWizByExampleFlatDelim dlg2 = new axDlgWizByExampleFlatDelim(m_manager);
            break;
         case 1: // EDIX12
         case 2: // EDIFACT
            axDlgWizByExampleEDI dlg3 = new axDlgWizByExampleEDI(m_manager);
            break;
      }
   }
}
