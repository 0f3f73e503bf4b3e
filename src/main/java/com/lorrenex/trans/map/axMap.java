package com.lorrenex.trans.map;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.plugin.axPluginEngine;
import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;
import com.lorrenex.trans.transaction.axDocHandler;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Map data model
 * <p>
 * MAP File is stored as serialized object
 * </p>
 */

public class axMap implements axSerializable
{
// ============================================================
// Members
// ============================================================

    private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.map.axMap");
    private static String m_runtimeVersion = "v1.24 Build 1053";

    private static final int m_mapCurrentVersion = 101;

    private int m_mapVersion = m_mapCurrentVersion;

    /**
     * Holds a deep copy made by copy or cut. Pasting leaves it in place, and each paste deep
     * copies it again, so repeated pastes give independent objects.
     */
    private axMapObject m_mapCopyObj = null; // Copy Shared Buffer

    /**
     * Starts true so the first no-argument linear iterator builds the list.
     */
    private boolean m_cacheDirty = true; // Internal linear array dirty

    /**
     * One list shared by every iterator of this map. It is cleared and refilled in place,
     * and replaced only on construction and read.
     */
    private ArrayList m_linearList; // Linear List Cache (Fast flat tree)

    /**
     * While true, the next loadAllPlugins call loads the enabled plugins.
     */
    private boolean m_reloadPlugins = true; // Engine reload status

    static final long serialVersionUID = 1193894737853902961L;

    axMapPluginOptions m_mapPluginOptions = new axMapPluginOptions(); // Plugin options

    axPluginEngine m_pluginEngine = new axPluginEngine(); // Plugins Engine

    axMapTransaction m_inputTransaction = new axMapTransaction(this, "Input Transaction", 1); // Input Transaction

    axMapTransaction m_outputTransaction = new axMapTransaction(this, "Output Transaction", 2); // Output Transaction

    axMapScriptArray m_mapScriptArray = new axMapScriptArray(); // Map Script array

    axMapIOFactoryOptions m_mapIOFactoryOptions = new axMapIOFactoryOptions(); // IO Factory Options

// ============================================================
// Constructors
// ============================================================

    /**
     * Default constructor
     */
    public axMap()
    {
        axMapObject.resetMap(this); // Reset Map Cache

        m_linearList = new ArrayList();
    }

    /**
     * Copy constructor
     */
    public axMap(axMap src, boolean bPreserveIndex)
    {
        m_mapVersion = src.m_mapVersion;

        // Only the two transactions and the linear list are new objects; the plugin engine, options
        // and script array are the same objects as in src. The copy's list starts dirty, so walking
        // it leaves src's list alone. The copy buffer is not taken over and starts empty.
        m_linearList = new ArrayList();
        m_cacheDirty = true;

        m_reloadPlugins = src.m_reloadPlugins;

        m_mapPluginOptions = src.m_mapPluginOptions;

        m_pluginEngine = src.m_pluginEngine;

        m_inputTransaction = new axMapTransaction(src.m_inputTransaction, bPreserveIndex, false);

        m_outputTransaction = new axMapTransaction(src.m_outputTransaction, bPreserveIndex, false);

        m_mapScriptArray = src.m_mapScriptArray;

        m_mapIOFactoryOptions = src.m_mapIOFactoryOptions;
    }

// ============================================================
// IO Methods
// ============================================================

    /**
     * Write MAP file using serialization
     */
    public void write(ObjectOutputStream os) throws IOException
    {
        // The stream must be an axObjectOutputStreamBase, or the cast in writeObject throws
        // ClassCastException.
        writeObject(os);
    }

    /**
     * Write method implementation
     */
    private void writeObject(ObjectOutputStream os) throws IOException
    {
        // Mappings whose target id no longer exists in either transaction are dropped before
        // saving, so the file never stores a reference to a missing object. This changes the map
        // being saved, not just the output.
        removeDeadMappings(); // Clean up dead mappings

        axObjectOutputStreamBase axos = (axObjectOutputStreamBase) os;

        // Always stamps the current format version, not m_mapVersion, so a map loaded from an
        // older file is saved as the current version.
        axos.writeInt("CurrentMapVersion", m_mapCurrentVersion);

        // The counter is static, shared by every map in the process, and is restored on read.
        axos.writeInt("Index", axMapObject.m_maxIndex); // Write index counter

        // Fields are written in the same order readObject reads them; keep the two in step when
        // adding a field.
        axos.writeObject("PluginOptions", m_mapPluginOptions); // Write Plugin Options object

        axos.writeObject("InputTransaction", m_inputTransaction); // Write Input Transaction

        axos.writeObject("OutputTransaction", m_outputTransaction); // Write Output Transaction

        axos.writeObject("ScriptArray", m_mapScriptArray); // Write Map Script Array

        axos.writeObject("IOFactoryOptions", m_mapIOFactoryOptions); // Write IO Factory Options
    }

