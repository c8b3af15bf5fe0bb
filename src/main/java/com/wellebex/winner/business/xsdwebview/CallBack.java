package com.wellebex.winner.business.xsdwebview;

/**
 * Calls a page makes through its JS bridge: its content height changed, or it asks to open the
 * quote of a code.
 */
public interface CallBack {
    void OnHeightChange(int height);

    void forwardByCode(String code, String name);
}
