/*
 * Builds a dialog that asks how a new message is to be added: with a template wizard, with a
 * by-example wizard whose button is hidden, or by defining it by hand with a message type picked
 * from a combo box. The constructor lays out the controls with GridBagLayout, wires the buttons,
 * preselects the template option and shows the dialog. Callers then read the choice through
 * getValues and the type index through getMessageType. The combo box is enabled only while the
 * manual option is selected, and actionSelectionChanged keeps it in step because all three radio
 * listeners call it.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class axDlgNewMessage extends axDlgCommon
{
	JPanel panel0 = new JPanel();
	JPanel panel1;
	/**
	 * Groups the three radio buttons so that selecting one deselects the others; once one is
	 * selected the user cannot clear them all.
	 */
	ButtonGroup rbgpanel1;
	JRadioButton radioTemplateWiz,radioByExampleWiz,radioManual;
	JComboBox comboType;
	JLabel label0,labelHidden1,label2;
	JPanel panel2;
	JButton butCancel,butOK;

	public axDlgNewMessage( JFrame f )
	{
		super( f , "Add New Message" , true );

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		panel0.setLayout( gridbag );

		panel1 = new JPanel();
		panel1.setBorder( BorderFactory.createTitledBorder( "Add Message" ) );
		rbgpanel1 = new ButtonGroup();
		GridBagLayout gridbagpanel1 = new GridBagLayout();
		GridBagConstraints cpanel1 = new GridBagConstraints();
		panel1.setLayout( gridbagpanel1 );

		radioTemplateWiz = new JRadioButton( "Using Template Wizard" );
		rbgpanel1.add( radioTemplateWiz );
		// cpanel1 is reused for every component, and GridBagLayout.setConstraints copies it, so
		// each block resets the fields it needs; any field a block does not reset, such as the
		// insets set for the type label, carries over to the components added after it.
		cpanel1.gridx = 1;
		cpanel1.gridy = 0;
		cpanel1.gridwidth = 1;
		cpanel1.gridheight = 1;
		cpanel1.fill = GridBagConstraints.BOTH;
		cpanel1.weightx = 1.0;
		cpanel1.weighty = 0.0;
		cpanel1.anchor = GridBagConstraints.NORTH;
		gridbagpanel1.setConstraints( radioTemplateWiz , cpanel1 );
		panel1.add( radioTemplateWiz );

		radioByExampleWiz = new JRadioButton( "Using By-Example Wizard" );
		rbgpanel1.add( radioByExampleWiz );
		cpanel1.gridx = 1;
		cpanel1.gridy = 1;
		cpanel1.gridwidth = 1;
		cpanel1.gridheight = 1;
		cpanel1.fill = GridBagConstraints.BOTH;
		cpanel1.weightx = 1.0;
		cpanel1.weighty = 0.0;
		cpanel1.anchor = GridBagConstraints.NORTH;
		gridbagpanel1.setConstraints( radioByExampleWiz , cpanel1 );
		panel1.add( radioByExampleWiz );
		// It stays in the button group and in the layout while hidden; getValues returns 2 when it
		// is the selection.
		radioByExampleWiz.setVisible( false );

    radioManual = new JRadioButton( "Define Message" );
		rbgpanel1.add( radioManual );
		cpanel1.gridx = 1;
		// Row 2 holds nothing, and GridBagLayout skips the invisible by-example button in row 1,
		// so this option is laid out directly below the template option.
		cpanel1.gridy = 3;
		cpanel1.gridwidth = 1;
		cpanel1.gridheight = 1;
		cpanel1.fill = GridBagConstraints.BOTH;
		cpanel1.weightx = 1.0;
		cpanel1.weighty = 0.0;
		cpanel1.anchor = GridBagConstraints.NORTH;
		gridbagpanel1.setConstraints( radioManual , cpanel1 );
		panel1.add( radioManual );


    // The position in this array is what getMessageType returns (0 Text, 1 XML, 2 X12, 3 EDIFACT,
    // 4 HL7), so reordering it changes the value callers get.
    String[] messageTypes = { "Text" , "XML" , "X12" , "EDIFACT" , "HL7" };
		comboType = new  JComboBox( messageTypes );
		cpanel1.gridx = 1;
		cpanel1.gridy = 4;
		cpanel1.gridwidth = 1;
		cpanel1.gridheight = 1;
		cpanel1.fill = GridBagConstraints.BOTH;
		cpanel1.weightx = 1.0;
		cpanel1.weighty = 0.0;
		cpanel1.anchor = GridBagConstraints.NORTH;
		gridbagpanel1.setConstraints( comboType , cpanel1 );
		panel1.add( comboType );

		label0 = new JLabel( "Message Type :" );
		cpanel1.gridx = 0;
		cpanel1.gridy = 4;
		cpanel1.gridwidth = 1;
		cpanel1.gridheight = 1;
		cpanel1.fill = GridBagConstraints.BOTH;
		cpanel1.weightx = 1.0;
		cpanel1.weighty = 1.0;
		cpanel1.anchor = GridBagConstraints.NORTH;
		// These insets stay on cpanel1, so they also apply to the two blank spacer labels added
		// next.
		cpanel1.insets = new Insets( 0 , 10 , 0 , 10 );
		gridbagpanel1.setConstraints( label0 , cpanel1 );
		panel1.add( label0 );

		// A blank label with vertical weight pads the space below the type row; label2 does the
		// same in column 2 beside the manual option.
		labelHidden1 = new JLabel( "          " );
		cpanel1.gridx = 0;
		cpanel1.gridy = 5;
		cpanel1.gridwidth = 1;
		cpanel1.gridheight = 1;
		cpanel1.fill = GridBagConstraints.BOTH;
		cpanel1.weightx = 1.0;
		cpanel1.weighty = 1.0;
		cpanel1.anchor = GridBagConstraints.NORTH;
		gridbagpanel1.setConstraints( labelHidden1 , cpanel1 );
		panel1.add( labelHidden1 );

		label2 = new JLabel( "          " );
		cpanel1.gridx = 2;
		cpanel1.gridy = 3;
		cpanel1.gridwidth = 1;
		cpanel1.gridheight = 1;
		cpanel1.fill = GridBagConstraints.BOTH;
		cpanel1.weightx = 1.0;
		cpanel1.weighty = 1.0;
		cpanel1.anchor = GridBagConstraints.NORTH;
		gridbagpanel1.setConstraints( label2 , cpanel1 );
		panel1.add( label2 );

		c.gridx = 0;
		c.gridy = 0;
		// Spans both outer columns, so the button panel placed in column 1 of the next row lines
		// up under its right side.
		c.gridwidth = 2;
		c.gridheight = 1;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTH;
		gridbag.setConstraints( panel1 , c );
		panel0.add( panel1 );

		panel2 = new JPanel();
		GridBagLayout gridbagpanel2 = new GridBagLayout();
		GridBagConstraints cpanel2 = new GridBagConstraints();
		panel2.setLayout( gridbagpanel2 );

		butCancel = new JButton( "Cancel" );
		cpanel2.gridx = 1;
		cpanel2.gridy = 0;
		cpanel2.gridwidth = 1;
		cpanel2.gridheight = 1;
		cpanel2.fill = GridBagConstraints.NONE;
		cpanel2.weightx = 1.0;
		cpanel2.weighty = 0.0;
		cpanel2.anchor = GridBagConstraints.EAST;
		gridbagpanel2.setConstraints( butCancel , cpanel2 );
		panel2.add( butCancel );

		butOK = new JButton( "OK" );
		// The grid columns, not the order of add calls, set the positions: OK in column 0 sits
		// left of Cancel in column 1 even though Cancel is added first.
		cpanel2.gridx = 0;
		cpanel2.gridy = 0;
		cpanel2.gridwidth = 1;
		cpanel2.gridheight = 1;
		cpanel2.fill = GridBagConstraints.NONE;
		cpanel2.weightx = 1.0;
		cpanel2.weighty = 0.0;
		cpanel2.anchor = GridBagConstraints.EAST;
		gridbagpanel2.setConstraints( butOK , cpanel2 );
		panel2.add( butOK );

		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints( panel2 , c );
		panel0.add( panel2 );

		butCancel.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed( java.awt.event.ActionEvent e )
				{
					actionClose();
				}
			}
		);

		butOK.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed( java.awt.event.ActionEvent e )
				{
					// validated in this class always returns true, so OK always goes on to
					// actionOK.
					if( validated() )
					{
						actionOK();
					}
				}
			}
		);

		radioByExampleWiz.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed( java.awt.event.ActionEvent e )
				{
					actionSelectionChanged();
				}
			}
		);

		radioTemplateWiz.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed( java.awt.event.ActionEvent e )
				{
					actionSelectionChanged();
				}
			}
		);

		radioManual.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed( java.awt.event.ActionEvent e )
				{
					actionSelectionChanged();
				}
			}
		);
		setContentPane( panel0 );
		pack();

		// setSelected fires no ActionListener, so actionSelectionChanged does not run for this
		// preselection; the combo is disabled directly to match the template choice.
		comboType.setEnabled( false );
		radioTemplateWiz.setSelected( true );

		setLocationRelativeTo( null );

		// Pressing Enter in the dialog activates OK.
		getRootPane().setDefaultButton( butOK );

		show();
	}
	void actionSelectionChanged()
	{
		// Choosing a wizard option disables the combo but keeps its selection, which
		// getMessageType still returns.
		comboType.setEnabled( radioManual.isSelected() );
	}
	public int getMessageType(){
		// Returns the index even while the combo is disabled, so after a wizard choice it reports
		// the last type shown, 0 (Text) unless the user changed it while manual was selected.
		return comboType.getSelectedIndex();
	}
	/**
	 * Maps the radio choice to a code: template gives 1, manual gives 3, and anything else gives
	 * 2; because of the preselection, the result is 1 unless the user picks manual.
	 */
	public int getValues()
	{
		if( radioTemplateWiz.isSelected() ) {
      return 1;
    } else {
      if(radioManual.isSelected()) {
        return 3;
      }
    }
    return 2;
	}

	public boolean validated()
	{
		return true;
	}

}
