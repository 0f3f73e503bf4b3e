/*
 * Builds a modal-style, two-tab Swing dialog for editing a map's plug-in settings: a check list of
 * plug-in classes with Add, Edit, Delete and Load Plug-ins buttons, and an options tab for load
 * timing, error tolerance and a custom plug-in manager. The constructor lays out all the
 * components, wires the listeners, copies the passed options into the widgets with
 * setPluginOptions and then shows the dialog. The list model holds axCheckData entries wrapping
 * axMapPluginClass objects; setPluginOptions fills it and getPluginOptions writes it back into an
 * options object. enableDisable is rerun after each action to keep Edit, Delete and the manager
 * text field in step with the selection and checkbox.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.gui.checklist.axCheckData;
import com.lorrenex.gui.checklist.axCheckListCellRenderer;
import com.lorrenex.gui.checklist.axCheckListener;
import com.lorrenex.trans.map.axMapPluginClass;
import com.lorrenex.trans.map.axMapPluginLoadType;
import com.lorrenex.trans.map.axMapPluginOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Relies on getFrame, browse, actionClose and actionOK, which this class does not declare and so
 * inherits from axDlgCommon.
 */
public class axDlgPluginOptions extends axDlgCommon 
{
	JPanel panel0;
	JPanel panel2;
	JButton butOK;
	JButton butCancel;
	JTabbedPane panelTabbed;
	JPanel panel8;
	JList listPlugins;
	JPanel panel16;
	JButton butAdd;
	JButton butDelete;
	JButton butEdit;
	JPanel panel17;
	JButton butLoad;
	JLabel labelHide1;
	JPanel panel9;
	JCheckBox boxFailSafe;
	JLabel label1;
	JTextField textPluginManager;
	JButton butBrowse;
	JComboBox comboLoadingType;
	JLabel label5;
	JCheckBox boxCustomPluginManager;
	JLabel labelHide2;
	JCheckBox boxLoadSafe;
	
	/**
	 * Backs listPlugins; each element is an axCheckData whose getName() returns an
	 * axMapPluginClass, and actionEdit, actionLoad and getPluginOptions all cast to that type.
	 */
	DefaultListModel m_slistPlugins;
	/**
	 * The options passed in, read once in the constructor to fill the widgets; nothing in this
	 * class writes to it.
	 */
	axMapPluginOptions m_mapPluginOptions;
		
