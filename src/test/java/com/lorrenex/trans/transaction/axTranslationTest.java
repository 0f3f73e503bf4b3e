/*
 * Builds small maps in code and runs each through axTestKit.run, which saves the map as test.cmp
 * and runs axTransactionRunner with the trial key. The test then compares the written files, the
 * parsed XML or the log with the expected text. input must come first in a test: it makes the
 * fresh directory m_dir that output and out use, and it adds the input side to m_map. JUnit makes
 * a new instance per test, so m_map starts empty each time.
 */
package com.lorrenex.trans.transaction;

import static com.lorrenex.trans.mapgui.axTestKit.element;
import static com.lorrenex.trans.mapgui.axTestKit.mapChildren;
import static com.lorrenex.trans.mapgui.axTestKit.message;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.run;
import static com.lorrenex.trans.mapgui.axTestKit.segment;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapScript;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapSubElement;
import com.lorrenex.trans.map.axMapTranslationType;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Each format pair that a map can translate, run through axTransactionRunner.
 */
public class axTranslationTest {
	/**
	 * Null until input runs; output and out build their paths from it.
	 */
	File m_dir;
	axMap m_map = new axMap();

	axMapMessage input(axMapTranslationType type, String data, String segmentSep, String elementSep) throws Exception {
		// A new numbered directory under tests, emptied of old files.
		m_dir = tempDir("translate");
		write(new File(m_dir, "in.txt"), data);
		axMapMessage in = message(type, "file://" + m_dir + "/in.txt", segmentSep, elementSep);
		m_map.addItem(in, true);
		return in;
	}

	axMapMessage output(axMapTranslationType type, String name, String segmentSep, String elementSep) throws Exception {
		axMapMessage out = message(type, "file://" + m_dir + "/" + name, segmentSep, elementSep);
		m_map.addItem(out, false);
		return out;
	}

	/** A Text output record with one element per name, mapped from the given input segment's elements. */
	void textRecord(axMapSegment from) throws Exception {
		// Every Text output here is out.txt, with semicolons between elements and a newline after
		// each record.
		axMapSegment rec = segment(output(axMapTranslationType.Txt, "out.txt", "\n", ";"), "Record", "");
		for (int i = 0; i < from.itemCount(); i++) element(rec, from.item(i).getName(), "");
		// mapChildren pairs by position: the i-th input element fills the i-th output element.
		mapChildren(from, rec);
	}

	String out(String name) throws Exception {
		return read(new File(m_dir, name));
	}

	@Test
	public void delimitedTextToText() throws Throwable {
		axMapSegment rec = segment(input(axMapTranslationType.Txt, "a1,b1\na2,b2\na3,b3\n", "\n", ","), "Record", "");
		element(rec, "A", "");
		element(rec, "B", "");
		textRecord(rec);
		run(m_map, m_dir);
		assertEquals("a1;b1\na2;b2\na3;b3\n", out("out.txt"));
	}

	@Test
	public void fixedLengthTextToText() throws Throwable {
		// Each line is a 4-character code and an 8-character space-padded name, 12 in all,
		// matching the lengths set below; the names keep their padding in the output.
		axMapSegment rec = segment(input(axMapTranslationType.Txt, "C001Alpha   \nC002Beta    \nC003Gamma   \nC004Delta   \n", "\n", ","), "Record", "");
		rec.setFixedLength(true);
		rec.setLength(12);
		element(rec, "code", "").setFixedLength(true);
		((axMapElement) rec.item(0)).setLength(4);
		element(rec, "name", "").setFixedLength(true);
		((axMapElement) rec.item(1)).setLength(8);
		textRecord(rec);
		run(m_map, m_dir);
		assertEquals("C001;Alpha   \nC002;Beta    \nC003;Gamma   \nC004;Delta   \n", out("out.txt"));
		// records that do not start with the tag match by their length, one a line
		rec.setTag("H");
		run(m_map, m_dir);
		assertEquals("C001;Alpha   \nC002;Beta    \nC003;Gamma   \nC004;Delta   \n", out("out.txt"));
	}

