// Stand-in for the dalravex (exocr) recognition SDK: callback of a custom bank card scan view.
package dalravex.bankcard;

import android.graphics.Rect;

public interface ViewEvent {
    void onBankCardDetected(boolean success);

    void onCameraDenied();

    void onBack();

    void invalideView(int functionValue);

    Rect getRectByOrientation(int screenOrientation);
}
