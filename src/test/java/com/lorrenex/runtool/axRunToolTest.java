package com.lorrenex.runtool;

import static com.lorrenex.trans.mapgui.axTestKit.await;
import static com.lorrenex.trans.mapgui.axTestKit.click;
import static com.lorrenex.trans.mapgui.axTestKit.dialog;
import static com.lorrenex.trans.mapgui.axTestKit.onEdt;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.textMap;
import static com.lorrenex.trans.mapgui.axTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.mapgui.axTestKit;

import java.awt.event.WindowEvent;
import java.io.File;

import org.junit.Test;

public class axRunToolTest {
	File m_dir = tempDir("runtool");
	axRunToolFrame m_tool;

	void start() throws Exception {
		new File("runtool.config").delete();
		onEdt(() -> m_tool = new axRunToolFrame());
	}

	/** Adds a profile through the Add button and its dialog. */
	void addProfile(final String map, final String input, final String output, final String parameters) throws Exception {
		click(m_tool, "Add");
		final axProfileConfigDlg dlg = (axProfileConfigDlg) dialog("Profile Configuration");
		onEdt(() -> {
			dlg.profileNameBox.setText("Orders");
			dlg.mapFileBox.setText(map);
			dlg.inputBox.setText(input);
			dlg.outputBox.setText(output);
			dlg.parametersBox.setText(parameters);
			dlg.deleteCheckBox.setSelected(true);
		});
		click(dlg, "OK");
		await(() -> m_tool.m_arrProfiles.size() == 1 ? "" : "no profile added");
	}

	@Test
	public void profileRunWritesTheOutputAndFillsTheLog() throws Exception {
		File map = new File(m_dir, "map.cmp");
		axMapFile.saveMap(map.getPath(), textMap(new File(m_dir, "unused.txt"), new File(m_dir, "unused.out")));
		File in = write(new File(m_dir, "orders.txt"), "a1,b1\na2,b2\n");
		File out = new File(m_dir, "orders.out");
		start();
		// the close box adds no profile
		click(m_tool, "Add");
		final axProfileConfigDlg closed = (axProfileConfigDlg) dialog("Profile Configuration");
		onEdt(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
		await(() -> closed.isShowing() ? "dialog open" : "");
		assertEquals(0, m_tool.m_arrProfiles.size());

		addProfile(map.getPath(), "", "file://" + out, "LICENSE=" + axTestKit.trialKey() + " DUMP=TRUE");
		// the input is picked with "..."
		click(m_tool, "Edit");
		final axProfileConfigDlg dlg = (axProfileConfigDlg) dialog("Profile Configuration");
		click(dlg.inputBut);
		final javax.swing.JFileChooser chooser = (javax.swing.JFileChooser) axTestKit.find(dialog("Input"), javax.swing.JFileChooser.class, null);
		onEdt(() -> {
			chooser.setSelectedFile(in);
			chooser.approveSelection();
		});
		await(() -> dlg.inputBox.getText().endsWith(in.getName()) ? "" : "input not picked");
		click(dlg, "OK");
		await(() -> dlg.isShowing() ? "dialog open" : "");
		assertTrue(new File("runtool.config").exists());
		click(m_tool, "Run");
		await(() -> out.exists() && m_tool.butRun.isEnabled() && m_tool.butView.isEnabled() ? "" : "run not done");
		assertEquals("a1;b1\na2;b2\n", read(out));
		assertFalse(in.exists());
		StringBuffer log = new StringBuffer();
		for (int i = 0; i < m_tool.listView.getModel().getSize(); i++) log.append(m_tool.listView.getModel().getElementAt(i)).append('\n');
		assertTrue(log.toString(), log.indexOf("Commit Transaction: Output Transaction") > 0 && log.indexOf("Internal Table") > 0);
		assertEquals("Completed processing", m_tool.labelStatusInfo.getText());
		m_tool.dispose();
	}

	@Test
	public void missingMapFileIsReported() throws Exception {
		start();
		addProfile(new File(m_dir, "missing.cmp").getPath(), "", "", "");
		click(m_tool, "Run");
		click(dialog("Application Error"), "Close");
		await(() -> m_tool.butRun.isEnabled() && !m_tool.butCancel.isEnabled() ? "" : "tool not usable");
		m_tool.dispose();

		// a config that holds fewer profiles than it counts still starts the tool
		String config = read(new File("runtool.config"));
		write(new File("runtool.config"), config.substring(0, config.indexOf("<object", config.indexOf("<object") + 1)) + "</java>\n");
		onEdt(() -> m_tool = new axRunToolFrame());
		assertEquals(0, m_tool.m_arrProfiles.size());
		assertFalse(m_tool.butRun.isEnabled());
		m_tool.dispose();
	}
}
