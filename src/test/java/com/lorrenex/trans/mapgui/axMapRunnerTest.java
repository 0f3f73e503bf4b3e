/*
 * Tests for the Map Runner window as the axMapRunner entry point builds it from its arguments.
 * start invokes main by reflection and returns the last showing axDlgMapRunner frame. runAndWait
 * presses Run and waits for the run to begin and then to end. The tests check the fields filled
 * from the arguments, the output file, the log, the warnings table and the behaviour on close and
 * on a missing map name.
 */
package com.lorrenex.trans.mapgui;

import static com.lorrenex.trans.mapgui.axTestKit.await;
import static com.lorrenex.trans.mapgui.axTestKit.click;
import static com.lorrenex.trans.mapgui.axTestKit.dialog;
import static com.lorrenex.trans.mapgui.axTestKit.onEdt;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.textMap;
import static com.lorrenex.trans.mapgui.axTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.map.axMapFile;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;


import org.junit.Test;

/**
 * The map runner window, as axMapRunner starts it.
 */
public class axMapRunnerTest {
	static axDlgMapRunner start(String... args) throws Exception {
		// axMapRunner lives in the default package, which a named package cannot import, so it is
		// reached by name.
		Class.forName("axMapRunner").getMethod("main", new Class[] { String[].class }).invoke(null, new Object[] { args });
		Frame[] frames = Frame.getFrames();
		// The scan goes backwards, so the last showing runner in the array is picked over any left
		// by earlier tests.
		for (int i = frames.length - 1; i >= 0; i--)
			if (frames[i] instanceof axDlgMapRunner && frames[i].isShowing()) return (axDlgMapRunner) frames[i];
		throw new AssertionError("no Map Runner window");
	}

	static void runAndWait(final axDlgMapRunner runner) throws Exception {
		click(runner, "Run");
		// The first wait makes sure the run has begun, so the second wait cannot pass on the OK
		// button's state from before the click.
		await(() -> runner.m_threadRun != null || !runner.butOK.isEnabled() ? "" : "not started");
		await(() -> runner.butOK.isEnabled() ? "" : "still running");
	}

	@Test
	public void argumentsAndParametersReachTheRun() throws Exception {
		File dir = tempDir("maprunner");
		File map = new File(dir, "map.cmp");
		File log = new File(dir, "run.log");
		axMapFile.saveMap(map.getPath(), textMap(write(new File(dir, "in.txt"), "a1,b1\n"), new File(dir, "out.txt")));
		// LOG and LICENSE fill their own fields. The remaining pairs, DUMP=TRUE and A=1, are
		// joined with spaces into the parameters field.
		axDlgMapRunner runner = start(map.getPath(), "LOG=" + log, "LICENSE=" + axTestKit.trialKey(), "DUMP=TRUE", "A=1");
		assertEquals(log.getPath(), runner.textLog.getText());
		assertEquals(axTestKit.trialKey(), runner.textLicense.getText());
		assertEquals("DUMP=TRUE A=1", runner.textParams.getText());
		runAndWait(runner);
		// The comma-separated input line a1,b1 comes out with ';' between the fields.
		assertEquals("a1;b1\n", read(new File(dir, "out.txt")));
		// DUMP=TRUE writes the internal table to the log, where field 1, A, holds a1.
		assertTrue(read(log), read(log).contains("---------- Internal Table ----------") && read(log).contains("1 = A [a1]"));

		// closing the window during a run, then the prompt's close box, keeps both
		click(runner, "Run");
		await(() -> runner.butOK.isEnabled() ? "not started" : "");
		// The close is posted with invokeLater so the test thread stays free to find the prompt
		// the close raises.
		javax.swing.SwingUtilities.invokeLater(() -> runner.dispatchEvent(new WindowEvent(runner, WindowEvent.WINDOW_CLOSING)));
		final javax.swing.JDialog prompt = dialog("Select an Option");
		// Closing the prompt's own box neither stops the run nor closes the window.
		onEdt(() -> prompt.dispatchEvent(new WindowEvent(prompt, WindowEvent.WINDOW_CLOSING)));
		await(() -> runner.butOK.isEnabled() ? "" : "still running");
		assertTrue(runner.isShowing());
		runner.dispose();
	}

	@Test
	public void warningsTableShowsTheRunsWarnings() throws Exception {
		File dir = tempDir("warnings");
		File map = new File(dir, "map.cmp");
		// The input name has a wildcard that matches nothing in the folder, so the run finds no
		// input and records a warning.
		axMapFile.saveMap(map.getPath(), textMap(new File(dir, "none*.txt"), new File(dir, "out.txt")));
		final axDlgMapRunner runner = start(map.getPath(), "LICENSE=" + axTestKit.trialKey());
		runAndWait(runner);
		await(() -> runner.m_modelInfoList.getRowCount() > 0 ? "" : "empty warnings table");
		StringBuffer rows = new StringBuffer();
		// All cells of the first row are joined, so the message is found whatever column holds it.
		for (int c = 0; c < runner.m_modelInfoList.getColumnCount(); c++) rows.append(runner.m_modelInfoList.getValueAt(0, c));
		assertTrue(rows.toString(), rows.toString().contains("No input data"));

		// without a map name nothing runs
		onEdt(() -> runner.textMapFile.setText(""));
		click(runner, "Run");
		click(dialog("Error"), "OK");
		runner.dispose();
	}
}
