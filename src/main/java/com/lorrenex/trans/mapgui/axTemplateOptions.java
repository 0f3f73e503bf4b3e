/*
 * Holds the template wizard's entries in five lists, one per category, and serializes them by
 * hand. getArray maps the indexes 0 to 4 onto EDI X12, EDIFACT, XML, flat file and other, and
 * getCount adds up the sizes of all five. writeObject stores each list as a count followed by its
 * items. readObject reads them back in the same fixed order into new lists, so the order of the
 * five calls must be identical in both methods.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axSerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

// --------------------------------------------------------------------------------------------------
// Template Options
// --------------------------------------------------------------------------------------------------
public class axTemplateOptions
   implements axSerializable
   {
      /**
       * Stream version identifier, also used by axWizTemplateItem; saved option data depends on it
       * staying the same.
       */
      static final long serialVersionUID = 1193894737853902961L;
      
      /**
       * Each list holds only axWizTemplateItem objects, because saveArray casts every element to
       * that type and throws ClassCastException on anything else.
       */
      ArrayList m_arrEDIX12      = new ArrayList(); // [axWizTemplateItem]
      ArrayList m_arrEDIFACT     = new ArrayList(); // [axWizTemplateItem]
      ArrayList m_arrXML         = new ArrayList(); // [axWizTemplateItem]
      ArrayList m_arrFlatFile    = new ArrayList(); // [axWizTemplateItem]
      ArrayList m_arrOther       = new ArrayList(); // [axWizTemplateItem]
      
         public int getCount()
         {
            // Example: 2 X12, 0 EDIFACT, 1 XML, 0 flat file and 3 other entries give 6.
            return m_arrEDIX12.size() + m_arrEDIFACT.size() + m_arrXML.size() + m_arrFlatFile.size() + m_arrOther.size(); 
         }

         public ArrayList getArray(int ipos)
         {
            // Indexes 0 to 4 select a category; any other index returns null, so callers must
            // check the result.
            switch(ipos)
            {
               case 0:
                  return m_arrEDIX12;
               case 1:
                  return m_arrEDIFACT;
               case 2:
                  return m_arrXML;
               case 3:
                  return m_arrFlatFile;
               case 4:
                  return m_arrOther;
            }
            
            return null;
         }
         
         private void writeObject(ObjectOutputStream oos) throws IOException
         {
            // arrays
            saveArray(oos, m_arrEDIX12);
            saveArray(oos, m_arrEDIFACT);
            saveArray(oos, m_arrXML);
            saveArray(oos, m_arrFlatFile);
            saveArray(oos, m_arrOther);
         }

         private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
         {
            // Serialization does not run field initializers, so without these lines the lists
            // would be null when loadArray adds to them.
            m_arrEDIX12     = new ArrayList();
            m_arrEDIFACT    = new ArrayList();
            m_arrXML        = new ArrayList();
            m_arrFlatFile   = new ArrayList();
            m_arrOther      = new ArrayList();
            
            // arrays
            loadArray(ois, m_arrEDIX12);
            loadArray(ois, m_arrEDIFACT);
            loadArray(ois, m_arrXML);
            loadArray(ois, m_arrFlatFile);
            loadArray(ois, m_arrOther);
         }
      
         private void saveArray(ObjectOutputStream oos, ArrayList arr) throws IOException
         {
            int i, cnt = arr.size(); 
            
            // The count goes first so that loadArray knows how many objects to read back; an empty
            // list writes just 0.
            oos.writeInt(cnt);
            for(i = 0; i < cnt; i++)
               oos.writeObject((axWizTemplateItem)arr.get(i));
         }
         
         private void loadArray(ObjectInputStream ois, ArrayList arr) throws IOException, ClassNotFoundException
         {
            // Items are appended, so the list must be empty on entry, which readObject ensures.
            int i, cnt = ois.readInt();
            
            for(i = 0; i < cnt; i++)
               arr.add((axWizTemplateItem)ois.readObject());
         }
      
   }
