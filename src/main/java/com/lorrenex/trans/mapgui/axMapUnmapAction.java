/*
 * Action bound to Ctrl+M that passes the left and right selections to the map's mapUnmap, then
 * refreshes the editor and posts the change.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapObject;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Single map between two selected nodes
 */
public class axMapUnmapAction extends AbstractAction
{
	axMapGuiManager	m_manager;

	/**
	 * Constructs map button press action
	 * @param manager	Parent manager
	 */
	public axMapUnmapAction(axMapGuiManager manager)
	{
		super("Map / Unmap");
		this.putValue(SHORT_DESCRIPTION, "Map / Unmap");
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
		m_manager = manager;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The left-tree selection is the source and the right-tree selection is the target; either
		// may be null.
		axMapObject source = m_manager.getSelected(true);
		axMapObject target = m_manager.getSelected(false);
		m_manager.getMap().mapUnmap(source, target);
		// The refresh runs only after the map has changed, so the redrawn arrows show the new
		// state.
		m_manager.refreshGlobal();
		m_manager.postChanges();
	}
}
