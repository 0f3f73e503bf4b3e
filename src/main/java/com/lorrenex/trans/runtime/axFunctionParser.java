/*
 * Parses a nested call expression such as =A(=B(x)) into a flat list of function names with their
 * raw parameter text, outermost first, and evaluates that list innermost first. Each call's result
 * is substituted into the parameters of the call that encloses it. The work is done through the
 * functionCall hook, which subclasses override; the default hook returns the parameters unchanged.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.util.axStringUtil;

import java.util.ArrayList;

public class axFunctionParser  {
    /**
     * One parsed call: the function name and the text between its matching brackets, nested calls
     * included.
     */
    class axFunctionPath {
        String m_name;
        String m_parameters;
        public axFunctionPath(String name, String parameters) {
            m_name = name;
            m_parameters = parameters;
        }
        public String toString() {
            return new StringBuffer().append(m_name).append(" -> ").append(m_parameters).toString();
        }
    }
    
    ArrayList m_arrFunctions = new ArrayList();
    
    public axFunctionParser(String pExpression) throws Exception {
        String expression = pExpression;
        if (expression == null || expression.length() <= 2 || expression.charAt(0) != '=') {
            throw new Exception("Expression exception. Must start like =FunctionName(");
        }
        int bracket = 0;
        int bracketBegin = 0;
        boolean bInFunction = false;
        StringBuffer functionName = null;
        // After a call is recorded, the scan does not skip that call's parameter text, so an =
        // inside the brackets starts the next, nested function. For =A(=B(x)) the list becomes A
        // with "=B(x)", then B with "x". A literal = in parameter text is read the same way.
        for (int expPos=0; expPos < expression.length(); expPos++) {
            if (bInFunction && expression.charAt(expPos) == '(') {
                String parmString = "";
                // Counts from the opening bracket; the parameter text ends where the count returns
                // to zero, so inner brackets stay inside it.
                int bracketCounter = 1;
                for (int i=1+expPos; i < expression.length(); i++) {
                    if (expression.charAt(i) == '(') {
                        bracketCounter++;
                    }
                    if (expression.charAt(i) == ')') {
                        bracketCounter--;
                    }
                    if (bracketCounter == 0) {
                        parmString = expression.substring(expPos+1, i);
                        break;
                    }
                }
                if (bracketCounter > 0) {
                    throw new Exception(new StringBuffer().append("Expression exception. Missing closing bracket.").
                                                           append(functionName.toString()).
                                                           toString());
                }
                m_arrFunctions.add(new axFunctionPath(functionName.toString(), parmString));
                bInFunction = false;
            }
            if (bInFunction)
                functionName.append(expression.charAt(expPos));
            if (expression.charAt(expPos) == '=') {
                if (bInFunction)
                    throw new Exception(new StringBuffer().append("Expression exception. Function has no end.").
                                                           append(functionName.toString()).
                                                           toString());
                bInFunction = true;
                functionName = new StringBuffer();
                int functionNameBegin = expPos;
            }
        }
        // Every = switches bInFunction on and only a recorded call switches it off, so a
        // successful parse always stores at least one function.
        if (bInFunction)
            throw new Exception("Expression exception. Function has no end.");
    }
    public String execute(String pDataLine) {
        String dataLine = null;
        String strCall  = null; // call string from previous step
        String parmString;
        // Walks backwards, innermost call first. pDataLine goes unchanged to every call while
        // dataLine carries the latest result. For =A(=B(x)), B runs on "x"; then A's parameters
        // "=B(x)" go to axStringUtil.replaceLast together with B's call string "=B(x)" and B's
        // result.
        for (int i=m_arrFunctions.size()-1; i > -1; i--) {
            axFunctionPath functionPath = (axFunctionPath)m_arrFunctions.get(i);
            if (strCall != null)
                parmString = axStringUtil.replaceLast(functionPath.m_parameters, strCall, dataLine);
            else
                parmString=functionPath.m_parameters;
            dataLine = functionCall(pDataLine, functionPath.m_name, parmString);
            strCall = new StringBuffer()
                               .append("=").append(functionPath.m_name)
                               .append("(").append(functionPath.m_parameters)
                               .append(")")
                               .toString();
        }
        return dataLine;
    }
    /**
     * Default hook: returns the parameter text, so execute yields the outermost call's parameters
     * after substitution.
     */
    protected String functionCall(String pDataLine, String functionName, String parmString) {
        return parmString;
    }
}
