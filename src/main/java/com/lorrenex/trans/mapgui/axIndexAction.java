/*
 * Help menu action, with an icon and bound to Ctrl+F1, that runs the manager's help-file string
 * through Runtime.exec. If starting it throws, a modal error dialog names that string.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class axIndexAction extends AbstractAction {
    axMapGuiManager m_manager;
    public axIndexAction(axMapGuiManager manager) {
        super("Help Index", new ImageIcon("Help16.gif"));
        putValue(SHORT_DESCRIPTION, "Help Index");
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK));
        m_manager = manager;
    }
    public void actionPerformed(ActionEvent ev) {
        try {
            // exec(String) splits the string on whitespace into a command and its arguments. The
            // process is started and not waited for.
            Runtime.getRuntime().exec(m_manager.getHelpFile());
        }
        catch(Exception ex) {
            // With a null parent the dialog is centred on the screen; getHelpFile is called again
            // for the message.
            JOptionPane.showMessageDialog(null, "Unable to open file " + m_manager.getHelpFile(), "Error", JOptionPane.ERROR_MESSAGE);      
        }
    }
}
