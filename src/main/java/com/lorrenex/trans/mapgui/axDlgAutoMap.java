/*
 * Gathers options for automatic mapping: how many leading characters of item names must match,
 * whether translation type information is used, and whether matching is case sensitive. The
 * constructor builds three GridBag panels inside panel0, with the options at the top, fixed
 * description text in the middle, and OK and Cancel at the bottom right, then shows the dialog. OK
 * passes through validated before the inherited actionOK, while Cancel calls actionClose directly.
 * Callers then read the options with getCharCount, getTypeMatch and getCaseSensitive; getCharCount
 * parses the text again and depends on validated having accepted it.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgAutoMap extends axDlgCommon
{
  JPanel    pnPanel0 = new JPanel();

  JPanel    pnPanel1;
  JTextField  tfCharCount;
  JLabel    lbLabel0;

  JLabel    lbLabel4;
  JCheckBox cbUseTransTypes;
  JCheckBox cbUseCase;

  JPanel    pnPanel2;
  JButton     btOK;
  JButton     btCancel;

  JPanel    pnPanel3;
  JLabel    lbLabel5;
  JLabel    lbLabel6;
  JLabel    lbLabel7;

  public axDlgAutoMap(JFrame fr)
  {
    super(fr, "Auto Map", true);

    //  coords
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    pnPanel0.setLayout( gbl );

    //  match options
    pnPanel1 = new JPanel();
    pnPanel1.setBorder( BorderFactory.createTitledBorder("Match"));
    GridBagLayout gbl_pnPanel1 = new GridBagLayout();
    GridBagConstraints gbc_pnPanel1 = new GridBagConstraints();
    pnPanel1.setLayout(gbl_pnPanel1);

    // The field starts at 4, a value validated accepts, so OK works without any editing;
    // setColumns(10) only sets the field's preferred width and does not limit its length.
    tfCharCount = new JTextField("4");
    tfCharCount.setColumns(10);
    gbc_pnPanel1.gridx = 1;
    gbc_pnPanel1.gridy = 1;
    gbc_pnPanel1.gridwidth = 1;
    gbc_pnPanel1.gridheight = 1;
    gbc_pnPanel1.fill  = GridBagConstraints.HORIZONTAL;
    gbc_pnPanel1.weightx = 1;
    gbc_pnPanel1.weighty = 0;
    gbc_pnPanel1.anchor = GridBagConstraints.CENTER;
    gbl_pnPanel1.setConstraints(tfCharCount, gbc_pnPanel1);
    pnPanel1.add(tfCharCount);

    // This label sits in column 0 of the same row as the count field, with the "characters" label
    // in column 2, so the three read as one sentence.
    lbLabel0 = new JLabel("Match map item names based on first :");
    gbc_pnPanel1.gridx = 0;
    gbc_pnPanel1.gridy = 1;
    gbc_pnPanel1.gridwidth = 1;
    gbc_pnPanel1.gridheight = 1;
    gbc_pnPanel1.fill  = GridBagConstraints.HORIZONTAL;
    gbc_pnPanel1.weightx = 1;
    gbc_pnPanel1.weighty = 1;
    gbc_pnPanel1.anchor = GridBagConstraints.CENTER;
    // These insets stay on gbc_pnPanel1 and are copied into every later component of this panel,
    // since nothing resets them.
    gbc_pnPanel1.insets = new Insets( 5,10,0,5 );
    gbl_pnPanel1.setConstraints(lbLabel0, gbc_pnPanel1);
    pnPanel1.add(lbLabel0);

    lbLabel4 = new JLabel("   characters");
    gbc_pnPanel1.gridx = 2;
    gbc_pnPanel1.gridy = 1;
    gbc_pnPanel1.gridwidth = 1;
    gbc_pnPanel1.gridheight = 1;
    gbc_pnPanel1.fill  = GridBagConstraints.BOTH;
    gbc_pnPanel1.weightx = 1;
    gbc_pnPanel1.weighty = 1;
    gbc_pnPanel1.anchor = GridBagConstraints.NORTH;
    gbl_pnPanel1.setConstraints(lbLabel4, gbc_pnPanel1);
    pnPanel1.add(lbLabel4);

    // Both checkboxes start cleared; the case checkbox relies on JCheckBox's default for that.
    cbUseTransTypes = new JCheckBox( "Use translation type information when matching",
                                     false);
    gbc_pnPanel1.gridx = 0;
    gbc_pnPanel1.gridy = 2;
    gbc_pnPanel1.gridwidth = 1;
    gbc_pnPanel1.gridheight = 1;
    gbc_pnPanel1.fill  = GridBagConstraints.BOTH;
    gbc_pnPanel1.weightx = 1;
    gbc_pnPanel1.weighty = 0;
    gbc_pnPanel1.anchor = GridBagConstraints.NORTH;
    gbl_pnPanel1.setConstraints(cbUseTransTypes, gbc_pnPanel1);
    pnPanel1.add(cbUseTransTypes);

    cbUseCase = new JCheckBox( "Case sensitive");
    gbc_pnPanel1.gridx = 0;
    gbc_pnPanel1.gridy = 3;
    gbc_pnPanel1.gridwidth = 1;
    gbc_pnPanel1.gridheight = 1;
    gbc_pnPanel1.fill  = GridBagConstraints.BOTH;
    gbc_pnPanel1.weightx = 1;
    gbc_pnPanel1.weighty = 0;
    gbc_pnPanel1.anchor = GridBagConstraints.NORTH;
    gbl_pnPanel1.setConstraints(cbUseCase, gbc_pnPanel1);
    pnPanel1.add(cbUseCase);

    // The options panel takes row 0 across both columns; the description panel below takes row 1,
    // and the buttons sit at column 1, row 2.
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.fill  = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints( pnPanel1, gbc );

    //  add to panel
    pnPanel0.add( pnPanel1 );

    //  buttons
    pnPanel2 = new JPanel();
    GridBagLayout gbl_pnPanel2 = new GridBagLayout();
    GridBagConstraints gbc_pnPanel2 = new GridBagConstraints();
    pnPanel2.setLayout(gbl_pnPanel2);

    btOK = new JButton("OK");
    gbc_pnPanel2.gridx = 0;
    gbc_pnPanel2.gridy = 0;
    gbc_pnPanel2.gridwidth = 1;
    // OK covers rows 0 and 1 while Cancel covers only row 1; with both anchored SOUTHEAST, their
    // bottom edges line up.
    gbc_pnPanel2.gridheight = 2;
    gbc_pnPanel2.fill  = GridBagConstraints.NONE;
    gbc_pnPanel2.weightx = 1;
    gbc_pnPanel2.weighty = 0;
    gbc_pnPanel2.anchor = GridBagConstraints.SOUTHEAST;
    gbl_pnPanel2.setConstraints(btOK, gbc_pnPanel2);
    pnPanel2.add(btOK);

    btCancel = new JButton("Cancel");
    gbc_pnPanel2.gridx = 1;
    gbc_pnPanel2.gridy = 1;
    gbc_pnPanel2.gridwidth = 1;
    gbc_pnPanel2.gridheight = 1;
    gbc_pnPanel2.fill  = GridBagConstraints.NONE;
    gbc_pnPanel2.weightx = 1;
    gbc_pnPanel2.weighty = 0;
    gbc_pnPanel2.anchor = GridBagConstraints.SOUTHEAST;
    gbl_pnPanel2.setConstraints(btCancel, gbc_pnPanel2);
    pnPanel2.add(btCancel);

    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill  = GridBagConstraints.NONE;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.SOUTHEAST;
    gbl.setConstraints( pnPanel2, gbc );

    //  add to panel
    pnPanel0.add( pnPanel2 );

    // The description panel is added after the button panel, but its constraints, not the order it
    // is added, place it between the options and the buttons.
    pnPanel3 = new JPanel();
    pnPanel3.setBorder( BorderFactory.createTitledBorder("Description"));
    GridBagLayout gbl_pnPanel3 = new GridBagLayout();
    GridBagConstraints gbc_pnPanel3 = new GridBagConstraints();
    pnPanel3.setLayout(gbl_pnPanel3);

    lbLabel5 = new JLabel("This simple tool performs mappings based on matching segment, element ");
    gbc_pnPanel3.gridx = 0;
    gbc_pnPanel3.gridy = 0;
    gbc_pnPanel3.gridwidth = 1;
    gbc_pnPanel3.gridheight = 1;
    gbc_pnPanel3.fill  = GridBagConstraints.BOTH;
    gbc_pnPanel3.weightx = 1;
    gbc_pnPanel3.weighty = 1;
    gbc_pnPanel3.anchor = GridBagConstraints.NORTH;
    gbl_pnPanel3.setConstraints(lbLabel5, gbc_pnPanel3);
    pnPanel3.add( lbLabel5 );

    lbLabel6 = new JLabel("and field names on both sides of the map. It is very helpful in complex ");
    gbc_pnPanel3.gridx = 0;
    gbc_pnPanel3.gridy = 1;
    gbc_pnPanel3.gridwidth = 1;
    gbc_pnPanel3.gridheight = 1;
    gbc_pnPanel3.fill  = GridBagConstraints.BOTH;
    gbc_pnPanel3.weightx = 1;
    gbc_pnPanel3.weighty = 1;
    gbc_pnPanel3.anchor = GridBagConstraints.NORTH;
    gbl_pnPanel3.setConstraints(lbLabel6, gbc_pnPanel3);
    pnPanel3.add( lbLabel6 );

    lbLabel7 = new JLabel("translations when both sides of the map have items named similarly.");
    gbc_pnPanel3.gridx = 0;
    gbc_pnPanel3.gridy = 2;
    gbc_pnPanel3.gridwidth = 1;
    gbc_pnPanel3.gridheight = 1;
    gbc_pnPanel3.fill  = GridBagConstraints.BOTH;
    gbc_pnPanel3.weightx = 1;
    gbc_pnPanel3.weighty = 1;
    gbc_pnPanel3.anchor = GridBagConstraints.NORTH;
    gbl_pnPanel3.setConstraints(lbLabel7, gbc_pnPanel3);
    pnPanel3.add( lbLabel7 );

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.fill  = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints( pnPanel3, gbc );

    //  add to panel
    pnPanel0.add( pnPanel3 );

    //  action listeners
    btCancel.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e ) {
        actionClose();
      }});

    // OK reaches actionOK only after validated accepts the count, which is what getCharCount
    // depends on.
    btOK.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e ) {
        if( validated() ) {
          actionOK();
        }
      }});

    this.setContentPane( pnPanel0 );
    this.pack();

    setLocationRelativeTo(null);
    // Enter triggers OK, so a key press goes through validated just as a click does.
    this.getRootPane().setDefaultButton(btOK);
    show();
  }

  /**
   * Checks the count field in two steps: blank text gets its own message, and anything else must
   * parse as an int. For example, "4" passes, while "4.5", "abc" or values beyond the int range
   * land in the catch. Zero and negative values parse and are accepted.
   */
  protected boolean validated()
  {
    try
    {
      if( tfCharCount.getText() == null || tfCharCount.getText().length() == 0 ) {
        // These messages use a null parent, so they appear centred on screen rather than over this
        // dialog.
        JOptionPane.showMessageDialog( null, "Valid number of characters must be entered.", "Error", JOptionPane.ERROR_MESSAGE );
        return false;
      }

      Integer.parseInt( tfCharCount.getText() );
    }
    catch( Exception  ex ) {
      JOptionPane.showMessageDialog( null, "Invalid number of characters entered.", "Error", JOptionPane.ERROR_MESSAGE );
      return false;
    }
    return true;
  }

  public int getCharCount()
  {
    // Parses again with no catch, so this throws NumberFormatException unless the text is still a
    // valid int; call it only after validated has returned true for the current text.
    return Integer.parseInt( tfCharCount.getText() );
  }

  public boolean getTypeMatch()
  {
    // Reads the checkbox state at the time of the call, not a value captured when OK was pressed.
    return cbUseTransTypes.isSelected();
  }

  public boolean getCaseSensitive()
  {
    return cbUseCase.isSelected();
  }
}
