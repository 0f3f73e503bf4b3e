/*
 * Loads and saves whole axMap objects through the map library's object streams, either in the
 * compact CMP form or in XML. The public load methods read CMP only, while saving offers CMP
 * through saveMap and XML through saveMapXML. Both directions funnel into a private worker that
 * picks the stream by the format constant. Every failure, whatever its type, is rethrown as an
 * axException built by axExceptionCtor.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.serialize.axCMPObjectInputStream;
import com.lorrenex.trans.serialize.axCMPObjectOutputStream;
import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;
import com.lorrenex.trans.serialize.axXMLObjectInputStream;
import com.lorrenex.trans.serialize.axXMLObjectOutputStream;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class axMapFile
//-----------------------------------
{
  /**
   * These are the format selectors passed to the private loadMap and saveMap workers.
   */
  public static final int CMP = 0;
  public static final int XML = 1;

  //-----------------------------------
  private axMapFile()
  //-----------------------------------
  {
    // The constructor is private so the class is used only through its static methods.
    super();
  }

  //-----------------------------------
  public static axMap loadMap(InputStream is) throws axException
  //-----------------------------------
  {
    try
    {
      // The caller's stream is read in CMP form.
      axCMPObjectInputStream ois = new axCMPObjectInputStream(is);

      axMap res = (axMap)ois.readObject();
      ois.close();
      return res;
    }
    catch (Throwable ioe)
    {
      // Any Throwable, including a result of the wrong class, is wrapped as LOAD_FAILED; save
      // failures use SAVE_FAILED.
      throw axExceptionCtor.create(axExceptionCtor.LOAD_FAILED, ioe);
    }
  }

  //-----------------------------------
  public static axMap loadMap(String fileName) throws axException
  //-----------------------------------
  {
    // This always reads in CMP form.
    return loadMap(fileName, CMP);
  }

  //-----------------------------------
  private static axMap loadMap(String fileName, int type) throws axException
  //-----------------------------------
  {
    try
    {
      FileInputStream fis = new FileInputStream(fileName);
      // The inner finally closes the file stream even when reading throws, after which the outer
      // catch wraps the error.
      try
      {
        axObjectInputStreamBase ois;

        if (type == CMP)
          ois = new axCMPObjectInputStream(fis);
        else
          ois = new axXMLObjectInputStream(fis);

        // The cast to axMap turns a file holding some other object into a ClassCastException,
        // which the catch reports as a load failure.
        axMap res = (axMap)ois.readObject();
        ois.close();
        return res;
      }
      finally
      {
        fis.close();
      }
    }
    catch (Throwable ioe)
    {
      throw axExceptionCtor.create(axExceptionCtor.LOAD_FAILED, ioe);
    }
  }

  //-----------------------------------
  public static void saveMap(String fileName, axMap map) throws axException
  //-----------------------------------
  {
    saveMap(fileName, map, CMP);
  }

  //-----------------------------------
  public static void saveMapXML(String fileName, axMap map) throws axException
  //-----------------------------------
  {
    saveMap(fileName, map, XML);
  }

  //-----------------------------------
  private static void saveMap(String fileName, axMap map, int type) throws axException
  //-----------------------------------
  {
    try
    {
      // FileOutputStream creates or truncates the file before writing begins, so a failed save can
      // leave it empty or partial.
      FileOutputStream fos = new FileOutputStream(fileName);
      try
      {
        axObjectOutputStreamBase oos;

        // Any type other than CMP writes XML.
        if (type == CMP)
          oos = new axCMPObjectOutputStream(fos);
        else
          oos = new axXMLObjectOutputStream(fos);

        oos.writeObject(map);
        oos.close();
      }
      finally
      {
        fos.close();
      }
    }
    catch (Throwable ioe)
    {
      // Errors from opening, writing or closing all surface as SAVE_FAILED.
      throw axExceptionCtor.create(axExceptionCtor.SAVE_FAILED, ioe);
    }
  }
}
