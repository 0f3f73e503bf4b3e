package com.lorrenex.trans.map;

/**
 * MAP Addable Interface Definition
 */

public interface axMapAddable
{
// Condition Method - Return true if item is addable

    public abstract boolean isAddable(axMapObject obj);

// Return true if class is addable

    public abstract boolean isAddable(Class clazz);

} // End of axMapAddable
