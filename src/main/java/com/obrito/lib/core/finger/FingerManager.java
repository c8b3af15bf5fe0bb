/*
 * Keeps one process-wide instance holding the FingerPrintType callbacks for the login auth, clear,
 * login setting and setting flows, an optional layout listener, and a reference to the running
 * FingerPrintActivity. startFinger launches that activity with a type string. Callers may swap any
 * callback through the setters, and release() restores the defaults and drops the activity
 * reference. The default callbacks show errors, failures, help and timeouts as long toasts.
 */
package com.obrito.lib.core.finger;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obrito.lib.core.CRHAppCore;

public class FingerManager {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static FingerManager instance = new FingerManager();

    private Toast mToast;
    private FingerLayoutListener mFingerLayoutListener;
    private FingerPrintActivity.FingerPrintType mLoginAuthType;
    private FingerPrintActivity.FingerPrintType mClearType;
    private FingerPrintActivity.FingerPrintType mLoginSettingType;
    private FingerPrintActivity.FingerPrintType mSettingType;
    private FingerPrintActivity fingerPrintActivity;

    private FingerManager() {
        mLoginAuthType = new LoginAuthType();
        mClearType = new ClearType();
        // Login setting starts as a LoginAuthType rather than a LoginSettingType, so it toasts on
        // success like login auth does; release() repeats this.
        mLoginSettingType = new LoginAuthType();
        mSettingType = new SettingType();
    }

    public FingerLayoutListener getFingerLayoutListener() {
        return mFingerLayoutListener;
    }

    public void setFingerLayoutListener(FingerLayoutListener fingerLayoutListener) {
        mFingerLayoutListener = fingerLayoutListener;
    }

    public void startFinger(Context context, String type) {
        FingerPrintActivity.start(context, type);
    }

    public FingerPrintActivity.FingerPrintType getLoginAuthType() {
        return mLoginAuthType;
    }

    public void setLoginAuthType(FingerPrintActivity.FingerPrintType loginAuthType) {
        mLoginAuthType = loginAuthType;
    }

    public FingerPrintActivity.FingerPrintType getClearType() {
        return mClearType;
    }

    public void setClearType(FingerPrintActivity.FingerPrintType clearType) {
        mClearType = clearType;
    }

    public FingerPrintActivity.FingerPrintType getLoginSettingType() {
        return mLoginSettingType;
    }

    public void setLoginSettingType(FingerPrintActivity.FingerPrintType loginSettingType) {
        mLoginSettingType = loginSettingType;
    }

    public FingerPrintActivity.FingerPrintType getSettingType() {
        return mSettingType;
    }

    public void setSettingType(FingerPrintActivity.FingerPrintType settingType) {
        mSettingType = settingType;
    }

    public void toast(String text) {
        // Cancelling the previous toast keeps messages from queuing, so only the latest text stays
        // on screen.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(CRHAppCore.get(), text, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void stop() {
        // Finishes only an activity registered through setFingerPrintActivity that is not already
        // finishing; with none registered this does nothing.
        if (fingerPrintActivity != null && !fingerPrintActivity.isFinishing())
            fingerPrintActivity.finish();
    }

    public void release() {
        // Resets to the same defaults as the constructor, discarding any custom callbacks set
        // earlier.
        mLoginAuthType = new LoginAuthType();
        mClearType = new ClearType();
        mLoginSettingType = new LoginAuthType();
        mSettingType = new SettingType();
        // After this, stop() has no effect until setFingerPrintActivity is called again.
        fingerPrintActivity = null;
    }

    public void setFingerPrintActivity(FingerPrintActivity fingerPrintActivity) {
        this.fingerPrintActivity = fingerPrintActivity;
    }

    public interface FingerLayoutListener {
        View initView(Activity activity);

        int getLayoutId();
    }

    private class LoginAuthType extends BaseAuthType {
        @Override
        public void onAuthenticationSucceeded() {
            FingerManager.getInstance().toast("验证成功");
        }
    }

    private class ClearType extends BaseAuthType {
        @Override
        public void onAuthenticationSucceeded() {
            FingerManager.getInstance().toast("关闭成功");
        }
    }

    private class LoginSettingType extends BaseAuthType {

        @Override
        public void onAuthenticationSucceeded() {

        }
    }

    private class SettingType extends BaseAuthType {

        @Override
        public void onAuthenticationSucceeded() {

        }
    }

    /**
     * Every non-success event shows the supplied message as a long toast through the singleton, so
     * subclasses only decide what happens on success.
     */
    public abstract class BaseAuthType implements FingerPrintActivity.FingerPrintType {
        @Override
        public void onAuthenticationError(String errString) {
            FingerManager.getInstance().toast(errString);
        }

        @Override
        public void onAuthenticationFailed(String helpString) {
            FingerManager.getInstance().toast(helpString);
        }

        @Override
        public void onAuthenticationHelper(String helpString) {
            FingerManager.getInstance().toast(helpString);
        }

        @Override
        public void onAuthenticationTimeOut(String helpString) {
            FingerManager.getInstance().toast(helpString);
        }

    }

    public static FingerManager getInstance() {
        return instance;
    }

}
