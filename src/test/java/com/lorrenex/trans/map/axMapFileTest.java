package com.lorrenex.trans.map;

import static com.lorrenex.trans.mapgui.axTestKit.element;
import static com.lorrenex.trans.mapgui.axTestKit.message;
import static com.lorrenex.trans.mapgui.axTestKit.segment;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class axMapFileTest {
	@Test
	public void savedMapLoadsWithNodesPropertiesAndMappings() throws Exception {
		axMap map = new axMap();
		axMapMessage in = message(axMapTranslationType.X12, "file:///tmp/in/*.edi", "~", "*");
		axMapSegment beg = segment(in, "Begin", "BEG");
		beg.setMandatory(true);
		axMapElement po = element(beg, "PO Number", "");
		po.setFixedLength(true);
		po.setLength(22);
		map.addItem(in, true);
		axMapMessage out = message(axMapTranslationType.XML, "file:///tmp/out.xml", "", "");
		axMapElement number = element(segment(out, "Order", "order"), "Number", "number");
		map.addItem(out, false);
		po.addMapping(number.getIndex());

		String file = new File(tempDir("mapfile"), "order.cmp").getPath();
		axMapFile.saveMap(file, map);
		axMap loaded = axMapFile.loadMap(file);

		axMapMessage in2 = (axMapMessage) loaded.getInputTransaction().item(0);
		assertEquals(axMapTranslationType.X12, in2.getTranslationType());
		assertEquals("file:///tmp/in/*.edi", in2.getDataPath());
		assertEquals("~", in2.getSegmentSep());
		axMapSegment beg2 = (axMapSegment) in2.item(0);
		assertEquals("BEG", beg2.getTag());
		assertTrue(beg2.getMandatory());
		axMapElement po2 = (axMapElement) beg2.item(0);
		assertEquals("PO Number", po2.getName());
		assertEquals(22, po2.getLength());
		axMapObject number2 = loaded.getOutputTransaction().item(0).item(0).item(0);
		assertEquals("number", ((axMapElement) number2).getTag());
		assertTrue(po2.isMappedTo(number2.getIndex()));
	}
}
