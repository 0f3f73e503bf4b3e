/*
 * Runs the template wizard from the menu or Ctrl+F5. A list dialog works on the stored template
 * options, and on Next the chosen template map file is loaded. The user then picks one root from
 * it, and a copy of that root without mappings is added to the current map's input or output
 * transaction. Exceptions on this path go to the manager's showError, while a load failure is
 * handled inside loadMap with its own message box and a null result.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapRoot;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

// --------------------------------------------------------------------------------------------------
// Action - Template Wizard
// --------------------------------------------------------------------------------------------------
public class axWizTemplateAction
   extends AbstractAction
{
    axMapGuiManager m_manager;

    public axWizTemplateAction(axMapGuiManager manager)
    {
        super("Template Wizard...", new ImageIcon("Wiz116.gif"));
        putValue(Action.SHORT_DESCRIPTION, "Template Wizard");
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_F5,  ActionEvent.CTRL_MASK ) );

        m_manager = manager;
    }

    public void actionPerformed(ActionEvent e)
    {
       // The dialog receives the editor's stored template options, and getValues gets that same
       // object and returns the file name used below.
       axDlgWizTemplateList dlgList = new axDlgWizTemplateList(m_manager, m_manager.m_editorOptions.getTemplateOptions());
       if (dlgList.isResultOK())
       {
          try
          {
             String fName = dlgList.getValues(m_manager.m_editorOptions.getTemplateOptions());
             
             // OK without Next stops after getValues, so only the Next path imports a template.
             if (dlgList.isResultNext())
             {
                // We need to pick one template
                axMap newMap = loadMap(fName);
                // Null means loadMap has already told the user that loading failed, so nothing
                // more is done.
                if (newMap != null)
                {
                   // Create a list for 'pick up'
                   axDlgWizTemplateListPick dlgPick = new axDlgWizTemplateListPick(m_manager, newMap);
                   if (dlgPick.isResultOK())
                   {
                      axMapRoot xn = dlgPick.getItem();
                      // A null pick, like a cancel, leaves the current map unchanged.
                      if (xn != null)
                      {
                         // A copy is added so the current map shares no nodes with the template
                         // map, which is dropped afterwards. Like a paste, it comes without the
                         // template's mappings, whose numbers mean other objects in this map.
                         axMapRoot newMRoot_Copy = (axMapRoot)m_manager.getMap().deepCopy(xn, false);
                         newMRoot_Copy.removeAllMappings();
                         int type = dlgPick.getTransactionType(); 
                         // Type 0 means the input side and every other value the output side; the
                         // same test tells refreshView which side to reload.
                         if (type == 0)  // selected 'Input' ?
                            m_manager.getMap().getInputTransaction().addItem(newMRoot_Copy);
                         else // selected 'Output' ?
                            m_manager.getMap().getOutputTransaction().addItem(newMRoot_Copy);

                         // Reload Main Window
                         m_manager.refreshView(type == 0); 

                         // mark 'dirty' flag
                         m_manager.postChanges();
                      }
                   }
                }
             }
          }
          catch (Exception err)
          {
             // Errors from getValues, the pick dialog or adding the copy end up here, while load
             // errors are handled inside loadMap.
             m_manager.showError(err);
          }
       }
    }
    
    public axMap loadMap(String fName)
    {
       axMap newMap;
       
       try
       {
          newMap = axMapFile.loadMap(fName);
          // resetMap runs only once the file has loaded, so a failed load skips it.
          m_manager.resetMap();
       }
       catch (Exception err)
       {
          // Every exception gets the same generic message and a null return, which actionPerformed
          // treats as nothing to import.
          JOptionPane.showMessageDialog(null, "Unable to load map. File is missing or unrecognized.", "Error", JOptionPane.ERROR_MESSAGE);
          return null;
       }
       
       return newMap;
    }
    
}
