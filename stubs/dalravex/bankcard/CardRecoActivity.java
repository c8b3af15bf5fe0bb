// Stand-in for the dalravex (exocr) recognition SDK: the bank card scan screen. No recognition
// engine is bundled: it shows the host's scan view (or a tip) and returns RESULT_CANCELED on back.
package dalravex.bankcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CardRecoActivity extends Activity {
    public static final String BANK_RECO_RESULT = "dalravex.bankcard.recoResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BankManager manager = BankManager.getInstance();
        manager.setScanActivity(this);
        View view = manager.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            setContentView(view);
        } else {
            TextView tip = new TextView(this);
            tip.setGravity(Gravity.CENTER);
            tip.setText("请将银行卡放入框内");
            setContentView(tip);
        }
    }

    @Override
    public void onBackPressed() {
        ViewEvent event = BankManager.getInstance().getViewEvent();
        if (event != null) {
            event.onBack();
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        BankManager.getInstance().setScanActivity(null);
        super.onDestroy();
    }
}
