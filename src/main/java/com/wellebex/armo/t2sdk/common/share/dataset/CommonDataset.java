/*
 * Holds a table of rows, each a list of FieldValue cells, described by a CommonMetadata that maps
 * column names to 1-based indexes, and exposes it through a cursor. The cursor is
 * currentLineIndex, a 1-based row number, plus currentLine, the row it points to. Every typed
 * getter and update reads or writes a cell of currentLine, so a row must first be selected through
 * beforeFirst/next, setIndex, locateLine, appendRow or insertParam. Unknown column names and
 * failed reads either throw or fall back to a default, depending on workMode. The cursor-based
 * getters throw on a bad column index in either mode.
 */
package com.wellebex.armo.t2sdk.common.share.dataset;

import com.wellebex.armo.sdk.common.util.Base64;
import com.wellebex.armo.sdk.common.util.JSONUtil;
import com.wellebex.armo.t2sdk.common.share.event.field.Field;
import com.wellebex.armo.t2sdk.common.share.event.field.FieldCreator;
import com.wellebex.armo.t2sdk.common.share.event.field.FieldValue;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDatasetAttribute;
import com.wellebex.armo.t2sdk.interfaces.share.exception.DatasetRuntimeException;
import com.wellebex.armo.t2sdk.interfaces.share.exception.EventRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析数据后，所用数据集。
 */
public class CommonDataset implements IDataset {

    /**
     * 数据元数据
     */
    protected CommonMetadata metadata = new CommonMetadata();

    /**
     * 存放数据各行的集合，每个单元表示一条记录，在该记录下通过字段名或索引可找到对应的字段的值
     */
    protected List<List<FieldValue>> lines = new ArrayList<List<FieldValue>>();

    /**
     * 当前位置
     */
    protected int currentLineIndex = 1;

    /**
     * 存放当前位置的记录的容器
     */
    protected List<FieldValue> currentLine = null;

    /**
     * 数据集的名称，没有则set为null
     */
    protected String datasetName = null;

    /**
     * 数据集属性适配器，包括一些与系统相关的属性信息
     */
    protected IDatasetAttribute dssa = new DatasetAttribute();

    /**
     * 实际返回的总数据行数
     */
    protected int totalCount = -1;

    /**
     * 工作模式（缺省为非异常模式）
     */
    protected int workMode = 1;

    /**
     * 字段值工厂
     */
    protected final FieldCreator fc;

    /**
     * @param dssa 数据集属性集合，包括一些系统信息
     */
    protected CommonDataset(IDatasetAttribute dssa) {
        // Keeps the caller's attribute object itself, replacing the DatasetAttribute built by the
        // field initializer; the default-less getters read their fallback values from it.
        this.dssa = dssa;
        // The factory is created here from the given attributes and is used for every cell value
        // and column definition this class makes.
        fc = FieldCreator.getNewInstance(this.dssa);
    }

    /*
     * 返回数据集名称
     */
    @Override
    public String getDatasetName() {
        return datasetName;
    }

    /**
     * Each overload without a default delegates to its two-argument form, using the matching
     * default from dssa. In non-exception mode a missing column or failed conversion therefore
     * yields that attribute default.
     */
    @Override
    public byte[] getByteArray(String columnName) {
        return getByteArray(columnName, dssa.getDefBytes());
    }

    @Override
    public double getDouble(String columnName) {
        return getDouble(columnName, dssa.getDefDouble());
    }

    @Override
    public int getInt(String columnName) {
        return getInt(columnName, dssa.getDefInt());
    }

    @Override
    public long getLong(String columnName) {
        return getLong(columnName, dssa.getDefLong());
    }

    @Override
    public String getString(String columnName) {
        return getString(columnName, dssa.getDefString());

    }

    @Override
    public String[] getStringArray(String columnName) {
        return getStringArray(columnName, dssa.getDefStrings());
    }

    @Override
    public byte[] getByteArray(int columnIndex) {
        return getByteArray(columnIndex, dssa.getDefBytes());
    }

