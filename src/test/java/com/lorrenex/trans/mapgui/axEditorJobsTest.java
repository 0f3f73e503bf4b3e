package com.lorrenex.trans.mapgui;

import static com.lorrenex.trans.mapgui.axTestKit.await;
import static com.lorrenex.trans.mapgui.axTestKit.click;
import static com.lorrenex.trans.mapgui.axTestKit.dialog;
import static com.lorrenex.trans.mapgui.axTestKit.dialogs;
import static com.lorrenex.trans.mapgui.axTestKit.editor;
import static com.lorrenex.trans.mapgui.axTestKit.find;
import static com.lorrenex.trans.mapgui.axTestKit.later;
import static com.lorrenex.trans.mapgui.axTestKit.onEdt;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.textMap;
import static com.lorrenex.trans.mapgui.axTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDatabase;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapTable;
import com.lorrenex.trans.map.axMapTranslationType;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.DriverManager;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

/**
 * The map editor's menus, as a user works them.
 */
public class axEditorJobsTest {
	File m_dir = tempDir("jobs");
	axMapGuiManager m_editor;

	@After
	public void close() {
		if (m_editor != null) m_editor.dispose();
	}

	axMapGuiManager open() throws Exception {
		File mapFile = new File(m_dir, "map.cmp");
		axMapFile.saveMap(mapFile.getPath(), textMap(write(new File(m_dir, "in.txt"), "a1,b1\na2,b2\n"), new File(m_dir, "out.txt")));
		return m_editor = editor(mapFile.getPath());
	}

	/** Selects the object in the left or right tree, as a click does. */
	void select(final axMapObject obj, final boolean left) throws Exception {
		onEdt(() -> {
			TreePath path = left ? m_editor.findLeftTreePath(obj.getIndex()) : m_editor.findRightTreePath(obj.getIndex());
			javax.swing.JTree tree = left ? m_editor.m_treeLeft : m_editor.m_treeRight;
			tree.requestFocusInWindow();
			m_editor.m_focusLeft = left;
			// the transaction is the root row, which has no token
			if (path == null) tree.setSelectionRow(0);
			else tree.setSelectionPath(path);
			m_editor.refreshView(left);
		});
	}

	axMapObject in(int... path) {
		axMapObject obj = m_editor.getMap().getInputTransaction();
		for (int i = 0; i < path.length; i++) obj = obj.item(path[i]);
		return obj;
	}

	axMapObject out(int... path) {
		axMapObject obj = m_editor.getMap().getOutputTransaction();
		for (int i = 0; i < path.length; i++) obj = obj.item(path[i]);
		return obj;
	}

	/** Picks the file in the open file chooser, as a user types its name and presses the button. */
	static void choose(final File file) throws Exception {
		final JFileChooser chooser = (JFileChooser) find(dialog("Map File"), JFileChooser.class, null);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	static void clickRow(final JList list, final int row) throws Exception {
		onEdt(() -> {
			Rectangle r = list.getCellBounds(row, row);
			list.setSelectedIndex(row);
			MouseEvent e = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 3, 1, false, MouseEvent.BUTTON1);
			list.dispatchEvent(e);
		});
	}

	@Test
	public void saveKeepsABackupEverySecondSaveAndOpenLoads() throws Exception {
		open();
		final File mapFile = new File(m_editor.m_fileName);
		File backup = new File(mapFile.getPath() + "~");
		later(m_editor.m_actionSave);
		await(() -> m_editor.m_saveCount == 1 ? "" : "not saved");
		assertFalse(backup.exists());
		later(m_editor.m_actionSave);
		await(() -> backup.exists() ? "" : "no backup");

		final File copy = new File(m_dir, "copy.cmp");
		later(m_editor.m_actionSaveAs);
		choose(copy);
		await(() -> copy.exists() && m_editor.getTitle().endsWith("copy.cmp") ? "" : "not saved as");

		later(m_editor.m_actionNew);
		await(() -> m_editor.getMap().getInputTransaction().itemCount() == 0 ? "" : "no new map");
		later(m_editor.m_actionOpen);
		choose(mapFile);
		await(() -> m_editor.getMap().getInputTransaction().itemCount() == 1 && m_editor.getTitle().endsWith("map.cmp") ? "" : "not opened");
	}

