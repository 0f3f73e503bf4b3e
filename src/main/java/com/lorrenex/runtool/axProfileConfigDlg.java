/*
 * Shows a modal Swing dialog that edits one axProfileConfig in place. The caller passes the
 * profile to setProfileConfig, then calls showModal, which builds every widget, fills them from
 * the profile, and blocks in show() until the dialog is disposed. OK copies each widget value back
 * into that same object, while Cancel or the window's close box drops the reference, so
 * getProfileConfig afterwards tells the caller which way the dialog ended. The three combo boxes
 * map to int fields by position, and the "..." buttons fill text boxes from a file chooser.
 */
package com.lorrenex.runtool;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// Profile configuration dialog window
public class axProfileConfigDlg extends JDialog {

    //// Private Members  //////////////////////////////////////////////////////////////////////////
    
    axProfileConfig     m_profileConfig = null;             // Profile configuration

    // GUI Items
    JPanel root;
    JPanel buttonPanel;
    JButton okbut;
    JButton cancelbut;
    JPanel propertiesPanel;
    JLabel mapFileLabel;
    JTextField mapFileBox;
    JLabel inputLabel;
    JTextField inputBox;
    JButton mapFileBut;
    JButton inputBut;
    JLabel outputLabel;
    JTextField outputBox;
    JButton outputBut;
    JLabel mapTypeLabel;
    /**
     * The selected position in this combo, not its text, is stored as the profile's map type.
     */
    JComboBox mapTypeCombo;
    JCheckBox deleteCheckBox;
    /**
     * The position in this combo is stored as the processing type, and it also decides whether
     * procIntervalCombo is enabled.
     */
    JComboBox procCombo;
    JLabel procTypeLabel;
    JLabel procIntervalLabel;
    /**
     * The position in this combo is stored as the interval, so "1 hour" is saved as 3, not as a
     * count of minutes.
     */
    JComboBox procIntervalCombo;
    JLabel labelSpacer;
    /**
     * Spacer label in the bottom row whose wide right inset sets the minimum width of the editor
     * column.
     */
    JLabel labelHide;
    JLabel profileNameLabel;
    JTextField profileNameBox;
    JLabel parametersLabel;
    JTextField parametersBox;
    
    
    //// Constructors  /////////////////////////////////////////////////////////////////////////////
    
    // Construct Empty Profile Dialog
    public axProfileConfigDlg(JFrame frame) {
        // Passing true makes the dialog modal, which is why show() at the end of showModal blocks
        // the caller. No widgets are built here; showModal creates them on each call.
        super(frame, "Profile Configuration", true);
    }
    
    
    //// Public Methods  ///////////////////////////////////////////////////////////////////////////