    /**
     * Read method implementation
     */
    private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException
    {
        axObjectInputStreamBase axis = (axObjectInputStreamBase) is;

        axMapObject.resetMap(this);

        // Keeps the version found in the file rather than the current one, so getMapVersion
        // reports what was loaded.
        m_mapVersion = axis.readInt("CurrentMapVersion");

        int nIndex = axis.readInt("Index");

        // Only ever raises the shared static id counter, never lowers it, so loading an older map
        // after a newer one does not hand out ids already in use. For example, a counter at 500
        // and a file value of 300 leaves the counter at 500.
        if (nIndex > axMapObject.m_maxIndex) axMapObject.m_maxIndex = nIndex;

        m_mapPluginOptions = (axMapPluginOptions) axis.readObject("PluginOptions"); // Read Plugin Options object

        m_inputTransaction = (axMapTransaction) axis.readObject("InputTransaction"); // Read Input Transaction

        m_outputTransaction = (axMapTransaction) axis.readObject("OutputTransaction"); // Read Output Transaction

        m_mapScriptArray = (axMapScriptArray) axis.readObject("ScriptArray"); // Read Map Script array

        m_mapIOFactoryOptions = (axMapIOFactoryOptions) axis.readObject("IOFactoryOptions"); // Read IO Factory Options

        // Cache, plugin engine and reload flag are rebuilt rather than read, so plugins load again
        // on first use after a load.
        m_linearList = new ArrayList(); // Reset linear list cache
        setCacheDirty(true);

        m_pluginEngine = new axPluginEngine(); // Init Plugins Engine
        m_reloadPlugins = true; // Set reload flag
    }

// ============================================================
// Routines
// ============================================================

    /**
     * Get runtime version
     */
    public static String getRuntimeVersion()
    {
        return m_runtimeVersion;
    }

    /**
     * Get map version
     */
    public int getMapVersion()
    {
        return m_mapVersion;
    }

    /**
     * Get input transaction
     */
    public axMapTransaction getInputTransaction()
    {
        return m_inputTransaction;
    }

    /**
     * Get output transaction
     */
    public axMapTransaction getOutputTransaction()
    {
        return m_outputTransaction;
    }

    /**
     * Get plugin options
     */
    public axMapPluginOptions getPluginOptions()
    {
        return m_mapPluginOptions;
    }

    /**
     * Set plug in options
     */
    public void setPluginOptions(axMapPluginOptions mapPluginOptions)
    {
        m_mapPluginOptions = mapPluginOptions;
    }

    /**
     * Get script array
     */
    public axMapScriptArray getScriptArray()
    {
        return m_mapScriptArray;
    }

    /**
     * Set script array
     */
    public void setScriptArray(axMapScriptArray scriptArray)
    {
        m_mapScriptArray = scriptArray;
    }

// ============================================================
// Public Routines
// ============================================================

    /**
     * Remove dead mappings
     */
    private void removeDeadMappings()
    {
        setCacheDirty(true); // Set cache dirty flag

        Iterator i = iteratorLinear();

        axMapFindFast mapFindFast = findFast();

        while (i.hasNext())
        {
            axMapObject obj = (axMapObject) i.next();

            // Walks backwards so removing a mapping does not shift entries not yet checked.
            for (int ii = obj.mappingCount() - 1; ii > -1; ii--)
            {
                Integer intID = obj.mapping(ii);

                // A null result means the id is not found in either transaction.
                if (mapFindFast.findById(intID) == null)
                {
                    obj.removeMapping(intID);
                }
            }
        }
    }

    /**
     * Set reload plug in flag
     */
    public void setReloadPlugins(boolean b)
    {
        m_reloadPlugins = b;
    }

    /**
     * Load all plugins
     */
    public void loadAllPlugins() throws Exception
    {
        // The flag is cleared only after loadAll returns, so if loading throws, the next call
        // tries again.
        if (m_reloadPlugins == true)
        {
            loadPlugins(getPluginOptions().toEnabledClassNames());
        }
    }

