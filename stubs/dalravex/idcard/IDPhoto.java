// Stand-in for the dalravex (exocr) recognition SDK: recognition of a still picture. No
// recognition engine is bundled, so a picture yields a result holding only the picture, with
// type 0 (nothing read); no picture yields null.
package dalravex.idcard;

import android.graphics.Bitmap;

import dalravex.exocrengine.EXIDCardResult;

public class IDPhoto {
    public EXIDCardResult photoRec(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        EXIDCardResult result = new EXIDCardResult();
        result.stdCardIm = bitmap;
        return result;
    }
}
