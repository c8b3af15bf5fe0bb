/*
 * Standalone delegate, with no superclass, that keeps the Calls and Subscribers returned by
 * KHJHNetworkManager.doHttpRequest. cancelAllRequest cancels every non-null Call, then
 * unsubscribes every non-null Subscriber, and leaves both lists in place.
 */
package com.bridelia.lib.kh.net;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

public class KHJHHttpDelegate {
    /**
     * Every delegate points at the single manager returned by getInstance.
     */
    public KHJHNetworkManager mKHNetworkManager = KHJHNetworkManager.getInstance();

    public List<Call> mCalls = new ArrayList<>();
    public List<Subscriber> mSubscribers = new ArrayList<>();

    /**
     * 取消通过okhttp进行的请求
     */
    private void cancelCalls() {
        // Guards against a public list that has been reassigned to null.
        if (mCalls != null) {
            for (Call call : mCalls) {
                if (call != null) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * 取消rxjava的subscribe
     */
    private void cancelSubscribers() {
        if (mSubscribers != null) {
            for (Subscriber subscriber : mSubscribers) {
                if (subscriber != null) {
                    subscriber.unsubscribe();
                }
            }
        }
    }

    public void cancelAllRequest() {
        cancelCalls();
        cancelSubscribers();

    }
}
