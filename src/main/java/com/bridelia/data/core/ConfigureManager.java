/*
 * Holds process-wide HTTP settings in a lazily created singleton: a parameter filter, a response
 * handler and a flag for verifying HTTPS servers.
 */
package com.bridelia.data.core;

/**
 * HttpDelegate 的全局配置：参数过滤器、统一响应处理器、是否校验 https 服务器
 */
public class ConfigureManager {
    private static ConfigureManager instance;
    private IHttpParamFilter paramFilter;
    private IHttpResponseHandler responseHandler;
    /**
     * Defaults to true, while the filter and handler stay null until they are set.
     */
    private boolean needsVerifyHttpsServer = true;

    private ConfigureManager() {
    }

    /**
     * Creation is synchronized, but the setters and getters themselves are not.
     */
    public static synchronized ConfigureManager getInstance() {
        if (instance == null) {
            instance = new ConfigureManager();
        }
        return instance;
    }

    public void setParamFilter(IHttpParamFilter paramFilter) {
        this.paramFilter = paramFilter;
    }

    public IHttpParamFilter getParamFilter() {
        return paramFilter;
    }

    public void setResponseHandler(IHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public IHttpResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public void setNeedsVerifyHttpsServer(boolean value) {
        needsVerifyHttpsServer = value;
    }

    public boolean getNeedsVerifyHttpsServer() {
        return needsVerifyHttpsServer;
    }
}
