/*
 * Keeps a dataset's column definitions in order, plus a name-to-position map kept in step with
 * them, so columns can be found by 1-based index or by name. A findColumn result of 0 means not
 * found, and out-of-range indexes give null or the type 'N' instead of throwing.
 */
package com.wellebex.armo.t2sdk.common.share.dataset;

import com.wellebex.armo.t2sdk.common.share.event.field.Field;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDatasetMetaData;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台公共元数据。
 */
public class CommonMetadata implements IDatasetMetaData {
    private Vector<Field> fields = new Vector<Field>();

    /**
     * Maps each column name to its 0-based position in fields; the public lookups add 1 to give
     * 1-based indexes.
     */
    private Map<String, Integer> columnIndexes = new HashMap<String, Integer>();

    /**
     * 添加一个字段；同名字段已存在时替换原字段，否则新的字段在字段列表的最后面。
     * 
     * @param field Field 一个字段对象。
     * @return 列索引，从1开始计数。
     */
    public int addField(Field field) {
        // A name already present keeps its position and only the Field is swapped. A new name is
        // appended and its index is the new size; e.g. the fourth column returns 4.
        int rtn = findColumn(field.getName());
        if (rtn != 0) {
            // 已经存在,更新field信息
            fields.set(rtn - 1, field);
            // 索引信息不变
            columnIndexes.put(field.getName(), rtn - 1);
        } else {
            fields.add(field);
            rtn = fields.size();
            columnIndexes.put(field.getName(), rtn - 1);
        }
        return rtn;
    }

    @Override
    public int findColumn(String colName) {
        int rtn = 0;
        // Null or blank names give 0; the lookup itself uses the untrimmed name, so surrounding
        // spaces must match exactly.
        if (colName != null && colName.trim().length() != 0) {
            Integer ii = columnIndexes.get(colName);
            rtn = ii == null ? 0 : ii.intValue() + 1;
        }
        return rtn;
    }

    @Override
    public int getColumnCount() {
        return fields.size();
    }

    @Override
    public String getColumnName(int colIndx) {
        if (!isValidColumnIndex(colIndx)) {
            return null;
        }
        return fields.get(colIndx - 1).getName();
    }

    @Override
    public char getColumnType(int colIndx) {
        if (!isValidColumnIndex(colIndx)) {
            // 类型：N－表示无类型
            return 'N';
        }
        return fields.get(colIndx - 1).getType();
    }

    /**
     * 判断指定的列索引是否有效。
     * 
     * @param columnIndex
     * @return
     */
    public boolean isValidColumnIndex(int columnIndex) {
        // Valid indexes run from 1 to the column count inclusive.
        return (columnIndex > 0) && (columnIndex <= fields.size());
    }

    /**
     * 根据列索引获取对应的字段。
     * 
     * @param colIndx
     * @return if 索引无效，返回null
     */
    public Field getField(int colIndx) {
        if (!isValidColumnIndex(colIndx)) {
            return null;
        }
        return fields.get(colIndx - 1);
    }

    protected void clear() {
        fields.clear();
        columnIndexes.clear();
    }

    /**
     * Indecies maps names to their 0-based positions, and Fields lists each column's name and type
     * in column order.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject indecies = new JSONObject();
        for (String name : columnIndexes.keySet())
            indecies.put(name, columnIndexes.get(name));
        obj.put("Indecies", indecies);
        JSONArray arr = new JSONArray();
        for (int i = 0; i < fields.size(); i++)
            arr.put(fieldToJSON(fields.get(i)));
        obj.put("Fields", arr);
        return obj;
    }
    
    /**
     * Each column is written as Name plus Type, with the type char turned into a one-character
     * string; a failed put is printed and skipped rather than thrown.
     */
    public JSONObject fieldToJSON(Field f){
        JSONObject obj = new JSONObject();
        try {
            obj.put("Name", f.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("Type", String.valueOf(f.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
