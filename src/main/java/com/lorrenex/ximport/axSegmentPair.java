package com.lorrenex.ximport;

/**
 * One entry of the importer's segment table: a segment name at level 0, or a loop start (+1) or
 * loop end (-1) with no name.
 */
public class axSegmentPair {
	String m_strSegmentName;
	int m_nlevel;

	public axSegmentPair(String segmentName, int level) {
		m_strSegmentName = segmentName;
		m_nlevel = level;
	}
}
