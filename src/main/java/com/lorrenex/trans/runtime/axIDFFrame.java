/*
 * Holds the in-memory store of parsed input items for one map. addData first passes a batch
 * through execFunctions, which runs plugin, script, condition and validation for each item. It
 * then stores the inputs in their root's table and copies each input's data to the map objects it
 * maps to, storing those derived items in the tables of their own roots. Every stored item gets an
 * id from one shared counter and is indexed by that id. Readers go through getCount, getInfo,
 * iteratorSequence and retrieve.
 */
package com.lorrenex.trans.runtime;

import com.lorrenex.trans.bsh.axBeanShell;
import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDataObject;
import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.map.axMapPluginExecMethod;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.transaction.axDocHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class axIDFFrame {
    /**
     * Next item id. Input and derived items draw from it alike, so ids are unique across all
     * tables.
     */
    int    m_idfId  = 0;
    axMap  m_map    = null;
    /**
     * Raised once per accepted addData batch and passed to the tables; a rejected batch uses up no
     * number.
     */
    int    m_groupSequence = 0;
    HashMap   m_tabTables   = new HashMap(); // Hash table of the tables.    // [axMapRoot = axIDFTable]
    /**
     * The same tables as m_tabTables, in the order each root was first used; getCount, getInfo and
     * toString search in this order.
     */
    ArrayList m_arrTables   = new ArrayList(); // Array of the tables.    // axIDFTable array
    HashMap   m_tabItems    = new HashMap();  // Hash table of the IDFItems. [Integer(idf id) = axIDFItem]
    axMap.axMapFindFast m_mapFindFast;
    /**
     * Each map object's position in the map's linear iteration, handed to the sorters and
     * iterators so that stored items follow map order.
     */
    HashMap m_tabOffsets     = new HashMap();    // [axMapObject, Integer]
    

    /**
     * Instance of internal database
     */
    public axIDFFrame(axMap pMap) {
        m_map = pMap;
        m_mapFindFast = pMap.findFast();
        //Fill out hash for sorting the map object according to map
        int intOffset = 0;
        // Positions count from zero in iteration order: the first object gets 0 and the third gets
        // 2.
        Iterator iter = pMap.iteratorLinear();
        for (; iter.hasNext();) {
            axMapObject mapObj = (axMapObject)iter.next();
            m_tabOffsets.put(mapObj, new Integer(intOffset));
            intOffset++;
        }
    }

    /**
     * Add one Inputs DataFile Structure.
     * @param pIdfItems  IDF items to store in the database. All of them are under one root.
     */
    public boolean addData(axMapRoot pMapRoot, ArrayList pIdfItems, axDocHandler pDocHandler)
    throws axException {
        // The functions run before anything is stored. On false nothing from the batch is kept,
        // although plugins or scripts may already have changed earlier items' data. A failed
        // validation throws out of here with nothing stored.
        boolean evalOk = execFunctions(pIdfItems, pDocHandler);
        if (evalOk) {
            m_groupSequence++;
            ArrayList arrAdditional = new ArrayList();
            for (int i=0; i < pIdfItems.size(); i++) {
                axIDFItem inItem = (axIDFItem)pIdfItems.get(i);
                addInputData (pMapRoot, inItem, arrAdditional, m_groupSequence);
            }
            // Derived items are stored only after every input item of the batch, in map order
            // rather than arrival order.
            addOutputData(pMapRoot, arrAdditional, m_groupSequence);
        }
        return evalOk;
    }
    
    
    private void addInputData(axMapRoot pMapRoot, axIDFItem inItem, ArrayList pArrAdditional, int groupSequence){
        axIDFTable frameTable = findIDFTable(pMapRoot);
        // Any id the item carried is replaced, and derived items take the following ids. For
        // example, an input given 0 with two resolved mappings makes derived items 1 and 2, so the
        // next input gets 3.
        inItem.setId(new Integer(m_idfId++));
        frameTable.addData(inItem, groupSequence);
        m_tabItems.put(inItem.getId(), inItem);
        // The item itself stays stored even without data; only the copying to mapped objects is
        // skipped.
        if (inItem.getData() == null)
            return;// No data came in - no data to distribute
        Iterator iter = inItem.getMapObject().iteratorMappings();
        for (;iter.hasNext();) {
            Integer mappingId = (Integer)iter.next();
            // A mapping id that resolves to no object is skipped and uses up no id.
            axMapObject mapObject = m_mapFindFast.findById(mappingId);
            if (mapObject != null)
                pArrAdditional.add(new axIDFItem(m_idfId++, mapObject, inItem.getData()));
        }
    }
    
    private void addOutputData(axMapRoot pMapRoot, ArrayList pArrAdditional, int groupSequence){
            // Collections.sort is stable, so derived items for the same map object keep their
            // collection order.
            Collections.sort(pArrAdditional, new axIDFItemSorter(m_map, m_tabOffsets));
            for (int i=0; i < pArrAdditional.size(); i++) {
                axIDFItem additionalItem = (axIDFItem)pArrAdditional.get(i);
                // The target table is chosen by the derived item's own root, which may differ from
                // pMapRoot.
                axMapRoot auxMapRoot = m_mapFindFast.findRootByObj(additionalItem.getMapObject());
                axIDFTable auxFrameTable = findIDFTable(auxMapRoot);
                auxFrameTable.addData(additionalItem, groupSequence);
                m_tabItems.put(additionalItem.getId(), additionalItem);
            }
    }

    
    /**
     * After the functions pass, replaces index entries only for ids already stored; unknown ids
     * are ignored, and the tables are not touched here.
     */
    public boolean updateData(ArrayList arrItems, axDocHandler pDocHandler)
    throws axException {
        boolean evalOk = execFunctions(arrItems, pDocHandler);
        if (evalOk) {
            for (int i=0; i < arrItems.size(); i++) {
                axIDFItem inItem = (axIDFItem)arrItems.get(i);
                if (m_tabItems.containsKey(inItem.getId()))
                    m_tabItems.put(inItem.getId(), inItem);
            }
        }
        return evalOk;
    }

    public void updateData(axMapRoot pMapRoot, axMapObject mapObject, String strData){
        // The root must already have a table from an earlier addData, or this throws
        // NullPointerException.
        axIDFTable table = (axIDFTable)m_tabTables.get(pMapRoot);
        table.updateData(mapObject, strData);
    }

    /**
     * For each item, in order: plugin function, embedded script, condition, validation. A plugin
     * result of "#NULL" clears the data, while a null result from the plugin or script leaves it.
     * A false condition stops the loop and returns false, skipping later items. A false validation
     * throws VALIDATION_FAILED. An empty list returns true.
     */
    protected boolean execFunctions(ArrayList pArrIDFItems, axDocHandler pDocHandler) throws axException {
        boolean isEval = true; // TRUE by default if no function. Continue.
        for (int i=0; i < pArrIDFItems.size(); i++) {
            axIDFItem idfItem = (axIDFItem)pArrIDFItems.get(i);
            // Every item's map object must be an axMapDataObject; any other type fails the cast.
            axMapDataObject mapObj = (axMapDataObject)idfItem.getMapObject();
            axMapPluginExecMethod function = mapObj.getFunction();
            int oId = mapObj.id();
            // exec plugin
            String strFunctionResult = m_map.execPlugin(function, oId, idfItem.getData(), mapObj.getFunctionParameters(), pDocHandler);
            if (strFunctionResult != null) {
                if (strFunctionResult.equals("#NULL"))
                    idfItem.setData(null);
                else
                    idfItem.setData(strFunctionResult);
            }
            // exec embedded script
            String strScript = mapObj.getScript().toCallString();
            if (strScript != null) {
                String strScriptResult = new axBeanShell().eval(strScript, idfItem.getData(), mapObj.getScriptParameters());
                if (strScriptResult != null)
                    idfItem.setData(strScriptResult);
            }

            isEval = m_map.evalPlugin(mapObj.getCondition(), oId, idfItem.getData(), mapObj.getConditionParameters(), pDocHandler);
            if (isEval == false)
                break;// If FALSE then do not execute (break) the rest functions
            isEval = m_map.evalPlugin(mapObj.getValidation(), oId, idfItem.getData(), mapObj.getValidationParameters(), pDocHandler);
            if (isEval == false)
                throw axExceptionCtor.create(axExceptionCtor.VALIDATION_FAILED,  " Map Object: [" + mapObj.getName() + "]", oId);

        }//eof for
        // True only when every item passed its condition; items after a false condition are not
        // processed at all.
        return isEval;
    }
    
    private axIDFTable findIDFTable(axMapRoot pMapRoot){
        axIDFTable retTable = null;
        // A table is created the first time a root is used and is entered in both the hash and the
        // ordered list.
        if (m_tabTables.containsKey(pMapRoot) == false) {
            retTable = new axIDFTable();
            m_arrTables.add(retTable);
            m_tabTables.put(pMapRoot, retTable);
        }
        retTable = (axIDFTable)m_tabTables.get(pMapRoot);
        return retTable;
    }
    

    /**
     * Gives the size of the group for mapObj in the first table that holds one, or 0 when no table
     * has it.
     */
    public int getCount(axMapObject mapObj) {
        axIDFGroup group = null;
        for (int i=0; i < m_arrTables.size(); i++) {
            axIDFTable table = (axIDFTable)m_arrTables.get(i);
            group = table.find(mapObj);
            if (group != null)
                return group.size();
        }
        return 0;
    }
    
    /**
     * Returns null when no table holds mapObj, and offset must be below the group's size. For data
     * "ABC", infoType 2 gives "3", 1 gives "ABC|", and any other value gives the item's sequence
     * as text; null data gives "null" and "" respectively.
     */
    public Object getInfo(axMapObject mapObj, int offset, int infoType){
        axIDFGroup group = null;
        for (int i=0; i < m_arrTables.size(); i++) {
            axIDFTable table = (axIDFTable)m_arrTables.get(i);
            group = table.find(mapObj);
            if (group != null) {
                axIDFItem item = group.get(offset);
                if (infoType == 2) { // data length
                    if (item.getData() == null)
                        return "null";
                    else
                        return String.valueOf(item.getData().length());
                }
                else if (infoType == 1) { // data
                    if (item.getData() != null)
                        return new StringBuffer().append(item.getData()).append("|").toString();
                    else
                        return "";
                }
                else {
                    return String.valueOf(item.getSequence());
                }
            }
        }
        return null;
    }
    
    
    public axIDFSequenceIterator iteratorSequence(axMapRoot pMapRoot) {
        axIDFTable table = (axIDFTable)m_tabTables.get(pMapRoot);
        // Null when nothing has been stored under this root yet; retrieve behaves the same way.
        if (table == null)
            return null;
        return table.iteratorSequence(m_tabOffsets);
    }
    
    public axIDFRetrieve retrieve(axMapRoot pMapRoot, boolean pOneLoopingSegment, boolean pDatabase) {
        axIDFTable table = (axIDFTable)m_tabTables.get(pMapRoot);
        if (table == null)
            return null;
        return table.retrieve(pOneLoopingSegment, pDatabase);
    }
    
    public String toString() {
        StringBuffer tmp = new StringBuffer();
        for (int i=0; i < m_arrTables.size(); i++) {
            axIDFTable table = (axIDFTable)m_arrTables.get(i);
            tmp.append(table.toString());
        }
        return tmp.toString();
    }

}
