// Stand-in for the dalravex (exocr) recognition SDK: message handler of the scan screen.
package dalravex.idcard;

import android.os.Handler;
import android.os.Looper;

public final class CaptureActivityHandler extends Handler {
    private int autoFocusRestarts;

    public CaptureActivityHandler() {
        super(Looper.getMainLooper());
    }

    public void restartAutoFocus() {
        autoFocusRestarts++;
    }

    int getAutoFocusRestarts() {
        return autoFocusRestarts;
    }
}
