package com.torvora.app.sjkh.interf;

/**
 * Host app hooks the account-opening pages call: log in through the host, or open one of the
 * host's modules.
 */
public interface BaseEventListener {
    void callOtherLogin();

    void openExtraModule(String moduleName);
}
