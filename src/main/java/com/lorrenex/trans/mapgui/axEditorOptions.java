/*
 * Holds the map editor's user preferences and persists them. These cover backup and confirmation
 * flags, row limits, main-window geometry and split-pane dividers, recent map and directory,
 * logging, column width, two nested option objects and licence fields. Callers read and change
 * them through plain get/set pairs with no validation. The private writeObject and readObject
 * hooks move every field through the stream in one fixed sequence. Field initializers only supply
 * defaults for a newly built object; a loaded object takes every value from the stream instead.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapInputParameters;
import com.lorrenex.trans.map.axSerializable;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class axEditorOptions implements axSerializable {

    /**
     * Fixed stream class version; changing it makes options saved earlier fail to load with
     * InvalidClassException.
     */
    static final long serialVersionUID = 1193894737853902961L;

    /**
     * Written first and read back as-is; readObject does not branch on it, so any change to the
     * stream layout still has to be made identically in both hook methods.
     */
    int m_optionsVersion = 100;

    boolean m_loadMostRecentMap = false;

    boolean m_backupOnSave = true;
    int m_backupOnSaveType = 0;
    boolean m_ensureVisible = true;
    boolean m_preserveDirectory = true;
    boolean m_confirmDelete = true;
    int m_limitDataTabRows = 100;
    int m_limitProcessTabRows = 100;
    int m_limitInput = 100;

    /**
     * Only a flag: setMainWnd and the divider setters store geometry whatever its value.
     */
    boolean m_saveMainWndPos = false;
    int m_posX = 0;
    int m_posY = 0;
    int m_sizeX = 0;
    int m_sizeY = 0;
    int m_splitTabPanesDivider = 0;
    int m_splitRightDivider = 0;

    boolean m_checkForUpdates = false;

    int m_engineType = 0;
    int m_logWriterType = 0;
    String m_logFile = "";
    String m_mostRecentMap = "";
    String m_mostRecentDirectory = "";

    boolean m_resizableHeader = true;
    boolean m_selectAllOnFocus = true;

    int m_propColumnWidth = 100;


    /**
     * Both nested objects are streamed with writeObject, so their classes must themselves be
     * serializable or saving throws NotSerializableException.
     */
    axTemplateOptions m_templateOptions = new axTemplateOptions();

    axMapInputParameters m_mapInputParameters = new axMapInputParameters();

    /**
     * The licence fields are streamed last, with the user written before the key, the reverse of
     * their declaration order here.
     */
    String m_licenseKey = "";
    String m_licenseUser = "Unknown";
    int m_licenseType = -1;

    /**
     * Writes fields in an order that differs from declaration order; for example m_checkForUpdates
     * comes straight after m_saveMainWndPos, ahead of the window coordinates. readObject must
     * consume the same types in the same order, or values shift into the wrong fields or reading
     * fails. Strings go through writeUTF, so each string field must be non-null and encode to at
     * most 65535 bytes when saving.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(m_optionsVersion);
        out.writeBoolean(m_loadMostRecentMap);
        out.writeBoolean(m_backupOnSave);
        out.writeInt(m_backupOnSaveType);
        out.writeBoolean(m_ensureVisible);
        out.writeBoolean(m_preserveDirectory);
        out.writeBoolean(m_confirmDelete);
        out.writeInt(m_limitDataTabRows);
        out.writeInt(m_limitProcessTabRows);
        out.writeInt(m_limitInput);
        out.writeBoolean(m_saveMainWndPos);
        out.writeBoolean(m_checkForUpdates);
        out.writeBoolean(m_resizableHeader);
        out.writeBoolean(m_selectAllOnFocus);
        out.writeInt(m_propColumnWidth);
        out.writeInt(m_engineType);
        out.writeInt(m_posX);
        out.writeInt(m_posY);
        out.writeInt(m_sizeX);
        out.writeInt(m_sizeY);
        out.writeInt(m_splitTabPanesDivider);
        out.writeInt(m_splitRightDivider);
        out.writeInt(m_logWriterType);
        out.writeUTF(m_logFile);
        out.writeUTF(m_mostRecentMap);
        out.writeUTF(m_mostRecentDirectory);
        out.writeObject(m_templateOptions);
        out.writeObject(m_mapInputParameters);
        out.writeUTF(m_licenseUser);
        out.writeUTF(m_licenseKey);
        out.writeInt(m_licenseType);
    }

    /**
     * Overwrites every field from the stream in exactly the sequence writeObject produced. It does
     * not call defaultReadObject, so nothing is restored except what is read here. A stream from a
     * different layout ends in EOFException or misassigned values.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        m_optionsVersion = in.readInt();
        m_loadMostRecentMap = in.readBoolean();
        m_backupOnSave = in.readBoolean();
        m_backupOnSaveType = in.readInt();
        m_ensureVisible = in.readBoolean();
        m_preserveDirectory = in.readBoolean();
        m_confirmDelete = in.readBoolean();
        m_limitDataTabRows = in.readInt();
        m_limitProcessTabRows = in.readInt();
        m_limitInput = in.readInt();
        m_saveMainWndPos = in.readBoolean();
        m_checkForUpdates = in.readBoolean();
        m_resizableHeader = in.readBoolean();
        m_selectAllOnFocus = in.readBoolean();
        m_propColumnWidth = in.readInt();
        m_engineType = in.readInt();
        m_posX = in.readInt();
        m_posY = in.readInt();
        m_sizeX = in.readInt();
        m_sizeY = in.readInt();
        m_splitTabPanesDivider = in.readInt();
        m_splitRightDivider = in.readInt();
        m_logWriterType = in.readInt();
        m_logFile = in.readUTF();
        m_mostRecentMap = in.readUTF();
        m_mostRecentDirectory = in.readUTF();
        // A null that was written comes back as null; a stream holding some other type makes the
        // cast throw ClassCastException.
        m_templateOptions = (axTemplateOptions) in.readObject();
        m_mapInputParameters = (axMapInputParameters) in.readObject();
        m_licenseUser = in.readUTF();
        m_licenseKey = in.readUTF();
        m_licenseType = in.readInt();
    }

    public boolean getBackupOnSave() {
        return m_backupOnSave;
    }

    public void setBackupOnSave(boolean backupOnSave) {
        m_backupOnSave = backupOnSave;
    }

    public int getBackupOnSaveType() {
        return m_backupOnSaveType;
    }

    public void setBackupOnSaveType(int backupOnSaveType) {
        m_backupOnSaveType = backupOnSaveType;
    }

    public boolean getCheckForUpdates() {
        return m_checkForUpdates;
    }

    public void setCheckForUpdates(boolean checkForUpdates) {
        m_checkForUpdates = checkForUpdates;
    }

    public boolean getSaveMainWndPos() {
        return m_saveMainWndPos;
    }

    public void setSaveMainWndPos(boolean saveMainWndPos) {
        m_saveMainWndPos = saveMainWndPos;
    }
    
    /**
     * Rectangle stores ints, so the double-to-int casts lose nothing. Example: new Rectangle(10,
     * 20, 800, 600) stores posX 10, posY 20, sizeX 800, sizeY 600.
     */
    public void setMainWnd(Rectangle newValue) {
        m_posX = (int) newValue.getX();
        m_posY = (int) newValue.getY();
        m_sizeX = (int) newValue.getWidth();
        m_sizeY = (int) newValue.getHeight();
    }    


    /**
     * Builds a fresh Rectangle each call, so callers can change it without touching the stored
     * fields; with the defaults this is a 0x0 rectangle at the origin.
     */
    public Rectangle getMainWnd() {
        return new Rectangle(m_posX, m_posY, m_sizeX, m_sizeY);
    }
    
    public void setSplitTabPanesDivider(int value) {
        m_splitTabPanesDivider = value;
    }
    
    public int getSplitTabPanesDivider() {
        return m_splitTabPanesDivider;
    }
        
    public void setSplitRightDivider(int value) {
        m_splitRightDivider = value;
    }
    
    public int getSplitRightDivider() {
        return m_splitRightDivider;
    }

    public boolean getConfirmDelete() {
        return m_confirmDelete;
    }

    public void setConfirmDelete(boolean value) {
        m_confirmDelete = value;
    }

    public boolean getEnsureVisible() {
        return m_ensureVisible;
    }

    public void setEnsureVisible(boolean value) {
        m_ensureVisible = value;
    }

    public int getLimitDataTabRows() {
        return m_limitDataTabRows;
    }

    public void setLimitDataTabRows(int newValue) {
        m_limitDataTabRows = newValue;
    }
    
    public int getLimitInput() {
        return m_limitInput;
    }

    public void setLimitInput(int newValue) {
        m_limitInput = newValue;
    }    
    public int getLimitProcessTabRows() {
        return m_limitProcessTabRows;
    }

    public void setLimitProcessTabRows(int newValue) {
        m_limitProcessTabRows = newValue;
    }

    public boolean getLoadMostRecentMap() {
        return m_loadMostRecentMap;
    }

    public void setLoadMostRecentMap(boolean value) {
        m_loadMostRecentMap = value;
    }

    public boolean getPreserveDirectory() {
        return m_preserveDirectory;
    }

    public void setPreserveDirectory(boolean value) {
        m_preserveDirectory = value;
    }

    /**
     * Returns the live nested object, so changes made through it are saved with these options.
     */
    public axTemplateOptions getTemplateOptions() {
        return m_templateOptions;
    }
    
    public void setTemplateOptions(axTemplateOptions value) {
        m_templateOptions = value;
    }

    /**
     * Like getTemplateOptions, this hands out the stored instance itself rather than a copy.
     */
    public axMapInputParameters getInputParameters() {
        return m_mapInputParameters;
    }
    
    public void setInputParameters(axMapInputParameters value) {
        m_mapInputParameters = value;
    }    
    
    public boolean getResizableHeader() {
        return m_resizableHeader;
    }

    public void setResizableHeader(boolean value) {
        m_resizableHeader = value;
    }

    public boolean getSelectAllOnFocus() {
        return m_selectAllOnFocus;
    }

    public void setSelectAllOnFocus(boolean value) {
        m_selectAllOnFocus = value;
    }

    public int getPropColumnWidth() {
        return m_propColumnWidth;
    }

    public void setPropColumnWidth(int value) {
        m_propColumnWidth = value;
    }

    public int getEngineType() {
        return m_engineType;
    }

    public void setEngineType(int value) {
        m_engineType = value;
    }

    public int getLogWriterType() {
        return m_logWriterType;
    }

    public void setLogWriterType(int value) {
        m_logWriterType = value;
    }

    public String getLogFile() {
        return m_logFile;
    }

    public void setLogFile(String value) {
        m_logFile = value;
    }
    
    public String getMostRecentDirectory() {
        return m_mostRecentDirectory;
    }

    public void setMostRecentDirectory(String value) {
        m_mostRecentDirectory = value;
    }    

    public String getMostRecentMap() {
        return m_mostRecentMap;
    }

    public void setMostRecentMap(String value) {
        m_mostRecentMap = value;
    }
    
    public String getLicenseUser() {
        return m_licenseUser;
    }
    
    public void setLicenseUser(String value) {
        m_licenseUser = value;
    }    

    public String getLicenseKey() {
        return m_licenseKey;
    }

    public void setLicenseKey(String value) {
        m_licenseKey = value;
    }

    public int getLicenseType() {
        return m_licenseType;
    }

    public void setLicenseType(int value) {
        m_licenseType = value;
    }   


}
