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
        // Exits the same way as closing the window: save prompt, options saved, licence check.
        manager.onClose();
    }
}
