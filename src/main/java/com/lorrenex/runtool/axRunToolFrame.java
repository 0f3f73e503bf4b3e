/*
 * A Swing window that keeps a list of run profiles in runtool.config in the working directory and
 * runs the selected profile's map on its own thread. At start the file is read with XMLDecoder:
 * one axRunToolConfig carrying the profile count, then that many axProfileConfig objects. Add,
 * Edit and Delete change the in-memory list, then rewrite the whole file in the same order and
 * refill the profile combo. A run loads the map, points its input and output roots at the
 * profile's paths and starts an axTransactionRunner thread, which a Swing Timer may start again at
 * each interval. Progress, log lines and the run's end come back through methods that update the
 * controls on the event thread, while m_threadRun and m_timer together decide whether Run or
 * Cancel is enabled.
 */
package com.lorrenex.runtool;

import com.lorrenex.gui.axExceptionHandler;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapSpecialInstruction;
import com.lorrenex.trans.map.axMapTransaction;
import com.lorrenex.trans.mapgui.axRunEventSinkEditor;
import com.lorrenex.trans.mapgui.axRunEventSinkWindow;
import com.lorrenex.trans.transaction.axInputParameters;
import com.lorrenex.trans.transaction.axTransactionRunner;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Serves both as the main window and, as an axRunEventSinkWindow, as the window handed to the
 * run's axRunEventSinkEditor.
 */
public class axRunToolFrame extends JFrame implements axRunEventSinkWindow
{
	static axRunToolFrame theaxRunTool = null;
	
	/**
	 * Read from the file or created new in loadProfiles; saveProfiles rewrites its profile count
	 * before each save, so the decoder knows how many profile objects follow it.
	 */
	axRunToolConfig	m_runToolConfig = null;
	/**
	 * Holds axProfileConfig objects in the same order as comboProfile's items, so a combo index is
	 * used directly as an index into this list.
	 */
	ArrayList		m_arrProfiles = new ArrayList();
	
	/**
	 * Directory holding runtool.config, taken from the working directory at construction, not from
	 * where the class was loaded.
	 */
	String				m_curDirectory = "";
	/**
	 * The profile being run, its run's thread while one is active, and the timer of "Run With
	 * Interval", whose choices are in minutes.
	 */
	axProfileConfig		m_runProfile = null;
	Thread				m_threadRun = null;
	Timer				m_timer = null;
	/**
	 * Cleared at the start of each run and overwritten by each progress report; setRunThread reads
	 * it when the run ends.
	 */
	boolean				m_failed = false;
	/**
	 * Indexed by the profile's interval choice: index 1, for example, gives 10 minutes, which
	 * actionRun turns into a 600000 ms timer delay.
	 */
	static final int[]	m_arrIntervals = {2, 10, 30, 60};
	
    /**
     * initComponents must create every control before loadProfiles runs, because loading ends by
     * filling comboProfile and setting the button states.
     */
    public axRunToolFrame() 
    {
        super("Run Tool");
		
        m_curDirectory	=	System.getProperty("user.dir");
        initComponents();
		setContentPane(Panel0);
        pack() ;
        setLocationRelativeTo(null) ;
        this.show();
		setResizable(false) ;
		
		// A missing or damaged config still leaves an empty, usable window, since loadProfiles
		// falls back to a new config.
		loadProfiles();
		// The log list starts empty, so this leaves View and Clear disabled.
		fireListViewChanged();
    }
			
