package com.lorrenex.gui.proptable;

/**
 * Defines capability of adding group properties
 * to the property list before sorting.
 */
public interface axGroupableProperty
{
    /**
     * Returns array of group (or arbitrary) property names to be added to table.
     * Note that table sorting will be performed after adding these.
     */
    public String[] propertyGroups();
}
