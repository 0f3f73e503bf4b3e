/*
 * Builds a dialog for describing a delimited flat file by example: two combo boxes choose the
 * field and record delimiters, a checkbox marks a header row, and a table in a scroll pane sits
 * below them with a status label underneath. Everything is laid out with nested GridBagLayouts,
 * one for the titled input panel and one for the button row, both placed inside an outer panel. OK
 * is wired to actionOK() and Cancel to actionClose(), both inherited. The constructor finishes by
 * packing, centring and showing the dialog, so constructing it is enough to display it.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class axDlgWizByExampleFlatDelim extends axDlgCommon {
	/**
	 * The components are package-private fields rather than locals, so other classes in this
	 * package can reach the selections and the table after construction.
	 */
	JPanel		panel0;
	JPanel		panel1;
	JLabel		label0;
	JLabel		label1;
	JComboBox	comboFieldDelim;
	JComboBox	comboRecordDelim;
	JCheckBox   boxFirstRow;
	JTable		tableMain;
	JLabel      labelHide1,labelHide2;
	JLabel		labelStatus;
	JPanel		panel3;
	JButton		butOK;
	JButton		butCancel;

	public axDlgWizByExampleFlatDelim(JFrame parent)
	{
		super(parent, "Flat File With Delimiters - By Example", true);

		GridBagLayout gbl0 = new GridBagLayout();
		GridBagConstraints gbc0 = new GridBagConstraints();
		panel0 = new JPanel();
		panel0.setLayout(gbl0);

			panel1 = new JPanel();
			panel1.setBorder(BorderFactory.createTitledBorder("Flat file with delimiters"));
			GridBagLayout gblPanel1 = new GridBagLayout();
			GridBagConstraints gbcPanel1 = new GridBagConstraints();
			panel1.setLayout(gblPanel1);

				label0 = new JLabel("Text field delimiter :");
				gbcPanel1.gridx = 0;
				gbcPanel1.gridy = 0;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 1.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				// These insets are never reset, and gbcPanel1 is reused, so every later component
				// in panel1 also gets 5 pixels above and 10 on each side.
				gbcPanel1.insets = new Insets(5, 10, 0, 10); // top, left, bottom, right
				// GridBagLayout.setConstraints stores a copy, which is why one constraints object
				// can be changed and reused for each component.
				gblPanel1.setConstraints(label0, gbcPanel1);
				panel1.add(label0);

				label1 = new JLabel("Text record delimiter :");
				gbcPanel1.gridx = 0;
				gbcPanel1.gridy = 1;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 1.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gbcPanel1.insets = new Insets(5, 10, 0, 10); // top, left, bottom, right
				gblPanel1.setConstraints(label1, gbcPanel1);
				panel1.add(label1);

				// Both combos list the same three fixed strings, and nothing in this class reads
				// which one is selected.
				String x0[] = {"Chocolate","Ice Cream","Apple Pie"};
				comboFieldDelim = new JComboBox(x0);
				gbcPanel1.gridx = 1;
				gbcPanel1.gridy = 0;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				// A row's vertical weight is the largest weighty among its cells, so row 0 still
				// stretches because label0 has weighty 1.0.
				gbcPanel1.weighty = 0.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gblPanel1.setConstraints(comboFieldDelim, gbcPanel1);
				panel1.add(comboFieldDelim);

				String x1[] = {"Chocolate","Ice Cream","Apple Pie"};
				comboRecordDelim = new JComboBox(x1);
				gbcPanel1.gridx = 1;
				gbcPanel1.gridy = 1;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 0.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gblPanel1.setConstraints(comboRecordDelim, gbcPanel1);
				panel1.add(comboRecordDelim);

				boxFirstRow = new JCheckBox("First row contains field names");
				gbcPanel1.gridx = 1;
				gbcPanel1.gridy = 2;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 0.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gblPanel1.setConstraints(boxFirstRow, gbcPanel1);
				panel1.add(boxFirstRow);

				tableMain = new JTable();
				// The table goes inside a scroll pane so its column headers show and long data can
				// scroll.
				JScrollPane jScrollPaneTemp = new JScrollPane(tableMain);
				gbcPanel1.gridx = 0;
				gbcPanel1.gridy = 4;
				// Spanning 3 columns takes in the labels, the combos and the blank spacer in
				// column 2, so the table uses the panel's full width.
				gbcPanel1.gridwidth = 3;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 1.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gblPanel1.setConstraints(jScrollPaneTemp, gbcPanel1);
				panel1.add(jScrollPaneTemp);

				// This blank label only fills column 2 of row 0, which gives the grid a third
				// column for the table to span.
				labelHide1 = new JLabel("  ");
				gbcPanel1.gridx = 2;
				gbcPanel1.gridy = 0;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 1.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gblPanel1.setConstraints(labelHide1, gbcPanel1);
				panel1.add(labelHide1);

				// A blank row 3 puts a gap between the checkbox in row 2 and the table in row 4.
				labelHide2 = new JLabel("  ");
				gbcPanel1.gridx = 0;
				gbcPanel1.gridy = 3;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 1.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gblPanel1.setConstraints(labelHide2, gbcPanel1);
				panel1.add(labelHide2);

				labelStatus = new JLabel("  ");
				gbcPanel1.gridx = 0;
				gbcPanel1.gridy = 5;
				gbcPanel1.gridwidth = 1;
				gbcPanel1.gridheight = 1;
				gbcPanel1.fill = GridBagConstraints.BOTH;
				gbcPanel1.weightx = 1.0;
				gbcPanel1.weighty = 1.0;
				gbcPanel1.anchor = GridBagConstraints.NORTH;
				gblPanel1.setConstraints(labelStatus, gbcPanel1);
				panel1.add(labelStatus);

			gbc0.gridx = 0;
			gbc0.gridy = 0;
			gbc0.gridwidth = 2;
			gbc0.gridheight = 1;
			gbc0.fill = GridBagConstraints.BOTH;
			gbc0.weightx = 1.0;
			gbc0.weighty = 0.0;
			gbc0.anchor = GridBagConstraints.NORTH;
			gbl0.setConstraints(panel1, gbc0);
			panel0.add(panel1);

			panel3 = new JPanel();
			GridBagLayout gblPanel3 = new GridBagLayout();
			GridBagConstraints gbcPanel3 = new GridBagConstraints();
			panel3.setLayout(gblPanel3);

				butOK = new JButton("OK");
				gbcPanel3.gridx = 0;
				gbcPanel3.gridy = 0;
				gbcPanel3.gridwidth = 1;
				gbcPanel3.gridheight = 1;
				gbcPanel3.fill = GridBagConstraints.BOTH;
				gbcPanel3.weightx = 1.0;
				gbcPanel3.weighty = 0.0;
				// With fill BOTH each button fills its own cell, so its anchor has little visible
				// effect.
				gbcPanel3.anchor = GridBagConstraints.SOUTHEAST;
				gblPanel3.setConstraints(butOK, gbcPanel3);
				panel3.add(butOK);

				butCancel = new JButton("Cancel");
				gbcPanel3.gridx = 1;
				gbcPanel3.gridy = 0;
				gbcPanel3.gridwidth = 1;
				gbcPanel3.gridheight = 1;
				gbcPanel3.fill = GridBagConstraints.BOTH;
				gbcPanel3.weightx = 1.0;
				gbcPanel3.weighty = 0.0;
				gbcPanel3.anchor = GridBagConstraints.NORTH;
				gblPanel3.setConstraints(butCancel, gbcPanel3);
				panel3.add(butCancel);

			// Placing the buttons in column 1 of row 1 leaves column 0 empty, which pushes them
			// under the right side of panel1.
			gbc0.gridx = 1;
			gbc0.gridy = 1;
			gbc0.gridwidth = 1;
			gbc0.gridheight = 1;
			// VERTICAL fill keeps panel3 at its preferred width, and the SOUTHEAST anchor aligns
			// it to the right.
			gbc0.fill = GridBagConstraints.VERTICAL;
			gbc0.weightx = 1.0;
			gbc0.weighty = 0.0;
			gbc0.anchor = GridBagConstraints.SOUTHEAST;
			gbl0.setConstraints(panel3, gbc0);
			panel0.add(panel3);

		// Listeners are attached before show() so the buttons work as soon as the dialog appears.
		butOK.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								actionOK();
							}
						});

		butCancel.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								actionClose();
							}
						});

		setContentPane(panel0);
		// pack() must come first because setLocationRelativeTo(null) centres the window on screen
		// using its current size.
		pack();
		setLocationRelativeTo(null);

		// Makes Enter trigger butOK, and through it actionOK(), from anywhere in the dialog.
		getRootPane().setDefaultButton(butOK);
		show();
	}

	/**
	 * Accepts the input in every case without looking at the combos, checkbox or table.
	 */
	protected boolean validated()
	{
		return true;
	}
}
