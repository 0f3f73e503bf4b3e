/*
 * Builds a tabbed settings dialog whose controls are filled from an axEditorOptions and can be
 * written back into one. The constructor lays out the Editing, Runtime and Parameters tabs with
 * GridBagLayout, attaches the listeners, and then calls setEditorOptions and enableDisable before
 * show(), so the first thing the user sees is the incoming settings. getEditorOptions reads every
 * control back, turning the text fields into integers and the parameter list model into a fresh
 * axMapInputParameters. The Parameters tab keeps key/value pairs in slistParameters: Add and Edit
 * both go through actionParamEdit, Delete asks for confirmation, and enableDisable keeps Edit and
 * Delete enabled only while a row is selected.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.axDlgCommon;
import com.lorrenex.trans.map.axMapInputParameters;
import com.lorrenex.trans.map.axMapParameterPair;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog holding one control per editor option; every field below is created in the constructor,
 * and most are read or written only by setEditorOptions and getEditorOptions.
 */
public class axDlgGlobalOptions extends axDlgCommon {

    /**
     * Root content panel with a two-column grid: the tabbed pane fills row 0 across both columns,
     * and the OK/Cancel panel sits in row 1, column 1.
     */
    JPanel mainPanel = new JPanel();
    JPanel butPanel;
    JButton butOK;
    JButton butCancel;
    JTabbedPane tabbedPane0;
    JPanel editingPanel;
    JCheckBox boxLoadMostRecent;
    JCheckBox boxConfirmDelete;
    JLabel labelLimitDataTab;
    JTextField textLimitDataTab;
    JLabel labelRowsData;
    JLabel labelLimitProcessTab;
    JTextField textLimitProcessTab;
    JLabel labelRowsProcess;
    JCheckBox boxAutoExpand;
    JCheckBox boxVersionMaps;
    /**
     * The selected index, not the text, is what gets stored as the backup type, so the order of
     * versionList defines the stored numbers 0 to 2.
     */
    JComboBox comboVersionMaps;
    JLabel labelLimitInputData;
    JTextField textLimitInputData;
    JLabel labelKbt;
    JCheckBox boxPreserveCurrentDir;
    JLabel labelHide1;
    JCheckBox boxSaveMainWndPos;
    JPanel runtimePanel;
    JLabel labelRunType;
    /**
     * Stored by index as the engine type: 0 is the first entry of engineList and 1 the second.
     */
    JComboBox comboEngine;
    JLabel labelLogWriter;
    JPanel interfacesPanel;
    JList listParsers;
    JPanel parserButtonsPanel;
    JButton butAddParser;
    JButton butDeleteParser;
    /**
     * Holds a single entry, so setEditorOptions only succeeds when getLogWriterType() is 0 or -1;
     * JComboBox.setSelectedIndex throws IllegalArgumentException for any other index.
     */
    JComboBox comboLogWriter;
    JTextField textLogFile;
    JButton butLogFileBrowse;
    JLabel labelLogFile;
    JLabel labelSpacer;
    JPanel parametersPanel;
    JPanel defaultValuesPanel;
    JLabel labelCommandLine1;
    JLabel labelCommandLine2;
    JList listParameters;
    /**
     * Backing model of listParameters, holding axMapParameterPair items; a row index in the list
     * is the same index in this model, which is what actionParamEdit and actionParamDelete rely
     * on.
     */
    DefaultListModel slistParameters;
    JPanel paramButtonsPanel;
    JButton butAddParam;
    JButton butEditParam;
    JButton butDeleteParam;