	@Test
	public void xmlToTextWarnsOfMissingMandatorySegment() throws Throwable {
		// The note element, which the layout lacks, and the comment sit among the orders.
		axMapMessage in = input(axMapTranslationType.XML, "<?xml version=\"1.0\"?>\n<orders>\n<order id=\"1\" qty=\"5\"><!-- first --></order>\n<note/>\n<order id=\"2\" qty=\"7\"/>\n</orders>\n", "", "");
		// No header is in the data, so this mandatory segment is only reported in the log, and the
		// run still completes.
		segment(in, "Header", "header").setMandatory(true);
		axMapSegment order = segment(segment(in, "Orders", "orders"), "Order", "order");
		element(order, "id", "id");
		element(order, "qty", "qty");
		textRecord(order);
		String log = run(m_map, m_dir);
		assertEquals("1;5\n2;7\n", out("out.txt"));
		assertTrue(log, log.contains("Mandatory segment not found: [Header]"));
		assertTrue(log, log.contains("Warning - Segment out of sequece: [note]"));
	}

	@Test
	public void textToXmlNestsLoopsInMandatoryParent() throws Throwable {
		axMapSegment rec = segment(input(axMapTranslationType.Txt, "a1,b1\na2,b2\na3,b3\n", "\n", ","), "Record", "");
		element(rec, "A", "");
		element(rec, "B", "");
		axMapMessage out = output(axMapTranslationType.XML, "out.xml", "\n", "");
		// Tag ?xml and its version element write the prolog that the first assertion checks.
		axMapSegment decl = segment(out, "Declaration", "?xml");
		decl.setMandatory(true);
		axMapElement version = element(decl, "version", "version");
		version.setMandatory(true);
		axMapScript script = new axMapScript("Version");
		script.setScript("return \"1.0\";");
		version.setScript(script);
		axMapSegment items = segment(out, "Items", "items");
		// Mandatory, so items is written once as the document element, holding one item per input
		// record.
		items.setMandatory(true);
		axMapSegment item = segment(items, "Item", "item");
		element(item, "A", "a");
		element(item, "B", "b");
		// A and B fill elements tagged a and b, which are written as attributes of each item; the
		// third item's b is b3.
		mapChildren(rec, item);
		run(m_map, m_dir);
		assertTrue(out("out.xml"), out("out.xml").startsWith("<?xml version=\"1.0\"?>"));
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(m_dir, "out.xml"));
		assertEquals("items", doc.getDocumentElement().getTagName());
		assertEquals(3, doc.getDocumentElement().getElementsByTagName("item").getLength());
		assertEquals("b3", ((org.w3c.dom.Element) doc.getElementsByTagName("item").item(2)).getAttribute("b"));
	}

	@Test
	public void x12ToXml() throws Throwable {
		// A tilde ends segments and asterisks split elements; BEG and PO1 sit under ST, and the
		// data's SE has no segment in the layout.
		axMapMessage in = input(axMapTranslationType.X12, "ST*850*0001~BEG*00*SA*PO77~PO1*1*10*EA~PO1*2*5*EA~SE*5*0001~", "~", "*");
		in.setSubelementSep(":");
		axMapSegment st = segment(in, "ST", "ST");
		element(st, "type", "");
		element(st, "control", "");
		axMapSegment beg = segment(st, "BEG", "BEG");
		element(beg, "purpose", "");
		element(beg, "kind", "");
		element(beg, "po", "");
		axMapSegment po1 = segment(st, "PO1", "PO1");
		element(po1, "line", "");
		element(po1, "qty", "");
		element(po1, "unit", "");
		axMapMessage out = output(axMapTranslationType.XML, "out.xml", "\n", "");
		axMapSegment order = segment(out, "Order", "order");
		// Mandatory, so one order element wraps a line element per PO1 record; the second record,
		// PO1*2*5*EA, gives qty 5.
		order.setMandatory(true);
		axMapSegment line = segment(order, "Line", "line");
		element(line, "line", "n");
		element(line, "qty", "qty");
		// Only line number and quantity are mapped, to attributes n and qty; unit has no mapping.
		po1.item(0).addMapping(line.item(0).getIndex());
		po1.item(1).addMapping(line.item(1).getIndex());
		run(m_map, m_dir);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(m_dir, "out.xml"));
		assertEquals(2, doc.getElementsByTagName("line").getLength());
		assertEquals("5", ((org.w3c.dom.Element) doc.getElementsByTagName("line").item(1)).getAttribute("qty"));
	}

	@Test
	public void edifactToText() throws Throwable {
		// Separators are given empty with auto-detection on; the UNA service string declares them
		// under the EDIFACT standard, with ? as the release character.
		axMapMessage in = input(axMapTranslationType.Edifact, "UNA:+.? 'UNB+UNOA:1+SENDER+RECEIVER'UNH+1+ORDERS:D:96A'LIN+1++ABC?+1:IN'LIN+2++DEF:IN'UNT+4+1'UNZ+1+1'", "", "");
		in.setAutoDetect(true);
		axMapSegment lin = segment(in, "LIN", "LIN");
		element(lin, "seq", "");
		element(lin, "action", "");
		// A composite: code and type take the colon-separated parts, as in ABC?+1:IN, where the
		// released plus stays data and gives ABC+1.
		axMapElement item = element(lin, "item", "");
		item.addItem(new axMapSubElement("code"));
		item.addItem(new axMapSubElement("type"));
		axMapSegment rec = segment(output(axMapTranslationType.Txt, "out.txt", "\n", ";"), "Record", "");
		element(rec, "seq", "");
		element(rec, "code", "");
		lin.item(0).addMapping(rec.item(0).getIndex());
		item.item(0).addMapping(rec.item(1).getIndex());
		run(m_map, m_dir);
		assertEquals("1;ABC+1\n2;DEF\n", out("out.txt"));
	}

	/**
	 * Lays out an EDI message: each row is "parent TAG element…", the first row's parent being the
	 * message; an element "a:b" is a composite with the sub-elements a and b.
	 */
	axMapMessage edi(axMapMessage m, String[] rows) throws Exception {
		m.setSubelementSep(":");
		// Holds segments by tag, so a later row finds its parent by tag; a repeated tag replaces
		// the earlier entry.
		java.util.HashMap segments = new java.util.HashMap();
		for (int i = 0; i < rows.length; i++) {
			String[] f = rows[i].split(" ");
			// The first row's parent field is ignored, hence the callers' '-'; any other parent
			// must come in an earlier row, or the lookup gives null and adding to it fails.
			axMapSegment s = segment(i == 0 ? m : (axMapSegment) segments.get(f[0]), f[1], f[1]);
			segments.put(f[1], s);
			for (int j = 2; j < f.length; j++) {
				// Names carry the tag: row "UNB UNH ref t:v:r:a" gives the elements "UNH ref" and
				// "UNH t:v:r:a".
				axMapElement e = element(s, f[1] + " " + f[j], "");
				String[] subs = f[j].split(":");
				// Only fields with a colon get sub-elements: t:v:r:a adds "UNH t" through "UNH a",
				// while ref adds none.
				for (int k = 0; subs.length > 1 && k < subs.length; k++) e.addItem(new axMapSubElement(f[1] + " " + subs[k]));
			}
		}
		return m;
	}

	/** The same layout in and out, mapped by Auto Map with its dialog's defaults, gives its input back. */
	void autoMappedPassThrough(axMapTranslationType type, String[] rows, String data, String segmentSep, String elementSep) throws Throwable {
		// A fresh map per call, as one test calls this twice; input also makes a new directory.
		m_map = new axMap();
		edi(input(type, data, segmentSep, elementSep), rows);
		edi(output(type, "out.txt", segmentSep, elementSep), rows);
		m_map.performAutoMap(4, false, false, false);
		run(m_map, m_dir);
		// Whole-file equality: every separator, every empty field such as BEG's ** and the final
		// terminator must come back unchanged.
		assertEquals(data, out("out.txt"));
	}

	@Test
	public void autoMappedEdiPassesThrough() throws Throwable {
		autoMappedPassThrough(axMapTranslationType.X12, new String[] { "- ISA 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16",
				"ISA GS 1 2 3 4 5 6 7 8", "GS ST 1 2", "GS BEG 1 2 3 4 5", "GS PO1 1 2 3 4", "GS CTT 1", "GS SE 1 2", "GS GE 1 2", "ISA IEA 1 2" },
				"ISA*00*AUTH*00*SEC*ZZ*SENDER*ZZ*RECV*260101*1200*U*00401*000000001*0*P*:~GS*PO*S*R*20260101*1200*1*X*004010~ST*850*0001~"
				+ "BEG*00*SA*PO77**20260101~PO1*1*10*EA*9.5~PO1*2*5*EA*3~CTT*2~SE*6*0001~GE*1*1~IEA*1*000000001~", "~", "*");
		// No UNA, so the apostrophe and the plus are given here; fields such as s:v and i:t become
		// composites.
		autoMappedPassThrough(axMapTranslationType.Edifact, new String[] { "- UNB s:v snd rcv d:t ref", "UNB UNH ref t:v:r:a",
				"UNB BGM code num fn", "UNB LIN seq act i:t", "UNB QTY q:n", "UNB UNT n ref", "UNB UNZ n ref" },
				"UNB+UNOA:1+SENDER+RECEIVER+260101:1200+1'UNH+1+ORDERS:D:96A:UN'BGM+220+PO77+9'LIN+1++ABC:IN'QTY+21:10'"
				+ "LIN+2++DEF:IN'QTY+21:5'UNT+7+1'UNZ+1+1'", "'", "+");
	}

	axMapMessage hl7(axMapMessage m) throws Exception {
		// A carriage return ends segments, a bar splits fields, a caret splits components, and a
		// single backslash escapes.
		m.setSegmentSep("\r");
		m.setElementSep("|");
		m.setSubelementSep("^");
		m.setEscapeCharacter("\\");
		return m;
	}

	@Test
	public void hl7ToText() throws Throwable {
		// Separators are left empty with auto-detection on; segments end with carriage returns,
		// and the name field joins family and given with a caret.
		axMapMessage in = input(axMapTranslationType.HL7, "MSH|^~\\&|LAB|CLINIC\rPID|1001|DOE^JOHN\rPID|1002|ROE^JANE\r", "", "");
		in.setAutoDetect(true);
		element(segment(in, "MSH", "MSH"), "encoding", "");
		axMapSegment pid = segment(in, "PID", "PID");
		element(pid, "id", "");
		axMapElement name = element(pid, "name", "");
		name.addItem(new axMapSubElement("family"));
		name.addItem(new axMapSubElement("given"));
		axMapSegment rec = segment(output(axMapTranslationType.Txt, "out.txt", "\n", ";"), "Record", "");
		element(rec, "id", "");
		element(rec, "family", "");
		element(rec, "given", "");
		pid.item(0).addMapping(rec.item(0).getIndex());
		name.item(0).addMapping(rec.item(1).getIndex());
		name.item(1).addMapping(rec.item(2).getIndex());
		run(m_map, m_dir);
		assertEquals("1001;DOE;JOHN\n1002;ROE;JANE\n", out("out.txt"));
	}

	@Test
	public void textToHl7() throws Throwable {
		axMapSegment rec = segment(input(axMapTranslationType.Txt, "1001,ACME\n1002,ZENITH\n", "\n", ","), "Record", "");
		element(rec, "id", "");
		element(rec, "name", "");
		// The layout has only PID, and the expected output has no MSH segment; each record ends
		// with a carriage return.
		axMapSegment pid = segment(hl7(output(axMapTranslationType.HL7, "out.hl7", "", "")), "PID", "PID");
		element(pid, "id", "");
		element(pid, "name", "");
		mapChildren(rec, pid);
		run(m_map, m_dir);
		assertEquals("PID|1001|ACME\rPID|1002|ZENITH\r", out("out.hl7"));
	}

	@Test
	public void compositeElementOutput() throws Throwable {
		axMapSegment rec = segment(input(axMapTranslationType.Txt, "1001,DOE,JOHN\n1002,ROE,JANE\n", "\n", ","), "Record", "");
		element(rec, "id", "");
		element(rec, "family", "");
		element(rec, "given", "");
		axMapMessage text = output(axMapTranslationType.Txt, "out.txt", "\n", "|");
		text.setSubelementSep("^");
		axMapMessage xml = output(axMapTranslationType.XML, "out.xml", "\n", "");
		// Builds the same Patient layout twice, untagged for text and tagged for XML, and maps
		// each input element to both, so one record feeds two outputs.
		for (int i = 0; i < 2; i++) {
			axMapMessage out = (i == 0) ? text : xml;
			axMapSegment patient = segment(out, "Patient", "patient");
			element(patient, "id", (i == 0) ? "" : "id");
			axMapElement name = element(patient, "name", (i == 0) ? "" : "name");
			name.addItem(new axMapSubElement("family"));
			name.addItem(new axMapSubElement("given"));
			rec.item(0).addMapping(patient.item(0).getIndex());
			rec.item(1).addMapping(name.item(0).getIndex());
			rec.item(2).addMapping(name.item(1).getIndex());
		}
		run(m_map, m_dir);
		// The text record starts with the tag patient, directly followed by the id, then a bar and
		// the caret-joined name.
		assertEquals("patient1001|DOE^JOHN\npatient1002|ROE^JANE\n", out("out.txt"));
		// In XML the id becomes an attribute, while name becomes a child element holding one
		// element per sub-element.
		assertTrue(out("out.xml"), out("out.xml").contains("<patient id=\"1002\">\n <name><family>ROE</family><given>JANE</given></name>\n</patient>"));
	}
}
