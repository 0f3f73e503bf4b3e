/*
 * Collects a sample file name and a file type through a dialog that has a sample-file panel above
 * a Next/Close button row. The constructor lays out panel2 and panel1 with GridBagLayout inside
 * panel0. It wires Next through validated to actionNext, Close to the inherited actionClose, and
 * the "..." button to the inherited actionBrowse, then packs, centres and shows the dialog. Next
 * goes on only when the file name field is non-empty; actionNext then stores the chosen file type
 * index and calls actionOK. Callers read the results back through getSelectedFileType and
 * getFileName.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard By Example file dialog  
 * that asks for a sample file and its file type.
 */

public class axDlgWizByExampleFile extends axDlgCommon {
    // member variables
    int m_selectedFileType = 0;
    // ----------------
    // layout panels
    JPanel panel0 = new JPanel();
    // other gui components
    JPanel panel1;
    JButton butNext;
    JButton butClose;
    JPanel panel2;
    JTextField textFileName;
    JLabel label0;
    JLabel label1;
    /**
     * The selected index of this combo is what getSelectedFileType reports, so the order of its
     * entries is part of that method's meaning.
     */
    JComboBox comboFileType;
    JLabel label2;
    JComboBox comboItemType;
    JCheckBox boxRemoveDuplicates;
    JButton butSampleFile;
    /**
     * Spacer whose large right inset sets the minimum width of the sample panel; see its
     * constraints below.
     */
    JLabel labelHide;
    
