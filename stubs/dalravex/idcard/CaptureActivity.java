// Stand-in for the dalravex (exocr) recognition SDK: the live ID card scan screen. No
// recognition engine is bundled: the screen shows the scan view or a tip, a picked album picture
// goes through IDPhoto and comes back as the side being scanned with no text read, and back or
// close ends the scan through IDCardManager.
package dalravex.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;

import dalravex.exocrengine.EXIDCardResult;

public class CaptureActivity extends Activity {
    public static Bitmap IDCardFrontFullImage;
    public static Bitmap IDCardBackFullImage;
    static final int REQUEST_PHOTO = 0x1d1;

    private final CaptureActivityHandler handler = new CaptureActivityHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IDCardManager manager = IDCardManager.getInstance();
        manager.setmContext(this);
        View view = manager.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            setContentView(view);
        } else {
            TextView tip = new TextView(this);
            tip.setGravity(Gravity.CENTER);
            tip.setTextColor(manager.getTipRightColor());
            tip.setText(getIntent().getBooleanExtra("isFont", true) ? manager.getTipFrontRightText() : manager.getTipBackRightText());
            setContentView(tip);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void onPhotoBtnClickID() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(data.getData());
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        IDCardManager manager = IDCardManager.getInstance();
        EXIDCardResult result = new IDPhoto().photoRec(bitmap);
        if (result != null) {
            // Read as the side being scanned (1 front, 2 back), with no text.
            result.type = manager.isFront() ? 1 : 2;
        }
        manager.setResult(result);
        manager.setSuccess(result != null && result.type != 0);
        if (manager.isFront()) {
            IDCardFrontFullImage = bitmap;
        } else {
            IDCardBackFullImage = bitmap;
        }
        manager.onCardDectected();
    }

    @Override
    public void onBackPressed() {
        IDCardManager.getInstance().onBack();
        super.onBackPressed();
    }
}
