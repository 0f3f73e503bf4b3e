/*
 * Shows a dialog where the user names a database table, loads that table's column names into a
 * checkbox list, and picks which columns to use; from the checked columns it builds a
 * parameterized INSERT statement. The constructor lays out the widgets, wires each button to a
 * method, and displays the dialog at once. readFields asks an axIOFactory for the table's
 * metadata, but only when the factory has a reader for the map database; it then replaces the list
 * contents and checks every entry. getSQL and getFieldNames both walk the list in display order
 * and rebuild m_sql, so the SQL reflects the checks as they stand at the moment of the call.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.gui.axExceptionHandler;
import com.lorrenex.gui.checklist.axCheckData;
import com.lorrenex.gui.checklist.axCheckListCellRenderer;
import com.lorrenex.gui.checklist.axCheckListener;
import com.lorrenex.trans.io.axIOFactory;
import com.lorrenex.trans.io.axIOMetaData;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class axDlgSQLUpdInsert extends axDlgCommon
{
	JPanel mainPanel;
	JPanel buttonPanel;
	JButton butOK;
	JButton butCancel;
	JPanel tablePanel;
	JLabel tableNameLabel;
	JTextField textTableName;
	JButton butReadFields;
	JLabel fieldsLabel;
	JList listFields;
	JButton butCheckAll;
	JButton butUncheckAll;
	JLabel labelHide;

	/**
	 * Map database passed to axIOFactory.hasNextReader before any metadata is read.
	 */
	axMapDatabase m_mapDB;
	/**
	 * Last statement built by getFieldNames; it is reassigned on each call, so it is stale until
	 * that method runs again.
	 */
	String m_sql = "";

	public axDlgSQLUpdInsert(JFrame a_owner, axMapDatabase a_db)
	{
		super(a_owner, "Update Insert SQL", true);
		m_mapDB = a_db;

		mainPanel = new JPanel();
		GridBagLayout mainLayout = new GridBagLayout();
		GridBagConstraints con = new GridBagConstraints();
		mainPanel.setLayout(mainLayout);

		buttonPanel = new JPanel();
		GridBagLayout buttonPanelLayout = new GridBagLayout();
		GridBagConstraints Gc = new GridBagConstraints();
		buttonPanel.setLayout(buttonPanelLayout);

		butOK = new JButton("OK");
		Gc.gridx = 0;
		Gc.gridy = 0;
		Gc.gridwidth = 1;
		Gc.gridheight = 1;
		Gc.fill = GridBagConstraints.BOTH;
		Gc.weightx = 1;
		Gc.weighty = 0;
		Gc.anchor = GridBagConstraints.SOUTHEAST;
		buttonPanelLayout.setConstraints(butOK,Gc);
		buttonPanel.add(butOK);

		butCancel = new JButton("Cancel");
		Gc.gridx = 1;
		Gc.gridy = 0;
		Gc.gridwidth = 1;
		Gc.gridheight = 1;
		Gc.fill = GridBagConstraints.BOTH;
		Gc.weightx = 1;
		Gc.weighty = 0;
		Gc.anchor = GridBagConstraints.NORTH;
		buttonPanelLayout.setConstraints(butCancel,Gc);
		buttonPanel.add(butCancel);

		// Column 9, row 3 puts the buttons below and at the right edge of the table panel, which
		// spans columns 0 to 9 and rows 0 to 2.
		con.gridx = 9;
		con.gridy = 3;
		con.gridwidth = 1;
		con.gridheight = 1;
		con.fill = GridBagConstraints.VERTICAL;
		con.weightx = 1;
		con.weighty = 0;
		con.anchor = GridBagConstraints.SOUTHEAST;
		mainLayout.setConstraints(buttonPanel,con);
		mainPanel.add(buttonPanel);

		tablePanel = new JPanel();
		tablePanel.setBorder(BorderFactory.createTitledBorder("SQL Table"));
		GridBagLayout tableLayout = new GridBagLayout();

		GridBagConstraints tableCon = new GridBagConstraints();
		tablePanel.setLayout(tableLayout);

		tableNameLabel = new JLabel("Table Name :");
		tableCon.gridx = 0;
		tableCon.gridy = 0;
		tableCon.gridwidth = 1;
		tableCon.gridheight = 1;
		tableCon.fill = GridBagConstraints.BOTH;
		tableCon.weightx = 1;
		tableCon.weighty = 1;
		tableCon.anchor = GridBagConstraints.NORTH;
		// GridBagLayout.setConstraints stores a copy, so tableCon can be reused, but any field not
		// reset carries over: these insets also apply to the text field that follows.
		tableCon.insets = new Insets(5,10,0,10);
		tableLayout.setConstraints(tableNameLabel, tableCon);
		tablePanel.add(tableNameLabel);

		textTableName = new JTextField();
		tableCon.gridx = 1;
		tableCon.gridy = 0;
		tableCon.gridwidth = 1;
		tableCon.gridheight = 1;
		tableCon.fill = GridBagConstraints.HORIZONTAL;
		tableCon.weightx = 1;
		tableCon.weighty = 0;
		tableCon.anchor = GridBagConstraints.SOUTH;
		 tableLayout.setConstraints(textTableName, tableCon);
		 tablePanel.add(textTableName);

		fieldsLabel = new JLabel("Table Fields :");
		tableCon.gridx = 0;
		tableCon.gridy = 1;
		tableCon.gridwidth = 1;
		tableCon.gridheight = 1;
		tableCon.fill = GridBagConstraints.BOTH;
		tableCon.weightx = 1;
		tableCon.weighty = 1;
		tableCon.anchor = GridBagConstraints.NORTH;
		tableCon.insets = new Insets(5,10,0,10);
		tableLayout.setConstraints(fieldsLabel, tableCon);
		tablePanel.add(fieldsLabel);

		// The list starts empty and is filled only by readFields; its entries must be axCheckData,
		// since every method here casts them to that type.
		String data[] = {};
		listFields = new JList(data);
		JScrollPane pane = new JScrollPane(listFields);
		tableCon.gridx = 0;
		tableCon.gridy = 2;
		tableCon.gridwidth = 2;
		tableCon.gridheight = 3;
		tableCon.fill = GridBagConstraints.BOTH;
		tableCon.weightx = 1;
		tableCon.weighty = 1;
		tableCon.anchor = GridBagConstraints.NORTH;
		// These insets stay in tableCon for the three buttons below, which do not set their own.
		tableCon.insets = new Insets(0,10,0,0);
		tableLayout.setConstraints(pane, tableCon);
		tablePanel.add(pane);

		butReadFields = new JButton("Read Fields");
		tableCon.gridx = 2;
		tableCon.gridy = 2;
		tableCon.gridwidth = 1;
		tableCon.gridheight = 1;
		tableCon.fill = GridBagConstraints.HORIZONTAL;
		tableCon.weightx = 1;
		tableCon.weighty = 0;
		tableCon.anchor = GridBagConstraints.NORTH;
		tableLayout.setConstraints(butReadFields, tableCon);
		tablePanel.add(butReadFields);

		butCheckAll = new JButton("Check All");
		tableCon.gridx = 2;
		tableCon.gridy = 3;
		tableCon.gridwidth = 1;
		tableCon.gridheight = 1;
		tableCon.fill = GridBagConstraints.HORIZONTAL;
		tableCon.weightx = 1;
		tableCon.weighty = 0;
		tableCon.anchor = GridBagConstraints.NORTH;
		tableLayout.setConstraints(butCheckAll, tableCon);
		tablePanel.add(butCheckAll);

		butUncheckAll = new JButton("Uncheck All");
		tableCon.gridx = 2;
		tableCon.gridy = 4;
		tableCon.gridwidth = 1;
		tableCon.gridheight = 1;
		tableCon.fill = GridBagConstraints.HORIZONTAL;
		tableCon.weightx = 1;
		tableCon.weighty = 0;
		tableCon.anchor = GridBagConstraints.NORTH;
		tableLayout.setConstraints(butUncheckAll, tableCon);
		tablePanel.add(butUncheckAll);

		labelHide = new JLabel("  ");
		tableCon.gridx = 1;
		tableCon.gridy = 5;
		tableCon.gridwidth = 1;
		tableCon.gridheight = 1;
		tableCon.fill = GridBagConstraints.BOTH;
		tableCon.weightx = 1;
		tableCon.weighty = 1;
		tableCon.anchor = GridBagConstraints.NORTH;
		// A blank label with a wide right inset, used only to take up space in the last row.
		tableCon.insets = new Insets(0,0,0,115);
		tableLayout.setConstraints(labelHide, tableCon);
		tablePanel.add(labelHide);

		con.gridx = 0;
		con.gridy = 0;
		con.gridwidth = 10;
		con.gridheight = 3;
		con.fill = GridBagConstraints.BOTH;
		con.weightx = 1;
		con.weighty = 0;
		con.anchor = GridBagConstraints.NORTH;
		mainLayout.setConstraints(tablePanel, con);
		mainPanel.add(tablePanel);

		butCancel.addActionListener(new ActionListener()
				{  public void actionPerformed(ActionEvent x){ actionClose();} });

		// OK, and Enter through the default button, reach actionOK only when a table name is
		// present.
		butOK.addActionListener(new ActionListener()
				{public void actionPerformed(ActionEvent x){ if (validated()) {actionOK();} } });

		butReadFields.addActionListener(new ActionListener()
				{public void actionPerformed(ActionEvent x){ readFields();}});

		butCheckAll.addActionListener(new ActionListener()
				{public void actionPerformed(ActionEvent x){ checkAll();}});

		butUncheckAll.addActionListener(new ActionListener()
				{public void actionPerformed(ActionEvent x){ uncheckAll();}});

		axCheckListCellRenderer renderer = new axCheckListCellRenderer();
		listFields.setCellRenderer(renderer);
		listFields.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// One listener instance receives both the mouse and the key events of the list.
		axCheckListener list = new axCheckListener(listFields);
		listFields.addMouseListener(list);
		listFields.addKeyListener(list);

		setContentPane(mainPanel);
		pack();
		setLocationRelativeTo(null);
		getRootPane().setDefaultButton(butOK);
		// show is the last step, so the dialog appears only after layout and packing are done.
		show();
	}

	public String getTableName() { return textTableName.getText(); }

	/**
	 * Returns the names of the checked fields in list order and, as a side effect, rebuilds m_sql.
	 * A comma goes before every name but the first: with table ORDERS and ID and NAME checked,
	 * m_sql becomes "INSERT INTO ORDERS(ID,NAME) VALUES(?,?)". With nothing checked it becomes
	 * "INSERT INTO ORDERS() VALUES()" and the returned list is empty. The table text is inserted
	 * exactly as typed.
	 */
	public ArrayList getFieldNames()
	{
		// Starting from a fresh string keeps repeated calls from appending to the previous
		// statement.
		m_sql = "INSERT INTO";
		StringBuffer strFields    = new StringBuffer(" "+getTableName()+"(");
		StringBuffer strValues  = new StringBuffer(" VALUES(");
		axCheckData   aCheckData = null;
		ArrayList   array     = new ArrayList();

		for (int i = 0; i < listFields.getModel().getSize(); i++)
		{
			aCheckData = (axCheckData) listFields.getModel().getElementAt(i);
			if (aCheckData.isChecked())
			{
				array.add(aCheckData.getName());
				// The size is tested after the add, so it exceeds 1 only from the second checked
				// field on.
				if (array.size() > 1)
				{
					strFields.append(",");
					strValues.append(",");
				}
				strFields.append(aCheckData.getName());
				strValues.append("?");
			}
		}

		strFields.append(")");
		strValues.append(")");

		m_sql += strFields.toString() + strValues.toString();
		return array;
	}

	/**
	 * The returned field list is discarded; the call is made only to refresh m_sql.
	 */
	public String getSQL() { getFieldNames(); return m_sql; }

	public void checkAll()
	{
		for (int i = 0; i < listFields.getModel().getSize(); i++)
		{ ((axCheckData) listFields.getModel().getElementAt(i)).setChecked(true); }
		// The entries are changed directly rather than through the list model, so no change event
		// fires and the list must be repainted to show the new check states.
		listFields.repaint();
	}

	/**
	 * Clears the check on every entry and repaints, mirroring checkAll.
	 */
	public void uncheckAll()
	{
		for (int i = 0; i < listFields.getModel().getSize(); i++)
		{ ((axCheckData) listFields.getModel().getElementAt(i)).setChecked(false); }
		listFields.repaint();
	}

	/**
	 * Nothing happens without a table name, and nothing visible happens when the factory reports
	 * no reader for the map database.
	 */
	public void readFields()
	{
		if (validated())
		{
			try
			{
				axIOFactory factory = new axIOFactory();
				if( factory.hasNextReader(m_mapDB))
				{
					// The table name is quoted only when it holds a space, as axJdbcWriter quotes
					// it; quotes inside it are then doubled so the identifier stays quoted.
					String strTable = textTableName.getText();
					if (strTable.indexOf(' ') > -1) strTable = "\""+ strTable.replace("\"", "\"\"")+"\"";
					// The query text is passed only to read column metadata; for a table named
					// Order Items it reads SELECT * FROM "Order Items".
					axIOMetaData     metaData = factory.getMetaData("SELECT * FROM " + strTable);
					if (metaData != null)
					{
						ArrayList list = metaData.getFields();
						// Each column name becomes its own axCheckData, replacing whatever the
						// list held before; all are then checked so every column starts selected.
						axCheckData[] data = new axCheckData[list.size()];
						for (int i = 0; i < list.size(); i++) { data[i] = new axCheckData ( (String) list.get(i));}
						listFields.setListData(data);
						listFields.setEnabled(true);
						checkAll();
					}
					else
					{
						// A null metadata result is reported to the user in a message rather than
						// thrown.
						JOptionPane.showMessageDialog(this,"Unable to read SQL field names. Function is not supported by database driver.\n" +
								"You can still add fields manually using \"Add Field\" menu in main screen.","Error",JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			catch(Exception e) { axExceptionHandler.show(null,e);  }
		}
	}

	/**
	 * A null or empty name fails with a message; a name made only of spaces passes.
	 */
	protected boolean validated()
	{
		if (textTableName.getText() == null || textTableName.getText().length() == 0)
		{
			JOptionPane.showMessageDialog (this, "Table name is missing",   "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
