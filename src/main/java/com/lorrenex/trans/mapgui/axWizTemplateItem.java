/*
 * Pairs a template's display name with its file path for the template wizard lists, and serializes
 * both as two UTF strings, the name first.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axSerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// --------------------------------------------------------------------------------------------------
// Template Item
// --------------------------------------------------------------------------------------------------
public class axWizTemplateItem
   implements axSerializable
   {
      /**
       * Same stream version value as axTemplateOptions.
       */
      static final long serialVersionUID = 1193894737853902961L;
      
      String m_templateName;
      String m_templateFile;
      
      /**
       * Leaves both fields null, so both must be set before the item is written, because writeUTF
       * does not accept null.
       */
      public axWizTemplateItem()
      {
      }
      
      public axWizTemplateItem(String tName, String tFile)
      {
         this.m_templateName = tName;
         this.m_templateFile = tFile;
      }
      
      private void writeObject(ObjectOutputStream oos) throws IOException
      {
         // Name then file; readObject must read them in this order. writeUTF limits each string to
         // 65535 encoded bytes.
         oos.writeUTF(m_templateName);
         oos.writeUTF(m_templateFile);
      }

      private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
      {
         m_templateName = ois.readUTF();
         m_templateFile = ois.readUTF();
      }
      
      public String getTemplateName()
      {
         return m_templateName;
      }

      public void setTemplateName(String name)
      {
         m_templateName = name;
      }
         
      public String getTemplateFile()
      {
         return m_templateFile;
      }

      public void setTemplateFile(String fName)
      {
         m_templateFile = fName;
      }
      
      
      /**
       * Returns the name so that Swing lists and combo boxes, which render items through toString,
       * display it.
       */
      public String toString()
      {
         return m_templateName;
      }
      
      
   }
