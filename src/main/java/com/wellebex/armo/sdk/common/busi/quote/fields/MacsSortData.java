/*
 * Decodes one sort record at a byte index: the code, then the sort value, then one value per tag.
 * It also records how many bytes it consumed, so a caller can move to the next record.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 排序应答中的一条记录：8 字节代码、8 字节排序值，再按域标识顺序排列各字段值。
 * 字段宽度由域标识决定：108/109（领涨/领跌股代码）为 8 字节代码，113（板块名称）、116/119（领涨/领跌股名称）为
 * 16 字节名称，117 为期权信息，其余为 4 字节整数。
 */
public class MacsSortData {
    public static final int NAME_LENGTH = 16;

    private CodeInfo codeInfo;
    private long sortValue;
    private Object[] fieldData;
    /**
     * protect and valueOffset are stored as given and take no part in parsing.
     */
    private final int protect;
    private final int valueOffset;
    private int length;

    public MacsSortData(byte[] byteBuffer, int index, byte[] fieldTags, int protect, int offset) {
        this.protect = protect;
        this.valueOffset = offset;
        int start = index;
        codeInfo = new CodeInfo(byteBuffer, index);
        index += CodeInfo.LENGTH;
        sortValue = ByteArrayUtil.byteArrayToLong(byteBuffer, index);
        index += 8;
        int n = fieldTags == null ? 0 : fieldTags.length;
        fieldData = new Object[n];
        for (int i = 0; i < n; i++) {
            // Masking with 0xff reads the tag as unsigned, so a byte of -100 becomes 156 and falls
            // to the 4-byte default.
            int tag = fieldTags[i] & 0xff;
            switch (tag) {
            case 108:
            case 109:
                fieldData[i] = new CodeInfo(byteBuffer, index);
                index += CodeInfo.LENGTH;
                break;
            case 113:
            case 116:
            case 119:
                fieldData[i] = ByteArrayUtil.bytesToString(byteBuffer, index, NAME_LENGTH).trim();
                index += NAME_LENGTH;
                break;
            case 117: {
                OptionInfo info = new OptionInfo(byteBuffer, index, false);
                fieldData[i] = info;
                // Option info advances by its own getLength, so OptionInfo decides that field's
                // width, not this switch.
                index += info.getLength();
                break;
            }
            default:
                fieldData[i] = Integer.valueOf(ByteArrayUtil.byteArrayToInt(byteBuffer, index));
                index += 4;
            }
        }
        // length is the number of bytes consumed: tags {113, 1} give CodeInfo.LENGTH + 8 + 16 + 4.
        length = index - start;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public long getSortValue() {
        return sortValue;
    }

    public Object getFieldData(int pos) {
        // Out-of-range positions return null here and are ignored by setFieldData.
        return pos >= 0 && pos < fieldData.length ? fieldData[pos] : null;
    }

    public void setFieldData(int pos, Object data) {
        if (pos >= 0 && pos < fieldData.length) {
            fieldData[pos] = data;
        }
    }

    public int getLength() {
        return length;
    }

    public int getProtect() {
        return protect;
    }

    public int getValueOffset() {
        return valueOffset;
    }
}
