/*
 * Fixed set of six translation types, each a shared constant with a numeric id and a display name,
 * used as a property value that converts to and from its name. Equality and hashing go by id
 * alone, so any instance with the same id as a constant equals that constant.
 */
package com.lorrenex.trans.map;

import com.lorrenex.gui.proptable.axConvertableProperty;

public class axMapTranslationType implements axConvertableProperty, axPropertyType
{
	static final long serialVersionUID = 1193894737853902961L;
	
	public static final axMapTranslationType Txt=new axMapTranslationType(0,"Txt");
	public static final axMapTranslationType XML=new axMapTranslationType(1,"XML");
	public static final axMapTranslationType X12=new axMapTranslationType(2,"X12");
	public static final axMapTranslationType Edifact=new axMapTranslationType(3,"Edifact");
	public static final axMapTranslationType HL7=new axMapTranslationType(4,"HL7");
	public static final axMapTranslationType Jdbc=new axMapTranslationType(5,"Jdbc");
	
	private final int m_id;
	private final String m_name;
	
	public axMapTranslationType()
	{
		// The public no-argument constructor yields a value equal to Txt, though not the same
		// instance.
		m_id=Txt.m_id;
		m_name=Txt.m_name;
	}
	
	private axMapTranslationType(int id, String name)
	{
		m_id=id;
		m_name=name;
	}
	
	public String toString()
	{
		return m_name;
	}
	
	public boolean equals(Object parm)
	{
		 if (!(parm instanceof axMapTranslationType)) return false;
		 axMapTranslationType ptc=(axMapTranslationType) parm;
		 return (m_id==ptc.m_id);
	}
	
	public int hashCode()
	{
		return m_id;
	}

	/**
	 * Matching is case-sensitive, and any string not matched, including null or a lowercase
	 * spelling such as "xml", maps to Jdbc rather than failing.
	 */
	public Object fromString(String parm)
	{
		if ("Txt".equals(parm)) return Txt;
		if ("XML".equals(parm)) return XML;
		if ("X12".equals(parm)) return X12;
		if ("Edifact".equals(parm)) return Edifact;
		if ("HL7".equals(parm)) return HL7;
		return Jdbc;
	}

	public String[] getStringArray()
	{
		// Names are listed in id order, 0 to 5, matching the constants above.
		String[] s={"Txt","XML","X12","Edifact","HL7","Jdbc"};
		return s;
	}
	
	
}
