/*
 * Turns class names into callable plug-ins through reflection. Each class is instantiated once and
 * cached, and its public methods are registered under "Class:method" by signature. (Integer,
 * String, String) returning String is an exec plug-in, and returning Boolean is a bool plug-in;
 * (Integer, String) returning Boolean is a transact plug-in; a single axDocHandler parameter is a
 * per-class callback. A run builds the matching argument array, loads the class on first use,
 * calls the class's callback with the document, then invokes the method, while the suppress flags
 * turn failures into null results.
 */
package com.lorrenex.trans.plugin;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.openapi.axPluginManager;
import com.lorrenex.trans.transaction.axDocHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  This class loads plug-in classes by name and invokes their methods
 *  through reflection.
 **/
public class axPluginEngine implements axPluginManager
{
	/**
	 * Static and shared by every engine; the constructor switches it off, so the load messages and
	 * warnings below are dropped unless its level is raised afterwards.
	 */
	private static Logger m_logger =
		  Logger.getLogger("com.lorrenex.trans.plugins.axPluginEngine") ;

	/**
	 * Maps each "Class:method" key to the token invoked for it; methods of one class that share a
	 * name share a key, so one replaces the other.
	 */
	HashMap m_tabPlugins = new HashMap(); // Java Plugins
	/**
	 * Maps a class name to its loaded class and single instance; loadAll keeps it, so every
	 * plug-in of a class runs on the same object.
	 */
	HashMap m_tabPluginClass = new HashMap();
	/**
	 * Registration records in scan order, used only for listing names by type.
	 */
	ArrayList m_arrPlugins = new ArrayList();

	/**
	 * Holds at most one callback per class name; a later matching method overwrites an earlier
	 * one.
	 */
	HashMap m_tabCallbackPlugins = new HashMap();
	
	boolean m_suppressLoadErrors = false;
	boolean m_suppressRunErrors = false;

	public axPluginEngine()
	{
		m_logger.setLevel(Level.OFF);
	}


	
	public boolean getSuppressLoadErrors()
	{
		return m_suppressLoadErrors;
	}

	public void setSuppressLoadErrors(boolean bSuppress)
	{
		m_suppressLoadErrors = bSuppress;
	}

	public boolean getSuppressRunErrors()
	{
		return m_suppressRunErrors;
	}

	public void setSuppressRunErrors(boolean bSuppress)
	{
		m_suppressRunErrors = bSuppress;
	}    

    public boolean isDiscoveryAble()
    {
        return false;
    }

	/**
	 * Slot 0 always holds "None", followed by matching names in registration order; e.g. bool
	 * plug-ins A:x and A:y give {"None", "A:x", "A:y"}, and with none loaded the array has length
	 * 1.
	 */
	public String[] getPluginNames(int pluginType) // Ex. BOOL_PLUGIN
	{
		int nCount = getPluginCount(pluginType);
		String[] results = new String[nCount + 1];
		results[0] = "None";
		int j = 1;
		for (int i = 0; i < m_arrPlugins.size(); i++)
			 if (((axPluginClassName) m_arrPlugins.get(i)).getPluginType() == pluginType)			 
		  		results[j++] = m_arrPlugins.get(i).toString();
		return results;
	}

	int getPluginCount(int pluginType)
	{
		int nCount = 0;
		for (int i = 0; i < m_arrPlugins.size(); i++)
		 if (((axPluginClassName) m_arrPlugins.get(i)).getPluginType() == pluginType)			 
		  nCount ++;
		return nCount;
	}
    
	public void loadAll(ArrayList arrPlugInNames) throws Exception
	{
		// Only registrations are cleared; cached instances and callbacks stay, so reloading a
		// class rescans its existing object instead of constructing a new one.
		m_arrPlugins.clear();
		m_tabPlugins.clear();
		for (int i = 0; i < arrPlugInNames.size(); i++)
			loadPlugin((String) arrPlugInNames.get(i),false); // Classname
	}

	public void unloadAll()
	{
		m_tabPlugins.clear();
		m_tabPluginClass.clear();	
		m_arrPlugins.clear();
       	m_tabCallbackPlugins.clear();		
	}

