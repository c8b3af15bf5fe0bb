/*
 * Declares a two-dimensional table read and written through a row cursor, with 1-based row and
 * column numbers. Most getters come in name and index forms, with and without a default value, and
 * the typed updates mirror them; the shown packer and logger walk rows with getRowCount and
 * locateLine and read cells by column number.
 */
package com.wellebex.armo.t2sdk.interfaces.share.dataset;

import com.wellebex.armo.t2sdk.common.share.event.field.FieldValue;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据集：按行游标读写的二维表，行号和列号从1开始
 */
public interface IDataset {
    JSONObject toJSON() throws JSONException;
    Object getValue(String columnName);
    Object getValue(String columnName, Object dftVal);
    Object getValue(int columnIndex);
    Object getValue(int columnIndex, Object dftVal);
    /**
     * Tool and PackService pass column numbers 1 through getColumnCount() here.
     */
    String getColumnName(int rowIndex);
    String getDatasetName();
    String getString(String columnName);
    String getString(String columnName, String dftVal);
    String getString(int columnIndex);
    String getString(int columnIndex, String dftVal);
    String getString(int row, int column);
    String[] getStringArray(String colName, String[] dftVal);
    String[] getStringArray(String columnName);
    String[] getStringArray(int columnIndex);
    String[] getStringArray(int columnIndex, String[] dftVal);
    /**
     * PackService's reader calls this for each row and then fills that row's non-empty cells with
     * updateValue by 1-based column number.
     */
    boolean appendRow();
    boolean deleteRow(int rowIndex);
    boolean hasNext();
    byte[] getByteArray(String columnName);
    byte[] getByteArray(String columnName, byte[] dftVal);
    byte[] getByteArray(int columnIndex);
    byte[] getByteArray(int columnIndex, byte[] dftVal);
    /**
     * PackService writes this character as one byte and chooses each cell's encoding from it.
     */
    char getColumnType(int columnIndex);
    double getDouble(String columnName);
    double getDouble(String columnName, double dftVal);
    double getDouble(int columnIndex);
    double getDouble(int columnIndex, double dftVal);
    int findColumn(String columnName);
    int getColumnCount();
    /**
     * Tool and PackService save this before walking rows and restore it with beforeFirst when
     * negative, otherwise with locateLine(index + 1) capped at the row count.
     */
    int getIndex();
    int getInt(String columnName);
    int getInt(String columnName, int dftVal);
    int getInt(int columnIndex);
    int getInt(int columnIndex, int dftVal);
    int getMode();
    int getRowCount();
    int getTotalCount();
    long getLong(String columnName);
    long getLong(String columnName, long dftVal);
    long getLong(int columnIndex);
    long getLong(int columnIndex, long dftVal);
    void addColumn(String columnName);
    /**
     * PackService's reader passes the decoded type character widened to int.
     */
    void addColumn(String columnName, int colType);
    void addRow(List<FieldValue> newLine);
    void addRow(List<FieldValue> newLine, int rowIndex);
    /**
     * PackService's reader leaves each decoded dataset here.
     */
    void beforeFirst();
    void clear();
    void clearAll();
    void insertInteger(String colName, int fdValue);
    void insertParam(String columnName, int columnType, Object value);
    void insertString(String colName, String fdValue);
    /**
     * Takes a 1-based row number; the shown callers pass 1 through getRowCount().
     */
    void locateLine(int lineIndex);
    void modifyColumnType(String columnName, int columnType);
    void modifyColumnType(int columnIndex, int columnType);
    void next();
    void setDatasetName(String datasetName);
    void setIndex(int rowIndex);
    void setMode(int workMode);
    void setTotalCount(int totalCount);
    void updateByteArray(String columnName, byte[] val);
    void updateByteArray(int columnIndex, byte[] val);
    void updateDouble(String columnName, double val);
    void updateDouble(int columnIndex, double val);
    void updateInt(String columnName, int val);
    void updateInt(int columnIndex, int val);
    void updateLong(String columnName, long val);
    void updateLong(int columnIndex, long val);
    void updateString(String columnName, String val);
    void updateString(int columnIndex, String val);
    void updateStringArray(String columnName, String[] val);
    void updateStringArray(int columnIndex, String[] val);
    void updateValue(String columnName, Object val);
    void updateValue(int columnIndex, Object val);
}
