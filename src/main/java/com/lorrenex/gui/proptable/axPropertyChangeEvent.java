/*
 * Callback that receives a property's name and its newly edited text.
 */
package com.lorrenex.gui.proptable;

public interface axPropertyChangeEvent {
	public void propertyChanged(String propName, String propValue);
}
