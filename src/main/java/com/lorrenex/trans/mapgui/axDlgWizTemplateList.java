/*
 * Shows a dialog for picking a template from five tabbed lists (EDI X12, EDIFACT, XML, Flat File,
 * Other) and for adding, editing and deleting their entries. Tab positions 0 to 4 match the lists
 * returned by axTemplateOptions.getArray(0..4). setValues copies those lists into the per-tab list
 * models, and Add, Edit and Delete change only the models and set m_modified. getValues writes the
 * models back and returns the selected entry's file path. When the options hold no templates, the
 * constructor can first fill them by scanning ./templates recursively, and isResultNext tells the
 * caller whether Import or OK closed the dialog.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class axDlgWizTemplateList extends axDlgCommon {
	String m_templateName = "";

	/**
	 * One model per tab, in tab order; each holds axWizTemplateItem objects, and the JList's
	 * default renderer draws each item's toString.
	 */
	DefaultListModel m_slistEDIX12 = new DefaultListModel();	
	DefaultListModel m_slistEDIFACT = new DefaultListModel();	
	DefaultListModel m_slistXML = new DefaultListModel();	
	DefaultListModel m_slistFlatFile = new DefaultListModel();	
	DefaultListModel m_slistOther = new DefaultListModel();

	JFrame m_manager;
	axTemplateOptions m_templateOptions;

	JPanel panel0;
	JPanel panel2;
	JButton butNext;
	JButton butCancel;
	JButton butOK;
	JLabel labelSpacer;
	JTabbedPane panelTabbed;
	JPanel panelEDIX12;
	JList listEDIX12;
	JPanel panelEDIFACT;
	JList listEDIFACT;
	JPanel panelXML;
	JList listXML;
	JPanel panelFlatFile;
	JList listFlatFile;
	JPanel panelOther;
	JList listOther;
	JPanel panel10;
	JButton butAdd;
	JButton butDelete;
	JButton butEdit;
	JLabel labelHide2;
	
	/**
	 * Set by Add, Edit and Delete; getValues writes the models back to the options only when it is
	 * true, so an untouched dialog leaves the options lists as they were.
	 */
	boolean m_modified = false;
	/**
	 * Becomes true only on the Import path; the caller reads it through isResultNext.
	 */
	boolean m_resultNext = false;
	
	/**
	 * Builds the layout, wires the listeners, loads templates and shows the dialog, so the caller
	 * reads results with getValues and isResultNext once the constructor returns.
	 */
	public axDlgWizTemplateList(JFrame manager, axTemplateOptions templateOptions) {
		super(manager, "Template List", true);
		m_manager = manager;
		m_templateOptions = templateOptions;
		panel0 = new JPanel();
		GridBagLayout panel0GridBag = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();
		panel0.setLayout(panel0GridBag);
		panel2 = new JPanel();
		GridBagLayout panel2GridBag = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		panel2.setLayout(panel2GridBag);
		// The button labelled Import is the one wired to actionNext, which marks the result as
		// Next before running actionOK.
		butNext = new JButton("Import");
		c2.gridx = 0;
		c2.gridy = 0;
		c2.gridwidth = 1;
		c2.gridheight = 1;
		c2.fill = GridBagConstraints.BOTH;
		c2.weightx = 1.0;
		c2.weighty = 0.0;
		c2.anchor = GridBagConstraints.EAST;
		panel2GridBag.setConstraints(butNext, c2);
		panel2.add(butNext);
		butCancel = new JButton("Cancel");
		c2.gridx = 3;
		c2.gridy = 0;
		c2.gridwidth = 1;
		c2.gridheight = 1;
		c2.fill = GridBagConstraints.BOTH;
		c2.weightx = 1.0;
		c2.weighty = 0.0;
		c2.anchor = GridBagConstraints.NORTH;
		panel2GridBag.setConstraints(butCancel, c2);
		panel2.add(butCancel);
		butOK = new JButton("OK");
		butOK.setActionCommand("Cancel");
		c2.gridx = 2;
		c2.gridy = 0;
		c2.gridwidth = 1;
		c2.gridheight = 1;
		c2.fill = GridBagConstraints.BOTH;
		c2.weightx = 1.0;
		c2.weighty = 0.0;
		c2.anchor = GridBagConstraints.NORTH;
		panel2GridBag.setConstraints(butOK, c2);
		panel2.add(butOK);
		// A run of spaces gives the label a fixed width, and with both weights at 1.0 it takes the
		// spare room between Import at column 0 and OK and Cancel at columns 2 and 3.
		labelSpacer = new JLabel("                                                    ");
		c2.gridx = 1;
		c2.gridy = 0;
		c2.gridwidth = 1;
		c2.gridheight = 1;
		c2.fill = GridBagConstraints.BOTH;
		c2.weightx = 1.0;
		c2.weighty = 1.0;
		c2.anchor = GridBagConstraints.NORTH;
		panel2GridBag.setConstraints(labelSpacer, c2);
		panel2.add(labelSpacer);
		// The button strip sits right-aligned in column 8 of the bottom row; the tabbed pane above
		// spans columns 0 to 8, so the strip lines up with its right edge.
		c0.gridx = 8;
		c0.gridy = 2;
		c0.gridwidth = 1;
		c0.gridheight = 1;
		c0.fill = GridBagConstraints.NONE;
		c0.weightx = 1.0;
		c0.weighty = 0.0;
		c0.anchor = GridBagConstraints.EAST;
		panel0GridBag.setConstraints(panel2, c0);
		panel0.add(panel2);
		panelTabbed = new JTabbedPane();
		panelEDIX12 = new JPanel();
		panelEDIX12.setBorder(BorderFactory.createTitledBorder("EDI X12"));
		GridBagLayout panelEDIX12GridBag = new GridBagLayout();
		GridBagConstraints cEDIX12 = new GridBagConstraints();
		panelEDIX12.setLayout(panelEDIX12GridBag);
		// Twenty visible rows set the preferred height by row count rather than by content, which
		// matters because pack runs before any items are added.
		listEDIX12 = new JList(m_slistEDIX12);
		listEDIX12.setVisibleRowCount(20);
		JScrollPane scrollEDIX12 = new JScrollPane(listEDIX12);
		cEDIX12.gridx = 0;
		cEDIX12.gridy = 0;
		cEDIX12.gridwidth = 20;
		cEDIX12.gridheight = 17;
		cEDIX12.fill = GridBagConstraints.BOTH;
		cEDIX12.weightx = 1.0;
		cEDIX12.weighty = 1.0;
		cEDIX12.anchor = GridBagConstraints.NORTH;
		panelEDIX12GridBag.setConstraints(scrollEDIX12, cEDIX12);
		panelEDIX12.add(scrollEDIX12);
		panelTabbed.addTab("EDI X12", panelEDIX12);
		panelEDIFACT = new JPanel();
		panelEDIFACT.setBorder(BorderFactory.createTitledBorder("EDIFACT"));
		GridBagLayout panelEDIFACTGridBag = new GridBagLayout();
		GridBagConstraints cEDIFACT = new GridBagConstraints();
		panelEDIFACT.setLayout(panelEDIFACTGridBag);
		listEDIFACT = new JList(m_slistEDIFACT);
		listEDIFACT.setVisibleRowCount(20);
		JScrollPane scrollEDIFACT = new JScrollPane(listEDIFACT);
		cEDIFACT.gridx = 0;
		cEDIFACT.gridy = 0;
		cEDIFACT.gridwidth = 20;
		cEDIFACT.gridheight = 17;
		cEDIFACT.fill = GridBagConstraints.BOTH;
		cEDIFACT.weightx = 1.0;
		cEDIFACT.weighty = 1.0;
		cEDIFACT.anchor = GridBagConstraints.NORTH;
		panelEDIFACTGridBag.setConstraints(scrollEDIFACT, cEDIFACT);
		panelEDIFACT.add(scrollEDIFACT);
		panelTabbed.addTab("EDIFACT", panelEDIFACT);
		panelXML = new JPanel();
		panelXML.setBorder(BorderFactory.createTitledBorder("XML"));
		GridBagLayout panelXMLGridBag = new GridBagLayout();
		GridBagConstraints cXML = new GridBagConstraints();
		panelXML.setLayout(panelXMLGridBag);
		listXML = new JList(m_slistXML);
		listXML.setVisibleRowCount(20);
		JScrollPane scrollXML = new JScrollPane(listXML);
		cXML.gridx = 0;
		cXML.gridy = 0;
		cXML.gridwidth = 20;
		cXML.gridheight = 17;
		cXML.fill = GridBagConstraints.BOTH;
		cXML.weightx = 1.0;
		cXML.weighty = 1.0;
		cXML.anchor = GridBagConstraints.NORTH;
		panelXMLGridBag.setConstraints(scrollXML, cXML);
		panelXML.add(scrollXML);
		panelTabbed.addTab("XML", panelXML);
		panelFlatFile = new JPanel();
		panelFlatFile.setBorder(BorderFactory.createTitledBorder("Flat File"));
		GridBagLayout panelFlatFileGridBag = new GridBagLayout();
		GridBagConstraints cFlatFile = new GridBagConstraints();
		panelFlatFile.setLayout(panelFlatFileGridBag);
		listFlatFile = new JList(m_slistFlatFile);
		listFlatFile.setVisibleRowCount(20);
		JScrollPane scrollFlatFile = new JScrollPane(listFlatFile);
		cFlatFile.gridx = 0;
		cFlatFile.gridy = 0;
		cFlatFile.gridwidth = 20;
		cFlatFile.gridheight = 17;
		cFlatFile.fill = GridBagConstraints.BOTH;
		cFlatFile.weightx = 1.0;
		cFlatFile.weighty = 1.0;
		cFlatFile.anchor = GridBagConstraints.NORTH;
		panelFlatFileGridBag.setConstraints(scrollFlatFile, cFlatFile);
		panelFlatFile.add(scrollFlatFile);
		panelTabbed.addTab("Flat File", panelFlatFile);
		panelOther = new JPanel();
		panelOther.setBorder(BorderFactory.createTitledBorder("Other"));
		GridBagLayout panelOtherGridBag = new GridBagLayout();
		GridBagConstraints cOther = new GridBagConstraints();
		panelOther.setLayout(panelOtherGridBag);
		listOther = new JList(m_slistOther);
		listOther.setVisibleRowCount(20);
		JScrollPane scrollOther = new JScrollPane(listOther);
		cOther.gridx = 0;
		cOther.gridy = 0;
		cOther.gridwidth = 20;
		cOther.gridheight = 17;
		cOther.fill = GridBagConstraints.BOTH;
		cOther.weightx = 1.0;
		cOther.weighty = 1.0;
		cOther.anchor = GridBagConstraints.NORTH;
		panelOtherGridBag.setConstraints(scrollOther, cOther);
		panelOther.add(scrollOther);
		panelTabbed.addTab("Other", panelOther);
		c0.gridx = 0;
		c0.gridy = 0;
		c0.gridwidth = 9;
		c0.gridheight = 2;
		c0.fill = GridBagConstraints.BOTH;
		c0.weightx = 1.0;
		c0.weighty = 1.0;
		c0.anchor = GridBagConstraints.NORTH;
		panel0GridBag.setConstraints(panelTabbed, c0);
		panel0.add(panelTabbed);
		
		// Add, Edit and Delete share a strip in the bottom row's columns 0 to 3; Edit's gridx of 1
		// places it between Add and Delete, whatever order they are added in.
		panel10 = new JPanel();
		GridBagLayout panel10GridBag = new GridBagLayout();
		GridBagConstraints c10 = new GridBagConstraints();
		panel10.setLayout(panel10GridBag);
		butAdd = new JButton("Add");
		c10.gridx = 0;
		c10.gridy = 0;
		c10.gridwidth = 1;
		c10.gridheight = 1;
		c10.fill = GridBagConstraints.HORIZONTAL;
		c10.weightx = 1.0;
		c10.weighty = 0.0;
		c10.anchor = GridBagConstraints.NORTH;
		panel10GridBag.setConstraints(butAdd, c10);
		panel10.add(butAdd);
		butDelete = new JButton("Delete");
		c10.gridx = 2;
		c10.gridy = 0;
		c10.gridwidth = 1;
		c10.gridheight = 1;
		c10.fill = GridBagConstraints.HORIZONTAL;
		c10.weightx = 1.0;
		c10.weighty = 0.0;
		c10.anchor = GridBagConstraints.NORTH;
		panel10GridBag.setConstraints(butDelete, c10);
		panel10.add(butDelete);
		butEdit = new JButton("Edit");
		c10.gridx = 1;
		c10.gridy = 0;
		c10.gridwidth = 1;
		c10.gridheight = 1;
		c10.fill = GridBagConstraints.BOTH;
		c10.weightx = 1.0;
		c10.weighty = 0.0;
		c10.anchor = GridBagConstraints.NORTH;
		panel10GridBag.setConstraints(butEdit, c10);
		panel10.add(butEdit);
		c0.gridx = 0;
		c0.gridy = 2;
		c0.gridwidth = 4;
		c0.gridheight = 1;
		c0.fill = GridBagConstraints.NONE;
		c0.weightx = 1.0;
		c0.weighty = 0.0;
		c0.anchor = GridBagConstraints.WEST;
		panel0GridBag.setConstraints(panel10, c0);
		panel0.add(panel10);
		
		// Blank filler at column 4 of the bottom row keeps the Add/Edit/Delete strip and the
		// Import/OK/Cancel strip apart.
		labelHide2 = new JLabel("                     ");
		c0.gridx = 4;
		c0.gridy = 2;
		c0.gridwidth = 1;
		c0.gridheight = 1;
		c0.fill = GridBagConstraints.BOTH;
		c0.weightx = 1.0;
		c0.weighty = 1.0;
		c0.anchor = GridBagConstraints.NORTH;
		panel0GridBag.setConstraints(labelHide2, c0);
		panel0.add(labelHide2);

		
		// Cancel goes straight to actionClose, skipping validated and leaving m_resultNext false.
		butCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionClose();
			}
		});
		
		// Import and OK both pass through validated first; a false result leaves the dialog open
		// with nothing changed.
		butNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ( validated() == false )
					return;
				actionNext();
			}
		});
		
		butOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ( validated() == false )
					return;
				actionOK();
			}
		});
		
		butAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionAdd();
			}
		});
		
		butEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionEdit();
			}
		});

		butDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionDelete();
			}
		});
		
		// Every click refreshes the buttons before the double-click test, so a click that selects
		// a row enables Edit, Delete and Import, and a double click also opens the editor for that
		// row.
		listEDIX12.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				enableDisable();
				if (e.getClickCount() != 2)
					return;
				actionEdit();
			}
		});
		
		listEDIFACT.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				enableDisable();
				if (e.getClickCount() != 2)
					return;
				actionEdit();
			}
		});
		
		listXML.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				enableDisable();
				if (e.getClickCount() != 2)
					return;
				actionEdit();
			}
		});
		
		listFlatFile.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				enableDisable();
				if (e.getClickCount() != 2)
					return;
				actionEdit();
			}
		});
		
		listOther.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				enableDisable();
				if (e.getClickCount() != 2)
					return;
				actionEdit();
			}
		});
		
		// Switching tabs changes which list getSelectedItem reads, so the buttons are re-evaluated
		// for the new tab's selection.
		panelTabbed.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				enableDisable();
			}
		});
		
		// Here nothing is selected yet, so the enableDisable call below starts Edit, Delete and
		// Import disabled.
		setContentPane(panel0);
		pack();
		enableDisable();

		// A null parent centres the dialog on the screen, and making OK the default button lets
		// Enter trigger it.
		setLocationRelativeTo(null);
		getRootPane().setDefaultButton(butOK);
		// Loading must come before setValues: readTemplates adds scanned items straight into
		// m_templateOptions, and setValues then copies them into the list models before the dialog
		// is shown.
		readTemplates();
		setValues(m_templateOptions);
		show();
	}

	/**
	 * Offers a scan only when the options hold no templates at all; any existing entry, or a No
	 * answer, skips the disk read.
	 */
	public void readTemplates() {
		if ( m_templateOptions.getCount() != 0 )
			return ;
		if (javax.swing.JOptionPane.showConfirmDialog(null,
				"Do you want to load available templates",
				"Confirm Template Load",
				javax.swing.JOptionPane.YES_NO_OPTION) != javax.swing.JOptionPane.YES_OPTION)
			return;
		readTemplateDir();
		return;
	}
	
	/**
	 * Add and OK stay enabled throughout; the other three need a selected row in the current tab,
	 * and getSelectedItem gives -1 when that list has no selection.
	 */
	public void enableDisable() {
		int cur = getSelectedItem();
		butEdit.setEnabled(cur >= 0);
		butDelete.setEnabled(cur >= 0);
		butNext.setEnabled(cur >= 0);
		return;
	}
	
	/**
	 * Appends rather than replaces: the models are empty when the constructor calls this, so a
	 * second call would list every item twice. Index 3 of the options feeds the Flat File tab.
	 */
	public void setValues(axTemplateOptions templateOptions) {
		populateListModel(m_slistEDIX12, templateOptions.getArray(0));
		populateListModel(m_slistEDIFACT, templateOptions.getArray(1));
		populateListModel(m_slistXML, templateOptions.getArray(2));
		populateListModel(m_slistFlatFile, templateOptions.getArray(3));
		populateListModel(m_slistOther, templateOptions.getArray(4));
		return;
	}

	/**
	 * Returns the template file path of the selected row in the current tab, or null when that tab
	 * has no selection. Only after an edit are all five option lists rebuilt from the models, in
	 * tab order, before the path is looked up.
	 */
	public String getValues(axTemplateOptions templateOptions) {
		if ( m_modified == true ) {
			populateTemplateOptions(m_slistEDIX12, templateOptions.getArray(0));
			populateTemplateOptions(m_slistEDIFACT, templateOptions.getArray(1));
			populateTemplateOptions(m_slistXML, templateOptions.getArray(2));
			populateTemplateOptions(m_slistFlatFile, templateOptions.getArray(3));
			populateTemplateOptions(m_slistOther, templateOptions.getArray(4));
		}
		DefaultListModel curlist = getSelectedListModel();
		int cur = getSelectedItem();
		if ( cur < 0 )
			return null;
		axWizTemplateItem templateItem = (axWizTemplateItem)curlist.get(cur);
		return templateItem.getTemplateFile();
	}

	/**
	 * Every element must be an axWizTemplateItem, or the cast throws ClassCastException; the same
	 * item objects are added to the model, not new ones.
	 */
	private void populateListModel(DefaultListModel m_slist, ArrayList list) {
		int i;
		for ( i = 0 ; i < list.size() ; i++ ) {
			m_slist.addElement((axWizTemplateItem)list.get(i));
		}
		return;
	}

	
	private void populateTemplateOptions(DefaultListModel m_slist, ArrayList list) {
		// Clearing first makes the list mirror the model exactly, so deleted rows disappear and
		// the order shown becomes the stored order.
		list.clear();
		int i;
		for ( i = 0 ; i < m_slist.size() ; i++ ) {
			list.add((axWizTemplateItem)m_slist.get(i));
		}
		return;
	}

	/**
	 * Maps the selected tab index to its model; null comes back only when no tab is selected.
	 */
	private DefaultListModel getSelectedListModel() {
		switch (panelTabbed.getSelectedIndex()) {
		case 0:
			return m_slistEDIX12;
		case 1:
			return m_slistEDIFACT;
		case 2:
			return m_slistXML;
		case 3:
			return m_slistFlatFile;
		case 4:
			return m_slistOther;
		}
		return null;
	}
	
	/**
	 * Returns the selected row of the current tab's list, or -1 when that list has nothing
	 * selected; the fallback 0 is reached only with no tab selected.
	 */
	private int getSelectedItem() {
		switch (panelTabbed.getSelectedIndex()) {
		case 0:
			return listEDIX12.getSelectedIndex();
		case 1:
			return listEDIFACT.getSelectedIndex();
		case 2:
			return listXML.getSelectedIndex();
		case 3:
			return listFlatFile.getSelectedIndex();
		case 4:
			return listOther.getSelectedIndex();
		}
		return 0;
	}
	
	/**
	 * Sets the Next flag before actionOK, so the flag is already true when actionOK runs on the
	 * Import path.
	 */
	public void actionNext() {
		m_resultNext = true;
		actionOK();
		return;
	}

	public boolean isResultNext() {
		return m_resultNext;
	}
	
	/**
	 * Creates a blank item and lets the edit dialog fill it; the item is appended to the end of
	 * the current tab's list only if that dialog reports OK and its getValues accepts the input.
	 */
	public void actionAdd() {
		DefaultListModel m_slist = getSelectedListModel();
		axWizTemplateItem item = new axWizTemplateItem();
		axDlgWizTemplateListEdit dlgEdit = new axDlgWizTemplateListEdit(m_manager, item);
		if ( dlgEdit.isResultOK() == false )
			return;
		if ( dlgEdit.getValues(item) == false )
			return;
		m_slist.addElement(item);
		m_modified = true;
		return;
	}
	
	/**
	 * Works on the current tab's selected row and returns at once with no selection; double clicks
	 * on any of the five lists also land here.
	 */
	public void actionEdit() {
		DefaultListModel m_slist = getSelectedListModel();
		int cur = getSelectedItem();
		if ( cur < 0 )
			return;
		// A copy is edited, so Cancel of this dialog leaves the options' own item as it was.
		axWizTemplateItem old = (axWizTemplateItem)m_slist.get(cur);
		axWizTemplateItem item = new axWizTemplateItem(old.getTemplateName(), old.getTemplateFile());
		axDlgWizTemplateListEdit dlgEdit = new axDlgWizTemplateListEdit(m_manager, item);
		if ( dlgEdit.isResultOK() == false )
			return;
		if ( dlgEdit.getValues(item) == false )
			return;
		// The edited copy takes the old item's place, and the list repaints the new name.
		m_slist.set(cur, item);
		m_modified = true;
		return;
	}

	/**
	 * Asks before removing the selected row of the current tab. Buttons are refreshed afterwards
	 * in every case, because removal can leave the list without a selection.
	 */
	public void actionDelete() {
		DefaultListModel m_slist = getSelectedListModel();
		int cur = getSelectedItem();
		if ( cur >= 0 ) {
			if (javax.swing.JOptionPane.showConfirmDialog(null,
					"Do you want to remove item",
					"Confirm Delete",
					javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
				m_slist.removeElementAt(cur);
				m_modified = true;
			}
		}
		enableDisable();
		return;
	}
	
	/**
	 * The relative path resolves against the process's working directory, not the location of the
	 * program.
	 */
	public void readTemplateDir() {
		File templatesDir = new File("./templates");
		readDir(templatesDir);
		return;
	}

	/**
	 * Walks one directory and, recursively, all its subdirectories; each file becomes an item
	 * named after its own directory plus the file name. Example: ./templates/x12_4010/850.map gets
	 * the name x12_4010 850.map and that file's absolute path, and goes into list 0.
	 */
	public void readDir(File dir) {
		File listFiles[];
		axWizTemplateItem item;
		ArrayList targetList;
		
		listFiles = dir.listFiles();
		// listFiles returns null when the path is missing, is not a directory or cannot be read;
		// nothing is then added for it.
		if ( listFiles == null )
			return;
		File file = null;
		// the directory name prefix selects the template category
		if ( dir.getName().startsWith("x12")==true ) {
			targetList = m_templateOptions.getArray(0);
		} else if ( dir.getName().startsWith("edifact")==true ) {
			targetList = m_templateOptions.getArray(1);
		} else if ( dir.getName().startsWith("xml")==true ) {
			targetList = m_templateOptions.getArray(2);
		} else {
			// Every other directory, including templates itself, feeds list 4 (Other); no prefix
			// leads to list 3, so the scan never fills the Flat File tab. The test is
			// case-sensitive, so a directory named X12 lands in Other.
			targetList = m_templateOptions.getArray(4);
		}
		for ( int i = 0 ; i < listFiles.length ; i++ ) {
			file = listFiles[i];
			// A subdirectory picks its category from its own name, not its parent's: files in
			// x12/old go to Other because old has no known prefix.
			if ( file.isDirectory()) {
				readDir(file);
				continue ;
			}
			item = new axWizTemplateItem();
			item.setTemplateName(dir.getName() + " " + file.getName());
			item.setTemplateFile(file.getAbsolutePath());
			// No duplicate check is made, and entries follow the order listFiles gives, which is
			// not guaranteed to be sorted.
			targetList.add(item);
			continue ;
		}
		return;
	}
	
	/**
	 * Checks only that some tab is selected, not that a row is; OK can therefore pass with no row
	 * selected, and getValues then returns null.
	 */
	protected boolean validated() {
		if ( panelTabbed.getSelectedIndex() == -1 ) {
			JOptionPane.showMessageDialog(this, "Please select the template", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
