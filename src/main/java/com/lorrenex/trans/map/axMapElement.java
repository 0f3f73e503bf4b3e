/*
 * Represents an element node in a map, holding mandatory, special-function, padding, tag and
 * fixed-length settings, and it accepts only sub-elements as children. The constructors either set
 * the same defaults or copy another element. writeObject and readObject store the settings as
 * named fields in a fixed order, with a map-version check so that older maps without a pad type
 * still load. The tag is kept in encoded form: setTag encodes it through axTextBinConverter and
 * getTag decodes it, so serialization writes the encoded string.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

public class axMapElement extends axMapItem implements axMapSearchable
//-----------------------------------
{
  static final long serialVersionUID = 1193894737853902961L;

  private boolean m_mandatory;
  private axMapSpecialFunction m_specialFunction;
  private axMapPadType m_padType;

  private String m_tag;
  private boolean m_fixedLength;
  private int m_length;

  //-----------------------------------
  public axMapElement()
  //-----------------------------------
  {
    // The defaults are no special function, right padding and an empty tag, with mandatory and
    // fixed length off and a length of zero.
    m_specialFunction = axMapSpecialFunction.None;
    m_padType = axMapPadType.Right;
    m_tag = "";

    m_type = axMapItemType.Element;
  }

  //-----------------------------------
  public axMapElement(String name)
  //-----------------------------------
  {
    m_specialFunction = axMapSpecialFunction.None;
    m_padType = axMapPadType.Right;
    m_tag = "";

    m_type = axMapItemType.Element;
    this.setName(name);
  }

  //-----------------------------------
  public axMapElement(axMapElement elem, boolean preserveIndex, boolean rebuildMaps)
  //-----------------------------------
  {
    super(elem, preserveIndex, rebuildMaps);

    // This is assigned after the superclass copy, so the result is typed Element whatever the
    // superclass constructor set.
    m_type = axMapItemType.Element;
    m_mandatory = elem.m_mandatory;
    m_specialFunction = elem.m_specialFunction;
    m_padType = elem.m_padType;

    m_tag = elem.m_tag;
    m_fixedLength = elem.m_fixedLength;
    m_length = elem.m_length;
  }

  //-----------------------------------
  public boolean isAddable(axMapObject obj)
  //-----------------------------------
  {
    // Only sub-elements, including subclasses, can be children of an element.
    if (obj instanceof axMapSubElement)
      return true;
    return false;
  }

  //-----------------------------------
  public boolean isAddable(Class c)
  //-----------------------------------
  {
    return (axMapSubElement.class.isAssignableFrom(c));
  }

  //-----------------------------------
  public String[] propertyGroups()
  //-----------------------------------
  {
    // A new array is built on each call, so callers can change it without affecting later calls.
    String[] ss =
    {
      " Common", " Processing", " Function", " Script", " Condition", " Validation"
    };
    return ss;
  }

  //-----------------------------------
  private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
  //-----------------------------------
  {
    // The fields are written in this order, and readObject must read them in the same order.
    axObjectOutputStreamBase os = (axObjectOutputStreamBase)stream;
    os.writeBoolean("Mandatory", m_mandatory);
    os.writeObject("SpecialFunction", m_specialFunction);
    os.writeObject("PadType", m_padType);
    os.writeUTF("Tag", m_tag);
    os.writeBoolean("FixedLength", m_fixedLength);
    os.writeInt("Length", m_length);
  }

  //-----------------------------------
  private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
  //-----------------------------------
  {
    axObjectInputStreamBase is = (axObjectInputStreamBase)stream;
    m_mandatory = is.readBoolean("Mandatory");
    m_specialFunction = (axMapSpecialFunction)is.readObject("SpecialFunction");

    // maps of version 100 and older carry no pad type
    if (axMapObject.getMapVersion() > 100)
      m_padType = (axMapPadType)is.readObject("PadType");
    else
      m_padType = axMapPadType.Right;

    // The remaining fields come after the pad-type branch, so they are read in write order for
    // both old and new maps.
    m_tag = is.readUTF("Tag");
    m_fixedLength = is.readBoolean("FixedLength");
    m_length = is.readInt("Length");
  }

  //-----------------------------------
  public boolean getMandatory()
  //-----------------------------------
  {
    return m_mandatory;
  }

  //-----------------------------------
  public void setMandatory(boolean enable)
  //-----------------------------------
  {
    m_mandatory = enable;
  }

  //-----------------------------------
  public String getTag()
  //-----------------------------------
  {
    // The tag is decoded on every call, while the stored and serialized value stays encoded.
    return axTextBinConverter.decode(m_tag);
  }

  //-----------------------------------
  public void setTag(String tag)
  //-----------------------------------
  {
    // The value passes through the encoder before it is stored, so setTag and getTag round-trip
    // through axTextBinConverter.
    m_tag = axTextBinConverter.encode(tag);
  }

  //-----------------------------------
  public boolean getFixedLength()
  //-----------------------------------
  {
    return m_fixedLength;
  }

  //-----------------------------------
  public void setFixedLength(boolean enable)
  //-----------------------------------
  {
    m_fixedLength = enable;
  }

  //-----------------------------------
  public int getLength()
  //-----------------------------------
  {
    // The length is a plain int with no range check. It is stored and serialized as given,
    // alongside the fixed-length flag.
    return m_length;
  }

  //-----------------------------------
  public void setLength(int length)
  //-----------------------------------
  {
    m_length = length;
  }

  //-----------------------------------
  public axMapPadType getPadding()
  //-----------------------------------
  {
    return m_padType;
  }

  //-----------------------------------
  public void setPadding(axMapPadType padding)
  //-----------------------------------
  {
    m_padType = padding;
  }
}