    @Override
    public double getDouble(int columnIndex) {
        return getDouble(columnIndex, dssa.getDefDouble());
    }

    @Override
    public int getInt(int columnIndex) {
        return getInt(columnIndex, dssa.getDefInt());

    }

    @Override
    public long getLong(int columnIndex) {
        return getLong(columnIndex, dssa.getDefLong());

    }

    @Override
    public String getString(int columnIndex) {
        return getString(columnIndex, dssa.getDefString());
    }

    @Override
    public String[] getStringArray(int columnIndex) {
        return getStringArray(columnIndex, dssa.getDefStrings());
    }

    @Override
    public int getRowCount() {
        return lines.size();
    }

    @Override
    public void beforeFirst() {
        // The cursor is set to 0, one before the first 1-based row, so hasNext is true when rows
        // exist and the first next() selects row 1; currentLine is pointed at that first row as
        // well.
        currentLineIndex = 0;
        // 定位到首行
        if (lines.size() != 0) {
            // 如果不为0，则应该存在
            currentLine = lines.get(currentLineIndex);
        } else {
            currentLine = null;
        }
    }

    @Override
    public boolean hasNext() {
        // With a 1-based cursor, true means a row lies after the current one; e.g. with 3 rows and
        // index 2, 2 < 3, so next() selects the third row. A new or cleared dataset starts at 1,
        // so iterating from the first row needs beforeFirst() first.
        boolean rtn = currentLineIndex < lines.size();
        return rtn;
    }

    /**
     * There is no bounds check: calling this when hasNext() is false makes lines.get throw
     * IndexOutOfBoundsException.
     */
    @Override
    public void next() {
        // 定位到下一行
        currentLineIndex++;
        // 设置当前需要操作的行
        currentLine = lines.get(currentLineIndex - 1);
    }

    @Override
    public void setIndex(int rowIndex) {
        // A missing or empty row list leaves the cursor unchanged.
        if (lines == null) {
            return;
        }
        if (lines.size() == 0) {
            return;
        }
        // rowIndex is 0-based. Any negative value, any value past the end, and the last row's own
        // index all land on the last row (currentLineIndex = size); the rest map to rowIndex + 1.
        // E.g. with 4 rows, 1 gives index 2 (the second row), while 3 or 9 give index 4.
        if (rowIndex < 0 || rowIndex >= lines.size() - 1) {
            currentLineIndex = lines.size();
        } else {
            currentLineIndex = rowIndex + 1;
        }
        // currentLine always follows currentLineIndex - 1, the same 1-based convention used by
        // next and locateRow.
        currentLine = lines.get(currentLineIndex - 1);
    }

    @Override
    public int getIndex() {
        // Converts the 1-based cursor back to a 0-based row index, matching setIndex; right after
        // beforeFirst() it returns -1.
        return currentLineIndex - 1;
    }

    @Override
    public int findColumn(String columnName) {
        return metadata.findColumn(columnName);
    }

    @Override
    public int getColumnCount() {
        return metadata.getColumnCount();
    }

    @Override
    public String getColumnName(int rowIndex) {
        return metadata.getColumnName(rowIndex);
    }

    @Override
    public char getColumnType(int columnIndex) {
        return metadata.getColumnType(columnIndex);
    }

    @Override
    public boolean appendRow() {
        // The new row gets one null-valued cell per current column and becomes currentLine;
        // currentLineIndex is not changed, and the method always returns false.
        currentLine = new Vector<FieldValue>();
        lines.add(currentLine);
        // 根据字段数创建新行
        int colCount = metadata.getColumnCount();
        for (int i = 1; i <= colCount; i++) {
            currentLine.add(fc.getFieldValue((Object) null));
        }
        return false;
    }

    @Override
    public void addRow(List<FieldValue> newLine) {
        // Null rows are ignored; a row is stored as given, without checking its length against the
        // column count.
        if (newLine != null) {
            lines.add(newLine);
        }
    }

    @Override
    public void addRow(List<FieldValue> newLine, int rowIndex) {
        if (newLine != null) {
            // rowIndex is a 0-based insertion position; List.add throws IndexOutOfBoundsException
            // outside 0..size.
            lines.add(rowIndex, newLine);
        }
    }

