/*
 * Checks that the EDISIM importer turns one standards text file into an X12 map. The test writes
 * the file with elementRow, runs axImportEDISIM.main on the input and output folders, and loads
 * the saved map. It then flattens the map's output message into a name tree with names and
 * compares parts of that tree.
 */
package com.lorrenex.ximport;

import static org.junit.Assert.assertEquals;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.mapgui.axTestKit;

import java.io.File;

import org.junit.Test;

public class axImportEDISIMTest {
	/**
	 * Pads the reference to 24 characters before the name: "01 BEG01 353 M ID" has 17, so seven
	 * spaces follow. A longer reference gets no padding.
	 */
	static String elementRow(String ref, String name) {
		StringBuffer sb = new StringBuffer(ref);
		while (sb.length() < 24) sb.append(' ');
		return sb.append(name).append('\n').toString();
	}

	/**
	 * Writes a leaf's name alone and a parent as name(child,child), recursively, as in BEG(Purpose
	 * Code - 1,Order Number - 2).
	 */
	static String names(axMapObject obj) {
		StringBuffer sb = new StringBuffer(obj.getName());
		if (obj.itemCount() > 0) {
			sb.append('(');
			for (int i = 0; i < obj.itemCount(); i++) sb.append(i > 0 ? "," : "").append(names(obj.item(i)));
			sb.append(')');
		}
		return sb.toString();
	}

	@Test
	public void standardsFileBecomesX12Map() throws Exception {
		File in = axTestKit.tempDir("import-in");
		File out = axTestKit.tempDir("import-out");
		StringBuffer sb = new StringBuffer();
		sb.append("    Transaction Set 850 Purchase Order\n");
		sb.append("    Functional Group PO, X12 version 004010\n");
		for (int i = 3; i <= 10; i++) sb.append("    description line\n");
		sb.append("    Table 1 - Set Header\n");
		sb.append("0100) BEG Beginning Segment\n");
		sb.append("     Start Loop PO1\n");
		sb.append("0200) PO1 Baseline Item Data\n");
		sb.append("0300) PID Product Description\n");
		sb.append("     End Loop PO1\n");
		sb.append("0400) CTT Transaction Totals\n");
		sb.append("     End of Transaction Set\n");
		sb.append("    description line\n");
		sb.append("    description line\n");
		sb.append("Segment BEG Beginning Segment\n");
		sb.append(elementRow("01 BEG01 353 M ID", "Purpose Code"));
		sb.append(elementRow("02 BEG03 324 M AN", "Order Number"));
		sb.append("Segment PO1 Baseline Item Data\n");
		sb.append(elementRow("01 PO101 350 O AN", "Line Number"));
		sb.append(elementRow("02 PO102 330 M R", "Quantity"));
		sb.append("    Syntax Notes\n");
		// This row follows the notes heading, and the expected PO1 has only its two elements, so
		// it must not be read as an element.
		sb.append(elementRow("01 ignored after notes", "Not An Element"));
		sb.append("Segment PID Product Description\n");
		sb.append(elementRow("01 PID05 352 O AN", "Description"));
		sb.append("Segment CTT Transaction Totals\n");
		sb.append(elementRow("01 CTT01 354 M N0", "Number of Lines"));
		sb.append("    END OF DETAILS\n");
		axTestKit.write(new File(in, "850.txt"), sb.toString());

		axImportEDISIM.main(new String[] { in.getPath() + "/", out.getPath() + "/", "X12" });

		axMap map = axMapFile.loadMap(new File(out, "850 Purchase Order.cmp").getPath());
		String tree = names(map.getOutputTransaction().item(0));
		// The root is named from the set's number and title, and each element's name gets its
		// position after a dash.
		assertEquals("X12 850 Purchase Order(ISA(Info Qualifier - 1,", tree.substring(0, tree.indexOf(',') + 1));
		String gs = tree.substring(tree.indexOf("GS("), tree.indexOf("IEA("));
		// GS holds the set's segments directly, with PID inside PO1 between the loop markers,
		// followed by GE; no ST or SE appears.
		assertEquals("GS(Functional Identifier Code - 1,Sender Code - 2,Receiver Code - 3,Date - 4,Time - 5,Control Number - 6,Agency Code - 7,Version Control - 8,"
				+ "BEG(Purpose Code - 1,Order Number - 2),PO1(Line Number - 1,Quantity - 2,PID(Description - 1)),CTT(Number of Lines - 1),"
				+ "GE(Transaction Count - 1,Control Number - 2)),", gs);
		assertEquals("IEA(Group Count - 1,Control Number - 2)))", tree.substring(tree.indexOf("IEA(")));
	}
}
