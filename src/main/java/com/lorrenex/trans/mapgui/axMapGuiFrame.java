/*
 * Builds an internal window of 600 by 400 titled with the page file name. The window shows a left
 * tree over a panel beside a right tree over a property table, with each pair split vertically.
 */
package com.lorrenex.trans.mapgui;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;

public class axMapGuiFrame extends JInternalFrame
{
	axMapGuiManager	parent;
	String			filename;
	JSplitPane		m_splitMain;
	JSplitPane		m_splitLeft;
	JSplitPane		m_splitRight;
	JTree			m_treeLeft;
	JTree			m_treeRight;
	JTable			m_tableProps;
	JPanel			m_panelArrows;

	public axMapGuiFrame(String fname, axMapGuiManager parent)
	{
		// The four flags make the frame resizable, closable, maximizable and iconifiable.
		super("Page: " + fname, true, true, true, true);
		this.parent = parent;
		this.setBounds(0, 0, 600, 400);
		Container c = this.getContentPane();
		m_treeLeft = new JTree();
		m_treeRight = new JTree();
		m_tableProps = new JTable();
		m_panelArrows = new JPanel();
		m_splitLeft = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_treeLeft, m_panelArrows);
		m_splitRight = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_treeRight, m_tableProps);
		// The left pair sits beside the right pair, each pair split vertically.
		m_splitMain = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_splitLeft, m_splitRight);
		// The whole split layout sits inside one scroll pane, so the panes scroll together and
		// never separately.
		c.add(new JScrollPane(m_splitMain), BorderLayout.CENTER);
		filename = fname;
	}

	public void cutText()
	{
	}

	public void copyText()
	{
	}

	public void pasteText()
	{
	}
}
