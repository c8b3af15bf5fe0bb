// Stand-in for the dalravex (exocr) recognition SDK: recognition of an album picture picked by
// the host screen; the outcome goes to the host as an IDPhotoCallBack.
package dalravex.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.InputStream;

import dalravex.exocrengine.EXIDCardResult;

/**
 * photoRec decodes the picture returned by openPhoto's picker and passes IDPhoto's result, which
 * is null when nothing was decoded, to the activity's callback.
 */
public class DirectIDPhoto {
    public static final int PHOTO_ID = 0x1d2;
    private final Activity activity;

    public interface IDPhotoCallBack {
        void onIDPjotoCallBack(EXIDCardResult exidCardResult);
    }

    public DirectIDPhoto(Activity activity) {
        this.activity = activity;
    }

    public void openPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PHOTO_ID);
    }

    public void photoRec(Intent data) {
        Bitmap bitmap = null;
        if (data != null && data.getData() != null) {
            InputStream in = null;
            try {
                in = activity.getContentResolver().openInputStream(data.getData());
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
        }
        EXIDCardResult result = new IDPhoto().photoRec(bitmap);
        if (activity instanceof IDPhotoCallBack) {
            ((IDPhotoCallBack) activity).onIDPjotoCallBack(result);
        }
    }
}
