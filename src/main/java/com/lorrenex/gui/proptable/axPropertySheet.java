/*
 * Builds an axPropertyList from an object by reflection and forwards edits to a change handler.
 * getProperties scans public methods: each no-argument get-method becomes a property whose value
 * is read at once, and each one-argument set-method becomes its setter; group names are then
 * appended and the list sorted.
 */
package com.lorrenex.gui.proptable;

import java.lang.reflect.Method;
import java.util.Comparator;

public class axPropertySheet {
	Object m_obj = null;
	axPropertyChangeEvent m_propChangeEventHandler = null;

	public axPropertySheet(axPropertyChangeEvent propChangeEventHandler) {
		m_propChangeEventHandler = propChangeEventHandler;
	}

	public axPropertyList getProperties(Object obj, Comparator c) {
		m_obj = obj;
		axPropertyList propList = new axPropertyList();
		try {
			Method[] methods = m_obj.getClass().getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method objMethod = methods[i];
				String prop = objMethod.getName();
				if (prop.startsWith("get") && !prop.startsWith("getClass") &&
						objMethod.getParameterTypes().length == 0) {
					Object ret = objMethod.invoke(m_obj);
					// The name drops the prefix, so "getWidth" becomes "Width".
					axProperty p = propList.add(this, obj, objMethod, true, prop.substring(3,prop.length()));
					// A Boolean result switches the property into boolean mode; any other result
					// is cached as the plain value.
					if (ret instanceof Boolean) {
						p.setBooleanValue((Boolean)ret);
					} else {
						p.m_propertyValue = ret;
					}
				}
				
				// A setter takes the one value that the property holds.
				if (prop.startsWith("set") && objMethod.getParameterTypes().length == 1) {
					propList.add(this, obj, objMethod, false, prop.substring(3,prop.length()));
				}
			}
		} catch (Throwable e) {
			// Any reflection failure, including an exception thrown by a getter, gives null
			// instead of a partial list.
			e.printStackTrace();
			return null;
		}
		
		if (obj instanceof axGroupableProperty) {
			String[] groups = ((axGroupableProperty)obj).propertyGroups();
			propList.add(groups);
		}
		
		if (c == null) {
			propList.sort();
		} else {
			propList.sort(c);
		}
		return propList;
	}
	
	/**
	 * axProperty calls this after a successful setter call.
	 */
	void update(String propName, String s) {
		if (m_propChangeEventHandler != null) {
			m_propChangeEventHandler.propertyChanged(propName, s);
		}
	}
}
