package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

public class axExitAction extends AbstractAction {
    axMapGuiManager manager;
    public axExitAction(axMapGuiManager manager) {
        super("Exit");
        putValue(SHORT_DESCRIPTION, "Exit");
        putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_E));      
        this.manager = manager;
    }
    public void actionPerformed(ActionEvent ev) {
        // Ends the JVM with status 0 at once. Shutdown hooks run, but window-closing listeners do
        // not.
        System.exit(0);
        
    }
}
