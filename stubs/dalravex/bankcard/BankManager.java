// Stand-in for the dalravex (exocr) recognition SDK: bank card scan settings and the last result.
// No recognition engine is bundled: recognize opens the scan screen with the host's view; a scan
// ends by the screen's album picture (getCardInfo then holds the picture and no text), by back or
// by stopRecognize.
package dalravex.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class BankManager {
    private static final BankManager INSTANCE = new BankManager();
    private static String packageName;
    private boolean showLogo = true;
    private boolean flash;
    private View view;
    private ViewEvent viewEvent;
    private EXBankCardInfo cardInfo = new EXBankCardInfo();
    private Activity scanActivity;

    public static BankManager getInstance() {
        return INSTANCE;
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    public void showLogo(boolean show) {
        showLogo = show;
    }

    public void setFlash(boolean on) {
        flash = on;
    }

    public boolean isFlashOn() {
        return flash;
    }

    public void setView(View view, ViewEvent viewEvent) {
        this.view = view;
        this.viewEvent = viewEvent;
    }

    View getView() {
        return view;
    }

    ViewEvent getViewEvent() {
        return viewEvent;
    }

    void setScanActivity(Activity activity) {
        scanActivity = activity;
    }

    public void recognize(ViewEvent event, Activity activity) {
        if (event != null) {
            viewEvent = event;
        }
        cardInfo = new EXBankCardInfo();
        activity.startActivity(new Intent(activity, CardRecoActivity.class));
    }

    void setCardInfo(EXBankCardInfo info) {
        cardInfo = info;
    }

    public EXBankCardInfo getCardInfo() {
        return cardInfo;
    }

    public void stopRecognize() {
        if (scanActivity != null) {
            scanActivity.finish();
            scanActivity = null;
        }
    }
}