	@Test
	public void documentationIsSavedAsXml() throws Exception {
		open();
		in(0, 0).setScript(new com.lorrenex.trans.map.axMapScript("Price & <Tax>"));
		final File xml = new File(m_dir, "doc.xml");
		later(m_editor.m_actionSaveAsXML);
		choose(new File(m_dir, "doc"));
		await(() -> xml.exists() ? "" : "no XML");
		String text = read(xml);
		assertTrue(text, text.contains("Input Transaction") && text.contains("Record"));
		// well formed, with the markup characters of a name escaped
		javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		assertTrue(text, text.contains("<Script>Price &amp; &lt;Tax&gt;</Script>"));
	}

	@Test
	public void addMessageDefinesAnHL7Message() throws Exception {
		open();
		select(in(), true);
		later(m_editor.m_actionAddMessage);
		final axDlgNewMessage dlg = (axDlgNewMessage) dialog("Add New Message");
		onEdt(() -> {
			dlg.radioManual.setSelected(true);
			dlg.comboType.setSelectedItem("HL7");
		});
		click(dlg, "OK");
		await(() -> in().itemCount() == 2 ? "" : "no message added");
		assertEquals(axMapTranslationType.HL7, ((axMapMessage) in(1)).getTranslationType());
		assertEquals("HL7 Message", in(1).getName());
	}

	@Test
	public void addSegmentsElementAndSubElement() throws Exception {
		open();
		select(in(0), true);
		later(m_editor.m_actionAddSegment);
		final axDlgAddMapObject seg = (axDlgAddMapObject) dialog("Add Item");
		onEdt(() -> {
			seg.textName.setText("Line");
			seg.textCount.setText("2");
		});
		click(seg, "OK");
		await(() -> in(0).itemCount() == 3 ? "" : "no segments");
		assertEquals("Line 2", in(0, 2).getName());
		assertEquals("Line 1", ((axMapSegment) in(0, 1)).getTag());

		select(in(0, 1), true);
		later(m_editor.m_actionAddElement);
		final axDlgAddMapObject el = (axDlgAddMapObject) dialog("Add Item");
		onEdt(() -> el.textName.setText("Amount"));
		click(el, "OK");
		await(() -> in(0, 1).itemCount() == 1 ? "" : "no element");
		select(in(0, 1, 0), true);
		later(m_editor.m_actionAddSubElement);
		final axDlgAddMapObject sub = (axDlgAddMapObject) dialog("Add Item");
		onEdt(() -> sub.textName.setText("Cents"));
		click(sub, "OK");
		await(() -> in(0, 1, 0).itemCount() == 1 ? "" : "no sub-element");
		assertEquals("Cents", in(0, 1, 0, 0).getName());
		assertTrue(m_editor.getTitle().endsWith(" *"));
	}

	axMapDatabase addDatabase(boolean left, final String url) throws Exception {
		select(left ? in() : out(), left);
		later(m_editor.m_actionAddDatabase);
		final axDlgDatabase dlg = (axDlgDatabase) dialog("Database");
		onEdt(() -> {
			dlg.textName.setText("Parts");
			dlg.textDriver.setText("org.h2.Driver");
			dlg.textDataSource.setText(url);
			dlg.textUsername.setText("clerk");
			dlg.textPassword.setText("secret");
			dlg.boxCommitEach.setSelected(true);
		});
		click(dlg, "OK");
		final axMapObject trn = left ? in() : out();
		await(() -> trn.item(trn.itemCount() - 1) instanceof axMapDatabase ? "" : "no database");
		return (axMapDatabase) trn.item(trn.itemCount() - 1);
	}

