package com.lorrenex.gui;

import javax.swing.JOptionPane;

/**
 *
 * General exception handler.
 * Example:
 *   axExceptionHandler.show(this,e)
 */


public class axExceptionHandler
{
    private axExceptionHandler()
    {
    }


    /**
     * handle an exception and create error report
     */
    static public void show(javax.swing.JFrame parent,Throwable ex)
    {
        // show a report to the user
        String err = "Application error. Error description is not available.";

        // A null or empty message keeps the fallback text.
        if (ex.getMessage()!=null && ex.getMessage().length()>0)
            err = ex.getMessage();

        // The cause is added only when it has a message of its own.
        if (ex.getCause()!=null && ex.getCause().getMessage()!=null)
        {
            err+="\r\nRelated Error: "+ex.getCause().getMessage();
        }
        Object[] options = {"Close",
                            "Show More Details"};

        int n = JOptionPane.showOptionDialog(parent,
                                             err,
                                             "Application Error",
                                             JOptionPane.DEFAULT_OPTION,
                                             JOptionPane.ERROR_MESSAGE,
                                             null,     //do not use a custom Icon
                                             options,  //the titles of buttons
                                             options[0]); //default button title

        // The return value is the index of the chosen option. Index 1, "Show More Details", equals
        // NO_OPTION. Closing the window returns CLOSED_OPTION (-1) and is treated like Close.
        if (n==JOptionPane.NO_OPTION)
        {
            // build a more detailed error message
            axDlgErrorMsg errDlg = new axDlgErrorMsg(parent,ex);
        }

    }  

}
