/*
 * Collects the parameters for inserting new items into a map object: an optional name, where to
 * insert, and how many copies. The constructor lays out a field panel and an OK/Cancel panel with
 * GridBagLayout, fills the position list from the target object's existing items, then shows the
 * dialog. OK runs validated before the inherited actionOK, Cancel goes straight to actionClose,
 * and the caller reads the choices back through getItemName, getOffset and getRepeat.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.trans.map.axMapObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgAddMapObject extends axDlgCommon {
	JPanel panel0 = new JPanel();
	JPanel panel1;
	JButton butOK;
	JButton butCancel;
	JPanel panel2;
	JLabel label0;
	JLabel label1;
	JLabel label2;
	JTextField textName;
	JComboBox cmbPosition;
	JTextField textCount;
	JLabel label3;

	/**
	 * object is the suggested item name, or null to hide the name field; obj supplies the existing
	 * items that become the "After ..." position choices.
	 */
	public axDlgAddMapObject(JFrame frame, String object, axMapObject obj) {
		super(frame, "Add Item", true);

		// coords
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		panel0.setLayout(gbl);

		// panel1
		panel1 = new JPanel();
		GridBagLayout gbl_panel1 = new GridBagLayout();
		GridBagConstraints gbc_panel1 = new GridBagConstraints();
		panel1.setLayout(gbl_panel1);

		butOK = new JButton("OK");
		gbc_panel1.gridx = 0;
		gbc_panel1.gridy = 0;
		gbc_panel1.gridwidth = 1;
		gbc_panel1.gridheight = 1;
		gbc_panel1.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel1.weightx = 1;
		gbc_panel1.weighty = 0;
		gbc_panel1.anchor = GridBagConstraints.NORTH;
		gbl_panel1.setConstraints(butOK, gbc_panel1);
		panel1.add(butOK);

		butCancel = new JButton("Cancel");
		gbc_panel1.gridx = 1;
		gbc_panel1.gridy = 0;
		gbc_panel1.gridwidth = 1;
		gbc_panel1.gridheight = 1;
		gbc_panel1.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel1.weightx = 1;
		gbc_panel1.weighty = 0;
		gbc_panel1.anchor = GridBagConstraints.NORTH;
		gbl_panel1.setConstraints(butCancel, gbc_panel1);
		panel1.add(butCancel);

		// The buttons go at column 1, row 1, below the field panel that spans both columns at row
		// 0, and are anchored to the bottom right.
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbl.setConstraints(panel1, gbc);

		// add to panel
		panel0.add(panel1);

		// panel2
		panel2 = new JPanel();
		panel2.setBorder(BorderFactory.createTitledBorder("Add"));
		GridBagLayout gbl_panel2 = new GridBagLayout();
		GridBagConstraints gbc_panel2 = new GridBagConstraints();
		panel2.setLayout(gbl_panel2);

		label0 = new JLabel("Name :");
		gbc_panel2.gridx = 0;
		gbc_panel2.gridy = 0;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.BOTH;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 1;
		gbc_panel2.anchor = GridBagConstraints.NORTH;
		gbc_panel2.insets = new Insets(5, 5, 0, 5);
		gbl_panel2.setConstraints(label0, gbc_panel2);
		panel2.add(label0);

		label1 = new JLabel("Position :");
		gbc_panel2.gridx = 0;
		gbc_panel2.gridy = 1;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.BOTH;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 1;
		gbc_panel2.anchor = GridBagConstraints.NORTH;
		gbc_panel2.insets = new Insets(5, 5, 0, 5);
		gbl_panel2.setConstraints(label1, gbc_panel2);
		panel2.add(label1);

		label2 = new JLabel("Number of items to add:");
		gbc_panel2.gridx = 0;
		gbc_panel2.gridy = 2;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.BOTH;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 1;
		gbc_panel2.anchor = GridBagConstraints.NORTH;
		gbc_panel2.insets = new Insets(5, 5, 0, 5);
		gbl_panel2.setConstraints(label2, gbc_panel2);
		panel2.add(label2);

		textName = new JTextField();
		gbc_panel2.gridx = 1;
		gbc_panel2.gridy = 0;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 0;
		gbc_panel2.anchor = GridBagConstraints.SOUTH;
		gbl_panel2.setConstraints(textName, gbc_panel2);
		panel2.add(textName);

		// The two fixed choices take indices 0 and 1; the per-item choices appended later start at
		// index 2, which getOffset relies on.
		String items[] = { "Last item", "First item" };

		cmbPosition = new JComboBox(items);
		gbc_panel2.gridx = 1;
		gbc_panel2.gridy = 1;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 0;
		gbc_panel2.anchor = GridBagConstraints.SOUTH;
		gbl_panel2.setConstraints(cmbPosition, gbc_panel2);
		panel2.add(cmbPosition);

		textCount = new JTextField();
		gbc_panel2.gridx = 1;
		gbc_panel2.gridy = 2;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 0;
		gbc_panel2.anchor = GridBagConstraints.SOUTH;
		gbl_panel2.setConstraints(textCount, gbc_panel2);
		panel2.add(textCount);

		label3 = new JLabel("All items will have default property values");
		gbc_panel2.gridx = 1;
		gbc_panel2.gridy = 3;
		gbc_panel2.gridwidth = 1;
		gbc_panel2.gridheight = 1;
		gbc_panel2.fill = GridBagConstraints.BOTH;
		gbc_panel2.weightx = 1;
		gbc_panel2.weighty = 1;
		gbc_panel2.anchor = GridBagConstraints.NORTH;
		gbl_panel2.setConstraints(label3, gbc_panel2);
		panel2.add(label3);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbl.setConstraints(panel2, gbc);

		// add to panel
		panel0.add(panel2);

		// action listeners
		butCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionClose();
			}
		});

		// OK calls the inherited actionOK only after validated passes, so a rejected name leaves
		// the dialog showing.
		butOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (validated()) {
					actionOK();
				}
			}
		});
		// With no suggested name the field is hidden, and validated then skips the name check.
		if (object == null)
			textName.setVisible(false);
		else
			textName.setText(object);
		// Selecting the preset text lets the user overwrite it simply by typing.
		textName.selectAll();
		// The count starts at 1, which matches getRepeat's fallback value.
		textCount.setText("1");

		// Items are appended in the object's own order, so choice f+2 means "after item f".
		for (int f = 0; f < obj.itemCount(); f++)
			cmbPosition.addItem("After " + obj.item(f));

		setContentPane(panel0);
		pack();

		setLocationRelativeTo(null);
		getRootPane().setDefaultButton(butOK);
		show();
	}

	/**
	 * Maps the choice index to an insert offset: "Last item" (index 0) gives -1, "First item"
	 * (index 1) gives 0, and "After" item f (index f+2) gives f+1, the position just past that
	 * item.
	 */
	int getOffset() {
		return cmbPosition.getSelectedIndex() - 1;
	}

	String getItemName() {
		return textName.getText();
	}

	/**
	 * Any count that fails to parse, such as blank text or "abc", falls back to 1; parsed values,
	 * including 0 or negatives, are returned unchanged.
	 */
	int getRepeat() {
		String text = textCount.getText();
		int i = 1;
		try {
			i = Integer.parseInt(text);
		} catch (Exception e) {
			i = 1;
		}
		return i;
	}

	/**
	 * Rejects an empty name only while the name field is visible, showing the error over this
	 * dialog and keeping it open.
	 */
	protected boolean validated() {
		if (textName.isVisible() && (textName.getText() == null
				|| textName.getText().length() == 0)) {
			JOptionPane.showMessageDialog(this, "Please enter the name",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
