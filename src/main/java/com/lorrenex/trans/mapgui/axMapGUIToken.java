/*
 * Wraps a map object together with its parent token, a deleted flag and its tree node. Equality
 * and hash code use only the object's index, so tokens for the same index count as equal in hash
 * collections.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapObject;

import javax.swing.tree.DefaultMutableTreeNode;

class axMapGUIToken
{
	axMapObject			m_mapObj;
	boolean				m_bDeleted	= false;
	axMapGUIToken		m_tokenParent;
	DefaultMutableTreeNode	m_treeNode;

	public axMapGUIToken(axMapObject mapObj, axMapGUIToken tokenParent)
	{
		m_mapObj = mapObj;
		m_tokenParent = tokenParent;
	}

	/**
	 * Copies only the object and the parent; the copy starts with the deleted flag false and no
	 * tree node.
	 */
	public axMapGUIToken(axMapGUIToken token)
	{
		m_mapObj = token.m_mapObj;
		m_tokenParent = token.m_tokenParent;
	}

	public boolean equals(Object newToken)
	{
		axMapGUIToken tk = (axMapGUIToken) newToken;
		if (newToken == null) return false;
		if (m_mapObj.getIndex() == tk.m_mapObj.getIndex()) return true;
		return false;
	}

	public int hashCode()
	{
		return m_mapObj.getIndex();
	}
	public String toString()
	{
		return (m_mapObj.id().toString() + "  " + m_mapObj.getName());
	}
}
