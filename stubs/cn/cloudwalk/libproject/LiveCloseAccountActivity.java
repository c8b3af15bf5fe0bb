// Stand-in for the cloudwalk face liveness SDK: the liveness check screen. No liveness engine is
// bundled, so the screen reports that the check could not run and closes.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;

import cn.cloudwalk.libproject.callback.LiveCheckListener;

public class LiveCloseAccountActivity extends Activity {
    public static final int CODE_UNAVAILABLE = -1;
    public static final String MSG_UNAVAILABLE = "活体检测不可用";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveBuilder builder = LiveManager.getInstance().getBuilder();
        String bizStr = builder == null ? null : builder.getBizStr();
        LiveManager.OnLiveJsCallListener jsCall = LiveManager.getInstance().getOnLiveJsCallListener();
        if (jsCall != null) {
            jsCall.callbackLive(CODE_UNAVAILABLE, MSG_UNAVAILABLE, bizStr);
        }
        LiveCheckListener listener = LiveCheckManager.getInstance().getListener();
        if (listener != null) {
            listener.onResult(String.valueOf(CODE_UNAVAILABLE), MSG_UNAVAILABLE, "");
        }
        finish();
    }
}
