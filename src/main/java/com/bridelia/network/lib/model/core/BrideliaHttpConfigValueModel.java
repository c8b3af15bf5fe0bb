/*
 * Holds one shared, mutable set of server URL strings. instance() creates the object on its first
 * call and returns that same object afterwards, and callers read or assign its public fields
 * directly.
 */
package com.bridelia.network.lib.model.core;

/**
 * Retrofit参数配置化模型类，使用单例动态参数配置方式
 */
public class BrideliaHttpConfigValueModel {
    private static BrideliaHttpConfigValueModel _instance;

    //配置参数key
    public String httpsUrlValue;
    public String getInfoUrlValue;
    public String getUrlForStockValue;
    public String getUrlForResourceValue;
    public String getUrlForDealValue;
    public String getUrlForTargetValue;
    public String getUrlForPublicValue;
    public String getUrlForJpushValue;
    public String getUrlForAppValue;

    /**
     * The private constructor leaves instance() as the only way to obtain the object. Each field
     * stays null until a caller assigns it.
     */
    private BrideliaHttpConfigValueModel() {

    }

    public static BrideliaHttpConfigValueModel instance() {
        if (_instance == null) {
            _instance = new BrideliaHttpConfigValueModel();
        }
        return _instance;
    }
}
