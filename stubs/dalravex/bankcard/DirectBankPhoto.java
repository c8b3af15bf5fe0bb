// Stand-in for the dalravex (exocr) recognition SDK: recognition of an album picture of a bank
// card. No recognition engine is bundled: the result holds the picture and no card text.
package dalravex.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * photoRec decodes the picture returned by openPhoto's picker into a new EXBankCardInfo, leaving
 * bitmap null if decoding fails, and passes the result on only when the activity implements
 * BankPhotoCallBack.
 */
public class DirectBankPhoto {
    public static final int PHOTO_BANK = 0x1d3;
    private final Activity activity;

    public interface BankPhotoCallBack {
        void onBankPjotoCallBack(EXBankCardInfo exBankCardInfo);
    }

    public DirectBankPhoto(Activity activity) {
        this.activity = activity;
    }

    public void openPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PHOTO_BANK);
    }

    public void photoRec(Intent data) {
        EXBankCardInfo info = new EXBankCardInfo();
        if (data != null && data.getData() != null) {
            InputStream in = null;
            try {
                in = activity.getContentResolver().openInputStream(data.getData());
                info.bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (activity instanceof BankPhotoCallBack) {
            ((BankPhotoCallBack) activity).onBankPjotoCallBack(info);
        }
    }
}
