/*
 * Extends BrideliaHttpDelegate with public lists of Retrofit Calls and RxJava Subscribers, so
 * cancelAllRequest can stop all of them together. Calls are cancelled first and Subscribers
 * unsubscribed second, and null entries are skipped. Nothing here clears the lists, so cancelled
 * items stay in them.
 */
package com.bridelia.lib.kh.net;

import com.bridelia.network.lib.core.BrideliaHttpDelegate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

public class KHHttpDelegate extends BrideliaHttpDelegate {
    public KHNetworkManager mKHNetworkManager = KHNetworkManager.getInstance();

    public List<Call> mCalls = new ArrayList<>();
    public List<Subscriber> mSubscribers = new ArrayList<>();

    /**
     * 取消通过okhttp进行的请求
     */
    private void cancelCalls() {
        // The lists are public and not final and may be set to null, so each one is checked before
        // the loop.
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

    /**
     * Overrides the base delegate's hook so that one cancel call covers both lists.
     */
    @Override
    public void cancelAllRequest() {
        cancelCalls();
        cancelSubscribers();

    }
}
