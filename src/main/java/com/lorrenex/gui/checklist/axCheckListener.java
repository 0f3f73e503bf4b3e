package com.lorrenex.gui.checklist;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;

/**
 * Ticks and unticks the axCheckData rows of a list: a click on a row, or Space on the selected
 * row, inverts its check mark.
 */
public class axCheckListener extends KeyAdapter implements MouseListener {
	protected JList m_list;

	public axCheckListener(JList list) {
		m_list = list;
	}

	public void mouseClicked(MouseEvent e) {
		int index = m_list.locationToIndex(e.getPoint());
		if (index >= 0 && m_list.getCellBounds(index, index).contains(e.getPoint()))
			doCheck(index);
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyChar() == ' ')
			doCheck(m_list.getSelectedIndex());
	}

	protected void doCheck(int index) {
		if (index < 0)
			return;
		axCheckData data = (axCheckData)m_list.getModel().getElementAt(index);
		data.invertChecked();
		m_list.repaint(m_list.getCellBounds(index, index));
	}

	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
}
