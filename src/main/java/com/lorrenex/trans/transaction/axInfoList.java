/*
 * Collects processing messages in three lists (errors, warnings and information), where each item
 * keeps a message, a position and its kind. getInfo and getCount treat the lists as one sequence
 * with all errors first, then warnings, then information, whatever order they were added in.
 * toString walks that sequence to build a text report.
 */
package com.lorrenex.trans.transaction;

import java.util.ArrayList;

public final class axInfoList
{
    /**
     * Kind codes stored in each item; they decide the label that getInfo returns.
     */
    static final int ERROR = 0;
    static final int WARNING = 1;
    static final int INFO = 2;

    ArrayList m_arrErrors = new ArrayList();
    ArrayList m_arrWarnings = new ArrayList();
    ArrayList m_arrInfo = new ArrayList();

    public class axInfoListItem
    {
        String m_msg;
        int m_position;
        int m_type;

        public axInfoListItem(String msg, int position, int type ){
            m_msg = msg;
            m_position = position;
            m_type = type;
        }

        public String getMessage()
        {
            return m_msg;
        }

        public int getPosition()
        {
            return m_position;
        }

        public boolean isError()
        {
            return m_type == axInfoList.ERROR;
        }

        public boolean isWarning() {
            return m_type == axInfoList.WARNING;
        }
    }

    public void addError( String msg, int position )
    {
        m_arrErrors.add( new axInfoListItem( msg, position, axInfoList.ERROR) );
    }

    public void addWarning( String msg, int position )
    {
        m_arrWarnings.add( new axInfoListItem( msg, position, axInfoList.WARNING) );
    }

    public void addInfo( String msg, int position )
    {
        m_arrInfo.add( new axInfoListItem( msg, position, axInfoList.INFO) );
    }

    /**
     * The index is mapped to a list by subtracting the sizes of the lists before it, and it must
     * be below getCount. Example with 2 errors and 3 warnings: index 4 is warning 2 and index 5 is
     * info 0. A what of 0 gives the kind label, 1 the message, 2 the position as text, and any
     * other value an empty string.
     */
    public String getInfo(int index, int what)
    {
        int infoStart = m_arrErrors.size() + m_arrWarnings.size();
        int warningStart = m_arrErrors.size();
        axInfoListItem listItem = null;
        if  ( index >= infoStart ) {
            // this is an info item
            listItem = (axInfoListItem) m_arrInfo.get(index - infoStart );
        } else
        if  ( index >= warningStart ) {
            // this is a warning item
            listItem = (axInfoListItem) m_arrWarnings.get(index - warningStart );
        } else {
            listItem = (axInfoListItem) m_arrErrors.get( index );
        }

        switch( what )
        {
            case 0: // get type
                return listItem.isError() ? "Error" :
                        listItem.isWarning() ? "Warning" : "Information";
            case 1:
                return listItem.getMessage();
            case 2:
                return String.valueOf(listItem.getPosition());
            default:
        }
        return "";
    }

    public int getCount()
    {
        return m_arrErrors.size() + m_arrWarnings.size() + m_arrInfo.size();
    }

    public String toString()
    {
        // An empty list still gives a one-line report.
        if ( getCount() == 0 ) {
            return "Processing: No processing warnings.";
        }
        // Entries are separated by CRLF, each in the form "Kind - message, Position: n".
        StringBuffer strbTxt = new StringBuffer("Processing: \r\n");
        for ( int i = 0 ; i < getCount() ; i++ )
        {
            if ( i > 0 ) {
                strbTxt.append( "\r\n" );
            }
            strbTxt.append( getInfo( i, 0) );
            strbTxt.append( " - " );
            strbTxt.append( getInfo( i,1 ) );
            strbTxt.append( ", Position: " );
            strbTxt.append( getInfo( i,2 ) );
        }
        return strbTxt.toString();
    }
}
