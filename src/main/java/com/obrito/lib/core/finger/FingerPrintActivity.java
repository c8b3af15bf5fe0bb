/*
 * Runs one fingerprint check and hands its outcome to a handler that FingerManager picks by the
 * type extra. onCreate hands this screen to the manager and resolves the handler. It then builds
 * the view from the manager's layout listener, or a plain text prompt when there is none, and
 * starts the check. Errors, success and a 30-second timeout all go through finishWith, which
 * cancels pending work and the sensor before reporting and closing. Failed matches and help
 * messages are reported while the check keeps running.
 */
package com.obrito.lib.core.finger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Fingerprint check screen. The "type" extra picks which FingerManager handler receives the
 * outcome; the screen closes on success, on an error and on timeout.
 */
public class FingerPrintActivity extends Activity {

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_LOGIN_AUTH = "loginAuth";
    public static final String TYPE_CLEAR = "clear";
    public static final String TYPE_LOGIN_SETTING = "loginSetting";
    public static final String TYPE_SETTING = "setting";
    /**
     * 30000 ms, so the screen gives up after 30 seconds without a final result.
     */
    private static final long TIME_OUT = 30000L;

    /**
     * Both the fingerprint callbacks and the timeout run on the main thread, so they never run at
     * the same time, and one removeCallbacksAndMessages clears the timeout.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CancellationSignal mCancellationSignal;
    private FingerPrintType mType;

    /**
     * What happens on each outcome of a check.
     */
    public interface FingerPrintType {
        void onAuthenticationSucceeded();

        void onAuthenticationError(String errString);

        void onAuthenticationFailed(String helpString);

        void onAuthenticationHelper(String helpString);

        void onAuthenticationTimeOut(String helpString);
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FingerPrintActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Null or unknown types fall back to the login-auth handler; for example "setting" gives
     * getSettingType() and "abc" gives getLoginAuthType().
     */
    static FingerPrintType typeOf(String type) {
        FingerManager manager = FingerManager.getInstance();
        if (TYPE_CLEAR.equals(type)) {
            return manager.getClearType();
        } else if (TYPE_LOGIN_SETTING.equals(type)) {
            return manager.getLoginSettingType();
        } else if (TYPE_SETTING.equals(type)) {
            return manager.getSettingType();
        }
        return manager.getLoginAuthType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FingerManager manager = FingerManager.getInstance();
        manager.setFingerPrintActivity(this);
        // mType must be set before startCheck, because every outcome path calls it.
        mType = typeOf(getIntent().getStringExtra(EXTRA_TYPE));

        FingerManager.FingerLayoutListener layoutListener = manager.getFingerLayoutListener();
        if (layoutListener != null) {
            setContentView(layoutListener.getLayoutId());
            layoutListener.initView(this);
        } else {
            TextView tip = new TextView(this);
            tip.setGravity(Gravity.CENTER);
            tip.setText("请验证指纹");
            setContentView(tip);
        }
        startCheck();
    }

    private void startCheck() {
        FingerprintManager fingerprintManager = null;
        // FingerprintManager exists only from API 23, so on older devices it stays null and the
        // check ends with the unsupported-device error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            finishWith(new Runnable() {
                @Override
                public void run() {
                    mType.onAuthenticationError("设备不支持指纹识别");
                }
            });
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            finishWith(new Runnable() {
                @Override
                public void run() {
                    mType.onAuthenticationError("请先在系统设置中录入指纹");
                }
            });
            return;
        }
        mCancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, final CharSequence errString) {
                // Once finishWith or onDestroy has cancelled the signal, a later error belongs to
                // a check that has already ended and is not reported again.
                if (mCancellationSignal.isCanceled()) {
                    return;
                }
                finishWith(new Runnable() {
                    @Override
                    public void run() {
                        mType.onAuthenticationError(String.valueOf(errString));
                    }
                });
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                mType.onAuthenticationHelper(String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finishWith(new Runnable() {
                    @Override
                    public void run() {
                        mType.onAuthenticationSucceeded();
                    }
                });
            }

            // A non-matching finger does not end the check; the user can retry until success, an
            // error or the timeout.
            @Override
            public void onAuthenticationFailed() {
                mType.onAuthenticationFailed("指纹不匹配，请重试");
            }
        }, mHandler);
        // Armed only after authenticate starts; finishWith removes it, so it fires only when no
        // final outcome arrived within TIME_OUT.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWith(new Runnable() {
                    @Override
                    public void run() {
                        mType.onAuthenticationTimeOut("验证超时");
                    }
                });
            }
        }, TIME_OUT);
    }

    private void finishWith(Runnable outcome) {
        // Drops the pending timeout first, so a result and a timeout cannot both close the screen.
        mHandler.removeCallbacksAndMessages(null);
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
        }
        // The outcome runs before finish, while the activity is still live.
        outcome.run();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen by other means, such as back, stops the timeout and the sensor
        // without reporting any outcome.
        mHandler.removeCallbacksAndMessages(null);
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
        }
        super.onDestroy();
    }

}
