package com.lorrenex.runtool;

/**
 * Plain holder for one profile's settings. The three int fields are combo box indexes in
 * axProfileConfigDlg, not free values.
 */
public class axProfileConfig {
    
    //// Private Member Variables  /////////////////////////////////////////////////////////////////
    
    private static final String []  m_arrTools = {"exception", "com.lorrenex.cptrans.runtime.Execute", "com.lorrenex.iestudio.runtime.Execute"};
    
    private String                  m_profileName;                  // Profile Name
    /**
     * Index into the dialog's map type list, which has one entry, so only 0 loads without an
     * exception.
     */
    private int                     m_mapType = 0;                  // Map Type
    private String                  m_mapFile;                      // Map File
    private String                  m_input;                        // Input
    private String                  m_output;                       // Output
    private String                  m_parameters;                   // Parameters
    /**
     * Index into the processing type list: 0 to 2, where 2 turns on the interval.
     */
    private int                     m_procType  = 0;                // Processing Type
    /**
     * Index into the interval list (0 to 3, e.g. 1 is the second entry), not a time. It is stored
     * even when the processing type does not use it.
     */
    private int                     m_procInterval = 0;             // Processing Interval
    /**
     * Left false until set.
     */
    private boolean                 m_deleteWhenDone;               // True if input should be deleted after processing is complete
    
    //// Public Methods  ///////////////////////////////////////////////////////////////////////////
    
    // Get Profile Name
    public String getProfileName() {
        return m_profileName;
    }
    
    // Set Profile Name
    public void setProfileName(String profileName) {
        m_profileName = profileName;
    }
    
    // Get Map Type
    public int getMapType() {
        return m_mapType;
    }
    
    // Set Map Type
    public void setMapType(int mapType) {
        m_mapType = mapType;
    }
    
    // Get Map File
    public String getMapFile() {
        return m_mapFile;
    }
    
    // Set Map File
    public void setMapFile(String mapFile) {
        m_mapFile = mapFile;
    }
    
    // Get Input
    public String getInput() {
        return m_input;
    }
    
    // Set Input
    public void setInput(String input) {
        m_input = input;
    }
    
    // Get Output
    public String getOutput() {
        return m_output;
    }
    
    // Set Output
    public void setOutput(String output) {
        m_output = output;
    }
    
    // Get Parameters
    public String getParameters() {
        return m_parameters;
    }
    
    // Set Parameters
    public void setParameters(String parameters) {
        m_parameters = parameters;
    }
    
    // Get Processing Type
    public int getProcType() {
        return m_procType;
    }
    
    // Set Processing Type
    public void setProcType(int procType) {
        m_procType = procType;
    }
    
    // Get Processing Interval
    public int getProcInterval() {
        return m_procInterval;
    }
    
    // Set Processing Interval
    public void setProcInterval(int procInterval) {
        m_procInterval = procInterval;
    }
    
    // Get Delete When Done Flag
    public boolean getDeleteWhenDone() {
        return m_deleteWhenDone;
    }
    
    // Set Delete When Done Flag
    public void setDeleteWhenDone(boolean deleteWhenDone) {
        m_deleteWhenDone = deleteWhenDone;
    }
    
    // Cast To String
    public String toString() {
        // Return Profile Name
        return m_profileName;
    }
}