    /**
     * Load the given plugin classes into the engine now
     */
    public void loadPlugins(ArrayList classNames) throws Exception
    {
        m_pluginEngine.loadAll(classNames);

        m_reloadPlugins = false;
    }

    /**
     * Unload all plugins. A run starts here, so the engine takes the map's ignore-error options
     * for the plugins that the run then loads and calls.
     */
    public void unloadAllPlugins()
    {
        m_pluginEngine.unloadAll();

        m_pluginEngine.setSuppressLoadErrors(m_mapPluginOptions.getLoadSafe());

        m_pluginEngine.setSuppressRunErrors(m_mapPluginOptions.getFailSafe());
    }

    /**
     * Get plugins array by type
     */
    public String[] getPluginArray(int nType) throws Exception
    {
        loadAllPlugins(); // Load plug ins

        return m_pluginEngine.getPluginNames(nType);
    }

    /**
     * Exec Plugin
     */
    public String execPlugin(axMapPluginExecMethod mapPlugin, Integer stepLevel, String strData, String strParams,
                             axDocHandler docHandler) throws axException
    {
        String strCallString = mapPlugin.toCallString();

        if (strCallString == null || strCallString.length() == 0) // Plugin not assigned - return
        {
            // Returns null without calling the engine when no plugin is assigned.
            return null;
        }

        return m_pluginEngine.execPlugin(strCallString, stepLevel, strData, strParams, docHandler);
    }

    /**
     * Eval Plugin
     */
    public Boolean evalPlugin(axMapPluginBoolMethod mapPlugin, Integer stepLevel, String strData, String strParams,
                              axDocHandler docHandler) throws axException
    {
        String strCallString = mapPlugin.toCallString();

        if (strCallString == null || strCallString.length() == 0) // Plugin not assigned - return
        {
            // An unassigned validation or condition plugin counts as passed.
            return Boolean.TRUE;
        }

        // A plugin skipped under the ignore-error options counts as passed.
        Boolean result = m_pluginEngine.evalPlugin(strCallString, stepLevel, strData, strParams, docHandler);

        return (result == null) ? Boolean.TRUE : result;
    }

    /**
     * Transact Plugin
     */
    public Boolean transactPlugin(axMapPluginTransactMethod mapPlugin, Integer stepLevel, String strParams)
            throws axException
    {
        String strCallString = mapPlugin.toCallString();

        if (strCallString == null || strCallString.length() == 0) // Plugin not assigned - return
        {
            return Boolean.TRUE;
        }

        // Transaction plugins get no document handler. One skipped under the ignore-error options
        // counts as passed.
        Boolean result = m_pluginEngine.transactPlugin(strCallString, stepLevel, strParams, null);

        return (result == null) ? Boolean.TRUE : result;
    }

    /**
     * Add item
     */
    public void addItem(axMapRoot node, boolean bInput) throws axException
    {
        if (bInput == true)
        {
            m_inputTransaction.addItem(node);
        }
        else
        {
            m_outputTransaction.addItem(node);
        }

        // Marks the cache dirty so the next linear iterator sees the new node.
        setCacheDirty(true);
    }

    /**
     * Remove item
     */
    public void removeItem(axMapObject node, boolean bInput)
    {
        if (bInput == true)
        {
            m_inputTransaction.removeItem(node);
        }
        else
        {
            m_outputTransaction.removeItem(node);
        }

        setCacheDirty(true);
    }

    /**
     * Remove item at position
     */
    public void removeItemAt(int nItem, boolean bInput)
    {
        if (bInput == true)
        {
            m_inputTransaction.removeItemAt(nItem);
        }
        else
        {
            m_outputTransaction.removeItemAt(nItem);
        }

        setCacheDirty(true);
    }

    /**
     * Tag dirty
     */
    public void setCacheDirty(boolean b)
    {
        m_cacheDirty = b;
    }

    /**
     * New linear iterator
     */
    public Iterator iteratorLinear()
    {
        return new axMapIteratorLinear();
    }

    /**
     * New linear iterator
     */
    public Iterator iteratorLinear(axMapObject obj)
    {
        return new axMapIteratorLinear(obj);
    }

