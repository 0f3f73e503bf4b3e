/*
 * Shows a dialog that asks for a search text and a search mode before an object lookup. The
 * constructor builds a bordered search panel above an OK/Cancel row, wires the buttons and shows
 * the dialog. OK passes through validated(), which rejects an empty search text, before the
 * inherited actionOK() runs. Callers then read the typed text through getValues(); the mode chosen
 * in the combo box is never read by this class.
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class axDlgFindObject extends axDlgCommon {

    JPanel mainPanel = new JPanel();

    //panel with the search fields
    JPanel searchPanel;

    JTextField textFind;
    JLabel searchByLabel;
    JLabel textToSearchLabel;

    /**
     * Offers only the single entry "Name", and no method returns the selection.
     */
    JComboBox comboSearchUsing;
    /**
     * A label of spaces that holds open a minimum width for column 8, where the combo and text
     * field sit.
     */
    JLabel labelHidden;

    //panel for buttons
    JPanel buttonPanel;
    JButton butOK, butCancel;

  public axDlgFindObject(JFrame frame){        //constructor
     super(frame,"Find Object",true);

     //Main panel of the dialog
     GridBagLayout mainPanelLayout = new GridBagLayout();
     GridBagConstraints mainPanelConstraints = new GridBagConstraints();
     mainPanel.setLayout(mainPanelLayout);

     //*******************Search******************
     searchPanel = new JPanel();
     searchPanel.setBorder(BorderFactory.createTitledBorder("Find Object"));

     GridBagLayout searchPanelLayout = new GridBagLayout();
     GridBagConstraints searchPanelConstraints = new GridBagConstraints();
     searchPanel.setLayout(searchPanelLayout);

     //Label : Search by
     searchByLabel = new JLabel("Search by :");

     // The labels start at column 1 and the inputs at column 8. With gridwidth 7 or 6 for the
     // labels and 10 for the inputs, each label ends before column 8, so the two columns of the
     // form do not overlap.
     searchPanelConstraints.gridx = 1;
     searchPanelConstraints.gridy = 1;
     searchPanelConstraints.gridwidth = 7;
     searchPanelConstraints.gridheight = 1;
     searchPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
     searchPanelConstraints.weightx = 1.0d;
     searchPanelConstraints.weighty = 1.0d;
     searchPanelConstraints.anchor = GridBagConstraints.NORTH;
     // These insets stay on the shared constraints object and so also apply to the combo, the text
     // field and the spacer below, none of which reset them.
     searchPanelConstraints.insets = new Insets(5,5,0,5);
     searchPanelLayout.setConstraints(searchByLabel, searchPanelConstraints);
     searchPanel.add(searchByLabel);

     //Label : Text to search
     textToSearchLabel = new JLabel("Text to search :");

     searchPanelConstraints.gridx = 1;
     searchPanelConstraints.gridy = 3;
     searchPanelConstraints.gridwidth = 6;
     searchPanelConstraints.gridheight = 1;
     searchPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
     searchPanelConstraints.weightx = 1.0d;
     searchPanelConstraints.weighty = 1.0d;
     searchPanelConstraints.anchor = GridBagConstraints.NORTH;
     searchPanelConstraints.insets = new Insets(5,5,0,5);
     searchPanelLayout.setConstraints(textToSearchLabel, searchPanelConstraints);
     searchPanel.add(textToSearchLabel);

     //ComboBox : Combo on search objects
     String[] values = {"Name"};
     comboSearchUsing = new JComboBox(values);

     searchPanelConstraints.gridx = 8;
     searchPanelConstraints.gridy = 1;
     searchPanelConstraints.gridwidth = 10;
     searchPanelConstraints.gridheight = 1;
     searchPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
     searchPanelConstraints.weightx = 1.0d;
     searchPanelConstraints.weighty = 0;
     searchPanelConstraints.anchor = GridBagConstraints.NORTH;
     searchPanelLayout.setConstraints(comboSearchUsing, searchPanelConstraints);
     searchPanel.add(comboSearchUsing);

     //TextField : Text to search
     textFind = new JTextField();

     searchPanelConstraints.gridx = 8;
     searchPanelConstraints.gridy = 3;
     searchPanelConstraints.gridwidth = 10;
     searchPanelConstraints.gridheight = 1;
     searchPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
     searchPanelConstraints.weightx = 1.0d;
     searchPanelConstraints.weighty = 0;
     searchPanelConstraints.anchor = GridBagConstraints.NORTH;
     searchPanelLayout.setConstraints(textFind, searchPanelConstraints);
     searchPanel.add(textFind);

     //Label - hidden
     labelHidden = new JLabel("                                              ");

     searchPanelConstraints.gridx = 8;
     searchPanelConstraints.gridy = 5;
     searchPanelConstraints.gridwidth = 1;
     searchPanelConstraints.gridheight = 1;
     searchPanelConstraints.fill = GridBagConstraints.BOTH;
     searchPanelConstraints.weightx = 1.0d;
     searchPanelConstraints.weighty = 1.0d;
     searchPanelConstraints.anchor = GridBagConstraints.NORTH;
     searchPanelLayout.setConstraints(labelHidden, searchPanelConstraints);
     searchPanel.add(labelHidden);

     //Main panel : search panel
     mainPanelConstraints.gridx = 0;
     mainPanelConstraints.gridy = 0;
     mainPanelConstraints.gridwidth = 20;
     mainPanelConstraints.gridheight = 15;
     mainPanelConstraints.fill = GridBagConstraints.BOTH;
     mainPanelConstraints.weightx = 1.0d;
     mainPanelConstraints.weighty = 0;
     mainPanelConstraints.anchor = GridBagConstraints.NORTH;
     mainPanelLayout.setConstraints(searchPanel, mainPanelConstraints);
     mainPanel.add(searchPanel);

     //* buttons ****************************
     buttonPanel = new JPanel();
     GridBagLayout buttonPanelLayout = new GridBagLayout();
     GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
     buttonPanel.setLayout(buttonPanelLayout);

     //ok button
     butOK = new JButton("OK");

     buttonPanelConstraints.gridx = 0;
     buttonPanelConstraints.gridy = 0;
     buttonPanelConstraints.gridwidth = 2;
     buttonPanelConstraints.gridheight = 2;
     // fill NONE keeps OK at its preferred size; the gridwidth and gridheight of 2 only reserve
     // cells, and those cells are otherwise empty.
     buttonPanelConstraints.fill = GridBagConstraints.NONE;
     buttonPanelConstraints.weightx = 1.0d;
     buttonPanelConstraints.weighty = 0;
     buttonPanelConstraints.anchor = GridBagConstraints.NORTH;
     buttonPanelLayout.setConstraints(butOK, buttonPanelConstraints);
     buttonPanel.add(butOK);

     //Button - Cancel
     butCancel = new JButton("Cancel");

     buttonPanelConstraints.gridx = 2;
     buttonPanelConstraints.gridy = 0;
     buttonPanelConstraints.gridwidth = 3;
     buttonPanelConstraints.gridheight = 2;
     buttonPanelConstraints.fill = GridBagConstraints.NONE;
     buttonPanelConstraints.weightx = 1.0d;
     buttonPanelConstraints.weighty = 0;
     buttonPanelConstraints.anchor = GridBagConstraints.NORTH;
     buttonPanelLayout.setConstraints(butCancel, buttonPanelConstraints);
     buttonPanel.add(butCancel);

     mainPanelConstraints.gridx = 15;
     mainPanelConstraints.gridy = 18;
     mainPanelConstraints.gridwidth = 5;
     mainPanelConstraints.gridheight = 2;
     mainPanelConstraints.fill = GridBagConstraints.NONE;
     mainPanelConstraints.weightx = 1.0d;
     mainPanelConstraints.weighty = 0;
     // Fill NONE with anchor EAST keeps the button row at its preferred size and pushes it to the
     // right edge of its cells.
     mainPanelConstraints.anchor = GridBagConstraints.EAST;
     mainPanelLayout.setConstraints(buttonPanel, mainPanelConstraints);
     mainPanel.add(buttonPanel);

     //add listener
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
            // Enter also reaches this handler through the default button set below, so both paths
            // are gated by validated().
            if(validated()){
                actionOK();
            }
         }
       }
     );

     setContentPane(mainPanel);
     pack();
     // A null argument centres the dialog on the screen.
     setLocationRelativeTo(null);
     this.getRootPane().setDefaultButton(butOK);
     show();
  }

  //return the text to search
  public String getValues(){
    return textFind.getText();
  }

  /**
   * Returns false and shows an error only when the search text is empty. A text of only spaces is
   * accepted and returns true.
   */
  protected boolean validated(){
    if(textFind.getText() == null || textFind.getText().length() == 0){
        JOptionPane.showMessageDialog(this,"Search expression is missing","Error",JOptionPane.ERROR_MESSAGE);
    }
    else{
        return true;
    }
    return false;
  }
}
