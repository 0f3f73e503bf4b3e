/*
 * Builds the main window of a map editor: trees for the map's input (left) and output (right)
 * transactions with arrows between them, a property table and tabs for run output. Menu, toolbar
 * and popup entries are action objects that call back into this frame; an edit changes the axMap,
 * then refreshView diffs a fresh snapshot against a stored token list to update one tree.
 * m_focusLeft picks which tree edits apply to, and m_lastCopyLeft ties paste to the copy's side.
 * Runs execute on their own thread and report back through setProgress, appendToLog and
 * setRunThread. startup must run once after construction to create the components.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.gui.axExceptionHandler;
import com.lorrenex.gui.proptable.axPropertyChangeEvent;
import com.lorrenex.gui.proptable.axPropertyTable;
import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDatabase;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapField;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapLoop;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapSubElement;
import com.lorrenex.trans.map.axMapTable;
import com.lorrenex.trans.map.axMapTransaction;
import com.lorrenex.trans.runtime.axLicenseKey;
import com.lorrenex.trans.transaction.axInputParameters;
import com.lorrenex.trans.transaction.axTransactionRunner;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * GUI Manager for Map Editor.
 */
@SuppressWarnings({"unchecked", "serial", "unused"})
public final class axMapGuiManager extends JFrame implements axPropertyChangeEvent, axRunEventSinkWindow {
    /**
     * Logger for this class
     */
    @SuppressWarnings("unused")
    static private Logger m_logger = Logger.getLogger("com.lorrenex.trans.mapgui.axMapGuiManager");

    // Titles
    final static String m_ccTitle = "Cross Translator Map Editor";
    // Each title also prefixes its output tab, and refreshProperties appends a count, so with
    // three log lines the first tab reads "Log (3)".
    final static String LOG_TITLE = "Log";
    final static String PROCESSING_TITLE = "Processing";
    final static String DATA_TITLE = "Data";

    // Popup menus
    JPopupMenu m_mnuLeft;
    JPopupMenu m_mnuRight;
    JPopupMenu m_mnuTable;

    // Popup windows
    JLayeredPane desktop;
    // Internal frames made by addGuiFrame; getCurrentFrame scans them in insertion order for the
    // first selected one.
    Vector popups = new Vector();

    // Split panes
    JSplitPane m_splitMain;
    JSplitPane m_splitLeft;
    JSplitPane m_splitRight;
    // Vertical split with the map tab above and the output tabs below; its divider position is
    // saved into and restored from the editor options.
    JSplitPane m_splitTabPanes;

    // Tree controls for Map GUI Tokens
    JTree m_treeLeft;
    // Its vertical scroll bar supplies getVerticalOffset(true); the right pane does the same for
    // the right tree.
    JScrollPane m_paneLeft;
    JTree m_treeRight;
    JScrollPane m_paneRight;

    // Both models and their roots are replaced on each drawInit, so a reference held across a map
    // load or a new map points at the old trees.
    DefaultTreeModel m_leftTreeModel;
    DefaultTreeModel m_rightTreeModel;
    // The roots hold the input and output transactions themselves; they have no tokens, as the
    // token lists start one level below them.
    DefaultMutableTreeNode m_inputNode;
    DefaultMutableTreeNode m_outputNode;

    // Table control for properties view.
    axPropertyTable m_tableProps;
    // Passed with every setObject call on the property table.
    axPropertyComparator m_propComparator;
    JScrollPane m_paneProps;

    // Arrows panel between trees.
    axMapArrowsPanel m_panelArrows;

    // Status bar
    axStatusBar m_statusBar;

    // Tabbed windows - Log, Processing, Data
    JTextArea m_textLog;
    JScrollPane m_paneLog;
    JTable m_tableInfoList;
    axInfoListModel m_modelInfoList;
    JScrollPane m_paneInfoList;
    JTable m_tableData;
    // Data tab model; updateViews gives it the last run's frame and refreshProperties the selected
    // map object.
    axIDFFrameListModel m_modelIDFList;
    JScrollPane m_paneData;

    JTabbedPane m_tabMain;
    JTabbedPane m_tabOutput;

    // Actions
    AbstractAction m_actionNew = new axNewAction(this);
    AbstractAction m_actionOpen = new axOpenAction(this);
    AbstractAction m_actionSave = new axSaveAction(this);
    AbstractAction m_actionSaveAs = new axSaveAsAction(this);
    AbstractAction m_actionSaveAsXML = new axSaveAsXMLAction(this);
    AbstractAction m_actionExit = new axExitAction(this);

    AbstractAction m_actionMapUnmap = new axMapUnmapAction(this);
    AbstractAction m_actionEnsureVisibleAction = new axEnsureVisibleAction(this);
    AbstractAction m_actionAddMessage = new axAddMessageAction(this);
    AbstractAction m_actionAddSegment = new axAddSegmentAction(this);
    AbstractAction m_actionAddElement = new axAddElementAction(this);
    AbstractAction m_actionAddSubElement = new axAddSubElementAction(this);
    AbstractAction m_actionAddDatabase = new axAddDatabaseAction(this);
    AbstractAction m_actionAddSQLTable = new axAddSQLTableAction(this);
    AbstractAction m_actionAddField = new axAddFieldAction(this);
    AbstractAction m_actionCopy = new axCopyAction(this);
    AbstractAction m_actionCut = new axCutAction(this);
    AbstractAction m_actionPaste = new axPasteAction(this);
    AbstractAction m_actionPasteWithMap = new axPasteWithMapAction(this);
    AbstractAction m_actionDelete = new axDeleteAction(this);
    AbstractAction m_actionAutoMap = new axAutoMapAction(this);

    AbstractAction m_actionCollapseAll = new axCollapseAllAction(this);
    AbstractAction m_actionExpandAll = new axExpandAllAction(this);
    AbstractAction m_minimizePropViewAction = new axMinimizePropViewAction(this);
    AbstractAction m_maximizePropViewAction = new axMaximizePropViewAction(this);
    AbstractAction m_minimizeLogAction = new axMinimizeLogAction(this);
    AbstractAction m_maximizeLogAction = new axMaximizeLogAction(this);

    AbstractAction m_actionRun = new axRunAction(this);
    AbstractAction m_actionStop = new axStopAction(this);
    AbstractAction m_actionPluginOptions = new axPluginOptionsAction(this);

    AbstractAction m_actionWizTemplate = new axWizTemplateAction(this);
    AbstractAction m_actionScriptEditor = new axScriptEditorAction(this);

    AbstractAction m_actionFindMapObject = new axFindMapObjectAction(this);
    AbstractAction m_actionOptions = new axOptionsAction(this);

    AbstractAction m_actionIndex = new axIndexAction(this);
    AbstractAction m_actionLicense = new axLicenseAction(this);
    AbstractAction m_actionRunGC = new axRunGCAction(this);
    AbstractAction m_actionAbout = new axAboutAction(this);

    // Options which used from popup menu.
    JCheckBoxMenuItem mnuSelectAllOnFocusCheckItem;
    JCheckBoxMenuItem mnuResizableHeaderCheckItem;

    // Null means the map has no file yet, which makes saveMapGUI ask for a name.
    String m_fileName = null;
    // Drives the " *" suffix of the title and the save prompt in onClose; change it through
    // setModified so the title follows.
    boolean m_modified = false;
    // True when the left (input) tree is the target of edits; set by focus, selection and mouse
    // events through refreshProperties.
    boolean m_focusLeft = true;
    // Side of the last successful copy; paste and paste-with-mappings are refused and disabled
    // while focus is on the other side.
    boolean m_lastCopyLeft = true;

    // Tokens in tree pre-order, each tying a map object to its tree node; compareTokens keeps them
    // in step with the map, and lookups such as findLeftTreePath search them linearly by
    // map-object index.
    private ArrayList m_arrMapGUITokensLeft = new ArrayList();  // List of axMapGUITokens
    private ArrayList m_arrMapGUITokensRight = new ArrayList(); // List of axMapGUITokens

    axMap m_map = new axMap();
    // Canonical working directory at startup, used to place the options file.
    String m_currDirectory = "";
    String m_editorOptionsFile;
    axEditorOptions m_editorOptions;

    // Non-null while a run is in progress; enableDisable uses it to switch the Run, Stop and
    // garbage collection actions.
    Thread m_threadRun = null;
    // Runner of the last run; kept after the run ends so updateViews can still show its results,
    // and cleared by newTransaction and clearMemory.
    axTransactionRunner m_runner;

