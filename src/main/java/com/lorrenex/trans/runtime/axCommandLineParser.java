/*
 * Applies command-line parameters to map objects by reflection. parseForId first turns every
 * ID:id.Property=value argument into an axCmdIdProperty. setMapProperties then finds each target
 * object by id, locates a matching set method through getMethod, and converts the value text to
 * that setter's parameter type. Failures after parsing are logged one parameter at a time and do
 * not stop the remaining ones.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.transaction.axInputParameters;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class axCommandLineParser {
    
    /**
     * Applies command line parameters of the form ID:id.Property=value
     * to the map objects through their setters.
     */
    public void setMapProperties(axMap map, axInputParameters pInParams, axLogWriter logWriter) throws axException {
        // Parsing finishes before any setter runs. An empty property or value (ERR_PARAMS), or a
        // non-numeric id, ends the whole call and no parameter is applied.
        ArrayList arrIdProps = parseForId(pInParams);
        for (int i = 0; i < arrIdProps.size(); i++) {
            axCmdIdProperty idProp = (axCmdIdProperty)arrIdProps.get(i);
            try {
                axMapObject mapObj = map.findById(idProp.getId());
                // A missing object throws here only to reach the catch below, which logs the
                // parameter and goes on; the CMDLINE_PARAM_ERR throw for unsupported types ends
                // the same way.
                if (mapObj == null) {throw axExceptionCtor.create(axExceptionCtor.FAIL_FINDOBJ_PARAM);}
                Method method = getMethod(mapObj, idProp.getProperty());
                if (method != null) {
                    // Only the first parameter type is examined; a setter with no parameters fails
                    // at parameters[0] and is logged by the catch.
                    Class[] parameters = method.getParameterTypes();
                    // Only one parameter
                    Object[] methodParms = new Object[1];
                    // Set(Boolean, String, Integer and Long)
                    Class cl = parameters[0];
                    // Class.isInstance is never true for primitive types, so boolean, int and
                    // long are matched by class. Boolean is tested first, so a setter taking
                    // Object gets a Boolean.
                    if (cl == boolean.class || cl.isInstance(true)) {
                        // Any text other than TRUE in some letter case, such as "yes" or "1",
                        // becomes FALSE.
                        if (idProp.getValue().compareToIgnoreCase("TRUE") == 0)
                            methodParms[0] = Boolean.TRUE;
                        else
                            methodParms[0] = Boolean.FALSE;
                    }
                    else if (cl.isInstance(new String(""))) {
                        methodParms[0] = idProp.getValue();
                    }
                    else if (cl == int.class || cl.isInstance(new Integer(0))) {
                        // A non-numeric value throws NumberFormatException here and the catch logs
                        // it; the Long branch behaves the same.
                        methodParms[0] = new Integer(idProp.getValue());
                    }
                    else if (cl == long.class || cl.isInstance(new Long(0))) {
                        methodParms[0] = new Long(idProp.getValue());
                    }
                    else
                        throw axExceptionCtor.create(axExceptionCtor.CMDLINE_PARAM_ERR);
                    // invoke unwraps Integer, Long and Boolean for primitive parameters; an
                    // exception thrown by the setter itself arrives wrapped and is logged below.
                    method.invoke(mapObj, methodParms);
                }
                else {
                    logWriter.write(new StringBuffer()
                                     .append("Command line parameter is not accepted [")
                                     .append(idProp.getOriginalParam())
                                     .append("]. No such method.")
                                     .toString());
                }
            }
            catch (Exception e) {
                // One failing parameter is logged with its original text, and the loop carries on
                // with the next.
                logWriter.write(new StringBuffer()
                                 .append("Command line parameter is not accepted [")
                                 .append(idProp.getOriginalParam())
                                 .append("]")
                                 .toString());
            }
        }
    }
    
    /**
     * Builds "set" plus the property name and returns the first public method, inherited ones
     * included, whose name equals it ignoring case, so property "width" finds setWidth. The
     * parameter count is not checked, and among overloads the one returned depends on the order
     * getMethods yields. Returns null when nothing matches or reflection throws.
     */
    private Method getMethod(Object classInstance, String methodName) {
        try {
            String setterName = new StringBuffer()
                                           .append("set")
                                           .append(methodName)
                                           .toString();
            Method[] methods = classInstance.getClass().getMethods();
            for (int i = 0; i<methods.length; i++) {
                Method method = methods[i];
                String externalName = method.getName();
                if (externalName.startsWith("set") && (externalName.compareToIgnoreCase(setterName) == 0))
                    return method;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Takes arguments starting with ID: in any case. The id runs from the prefix to the first dot,
     * the property runs to the first equals sign, and the value is everything after that, so
     * ID:12.Path=a=b gives id 12, property Path, value a=b.
     */
    ArrayList parseForId(axInputParameters inParams)
      throws axException {
        ArrayList arrIdProperties = new ArrayList();
        
        ArrayList arrParms = inParams.toArray();
        for (int i = 0; i < arrParms.size(); i++) {
            String oneParm = (String)arrParms.get(i);
            if (oneParm.toUpperCase().startsWith("ID:")) {
                int dot       = oneParm.indexOf(".");
                int equalSign = oneParm.indexOf("=");
                // Arguments with the prefix but no dot or no equals sign are skipped silently, not
                // rejected.
                if ((dot < 0) || (equalSign < 0)) continue;
                String strId       = oneParm.substring(3, dot);
                String strProperty = oneParm.substring(dot+1, equalSign);
                String strValue    = oneParm.substring(equalSign+1);
                
                if ((strProperty.length() == 0) || (strValue.length() == 0))
                    throw axExceptionCtor.create(axExceptionCtor.ERR_PARAMS);
                int nId = Integer.parseInt(strId);
                arrIdProperties.add(new axCmdIdProperty(oneParm, nId, strProperty, strValue));
            }
        }
        return arrIdProperties;
    }
}
