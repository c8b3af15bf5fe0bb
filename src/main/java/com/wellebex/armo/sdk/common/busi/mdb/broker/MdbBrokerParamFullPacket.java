/*
 * Wraps the business dataset of function 818267. Setters write request fields into the dataset's
 * single row, and getters read fields back, replacing missing values with fixed defaults. Every
 * member first checks the inherited mBizDataset: when it is null, writes are dropped and reads
 * return their default. The no-arg constructor seeds the version column, so an outgoing packet
 * carries a version even if setVersion is never called. Most of the readable fields, such as
 * broker_name and broker_logo_address, have no setter in this class.
 */
package com.wellebex.armo.sdk.common.busi.mdb.broker;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbBrokerParamFullPacket extends MdbPacket {
    /**
     * Passed to the parent when building a request, and assigned again by the byte-array
     * constructor after parsing.
     */
    public static final int FUNCTION_ID = 818267;

    /**
     * 接收数据时的构造函数
     */
    public MdbBrokerParamFullPacket(byte[] data) {
        super(data);
        // Runs after the parent has handled the bytes, so the packet reports this function id
        // whatever the parent derived from the data.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * 主动配置环境用构造函数
     */
    public MdbBrokerParamFullPacket() {
        super(FUNCTION_ID);
        // getVersion yields "1.1.0" while the version column is missing or empty, so this writes
        // that default into the dataset. If mBizDataset is null, both calls do nothing.
        this.setVersion(this.getVersion());
    }

    /**
     *  设置应用类型
     */
    public void setAppType(String value) {
        // With no dataset the value is silently discarded rather than raising an error.
        if (mBizDataset == null) {
            return;
        }
        // The column has to exist before updateString can write to it.
        mBizDataset.addColumn("app_type");
        // A row is appended only when the dataset is empty, so consecutive setters on a fresh
        // dataset share one row instead of each adding a row.
        if (mBizDataset.getRowCount() == 0) {
            mBizDataset.appendRow();
        }
        mBizDataset.updateString("app_type", value);
    }
    /**
     *  设置证书编号
     */
    public void setCertId(String value) {
        if (mBizDataset == null) {
            return;
        }
        // Follows the same column-then-row-then-write sequence as setAppType. cert_id is written
        // here but has no getter in this class.
        mBizDataset.addColumn("cert_id");
        if (mBizDataset.getRowCount() == 0) {
            mBizDataset.appendRow();
        }
        mBizDataset.updateString("cert_id", value);
    }
    /**
     *  设置机构id
     */
    public void setInstId(String value) {
        if (mBizDataset == null) {
            return;
        }
        // inst_id likewise can be set but not read back through this class.
        mBizDataset.addColumn("inst_id");
        if (mBizDataset.getRowCount() == 0) {
            mBizDataset.appendRow();
        }
        mBizDataset.updateString("inst_id", value);
    }
    /**
     *  设置版本号
     */
    public void setVersion(String value) {
        if (mBizDataset == null) {
            return;
        }
        // Overwrites the default written by the no-arg constructor, so the last call decides the
        // version sent.
        mBizDataset.addColumn("version");
        if (mBizDataset.getRowCount() == 0) {
            mBizDataset.appendRow();
        }
        mBizDataset.updateString("version", value);
    }
    /**
     *  获取申请号
     */
    public String getAppNo() {
        // Every getter returns a non-null value: a missing dataset, a null cell or an empty string
        // all give the getter's default.
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("app_no");
        // The column is read a second time for the return value; the first read only decides
        // whether the default applies.
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("app_no");
    }
    /**
     *  获取应用类型
     */
    public String getAppType() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("app_type");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("app_type");
    }
    /**
     *  获取授权产品类型
     */
    public String getAuthProductType() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("auth_product_type");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("auth_product_type");
    }
    /**
     *  获取券商id
     */
    public String getBrokerId() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("broker_id");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("broker_id");
    }
    /**
     *  获取券商介绍
     */
    public String getBrokerIntr() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("broker_intr");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("broker_intr");
    }
    /**
     *  获取券商名称
     */
    public String getBrokerName() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("broker_name");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("broker_name");
    }
    /**
     *  获取公司id
     */
    public String getCompId() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("comp_id");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("comp_id");
    }
    /**
     *  获取交易类别
     */
    public String getExchangeType() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("exchange_type");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("exchange_type");
    }
    /**
     *  获取输入内容
     */
    public String getInputContent() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("input_content");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("input_content");
    }
    /**
     *  获取版本号
     */
    public String getVersion() {
        // The default is "1.1.0" rather than an empty string. For example, a packet whose version
        // cell is empty reports "1.1.0".
        if (mBizDataset == null)
            return "1.1.0";
        String ret=mBizDataset.getString("version");
        return ret == null || ret.length() <= 0 ? "1.1.0" : mBizDataset.getString("version");
    }
    /**
     *  获取macs地址
     */
    public String getMacsAddress() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("macs_address");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("macs_address");
    }
    /**
     *  获取交易类型
     */
    public String getTradeType() {
        // Falls back to "8" when the dataset or the trade_type value is absent or empty. A
        // received packet lacking that column therefore yields "8", not "".
        if (mBizDataset == null)
            return "8";
        String ret=mBizDataset.getString("trade_type");
        return ret == null || ret.length() <= 0 ? "8" : mBizDataset.getString("trade_type");
    }
    /**
     *  获取券商logo地址
     */
    public String getBrokerLogoAddress() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("broker_logo_address");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("broker_logo_address");
    }
    /**
     *  获取是否集中管理
     */
    public String getIsCentralized() {
        // Falls back to "1" rather than an empty string when is_centralized is missing or empty.
        if (mBizDataset == null)
            return "1";
        String ret=mBizDataset.getString("is_centralized");
        return ret == null || ret.length() <= 0 ? "1" : mBizDataset.getString("is_centralized");
    }
    /**
     *  获取自定义1
     */
    public String getUserParam1() {
        // user_param1 to user_param3 have no setters here and return an empty string when unset,
        // like the other text fields.
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("user_param1");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("user_param1");
    }
    /**
     *  获取自定义2
     */
    public String getUserParam2() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("user_param2");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("user_param2");
    }
    /**
     *  获取自定义3
     */
    public String getUserParam3() {
        if (mBizDataset == null)
            return "";
        String ret=mBizDataset.getString("user_param3");
        return ret == null || ret.length() <= 0 ? "" : mBizDataset.getString("user_param3");
    }
}
