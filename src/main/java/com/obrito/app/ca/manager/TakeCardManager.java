/*
 * Serves photo requests from the JavaScript bridge and answers them with Base64 images. takePhoto
 * stores the request type and response callback, then opens the camera, the album, or a chooser
 * dialog that asks for permissions first. Camera images come back through the static
 * mTakePhotoCallBack. Album picks come back through onResult, so the host Activity must forward
 * its activity results there. takePhoto must run before either path, because results that arrive
 * while callback is null are dropped.
 */
package com.obrito.app.ca.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.obrito.app.ca.activity.FaceCameraActivity;
import com.obrito.app.ca.activity.TakePictureActivity;
import com.obrito.app.ca.jsbridge.WVJBWebView;
import com.obrito.app.ca.listener.TakePhotoCallBack;
import com.obrito.app.ca.model.TakePhotoCall;
import com.obrito.app.ca.model.TakePhotoReceived;
import com.obrito.app.ca.util.ImageUtil;
import com.obrito.lib.core.permission.PermissionListener;
import com.obrito.lib.core.permission.PermissionsUtil;
import com.obrito.lib.core.uti.BitmapUtil;

import java.io.File;

/**
 * takeCard接口实现
 */
public class TakeCardManager {
    /**
     * Marks album picks so onResult can tell them apart from the host Activity's other results.
     */
    private static final int REQUEST_CODE_PICLIB = 111;
    private Activity mContext;
    /**
     * Shared by both result paths and replaced on each takePhoto call, so only the latest request
     * gets an answer.
     */
    private WVJBWebView.WVJBResponseCallback<TakePhotoCall> callback;
    /**
     * Static so it can be reached without this instance; each new manager replaces it.
     */
    public static TakePhotoCallBack mTakePhotoCallBack;
    /**
     * Compared with "face" and "front" to pick a camera screen, and echoed back in every
     * TakePhotoCall.
     */
    private String type;

    public TakeCardManager(Activity context) {
        mContext = context;
        // The anonymous instance keeps a reference to this manager, so it reads whatever callback
        // and type are current when a bitmap arrives.
        mTakePhotoCallBack = new TakePhotoCallBack() {
            @Override
            public void onTakePhoto(Bitmap bitmap) {
                if (callback != null) {
                    callback.onResult(new TakePhotoCall(type, ImageUtil.imgToBase64(bitmap)));
                }
            }
        };
    }

    /**
     * 打开本地选择对话框
     */
    void onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请选择照片");
        String[] itemNames = {"拍照", "相册"};
        // The value of which follows the order of itemNames: 0 opens the camera and 1 opens the
        // album.
        builder.setItems(itemNames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: //拍照
                        openCamera();
                        break;
                    case 1: //相册
                        openPictureLib();
                        break;
                    default:
                        //do nothing
                }
            }
        });
        // 生成一个对话框
        AlertDialog alertDialog = builder.create();
        // 显示对话框
        alertDialog.show();
    }

    /**
     * 打开本地相册
     */
    private void openPictureLib() {
        // The picked image comes back through the host Activity's result, which must reach
        // onResult with REQUEST_CODE_PICLIB.
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mContext.startActivityForResult(getAlbum, REQUEST_CODE_PICLIB);
    }

    /**
     * 从相册和相机中选择申请相关权限
     */
    private void switchPicture() {
        // The dialog appears only after both permissions are granted; on denial only a toast shows
        // and the bridge callback is never answered.
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                onCreateDialog();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                Toast.makeText(mContext, "未获取到相关权限", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // Permissions are requested again here, even when the dialog path has already obtained
        // them.
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // "face" starts FaceCameraActivity with no extras; every other type, including
                // null, goes to TakePictureActivity.
                if (TextUtils.equals(type, "face")) {
                    Intent intent = new Intent(mContext, FaceCameraActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TakePictureActivity.class);
                    // picNo is 0 only for "front"; for example "back" or null gives 1.
                    intent.putExtra("picNo", TextUtils.equals(type, "front") ? 0 : 1);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                Toast.makeText(mContext, "未获取到相关权限", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onDestroy() {
        // Clears the shared static field, whichever instance last set it.
        mTakePhotoCallBack = null;
    }

    /**
     * 拍照和相册接口实现
     */
    public void takePhoto(TakePhotoReceived data, WVJBWebView.WVJBResponseCallback<TakePhotoCall> callback) {
        type = data.getType();
        this.callback = callback;
        // isPhoto is checked first, so a request that sets both flags opens the camera; a request
        // with neither flag gets the chooser.
        if (data.isPhoto()) {
            openCamera();
        } else if (data.isAblum()) {
            openPictureLib();
        } else {
            switchPicture();
        }
    }

    /**
     * onResult回调
     *
     * @return 是否走此分支
     */
    public boolean onResult(Intent data, int resultCode, int requestCode) {
        boolean result = false;
        // Returns true only for a successful album pick; a cancelled pick or another request code
        // returns false so the caller can handle it.
        if (requestCode == REQUEST_CODE_PICLIB && resultCode == Activity.RESULT_OK) {
            result = true;
            //本地相册返回图片，缩放至1280x720
            File file = getRealFile(data);
            if (callback != null) {
                // The picked file is decoded through BitmapUtil with bounds 1280 and 720, then
                // Base64-encoded and paired with the stored type.
                callback.onResult(new TakePhotoCall(type, ImageUtil.imgToBase64(BitmapUtil.getBitmapFromFile(file, 1280, 720))));
            }
        }
        return result;
    }

    /**
     * 获取找图片图片文件
     */
    private File getRealFile(Intent data) {
        File file = null;
        if (data != null) {
            Uri selectedImage = data.getData();
            String filePath = null;
            // A URI with an authority is resolved through the content resolver's DATA column; one
            // without an authority, such as a file URI, uses its path directly.
            if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                // 该uri是上面Content的uri
                Cursor cursor = mContext.getContentResolver().query(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null) {
                    try {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // A missing column or an empty cursor leaves filePath null.
                        if (index >= 0 && cursor.moveToFirst()) {
                            filePath = cursor.getString(index);
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even if reading
                        // throws.
                        cursor.close();
                    }
                }
            } else {
                filePath = selectedImage.getPath();
            }
            // Returns null when no path was found, and that null is what onResult passes on to
            // BitmapUtil.
            if (filePath != null) {
                file = new File(filePath);
            }
        }
        return file;
    }
}
