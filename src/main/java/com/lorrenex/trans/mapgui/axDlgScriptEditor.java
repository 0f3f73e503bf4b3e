/*
 * Shows a dialog for editing a list of named scripts and trying one on sample input before the
 * caller takes the result. The constructor copies each script from the given array into a
 * combo-box model, so every edit, rename, add and delete lands on those copies or on new objects,
 * not on the array passed in. Selecting an entry loads its text into the script area, and each key
 * event in that area writes the text back into the selected copy. getValues later copies the edits
 * back onto the matching originals and builds a new array in combo order.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.trans.bsh.axBeanShell;
import com.lorrenex.trans.map.axMapScript;
import com.lorrenex.trans.map.axMapScriptArray;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Modal-style script editor built on the shared dialog base. The combo model is the single working
 * list: the handlers read and change the selected entry, and getValues reads the whole list. The
 * text area only mirrors the selected entry's script.
 */
public class axDlgScriptEditor extends axDlgCommon
{
    JPanel mainPanel;
    JPanel buttonPanel;
    JButton butOK;
    JButton butCancel;
    JPanel scriptsPanel;
    JComboBox comboScripts;
    JLabel labelScripts;
    JTextArea areaScript;
    JLabel labelScriptText;
    JPanel testPanel;
    JLabel labelInputData;
    JTextField textData;
    JLabel labelParameters;
    JTextField textParameters;
    JLabel labelScriptOutput;
    JTextArea areaOutput;
    JButton butTest;
    JLabel labelHidden1;
    JPanel editPanel;
    JButton butAdd;
    JButton butDelete;
    JButton butEdit;
    JPanel spacerPanel;
    JLabel labelHidden2;
    
    /**
     * Working list behind the combo. It holds the constructor's copies plus any scripts added
     * here, and it loses entries on delete.
     */
    DefaultComboBoxModel m_scomboScripts;
    axMapScriptArray m_arrScripts;
    // The map's script for each copy that this dialog edits, so Cancel leaves the map as it was.
    HashMap m_originals = new HashMap();
    