    /**
     * Builds the whole dialog and shows it as its last step; editInfo is only read here (through
     * setEditorOptions), never written.
     */
    public axDlgGlobalOptions( JFrame frm,
                               axEditorOptions editInfo ) {
        // The title is "Options"; the last argument is passed to axDlgCommon as given.
        super(frm, "Options", true);

        // One GridBagConstraints per layout is reused for every child, so any field a block does
        // not set keeps the value left over from the previous block.
        GridBagLayout lMain = new GridBagLayout();
        GridBagConstraints cMain = new GridBagConstraints();
        mainPanel.setLayout( lMain );

        butPanel = new JPanel();
        GridBagLayout lBut = new GridBagLayout();
        GridBagConstraints cBut = new GridBagConstraints();
        butPanel.setLayout( lBut );

        // Both buttons get weightx 1.0, so spare width in the button panel is split evenly between
        // their cells, and fill NONE keeps each button at its preferred size.
        butOK = new JButton("OK");
        cBut.gridx = 0;
        cBut.gridy = 0;
        cBut.gridwidth = 1;
        cBut.gridheight = 1;
        cBut.fill = GridBagConstraints.NONE;
        cBut.weightx = 1.0;
        cBut.weighty = 0.0;
        cBut.anchor = GridBagConstraints.NORTH;
        lBut.setConstraints(butOK, cBut);
        butPanel.add(butOK);

        butCancel = new JButton("Cancel");
        cBut.gridx = 1;
        cBut.gridy = 0;
        cBut.gridwidth = 1;
        cBut.gridheight = 1;
        cBut.fill = GridBagConstraints.NONE;
        cBut.weightx = 1.0;
        cBut.weighty = 0.0;
        cBut.anchor = GridBagConstraints.NORTH;
        lBut.setConstraints(butCancel, cBut);
        butPanel.add(butCancel);

        // Column 1 exists only because the tabbed pane, added later, spans gridwidth 2; with
        // anchor EAST the button panel sits at the right, under the tabs.
        cMain.gridx = 1;
        cMain.gridy = 1;
        cMain.gridwidth = 1;
        cMain.gridheight = 1;
        cMain.fill = GridBagConstraints.NONE;
        cMain.weightx = 1.0;
        cMain.weighty = 0.0;
        cMain.anchor = GridBagConstraints.EAST;
        lMain.setConstraints(butPanel, cMain);
        mainPanel.add(butPanel);

        // Tabs appear in the order of the addTab calls: Editing, Runtime, Parameters.
        tabbedPane0 = new JTabbedPane();

        /************************************************************************
        ***
        ***   Editing
        ***
         ***********************************************************************/
        editingPanel = new JPanel();
        editingPanel.setBorder( BorderFactory.createTitledBorder("Editing"));
        GridBagLayout lEdit = new GridBagLayout();
        GridBagConstraints cEdit = new GridBagConstraints();
        editingPanel.setLayout( lEdit );

        // Rows on this tab follow gridy, not the order of creation: 0 load recent, 1 versioning
        // with its combo, 2 auto expand, 3 preserve folder, 4 confirm delete, 5 to 7 the three
        // limits, 8 save window position.
        boxLoadMostRecent = new JCheckBox("Load most recent map on start up");
        cEdit.gridx = 0;
        cEdit.gridy = 0;
        cEdit.gridwidth = 4;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        // The insets stay on cEdit for the next blocks until another block replaces them.
        cEdit.insets = new Insets(5, 10, 0, 0);
        lEdit.setConstraints(boxLoadMostRecent, cEdit);
        editingPanel.add(boxLoadMostRecent);

        boxConfirmDelete = new JCheckBox("Confirm delete action");
        // setEditorOptions, called at the end of the constructor, overwrites this state, so this
        // default never shows in the finished dialog.
        boxConfirmDelete.setSelected(true);
        cEdit.gridx = 0;
        cEdit.gridy = 4;
        cEdit.gridwidth = 4;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        cEdit.insets = new Insets(5, 10, 0, 0);
        lEdit.setConstraints(boxConfirmDelete, cEdit);
        editingPanel.add(boxConfirmDelete);

        // weighty 1.0 on the label rows (5, 6 and 7) is what gives those rows the extra height
        // when the tab is taller than its contents.
        labelLimitDataTab = new JLabel("Limit Data tab results to ");
        cEdit.gridx = 0;
        cEdit.gridy = 5;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 1.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        cEdit.insets = new Insets(5, 10, 0, 0);
        lEdit.setConstraints(labelLimitDataTab, cEdit);
        editingPanel.add(labelLimitDataTab);

        // No insets are set here, so the field inherits (5, 10, 0, 0) from labelLimitDataTab just
        // above.
        textLimitDataTab = new JTextField();
        cEdit.gridx = 1;
        cEdit.gridy = 5;
        // Spans columns 1 and 2, while the two other limit fields span only column 1; column 3
        // always holds the unit label.
        cEdit.gridwidth = 2;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.HORIZONTAL;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        lEdit.setConstraints(textLimitDataTab, cEdit);
        editingPanel.add(textLimitDataTab);

        labelRowsData = new JLabel("rows");
        cEdit.gridx = 3;
        cEdit.gridy = 5;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 1.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        // The (5, 5, 0, 5) insets carry over to textLimitProcessTab only if no other block sets
        // them first; the next label replaces them.
        cEdit.insets = new Insets(5, 5, 0, 5);
        lEdit.setConstraints(labelRowsData, cEdit);
        editingPanel.add(labelRowsData);

        labelLimitProcessTab = new JLabel("Limit Processing tab results to ");
        cEdit.gridx = 0;
        cEdit.gridy = 6;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 1.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        // The right inset of 10 is also inherited by textLimitProcessTab, which sets no insets of
        // its own.
        cEdit.insets = new Insets(5, 10, 0, 10);
        lEdit.setConstraints(labelLimitProcessTab, cEdit);
        editingPanel.add(labelLimitProcessTab);

        textLimitProcessTab = new JTextField();
        cEdit.gridx = 1;
        cEdit.gridy = 6;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.HORIZONTAL;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        lEdit.setConstraints(textLimitProcessTab, cEdit);
        editingPanel.add(textLimitProcessTab);

        labelRowsProcess = new JLabel("rows");
        cEdit.gridx = 3;
        cEdit.gridy = 6;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 1.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        cEdit.insets = new Insets(5, 5, 0, 5);
        lEdit.setConstraints(labelRowsProcess, cEdit);
        editingPanel.add(labelRowsProcess);

        boxAutoExpand = new JCheckBox("Auto expand map trees to ensure visibility of mappings");
        boxAutoExpand.setActionCommand("Expand map trees to ensure visibility of mappings");
        boxAutoExpand.setSelected(true);
        cEdit.gridx = 0;
        cEdit.gridy = 2;
        cEdit.gridwidth = 4;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        cEdit.insets = new Insets(5, 10, 0, 0);
        lEdit.setConstraints(boxAutoExpand, cEdit);
        editingPanel.add(boxAutoExpand);

        // The checkbox fills column 0 of row 1, and comboVersionMaps spans columns 1 to 3 next to
        // it.
        boxVersionMaps = new JCheckBox("Version and backup maps :");
        cEdit.gridx = 0;
        cEdit.gridy = 1;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        cEdit.insets = new Insets(5, 10, 0, 0);
        lEdit.setConstraints(boxVersionMaps, cEdit);
        editingPanel.add(boxVersionMaps);

        // Entry order matters: getEditorOptions stores the selected index, so inserting an entry
        // in the middle would shift the meaning of stored values.
        String[] versionList = {"On every second save",
                                "On every fifth save",
                                "On every tenth save"};
        comboVersionMaps = new JComboBox(versionList);
        cEdit.gridx = 1;
        cEdit.gridy = 1;
        cEdit.gridwidth = 3;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.HORIZONTAL;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        lEdit.setConstraints(comboVersionMaps, cEdit);
        editingPanel.add(comboVersionMaps);

        labelLimitInputData = new JLabel("Limit input data to ");
        cEdit.gridx = 0;
        cEdit.gridy = 7;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 1.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        // textLimitInputData inherits these (5, 10, 0, 10) insets.
        cEdit.insets = new Insets(5, 10, 0, 10);
        lEdit.setConstraints(labelLimitInputData, cEdit);
        editingPanel.add(labelLimitInputData);

        // Shown and read as plain text; getEditorOptions converts it with Integer.parseInt.
        textLimitInputData = new JTextField();
        cEdit.gridx = 1;
        cEdit.gridy = 7;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.HORIZONTAL;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        lEdit.setConstraints(textLimitInputData, cEdit);
        editingPanel.add(textLimitInputData);

        labelKbt = new JLabel("Kbt");
        cEdit.gridx = 3;
        cEdit.gridy = 7;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 1.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        // The right inset of 0 carries over to labelHide1 and later editing-tab blocks that do not
        // reset insets.
        cEdit.insets = new Insets(5, 5, 0, 0);
        lEdit.setConstraints(labelKbt, cEdit);
        editingPanel.add(labelKbt);

        boxPreserveCurrentDir = new JCheckBox("Preserve location of current folder between sessions");
        cEdit.gridx = 0;
        cEdit.gridy = 3;
        cEdit.gridwidth = 4;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.CENTER;
        cEdit.insets = new Insets(5, 10, 0, 0);
        lEdit.setConstraints(boxPreserveCurrentDir, cEdit);
        editingPanel.add(boxPreserveCurrentDir);

        // Placed in column 4 with weightx 1.0, it adds a fifth grid column that takes a share of
        // the spare width to the right of the other controls.
        labelHide1 = new JLabel("  ");
        cEdit.gridx = 4;
        cEdit.gridy = 1;
        cEdit.gridwidth = 1;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.BOTH;
        cEdit.weightx = 1.0;
        cEdit.weighty = 1.0;
        cEdit.anchor = GridBagConstraints.NORTH;
        lEdit.setConstraints(labelHide1, cEdit);
        editingPanel.add(labelHide1);

        // The trailing blanks in the label widen the checkbox's preferred size, and with gridwidth
        // 2 that width is spread over columns 0 and 1.
        boxSaveMainWndPos = new JCheckBox
                                ("Save main window position and size       ");
        cEdit.gridx = 0;
        cEdit.gridy = 8;
        cEdit.gridwidth = 2;
        cEdit.gridheight = 1;
        cEdit.fill = GridBagConstraints.HORIZONTAL;
        cEdit.weightx = 1.0;
        cEdit.weighty = 0.0;
        cEdit.anchor = GridBagConstraints.NORTH;
        cEdit.insets = new Insets(5, 10, 0, 0);
        lEdit.setConstraints(boxSaveMainWndPos, cEdit);
        editingPanel.add(boxSaveMainWndPos);

        tabbedPane0.addTab("Editing", editingPanel);

        /************************************************************************
        ***
        ***   Runtime
        ***
         ***********************************************************************/
        runtimePanel = new JPanel();
        runtimePanel.setBorder( BorderFactory.createTitledBorder("Runtime"));
        GridBagLayout lRun = new GridBagLayout();
        GridBagConstraints cRun = new GridBagConstraints();
        runtimePanel.setLayout( lRun );

        // Runtime rows by gridy: 0 run type, 1 log writer, 2 log file with its browse button, 3
        // the interfaces panel, 4 the parser buttons.
        labelRunType = new JLabel("Run type :");
        cRun.gridx = 0;
        cRun.gridy = 0;
        cRun.gridwidth = 1;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.BOTH;
        cRun.weightx = 1.0;
        cRun.weighty = 1.0;
        cRun.anchor = GridBagConstraints.CENTER;
        cRun.insets = new Insets(5, 10, 0, 10);
        lRun.setConstraints(labelRunType, cRun);
        runtimePanel.add(labelRunType);

        // Stored by index as the engine type, so the entry order fixes the stored numbers 0 and 1.
        String[] engineList = {"Server mode",
                               "Workstation mode"};
        comboEngine = new JComboBox(engineList);
        cRun.gridx = 1;
        cRun.gridy = 0;
        cRun.gridwidth = 4;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.HORIZONTAL;
        cRun.weightx = 1.0;
        cRun.weighty = 0.0;
        cRun.anchor = GridBagConstraints.CENTER;
        lRun.setConstraints(comboEngine, cRun);
        runtimePanel.add(comboEngine);

        labelLogWriter = new JLabel("Log writer :");
        cRun.gridx = 0;
        cRun.gridy = 1;
        cRun.gridwidth = 1;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.BOTH;
        cRun.weightx = 1.0;
        cRun.weighty = 1.0;
        cRun.anchor = GridBagConstraints.CENTER;
        cRun.insets = new Insets(5, 10, 0, 10);
        lRun.setConstraints(labelLogWriter, cRun);
        runtimePanel.add(labelLogWriter);

        interfacesPanel = new JPanel();
        interfacesPanel.setBorder( BorderFactory.createTitledBorder("Communication interfaces"));
        GridBagLayout lIntf = new GridBagLayout();
        GridBagConstraints cIntf = new GridBagConstraints();
        interfacesPanel.setLayout( lIntf );

        // A JList built from an array gets a fixed model, and no code here adds or removes rows;
        // the Add and Delete buttons for it are disabled by enableDisable.
        String[] parserData = {"Local or Network File",
                               "FTP",
                               "HTTP",
                               "JDBC"};
        listParsers = new JList(parserData);
        JScrollPane pane = new JScrollPane(listParsers);
        cIntf.gridx = 0;
        cIntf.gridy = 0;
        cIntf.gridwidth = 1;
        cIntf.gridheight = 1;
        cIntf.fill = GridBagConstraints.BOTH;
        cIntf.weightx = 1.0;
        cIntf.weighty = 1.0;
        cIntf.anchor = GridBagConstraints.CENTER;
        lIntf.setConstraints(pane, cIntf);
        interfacesPanel.add(pane);

        // The interfaces panel spans columns 0 to 8 so it reaches under the log file field
        // (columns 1 to 7) and the browse button (column 8).
        cRun.gridx = 0;
        cRun.gridy = 3;
        cRun.gridwidth = 9;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.BOTH;
        cRun.weightx = 1.0;
        cRun.weighty = 0.0;
        cRun.anchor = GridBagConstraints.NORTH;
        lRun.setConstraints(interfacesPanel, cRun);
        runtimePanel.add(interfacesPanel);

        parserButtonsPanel = new JPanel();
        GridBagLayout lParser = new GridBagLayout();
        GridBagConstraints cParser = new GridBagConstraints();
        parserButtonsPanel.setLayout( lParser );

        butAddParser = new JButton("Add");
        cParser.gridx = 0;
        cParser.gridy = 0;
        cParser.gridwidth = 1;
        cParser.gridheight = 1;
        cParser.fill = GridBagConstraints.BOTH;
        cParser.weightx = 1.0;
        cParser.weighty = 0.0;
        cParser.anchor = GridBagConstraints.NORTH;
        lParser.setConstraints(butAddParser, cParser);
        parserButtonsPanel.add(butAddParser);

        butDeleteParser = new JButton("Delete");
        cParser.gridx = 1;
        cParser.gridy = 0;
        cParser.gridwidth = 1;
        cParser.gridheight = 1;
        cParser.fill = GridBagConstraints.BOTH;
        cParser.weightx = 1.0;
        cParser.weighty = 0.0;
        cParser.anchor = GridBagConstraints.NORTH;
        lParser.setConstraints(butDeleteParser, cParser);
        parserButtonsPanel.add(butDeleteParser);

        // fill NONE with anchor WEST keeps the two buttons at their preferred width at the left
        // edge instead of stretching across five columns.
        cRun.gridx = 0;
        cRun.gridy = 4;
        cRun.gridwidth = 5;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.NONE;
        cRun.weightx = 1.0;
        cRun.weighty = 0.0;
        cRun.anchor = GridBagConstraints.WEST;
        lRun.setConstraints(parserButtonsPanel, cRun);
        runtimePanel.add(parserButtonsPanel);

        // The list's only entry is index 0, the only log writer type this combo can show or
        // return.
        String[] writerList = {"Endless file"};
        comboLogWriter = new JComboBox(writerList);
        cRun.gridx = 1;
        cRun.gridy = 1;
        cRun.gridwidth = 4;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.HORIZONTAL;
        cRun.weightx = 1.0;
        cRun.weighty = 0.0;
        cRun.anchor = GridBagConstraints.CENTER;
        lRun.setConstraints(comboLogWriter, cRun);
        runtimePanel.add(comboLogWriter);

        // Spans columns 1 to 7, leaving column 8 for butLogFileBrowse; the zero left inset set
        // here is also inherited by the browse button.
        textLogFile = new JTextField();
        cRun.gridx = 1;
        cRun.gridy = 2;
        cRun.gridwidth = 7;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.HORIZONTAL;
        cRun.weightx = 1.0;
        cRun.weighty = 0.0;
        cRun.anchor = GridBagConstraints.CENTER;
        cRun.insets = new Insets(5, 0, 0, 0);
        lRun.setConstraints(textLogFile, cRun);
        runtimePanel.add(textLogFile);

        // Inherits insets (5, 0, 0, 0) from textLogFile because this block sets none.
        butLogFileBrowse = new JButton("...");
        cRun.gridx = 8;
        cRun.gridy = 2;
        cRun.gridwidth = 1;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.NONE;
        cRun.weightx = 1.0;
        cRun.weighty = 0.0;
        cRun.anchor = GridBagConstraints.CENTER;
        lRun.setConstraints(butLogFileBrowse, cRun);
        runtimePanel.add(butLogFileBrowse);

        labelLogFile = new JLabel("Log file :");
        cRun.gridx = 0;
        cRun.gridy = 2;
        cRun.gridwidth = 1;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.BOTH;
        cRun.weightx = 1.0;
        cRun.weighty = 1.0;
        cRun.anchor = GridBagConstraints.CENTER;
        cRun.insets = new Insets(5, 10, 0, 10);
        lRun.setConstraints(labelLogFile, cRun);
        runtimePanel.add(labelLogFile);

        // The blank text, together with the 150-pixel right inset, sets a minimum width for row
        // 3's cells so the tab does not pack too narrow.
        labelSpacer = new JLabel
                          ("                                                ");
        cRun.gridx = 0;
        cRun.gridy = 3;
        cRun.gridwidth = 6;
        cRun.gridheight = 1;
        cRun.fill = GridBagConstraints.BOTH;
        cRun.weightx = 1.0;
        cRun.weighty = 1.0;
        cRun.anchor = GridBagConstraints.CENTER;
        cRun.insets = new Insets(0, 0, 0, 150);
        lRun.setConstraints(labelSpacer, cRun);
        runtimePanel.add(labelSpacer);

        tabbedPane0.addTab("Runtime", runtimePanel);

        /************************************************************************
        ***
        ***   Parameters
        ***
         ***********************************************************************/
        parametersPanel = new JPanel();
        parametersPanel.setBorder( BorderFactory.createTitledBorder("Parameters"));
        GridBagLayout lParams = new GridBagLayout();
        GridBagConstraints cParams = new GridBagConstraints();
        parametersPanel.setLayout( lParams );

        // Nested panel that only holds the scrollable parameter list, so the titled border frames
        // the list alone.
        defaultValuesPanel = new JPanel();
        defaultValuesPanel.setBorder( BorderFactory.createTitledBorder("Default Parameter Values"));
        GridBagLayout lValues = new GridBagLayout();
        GridBagConstraints cValues = new GridBagConstraints();
        defaultValuesPanel.setLayout( lValues );

        labelCommandLine1 = new JLabel
                            ("Parameters translator expects passed via command line");
        // gridwidth 10 lets the two explanatory labels span the full width used by the panels
        // below them.
        cParams.gridx = 0;
        cParams.gridy = 0;
        cParams.gridwidth = 10;
        cParams.gridheight = 1;
        cParams.fill = GridBagConstraints.BOTH;
        cParams.weightx = 1.0;
        cParams.weighty = 1.0;
        cParams.anchor = GridBagConstraints.NORTH;
        cParams.insets = new Insets(0, 5, 0, 0);
        lParams.setConstraints(labelCommandLine1, cParams);
        parametersPanel.add(labelCommandLine1);

        labelCommandLine2 = new JLabel
                            ("or Developer SDK if called outside Map Editor.");
        cParams.gridx = 0;
        cParams.gridy = 1;
        cParams.gridwidth = 10;
        cParams.gridheight = 1;
        cParams.fill = GridBagConstraints.BOTH;
        cParams.weightx = 1.0;
        cParams.weighty = 1.0;
        cParams.anchor = GridBagConstraints.NORTH;
        cParams.insets = new Insets(0, 5, 0, 0);
        lParams.setConstraints(labelCommandLine2, cParams);
        parametersPanel.add(labelCommandLine2);

        // The model is created empty; setEditorOptions adds the pairs, and their toString
        // presumably supplies the row text.
        slistParameters = new DefaultListModel();
        listParameters = new JList(slistParameters);
        // Sets the scroll pane's preferred height to twelve rows, which pack() then uses for the
        // dialog's size.
        listParameters.setVisibleRowCount(12);
        JScrollPane paramsPane = new JScrollPane(listParameters);
        cValues.gridx = 0;
        cValues.gridy = 0;
        cValues.gridwidth = 1;
        cValues.gridheight = 1;
        cValues.fill = GridBagConstraints.BOTH;
        cValues.weightx = 1.0;
        cValues.weighty = 1.0;
        cValues.anchor = GridBagConstraints.NORTH;
        lValues.setConstraints(paramsPane, cValues);
        defaultValuesPanel.add(paramsPane);

        // gridy 3 with gridheight 16 fills rows 3 to 18, which is why the buttons below are placed
        // at gridy 19.
        cParams.gridx = 0;
        cParams.gridy = 3;
        cParams.gridwidth = 20;
        cParams.gridheight = 16;
        cParams.fill = GridBagConstraints.BOTH;
        cParams.weightx = 1.0;
        cParams.weighty = 0.0;
        cParams.anchor = GridBagConstraints.NORTH;
        lParams.setConstraints(defaultValuesPanel, cParams);
        parametersPanel.add(defaultValuesPanel);

        paramButtonsPanel = new JPanel();
        GridBagLayout lParamBut = new GridBagLayout();
        GridBagConstraints cParamBut = new GridBagConstraints();
        paramButtonsPanel.setLayout( lParamBut );

        butAddParam = new JButton("Add");
        cParamBut.gridx = 0;
        cParamBut.gridy = 0;
        cParamBut.gridwidth = 1;
        cParamBut.gridheight = 1;
        cParamBut.fill = GridBagConstraints.BOTH;
        cParamBut.weightx = 1.0;
        cParamBut.weighty = 0.0;
        cParamBut.anchor = GridBagConstraints.NORTH;
        lParamBut.setConstraints(butAddParam, cParamBut);
        paramButtonsPanel.add(butAddParam);

        butEditParam = new JButton("Edit");
        cParamBut.gridx = 1;
        cParamBut.gridy = 0;
        cParamBut.gridwidth = 1;
        cParamBut.gridheight = 1;
        cParamBut.fill = GridBagConstraints.BOTH;
        cParamBut.weightx = 1.0;
        cParamBut.weighty = 0.0;
        cParamBut.anchor = GridBagConstraints.NORTH;
        lParamBut.setConstraints(butEditParam, cParamBut);
        paramButtonsPanel.add(butEditParam);

        butDeleteParam = new JButton("Delete");
        cParamBut.gridx = 2;
        cParamBut.gridy = 0;
        cParamBut.gridwidth = 1;
        cParamBut.gridheight = 1;
        cParamBut.fill = GridBagConstraints.BOTH;
        cParamBut.weightx = 1.0;
        cParamBut.weighty = 0.0;
        cParamBut.anchor = GridBagConstraints.NORTH;
        lParamBut.setConstraints(butDeleteParam, cParamBut);
        paramButtonsPanel.add(butDeleteParam);

        // The parameter buttons sit left-aligned under the list and keep their preferred size.
        cParams.gridx = 0;
        cParams.gridy = 19;
        cParams.gridwidth = 5;
        cParams.gridheight = 1;
        cParams.fill = GridBagConstraints.NONE;
        cParams.weightx = 1.0;
        cParams.weighty = 0.0;
        cParams.anchor = GridBagConstraints.WEST;
        lParams.setConstraints(paramButtonsPanel, cParams);
        parametersPanel.add(paramButtonsPanel);

        tabbedPane0.addTab("Parameters", parametersPanel);

        // Placed last but at row 0, spanning both main-panel columns, with weighty 1.0 so it takes
        // all extra height when the dialog is resized.
        cMain.gridx = 0;
        cMain.gridy = 0;
        cMain.gridwidth = 2;
        cMain.gridheight = 1;
        cMain.fill = GridBagConstraints.BOTH;
        cMain.weightx = 1.0;
        cMain.weighty = 1.0;
        cMain.anchor = GridBagConstraints.NORTH;
        lMain.setConstraints(tabbedPane0, cMain);
        mainPanel.add(tabbedPane0);

        // actionClose and actionOK come from axDlgCommon; neither reads the controls here.
        butCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionClose();
            }
        });

        butOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionOK();
            }
        });

        butLogFileBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A chosen path replaces the field text as it stands.
                browse(axDlgGlobalOptions.this, textLogFile, "txt");
            }
        });

        // Shares actionParamEdit with Edit; Add clears the selection first, so it always appends
        // a new parameter.
        butAddParam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                listParameters.clearSelection();
                actionParamEdit();
            }
        });

        // With a row selected, this edits that pair in place; with none selected, actionParamEdit
        // takes its add path instead.
        butEditParam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionParamEdit();
            }
        });

        // Deletion works only on the selected row and asks first; with no selection it does
        // nothing.
        butDeleteParam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionParamDelete();
            }
        });

        // Fires on keyboard changes too, so Edit and Delete track the selection however it
        // changes.
        listParameters.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged( ListSelectionEvent e ) {
                enableDisable();
            }
        });
        // A double click also opens the editor; if no row is selected at that point,
        // actionParamEdit adds a new pair instead of editing one.
        listParameters.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                enableDisable();
                if ( e.getClickCount() == 2 )
                    actionParamEdit();
            }
        });

        /**** Set content pane ***/
        setContentPane(mainPanel);
        // pack() must run before setLocationRelativeTo(null) so the dialog is centred on the
        // screen using its final size.
        pack();
        setLocationRelativeTo(null);
        // Pressing Enter in the dialog triggers the OK button's listener.
        getRootPane().setDefaultButton(butOK);
        // Runs after all listeners are attached. It appends to slistParameters without clearing
        // it, so each further call would list every parameter a second time.
        setEditorOptions( editInfo );
        // After loading, no parameter row is selected, so this leaves Edit and Delete disabled
        // until the user picks one.
        enableDisable();
        // show() is the last step; every control already holds its value from editInfo by now.
        show();
    }

    /**
     * Copies each option into its control. Integers become text with String.valueOf (for example
     * 500 becomes "500"), and stored indices go straight into setSelectedIndex, so they must lie
     * within each combo's list.
     */
    public void setEditorOptions( axEditorOptions editInfo ) {
        boxLoadMostRecent.setSelected( editInfo.getLoadMostRecentMap() );
        boxConfirmDelete.setSelected( editInfo.getConfirmDelete() );
        textLimitDataTab.setText( String.valueOf(editInfo.getLimitDataTabRows()) );
        textLimitProcessTab.setText( String.valueOf(editInfo.getLimitProcessTabRows()) );
        boxAutoExpand.setSelected( editInfo.getEnsureVisible() );
        boxVersionMaps.setSelected( editInfo.getBackupOnSave() );
        comboVersionMaps.setSelectedIndex( editInfo.getBackupOnSaveType() );
        textLimitInputData.setText( String.valueOf(editInfo.getLimitInput()) );
        boxPreserveCurrentDir.setSelected( editInfo.getPreserveDirectory() );
        boxSaveMainWndPos.setSelected( editInfo.getSaveMainWndPos() );
        comboEngine.setSelectedIndex( editInfo.getEngineType() );
        comboLogWriter.setSelectedIndex( editInfo.getLogWriterType() );
        textLogFile.setText( editInfo.getLogFile() );
        // Each entry's key and value are cast to String, so any non-String entry in the parameters
        // would throw ClassCastException here.
        axMapInputParameters temp = editInfo.getInputParameters();
        if (temp.entrySet() != null)
            for (Iterator i = temp.entrySet().iterator(); i.hasNext();) {
                Map.Entry item = (Map.Entry)i.next();
                // Each map entry becomes a new axMapParameterPair, so later edits in the dialog
                // change these copies, not the map held by editInfo.
                slistParameters.addElement(new axMapParameterPair((String) item.getKey(),
                                           (String)item.getValue() ));
            }

        return;
    }

    /**
     * Writes every control back into editInfo. Each limit field goes through Integer.parseInt,
     * which throws NumberFormatException on text such as "" or "1,000"; options set before the
     * failing field stay changed, and later ones are not written.
     */
    public void getEditorOptions( axEditorOptions editInfo ) {
        editInfo.setLoadMostRecentMap( boxLoadMostRecent.isSelected() );
        editInfo.setConfirmDelete( boxConfirmDelete.isSelected() );
        editInfo.setLimitDataTabRows( Integer.parseInt(textLimitDataTab.getText()) );
        editInfo.setLimitProcessTabRows( Integer.parseInt(textLimitProcessTab.getText()) );
        editInfo.setEnsureVisible( boxAutoExpand.isSelected() );
        editInfo.setBackupOnSave( boxVersionMaps.isSelected() );
        editInfo.setBackupOnSaveType( comboVersionMaps.getSelectedIndex() );
        editInfo.setLimitInput( Integer.parseInt(textLimitInputData.getText()) );
        editInfo.setPreserveDirectory( boxPreserveCurrentDir.isSelected() );
        editInfo.setSaveMainWndPos( boxSaveMainWndPos.isSelected() );
        editInfo.setEngineType( comboEngine.getSelectedIndex() );
        editInfo.setLogWriterType( comboLogWriter.getSelectedIndex() );
        editInfo.setLogFile( textLogFile.getText() );
        // A fresh axMapInputParameters is built from the list rows in display order and replaces
        // whatever editInfo held, so deleted rows disappear from the result.
        axMapInputParameters temp = new axMapInputParameters();
        for (int i = 0; i < slistParameters.size(); i++) {
            axMapParameterPair item = (axMapParameterPair) slistParameters.elementAt(i);
            temp.add( item.getKey(), item.getValue() );
        }
        editInfo.setInputParameters( temp );
        return;
    }

    /**
     * Shared by Add, Edit and double-click. A selected row is edited in place; with no selection a
     * new pair is created, and it is appended only if the user confirms and enters a non-empty
     * name.
     */
    public void actionParamEdit() {
        axMapParameterPair item = null;
        axDlgInputParamEdit dlg22 = null;
        // getSelectedIndex returns -1 when nothing is selected, which selects the add path below.
        int pos = this.listParameters.getSelectedIndex();
        if ( pos > -1 ) {
            item = (axMapParameterPair)slistParameters.getElementAt( pos );
            // The sub-dialog is filled with the current key and value; on OK both are copied back
            // into the same pair object in the model.
            dlg22 = new axDlgInputParamEdit( getFrame(), item.getKey(), item.getValue() );
            if ( dlg22.isResultOK() ) {
                item.setKey( dlg22.getKey() );
                item.setValue( dlg22.getValue() );
            }
        } else {
            // The pair is created before the dialog runs but reaches the model only on the success
            // branch; cancelling discards it.
            item = new axMapParameterPair();
            dlg22 = new axDlgInputParamEdit( getFrame(), "", "" );
            if ( dlg22.isResultOK() ) {
                // A null or zero-length name is refused with an error box, and the pair is not
                // added; a blank value is accepted.
                if ( dlg22.getKey() == null ||
                        dlg22.getKey().length() == 0 ) {
                    JOptionPane.showMessageDialog(null, "Parameter name must be entered",
                                                  "Error", JOptionPane.ERROR_MESSAGE);
                } else {
                    item.setKey( dlg22.getKey() );
                    item.setValue( dlg22.getValue() );
                    // Always appended at the end, so the order of entry is the order in which
                    // getEditorOptions writes the parameters.
                    slistParameters.addElement( item );
                }
            }
        }

        return;
    }

    /**
     * Removes the selected pair only after the user answers Yes; No, or closing the confirm box,
     * leaves the model unchanged.
     */
    public void actionParamDelete() {
        int pos = this.listParameters.getSelectedIndex();
        if ( pos > -1 )
            if ( JOptionPane.showConfirmDialog(null, "Do you want to remove item",
                                               "Confirm Delete", JOptionPane.YES_NO_OPTION ) ==
                    JOptionPane.YES_OPTION )
                slistParameters.remove( pos );
        return;
    }

    /**
     * Keeps button states in step with the selection: Edit and Delete follow whether a parameter
     * row is selected, and the parser Add and Delete buttons are turned off on every call.
     */
    public void enableDisable() {
        boolean gotSel = false;

        // For example, with three rows and none selected the index is -1, so gotSel is false and
        // both buttons are disabled.
        gotSel = listParameters.getSelectedIndex() > -1;
        this.butEditParam.setEnabled( gotSel );
        this.butDeleteParam.setEnabled( gotSel );
        this.butAddParser.setEnabled( false );
        this.butDeleteParser.setEnabled( false );

        return;
    }

    /**
     * Returns true unconditionally, so no field is checked here; the numeric fields are first
     * parsed when getEditorOptions runs.
     */
    protected boolean validated() {
        return true;
    }
}