	@Test
	public void addDatabaseAndTestItsConnection() throws Exception {
		open();
		select(in(), true);
		later(m_editor.m_actionAddDatabase);
		final axDlgDatabase dlg = (axDlgDatabase) dialog("Database");
		onEdt(() -> {
			dlg.textDriver.setText("org.postgresql.Driver");
			dlg.textDataSource.setText("jdbc:postgresql://127.0.0.1:1/none");
		});
		click(dlg, "Test Connection");
		click(dialog("Failed"), "OK");
		click(dlg, "Cancel");

		axMapDatabase db = addDatabase(true, "jdbc:h2:mem:editor;DB_CLOSE_DELAY=-1");
		assertEquals("jdbc://jdbc:h2:mem:editor;DB_CLOSE_DELAY=-1;UID=clerk;PWD=secret", db.getDataPath());
		assertTrue(db.getAutoCommit());
	}

	@Test
	public void addSqlTablesWithReadFieldsAndTickedFields() throws Exception {
		String url = "jdbc:h2:mem:tables;DB_CLOSE_DELAY=-1";
		DriverManager.getConnection(url, "clerk", "secret").createStatement().execute("CREATE TABLE PARTS(ID INT, NAME VARCHAR(9), NOTE VARCHAR(9))");
		open();
		final axMapDatabase source = addDatabase(true, url);
		select(source, true);
		later(m_editor.m_actionAddSQLTable);
		final axDlgQuerySQL query = (axDlgQuerySQL) dialog("Query SQL");
		onEdt(() -> {
			query.textName.setText("Parts");
			query.areaSQL.setText("SELECT ID, NAME AS TITLE, NOTE FROM PARTS");
		});
		click(query, "Read Fields");
		await(() -> query.listFields.getModel().getSize() == 3 ? "" : "no fields read");
		clickRow(query.listFields, 2);
		click(query, "OK");
		await(() -> source.itemCount() == 1 ? "" : "no query table");
		assertEquals("ID,TITLE", names(source.item(0)));
		assertEquals("SELECT ID, NAME AS TITLE, NOTE FROM PARTS", ((axMapTable) source.item(0)).getSQL());

		final axMapDatabase target = addDatabase(false, url);
		select(target, false);
		later(m_editor.m_actionAddSQLTable);
		final axDlgSQLUpdInsert insert = (axDlgSQLUpdInsert) dialog("Update Insert SQL");
		onEdt(() -> insert.textTableName.setText("PARTS"));
		click(insert, "Read Fields");
		await(() -> insert.listFields.getModel().getSize() == 3 ? "" : "no fields read");
		clickRow(insert.listFields, 0);
		click(insert, "OK");
		await(() -> target.itemCount() == 1 ? "" : "no insert table");
		assertEquals("NAME,NOTE", names(target.item(0)));
		assertEquals("INSERT INTO PARTS(NAME,NOTE) VALUES(?,?)", ((axMapTable) target.item(0)).getSQL());
	}