    public axDlgScriptEditor(JFrame owner,axMapScriptArray arr)
    {
        super(owner,"Script Editor",true);
        
        m_arrScripts = arr;
        // One copy per script, in array order, so combo index i starts out matching array index i.
        Object[] copies = new Object[arr.size()];
        for (int i = 0; i < copies.length; i++)
        {
            axMapScript copy = new axMapScript(arr.get(i).getName());
            copy.setScript(arr.get(i).getScript());
            // The copy is the key, so getValues can find the original from the object the combo
            // returns.
            m_originals.put(copy, arr.get(i));
            copies[i] = copy;
        }
        // The model is built only from copies, so nothing in the incoming array is changed until
        // getValues runs.
        m_scomboScripts = new DefaultComboBoxModel(copies);
        
        mainPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        mainPanel.setLayout(gridbag);

        buttonPanel = new JPanel();
        GridBagLayout buttonPanelGridbag = new GridBagLayout();
        // This one constraints object is reused for both buttons. That works because
        // GridBagLayout.setConstraints stores its own copy, and each field is set again before
        // every use.
        GridBagConstraints buttonPanelGridBBag = new GridBagConstraints();
        buttonPanel.setLayout(buttonPanelGridbag);
        butOK = new JButton("OK");
        buttonPanelGridBBag.gridx = 0;
        buttonPanelGridBBag.gridy = 0;
        buttonPanelGridBBag.gridwidth = 1;
        buttonPanelGridBBag.gridheight = 1;
        buttonPanelGridBBag.fill = GridBagConstraints.NONE; 
        buttonPanelGridBBag.weightx = 1; //request any extra horizontal space
        buttonPanelGridBBag.weighty = 0; //request any extra vertical space
        buttonPanelGridBBag.anchor = GridBagConstraints.CENTER;
        buttonPanelGridbag.setConstraints(butOK, buttonPanelGridBBag);
        buttonPanel.add(butOK);
        butCancel = new JButton("Cancel");
        buttonPanelGridBBag.gridx = 1;
        buttonPanelGridBBag.gridy = 0;
        buttonPanelGridBBag.gridwidth = 1;
        buttonPanelGridBBag.gridheight = 1;
        buttonPanelGridBBag.fill = GridBagConstraints.NONE; 
        buttonPanelGridBBag.weightx = 1; //request any extra horizontal space
        buttonPanelGridBBag.weighty = 0; //request any extra vertical space
        buttonPanelGridBBag.anchor = GridBagConstraints.CENTER;
        buttonPanelGridbag.setConstraints(butCancel, buttonPanelGridBBag);
        buttonPanel.add(butCancel);
        
        

        // The buttons sit in column 2 of row 1, the same row as the Add/Edit/Delete panel in
        // column 0 and the spacer in column 1, and they are anchored to the bottom-right corner.
        c.gridx = 2;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE; 
        c.weightx = 1; //request any extra horizontal space
        c.weighty = 0; //request any extra vertical space
        c.anchor = GridBagConstraints.SOUTHEAST;
        gridbag.setConstraints(buttonPanel, c);
        mainPanel.add(buttonPanel);

        scriptsPanel = new JPanel();
        
        scriptsPanel.setBorder(BorderFactory.createTitledBorder("Scripts"));
        
        GridBagLayout scriptsPanelGridBag = new GridBagLayout();
        GridBagConstraints scriptsPanelConstraints = new GridBagConstraints();
        scriptsPanel.setLayout(scriptsPanelGridBag);

        // The combo displays each entry's toString, which is also the name handed to the rename
        // dialog in actionEdit.
        comboScripts = new JComboBox(m_scomboScripts);
        scriptsPanelConstraints.gridx = 1;
        scriptsPanelConstraints.gridy = 0;
        scriptsPanelConstraints.gridwidth = 2;
        scriptsPanelConstraints.gridheight = 1;
        scriptsPanelConstraints.fill = GridBagConstraints.HORIZONTAL; 
        scriptsPanelConstraints.weightx = 1; //request any extra horizontal space
        scriptsPanelConstraints.weighty = 0; //request any extra vertical space
        scriptsPanelConstraints.anchor = GridBagConstraints.NORTH;
        scriptsPanelGridBag.setConstraints(comboScripts, scriptsPanelConstraints);
        scriptsPanel.add(comboScripts);
        
        labelScripts = new JLabel("Scripts :");
        // The grid position comes from gridx and gridy, not from the order of add calls. The label
        // is added after the combo but still lands left of it in row 0.
        scriptsPanelConstraints.gridx = 0;
        scriptsPanelConstraints.gridy = 0;
        scriptsPanelConstraints.gridwidth = 1;
        scriptsPanelConstraints.gridheight = 1;
        scriptsPanelConstraints.fill = GridBagConstraints.BOTH; 
        scriptsPanelConstraints.weightx = 1; //request any extra horizontal space
        scriptsPanelConstraints.weighty = 1; //request any extra vertical space
        scriptsPanelConstraints.anchor = GridBagConstraints.NORTH;
        scriptsPanelGridBag.setConstraints(labelScripts, scriptsPanelConstraints);
        scriptsPanel.add(labelScripts);
        
        areaScript = new JTextArea(10,10);
        JScrollPane areaScriptScrollPane = new JScrollPane(areaScript);
        // The script area spans all three columns of row 2 and takes both extra width and extra
        // height.
        scriptsPanelConstraints.gridx = 0;
        scriptsPanelConstraints.gridy = 2;
        scriptsPanelConstraints.gridwidth = 3;
        scriptsPanelConstraints.gridheight = 1;
        scriptsPanelConstraints.fill = GridBagConstraints.BOTH; 
        scriptsPanelConstraints.weightx = 1; //request any extra horizontal space
        scriptsPanelConstraints.weighty = 1; //request any extra vertical space
        scriptsPanelConstraints.anchor = GridBagConstraints.NORTH;
        scriptsPanelGridBag.setConstraints(areaScriptScrollPane, scriptsPanelConstraints);
        scriptsPanel.add(areaScriptScrollPane);
        
        labelScriptText = new JLabel("Script Text :");
        scriptsPanelConstraints.gridx = 0;
        scriptsPanelConstraints.gridy = 1;
        scriptsPanelConstraints.gridwidth = 2;
        scriptsPanelConstraints.gridheight = 1;
        scriptsPanelConstraints.fill = GridBagConstraints.BOTH; 
        scriptsPanelConstraints.weightx = 1; //request any extra horizontal space
        scriptsPanelConstraints.weighty = 1; //request any extra vertical space
        scriptsPanelConstraints.anchor = GridBagConstraints.NORTH;
        scriptsPanelGridBag.setConstraints(labelScriptText, scriptsPanelConstraints);
        scriptsPanel.add(labelScriptText);

        testPanel = new JPanel();
        testPanel.setBorder(BorderFactory.createTitledBorder("Script Testing"));
        GridBagLayout testPanelGridbag = new GridBagLayout();
        GridBagConstraints testPanelGridbagConstraint = new GridBagConstraints();
        testPanel.setLayout(testPanelGridbag);

        labelInputData = new JLabel("Input Data :");
        testPanelGridbagConstraint.gridx = 0;
        testPanelGridbagConstraint.gridy = 0;
        testPanelGridbagConstraint.gridwidth = 1;
        testPanelGridbagConstraint.gridheight = 1;
        testPanelGridbagConstraint.fill = GridBagConstraints.BOTH; 
        testPanelGridbagConstraint.weightx = 1; //request any extra horizontal space
        testPanelGridbagConstraint.weighty = 1; //request any extra vertical space
        testPanelGridbagConstraint.anchor = GridBagConstraints.NORTH;
        testPanelGridbag.setConstraints(labelInputData, testPanelGridbagConstraint);
        testPanel.add(labelInputData);
        
        textData = new JTextField();
        testPanelGridbagConstraint.gridx = 1;
        testPanelGridbagConstraint.gridy = 0;
        testPanelGridbagConstraint.gridwidth = 1;
        testPanelGridbagConstraint.gridheight = 1;
        testPanelGridbagConstraint.fill = GridBagConstraints.HORIZONTAL; 
        testPanelGridbagConstraint.weightx = 1; //request any extra horizontal space
        testPanelGridbagConstraint.weighty = 0; //request any extra vertical space
        testPanelGridbagConstraint.anchor = GridBagConstraints.NORTH;
        testPanelGridbag.setConstraints(textData, testPanelGridbagConstraint);
        testPanel.add(textData);
        
        labelParameters = new JLabel("Parameters :");
        testPanelGridbagConstraint.gridx = 0;
        testPanelGridbagConstraint.gridy = 1;
        testPanelGridbagConstraint.gridwidth = 1;
        testPanelGridbagConstraint.gridheight = 1;
        testPanelGridbagConstraint.fill = GridBagConstraints.BOTH; 
        testPanelGridbagConstraint.weightx = 1; //request any extra horizontal space
        testPanelGridbagConstraint.weighty = 1; //request any extra vertical space
        testPanelGridbagConstraint.anchor = GridBagConstraints.NORTH;
        testPanelGridbag.setConstraints(labelParameters, testPanelGridbagConstraint);
        testPanel.add(labelParameters);
        
        textParameters = new JTextField();
        testPanelGridbagConstraint.gridx = 1;
        testPanelGridbagConstraint.gridy = 1;
        testPanelGridbagConstraint.gridwidth = 1;
        testPanelGridbagConstraint.gridheight = 1;
        testPanelGridbagConstraint.fill = GridBagConstraints.HORIZONTAL; 
        testPanelGridbagConstraint.weightx = 1; //request any extra horizontal space
        testPanelGridbagConstraint.weighty = 0; //request any extra vertical space
        testPanelGridbagConstraint.anchor = GridBagConstraints.NORTH;
        testPanelGridbag.setConstraints(textParameters, testPanelGridbagConstraint);
        testPanel.add(textParameters);

        labelScriptOutput = new JLabel("Script Output :");
        testPanelGridbagConstraint.gridx = 0;
        testPanelGridbagConstraint.gridy = 2;
        testPanelGridbagConstraint.gridwidth = 2;
        testPanelGridbagConstraint.gridheight = 1;
        testPanelGridbagConstraint.fill = GridBagConstraints.BOTH; 
        testPanelGridbagConstraint.weightx = 1; //request any extra horizontal space
        testPanelGridbagConstraint.weighty = 1; //request any extra vertical space
        testPanelGridbagConstraint.anchor = GridBagConstraints.NORTH;
        testPanelGridbag.setConstraints(labelScriptOutput, testPanelGridbagConstraint);
        testPanel.add(labelScriptOutput);
        
        areaOutput = new JTextArea(5,10);
        JScrollPane areaOutputPane = new JScrollPane(areaOutput);
        testPanelGridbagConstraint.gridx = 0;
        testPanelGridbagConstraint.gridy = 3;
        testPanelGridbagConstraint.gridwidth = 2;
        testPanelGridbagConstraint.gridheight = 1;
        testPanelGridbagConstraint.fill = GridBagConstraints.BOTH; 
        testPanelGridbagConstraint.weightx = 1; //request any extra horizontal space
        testPanelGridbagConstraint.weighty = 1; //request any extra vertical space
        testPanelGridbagConstraint.anchor = GridBagConstraints.NORTH;
        testPanelGridbag.setConstraints(areaOutputPane, testPanelGridbagConstraint);
        testPanel.add(areaOutputPane);
        
        // The test panel sits in row 4, below the Test button in row 3, even though it is added
        // first.
        scriptsPanelConstraints.gridx = 0;
        scriptsPanelConstraints.gridy = 4;
        scriptsPanelConstraints.gridwidth = 3;
        scriptsPanelConstraints.gridheight = 1;
        scriptsPanelConstraints.fill = GridBagConstraints.BOTH; 
        scriptsPanelConstraints.weightx = 1; //request any extra horizontal space
        scriptsPanelConstraints.weighty = 0; //request any extra vertical space
        scriptsPanelConstraints.anchor = GridBagConstraints.NORTH;
        scriptsPanelGridBag.setConstraints(testPanel, scriptsPanelConstraints);
        scriptsPanel.add(testPanel);
        
        butTest = new JButton("Test");
        // The action command is set, but the listener below calls actionTest directly and never
        // reads it.
        butTest.setActionCommand("Evaluate");
        scriptsPanelConstraints.gridx = 0;
        scriptsPanelConstraints.gridy = 3;
        scriptsPanelConstraints.gridwidth = 1;
        scriptsPanelConstraints.gridheight = 1;
        scriptsPanelConstraints.fill = GridBagConstraints.HORIZONTAL; 
        scriptsPanelConstraints.weightx = 1; //request any extra horizontal space
        scriptsPanelConstraints.weighty = 0; //request any extra vertical space
        scriptsPanelConstraints.anchor = GridBagConstraints.NORTH;
        scriptsPanelGridBag.setConstraints(butTest, scriptsPanelConstraints);
        scriptsPanel.add(butTest);
        
        // A label holding only spaces gives column 1 of row 3 some width, so the Test button does
        // not stretch across the row.
        labelHidden1 = new JLabel("                         ");

        scriptsPanelConstraints.gridx = 1;
        scriptsPanelConstraints.gridy = 3;
        scriptsPanelConstraints.gridwidth = 1;
        scriptsPanelConstraints.gridheight = 1;
        scriptsPanelConstraints.fill = GridBagConstraints.BOTH; 
        scriptsPanelConstraints.weightx = 1; //request any extra horizontal space
        scriptsPanelConstraints.weighty = 1; //request any extra vertical space
        scriptsPanelConstraints.anchor = GridBagConstraints.NORTH;
        scriptsPanelGridBag.setConstraints(labelHidden1, scriptsPanelConstraints);
        scriptsPanel.add(labelHidden1);
        
        // The scripts panel takes row 0 of the main grid across all three columns above the button
        // row.
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.fill = GridBagConstraints.BOTH; 
        c.weightx = 1; //request any extra horizontal space
        c.weighty = 0; //request any extra vertical space
        c.anchor = GridBagConstraints.NORTH;
        gridbag.setConstraints(scriptsPanel, c);
        mainPanel.add(scriptsPanel);

        editPanel = new JPanel();
        GridBagLayout editPanelgridbag = new GridBagLayout();
        GridBagConstraints editPanelbagConstraints = new GridBagConstraints();
        editPanel.setLayout(editPanelgridbag);
        butAdd = new JButton("Add");
        editPanelbagConstraints.gridx = 0;
        editPanelbagConstraints.gridy = 0;
        editPanelbagConstraints.gridwidth = 1;
        editPanelbagConstraints.gridheight = 1;
        editPanelbagConstraints.fill = GridBagConstraints.BOTH; 
        editPanelbagConstraints.weightx = 1; //request any extra horizontal space
        editPanelbagConstraints.weighty = 0; //request any extra vertical space
        editPanelbagConstraints.anchor = GridBagConstraints.WEST;
        editPanelgridbag.setConstraints(butAdd, editPanelbagConstraints);
        editPanel.add(butAdd);
        butDelete = new JButton("Delete");
        // Delete goes in column 2 and Edit in column 1, so the order on screen is Add, Edit,
        // Delete even though Delete is added second.
        editPanelbagConstraints.gridx = 2;
        editPanelbagConstraints.gridy = 0;
        editPanelbagConstraints.gridwidth = 1;
        editPanelbagConstraints.gridheight = 1;
        editPanelbagConstraints.fill = GridBagConstraints.BOTH; 
        editPanelbagConstraints.weightx = 1; //request any extra horizontal space
        editPanelbagConstraints.weighty = 0; //request any extra vertical space
        editPanelbagConstraints.anchor = GridBagConstraints.WEST;
        editPanelgridbag.setConstraints(butDelete, editPanelbagConstraints);
        editPanel.add(butDelete);
        butEdit = new JButton("Edit");
        editPanelbagConstraints.gridx = 1;
        editPanelbagConstraints.gridy = 0;
        editPanelbagConstraints.gridwidth = 1;
        editPanelbagConstraints.gridheight = 1;
        editPanelbagConstraints.fill = GridBagConstraints.BOTH; 
        editPanelbagConstraints.weightx = 1; //request any extra horizontal space
        editPanelbagConstraints.weighty = 0; //request any extra vertical space
        editPanelbagConstraints.anchor = GridBagConstraints.WEST;
        editPanelgridbag.setConstraints(butEdit, editPanelbagConstraints);
        editPanel.add(butEdit);

        
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE; 
        c.weightx = 1; //request any extra horizontal space
        c.weighty = 0; //request any extra vertical space
        c.anchor = GridBagConstraints.NORTH;
        gridbag.setConstraints(editPanel, c);
        mainPanel.add(editPanel);
        
        
        spacerPanel = new JPanel();
        GridBagLayout spacerPanelgridbag = new GridBagLayout();
        GridBagConstraints spacerPanelbagConstraints = new GridBagConstraints();
        spacerPanel.setLayout(spacerPanelgridbag);
        // A label holding only spaces fills column 1 of the bottom row. It pushes the edit buttons
        // and the OK/Cancel buttons apart.
        labelHidden2 = new JLabel("                                   ");
        spacerPanelbagConstraints.gridx = 0;
        spacerPanelbagConstraints.gridy = 0;
        spacerPanelbagConstraints.gridwidth = 1;
        spacerPanelbagConstraints.gridheight = 1;
        spacerPanelbagConstraints.fill = GridBagConstraints.BOTH; 
        spacerPanelbagConstraints.weightx = 1; //request any extra horizontal space
        spacerPanelbagConstraints.weighty = 1; //request any extra vertical space
        spacerPanelbagConstraints.anchor = GridBagConstraints.NORTH;
        spacerPanelgridbag.setConstraints(labelHidden2, spacerPanelbagConstraints);
        spacerPanel.add(labelHidden2);

        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE; 
        c.weightx = 1; //request any extra horizontal space
        c.weighty = 0; //request any extra vertical space
        c.anchor = GridBagConstraints.NORTH;
        gridbag.setConstraints(spacerPanel, c);
        mainPanel.add(spacerPanel);
        
        
        
        // The combo fires this when its selection changes, including calls to setSelectedIndex
        // from actionAdd. The newly selected script's text then replaces the area's contents.
        comboScripts.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionSelectionChanged();
                }
            }
        );
        
        // The copy is updated on all three key events. The pressed and typed events arrive before
        // the text area has applied the key, so the copy reflects the final text by the released
        // event at the latest. A keystroke between entries just rewrites the same text.
        areaScript.addKeyListener(new KeyListener()
            {
                public void keyPressed(KeyEvent e)
                {
                    actionScriptChanged();
                }
                
                public void keyReleased(KeyEvent e)
                {
                    actionScriptChanged();
                }
                
                public void keyTyped(KeyEvent e)
                {
                    actionScriptChanged();
                }
        
        
            });
        
        butAdd.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionAdd();
                }
            }
        );
        
        butEdit.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionEdit();
                }
            }
        );

        butDelete.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionDelete();
                }
            }
        );
        
        butTest.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionTest();
                }
            }
        );
        
        
        // What OK and Cancel do is inherited from the base dialog. Pending edits only reach the
        // caller's scripts through getValues.
        butOK.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionOK();
                }
            }
        );

        butCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    actionClose();
                }
            }
        );
        
        
        
        
        
        
        
        
        
        
        // Layout, packing, centering (null centers on the screen) and enableDisable all run before
        // show. The dialog therefore first appears at its final size, with buttons set and the
        // first script's text loaded.
        setContentPane(mainPanel);

        pack();
        setLocationRelativeTo(null);
        
        // Enter in the single-line input fields presses OK. Inside the script area, Enter still
        // inserts a line break.
        getRootPane().setDefaultButton(butOK);

        enableDisable();
        
        // show comes last because everything before it must be built first. Any call made on the
        // dialog after this point runs only once show returns.
        show();
    }
    
    /**
     * Accepts the dialog's state unconditionally. Names are checked only where Add and Edit ignore
     * empty results.
     */
    protected boolean validated()
    {
        return true;
    }
    
    /**
     * Refreshes everything that depends on whether an entry is selected. With an empty list the
     * index is -1, so Edit, Delete and Test are disabled and both text areas become read-only. Add
     * stays enabled so the list can be started again.
     */
    public void enableDisable()
    {
        int index = comboScripts.getSelectedIndex();
        
        butEdit.setEnabled(index >= 0);
        butDelete.setEnabled(index >= 0);
        butTest.setEnabled(index >= 0);
        areaScript.setEditable(index >= 0);
        areaOutput.setEditable(index >= 0);
        
        // Reloading here keeps the area in step after an add, delete or rename. When nothing is
        // selected, the area is left unchanged.
        actionSelectionChanged();
    }
    
    
    /**
     * Asks for a name with an empty starting value and appends a new script under that name. A
     * null or empty name adds nothing. The new script has no entry in m_originals, so getValues
     * passes this object through as it is.
     */
    public void actionAdd()
    {
        axDlgScriptEdit edit = new axDlgScriptEdit(getFrame(),"");

        if (edit.isResultOK())
        {
            String name = edit.getValues();
            if (name != null && name.length() > 0)
            {
                m_scomboScripts.addElement(new axMapScript(name));
                // Selecting the last index selects the script just appended. The area then shows
                // its text, which is empty unless axMapScript's name-only constructor sets one.
                comboScripts.setSelectedIndex(m_scomboScripts.getSize() - 1);
            }
            // This runs whenever the dialog returned OK, even if the name was empty, so the button
            // state is refreshed either way.
            enableDisable();
        }
    }
    
    /**
     * Removes the selected script after a yes/no confirmation. Answering no leaves the list as it
     * was but still refreshes the button state.
     */
    public void actionDelete()
    {
        if (comboScripts.getSelectedIndex() >= 0)
        {
            int result = JOptionPane.showConfirmDialog(null,
            	"Do you want to remove item","Confirm Delete",JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION)
            {
                // Removing the selected element makes the model select a neighbouring entry, if
                // one is left. enableDisable then loads that entry's text.
                m_scomboScripts.removeElementAt(comboScripts.getSelectedIndex());
                // The area is cleared because, once the last entry is gone, the index is -1 and
                // enableDisable loads nothing. Without this line the deleted script's text would
                // stay visible. Example: with one script, the delete leaves size 0, so the area
                // stays empty.
                areaScript.setText("");
            }
            enableDisable();
        }
    }
    
    /**
     * Renames the selected script in place. The dialog starts from the name shown in the combo.
     */
    public void actionEdit()
    {
        if (comboScripts.getSelectedIndex() >= 0)
        {
            String name = comboScripts.getSelectedItem().toString();
            
            axDlgScriptEdit edit = new axDlgScriptEdit(getFrame(),name);

            if (edit.isResultOK())
            {
                // Get Values
                name = edit.getValues();
                
                if (name != null && name.length() > 0)
                {
                    // The selected item is a copy from the constructor or a script added here, so
                    // the rename stays inside the dialog until getValues.
                    axMapScript script = (axMapScript)comboScripts.getSelectedItem();
                    script.setName(name);
                    // Selecting the same item again and repainting makes the combo redraw its
                    // label. The entry's toString may now return the new name.
                    m_scomboScripts.setSelectedItem(script);
                    comboScripts.repaint();
                }
            }
            enableDisable();
        }
    }
    
    /**
     * Runs the current area text through a fresh axBeanShell, with the two input fields as data
     * and parameters. The output area then shows either the error text or the result. The script
     * stored in the selected entry is not changed by a test.
     */
    public void actionTest()
    {
        axBeanShell bsh = new axBeanShell();
        
        // The area text is used rather than the stored copy. That lets an unsaved change from the
        // last keystroke be tested, since the two normally match anyway.
        String result = bsh.eval(areaScript.getText(),textData.getText(),textParameters.getText());
        
        if (bsh.isError())
        {
            areaOutput.setText(bsh.getErrorText());
        }
        else
        {
            areaOutput.setText(result);
        }
    }
    
    /**
     * Copies the selected script into the area. The area is only a view of the selection, so
     * switching entries never mixes two scripts' text.
     */
    public void actionSelectionChanged()
    {
        if (comboScripts.getSelectedIndex() >= 0)
        {
            axMapScript script = (axMapScript)comboScripts.getSelectedItem();
            areaScript.setText(script.getScript());
        }
    }
    
    /**
     * Writes the area text into the selected entry. The key listener calls this on each key event,
     * so the entry always holds what was last typed.
     */
    public void actionScriptChanged()
    {
        // With nothing selected, typing would have no target. The area is read-only in that state
        // anyway.
        if (comboScripts.getSelectedIndex() >= 0)
        {
            axMapScript script = (axMapScript)comboScripts.getSelectedItem();
            script.setScript(areaScript.getText());
        }
    }

    /**
     * Builds a new array in combo order, so scripts added or deleted here are reflected. Renames
     * and text edits are written into the map's own script objects, which map objects may hold.
     */
    public axMapScriptArray getValues()
    {
        axMapScriptArray arr = new axMapScriptArray();
        
        int size = m_scomboScripts.getSize();
        
        for (int i=0;i<size;i++)
        {
            axMapScript script = (axMapScript)m_scomboScripts.getElementAt(i);
            // A null result means the entry was added in this dialog and has no original.
            axMapScript original = (axMapScript)m_originals.get(script);
            if (original != null)
            {
                // Name and text are copied onto the original, and the original replaces the copy
                // in the result. Any other object holding the original sees the edits, and the
                // copy goes out of use. Example: starting from scripts A and B, deleting A and
                // adding C gives [B, C]. B is the same object passed in, with any edits applied,
                // and C is new.
                original.setName(script.getName());
                original.setScript(script.getScript());
                script = original;
            }
            
            // Scripts deleted here are no longer in the model, so they are absent from the result
            // even though m_originals still maps their copies.
            arr.add(script);
        }
        
        return arr;
    }
}
