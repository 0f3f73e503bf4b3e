/*
 * Table model that shows one map object's rows from an axIDFFrame in four columns. The number of
 * data rows is capped at m_limit, plus one extra notice row when the cap applies. Column 0 is
 * computed here; other cells come from getInfo. None of the setters fire table events, so the
 * owning table has to be refreshed after calling them.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.map.axMapObject;
import com.lorrenex.trans.runtime.axIDFFrame;

import javax.swing.table.AbstractTableModel;

public class axIDFFrameListModel extends AbstractTableModel {
    static String[] m_titles = { "Row Number", "Data for selected item", "Length", "Sequence" };
    axIDFFrame m_idfFrame = null;
    axMapObject m_mapObject;
    int m_limit = 100;

    public void setIDFFrame(axIDFFrame value) {
        m_idfFrame = value;
    }

    public void setMapObject(axMapObject value) {
        m_mapObject = value;
    }
    
    public void setLimit(int value) {
        m_limit = value;
    }

    /**
     * Example: with 250 rows for the object and a limit of 100, the result is 101; with 40 rows it
     * is 40. getCount is called twice and must give the same answer both times.
     */
    public int getRowCount() {
        if (m_idfFrame == null) return 0;
        else {
            // one extra row for the "display restricted" notice
            return m_idfFrame.getCount(m_mapObject) > m_limit ? m_limit + 1 : m_idfFrame.getCount(m_mapObject);
        }
    }

    public int getColumnCount() { return m_titles.length; }

    public String getColumnName(int col) {
        return m_titles[col];    
    }

    /**
     * Column 0 is checked before the limit, so the notice row still shows its number. With limit
     * 100, row index 100 displays "101" in column 0, the notice in column 1 and blanks elsewhere.
     * Rows below the limit pass columns 1 to 3 unchanged to getInfo.
     */
    public Object getValueAt(int row, int col) {
        if (m_idfFrame == null) return "";
        if (col == 0) return String.valueOf(row+1);
        if (row >= m_limit) {
            if (col == 1) {
                return "Display restricted based on number of rows set in options."; 
            }
            else {
                return "";
            }
        }
        return m_idfFrame.getInfo(m_mapObject, row, col); 
    }
}
