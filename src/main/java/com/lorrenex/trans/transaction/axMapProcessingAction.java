/*
 * Transaction action that holds a map and whose run does nothing.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.map.axMap;

import java.util.logging.Logger;

public class axMapProcessingAction extends axTransactionAction {
    private static Logger m_logger = Logger.getLogger( "com.lorrenex.trans.runtime.axMapProcessingAction" );

    axMap m_map;

    public axMapProcessingAction( axMap map ) {
        m_map = map;
    }


    public void run() throws axException {
    }
}
