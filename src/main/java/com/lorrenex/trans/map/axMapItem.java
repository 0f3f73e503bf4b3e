/*
 * Base class for map items such as elements and fields. It passes copying to axMapDataObject,
 * rejects every child unless a subclass overrides isAddable, and writes no fields of its own.
 */
package com.lorrenex.trans.map;

public class axMapItem extends axMapDataObject
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  //-----------------------------------
  public axMapItem()
  //-----------------------------------
  {
  }

  //-----------------------------------
  public axMapItem(axMapItem item, boolean preserveIndex, boolean rebuildMaps)
  //-----------------------------------
  {
    super(item, preserveIndex, rebuildMaps);
  }

  //-----------------------------------
  public boolean isAddable(axMapObject item)
  //-----------------------------------
  {
    // Both isAddable overloads return false, so a plain item is a leaf; axMapElement overrides
    // them to accept sub-elements.
    return false;
  }

  //-----------------------------------
  public boolean isAddable(Class c)
  //-----------------------------------
  {
    return false;
  }

  //-----------------------------------
  private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
  //-----------------------------------
  {
  }

  //-----------------------------------
  private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
  //-----------------------------------
  {
  }
}
