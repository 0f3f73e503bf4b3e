/*
 * Shows a detailed error report for a Throwable and lets the user mail it. The constructor turns
 * the exception and its cause into a short message text and a full stack-trace text. It lays these
 * out with GridBagLayout in a titled panel, next to a notify section for a reply address and
 * comments, above a Close button. It then packs, centres and shows the dialog. Close hands off to
 * the inherited actionClose, and Send runs actionSend, which reads the text components the
 * constructor filled.
 */
package com.lorrenex.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Internal dialog panel for displaying error report.
 */

public class axDlgErrorMsg extends axDlgCommon
{
    /**
     * Content pane root; its grid holds detailsPanel at cell (0,0) spanning two columns and
     * closePanel at cell (1,1).
     */
    JPanel mainPanel = new JPanel();
    JPanel closePanel = null;
    JButton butClose = null;
    JPanel detailsPanel = null;
    /**
     * Read-only short text: the exception's message, plus the cause's message on a second line
     * when a cause exists.
     */
    JTextArea areaMessage = null;
    JLabel messageLabel = null;
    JLabel detailsLabel = null;

    /**
     * Read-only full report; its text becomes the Details section of the email.
     */
    JTextArea areaDetails = null;
    JPanel notifyPanel = null;
    JLabel jLabel1 = null;
    JLabel jLabel3 = null;
    JLabel jLabel2 = null;
    JButton butSend = null;
    JLabel jLabel4 = null;
    /**
     * Editable user comments, sent as the User Message section.
     */
    JTextArea areaMessage2 = null;
    JLabel jLabel5 = null;
    /**
     * Reply address typed by the user; actionSend appends it to the mail subject, and the sender
     * field keeps the notifier's default.
     */
    JTextField textFromAddress = null;

