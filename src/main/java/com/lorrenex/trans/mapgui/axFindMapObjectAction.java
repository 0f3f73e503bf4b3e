package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

public class axFindMapObjectAction extends AbstractAction
{
    axMapGuiManager m_manager;

    public axFindMapObjectAction(axMapGuiManager manager)
    {
        super("Find Map Object");
        putValue(SHORT_DESCRIPTION, "Find Map Object");
        putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_F));
        m_manager = manager;
    }

    public void actionPerformed(ActionEvent ev)
    {
        // A new dialog is constructed on every invocation. This action keeps no reference to it.
        new axDlgFindObject(m_manager);
    }
}
