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
        // The dialog is modal; on OK the first object whose name holds the text is selected.
        axDlgFindObject dlg = new axDlgFindObject(m_manager);
        if (dlg.isResultOK()) m_manager.findMapObject(dlg.getValues());
    }
}
