/*
 * Orders axIDFItem objects by ascending sequence number for dumping; two items with equal
 * sequences compare as equal.
 */
package com.lorrenex.trans.runtime;

import java.util.Comparator;

/**
 * Comparator for dumping. Orders IDF items by their sequence.
 */
public class axIDFDumpComparator implements Comparator {
    public axIDFDumpComparator() {
    }
    public int compare(Object o1, Object o2){
        axIDFItem i1 = (axIDFItem)o1;
        axIDFItem i2 = (axIDFItem)o2;
        if (i1.getSequence() < i2.getSequence())
            return -1;
        if (i1.getSequence() == i2.getSequence())
            return 0;
        return 1;
    }
    /**
     * Returns true for any argument, null included.
     */
    public boolean equals(Object obj) {
        return true;
    }
}
