/*
 * Tests for run control: stopping a run from the editor, a run the editor's New action does not
 * interrupt, ID: property overrides, and plug-in loading and hook options. Editor runs are driven
 * through actions and watched through the log area. The other runs go through axTestKit.run, which
 * returns the log and throws when a run fails. axTestPlugin records its transaction hook calls in
 * the static m_calls, so each check clears it first.
 */
package com.lorrenex.trans.mapgui;

import static com.lorrenex.trans.mapgui.axTestKit.element;
import static com.lorrenex.trans.mapgui.axTestKit.message;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.run;
import static com.lorrenex.trans.mapgui.axTestKit.segment;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.textMap;
import static com.lorrenex.trans.mapgui.axTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDataObject;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapPluginBoolMethod;
import com.lorrenex.trans.map.axMapPluginExecMethod;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapTranslationType;

import java.io.File;

import org.junit.Test;

/**
 * Project > Run and Stop, ID: overrides, and the plug-in options of a run.
 */
public class axRunControlTest {
	@Test
	public void stopEndsALongRunWithARollback() throws Exception {
		File dir = tempDir("stop");
		StringBuffer sb = new StringBuffer();
		// 300000 lines make a run last long enough to be stopped once reading has begun.
		for (int i = 0; i < 300000; i++) sb.append("a").append(i).append(",b").append(i).append('\n');
		File in = write(new File(dir, "in.txt"), sb.toString());
		File out = new File(dir, "out.txt");
		final axMapGuiManager editor = axTestKit.editor("");
		editor.setMap(textMap(in, out));
		long start = System.currentTimeMillis();
		axTestKit.later(editor.m_actionRun);
		// Stop is sent only after the input transaction has begun, so it lands in a running
		// translation.
		axTestKit.await(() -> editor.m_textLog.getText().contains("Begin Transaction: Input Transaction") ? "" : "not reading yet");
		axTestKit.later(editor.m_actionStop);
		axTestKit.await(() -> editor.m_actionRun.isEnabled() ? "" : "Run is not enabled again");
		// Finishing in under 8 seconds shows that Stop ended the run rather than letting it
		// complete.
		assertTrue(System.currentTimeMillis() - start < 8000);
		String log = editor.m_textLog.getText();
		assertTrue(log, log.contains("Rollback Transaction") && log.contains("Processing stopped."));
		assertFalse(log, log.contains("Commit Transaction: Output Transaction"));
		assertEquals("", axTestKit.dialogs());
		// Each ',' becomes ';', so a complete output would have exactly sb.length() characters. A
		// shorter file or no file shows the output was not finished.
		assertFalse(out.exists() && read(out).length() == sb.length());

		// a map made new during a run lets the run finish
		editor.setMap(textMap(write(in, "a1,b1\n"), out));
		axTestKit.later(editor.m_actionRun);
		// Run becomes disabled once the run has started. New is sent only after that.
		axTestKit.await(() -> editor.m_actionRun.isEnabled() ? "not started" : "");
		axTestKit.later(editor.m_actionNew);
		axTestKit.await(() -> editor.m_actionRun.isEnabled() ? "" : "Run is not enabled again");
		assertEquals("a1;b1\n", read(out));
		editor.dispose();
	}

	@Test
	public void idOverrideSetsABooleanProperty() throws Throwable {
		File dir = tempDir("override");
		axMap map = textMap(write(new File(dir, "in.txt"), "a1,b1\n"), new File(dir, "out.txt"));
		axMapSegment header = segment((axMapMessage) map.getInputTransaction().item(0), "Header", "H");
		// The override targets the new segment by its index and makes it mandatory. The input has
		// no header line, so the run reports the missing segment.
		String log = run(map, dir, "ID:" + header.getIndex() + ".Mandatory=true");
		assertFalse(log, log.contains("not accepted"));
		assertTrue(log, log.contains("Mandatory segment not found: [Header]"));
	}

