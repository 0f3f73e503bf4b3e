/*
 * Builds a dialog for editing a plug-in's class name and its ignore-error flag, both held in an
 * axMapPluginClass. The constructor lays out a class-name field with a browse button and a
 * checkbox, fills them from the passed object through setValues, then shows the dialog. OK runs
 * validated, which rejects an empty class name with an error message before actionOK is reached. A
 * caller copies the edited values back into an object through getValues, which repeats the same
 * empty check.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.trans.map.axMapPluginClass;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgPluginEdit extends axDlgCommon
{
	JPanel panel0 = new JPanel();
	JPanel panel18;
	JButton butOK,butCancel;
	JPanel panel2;
	JTextField textPluginFile;
	JLabel label0;
	JButton butBrowse;
	JCheckBox boxIgnoreError;
	JLabel label1;
	JTextField textPluginAlias;
	public axDlgPluginEdit( JFrame f , axMapPluginClass ampc )
	{
		super( f , "Add Edit Plug-in" , true );

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		panel0.setLayout( gridbag );

		panel18 = new JPanel();
		GridBagLayout gridbagpanel18 = new GridBagLayout();
		GridBagConstraints cpanel18 = new GridBagConstraints();
		panel18.setLayout( gridbagpanel18 );

		butOK = new JButton( "OK" );
		// OK in column 0 and Cancel in column 1 put OK on the left.
		cpanel18.gridx = 0;
		cpanel18.gridy = 0;
		cpanel18.gridwidth = 1;
		cpanel18.gridheight = 1;
		cpanel18.fill = GridBagConstraints.NONE;
		cpanel18.weightx = 1.0;
		cpanel18.weighty = 0.0;
		cpanel18.anchor = GridBagConstraints.NORTH;
		gridbagpanel18.setConstraints( butOK , cpanel18 );
		panel18.add( butOK );

		butCancel = new JButton( "Cancel" );
		cpanel18.gridx = 1;
		cpanel18.gridy = 0;
		cpanel18.gridwidth = 1;
		cpanel18.gridheight = 1;
		cpanel18.fill = GridBagConstraints.NONE;
		cpanel18.weightx = 1.0;
		cpanel18.weighty = 0.0;
		cpanel18.anchor = GridBagConstraints.NORTH;
		gridbagpanel18.setConstraints( butCancel , cpanel18 );
		panel18.add( butCancel );

		// The button panel goes in row 1, column 1, anchored east, under the titled panel that
		// spans both columns of row 0.
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints( panel18 , c );
		panel0.add( panel18 );

		panel2 = new JPanel();
		panel2.setBorder( BorderFactory.createTitledBorder( "Add Edit Plug-in" ) );
		GridBagLayout gridbagpanel2 = new GridBagLayout();
		GridBagConstraints cpanel2 = new GridBagConstraints();
		panel2.setLayout( gridbagpanel2 );

		textPluginFile = new JTextField();
		cpanel2.gridx = 1;
		cpanel2.gridy = 1;
		cpanel2.gridwidth = 1;
		cpanel2.gridheight = 1;
		// With horizontal fill and weight, the field stretches across the middle column between
		// the label and the browse button.
		cpanel2.fill = GridBagConstraints.HORIZONTAL;
		cpanel2.weightx = 1.0;
		cpanel2.weighty = 0.0;
		cpanel2.anchor = GridBagConstraints.SOUTH;
		gridbagpanel2.setConstraints( textPluginFile , cpanel2 );
		panel2.add( textPluginFile );

		label0 = new JLabel( "Plug-in class :" );
		cpanel2.gridx = 0;
		cpanel2.gridy = 1;
		cpanel2.gridwidth = 1;
		cpanel2.gridheight = 1;
		cpanel2.fill = GridBagConstraints.BOTH;
		cpanel2.weightx = 1.0;
		cpanel2.weighty = 1.0;
		cpanel2.anchor = GridBagConstraints.NORTH;
		// These insets stay on cpanel2, so they also pad the browse button and the checkbox added
		// after the label.
		cpanel2.insets = new Insets( 5 , 10 , 0 , 10 );
		gridbagpanel2.setConstraints( label0 , cpanel2 );
		panel2.add( label0 );

		butBrowse = new JButton( "..." );
		cpanel2.gridx = 2;
		cpanel2.gridy = 1;
		cpanel2.gridwidth = 1;
		cpanel2.gridheight = 1;
		cpanel2.fill = GridBagConstraints.BOTH;
		cpanel2.weightx = 1.0;
		cpanel2.weighty = 0.0;
		cpanel2.anchor = GridBagConstraints.NORTH;
		gridbagpanel2.setConstraints( butBrowse , cpanel2 );
		panel2.add( butBrowse );

		boxIgnoreError = new JCheckBox( "Ignore error if plug-in fails, mark it as warning" );
		boxIgnoreError.setActionCommand( "Ignore errors if plug-in fails, mark them as warning" );
		// Column 1 of row 2 puts the checkbox under the class field, aligned with it rather than
		// with the label.
		cpanel2.gridx = 1;
		cpanel2.gridy = 2;
		cpanel2.gridwidth = 1;
		cpanel2.gridheight = 1;
		cpanel2.fill = GridBagConstraints.BOTH;
		cpanel2.weightx = 1.0;
		cpanel2.weighty = 0.0;
		cpanel2.anchor = GridBagConstraints.NORTH;
		gridbagpanel2.setConstraints( boxIgnoreError , cpanel2 );
		panel2.add( boxIgnoreError );

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTH;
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
					if( validated() )
					{
						actionOK();
					}
				}
			}
		);

		butBrowse.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed( java.awt.event.ActionEvent e )
				{
					// A chosen file replaces whatever class name was typed.
					browse( axDlgPluginEdit.this, textPluginFile, "class" );
				}
			}
		);
		setContentPane( panel0 );
		pack();
		setLocationRelativeTo( null );

		// setValues runs after pack, so the dialog's size is fixed before the class name is loaded
		// and a long name does not widen it; ampc must not be null here.
		setValues( ampc );

		getRootPane().setDefaultButton( butOK );

		show();
	}
	public void setValues( axMapPluginClass ampc )
	{
		textPluginFile.setText( ampc.getPluginClass() );
		boxIgnoreError.setSelected( ampc.getIgnoreError() );
	}
	public boolean getValues( axMapPluginClass ampc )
	{
		// Only an empty string fails, so a name made of spaces passes; on failure ampc is left
		// unchanged and false tells the caller not to use it.
		if( textPluginFile.getText().length() == 0 )
		{
			JOptionPane.showMessageDialog( this , "File name must not be empty." , "Validation Error" , JOptionPane.ERROR_MESSAGE );
			return false;
		}
		ampc.setPluginClass( textPluginFile.getText() );
		ampc.setIgnoreError( boxIgnoreError.isSelected() );
		return true;
	}

	/**
	 * Uses the same test as getValues, so an empty name stops OK before actionOK runs.
	 */
	protected boolean validated()
	{
		if( textPluginFile.getText().length() == 0 )
		{
			JOptionPane.showMessageDialog( this , "File name must not be empty." , "Validation Error" , JOptionPane.ERROR_MESSAGE );
			return false;
		}
		return true;
	}

}
