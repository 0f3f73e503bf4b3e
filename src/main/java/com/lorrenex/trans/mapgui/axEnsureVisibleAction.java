/*
 * Menu action whose label carries an ALT+S hint and whose mnemonic is S. When fired, it switches
 * the manager's ensure-visible setting on by passing true; this action never passes false.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

public class axEnsureVisibleAction extends AbstractAction {
    axMapGuiManager m_manager;
    public axEnsureVisibleAction(axMapGuiManager manager) {
        super("Show Mappings     ALT+S");
        putValue(SHORT_DESCRIPTION, "Show Mappings");
        putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_S));     
        m_manager = manager;
    }
    public void actionPerformed(ActionEvent ev) {
        m_manager.setEnsureVisible(true);   
    }
}
