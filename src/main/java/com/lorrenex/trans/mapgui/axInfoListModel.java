/*
 * Table model with three columns over an axInfoList. Like the frame model, it caps data rows at
 * m_limit and adds one notice row. Its setters fire no table events either.
 */
package com.lorrenex.trans.mapgui;

import com.lorrenex.trans.transaction.axInfoList;

import javax.swing.table.AbstractTableModel;

public class axInfoListModel extends AbstractTableModel {
    static String[] m_titles = { "Type", "Description", "Position" };
    axInfoList m_infoList = null;
    int m_limit = 100;

    public void setInfoList(axInfoList value) {
        m_infoList = value;
    }
    
    public void setLimit(int value) {
        m_limit = value;
    }

    /**
     * Example: 150 entries with a limit of 100 gives 101 rows; 30 entries gives 30.
     */
    public int getRowCount() {
        if (m_infoList == null) return 0;
        else {
            // one extra row for the "display restricted" notice
            return m_infoList.getCount() > m_limit ? m_limit + 1 : m_infoList.getCount();
        }
    }

    public int getColumnCount() { return m_titles.length; }

    public String getColumnName(int col) {
        return m_titles[col];    
    }

    /**
     * Unlike the frame model, column 0 is not a computed row number, so the notice row shows the
     * message in column 1 and blanks in the Type and Position columns. Lower rows pass row and
     * column straight to getInfo.
     */
    public Object getValueAt(int row, int col) {
        if (m_infoList == null) return "";
        if (row >= m_limit) {
            if (col == 1) {
                return "Display restricted based on number of rows set in options.";
            }
            else {
                return "";
            }
        }
        return m_infoList.getInfo(row, col); 
    }
}
