/*
 * Ordered collection of axProperty rows, where a row index equals a list position. Reflected
 * getters and setters with the same name merge into one entry through add, separator names append
 * as new entries, and sort reorders by name or by a given comparator.
 */
package com.lorrenex.gui.proptable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class axPropertyList {
	ArrayList m_arrProperties = new ArrayList();
	
	public void sort(Comparator c) {
		Collections.sort(m_arrProperties, c);
	}
	public void sort() {
		Collections.sort(m_arrProperties);
	}

	boolean containsKey(String prop) {
		for (int i=0; i<m_arrProperties.size(); i++) {
			axProperty p = (axProperty)m_arrProperties.get(i);
			if (p.equals(prop))
				return true;
		}
		return false;
	}
	
	axProperty get(String prop) {
		for (int i=0; i<m_arrProperties.size(); i++) {
			axProperty p = (axProperty)m_arrProperties.get(i);
			if (p.equals(prop))
				return p;
		}
		return null;
	}

	/**
	 * For "getWidth" and then "setWidth", both named "Width", the second call fills the setter
	 * slot of the existing entry instead of adding another row.
	 */
	public axProperty add(axPropertySheet sheet, Object mainObj, Method getterOrSetter, boolean getter, String propName) {
		axProperty p = null;
		if (containsKey(propName)) {
			p = get(propName);
			p.setMethod(getterOrSetter, getter);
		} else {
			p = new axProperty(sheet, mainObj, getterOrSetter, getter, propName);
			m_arrProperties.add(p);
		}
		return p;
	}
	
	/**
	 * Separators are appended without any check for duplicate names.
	 */
	public void add(String[] props) {
		for (int i=0; i<props.length; i++) {
			axProperty p = new axProperty(props[i]);
			m_arrProperties.add(p);
		}
	}

	public axProperty getProperty(int row) {
		return (axProperty)m_arrProperties.get(row);
	}

	public void setProperty(int row, String value) {
	}

	public int getPropertyCount() {
		return m_arrProperties.size();
	}
}
