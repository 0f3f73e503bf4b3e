/*
 * Builds a dialog with a preview area for a sample EDI file above an OK/Cancel button row; the
 * preview area holds segment separator, element separator and filter fields, an auto-detect check
 * box, a table and a status line. The constructor does all the work: it fills panel1 and panel3
 * with GridBagLayout and places both in panel0. It then wires the buttons to the inherited
 * actionOK and actionClose, and only after that packs, centres and shows the dialog. validated
 * accepts every state of the dialog.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Wizard By Example EDI dialog  
 * that previews a sample EDI file and its separators.
 */

public class axDlgWizByExampleEDI extends axDlgCommon {
    // member variables
    // ----------------
    // layout panels
    JPanel panel0 = new JPanel();
    // other gui components
    JPanel panel1;
    JLabel label0;
    JLabel label1;
    JCheckBox boxAutoDetect;
    JTable tableMain;
    /**
     * labelHide1 and labelHide2 hold only two spaces and sit in otherwise empty grid cells, so
     * column 2 and row 4 of the preview keep some width and height.
     */
    JLabel labelHide1;
    JLabel labelHide2;
    /**
     * Starts as two spaces, so row 6 below the table has the height of a line before any status
     * text is set.
     */
    JLabel labelStatus;
    JLabel label5;
    JTextField textSegmentSep;
    JTextField textElementSep;
    JTextField textFilter;
    JPanel panel3;
    JButton butOK;
    JButton butCancel;
    