	static String names(axMapObject obj) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < obj.itemCount(); i++) sb.append(i > 0 ? "," : "").append(obj.item(i).getName());
		return sb.toString();
	}

	@Test
	public void propertySheetEditsTheSelectedObject() throws Exception {
		open();
		select(in(0, 0, 0), true);
		onEdt(() -> {
			for (int row = 0; row < m_editor.m_tableProps.getRowCount(); row++)
				if ("Tag".equals(m_editor.m_tableProps.getValueAt(row, 0))) m_editor.m_tableProps.setValueAt("A=", row, 1);
		});
		assertEquals("A=", ((axMapElement) in(0, 0, 0)).getTag());
		assertTrue(m_editor.getTitle().endsWith(" *"));

		// text typed into a cell and left with Escape changes nothing
		final JTextField[] field = new JTextField[1];
		onEdt(() -> {
			for (int row = 0; row < m_editor.m_tableProps.getRowCount(); row++)
				if ("Tag".equals(m_editor.m_tableProps.getValueAt(row, 0))) m_editor.m_tableProps.editCellAt(row, 1);
			field[0] = (JTextField) m_editor.m_tableProps.getEditorComponent();
			field[0].requestFocusInWindow();
		});
		await(() -> field[0].isFocusOwner() ? "" : "cell not editing");
		onEdt(() -> {
			field[0].setText("B=");
			field[0].dispatchEvent(new KeyEvent(field[0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
		});
		await(() -> field[0].isFocusOwner() || m_editor.m_tableProps.isEditing() ? "still editing" : "");
		assertEquals("A=", ((axMapElement) in(0, 0, 0)).getTag());
	}

	/** Presses V with the modifiers in the left tree, as a user types it. */
	void pressV(final int modifiers) throws Exception {
		final javax.swing.JTree tree = m_editor.m_treeLeft;
		javax.swing.SwingUtilities.invokeLater(() -> tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, KeyEvent.VK_V, 'V')));
		onEdt(() -> {});
	}

	@Test
	public void mapUnmapAndShowTheMappedPartner() throws Exception {
		open();
		select(in(0, 0, 1), true);
		select(out(0, 0, 0), false);
		later(m_editor.m_actionMapUnmap);
		await(() -> in(0, 0, 1).isMappedTo(out(0, 0, 0).getIndex()) ? "" : "not mapped");
		later(m_editor.m_actionMapUnmap);
		await(() -> in(0, 0, 1).isMappedTo(out(0, 0, 0).getIndex()) ? "not unmapped" : "");

		later(m_editor.m_actionCollapseAll);
		await(() -> m_editor.m_treeRight.getRowCount() == 1 ? "" : "not collapsed");
		select(in(0, 0, 0), true);
		await(() -> m_editor.m_treeRight.isVisible(m_editor.findRightTreePath(out(0, 0, 0).getIndex())) ? "" : "partner not shown");
	}

	@Test
	public void copyCutPasteWithMappingsAndDelete() throws Exception {
		open();
		select(in(0, 0), true);
		later(m_editor.m_actionCopy);
		select(in(0), true);
		// a capital V is typing; Alt+V pastes with mappings
		pressV(KeyEvent.SHIFT_DOWN_MASK);
		assertFalse(dialogs(), dialogs().contains("Add Item"));
		pressV(KeyEvent.ALT_DOWN_MASK);
		click(dialog("Add Item"), "OK");
		await(() -> in(0).itemCount() == 2 ? "" : "not pasted");
		assertTrue(in(0, 1, 0).isMappedTo(out(0, 0, 0).getIndex()));
		select(in(0, 1), true);
		later(m_editor.m_actionCut);
		click(dialog("Confirm Delete"), "Yes");
		await(() -> in(0).itemCount() == 1 ? "" : "not cut");
		select(in(0), true);
		later(m_editor.m_actionPaste);
		click(dialog("Add Item"), "OK");
		await(() -> in(0).itemCount() == 2 ? "" : "not pasted after cut");
		assertFalse(in(0, 1, 0).isMapped());
		select(in(0, 1), true);
		later(m_editor.m_actionDelete);
		click(dialog("Confirm Delete"), "Yes");
		await(() -> in(0).itemCount() == 1 ? "" : "not deleted");
	}

	@Test
	public void autoMapFromTheEditMenu() throws Exception {
		File mapFile = new File(m_dir, "auto.cmp");
		axMap map = textMap(new File(m_dir, "in.txt"), new File(m_dir, "out.txt"));
		map.getInputTransaction().item(0).item(0).item(0).removeAllMappings();
		map.getInputTransaction().item(0).item(0).item(1).removeAllMappings();
		map.getOutputTransaction().item(0).setName("Output Message");
		map.getOutputTransaction().item(0).item(0).setName("Output Record");
		axMapFile.saveMap(mapFile.getPath(), map);
		m_editor = editor(mapFile.getPath());
		later(m_editor.m_actionSave);
		later(m_editor.m_actionAutoMap);
		click(dialog("Auto Map"), "OK");
		JDialog confirm = dialog("Confirm");
		assertTrue(((javax.swing.JOptionPane) find(confirm, javax.swing.JOptionPane.class, null)).getMessage().toString().contains("create 2 mappings"));
		click(confirm, "Yes");
		await(() -> in(0, 0, 1).isMappedTo(out(0, 0, 1).getIndex()) ? "" : "not auto mapped");
	}

	@Test
	public void viewMenuExpandsCollapsesAndResizesViews() throws Exception {
		open();
		JMenuItem collapse = (JMenuItem) find(m_editor.getJMenuBar(), JMenuItem.class, "Collapse All");
		JMenuItem expand = (JMenuItem) find(m_editor.getJMenuBar(), JMenuItem.class, "Expand All");
		collapse.doClick();
		await(() -> m_editor.m_treeLeft.getRowCount() == 1 ? "" : "not collapsed");
		expand.doClick();
		await(() -> m_editor.m_treeLeft.getRowCount() == 5 ? "" : "not expanded");
		((JMenuItem) find(m_editor.getJMenuBar(), JMenuItem.class, "Maximize Properties View")).doClick();
		assertEquals(1, m_editor.m_splitRight.getDividerLocation());
		((JMenuItem) find(m_editor.getJMenuBar(), JMenuItem.class, "Minimize Properties View")).doClick();
		assertTrue(m_editor.m_splitRight.getDividerLocation() > 1);
		((JMenuItem) find(m_editor.getJMenuBar(), JMenuItem.class, "Maximize Log View")).doClick();
		assertEquals(1, m_editor.m_splitTabPanes.getDividerLocation());
		assertTrue(find(m_editor.getJMenuBar(), JMenuItem.class, "Show Mappings     ALT+S") != null);
		assertTrue(find(m_editor.getJMenuBar(), JMenuItem.class, "Find Map Object") != null);
	}

	@Test
	public void runFillsTheLogProcessingAndDataTabs() throws Exception {
		open();
		later(m_editor.m_actionRun);
		await(() -> m_editor.m_actionRun.isEnabled() && m_editor.m_textLog.getText().contains("Finished") ? "" : "still running");
		assertEquals("a1;b1\na2;b2\n", read(new File(m_dir, "out.txt")));
		select(in(0, 0, 0), true);
		assertEquals("Data (2)", m_editor.m_tabOutput.getTitleAt(2));
		String log = m_editor.m_textLog.getText();
		assertTrue(log, log.contains("Commit Transaction: Output Transaction"));
		assertEquals("Log (" + (m_editor.m_textLog.getLineCount() - 1) + ")", m_editor.m_tabOutput.getTitleAt(0));
		assertEquals("Processing (1)", m_editor.m_tabOutput.getTitleAt(1));
	}

	@Test
	public void optionsKeepTheirInputParameters() throws Exception {
		open();
		// Preserve Directory, turned on here, keeps the folder the editor works in
		m_editor.getEditorOptions().setPreserveDirectory(false);
		com.lorrenex.gui.axDlgCommon.setCurrentDirectory(m_dir.getPath());
		later(m_editor.m_actionOptions);
		final axDlgGlobalOptions options = (axDlgGlobalOptions) dialog("Options");
		onEdt(() -> options.boxPreserveCurrentDir.setSelected(true));
		for (int i = 0; i < 2; i++) {
			final String name = "P" + i;
			click(options.butAddParam);
			final axDlgInputParamEdit param = (axDlgInputParamEdit) dialog("Add Edit Input Parameter");
			onEdt(() -> {
				param.textKey.setText(name);
				param.textValue.setText("v");
			});
			click(param, "OK");
			await(() -> param.isShowing() ? "parameter dialog open" : "");
			onEdt(() -> options.listParameters.setSelectedIndex(0));
		}
		click(options, "OK");
		await(() -> options.isShowing() ? "options open" : "");
		assertEquals(m_dir.getPath(), com.lorrenex.gui.axDlgCommon.getCurrentDirectory());
		File saved = new File(m_dir, "ctran.options");
		axEditorFile.saveOptions(saved.getPath(), m_editor.getEditorOptions());
		java.util.Set params = axEditorFile.loadOptions(saved.getPath()).getInputParameters().entrySet();
		assertEquals(2, params.size());
		assertTrue(params.toString(), params.toString().contains("P0=v") && params.toString().contains("P1=v"));
	}

	@Test
	public void plugInOptionsAddTickAndLoad() throws Exception {
		open();
		// Cancel drops an Edit
		later(m_editor.m_actionPluginOptions);
		final axDlgPluginOptions cancelled = (axDlgPluginOptions) dialog("Plug-in Options");
		clickRow(cancelled.listPlugins, 0);
		click(cancelled, "Edit");
		final axDlgPluginEdit renamed = (axDlgPluginEdit) dialog("Add Edit Plug-in");
		onEdt(() -> renamed.textPluginFile.setText("renamed"));
		click(renamed, "OK");
		await(() -> renamed.isShowing() ? "edit open" : "");
		click(cancelled, "Cancel");
		await(() -> cancelled.isShowing() ? "options open" : "");
		assertEquals("com.lorrenex.trans.plugin.axEDIMangle", m_editor.getMap().getPluginOptions().item(0).getPluginClass());
		later(m_editor.m_actionPluginOptions);
		final axDlgPluginOptions options = (axDlgPluginOptions) dialog("Plug-in Options");
		click(options, "Add");
		final axDlgPluginEdit edit = (axDlgPluginEdit) dialog("Add Edit Plug-in");
		onEdt(() -> edit.textPluginFile.setText("com.lorrenex.trans.mapgui.axTestPlugin"));
		click(edit, "OK");
		await(() -> options.listPlugins.getModel().getSize() == 2 ? "" : "not added");
		clickRow(options.listPlugins, 1);
		click(options, "Load Plug-ins");
		click(dialog("Load Plug-ins"), "OK");
		click(options, "OK");
		await(() -> options.isShowing() ? "options open" : "");
		assertTrue(m_editor.getMap().getPluginOptions().item(1).getEnabled());
		assertTrue(java.util.Arrays.asList(m_editor.getMap().getPluginArray(1)).contains("com.lorrenex.trans.mapgui.axTestPlugin:accept"));
		assertTrue(m_editor.getTitle().endsWith(" *"));
	}

	@Test
	public void templateWizardPicksATemplateIntoTheMap() throws Exception {
		File templates = new File("templates/x12");
		templates.mkdirs();
		axMap template = new axMap();
		axMapMessage message = new axMapMessage("X12 850", axMapTranslationType.X12);
		template.addItem(message, true);
		axMapMessage output = new axMapMessage("Orders", axMapTranslationType.Txt);
		template.addItem(output, false);
		axTestKit.element(axTestKit.segment(message, "BEG", "BEG"), "PONum", "").addMapping(axTestKit.element(axTestKit.segment(output, "Order", ""), "PONum", "").getIndex());
		axMapFile.saveMap(new File(templates, "850.cmp").getPath(), template);
		open();
		m_editor.getEditorOptions().getTemplateOptions().getArray(0).clear();
		later(m_editor.m_actionWizTemplate);
		click(dialog("Confirm Template Load"), "Yes");
		final axDlgWizTemplateList list = (axDlgWizTemplateList) dialog("Template List");
		clickRow(list.listEDIX12, 0);
		click(list, "Import");
		click(dialog("Template Details"), "Next");
		await(() -> in().itemCount() == 2 ? "" : "template not picked");
		assertEquals("X12 850", in(1).getName());
		// like a paste, the picked message brings none of the template's mappings
		assertEquals(0, in(1, 0, 0).mappingCount());
	}

	@Test
	public void helpMenuShowsLicenseAboutAndIndex() throws Exception {
		open();
		later(m_editor.m_actionLicense);
		axDlgLicense license = (axDlgLicense) dialog("Product License");
		assertEquals(m_editor.getEditorOptions().getLicenseKey(), license.textLicenseKey.getText());
		click(license, "Cancel");
		later(m_editor.m_actionAbout);
		click(dialog("About Translator"), "Close");
		later(m_editor.m_actionRunGC);
		later(m_editor.m_actionIndex);
		Thread.sleep(500);
		assertEquals("", axTestKit.dialogs());
		// Help Index runs this command; the rundll32 stand-in on PATH names the file it opens
		Process p = Runtime.getRuntime().exec(m_editor.getHelpFile());
		String opened = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream())).readLine();
		assertEquals(new File("ctrans.pdf").getCanonicalPath(), opened);
	}
}
