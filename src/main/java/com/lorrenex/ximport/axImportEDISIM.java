/*
 * Converts plain-text EDI standard descriptions into saved translation maps, writing one .cmp file
 * for each .txt input file. For each file, a line scan first reads the message name and a segment
 * table into a flat list of segment names and loop start/end markers. It then reads each segment's
 * element names into a table keyed by segment name. Next it builds an axMap with an X12 (ISA/GS)
 * or EDIFACT (UNA/UNB/UNG) envelope, replays the flat list through a stack to nest loop segments,
 * attaches each segment's elements and appends the matching trailer segments. The command-line
 * format only selects XML versus EDI output; X12 versus EDIFACT is decided per file by whether
 * "X12" appears in its text.
 */
package com.lorrenex.ximport;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDataObject;
import com.lorrenex.trans.map.axMapElement;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapTransaction;
import com.lorrenex.trans.map.axMapTranslationType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Holds no fields; all working data lives in locals of load, so each input file starts from fresh,
 * empty collections.
 */
public class axImportEDISIM {

	/**
	 * Processes the files one after another inside a single try block. Any exception, including a
	 * missing element table, is caught once outside the file loop, so it ends processing of all
	 * remaining files and is only printed.
	 */
	void load(String sSearchPath, String sOutPath, boolean bXML) {
		try {
			File fpath = new File(sSearchPath);
			
			// Keeps non-directory entries whose name ends with ".txt", compared case-sensitively:
			// "850.txt" is accepted and "850.TXT" is rejected.
			File[] flist = fpath.listFiles(new FileFilter() 
    		  	{ 
    		  	  public boolean accept(File pathname) 
    		  	  { 
    		  	    if (pathname.isDirectory()) return false;
    		  	    
    		  	    String sname = pathname.getName();
    		  	    if (! sname.endsWith(".txt"))
    		  	      return false;
    		  	    else 
    		  	      return true;
    		  	  }
    		  	});
			
			System.out.println("Total files to process: "+String.valueOf(flist.length));
			System.out.println("");
			
			// Counts files entered by the loop; the final message reports it.
			int iTotal = 0;
			for(int iFile = 0; iFile < flist.length; iFile++) {
				iTotal++;
				String sPathName = flist[iFile].getAbsolutePath();
				
				BufferedReader frl = new BufferedReader(new FileReader(sPathName));
				String line;
				// bTable1 turns on at the header line and stays on; bTable2 stays true while the
				// segment table is still being read. Together they choose between the table phase
				// and the element-detail phase below.
				boolean bTable1 = false, bTable2 = true;
				int    nLineCount = 0;
				// Count of open loop/segment-group starts minus ends; it must be back at zero when
				// the file ends.
				int    nLevel = 0;
				String sMessageName = null;
				
				// Called once per file, before the new axMap and its objects are created.
				axMapObject.resetMaxId();
				axMap mapDOM = new axMap();
				
				// Flat list in file order: an entry with level 1 marks a start line, -1 marks an
				// end line, and 0 carries a segment name.
				ArrayList	vLevels = new ArrayList();
				// Maps segment name to an ArrayList whose index 0 is the name and whose later
				// entries are element names in file order; the first description stored for a name
				// wins.
				Hashtable	htElem = new Hashtable();
				// List currently being filled by the detail phase; it stays null until the first
				// "Segment " line.
				ArrayList	vSegmentArray = null;
				// Stack of parents used when the segment tree is rebuilt; its bottom entry is the
				// envelope segment.
				Stack		stackLevel = new Stack();
				boolean		bX12 = false;
				boolean		bSubItemsFound = false;
				int			iTransactionCount = 0;
				while((line = frl.readLine()) != null)
				{ 
					nLineCount++; 
					
					// Lines shorter than 9 characters, blank ones included, are skipped and take
					// no part in any phase.
					if(line.length() < 9)
						continue;
					
					// One leading tab is removed so that the fixed column positions used below
					// also match tab-indented lines.
					if (line.charAt(0) == '\t')
						line = line.substring(1);
					
					// The first letter is omitted from the search, so npos > 0 requires at least
					// one character before the match. 15 is the length of "ransaction Set ". For
					// example, "Transaction Set 850 Purchase Order" gives npos 1 and the name "850
					// Purchase Order"; the line is then skipped.
					int npos = line.indexOf("ransaction Set ");
					if (sMessageName == null && npos > 0)  {
						sMessageName = line.substring(npos+15); 
						System.out.print("  -> "+sMessageName);
						System.out.print("");
						
						continue;
					}
					
					// Checked only while no name has been found; the first matching line sets the
					// name. The offset 7 skips the six letters and one following character, so
					// "Message ORDERS" gives npos 1 and substring(8), which is "ORDERS".
					npos = line.indexOf("essage");
					if (sMessageName == null && npos > 0)  {
						sMessageName = line.substring(npos+7); 
						System.out.print("  -> "+sMessageName);
						System.out.print("");
						
						continue;
					}
					
					// Switches on table reading for the rest of the file.
					if ((line.indexOf("Set Header") > 0)  || (line.indexOf("Message Header")  > 0))
					   bTable1 = true;
					
					// Any line containing "X12" after column 0 marks the whole file as X12; the
					// flag is not reset within the file.
					if (line.indexOf("X12") > 0)
						bX12 = true;
					
					// segment table: collect segment names and loop levels
					if (bTable1 && bTable2 && nLineCount > 10) {
						// The table phase needs the header to have been seen and a line number
						// above 10. Every path here ends with continue, so detail parsing starts
						// only after an end-of-message or end-of-transaction line turns bTable2
						// off for good.
						if (line.indexOf("nd of Message") > 0 || line.indexOf("nd of Transact") > 0) {
						   bTable2 = false;
						   continue;							
						}
						
						// A start line pushes a nesting level; the segment named right after it
						// becomes the parent of what follows until the matching end line.
						if (line.indexOf("tart Segment") > 0 || line.indexOf("tart Loop") > 0) {
						   vLevels.add(new axSegmentPair(null,1)); 
						   nLevel++;
							continue;						   
						}
						
						if (line.indexOf("nd Segment") > 0 || line.indexOf("nd Loop") > 0) {
  						   vLevels.add(new axSegmentPair(null,-1)); 
							nLevel--;
							continue;
						}
												
						// A ")" in columns 1 to 13 marks a segment row. The name is the two
						// characters starting two columns after it, plus a third when that column
						// is not a space. For example, in "010 ) ST  Transaction Set Header",
						// nindex is 4, so columns 6 and 7 give "ST".
						int nindex = line.indexOf(")");								
						if (nindex > 0 && nindex < 14) {
						    String sSegmentName;
						    
						    sSegmentName  = String.valueOf(line.charAt(nindex+2));
						    sSegmentName += String.valueOf(line.charAt(nindex+3));
						    
						    if (line.charAt(nindex+4) != ' ')
						    	 sSegmentName += String.valueOf(line.charAt(nindex+4));

						    vLevels.add(new axSegmentPair(sSegmentName,0));
							iTransactionCount++;
						}
						// Any other table line, such as a heading or a wrapped description, is
						// dropped.
						continue;
					}
					
               // segment details: collect element names per segment
               if (bTable1 && nLineCount > 20) {
						// A "Segment " line first stores the list built so far, unless that name
						// is already in the table, and then starts a new list. Columns 8 to 10
						// give the name: "Segment BEG Beginning" gives "BEG", while "Segment N1
						// Name" gives "N1" because column 10 is a space.
						if (line.startsWith("Segment ")) {
							if (vSegmentArray != null) {
								if (! htElem.containsKey((String) vSegmentArray.get(0))) {
				  		 		    htElem.put((String) vSegmentArray.get(0), vSegmentArray);
								    iTransactionCount++;
								}
							
						    }
							
							String sSegName = String.valueOf(line.charAt(8))+String.valueOf(line.charAt(9));
							if (line.charAt(10) != ' ')
							   sSegName += String.valueOf(line.charAt(10));
							
							vSegmentArray = new ArrayList();
							vSegmentArray.add(sSegName);
							bSubItemsFound = false; 
                        }
						
						// Once a syntax-notes heading appears, digit-led lines belong to the notes
						// rather than to element rows, until the next "Segment " line resets the
						// flag.
						if (line.indexOf("yntax Notes") > -1)
						    bSubItemsFound = true;
						
						// Element rows begin with 0 to 3 and have a space in column 2; the element
						// name is taken from column 24 onward. A row starting "01 " qualifies,
						// while one starting "010" does not.
						if (line.charAt(0) == '0' || line.charAt(0) == '1' || line.charAt(0) == '2' || line.charAt(0) == '3') {
							if (! bSubItemsFound) { 
								if (line.charAt(2) == ' ') {
								  vSegmentArray.add(line.substring(24));
								}
							}
						}
							
						// "END" after column 0 stores the current list, so the last segment
						// described in the file is saved even without a following "Segment " line;
						// containsKey prevents a second save.
						if (line.indexOf("END") > 0 && ! htElem.containsKey((String) vSegmentArray.get(0))) { 
							 htElem.put((String) vSegmentArray.get(0), vSegmentArray);
							 iTransactionCount++;
						}
					}
				}
				frl.close();
				
				// Unbalanced start and end lines end the whole load method, so no map is written
				// for this file or for any later file.
				if (nLevel != 0) {
					System.out.print("ERROR. Failed on level error");

					return;
				}
				
				axMapTransaction mapfl = null;
				axMapMessage mapStart = null;
				// XML output ignores the X12/EDIFACT split for the translation type but still uses
				// it below to choose the envelope.
				if (bXML) {
					mapStart = new axMapMessage("", axMapTranslationType.XML);
					mapStart.setName("XML "+sMessageName);
				} else {
					mapStart = new axMapMessage("",bX12 ? axMapTranslationType.X12 : axMapTranslationType.Edifact);
					if (bX12)
					   mapStart.setName("X12 "+sMessageName);
					else
					   mapStart.setName("EDIFACT "+sMessageName);
				}
				
				mapStart.setDataPath("file://C:\\test\\ctrans\\myfile.txt");
				
				axMapSegment segRoot1 = new axMapSegment("ISA","ISA");
				axMapSegment segRoot2 = new axMapSegment("GS","GS");
				axMapSegment segRoot3 = new axMapSegment("UNA","UNA:");
				axMapSegment segRoot4 = new axMapSegment("UNB","UNB");
				axMapSegment segRoot5 = new axMapSegment("UNG","UNG");
				
				// Parent for the transaction's own segments: GS for X12 and UNB for EDIFACT.
				axMapObject curParent = null;
				
				// In XML mode, envelope fields become child segments named without spaces and
				// numbered by position, and no separators are set.
				if (bXML) {
					if (bX12) {
						mapStart.setAutoDetect(true);
						// The object returned by addInto is kept as the reference for all later
						// additions under this segment.
						segRoot1 = (axMapSegment) mapDOM.addInto(mapStart, segRoot1, false);

						axMapSegment mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("InfoQualifier1"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("AuthorizationInfo2"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("SecurityInfoQualifier3"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("SecurityInfo4"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("IDQualifier5"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("SenderID6"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("IDQualifier7"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("ReceiverID8"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("Date9"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("Time10"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("StandardsId11"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("ControlVersion12"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("ControlNumber13"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("AckRequested14"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("Usage15"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("ComponentSeparator16"), false);
		
						segRoot2 = (axMapSegment) mapDOM.addInto(segRoot1, segRoot2, false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("FunctionalIdentifierCode1"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("SenderCode2"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("ReceiverCode3"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("Date4"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("Time5"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("ControlNumber6"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("AgencyCode7"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("VersionControl8"), false);

						curParent = segRoot2;
					} else {
						mapStart.setAutoDetect(true);
						
						// UNA and UNB are both placed directly under the message, and UNG goes
						// under UNB. The transaction is later placed under UNB beside UNG, not
						// inside it.
						segRoot1 = (axMapSegment) mapDOM.addInto(mapStart, segRoot3, false);
						mapDOM.addInto(segRoot1, new axMapSegment("Element1"), false);

						segRoot4 = (axMapSegment) mapDOM.addInto(mapStart, segRoot4, false);
						mapDOM.addInto(segRoot4, new axMapSegment("SyntaxIdentifier1"), false);
						mapDOM.addInto(segRoot4, new axMapSegment("InterchangeSender2"), false);
						mapDOM.addInto(segRoot4, new axMapSegment("InterchangeReceipient3"), false);
						mapDOM.addInto(segRoot4, new axMapSegment("DataandTimePreparation4"), false);
						mapDOM.addInto(segRoot4, new axMapSegment("RecipientsReferencePassword5"), false);
		
						axMapSegment mel = (axMapSegment) mapDOM.addInto(segRoot4, segRoot5, false);
						mapDOM.addInto(mel, new axMapSegment("FunctionalGroupIdentification1"), false);
						mapDOM.addInto(mel, new axMapSegment("ApplicationSenderIdentification2"), false);
						mapDOM.addInto(mel, new axMapSegment("ApplicationRecipientsIdentification3"), false);
						mapDOM.addInto(mel, new axMapSegment("DataandTimePreparation4"), false);
						mapDOM.addInto(mel, new axMapSegment("FunctionalGroupReferenceNumber5"), false);
						mapDOM.addInto(mel, new axMapSegment("MessageVersion6"), false);
						curParent = segRoot4;
					}
				} else {					
					if (bX12) {
						// X12 output uses "~" between segments, "*" between elements and ":"
						// between sub-elements.
						mapStart.setSegmentSep("~");
						mapStart.setElementSep("*");
						mapStart.setSubelementSep(":");
						mapStart.setAutoDetect(true);
						segRoot1 = (axMapSegment) mapDOM.addInto(mapStart, segRoot1, false);
						
						// The ISA elements are fixed-length. Their lengths
						// 2,10,2,10,2,15,2,15,6,4,1,5,9,1,1,1 add up to 86 characters of element
						// data; the GS elements below get no fixed length.
						axMapElement mel1 = new axMapElement("Info Qualifier - 1");mel1.setFixedLength(true);mel1.setLength(2);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Authorization Info - 2");mel1.setFixedLength(true);mel1.setLength(10);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);

						mel1 = new axMapElement("Security Info Qualifier - 3");mel1.setFixedLength(true);mel1.setLength(2);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);

						mel1 = new axMapElement("Security Info - 4");mel1.setFixedLength(true);mel1.setLength(10);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("ID Qualifier - 5");mel1.setFixedLength(true);mel1.setLength(2);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Sender ID - 6");mel1.setFixedLength(true);mel1.setLength(15);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("ID Qualifier - 7");mel1.setFixedLength(true);mel1.setLength(2);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Receiver ID - 8");mel1.setFixedLength(true);mel1.setLength(15);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Date - 9");mel1.setFixedLength(true);mel1.setLength(6);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Time - 10");mel1.setFixedLength(true);mel1.setLength(4);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Standards Id - 11");mel1.setFixedLength(true);mel1.setLength(1);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Control Version - 12");mel1.setFixedLength(true);mel1.setLength(5);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Control Number - 13");mel1.setFixedLength(true);mel1.setLength(9);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Ack Requested - 14");mel1.setFixedLength(true);mel1.setLength(1);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Usage - 15");mel1.setFixedLength(true);mel1.setLength(1);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						mel1 = new axMapElement("Component Separator - 16");mel1.setFixedLength(true);mel1.setLength(1);
						mel1 = (axMapElement) mapDOM.addInto(segRoot1, mel1, false);
						
						segRoot2 = (axMapSegment) mapDOM.addInto(segRoot1, segRoot2, false);
						mel1 = new axMapElement("Functional Identifier Code - 1");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						mel1 = new axMapElement("Sender Code - 2");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						mel1 = new axMapElement("Receiver Code - 3");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						mel1 = new axMapElement("Date - 4");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						mel1 = new axMapElement("Time - 5");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						mel1 = new axMapElement("Control Number - 6");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						mel1 = new axMapElement("Agency Code - 7");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						mel1 = new axMapElement("Version Control - 8");
						mel1 = (axMapElement) mapDOM.addInto(segRoot2, mel1, false);
						
						
						curParent = segRoot2;
					} else {
						// EDIFACT output uses "'" between segments, "+" between elements, ":"
						// between sub-elements and "?" as the escape character.
						mapStart.setSegmentSep("'");
						mapStart.setElementSep("+");
						mapStart.setSubelementSep(":");
						mapStart.setEscapeCharacter("?");
						mapStart.setAutoDetect(true);
						
						segRoot1 = (axMapSegment) mapDOM.addInto(mapStart, segRoot3, false);
						mapDOM.addInto(segRoot1, new axMapElement("Element - 1"), false);

						segRoot4 = (axMapSegment) mapDOM.addInto(mapStart, segRoot4, false);
						axMapElement mel1 = new axMapElement("Syntax Identifier - 1");
						mel1 = (axMapElement) mapDOM.addInto(segRoot4, mel1, false);
						
						mel1 = new axMapElement("Interchange Sender - 2");
						mel1 = (axMapElement) mapDOM.addInto(segRoot4, mel1, false);
						
						mel1 = new axMapElement("Interchange Receipient - 3");
						mel1 = (axMapElement) mapDOM.addInto(segRoot4, mel1, false);
						
						mel1 = new axMapElement("Data and Time Preparation - 4");
						mel1 = (axMapElement) mapDOM.addInto(segRoot4, mel1, false);
						
						mel1 = new axMapElement("Recipients Reference Password - 5");
						mel1 = (axMapElement) mapDOM.addInto(segRoot4, mel1, false);
						
						axMapSegment mel = (axMapSegment) mapDOM.addInto(segRoot4, segRoot5, false);
						mel1 = new axMapElement("Functional Group Identification - 1");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 =   new axMapElement("Application Sender Identification - 2");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 = new axMapElement("Application Recipients Identification - 3");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 = new axMapElement("Data and Time Preparation - 4");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 =   new axMapElement("Functional Group Reference Number - 5");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 = new axMapElement("Message Version - 6");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						curParent = segRoot4;
					}
				}				
				
				// Checked only after the envelope has been built; the exception goes to the outer
				// catch, which stops the remaining files.
				if (! bTable1) {
					throw new Exception("Table1 not found");
				}
				
				stackLevel.push(curParent);
				
				// rebuild the segment tree; loop starts nest following segments under the first one
				for(int ix = 0; ix < vLevels.size();ix++) {
					  axSegmentPair pair = (axSegmentPair) vLevels.get(ix);
					  // On a start entry the index moves to the next entry, so pair2 is the
					  // segment that opens the loop and pair still records that a loop began. The
					  // entry after a start is expected to be a segment; only then is a new level
					  // pushed.
					  if (pair.m_nlevel == 1)
					  	 ix++;

                      axSegmentPair pair2 = (axSegmentPair) vLevels.get(ix);
					  
					  if (pair2.m_nlevel == 0)
					  {
					      axMapSegment segDOM = new axMapSegment();
					      segDOM.setName(pair2.m_strSegmentName);
						  segDOM.setTag(segDOM.getName());
						  segDOM = (axMapSegment) mapDOM.addInto(curParent, segDOM, true);
						  
						  // Every segment listed in the table must also have a "Segment "
						  // description; otherwise the run stops here.
						  if (! htElem.containsKey(segDOM.getName()))
							  throw new Exception("Segment ["+segDOM.getName()+"] has no elements.");

						  ArrayList varSegTable = (ArrayList) htElem.get(segDOM.getName());
						  // Starts at 1 because index 0 holds the segment name, so element numbers
						  // are 1-based positions in the description.
						  for(int iItems = 1; iItems < varSegTable.size(); iItems++) {
							  axMapDataObject mel = null;
							  
							  if (bXML) {
								  String sname = ((String) varSegTable.get(iItems))+" - "+String.valueOf(iItems);
								  StringBuffer ssName = new StringBuffer();
								  
								  // XML names drop spaces, commas, slashes, backslashes and
								  // hyphens, so "Purchase Order Number" at position 3 becomes
								  // "PurchaseOrderNumber3".
								  for(int ii = 0; ii < sname.length(); ii++) {
									if (sname.charAt(ii) == ' ' || 
										sname.charAt(ii) == ',' ||
										sname.charAt(ii) == '/' ||
										sname.charAt(ii) == '\\'||
										sname.charAt(ii) == '-')
									   continue;
									else
									  ssName.append(sname.charAt(ii));								  
								  }
								  
								  mel = new axMapSegment(ssName.toString());
							  }
							  else
								  mel = new axMapElement(((String) varSegTable.get(iItems))+" - "+String.valueOf(iItems));
							  
							  
							  mapDOM.addInto(segDOM, mel, true);
						  }
						  
						  // Only the segment that opened a loop is pushed, so the segments after
						  // it nest under it until the matching end entry.
						  if (pair.m_nlevel == 1) {
						  	  stackLevel.push(segDOM);
						  	  curParent = segDOM;
						  }
					  }
					  
					  // An end entry returns to the parent that was current before the matching
					  // loop opened.
					  if (pair2.m_nlevel == -1) {
						 stackLevel.pop();
						 curParent = (axMapObject) stackLevel.peek();
					  }
				}

				// The finished message, envelope and body included, is attached to the map's
				// output transaction.
				mapfl = mapDOM.getOutputTransaction();
				mapfl.addItem(mapStart);

				
				
				// The trailers are added only after the body has been built. GE and IEA close GS
				// and ISA, while UNE and UNZ both go under UNB.
				if (bXML) {
					if (bX12) {
						// segRoot4 is reused here to hold the GE segment.
						segRoot4 = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("GE","GE"), false);						
						axMapSegment mel = (axMapSegment) mapDOM.addInto(segRoot4, new axMapSegment("TransactionCount1"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot4, new axMapSegment("ControlNumber2"), false);
						
						segRoot3 = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("IEA","IEA"), false);						
						mel = (axMapSegment) mapDOM.addInto(segRoot3, new axMapSegment("GroupCount1"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot3, new axMapSegment("ControlNumber2"), false);
					} else {
						segRoot3 = (axMapSegment) mapDOM.addInto(segRoot4, new axMapSegment("UNE","UNE"), false);
						axMapSegment mel = (axMapSegment) mapDOM.addInto(segRoot3, new axMapSegment("NumberofMessages1"), false);
						mel = (axMapSegment) mapDOM.addInto(segRoot3, new axMapSegment("FunctionalGroupReferenceNumber2"), false);
						
						mel = (axMapSegment) mapDOM.addInto(segRoot4, new axMapSegment("UNZ","UNZ"), false);
						mapDOM.addInto(mel, new axMapSegment("InterchangeControlCount1"), false);
						mapDOM.addInto(mel, new axMapSegment("InterchangeControlReference2"), false);
					}
				} else {
					if (bX12) {
						axMapSegment mel = (axMapSegment) mapDOM.addInto(segRoot2, new axMapSegment("GE","GE"), false);
						axMapElement mel1 = new axMapElement("Transaction Count - 1");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 = new axMapElement("Control Number - 2");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						
						mel = (axMapSegment) mapDOM.addInto(segRoot1, new axMapSegment("IEA","IEA"), false);						
						mel1 = new axMapElement("Group Count - 1");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 = new axMapElement("Control Number - 2");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
					}
					else
					{
						axMapSegment mel = (axMapSegment) mapDOM.addInto(segRoot4, new axMapSegment("UNE","UNE"), false);
						axMapElement mel1 = new axMapElement("Number of Messages - 1");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 = new axMapElement("Functional Group Reference Number - 2");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						
						mel = (axMapSegment) mapDOM.addInto(segRoot4, new axMapSegment("UNZ","UNZ"), false);
						mel1 = new axMapElement("Interchange Control Count - 1");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
						mel1 = new axMapElement("Interchange Control Reference - 2");
						mel1 = (axMapElement) mapDOM.addInto(mel, mel1, false);
					}
				}
				
				// Slashes and backslashes in the message name become spaces, so the name cannot
				// add directory levels to the output path.
				sMessageName = sMessageName.replace('\\',' ');
				sMessageName = sMessageName.replace('/', ' ');
				
				// Plain concatenation, so sOutPath must end with a separator: "D:\temp\output\"
				// plus "850 Purchase Order" gives "D:\temp\output\850 Purchase Order.cmp".
				String sNewPath = sOutPath+sMessageName+".cmp";
				axMapFile.saveMap(sNewPath, mapDOM);
				System.out.println("Saved map: "+sNewPath);
			}
			
			// iTotal counts every file entered, so after a full run it equals the number of files
			// listed.
			System.out.println("COMPLETED. Total of "+String.valueOf(iTotal)+" files.");
		}
		catch(Exception e) {
			System.out.println("Error: "+e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Entry point that prints usage text and needs three arguments: search directory, output
	 * directory and format.
	 */
	public static void main(String[] args) {
		System.out.println("");
		System.out.println(" EDISIM import utility v1.1");
		System.out.println(" Copyright (C) 1999-2004 Acme Softworks Ltd.");
		System.out.println("");
		System.out.println(" [directory search parameter] [output directory] [X12|EDIFACT|XML]");
		System.out.println(" example: D:\\temp\\ D:\\temp\\output\\ X12");
		System.out.println("");

		if (args.length < 3) {
			System.out.println("Missing directory search parameter");
			return;
		}
		
		String sSearchPath = args[0];
		String sOutPath = args[1];
		String sFormat = args[2];
		
		boolean bXML = false;
		// Only "XML", in any letter case, changes the output; "X12", "EDIFACT" or any other value
		// gives EDI output, whose dialect is then decided per file from its content.
		if (sFormat.equalsIgnoreCase("XML"))
		   bXML = true;
		
		new axImportEDISIM().load(sSearchPath, sOutPath, bXML);
	}
}
