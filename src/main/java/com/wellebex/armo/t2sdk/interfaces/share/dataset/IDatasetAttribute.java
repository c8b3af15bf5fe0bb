/*
 * Declares default-value getters for six value types and copyFrom, which takes another attribute
 * set.
 */
package com.wellebex.armo.t2sdk.interfaces.share.dataset;

/**
 * 数据集属性：各类型取值失败时的缺省值
 */
public interface IDatasetAttribute {
    byte[] getDefBytes();

    double getDefDouble();

    int getDefInt();

    long getDefLong();

    String getDefString();

    String[] getDefStrings();

    void copyFrom(IDatasetAttribute other);
}
