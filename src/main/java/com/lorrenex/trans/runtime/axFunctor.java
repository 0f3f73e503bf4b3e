/*
 * Reuses the base expression parser with a call hook that returns empty text, so execute yields
 * "".
 */
package com.lorrenex.trans.runtime;

public class axFunctor extends axFunctionParser {
    public axFunctor(String functorFunction) throws Exception {
        super(functorFunction);
    }
    protected String functionCall(String pDataLine, String functionName, String parmString) {
        return "";
        
    }
}
