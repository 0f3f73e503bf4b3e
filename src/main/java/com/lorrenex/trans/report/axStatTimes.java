/*
 * Measures elapsed wall-clock time. Each getter stores the current time in its field and returns
 * it formatted with the default SimpleDateFormat pattern, and getProcessTime turns the gap between
 * the two stored times into text.
 */
package com.lorrenex.trans.report;

import java.text.SimpleDateFormat;
import java.util.Date;

public class axStatTimes {
    Date m_startPoint;
    Date m_endPoint;

    public String getStartPoint() {
        m_startPoint = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat();
        return formatter.format(m_startPoint);
    }

    public String getEndPoint() {
        m_endPoint = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat();
        return formatter.format(m_endPoint);
    }
    
    /**
     * Both getStartPoint and getEndPoint must have been called first. For example, 125000 ms gives
     * 125 s and is shown as "2 minute(s) 5 second(s).", while exactly 60 s stays "60 second(s)."
     * because the test is strict.
     */
    public String getProcessTime() {
        Date difference = new Date(m_endPoint.getTime() - m_startPoint.getTime());
        int seconds = ((int)difference.getTime()) / 1000;
        if (seconds > 60) {
        	int minutes = seconds / 60;
        	int sec = seconds % 60;
            return new StringBuffer()
                       .append(String.valueOf(minutes))
                       .append(" minute(s) ")
                       .append(String.valueOf(sec))
                       .append(" second(s).")
                       .toString();
        }
        else
            return new StringBuffer()
                       .append(String.valueOf(seconds))
                       .append(" second(s).")
                       .toString();
    }
}
