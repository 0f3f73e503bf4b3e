package com.lorrenex.runtool;

public class axRunToolConfig {

    int                     m_profileCount = 0;             // Profiles
    
    // Get profile count
    public int getProfileCount() {
        return m_profileCount;
    }
    
    // Set profile count
    public void setProfileCount(int profileCount) {
        m_profileCount = profileCount;
    }

    // Cast to string
    public String toString() {
        // Decimal text of the count, e.g. 3 gives "3".
        return String.valueOf(m_profileCount);
    }
}
