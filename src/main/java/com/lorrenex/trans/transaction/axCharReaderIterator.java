package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.io.axReader;

/**
 * Reads characters in chunks of up to 500 into m_buffer. m_charCount holds the count from the last
 * read, and m_pointer is the index of the next character to hand out.
 */
public class axCharReaderIterator extends axReaderIterator
{
    char [] m_buffer = new char[500];
    int m_charCount = 0;
    int m_pointer = 0;
    String m_filter = null;
    
    public axCharReaderIterator(axReader reader)
    {
        super(reader);
    }
    
    /**
     * Refills the buffer first if it is used up, ignoring any exception. Returns all 500 slots,
     * including ones the last read did not fill.
     */
    public String getBuffer()
    {
        try {
            hasNext(null);
        } catch (Exception ex){}
        
        return new String(m_buffer);
    }
    
    public void setFilter(String filter)
    {
        m_filter = filter;
    }
    
    /**
     * Returns false at end of stream (-1); a reader error is thrown. On success, m_pointer goes
     * back to the start of the new chunk.
     */
    boolean read() throws axException
    {
        m_charCount = getReader().read(m_buffer);
        if ( m_charCount == -1 ) {
            return false;
        }
        m_pointer = 0;
        return true;
    }
    
    char get()
    {
        return m_buffer[m_pointer++];
    }
    
    public boolean hasNext(String elementSep) throws axException
    {
        // Refill once every character of the current chunk has been consumed; the filter then
        // applies to the new chunk.
        if ( m_charCount < (m_pointer+1) && !read() ) {
            return false;
        }
        
        if ( m_filter == null ) {
            return true;
        }
        
        // skip characters contained in the filter
        boolean validChar = false;
        // Scans ahead past filter characters. m_pointer only moves when a character outside the
        // filter is found, or when a refill resets it.
        int originalPtr = m_pointer;
        for ( ;; )
        {
            validChar = false;
            char ch = m_buffer[originalPtr];
            for ( int i = 0 ; i < m_filter.length() ; i++ )
            {
                if ( ch == m_filter.charAt(i) ) {
                    validChar = true;
                }
            }
            if ( !validChar ) {
                m_pointer = originalPtr;
                return true;
            }
            
            originalPtr++;
            if ( m_charCount < (originalPtr+1) ) {
                // A refill sets m_pointer to 0, so the scan restarts at the beginning of the new
                // chunk.
                if ( read() ) {
                    originalPtr = m_pointer;
                    
                } else {
                    return false;
                }
            }
        } // end forever loop
    }
    
    public Object next() throws axException
    {
        return new Character(get());
    }
    
    public char nextChar()
    {
        return get();
    }
    
    /**
     * Does not advance. Only valid after hasNext has returned true.
     */
    public char peekNextChar()
    {
        return m_buffer[m_pointer];
    }
    
    public void remove()
    {
    }
    
    public void close()
    {
        super.close();
    }
}
