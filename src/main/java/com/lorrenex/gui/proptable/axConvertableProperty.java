package com.lorrenex.gui.proptable;

/**
 * Interface for convertable property type.
 * If property type class implements axConvertableProperty
 * then property table cell editor will be filled with values returned by
 * getStringArray() method, and cell value is parsed by fromString() method.
 * Note that property should be readable.
 */
public interface axConvertableProperty
{
    /**
     * Returns available property values as string array.
     */
    String[] getStringArray();

    /**
     * Parses property value from string value.
     */
    Object fromString(String value);
}