    @Override
    public boolean deleteRow(int rowIndex) {
        boolean found = false;
        // rowIndex is 0-based; out-of-range values return false without touching the list, and the
        // cursor fields are left as they were.
        if (rowIndex >= 0 && rowIndex < lines.size()) {
            try {
                lines.remove(rowIndex);
                found = true;
            } catch (Exception ex) {
            }
        }
        return found;
    }

    @Override
    public void modifyColumnType(String columnName, int columnType) {
        // The incoming code is mapped through FieldCreator's type map to the character stored in
        // the Field. An unmapped code throws EventRuntimeException "69" before the column is
        // looked up.
        Integer newColumnType = FieldCreator.getTypeMap().get(columnType);
        if (newColumnType == null) {
            throw new EventRuntimeException("69", Integer.valueOf(columnType));
        }

        // Passing true makes an unknown name throw in either work mode. Only the metadata type
        // changes; stored cell values stay as they are.
        int colIndex = checkColumnName(columnName, true);
        metadata.getField(colIndex).setType((char) newColumnType.intValue());
    }

    @Override
    public void modifyColumnType(int columnIndex, int columnType) {
        Integer newColumnType = FieldCreator.getTypeMap().get(columnType);
        if (newColumnType == null) {
            throw new EventRuntimeException("69", Integer.valueOf(columnType));
        }

        checkColumnIndex(columnIndex);
        metadata.getField(columnIndex).setType((char) newColumnType.intValue());
    }

    @Override
    public void updateByteArray(int columnIndex, byte[] val)
            throws DatasetRuntimeException {
        // Every update validates the 1-based column index (throwing in either mode), wraps the
        // value through the factory and replaces that cell of currentLine, so a current row must
        // already be selected.
        checkColumnIndex(columnIndex);
        FieldValue fv = fc.getFieldValue(val);
        currentLine.set(columnIndex - 1, fv);
    }

    @Override
    public void updateByteArray(String columnName, byte[] val)
            throws DatasetRuntimeException {
        // Name-based updates resolve the name with exception forced on, so an unknown column
        // always throws instead of being ignored.
        updateByteArray(checkColumnName(columnName, true), val);
    }

    @Override
    public void updateDouble(int columnIndex, double val)
            throws DatasetRuntimeException {
        checkColumnIndex(columnIndex);
        FieldValue fv = fc.getFieldValue(val);
        currentLine.set(columnIndex - 1, fv);
    }

    @Override
    public void updateDouble(String columnName, double val)
            throws DatasetRuntimeException {
        updateDouble(checkColumnName(columnName, true), val);
    }

    @Override
    public void updateInt(int columnIndex, int val)
            throws DatasetRuntimeException {
        checkColumnIndex(columnIndex);
        FieldValue fv = fc.getFieldValue(val);
        currentLine.set(columnIndex - 1, fv);
    }

    @Override
    public void updateInt(String columnName, int val)
            throws DatasetRuntimeException {
        updateInt(checkColumnName(columnName, true), val);
    }

    @Override
    public void updateLong(int columnIndex, long val)
            throws DatasetRuntimeException {
        checkColumnIndex(columnIndex);
        FieldValue fv = fc.getFieldValue(val);
        currentLine.set(columnIndex - 1, fv);
    }

    @Override
    public void updateLong(String columnName, long val)
            throws DatasetRuntimeException {
        updateLong(checkColumnName(columnName, true), val);
    }

    @Override
    public void updateString(int columnIndex, String val)
            throws DatasetRuntimeException {
        checkColumnIndex(columnIndex);
        FieldValue fv = fc.getFieldValue(val);
        currentLine.set(columnIndex - 1, fv);
    }

    @Override
    public void updateString(String columnName, String val)
            throws DatasetRuntimeException {
        updateString(checkColumnName(columnName, true), val);
    }

    @Override
    public void updateStringArray(int columnIndex, String[] val)
            throws DatasetRuntimeException {
        checkColumnIndex(columnIndex);
        FieldValue fv = fc.getFieldValue(val);
        currentLine.set(columnIndex - 1, fv);
    }

