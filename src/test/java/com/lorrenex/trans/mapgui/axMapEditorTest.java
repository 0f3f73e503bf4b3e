/*
 * Tests for the map editor window that drive its actions and dialogs from the test thread and then
 * check the map, the title and the files on disk. Startup is checked through the files that
 * axTestKit.trialKey leaves in m_editorDir, which are the child's output and the saved options.
 * The other tests build their own editor with editorOnMap. That method saves a Text to Text map
 * with one script in a folder and opens it. Each test disposes of its editor when it ends.
 */
package com.lorrenex.trans.mapgui;

import static com.lorrenex.trans.mapgui.axTestKit.await;
import static com.lorrenex.trans.mapgui.axTestKit.click;
import static com.lorrenex.trans.mapgui.axTestKit.dialog;
import static com.lorrenex.trans.mapgui.axTestKit.editor;
import static com.lorrenex.trans.mapgui.axTestKit.later;
import static com.lorrenex.trans.mapgui.axTestKit.onEdt;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.textMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapScript;
import com.lorrenex.trans.runtime.axLicenseKey;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class axMapEditorTest {
	@Test
	public void startOpensMapArgumentAndIssuesTrialKey() throws Exception {
		String key = axTestKit.trialKey();
		// The child's output must hold a TITLE line naming the editor and ending with the map it
		// was started on, start.cmp.
		String out = read(new File(axTestKit.m_editorDir, "child.out"));
		assertTrue(out, out.contains("TITLE Cross Translator Map Editor - ") && out.contains("start.cmp"));
		// the trial key is good for 15 days, so it passes the check with an expiry notice
		assertTrue(axLicenseKey.checkValid(key, axLicenseKey.ENTERPRISE) != null);
	}

	@Test
	public void exitSavesTheOptions() throws Exception {
		axTestKit.trialKey();
		// The options file sits beside child.out, so it reflects the same startup that trialKey
		// ran.
		axEditorOptions options = axEditorFile.loadOptions(new File(axTestKit.m_editorDir, "ctran.options").getPath());
		assertEquals("start.cmp", options.getMostRecentMap());
		assertEquals(1, options.getLicenseType());
	}

	/** An editor showing a Text to Text map saved in a new folder. */
	static axMapGuiManager editorOnMap(String name) throws Exception {
		File dir = tempDir(name);
		File mapFile = new File(dir, "map.cmp");
		axMap map = textMap(new File(dir, "in.txt"), new File(dir, "out.txt"));
		// scriptEditorCancelKeepsTheScripts reads script 0 and expects this text, so it relies on
		// textMap adding no script of its own before this one.
		axMapScript script = new axMapScript("Upper");
		script.setScript("return data.toUpperCase();");
		map.getScriptArray().add(script);
		axMapFile.saveMap(mapFile.getPath(), map);
		return editor(mapFile.getPath());
	}

	@Test
	public void newThenSaveAsksForAName() throws Exception {
		final axMapGuiManager editor = editorOnMap("newsave");
		final File mapFile = new File(editor.m_fileName);
		// The length is taken before New so the cancelled save can be shown to have left the file
		// alone.
		long length = mapFile.length();
		later(editor.m_actionNew);
		// New has finished once the input transaction has no items. await polls until the supplier
		// returns the empty string.
		await(() -> editor.getMap().getInputTransaction().itemCount() == 0 ? "" : "no new map");
		// With no file name, the title loses its " - name" suffix.
		assertEquals("Cross Translator Map Editor", editor.getTitle());
		later(editor.m_actionSave);
		// Saving an unnamed map opens a chooser titled "Map File". Cancelling it must write
		// nothing.
		JDialog chooser = dialog("Map File");
		click(chooser, "Cancel");
		await(() -> chooser.isShowing() ? "chooser open" : "");
		assertEquals(length, mapFile.length());
		// The record under the first message still holds its two fields, a and b, so the saved map
		// is unchanged.
		assertEquals(2, axMapFile.loadMap(mapFile.getPath()).getInputTransaction().item(0).item(0).itemCount());
		editor.dispose();
	}

	@Test
	public void findSelectsTheFirstMatch() throws Exception {
		final axMapGuiManager editor = editorOnMap("find");
		// The action is enabled on the event thread so that triggering it opens the dialog.
		onEdt(() -> editor.m_actionFindMapObject.setEnabled(true));
		later(editor.m_actionFindMapObject);
		final axDlgFindObject find = (axDlgFindObject) dialog("Find Object");
		// "recor" is lower case and partial, yet it must select "Record".
		onEdt(() -> find.textFind.setText("recor"));
		click(find, "OK");
		await(() -> {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) editor.m_treeLeft.getLastSelectedPathComponent();
			return node != null && ((axMapObject) node.getUserObject()).getName().equals("Record") ? "" : "Record not selected";
		});

		later(editor.m_actionFindMapObject);
		axDlgFindObject again = (axDlgFindObject) dialog("Find Object");
		again.textFind.setText("nothing like it");
		click(again, "OK");
		// A search with no match raises a "Find Map Object" message, which has to be dismissed
		// before disposing.
		click(dialog("Find Map Object"), "OK");
		editor.dispose();
	}

	@Test
	public void scriptEditorCancelKeepsTheScripts() throws Exception {
		final axMapGuiManager editor = editorOnMap("scripts");
		// Pass 0 cancels and pass 1 accepts the same edit. The check after each pass tells the two
		// apart.
		for (int i = 0; i < 2; i++) {
			later(editor.m_actionScriptEditor);
			final axDlgScriptEditor dlg = (axDlgScriptEditor) dialog("Script Editor");
			onEdt(() -> {
				dlg.areaScript.setText("return \"edited\";");
				// actionScriptChanged is called right after the text is set, so the dialog counts
				// the area as edited.
				dlg.actionScriptChanged();
			});
			click(dlg, i == 0 ? "Cancel" : "OK");
			await(() -> dlg.isShowing() ? "editor open" : "");
			assertEquals(i == 0 ? "return data.toUpperCase();" : "return \"edited\";", editor.getMap().getScriptArray().get(0).getScript());
		}
		// The trailing " *" marks the map as modified after the accepted edit.
		assertTrue(editor.getTitle().endsWith(" *"));
		editor.dispose();
	}
}