    // Counts calls to saveMapGUI for the backup rotation.
    int m_saveCount = 0;
    // Lets optionsInit load a map only on its first call; it becomes true at the end of that call.
    boolean m_alreadyLoaded = false;

    // Command line built by setHelpFile; stays null if the working directory path cannot be
    // resolved.
    String m_helpFile;

    // Only the title is set here; all components are created by startup, which must be called
    // before the frame is shown.
    public axMapGuiManager() {
        super(m_ccTitle);
    }

    /**
     * Startup.
     */
    public void startup(String cmapFileName) {
        // Size and close operation
        setSize(680, 640);
        // Closing does nothing by itself, so windowClosing can route to onClose, which may keep
        // the window open for an unsaved map.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        Container contentPane = getContentPane();

        // Options init
        m_alreadyLoaded = false;
        try {
            // If the path cannot be resolved, m_currDirectory stays empty and the options file
            // becomes "/ctran.options".
            m_currDirectory = new File(".").getCanonicalPath();
        } catch (Exception e) {
            showError(e);
        }
        m_editorOptionsFile = m_currDirectory + "/ctran.options";

        // *********************
        // ToolBar
        // *********************
        JToolBar toolBar = new JToolBar();
        // The same action objects go into the toolbar, menus and popups, so enabling or disabling
        // one in enableDisable changes every place it appears.
        toolBar.setBorderPainted(false);
        toolBar.setFloatable(false);
        toolBar.add(m_actionNew);
        toolBar.add(m_actionOpen);
        toolBar.add(m_actionSave);
        toolBar.addSeparator();
        toolBar.add(m_actionCut);
        toolBar.add(m_actionCopy);
        toolBar.add(m_actionPaste);
        toolBar.addSeparator();
        toolBar.add(m_actionRun);
        toolBar.add(m_actionStop);
        toolBar.addSeparator();
        toolBar.add(m_actionWizTemplate);
        toolBar.add(m_actionScriptEditor);
        toolBar.add(m_actionOptions);
        toolBar.addSeparator();
        toolBar.add(m_actionIndex);

        // *********************
        // MenuBar
        // *********************
        JMenuBar menuBar = new JMenuBar();
        JMenu menuFile = new JMenu("File");
        JMenu menuEdit = new JMenu("Edit");
        JMenu menuAdd = new JMenu("Add");
        JMenu menuView = new JMenu("View");
        JMenu menuProject = new JMenu("Project");
        JMenu menuTools = new JMenu("Tools");
        JMenu menuDocumentation = new JMenu("Documentation");
        JMenu menuHelp = new JMenu("Help");

        // File menu
        menuFile.add(m_actionNew);
        menuFile.add(m_actionOpen);
        menuFile.add(m_actionSave);
        menuFile.add(m_actionSaveAs);
        menuFile.addSeparator();
        // Documentation is a submenu of File that holds the XML export.
        menuDocumentation.add(m_actionSaveAsXML);
        menuFile.add(menuDocumentation);
        menuFile.addSeparator();
        menuFile.add(m_actionExit);

        // Edit menu
        menuEdit.add(m_actionMapUnmap);
        menuEdit.addSeparator();
        menuEdit.add(menuAdd);
        menuEdit.addSeparator();
        menuEdit.add(m_actionCopy);
        menuEdit.add(m_actionCut);
        menuEdit.add(m_actionPaste);
        menuEdit.add(m_actionPasteWithMap);
        menuEdit.addSeparator();
        menuEdit.add(m_actionDelete);
        menuEdit.addSeparator();
        menuEdit.add(m_actionAutoMap);
        menuEdit.add(m_actionFindMapObject);

        // Add menu
        menuAdd.add(m_actionAddMessage);
        menuAdd.add(m_actionAddSegment);
        menuAdd.add(m_actionAddElement);
        menuAdd.add(m_actionAddSubElement);
        menuAdd.addSeparator();
        menuAdd.add(m_actionAddDatabase);
        menuAdd.add(m_actionAddSQLTable);
        menuAdd.add(m_actionAddField);

        // View menu
        menuView.add(m_minimizeLogAction);
        menuView.add(m_maximizeLogAction);
        menuView.add(m_minimizePropViewAction);
        menuView.add(m_maximizePropViewAction);
        menuView.addSeparator();
        menuView.add(m_actionEnsureVisibleAction);
        menuView.add(m_actionExpandAll);
        menuView.add(m_actionCollapseAll);

        // Project menu
        menuProject.add(m_actionRun);
        menuProject.add(m_actionStop);
        menuProject.addSeparator();
        menuProject.add(m_actionPluginOptions);

        // Tools menu
        menuTools.add(m_actionWizTemplate);
        menuTools.addSeparator();
        menuTools.add(m_actionScriptEditor);
        menuTools.addSeparator();
        menuTools.add(m_actionOptions);

        // Help menu
        menuHelp.add(m_actionIndex);
        menuHelp.addSeparator();
        menuHelp.add(m_actionRunGC);
        menuHelp.addSeparator();
        menuHelp.add(m_actionLicense);
        menuHelp.add(m_actionAbout);

        // Main menu
        menuBar.add(menuFile);
        menuBar.add(menuEdit);
        menuBar.add(menuView);
        menuBar.add(menuProject);
        menuBar.add(menuTools);
        menuBar.add(menuHelp);
        setJMenuBar(menuBar);

        // *********************
        // Main panels
        // *********************
        m_treeLeft = new JTree() {
            @Override
            public void paint(Graphics g) {
                super.paint(g);
                // Repaints the arrows panel after every tree paint, so the lines follow scrolling
                // and expansion; a pending scroll to the mapped rows is kept.
                m_panelArrows.repaint();
            }
        };
        m_paneLeft = new JScrollPane(m_treeLeft);
        m_treeRight = new JTree() {
            @Override
            public void paint(Graphics g) {
                super.paint(g);
                m_panelArrows.repaint();
            }
        };
        m_paneRight = new JScrollPane(m_treeRight);
        m_tableProps = new axPropertyTable();
        m_propComparator = new axPropertyComparator();
        m_paneProps = new JScrollPane(m_tableProps);
        m_panelArrows = new axMapArrowsPanel(this);

        // Split panes
        m_splitLeft = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_paneLeft, m_panelArrows);
        m_splitRight = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_paneRight, m_paneProps);
        m_splitMain = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_splitLeft, m_splitRight);
        m_splitMain.setDividerLocation(250);
        m_splitLeft.setDividerLocation(150);
        m_splitRight.setDividerLocation(150);

        // *********************
        // Result log tabbed pane
        // *********************
        m_textLog = new JTextArea();
        m_paneLog = new JScrollPane(m_textLog);
        // Users cannot type here; the log is filled by appendToLog and cleared by newTransaction
        // and startRunThread.
        m_textLog.setEditable(false);

        m_modelInfoList = new axInfoListModel();
        m_tableInfoList = new JTable(m_modelInfoList);
        m_paneInfoList = new JScrollPane(m_tableInfoList);

        m_modelIDFList = new axIDFFrameListModel();
        m_tableData = new JTable(m_modelIDFList);
        m_paneData = new JScrollPane(m_tableData);

        // **********************************
        // Status bar
        // **********************************
        m_statusBar = new axStatusBar();

        // **********************************
        // Tabs, status bar and main panes
        // **********************************
        m_tabMain = new JTabbedPane();
        m_tabOutput = new JTabbedPane();
        // Map tab on top, output tabs below at pixel 400; optionsInit may move the divider to a
        // saved position.
        m_splitTabPanes = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_tabMain, m_tabOutput);
        m_splitTabPanes.setDividerLocation(400);

        m_tabMain.add("Map", m_splitMain);
        m_tabOutput.add(LOG_TITLE, m_paneLog);
        m_tabOutput.add(PROCESSING_TITLE, m_paneInfoList);
        m_tabOutput.add(DATA_TITLE, m_paneData);

        // **************************
        // Popup menus
        // **************************
        m_mnuLeft = new JPopupMenu();
        JMenu menuLeft;
        menuLeft = new JMenu("Add");
        // The popup menus reuse the shared actions, so their enabled state follows the selection
        // of the tree where they open.
        m_mnuLeft.add(m_actionMapUnmap);
        m_mnuLeft.addSeparator();
        menuLeft.add(m_actionAddMessage);
        menuLeft.add(m_actionAddSegment);
        menuLeft.add(m_actionAddElement);
        menuLeft.add(m_actionAddSubElement);
        menuLeft.addSeparator();
        menuLeft.add(m_actionAddDatabase);
        menuLeft.add(m_actionAddSQLTable);
        menuLeft.add(m_actionAddField);
        m_mnuLeft.add(menuLeft);
        m_mnuLeft.addSeparator();
        m_mnuLeft.add(m_actionCut);
        m_mnuLeft.add(m_actionCopy);
        m_mnuLeft.add(m_actionPaste);
        m_mnuLeft.add(m_actionPasteWithMap);
        m_mnuLeft.addSeparator();
        m_mnuLeft.add(m_actionDelete);

        m_mnuRight = new JPopupMenu();
        m_mnuRight.add(m_actionMapUnmap);
        m_mnuRight.addSeparator();
        JMenu menuRight;
        menuRight = new JMenu("Add");
        menuRight.add(m_actionAddMessage);
        menuRight.add(m_actionAddSegment);
        menuRight.add(m_actionAddElement);
        menuRight.add(m_actionAddSubElement);
        menuRight.addSeparator();
        menuRight.add(m_actionAddDatabase);
        menuRight.add(m_actionAddSQLTable);
        menuRight.add(m_actionAddField);
        m_mnuRight.add(menuRight);
        m_mnuRight.addSeparator();
        m_mnuRight.add(m_actionCut);
        m_mnuRight.add(m_actionCopy);
        m_mnuRight.add(m_actionPaste);
        m_mnuRight.add(m_actionPasteWithMap);
        m_mnuRight.addSeparator();
        m_mnuRight.add(m_actionDelete);

        m_mnuTable = new JPopupMenu();
        // Each check item gets its own action, which receives the item so it can read the new
        // check state.
        this.mnuResizableHeaderCheckItem = new JCheckBoxMenuItem("Resizable Header");
        axResizableHeaderAction actionResizableHeader = new axResizableHeaderAction(this, this.mnuResizableHeaderCheckItem);
        this.mnuResizableHeaderCheckItem.addActionListener(actionResizableHeader);
        this.mnuSelectAllOnFocusCheckItem = new JCheckBoxMenuItem("Select All On Focus");
        axSelectAllOnFocusAction actionSelectAllOnFocus = new axSelectAllOnFocusAction(this, this.mnuSelectAllOnFocusCheckItem);
        this.mnuSelectAllOnFocusCheckItem.addActionListener(actionSelectAllOnFocus);
        m_mnuTable.add(this.mnuResizableHeaderCheckItem);
        m_mnuTable.add(this.mnuSelectAllOnFocusCheckItem);

        // **************************
        // Listeners
        // **************************
        m_tableProps.addMouseListener(new axTableMousePopupListener());
        m_treeLeft.addMouseListener(new axMousePopupLeftListener());
        m_treeRight.addMouseListener(new axMousePopupRightListener());

        // Focus decides which tree edits and shortcuts apply to; the selection listeners below
        // also set it, through refreshProperties.
        m_treeLeft.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                m_focusLeft = true;
            }
        });
        m_treeLeft.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                refreshProperties(true, false);
            }
        });
        m_treeRight.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                m_focusLeft = false;
            }
        });
        m_treeRight.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                refreshProperties(false, false);
            }
        });
        // onClose is the only way out, since the default close operation does nothing.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                onOpen();
            }

            public void windowClosing(WindowEvent e) {
                onClose();
            }
        });
        // Only key presses are handled; shortcutPressed maps Ctrl+C, Ctrl+V and Ctrl+X to copy,
        // paste and cut on the focused tree.
        m_treeLeft.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent event) {
            }

            public void keyReleased(KeyEvent event) {
            }

            public void keyPressed(KeyEvent event) {
                shortcutPressed(event);
            }
        });
        m_treeRight.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent event) {
            }

            public void keyReleased(KeyEvent event) {
            }

            public void keyPressed(KeyEvent event) {
                shortcutPressed(event);
            }
        });

        // *******************
        // All together
        // *******************
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolBar, BorderLayout.NORTH);
        contentPane.add(m_splitTabPanes, BorderLayout.CENTER);
        contentPane.add(m_statusBar, BorderLayout.SOUTH);

        // **************************
        // Final initialization
        // **************************
        setHelpFile();
        m_fileName = null;
        m_tableProps.setDefaultView();
        try {
            // Options are loaded before optionsInit and licenseInit read them; a load failure
            // falls back to default options and reports the error.
            m_editorOptions = axEditorFile.loadOptions(m_editorOptionsFile);
        } catch (Exception e) {
            m_editorOptions = new axEditorOptions();
            showError(e);
        }
        // optionsInit may load a map, which redraws the trees itself; drawInit then redraws from
        // whatever map is current, which is the empty map from field initialisation if nothing was
        // loaded.
        optionsInit(cmapFileName);
        drawInit();
        licenseInit();
    }

    private void setHelpFile() {
        try {
            File fDir = new File(".");
            // Builds a Windows shell command that opens ctrans.pdf in the working directory; an
            // exception is ignored and leaves the field unchanged.
            m_helpFile = "rundll32 SHELL32.DLL,ShellExec_RunDLL \"" + fDir.getCanonicalPath() + "\\ctrans.pdf\"";
        } catch (Exception e) {
        }
    }

    public String getHelpFile() {
        return m_helpFile;
    }

    /**
     * Initialize license.
     */
    private void licenseInit() {
        // A license type of -1 gets a generated key and type 1, which are written to the options
        // file when the editor closes.
        if (m_editorOptions.getLicenseType() == -1) {
            m_editorOptions.setLicenseKey(axLicenseKey.generateFor(15, 1));
            m_editorOptions.setLicenseType(1);
        }
    }

    /**
     * Check license validity.
     */
    private void licenseCheck() {
        try {
            // Called from onClose: a non-empty result is shown as an expiry notice, and a rejected
            // key shows the exception message; neither stops the exit.
            String expire = axLicenseKey.checkValid(m_editorOptions.getLicenseKey(), m_editorOptions.getLicenseType());
            if (expire != null && expire.length() > 0) {
                JOptionPane.showMessageDialog(null, "License will expire " + expire, "License Expiration", JOptionPane.ERROR_MESSAGE);
            }
        } catch (axException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), "License Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Redraw in-out tree controls based on axMap object.
     */
    public void drawInit() {
        // Clearing the token lists makes the refreshView calls below insert every map object as
        // new into the fresh models.
        m_arrMapGUITokensLeft.clear();
        m_arrMapGUITokensRight.clear();
        m_inputNode = new DefaultMutableTreeNode(m_map.getInputTransaction());
        m_leftTreeModel = new DefaultTreeModel(m_inputNode);
        m_treeLeft.setModel(m_leftTreeModel);
        m_outputNode = new DefaultMutableTreeNode(m_map.getOutputTransaction());
        m_rightTreeModel = new DefaultTreeModel(m_outputNode);
        m_treeRight.setModel(m_rightTreeModel);

        // One renderer instance serves both trees and receives the current map.
        axIconAndTipRenderer nodeRender = new axIconAndTipRenderer();
        nodeRender.setMap(m_map);

        // Single selection keeps getSelected, which reads the last selected path component,
        // unambiguous.
        m_treeLeft.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_treeRight.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_treeLeft.setCellRenderer(nodeRender);
        m_treeRight.setCellRenderer(nodeRender);
        m_treeLeft.setShowsRootHandles(true);
        m_treeRight.setShowsRootHandles(true);
        // The property table starts on the input transaction before any selection event fires.
        m_tableProps.setObject(getMap().getInputTransaction(), m_propComparator, this);
        refreshView(true);
        refreshView(false);
        // Right is selected first and left last; the left selection listener then runs
        // refreshProperties(true, false), leaving focus on the left tree and its root in the
        // property table.
        m_treeRight.setSelectionRow(0);
        m_treeLeft.setSelectionRow(0);
    }

    /**
     * Initialize options.
     */
    void optionsInit(String cmapFileName) {
        // Update menu checkboxes
        this.mnuResizableHeaderCheckItem.setState(m_editorOptions.getResizableHeader());
        // Each check item's state and the table setting are applied together, so menu and table
        // agree.
        setResizableHeader(m_editorOptions.getResizableHeader());
        this.mnuSelectAllOnFocusCheckItem.setState(m_editorOptions.getSelectAllOnFocus());
        setSelectAllOnFocus(m_editorOptions.getSelectAllOnFocus());

        // Open directory
        if (m_editorOptions.getPreserveDirectory()) {
            // Restores the last file dialog directory only when the preserve option is on;
            // setEditorOptions records it at close.
            axDlgCommon.setCurrentDirectory(m_editorOptions.getMostRecentDirectory());
        }

        // Load most recent map on start up
        if (!m_alreadyLoaded) {
            // cmapFileName must be non-null; a non-empty name wins, and an empty one falls back to
            // the most recent map when that option is set.
            if (cmapFileName.length() > 0) {
                loadMapGUI(cmapFileName);
            } else if (m_editorOptions.getLoadMostRecentMap()) {
                loadMapGUI(m_editorOptions.getMostRecentMap());
            }
        }
        // The settings from here on are reapplied on every call, unlike the map load above.
        setEnsureVisible(m_editorOptions.getEnsureVisible());
        // Row limits for the Data and Processing tables.
        m_modelIDFList.setLimit(m_editorOptions.getLimitDataTabRows());
        m_modelInfoList.setLimit(m_editorOptions.getLimitProcessTabRows());

        // Saved window bounds and two divider positions are restored only when this option is on;
        // setEditorOptions records them at close.
        if (m_editorOptions.getSaveMainWndPos()) {
            setBounds(m_editorOptions.getMainWnd());
            m_splitTabPanes.setDividerLocation(m_editorOptions.getSplitTabPanesDivider());
            m_splitRight.setDividerLocation(m_editorOptions.getSplitRightDivider());
        }
        m_alreadyLoaded = true;
    }

    public int getTreeRowHeight() {
        return m_treeLeft.getRowHeight();
    }

    /**
     * Update window title
     */
    void updateTitle() {
        // For file "a.cmp" with unsaved changes the title becomes "Cross Translator Map Editor -
        // a.cmp *".
        String sTitle = m_ccTitle + (m_fileName == null ? "" : " - " + m_fileName);
        setTitle(sTitle + (m_modified ? " *" : ""));
    }


    // **********************************************************
    // axPropertyChangeEvent implementation
    // **********************************************************

    /**
     * Refreshes the selected node of the focused tree after a property change.
     */
    public void propertyChanged(String propName, String propValue) {
        // The tree is chosen by the focus flag, not by the source of the change; nodeChanged makes
        // it redraw the selected row, and the map is marked modified.
        JTree currentTree = (isFocusLeft() ? m_treeLeft : m_treeRight);
        DefaultTreeModel treeModel = (isFocusLeft() ? m_leftTreeModel : m_rightTreeModel);
        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) currentTree.getLastSelectedPathComponent();
        treeModel.nodeChanged(currentNode);
        postChanges();
    }


    // **********************************************************
    // Public utility functions
    // **********************************************************

    public void shortcutPressed(KeyEvent event) {
        // Each check needs only the Ctrl bit, so other modifiers such as Shift do not block the
        // shortcut.
        if (event.getKeyCode() == KeyEvent.VK_C && (event.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK) {
            copyGUI();
        }
        if (event.getKeyCode() == KeyEvent.VK_V && (event.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK) {
            pasteIntoGUI();
        }
        if (event.getKeyCode() == KeyEvent.VK_X && (event.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK) {
            cutGUI();
        }
    }

    public void refreshLines(boolean useAutoScroll) {
        // Auto-scroll is used only when the caller asks for it and the ensure-visible option is
        // on; the arrows panel then scrolls once as it paints.
        if (useAutoScroll && m_editorOptions.getEnsureVisible()) {
            m_panelArrows.setEnsureVisible(true);
        } else {
            m_panelArrows.setEnsureVisible(false);
        }
        m_panelArrows.repaint();
    }

    // Used after copy, paste and delete: redraws the arrows with auto-scroll and lets both trees
    // redraw their selected rows from their map objects.
    public void refreshGlobal() {
        refreshLines(true);
        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) m_treeLeft.getLastSelectedPathComponent();
        m_leftTreeModel.nodeChanged(currentNode);
        currentNode = (DefaultMutableTreeNode) m_treeRight.getLastSelectedPathComponent();
        m_rightTreeModel.nodeChanged(currentNode);
    }

    /**
     * Returns selected axMapItem on specific tree.
     */
    public axMapObject getSelected(boolean focusLeft) {
        // Returns the user object of the last selected node; null means no selection in that tree,
        // and callers check for it.
        JTree currentTree = (focusLeft ? m_treeLeft : m_treeRight);
        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) currentTree.getLastSelectedPathComponent();
        if (currentNode == null) return null;
        return (axMapObject) currentNode.getUserObject();
    }

    /**
     * Returns selected axMapItem on focused tree.
     */
    public axMapObject getSelected() {
        return getSelected(isFocusLeft());
    }

    /**
     * Refreshes axPropertyTable.
     *
     * @param forceRefresh - reset properties regardless to already assigned.
     */
    void refreshProperties(boolean focusLeft, boolean forceRefresh) {
        // Runs on every selection change and tree mouse event. The property table is rebuilt only
        // when the selected object differs from the one it shows or when forced; the Data table
        // then follows the selection, the tab titles get fresh counts, and the lines are redrawn
        // with auto-scroll.
        axMapObject mapObject = getSelected(focusLeft);
        if (mapObject != null) {
            if (mapObject != m_tableProps.getObject() || forceRefresh) {
                m_tableProps.setObject(mapObject, m_propComparator, this);
            }
            m_modelIDFList.setMapObject(mapObject);
            m_modelIDFList.fireTableDataChanged();
            m_tabOutput.setTitleAt(0, LOG_TITLE + " (" + String.valueOf(getLogLineCount()) + ")");
            m_tabOutput.setTitleAt(1, PROCESSING_TITLE + " (" + String.valueOf(m_modelInfoList.getRowCount()) + ")");
            m_tabOutput.setTitleAt(2, DATA_TITLE + " (" + String.valueOf(m_modelIDFList.getRowCount()) + ")");
            m_tabOutput.repaint();
            refreshLines(true);
        }
        // The focused side and action states are updated even when nothing is selected.
        m_focusLeft = focusLeft;
        enableDisable();
    }

    private int getLogLineCount() {
        // An empty area still reports one line, which is shown as 0.
        if (m_textLog.getLineCount() == 1) return 0;
        // The last line ends with a line break, so the empty line after it is not counted.
        else return m_textLog.getLineCount() - 1;
    }

    void refreshProperties(boolean forceRefresh) {
        refreshProperties(isFocusLeft(), forceRefresh);
    }

    /**
     * Expand/Collapse tree nodes.
     */
    public void expandAll(boolean isExpand) {
        // Works on the focused tree, starting from its root.
        JTree tree = (isFocusLeft() ? m_treeLeft : m_treeRight);
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        expandAll(tree, new TreePath(root), isExpand);
    }

    // Recurses into every child before handling the node itself, so on collapse the deepest paths
    // close first and inner nodes stay collapsed; on expand, JTree.expandPath also expands each
    // path's ancestors.
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() >= 0) {
            Enumeration enu = node.children();
            while (enu.hasMoreElements()) {
                TreeNode n = (TreeNode) enu.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    public JTree getLeftTree() {
        return m_treeLeft;
    }

    public JTree getRightTree() {
        return m_treeRight;
    }

    public axMap getMap() {
        return m_map;
    }

    public void setMap(axMap map) {
        m_map = map;
    }

    void resetMap() {
        axMapObject.resetMap(m_map);
    }

    public axEditorOptions getEditorOptions() {
        return m_editorOptions;
    }

    public boolean isFocusLeft() {
        return m_focusLeft;
    }


    // **********************************************************
    // Utility functions
    // **********************************************************

    /**
     * Show formatted error message.
     */
    public void showError(Throwable t) {
        // Prints the stack trace to standard error, then shows the error in a dialog owned by this
        // frame.
        t.printStackTrace();
        axExceptionHandler.show(this, t);
    }


    // **********************************************************
    // Popup windows
    // **********************************************************

    public void addGuiFrame(String iconName) {
        // Each frame is recorded in popups and added to the desktop layered pane on layer 2, then
        // made visible.
        axMapGuiFrame aFm = new axMapGuiFrame(iconName, this);
        popups.addElement(aFm);
        desktop.add(aFm, new Integer(2));
        aFm.setIconifiable(true);
        aFm.setVisible(true);
    }

    /**
     * Get selected popup window.
     */
    public JInternalFrame getCurrentFrame() {
        // Returns the first selected frame in creation order, or null when none is selected.
        for (int i = 0; i < popups.size(); i++) {
            JInternalFrame frame = (JInternalFrame) popups.elementAt(i);
            if (frame.isSelected()) return frame;
        }
        return null;
    }


    // **********************************************************
    // axMapGUIToken support
    // **********************************************************

    /**
     * Synchronizes the tree on one side with the current map.
     */
    void refreshView(boolean focusLeft) {
        // Only the tree of the given side is touched; each side has its own token list and
        // snapshot source.
        if (focusLeft) {
            ArrayList list = new ArrayList();
            fillSnapshot(list, m_map.getInputTransaction());
            compareTokens(focusLeft, m_arrMapGUITokensLeft, list);
        } else {
            ArrayList list = new ArrayList();
            fillSnapshot(list, m_map.getOutputTransaction());
            compareTokens(focusLeft, m_arrMapGUITokensRight, list);
        }
    }

    /**
     * Compares two arrays of tokens.
     */
    private void compareTokens(boolean focusLeft, ArrayList list1, ArrayList list2) {
        // Diffs the stored tokens (list1) against a fresh snapshot (list2), both in pre-order and
        // matched by map-object index. A cursor walks list1: a match clears the token's deleted
        // flag and advances; when the cursor is past the end, or the token under it still exists
        // in the snapshot, the snapshot token is new and is inserted at the cursor and into the
        // tree model. Flagged tokens absent from the snapshot are then removed, and every
        // remaining token is flagged again.
        JTree tree = (focusLeft ? m_treeLeft : m_treeRight);
        DefaultMutableTreeNode inputNode = (focusLeft ? m_inputNode : m_outputNode);
        DefaultTreeModel treeModel = (focusLeft ? m_leftTreeModel : m_rightTreeModel);
        // iIdx is the position in list1 of the next stored token to match.
        int iIdx = 0;
        for (int i = 0; i < list2.size(); i++) {
            axMapGUIToken tokenSnap = (axMapGUIToken) list2.get(i);
            axMapGUIToken tokenList = null;
            if (iIdx < list1.size()) tokenList = (axMapGUIToken) list1.get(iIdx);
            if (tokenList != null && tokenSnap.m_mapObj.getIndex() == tokenList.m_mapObj.getIndex()) {
                tokenList.m_bDeleted = false;
                iIdx++;
            } else if (tokenList == null || !isDeleted(list2, tokenList)) {
                axMapGUIToken token = new axMapGUIToken(tokenSnap);
                list1.add(iIdx, token);
                DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(token.m_mapObj);
                token.m_treeNode = treeNode;
                token.m_bDeleted = false;
                if (tokenSnap.m_tokenParent != null) {
                    // Pre-order puts a parent before its children, so the parent token is already
                    // in list1 when a child is inserted.
                    axMapGUIToken parent = findToken(list1, tokenSnap.m_tokenParent);
                    token.m_tokenParent = parent;
                    int iOffset = findOffset(list1, parent, iIdx);
                    // findOffset counts the new token itself, hence the minus one for a zero-based
                    // child index.
                    treeModel.insertNodeInto(treeNode, parent.m_treeNode, iOffset - 1);
                } else {
                    int iOffset = findOffset(list1, null, iIdx);
                    treeModel.insertNodeInto(treeNode, inputNode, iOffset - 1);
                }
                iIdx++;
            }
        }
        // Walking backwards keeps the indexes of unvisited tokens valid while removing.
        for (int i = list1.size() - 1; i > -1; i--) {
            axMapGUIToken token = (axMapGUIToken) list1.get(i);
            if (token.m_bDeleted && isDeleted(list2, token)) {
                treeModel.removeNodeFromParent(token.m_treeNode);
                list1.remove(i);
            }
        }
        // Resetting every flag means the next call treats each token as deleted until the snapshot
        // matches it.
        for (int i = 0; i < list1.size(); i++) {
            axMapGUIToken token = (axMapGUIToken) list1.get(i);
            token.m_bDeleted = true;
        }
        tree.repaint();
    }

    /**
     * Method to flatten Map GUI tree by all map objects.
     * Generates a temporary array with map objects representing tree.
     */
    protected void fillSnapshot(ArrayList list, axMapObject mapObject) {
        // Top-level items get a null parent token and their direct children point to them; addLoop
        // adds the deeper levels. A message M holding segment S with element E yields M, S (parent
        // M), E (parent S).
        for (int i = 0; i < mapObject.itemCount(); i++) {
            axMapObject mapItem = mapObject.item(i);
            axMapGUIToken token = new axMapGUIToken(mapItem, null);
            list.add(token);
            for (int j = 0; j < mapItem.itemCount(); j++) {
                axMapObject mapFrame = mapItem.item(j);
                axMapGUIToken child = new axMapGUIToken(mapFrame, token);
                list.add(child);
                addLoop(list, mapFrame, child);
            }
        }
    }

    /**
     * Adds the children of a map object to the snapshot list recursively.
     */
    void addLoop(ArrayList list, axMapObject mapLoop, axMapGUIToken nodeParent) {
        // Both branches add a token with nodeParent; objects with children also recurse with their
        // own token as parent, keeping depth-first order.
        for (int i = 0; i < mapLoop.itemCount(); i++) {
            axMapObject mapElement = mapLoop.item(i);
            if (mapElement.itemCount() > 0) {
                axMapGUIToken token = new axMapGUIToken(mapElement, nodeParent);
                list.add(token);
                addLoop(list, mapElement, token);
            } else {
                list.add(new axMapGUIToken(mapElement, nodeParent));
            }
        }
    }

    /**
     * Method find axMapGUIToken from list.
     */
    private axMapGUIToken findToken(ArrayList list, axMapObject mapItem) {
        // Matches by getIndex; the first match wins, and null means not found.
        for (int i = 0; i < list.size(); i++) {
            axMapGUIToken token = (axMapGUIToken) list.get(i);
            if (token.m_mapObj.getIndex() == mapItem.getIndex()) return token;
        }
        return null;
    }

    /**
     * Method find axMapGUIToken from list.
     */
    private axMapGUIToken findToken(ArrayList list, axMapGUIToken tokenFind) {
        for (int i = 0; i < list.size(); i++) {
            axMapGUIToken token = (axMapGUIToken) list.get(i);
            if (token.m_mapObj.getIndex() == tokenFind.m_mapObj.getIndex()) return token;
        }
        return null;
    }

    /**
     * Checks whether the token's map object is absent from list.
     */
    private boolean isDeleted(ArrayList list, axMapGUIToken tokenFind) {
        // True when no snapshot token has the same map-object index, so the object is gone from
        // the map.
        for (int i = 0; i < list.size(); i++) {
            axMapGUIToken token = (axMapGUIToken) list.get(i);
            if (token.m_mapObj.getIndex() == tokenFind.m_mapObj.getIndex()) return false;
        }
        return true;
    }

    /**
     * Method finds offset where new token should be placed.
     */
    private int findOffset(ArrayList list, axMapGUIToken topNode, int iPos) {
        // Counts backwards from iPos the tokens whose parent equals topNode, stopping at topNode
        // itself. With parent P at index 3, its children at 4 and 5 and the new child at 6:
        // indexes 6, 5 and 4 count, index 3 returns 3, and the caller inserts at child index 2.
        // Tokens deeper under 4 or 5 have another parent and are not counted. With a null topNode
        // the walk runs to index 0, counting tokens whose parent is null.
        int iOffset = 0;
        for (int i = iPos; i > -1; i--) {
            axMapGUIToken token = (axMapGUIToken) list.get(i);
            if (topNode != null && equalTokens(token, topNode)) return iOffset;
            if (equalTokens(token.m_tokenParent, topNode)) iOffset++;
        }
        return iOffset;
    }

    /**
     * Method check if two axMapGUITokens are the same.
     */
    boolean equalTokens(axMapGUIToken t1, axMapGUIToken t2) {
        // Two nulls are equal, which is how findOffset matches tokens with no parent to a null
        // topNode.
        if (t1 == null && t2 == null) return true;
        if (t1 != null && t2 != null) return t1.m_mapObj.getIndex() == t2.m_mapObj.getIndex();
        return false;
    }


    // **********************************************************
    // Map GUI management
    // **********************************************************

    /**
     * Enables 'map changed' flag
     */
    void postChanges() {
        // Map changes go through here so the title shows the unsaved state.
        setModified(true);
    }

    /**
     * Sets 'Modified' flag
     */
    void setModified(boolean setModifiedFlag) {
        m_modified = setModifiedFlag;
        updateTitle();
    }

    /**
     * Delete selected item on currently focused tree.
     */
    void deleteGUI() {
        // Acts on the focused tree; with delete confirmation on, a No answer leaves the map
        // untouched.
        JTree tree = (m_focusLeft ? m_treeLeft : m_treeRight);
        if (getSelected(m_focusLeft) != null) {
            // Confirm delete and ignore if selected
            if (m_editorOptions.getConfirmDelete()) {
                int iReply = JOptionPane.showConfirmDialog(null, "Do you want to delete the item?", "Confirm Delete", JOptionPane.YES_NO_OPTION);
                if (iReply == JOptionPane.NO_OPTION) {
                    return;
                }
            }
            // The rows are read before the delete, since removing the node changes the selection.
            int[] rows = tree.getSelectionRows();
            m_map.delete(getSelected(m_focusLeft));
            postChanges();
            refreshView(m_focusLeft);
            // Keeps the same row number, clamped to the last row: deleting leaf row 7 of 8 leaves
            // 7 rows and selects row 6.
            tree.setSelectionRow((rows[0] < tree.getRowCount() ? rows[0] : tree.getRowCount() - 1));
            refreshGlobal();
            enableDisable();
        }
    }

    /**
     * Method to add new axMapObject in specific place.
     */
    axMapObject addIntoGUISub(axMapObject newMapObject, axMapObject addIntoMapObject, boolean withoutMappings) throws axException {
        axMapObject rmo = null;
        // Segments, messages and elements as targets get a dialog for name, repeat count and
        // offset; other targets get the object added as it is.
        if (addIntoMapObject instanceof axMapSegment || addIntoMapObject instanceof axMapMessage || addIntoMapObject instanceof axMapElement) {
            axDlgAddMapObject d = new axDlgAddMapObject(this, "Item", addIntoMapObject);
            if (d.isResultOK()) {
                for (int i = 0; i < d.getRepeat(); i++) {
                    // With name "SEG" and repeat 3 the names are "SEG 1", "SEG 2" and "SEG 3";
                    // with repeat 1 the name is used unchanged. The same newMapObject is passed on
                    // each pass with its new name.
                    newMapObject.setName(d.getItemName() + (d.getRepeat() > 1 ? " " + String.valueOf(i + 1) : ""));
                    if (newMapObject instanceof axMapSegment) {
                        ((axMapSegment) newMapObject).setTag(((axMapSegment) newMapObject).getName());
                    }
                    // Offset -1 appends; otherwise pass i goes to offset + i, so offset 2 with
                    // repeat 3 uses positions 2, 3 and 4.
                    if (d.getOffset() == -1) {
                        rmo = m_map.addInto(addIntoMapObject, newMapObject, withoutMappings);
                    } else {
                        rmo = m_map.addInto(addIntoMapObject, d.getOffset() + i, newMapObject, withoutMappings);
                    }
                    postChanges();
                }
            }
        } else {
            rmo = m_map.addInto(addIntoMapObject, newMapObject, withoutMappings);
            postChanges();
        }
        // The focused tree is resynchronised even when the dialog was cancelled; the result is
        // then null, otherwise the last added object.
        refreshView(m_focusLeft);
        enableDisable();
        return rmo;
    }

    /**
     * Add new axMapObject in all necessary trees.
     * Returns reference to the added object.
     */
    axMapObject addIntoGUI(axMapObject newMapObject) {
        axMapObject rmo = null;
        boolean withoutMappings = true;
        try {
            // Transactions are added at map level with no parent; other objects need a selection
            // in the focused tree as target. The withoutMappings flag is set in both cases.
            if (newMapObject instanceof axMapTransaction) {
                rmo = m_map.addInto(null, newMapObject, withoutMappings);
            } else if (getSelected(m_focusLeft) != null) {
                rmo = addIntoGUISub(newMapObject, getSelected(m_focusLeft), withoutMappings);
            }
            postChanges();
            refreshView(m_focusLeft);
            enableDisable();
        } catch (Exception e) {
            showError(e);
        }
        return rmo;
    }

    /**
     * Cut mapped or unmapped item on currently focused tree.
     */
    void cutGUI() {
        // Cut is copy followed by delete; if the delete confirmation is declined, the copy stays
        // and nothing is removed.
        copyGUI();
        deleteGUI();
        enableDisable();
    }

    /**
     * Copy selected item on currently focused tree.
     */
    void copyGUI() {
        // The side is recorded only when something was selected and copied.
        if (getSelected(m_focusLeft) != null) {
            m_map.copy(getSelected(m_focusLeft));
            m_lastCopyLeft = m_focusLeft;
        }
        refreshView(m_focusLeft);
        refreshGlobal();
        enableDisable();
    }

    /**
     * Paste mapped or unmapped item into selected one in left or right.
     */
    void pasteIntoGUI() {
        // Paste works only on the side of the last copy; otherwise an error dialog is shown and
        // the map is untouched.
        if (m_lastCopyLeft == m_focusLeft) {
            // paste into currently focused
            try {
                boolean withoutMappings = true;
                if (getSelected(m_focusLeft) != null) {
                    axMapObject node = getSelected(m_focusLeft);
                    // Loops and roots get the dialog for repeat count and offset as in
                    // addIntoGUISub: offset -1 appends, otherwise pass i pastes at offset + i.
                    if (node instanceof axMapLoop || node instanceof axMapRoot) {
                        axDlgAddMapObject d = new axDlgAddMapObject(this, null, node);
                        if (d.isResultOK()) {
                            for (int i = 0; i < d.getRepeat(); i++) {
                                if (d.getOffset() == -1) {
                                    m_map.pasteInto(node, withoutMappings);
                                } else {
                                    m_map.pasteInto(node, d.getOffset() + i, withoutMappings);
                                }
                                postChanges();
                            }
                        }
                    } else {
                        m_map.pasteInto(node, withoutMappings);
                        postChanges();
                    }
                }
                refreshView(m_focusLeft);
                refreshGlobal();
                enableDisable();
            } catch (Exception e) {
                showError(e);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Paste is not possible if Copy is done on other side", "Paste", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Paste mapped or unmapped item into selected one in left or right.
     */
    void pasteWithMapIntoGUI() {
        if (m_lastCopyLeft == m_focusLeft) {
            // paste into currently focused
            try {
                // Same flow as pasteIntoGUI, except that withoutMappings is false when the map is
                // asked to paste.
                boolean withoutMappings = false;
                if (getSelected(m_focusLeft) != null) {
                    axMapObject node = getSelected(m_focusLeft);
                    if (node instanceof axMapLoop || node instanceof axMapRoot) {
                        axDlgAddMapObject d = new axDlgAddMapObject(this, null, node);
                        if (d.isResultOK()) {
                            for (int i = 0; i < d.getRepeat(); i++) {
                                if (d.getOffset() == -1) {
                                    m_map.pasteInto(node, withoutMappings);
                                } else {
                                    m_map.pasteInto(node, d.getOffset() + i, withoutMappings);
                                }
                                postChanges();
                            }
                        }
                    } else {
                        m_map.pasteInto(node, withoutMappings);
                        postChanges();
                    }
                }
                refreshView(m_focusLeft);
                refreshGlobal();
                enableDisable();
            } catch (Exception e) {
                showError(e);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Paste With Mappings is not possible if Copy is done on other side", "Paste", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Find TreePath for right token by object index.
     */
    TreePath findRightTreePath(int indexObjMap) {
        // Linear search of the right token list; null when the index is not in that tree.
        return findTreePathFromArray(m_arrMapGUITokensRight, indexObjMap);
    }

    /**
     * Find TreePath for left token by object index.
     */
    TreePath findLeftTreePath(int indexObjMap) {
        return findTreePathFromArray(m_arrMapGUITokensLeft, indexObjMap);
    }

    /**
     * Selects and shows the first map object whose name contains the text, or says that none does.
     */
    void findMapObject(String strPart) {
        // Transactions have no tokens and are handled apart; other objects are looked up in the
        // left token list and then the right.
        axMapObject obj = m_map.findByNamePart(strPart);
        JTree tree = m_treeLeft;
        TreePath path = null;
        if (obj instanceof axMapTransaction) {
            // A transaction is the root row of its tree.
            if (obj != m_map.getInputTransaction()) tree = m_treeRight;
            path = tree.getPathForRow(0);
        } else if (obj != null) {
            path = findLeftTreePath(obj.getIndex());
            if (path == null) {
                tree = m_treeRight;
                path = findRightTreePath(obj.getIndex());
            }
        }
        if (path == null) {
            JOptionPane.showMessageDialog(this, "No map object found for: " + strPart, "Find Map Object", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }

    private TreePath findTreePathFromArray(ArrayList array, int indexObjMap) {
        for (int i = 0; i < array.size(); i++) {
            axMapGUIToken token = (axMapGUIToken) array.get(i);
            // The path runs from the tree root to the token's node, ready for setSelectionPath.
            if (token.m_mapObj.getIndex() == indexObjMap) return new TreePath(token.m_treeNode.getPath());
        }
        return null;
    }

    /**
     * Determines vertical offset for the tree
     */
    int getVerticalOffset(boolean leftSide) {
        JScrollBar sbUD;
        if (leftSide) sbUD = m_paneLeft.getVerticalScrollBar();
        else sbUD = m_paneRight.getVerticalScrollBar();
        // The scroll value is negated: a tree scrolled down by 120 pixels gives -120, which added
        // to a row's y in tree coordinates gives its y relative to the visible top.
        return sbUD.getValue() * (-1);
    }

    /**
     * Method to handle new transaction.
     */
    public void newTransaction() {
        // Discards the previous run and its output, so old results are not shown against another
        // map. A run still going keeps its own data until it ends.
        if (m_runner != null && m_threadRun == null) m_runner.clear();
        m_runner = null;
        m_textLog.setText("");
        m_modelIDFList.setIDFFrame(null);
        m_modelInfoList.setInfoList(null);
    }

    /**
     * Creates a new empty map.
     */
    public void newMapGUI() {
        // Replaces the map, drops the run output, rebuilds both trees and clears the modified
        // flag.
        setMap(new axMap());
        // A new map has no file yet, so Save asks for a name.
        m_fileName = null;
        newTransaction();
        drawInit();
        setModified(false);
    }

    /**
     * Loads map file.
     */
    public void loadMapGUI(String fName) {
        try {
            String fileName = fName;
            // A null or empty name opens a file dialog; an empty result from it leaves the current
            // map untouched.
            if (fileName == null || fileName.length() == 0) fileName = axDlgCommon.fileOpen(this, "cmp");
            if (fileName.length() > 0) {
                // The previous run output is dropped before loading; plugins are loaded for the
                // new map before drawInit, and the file becomes the most recent map in the
                // options.
                newTransaction();
                setMap(axMapFile.loadMap(fileName));
                m_map.loadAllPlugins();
                m_fileName = fileName;
                m_editorOptions.setMostRecentMap(m_fileName);
                drawInit();
                setModified(false);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Saves current map document.
     */
    public void saveMapGUI() {
        try {
            // The dialog is used only when the map has no file name; an empty result skips saving.
            String fileName = (m_fileName == null ? axDlgCommon.fileSave(this, "cmp") : m_fileName);
            // The count grows before the name check, so a cancelled dialog also counts toward the
            // backup rotation.
            m_saveCount++;
            if (fileName.length() > 0) {
                if (!fileName.endsWith(".cmp")) fileName += ".cmp";
                axMapFile.saveMap(fileName, getMap());
                if (m_editorOptions.getBackupOnSave()) {
                    int modulo = 10;
                    // Backup type 0 writes a backup every 2nd save, type 1 every 5th, any other
                    // type every 10th; with type 1 the saves numbered 5, 10 and 15 also write
                    // fileName + "~".
                    switch (m_editorOptions.getBackupOnSaveType()) {
                        case 0:
                            modulo = 2;
                            break;
                        case 1:
                            modulo = 5;
                            break;
                        default:
                            break;
                    }
                    if (m_saveCount % modulo == 0) {
                        axMapFile.saveMap(fileName + "~", getMap());
                    }
                }
                // The name with ".cmp" added is kept, so later saves go to the same file without a
                // dialog.
                m_fileName = fileName;
                setModified(false);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Saves current map document as specific map file.
     */
    public void saveAsMapGUI() {
        // Clearing the name forces the save dialog; a cancelled dialog leaves the map without a
        // file name.
        m_fileName = null;
        saveMapGUI();
    }

    /**
     * Saves current map document as XML file.
     */
    public void saveAsXMLMapGUI() {
        try {
            // Always asks for a name; the XML export changes neither m_fileName nor the modified
            // flag.
            String fileName = axDlgCommon.fileSave(this, "xml");
            if (fileName.length() > 0) {
                if (!fileName.endsWith(".xml")) fileName += ".xml";
                axMapFile.saveMapXML(fileName, getMap());
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Window opening processing.
     */
    public void onOpen() {
    }

    /**
     * Window closing processing - check if changes need to be saved.
     */
    public void onClose() {
        if (m_modified) {
            // Yes saves first, Cancel keeps the editor open, No goes on to exit without saving.
            int result = JOptionPane.showConfirmDialog(null, "Save map then exit?\r\nPress NO for exiting without save.");
            if (result == JOptionPane.YES_OPTION) {
                saveMapGUI();
                // A save that was cancelled or failed keeps the editor open.
                if (m_modified) return;
            } else if (result == JOptionPane.CANCEL_OPTION) {
                return;
            }
        }
        try {
            // Layout and directory are stored into the options, which are written to the options
            // file before the license check and exit.
            setEditorOptions();
            axEditorFile.saveOptions(m_editorOptionsFile, m_editorOptions);
        } catch (Exception e) {
            showError(e);
        }
        licenseCheck();
        this.setVisible(false);
        this.dispose();
        // Ends the whole JVM, including any run thread still going.
        System.exit(0);
    }

    /**
     * Stores current directory and window layout into editor options.
     */
    void setEditorOptions() {
        // The directory is saved only when the preserve option is on, matching the restore in
        // optionsInit.
        if (m_editorOptions.getPreserveDirectory()) {
            m_editorOptions.setMostRecentDirectory(axDlgCommon.getCurrentDirectory());
        }
        Rectangle rect = getBounds();
        m_editorOptions.setMainWnd(rect);
        m_editorOptions.setSplitTabPanesDivider(m_splitTabPanes.getDividerLocation());
        m_editorOptions.setSplitRightDivider(m_splitRight.getDividerLocation());
    }

    public void setEnsureVisible(boolean value) {
        // Set straight from the option; refreshLines later overrides it per call.
        m_panelArrows.setEnsureVisible(value);
        m_panelArrows.repaint();
    }

    /**
     * Update all actions status
     */
    public void enableDisable() {
        // With no selection in the focused tree, the actions keep their previous states.
        axMapObject mapItem = getSelected(isFocusLeft());
        if (mapItem == null) return;
        // Add menu
        m_actionAddMessage.setEnabled(mapItem.isAddable(axMapMessage.class));
        m_actionAddSegment.setEnabled(mapItem.isAddable(axMapSegment.class));
        m_actionAddElement.setEnabled(mapItem.isAddable(axMapElement.class));
        m_actionAddSubElement.setEnabled(mapItem.isAddable(axMapSubElement.class));
        m_actionAddDatabase.setEnabled(mapItem.isAddable(axMapDatabase.class));
        m_actionAddSQLTable.setEnabled(mapItem.isAddable(axMapTable.class));
        m_actionAddField.setEnabled(mapItem.isAddable(axMapField.class));
        // Edit menu
        boolean isItemEnabled = (!(mapItem instanceof axMapTransaction));
        m_actionCopy.setEnabled(isItemEnabled);
        m_actionCut.setEnabled(isItemEnabled);
        boolean fInSameTree = (m_lastCopyLeft == m_focusLeft);
        // Paste also needs a copy that the map accepts for this target and focus on the copy's
        // side.
        m_actionPaste.setEnabled(isItemEnabled && m_map.isCopyAvailable(mapItem) && fInSameTree);
        m_actionPasteWithMap.setEnabled(isItemEnabled && m_map.isCopyAvailable(mapItem) && fInSameTree);
        m_actionDelete.setEnabled(isItemEnabled);
        axMapObject mapIn = getSelected(true);
        axMapObject mapOut = getSelected(false);
        // Mapping needs a selection in both trees, with neither a transaction nor a root.
        boolean fBlockRoot = (mapIn instanceof axMapTransaction) || (mapOut instanceof axMapTransaction) || (mapIn instanceof axMapRoot) || (mapOut instanceof axMapRoot);
        m_actionMapUnmap.setEnabled(!fBlockRoot && mapIn != null && mapOut != null);
        // Project menu
        m_actionStop.setEnabled(m_threadRun != null);
        m_actionRun.setEnabled(m_threadRun == null);
        m_actionRunGC.setEnabled(m_threadRun == null);
    }

    public void callTemplateWizard() {
        // Runs the template wizard action as if it were chosen from the menu, with this frame as
        // event source.
        m_actionWizTemplate.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }

    public void callByExampleWizard() {
    }

    // **********************************************************
    // Section for options which changes appearance.
    // **********************************************************

    public void setResizableHeader(boolean value) {
        // Both setters pass straight to the property table; optionsInit applies the stored values
        // through them.
        m_tableProps.setResizable(value);
    }

    public void setSelectAllOnFocus(boolean value) {
        m_tableProps.setSelectAllOnFocus(value);
    }


    // **********************************************************
    // Section for RunEventSinkWindow implementation
    // **********************************************************

    public void setProgress(String action, int progress, boolean failed) {
        // Updates the status bar with the step text, progress value and failure state, then
        // refreshes the run views.
        m_statusBar.setFailed(failed);
        m_statusBar.setMessage(action);
        m_statusBar.setProgressValue(progress);
        m_statusBar.repaint();
        updateViews();
    }

    public void appendToLog(String line) {
        // The whole text is copied and set again for each line; every line ends with CR LF, which
        // is why getLogLineCount subtracts the empty last line.
        StringBuffer sb = new StringBuffer(m_textLog.getText());
        sb.append(line + "\r\n");
        m_textLog.setText(sb.toString());
        m_textLog.repaint();
    }

    public void updateViews() {
        // startRunThread sets the runner before the thread starts; a map opened or made new
        // during the run drops it, and the run's views with it.
        if (m_runner == null) return;
        m_modelInfoList.setInfoList(m_runner.getInfoList());
        m_modelInfoList.fireTableDataChanged();
        m_modelIDFList.setIDFFrame(m_runner.getIDFFrame());
        m_modelIDFList.fireTableDataChanged();
        // Refreshes without forcing, so the property table keeps its object while tab counts and
        // the Data table update.
        refreshProperties(false);
    }

    public void maximizeLogView() {
        // Divider at pixel 1 gives nearly all the height to the output tabs; minimizeLogView moves
        // it to the maximum, giving the height to the map tab.
        m_splitTabPanes.setDividerLocation(1);
    }

    public void minimizeLogView() {
        m_splitTabPanes.setDividerLocation(m_splitTabPanes.getMaximumDividerLocation());
    }

    public void maximizePropertiesView() {
        // Divider at pixel 1 gives nearly all of the right split's width to the property table;
        // the minimize variant gives it to the output tree.
        m_splitRight.setDividerLocation(1);
    }

    public void minimizePropertiesView() {
        m_splitRight.setDividerLocation(m_splitRight.getMaximumDividerLocation());
    }


    // **********************************************************
    // Processing
    // **********************************************************

    /**
     * Clear memory.
     */
    public void clearMemory() {
        // Drops the last run's data and its views, then asks the JVM for a garbage collection.
        if (m_runner != null) m_runner.clear();
        m_runner = null;
        m_modelIDFList.setIDFFrame(null);
        m_modelInfoList.setInfoList(null);
        System.gc();
    }

    /**
     * Starts the transaction run in a separate thread.
     */
    public void startRunThread() {
        // Clears the log, builds the run parameters from the editor options and starts the runner
        // on a new thread.
        m_textLog.setText("");
        axInputParameters params = new axInputParameters();
        // LICENSE and LOG properties go in first, then the input parameters stored in the options
        // are added.
        params.setProperty("LICENSE", m_editorOptions.getLicenseKey());
        params.setProperty("LOG", m_editorOptions.getLogFile());
        params.add(m_editorOptions.getInputParameters());
        // The runner gets the current map and its file name, which is null for a map not yet
        // saved.
        m_runner = new axTransactionRunner(getMap(), m_fileName, params, 0);
        axRunEventSinkEditor eventSink = new axRunEventSinkEditor(this);
        m_runner.setRunEventSink(eventSink);
        // A log writer is set up only when a log file name is configured.
        if (m_editorOptions.getLogFile() != null && m_editorOptions.getLogFile().length() > 0) {
            m_runner.setLogWriter(m_editorOptions.getLogFile(), m_editorOptions.getLogWriterType(), eventSink, true);
        }
        m_threadRun = new Thread(m_runner);
        synchronized (m_threadRun) {
            // Engine type 1 runs at minimum priority, any other type at maximum.
            if (getEditorOptions().getEngineType() == 1) {
                m_threadRun.setPriority(Thread.MIN_PRIORITY);
            } else {
                m_threadRun.setPriority(Thread.MAX_PRIORITY);
            }
            // The thread is started before enableDisable, which then disables Run and enables Stop
            // because m_threadRun is set.
            m_threadRun.start();
            enableDisable();
        }
    }

    /**
     * Set run thread.
     */
    public void setRunThread(Thread thread) {
        // Passing null marks the run as ended, which re-enables Run and disables Stop.
        synchronized (this) {
            m_threadRun = thread;
            enableDisable();
        }
    }

    /**
     * Stops the running thread.
     */
    public void stopRunThread() {
        synchronized (this) {
            if (m_threadRun != null) {
                // Interrupts the thread and waits one second while holding the frame's lock; the
                // reference is then cleared whether or not the thread has ended.
                m_threadRun.interrupt();
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }
        }
        m_threadRun = null;
        enableDisable();
    }


    // **********************************************************
    // Listeners
    // **********************************************************

    public class axMousePopupRightListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            popup(e);
        }

        public void mouseClicked(MouseEvent e) {
            popup(e);
        }

        public void mouseReleased(MouseEvent e) {
            popup(e);
        }

        /**
         * isPopupTrigger is checked on press, release and click because platforms report the
         * trigger on different events. The menu is placed in frame coordinates: tree at screen
         * (100, 200), frame at (40, 60) and a click at (10, 15) give (70, 155).
         */
        private void popup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                Point framePoint = getLocationOnScreen();
                Point compPoint = m_treeRight.getLocationOnScreen();
                m_mnuRight.show(axMapGuiManager.this,
                        compPoint.x + e.getX() - framePoint.x,
                        compPoint.y + e.getY() - framePoint.y);
            }
            // Every mouse event on the tree also makes it the focused side and updates the
            // properties, so the popup's actions see this tree's selection.
            refreshProperties(false, false);
        }
    }

    public class axMousePopupLeftListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            popup(e);
        }

        public void mousePressed(MouseEvent e) {
            popup(e);
        }

        public void mouseReleased(MouseEvent e) {
            popup(e);
        }

        private void popup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                Point framePoint = getLocationOnScreen();
                Point compPoint = m_treeLeft.getLocationOnScreen();
                m_mnuLeft.show(axMapGuiManager.this,
                        compPoint.x + e.getX() - framePoint.x,
                        compPoint.y + e.getY() - framePoint.y);
            }
            // Marks the left tree as the focused side on every mouse event, as the right listener
            // does for the right tree.
            refreshProperties(true, false);
        }
    }

    public class axTableMousePopupListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            popup(e);
        }

        public void mousePressed(MouseEvent e) {
            popup(e);
        }

        public void mouseReleased(MouseEvent e) {
            popup(e);
        }

        /**
         * Unlike the tree listeners, this one changes neither focus nor properties; it only shows
         * the table options menu.
         */
        private void popup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                Point framePoint = getLocationOnScreen();
                Point compPoint = m_tableProps.getLocationOnScreen();
                m_mnuTable.show(axMapGuiManager.this,
                        compPoint.x + e.getX() - framePoint.x,
                        compPoint.y + e.getY() - framePoint.y);
            }
        }
    }
}