    @Override
    public void updateStringArray(String columnName, String[] val)
            throws DatasetRuntimeException {
        updateStringArray(checkColumnName(columnName, true), val);
    }

    /**
     * 更新指定列
     * 
     */
    @Override
    public void updateValue(int columnIndex, Object val) {
        checkColumnIndex(columnIndex);
        FieldValue fv = fc.getFieldValue(val);
        currentLine.set(columnIndex - 1, fv);
    }

    @Override
    public void updateValue(String columnName, Object val) {
        updateValue(checkColumnName(columnName, true), val);
    }

    @Override
    public byte[] getByteArray(String columnName, byte[] dftVal) {
        int field;
        // 检查列名
        field = checkColumnName(columnName, isExceptionMode());

        // In exception mode (workMode 0) an unknown name already threw above. Otherwise
        // checkColumnName returns 0 and the caller's default comes back without the current row
        // being read.
        if (field == 0) {
            // 与类型无关返回
            return dftVal;
        } else {
            return getByteArray(field, dftVal);
        }
    }

    @Override
    public byte[] getByteArray(int columnIndex, byte[] dftVal) {
        checkColumnIndex(columnIndex);
        FieldValue val = currentLine.get(columnIndex - 1);
        byte[] rtn = dftVal;
        try {
            // Conversion is delegated to the FieldValue, which also receives dftVal. A
            // DatasetRuntimeException it raises propagates only in exception mode; otherwise rtn
            // keeps dftVal.
            rtn = val.getByteArray(dftVal);
        } catch (DatasetRuntimeException drex) {
            if (isExceptionMode()) {
                // 异常模式，将异常向上抛
                throw drex;
            }
            // 不做反应，向下执行
            // 例如，不应该的类型转换Logger
        }
        return rtn;
    }

    @Override
    public double getDouble(String columnName, double dftVal) {
        int field;
        // 检查列名
        field = checkColumnName(columnName, isExceptionMode());

        if (field == 0) {
            // 与类型无关返回
            return dftVal;
        } else {
            return getDouble(field, dftVal);
        }
    }

    @Override
    public double getDouble(int columnIndex, double dftVal) {
        checkColumnIndex(columnIndex);
        FieldValue val = currentLine.get(columnIndex - 1);
        double rtn = dftVal;
        try {
            rtn = val.getDouble(dftVal);
        } catch (DatasetRuntimeException drex) {
            if (isExceptionMode()) {
                // 异常模式，将异常向上抛
                throw drex;
            }
            // 不做反应，向下执行
            // 例如，不应该的类型转换Logger
        }
        return rtn;
    }

    @Override
    public int getInt(String columnName, int dftVal) {
        int field;
        // 检查列名
        field = checkColumnName(columnName, isExceptionMode());

        if (field == 0) {
            // 与类型无关返回
            return dftVal;
        } else {
            return getInt(field, dftVal);
        }
    }

    @Override
    public int getInt(int columnIndex, int dftVal) {
        checkColumnIndex(columnIndex);
        FieldValue val = currentLine.get(columnIndex - 1);
        int rtn = dftVal;
        try {
            rtn = val.getInt(dftVal);
        } catch (DatasetRuntimeException drex) {
            if (isExceptionMode()) {
                // 异常模式，将异常向上抛
                throw drex;
            }
            // 不做反应，向下执行
            // 例如，不应该的类型转换Logger
        }
        return rtn;
    }

    @Override
    public long getLong(String columnName, long dftVal) {
        int field;
        // 检查列名
        field = checkColumnName(columnName, isExceptionMode());

        if (field == 0) {
            // 与类型无关返回
            return dftVal;
        } else {
            return getLong(field, dftVal);
        }
    }

