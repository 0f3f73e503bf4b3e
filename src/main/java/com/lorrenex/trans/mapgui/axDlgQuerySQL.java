/*
 * A dialog that collects a named SQL query and the subset of its result columns to keep. The
 * constructor builds nested GridBagLayout panels: a name field on top, an SQL area with a
 * check-box field list and a button column in the middle, and OK/Cancel at the bottom right. It
 * then wires the buttons and shows the dialog. "Read Fields" passes the current SQL text to
 * axIOFactory and fills the list with checked column entries. OK calls actionOK only after
 * validated() passes, and callers read the results through getQueryName, getSQL and getFieldNames.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.gui.axExceptionHandler;
import com.lorrenex.gui.checklist.axCheckData;
import com.lorrenex.gui.checklist.axCheckListCellRenderer;
import com.lorrenex.gui.checklist.axCheckListener;
import com.lorrenex.trans.io.axIOFactory;
import com.lorrenex.trans.map.axMapDatabase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class axDlgQuerySQL extends axDlgCommon {

	JPanel panel0;
	JPanel panel1;
	JButton butOK;
	JButton butCancel;
	JPanel panel2;
	/**
	 * Holds axCheckData items once readFields has run and is empty before that; the casts in
	 * getFieldNames, checkAll and uncheckAll rely on every element being axCheckData.
	 */
	JList listFields;
	JLabel labelHide2;
	JLabel labelHide1;
	JLabel label3;
	JLabel label4;
	JTextArea areaSQL;
	JLabel label5;
	JPanel panel4;
	JButton butCheckAll;
	JButton butUncheckAll;
	JButton butReadFields;
	JPanel panel3;
	JLabel label0;
	JLabel label6;
	JTextField textName;
	JLabel labelHide3;
	/**
	 * The database handed in by the caller; it is used only in readFields, as the argument to
	 * hasNextReader.
	 */
	axMapDatabase m_mapDB;

	/**
	 * Builds every panel, attaches listeners and renderer, then calls show() last, so all fields
	 * are set before the dialog appears.
	 */
	public axDlgQuerySQL(JFrame frame, axMapDatabase mapDB) {
		super(frame, "Query SQL", true);
		m_mapDB = mapDB;
		panel0 = new JPanel();
		GridBagLayout gridBagLayout0 = new GridBagLayout();
		GridBagConstraints gbc0 = new GridBagConstraints();
		panel0.setLayout(gridBagLayout0);
		panel1 = new JPanel();
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();
		panel1.setLayout(gridBagLayout1);
		butOK = new JButton("OK");
		gbc1.gridx = 0;
		gbc1.gridy = 0;
		gbc1.gridwidth = 1;
		gbc1.gridheight = 1;
		gbc1.fill = GridBagConstraints.BOTH;
		gbc1.weightx = 1.0;
		gbc1.weighty = 0.0;
		gbc1.anchor = GridBagConstraints.NORTH;
		gridBagLayout1.setConstraints(butOK, gbc1);
		panel1.add(butOK);
		butCancel = new JButton("Cancel");
		gbc1.gridx = 1;
		gbc1.gridy = 0;
		gbc1.gridwidth = 1;
		gbc1.gridheight = 1;
		gbc1.fill = GridBagConstraints.BOTH;
		gbc1.weightx = 1.0;
		gbc1.weighty = 0.0;
		gbc1.anchor = GridBagConstraints.NORTH;
		gridBagLayout1.setConstraints(butCancel, gbc1);
		panel1.add(butCancel);
		gbc0.gridx = 1;
		gbc0.gridy = 2;
		gbc0.gridwidth = 1;
		gbc0.gridheight = 1;
		gbc0.fill = GridBagConstraints.NONE;
		gbc0.weightx = 1.0;
		gbc0.weighty = 0.0;
		gbc0.anchor = GridBagConstraints.EAST;
		// Fill NONE with an EAST anchor keeps the OK/Cancel pair at its preferred size and pushes
		// it to the right edge of row 2.
		gridBagLayout0.setConstraints(panel1, gbc0);
		panel0.add(panel1);
		panel2 = new JPanel();
		panel2.setBorder(BorderFactory.createTitledBorder("SQL"));
		GridBagLayout gridBagLayout2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		panel2.setLayout(gridBagLayout2);
		String listData[] = new String[0];
		listFields = new JList();
		JScrollPane scroll1 = new JScrollPane(listFields);
		gbc2.gridx = 0;
		gbc2.gridy = 3;
		gbc2.gridwidth = 1;
		gbc2.gridheight = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.NORTH;
		// gbc2 is reused for every component in panel2, so insets carry over to later components
		// until reassigned; labelHide2 keeps this left inset of 10.
		gbc2.insets = new Insets(0, 10, 0, 0);
		gridBagLayout2.setConstraints(scroll1, gbc2);
		panel2.add(scroll1);
		// blank labels act as spacers in the grid
		labelHide2 = new JLabel("  ");
		gbc2.gridx = 1;
		gbc2.gridy = 3;
		gbc2.gridwidth = 1;
		gbc2.gridheight = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.NORTH;
		gridBagLayout2.setConstraints(labelHide2, gbc2);
		panel2.add(labelHide2);
		labelHide1 = new JLabel("  ");
		gbc2.gridx = 0;
		gbc2.gridy = 4;
		gbc2.gridwidth = 1;
		gbc2.gridheight = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.WEST;
		// The 340-pixel right inset on an empty spacer in row 4 widens column 0 to at least 340
		// pixels plus the label, giving the field list its width.
		gbc2.insets = new Insets(0, 0, 0, 340);
		gridBagLayout2.setConstraints(labelHide1, gbc2);
		panel2.add(labelHide1);
		label3 = new JLabel("SQL statement :");
		gbc2.gridx = 0;
		gbc2.gridy = 0;
		gbc2.gridwidth = 1;
		gbc2.gridheight = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.NORTH;
		// Insets are set back to a left margin of 10 here, because the 340 right inset from the
		// spacer would otherwise carry into this label.
		gbc2.insets = new Insets(0, 10, 0, 0);
		gridBagLayout2.setConstraints(label3, gbc2);
		panel2.add(label3);
		label4 = new JLabel("Fields :");
		gbc2.gridx = 0;
		gbc2.gridy = 2;
		gbc2.gridwidth = 1;
		gbc2.gridheight = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.NORTH;
		gbc2.insets = new Insets(0, 10, 0, 0);
		gridBagLayout2.setConstraints(label4, gbc2);
		panel2.add(label4);
		areaSQL = new JTextArea(2, 10);
		JScrollPane scroll2 = new JScrollPane(areaSQL);
		gbc2.gridx = 0;
		gbc2.gridy = 1;
		// Spanning three columns lets the SQL area stretch across the list column, the spacer
		// column and the button column below it.
		gbc2.gridwidth = 3;
		gbc2.gridheight = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.NORTH;
		gridBagLayout2.setConstraints(scroll2, gbc2);
		panel2.add(scroll2);
		label5 = new JLabel(" ");
		gbc2.gridx = 3;
		gbc2.gridy = 1;
		gbc2.gridwidth = 1;
		gbc2.gridheight = 1;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.NORTH;
		// The 100-pixel bottom inset on this blank label makes row 1 at least 100 pixels taller
		// than the label, so the two-row SQL area gets extra height.
		gbc2.insets = new Insets(0, 0, 100, 0);
		gridBagLayout2.setConstraints(label5, gbc2);
		panel2.add(label5);
		panel4 = new JPanel();
		GridBagLayout gridBagLayout4 = new GridBagLayout();
		GridBagConstraints gbc4 = new GridBagConstraints();
		panel4.setLayout(gridBagLayout4);
		butCheckAll = new JButton("Check All");
		gbc4.gridx = 0;
		gbc4.gridy = 1;
		gbc4.gridwidth = 1;
		gbc4.gridheight = 1;
		gbc4.fill = GridBagConstraints.BOTH;
		gbc4.weightx = 1.0;
		gbc4.weighty = 0.0;
		gbc4.anchor = GridBagConstraints.NORTH;
		gridBagLayout4.setConstraints(butCheckAll, gbc4);
		panel4.add(butCheckAll);
		butUncheckAll = new JButton("Uncheck All");
		gbc4.gridx = 0;
		gbc4.gridy = 2;
		gbc4.gridwidth = 1;
		gbc4.gridheight = 1;
		gbc4.fill = GridBagConstraints.BOTH;
		gbc4.weightx = 1.0;
		gbc4.weighty = 0.0;
		gbc4.anchor = GridBagConstraints.NORTH;
		gridBagLayout4.setConstraints(butUncheckAll, gbc4);
		panel4.add(butUncheckAll);
		butReadFields = new JButton("Read Fields");
		gbc4.gridx = 0;
		gbc4.gridy = 0;
		gbc4.gridwidth = 1;
		gbc4.gridheight = 1;
		gbc4.fill = GridBagConstraints.HORIZONTAL;
		gbc4.weightx = 1.0;
		gbc4.weighty = 0.0;
		gbc4.anchor = GridBagConstraints.EAST;
		gridBagLayout4.setConstraints(butReadFields, gbc4);
		panel4.add(butReadFields);
		gbc2.gridx = 2;
		gbc2.gridy = 3;
		gbc2.gridwidth = 1;
		// The button column spans rows 3 and 4 beside the list. Because gbc2 is reused, it also
		// carries over the 100-pixel bottom inset set for label5.
		gbc2.gridheight = 2;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 0.0;
		gbc2.anchor = GridBagConstraints.NORTH;
		gridBagLayout2.setConstraints(panel4, gbc2);
		panel2.add(panel4);
		gbc0.gridx = 0;
		gbc0.gridy = 1;
		gbc0.gridwidth = 2;
		gbc0.gridheight = 1;
		gbc0.fill = GridBagConstraints.BOTH;
		gbc0.weightx = 1.0;
		gbc0.weighty = 0.0;
		gbc0.anchor = GridBagConstraints.NORTH;
		gridBagLayout0.setConstraints(panel2, gbc0);
		panel0.add(panel2);
		panel3 = new JPanel();
		panel3.setBorder(BorderFactory.createTitledBorder("Query Name"));
		GridBagLayout gridBagLayout3 = new GridBagLayout();
		GridBagConstraints gbc3 = new GridBagConstraints();
		panel3.setLayout(gridBagLayout3);
		label0 = new JLabel("Name :");
		gbc3.gridx = 0;
		gbc3.gridy = 0;
		gbc3.gridwidth = 1;
		gbc3.gridheight = 1;
		gbc3.fill = GridBagConstraints.BOTH;
		gbc3.weightx = 1.0;
		gbc3.weighty = 1.0;
		gbc3.anchor = GridBagConstraints.NORTH;
		gbc3.insets = new Insets(5, 10, 5, 10);
		gridBagLayout3.setConstraints(label0, gbc3);
		panel3.add(label0);
		label6 = new JLabel("  ");
		gbc3.gridx = 2;
		gbc3.gridy = 0;
		gbc3.gridwidth = 1;
		gbc3.gridheight = 1;
		gbc3.fill = GridBagConstraints.BOTH;
		gbc3.weightx = 1.0;
		gbc3.weighty = 1.0;
		gbc3.anchor = GridBagConstraints.NORTH;
		gridBagLayout3.setConstraints(label6, gbc3);
		panel3.add(label6);
		textName = new JTextField();
		gbc3.gridx = 1;
		gbc3.gridy = 0;
		gbc3.gridwidth = 1;
		gbc3.gridheight = 1;
		gbc3.fill = GridBagConstraints.HORIZONTAL;
		gbc3.weightx = 1.0;
		gbc3.weighty = 0.0;
		gbc3.anchor = GridBagConstraints.WEST;
		gridBagLayout3.setConstraints(textName, gbc3);
		panel3.add(textName);
		labelHide3 = new JLabel("  ");
		gbc3.gridx = 1;
		gbc3.gridy = 1;
		gbc3.gridwidth = 1;
		gbc3.gridheight = 1;
		gbc3.fill = GridBagConstraints.BOTH;
		gbc3.weightx = 1.0;
		gbc3.weighty = 1.0;
		gbc3.anchor = GridBagConstraints.NORTH;
		// The 120-pixel right inset on this spacer sets a minimum width for the name column, since
		// textName itself has no preferred column count.
		gbc3.insets = new Insets(0, 0, 0, 120);
		gridBagLayout3.setConstraints(labelHide3, gbc3);
		panel3.add(labelHide3);
		gbc0.gridx = 0;
		gbc0.gridy = 0;
		gbc0.gridwidth = 2;
		gbc0.gridheight = 1;
		gbc0.fill = GridBagConstraints.BOTH;
		gbc0.weightx = 1.0;
		gbc0.weighty = 0.0;
		gbc0.anchor = GridBagConstraints.NORTH;
		gridBagLayout0.setConstraints(panel3, gbc0);
		panel0.add(panel3);
		// When validated() returns false it has already shown an error message, and the dialog
		// stays open for correction.
		butOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (validated()) {
					actionOK();
				}
			}
		});
		butCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionClose();
			}
		});
		butReadFields.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				readFields();
			}
		});
		butCheckAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				checkAll();
			}
		});
		butUncheckAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				uncheckAll();
			}
		});
		// render list items as check boxes, toggled by mouse or keyboard
		axCheckListCellRenderer renderer1 = new axCheckListCellRenderer();
		listFields.setCellRenderer(renderer1);
		// Single selection lets axCheckListener act on one item at a time, whether by click or by
		// key.
		listFields.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		axCheckListener cki = new axCheckListener(listFields);
		listFields.addMouseListener(cki);
		listFields.addKeyListener(cki);
		setContentPane(panel0);
		pack();
		setLocationRelativeTo(null);
		// Pressing Enter triggers OK, which runs the same validation as a click.
		getRootPane().setDefaultButton(butOK);
		show();
	}

	public String getQueryName() {
		return textName.getText();
	}

	public String getSQL() {
		return areaSQL.getText();
	}

	/**
	 * Walks the model in display order and collects the names of checked entries. If fields were
	 * never read, or all are unchecked, the result is an empty list.
	 */
	public ArrayList getFieldNames() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < listFields.getModel().getSize(); i++) {
			axCheckData data = (axCheckData) listFields.getModel().getElementAt(i);
			if (data.isChecked()) {
				list.add(data.getName());
			}
		}
		return list;
	}

	/**
	 * Column names come from the text currently in the SQL area, not from the text that was there
	 * when OK was pressed. hasNextReader receives the map database, and getMetaData receives only
	 * the SQL string. When hasNextReader is false, nothing happens and the old list stays. Any
	 * exception is shown through axExceptionHandler, also leaving the list as it was.
	 */
	public void readFields() {
		try {
			axIOFactory ioFty = new axIOFactory();
			if (ioFty.hasNextReader(m_mapDB)) {
				ArrayList fields = ioFty.getMetaData(getSQL()).getFields();
				axCheckData dt[] = null;
				// One check entry per column name, in metadata order; for example, three returned
				// columns give dt[0..2].
				dt = new axCheckData[fields.size()];
				for (int i = 0; i < fields.size(); i++) {
					axCheckData cked = new axCheckData((String) fields.get(i));
					dt[i] = cked;
				}
				// setListData replaces the previous entries, so earlier check states are lost;
				// checkAll then marks every new entry, so by default all read columns are kept.
				listFields.setListData(dt);
				listFields.setEnabled(true);
				checkAll();
			}
		} catch (Exception e) {
			axExceptionHandler.show(null, e);
		}
	}

	/**
	 * Sets the flag on each element object directly rather than through the model, so the list
	 * receives no change event.
	 */
	public void checkAll() {
		for (int i = 0; i < listFields.getModel().getSize(); i++) {
			((axCheckData) listFields.getModel().getElementAt(i)).setChecked(true);
		}
		// The element flags change without any model event, so invalidate and updateUI are needed
		// to repaint the check boxes; without them the display would show stale states.
		listFields.invalidate();
		listFields.updateUI();
	}

	/**
	 * Mirror of checkAll; with an empty model the loop does nothing and only the repaint calls
	 * run.
	 */
	public void uncheckAll() {
		for (int i = 0; i < listFields.getModel().getSize(); i++) {
			((axCheckData) listFields.getModel().getElementAt(i)).setChecked(false);
		}
		listFields.invalidate();
		listFields.updateUI();
	}

	/**
	 * The name is checked before the SQL, so at most one error dialog appears per OK press. Only
	 * zero length is rejected, so a name of two spaces passes this check.
	 */
	protected boolean validated() {
		if (getQueryName() == null || getQueryName().length() == 0) {
			JOptionPane.showMessageDialog(this, "Query name is missing", "Error", JOptionPane.ERROR_MESSAGE);
		} else if (getSQL() == null || getSQL().length() == 0) {
			JOptionPane.showMessageDialog(this, "SQL is missing", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			return true;
		}
		return false;
	}

}
