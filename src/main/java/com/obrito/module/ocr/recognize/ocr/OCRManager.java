/*
 * Turns an ID card picture into an OCRResult for a page listener. Each start method stores the
 * requested side and the listener for the result that follows. The album and camera routes come
 * back through onResult, which the hosting activity must forward from its onActivityResult. The
 * live scan reports through the engine's DataCallBack, and both routes end in deliver.
 */
package com.obrito.module.ocr.recognize.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.lib.core.uti.BitmapUtil;

import java.io.File;
import java.io.InputStream;

import dalravex.engine.DataCallBack;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.IDCardManager;

/**
 * Reads an ID card for a web page in one of three ways: a picture from the album, a picture from
 * the system camera, or a live scan by the recognition engine. The outcome goes to the listener
 * given with the request.
 */
public class OCRManager {

    /**
     * onResult claims only these two request codes and returns false for any other, so the
     * activity can hand those on.
     */
    public static final int REQUEST_ALBUM = 0x5c1;
    public static final int REQUEST_PHOTO = 0x5c2;

    private final Activity mActivity;
    private final View mWebView;
    private final View mPreview;
    private JsCallBackListener mListener;
    /**
     * Side last asked for, 1 front and 2 back; set by each start method and compared with the
     * engine's result for album and camera pictures.
     */
    private int mType = 1;
    private String mPhotoPath;

    /**
     * Receives the recognised card.
     */
    public interface JsCallBackListener {
        void onJsCall(IOCREvent.OCRResult result);
    }

    public OCRManager(Activity activity, View webView, View preview) {
        mActivity = activity;
        mWebView = webView;
        mPreview = preview;
    }

    /**
     * "2" means the back of the card, anything else the front.
     */
    static int sideOf(String type) {
        // Example: "2" gives 2, while "1", "front" and null all give 1, since equals on a literal
        // accepts null.
        return "2".equals(type) ? 2 : 1;
    }

    public void startOcrAblum(String type, JsCallBackListener listener) {
        mType = sideOf(type);
        mListener = listener;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void startOcrPhoto(String type, JsCallBackListener listener) {
        mType = sideOf(type);
        mListener = listener;
        // A timestamped name gives each capture its own file, and the path is kept for onResult,
        // which reads the picture back from this file.
        mPhotoPath = FileManager.getPhotoFile(DataType.Private, "ocr_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPhotoPath)));
        mActivity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    public void startOcr(String type, JsCallBackListener listener) {
        mType = sideOf(type);
        mListener = listener;
        IDCardManager.getInstance().setFront(mType == 1);
        IDCardManager.getInstance().recognize(new DataCallBack() {
            @Override
            public void onCardDetected(boolean success) {
                if (success) {
                    // The live scan passes no source picture, so the image sent on can only be the
                    // engine's cropped card.
                    deliver(IDCardManager.getInstance().getResult(), null);
                } else {
                    failed();
                }
            }

            @Override
            public void onCameraDenied() {
                Toast.makeText(mActivity, "无法获得相机权限", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBack() {
            }
        }, mActivity);
    }

    /**
     * Handles the album and camera results; returns false for other requests.
     */
    public boolean onResult(Intent data, int resultCode, int requestCode) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_PHOTO) {
            return false;
        }
        // A cancelled pick or capture still returns true, since the request was this class's, but
        // no toast is shown and the listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_PHOTO) {
            // Reads the camera's file back within bounds of 1280 by 720; when no path was stored a
            // null file is passed.
            bitmap = BitmapUtil.getBitmapFromFile(mPhotoPath == null ? null : new File(mPhotoPath), 1280, 720);
        } else if (data != null && data.getData() != null) {
            bitmap = readBitmap(data.getData());
        }
        if (bitmap == null) {
            failed();
            return true;
        }
        EXIDCardResult result = IDCardManager.getInstance().recPhoto(bitmap);
        // The picture must show the side that was asked for: asking for the front and
        // photographing the back gives type 2 against mType 1, so the failure toast is shown and
        // the listener is not called.
        if (result == null || result.type != mType) {
            failed();
            return true;
        }
        deliver(result, bitmap);
        return true;
    }

    /**
     * Decodes the picked image from its content Uri at full size; any error while opening or
     * decoding gives null, which onResult turns into the failure toast, and the stream is closed
     * in every case.
     */
    private Bitmap readBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void failed() {
        Toast.makeText(mActivity, "未能识别身份证，请重试", Toast.LENGTH_SHORT).show();
    }

    private void deliver(EXIDCardResult card, Bitmap picture) {
        // Does nothing without a card or a listener, so a result that arrives before any start
        // method has set a listener is dropped.
        if (card == null || mListener == null) {
            return;
        }
        IOCREvent.OCRResult result = new IOCREvent.OCRResult(card.type == 2 ? 2 : 1);
        result.setName(card.name);
        result.setSex(card.sex);
        result.setNation(card.nation);
        result.setBirth(card.birth);
        result.setAddress(card.address);
        result.setCardNum(card.cardnum);
        result.setOffice(card.office);
        result.setValidDate(card.validdate);
        // Prefers the engine's cropped card picture and falls back to the whole source picture,
        // which is null for the live scan.
        Bitmap image = card.stdCardIm != null ? card.stdCardIm : picture;
        result.setImageBase64(BitmapUtil.bitmaptoString(image));
        mListener.onJsCall(result);
    }
}
