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
     * Sends only start and end events. Reads no input and adds no messages.
     */
    public void parse(axInputHandler handler, axReaderIterator iterator, axInfoList info) throws axException
    {
        handler.startDocument();
        handler.endDocument();
    }
}
