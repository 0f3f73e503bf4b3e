package com.lorrenex.trans.map;

import static com.lorrenex.trans.mapgui.axTestKit.element;
import static com.lorrenex.trans.mapgui.axTestKit.message;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.run;
import static com.lorrenex.trans.mapgui.axTestKit.segment;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.openapi.axPluginManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class axMapModelTest {
	@Test
	public void autoMapAfterSaveAndRunMapsOnlyMatchingNames() throws Throwable {
		File dir = tempDir("automap");
		write(new File(dir, "in.txt"), "1,2,3\n");
		axMap map = new axMap();
		axMapMessage inMessage = message(axMapTranslationType.Txt, "file://" + dir + "/in.txt", "\n", ",");
		axMapMessage outMessage = message(axMapTranslationType.Txt, "file://" + dir + "/out.txt", "\n", ",");
		outMessage.setName("Output Message");
		axMapSegment in = segment(inMessage, "In Record", "");
		axMapSegment out = segment(outMessage, "Out Record", "");
		String[] names = { "A", "B", "C" };
		for (int i = 0; i < names.length; i++) {
			element(in, names[i], "");
			element(out, names[i], "");
		}
		map.addItem(inMessage, true);
		map.addItem(outMessage, false);
		String file = new File(dir, "auto.cmp").getPath();
		axMapFile.saveMap(file, map);
		axMapFile.saveMap(file, map);
		// the editor's Run works on a copy of its map
		new axMap(map, true).iteratorLinear();
		assertEquals(3, map.performAutoMap(50, false, false, true));
		assertEquals(3, map.performAutoMap(50, false, false, false));
		for (int i = 0; i < names.length; i++) {
			assertEquals(1, in.item(i).mappingCount());
			assertTrue(in.item(i).isMappedTo(out.item(i).getIndex()));
		}
		assertEquals(0, map.getInputTransaction().mappingCount());
		assertEquals(map.findByNamePart("In Rec"), in);
	}

	/** Deleting, removing and pasting reach the map's searches after another map was made. */
	@Test
	public void editsReachTheSearchesOfTheirMap() throws Throwable {
		axMap map = new axMap();
		axMapMessage m = message(axMapTranslationType.Txt, "", "\n", ",");
		map.addItem(m, true);
		axMapSegment alpha = segment(m, "Alpha", "");
		axMapSegment beta = segment(m, "Beta", "");
		assertEquals(alpha, map.findById(alpha.getIndex()));
		new axMap();
		map.delete(alpha);
		assertEquals(null, map.findById(alpha.getIndex()));
		map.copy(beta);
		map.pasteInto(m, false);
		int betas = 0;
		for (java.util.Iterator i = map.iteratorLinear(); i.hasNext();)
			if (((axMapObject) i.next()).getName().equals("Beta")) betas++;
		assertEquals(2, betas);
		map.removeItem(m, true);
		assertEquals(null, map.findById(beta.getIndex()));
	}

	/** What a property shows, written back unchanged, keeps the character it stands for. */
	@Test
	public void printableFormsConvertBack() throws Throwable {
		axMapMessage m = message(axMapTranslationType.Txt, "", "\n", "#-90");
		m.setElementSep(m.getElementSep());
		assertEquals("#-90", m.getElementSep());
		axMapElement e = element(segment(m, "Record", ""), "Tab One", "#9#49");
		e.setTag(e.getTag());
		assertEquals("#9#49", e.getTag());
	}

	@Test
	public void mangleRunsAsAFunctionOfANewMap() throws Throwable {
		File dir = tempDir("mangle");
		File source = write(new File(dir, "source.edi"), "ISA*00*SECRET~");
		File target = new File(dir, "target.edi");
		write(new File(dir, "in.txt"), source.getPath() + "\n");
		axMap map = new axMap();
		String mangle = "com.lorrenex.trans.plugin.axEDIMangle:mangle";
		assertTrue(Arrays.asList(map.getPluginArray(axPluginManager.EXEC_PLUGIN)).contains(mangle));
		axMapMessage in = message(axMapTranslationType.Txt, "file://" + dir + "/in.txt", "\n", ",");
		axMapElement file = element(segment(in, "Record", ""), "File", "");
		file.setFunction((axMapPluginExecMethod) new axMapPluginExecMethod().fromString(mangle));
		file.setFunctionParameters(target.getPath());
		map.addItem(in, true);
		run(map, dir);
		String mangled = read(target);
		assertEquals(14, mangled.length());
		assertEquals("ISA*00*", mangled.substring(0, 7));
		assertTrue(mangled, mangled.matches("ISA\\*00\\*[A-Z]{6}~") && !mangled.contains("SECRET"));
	}
}
