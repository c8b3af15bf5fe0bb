/*
 * Parses a field query answer: a list of field tags, then one record per code, each holding a
 * value for every tag in tag order. The constructor reads the tags, then builds FieldBean records
 * until the buffer is used up, so nothing may follow the last record. Each FieldBean keeps its
 * values in tag order, so the index from getPosForFieldTag is the index to pass to getFieldValue
 * or setFieldValue.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.utils.QuoteFieldUtils;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应答: 字段查询回报
 * 
 */
public class AnsFields extends AnswerData {

    private int tagCount; // Tag个数
    private byte[] fieldTags; // 域标识序列(此处对数据进行重新封装)
    private List<FieldBean> beanList; // 查询返回对象列表

    /**
     * 构造函数
     * 
     * @param byteBuffer
     *            响应包的数据
     * @throws Exception
     *             如果解释失败，将抛出异常
     */
    public AnsFields(byte[] byteBuffer) throws Exception {

        super(byteBuffer);

        beanList = new ArrayList<FieldBean>();

        int index = 16;

        // Tag个数
        tagCount = byteBuffer[index];
        // The count is one signed byte but takes a 2-byte slot. A first byte of 0x80 or more turns
        // negative and makes the array allocation below throw NegativeArraySizeException.
        index += 2;

        // 域标识序列
        fieldTags = new byte[tagCount];
        System.arraycopy(byteBuffer, index, fieldTags, 0, tagCount);
        index += tagCount;

        // A record's size depends on its tag values, so the cursor moves on by the length each
        // record reports. Example: 3 tags put the first record at 21 (16 + 2 + 3).
        for (; index < byteBuffer.length;) {
            FieldBean fieldBean = new FieldBean(byteBuffer, index, fieldTags);
            index += fieldBean.getLength();
            beanList.add(fieldBean);
        }

    }

    /**
     * Matches on code type and code string and returns the first record found, or null. The
     * argument must be non-null, since its getters are called without a check.
     */
    public FieldBean getBean(CodeInfo codeInfo) {

        FieldBean fieldBean = null;
        Iterator<FieldBean> iterator = beanList.iterator();
        while (iterator.hasNext()) {
            FieldBean bean = iterator.next();
            if (bean.getCodeInfo().getCodeType() == codeInfo.getCodeType()
                    && bean.getCodeInfo().getCode().equals(codeInfo.getCode())) {
                fieldBean = bean;
                break;
            }
        }
        return fieldBean;
    }

    public List<FieldBean> getBeanList() {
        return beanList;
    }

    /**
     * 获取返回的域标识列表
     * 
     * @return 域标识列表
     */
    public byte[] getFieldTagArray() {
        return fieldTags;
    }

    /**
     * 返回指定域标识在所有数据中的位置
     * 
     * @param tag
     *            指定的域标识
     * @return 指定域标识在列表中的位置，如果没有则返回-1
     */
    public int getPosForFieldTag(byte tag) {
        if (fieldTags != null) {
            for (int i = 0; i < fieldTags.length; i++) {
                if (fieldTags[i] == tag) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * 返回结果数据个数
     * 
     * @return 结果数据个数
     * */
    public int getSize() {
        return beanList == null ? 0 : beanList.size();
    }

    public class FieldBean {
        private CodeInfo codeInfo;
        private ArrayList<Object> fieldList;
        private int length = 0;

        /**
         * 构造函数
         * 
         * @param byteBuffer
         *            响应包的数据
         * @param start
         *            数据起始位置
         * @throws Exception
         *             如果解释失败，将抛出异常
         */
        public FieldBean(byte[] byteBuffer, int start, byte[] fieldTags) throws Exception {
            length = 0;
            int offset = start;
            codeInfo = new CodeInfo(byteBuffer, offset);
            boolean int64Valid = false;
            // 64位协议下，部分市场类型的字段按int64解析
            if (DtkConfig.getInstance().getProtocolType() == 64) {
                // Only the high byte of the code type decides the mode. For example, 0x1234 masks
                // to 0x1200 and is read in mode 2 when the configured protocol type is 64.
                int queryType = codeInfo.getCodeType() & 0xFF00;
                if (queryType == 0x1100
                        || queryType == 0x1200
                        || queryType == 0x1300
                        || queryType == 0x6100) {
                    int64Valid = true;
                }

            }
            if (int64Valid) {
                // The mode is set on QuoteFieldUtils by a static call made for each record, before
                // any of its tags is read. Each record is therefore decoded under the mode chosen
                // for its own code type.
                QuoteFieldUtils.initInt64OrInt32QuoteFileMap((byte) 2);
            } else {
                QuoteFieldUtils.initInt64OrInt32QuoteFileMap((byte) 1);
            }
            offset += 8;
            length += 8;
            fieldList = new ArrayList<Object>(fieldTags.length);
            for (int i = 0; i < fieldTags.length; i++) {
                // The value and its width are both read at the same offset. The width moves offset
                // past the value and adds to length, which starts at 8 for the CodeInfo.
                fieldList.add(QuoteFieldUtils.getTagValue(fieldTags[i], byteBuffer, offset));
                int gap = QuoteFieldUtils.getTagValueLength(fieldTags[i], byteBuffer, offset);
                offset += gap;
                this.length += gap;
            }
        }

        /**
         * This overload takes a CodeInfo, so it does not override Object.equals; collections
         * comparing FieldBean objects will not call it.
         */
        public boolean equals(CodeInfo compareInfo) {
            boolean isEqual = false;
            if (codeInfo != null && compareInfo != null) {
                isEqual = codeInfo.equals(compareInfo);
            }
            return isEqual;
        }

        public CodeInfo getCodeInfo() {
            return codeInfo;
        }

        public void setCodeInfo(CodeInfo codeInfo) {
            this.codeInfo = codeInfo;
        }

        public ArrayList<Object> getFieldList() {
            return fieldList;
        }

        public Object getFieldValue(int index) {
            if (fieldList != null && (index >= 0 && index < fieldList.size()))
                return fieldList.get(index);
            return null;
        }

        public void setFieldValue(int index, Object obj) {
            if (fieldList != null && (index >= 0 && index < fieldList.size()))
                fieldList.set(index, obj);
        }

        public int getLength() {
            return length;
        }

    }

}
