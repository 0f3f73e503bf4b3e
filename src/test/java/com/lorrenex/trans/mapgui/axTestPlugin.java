/*
 * Supplies methods shaped like a map's functions, conditions, validations and transaction hooks:
 * an id, the data where there is any, and a parameter string. The hooks only append to the static
 * m_calls, which nothing here clears.
 */
package com.lorrenex.trans.mapgui;

/**
 * A plug-in for the tests: a function, a condition, a validation and transaction hooks.
 */
public class axTestPlugin {
	public static StringBuffer m_calls = new StringBuffer();

	public String upper(Integer id, String data, String parameters) {
		return data.toUpperCase() + parameters;
	}

	public Boolean accept(Integer id, String data, String parameters) {
		// Data "X1" with parameters "X" gives false, and empty parameters reject all data.
		return Boolean.valueOf(!data.startsWith(parameters));
	}

	public Boolean check(Integer id, String data, String parameters) {
		return Boolean.valueOf(data.length() <= Integer.parseInt(parameters));
	}

	public Boolean begin(Integer id, String parameters) {
		m_calls.append("begin " + parameters + ";");
		return Boolean.TRUE;
	}

	public Boolean commit(Integer id, String parameters) {
		m_calls.append("commit " + parameters + ";");
		return Boolean.TRUE;
	}

	public Boolean rollback(Integer id, String parameters) {
		m_calls.append("rollback " + parameters + ";");
		return Boolean.TRUE;
	}
}
