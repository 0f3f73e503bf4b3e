/*
 * Builds a dialog that lists every item of the map's input transaction, followed by every item of
 * its output transaction, in one drop-down, next to a separate Input/Output type selector. The
 * item list is filled once in the constructor and is not changed by the type selector. Next runs
 * validated() and then actionNext(), which hands off to actionOK(). Callers read the choice
 * through getItem(), which maps the selected index back into the shared model, and through
 * getTransactionType().
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapTransaction;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog for choosing one item from the map's input and output transactions, plus a type. Both are
 * read back through getItem and getTransactionType.
 */
public class axDlgWizTemplateListPick extends axDlgCommon {
  JPanel panel0;

  JPanel panel11;

  JButton butNext;

  JButton butCancel;

  JPanel panel2;

  JComboBox comboType;

  JLabel label0;

  JLabel labelHide2;

  JComboBox comboItem;

  JLabel label3;

  JLabel labelHide3;

  /**
   * Model shared with comboItem, so an index selected in that combo is an index into this model.
   */
  DefaultComboBoxModel scomboItem = null;

  public axDlgWizTemplateListPick(JFrame parent, axMap map) {
    super(parent, "Template Details", true);

    axMapTransaction mapInput = map.getInputTransaction();
    axMapTransaction mapOutput = map.getOutputTransaction();

    scomboItem = new DefaultComboBoxModel<axMapRoot>();
    
    int i;
    
    // Input items go first: with 3 input items and 2 output items, indices 0 to 2 are input and 3
    // to 4 are output, so index 4 is the second output item.
    for (i = 0; i < mapInput.itemCount(); i++)
      scomboItem.addElement(mapInput.item(i));
    for (i = 0; i < mapOutput.itemCount(); i++)
      scomboItem.addElement(mapOutput.item(i));

    // panel0

    panel0 = new JPanel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    panel0.setLayout(gbl);

    // panel11

    panel11 = new JPanel();
    GridBagLayout gbl1 = new GridBagLayout();
    GridBagConstraints gbc1 = new GridBagConstraints();
    panel11.setLayout(gbl1);

    butNext = new JButton("Next");
    gbc1.gridx = 0;
    gbc1.gridy = 0;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    gbc1.fill = gbc1.BOTH;
    gbc1.weightx = 1;
    gbc1.weighty = 0;
    gbc1.anchor = gbc1.EAST;

    gbl1.setConstraints(butNext, gbc1);

    panel11.add(butNext);

    butCancel = new JButton("Cancel");
    gbc1.gridx = 1;
    gbc1.gridy = 0;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    gbc1.fill = gbc1.BOTH;
    gbc1.weightx = 1;
    gbc1.weighty = 0;
    gbc1.anchor = gbc1.NORTH;
    gbl1.setConstraints(butCancel, gbc1);

    panel11.add(butCancel);

    // panel2 covers columns 0 to 13 and rows 0 to 9 (gridwidth 14, gridheight 10), so column 13,
    // row 10 puts the buttons beneath its right edge; fill NONE with anchor EAST keeps them
    // right-aligned at their preferred size.
    gbc.gridx = 13;
    gbc.gridy = 10;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = gbc.NONE;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = gbc.EAST;

    gbl.setConstraints(panel11, gbc);

    panel0.add(panel11);

    // panel2

    panel2 = new JPanel();
    panel2.setBorder(BorderFactory.createTitledBorder("Template Contents"));
    GridBagLayout gbl2 = new GridBagLayout();
    GridBagConstraints gbc2 = new GridBagConstraints();
    panel2.setLayout(gbl2);

    label0 = new JLabel("Item Type :");
    gbc2.gridx = 1;
    gbc2.gridy = 1;
    gbc2.gridwidth = 4;
    gbc2.gridheight = 1;
    gbc2.fill = gbc2.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 1;
    gbc2.anchor = gbc2.NORTH;
    // These insets stay on gbc2 for comboType, labelHide2 and comboItem, since none of them sets
    // insets again; label3 sets the same values anew.
    gbc2.insets = new Insets(5, 10, 0, 10);

    gbl2.setConstraints(label0, gbc2);
    panel2.add(label0);

    // Order matters: getTransactionType returns 0 for Input and 1 for Output.
    String [] t ={"Input","Output"};
    
    comboType = new JComboBox<String>(t);
    gbc2.gridx = 5;
    gbc2.gridy = 1;
    gbc2.gridwidth = 8;
    gbc2.gridheight = 1;
    gbc2.fill = gbc2.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 0;
    gbc2.anchor = gbc2.NORTH;
    gbl2.setConstraints(comboType, gbc2);

    panel2.add(comboType);

    labelHide2 = new JLabel("Choose type and item then press Next");
    // Hint label at column 11, row 10, lands below the item row; the empty rows between them get
    // no height.
    gbc2.gridx = 11;
    gbc2.gridy = 10;
    gbc2.gridwidth = 1;
    gbc2.gridheight = 1;
    gbc2.fill = gbc2.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 1;
    gbc2.anchor = gbc2.NORTH;

    gbl2.setConstraints(labelHide2, gbc2);

    panel2.add(labelHide2);

    comboItem = new JComboBox<axMapRoot>(scomboItem);
    gbc2.gridx = 5;
    gbc2.gridy = 3;
    gbc2.gridwidth = 8;
    gbc2.gridheight = 1;
    gbc2.fill = gbc2.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 0;
    gbc2.anchor = gbc2.NORTH;
    gbl2.setConstraints(comboItem, gbc2);

    panel2.add(comboItem);

    label3 = new JLabel("Item :");
    gbc2.gridx = 1;
    gbc2.gridy = 3;
    gbc2.gridwidth = 1;
    gbc2.gridheight = 1;
    gbc2.fill = gbc2.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 1;
    gbc2.anchor = gbc2.NORTH;
    gbc2.insets = new Insets(5, 10, 0, 10);

    gbl2.setConstraints(label3, gbc2);

    panel2.add(label3);

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 14;
    gbc.gridheight = 10;
    gbc.fill = gbc.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = gbc.NORTH;

    gbl.setConstraints(panel2, gbc);

    panel0.add(panel2);

    // Listeners

    butCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        actionClose();
      }
    });

    butNext.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (validated())
          actionNext();
      }
    });

    // main

    setContentPane(panel0);
    pack();
    
    this.setLocationRelativeTo(null);
    // Enter triggers butNext, so the validated check still applies.
    this.getRootPane().setDefaultButton(butNext);
    show();
  }
  
  /**
   * Next only forwards to actionOK in the base class.
   */
  public void actionNext() {
    actionOK();
  }

  public axMapRoot getItem() {
    // The cast is needed because the model field is a raw type and getElementAt returns Object.
    if (comboItem.getSelectedIndex() > -1)
      return (axMapRoot) scomboItem.getElementAt(comboItem.getSelectedIndex());
    return null;
  }
  
  /**
   * The string-array combo starts with its first entry selected, so this gives 0 unless the user
   * picks Output.
   */
  public int getTransactionType() {
    return comboType.getSelectedIndex();
  }

  protected boolean validated() {
    // DefaultComboBoxModel selects its first element when that element is added, so the index is
    // -1 here only when both transactions had no items.
    if (comboItem.getSelectedIndex() == -1) {
      JOptionPane.showMessageDialog(this, "Please select item from drop down list", "Error",
          JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

}
