/*
 * Defines a sub-element node of the map tree; it declares no fields, so its constructors only set
 * the item type and optionally the name. Copies take their state from axMapItem.
 */
package com.lorrenex.trans.map;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class axMapSubElement extends axMapItem {
    static final long serialVersionUID = 1193894737853902961L;

    public axMapSubElement() {
        m_type = axMapItemType.SubElement;
    }

    public axMapSubElement(String name) {
        m_type = axMapItemType.SubElement;
        setName(name);
    }

    public axMapSubElement(axMapSubElement mapSubElement,
                           boolean preserveIndex,
                           boolean rebuildMaps) {
        super(mapSubElement, preserveIndex, rebuildMaps);
        // Set after the superclass copy so the copy is always typed SubElement.
        m_type = axMapItemType.SubElement;
    }

    public String[] propertyGroups() {
        return new String[]{" Common", " Function", " Script", " Condition", " Validation"};
    }

    /**
     * Nothing is written or read for this class because it declares no fields.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
    }
}
