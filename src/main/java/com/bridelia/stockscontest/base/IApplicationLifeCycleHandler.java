package com.bridelia.stockscontest.base;

/**
 * Application生命周期监听
 */
public interface IApplicationLifeCycleHandler {
    /**
     * Application背景回调
     */
    void onBackground();

    /**
     * Application前景回调
     */
    void onForeground();
}
