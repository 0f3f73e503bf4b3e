/*
 * Orders properties by where their name stands in a fixed list. Names missing from the list rank
 * -1 and so sort before every listed one. The name-to-rank table is static and is filled by the
 * first constructor call, then shared by all instances.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.gui.proptable.axProperty;

import java.util.Comparator;
import java.util.HashMap;

public class axPropertyComparator implements Comparator
{
	/**
	 * The array position is the sort rank; for example, "Name" at 2 sorts before "SQL" at 13.
	 * Entries with a leading space rank just ahead of the names that follow them.
	 */
	final static String[]	m_arrGroups	= new String[] {
				" Common",
				"Index",
				"Name",
				"DataType",
				"Mandatory",
				"DataSource",
				"Username",
				"Password",
				"TranslationType",
				" Processing",
				"DataPath",
				"Driver",
				"PrepareSQL",
				"SQL",
				"SQLType",
				"AutoCommit",
				"Tag",
				"FieldType",
				"FixedLength",
				"Length",
				"Padding",
				"SpecialInstruction",
				" Separators",
				"ElementSep",
				"SegmentSep",
				"SubelementSep",
				"SubelementSep2",
				"EscapeCharacter",
				"UseSeparators",
				"AutoDetect",
				" Function",
				"Function",
				"FunctionParameters",
				" Script",
				"Script",
				"ScriptParameters",
				"SpecialFunction",
				" Condition",
				"Condition",
				"ConditionParameters",
				" Validation",
				"Validation",
				"ValidationParameters",
				" Transaction Control",
				"OnBegin",
				"OnBeginParameters",
				"OnCommit",
				"OnCommitParameters",
				"OnRollback",
				"OnRollbackParameters"
			};
	/**
	 * Stays null until the first constructor call fills it.
	 */
	static HashMap	m_tabGroups				= null;

	public axPropertyComparator()
	{
		if (m_tabGroups == null)
		{
			m_tabGroups = new HashMap();
			for (int i = 0; i < m_arrGroups.length; i++)
			{
				m_tabGroups.put(m_arrGroups[i], new Integer(i));
			}
		}
	}

	/**
	 * Returns the name's rank, or -1 for any name not in the list.
	 */
	private Integer getPosition(String value)
	{
		if (m_tabGroups.containsKey(value))
		{
			return ((Integer) m_tabGroups.get(value));
		}
		return (new Integer(-1));
	}

	public int compare(Object o1, Object o2)
	{
		axProperty tn1 = (axProperty) o1;
		axProperty tn2 = (axProperty) o2;
		Integer ch1 = getPosition(tn1.getName());
		Integer ch2 = getPosition(tn2.getName());
		// For example, an unlisted name at -1 against "Index" at 1 gives a negative result, so the
		// unlisted one comes first; two unlisted names compare equal.
		return (ch1.compareTo(ch2));
	}

	/**
	 * Reports no comparator as equal, not even this one.
	 */
	public boolean equals(Object obj)
	{
		return (false);
	}
}
