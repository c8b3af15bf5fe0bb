/*
 * Parses a field quote answer in the constructor. After the 16-byte header it reads a field count
 * and that many field ID bytes, then splits the rest into records until the content ends, with
 * each record sized by the bean itself. Every record shares the same IDs, and getBean searches the
 * parsed records by code.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 字段行情应答（与 AnsFields 同一格式）：16 字节包头、2 字节字段数、字段 ID 序列，再接各代码的
 * 记录直到包尾（{@link QuoteFieldBean}，8 字节代码后按字段 ID 顺序排列各值）。
 */
public class QuoteFieldAnsData extends AnswerData {
    private byte[] fieldIds;
    private List<QuoteFieldBean> beanList = new ArrayList<QuoteFieldBean>();

    public QuoteFieldAnsData(byte[] content) throws Exception {
        super(content);
        if (content == null || content.length < 20) {
            throw new IllegalArgumentException("field answer too short");
        }
        int offset = 16;
        // The count is read as a signed short, so a negative count, or one that runs past the
        // buffer, is rejected before copying.
        int fieldCount = ByteArrayUtil.byteArrayToShort(content, offset);
        offset += 2;
        if (fieldCount < 0 || offset + fieldCount > content.length) {
            throw new IllegalArgumentException("invalid field answer header");
        }
        fieldIds = new byte[fieldCount];
        System.arraycopy(content, offset, fieldIds, 0, fieldCount);
        offset += fieldCount;
        while (offset < content.length) {
            // Records sit back to back, and each record's reported length moves the offset to the
            // next one.
            QuoteFieldBean bean = new QuoteFieldBean(fieldIds, content, offset);
            offset += bean.getLength();
            beanList.add(bean);
        }
    }

    public byte[] getFieldIds() {
        return fieldIds;
    }

    public List<QuoteFieldBean> getBeanList() {
        return beanList;
    }

    /** 按代码取记录，没有时为 null */
    public QuoteFieldBean getBean(CodeInfo codeInfo) {
        if (codeInfo == null) {
            return null;
        }
        // Linear scan. If codes are duplicated, the first record wins.
        for (QuoteFieldBean bean : beanList) {
            if (codeInfo.equals(bean.getCodeInfo())) {
                return bean;
            }
        }
        return null;
    }
}
