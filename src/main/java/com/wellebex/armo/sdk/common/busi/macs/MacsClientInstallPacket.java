/*
 * Registers a mobile client install (function 301). Setters write the client type, device token
 * and mobile number into the request, and a reply is read for error_info and error_no, which give
 * "" and 0 when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 安装手机客户端
 */
public class MacsClientInstallPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 301;

    public MacsClientInstallPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsClientInstallPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置客户端类型
     */
    public void setClientType(long clientType) {
        // client_type is stored as a long, while the device token and mobile number are strings.
        // Each setter appends a row only when the dataset is empty, so the three setters leave a
        // single row.
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateLong("client_type", clientType);
        }
    }

    /**
     * 设置设备号
     */
    public void setDeviceToken(String deviceToken) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_devicetoken");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_devicetoken", deviceToken);
        }
    }

    /**
     * 设置手机号
     */
    public void setMobileTel(String mobileTel) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_mobile_tel");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_mobile_tel", mobileTel);
        }
    }

    /**
     * 获取错误信息
     */
    @Override
    public String getErrorInfo() {
        return mBizDataset != null ? mBizDataset.getString("error_info") : "";
    }

    /**
     * 获取错误代码
     */
    public long getErrorNo() {
        return mBizDataset != null ? mBizDataset.getLong("error_no") : 0;
    }
}
