/*
 * Holds a plug-in's target object, its reflected method and the method name, which the engine
 * reads through package-private getters to invoke it.
 */
package com.lorrenex.trans.plugin;

import java.lang.reflect.Method;

public class axPluginToken
{
    Object m_obj = null;
    Method m_method = null;
	String m_methodName = "";

    public axPluginToken(Object obj, Method method, String methodName)
    {
        m_obj = obj;
        m_method = method;
		m_methodName = methodName;
    }

	Method getMethod()
	{
		return m_method;
	}

	Object getObject()
	{
		return m_obj;
	}

	String getMethodName()
	{
		return m_methodName;
	}
}
