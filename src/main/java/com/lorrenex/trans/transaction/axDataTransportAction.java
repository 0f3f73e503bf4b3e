/*
 * Holds a run action whose run method has an empty body.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;

public class axDataTransportAction
{
    public void run() throws axException
    {
    }
}
