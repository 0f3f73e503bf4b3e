package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapTranslationType;
import com.lorrenex.trans.transaction.axInputParameters;
import com.lorrenex.trans.transaction.axTransactionRunner;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Test helpers: the trial key that the editor issues, maps built with the map API and run as the
 * command-line runner runs them, and the windows of the programs under test.
 */
public class axTestKit {
	static String m_key;
	static File m_editorDir;
	static int m_dirCount = 0;

	/**
	 * The trial key that the editor issues on its first start, read back from the ctran.options
	 * that it saves on File > Exit, as a new user copies it from Help > Product License. The
	 * editor is started on the map start.cmp in m_editorDir.
	 */
	public static synchronized String trialKey() throws Exception {
		if (m_key == null) {
			File dir = m_editorDir = tempDir("editor");
			axMapFile.saveMap(new File(dir, "start.cmp").getPath(), new axMap());
			Process p = child(dir, axTestKit.class.getName(), "start.cmp");
			File options = new File(dir, "ctran.options");
			for (int i = 0; i < 600 && m_key == null; i++) {
				Thread.sleep(100);
				try {
					if (options.length() > 0) m_key = axEditorFile.loadOptions(options.getPath()).getLicenseKey();
				} catch (Exception e) {
					// still being written
				}
			}
			p.destroy();
		}
		return m_key;
	}

