/*
 * Collects the Retrofit Calls and RxJava Subscribers of a group of requests so they can be stopped
 * together. Callers add to the public lists, and cancelAllRequest cancels every Call and then
 * unsubscribes every Subscriber.
 */
package com.bridelia.network.lib.core;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

/**
 * 网络工具类的委托类，用来管理网络请求
 */

public class BrideliaHttpDelegate {
    public BrideliaNetworkManager mBrideliaNetworkManager = BrideliaNetworkManager.getInstance();

    public List<Call> mCalls = new ArrayList<>();
    public List<Subscriber> mSubscribers = new ArrayList<>();

    private void cancelCalls(){
        if(this.mCalls != null){
            for(Call call : mCalls){
                if(call != null){
                    call.cancel();
                }
            }
        }

    }

    private void cancelSubscribers(){
        if(this.mSubscribers != null){
            for(Subscriber subscriber : this.mSubscribers){
                if(subscriber != null){
                    subscriber.unsubscribe();
                }
            }
        }
    }

    /**
     * Null entries are skipped, and the lists are not cleared afterwards, so later calls act on
     * the same entries again.
     */
    public void cancelAllRequest(){
        cancelCalls();
        cancelSubscribers();
    }

}
