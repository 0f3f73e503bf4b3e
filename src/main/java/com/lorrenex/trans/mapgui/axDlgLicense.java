/*
 * Shows a dialog for viewing and changing license settings held in an axEditorOptions object. The
 * constructor builds a titled form with user name, license key and a license type combo box, plus
 * a button panel. It then loads the fields through setEditorOptions and displays the dialog.
 * getEditorOptions writes the fields back into an options object; it is not called by the shown
 * code. OK calls actionOK only after validated accepts the name and key. Clicking the license key
 * label sets m_resetEval, which changes what getEditorOptions stores as the type.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgLicense
    extends axDlgCommon
{
    JPanel panel0;
    JPanel panel1;
    JTextField textUserName;
    JLabel label0;
    JTextField textLicenseKey;
    JLabel label1;
    JLabel label2;
    JComboBox	comboLicenseType;
    JLabel label4;
    JPanel panel2;
    JButton butOK;
    JButton butCancel;
    
    /**
     * Starts false and is set only by actionReset. Nothing sets it back, so after one click on the
     * license key label every later getEditorOptions call stores type -1.
     */
    boolean		m_resetEval = false;

    public axDlgLicense(JFrame frame, axEditorOptions options)
    {
        super(frame, "Product License", true);
        panel0 = new JPanel();
        GridBagLayout gbcon = new GridBagLayout();
        GridBagConstraints constr = new GridBagConstraints();
        panel0.setLayout(gbcon);
        panel1 = new JPanel();
        javax.swing.border.TitledBorder panelBorder = BorderFactory.createTitledBorder("Product License Information");
        panel1.setBorder(panelBorder);
        GridBagLayout gbconPanel = new GridBagLayout();
        GridBagConstraints constrPanel = new GridBagConstraints();
        panel1.setLayout(gbconPanel);
        label0 = new JLabel("User name :");
        constrPanel.gridx = 0;
        constrPanel.gridy = 0;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 1.0;
        constrPanel.anchor = GridBagConstraints.CENTER;
        // These insets stay in the shared constraints object. The text fields, the combo and
        // label4 therefore also get 5 pixels above, 10 on the left and 5 on the right.
        constrPanel.insets = new Insets(5,10, 0, 5);
        gbconPanel.setConstraints(label0, constrPanel);
        panel1.add(label0);

        textUserName = new JTextField();
        // With a column count set, JTextField takes its preferred width from ten columns rather
        // than from its text. This keeps the packed size the same whatever options load.
        textUserName.setColumns(10);
        constrPanel.gridx = 1;
        constrPanel.gridy = 0;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 0.0;
        constrPanel.anchor = GridBagConstraints.CENTER;
        gbconPanel.setConstraints(textUserName, constrPanel);
        panel1.add(textUserName);

        textLicenseKey = new JTextField();
        textLicenseKey.setColumns(10);
        constrPanel.gridx = 1;
        constrPanel.gridy = 1;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 0.0;
        constrPanel.anchor = GridBagConstraints.CENTER;
        gbconPanel.setConstraints(textLicenseKey, constrPanel);
        panel1.add(textLicenseKey);

        label1 = new JLabel("License key :");
        constrPanel.gridx = 0;
        constrPanel.gridy = 1;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 1.0;
        constrPanel.anchor = GridBagConstraints.CENTER;
        constrPanel.insets = new Insets(5,10,0,5);
        gbconPanel.setConstraints(label1, constrPanel);
        panel1.add(label1);

        label2 = new JLabel("License type :");
        constrPanel.gridx = 0;
        constrPanel.gridy = 2;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 1.0;
        constrPanel.anchor = GridBagConstraints.CENTER;
        constrPanel.insets = new Insets(5,10,0,5);
        gbconPanel.setConstraints(label2, constrPanel);
        panel1.add(label2);
     
        // The type is stored as the combo index: 0 for the first entry and 1 for the second.
        // Reordering or inserting entries changes the meaning of types already saved in options.
        String[] arrTypes = new String[]{"Lite Edition License","Enterprise Edition License"};
        comboLicenseType = new JComboBox<String>(arrTypes);
        constrPanel.gridx = 1;
        constrPanel.gridy = 2;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 0.0;
        constrPanel.anchor = GridBagConstraints.CENTER;
        gbconPanel.setConstraints(comboLicenseType, constrPanel);
        panel1.add(comboLicenseType);

        // Sits in column 1, row 3, under the combo. The label has no effect on validation.
        label4 = new JLabel("License key and license type must match.");
        constrPanel.gridx = 1;
        constrPanel.gridy = 3;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 1.0;
        constrPanel.anchor = GridBagConstraints.NORTH;
        gbconPanel.setConstraints(label4, constrPanel);
        panel1.add(label4);

        // The form spans both columns of row 0. The button panel goes in column 1, row 1, anchored
        // SOUTHEAST, which puts the buttons at the bottom right beneath the form.
        constr.gridx = 0;
        constr.gridy = 0;
        constr.gridwidth = 2;
        constr.gridheight = 1;
        constr.fill = GridBagConstraints.BOTH;
        constr.weightx = 1.0;
        constr.weighty = 0.0;
        constr.anchor = GridBagConstraints.NORTH;
        gbcon.setConstraints(panel1, constr);
        panel0.add(panel1);

        panel2 = new JPanel();
        GridBagLayout gbconPanel0 = new GridBagLayout();
        GridBagConstraints constr0 = new GridBagConstraints();
        panel2.setLayout(gbconPanel0);
        butOK = new JButton();
        butOK.setText("OK");
        // OK covers rows 0 and 1 while Cancel covers only row 1. Both are anchored SOUTHEAST, so
        // their bottom edges line up along row 1.
        constr0.gridx = 0;
        constr0.gridy = 0;
        constr0.gridwidth = 1;
        constr0.gridheight = 2;
        constr0.fill = GridBagConstraints.NONE;
        constr0.weightx = 1.0;
        constr0.weighty = 0.0;
        constr0.anchor = GridBagConstraints.SOUTHEAST;
        gbconPanel0.setConstraints(butOK, constr0);
        panel2.add(butOK);

        butCancel = new JButton();
        butCancel.setText("Cancel");
        constr0.gridx = 1;
        constr0.gridy = 1;
        constr0.gridwidth = 1;
        constr0.gridheight = 1;
        constr0.fill = GridBagConstraints.NONE;
        constr0.weightx = 1.0;
        constr0.weighty = 0.0;
        constr0.anchor = GridBagConstraints.SOUTHEAST;
        gbconPanel0.setConstraints(butCancel, constr0);
        panel2.add(butCancel);

        constr.gridx = 1;
        constr.gridy = 1;
        constr.gridwidth = 1;
        constr.gridheight = 1;
        constr.fill = GridBagConstraints.NONE;
        constr.weightx = 1.0;
        constr.weighty = 0.0;
        constr.anchor = GridBagConstraints.SOUTHEAST;
        gbcon.setConstraints(panel2, constr);
        panel0.add(panel2);
        
        // clicking the "License key" label marks the evaluation for reset
        label1.addMouseListener(new MouseListener()
        {
            public void mouseClicked(MouseEvent e)
            {
            	actionReset();
            }
            
            // The remaining MouseListener methods are left empty because the interface requires
            // all five. Only a click does anything.
            public void mouseEntered(MouseEvent e)
            {
            }
            
            public void mouseExited(MouseEvent e)
            {
            }
            
            public void mousePressed(MouseEvent e)
            {
            }

            public void mouseReleased(MouseEvent e)
            {
            }
        });

        
        // Cancel ignores validated and any pending reset flag; that flag only matters if
        // getEditorOptions is later called.
        butCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	actionClose();
            }
        });

        butOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (validated())
                    actionOK();
            }
        });

        // Loads the fields before display, so the dialog opens with the current settings.
        setEditorOptions(options);

        setContentPane(panel0);
        pack();
        setLocationRelativeTo(null);       // seen in the middle of desktop
        getRootPane().setDefaultButton(butOK);
        show();
    }

    protected boolean validated()
    {
    	if (textUserName.getText()==null || textUserName.getText().length()==0)
    	{
    		// A null parent makes the error box independent of this dialog. Only the first failing
    		// check is reported, user name before key.
    		JOptionPane.showMessageDialog(null, "User name must be entered", "Error", JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	else if (textLicenseKey.getText()==null || textLicenseKey.getText().length()==0)
    	{
    		JOptionPane.showMessageDialog(null, "License key must be entered", "Error", JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	
    	return true;
    }

    /**
     * Only records the request. No options change until getEditorOptions reads the flag.
     */
    public void actionReset()
    {
    	m_resetEval = true;
    }

    /**
     * Does not call validated itself. The key is trimmed but the user name is not. For example, a
     * key of two spaces passes validated because its length is 2, yet it is stored as an empty
     * string. The type is -1 after a reset, otherwise the combo index.
     */
    public void getEditorOptions(axEditorOptions options)
    {
    	options.setLicenseUser(textUserName.getText());
    	options.setLicenseKey(textLicenseKey.getText().trim());
    	if (m_resetEval)
    		options.setLicenseType(-1);
    	else
    		options.setLicenseType(comboLicenseType.getSelectedIndex());
    }

    /**
     * A type of -1 leaves the combo on its first entry, since JComboBox selects that entry by
     * default. Saving without a reset then stores 0 rather than -1. Any other type outside 0..1
     * makes setSelectedIndex throw IllegalArgumentException.
     */
    public void setEditorOptions(axEditorOptions options)
    {
    	textUserName.setText(options.getLicenseUser());
    	textLicenseKey.setText(options.getLicenseKey());
    	if (options.getLicenseType()!=-1)
    		comboLicenseType.setSelectedIndex(options.getLicenseType());
    }
}