	@Test
	public void missingPlugInFailsTheRunUnlessIgnored() throws Throwable {
		File dir = tempDir("plugins");
		File out = new File(dir, "out.txt");
		axMap map = textMap(write(new File(dir, "in.txt"), "a1,b1\n"), out);
		axMapDataObject a = (axMapDataObject) map.getInputTransaction().item(0).item(0).item(0);
		// The function and the condition both name a class that cannot be loaded, so the run fails
		// while loading plug-ins.
		a.setFunction((axMapPluginExecMethod) new axMapPluginExecMethod().fromString("com.example.Missing:convert"));
		a.setCondition((axMapPluginBoolMethod) new axMapPluginBoolMethod().fromString("com.example.Missing:accept"));
		try {
			run(map, dir);
			fail("a run with a missing plug-in completed");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Unable to load plug-in."));
		}
		// With both options on, the missing plug-in is passed over and the line is translated as
		// if no plug-in were set.
		map.getPluginOptions().setFailSafe(true);
		map.getPluginOptions().setLoadSafe(true);
		run(map, dir);
		assertEquals("a1;b1\n", read(out));
	}

	@Test
	public void plugInsAndScriptsRunInTheMap() throws Throwable {
		File dir = tempDir("plugins");
		File out = new File(dir, "out.txt");
		axMap map = textMap(write(new File(dir, "in.txt"), "a1,b1\na2,xb\n"), out);
		axMapDataObject a = (axMapDataObject) map.getInputTransaction().item(0).item(0).item(0);
		axMapDataObject b = (axMapDataObject) map.getInputTransaction().item(0).item(0).item(1);
		// Plug-in methods are written as class name, a colon, then method name.
		String plugin = "com.lorrenex.trans.mapgui.axTestPlugin:";
		a.setFunction((axMapPluginExecMethod) new axMapPluginExecMethod().fromString(plugin + "upper"));
		a.setFunctionParameters("!");
		b.setCondition((axMapPluginBoolMethod) new axMapPluginBoolMethod().fromString(plugin + "accept"));
		b.setConditionParameters("x");
		b.setValidation((axMapPluginBoolMethod) new axMapPluginBoolMethod().fromString(plugin + "check"));
		b.setValidationParameters("2");
		com.lorrenex.trans.map.axMapScript script = new com.lorrenex.trans.map.axMapScript("Twice");
		script.setScript("return data + data;");
		b.setScript(script);
		// Pass 0 sets hooks on the input transaction and pass 1 on the output transaction. The
		// begin and commit parameters "0" and "1" show in m_calls which transaction ran. No
		// rollback parameter is set, so rollback is logged as "rollback ".
		for (int i = 0; i < 2; i++) {
			com.lorrenex.trans.map.axMapTransaction trn = (i == 0) ? map.getInputTransaction() : map.getOutputTransaction();
			trn.setOnBegin((com.lorrenex.trans.map.axMapPluginTransactMethod) new com.lorrenex.trans.map.axMapPluginTransactMethod().fromString(plugin + "begin"));
			trn.setOnCommit((com.lorrenex.trans.map.axMapPluginTransactMethod) new com.lorrenex.trans.map.axMapPluginTransactMethod().fromString(plugin + "commit"));
			trn.setOnRollback((com.lorrenex.trans.map.axMapPluginTransactMethod) new com.lorrenex.trans.map.axMapPluginTransactMethod().fromString(plugin + "rollback"));
			trn.setOnBeginParameters("" + i);
			trn.setOnCommitParameters("" + i);
		}
		axTestPlugin.m_calls.setLength(0);
		// This overrides the "2" set above, so the first run passes validation.
		b.setValidationParameters("4");
		run(map, dir);
		// Only the first record reaches the output: a1 goes through upper with "!" to A1!, and b1
		// through the Twice script to b1b1.
		assertEquals("A1!;b1b1\n", read(out));
		assertEquals("begin 0;commit 0;begin 1;commit 1;", axTestPlugin.m_calls.toString());

		axTestPlugin.m_calls.setLength(0);
		b.setValidationParameters("2");
		try {
			run(map, dir);
			fail("a run whose validation fails completed");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Validation failed."));
		}
		// When validation fails, the input transaction begins and rolls back, and the output
		// transaction's hooks never run.
		assertEquals("begin 0;rollback ;", axTestPlugin.m_calls.toString());
	}
}
