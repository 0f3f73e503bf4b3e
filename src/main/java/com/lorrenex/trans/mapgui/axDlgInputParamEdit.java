/*
 * Shows a dialog for entering or editing one parameter as a name and value pair. The constructor
 * nests two grid-bag panels inside the content pane: a titled form with two labelled text fields,
 * and a row with the OK and Cancel buttons. It then fills the fields from its arguments and
 * displays the dialog as its last step. Callers read the entries back through getKey and getValue.
 * OK calls actionOK only after validated accepts both fields, while Cancel calls actionClose with
 * no checks.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgInputParamEdit
    extends axDlgCommon
{
    /**
     * Content pane of the dialog. Its grid bag puts the form panel (panel2) in columns 0 to 19 and
     * rows 0 to 16, and the button panel (panel1) directly below it from row 17.
     */
    JPanel panel0 = new JPanel();
    JPanel panel1;
    JButton butOK;
    JButton butCancel;
    JPanel panel2;
    JTextField textKey;
    JTextField textValue;
    JLabel label0;
    JLabel label1;
    /**
     * Holds a run of spaces in row 2 of the form, under the value field. Its preferred width sets
     * the minimum width of the field column when pack() sizes the dialog, because the text fields
     * have no column count.
     */
    JLabel labelHidden;

    public axDlgInputParamEdit(JFrame frame, String key, String value)
    {
        super(frame, "Add Edit Input Parameter", true);
        GridBagLayout gbcon = new GridBagLayout();
        GridBagConstraints constr = new GridBagConstraints();
        panel0.setLayout(gbcon);
        
        panel1 = new JPanel();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        panel1.setLayout(gridBagLayout1);
        butOK = new JButton();
        butOK.setText("OK");
        // One constraints object is reused for both buttons, so every field is set again before
        // each setConstraints call. OK spans cells 0 and 1 and Cancel starts at cell 2, which puts
        // them side by side in one row.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagLayout1.setConstraints(butOK, gridBagConstraints1);
        panel1.add(butOK);
        
        butCancel = new JButton();
        butCancel.setText("Cancel");
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagLayout1.setConstraints(butCancel, gridBagConstraints1);
        panel1.add(butCancel);

        // Column 14 plus width 6 ends at column 19, the same right edge as the form panel. With
        // EAST anchoring and no fill, the buttons therefore sit right-aligned under the form.
        constr.gridx = 14;
        constr.gridy = 17;
        constr.gridwidth = 6;
        constr.gridheight = 3;
        constr.fill = GridBagConstraints.NONE;
        constr.weightx = 1.0;
        constr.weighty = 0.0;
        constr.anchor = GridBagConstraints.EAST;
        gbcon.setConstraints(panel1, constr);
        panel0.add(panel1);

        panel2 = new JPanel();
        javax.swing.border.TitledBorder panelBorder = BorderFactory.createTitledBorder("Add Edit Parameter");
        panel2.setBorder(panelBorder);
        GridBagLayout gbconPanel = new GridBagLayout();
        GridBagConstraints constrPanel = new GridBagConstraints();
        panel2.setLayout(gbconPanel);

        textKey = new JTextField();
        constrPanel.gridx = 1;
        constrPanel.gridy = 0;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 0.0;
        constrPanel.anchor = GridBagConstraints.NORTH;
        // Gives each field a 5-pixel gap above it, so row 1 sits slightly apart from row 0.
        constrPanel.insets = new Insets(5,0,0,0);
        gbconPanel.setConstraints(textKey, constrPanel);
        panel2.add(textKey);
        
        textValue = new JTextField();
        constrPanel.gridx = 1;
        constrPanel.gridy = 1;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 0.0;
        constrPanel.anchor = GridBagConstraints.NORTH;
        constrPanel.insets = new Insets(5,0,0,0);
        gbconPanel.setConstraints(textValue, constrPanel);
        panel2.add(textValue);
        
        // Labels go in column 0, beside the fields in column 1. The left and right 5-pixel insets
        // keep each label away from the border and from its field.
        label0 = new JLabel("Parameter name :");
        constrPanel.gridx = 0;
        constrPanel.gridy = 0;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 1.0;
        constrPanel.anchor = GridBagConstraints.NORTH;
        constrPanel.insets = new Insets(5,5,0,5);
        gbconPanel.setConstraints(label0, constrPanel);
        panel2.add(label0);

        label1 = new JLabel("Parameter value :");
        constrPanel.gridx = 0;
        constrPanel.gridy = 1;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 1.0;
        constrPanel.anchor = GridBagConstraints.NORTH;
        constrPanel.insets = new Insets(5,5,0,5);
        gbconPanel.setConstraints(label1, constrPanel);
        panel2.add(label1);

        labelHidden = new JLabel("                                                 ");
        constrPanel.gridx = 1;
        constrPanel.gridy = 2;
        constrPanel.gridwidth = 1;
        constrPanel.gridheight = 1;
        constrPanel.fill = GridBagConstraints.HORIZONTAL;
        constrPanel.weightx = 1.0;
        constrPanel.weighty = 1.0;
        constrPanel.anchor = GridBagConstraints.NORTH;
        gbconPanel.setConstraints(labelHidden, constrPanel);
        panel2.add(labelHidden);

        
        // Fill BOTH with weightx 1 lets the form stretch to the dialog width. Weighty 0 means
        // extra height is not given to this row.
        constr.gridx = 0;
        constr.gridy = 0;
        constr.gridwidth = 20;
        constr.gridheight = 17;
        constr.fill = GridBagConstraints.BOTH;
        constr.weightx = 1.0;
        constr.weighty = 0.0;
        constr.anchor = GridBagConstraints.NORTH;
        gbcon.setConstraints(panel2, constr);
        panel0.add(panel2);
        
        // Cancel skips validated, so the dialog can be left with empty fields.
        butCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                actionClose();
            }
        });
        
        // When validated returns false, the dialog stays open and keeps what the user typed.
        butOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (validated())
                    actionOK();
            }
        });

        setContentPane(panel0);
        // pack() runs before setValues, so the initial key and value text does not enlarge the
        // dialog. A long value is scrolled inside the field instead.
        pack();
        setValues(key,value);
        setLocationRelativeTo(null);       // seen in the middle of desktop
        // Pressing Enter also triggers OK, so it goes through the same validation.
        getRootPane().setDefaultButton(butOK);
        show();
    }

    
    /**
     * Puts the given strings into the two fields. JTextComponent.setText clears a field when given
     * null.
     */
    public void setValues(String key, String value)
    {
    	textKey.setText(key);
    	textValue.setText(value);
    }
    
    /**
     * Returns the field text exactly as typed, untrimmed. A name of only spaces passes validated
     * and is returned with its spaces.
     */
    public String getKey()
    {
    	return textKey.getText();
    }

    public String getValue()
    {
    	return textValue.getText(); 
    }
    
    
    /**
     * Checks the name first and then the value, showing one error box for the first empty field.
     * For example, if both fields are blank, only "Name is not entered" appears. The error box is
     * parented to this dialog.
     */
    protected boolean validated()
    {
    	if (textKey.getText()==null || textKey.getText().length()==0)
    	{
    		JOptionPane.showMessageDialog(this, "Name is not entered", "Error", JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	if (textValue.getText()==null || textValue.getText().length()==0)
    	{
    		JOptionPane.showMessageDialog(this, "Value is not entered", "Error", JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	
    	return true;
    }
    
}
