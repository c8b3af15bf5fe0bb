/*
 * A Handler that passes each message to a listener it holds only weakly, so a pending message
 * cannot keep that listener alive. Messages that arrive after it is collected are dropped.
 */
package com.bridelia.event.apkdownload;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerHolder extends Handler {
    WeakReference<OnReReceiveMsgLis> mMsgLisWeakReference;

    public HandlerHolder(OnReReceiveMsgLis msgLis) {
        mMsgLisWeakReference = new WeakReference<OnReReceiveMsgLis>(msgLis);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mMsgLisWeakReference != null && mMsgLisWeakReference.get() != null) {
            mMsgLisWeakReference.get().handlerMessage(msg);
        }
    }

    public interface OnReReceiveMsgLis {
        void handlerMessage(Message message);
    }
}
