/*
 * Runs BeanShell scripts, from a file through source or from a string through eval, in a new
 * Interpreter for each call. The caller's data and parameters strings are bound as script
 * variables of those names. Each run first calls reset, then either returns the script's result as
 * text or records a message in fields read back through isError and getErrorText. For evaluation
 * errors it also records a line number. A null return happens both on failure and when a script
 * returns null, so callers must check isError.
 */
package com.lorrenex.trans.bsh;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.ParseException;
import bsh.TargetError;

import java.io.FileNotFoundException;
import java.io.IOException;

public class axBeanShell
{
  boolean m_error;
  String m_errorMessage;
  int m_errorLine;

  public boolean isError()
  {
    return m_error;
  }

  public String getErrorMessage()
  {
    return m_errorMessage;
  }

  public int getErrorLine()
  {
    return m_errorLine;
  }

  public String getErrorText()
  {
    // When no line is known, as for a missing file or a parse error, this reads Error line (0):
    // followed by the message.
    return "Error line (" + getErrorLine() + "): " + getErrorMessage();
  }

  public void reset()
  {
    m_errorMessage = "";
    m_errorLine = 0;
    m_error = false;
  }

  public String source(String file, String data, String parameters)
  {
    reset();

    try
    {
      Interpreter i = new Interpreter();
      i.set("data", data);
      i.set("parameters", parameters);
      Object result = i.source(file);
      if(result == null)
        return null;
      else
        return result.toString();
    }
    catch(TargetError e)
    {
      // TargetError and ParseException extend EvalError, so they must be caught before it. A
      // TargetError carries the exception the script itself threw, so that exception's message is
      // used.
      m_errorMessage = e.getTarget().getMessage();
    }
    catch(ParseException e)
    {
      m_errorMessage = e.getMessage();
    }
    catch(EvalError e)
    {
      m_errorMessage = e.getErrorText();
      m_errorLine = e.getErrorLineNumber();
    }
    catch(FileNotFoundException e)
    {
      m_errorMessage = file + " file not found.";
    }
    catch(IOException e)
    {
      m_errorMessage = e.getMessage();
    }
    m_error = true;
    return null;
  }

  /** Evaluate string as beanshell script
   *
   * @param script String beanshell command
   * @param data user passed parameter
   * @return script evaluation result
   */
  public String eval(String script, String data, String parameters)
  {
    reset();

    try
    {
      Interpreter i = new Interpreter();
      i.set("data", data);
      i.set("parameters", parameters);
      Object result = i.eval(script);
      if(result == null)
        return null;
      else
        return result.toString();
    }
    catch(TargetError e)
    {
      m_errorMessage = e.getTarget().getMessage();
    }
    catch(ParseException e)
    {
      m_errorMessage = e.getMessage();
    }
    catch(EvalError e)
    {
      m_errorMessage = e.getErrorText();
      m_errorLine = e.getErrorLineNumber();
    }
    m_error = true;
    return null;
  }
}
