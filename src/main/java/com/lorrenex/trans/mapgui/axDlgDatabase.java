/*
 * Builds a dialog that collects database connection settings: a name, a driver class, a data
 * source, a user name, a password and a commit-each-statement flag. The constructor lays out a
 * fields panel above a button row, wires the buttons and then shows the dialog, so every widget
 * exists before any getter is called. OK runs validated() and only then the inherited actionOK().
 * Test Connection runs actionTest(), which reads the same getters as validated(). Callers read the
 * entered values through getDatabaseName, getDataSource, getDriver and getCommitEach, and
 * getDataSource folds the user name and password into the returned string.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.trans.io.axIOFactory;
import com.lorrenex.trans.map.axMapDatabase;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgDatabase extends axDlgCommon {

    //main panel
    JPanel mainPanel = new JPanel();

    //panel for buttons
    JPanel buttonPanel;
    JButton butOK, butCancel, butTest;
    /**
     * Holds the button-row spacer first and is then reassigned to the "Name :" label, so after
     * construction it refers to the fields-panel label. The spacer stays reachable only through
     * buttonPanel.
     */
    JLabel nameLabel;

    //* panel with the database connection fields ***
    JPanel fieldsPanel;
    JLabel dataSourceLabel;
    JTextField textDataSource;
    JButton butDataSource;
    JLabel userNameLabel;
    JTextField textUsername;
    JLabel passwordLabel;
    JTextField textPassword;
    /**
     * Read only by getCommitEach; neither validated() nor actionTest() looks at it.
     */
    JCheckBox boxCommitEach;
    JLabel hiddenLabel;
    JTextField textName;
    JTextField textDriver;

    JLabel driverLabel;
    JLabel driverExampleLabel;
    JLabel dataSourceExampleLabel;

    
    /**
     * Each section reuses one GridBagConstraints object per panel, so any property a block does
     * not set (insets in particular) carries over from the block before it.
     */
    public axDlgDatabase(JFrame frame){        //constructor
        super(frame,"Database",true);
        GridBagLayout mainPanelLayout = new GridBagLayout();
        GridBagConstraints mainPanelConstraints = new GridBagConstraints();
        mainPanel.setLayout(mainPanelLayout);

        //* buttons ****************************
        buttonPanel = new JPanel();
        GridBagLayout buttonPanelLayout = new GridBagLayout();
        GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
        buttonPanel.setLayout(buttonPanelLayout);

        //Button - OK
        butOK = new JButton("OK");

        // OK sits in column 4 and Cancel in column 5, while Test and the spacer take columns 0 and
        // 1. Columns 2 and 3 hold nothing, so GridBagLayout gives them no width. Placement follows
        // gridx, not the order of add calls.
        buttonPanelConstraints.gridx = 4;
        buttonPanelConstraints.gridy = 0;
        buttonPanelConstraints.gridwidth = 1;
        buttonPanelConstraints.gridheight = 1;
        buttonPanelConstraints.fill = GridBagConstraints.BOTH;
        buttonPanelConstraints.weightx = 1.0d;
        buttonPanelConstraints.weighty = 0;
        buttonPanelConstraints.anchor = GridBagConstraints.EAST;
        buttonPanelLayout.setConstraints(butOK, buttonPanelConstraints);
        buttonPanel.add(butOK);

        //Button - Cancel
        butCancel = new JButton("Cancel");

        buttonPanelConstraints.gridx = 5;
        buttonPanelConstraints.gridy = 0;
        buttonPanelConstraints.gridwidth = 1;
        buttonPanelConstraints.gridheight = 1;
        buttonPanelConstraints.fill = GridBagConstraints.BOTH;
        buttonPanelConstraints.weightx = 1.0d;
        buttonPanelConstraints.weighty = 0;
        buttonPanelConstraints.anchor = GridBagConstraints.EAST;
        buttonPanelLayout.setConstraints(butCancel, buttonPanelConstraints);
        buttonPanel.add(butCancel);

        //Button Test Connection
        butTest = new JButton("Test Connection");

        // Test Connection is added after OK and Cancel but still lands leftmost because gridx is
        // 0.
        buttonPanelConstraints.gridx = 0;
        buttonPanelConstraints.gridy = 0;
        buttonPanelConstraints.gridwidth = 1;
        buttonPanelConstraints.gridheight = 1;
        buttonPanelConstraints.fill = GridBagConstraints.BOTH;
        buttonPanelConstraints.weightx = 1.0d;
        buttonPanelConstraints.weighty = 0;
        buttonPanelConstraints.anchor = GridBagConstraints.NORTH;
        buttonPanelLayout.setConstraints(butTest, buttonPanelConstraints);
        buttonPanel.add(butTest);        
        
        //Label
        nameLabel = new JLabel("  ");

        buttonPanelConstraints.gridx = 1;
        buttonPanelConstraints.gridy = 0;
        buttonPanelConstraints.gridwidth = 1;
        buttonPanelConstraints.gridheight = 1;
        buttonPanelConstraints.fill = GridBagConstraints.BOTH;
        buttonPanelConstraints.weightx = 1.0d;
        buttonPanelConstraints.weighty = 1.0d;
        buttonPanelConstraints.anchor = GridBagConstraints.NORTH;
        // Set after the three buttons were placed, so only this spacer gets the right inset; the
        // buttons kept the default zero insets.
        buttonPanelConstraints.insets = new Insets(0, 0, 0, 5);
        buttonPanelLayout.setConstraints(nameLabel, buttonPanelConstraints);
        buttonPanel.add(nameLabel);

        mainPanelConstraints.gridx = 0;
        mainPanelConstraints.gridy = 1;
        mainPanelConstraints.gridwidth = 1;
        mainPanelConstraints.gridheight = 1;
        // With fill NONE and anchor EAST the button row keeps its preferred size and hugs the
        // right edge instead of stretching to the width of the fields panel.
        mainPanelConstraints.fill = GridBagConstraints.NONE;
        mainPanelConstraints.weightx = 1.0d;
        mainPanelConstraints.weighty = 0;
        mainPanelConstraints.anchor = GridBagConstraints.EAST;
        mainPanelLayout.setConstraints(buttonPanel, mainPanelConstraints);
        mainPanel.add(buttonPanel);

        //*****  Fields *****************************
        fieldsPanel = new JPanel();
        fieldsPanel.setBorder(BorderFactory.createTitledBorder("Database"));
        GridBagLayout fieldsPanelLayout = new GridBagLayout();
        GridBagConstraints fieldsPanelConstraints = new GridBagConstraints();
        fieldsPanel.setLayout(fieldsPanelLayout);

        //Label - Data Source :
        dataSourceLabel = new JLabel("Data source :");

        // Fields panel rows, by gridy: 1 name, 2 driver, 3 driver example, 4 data source, 5 data
        // source example, 6 user name, 7 password, 8 commit flag, 10 spacer. Row 9 is empty and
        // gets no height.
        fieldsPanelConstraints.gridx = 0;
        fieldsPanelConstraints.gridy = 4;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        fieldsPanelConstraints.insets = new Insets(5, 10, 0, 10);
        fieldsPanelLayout.setConstraints(dataSourceLabel, fieldsPanelConstraints);
        fieldsPanel.add(dataSourceLabel);
        
        //TextDataSource
        textDataSource = new JTextField();

        // No insets are set here, so the field inherits (5, 10, 0, 10) from the data source label
        // above.
        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 4;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 0;
        fieldsPanelConstraints.anchor = GridBagConstraints.SOUTH;
        fieldsPanelLayout.setConstraints(textDataSource, fieldsPanelConstraints);
        fieldsPanel.add(textDataSource);

        //Button Data Source
        butDataSource = new JButton("..."); //this is set to hidden at this stage

        // Column 2 exists only for this button; once the button is hidden after pack, the next
        // layout pass gives column 2 no width.
        fieldsPanelConstraints.gridx = 2;
        fieldsPanelConstraints.gridy = 4;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 0;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        fieldsPanelLayout.setConstraints(butDataSource, fieldsPanelConstraints);
        fieldsPanel.add(butDataSource);

        //Label Username
        userNameLabel = new JLabel("User name :");

        fieldsPanelConstraints.gridx = 0;
        fieldsPanelConstraints.gridy = 6;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.SOUTH;
        fieldsPanelConstraints.insets = new Insets(5, 10, 0, 10);
        fieldsPanelLayout.setConstraints(userNameLabel, fieldsPanelConstraints);
        fieldsPanel.add(userNameLabel);

        //TextUserName
        textUsername = new JTextField();

        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 6;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 0;
        fieldsPanelConstraints.anchor = GridBagConstraints.SOUTH;
        fieldsPanelLayout.setConstraints(textUsername, fieldsPanelConstraints);
        fieldsPanel.add(textUsername);

        //Label Password
        passwordLabel = new JLabel("Password :");

        fieldsPanelConstraints.gridx = 0;
        fieldsPanelConstraints.gridy = 7;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.SOUTH;
        fieldsPanelConstraints.insets = new Insets(5, 10, 0, 10);
        fieldsPanelLayout.setConstraints(passwordLabel, fieldsPanelConstraints);
        fieldsPanel.add(passwordLabel);

        //TextPassword
        textPassword = new JTextField();

        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 7;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 0;
        fieldsPanelConstraints.anchor = GridBagConstraints.SOUTH;
        fieldsPanelLayout.setConstraints(textPassword, fieldsPanelConstraints);
        fieldsPanel.add(textPassword);

        //CheckBox - Commit Each
        boxCommitEach = new JCheckBox("Commit each statement");

        // Inherits insets (5, 10, 0, 10) from the password label block.
        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 8;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 0;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        fieldsPanelLayout.setConstraints(boxCommitEach, fieldsPanelConstraints);
        fieldsPanel.add(boxCommitEach);

        //Label - hidden
        hiddenLabel = new JLabel("  ");

        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 10;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        // The large right inset of 180 raises the minimum width of column 1, which widens every
        // text field in that column.
        fieldsPanelConstraints.insets = new Insets(0, 0, 0, 180);
        fieldsPanelLayout.setConstraints(hiddenLabel, fieldsPanelConstraints);
        fieldsPanel.add(hiddenLabel);

        //Label name
        nameLabel = new JLabel("Name :");

        fieldsPanelConstraints.gridx = 0;
        fieldsPanelConstraints.gridy = 1;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        // Resets the insets after the 180-wide spacer; without this line the name, driver and
        // example rows would inherit that right inset.
        fieldsPanelConstraints.insets = new Insets(5, 10, 0, 10);
        fieldsPanelLayout.setConstraints(nameLabel, fieldsPanelConstraints);
        fieldsPanel.add(nameLabel);

        //TextName
        textName = new JTextField();

        // textName, textDriver, driverLabel and both example labels all reuse the (5, 10, 0, 10)
        // insets set for the name label.
        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 1;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 0;
        fieldsPanelConstraints.anchor = GridBagConstraints.SOUTH;
        fieldsPanelLayout.setConstraints(textName, fieldsPanelConstraints);
        fieldsPanel.add(textName);

        //TextDriver
        textDriver = new JTextField();

        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 2;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 0;
        fieldsPanelConstraints.anchor = GridBagConstraints.SOUTH;
        fieldsPanelLayout.setConstraints(textDriver, fieldsPanelConstraints);
        fieldsPanel.add(textDriver);

        //Label - Driver
        driverLabel = new JLabel("Driver :");
        fieldsPanelConstraints.gridx = 0;
        fieldsPanelConstraints.gridy = 2;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        fieldsPanelConstraints.insets = new Insets(5, 10, 0, 10);
        fieldsPanelLayout.setConstraints(driverLabel, fieldsPanelConstraints);
        fieldsPanel.add(driverLabel);

        //label Driver Example
        driverExampleLabel = new JLabel("Example: sun.jdbc.odbc.JdbcOdbcDriver");

        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 3;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        fieldsPanelLayout.setConstraints(driverExampleLabel, fieldsPanelConstraints);
        fieldsPanel.add(driverExampleLabel);

        //Label - Data Source example
        dataSourceExampleLabel = new JLabel("Example: jdbc:odbc:sample_data");

        fieldsPanelConstraints.gridx = 1;
        fieldsPanelConstraints.gridy = 5;
        fieldsPanelConstraints.gridwidth = 1;
        fieldsPanelConstraints.gridheight = 1;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.weightx = 1.0d;
        fieldsPanelConstraints.weighty = 1.0d;
        fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
        fieldsPanelLayout.setConstraints(dataSourceExampleLabel, fieldsPanelConstraints);
        fieldsPanel.add(dataSourceExampleLabel);

        //fields panel
        mainPanelConstraints.gridx = 0;
        mainPanelConstraints.gridy = 0;
        mainPanelConstraints.gridwidth = 1;
        mainPanelConstraints.gridheight = 1;
        mainPanelConstraints.fill = GridBagConstraints.BOTH;
        mainPanelConstraints.weightx = 1.0d;
        mainPanelConstraints.weighty = 0;
        mainPanelConstraints.anchor = GridBagConstraints.EAST;
        mainPanelLayout.setConstraints(fieldsPanel, mainPanelConstraints);
        mainPanel.add(fieldsPanel);

        butCancel.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        actionClose();
                    }
                }

        );

        butOK.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        // The OK path always validates first, so actionOK() runs only when name,
                        // data source and driver are all non-empty.
                        if(validated()){
                            actionOK();
                        }
                    }
                }
        );

        // Empty handler; the button is made invisible at the end of the constructor, so nothing
        // can trigger it.
        butDataSource.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        //no action, the button is hidden
                    }
                }
        );

        butTest.addActionListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        actionTest();
                    }
                }
        );

        setContentPane(mainPanel);
        // pack() sizes the dialog while the "..." button still counts as visible, so the packed
        // width includes it.
        pack();
        // Hidden after pack() so the dialog keeps the packed size. Later layouts skip the
        // invisible button and collapse its column.
        butDataSource.setVisible(false);    //hidden after pack
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
        // Pressing Enter triggers the OK button, which takes the same validated() path as a click.
        this.getRootPane().setDefaultButton(butOK);
        show();
    }

    /**
     * Works only on a throwaway axMapDatabase built from the current field values and changes
     * nothing the getters return. Three outcomes: a success message, a failure message, or the
     * data-path error when hasNextReader is false or any exception is thrown.
     */
    public void actionTest(){
        //this function will create a temporary connection with the current parameters then try to connect
        //with the current information on the dialog

        //* load the driver and connect to the database ***********
        axMapDatabase database = new axMapDatabase();
        database.setDataPath("jdbc://" + this.getDataSource());
        database.setDriver(this.getDriver());
        
        try{
            axIOFactory factory = new axIOFactory();
            // isAvailable() is asked only after hasNextReader returned true for this database; the
            // two calls run in that order on the same factory.
            if(factory.hasNextReader(database) == true){
                if(factory.isAvailable() == true){
                    JOptionPane.showMessageDialog(this,"Connected successfully","Information",JOptionPane.INFORMATION_MESSAGE);
                }
                else{
                    JOptionPane.showMessageDialog(this,"Unable to connect","Failed",JOptionPane.ERROR_MESSAGE);
                }
            }
            else{
                this.showErrorDataPath();
            }
        }
        catch(Exception ex){
            this.showErrorDataPath();
        }
    }

    private void showErrorDataPath(){
        JOptionPane.showMessageDialog(this,"Missing data or wrong data source name","Error",JOptionPane.ERROR_MESSAGE);
    }

    public String getDatabaseName(){
        return textName.getText();
    }

    /**
     * Empty input gives null rather than an empty string. Otherwise non-empty user name and
     * password are appended in that fixed order. Example: data source "odbc:sample", user "bob",
     * password "x" gives "odbc:sample;UID=bob;PWD=x"; with an empty user name it gives
     * "odbc:sample;PWD=x".
     */
    public String getDataSource(){
        String sDataSource = textDataSource.getText();
        if(sDataSource == null || sDataSource.length() == 0){
            return null;
        }
        else{
            if(textUsername.getText() != null && textUsername.getText().length() > 0){
                sDataSource = sDataSource + ";UID=" + textUsername.getText();
            }
            if(textPassword.getText() != null && textPassword.getText().length() > 0){
                sDataSource = sDataSource + ";PWD=" + textPassword.getText();
            }
            return sDataSource;
        }
    }

    public String getDriver(){
        return textDriver.getText();
    }

    public boolean getCommitEach(){
        return boxCommitEach.isSelected();
    }

    /**
     * The checks run in the order name, data source, driver, and only the first missing value is
     * reported. Returns false after showing that one message and true only when all three are
     * non-empty. Whitespace-only text counts as present.
     */
    protected boolean validated(){
        if(this.getDatabaseName() == null || this.getDatabaseName().length() == 0){
            JOptionPane.showMessageDialog(this,"Database name is missing","Error",JOptionPane.ERROR_MESSAGE);
        }
        else if(this.getDataSource() == null || this.getDataSource().length() == 0){
            JOptionPane.showMessageDialog(this,"Data source is missing","Error",JOptionPane.ERROR_MESSAGE);
        }
        else if(this.getDriver() == null || this.getDriver().length() == 0){
            JOptionPane.showMessageDialog(this,"Driver is missing","Error",JOptionPane.ERROR_MESSAGE);
        }
        else{
            return true;
        }
        return false;
    }
}
