/*
 * Builds and immediately displays the About box: a titled panel of three stacked labels, one of
 * them carrying the runtime version read from axMap, above a single Close button. The layout is
 * nested GridBagLayouts, with panel0 as the content pane holding the label panel and the button
 * panel. Close goes to the inherited actionClose, and validated always accepts because the dialog
 * has no input to check.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.trans.map.axMap;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class axDlgAbout extends axDlgCommon {
	JPanel panel0 = new JPanel();
	JPanel panel1;
	JLabel label0;
	JLabel label1;
	JLabel labelHide;
	JPanel panel2;
	JButton butOK;
	JButton butClose;

	public axDlgAbout(JFrame frame) {
		super(frame, "About Translator", true);

		// coords
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		panel0.setLayout(gbl);

		// panel1
		panel1 = new JPanel();
		panel1.setBorder(BorderFactory.createTitledBorder("About"));
		GridBagLayout gbl_panel1 = new GridBagLayout();
		GridBagConstraints gbc_panel1 = new GridBagConstraints();
		panel1.setLayout(gbl_panel1);

		label0 = new JLabel("Copyright (C) 2002-2007 Northwind Ltd.");
		gbc_panel1.gridx = 0;
		gbc_panel1.gridy = 1;
		gbc_panel1.gridwidth = 1;
		gbc_panel1.gridheight = 1;
		gbc_panel1.fill = GridBagConstraints.BOTH;
		gbc_panel1.weightx = 1;
		gbc_panel1.weighty = 1;
		gbc_panel1.anchor = GridBagConstraints.NORTH;
		gbc_panel1.insets = new Insets(0, 10, 0, 10);
		gbl_panel1.setConstraints(label0, gbc_panel1);
		panel1.add(label0);

		label1 = new JLabel("Cross Translator " + axMap.getRuntimeVersion());
		gbc_panel1.gridx = 0;
		gbc_panel1.gridy = 0;
		gbc_panel1.gridwidth = 1;
		gbc_panel1.gridheight = 1;
		gbc_panel1.fill = GridBagConstraints.BOTH;
		gbc_panel1.weightx = 1;
		gbc_panel1.weighty = 1;
		gbc_panel1.anchor = GridBagConstraints.NORTH;
		gbc_panel1.insets = new Insets(5, 10, 0, 10);
		gbl_panel1.setConstraints(label1, gbc_panel1);
		panel1.add(label1);

		labelHide = new JLabel("Visit us at www.mapper.example");
		// gbc_panel1 is reused without resetting its insets, so this label inherits (5,10,0,10)
		// from the version label; setConstraints copies the constraints object, so the earlier
		// labels keep their own values.
		gbc_panel1.gridx = 0;
		gbc_panel1.gridy = 2;
		gbc_panel1.gridwidth = 1;
		gbc_panel1.gridheight = 1;
		gbc_panel1.fill = GridBagConstraints.BOTH;
		gbc_panel1.weightx = 1;
		gbc_panel1.weighty = 1;
		gbc_panel1.anchor = GridBagConstraints.NORTH;
		gbl_panel1.setConstraints(labelHide, gbc_panel1);
		panel1.add(labelHide);

		gbc.gridx = 0;
		gbc.gridy = 0;
		// Spanning 7 columns and 9 rows defines the grid that the button panel below indexes into
		// at column 6, row 9.
		gbc.gridwidth = 7;
		gbc.gridheight = 9;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbl.setConstraints(panel1, gbc);

		// add to panel
		panel0.add(panel1);

		// panel2
		panel2 = new JPanel();
		GridBagLayout gbl_panel2 = new GridBagLayout();
		GridBagConstraints gbc_panel2 = new GridBagConstraints();
		panel2.setLayout(gbl_panel2);

		butClose = new JButton("Close");
		gbc_panel2.gridx = 1;
		gbc_panel2.gridy = 0;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.BOTH;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 0;
		gbc_panel2.anchor = GridBagConstraints.NORTH;
		gbl_panel2.setConstraints(butClose, gbc_panel2);
		panel2.add(butClose);

		// Columns 0–6 and rows 0–8 belong to panel1, so column 6, row 9 is the last column just
		// below it; with an EAST anchor and no fill, the Close button sits at the bottom right.
		gbc.gridx = 6;
		gbc.gridy = 9;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(panel2, gbc);

		// add to panel
		panel0.add(panel2);

		// action listeners
		butClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionClose();
			}
		});

		setContentPane(panel0);
		// pack sizes the dialog to its content before centring, because
		// setLocationRelativeTo(null) centres the dialog on screen using its current size.
		pack();

		setLocationRelativeTo(null);
		getRootPane().setDefaultButton(butOK);
		show();
	}

	protected boolean validated() {
		return true;
	}
}