    /**
     * Constructor initializes dialog.
     */
    public axDlgWizByExampleEDI(JFrame parent) 
    {
        super(parent, "EDI By Example", true);
        
        // Create GridBag Layout for panel0
        GridBagLayout mainLayout = new GridBagLayout();
        // One constraints object per layout is reused for every component.
        // GridBagLayout.setConstraints copies it, so each block can overwrite fields before the
        // next add, but any field a block leaves unset carries over from the block before.
        GridBagConstraints mainGBC = new GridBagConstraints();
        panel0.setLayout(mainLayout);
        
        // Create the Preview Panel
        panel1 = new JPanel();
        panel1.setBorder(BorderFactory.createTitledBorder("Preview EDI file"));
        GridBagLayout previewLayout = new GridBagLayout();
        GridBagConstraints previewGBC = new GridBagConstraints();
        panel1.setLayout(previewLayout);

        // Segment Separator Label
        label0 = new JLabel("Segment separator :");
        // Preview grid: row 0 has the check box in column 1, and rows 1 to 3 pair a label in
        // column 0 with a text field in column 1. Row 4 is a spacer, row 5 is the table across
        // columns 0 to 2, and row 6 is the status line. Components are added out of row order;
        // gridx and gridy, not the add order, decide where each one goes.
        previewGBC.gridx = 0;
        previewGBC.gridy = 1;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 1;
        previewGBC.anchor = GridBagConstraints.NORTH;
        // These insets, 5 pixels above and 10 on each side, are never replaced, so every later
        // component in panel1 inherits the same margin, including the check box, table and text
        // fields.
        previewGBC.insets = new Insets(5, 10, 0, 10);
        previewLayout.setConstraints(label0, previewGBC);
        panel1.add(label0);
            
        // Element Separator Label
        label1 = new JLabel("Element separator :");
        previewGBC.gridx = 0;
        previewGBC.gridy = 2;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 1;
        previewGBC.anchor = GridBagConstraints.NORTH;
        previewGBC.insets = new Insets(5, 10, 0, 10);
        previewLayout.setConstraints(label1, previewGBC);
        panel1.add(label1);
            
        // Auto Detect CheckBox
        boxAutoDetect = new JCheckBox("Auto detect separators");
        // Starts checked. With weighty 0 on the only component in row 0, that row gets no share of
        // extra height.
        boxAutoDetect.setSelected(true);
        previewGBC.gridx = 1;
        previewGBC.gridy = 0;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 0;
        previewGBC.anchor = GridBagConstraints.NORTH;
        previewLayout.setConstraints(boxAutoDetect, previewGBC);
        panel1.add(boxAutoDetect);

        // Preview Table in ScrollPane
        tableMain = new JTable();
        // A JTable built with no arguments starts with an empty default model of zero rows and
        // zero columns. Wrapping it in a JScrollPane gives it a column header and scroll bars.
        JScrollPane tableScrollPane = new JScrollPane(tableMain);
        previewGBC.gridx = 0;
        previewGBC.gridy = 5;
        // gridwidth 3 spans columns 0, 1 and 2, so the table runs under the labels, the fields and
        // the spacer column.
        previewGBC.gridwidth = 3;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 1;
        previewGBC.anchor = GridBagConstraints.NORTH;
        previewLayout.setConstraints(tableScrollPane, previewGBC);
        panel1.add(tableScrollPane);
        
        // Hidden Label 1
        labelHide1 = new JLabel("  ");
        // Column 2 holds only this spacer and the table's span. With weightx 1 it shares extra
        // width equally with columns 0 and 1.
        previewGBC.gridx = 2;
        previewGBC.gridy = 1;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 1;
        previewGBC.anchor = GridBagConstraints.NORTH;
        previewLayout.setConstraints(labelHide1, previewGBC);
        panel1.add(labelHide1);

        // Hidden Label 2
        labelHide2 = new JLabel("  ");
        previewGBC.gridx = 0;
        previewGBC.gridy = 4;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 1;
        previewGBC.anchor = GridBagConstraints.NORTH;
        previewLayout.setConstraints(labelHide2, previewGBC);
        panel1.add(labelHide2);
        
        // Status Label
        labelStatus = new JLabel("  ");
        previewGBC.gridx = 0;
        previewGBC.gridy = 6;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 1;
        previewGBC.anchor = GridBagConstraints.NORTH;
        previewLayout.setConstraints(labelStatus, previewGBC);
        panel1.add(labelStatus);
            
        // Filter Label 
        label5 = new JLabel("Filter :");
        previewGBC.gridx = 0;
        previewGBC.gridy = 3;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.BOTH;
        previewGBC.weightx = 1;
        previewGBC.weighty = 1;
        previewGBC.anchor = GridBagConstraints.NORTH;
        previewGBC.insets = new Insets(5, 10, 0, 10);
        previewLayout.setConstraints(label5, previewGBC);
        panel1.add(label5);
                
        // Segment Separator Text Field
        textSegmentSep = new JTextField();
        previewGBC.gridx = 1;
        previewGBC.gridy = 1;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        // HORIZONTAL fill with weighty 0 stretches the field across its cell but keeps its natural
        // height. The label in the same row has weighty 1, so the row can grow, and SOUTH keeps
        // the field at the bottom of it.
        previewGBC.fill = GridBagConstraints.HORIZONTAL;
        previewGBC.weightx = 1;
        previewGBC.weighty = 0;
        previewGBC.anchor = GridBagConstraints.SOUTH;
        previewLayout.setConstraints(textSegmentSep, previewGBC);
        panel1.add(textSegmentSep);
            
        // Element Separator Text Field        
        textElementSep = new JTextField();
        previewGBC.gridx = 1;
        previewGBC.gridy = 2;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.HORIZONTAL;
        previewGBC.weightx = 1;
        previewGBC.weighty = 0;
        previewGBC.anchor = GridBagConstraints.SOUTH;
        previewLayout.setConstraints(textElementSep, previewGBC);
        panel1.add(textElementSep);
                
        // Filter Text Field
        textFilter = new JTextField();
        previewGBC.gridx = 1;
        previewGBC.gridy = 3;
        previewGBC.gridwidth = 1;
        previewGBC.gridheight = 1;
        previewGBC.fill = GridBagConstraints.HORIZONTAL;
        previewGBC.weightx = 1;
        previewGBC.weighty = 0;
        previewGBC.anchor = GridBagConstraints.SOUTH;
        previewLayout.setConstraints(textFilter, previewGBC);
        panel1.add(textFilter);
        
        // Add the preview panel to the main panel
        mainGBC.gridx = 0;
        mainGBC.gridy = 0;
        // gridwidth 2 spans both main columns; the button panel below sits only in column 1. Both
        // panels have weighty 0, so neither is given extra height.
        mainGBC.gridwidth = 2;
        mainGBC.gridheight = 1;
        mainGBC.fill = GridBagConstraints.BOTH;
        mainGBC.weightx = 1;
        mainGBC.weighty = 0;
        mainGBC.anchor = GridBagConstraints.NORTH;
        mainLayout.setConstraints(panel1, mainGBC);
        panel0.add(panel1);
            
        // Create the button panel
        panel3 = new JPanel();
        GridBagLayout buttonPanelLayout = new GridBagLayout();
        GridBagConstraints buttonPanelGBC = new GridBagConstraints();
        panel3.setLayout(buttonPanelLayout);

        // Add OK button to Button Panel
        butOK = new JButton("OK");
        buttonPanelGBC.gridx = 0;
        buttonPanelGBC.gridy = 0;
        buttonPanelGBC.gridwidth = 1;
        buttonPanelGBC.gridheight = 1;
        buttonPanelGBC.fill = GridBagConstraints.BOTH;
        buttonPanelGBC.weightx = 1;
        buttonPanelGBC.weighty = 0;
        buttonPanelGBC.anchor = GridBagConstraints.SOUTHEAST;
        buttonPanelLayout.setConstraints(butOK, buttonPanelGBC);
        panel3.add(butOK);

        // Add Cancel Button to Button Panel
        butCancel = new JButton("Cancel");
        buttonPanelGBC.gridx = 1;
        buttonPanelGBC.gridy = 0;
        buttonPanelGBC.gridwidth = 1;
        buttonPanelGBC.gridheight = 1;
        buttonPanelGBC.fill = GridBagConstraints.BOTH;
        buttonPanelGBC.weightx = 1;
        buttonPanelGBC.weighty = 0;
        buttonPanelGBC.anchor = GridBagConstraints.NORTH;
        buttonPanelLayout.setConstraints(butCancel, buttonPanelGBC);
        panel3.add(butCancel);

        // Add Button Panel to main panel
        mainGBC.gridx = 1;
        mainGBC.gridy = 1;
        mainGBC.gridwidth = 1;
        mainGBC.gridheight = 1;
        // VERTICAL fill with SOUTHEAST anchor keeps the OK/Cancel pair at its preferred width, at
        // the right edge of column 1, instead of stretching it across the cell.
        mainGBC.fill = GridBagConstraints.VERTICAL;
        mainGBC.weightx = 1;
        mainGBC.weighty = 0;
        mainGBC.anchor = GridBagConstraints.SOUTHEAST;
        mainLayout.setConstraints(panel3, mainGBC);
        panel0.add(panel3);

        // OK Button action listener
        butOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // OK goes straight to the inherited actionOK; validated is not consulted on this
                // path.
                actionOK();
            }
        });

        // Cancel Button action listener
        butCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                actionClose();
            }
        });

        // Set up the main panel
        // ---------------------
        this.setContentPane(panel0);
        // pack sizes the dialog from the preferred sizes set up above. It must come before
        // setLocationRelativeTo(null), which uses that size to centre the window on the screen.
        // Making butOK the default button lets Enter fire it just as a click would.
        this.pack();
        this.setLocationRelativeTo(null);
        // Set the OK button as the default
        this.getRootPane().setDefaultButton(butOK);
        // Last step is to call show() on the dialog
        this.show();
    }
    
    // method: validate dialog
    // -----------------------
    protected boolean validated() {
        // Returns true for any contents, including empty separator and filter fields.
        return true;
    }
}
