/*
 * Status bar panel that shows, left to right, a result icon, a progress bar ranging from 0 to 100
 * and a message label, with a setter for each.
 */
package com.lorrenex.trans.mapgui;

import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class axStatusBar
    extends JPanel
{
    /**
     * Icons are loaded by bare file name, so they resolve against the process's working directory.
     */
    ImageIcon m_failedIcon = new ImageIcon("Failed16.gif");
    ImageIcon m_fineIcon   = new ImageIcon("Fine16.gif");
    ImageIcon m_doneIcon   = new ImageIcon("Done16.gif");
    JLabel            m_labelMsg   = new JLabel("Ready", SwingConstants.LEFT);
    JProgressBar      m_progBar    = new JProgressBar(0, 100);
    String            m_message;
    JLabel            m_labelIcon  = new JLabel(m_fineIcon);
    
    public axStatusBar()
    {
        super();

        setLayout(new FlowLayout(FlowLayout.LEADING));
        add(m_labelMsg);
        
        m_progBar.setBorderPainted(true);
        // Inserting at index 0, and then the icon at index 0 as well, gives the order icon,
        // progress bar, message, even though the label was added first.
        add(m_progBar, 0);

        add(m_labelIcon, 0);
    }

    public void paint(Graphics grp)
    {
        super.paint(grp);
    }

    public void setFailed(boolean value)
    {
       // True shows the failed icon, false the done icon; the initial fine icon stays only until
       // the first call.
       if (value)
          m_labelIcon.setIcon(m_failedIcon);
       else
          m_labelIcon.setIcon(m_doneIcon);
    }
    
    public void setMessage(String msg)
    {
        m_message = msg;
        m_labelMsg.setText(msg);
        repaint();
    }

    /**
     * The bar's model clamps the value to its 0 to 100 range, so 150 shows as full and -5 as
     * empty.
     */
    public void setProgressValue(int value)
    {
        m_progBar.setValue(value);
    }

    public void setProgressString(String str)
    {
        // Null or empty text turns the overlay off altogether instead of painting an empty string
        // on the bar.
        if ((str != null) && !str.isEmpty())
        {
            m_progBar.setString(str);
            m_progBar.setStringPainted(true);
        }
        else
        {
            m_progBar.setString("");
            m_progBar.setStringPainted(false);
        }
    }
}