    /**
     * Builds the whole report and layout from ex; the texts are fixed at construction, and later
     * changes to the Throwable are not reflected.
     */
    public axDlgErrorMsg(javax.swing.JFrame parent, Throwable e)
    {
        super(parent,"Error Message",true);

        // build error details
        StringWriter writer = new StringWriter();
        // printStackTrace writes the exception line and its frames into the StringWriter, so the
        // whole trace becomes one string.
        e.printStackTrace(new PrintWriter(writer));

        StringBuffer allMsg = new StringBuffer();
        allMsg.append(writer.toString());

        StringWriter writer2 = new StringWriter();

        if (e.getCause()!=null)
             e.getCause().printStackTrace(new PrintWriter(writer2));

        // The cause's trace goes after a "Related Error:" header only when a cause exists; with no
        // cause, allMsg holds just the main trace.
        if (e.getCause()!=null)
        {
            allMsg.append("\r\nRelated Error: ");
            allMsg.append(writer2.toString());
        }


        // begin layout
        mainPanel.setLayout(new GridBagLayout());


        closePanel = new JPanel();
        GridBagLayout gridBagLayout21 = new GridBagLayout();
        closePanel.setLayout(gridBagLayout21);

        butClose = new JButton("Close");

        // Close sits alone in closePanel's single cell, anchored to the bottom.
        GridBagConstraints npc = new GridBagConstraints();
        npc.gridx = 0;
        npc.gridy = 0;
        npc.gridwidth = 1;
        npc.gridheight = 1;
        npc.fill = GridBagConstraints.NONE;
        npc.weightx =1.0;
        npc.weighty = 0;
        npc.anchor = GridBagConstraints.SOUTH;
        gridBagLayout21.setConstraints(butClose, npc);
        // A null constraint keeps the values already registered by setConstraints, because
        // GridBagLayout replaces them only when a GridBagConstraints object is passed.
        closePanel.add(butClose, null);

        GridBagConstraints npc6 = new GridBagConstraints();
        npc6.gridx = 1;
        npc6.gridy = 1;
        npc6.gridwidth = 1;
        npc6.gridheight = 1;
        npc6.fill = GridBagConstraints.NONE;
        npc6.weightx =1.0;
        npc6.weighty = 0;
        npc6.anchor = GridBagConstraints.EAST;
        // Adding with constraints stores a copy, so npc6 can be reused below without moving
        // closePanel; the EAST anchor in cell (1,1) puts Close at the lower right.
        mainPanel.add(closePanel, npc6);


        detailsPanel = new JPanel();
        detailsPanel.setBorder(BorderFactory.createTitledBorder("Application Error"));
        GridBagLayout gridBagLayout7 = new GridBagLayout();
        detailsPanel.setLayout(gridBagLayout7);

        areaMessage = new JTextArea(2,10);
        JScrollPane sPane = new JScrollPane(areaMessage);
        areaMessage.setEditable(false);
        if (e.getCause()==null)
            areaMessage.setText(e.getMessage());
        else
            areaMessage.setText(e.getMessage()+"\r\n"+e.getCause().getMessage());
        // One constraints object is reused for every component of both inner panels; each
        // setConstraints call copies it, so each block sets every field it needs.
        GridBagConstraints npc3 = new GridBagConstraints();
        npc3.gridx = 0;
        npc3.gridy = 1;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.BOTH;
        npc3.weightx = 1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.NORTH;
        // Rows come from gridy, not add order: detailsPanel shows the label in row 0, the message
        // in row 1, the label in row 2, the details in row 3 and the notify panel in row 4.
        gridBagLayout7.setConstraints(sPane, npc3 );
        detailsPanel.add(sPane, null);
        messageLabel = new JLabel("Message :");
        npc3.gridx = 0;
        npc3.gridy = 0;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.BOTH;
        npc3.weightx = 1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.NORTH;
        gridBagLayout7.setConstraints(messageLabel, npc3 );
        detailsPanel.add(messageLabel, null);
        detailsLabel = new JLabel("Details :");
        npc3.gridx = 0;
        npc3.gridy = 2;
        npc3.gridwidth = 1;
        npc3.gridheight =1;
        npc3.fill = GridBagConstraints.BOTH;
        npc3.weightx =1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.NORTH;
        gridBagLayout7.setConstraints(detailsLabel, npc3);
        detailsPanel.add(detailsLabel, null);
        areaDetails = new JTextArea(2,10);
        JScrollPane scrollPane2 = new JScrollPane(areaDetails);
        areaDetails.setEditable(false);
        // Seven rows replace the two given to the constructor and set the preferred height that
        // pack uses.
        areaDetails.setRows(7);
        areaDetails.setText(allMsg.toString());
        // Places the caret at offset 0 so the scroll pane opens at the top of the trace.
        areaDetails.setSelectionStart(0);
        areaDetails.setSelectionEnd(0);
        npc3.gridx = 0;
        npc3.gridy = 3;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.BOTH;
        npc3.weightx = 1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.NORTH;
        gridBagLayout7.setConstraints(scrollPane2, npc3 );
        detailsPanel.add(scrollPane2, null);

        // Column 0 holds, top to bottom, two instruction labels, the address prompt, the address
        // field, the comments prompt and the comments pane; column 1 holds Send beside row 0 and
        // the optional hint beside row 3.
        notifyPanel = new JPanel();
        notifyPanel.setBorder(BorderFactory.createTitledBorder("Notify"));
        GridBagLayout gridBagLayout41 = new GridBagLayout();
        notifyPanel.setLayout(gridBagLayout41);
        jLabel3 = new JLabel("Your email address where to send information back about the fix :");
        npc3.gridx = 0;
        npc3.gridy = 2;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.HORIZONTAL;
        npc3.weightx = 1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.CENTER;
        gridBagLayout41.setConstraints(jLabel3, npc3 );
        notifyPanel.add(jLabel3, null);
        jLabel1 = new JLabel("Send this message to technical support by pressing button Send.");
        npc3.gridx = 0;
        npc3.gridy = 0;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.HORIZONTAL;
        npc3.weightx =1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.CENTER;
        gridBagLayout41.setConstraints(jLabel1, npc3);
        notifyPanel.add(jLabel1, null);
        jLabel2 = new JLabel("Internet connection is required for send to work.");
        npc3.gridx = 0;
        npc3.gridy = 1;
        npc3.gridwidth = 1;
        npc3.gridheight =1;
        npc3.fill = GridBagConstraints.HORIZONTAL;
        npc3.weightx = 1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.CENTER;
        gridBagLayout41.setConstraints(jLabel2, npc3 );
        notifyPanel.add(jLabel2, null);
        butSend = new JButton("Send");
        npc3.gridx = 1;
        npc3.gridy = 0;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        // Send fills its cell but has weighty 0, so it takes no extra height.
        npc3.fill = GridBagConstraints.BOTH;
        npc3.weightx =1.0;
        npc3.weighty = 0;
        npc3.anchor = GridBagConstraints.NORTH;
        gridBagLayout41.setConstraints(butSend, npc3);
        notifyPanel.add(butSend, null);
        jLabel4 = new JLabel("Additional comments about the error and when it happen :");
        npc3.gridx = 0;
        npc3.gridy = 4;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.HORIZONTAL;
        npc3.weightx = 1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.CENTER;
        gridBagLayout41.setConstraints(jLabel4, npc3 );
        notifyPanel.add(jLabel4, null);
        areaMessage2 = new JTextArea(2,10);
        JScrollPane scrollPane3 = new JScrollPane(areaMessage2);
        areaMessage2.setRows(3);
        npc3.gridx = 0;
        npc3.gridy = 5;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.BOTH;
        npc3.weightx = 1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.NORTH;
        gridBagLayout41.setConstraints(scrollPane3, npc3 );
        notifyPanel.add(scrollPane3, null);
        jLabel5 = new JLabel();
        jLabel5.setText(" (optional)");
        npc3.gridx = 1;
        npc3.gridy = 3;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.HORIZONTAL;
        npc3.weightx =1.0;
        npc3.weighty = 1.0;
        npc3.anchor = GridBagConstraints.CENTER;
        gridBagLayout41.setConstraints(jLabel5, npc3);
        notifyPanel.add(jLabel5, null);
        textFromAddress = new JTextField();
        npc3.gridx = 0;
        npc3.gridy = 3;
        npc3.gridwidth = 1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.HORIZONTAL;
        npc3.weightx = 1.0;
        // weighty 0 keeps the one-line field at its preferred height while the other rows share
        // spare space.
        npc3.weighty = 0;
        npc3.anchor = GridBagConstraints.CENTER;
        gridBagLayout41.setConstraints(textFromAddress, npc3 );
        notifyPanel.add(textFromAddress, null);
        npc3.gridx = 0;
        npc3.gridy = 4;
        npc3.gridwidth =1;
        npc3.gridheight = 1;
        npc3.fill = GridBagConstraints.BOTH;
        npc3.weightx = 1.0;
        npc3.weighty = 0;
        npc3.anchor = GridBagConstraints.NORTH;
        // These constraints go to gridBagLayout7, the details panel's layout, making the notify
        // panel row 4 of detailsPanel.
        gridBagLayout7.setConstraints(notifyPanel, npc3);
        detailsPanel.add(notifyPanel, null);
        npc6.gridx = 0;
        npc6.gridy = 0;
        npc6.gridwidth = 2;
        npc6.gridheight = 1;
        npc6.fill = GridBagConstraints.BOTH;
        npc6.weightx = 1.0;
        npc6.weighty = 0;
        npc6.anchor = GridBagConstraints.NORTH;
        // Spanning both columns of row 0 puts closePanel's column 1 under the right half of the
        // details panel.
        mainPanel.add(detailsPanel, npc6);

        // add listener

        butClose.addActionListener(new java.awt.event.ActionListener()          {

                public void actionPerformed(java.awt.event.ActionEvent e)             {
                    actionClose();
                }         });

        butSend.addActionListener(new java.awt.event.ActionListener()         {

                public void actionPerformed(java.awt.event.ActionEvent e)             {
                    actionSend();
                }         });
              // end layout


        setContentPane(mainPanel);

        // pack sizes the dialog from preferred sizes, so the seven-row and three-row areas set
        // most of its height.
        this.pack();

        // A null argument centres the dialog on the screen, not over the parent frame.
        this.setLocationRelativeTo(null);

        // Pressing Enter in the dialog triggers Send rather than Close.
        this.getRootPane().setDefaultButton(butSend);

        // Called last, so the dialog appears only after content, size, position, default button
        // and listeners are set.
        this.show();
    }


    /**
     * Mails the current texts through a fresh axEmailNotification with its default server and
     * addresses. An address field holding A gives the subject "Error Notification A"; the body is
     * Message, User Message and Details, with blank lines between them.
     */
    void actionSend()
    {
        // send notification via email

        axEmailNotification serr = new axEmailNotification();


        if (serr.send("Error Notification "+textFromAddress.getText(),"Message: "+areaMessage.getText()+"\r\n\r\n"+
                      "User Message: "+areaMessage2.getText()+"\r\n\r\n"+
                      "Details: "+areaDetails.getText()))
        {
            // The inherited actionOK runs only after a successful send.
            this.actionOK();
        }
        else
        {
            // On failure the dialog stays open with the user's text intact, so Send can be pressed
            // again.
            JOptionPane.showMessageDialog(getFrame(),"Send failed. Please check Internet connection");
        }
    }



    /**
     * Returns true whatever the fields hold, including an empty address.
     */
    protected boolean validated() { return true; }


}
