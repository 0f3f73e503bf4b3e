/*
 * Holds a run's parameters in a Properties table under upper-cased names, together with a special
 * instruction, an input char buffer and an optional output buffer. The setters, lookups and merges
 * here upper-case names before use, so those lookups ignore case while values keep their case. add
 * fills in map-defined parameters without overwriting existing ones, while addOver parses
 * name=value items and rejects any name already present.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.map.axMapInputParameters;
import com.lorrenex.trans.map.axMapSpecialInstruction;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class axInputParameters {
    Properties m_properties = new Properties();
    axMapSpecialInstruction m_specialInstruction;
    
    //
    // Buffer for incoming stream data
    //
    char[] m_inputBuffer = null;
    
    //
    // Memory for buffering output when output
    // is kept in memory instead of being written out
    //
    StringBuffer m_outputBuffer = null;
    
    public axMapSpecialInstruction getSpecialInstruction() {
        return m_specialInstruction;
    }

    public void setSpecialInstruction( axMapSpecialInstruction specialInstruction ) {
        m_specialInstruction = specialInstruction;
    }
    
    public char[] getInputBuffer() {
        return m_inputBuffer;
    }

    public void setInputBuffer( char[] buffer ) {
        m_inputBuffer = buffer;
    }
    
    public StringBuffer getOutputBuffer() {
        return m_outputBuffer;
    }

    public void setOutputBuffer( StringBuffer buffer ) {
        m_outputBuffer = buffer;
    }
    
    /**
     * Data is appended only when an output buffer has been set; otherwise it is discarded.
     */
    public void appendOutputData( char[] data ) {
        if( m_outputBuffer != null ) {
            m_outputBuffer.append( data );
        }
    }
    
    /**
     * Empty values give a bare "NAME" and others "NAME=value"; the order follows the Properties
     * table's iteration, not insertion.
     */
    public ArrayList toArray() {
        ArrayList al = new ArrayList();
        Map.Entry me = null;
        
        for( Iterator it = m_properties.entrySet().iterator(); it.hasNext(); ) {
            me = (Map.Entry) it.next();
            String key = (String) me.getKey();
            String val = (String) me.getValue();
            
            if( val.length() > 0 ) {
                al.add( key + "=" + val );
            }
            else {
                al.add( key );
            }
        }
        
        return al;
    }

    /**
     * An empty stored value counts as absent: a parameter stored as "" returns the default arg2.
     */
    public String getProperty( String arg1, String arg2 ) {
        String propval = m_properties.getProperty( arg1.toUpperCase(), arg2 );
        
        if( propval == null || propval.length() == 0 ) {
            return arg2;
        }
        
        return propval;
    }

    public void setProperty( String arg1, String arg2 ) {
        m_properties.setProperty( arg1.toUpperCase(), arg2 );
    }

    public boolean containsKey( String arg1 ) {
        return m_properties.containsKey( arg1.toUpperCase() );
    }

    public void load( InputStream is ) throws IOException {
        m_properties.load( is );
    }

    public void store( OutputStream os, String arg2 ) throws IOException {
        m_properties.store( os, arg2 );
    }
    
    /**
     * Existing names win, so map parameters only fill gaps left by earlier settings.
     */
    public void add( axMapInputParameters parms ) {
        for( Iterator it = parms.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry me = (Map.Entry) it.next();
            String key = (String) me.getKey();
            
            if( !m_properties.containsKey( key.toUpperCase() ) ) {
                m_properties.setProperty( key.toUpperCase(), (String) me.getValue() );
            }
        }
    }
    
    /**
     * Adds name=value items separated by spaces, as the runner windows' Parameters fields hold
     * them.
     */
    public void addOver( String items ) throws axException {
        if( items != null && items.trim().length() > 0 ) {
            // Splits on runs of spaces after trimming, so "a=1  b" gives ["a=1","b"].
            addOver( items.trim().split( " +" ), false );
        }
    }
    
    /**
     * b_ignoreFirstEntry skips args[0]. Each item is split at its first '=', so "Path=a=b" stores
     * PATH with "a=b", and "Flag" stores FLAG with "". A name already present, from this call or
     * an earlier one, throws NON_UNIQUE_PARAM, leaving the items stored before it in place.
     */
    public void addOver( String[] args, boolean b_ignoreFirstEntry ) throws axException {
        String argName = null;
        String argVal  = null;
        int    pos     = 0;
        
        for( int i = ( b_ignoreFirstEntry ? 1 : 0) ; i < args.length; i++ ) {
            String arg = args[i];
            pos = arg.indexOf( "=" );

            if( pos > -1 ) {
                argName = arg.substring( 0, pos ).toUpperCase();
                argVal  = arg.substring( pos + 1 );
            }
            else {
                argName = arg.toUpperCase();
                argVal  = "";
            }
            
            if( m_properties.containsKey( argName ) ) {
                throw axExceptionCtor.create( axExceptionCtor.NON_UNIQUE_PARAM );
            }
            
            m_properties.setProperty( argName, argVal );
        }
    }
}