    /**
     * Constructor initializes dialog.
     */
    public axDlgWizByExampleFile(JFrame parent) 
    {
        super(parent, "By Example Wizard", true);
        
        // Create GridBag Layout for panel0
        GridBagLayout mainLayout = new GridBagLayout();
        // The constraints object is reused for each button and panel. Fields a block does not set
        // keep the value from the block before, because setConstraints copies the current values.
        GridBagConstraints mainGBC = new GridBagConstraints();

        panel0.setLayout(mainLayout);

        // Create the button panel
        panel1 = new JPanel();
        GridBagLayout buttonPanelLayout = new GridBagLayout();
        GridBagConstraints buttonPanelGBC = new GridBagConstraints();
        panel1.setLayout(buttonPanelLayout);

        // Add next button to Button Panel
        butNext = new JButton("Next");
        buttonPanelGBC.gridx = 0;
        buttonPanelGBC.gridy = 0;
        buttonPanelGBC.gridwidth = 1;
        buttonPanelGBC.gridheight = 1;
        buttonPanelGBC.fill = GridBagConstraints.BOTH;
        buttonPanelGBC.weightx = 1;
        buttonPanelGBC.weighty = 0;
        buttonPanelGBC.anchor = GridBagConstraints.NORTH;
        buttonPanelLayout.setConstraints(butNext, buttonPanelGBC);
        panel1.add(butNext);

        // Add close Button to Button Panel
        butClose = new JButton("Close");
        // Next sits in column 0 and Close in column 1. Both fill their cells with equal weightx,
        // so they split any extra width evenly.
        buttonPanelGBC.gridx = 1;
        buttonPanelGBC.gridy = 0;
        buttonPanelGBC.gridwidth = 1;
        buttonPanelGBC.gridheight = 1;
        buttonPanelGBC.fill = GridBagConstraints.BOTH;
        buttonPanelGBC.weightx = 1;
        buttonPanelGBC.weighty = 0;
        buttonPanelGBC.anchor = GridBagConstraints.NORTH;
        buttonPanelLayout.setConstraints(butClose, buttonPanelGBC);
        panel1.add(butClose);

        // Add Button Panel to main panel
        mainGBC.gridx = 1;
        mainGBC.gridy = 1;
        mainGBC.gridwidth = 1;
        mainGBC.gridheight = 1;
        // VERTICAL fill with SOUTHEAST anchor keeps the button pair at its preferred width, at the
        // right edge of main column 1, below the sample panel.
        mainGBC.fill = GridBagConstraints.VERTICAL;
        mainGBC.weightx = 1;
        mainGBC.weighty = 0;
        mainGBC.anchor = GridBagConstraints.SOUTHEAST;
        mainLayout.setConstraints(panel1, mainGBC);
        panel0.add(panel1);
            
        // The sample file selection panel
        panel2 = new JPanel();
        panel2.setBorder(BorderFactory.createTitledBorder("Sample File"));
        GridBagLayout samplePanelLayout = new GridBagLayout();
        GridBagConstraints samplePanelGBC = new GridBagConstraints();
        panel2.setLayout(samplePanelLayout);

        // Sample File Label
        label0 = new JLabel("Sample file :");
        // Sample panel grid: row 0 has the label in columns 0 and 1, the file name field in column
        // 2 and the browse button in column 3. Row 1 is the file type label and combo, row 2 the
        // item type label and combo, row 3 the check box, and row 5 the spacer. Row 4 holds
        // nothing, so GridBagLayout gives it no height.
        samplePanelGBC.gridx = 0;
        samplePanelGBC.gridy = 0;
        samplePanelGBC.gridwidth = 2;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 1;
        samplePanelGBC.anchor = GridBagConstraints.WEST;
        // These insets carry over, so the file name field also gets 5 above, 10 left and 5 right
        // until the browse button block replaces them.
        samplePanelGBC.insets = new Insets(5, 10, 0, 5);
        samplePanelLayout.setConstraints(label0, samplePanelGBC);
        panel2.add(label0);

        // Sample File Name Text Box
        textFileName = new JTextField();
        samplePanelGBC.gridx = 2;
        samplePanelGBC.gridy = 0;
        samplePanelGBC.gridwidth = 1;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 0;
        samplePanelGBC.anchor = GridBagConstraints.NORTH;
        samplePanelLayout.setConstraints(textFileName, samplePanelGBC);
        panel2.add(textFileName);

        // Sample File Browse Button
        butSampleFile = new JButton("...");
        samplePanelGBC.gridx = 3;
        samplePanelGBC.gridy = 0;
        samplePanelGBC.gridwidth = 1;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 0;
        samplePanelGBC.anchor = GridBagConstraints.SOUTH;
        // Zero top and left margins let the browse button sit right after the file name field,
        // with 5 pixels on its right.
        samplePanelGBC.insets = new Insets(0, 0, 0, 5);
        samplePanelLayout.setConstraints(butSampleFile, samplePanelGBC);
        panel2.add(butSampleFile);
                    
        // File Type Label
        label1 = new JLabel("File type :");
        samplePanelGBC.gridx = 0;
        samplePanelGBC.gridy = 1;
        samplePanelGBC.gridwidth = 2;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 1;
        samplePanelGBC.anchor = GridBagConstraints.WEST;
        // Back to the label margins; comboFileType, comboItemType and the check box inherit them
        // because their blocks set no insets.
        samplePanelGBC.insets = new Insets(5, 10, 0, 5);
        samplePanelLayout.setConstraints(label1, samplePanelGBC);
        panel2.add(label1);

        // File Type Combo Box
        String[] fileTypeStrings = {   "Text File With Delimiters", 
                                        "Text File Fixed Length", 
                                        "EDI X12",
                                        "EDIFACT",
                                        "XML",
                                        "HL7"};

        // The combo index follows fileTypeStrings: choosing "EDI X12" gives index 2, and "HL7"
        // gives 5.
        comboFileType = new JComboBox(fileTypeStrings);
        samplePanelGBC.gridx = 2;
        samplePanelGBC.gridy = 1;
        samplePanelGBC.gridwidth = 1;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 0;
        samplePanelGBC.anchor = GridBagConstraints.NORTH;
        samplePanelLayout.setConstraints(comboFileType, samplePanelGBC);
        panel2.add(comboFileType);
    
        // Item Type Label
        label2 = new JLabel("Item type :");
        // Unlike the two labels above, this one covers only column 1, so column 0 of row 2 stays
        // empty and the label starts further right.
        samplePanelGBC.gridx = 1;
        samplePanelGBC.gridy = 2;
        samplePanelGBC.gridwidth = 1;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 1;
        samplePanelGBC.anchor = GridBagConstraints.WEST;
        samplePanelGBC.insets = new Insets(5, 10, 0, 5);
        samplePanelLayout.setConstraints(label2, samplePanelGBC);
        panel2.add(label2);
    
        // Item Type Combo Box
        String[] itemTypeStrings = {   "Input", "Output"};
        comboItemType = new JComboBox(itemTypeStrings);
        samplePanelGBC.gridx = 2;
        samplePanelGBC.gridy = 2;
        samplePanelGBC.gridwidth = 1;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 0;
        samplePanelGBC.anchor = GridBagConstraints.NORTH;
        samplePanelLayout.setConstraints(comboItemType, samplePanelGBC);
        panel2.add(comboItemType);

        // Remove Duplicates Check Box
        boxRemoveDuplicates = new JCheckBox("Remove Duplicates");        
        samplePanelGBC.gridx = 2;
        samplePanelGBC.gridy = 3;
        samplePanelGBC.gridwidth = 1;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.HORIZONTAL;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 0;
        samplePanelGBC.anchor = GridBagConstraints.NORTH;
        samplePanelLayout.setConstraints(boxRemoveDuplicates, samplePanelGBC);
        panel2.add(boxRemoveDuplicates);
    
        // Place holder at the bottom of the panel
        labelHide = new JLabel(" ");
        samplePanelGBC.gridx = 2;
        samplePanelGBC.gridy = 5;
        samplePanelGBC.gridwidth = 1;
        samplePanelGBC.gridheight = 1;
        samplePanelGBC.fill = GridBagConstraints.BOTH;
        samplePanelGBC.weightx = 1;
        samplePanelGBC.weighty = 1;
        samplePanelGBC.anchor = GridBagConstraints.NORTH;
        // The 270-pixel right inset makes this cell at least the label's width plus 270 pixels
        // wide. Column 2 also holds the file name field and both combos, so they get that width
        // even though an empty JTextField prefers to be narrow.
        samplePanelGBC.insets = new Insets(0, 0, 0, 270);
        samplePanelLayout.setConstraints(labelHide, samplePanelGBC);
        panel2.add(labelHide);
                
        // Add sample panel to panel
        mainGBC.gridx = 0;
        mainGBC.gridy = 0;
        // The sample panel spans both main columns, above the button panel in column 1.
        mainGBC.gridwidth = 2;
        mainGBC.gridheight = 1;
        mainGBC.fill = GridBagConstraints.BOTH;
        mainGBC.weightx = 1;
        mainGBC.weighty = 0;
        mainGBC.anchor = GridBagConstraints.NORTH;
        mainLayout.setConstraints(panel2, mainGBC);
        panel0.add(panel2);
        
        // Next Button action event
        butNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // validated runs first. When it returns false it has already shown an error box,
                // and nothing is stored, so the dialog simply stays as it was.
                if (validated())
                    actionNext();
            }
        });

        // Close Button action event
        butClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                actionClose();
            }
        });

        // Browse Button action event
        butSampleFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // The string returned by actionBrowse replaces whatever was typed, and getFileName
                // later returns it unchanged.
                textFileName.setText(actionBrowse("*"));
            }
        });

        // Set up the main panel
        // ---------------------
        this.setContentPane(panel0);
        // pack computes the size that setLocationRelativeTo(null) then uses to centre the dialog
        // on the screen; Next is made the default button so Enter triggers it.
        this.pack();
        this.setLocationRelativeTo(null);
        // Set the Next button as the default
        this.getRootPane().setDefaultButton(butNext);
        // Last step is to call show() on the dialog
        this.show();
    }
        
    // remember the chosen file type and close the dialog
    // --------------------------------------------------
    public void actionNext() {
        // This is the only place m_selectedFileType is set, and it happens before actionOK runs,
        // so getSelectedFileType reflects the combo as it stood when Next was accepted.
        m_selectedFileType = comboFileType.getSelectedIndex();
        actionOK();
    }
    
    /**
     * Returns 0 until Next is accepted, and 0 is also the index of "Text File With Delimiters". A
     * dialog left with Close therefore reports the same value as that choice.
     */
    public int getSelectedFileType() {
        return m_selectedFileType;
    }
    
    /**
     * Returns the field text exactly as typed, with no trimming, so leading or trailing spaces
     * pass through to the caller.
     */
    public String getFileName() {
        return textFileName.getText();
    }
    
    // method: validate dialog
    // -----------------------
    protected boolean validated() {
        // Only an empty field fails. A name made of a single space has length 1 and is accepted.
        if (getFileName() == null || getFileName().length() == 0) {
            // The error box is parented on this dialog and appears over it; false is then
            // returned, so the Next listener does not call actionNext.
            JOptionPane.showMessageDialog(this, "File name is missing", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        return true;
    }
}