    @Override
    public long getLong(int columnIndex, long dftVal) {
        checkColumnIndex(columnIndex);
        FieldValue val = currentLine.get(columnIndex - 1);
        long rtn = dftVal;
        try {
            rtn = val.getLong(dftVal);
        } catch (DatasetRuntimeException drex) {
            if (isExceptionMode()) {
                // 异常模式，将异常向上抛
                throw drex;
            }
            // 不做反应，向下执行
            // 例如，不应该的类型转换Logger
        }
        return rtn;
    }

    @Override
    public String getString(String columnName, String dftVal) {
        int field;
        // 检查列名
        field = checkColumnName(columnName, isExceptionMode());

        if (field == 0) {
            // 与类型无关返回
            return dftVal;
        } else {
            return getString(field, dftVal);
        }
    }

    @Override
    public String getString(int columnIndex, String dftVal) {
        checkColumnIndex(columnIndex);
        String rtn = dftVal;
        // Unlike the other index getters, this one tolerates having no current row and then
        // returns dftVal; the column index is still checked first.
        if (currentLine != null) {
            FieldValue val = currentLine.get(columnIndex - 1);
            try {
                rtn = val.getString(dftVal);
            } catch (DatasetRuntimeException drex) {
                if (isExceptionMode()) {
                    // 异常模式，将异常向上抛
                    throw drex;
                }
                // 不做反应，向下执行
                // 例如，不应该的类型转换Logger
            }
        }
        return rtn;
    }

    @Override
    public String[] getStringArray(String colName, String[] dftVal) {
        int field;
        // 检查列名
        field = checkColumnName(colName, isExceptionMode());

        if (field == 0) {
            // 与类型无关返回
            return dftVal;
        } else {
            return getStringArray(field, dftVal);
        }
    }

    @Override
    public String[] getStringArray(int columnIndex, String[] dftVal) {
        checkColumnIndex(columnIndex);
        FieldValue val = currentLine.get(columnIndex - 1);
        String[] rtn = dftVal;
        try {
            rtn = val.getStringArray(dftVal);
        } catch (DatasetRuntimeException drex) {
            if (isExceptionMode()) {
                // 异常模式，将异常向上抛
                throw drex;
            }
            // 不做反应，向下执行
            // 例如，不应该的类型转换Logger
        }
        return rtn;
    }

    @Override
    public Object getValue(String columnName) {
        return getValue(columnName, null);
    }

    @Override
    public Object getValue(int columnIndex) {
        return getValue(columnIndex, null);
    }

    @Override
    public Object getValue(String columnName, Object dftVal) {
        int field;
        // 检查列名
        field = checkColumnName(columnName, isExceptionMode());

        // Unlike the other name getters, an unknown name in non-exception mode returns the
        // attribute default long boxed as Long, not dftVal.
        if (field == 0) {
            // 与类型无关，不合理
            return Long.valueOf(dssa.getDefLong());
        } else {
            return getValue(field, dftVal);
        }
    }

    @Override
    public Object getValue(int columnIndex, Object dftVal) {
        checkColumnIndex(columnIndex);
        FieldValue val = currentLine.get(columnIndex - 1);
        Object rtn = dftVal;
        try {
            // The stored value is returned without conversion; dftVal is used only when getValue
            // raises and exception mode is off.
            rtn = val.getValue();
        } catch (DatasetRuntimeException drex) {
            if (isExceptionMode()) {
                // 异常模式，将异常向上抛
                throw drex;
            }
            // 不做反应，向下执行
            // 例如，不应该的类型转换Logger
        }
        return rtn;
    }

    @Override
    public void addColumn(String columnName, int colType) {
        int ret;
        Field field = fc.getField(columnName, colType);

        // 新增字段
        ret = metadata.addField(field);

        // 按字段顺序，当前操作行增加新字段默认值
        int lineCount = lines.size();
        // ret is the column's 1-based index. If it exceeds the first row's width, the column is
        // new and every row gets the type's default value; e.g. rows of 3 cells plus a new name
        // give ret 4 > 3, so each row grows to 4. Re-adding an existing name returns its old
        // index, so only the Field definition is replaced. With no rows, nothing is padded.
        if (lineCount > 0 && ret > lines.get(0).size()) {
            List<FieldValue> line;
            for (int i = 0; i < lineCount; i++) {
                line = lines.get(i);
                line.add(fc.getDefaultValue(field.getType()));
            }
        }
    }

