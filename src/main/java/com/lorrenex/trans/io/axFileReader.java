/*
 * Reads characters from a local file and can expand a wildcard path into the matching files.
 * Callers list files with getList, then construct one reader per path. open reads a
 * delete-when-done flag from the parameters' special instruction. When that flag is set, close
 * deletes the file after closing it.
 */
package com.lorrenex.trans.io;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMapSpecialInstruction;
import com.lorrenex.trans.transaction.axInputParameters;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class axFileReader extends axReader
{
  FileReader m_inputReader;
  String m_filePath;

  boolean m_deleteFileWhenDone = false;

  public axFileReader(String fileName, axInputParameters parameters) throws axException
  {
    open(fileName, parameters);
  }

  public void open(String filename, axInputParameters parameters) throws axException
  {
    try
    {
      m_inputReader = new FileReader(filename);
      m_filePath = filename;
      axMapSpecialInstruction si = parameters.getSpecialInstruction();
      m_deleteFileWhenDone = si.isDeleteFileWhenDone();
    }
    catch(Exception ex)
    {
      throw new axException(ex);
    }
  }

  public static ArrayList getList(String path)
  {
    // Last path segment is a wildcard file pattern
    ArrayList paths = new ArrayList();
    int delPos = path.lastIndexOf(File.separatorChar);
    int firstDelPos = path.indexOf(File.separatorChar);
    String fileName;
    fileName = path.substring(delPos + 1);
    String dirName;
    // A bare file name is looked for in the working directory.
    if(delPos == -1)
      dirName = ".";
    else if(delPos == firstDelPos)
      dirName = path.substring(0, delPos + 1);
    else
      dirName = path.substring(0, delPos);
    File fd = new File(dirName);
    File[] files = fd.listFiles(new axWildcardFileFilter(fileName));
    for(int i = 0; i < files.length; i++)
    {
      File sf = files[i];
      // Subdirectories matching the pattern are skipped, and matches are returned as absolute
      // paths.
      if(!sf.isDirectory())
        paths.add(sf.getAbsolutePath());
    }
    return paths;
  }

  public void close() throws axException
  {
    try
    {
      // The reader is closed before the delete, because some platforms will not delete a file that
      // is still open.
      m_inputReader.close();
      if(m_deleteFileWhenDone)
      {
        File file = new File(m_filePath);
        file.delete();
      }
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }

  public int read(char[] cbuf) throws axException
  {
    try
    {
      return m_inputReader.read(cbuf);
    }
    catch(IOException ex)
    {
      throw new axException(ex);
    }
  }
}
