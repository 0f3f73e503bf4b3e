/*
 * Creates a new producer for each call. JDBC gets the JDBC producer, while text, XML, EDIFACT, X12
 * and HL7 all share the stream producer. Any other type returns null, so callers must check the
 * result.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMapTranslationType;

public class axProducerFactory {
	private axProducerFactory() {
		super();
	}
	public static axProducer createProducer(axMapTranslationType a_type) {
		if (axMapTranslationType.Txt.equals(a_type)) return new axStreamProducer();
		if (axMapTranslationType.XML.equals(a_type)) return new axStreamProducer();
		if (axMapTranslationType.Edifact.equals(a_type) || axMapTranslationType.X12.equals(a_type)) return new axStreamProducer();
		if (axMapTranslationType.Jdbc.equals(a_type)) return new axJdbcProducer();
		if (axMapTranslationType.HL7.equals(a_type)) return new axStreamProducer();
		return null;
	}
}