	/**
	 * In a child JVM: starts the map editor, prints its title, then chooses File > Exit.
	 */
	public static void main(String[] args) throws Exception {
		Class.forName("axMapEditor").getMethod("main", new Class[] { String[].class }).invoke(null, new Object[] { args });
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Frame frame = Frame.getFrames()[0];
				System.out.println("TITLE " + frame.getTitle());
				System.out.flush();
				((AbstractButton) find(frame, JMenuItem.class, "Exit")).doClick();
			}
		});
	}

	/** Starts a JVM with the tests' class path in dir. */
	public static Process child(File dir, String mainClass, String... args) throws Exception {
		ArrayList cmd = new ArrayList();
		cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(mainClass);
		for (int i = 0; i < args.length; i++) cmd.add(args[i]);
		ProcessBuilder pb = new ProcessBuilder(cmd);
		pb.directory(dir);
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File(dir, "child.out"));
		return pb.start();
	}

	public static File tempDir(String name) {
		File dir = new File(new File("tests").getAbsoluteFile(), name + (++m_dirCount));
		dir.mkdirs();
		File[] old = dir.listFiles();
		for (int i = 0; i < old.length; i++) old[i].delete();
		return dir;
	}

	public static String read(File f) throws Exception {
		StringBuffer sb = new StringBuffer();
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));
		for (int c; (c = r.read()) != -1;) sb.append((char) c);
		r.close();
		return sb.toString();
	}

	public static File write(File f, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("ISO-8859-1"));
		out.close();
		return f;
	}

	/** A message as the editor's Add Message makes it, with fixed separators and a data path. */
	public static axMapMessage message(axMapTranslationType type, String dataPath, String segmentSep, String elementSep) {
		axMapMessage m = new axMapMessage(type + " Message", type);
		m.setSegmentSep(segmentSep);
		m.setElementSep(elementSep);
		m.setAutoDetect(false);
		m.setDataPath(dataPath);
		return m;
	}

	public static axMapSegment segment(axMapObject parent, String name, String tag) throws Exception {
		axMapSegment s = new axMapSegment(name, tag);
		parent.addItem(s);
		return s;
	}

	public static axMapElement element(axMapObject parent, String name, String tag) throws Exception {
		axMapElement e = new axMapElement(name);
		e.setTag(tag);
		parent.addItem(e);
		return e;
	}

	/** Maps each child of in to the child of out at the same position. */
	public static void mapChildren(axMapObject in, axMapObject out) {
		for (int i = 0; i < in.itemCount(); i++) in.item(i).addMapping(out.item(i).getIndex());
	}

	/**
	 * Saves the map into dir and runs it as axCmdLineRun does, with the trial key; returns the log.
	 */
	public static String run(axMap map, File dir, String... params) throws Throwable {
		axInputParameters parameters = new axInputParameters();
		parameters.addOver(params, false);
		return run(map, dir, parameters);
	}

	public static String run(axMap map, File dir, axInputParameters parameters) throws Throwable {
		File mapFile = new File(dir, "test.cmp");
		File log = new File(dir, "test.log");
		axMapFile.saveMap(mapFile.getPath(), map);
		parameters.setProperty("LICENSE", trialKey());
		parameters.setProperty("LOG", log.getPath());
		log.delete();
		try {
			new axTransactionRunner(mapFile.getPath(), parameters).runMap();
		} catch (Throwable e) {
			throw new Exception(read(log), e);
		}
		return read(log);
	}

	/** A Text to Text map from in to out with delimited two-element records. */
	public static axMap textMap(File in, File out) throws Exception {
		axMap map = new axMap();
		axMapMessage inMessage = message(axMapTranslationType.Txt, "file://" + in, "\n", ",");
		axMapMessage outMessage = message(axMapTranslationType.Txt, "file://" + out, "\n", ";");
		axMapSegment inRec = segment(inMessage, "Record", "");
		axMapSegment outRec = segment(outMessage, "Record", "");
		element(inRec, "A", "");
		element(inRec, "B", "");
		element(outRec, "A", "");
		element(outRec, "B", "");
		mapChildren(inRec, outRec);
		map.addItem(inMessage, true);
		map.addItem(outMessage, false);
		return map;
	}

	/** A map editor window in this JVM, as axMapEditor starts it. */
	public static axMapGuiManager editor(final String mapFile) throws Exception {
		com.lorrenex.gui.axPlasticLook.setLAF();
		final axMapGuiManager[] g = new axMapGuiManager[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				g[0] = new axMapGuiManager();
				g[0].startup(mapFile);
				g[0].setVisible(true);
			}
		});
		return g[0];
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Performs an action later on the event thread, as a click does, so a modal dialog may open. */
	public static void later(final javax.swing.Action action) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				action.actionPerformed(new java.awt.event.ActionEvent(this, 0, null));
			}
		});
	}

	/** Waits for a showing dialog whose title starts with the text. */
	public static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			Window[] w = Window.getWindows();
			for (int j = 0; j < w.length; j++)
				if (w[j] instanceof JDialog && w[j].isShowing() && ((JDialog) w[j]).getTitle().startsWith(title)) return (JDialog) w[j];
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title + " (dialogs: " + dialogs() + ")");
	}

	/** The showing dialogs' titles. */
	public static String dialogs() {
		StringBuffer sb = new StringBuffer();
		Window[] w = Window.getWindows();
		for (int j = 0; j < w.length; j++)
			if (w[j] instanceof JDialog && w[j].isShowing()) sb.append(((JDialog) w[j]).getTitle()).append(';');
		return sb.toString();
	}

	/** Clicks the button with the text inside c, on the event thread, and waits for nothing. */
	public static void click(Container c, String text) {
		AbstractButton b = (AbstractButton) find(c, AbstractButton.class, text);
		if (b == null) throw new AssertionError("no button " + text);
		click(b);
	}

	public static void click(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** Waits until the condition's text is empty, and fails with its last text. */
	public static void await(java.util.concurrent.Callable condition) throws Exception {
		String last = "";
		for (int i = 0; i < 300; i++) {
			SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
			last = (String) condition.call();
			if (last.length() == 0) return;
			Thread.sleep(50);
		}
		throw new AssertionError(last + " (dialogs: " + dialogs() + ")");
	}

	/** The first component of the given type (and text, where given) inside c. */
	public static Component find(Container c, Class type, String text) {
		Component[] all = (c instanceof JMenu) ? ((JMenu) c).getMenuComponents() : c.getComponents();
		for (int i = 0; i < all.length; i++) {
			Component x = all[i];
			if (type.isInstance(x) && (text == null || (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText()))))
				return x;
			if (x instanceof Container) {
				Component r = find((Container) x, type, text);
				if (r != null) return r;
			}
		}
		return null;
	}
}
