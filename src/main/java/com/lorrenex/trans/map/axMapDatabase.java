/*
 * Models a database source in a map: a root node whose children are tables, plus driver,
 * SQL-preparation and auto-commit settings that are copied, serialized and exposed through getters
 * and setters. metaData walks the child tree depth first and turns it into an axMapMetaData. Each
 * table becomes a loop carrying its SQL, and each other child becomes an item filed under its
 * parent's id.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

public class axMapDatabase extends axMapRoot
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  private String m_driver;
  private boolean m_prepareSQL;
  private boolean m_autoCommit;

  //-----------------------------------
  public axMapDatabase()
  //-----------------------------------
  {
    // Every database built this way gets the Database node kind, the Database source kind and JDBC
    // translation. Auto-commit starts on, prepareSQL starts off and the driver starts null.
    m_type = axMapItemType.Database;
    m_sourceType = axMapSourceType.Database;
    m_translationType = axMapTranslationType.Jdbc;
    m_autoCommit = true;
  }

  //-----------------------------------
  public axMapDatabase(axMapDatabase db, boolean preserveIndex, boolean rebuildMaps)
  //-----------------------------------
  {
    super(db, preserveIndex, rebuildMaps);

    m_driver = db.m_driver;
    m_prepareSQL = db.m_prepareSQL;
    m_autoCommit = db.m_autoCommit;
  }

  //-----------------------------------
  private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
  //-----------------------------------
  {
    // The cast requires one of the map library's own streams. The named fields must be read back
    // in this same order in readObject.
    axObjectOutputStreamBase os = (axObjectOutputStreamBase)stream;
    os.writeUTF("Driver", m_driver);
    os.writeBoolean("PrepareSQL", m_prepareSQL);
    os.writeBoolean("AutoCommit", m_autoCommit);
  }

  //-----------------------------------
  private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
  //-----------------------------------
  {
    axObjectInputStreamBase is = (axObjectInputStreamBase)stream;
    m_driver = is.readUTF("Driver");
    m_prepareSQL = is.readBoolean("PrepareSQL");
    m_autoCommit = is.readBoolean("AutoCommit");
  }

  //-----------------------------------
  public boolean isAddable(axMapObject item)
  //-----------------------------------
  {
    // Only tables, including subclasses, can be added directly under a database.
    if (item instanceof axMapTable)
      return (true);
    return (false);
  }

  //-----------------------------------
  public boolean isAddable(Class c)
  //-----------------------------------
  {
    // isAssignableFrom also accepts subclasses of axMapTable.
    return (axMapTable.class.isAssignableFrom(c));
  }

  //-----------------------------------
  public String getDriver()
  //-----------------------------------
  {
    return m_driver;
  }

  //-----------------------------------
  public void setDriver(String driver)
  //-----------------------------------
  {
    m_driver = driver;
  }

  //-----------------------------------
  public boolean getPrepareSQL()
  //-----------------------------------
  {
    return m_prepareSQL;
  }

  //-----------------------------------
  public void setPrepareSQL(boolean prepare)
  //-----------------------------------
  {
    m_prepareSQL = prepare;
  }

  //-----------------------------------
  public boolean getAutoCommit()
  //-----------------------------------
  {
    return m_autoCommit;
  }

  //-----------------------------------
  public void setAutoCommit(boolean commit)
  //-----------------------------------
  {
    m_autoCommit = commit;
  }

  //-----------------------------------
  public axMapMetaData metaData()
  //-----------------------------------
  {
    axMapMetaData md = new axMapMetaData();

    // The metadata is rebuilt from the current tree on every call, so later edits to the tree need
    // a new call.
    buildMetaData(this, md);
    return md;
  }

  //-----------------------------------
  private void buildMetaData(axMapObject obj, axMapMetaData md)
  //-----------------------------------
  {
    int ic = obj.itemCount();

    for (int i = 0; i < ic; i++)
    {
      axMapObject o2 = obj.item(i);

      if (o2 instanceof axMapTable)
      {
        axMapTable table = (axMapTable)o2;

        // The loop is added before recursing, so a table's loop comes before the items of its
        // fields. For a table T holding fields A and B, the calls run addLoop(T), addItem(T.id,
        // A), addItem(T.id, B).
        md.addLoop(new axMapMetaDataItem(o2, table.getSQL(), false, 0));
        buildMetaData(o2, md);
      }
      else
      {
        // Non-table children are keyed by obj.id(), which is the id of the node being walked, not
        // the child's own id.
        md.addItem(obj.id(), new axMapMetaDataItem(o2, o2.getName(), false, 0));
      }
    }
  }
}
