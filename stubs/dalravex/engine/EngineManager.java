// Stand-in for the dalravex (exocr) recognition SDK: engine life cycle. No recognition engine is
// bundled, so the engine only records whether it was started.
package dalravex.engine;

import android.content.Context;

public class EngineManager {
    private static final EngineManager INSTANCE = new EngineManager();
    private boolean started;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public boolean initEngine(Context context) {
        started = context != null;
        return started;
    }

    public void finishEngine() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