    /**
     * Find by index
     */
    public axMapObject findById(int nId)
    {
        Iterator i = iteratorLinear();

        while (i.hasNext())
        {
            axMapObject obj = (axMapObject) i.next();

            // Linear scan over the whole tree; returns the first match in input-then-output order,
            // or null.
            if (obj.getIndex() == nId)
            {
                return obj;
            }
        }

        return null;
    }

    /**
     * Find by name part
     */
    public axMapObject findByNamePart(String strPart)
    {
        Iterator i = iteratorLinear();

        while (i.hasNext())
        {
            axMapObject obj = (axMapObject) i.next();

            // Case-insensitive substring match; returns the first hit in linear order. A null part
            // throws.
            if (obj.getName().toUpperCase().indexOf(strPart.toUpperCase()) >= 0)
            {
                return obj;
            }
        }

        return null;
    }

    /**
     * Find by ID (fast method)
     */
    public axMapObject findFastById()
    {
        return null;
    }

    /**
     * Return find fast object (build look up tables)
     */
    public axMap.axMapFindFast findFast()
    {
        return new axMapFindFast();
    }

    /**
     * Deep copy object
     */
    public axMapObject deepCopy(axMapObject srcobj, boolean bChildrenOnly)
    {
        // Returns null for a null source and for any type not listed below.
        axMapDataObject destobj = null;

        if (srcobj == null)
        {
            return null;
        }

        if (srcobj instanceof axMapMessage)
        {
            destobj = new axMapMessage((axMapMessage) srcobj, false, bChildrenOnly);
        }
        else if (srcobj instanceof axMapSegment)
        {
            destobj = new axMapSegment((axMapSegment) srcobj, false, bChildrenOnly);
        }
        else if (srcobj instanceof axMapElement)
        {
            destobj = new axMapElement((axMapElement) srcobj, false, bChildrenOnly);
        }
        else if (srcobj instanceof axMapSubElement)
        {
            destobj = new axMapSubElement((axMapSubElement) srcobj, false, bChildrenOnly);
        }
        else if (srcobj instanceof axMapDatabase)
        {
            destobj = new axMapDatabase((axMapDatabase) srcobj, false, bChildrenOnly);
        }
        else if (srcobj instanceof axMapTable)
        {
            destobj = new axMapTable((axMapTable) srcobj, false, bChildrenOnly);
        }
        else if (srcobj instanceof axMapField)
        {
            destobj = new axMapField((axMapField) srcobj, false, bChildrenOnly);
        }

        return destobj;
    }

    /**
     * Add copy of object into
     */
    public axMapObject addInto(axMapObject objInto, axMapObject objSrc, boolean bChildrenOnly) throws axException
    {
        axMapObject objResult = deepCopy(objSrc, false);

        if (bChildrenOnly == true)
        {
            // When pasting children only, the new copy starts without mappings.
            objResult.removeAllMappings(); // Drop mappings for new element
        }

        if (objInto != null)
        {
            objInto.addItem(objResult);
        }

        // The linear list of this map, not only of the last map made, takes in the copy.
        setCacheDirty(true);

        return objResult;
    }

    /**
     * Add Into specific location
     */
    public axMapObject addInto(axMapObject objInto, int itemIndex, axMapObject objSrc, boolean bChildrenOnly)
            throws axException
    {
        // Check for self copy attempt

        if (objInto != null && objInto.getIndex() == objSrc.getIndex())
        {
            throw axExceptionCtor.create(axExceptionCtor.NO_COPYTO_ITSELF); // Cannot copy into self
        }

        // Proceed as usual

        axMapObject objResult = deepCopy(objSrc, false);

        if (bChildrenOnly == true)
        {
            objResult.removeAllMappings(); // Drop mappings for new element
        }

        if (objInto != null)
        {
            // An index of -1 appends; any other value inserts at that position.
            if (itemIndex == -1)
            {
                objInto.addItem(objResult);
            }
            else
            {
                objInto.insertItem(objResult, itemIndex);
            }
        }

        setCacheDirty(true);

        return objResult;
    }

    /**
     * Map/Unmap objects
     */
    public boolean mapUnmap(axMapObject objA, axMapObject objB)
    {
        // See if already mapped

        if (objA.isMappedTo(objB.getIndex()) == true)
        {
            objA.removeMapping(objB.getIndex());

            return false; // Unmapped
        }

        objA.addMapping(objB.getIndex());

        return true; // Mapped
    }

