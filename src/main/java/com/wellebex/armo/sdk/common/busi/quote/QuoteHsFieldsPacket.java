/*
 * Requests selected quote fields for a list of securities and reads them back one security at a
 * time. Before sending, setFieldTagList and the stock-list methods fill the ReqFields body and
 * copy its field count and stock count into the request header. After unpack builds AnsFields,
 * setIndex or setCurrentStock chooses the current bean, and getFieldData looks up a value by field
 * tag in that bean.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsFields;
import com.wellebex.armo.sdk.common.busi.quote.fields.ReqFields;

import java.util.ArrayList;

/**
 * 行情查询字段
 */
public class QuoteHsFieldsPacket extends QuotePacket {
    public static final int FUNCTION_ID = 0x040F;

    private ReqFields reqFields;
    private AnsFields ansFields;
    private AnsFields.FieldBean currentFieldBean;

    public QuoteHsFieldsPacket() {
        super(109, FUNCTION_ID, FUNCTION_ID);
        reqFields = new ReqFields();
        addReqData(reqFields);
    }

    public QuoteHsFieldsPacket(byte[] data){
        super(data);
        setFunctionId(FUNCTION_ID);
        unpack(data);
    }

    public void setFieldTagList(byte[] list){
        if(reqFields == null|| list == null){
            return;
        }

        reqFields.setFieldList(list);

        // The header's reserved slot carries the number of requested fields, cast to short.
        mRequestData.setReserved((short) reqFields.getRequestFieldSize());
    }

    /**
     * With no answer, a negative index or an index past the list, the previous selection stays in
     * place.
     */
    public void setIndex(int index) {
        if (ansFields == null || index < 0) {
            return;
        }
        for (int i = 0; i < ansFields.getBeanList().size(); i++) {
            if (i == index) {
                currentFieldBean = ansFields.getBeanList().get(i);
                return;
            }
        }
    }

    public void setReqStockList(ArrayList<CodeInfo> stockList){

        if(reqFields == null || stockList == null){
            return;
        }
        this.reqFields.setCodeInfoList(stockList);
        // The header size is refreshed from the stock count after each change, and addReqOneStock
        // does the same.
        mRequestData.setSize((short) this.reqFields.getRequestStockSize());
    }

    /**
     * 增加一个请求字段股票
     * @param code
     */
    public void addReqOneStock(CodeInfo code){
        if(reqFields == null|| code == null){
            return;
        }
        reqFields.addRequestStock(code);

        mRequestData.setSize((short) reqFields.getRequestStockSize());
    }

    /**
     * 根据证券市场和代码获取相应的请求字段类信息
     * @param info
     * @return
     */
    public boolean setCurrentStock(CodeInfo info) {
        boolean isSetCurrentStockSuc = false;
        if (ansFields == null || info == null) {
            return isSetCurrentStockSuc;
        }
        for (AnsFields.FieldBean fieldBean : ansFields.getBeanList()) {
            // Compares each FieldBean with the CodeInfo through equals and keeps the first match.
            // With no match, the selection is left unchanged and false is returned.
            isSetCurrentStockSuc = fieldBean.equals(info);
            if (isSetCurrentStockSuc) {
                currentFieldBean = fieldBean;
                break;
            }
        }
        return isSetCurrentStockSuc;
    }

    /**
     * 获取当前的请求字段类的证券信息
     * @return
     */
    public CodeInfo getCurrentStockCodeInfo() {
        return currentFieldBean == null ? null : currentFieldBean.getCodeInfo();
    }

    /**
     * 得到返回的数据的大小
     * @return 数据大小
     */
    public int getDataSize() {
        return ansFields == null ? 0 : ansFields.getSize();
    }

    /**
     * 获取字段的标示列表；
     */
    public byte[] getFieldTagList(){
        return ansFields == null ? null : ansFields.getFieldTagArray();
    }
    /**
     * 获取字段值；
     * @param fieldTag 字段类型
     */
    public Object getFieldData(byte fieldTag){
        Object value = null;

        if (ansFields == null || currentFieldBean == null) {
            return null;
        }

        // Values are stored by position, so the tag is first turned into its position; a negative
        // position means the tag is absent and null is returned.
        int index = ansFields.getPosForFieldTag(fieldTag);
        if (index >= 0) {
            value = currentFieldBean.getFieldValue(index);
        }
        return value;
    }

    public String getSortFieldDataToStr(byte fieldTag) {
        Object value = getFieldData(fieldTag);
        return value == null ? null : value.toString();
    }

    @Override
    public boolean unpack(byte[] body) {
        // On failure this stays false and ansFields may remain null, in which case getDataSize
        // reports 0; initPriceUnit runs only after mResponseData is assigned.
        boolean isUnpackSuc = false;
        try {
            ansFields = new AnsFields(body);
            mResponseData = ansFields;
            initPriceUnit();
            isUnpackSuc = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUnpackSuc;
    }

}
