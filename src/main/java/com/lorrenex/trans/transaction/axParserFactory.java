/*
 * Creates a new parser for each call. Text, XML, HL7 and JDBC each get their own parser, and
 * EDIFACT and X12 share the EDI parser. Any other type returns null, so callers must check the
 * result.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMapTranslationType;

public class axParserFactory {

	private axParserFactory() {
		super();
	}
	
	public static axParser createParser(axMapTranslationType a_type) {
		if (axMapTranslationType.Txt.equals(a_type)) return new axTextParser();			
		if (axMapTranslationType.XML.equals(a_type)) return new axQDXMLParser();
		if (axMapTranslationType.Edifact.equals(a_type) || axMapTranslationType.X12.equals(a_type)) return new axEDIParser();
		if (axMapTranslationType.Jdbc.equals(a_type)) return new axJdbcParser();
		if (axMapTranslationType.HL7.equals(a_type)) return new axHL7Parser();		
		return null;
	}
}