    /**
     * Cut object
     */
    public void cut(axMapObject objSrc)
    {
        // A null source leaves the copy buffer untouched.
        if (objSrc == null) return;

        m_mapCopyObj = null;

        copy(objSrc);

        delete(objSrc);
    }

    /**
     * Copy object
     */
    public void copy(axMapObject objSrc)
    {
        // A null source empties the buffer.
        m_mapCopyObj = deepCopy(objSrc, true);
    }

    /**
     * Paste object into
     */
    public void pasteInto(axMapObject objInto, boolean bChildrenOnly) throws axException
    {
        if (m_mapCopyObj != null)
        {
            addInto(objInto, m_mapCopyObj, bChildrenOnly);
        }
    }

    /**
     * Paste Into specific location
     */
    public void pasteInto(axMapObject objInto, int itemIndex, boolean bChildrenOnly) throws axException
    {
        if (m_mapCopyObj != null)
        {
            addInto(objInto, itemIndex, m_mapCopyObj, bChildrenOnly);
        }
    }

    public void delete(axMapObject objSrc)
    {
        if (objSrc == null) return;

        // Only the object's own mappings are removed here. Mappings in other objects that point at
        // it stay until removeDeadMappings runs on write.
        objSrc.removeAllMappings();

        // Find parent

        axMapObject objRoot = axMapObject.findParent(m_inputTransaction, objSrc);

        // The input transaction is searched first. If the object is in neither transaction, only
        // its mappings are dropped.
        if (objRoot != null)
        {
            objRoot.removeItem(objSrc);
        }
        else
        {
            objRoot = axMapObject.findParent(m_outputTransaction, objSrc);

            if (objRoot != null)
            {
                objRoot.removeItem(objSrc);
            }
        }

        setCacheDirty(true);
    }

    public boolean isCopyAvailable(axMapObject objInto)
    {
        return objInto != null && m_mapCopyObj != null && objInto.isAddable(m_mapCopyObj);
    }

    /**
     * Perform Auto Mapping
     */
    public int performAutoMap(int nLengthLimit, boolean bExactDataType, boolean bCaseSensitive, boolean bTest)
    {
        int nResult = 0;

        Iterator i;

        ArrayList arrOut = new ArrayList();

        // Collect output tree

        i = iteratorLinear();

        boolean bOut = false;

        while (i.hasNext())
        {
            axMapObject obj = (axMapObject) i.next();

            if (bOut == true)
            {
                arrOut.add(obj);
            }

            // Everything after the output transaction node in linear order is output. The node
            // itself is left out because bOut is set only after the add.
            if (obj.getIndex() == m_outputTransaction.getIndex()) // Collect output transaction only
            {
                bOut = true;
            }
        }

        // Iterate through output transaction

        for (int ii = 0; ii < arrOut.size(); ii++)
        {
            axMapObject objOut = (axMapObject) arrOut.get(ii);

            // Get output item name

            String strOut = objOut.getName().length() <= nLengthLimit ? objOut.getName() : objOut.getName()
                    .substring(0, nLengthLimit);

            if (!bCaseSensitive) // Case insensitive
            {
                strOut = strOut.toUpperCase();
            }

            // Iterate input tree

            i = iteratorLinear();

            while (i.hasNext())
            {
                axMapObject objIn = (axMapObject) i.next();

                // Break on output stage

                if (objIn.getIndex() == m_outputTransaction.getIndex()) break;

                // Compare

                if (objIn.mappingCount() > 0) continue; // Skip entry if already mapped

                String strIn = objIn.getName().length() <= nLengthLimit ? objIn.getName()
                        : objIn.getName().substring(0, nLengthLimit);

                if (!bCaseSensitive) // Case insensitive
                {
                    strIn = strIn.toUpperCase();
                }

                if (!strIn.equals(strOut)) continue; // No match

                if (bExactDataType == false) // No need for exact type match
                {
                    nResult++; // Increment match counter

                    // In test mode no mapping is added, so one input can be counted for several
                    // outputs and the count can exceed that of a real run.
                    if (!bTest) // Create mapping
                    {
                        objIn.addMapping(objOut.getIndex());
                    }

                    break; // Break on first match
                }

                // Compare type

                if (((objIn instanceof axMapElement) || (objIn instanceof axMapField))
                        && ((objOut instanceof axMapElement) || (objOut instanceof axMapField)))
                {
                    nResult++; // Increment match counter

                    if (!bTest) // Create mapping
                    {
                        objIn.addMapping(objOut.getIndex());
                    }

                    break; // Break on first match
                }
                else if ((objIn instanceof axMapSegment) && (objOut instanceof axMapSegment))
                {
                    nResult++; // Increment match counter

                    if (!bTest) // Create mapping
                    {
                        objIn.addMapping(objOut.getIndex());
                    }

                    break; // Break on first match
                }

            } // End of input tree iterate

        } // End of output tree iterate

        // Return result

        return nResult;
    }

// ============================================================
// Inner Classes
// ============================================================

