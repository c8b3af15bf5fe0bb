/*
 * Decodes one row of a column reply: an 8-byte CodeInfo followed by value slots whose sizes come
 * from the HqColField array given to the constructor. For each descriptor it appends exactly one
 * entry to fieldValues and one to fieldBytes, so position i in both lists matches fields[i].
 * getLongDate and getStringDate look a column up by its id and read from those lists. getLength
 * reports the bytes the row consumed, so a caller can step to the next row.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 包数据
 */
public class PData {
    private CodeInfo codeInfo;
    private int defaultValue = -1;  //非数值列在数值列表中的缺省值
    private List<Long> fieldValues = new ArrayList<Long>();//对应列数据值
    private List<byte[]> fieldBytes = new ArrayList<byte[]>();
    private HqColField fields[];
    /**
     * Sum of the widths of the slots read, not counting the 8-byte CodeInfo.
     */
    private int dataWidth = 0;
    
    /**
     * Parses one row: an 8-byte CodeInfo, then one slot per entry of fs, in order. Widths 1, 2, 4
     * and 8 are read as signed integers. Width 0 takes no bytes and adds -1 and an empty array
     * to the lists. Any other width is a text slot: fieldValues gets -1 and fieldBytes gets the
     * bytes up to the first NUL.
     */
    public PData(byte[] buffer, int pos, HqColField[] fs) {
        int p = pos;
        try {
            fields = fs;
            // A failing CodeInfo parse is only printed; codeInfo stays null and p still moves past
            // its 8 bytes.
            codeInfo = new CodeInfo(buffer, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        p += 8;
        for (HqColField field: fields) {
            if (field.getFieldWidth() == 1) {
                // A single byte is widened with its sign, so 0xFF is stored as -1.
                fieldValues.add((long) buffer[p]);
                fieldBytes.add(new byte[]{buffer[p]});
                p += 1;
                dataWidth += field.getFieldWidth();
            } else if (field.getFieldWidth() == 2) {
                fieldValues.add((long) ByteArrayTool.byteArrayToShort(buffer, p));
                byte[] tmp_b = new byte[2];
                System.arraycopy(buffer, p, tmp_b, 0, 2);
                fieldBytes.add(tmp_b);
                p += 2;
                dataWidth += field.getFieldWidth();
            } else if (field.getFieldWidth() == 4) {
                fieldValues.add((long) ByteArrayTool.byteArrayToInt(buffer, p));
                byte[] tmp_b = new byte[4];
                System.arraycopy(buffer, p, tmp_b, 0, 4);
                fieldBytes.add(tmp_b);
                p += 4;
                dataWidth += field.getFieldWidth();
            } else if (field.getFieldWidth() == 8) {
                fieldValues.add(ByteArrayTool.byteArrayToLong(buffer, p));
                byte[] tmp_b = new byte[8];
                System.arraycopy(buffer, p, tmp_b, 0, 8);
                fieldBytes.add(tmp_b);
                p += 8;
                dataWidth += field.getFieldWidth();
            } else if (field.getFieldWidth() == 0) {//缺省位域,不处理
                fieldValues.add((long) defaultValue);
                fieldBytes.add(new byte[0]);
            } else {
                fieldValues.add((long) defaultValue);
                byte[] tmp_b = new byte[field.getFieldWidth()];
                System.arraycopy(buffer, p, tmp_b, 0, tmp_b.length);
                //加入字符串终结符判断处理
                int pos1 = indexOf(tmp_b, (byte)0x0);
                // A NUL shortens the text to the bytes before it. With no NUL, all width bytes
                // are kept. For example, width 6 holding "AB", then a
                // NUL, then padding gives 2 bytes.
                if (pos1 >= 0) {
                    byte[] tmp_b1 = new byte[pos1];
                    System.arraycopy(tmp_b, 0, tmp_b1, 0, pos1);
                    fieldBytes.add(tmp_b1);
                } else {
                    byte[] tmp_b1 = new byte[field.getFieldWidth()];
                    System.arraycopy(tmp_b, 0, tmp_b1, 0, field.getFieldWidth());
                    fieldBytes.add(tmp_b1);
                }
                // A text slot advances by its full declared width even when a NUL ended the text
                // early.
                p += field.getFieldWidth();
                dataWidth += field.getFieldWidth();
            }
        }
    }
    
    /**
     * Returns the first position of b in bs, or -1 when b is absent or bs is empty.
     */
    public int indexOf(byte[] bs,byte b){
        for(int i=0;i<bs.length;i++){
            if(bs[i]==b){
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: widths 4, 8, 0 and 6 give 18 + 8 = 26 bytes for the row.
     */
    public int getLength() {
        return dataWidth + 8;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("codeinfo=");
        sb.append(codeInfo);
        sb.append(" fieldsize=");
        // Each value is followed by a comma, the last one included.
        for (long t : fieldValues) {
            sb.append(t + ",");
        }
        return sb.toString();
    }
    
    /**
     * 用于非int类型的数据，对应某一列的数据。
     * @param colId
     */
    public String getStringDate(int colId)
    {
        String strRtn = null;
        // The first field with a matching id wins. Its slot bytes are decoded as GBK, so for a
        // numeric column the result is its raw bytes read as text. Returns null if no field
        // matches.
        for (int i =0; i<fields.length; i++) {
            if (fields[i].getColId() == colId) {
                try {
                    strRtn = new String(fieldBytes.get(i), "GBK");
                } catch (UnsupportedEncodingException e) {
                }
                break;
            }
        }
        return strRtn;
    }

    /**
     * 如果int类型的数据，对应某一列的数据，按该列精度缩放；未找到该列时返回-1。
     * @param colId int类型数据对应的colid
     */
    public long getLongDate(int colId)
    {
        long result = -1;
        for (int i =0; i<fields.length; i++) {
            if (fields[i].getColId() == colId) {
                // Integer division truncates toward zero, so value 12345 with precision 2 gives
                // 123. A text or width-0 slot holds -1, which gives -1 at precision 0 and 0 at any
                // higher precision.
                result = this.fieldValues.get(i)/(int)Math.pow(10, fields[i].getSortPrecision());
                break;
            }
        }
        return result;
    }

    public List<Long> getFieldSize64List() {
        return fieldValues;
    }

    public List<byte[]> getByteList() {
        return fieldBytes;
    }

    /**
     * getStringDate reads this list by field position, so a replacement list needs one entry per
     * field in the same order.
     */
    public void setByteList(List<byte[]> fieldBytes) {
        this.fieldBytes = fieldBytes;
    }

}
