package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.runtime.axIDFFrame;

import java.util.HashMap;

/**
 * HL7 input handler
 */
public class axHL7InputHandler extends axInputHandler
{
    int m_elementCount = 0;

    public axHL7InputHandler(axMap map, axMapRoot mapRoot,
        axIDFFrame frame, axInfoList info)
    {
        super(map, mapRoot, frame, info);
    }

    public void startDocument() throws axException
    {
    }

    /**
     * Always returns false, so no segment is accepted.
     */
    public boolean startTag(
        Object segmentTag,
        boolean endTag,
        int tagLevel,
        HashMap elements) throws axException
    {
        return false;
    }

    public void endTag(Object segmentTag) throws axException
    {
    }

    public void text(String str) throws axException
    {
    }
    
    public boolean isStopped() {
        return false;
    }
}
