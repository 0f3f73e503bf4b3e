/*
 * Defines a segment node of the map tree, built on axMapLoop, that accepts elements and nested
 * segments as children. It carries mandatory, special-function, tag, fixed-length and length
 * settings. The tag is held in encoded form: setTag and the naming constructors encode through
 * axTextBinConverter, getTag decodes, and the copy constructor and serialization move the encoded
 * form unchanged. writeObject and readObject handle only the fields declared here, in the same
 * keyed order.
 */
package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class axMapSegment extends axMapLoop implements axMapSearchable {
    static final long serialVersionUID = 1193894737853902961L;

    // variables for Properties
    private boolean m_mandatory;
    /**
     * Defaults to the shared None constant until set or read from a stream.
     */
    private axMapSpecialFunction m_specialFunction = axMapSpecialFunction.None;
    private String m_tag = "";
    private boolean m_fixedLength;
    private int m_length;

    /*
     * Default constructor for deserialization
     */
    public axMapSegment() {
        m_type = axMapItemType.Segment;
    }

    public axMapSegment(String name, String tag) {
        m_type = axMapItemType.Segment;
        setName(name);
        // The constructors store the tag as setTag does, through axTextBinConverter.encode, and
        // getTag always decodes.
        m_tag = axTextBinConverter.encode(tag);
    }

    public axMapSegment(String tag) {
        m_type = axMapItemType.Segment;
        // The name stays the raw tag while the stored tag is its encoded form.
        setName(tag);
        m_tag = axTextBinConverter.encode(tag);
    }

    /*
     * Copy Constructor
     */
    public axMapSegment(axMapSegment mapSegment, boolean preserveIndex,
                        boolean rebuildMaps) {
        super(mapSegment, preserveIndex, rebuildMaps);
        m_type = axMapItemType.Segment;
        m_mandatory = mapSegment.m_mandatory;
        m_specialFunction = mapSegment.m_specialFunction;
        // Copies the already encoded tag as is, so it is not encoded a second time.
        m_tag = mapSegment.m_tag;
        m_fixedLength = mapSegment.m_fixedLength;
        m_length = mapSegment.m_length;
    }

    public boolean isAddable(axMapObject obj) {
        return obj instanceof axMapElement || obj instanceof axMapSegment;
    }

    /**
     * Uses isAssignableFrom so subclasses pass, matching the instanceof test in the object
     * overload.
     */
    public boolean isAddable(Class theClass) {
        if (axMapElement.class.isAssignableFrom(theClass))
            return true;
        return axMapSegment.class.isAssignableFrom(theClass);
    }

    public String[] propertyGroups() {
        return new String[]{
                " Common", " Processing", " Function", " Script", " Condition", " Validation"};
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        axObjectOutputStreamBase os = (axObjectOutputStreamBase) out;
        // The keys and their order here must match readObject.
        os.writeBoolean("Mandatory", m_mandatory);
        os.writeObject("SpecialFunction", m_specialFunction);
        os.writeUTF("Tag", m_tag);
        os.writeBoolean("FixedLength", m_fixedLength);
        os.writeInt("Length", m_length);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        axObjectInputStreamBase is = (axObjectInputStreamBase) in;
        m_mandatory = is.readBoolean("Mandatory");
        m_specialFunction = (axMapSpecialFunction) is.readObject("SpecialFunction");
        // Reads the encoded form directly; decoding waits until getTag.
        m_tag = is.readUTF("Tag");
        m_fixedLength = is.readBoolean("FixedLength");
        m_length = is.readInt("Length");
    }

    public boolean getMandatory() {
        return m_mandatory;
    }

    public void setMandatory(boolean mandatory) {
        m_mandatory = mandatory;
    }

    public String getTag() {
        // Decodes on each call, so callers always get the plain tag.
        return axTextBinConverter.decode(m_tag);
    }

    public void setTag(String tag) {
        m_tag = axTextBinConverter.encode(tag);
    }

    public boolean getFixedLength() {
        return m_fixedLength;
    }

    public void setFixedLength(boolean fixedLength) {
        m_fixedLength = fixedLength;
    }

    public int getLength() {
        return m_length;
    }

    public void setLength(int length) {
        m_length = length;
    }
}
