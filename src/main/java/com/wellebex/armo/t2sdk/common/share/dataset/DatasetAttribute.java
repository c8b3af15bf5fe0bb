/*
 * Holds six default values, one per value kind: bytes, double, int, long, string and string array.
 * All start as null or zero; defString and defInt have setters, and copyFrom is the only way to
 * set the other four.
 */
package com.wellebex.armo.t2sdk.common.share.dataset;

import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDatasetAttribute;

/**
 * 数据集缺省值属性
 */
public class DatasetAttribute implements IDatasetAttribute {
    private byte[] defBytes = null;
    private double defDouble = 0;
    private int defInt = 0;
    private long defLong = 0;
    private String defString = null;
    private String[] defStrings = null;

    public byte[] getDefBytes() {
        return defBytes;
    }

    public double getDefDouble() {
        return defDouble;
    }

    public int getDefInt() {
        return defInt;
    }

    public long getDefLong() {
        return defLong;
    }

    public String getDefString() {
        return defString;
    }

    public String[] getDefStrings() {
        return defStrings;
    }

    public void setDefString(String defString) {
        this.defString = defString;
    }

    public void setDefInt(int defInt) {
        this.defInt = defInt;
    }

    /**
     * A null source leaves every default as it was; otherwise all six fields are overwritten,
     * including with nulls or zeros taken from the source.
     */
    public void copyFrom(IDatasetAttribute other) {
        if (other == null) {
            return;
        }
        defBytes = other.getDefBytes();
        defDouble = other.getDefDouble();
        defInt = other.getDefInt();
        defLong = other.getDefLong();
        defString = other.getDefString();
        defStrings = other.getDefStrings();
    }
}
