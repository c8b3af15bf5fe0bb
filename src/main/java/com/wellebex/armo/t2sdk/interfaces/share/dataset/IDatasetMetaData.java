/*
 * Declares finding a column by name and reading the column count, each column's name and its char
 * type code.
 */
package com.wellebex.armo.t2sdk.interfaces.share.dataset;

/**
 * 数据集元数据（列信息），列索引从1开始
 */
public interface IDatasetMetaData {
    int findColumn(String colName);

    int getColumnCount();

    String getColumnName(int colIndx);

    char getColumnType(int colIndx);
}
