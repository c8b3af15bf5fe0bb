/*
 * Receives request results; the Observable path passes null for response and call.
 */
package com.bridelia.network.lib.core;

/**
 * BrideliaNetworkManager交互监听
 */

public interface IBrideliaOnResultListener<T> {
    public void onSuccess(Object response, T responseObj, Object call);

    public void onFailure(Object t, Object call);

    public void onCompleted();


}
