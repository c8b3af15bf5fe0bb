// Stand-in for the dalravex (exocr) recognition SDK: the bank card scan screen. No recognition
// engine is bundled: it shows the host's scan view (or a tip) and takes its frame from an album
// picture, which ends the scan as detected with the picture and no card text (as the ID card
// scan's album picture does); back returns RESULT_CANCELED.
package dalravex.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CardRecoActivity extends Activity implements DirectBankPhoto.BankPhotoCallBack {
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
        if (savedInstanceState == null) {
            new DirectBankPhoto(this).openPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DirectBankPhoto.PHOTO_BANK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new DirectBankPhoto(this).photoRec(data);
        }
    }

    @Override
    public void onBankPjotoCallBack(EXBankCardInfo exBankCardInfo) {
        BankManager manager = BankManager.getInstance();
        manager.setCardInfo(exBankCardInfo);
        ViewEvent event = manager.getViewEvent();
        if (event != null) {
            event.onBankCardDetected(true);
        }
        setResult(RESULT_OK, new Intent().putExtra(BANK_RECO_RESULT, exBankCardInfo));
        finish();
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
