/*
 * Handles the result of an IM login and passes it to a React Native caller. On success it stores
 * the login flag, id and password in shared preferences and installs a message lifecycle listener.
 * It then invokes the success callback with a fixed text. On failure it clears the login flag and
 * invokes the error callback with the SDK's code and description.
 */
package com.bridelia.event.im;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWMessageLifeCycleListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.facebook.react.bridge.Callback;
import com.bridelia.event.MainApplication;
import com.bridelia.event.utils.LogUtils;
import com.bridelia.event.utils.ShPrefUtils;

public class IMLoginCallBack implements IWxCallback {

    String imId;
    String imPassword;
    Callback errorCallback;
    Callback successCallback;

    /**
     * Both callbacks must be non-null, since onSuccess and onError invoke them without a check.
     */
    public IMLoginCallBack(String imId,String imPassword,Callback errback,Callback successCallback){
        this.imId = imId;
        this.imPassword = imPassword;
        this.errorCallback = errback;
        this.successCallback = successCallback;
    }
    @Override
    public void onSuccess(Object... objects) {
        // The flag and credentials are written before the callback fires, so the caller can read
        // them from preferences afterwards.
        ShPrefUtils.getInstance().put("isLogin", true);
        ShPrefUtils.getInstance().put("imId", imId);
        ShPrefUtils.getInstance().put("imPassword", imPassword);

        // The listener returns each message unchanged and ignores send results, so sending behaves
        // as without it. mIMKit must already be set on the application.
        MainApplication.getInstance().mIMKit.getConversationService().setMessageLifeCycleListener(new IYWMessageLifeCycleListener() {
            @Override
            public YWMessage onMessageLifeBeforeSend(YWConversation ywConversation, YWMessage ywMessage) {
                return ywMessage;
            }

            @Override
            public void onMessageLifeFinishSend(YWMessage ywMessage, YWMessageType.SendState sendState) {
            }
        });
        LogUtils.e("CloudAtMessageManager@tribe", "登录成功android");
        // Success is reported to the caller only after the preferences and listener are in place.
        successCallback.invoke("登录成功android");

    }

    @Override
    public void onError(int errCode, String description) {

        // A failed login always resets the flag, even if an earlier login had set it to true.
        ShPrefUtils.getInstance().put("isLogin", false);

        LogUtils.e("CloudAtMessageManager@tribe", "IM 登陆失败，errcode:" + errCode + "\n错误信息：" + description);

        errorCallback.invoke("IM 登陆失败，errcode:" + errCode + "\n错误信息：" + description);
    }

    @Override
    public void onProgress(int i) {

    }
}
