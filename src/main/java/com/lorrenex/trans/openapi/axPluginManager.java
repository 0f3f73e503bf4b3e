/*
 * Declares the plug-in contract: type codes for exec, bool and transact plug-ins, flags deciding
 * whether load and run failures are reported, listing names by type, bulk loading, and running a
 * named plug-in with a step level, data, parameters and a document handler.
 */
package com.lorrenex.trans.openapi;

import com.lorrenex.trans.transaction.axDocHandler;

import java.util.ArrayList;

/**
 * Loads plug-in classes by name and runs their methods.
 */
public interface axPluginManager
{
	int EXEC_PLUGIN = 0;
	int BOOL_PLUGIN = 1;
	int TRANSACT_PLUGIN = 2;

	boolean getSuppressLoadErrors();
	void setSuppressLoadErrors(boolean bSuppress);
	boolean getSuppressRunErrors();
	void setSuppressRunErrors(boolean bSuppress);
                
    boolean isDiscoveryAble();
	String[] getPluginNames(int pluginType);
	void loadAll(ArrayList arrPlugInNames) throws Exception;

	String execPlugin(String plugInName, Integer stepLevel, String data, 
						String parameters, axDocHandler doc) throws Exception; 
	Boolean evalPlugin(String plugInName, Integer stepLevel, String data, 
						String parameters, axDocHandler doc) throws Exception; 
}
