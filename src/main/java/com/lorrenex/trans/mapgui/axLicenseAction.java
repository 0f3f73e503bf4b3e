/*
 * Opens the licence dialog on the manager's shared editor options. Only when the dialog reports OK
 * does it copy the dialog's values back into that same options object. Cancelling leaves the
 * options untouched.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class axLicenseAction extends AbstractAction {
    axMapGuiManager m_manager;
    public axLicenseAction(axMapGuiManager manager) {
        super("Product License");
        putValue(SHORT_DESCRIPTION, "Product License");
        m_manager = manager;
    }
    public void actionPerformed(ActionEvent ev) {
        axDlgLicense diag = new axDlgLicense(m_manager, m_manager.m_editorOptions);
        if (diag.isResultOK()) {
            diag.getEditorOptions(m_manager.m_editorOptions);
        }
    }
}