	/**
	 * Returns the text before the first colon, e.g. "pkg.Tools:run" gives "pkg.Tools"; a name
	 * without a colon gives an empty string.
	 */
	private String extractClassName(String plugInName)
	{
		int k = plugInName.indexOf(":");
		if (k == -1) return "";
		return plugInName.substring(0,k);
	}

	public String execPlugin(String plugInName, Integer stepLevel, String data, 
					String parameters, axDocHandler doc) throws axException
	{
		return (String) (runPlugin(plugInName, stepLevel, data, parameters, EXEC_PLUGIN, doc));
	}

	public Boolean evalPlugin(String plugInName, Integer stepLevel, String data, 
					String parameters, axDocHandler doc) throws axException
	{
		return (Boolean) (runPlugin(plugInName, stepLevel, data, parameters, BOOL_PLUGIN, doc));
	}

	public Boolean transactPlugin(String plugInName, Integer stepLevel, String parameters, axDocHandler doc ) throws axException
	{
		return (Boolean) (runPlugin(plugInName, stepLevel, null, parameters, TRANSACT_PLUGIN, doc));
	}

	/**
	 * A failing callback fails the plug-in call, unless run errors are suppressed.
	 */
	public void runCallbackPlugin( String plugInName, axDocHandler doc) throws axException
	{
   		// The callback is found by class name alone, so it runs for every plug-in of that class.
   		String className = extractClassName(plugInName);
		if (m_tabCallbackPlugins.containsKey(className))
		{ 
			axPluginToken token = (axPluginToken) m_tabCallbackPlugins.get(className);
			try
			{
				Object[] arrArgs = new Object[1];
				arrArgs[0] = doc;
				token.getMethod().invoke(token.getObject(), arrArgs);
			}
			catch (Exception e)
			{
				if (!m_suppressRunErrors)
					throw axExceptionCtor.create(axExceptionCtor.PLUGIN_RUN, e);
			}
		}
	}

	/**
	 * Exec and bool plug-ins take three arguments; transact plug-ins take two and never receive
	 * data.
	 */
	private Object runPlugin(String plugInName, Integer stepLevel, String data, 
					String parameters, int type, axDocHandler doc ) throws axException
	{
		Object[] arrArgs = null;

		if ((type == BOOL_PLUGIN) || (type == EXEC_PLUGIN))
		{
			arrArgs = new Object[3];
			arrArgs[0] = stepLevel;
			arrArgs[1] = data;
			arrArgs[2] = parameters;
		}
		else if (type == TRANSACT_PLUGIN)
		{
			arrArgs = new Object[2];
			arrArgs[0] = stepLevel;
			arrArgs[1] = parameters;           
		}

		// Unknown names load their class on first use, throwing unless load errors are suppressed.
		// A class already loaded is not scanned again, so its plug-ins are listed once.
		if (!(m_tabPlugins.containsKey(plugInName)) && !(m_tabPluginClass.containsKey(extractClassName(plugInName)))) 
			loadPlugin(extractClassName(plugInName), true);

		// The callback runs before the lookup below, even when the named method then turns out not
		// to exist.
		runCallbackPlugin(plugInName, doc);

		if (m_tabPlugins.containsKey(plugInName))
		{ 
			axPluginToken token = (axPluginToken) m_tabPlugins.get(plugInName);
			try
			{
				// The method's return value is handed back as is; execPlugin and evalPlugin cast
				// it to String or Boolean.
				return token.getMethod().invoke(token.getObject(), arrArgs);
			}
			catch (Exception e)
			{				
				// The thrown exception carries the plug-in name and step level rather than the
				// underlying cause.
				if (!m_suppressRunErrors)
                	throw axExceptionCtor.create(axExceptionCtor.PLUGIN_RUN, plugInName, stepLevel);
			}
		}
		else if (!m_suppressLoadErrors)
        	throw axExceptionCtor.create(axExceptionCtor.NO_PLUGIN, plugInName,stepLevel);	// plugin not found
       	// Reached only after a suppressed run or lookup failure, so callers get null.
       	return null;
	}