    @Override
    public void addColumn(String columnName) {
        // 增加STRING字段（'S'）
        addColumn(columnName, 83);
    }

    @Override
    public int getMode() {
        return workMode;
    }

    @Override
    public void setMode(int workMode) {
        // 0 selects exception mode; any other value is normalised to 1, the non-exception mode.
        if (workMode == 0) {
            this.workMode = workMode;
        } else {
            this.workMode = 1;
        }
    }

    @Override
    public void setDatasetName(String datasetName) {
        this.datasetName = datasetName;
    }

    public IDatasetAttribute getDatasetAttribute() {
        return dssa;
    }

    public IDatasetAttribute setDatasetAttribute(IDatasetAttribute dssa) {
        // A null argument only clears the local parameter, so the attributes are unchanged and
        // null is returned. Otherwise the values are copied into the existing dssa object and the
        // argument itself is returned.
        if (dssa == null) {
            dssa = null;
        } else {
            this.dssa.copyFrom(dssa);
        }
        return dssa;
    }

    /**
     * Removes rows but keeps columns; the cursor returns to the state of a new dataset (index 1,
     * no current row).
     */
    @Override
    public void clear() {
        // 清空lines
        lines.clear();
        // 重定向(不涉及metadata)
        currentLineIndex = 1;
        currentLine = null;
    }

    @Override
    public void clearAll() {
        // 清空metadata
        metadata.clear();
        // 清空lines
        lines.clear();
        // 重定向
        currentLineIndex = 1;
        currentLine = null;
    }

    @Override
    public void locateLine(int lineIndex) {
        // lineIndex is 1-based; values outside 1..row count throw DatasetRuntimeException "65"
        // carrying the bounds 1 and the row count.
        if (!locateRow(lineIndex)) {
            throw new DatasetRuntimeException("65", Integer.valueOf(lineIndex), Integer.valueOf(1),
                    Integer.valueOf(lines.size()));
        }
    }