    // Show Dialog Modal
    public void showModal() {
        //////////////////////
        // Info Panel GUI
        
        // Root Container
        root = new JPanel();
        // The root grid has two cells: the properties panel across row 0, and the button panel in
        // row 1, column 1.
        GridBagLayout rootGBL = new GridBagLayout();
        GridBagConstraints rootgbc = new GridBagConstraints();
        root.setLayout(rootGBL);
        
        // Button Panel
        buttonPanel = new JPanel();
        
        GridBagLayout butPanelGBL = new GridBagLayout();
        GridBagConstraints butgbc = new GridBagConstraints();
        buttonPanel.setLayout(butPanelGBL);
        
        // OK Button
        okbut = new JButton("OK");
        // OK goes in column 0 and Cancel in column 1 of one row. butgbc is shared, so Cancel sets
        // every constraint field again rather than relying on OK's values.
        butgbc.gridx = 0;
        butgbc.gridy = 0;
        butgbc.gridwidth = 1;
        butgbc.gridheight = 1;
        butgbc.fill = GridBagConstraints.BOTH;
        butgbc.weightx = 1;
        butgbc.weighty = 0;
        butgbc.anchor = GridBagConstraints.NORTH;
        butPanelGBL.setConstraints(okbut, butgbc);
        buttonPanel.add(okbut);
        
        // Cancel Button
        cancelbut = new JButton("Cancel");
        butgbc.gridx = 1;
        butgbc.gridy = 0;
        butgbc.gridwidth = 1;
        butgbc.gridheight = 1;
        butgbc.fill = GridBagConstraints.BOTH;
        butgbc.weightx = 1;
        butgbc.weighty = 0;
        butgbc.anchor = GridBagConstraints.NORTH;
        butPanelGBL.setConstraints(cancelbut, butgbc);
        buttonPanel.add(cancelbut);
        
        // Add Button Panel
        rootgbc.gridx = 1;
        // Column 1 of row 1 is the right-hand cell under the properties panel. Fill NONE with a
        // SOUTHEAST anchor keeps both buttons at their preferred size in the bottom-right corner.
        rootgbc.gridy = 1;
        rootgbc.gridwidth = 1;
        rootgbc.gridheight = 1;
        rootgbc.fill = GridBagConstraints.NONE;
        rootgbc.weightx = 1;
        rootgbc.weighty = 0;
        rootgbc.anchor = GridBagConstraints.SOUTHEAST;
        rootGBL.setConstraints(buttonPanel, rootgbc);
        root.add(buttonPanel);
        
        // Profile Properties Panel
        propertiesPanel = new JPanel();
        propertiesPanel.setBorder(BorderFactory.createTitledBorder("Profile Properties"));
        GridBagLayout propPanelGBL = new GridBagLayout();
        GridBagConstraints propgbc = new GridBagConstraints();
        // Grid of this panel: column 0 holds labels, column 1 holds editors, column 2 holds "..."
        // buttons. The rows are 0 name, 1 map type, 2 map file, 3 input, 4 output, 6 parameters, 7
        // processing type, 8 interval, 9 check box and 10 spacer. Each component sets its own
        // gridx and gridy, so the order of the add calls below does not decide its place.
        propertiesPanel.setLayout(propPanelGBL);
        
        // Map File Label
        mapFileLabel = new JLabel("Map File :");
        propgbc.gridx = 0;
        propgbc.gridy = 2;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.WEST;
        propgbc.insets = new Insets(10, 10, 0, 5);
        propPanelGBL.setConstraints(mapFileLabel, propgbc);
        propertiesPanel.add(mapFileLabel);
        
        // Map File Box
        mapFileBox = new JTextField();
        // propgbc.insets is not reset between components, so an editor that sets none keeps the
        // last inset set. Here the box inherits (10, 10, 0, 5) from the map file label, and moving
        // these blocks around would change the spacing of fields.
        propgbc.gridx = 1;
        propgbc.gridy = 2;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(mapFileBox, propgbc);
        propertiesPanel.add(mapFileBox);
        
        // Input Label
        inputLabel = new JLabel("Input :");
        propgbc.gridx = 0;
        propgbc.gridy = 3;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.WEST;
        propgbc.insets = new Insets(10, 10, 0, 5);
        propPanelGBL.setConstraints(inputLabel, propgbc);
        propertiesPanel.add(inputLabel);
        
        // Input Box
        inputBox = new JTextField();
        propgbc.gridx = 1;
        propgbc.gridy = 3;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(inputBox, propgbc);
        propertiesPanel.add(inputBox);
        
        // Map File Button
        mapFileBut = new JButton("...");
        propgbc.gridx = 2;
        propgbc.gridy = 2;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.NONE;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        // A zero top inset and a SOUTH anchor place the button at the bottom of its row, level
        // with the text field beside it.
        propgbc.insets = new Insets(0, 5, 0, 0);
        propPanelGBL.setConstraints(mapFileBut, propgbc);
        propertiesPanel.add(mapFileBut);
        
        // Input Button
        inputBut = new JButton("...");
        propgbc.gridx = 2;
        propgbc.gridy = 3;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.NONE;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propgbc.insets = new Insets(0, 5, 0, 0);
        propPanelGBL.setConstraints(inputBut, propgbc);
        propertiesPanel.add(inputBut);
        
        // Output Label
        outputLabel = new JLabel("Output :");
        propgbc.gridx = 0;
        propgbc.gridy = 4;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.WEST;
        propgbc.insets = new Insets(10, 10, 0, 5);
        propPanelGBL.setConstraints(outputLabel, propgbc);
        propertiesPanel.add(outputLabel);
        
        // Output Box
        outputBox = new JTextField();
        propgbc.gridx = 1;
        propgbc.gridy = 4;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(outputBox, propgbc);
        propertiesPanel.add(outputBox);
        
        // Output Button
        outputBut = new JButton("...");
        propgbc.gridx = 2;
        propgbc.gridy = 4;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.NONE;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propgbc.insets = new Insets(0, 5, 0, 0);
        propPanelGBL.setConstraints(outputBut, propgbc);
        propertiesPanel.add(outputBut);
        
        // Map Type Label
        mapTypeLabel = new JLabel("Map Type :");
        propgbc.gridx = 0;
        propgbc.gridy = 1;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.WEST;
        propgbc.insets = new Insets(10, 10, 0, 5);
        propPanelGBL.setConstraints(mapTypeLabel, propgbc);
        propertiesPanel.add(mapTypeLabel);
        
        // Map Type Combo
        String [] mapTypes = {"Cross Translator"};
        mapTypeCombo = new JComboBox(mapTypes);
        propgbc.gridx = 1;
        propgbc.gridy = 1;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(mapTypeCombo, propgbc);
        propertiesPanel.add(mapTypeCombo);
        
        // Proc Combo
        String [] procTypes = {"Just Run It","Close When Done", "Run With Interval"};
        procCombo = new JComboBox(procTypes);
        propgbc.gridx = 1;
        propgbc.gridy = 7;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(procCombo, propgbc);
        propertiesPanel.add(procCombo);
        
        //Proc Type Label
        procTypeLabel = new JLabel("Processing Type :");
        propgbc.gridx = 0;
        propgbc.gridy = 7;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.WEST;
        // Row 5 has no components, so GridBagLayout gives it zero height. This larger top inset of
        // 20 is what opens a visible gap above the processing rows.
        propgbc.insets = new Insets(20, 10, 0, 5);
        propPanelGBL.setConstraints(procTypeLabel, propgbc);
        propertiesPanel.add(procTypeLabel);
        
        // Proc Interval Label
        procIntervalLabel = new JLabel("Processing Interval :");
        propgbc.gridx = 0;
        propgbc.gridy = 8;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.WEST;
        propgbc.insets = new Insets(10, 10, 0, 5);
        propPanelGBL.setConstraints(procIntervalLabel, propgbc);
        propertiesPanel.add(procIntervalLabel);
        
        // Proc Interval Combo
        String [] procIntervals = {"2 minutes","10 minutes","30 minutes","1 hour"};
        procIntervalCombo = new JComboBox(procIntervals);
        propgbc.gridx = 1;
        propgbc.gridy = 8;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(procIntervalCombo, propgbc);
        propertiesPanel.add(procIntervalCombo);
        
        // Profile Name Label
        profileNameLabel = new JLabel("Profile Name :");
        propgbc.gridx = 0;
        propgbc.gridy = 0;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.NORTH;
        propgbc.insets = new Insets(10, 10, 0, 5);
        propPanelGBL.setConstraints(profileNameLabel, propgbc);
        propertiesPanel.add(profileNameLabel);
        
        // Profile Name Box
        profileNameBox = new JTextField();
        propgbc.gridx = 1;
        propgbc.gridy = 0;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(profileNameBox, propgbc);
        propertiesPanel.add(profileNameBox);
        
        // Delete Check Box
        deleteCheckBox = new JCheckBox("Delete Input When Done");
        propgbc.gridx = 1;
        propgbc.gridy = 9;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.NORTH;
        propPanelGBL.setConstraints(deleteCheckBox, propgbc);
        propertiesPanel.add(deleteCheckBox);
        
        // Empty label to stretch grid area
        labelHide = new JLabel(" ");
        // Row 10, under the check box, exists only to hold this label.
        propgbc.gridx = 1;
        propgbc.gridy = 10;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.NORTH;
        // GridBagLayout sizes a column to the widest preferred width plus insets. The 200-pixel
        // right inset therefore makes column 1 at least 200 pixels wider than this blank label,
        // and every HORIZONTAL-fill editor in that column stretches to that width when pack()
        // runs.
        propgbc.insets = new Insets(0, 0, 0, 200);
        propPanelGBL.setConstraints(labelHide, propgbc);
        propertiesPanel.add(labelHide);
        
        // Parameters Label
        parametersLabel = new JLabel("Parameters :");
        propgbc.gridx = 0;
        propgbc.gridy = 6;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.BOTH;
        propgbc.weightx = 1;
        propgbc.weighty = 1;
        propgbc.anchor = GridBagConstraints.NORTH;
        // Like the processing type label, this top inset of 20 separates the parameters row from
        // the output row. parametersBox below inherits the same (20, 10, 0, 5).
        propgbc.insets = new Insets(20, 10, 0, 5);
        propPanelGBL.setConstraints(parametersLabel, propgbc);
        propertiesPanel.add(parametersLabel);
        
        // Parameters Box
        parametersBox = new JTextField();
        propgbc.gridx = 1;
        propgbc.gridy = 6;
        propgbc.gridwidth = 1;
        propgbc.gridheight = 1;
        propgbc.fill = GridBagConstraints.HORIZONTAL;
        propgbc.weightx = 1;
        propgbc.weighty = 0;
        propgbc.anchor = GridBagConstraints.SOUTH;
        propPanelGBL.setConstraints(parametersBox, propgbc);
        propertiesPanel.add(parametersBox);
        
        // Add Properties Panel
        rootgbc.gridx = 0;
        rootgbc.gridy = 0;
        // Spanning both root columns makes this panel's width set the dialog width, with the
        // button panel sitting under its right half.
        rootgbc.gridwidth = 2;
        rootgbc.gridheight = 1;
        rootgbc.fill = GridBagConstraints.BOTH;
        rootgbc.weightx = 1;
        rootgbc.weighty = 0;
        rootgbc.anchor = GridBagConstraints.NORTH;
        rootGBL.setConstraints(propertiesPanel, rootgbc);
        root.add(propertiesPanel);
        
        // Configure Dialog: the close box acts as Cancel.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // windowClosing hands off to actionCancel, which clears m_profileConfig and disposes.
        // Under DO_NOTHING_ON_CLOSE, that dispose is the only thing that closes the window from
        // the close box.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                actionCancel();
            }
        });
        
        // Add Action Listeners
        okbut.addActionListener(new ActionListener() {
            // Listeners are attached to the freshly built widgets on each showModal call, since
            // the earlier widgets were replaced.
            public void actionPerformed(ActionEvent e) {
                actionOK();
            }
        });
        
        cancelbut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionCancel();
            }
        });
        
        mapFileBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionMapFile();
            }
        });
        
        inputBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionInput();
            }
        });
        
        outputBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionOutput();
            }
        });
        
        // This listener is the only code here that changes the enabled state of procIntervalCombo.
        procCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionProcessingChanged();
            }
        });
        
        // Load Current Configuration
        profileNameBox.setText(m_profileConfig.getProfileName());
        // JTextComponent.setText(null) just clears the box, so a profile with null strings opens
        // with empty boxes. If the user then presses OK, those fields come back as "" rather than
        // null. m_profileConfig must already be set, or the call above throws
        // NullPointerException.
        mapFileBox.setText(m_profileConfig.getMapFile());
        inputBox.setText(m_profileConfig.getInput());
        outputBox.setText(m_profileConfig.getOutput());
        parametersBox.setText(m_profileConfig.getParameters());
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at
        // or above the item count. This combo has one item, so a stored map type of 1 would throw
        // here.
        mapTypeCombo.setSelectedIndex(m_profileConfig.getMapType());
        // Valid stored processing types are 0 to 2, and the interval on the next line must be 0 to
        // 3. A stored interval of 4 throws before the dialog ever appears.
        procCombo.setSelectedIndex(m_profileConfig.getProcType());
        procIntervalCombo.setSelectedIndex(m_profileConfig.getProcInterval());
        deleteCheckBox.setSelected(m_profileConfig.getDeleteWhenDone());
        
        // Set Root Panel
        setContentPane(root);
        // pack() sizes the dialog to the preferred sizes computed by the grids above, including
        // the 200-pixel spacer inset. setLocationRelativeTo(null) then centres it on the screen.
        pack();
        // The modal show() below returns only after actionOK or actionCancel calls dispose. A
        // caller should therefore read getProfileConfig only after showModal returns.
        setLocationRelativeTo(null);
        
        // Show Dialog Modal
        show();
    }
    
    // Get profile
    public axProfileConfig getProfileConfig() {
        // After OK this is the same object that was passed in, now updated. After Cancel or the
        // window close button it is null.
        return m_profileConfig;
    }
    
    // Set profile
    public void setProfileConfig(axProfileConfig profileConfig) {
        // Must be called before showModal, which reads the object at once. The dialog edits this
        // very object rather than a copy, so OK changes what the caller holds.
        m_profileConfig = profileConfig;
    }
    
    
    //// Private Methods  //////////////////////////////////////////////////////////////////////////
    
    // Action OK Button
    private void actionOK() {
        // Save values from GUI to member variables
        m_profileConfig.setProfileName(profileNameBox.getText());
        // Values go back unchecked, and getText returns "" for an empty box. A caller that needs
        // the old values must copy them before showModal, because they are overwritten in place.
        m_profileConfig.setMapFile(mapFileBox.getText());
        m_profileConfig.setInput(inputBox.getText());
        m_profileConfig.setOutput(outputBox.getText());
        m_profileConfig.setParameters(parametersBox.getText());
        // Positions are stored, not labels. For example, picking "Run With Interval" stores
        // processing type 2.
        m_profileConfig.setMapType(mapTypeCombo.getSelectedIndex());
        m_profileConfig.setProcType(procCombo.getSelectedIndex());
        // The interval index is saved even when the combo is disabled, so a non-interval profile
        // still keeps its last interval choice.
        m_profileConfig.setProcInterval(procIntervalCombo.getSelectedIndex());
        m_profileConfig.setDeleteWhenDone(deleteCheckBox.isSelected());
        
        // Close the dialog
        dispose();
    }
    
    // Action Cancel Button
    private void actionCancel() {
        // Reset the profile configuration
        m_profileConfig = null;
        
        // Close the dialog
        dispose();
    }
    
    // Action Map File Button
    private void actionMapFile() {
        // A new chooser is built on each click, so it never remembers the folder from an earlier
        // pick.
        JFileChooser selecter = new JFileChooser();
        selecter.setAcceptAllFileFilterUsed(true);
        selecter.setDialogTitle("Map File");
        // Passing this as the parent keeps the chooser over the dialog. Only APPROVE_OPTION
        // changes the box, so cancelling the chooser or an error leaves the current text as it
        // was.
        int result = selecter.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            // The map file is stored as a bare absolute path with no prefix, unlike input and
            // output.
            mapFileBox.setText(selecter.getSelectedFile().getAbsolutePath());
        }
    }
    
    // Action Input Button
    private void actionInput() {
        JFileChooser selecter = new JFileChooser();
        selecter.setAcceptAllFileFilterUsed(true);
        selecter.setDialogTitle("Input");
        int result = selecter.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            inputBox.setText("file://" + selecter.getSelectedFile().getAbsolutePath());
        }
    }
    
    // Action Output Button
    private void actionOutput() {
        // Uses an open dialog like the other two buttons, and the chosen absolute path, as a
        // file:// data path, replaces the box text.
        JFileChooser selecter = new JFileChooser();
        // Only the "All Files" filter is offered, since no other filter is added, so any file can
        // be chosen.
        selecter.setAcceptAllFileFilterUsed(true);
        selecter.setDialogTitle("Output");
        int result = selecter.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            outputBox.setText("file://" + selecter.getSelectedFile().getAbsolutePath());
        }
    }
    
    // Action Processing Changed
    private void actionProcessingChanged() {
        // Enabled only at index 2. Choosing "Close When Done" (index 1) greys out the interval
        // combo but keeps its selection.
        procIntervalCombo.setEnabled((procCombo.getSelectedIndex() == 2));
    }
}
