/*
 * Callback interface with loadStart and loadEnd hooks; BaseChart stores one as its loading
 * listener.
 */
package com.bridelia.quota.view.chart;

public interface ISocketLoading {
    void loadEnd();
    void loadStart();
}