	public axDlgPluginOptions(JFrame parent, axMapPluginOptions mapPluginOptions)
	{
		super(parent, "Plug-in Options", true);
		m_mapPluginOptions = mapPluginOptions;
		
		m_slistPlugins = new DefaultListModel();
		
		
		panel0 = new JPanel();
		GridBagLayout gridbag1 = new GridBagLayout();
		// One constraints object is reused for every child of a layout;
		// GridBagLayout.setConstraints stores a copy, so changing it afterwards does not move
		// components already placed.
		GridBagConstraints c = new GridBagConstraints();
		panel0.setLayout( gridbag1 );		

		panel2 = new JPanel();
		GridBagLayout gridbag2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		panel2.setLayout( gridbag2 );		

		butOK = new JButton("OK");		
		c2.gridx = 0; 
		c2.gridy = 0; 
		c2.gridwidth = 1; 
		c2.gridheight = 1;  
		c2.fill = GridBagConstraints.NONE; 
		c2.weightx = 1.0f; 
		c2.weighty = 0; 	
		c2.anchor = GridBagConstraints.NORTH;
		gridbag2.setConstraints(butOK, c2);
		panel2.add(butOK);

		butCancel = new JButton("Cancel");		
		c2.gridx = 1; 
		c2.gridy = 0; 
		c2.gridwidth = 1; 
		c2.gridheight = 1;  
		c2.fill = GridBagConstraints.NONE; 
		c2.weightx = 1.0f; 
		c2.weighty = 0; 	
		c2.anchor = GridBagConstraints.NORTH;
		gridbag2.setConstraints(butCancel, c2);
		panel2.add(butCancel);

		
		// The OK/Cancel row sits below the tabs at (1,1), anchored right and not stretched.
		c.gridx = 1; 
		c.gridy = 1; 
		c.gridwidth = 1; 
		c.gridheight = 1;  
		c.fill = GridBagConstraints.NONE; 
		c.weightx = 1.0f; 
		c.weighty = 0; 	
		c.anchor = GridBagConstraints.EAST;
		gridbag1.setConstraints(panel2, c);
		panel0.add(panel2);
				
		
		panelTabbed = new JTabbedPane();
		
		panel8 = new JPanel();
	    panel8.setBorder(BorderFactory.createTitledBorder("Plug-ins"));
	    
	    GridBagLayout gridbag8 = new GridBagLayout();
	    GridBagConstraints c8 = new GridBagConstraints();
	    
	    panel8.setLayout(gridbag8);
		  
	    listPlugins = new JList(m_slistPlugins);
	    JScrollPane scroll8 = new JScrollPane(listPlugins);
	    c8.gridx = 0; 
	    c8.gridy = 0;
	    // The list spans eight columns and two rows and takes all spare space in both directions,
	    // so it grows with the dialog.
	    c8.gridwidth = 8; 
	    c8.gridheight = 2;  
	    c8.fill = GridBagConstraints.BOTH; 
	    c8.weightx = 1.0f;
	    c8.weighty = 1.0f;  
	    c8.anchor = GridBagConstraints.NORTH;
	    gridbag8.setConstraints(scroll8, c8);
	    panel8.add(scroll8);
	    
		panel16 = new JPanel();
		
	    GridBagLayout gridbag16 = new GridBagLayout();
	    GridBagConstraints c16 = new GridBagConstraints();
	    
	    panel16.setLayout(gridbag16);
		
	    butAdd = new JButton("Add");
	    
	    c16.gridx = 0; 
	    c16.gridy = 1;
	    c16.gridwidth = 1; 
	    c16.gridheight = 1;  
	    c16.fill = GridBagConstraints.NONE; 
	    c16.weightx = 1.0f;
	    c16.weighty = 0.0f;  
	    c16.anchor = GridBagConstraints.WEST;
	    
	    gridbag16.setConstraints(butAdd, c16);
	    panel16.add(butAdd);

	    butDelete = new JButton("Delete");
	    // Buttons are added as Add, Delete, Edit, but gridx orders them on screen as Add (0), Edit
	    // (1), Delete (2).
	    c16.gridx = 2; 
	    c16.gridy = 1;
	    c16.gridwidth = 1; 
	    c16.gridheight = 1;  
	    c16.fill = GridBagConstraints.NONE; 
	    c16.weightx = 1.0f;
	    c16.weighty = 0.0f;  
	    c16.anchor = GridBagConstraints.WEST;
	    gridbag16.setConstraints(butDelete, c16);
	    panel16.add(butDelete);

	    butEdit = new JButton("Edit");
	    c16.gridx = 1; 
	    c16.gridy = 1;
	    c16.gridwidth = 1; 
	    c16.gridheight = 1;  
	    c16.fill = GridBagConstraints.NONE; 
	    c16.weightx = 1.0f;
	    c16.weighty = 0.0f;  
	    c16.anchor = GridBagConstraints.WEST;
	    gridbag16.setConstraints(butEdit, c16);
	    panel16.add(butEdit);

	    
		c8.gridx = 0; 
	    c8.gridy = 3;
	    c8.gridwidth = 3; 
	    c8.gridheight = 3;  
	    c8.fill = GridBagConstraints.NONE; 
	    c8.weightx = 1.0f;
	    c8.weighty = 0.0f;  
	    c8.anchor = GridBagConstraints.WEST;
	    gridbag8.setConstraints(panel16, c8);
	    panel8.add(panel16);

	    
		panel17 = new JPanel();
		
	    GridBagLayout gridbag17 = new GridBagLayout();
	    GridBagConstraints c17 = new GridBagConstraints();
	    
	    panel17.setLayout(gridbag17);
		
	    butLoad = new JButton("Load Plug-ins");	    
	    c17.gridx = 0; 
	    c17.gridy = 0;
	    c17.gridwidth = 3; 
	    c17.gridheight = 2;  
	    c17.fill = GridBagConstraints.BOTH; 
	    c17.weightx = 1.0f;
	    c17.weighty = 0.0f;  
	    c17.anchor = GridBagConstraints.NORTH;
	    gridbag17.setConstraints(butLoad, c17);
	    panel17.add(butLoad);

	    // The Load Plug-ins panel sits at column 5, rows 4 to 5, anchored right, so it shares the
	    // band below the list with the Add/Edit/Delete panel at rows 3 to 5.
	    c8.gridx = 5; 
	    c8.gridy = 4;
	    c8.gridwidth = 3; 
	    c8.gridheight = 2;  
	    c8.fill = GridBagConstraints.NONE; 
	    c8.weightx = 1.0f;
	    c8.weighty = 0.0f;  
	    c8.anchor = GridBagConstraints.EAST;
	    gridbag8.setConstraints(panel17, c8);
	    panel8.add(panel17);


		labelHide1 = new JLabel("");
	    c8.gridx = 0; 
	    c8.gridy = 2;
	    c8.gridwidth = 1; 
	    c8.gridheight = 1;  
	    c8.fill = GridBagConstraints.BOTH; 
	    c8.weightx = 1.0f;
	    c8.weighty = 1.0f;  
	    c8.anchor = GridBagConstraints.NORTH;
	    // The empty label at row 2 takes vertical weight and a 200-pixel right inset, padding the
	    // grid; c8 keeps this inset but places nothing afterwards.
	    c8.insets = new Insets(0, 0, 0, 200);
	    gridbag8.setConstraints(labelHide1, c8);
	    panel8.add(labelHide1);

	    
		
	    panelTabbed.addTab("Plug-ins", panel8);
		
		panel9 = new JPanel();
		
	    panel9.setBorder(BorderFactory.createTitledBorder("Options"));
	    
	    GridBagLayout gridbag9 = new GridBagLayout();
	    GridBagConstraints c9 = new GridBagConstraints();
	    
	    panel9.setLayout(gridbag9);
	    
	    // The combo index is used directly as the axMapPluginLoadType id in both directions: 0 for
	    // start up, 1 for just before execution.
	    String s9[] = {"Load on start up", "Load just before execution"};
	    comboLoadingType = new JComboBox(s9);
		c9.gridx = 1; 
	    c9.gridy = 1;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.HORIZONTAL; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.NORTH;
	    gridbag9.setConstraints(comboLoadingType, c9);
	    panel9.add(comboLoadingType);
	    
	    boxFailSafe = new JCheckBox("Ignore plug-in execution errors");  	   
	    // Rows in panel9 follow gridy, not insertion order: loading row 1, loading errors row 2,
	    // execution errors row 3, filler row 4, manager row 6, custom checkbox row 7.
	    c9.gridx = 1; 
	    c9.gridy = 3;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.HORIZONTAL; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.NORTH;
	    gridbag9.setConstraints(boxFailSafe, c9);
	    panel9.add(boxFailSafe);

	    boxLoadSafe = new JCheckBox("Ignore plug-in loading errors");  	   
	    c9.gridx = 1; 
	    c9.gridy = 2;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.BOTH; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.NORTH;
	    gridbag9.setConstraints(boxLoadSafe, c9);
	    panel9.add(boxLoadSafe);

	    
	    
	    label1 = new JLabel("Plug-in manager :");
	    
	    c9.gridx = 0; 
	    c9.gridy = 6;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.HORIZONTAL; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.CENTER;
	    // This 5-pixel left inset stays in c9, so it also applies to every component placed after
	    // it in panel9, including the text field, browse button and custom checkbox.
	    c9.insets = new Insets(0, 5, 0, 0);
	    
	    gridbag9.setConstraints(label1, c9);
	    panel9.add(label1);

	    textPluginManager = new JTextField();
	    c9.gridx = 1; 
	    c9.gridy = 6;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.HORIZONTAL; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.CENTER;
	    
	    gridbag9.setConstraints(textPluginManager, c9);
	    panel9.add(textPluginManager);

	    butBrowse = new JButton("...");
	    c9.gridx = 2; 
	    c9.gridy = 6;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.HORIZONTAL; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.CENTER;
	    
	    gridbag9.setConstraints(butBrowse, c9);
	    panel9.add(butBrowse);

	    
	    
	    label5 = new JLabel("Loading :");
	    
	    c9.gridx = 0; 
	    c9.gridy = 1;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.HORIZONTAL; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.WEST;
	    c9.insets = new Insets(0, 5, 0, 0);
	    
	    gridbag9.setConstraints(label5, c9);
	    panel9.add(label5);

	    boxCustomPluginManager = new JCheckBox("Use custom plug-in manager");
	    c9.gridx = 1; 
	    c9.gridy = 7;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.HORIZONTAL; 
	    c9.weightx = 1.0f;
	    c9.weighty = 0.0f;  
	    c9.anchor = GridBagConstraints.CENTER;
	    
	    gridbag9.setConstraints(boxCustomPluginManager, c9);
	    panel9.add(boxCustomPluginManager);

		// Blank label with vertical weight 1 at row 4 absorbs the extra height so the option rows
		// stay at the top.
		labelHide2 = new JLabel("  ");
	    c9.gridx = 1; 
	    c9.gridy = 4;
	    c9.gridwidth = 1; 
	    c9.gridheight = 1;  
	    c9.fill = GridBagConstraints.BOTH; 
	    c9.weightx = 1.0f;
	    c9.weighty = 1.0f;  
	    c9.anchor = GridBagConstraints.NORTH;
	    
	    gridbag9.setConstraints(labelHide2, c9);
	    panel9.add(labelHide2);

	    
	    
	    
		
	    panelTabbed.addTab("Options", panel9);
		
	    
	    // The tabs sit at (1,0) above the button row and take all spare space of the content pane.
	    c.gridx = 1; 
	    c.gridy = 0;
	    c.gridwidth = 1; 
	    c.gridheight = 1;  
	    c.fill = GridBagConstraints.BOTH; 
	    c.weightx = 1.0f;
	    c.weighty = 1.0f;  
	    c.anchor = GridBagConstraints.NORTH;
	    gridbag1.setConstraints(panelTabbed, c);
	    panel0.add(panelTabbed);		
		
		
		// Action listeners
		butCancel.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				actionClose();
			}
		  } );		
		
		
		butOK.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				// validated() returns true in this class, so OK always reaches actionOK; a
				// subclass overriding validated could keep the dialog open.
				if (validated())
				{
					actionOK();
				}
			}
		  } );		

		butBrowse.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				browse(axDlgPluginOptions.this, textPluginManager, "class");
			}
		  } );		

		butAdd.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				actionAdd();
			}
		  } );		

		butEdit.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				actionEdit();
			}
		  } );		

		butCancel.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				actionClose();
			}
		  } );		

		butLoad.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				actionLoad();
			}
		  } );		

		butDelete.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				actionDelete();
			}
		  } );		

		
		
		listPlugins.addListSelectionListener( new ListSelectionListener()
		  {
			public void valueChanged(ListSelectionEvent e)
			{
				enableDisable();
			}
		  } );
		

		// Every click refreshes button states; a double click also opens the edit dialog for the
		// selected entry, the same as the Edit button.
		listPlugins.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{			
				enableDisable();
				if (e.getClickCount() == 2)
				{
					actionEdit();
				}
			}			
		});

		
		boxCustomPluginManager.addActionListener( new ActionListener()
		  {
			public void actionPerformed(ActionEvent e)
			{
				enableDisable();
			}
		  } );		

		// These controls start disabled; enableDisable only ever changes the text field, so the
		// others stay disabled, though setPluginOptions still shows their stored values.
		boxCustomPluginManager.setEnabled(false);
		
		butBrowse.setEnabled(false);
		textPluginManager.setEnabled(false);
		
		boxFailSafe.setEnabled(false);
		boxLoadSafe.setEnabled(false);
		
		
		
		axCheckListCellRenderer testRender = new axCheckListCellRenderer();		  
		listPlugins.setCellRenderer(testRender);
		// Single selection keeps getSelectedIndex and getSelectedValue pointing at one entry,
		// which actionEdit and actionDelete depend on.
		listPlugins.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		  
		axCheckListener thecl2 = new axCheckListener(listPlugins);
		listPlugins.addMouseListener(thecl2);
		listPlugins.addKeyListener(thecl2);
		  
		// pack runs before setPluginOptions, so the size is computed from the empty list and blank
		// text field; setLocationRelativeTo(null) then centres on the screen.
		setContentPane( panel0 );
		pack();

		setPluginOptions(m_mapPluginOptions);
		setLocationRelativeTo( null );
		
		getRootPane().setDefaultButton(butOK);
		// Called after the list is filled, so Edit and Delete start disabled while nothing is
		// selected and the text field matches the loaded checkbox.
		enableDisable();
		
		// Shown last, once layout, listeners and data are all in place.
		show();
	}	
	
	        
    /**
     * Opens the edit dialog on a fresh axMapPluginClass and appends it only when the dialog ended
     * with OK and getValues reports success. The entry uses the one-argument axCheckData
     * constructor, unlike setPluginOptions, which passes the enabled flag as the check state.
     */
    public void actionAdd()
    {    	
    	axMapPluginClass emc = new axMapPluginClass();
    	axDlgPluginEdit de = new axDlgPluginEdit(getFrame(), emc);
    	if ((de.isResultOK()) && (de.getValues(emc)))
    	{
    		m_slistPlugins.addElement(new axCheckData(emc)); 
    	}
    	
    	enableDisable();
    }
    
    public void actionDelete()
    {
    	// The confirm box appears only when an entry is selected, since && stops at the first
    	// false test; No or closing the box keeps the list unchanged. removeElement drops the
    	// first entry equal to the selected value.
    	if ((listPlugins.getSelectedIndex() >= 0) &&
    		(JOptionPane.showConfirmDialog(null, "Do you want to remove item", 
    			"Confirm Delete", JOptionPane.YES_NO_OPTION)
    			== JOptionPane.YES_OPTION))
    	{
    		m_slistPlugins.removeElement(listPlugins.getSelectedValue());
    	}    	
    	enableDisable();
    }

    
    /**
     * Edits the selected plug-in in place. No copy is made here, so the edit dialog writes
     * straight into the object held by the list entry, itself a copy of the map's. Cancel leaves
     * it as it was.
     */
    public void actionEdit()
    {    	
    	axCheckData cd = (axCheckData) listPlugins.getSelectedValue();
    	// Null when nothing is selected, so the method then only refreshes button states.
    	if (cd != null)
    	{
    		axMapPluginClass edit = (axMapPluginClass) cd.getName();
    		axDlgPluginEdit de = new axDlgPluginEdit(getFrame(), edit);
    		if (de.isResultOK())
    		{
    			// The boolean from getValues is ignored here, unlike in actionAdd.
    			de.getValues(edit);    		    		
    		}
    	}
    	enableDisable();
    }

    
    /**
     * Checked by the OK handler before actionOK; this version accepts every state.
     */
    protected boolean validated()
    {
    	return true;
    }    	
    
    
    public void enableDisable()
    {
    	// getSelectedIndex returns -1 when nothing is selected, which disables Edit and Delete;
    	// the manager text field is editable only while the custom manager checkbox is ticked.
    	int index = listPlugins.getSelectedIndex();
    	butEdit.setEnabled(index >= 0);
    	butDelete.setEnabled(index >= 0);
    	textPluginManager.setEnabled(boxCustomPluginManager.isSelected());
    }

    
    /**
     * Loads the ticked plug-in classes into the map's plug-in engine, so that their methods are
     * offered in the property sheet, and reports each class that fails to load.
     */
    public void actionLoad()
    {    	
    	// names collects every ticked class, including ones that fail the test below, and the
    	// whole list is handed to loadPlugins.
    	ArrayList names = new ArrayList();
    	StringBuffer failed = new StringBuffer();
    	for (int ii = 0; ii < m_slistPlugins.getSize(); ii++)
    	{
    		axCheckData cd =  (axCheckData) m_slistPlugins.get(ii);
    		if (!cd.isChecked())
    			continue;
    		String name = ((axMapPluginClass)cd.getName()).getPluginClass();
    		names.add(name);
    		try
    		{
    			// Instantiates each class once as a load test and discards the instance; catching
    			// Throwable also covers errors such as a missing class or a failing static
    			// initialiser, and the name is added to the report.
    			Class.forName(name).newInstance();
    		}
    		catch (Throwable e)
    		{
    			failed.append("\n" + name);
    		}
    	}
    	// The frame cast and loadPlugins share one try, so a frame that is not an axMapGuiManager
    	// is reported like a load failure, using the exception's message.
    	try
    	{
    		((axMapGuiManager) getFrame()).getMap().loadPlugins(names);
    	}
    	catch (Exception e)
    	{
    		failed.append("\n" + e.getMessage());
    	}
    	// Any failure shows the error box listing each name or message on its own line; otherwise
    	// the count is of ticked entries, e.g. five entries with two ticked gives "Plug-ins
    	// loaded: 2".
    	if (failed.length() > 0)
    		JOptionPane.showMessageDialog(this, "Unable to load plug-in:" + failed, "Load Plug-ins", JOptionPane.ERROR_MESSAGE);
    	else
    		JOptionPane.showMessageDialog(this, "Plug-ins loaded: " + names.size(), "Load Plug-ins", JOptionPane.INFORMATION_MESSAGE);
    	enableDisable();
    }
 
    
    /**
     * Appends to the list without clearing it first. Each plug-in is copied and wrapped with its
     * current enabled flag as the check state, so that Cancel leaves the map's own plug-ins as they
     * were. A load type id outside 0 to 1 makes setSelectedIndex throw IllegalArgumentException.
     */
    public void setPluginOptions(axMapPluginOptions pl)
    {    	
    	for (int ii = 0; ii < pl.itemCount(); ii++)
    	{
    		// Only the class name, enabled flag and ignore-error flag are copied into the new
    		// axMapPluginClass.
    		axMapPluginClass emc = new axMapPluginClass(pl.item(ii).getPluginClass(), pl.item(ii).getEnabled());
    		emc.setIgnoreError(pl.item(ii).getIgnoreError());
    		m_slistPlugins.addElement(new axCheckData(emc, emc.getEnabled()));
    	}    	    	
    	boxFailSafe.setSelected(pl.getFailSafe());
    	boxLoadSafe.setSelected(pl.getLoadSafe());
    	comboLoadingType.setSelectedIndex(pl.getPluginLoadType().getId());
    	boxCustomPluginManager.setSelected(pl.getUsePluginManager());
    	textPluginManager.setText(pl.getCustomPluginManager());    
    }

    
    /**
     * Clears the target first, then adds the list's own axMapPluginClass objects rather than
     * copies, each with enabled set from its tick box, so the target ends with exactly the list's
     * entries in list order.
     */
    public void getPluginOptions(axMapPluginOptions pl)
    {    	
    	pl.clear();
    	for (int ii = 0; ii < m_slistPlugins.getSize(); ii++)
    	{
    		axCheckData cd =  (axCheckData) m_slistPlugins.get(ii);
    		axMapPluginClass emc = (axMapPluginClass)cd.getName();
    		emc.setEnabled(cd.isChecked());
    		pl.add(emc);
    	}    	    	
    	pl.setFailSafe(boxFailSafe.isSelected());
    	pl.setLoadSafe(boxLoadSafe.isSelected());
    	// The selected index becomes the load type id, e.g. "Load just before execution" gives id
    	// 1.
    	pl.setPluginLoadType(new axMapPluginLoadType(comboLoadingType.getSelectedIndex()));
    	pl.setUsePluginManager(boxCustomPluginManager.isSelected());
       	pl.setCustomPluginManager(textPluginManager.getText());    
    }
    
}
