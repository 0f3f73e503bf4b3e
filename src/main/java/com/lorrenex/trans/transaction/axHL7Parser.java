package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;

import java.util.logging.Logger;

public final class axHL7Parser implements axParser
{
    private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.transaction.axDatabaseParser");

    public String toString()
    {
        return "";
    }

    /**
     * HL7 segments and elements are split as EDI ones are; the EDI parser's detection knows the
     * HL7 separators.
     */
    public void parse(axInputHandler handler, axReaderIterator iterator, axInfoList info) throws axException
    {
        new axEDIParser().parse(handler, iterator, info);
    }
}
