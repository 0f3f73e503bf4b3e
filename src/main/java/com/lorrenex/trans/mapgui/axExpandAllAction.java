/*
 * Swing action labelled Expand All that passes true to the manager's expandAll each time it fires;
 * its only state is the manager given to the constructor.
 */
package com.lorrenex.trans.mapgui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class axExpandAllAction extends AbstractAction
{
    axMapGuiManager m_manager;

    public axExpandAllAction(axMapGuiManager manager)
    {
        super("Expand All");
        putValue(SHORT_DESCRIPTION, "Expand All");
        m_manager = manager;
    }

    public void actionPerformed(ActionEvent ev)
    {
        m_manager.expandAll(true);
    }
}
