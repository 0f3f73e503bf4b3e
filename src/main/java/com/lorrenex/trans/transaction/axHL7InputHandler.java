package com.lorrenex.trans.transaction;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.runtime.axIDFFrame;

/**
 * HL7 input handler. HL7 is segment and element data like EDI, so segments are walked as the EDI
 * input handler walks them.
 */
public class axHL7InputHandler extends axEDIInputHandler
{
    public axHL7InputHandler(axMap map, axMapRoot mapRoot,
        axIDFFrame frame, axInfoList info)
    {
        super(map, mapRoot, frame, info);
    }
}
