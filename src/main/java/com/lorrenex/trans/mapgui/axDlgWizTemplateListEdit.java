/*
 * Shows a dialog with two text fields, a template name and a template file, filled from the
 * axWizTemplateItem passed to the constructor, plus a browse button for the file field. The
 * constructor builds the whole layout, wires the buttons, loads the item's values and only then
 * calls show(). OK runs validated() before actionOK(), and getValues() repeats the same non-empty
 * check before copying both texts back into an item, so a caller copies edits back through
 * getValues.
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

public class axDlgWizTemplateListEdit extends axDlgCommon {
  String m_templateName;

  String m_templateFile;

  /**
   * Root content pane that holds the bordered Panel1 in row 0 and the button Panel3 below it.
   */
  JPanel Panel0 = new JPanel();

  JPanel Panel1;

  JLabel Label0;

  JTextField textTemplateName;

  JTextField textTemplateFile;

  JLabel Label1;

  JButton butBrowse;

  JLabel LabelHide1;

  JPanel Panel3;

  JButton butOK;

  JButton butCancel;

  public axDlgWizTemplateListEdit(JFrame frame, axWizTemplateItem templateItem) {
    super(frame, "Add Edit Template", true);

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    Panel0.setLayout(gbl);
    Panel1 = new JPanel();
    Panel1.setBorder(BorderFactory.createTitledBorder("Add or edit template"));

    GridBagLayout gbl1 = new GridBagLayout();
    GridBagConstraints gbc1 = new GridBagConstraints();
    Panel1.setLayout(gbl1);
    Label0 = new JLabel("Template name :");
    gbc1.gridx = 0;
    gbc1.gridy = 0;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    // gbc1 is reused for every component in Panel1, and any property not set again keeps its
    // previous value; for example the (5,10,0,10) insets set for this label also apply to
    // textTemplateName.
    gbc1.fill = gbc1.BOTH;
    gbc1.weightx = 1;
    gbc1.weighty = 1;
    gbc1.anchor = gbc1.NORTH;
    gbc1.insets = new Insets(5, 10, 0, 10);
    gbl1.setConstraints(Label0, gbc1);
    Panel1.add(Label0);
    textTemplateName = new JTextField();
    gbc1.gridx = 1;
    gbc1.gridy = 0;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    gbc1.fill = gbc1.HORIZONTAL;
    gbc1.weightx = 1;
    gbc1.weighty = 0;
    gbc1.anchor = gbc1.NORTH;
    gbl1.setConstraints(textTemplateName, gbc1);
    Panel1.add(textTemplateName);
    textTemplateFile = new JTextField();
    // The three-column hint gives the file field a small preferred width; the weightx of 1 and
    // horizontal fill then stretch it to the column's width.
    textTemplateFile.setColumns(3);
    gbc1.gridx = 1;
    gbc1.gridy = 1;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    gbc1.fill = gbc1.HORIZONTAL;
    gbc1.weightx = 1;
    gbc1.weighty = 0;
    gbc1.anchor = gbc1.SOUTH;
    gbl1.setConstraints(textTemplateFile, gbc1);
    Panel1.add(textTemplateFile);
    Label1 = new JLabel("Template file :");
    gbc1.gridx = 0;
    gbc1.gridy = 1;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    gbc1.fill = gbc1.BOTH;
    gbc1.weightx = 1;
    gbc1.weighty = 1;
    gbc1.anchor = gbc1.NORTH;
    gbc1.insets = new Insets(5, 10, 0, 10);
    gbl1.setConstraints(Label1, gbc1);
    Panel1.add(Label1);
    butBrowse = new JButton("...");
    gbc1.gridx = 2;
    gbc1.gridy = 1;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    gbc1.fill = gbc1.BOTH;
    gbc1.weightx = 1;
    gbc1.weighty = 0;
    gbc1.anchor = gbc1.NORTH;
    gbl1.setConstraints(butBrowse, gbc1);
    Panel1.add(butBrowse);
    LabelHide1 = new JLabel("  ");
    gbc1.gridx = 1;
    gbc1.gridy = 3;
    gbc1.gridwidth = 1;
    gbc1.gridheight = 1;
    gbc1.fill = gbc1.BOTH;
    gbc1.weightx = 1;
    gbc1.weighty = 1;
    gbc1.anchor = gbc1.NORTH;
    // LabelHide1 is a blank spacer whose 180-pixel right inset makes column 1 at least that wide;
    // row 2 holds nothing, and GridBagLayout gives empty rows no height, so this row sits directly
    // under row 1.
    gbc1.insets = new Insets(0, 0, 0, 180);
    gbl1.setConstraints(LabelHide1, gbc1);
    Panel1.add(LabelHide1);
    gbc.gridx = 0;
    gbc.gridy = 0;
    // Panel1 spans two columns, so Panel3, placed at column 1 of row 1, sits under its right half.
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.fill = gbc.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = gbc.NORTH;
    gbl.setConstraints(Panel1, gbc);
    Panel0.add(Panel1);

    Panel3 = new JPanel();
    GridBagLayout gbl2 = new GridBagLayout();
    GridBagConstraints gbc2 = new GridBagConstraints();
    Panel3.setLayout(gbl2);

    butOK = new JButton("OK");
    gbc2.gridx = 0;
    gbc2.gridy = 0;
    gbc2.gridwidth = 1;
    gbc2.gridheight = 1;
    gbc2.fill = gbc2.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 0;
    gbc2.anchor = gbc2.EAST;
    gbl2.setConstraints(butOK, gbc2);
    Panel3.add(butOK);
    
    butCancel = new JButton("Cancel");
    gbc2.gridx = 1;
    gbc2.gridy = 0;
    gbc2.gridwidth = 1;
    gbc2.gridheight = 1;
    gbc2.fill = gbc2.BOTH;
    gbc2.weightx = 1;
    gbc2.weighty = 0;
    gbc2.anchor = gbc2.NORTH;
    gbl2.setConstraints(butCancel, gbc2);
    Panel3.add(butCancel);
    
    gbc.gridx = 1;

    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    // Fill NONE with anchor EAST keeps the buttons at their preferred size and pushed to the right
    // edge.
    gbc.fill = gbc.NONE;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = gbc.EAST;

    gbl.setConstraints(Panel3, gbc);
    Panel0.add(Panel3);

    butCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        actionClose();
      }
    });

    butOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // actionOK runs only when both fields are non-empty; otherwise the error box is shown and
        // the dialog stays open.
        if (validated())
          actionOK();
      }
    });

    butBrowse.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // A chosen file replaces the file field text.
        browse(axDlgWizTemplateListEdit.this, textTemplateFile, "cmp");

      }
    });

    // main

    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
    setContentPane(Panel0);
    
    // pack runs before setValues, so the dialog is sized from empty fields and column hints; a
    // long loaded name or path does not widen the window.
    pack();

    setValues(templateItem);
    
    this.setLocationRelativeTo(null);
    // Pressing Enter fires butOK, which goes through the same validated check.
    this.getRootPane().setDefaultButton(butOK);
    // show comes last so the fields, listeners and default button are all in place before the
    // dialog is displayed.
    show();
  }

  private void setValues(axWizTemplateItem templateItem) {

    // templateItem must be non-null, since it is dereferenced here.
    textTemplateName.setText(templateItem.getTemplateName());
    textTemplateFile.setText(templateItem.getTemplateFile());
  }

  /**
   * Returns false and leaves templateItem untouched when either field is empty; only text of
   * length zero counts as empty, so a name of two spaces passes and is stored as it is.
   */
  public boolean getValues(axWizTemplateItem templateItem) {

    if (textTemplateName.getText().length() == 0 ||

        textTemplateFile.getText().length() == 0) {

      JOptionPane.showMessageDialog(this,
          "File and template name must not be empty.",
          "Validation Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    templateItem.setTemplateName(textTemplateName.getText());
    templateItem.setTemplateFile(textTemplateFile.getText());

    return true;
  }

  /**
   * Called by the OK listener; returning true lets actionOK run.
   */
  protected boolean validated() {
    // Verify that text is entered into each text field
    if (textTemplateName.getText().length() == 0 ||
        textTemplateFile.getText().length() == 0) {
      JOptionPane.showMessageDialog(this,
          "File and template name must not be empty.",
          "Validation Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // Allow dialog to be dismissed
    return true;
  }

}
