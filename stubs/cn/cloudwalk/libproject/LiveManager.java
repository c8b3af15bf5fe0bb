// Stand-in for the cloudwalk face liveness SDK: holds the settings of the next check and the
// page callbacks, and starts the check screen.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.content.Intent;

public class LiveManager {
    private static final LiveManager INSTANCE = new LiveManager();
    private OnLiveJsCallListener onLiveJsCallListener;
    private LiveBuilder builder;

    public interface OnLiveJsCallListener {
        void callbackLive(int code, String msg, String bizStr);

        void callbackFaceDetect(String json);

        void callBackParsePicUrl(String json);
    }

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public void setOnLiveJsCallListener(OnLiveJsCallListener listener) {
        onLiveJsCallListener = listener;
    }

    public OnLiveJsCallListener getOnLiveJsCallListener() {
        return onLiveJsCallListener;
    }

    LiveManager with(LiveBuilder builder) {
        this.builder = builder;
        return this;
    }

    public LiveBuilder getBuilder() {
        return builder;
    }

    public void go(Class<? extends Activity> activityClass) {
        if (builder == null) {
            return;
        }
        Activity activity = builder.getActivity();
        activity.startActivity(new Intent(activity, activityClass));
    }
}
