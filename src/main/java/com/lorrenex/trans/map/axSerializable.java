package com.lorrenex.trans.map;

import java.io.Serializable;

/**
 * Marker interface for serializable map objects.
 */
public interface axSerializable extends Serializable
{
	
}
