/*
 * Declares accessors for a tag, a mandatory flag, a fixed-length flag and a length, which
 * axMapSegment implements in this package.
 */
package com.lorrenex.trans.map;

public interface axMapSearchable {

    public abstract void setTag(String tag);

    public abstract String getTag();

    public abstract void setMandatory(boolean mandatory);

    public abstract boolean getMandatory();

    public abstract void setFixedLength(boolean fixedLength);

    public abstract boolean getFixedLength();

    public abstract void setLength(int length);

    public abstract int getLength();

}