    /**
     * Linear Iterator Implementation
     */
    class axMapIteratorLinear implements Iterator
    {
        private int m_currIndex = 0;

        /**
         * Linear Iterator initialization from specific location
         */
        public axMapIteratorLinear(axMapObject objR)
        {
            // Builds the list from this subtree only. The cache is then marked dirty, so the next
            // full iterator rebuilds from both transactions.
            m_linearList.clear(); // Clear linear list & start build from specific item

            buildLinearArray(objR);

            m_cacheDirty = true; // Ensure cache rebuild
        }

        /**
         * Linear Iterator initialization
         */
        public axMapIteratorLinear()
        {
            if (m_cacheDirty)
            {
                m_linearList.clear(); // Clear linear list & start build from input transaction

                // Input transaction first, then output: performAutoMap relies on the output
                // transaction node separating the two halves.
                buildLinearArray(m_inputTransaction);

                buildLinearArray(m_outputTransaction);

                m_cacheDirty = false; // Reset cache dirty flag
            }
        }

        /**
         * Build linear array
         */
        private void buildLinearArray(axMapObject node)
        {
            // Pre-order: a parent is listed before its children, and recursion depth follows tree
            // depth.
            m_linearList.add(node);

            for (int i = 0; i < node.itemCount(); i++)
            {
                axMapObject item = node.item(i);

                if (item.isParent())
                {
                    buildLinearArray(item);
                }
                else
                {
                    m_linearList.add(item);
                }
            }
        }

        /**
         * Has next implementation
         */
        public boolean hasNext()
        {
            return m_currIndex < m_linearList.size();
        }

        /**
         * Next implementation
         */
        public Object next()
        {
            return m_linearList.get(m_currIndex++);
        }

        /**
         * Remove implementation
         */
        public void remove()
        {
        }
    }

    /**
     * Build lookup tables
     */

    public class axMapFindFast
    {
        HashMap m_tabIdToObj = new HashMap(); // Convert ID (Integer) to axMapObject
        HashMap m_tabObjToRoot = new HashMap(); // Find Root Object from axMapObject
        HashMap m_tabObjToParent = new HashMap(); // Find Parent Object from axMapObject
        axMapObject m_mapRoot = null;

        /**
         * Tables reflect the tree at construction time; build a new instance after the tree
         * changes and reuse one instance for many lookups.
         */
        public axMapFindFast()
        {
            build(m_inputTransaction);
            build(m_outputTransaction);
        }

        /**
         * Return obj reference by id (internal call)
         */
        public axMapObject findById(Integer intID)
        {
            return (axMapObject) m_tabIdToObj.get(intID);
        }

        /**
         * Find root object by given child
         */
        public axMapRoot findRootByObj(axMapObject obj)
        {
            return (axMapRoot) m_tabObjToRoot.get(obj);
        }

        /**
         * Find parent object
         */
        public axMapObject findParentByObj(axMapObject obj)
        {
            // Transaction nodes have no parent entry and return null.
            if (!m_tabObjToParent.containsKey(obj))
            {
                return null;
            }

            return (axMapObject) m_tabObjToParent.get(obj);
        }

        /**
         * Build look up tables
         */
        private void build(axMapObject node)
        {
            // The root recorded for each object is the last axMapRoot entered during the walk.
            if (node instanceof axMapRoot) m_mapRoot = node;

            m_tabIdToObj.put(node.id(), node); // Load self-reference

            m_tabObjToRoot.put(node, m_mapRoot); // Load root

            for (int i = 0; i < node.itemCount(); i++)
            {
                axMapObject item = node.item(i);

                m_tabObjToParent.put(item, node); // Load parent

                if (item.isParent()) // Proceed with item recursively if parent
                {
                    build(item);
                }
                else
                {
                    m_tabIdToObj.put(item.id(), item); // Load id

                    m_tabObjToRoot.put(item, m_mapRoot); // Load root
                }
            }
        }
    }

} // End of axMap
