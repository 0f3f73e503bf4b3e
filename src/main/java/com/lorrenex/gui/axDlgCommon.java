/*
 * Base for dialogs that record whether they ended with OK or with cancel, plus file-chooser
 * helpers shared by all dialogs. Subclasses call actionOK or actionClose, and Escape runs
 * actionClose. Callers read isResultOK once the dialog is gone. fileOpen and fileSave open a
 * chooser in the shared last folder and filter by extension unless given "*". They return the
 * chosen absolute path, or an empty string on cancel.
 */
package com.lorrenex.gui;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public abstract class axDlgCommon extends JDialog{
    private static final int   ISCANCEL = 0;
    private static final int   ISOK = 1;
    /**
     * Starts as cancel, so a dialog shut by the window's close button without actionOK reads as
     * not OK.
     */
    private int m_result = ISCANCEL;
	private JFrame m_manager;
	/**
	 * Shared by all dialogs and by fileOpen and fileSave. It holds the folder of the last chosen
	 * file, and new choosers start from it.
	 */
	private static String m_currentDirectory = "";

	/**
	 * Accepts folders, so the user can still move through them, and files whose path ends with the
	 * filter text. For "xml" the description reads "*.xml Files".
	 */
	static class CommonFileFilter extends FileFilter{
		String m_filter;
		
		public CommonFileFilter(String filter){
			m_filter = filter;
		}

		public boolean accept(File f){
			return f.isDirectory() || f.getPath().endsWith(m_filter);
		}
		
		public String getDescription(){
			return "*" + '.' + m_filter + " Files";
		}
	}
	
	public axDlgCommon(JFrame f, String title, boolean modal){
		super(f, title, modal);
        m_manager = f;
		
		// Escape closes the dialog as cancelled
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        AbstractAction actionListener = new AbstractAction(){
			public void actionPerformed(ActionEvent actionEvent){
				actionClose();
			}
		};
        // The WHEN_IN_FOCUSED_WINDOW map makes Escape work whichever component in the dialog has
        // focus.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
        getRootPane().getActionMap().put("ESCAPE", actionListener);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setResizable(false);
    }

	protected abstract boolean validated();
	
	public void actionClose(){
        m_result = ISCANCEL;
        dispose();
    }

    public void actionOK(){
        m_result = ISOK;
        dispose();
    }

	static public String fileOpen(Window w, String fileExt){
	    JFileChooser chooser = new JFileChooser(m_currentDirectory);
		// "*" keeps the all-files filter, and any other text becomes a suffix filter.
		if(fileExt.compareToIgnoreCase("*") == 0){
		    chooser.setAcceptAllFileFilterUsed(true);
		}
		else{
		    CommonFileFilter filter = new CommonFileFilter(fileExt);
		    chooser.setFileFilter(filter);
		}
	    chooser.setDialogTitle("Map File");
		if(chooser.showOpenDialog(w) == JFileChooser.APPROVE_OPTION){ 
			// The chosen file's folder is where the next chooser starts.
			m_currentDirectory = chooser.getCurrentDirectory().getAbsolutePath();
			return chooser.getSelectedFile().getAbsolutePath();
		}
		return "";
	}

	static public String fileSave(Window w, String fileExt){
	    JFileChooser chooser = new JFileChooser(m_currentDirectory);
		if(fileExt.compareToIgnoreCase("*") == 0){
		    chooser.setAcceptAllFileFilterUsed(true);
		}
		else{
		    CommonFileFilter filter = new CommonFileFilter(fileExt);
		    chooser.setFileFilter(filter);
		}
	    chooser.setDialogTitle("Map File");
		if(chooser.showSaveDialog(w) == JFileChooser.APPROVE_OPTION){ 
			m_currentDirectory = chooser.getCurrentDirectory().getAbsolutePath();
			return chooser.getSelectedFile().getAbsolutePath();
		}
		return "";
	}

	public String actionBrowse(String fileExt){
		return fileOpen(this, fileExt);
	}

	/**
	 * Opens a file chooser and puts the chosen file's path into the field; Cancel leaves the
	 * field as it was.
	 */
	static public void browse(Window w, JTextField field, String fileExt){
		String fileName = fileOpen(w, fileExt);
		if(fileName.length() > 0) field.setText(fileName);
	}
	
	public static String getCurrentDirectory(){
		return m_currentDirectory;
	}
	
	public static void setCurrentDirectory(String d){
		m_currentDirectory = d;
	}

    public boolean isResultOK(){
        return m_result == ISOK;
    }

    /**
     * Sets the OK result without disposing the dialog, unlike actionOK.
     */
    public void setResultOK(){
         m_result = ISOK;
    }
	
	public JFrame getFrame(){
		return m_manager;
	}
}
