/*
 * Forwards each network response to the Handler most recently set, and reads the DtkConfig
 * singleton's flag on every call, so a change to that flag applies from the next response onward.
 */
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.NetworkDataWorker;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

/**
 * 把应答事件转交给调用者的 Handler：msg.obj 为事件。
 * DtkConfig 的 dispatchUI 为 true 时投递到 Handler 的线程，否则在工作线程直接调用 handleMessage。
 */
public class NetworkListenerImpl extends NetworkListener {
    Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onNetResponse(INetworkEvent event) {
        // Responses that arrive before setHandler, or after it is set to null, are dropped
        // silently.
        if (handler == null) {
            return;
        }
        if (DtkConfig.getInstance().getDispatchUI()) {
            Message msg = handler.obtainMessage();
            msg.obj = event;
            handler.sendMessage(msg);
        } else {
            NetworkDataWorker.getInstance().disPatchWork(handler, event);
        }
    }
}
