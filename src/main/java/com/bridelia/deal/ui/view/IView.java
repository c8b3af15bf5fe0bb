package com.bridelia.deal.ui.view;

/**
 * Lifecycle calls the host must make. BrideliaFiveDateView binds its views in onCreat and releases
 * them in onDestory.
 */
public interface IView {
    void onCreat();

    void onDestory();
}
