/*
 * Builds the body of a quote request that lists stocks and the field IDs wanted for them. Stocks
 * are added one at a time or as a whole list. Fields are set, appended as arrays or added singly,
 * and each of these field paths ends in setFieldList, which drops repeated IDs. getLength and
 * toByteArray then read the two counts to lay out 8 bytes per stock followed by one byte per
 * field, with no count prefixes.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;

import java.util.ArrayList;
import java.util.List;

public class ReqFields implements IQuoteRequest {
    private short stockCount = 0;// 请求的股票数
    /**
     * Kept by reference from setCodeInfoList, so stockCount is taken from the list's size when it
     * is set or added to; toByteArray serializes exactly stockCount entries from it.
     */
    private List<CodeInfo> codeInfoList;// 请求的股票

    private short fieldCount = 0;
    private byte[] fieldList;

    public void setCodeInfoList(List<CodeInfo> codeInfoList) {
        if (codeInfoList != null) {
            this.codeInfoList = codeInfoList;
            this.stockCount = (short) codeInfoList.size();
        }
    }

    /**
     * 添加请求的股票代码
     */
    public void addRequestStock(CodeInfo codeInfo) {
        if (codeInfo != null) {
            if (codeInfoList == null)
                codeInfoList = new ArrayList<CodeInfo>();
            codeInfoList.add(codeInfo);
            this.stockCount = (short) codeInfoList.size();
        }
    }

    /**
     * 获取请求的股票数
     */
    public int getRequestStockSize() {
        return this.stockCount;
    }

    /**
     * 将请求的字段修正，移除重复的部分
     */
    public byte[] repairFiledList(byte[] fields) {
        byte[] arrByte = null;
        if (fields == null) {
            return arrByte;
        }
        List<Byte> arrFields = new ArrayList<Byte>();
        for (int i = 0; i < fields.length; i++) {
            arrFields.add(fields[i]);
        }
        for (int i = 0; i < arrFields.size(); i++) {
            for (int j = i + 1; j < arrFields.size(); j++) {
                // == on boxed Bytes compares values here because autoboxing a byte always yields a
                // cached instance; j is stepped back after a removal so the element shifted into
                // slot j is checked too.
                if (arrFields.get(i) == arrFields.get(j)) {
                    arrFields.remove(j);
                    j--;
                }
            }
        }
        arrByte = new byte[arrFields.size()];
        for (int i = 0; i < arrByte.length; i++) {
            arrByte[i] = arrFields.get(i);
        }

        return arrByte;
    }

    /**
     * 追加请求的字段列表
     */
    public void addFieldList(byte[] fields) {
        if (fields == null) {
            return;
        }

        // Existing fields come first, then the new ones, before duplicates are removed; e.g. {1,2}
        // plus {2,3} merges to {1,2,2,3} and is stored as {1,2,3} with fieldCount 3.
        byte[] merged = new byte[this.fieldCount + fields.length];
        if (this.fieldList == null) {
            System.arraycopy(fields, 0, merged, 0, fields.length);
        } else {
            System.arraycopy(this.fieldList, 0, merged, 0, this.fieldCount);
            System.arraycopy(fields, 0, merged, this.fieldCount, fields.length);
        }
        setFieldList(merged);
    }

    /**
     * 设置请求的字段列表
     */
    public void setFieldList(byte[] fieldList) {
        if (fieldList != null) {
            // Each field path goes through here, so fieldList holds no repeated ID and fieldCount
            // matches its length.
            this.fieldList = repairFiledList(fieldList);
            this.fieldCount = (short) this.fieldList.length;
        }
    }

    /**
     * 添加请求的字段
     */
    public void addRequestField(byte fieldID) {
        // Resets a negative count so the new array has at least one slot.
        if (this.fieldCount < 0)
            this.fieldCount = 0;
        // Copies the current fields into an array one slot longer and puts the new ID last; if the
        // ID was already present, setFieldList removes it again and the count stays the same.
        byte[] fieldList = new byte[this.fieldCount + 1];
        if (this.fieldCount == 0)
            fieldList[0] = fieldID;
        else if (this.fieldCount > 0) {
            System.arraycopy(this.fieldList, 0, fieldList, 0, this.fieldCount);
            fieldList[fieldCount] = fieldID;
        }
        setFieldList(fieldList);
    }

    /**
     * 获取请求的栏目个数
     */
    public int getRequestFieldSize() {
        return this.fieldCount;
    }

    @Override
    public void check() throws Exception {
    }

    @Override
    public int getLength() {
        // Two stocks and three fields give 2*8 + 3 = 19 bytes.
        int len = 0;
        /* CodeInfo codeInfo[stockCount]; */
        len += this.stockCount * 8;

        /* byte fields[fieldCount]; */
        len += this.fieldCount;
        return len;
    }

    @Override
    public byte[] toByteArray() {
        byte[] b = new byte[getLength()];
        int n = 0;
        /* CodeInfo codeInfo[stockCount]; */
        for (int i = 0; (this.stockCount > 0) && (i < this.stockCount); i++) {
            // Only the first 8 bytes of each CodeInfo's serialized form are copied, and
            // codeInfoList must hold at least stockCount entries.
            System.arraycopy(this.codeInfoList.get(i).toByteArray(), 0, b, n, 8);
            n = n + 8;
        }

        /* byte fields[fieldCount]; */

        if (this.fieldList != null && this.fieldList.length > 0) {
            // Fields follow the stock block at offset stockCount*8 and fill the rest of the
            // buffer.
            System.arraycopy(this.fieldList, 0, b, n, this.fieldList.length);
        }
        return b;
    }

}
