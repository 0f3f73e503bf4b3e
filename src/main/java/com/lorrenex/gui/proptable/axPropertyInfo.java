package com.lorrenex.gui.proptable;

/**
 * Empty marker interface; implementors take on no methods.
 */
public interface axPropertyInfo {
  // don't add anything here!!!
}
