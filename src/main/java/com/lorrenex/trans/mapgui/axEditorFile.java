package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class axEditorFile {

  private axEditorFile() {

  }

  /**
   * A missing file yields default options. Any other failure, including a class mismatch, becomes
   * LOAD_FAILED.
   */
  public static axEditorOptions loadOptions(String strFileName)
      throws axException {
    axEditorOptions op = null;

    try {
      FileInputStream fis = new FileInputStream(strFileName);
      try {
        ObjectInputStream ois = new ObjectInputStream(fis);
        op = (axEditorOptions) ois.readObject();
      } finally {
        fis.close();
      }
    } catch (FileNotFoundException ex) {
      // a missing options file means defaults
      op = new axEditorOptions();
    } catch (Throwable ex) {
      throw axExceptionCtor.create(axExceptionCtor.LOAD_FAILED, ex);
    }

    return op;
  }

  /**
   * Overwrites strFileName with one serialized object. Any failure becomes SAVE_FAILED.
   */
  public static void saveOptions(String strFileName, axEditorOptions options)
      throws axException {

    try {
      FileOutputStream fos = new FileOutputStream(strFileName);
      try {
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(options);
        oos.flush();
      } finally {
        fos.close();
      }
    } catch (Throwable ex) {
      throw axExceptionCtor.create(axExceptionCtor.SAVE_FAILED, ex);
    }

  }

}
