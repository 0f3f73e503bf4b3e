/*
 * Shows a dialog holding one text field, preloaded with the script text passed in, with OK and
 * Cancel buttons. OK reaches actionOK only when the field is not empty, and getValues returns what
 * the field holds.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgScriptEdit extends axDlgCommon
{
	/**
	 * mainPanel is created at field initialization, so it exists before the constructor builds its
	 * layout.
	 */
	JPanel      mainPanel      = new JPanel();
	JPanel      scriptPanel;
	JTextField  textName;
	JLabel      nameLabel;
	JLabel      labelHidden;
	JPanel      buttonPanel;
	JButton     butOK;
	JButton     butCancel;

	public axDlgScriptEdit(JFrame a_owner, String a_code)
	{
		super(a_owner, "Script Editor", true);

		GridBagLayout       mainGridLayout = new GridBagLayout();
		GridBagConstraints  con            = new GridBagConstraints();
		mainPanel.setLayout(mainGridLayout);

		scriptPanel = new JPanel();
		scriptPanel.setBorder(BorderFactory.createTitledBorder("Add Edit Script"));
		GridBagLayout      panelLayout    = new GridBagLayout();
		GridBagConstraints panelConstrain = new GridBagConstraints();
		scriptPanel.setLayout(panelLayout);

		textName =new JTextField();
		// The field sits to the right of its label: label in columns 0 to 3, field in columns 4 to
		// 17, both across rows 1 and 2.
		panelConstrain.gridx     = 4;
		panelConstrain.gridy     = 1;
		panelConstrain.gridwidth = 14;
		panelConstrain.gridheight = 2;
		panelConstrain.fill = GridBagConstraints.HORIZONTAL;
		panelConstrain.weightx = 1;
		panelConstrain.weighty = 0;
		panelConstrain.anchor = GridBagConstraints.NORTH;
		panelConstrain.insets = new Insets(5,0,0,0);
		panelLayout.setConstraints(textName,panelConstrain);
		scriptPanel.add(textName);

		nameLabel = new JLabel("Name :");
		panelConstrain.gridx = 0;
		panelConstrain.gridy = 1;
		panelConstrain.gridwidth = 4;
		panelConstrain.gridheight = 2;
		panelConstrain.fill = GridBagConstraints.HORIZONTAL;
		panelConstrain.weightx = 1;
		panelConstrain.weighty = 1;
		panelConstrain.anchor = GridBagConstraints.NORTH;
		panelConstrain.insets = new Insets(5,10,0,10);
		panelLayout.setConstraints(nameLabel, panelConstrain);
		scriptPanel.add(nameLabel);

		// A blank label in row 9 that only reserves space below the field; the width of its spaces
		// sets its preferred size.
		labelHidden = new JLabel("                                       ");
		panelConstrain.gridx = 4;
		panelConstrain.gridy = 9;
		panelConstrain.gridwidth = 3;
		panelConstrain.gridheight = 1;
		panelConstrain.fill = GridBagConstraints.HORIZONTAL;
		panelConstrain.weightx = 1;
		panelConstrain.weighty = 1;
		panelConstrain.anchor = GridBagConstraints.NORTH;
		panelLayout.setConstraints(labelHidden, panelConstrain);
		scriptPanel.add(labelHidden);

		// The script panel spans columns 0 to 19 and rows 0 to 15, so the button panel placed at
		// row 16 lies under it.
		con.gridx = 0;
		con.gridy = 0;
		con.gridwidth = 20;
		con.gridheight = 16;
		con.fill = GridBagConstraints.BOTH;
		con.weightx = 1;
		con.weighty = 0;
		con.anchor = GridBagConstraints.NORTH;
		mainGridLayout.setConstraints(scriptPanel,con);
		mainPanel.add(scriptPanel);

		buttonPanel = new JPanel();
		GridBagLayout buttonPanelLayout = new GridBagLayout();
		GridBagConstraints Gc = new GridBagConstraints();
		buttonPanel.setLayout(buttonPanelLayout);

		butOK = new JButton("OK");
		Gc.gridx = 0;
		Gc.gridy = 1;
		Gc.gridwidth = 4;
		Gc.gridheight = 2;
		Gc.fill = GridBagConstraints.NONE;
		Gc.weightx = 1;
		Gc.weighty = 0;
		Gc.anchor = GridBagConstraints.EAST;
		buttonPanelLayout.setConstraints(butOK,Gc);
		buttonPanel.add(butOK);

		butCancel = new JButton("Cancel");
		Gc.gridx = 4;
		Gc.gridy = 1;
		Gc.gridwidth = 3;
		Gc.gridheight = 2;
		Gc.fill = GridBagConstraints.NONE;
		Gc.weightx = 1;
		Gc.weighty = 0;
		Gc.anchor = GridBagConstraints.EAST;
		buttonPanelLayout.setConstraints(butCancel,Gc);
		buttonPanel.add(butCancel);

		// Columns 12 to 19 with EAST anchoring push the buttons to the right, below the script
		// panel.
		con.gridx = 12;
		con.gridy = 16;
		con.gridwidth = 8;
		con.gridheight = 4;
		con.fill = GridBagConstraints.NONE;
		con.weightx = 1;
		con.weighty = 0;
		con.anchor = GridBagConstraints.EAST;
		mainGridLayout.setConstraints(buttonPanel,con);
		mainPanel.add(buttonPanel);

		butOK.addActionListener(new ActionListener()
				{public void actionPerformed(ActionEvent x){ if (validated()) {actionOK();} } });

		butCancel.addActionListener(new ActionListener()
				{  public void actionPerformed(ActionEvent x){ actionClose();} });

		setContentPane(mainPanel);
		// The text is set before pack, so a field created without a column count takes its
		// preferred width from this text and the dialog is sized around it.
		textName.setText(a_code);
		pack();
		setLocationRelativeTo(null);
		getRootPane().setDefaultButton(butOK);
		show();
	}

	/**
	 * Returns the field text as it is at the time of the call.
	 */
	public String getValues()
	{
		return textName.getText();
	}

	/**
	 * A null or empty script fails with a message; text made only of spaces passes.
	 */
	protected boolean validated()
	{
		if (textName.getText() == null || textName.getText().length() == 0)
		{
			JOptionPane.showMessageDialog (this, "Script is not entered",   "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

}
