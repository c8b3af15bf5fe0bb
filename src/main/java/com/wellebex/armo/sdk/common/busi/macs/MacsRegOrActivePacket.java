/*
 * Builds the register-or-activate request from up to ten text parameters and reads error_no,
 * mobile_tel and certificate from the reply. Every setter has a String form and a long form. The
 * long form only turns the number into decimal text before calling putParam. A new request gets
 * function id 210 from the superclass constructor. A wrapped reply gets it from setFunctionId
 * after super(data).
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 注册或激活（功能号 210）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MacsRegOrActivePacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 210;

    public MacsRegOrActivePacket() {
        super(FUNCTION_ID);
    }

    public MacsRegOrActivePacket(byte[] data) {
        super(data);
        // Applied after the superclass has taken the bytes, so the wrapped reply carries id 210.
        setFunctionId(FUNCTION_ID);
    }

    public void setActionIn(String value) {
        putParam("action_in", value);
    }

    public void setActionIn(long value) {
        // setActionIn(1) sends "1". Every long overload in this class converts the same way
        // through String.valueOf.
        putParam("action_in", String.valueOf(value));
    }

    public void setImei(String value) {
        putParam("imei", value);
    }

    public void setImei(long value) {
        putParam("imei", String.valueOf(value));
    }

    public void setIsmi(String value) {
        putParam("ismi", value);
    }

    public void setIsmi(long value) {
        putParam("ismi", String.valueOf(value));
    }

    public void setClientVersion(String value) {
        putParam("client_version", value);
    }

    public void setClientVersion(long value) {
        putParam("client_version", String.valueOf(value));
    }

    public void setVersion(String value) {
        putParam("version", value);
    }

    public void setVersion(long value) {
        putParam("version", String.valueOf(value));
    }

    public void setMobileTel(String value) {
        putParam("mobile_tel", value);
    }

    public void setMobileTel(long value) {
        // A phone number passed as a long loses any leading zero, so 0123 as a literal is not the
        // same as the text "0123". Use the String overload when leading zeros matter.
        putParam("mobile_tel", String.valueOf(value));
    }

    public void setPwd(String value) {
        putParam("pwd", value);
    }

    public void setPwd(long value) {
        putParam("pwd", String.valueOf(value));
    }

    public void setCustomer(String value) {
        putParam("customer", value);
    }

    public void setCustomer(long value) {
        putParam("customer", String.valueOf(value));
    }

    public void setSalesMobile(String value) {
        putParam("sales_mobile", value);
    }

    public void setSalesMobile(long value) {
        putParam("sales_mobile", String.valueOf(value));
    }

    public void setContent(String value) {
        putParam("content", value);
    }

    public void setContent(long value) {
        putParam("content", String.valueOf(value));
    }

    public long getErrorNo() {
        // Yields 0 both when there is no dataset and when the reply's error_no is 0, so this value
        // alone cannot tell the two apart.
        return mBizDataset != null ? mBizDataset.getLong("error_no") : 0;
    }

    public String getMobileTel() {
        return mBizDataset != null ? mBizDataset.getString("mobile_tel") : "";
    }

    public String getCertificate() {
        // Returns "" when there is no dataset, so an empty result does not by itself mean the
        // reply had no certificate.
        return mBizDataset != null ? mBizDataset.getString("certificate") : "";
    }
}
