package com.lorrenex.trans.map;

/**
 * Marker interface for property value types.
 */
public interface axPropertyType extends axSerializable
{
	
}
