/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorrenex.trans.mapwiz;

public class axMapAdapter
{
}
