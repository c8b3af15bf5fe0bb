package com.bridelia.common;

/**
 * APP生命周期处理
 */
public interface BrideliaIApplicationLifeCycleHandler {
    /**
     * APP进入后台处理
     */
    void onBackground();

    /**
     * APP返回前台处理
     */
    void onForeground();
}