    @Override
    public int getTotalCount() {
        // Starts at -1 and changes only through setTotalCount; it is independent of getRowCount,
        // which counts the rows actually held.
        return totalCount;
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 判断当前处于异常工作模式还是非异常工作模式。
     * 
     * @return 如果是异常工作模式，返回true。
     */
    protected boolean isExceptionMode() {
        return getMode() == 0;
    }

    /**
     * 定位到指定行（从1开始计数），成功返回true，否则为false。
     * 
     * @param rowno 需要定位的行号。
     * @return 是否定位成功。
     */
    protected boolean locateRow(int rowno) {
        boolean rtn = false;

        // The valid range is 1..getRowCount(); on failure the cursor keeps its previous position.
        if (rowno > 0 && rowno <= getRowCount()) {
            currentLineIndex = rowno;
            currentLine = lines.get(currentLineIndex - 1);
            rtn = true;
        }
        return rtn;
    }

    /**
     * 校验指定的列名是否存在。
     * 
     * @param colName
     * @param exception 异常模式下，是否需要抛出异常。
     * @return int 列索引，从1开始计数；若0并且不抛异常，表示不成功。
     */
    protected int checkColumnName(String colName, boolean exception) {
        int rtn = metadata.findColumn(colName);
        // findColumn returns 0 for unknown, null or blank names; with exception false that 0 is
        // passed back, and callers treat it as not found.
        if (rtn == 0 && exception) {
            // 异常设置，且当前是异常工作模式
            throw new DatasetRuntimeException("68", colName);
        }
        return rtn;
    }

    /**
     * 校验指定的列索引是否存在。
     * 
     * @param columnIndex
     */
    protected void checkColumnIndex(int columnIndex) {
        // Valid indexes are 1..column count; this check throws in either work mode, unlike the
        // name lookups.
        if (!metadata.isValidColumnIndex(columnIndex)) {
            throw new DatasetRuntimeException("66", Integer.valueOf(columnIndex), Integer.valueOf(1),
                    Integer.valueOf(metadata.getColumnCount()));
        }
    }

    /**
     * 添加字段，通过列名判断是新增字段，还是更新原字段。
     * 
     * @param columnName
     * @param columnType
     * @param value
     */
    @Override
    public void insertParam(String columnName, int columnType, Object value) {
        int columnIndex = metadata.findColumn(columnName);

        // 字段已存在时更新其值
        if (columnIndex != 0) {
            // For an existing column, the value is replaced in the current row only.
            updateValue(columnIndex, value);
        } else {
            Field field;
            field = fc.getField(columnName, columnType);
            // A new column is appended to the metadata, but only the current row receives a cell
            // for it; other rows are not extended.
            metadata.addField(field);

            // 无行时，自动加一行
            if (lines.size() == 0) {
                // With no rows yet, a first row is created and made current, so repeated inserts
                // build up a single record one column at a time.
                currentLine = new Vector<FieldValue>();
                lines.add(currentLine);
            }

            FieldValue fv = fc.getFieldValue(value);
            currentLine.add(fv);
        }
    }

    /**
     * 添加字段，以字符串形式存放。
     * 
     * @param colName 字段名称
     * @param fdValue 字段值
     * @see com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset#insertString(java
     *      .lang.String, java.lang.String)
     */
    @Override
    public void insertString(String colName, String fdValue) {
        // 83 is the character code of 'S', so the value is stored as a string field.
        insertParam(colName, 83, fdValue);
    }

    @Override
    public void insertInteger(String colName, int fdValue) {
        // 73 is the character code of 'I', the integer type.
        insertParam(colName, 73, fdValue);
    }

    public List<FieldValue> getCurrentLine() {
        return currentLine;
    }

    @Override
    public String getString(int row, int column) {
        // Reads by 1-based row and column directly, ignoring and not moving the cursor. There is
        // no range check and no default, so a bad position throws IndexOutOfBoundsException.
        List<FieldValue> line = lines.get(row - 1);
        FieldValue field = line.get(column - 1);
        return field.getString();
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // The result has three keys: Metadata (from CommonMetadata.toJSON), Name, and Rows, an
        // array of one object per row keyed by column name.
        JSONObject obj = new JSONObject();
        obj.put("Metadata", metadata.toJSON());
        obj.put("Name", JSONUtil.getObject(getDatasetName()));
        JSONArray rows = new JSONArray();
        // 记住当前位置，遍历结束后恢复
        int savedLineIndex = this.currentLineIndex;
        // The cursor is saved because the loop moves it with locateLine, and it is restored once
        // the loop ends.
        List<FieldValue> savedLine = this.currentLine;
        for (int line = 0; line < lines.size(); line++) {
            // locateLine takes 1-based row numbers, hence line + 1.
            this.locateLine(line + 1);
            JSONObject row = new JSONObject();
            for (int col = 1; col <= metadata.getColumnCount(); col++) {
                Field field = metadata.getField(col);
                // Each cell is read through the typed getter for its column type, so failed
                // conversions fall back to the dssa defaults in non-exception mode. Columns with
                // any other type code are left out of the row object.
                switch (field.getType()) {
                case 'A':
                    JSONArray arr = new JSONArray();
                    String[] a = this.getStringArray(col);
                    for (String st : a)
                        arr.put(st);
                    row.put(field.getName(), arr);
                    break;
                case 'S':
                    row.put(field.getName(), this.getString(col));
                    break;
                case 'I':
                    row.put(field.getName(), this.getInt(col));
                    break;
                case 'L':
                    row.put(field.getName(), this.getLong(col));
                    break;
                case 'R':
                    // Raw byte cells are written as Base64 text because JSON has no binary type.
                    row.put(field.getName(), Base64.encodeBase64String(this.getByteArray(col)));
                    break;
                case 'D':
                    row.put(field.getName(), this.getDouble(col));
                    break;
                }
            }
            rows.put(row);
        }
        this.currentLineIndex = savedLineIndex;
        this.currentLine = savedLine;
        obj.put("Rows", rows);
        return obj;
    }

}
