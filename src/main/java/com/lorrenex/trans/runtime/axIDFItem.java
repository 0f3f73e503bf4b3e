package com.lorrenex.trans.runtime;

import com.lorrenex.trans.map.axMapObject;

import java.util.ArrayList;

/**
 * Instance of internal data file format
 * Consequent storing data file data into IDF format
 * with additional information for further processing
 */
public class axIDFItem {
    Integer     m_idfId;
    axMapObject m_mapObj      = null;
    String      m_data;
    ArrayList   m_arrSubItems = new ArrayList();
    boolean     m_hasSubItems = false;
    boolean     m_mandatory;
    boolean     m_noData;
    boolean     m_separator;
    int         m_procSequence;

    /**
     * Create data file instance
     * @param pMapObject  pMapObject
     * @param pData       pData
     */
    public axIDFItem(axMapObject pMapObject, String pData){
        m_data = pData;
        m_mapObj = pMapObject;
        m_hasSubItems = false;
    }

    /**
     * Create data file instance
     * @param pIDFIdItem Instance id in table
     * @param pMapObject  pMapObject
     * @param pData       pData
     */
    public axIDFItem(int pIDFIdItem, axMapObject pMapObject, String pData){
        m_idfId = new Integer(pIDFIdItem);
        m_data = pData;
        m_mapObj = pMapObject;
        m_hasSubItems = false;
    }
    
    public String getName() {return m_mapObj.getName();}
    
    public Integer getId() {return m_idfId;}
    public void setId(Integer idfId) {m_idfId = idfId;}
    
    public boolean getMandatory() {return m_mandatory;}
    public void setMandatory(boolean mandatory) {m_mandatory = mandatory;}

    public boolean getNoData() {return m_noData;}
    public void setNoData(boolean noData) {m_noData = noData;}

    public boolean getSeparator() {return m_separator;}
    public void setSeparator(boolean separator) {m_separator = separator;}


    public int getSequence(){return m_procSequence;}
    public void setSequence(int procSequence) {m_procSequence = procSequence;}
    
    public axMapObject getMapObject() {return m_mapObj;}
    
    public String getData() {return m_data;}
    public void   setData(String data) {m_data = data;}
    
    public ArrayList getSubItems() {return m_arrSubItems;}
    /**
     * Marks sub items as present even for an empty list. The given list is kept, not copied.
     */
    public void setSubItems(ArrayList subItems) {
        m_arrSubItems = subItems;
        m_hasSubItems = true;
    }
    
    /**
     * Returns the raw data, which may be null.
     */
    public String toString() {return m_data;}
}
