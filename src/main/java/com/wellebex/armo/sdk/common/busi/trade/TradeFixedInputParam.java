/*
 * Keeps one process-wide copy of fixed trade request values: version, entrust way, station,
 * branch, safety parameter, handset code, client version and subsystem number. Each value sits in
 * a private static field and is exposed through a static getter and setter. The class is abstract
 * and all its members are static, so callers never create an instance. A value set anywhere is
 * seen by every later caller until it is set again.
 */
package com.wellebex.armo.sdk.common.busi.trade;

@Deprecated
public abstract class TradeFixedInputParam {

    /**
     * Each field starts as null, so its getter returns null until the matching setter has run.
     */
    private static String version = null; // 版本号

    private static String entrustWay = null; // 委托方式

    private static String opStation = null; // 站点地址

    private static String branchNum = null; // 营业部代码

    private static String etstSafety = null; // 加密参数

    private static String mobileCode = null; // 手机串号

    private static String clientVersion = null; // 手机客户端软件版本

    private static String systemNum = null; // 子系统编号    
    
    public static String getVersion() {
        return version;
    }
    
    public static void setVersion( String version ) {
        TradeFixedInputParam.version = version;
    }
    
    public static String getEntrustWay() {
        return entrustWay;
    }
    
    public static void setEntrustWay( String entrustWay ) {
        TradeFixedInputParam.entrustWay = entrustWay;
    }
    
    /**
     * The accessor pair uses the capitalised OPStation spelling while the field is opStation, so
     * callers must use the method names exactly as written.
     */
    public static String getOPStation() {
        return opStation;
    }
    
    public static void setOPStation( String opStation ) {
        TradeFixedInputParam.opStation = opStation;
    }
    
    public static String getBranchNum() {
        return branchNum;
    }
    
    public static void setBranchNum( String branchNum ) {
        TradeFixedInputParam.branchNum = branchNum;
    }
    
    public static String getEtstSafety() {
        return etstSafety;
    }
    
    public static void setEtstSafety( String etstSafety ) {
        TradeFixedInputParam.etstSafety = etstSafety;
    }
    
    public static String getMobileCode() {
        return mobileCode;
    }
    
    public static void setMobileCode( String mobileCode ) {
        TradeFixedInputParam.mobileCode = mobileCode;
    }
    
    public static String getClientVersion() {
        return clientVersion;
    }
    
    public static void setClientVersion( String clientVersion ) {
        TradeFixedInputParam.clientVersion = clientVersion;
    }
    
    public static String getSystemNum() {
        return systemNum;
    }
    
    public static void setSystemNum( String systemNum ) {
        TradeFixedInputParam.systemNum = systemNum;
    }
}
