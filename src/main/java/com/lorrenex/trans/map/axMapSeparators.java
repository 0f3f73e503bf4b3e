package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class used to store column separators
 */

public class axMapSeparators implements axSerializable {
    static final long serialVersionUID = 1193894737853902961L;

    /**
     * An empty string means not set; the Char getters return char 0 for empty or null.
     */
    String m_elementSep = "";
    String m_segmentSep = "";
    String m_subelementSep = "";
    String m_subelementSep2 = "";
    String m_escapeCharacter = "";
    /**
     * Both flags start as true for a new instance.
     */
    boolean m_useSeparators = true;
    boolean m_autoDetect = true;

    /**
     * Constructor
     */
    public axMapSeparators() {
        // Nothing to do;
    }

    /**
     * Copy constructor  @param separators - separator to copy from
     */
    public axMapSeparators(axMapSeparators separators) {
        // Strings are immutable, so copying the references yields an independent copy.
        m_elementSep = separators.m_elementSep;
        m_segmentSep = separators.m_segmentSep;
        m_subelementSep = separators.m_subelementSep;
        m_subelementSep2 = separators.m_subelementSep2;
        m_escapeCharacter = separators.m_escapeCharacter;
        m_useSeparators = separators.m_useSeparators;
        m_autoDetect = separators.m_autoDetect;
    }

    /**
     * Method used for serialization
     *
     * @param out - The output stream
     * @throws IOException Input/Output error
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        // Seven values in a fixed order; readObject reads them back in the same order under the
        // same keys.
        axObjectOutputStreamBase os = (axObjectOutputStreamBase) out;
        os.writeUTF("ElementSep", m_elementSep);
        os.writeUTF("SegmentSep", m_segmentSep);
        os.writeUTF("SubElementSep", m_subelementSep);
        os.writeUTF("SubElementSep2", m_subelementSep2);
        os.writeUTF("EscapeCharacter", m_escapeCharacter);
        os.writeBoolean("UseSeparators", m_useSeparators);
        os.writeBoolean("AutoDetect", m_autoDetect);
    }

    /**
     * Method used for deserialization
     *
     * @param in  The input stream
     * @throws IOException Input/Output error
     * @throws ClassNotFoundException Class not found error
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        axObjectInputStreamBase is = (axObjectInputStreamBase) in;
        m_elementSep = is.readUTF("ElementSep");
        m_segmentSep = is.readUTF("SegmentSep");
        m_subelementSep = is.readUTF("SubElementSep");
        m_subelementSep2 = is.readUTF("SubElementSep2");
        m_escapeCharacter = is.readUTF("EscapeCharacter");
        m_useSeparators = is.readBoolean("UseSeparators");
        m_autoDetect = is.readBoolean("AutoDetect");
    }

    /**
     * Retrieve the element separator.
     *
     * @return  Element separator
     */
    public String getElementSep() {
        return m_elementSep;
    }

    /**
     * Get element separator as a character
     *
     * @return element separator
     */
    public char getElementSepChar() {
        // Only the first character counts, so "*~" gives '*'; null or empty gives char 0.
        if (m_elementSep == null || m_elementSep.length() == 0)
            return 0;

        return m_elementSep.charAt(0);
    }

    /**
     * Set element separator
     *
     * @param sep  element separator
     */
    public void setElementSep(String sep) {
        m_elementSep = sep;
    }

    /**
     * retrieve the segment separator
     *
     * @return segment separator
     */
    public String getSegmentSep() {
        return m_segmentSep;
    }

    /**
     * Get segment separator as a character
     *
     * @return segment separator
     */
    public char getSegmentSepChar() {
        // Null or empty gives char 0; otherwise only the first character is returned.
        if (m_segmentSep == null || m_segmentSep.length() == 0)
            return 0;

        return m_segmentSep.charAt(0);
    }

    /**
     * Set segment separator
     *
     * @param sep  segment separator
     */
    public void setSegmentSep(String sep) {
        m_segmentSep = sep;
    }

    /**
     * Retrieve subelement separator
     *
     * @return subelement separator
     */
    public String getSubelementSep() {
        return m_subelementSep;
    }

    /**
     * Get subelement separator as a character
     *
     * @return subelement separator
     */
    public char getSubelementSepChar() {
        // Null or empty gives char 0; otherwise only the first character is returned.
        if (m_subelementSep == null || m_subelementSep.length() == 0)
            return 0;

        return m_subelementSep.charAt(0);
    }

    /**
     * Set subelement separator
     *
     * @param sep  subelement separator
     */
    public void setSubelementSep(String sep) {
        m_subelementSep = sep;
    }

    /**
     * Retrieve subelement separator2
     *
     * @return subelement separator2
     */
    public String getSubelementSep2() {
        return m_subelementSep2;
    }

    /**
     * Get subelement separator2 as a character
     *
     * @return SubElement Separator2
     */
    public char getSubelementSep2Char() {
        // Null or empty gives char 0; otherwise only the first character is returned.
        if (m_subelementSep2 == null || m_subelementSep2.length() == 0)
            return 0;

        return m_subelementSep2.charAt(0);
    }

    /**
     * Set subelement separator2
     *
     * @param sep  subelement separator2
     */
    public void setSubelementSep2(String sep) {
        m_subelementSep2 = sep;
    }

    /**
     * Return escape character
     *
     * @return escape character
     */
    public String getEscapeCharacter() {
        return m_escapeCharacter;
    }

    /**
     * Get escape character
     *
     * @return escape character
     */
    public char getEscapeChar() {
        // Null or empty gives char 0; otherwise only the first character is returned.
        if (m_escapeCharacter == null || m_escapeCharacter.length() == 0)
            return 0;

        return m_escapeCharacter.charAt(0);
    }

    /**
     * Set escape character
     *
     * @param sep   character to use for escape character
     */
    public void setEscapeCharacter(String sep) {
        m_escapeCharacter = sep;
    }

    /**
     * Get flag that specifies whether to auto detect separators
     *
     * @return Flag to determine if auto detect separators
     */
    public boolean getAutoDetect() {
        return m_autoDetect;
    }

    /**
     * Set flag to turn auto detect separators on or off.
     *
     * @param autoDetect - true to auto detect. false otherwise.
     */
    public void setAutoDetect(boolean autoDetect) {
        m_autoDetect = autoDetect;
    }

}
