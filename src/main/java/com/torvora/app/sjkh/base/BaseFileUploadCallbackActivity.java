package com.torvora.app.sjkh.base;

import android.app.Activity;

/**
 * Screen that uploads a file and is told the server's answer: successDo with the server's error
 * number and text, failDo when the upload or the answer failed.
 */
public abstract class BaseFileUploadCallbackActivity extends Activity {
    public abstract void successDo(int errorNo, String errorInfo);

    public abstract void failDo(int errorNo, String errorInfo);
}