	void loadPlugin(String className, boolean shouldThrowOnError) throws axException
	{
		try
		{
			Class loadedClass =  null;
			Object obj = null;
			Method m = null;

			// The instance is created once with the no-argument constructor and reused by every
			// later scan.
			if (!(m_tabPluginClass.containsKey(className))) 
			{
				m_logger.info("Loading plug-in: " + className);
				loadedClass = Class.forName(className);
				obj = loadedClass.newInstance();
				m_tabPluginClass.put(className, new axPluginLoaded(loadedClass, obj));
			}
			else
			{
				axPluginLoaded pl = (axPluginLoaded) m_tabPluginClass.get(className);            
				loadedClass = pl.getLoadedClass();
				obj = pl.getObject();
			}
			
			Method[] methods = loadedClass.getMethods();

			for (int i = 0; i < methods.length; i++) //split methods
			{
				m = methods[i];
				String methodName = m.getName();
				Class[] params = m.getParameterTypes();							

				// A single axDocHandler parameter marks the class's callback, which is not added
				// to the listing.
				if ((params.length == 1) && (params[0] ==  axDocHandler.class))
					m_tabCallbackPlugins.put(className, new axPluginToken(obj, m, m.getName()));					
				else if (params.length == 3)
				{
					// Types are compared by identity with the wrapper classes, so a method taking
					// int or returning boolean is not registered.
					Class type = m.getReturnType ();				
					if (((type == String.class) || 
						(type == Boolean.class)) && 
						(params[0] == Integer.class) &&
						(params[1] == String.class) &&
						(params[2] == String.class))
					{
						m_tabPlugins.put(className + ":" + methodName, 
                                         new axPluginToken(obj, m, m.getName()));
						m_arrPlugins.add(new axPluginClassName(className, m.getName(),
                         (type == String.class) ? EXEC_PLUGIN : BOOL_PLUGIN));
					}
				}
				else if ((params.length == 2) && (m.getReturnType() == Boolean.class))
					if ((params[0] == Integer.class) &&
                        (params[1] == String.class))					
					{
						m_tabPlugins.put(className + ":" + methodName, 
                                         new axPluginToken(obj, m, m.getName()));							
						m_arrPlugins.add(new axPluginClassName(className, m.getName(), 
                                         TRANSACT_PLUGIN));
					}
			}
		}
		catch (Throwable e)
		{
			// Catching Throwable also covers class-loading and construction errors, so none escape
			// unwrapped.
			m_logger.warning("Error: " + e.toString());
			if (shouldThrowOnError && !m_suppressLoadErrors) // Not found plug to run
				throw axExceptionCtor.create(axExceptionCtor.PLUGIN_LOAD, className);
		}
	}

    /**
     * Listing record for one registered method; toString gives the same "Class:method" form that
     * keys m_tabPlugins.
     */
    class axPluginClassName
    {
        String m_clazz = "";
        String m_method = "";
        int m_pluginType = 0;

        public axPluginClassName(String clazz, String method, int pluginType)
        {
            m_clazz = clazz;
            m_method = method;
            m_pluginType = pluginType;
        }

        public String toString()
        {
            return m_clazz + ":" + m_method;
        }

        public boolean isExecPlugin()
        {
            return m_pluginType == EXEC_PLUGIN;
        }

        public boolean isBoolPlugin()
        {
            return m_pluginType == BOOL_PLUGIN;
        }

        public boolean isTransactPlugin()
        {
            return m_pluginType == TRANSACT_PLUGIN;
        }

        public int getPluginType()
        {
            return m_pluginType;
        }
    }

    class axPluginLoaded
    {
        Class m_clazz;
        Object m_obj;

        public axPluginLoaded(Class clazz, Object obj)
        {
            m_clazz = clazz;
            m_obj = obj;
        }

        public Class getLoadedClass()
        {
            return m_clazz;
        }

        public Object getObject()
        {
            return m_obj;
        }        
    }
}