    /**
     * Builds a nested GridBagLayout tree: Panel0 holds the tab pane across two columns of row 0
     * and the Run/Close panel at the right of row 1; the Execute tab holds the profile panel with
     * the processing panel under it, and the Log tab holds the list with View and Clear below.
     * Listeners are attached last, once every button exists.
     */
    private void initComponents() 
    {
        // used again below for the spacer label
        GridBagLayout processingLayout;
        GridBagConstraints processingConstraints;

        Panel0 = new JPanel();
        GridBagLayout mainLayout = new GridBagLayout();
        GridBagConstraints mainConstraints = new GridBagConstraints();
        Panel0.setLayout(mainLayout);

        {
            Panel1 = new JPanel();
            GridBagLayout buttonLayout = new GridBagLayout();
            GridBagConstraints buttonConstraints = new GridBagConstraints();
            Panel1.setLayout(buttonLayout);

            {
                butRun = new JButton("Run");
                // Each constraints object is reused for every child in its panel, so the fields
                // that matter are set again before each setConstraints call.
                buttonConstraints.gridx = 0; buttonConstraints.gridy = 0;
                buttonConstraints.gridwidth = 1; buttonConstraints.gridheight = 1;
                buttonConstraints.fill = GridBagConstraints.BOTH;
                buttonConstraints.weightx = 1.0; buttonConstraints.weighty = 0.0;
                buttonConstraints.anchor = GridBagConstraints.NORTH;
                buttonLayout.setConstraints(butRun, buttonConstraints);
                Panel1.add(butRun);

                butClose = new JButton("Close");
                buttonConstraints.gridx = 1; buttonConstraints.gridy = 0;
                buttonConstraints.gridwidth = 1; buttonConstraints.gridheight = 1;
                buttonConstraints.fill = GridBagConstraints.BOTH;
                buttonConstraints.weightx = 1.0; buttonConstraints.weighty = 0.0;
                buttonConstraints.anchor = GridBagConstraints.NORTH;
                buttonLayout.setConstraints(butClose, buttonConstraints);
                Panel1.add(butClose);

            }

            // Run and Close sit in column 1 of row 1, right-aligned under the tabs at their
            // preferred size because fill is NONE; column 0 of that row stays empty.
            mainConstraints.gridx = 1; mainConstraints.gridy = 1;
            mainConstraints.gridwidth = 1; mainConstraints.gridheight = 1;
            mainConstraints.fill = GridBagConstraints.NONE;
            mainConstraints.weightx = 1.0; mainConstraints.weighty = 0.0;
            mainConstraints.anchor = GridBagConstraints.EAST;
            mainLayout.setConstraints(Panel1, mainConstraints);
            Panel0.add(Panel1);

        }

        {
            TabbedPane0 = new JTabbedPane();

            {
                PanelExecute = new JPanel();
                GridBagLayout executeLayout = new GridBagLayout();
                GridBagConstraints executeConstraints = new GridBagConstraints();
                PanelExecute.setLayout(executeLayout);

                {
                    panelProfile = new JPanel();
                    panelProfile.setBorder(BorderFactory.createTitledBorder("Profile"));
                    GridBagLayout profileLayout = new GridBagLayout();
                    // Unlike the other fields, insets are set only for some children, so a value
                    // set for one child carries over to every later child that does not set it
                    // again.
                    GridBagConstraints profileConstraints = new GridBagConstraints();
                    panelProfile.setLayout(profileLayout);

                    {
                        butAdd = new JButton("Add");
                        profileConstraints.gridx = 2; profileConstraints.gridy = 0;
                        profileConstraints.gridwidth = 1; profileConstraints.gridheight = 1;
                        profileConstraints.fill = GridBagConstraints.BOTH;
                        profileConstraints.weightx = 1.0; profileConstraints.weighty = 0.0;
                        profileConstraints.anchor = GridBagConstraints.EAST;
                        profileLayout.setConstraints(butAdd, profileConstraints);
                        panelProfile.add(butAdd);

                        butEdit = new JButton("Edit");
                        profileConstraints.gridx = 2; profileConstraints.gridy = 1;
                        profileConstraints.gridwidth = 1; profileConstraints.gridheight = 1;
                        profileConstraints.fill = GridBagConstraints.BOTH;
                        profileConstraints.weightx = 1.0; profileConstraints.weighty = 0.0;
                        profileConstraints.anchor = GridBagConstraints.EAST;
                        profileLayout.setConstraints(butEdit, profileConstraints);
                        panelProfile.add(butEdit);

                        butDelete = new JButton("Delete");
                        butDelete.setActionCommand("Remove");
                        profileConstraints.gridx = 2; profileConstraints.gridy = 2;
                        profileConstraints.gridwidth = 1; profileConstraints.gridheight = 1;
                        profileConstraints.fill = GridBagConstraints.BOTH;
                        profileConstraints.weightx = 1.0; profileConstraints.weighty = 0.0;
                        profileConstraints.anchor = GridBagConstraints.CENTER;
                        profileLayout.setConstraints(butDelete, profileConstraints);
                        panelProfile.add(butDelete);

                        // Starts empty; fireRefreshProfiles fills it from m_arrProfiles.
                        String[] profileStrings = {};
                        comboProfile = new JComboBox(profileStrings);
                        profileConstraints.gridx = 1; profileConstraints.gridy = 0;
                        profileConstraints.gridwidth = 1; profileConstraints.gridheight = 1;
                        profileConstraints.fill = GridBagConstraints.BOTH;
                        profileConstraints.weightx = 1.0; profileConstraints.weighty = 0.0;
                        profileConstraints.anchor = GridBagConstraints.NORTH;
                        // Leaves 10 pixels between the combo and the Add/Edit/Delete column.
                        profileConstraints.insets = new Insets(0, 0, 0, 10);
                        profileLayout.setConstraints( comboProfile, profileConstraints);
                        panelProfile.add(comboProfile);

                        label0 = new JLabel("Profile :");
                        profileConstraints.gridx = 0; profileConstraints.gridy = 0;
                        profileConstraints.gridwidth = 1; profileConstraints.gridheight = 1;
                        profileConstraints.fill = GridBagConstraints.BOTH;
                        profileConstraints.weightx = 1.0; profileConstraints.weighty = 1.0;
                        profileConstraints.anchor = GridBagConstraints.NORTH;
                        profileConstraints.insets = new Insets(0, 10, 0, 5);
                        profileLayout.setConstraints( label0, profileConstraints);
                        panelProfile.add(label0);

                        {
                            panelProcessing = new JPanel();
                            panelProcessing.setBorder(BorderFactory.createTitledBorder("Processing"));
                            processingLayout = new GridBagLayout();
                            processingConstraints = new GridBagConstraints();
                            panelProcessing.setLayout(processingLayout);

                            {
                                labelProgress = new JLabel("Progress :");
                                processingConstraints.gridx = 0; processingConstraints.gridy = 0;
                                processingConstraints.gridwidth = 1; processingConstraints.gridheight = 1;
                                processingConstraints.fill = GridBagConstraints.BOTH;
                                processingConstraints.weightx = 1.0; processingConstraints.weighty = 1.0;
                                processingConstraints.anchor = GridBagConstraints.SOUTH;
                                processingConstraints.insets = new Insets(30, 10, 0, 5);
                                processingLayout.setConstraints( labelProgress, processingConstraints);
                                panelProcessing.add(labelProgress);

                                progressBar = new JProgressBar();
                                processingConstraints.gridx = 1; processingConstraints.gridy = 0;
                                processingConstraints.gridwidth = 1; processingConstraints.gridheight = 1;
                                processingConstraints.fill = GridBagConstraints.BOTH;
                                processingConstraints.weightx = 1.0; processingConstraints.weighty = 0.0;
                                processingConstraints.anchor = GridBagConstraints.SOUTH;
                                processingConstraints.insets = new Insets(30, 0, 0, 0);
                                processingLayout.setConstraints( progressBar, processingConstraints);
                                panelProcessing.add(progressBar);

                                labelStatus = new JLabel("Status :");
                                processingConstraints.gridx = 0; processingConstraints.gridy = 1;
                                processingConstraints.gridwidth = 1; processingConstraints.gridheight = 1;
                                processingConstraints.fill = GridBagConstraints.BOTH;
                                processingConstraints.weightx = 1.0; processingConstraints.weighty = 1.0;
                                processingConstraints.anchor = GridBagConstraints.SOUTH;
                                processingConstraints.insets = new Insets(10, 10, 0, 5);
                                processingLayout.setConstraints( labelStatus, processingConstraints);
                                panelProcessing.add(labelStatus);

                                butCancel = new JButton("Cancel");
                                processingConstraints.gridx = 2; processingConstraints.gridy = 0;
                                processingConstraints.gridwidth = 1; processingConstraints.gridheight = 1;
                                processingConstraints.fill = GridBagConstraints.BOTH;
                                processingConstraints.weightx = 1.0; processingConstraints.weighty = 0.0;
                                processingConstraints.anchor = GridBagConstraints.SOUTH;
                                processingConstraints.insets = new Insets(30, 10, 0, 10);
                                processingLayout.setConstraints( butCancel, processingConstraints);
                                panelProcessing.add(butCancel);
								// Stays disabled until fireRunChanged sees an active run or
								// interval.
								butCancel.setEnabled(false);

                                labelStatusInfo = new JLabel("");
                                processingConstraints.gridx = 1; processingConstraints.gridy = 1;
                                processingConstraints.gridwidth = 1; processingConstraints.gridheight = 1;
                                processingConstraints.fill = GridBagConstraints.BOTH;
                                processingConstraints.weightx = 1.0; processingConstraints.weighty = 1.0;
                                processingConstraints.anchor = GridBagConstraints.SOUTH;
                                processingConstraints.insets = new Insets(10, 0, 0, 0);
                                processingLayout.setConstraints( labelStatusInfo, processingConstraints);
                                panelProcessing.add(labelStatusInfo);

                            }

                            // Spans all three columns on row 3, below Delete; its insets are still
                            // those set for label0, so the processing panel is inset 10 pixels on
                            // the left and 5 on the right.
                            profileConstraints.gridx = 0; profileConstraints.gridy = 3;
                            profileConstraints.gridwidth = 3; profileConstraints.gridheight = 1;
                            profileConstraints.fill = GridBagConstraints.BOTH;
                            profileConstraints.weightx = 1.0; profileConstraints.weighty = 0.0;
                            profileConstraints.anchor = GridBagConstraints.SOUTHWEST;
                            profileLayout.setConstraints( panelProcessing, profileConstraints);
                            panelProfile.add(panelProcessing);

                        }

                    }

                    executeConstraints.gridx = 0; executeConstraints.gridy = 0;
                    executeConstraints.gridwidth = 1; executeConstraints.gridheight = 1;
                    executeConstraints.fill = GridBagConstraints.BOTH;
                    executeConstraints.weightx = 1.0; executeConstraints.weighty = 0.0;
                    executeConstraints.anchor = GridBagConstraints.NORTH;
                    executeLayout.setConstraints( panelProfile, executeConstraints);
                    PanelExecute.add(panelProfile);

                }

                TabbedPane0.addTab("Execute", PanelExecute);

            }

            {
                PanelLog = new JPanel();
                GridBagLayout logLayout = new GridBagLayout();
                GridBagConstraints logConstraints = new GridBagConstraints();
                PanelLog.setLayout(logLayout);

                {
                    panel6 = new JPanel();
                    panel6.setBorder(BorderFactory.createTitledBorder("Processing Details"));
                    GridBagLayout detailsLayout = new GridBagLayout();
                    GridBagConstraints detailsConstraints = new GridBagConstraints();
                    panel6.setLayout(detailsLayout);

                    {
                        String[] listData = {};
                        listView = new JList(listData);
                        JScrollPane scrollPane = new JScrollPane(listView);
                        // Kept at the empty list's size, so long log lines scroll instead of
                        // widening the tab past the frame, which would shrink the list to nothing.
                        scrollPane.setPreferredSize(scrollPane.getPreferredSize());
                        detailsConstraints.gridx = 0; detailsConstraints.gridy = 0;
                        detailsConstraints.gridwidth = 1; detailsConstraints.gridheight = 1;
                        detailsConstraints.fill = GridBagConstraints.BOTH;
                        detailsConstraints.weightx = 1.0; detailsConstraints.weighty = 1.0;
                        detailsConstraints.anchor = GridBagConstraints.NORTH;
                        detailsLayout.setConstraints( scrollPane, detailsConstraints);
                        panel6.add(scrollPane);

                        {
                            panel13 = new JPanel();
                            GridBagLayout viewLayout = new GridBagLayout();
                            GridBagConstraints viewConstraints = new GridBagConstraints();
                            panel13.setLayout(viewLayout);

                            {
                                butView = new JButton("View");
                                viewConstraints.gridx = 0; viewConstraints.gridy = 0;
                                viewConstraints.gridwidth = 1; viewConstraints.gridheight = 1;
                                viewConstraints.fill = GridBagConstraints.BOTH;
                                viewConstraints.weightx = 1.0; viewConstraints.weighty = 0.0;
                                viewConstraints.anchor = GridBagConstraints.NORTH;
                                viewLayout.setConstraints( butView, viewConstraints);
                                panel13.add(butView);

                                butClear = new JButton("Clear");
                                viewConstraints.gridx = 1; viewConstraints.gridy = 0;
                                viewConstraints.gridwidth = 1; viewConstraints.gridheight = 1;
                                viewConstraints.fill = GridBagConstraints.BOTH;
                                viewConstraints.weightx = 1.0; viewConstraints.weighty = 0.0;
                                viewConstraints.anchor = GridBagConstraints.NORTH;
                                viewLayout.setConstraints( butClear, viewConstraints);
                                panel13.add(butClear);

                            }

                            // View and Clear sit in their own row under the list, right-aligned at
                            // their preferred size.
                            detailsConstraints.gridx = 0; detailsConstraints.gridy = 1;
                            detailsConstraints.gridwidth = 1; detailsConstraints.gridheight = 1;
                            detailsConstraints.fill = GridBagConstraints.NONE;
                            detailsConstraints.weightx = 1.0; detailsConstraints.weighty = 0.0;
                            detailsConstraints.anchor = GridBagConstraints.SOUTHEAST;
                            detailsLayout.setConstraints( panel13, detailsConstraints);
                            panel6.add(panel13);

                        }

                    }

                    logConstraints.gridx = 0; logConstraints.gridy = 0;
                    logConstraints.gridwidth = 1; logConstraints.gridheight = 1;
                    logConstraints.fill = GridBagConstraints.BOTH;
                    logConstraints.weightx = 1.0; logConstraints.weighty = 0.0;
                    logConstraints.anchor = GridBagConstraints.NORTH;
                    logLayout.setConstraints( panel6, logConstraints);
                    PanelLog.add(panel6);

                }

                TabbedPane0.addTab("Log", PanelLog);

            }

            // Row 0 takes all extra height through weighty 1, while the tab pane itself keeps its
            // preferred size, anchored at the top of its cell.
            mainConstraints.gridx = 0; mainConstraints.gridy = 0;
            mainConstraints.gridwidth = 2; mainConstraints.gridheight = 1;
            mainConstraints.fill = GridBagConstraints.NONE;
            mainConstraints.weightx = 1.0; mainConstraints.weighty = 1.0;
            mainConstraints.anchor = GridBagConstraints.NORTH;
            mainLayout.setConstraints(TabbedPane0, mainConstraints);
            Panel0.add(TabbedPane0);

        }

		// A blank label on row 2 of panelProcessing; its 200-pixel right inset makes column 1,
		// where the progress bar and status text sit, at least that wide, and so widens the whole
		// window.
		labelHide = new JLabel(" ");
		processingConstraints.gridx = 1; processingConstraints.gridy = 2;
		processingConstraints.gridwidth = 1; processingConstraints.gridheight = 1;
		processingConstraints.fill = GridBagConstraints.BOTH;
		processingConstraints.weightx = 1.0; processingConstraints.weighty = 1.0;
		processingConstraints.anchor = GridBagConstraints.NORTH;
		processingConstraints.insets = new Insets(0, 0, 0, 200);
		processingLayout.setConstraints( labelHide, processingConstraints);
		panelProcessing.add(labelHide);
						
        // Closing the window ends the whole process, as Close does, including any run thread still
        // working.
        setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
		
		// Each button only delegates to an action method, so changes in behavior belong in those
		// methods.
		butRun.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionRun();
			}
		});
		
		butClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionClose();
			}
		});

		butAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionAdd();
			}
		});
		
		butEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionEdit();
			}
		});
		
		butDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionDelete();
			}
		});
		
		butClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionClear();
			}
		});
		
		butView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionView();
			}
		});
		
		butCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionCancel();
			}
		});
    }
	
	/**
	 * Enables Clear and View only when the log list has at least one line; called after each
	 * change to the list and once at construction.
	 */
	public void 	fireListViewChanged()
	{
		boolean curEnabled = (listView.getModel().getSize() > 0);

		// Log listview
		butClear.setEnabled(curEnabled);
		butView.setEnabled(curEnabled);
	}
	
	/**
	 * Items are added by toString in list order, so combo item i always names m_arrProfiles
	 * element i; Edit and Delete need at least one profile to act on.
	 */
	private void	fireRefreshProfiles()
	{
		// copy profiles to the Execute combo
		comboProfile.removeAllItems();
		
		for (int i = 0; i< m_arrProfiles.size(); i++)
		{
			axProfileConfig profileCfg	=	(axProfileConfig)m_arrProfiles.get(i);
			comboProfile.addItem(profileCfg.toString());
		}
		
		boolean	isEnabled		=	(m_arrProfiles.size() > 0);
		
		// Run also stays disabled while a run is active.
		fireRunChanged();
		butEdit.setEnabled(isEnabled);
		butDelete.setEnabled(isEnabled);
	}
	
	/**
	 * Writes the whole list over runtool.config: m_runToolConfig first, then each profile in list
	 * order, which is exactly the order loadProfiles reads back.
	 */
	private void	saveProfiles()
	{
		XMLEncoder encoder = null;
		try
		{
			encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(m_curDirectory + File.separator + "runtool.config")));
			
			// save general runtool config
			m_runToolConfig.setProfileCount(m_arrProfiles.size());
			encoder.writeObject(m_runToolConfig);
			
			// save each profile config
			for (int i = 0; i < m_arrProfiles.size(); i++)
				encoder.writeObject((axProfileConfig)m_arrProfiles.get(i));

			// Closing writes out the buffered XML; an encoder left open may leave the file
			// incomplete.
			encoder.close();
		}
		catch (FileNotFoundException e)
		{
			// Only a file that cannot be opened is reported; the list in memory keeps the change
			// either way.
			JOptionPane.showMessageDialog(this, "Unable to save profiles");
		}
		
		// Refreshes the combo even when saving failed, so the window shows the list held in
		// memory.
		fireRefreshProfiles();
	}
	
	/**
	 * Reads what saveProfiles wrote and appends each profile to m_arrProfiles; called only from
	 * the constructor, while the list is still empty.
	 */
	private void	loadProfiles()
	{
		XMLDecoder decoder = null;
		
		try
		{
			// Same path as saveProfiles, so both must change together.
			decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(m_curDirectory + File.separator + "runtool.config")));
			
			// load general runtool config
			m_runToolConfig = (axRunToolConfig)decoder.readObject();
			
			// load profiles if any
			for (int i = 0; i < m_runToolConfig.getProfileCount(); i++)
			{
				axProfileConfig profileCfg = (axProfileConfig)decoder.readObject();
				m_arrProfiles.add(profileCfg);
			}
			
			decoder.close();
		}
		catch (FileNotFoundException e)
		{
			// Cannot find config, create a new one
			m_runToolConfig = new axRunToolConfig();
		}
		catch (RuntimeException e)
		{
			// A damaged config keeps the profiles read before the damage
			decoder.close();
			// Null only when the failure came at the first object, before any config had been
			// read, such as a first object that is not an axRunToolConfig.
			if (m_runToolConfig == null)
				m_runToolConfig = new axRunToolConfig();
		}
		
		// Also reached with a fresh, empty config when the file is missing or damaged.
		fireRefreshProfiles();
	}
	
	/**
	 * Runs the selected profile's map now and, for "Run With Interval", again at each interval
	 * until Cancel.
	 */
	private void	actionRun()
	{
		// The selected combo index picks the profile because the combo mirrors m_arrProfiles.
		m_runProfile = (axProfileConfig)m_arrProfiles.get(comboProfile.getSelectedIndex());
		// Process type 2 adds a repeating timer; any other type runs once.
		if (m_runProfile.getProcType() == 2)
		{
			// The delay is minutes times 60000 ms: interval index 2 gives 30 minutes, or 1800000
			// ms, and the first repeat comes one full interval after the run started below.
			m_timer = new Timer(m_arrIntervals[m_runProfile.getProcInterval()] * 60000, new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// An interval that comes while the last run is still active is skipped.
					if (m_threadRun == null)
						startRun();
				}
			});
			m_timer.start();
		}
		// The first run starts at once, whatever the process type.
		startRun();
	}

	/**
	 * Loads the profile's map and runs it in this process, as axBatchRun runs a map. Input and
	 * Output, when filled, become the DataPath of the map's input and output roots, and the
	 * Parameters, name=value items separated by spaces, the run's parameters.
	 */
	private void	startRun()
	{
		try
		{
			// A fresh parameter set each run means every interval repeat starts from the profile's
			// values alone.
			axInputParameters params = new axInputParameters();
			params.addOver(m_runProfile.getParameters());
			// The map is loaded from its file again for every run, so changes to the map file
			// apply from the next interval on.
			axMap map = axMapFile.loadMap(m_runProfile.getMapFile());
			// Only input roots may be marked for deletion; output roots get the path alone.
			setDataPaths(map.getInputTransaction(), m_runProfile.getInput(), m_runProfile.getDeleteWhenDone());
			setDataPaths(map.getOutputTransaction(), m_runProfile.getOutput(), false);
			axTransactionRunner runner = new axTransactionRunner(map, m_runProfile.getMapFile(), params);
			runner.setRunEventSink(new axRunEventSinkEditor(this));
			// Cleared before the thread starts, so a failure reported by the previous run does not
			// stop Close When Done from exiting after this one.
			m_failed = false;
			m_threadRun = new Thread(runner);
			m_threadRun.start();
		}
		catch (Exception e)
		{
			// A map that fails to load is reported and no thread starts, but an interval timer
			// already running keeps going and tries again at its next tick.
			showError(e);
		}
		// Run is disabled here whenever a thread started or a timer exists.
		fireRunChanged();
	}

	/**
	 * Treats every item of the transaction as an axMapRoot; a null or empty path leaves each
	 * root's own DataPath as the map file set it.
	 */
	private void	setDataPaths(axMapTransaction trn, String dataPath, boolean deleteWhenDone)
	{
		for (int i = 0; i < trn.itemCount(); i++)
		{
			axMapRoot root = (axMapRoot)trn.item(i);
			if (dataPath != null && dataPath.length() > 0)
				root.setDataPath(dataPath);
			// axFileReader deletes each input file it has read.
			if (deleteWhenDone && root instanceof axMapMessage)
				((axMapMessage)root).setSpecialInstruction(axMapSpecialInstruction.DeleteFileWhenDone);
		}
	}

	/**
	 * Run is disabled, and Cancel enabled, while a run or an interval is active.
	 */
	private void	fireRunChanged()
	{
		// A timer waiting between runs still counts as active, so Run stays off until Cancel.
		boolean isActive = (m_threadRun != null) || (m_timer != null);
		// Run also needs at least one profile, because actionRun reads the selected one.
		butRun.setEnabled(!isActive && m_arrProfiles.size() > 0);
		butCancel.setEnabled(isActive);
	}

	/**
	 * The bar and status text are changed through invokeLater, so this works when called from the
	 * run's thread; m_failed is set directly and is read once the run ends.
	 */
	public void	setProgress(final String action, final int progress, boolean failed)
	{
		m_failed = failed;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setValue(progress);
				labelStatusInfo.setText(action);
			}
		});
	}

	/**
	 * Rebuilds the list data each time: every existing line is copied into a new Vector, the new
	 * line is added at the end, and the list is given the new Vector.
	 */
	public void	appendToLog(final String line)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Log lines go to the Log tab's list, which enables View and Clear.
				Vector lines = new Vector();
				for (int i = 0; i < listView.getModel().getSize(); i++)
					lines.add(listView.getModel().getElementAt(i));
				lines.add(line);
				listView.setListData(lines);
				fireListViewChanged();
			}
		});
	}

	/**
	 * The run ends with null. "Close When Done" then exits after a run that ended without error.
	 */
	public void	setRunThread(final Thread thread)
	{
		// Runs on the event thread, so m_threadRun and the buttons change in order with clicks
		// such as Cancel.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Exit needs a run ending with null, a run still recorded as active, no failure
				// flag and process type 1; after Cancel m_threadRun is already null, so a
				// cancelled run does not close the window.
				if (thread == null && m_threadRun != null && !m_failed && m_runProfile.getProcType() == 1)
					actionClose();
				// Also records a starting thread, which disables Run and enables Cancel.
				m_threadRun = thread;
				fireRunChanged();
			}
		});
	}

	public void	showError(Throwable e)
	{
		// Shows the exception with this frame as the parent of its dialog.
		axExceptionHandler.show(this, e);
	}
	
	private void	actionClose()
	{
		// Ends the whole process at once, whether or not a run is active.
		System.exit(0);
	}
	
	/**
	 * Stops the interval and the active run, which then rolls back.
	 */
	private void	actionCancel()
	{
		if (m_timer != null)
			m_timer.stop();
		// Both fields are cleared before fireRunChanged, so Run is enabled again at once rather
		// than when the thread reports its end.
		m_timer = null;
		if (m_threadRun != null)
			m_threadRun.interrupt();
		m_threadRun = null;
		fireRunChanged();
	}
	
	private void 	actionClear()
	{
		// An empty array replaces the list data, which disables View and Clear again.
		listView.setListData(new String[0]);
		fireListViewChanged();
	}

	private void 	actionView()
	{
		// Shows the selected log line in a dialog; getSelectedValue gives null when nothing is
		// selected.
		JOptionPane.showMessageDialog(this, listView.getSelectedValue());
		
	}
	
	/**
	 * The dialog edits a new, empty profile; a null result after the modal dialog closes leaves
	 * both the list and the file unchanged.
	 */
	private void	actionAdd()
	{
		axProfileConfigDlg cfg = new axProfileConfigDlg(this);
		
		cfg.setProfileConfig(new axProfileConfig());
		cfg.showModal();
		
		axProfileConfig profileCfg = cfg.getProfileConfig();
		
		if (profileCfg != null)
		{
			m_arrProfiles.add(profileCfg);
			saveProfiles();
		}
	}
	
	private void	actionEdit()
	{
		int	profileIdx	=	comboProfile.getSelectedIndex();
		
		axProfileConfigDlg cfg = new axProfileConfigDlg(this);
		
		// The dialog receives the profile stored at the selected index; a non-null result replaces
		// that slot, and the whole list is then saved.
		cfg.setProfileConfig((axProfileConfig)m_arrProfiles.get(profileIdx));
		cfg.showModal();
		
		axProfileConfig profileCfg = cfg.getProfileConfig();
		
		if (profileCfg != null)
		{
			m_arrProfiles.set(profileIdx, profileCfg);
			saveProfiles();
		}
	}
	
	private void	actionDelete()
	{
		int	profileIdx	=	comboProfile.getSelectedIndex();
		// Removes at the combo's index, which matches the list position; saving then refills the
		// combo, and deleting the last profile disables Run, Edit and Delete.
		m_arrProfiles.remove(profileIdx);
		saveProfiles();
	}
    /**
     * Controls set once by initComponents and read by the action and refresh methods, which
     * therefore need it to have run first.
     */
    JButton 	butRun;
    JButton 	butClose;
    JButton 	butAdd;
    JButton 	butEdit;
    JButton 	butDelete;
    JButton 	butCancel;
    JButton 	butClear;
    JButton 	butView;
    JPanel  	Panel0;
    JPanel  	PanelExecute;
    JPanel  	panelProfile;
    JPanel  	panelProcessing;
    JPanel  	PanelLog;
    JPanel  	Panel1;
    JPanel  	panel6;
    JPanel		panel13;
    JLabel  	label0;
    JLabel  	labelProgress;
    JLabel  	labelStatus;
    JLabel  	labelStatusInfo;
    JLabel		labelHide;
    JComboBox	comboProfile;
    JProgressBar	progressBar;
    JTabbedPane		TabbedPane0;
    /**
     * The log; each item is one line passed to appendToLog.
     */
    JList	listView;

    /**
     * Tries the platform's look and feel and keeps the default when it cannot be set; the frame
     * builds and shows itself in its constructor.
     */
    public static void main(String[] args) 
    {
        try 
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException ex) {
        } catch (InstantiationException ex) {
        } catch (IllegalAccessException ex) {
        } catch (UnsupportedLookAndFeelException ex) {
        }

        theaxRunTool = new axRunToolFrame();
    }	
}
