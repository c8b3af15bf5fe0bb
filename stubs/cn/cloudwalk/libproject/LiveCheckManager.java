// Stand-in for the cloudwalk face liveness SDK: upload of the recorded check. No liveness engine
// is bundled, so there is never a recording to upload and the listener is told so.
package cn.cloudwalk.libproject;

import android.content.Context;

import cn.cloudwalk.libproject.callback.LiveCheckListener;

public class LiveCheckManager {
    public static final String ERROR_NO_RECORD = "-1";
    private static final LiveCheckManager INSTANCE = new LiveCheckManager();
    private LiveCheckListener listener;

    public static LiveCheckManager getInstance() {
        return INSTANCE;
    }

    public void setLiveCheckErrorListener(LiveCheckListener listener) {
        this.listener = listener;
    }

    LiveCheckListener getListener() {
        return listener;
    }

    public void doUpload(Context context, String bizStr) {
        if (listener != null) {
            listener.onResult(ERROR_NO_RECORD, "没有可上传的视频", "");
        }
    }
}
