/*
 * A Swing window loads a map file and runs it on a background thread, showing progress in a status
 * bar and warnings and errors in a table. The constructor builds the form, fills its map file,
 * log, license and parameter fields from maprun.ini and then from its arguments, and shows the
 * window. Run passes validated, and then startRunThread loads the map, builds input parameters,
 * creates an axTransactionRunner and starts it on its own thread, with an axRunEventSinkEditor
 * wrapping this window as its event sink. A non-null m_threadRun marks an active run: it disables
 * Run and makes closing ask for confirmation. Closing with no active run saves the fields to
 * maprun.ini and ends the JVM.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.gui.axExceptionHandler;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.transaction.axInputParameters;
import com.lorrenex.trans.transaction.axTransactionRunner;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Map Runner - allows to execute map in the standalone mode
 */
public class axDlgMapRunner
    extends JFrame
    implements axRunEventSinkWindow
{
  JPanel Panel0 = new JPanel();
  JTabbedPane TabbedPane0 = new JTabbedPane();
  JPanel Panel1 = new JPanel();
  JPanel panel8 = new JPanel();
  JLabel label0 = new JLabel();
  JTextField textMapFile = new JTextField();
  JButton butBrowse = new JButton();
  JCheckBox boxCloseWhenDone = new JCheckBox();
  JTextField textLog = new JTextField();
  JTextField textLicense = new JTextField();
  JTextField textParams = new JTextField();
  JLabel label8 = new JLabel();
  JLabel label9 = new JLabel();
  JLabel label10 = new JLabel();
  JLabel label4 = new JLabel();
  /**
   * Shows the rows of m_modelInfoList; it is created in the constructor only after that model
   * exists.
   */
  JTable tableProc;
  JPanel Panel5 = new JPanel();
  JButton butOK = new JButton();
  JButton butClose = new JButton();
  /**
   * Receives the message, percent and error state from setProgress, and the text from appendToLog.
   */
  axStatusBar m_statusBar;
  /**
   * Holds the error flag of the latest setProgress call and is reset by startRunThread; a true
   * value stops the close-when-done step in setRunThread.
   */
  boolean m_failed;
  /**
   * Non-null while a run is active; enableDisable and onClose read it, and setRunThread and
   * stopRunThread set it back to null.
   */
  Thread m_threadRun = null;
  /**
   * Kept after a run ends, so the next startRunThread can clear it and updateViews can read its
   * info list.
   */
  axTransactionRunner m_runner;
  /**
   * Table model whose list updateViews replaces with the runner's list, and which startRunThread
   * empties before each run.
   */
  axInfoListModel m_modelInfoList;

  /**
   * Dialog constructor
   */
  public axDlgMapRunner(String mapFile, String log, String license,
                        String strParams) {
    super("Map Runner");
    // Because the default close does nothing, every window close goes through
    // SymWindow.windowClosing to onClose, which can refuse while a run is active.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE); //disable default close
    Container contentPane = getContentPane();

    Panel0.setLayout(new GridBagLayout());
    Panel1.setLayout(new GridBagLayout());

    //------ Tab #1: processing

    panel8.setLayout(new GridBagLayout());

    label0.setText("Map file name : ");
    // In panel8 each label sits in column 0 and spans 6 columns, and its text field sits in column
    // 6, spanning 9 columns and 2 rows, at rows 0, 2, 4 and 6 in turn.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(label0, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(textMapFile, gridBagConstraints);

    butBrowse.setText("...");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 15;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(butBrowse, gridBagConstraints);

    // The trailing spaces belong to the label text and widen the checkbox's preferred size in row
    // 9.
    boxCloseWhenDone.setText("Close when finish running if no errors           ");
    boxCloseWhenDone.setActionCommand("Close when finish running if no errors        ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(boxCloseWhenDone, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(textLog, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(textLicense, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(textParams, gridBagConstraints);

    label8.setText("Log file : ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(label8, gridBagConstraints);

    label9.setText("License : ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(label9, gridBagConstraints);

    label10.setText("Parameters : ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel8.add(label10, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 16;
    gridBagConstraints.gridheight = 3;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    // With fill NONE and weightx 0, the input panel keeps its preferred size when the window
    // grows, and the table below with fill BOTH takes the extra space.
    Panel1.add(panel8, gridBagConstraints);

    label4.setText("Warnings and errors :");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    Panel1.add(label4, gridBagConstraints);

    // The model must exist before the JTable is built on it, since the table keeps this same model
    // for the life of the window.
    m_modelInfoList = new axInfoListModel();
    tableProc = new JTable(m_modelInfoList);
    JScrollPane tableScrollPane = new JScrollPane(tableProc);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 14;
    gridBagConstraints.gridheight = 10;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;

    Panel1.add(tableScrollPane, gridBagConstraints);

    TabbedPane0.addTab("Processing", Panel1);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    // The tabbed pane fills row 0 of Panel0 across 2 columns, and the button panel goes in row 1,
    // column 1, anchored to the south-east corner.
    Panel0.add(TabbedPane0, gridBagConstraints);

    Panel5.setLayout(new GridBagLayout());
    butOK.setText("Run");
    // SymAction picks its action by event source, not by this command string.
    butOK.setActionCommand("OK");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx =1;
    gridBagConstraints.weighty =0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    Panel5.add( butOK,gridBagConstraints);
    butClose.setText("Close");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx =1;
    gridBagConstraints.weighty =0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    Panel5.add( butClose,gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    Panel0.add(Panel5, gridBagConstraints);

    // Each SymAction dispatches on the event source, so any instance handles any of the three
    // buttons; windowClosing is what reaches onClose when the user closes the frame.
    SymWindow aSymWindow = new SymWindow();
    this.addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    butClose.addActionListener(lSymAction);
    SymAction lSymAction1 = new SymAction();
    butBrowse.addActionListener(lSymAction1);
    SymAction lSymAction2 = new SymAction();
    butOK.addActionListener(lSymAction2);

    // This viewport size is the table's share of the preferred size that pack uses.
    tableProc.setPreferredScrollableViewportSize(new Dimension(400, 200));

    // Values read from maprun.ini fill the fields, and the arguments given on the command line
    // replace them. A key missing from a readable file clears its field.
    loadProperties();
    // Each argument must be non-null, since length() is called on it; an empty string keeps the
    // value loaded from maprun.ini.
    if (log.length() > 0) textLog.setText(log);
    if (mapFile.length() > 0) textMapFile.setText(mapFile);
    if (license.length() > 0) textLicense.setText(license);
    if (strParams.length() > 0) textParams.setText(strParams);

    m_statusBar = new axStatusBar();

    contentPane.setLayout(new BorderLayout());
    contentPane.add(Panel0, BorderLayout.CENTER);
    contentPane.add(m_statusBar, BorderLayout.SOUTH);
    setContentPane(contentPane);

    // centerFrame runs before pack, so it works from the frame's size at this point.
    centerFrame(this);

    // pack resizes the frame to the preferred size of its layout, and the location set by
    // centerFrame stays.
    pack();
    // Showing the frame fires windowOpened, which SymWindow passes to onOpen.
    show();
  }

  /**
   * The window size is kept between half and all of the usable screen and is centred on the
   * screen's centre point. For example, with bounds of 1600x900 and a frame of 2000x500, w =
   * max(800, 1600) = 1600 and h = max(450, 500) = 500, so x is center.x - 800.
   */
  public void centerFrame(JFrame frame)
  {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Point center = ge.getCenterPoint();
    Rectangle maxBounds = ge.getMaximumWindowBounds();
    // Center if possible. If not, at least fit to screen
    int w = Math.max(maxBounds.width/2, Math.min(frame.getWidth(), maxBounds.width));
    int h = Math.max(maxBounds.height/2, Math.min(frame.getHeight(), maxBounds.height));
    // The origin is the centre point less half the clamped size, so an oversized frame starts at
    // the screen's edge.
    frame.setBounds(center.x-w/2, center.y-h/2, w, h);
    // If frame is the same size as the screen, maximize it
    if (w == maxBounds.width && h == maxBounds.height)
      frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
    // validate lays out the children again for the bounds just set.
    frame.validate();
  }

  /**
   * Button Browse
   */
  void onBrowse() {
   // The file dialog is opened with the "cmp" filter, and a chosen file replaces the map file field.
   axDlgCommon.browse(this, textMapFile, "cmp");
  }

  /**
   * Handle errors
   */

  public void showError(Throwable obj) {
    // Unlike showErrorMsg, this shows the dialog without printing the stack trace.
    axExceptionHandler.show(this, obj);
  }

  /**
   * Save items in the ini file
   */
  void saveProperties() {
    // Writes the four fields to maprun.ini in the working directory under the same keys that
    // loadProperties reads; any exception is swallowed, so a failed save does not stop onClose
    // from exiting.
    try {
      Properties pr = new Properties();
      pr.setProperty("LastMapFile", textMapFile.getText());
      pr.setProperty("License", textLicense.getText());
      pr.setProperty("Log", textLog.getText());
      pr.setProperty("Parameters", textParams.getText());
      // "MapRunner" is the header comment that Properties.store writes at the top of the file.
      pr.store(new FileOutputStream("maprun.ini"), "MapRunner");
    } catch (Exception e) {

    }
  }
  /**
   * Load items from ini file
   */
  void loadProperties() {
    // When maprun.ini is missing or unreadable, the exception is swallowed before any setText
    // call, so the fields keep their current text.
    try {
      Properties pr = new Properties();
      FileInputStream in = new FileInputStream("maprun.ini");
      try {
        pr.load(in);
      } finally {
        // The stream is closed in finally, so it is released even when load throws.
        in.close();
      }
      textMapFile.setText(pr.getProperty("LastMapFile"));
      textLicense.setText(pr.getProperty("License"));
      textLog.setText(pr.getProperty("Log"));
      textParams.setText(pr.getProperty("Parameters"));

    } catch (Exception e) {
    }
  }
  /**
   * on Close
   */
  void onClose() {
    if (m_threadRun != null) {
      // With a null parent the prompt is centred on the screen and offers YES, NO and CANCEL.
      int n = JOptionPane.showConfirmDialog(
       null,
       "Map is still processing. Close anyway?\r\nPress NO to stay and continue processing.");
       // YES exits with status 1 right away and skips saveProperties. NO, CANCEL and a closed
       // prompt keep the window open and the run going.
       if (n == JOptionPane.YES_OPTION) {
         setVisible(false);
         dispose();
         System.exit(1);
       } else {
         return;
       }
    }
    // This is reached when no run is active. It always ends the process with status 0.
    saveProperties();
    setVisible(false);
    dispose();
    System.exit(0);
  }
  /**
   * Enables the Run button only when no map is running
   */
  void enableDisable() {
    // Only the Run button follows the run state; Close stays enabled so that onClose can ask about
    // a running map.
    boolean bRunning = m_threadRun != null;
    butOK.setEnabled(!bRunning);
  } // enableDisable

  /**
   * On dialog open
   */
  void onOpen() {
  }

  public void updateViews()
  {
    // m_runner must already be set, or this throws; firing a full data change makes the table read
    // every row again from the new list.
    m_modelInfoList.setInfoList(m_runner.getInfoList());
    m_modelInfoList.fireTableDataChanged();
  }

  public void showErrorMsg(Throwable error)
  {
    // The stack trace goes to standard error before the dialog opens, so the details survive after
    // the dialog is dismissed.
    error.printStackTrace();
    axExceptionHandler.show(this, error);
  }

  public void setProgress(String strName, int percent, boolean bError)
  {
    // The error flag is set before the message and value, so the repaint shows all three together.
    m_statusBar.setFailed(bError);
    m_statusBar.setMessage(strName);
    m_statusBar.setProgressValue(percent);
    m_statusBar.repaint();
    // Only the latest report counts: a run whose last progress call had bError false can still
    // close automatically.
    m_failed = bError;
    updateViews();
  }

  public void appendToLog(String strText)
  {
    // Only replaces the status bar message; nothing is written to a log file here.
    m_statusBar.setMessage(strText);
  }

  public void setRunThread(Thread threadRun)
  {
    // Locks the window object, so two calls cannot interleave the update of m_threadRun with the
    // close check.
    synchronized (this)
    {
      m_threadRun = threadRun;
      enableDisable();
      // Closing needs all three conditions. For example, setRunThread(null) after a last
      // setProgress with bError false and the box checked calls onClose, which finds no run, saves
      // the fields and exits with status 0.
      if (!m_failed && m_threadRun == null && boxCloseWhenDone.isSelected()) {
        onClose();
      }
    }
  }

  /**
   * startRunThread
   */
  public void startRunThread()
  {
    // Cleared first, so a failure flag from the previous run cannot block this run's
    // close-when-done step.
    m_failed = false;
    try
    {
      // The previous runner is cleared before a new one replaces it, and on the first run there is
      // none.
      if (m_runner != null)
        m_runner.clear();

      // Empties the table so rows from an earlier run are not shown while the new map loads.
      m_modelInfoList.setInfoList(null);
      axInputParameters ip = new axInputParameters();
      ip.setProperty("LICENSE", textLicense.getText());
      ip.setProperty("LOG", textLog.getText());
      // The parameters text is passed to addOver after LICENSE and LOG are set.
      ip.addOver(textParams.getText());
      // When loadMap throws, the catch shows the error and no thread starts, so m_threadRun and
      // the Run button stay as they were.
      axMap m = axMapFile.loadMap(this.textMapFile.getText());
      m_runner = new axTransactionRunner(m,
          this.textMapFile.getText(), ip, 0);
      axRunEventSinkEditor evSink = new axRunEventSinkEditor(this);
      m_runner.setRunEventSink(evSink);
      // A log writer is attached only when the log field has text, and it reports through the same
      // event sink as the runner.
      if (this.textLog.getText() != null && textLog.getText().length() > 0)
        m_runner.setLogWriter(this.textLog.getText(), 0, evSink, true);

      m_threadRun = new Thread(m_runner);
      // Locks the thread object, the same lock that stopRunThread takes, so a stop cannot
      // interleave with starting the thread and disabling Run.
      synchronized (m_threadRun)
      {
        m_threadRun.setPriority(Thread.MAX_PRIORITY);
        m_threadRun.start();
        enableDisable();
      }
    }
    catch (Exception exc)
    {
      showErrorMsg(exc);
    }
  }

  public void stopRunThread()
  {
    // Copied to a local variable, so the null check and the lock use one object even if
    // m_threadRun changes meanwhile.
    Thread threadRun = m_threadRun;
    if (threadRun != null)
    {
      synchronized (threadRun)
      {
        threadRun.interrupt();
        try
        {
          // The one-second sleep happens while the lock is held and the thread has been
          // interrupted; an interrupt of this sleep is ignored.
          Thread.sleep(1000);
        }
        catch (Exception ignore) {}
      }
    }

    // Cleared whether or not the thread has ended, so Run is enabled again right away.
    m_threadRun = null;
    enableDisable();
  }

  /**
   * Checks that a map file name is entered
   */
  protected boolean validated()
  {
     // Only an empty name is rejected; a name that does not point to a map fails later in loadMap
     // inside startRunThread.
     if (textMapFile.getText().length() == 0) {
       JOptionPane.showMessageDialog(this, "Please enter map file name",
                                     "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
   return true;

  }

  /**
   * Compares the source to the outer window, so only this frame's own events reach onOpen and
   * onClose.
   */
  class SymWindow
      extends WindowAdapter {
    public void windowOpened(WindowEvent event) {
      Object object = event.getSource();
      if (object == axDlgMapRunner.this) {
        onOpen();
      }
    }

    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == axDlgMapRunner.this) {
        onClose();
      }
    }
  }

  /**
   * Compares the event source with each of the three buttons in turn.
   */
  class SymAction
      implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      if (object == butClose) {
        onClose();
      } else if (object == butBrowse) {
        onBrowse();
      } else if (object == butOK && validated()) {
        startRunThread();
      }
    }
  }

}
