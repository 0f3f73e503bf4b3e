/*
 * Builds a Swing action labelled Find, with matching tooltip text and the F mnemonic, and keeps
 * the manager it is given in a field.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

public class axFindAction extends AbstractAction {
    axMapGuiManager manager;
    public axFindAction(axMapGuiManager manager) {
        super("Find");
        putValue(SHORT_DESCRIPTION, "Find");
        putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_F));
        this.manager = manager;
    }
    public void actionPerformed(ActionEvent ev) {
        
    }

}
