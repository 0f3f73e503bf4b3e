/*
 * Map object that holds three transaction hooks, begin, commit and rollback, each a plugin method
 * paired with a parameter string, and accepts only axMapRoot objects as children. The hooks start
 * as fresh plugin methods with empty parameter strings. They are read and replaced through the
 * getters and setters, and are stored through custom Java serialization. writeObject and
 * readObject must stay in step: both handle the superclass state first, and only for XML streams,
 * then the six hook values under the same keys and in the same order.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;
import com.lorrenex.trans.serialize.axXMLObjectInputStream;
import com.lorrenex.trans.serialize.axXMLObjectOutputStream;

public class axMapTransaction extends axMapObject
{
	static final long serialVersionUID = 1193894737853902961L;

	/**
	 * Each hook starts as a new plugin method with an empty parameter string, so the getters
	 * return non-null values on a freshly built object.
	 */
	private axMapPluginTransactMethod 	m_onBegin=new axMapPluginTransactMethod();
	private String		m_onBeginParameters="";
	private axMapPluginTransactMethod	m_onCommit=new axMapPluginTransactMethod();
	private String		m_onCommitParameters="";
	private axMapPluginTransactMethod	m_onRollback=new axMapPluginTransactMethod();
	private String		m_onRollbackParameters="";
	
	public axMapTransaction()
	{
	}
	
	/**
	 * Sets only the name and the index; the map argument is not used here.
	 */
	public axMapTransaction(axMap map, String parm_name, int parm_index)
	{
		super();
		setName(parm_name);
		m_index=parm_index;
	}
	
	public axMapTransaction(axMapTransaction rv, boolean preserveIndex, boolean rebuildMaps)
	{
		super(rv, preserveIndex, rebuildMaps);
		
		// The hook objects are assigned by reference, so the new object and rv share the same
		// plugin method instances, and a change made to one through a getter shows in the other.
		m_onBegin=rv.m_onBegin;
		m_onBeginParameters=rv.m_onBeginParameters;
		m_onCommit=rv.m_onCommit;
		m_onCommitParameters=rv.m_onCommitParameters;
		m_onRollback=rv.m_onRollback;
		m_onRollbackParameters=rv.m_onRollbackParameters;
	}
        
	public String[] propertyGroups()
	{
		// A new array is built on each call, so a caller that changes it does not affect later
		// calls.
		String[] s={" Common"," Function"," Script"," Transaction Control"};
		return s;
	}
	
	/**
	 * Only axMapRoot objects, including subclasses, can be added as children of a transaction.
	 */
	public boolean isAddable(axMapObject object)
	{
		return (object instanceof axMapRoot);
	}
	
	public boolean isAddable(Class c)
	{
		// isAssignableFrom also accepts subclasses of axMapRoot.
		return (axMapRoot.class.isAssignableFrom(c));
	}
	
	/**
	 * Custom serialization is needed.
	 */
	private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
	{
		
		// if XML then we call like this
		if (s instanceof axXMLObjectOutputStream)
		{
			// For XML streams the superclass state is written first through its own write method;
			// for other streams only the six hook values below are written.
			super.write(s);
		}
		
		// The cast requires every stream to be an axObjectOutputStreamBase, and any other
		// ObjectOutputStream makes it throw ClassCastException. Each value is written under a key
		// that readObject reads back in the same order.
		axObjectOutputStreamBase so=(axObjectOutputStreamBase) s;
		so.writeObject("OnBegin", m_onBegin);
		so.writeUTF("OnBeginParameters", m_onBeginParameters);
		so.writeObject("OnCommit", m_onCommit);
		so.writeUTF("OnCommitParameters", m_onCommitParameters);
		so.writeObject("OnRollback", m_onRollback);
		so.writeUTF("OnRollbackParameters", m_onRollbackParameters);
	}
	
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException
	{
		
		// if XML then we call like this
		if (s instanceof axXMLObjectInputStream)
		{
			// Mirrors writeObject: the superclass state is read only for XML streams, before the
			// hook values.
			super.read(s);
		}
		
		
		// Keys and order must match writeObject exactly, and the casts expect the stored hook
		// objects to be axMapPluginTransactMethod instances.
		axObjectInputStreamBase si=(axObjectInputStreamBase) s;
		m_onBegin=(axMapPluginTransactMethod) si.readObject("OnBegin");
		m_onBeginParameters=si.readUTF("OnBeginParameters");
		m_onCommit=(axMapPluginTransactMethod) si.readObject("OnCommit");
		m_onCommitParameters=si.readUTF("OnCommitParameters");
		m_onRollback=(axMapPluginTransactMethod) si.readObject("OnRollback");
		m_onRollbackParameters=si.readUTF("OnRollbackParameters");
		
		
	}
	
	public axMapPluginTransactMethod getOnBegin()
	{
		return m_onBegin;
	}
	
	public void setOnBegin(axMapPluginTransactMethod m_onBegin)
	{
		this.m_onBegin = m_onBegin;
	}
	
	public String getOnBeginParameters()
	{
		return m_onBeginParameters;
	}
	
	public void setOnBeginParameters(String m_onBeginParameters)
	{
		this.m_onBeginParameters = m_onBeginParameters;
	}
	
	public axMapPluginTransactMethod getOnCommit()
	{
		return m_onCommit;
	}
	
	public void setOnCommit(axMapPluginTransactMethod m_onCommit)
	{
		this.m_onCommit = m_onCommit;
	}
	
	public String getOnCommitParameters()
	{
		return m_onCommitParameters;
	}
	
	public void setOnCommitParameters(String m_onCommitParameters)
	{
		this.m_onCommitParameters = m_onCommitParameters;
	}
	
	public axMapPluginTransactMethod getOnRollback()
	{
		return m_onRollback;
	}
	
	public void setOnRollback(axMapPluginTransactMethod m_onRollback)
	{
		this.m_onRollback = m_onRollback;
	}
	
	public String getOnRollbackParameters()
	{
		return m_onRollbackParameters;
	}
	
	public void setOnRollbackParameters(String m_onRollbackParameters)
	{
		this.m_onRollbackParameters = m_onRollbackParameters;
	}
}
