/*
 * Keeps the chooser callback for the latest request and leaves launching to subclasses. It builds
 * intents for the camera, the video recorder and the video picker. onActivityResult then sends the
 * chosen or captured Uri, or null on failure, back through that callback.
 */
package com.obrito.lib.core.jsbridge.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.lib.core.jsbridge.interfaces.ShowFileChooserListener;
import com.obrito.lib.core.jsbridge.model.ValueCallbackCompat;

import java.io.File;

/***
 * 描述:ShowFileChooser的帮助类
 */
public abstract class ShowFileChooseHelper implements ShowFileChooserListener {

  /**
   * Request code to use when starting these intents; onActivityResult only acts on it.
   */
  public static final int SHOW_FILE_CHOOSE = 20190726;
  /**
   * Only one request is tracked; each open call replaces the callback of the one before.
   */
  private ValueCallbackCompat mValueCallbackCompat;
  /**
   * Output file of the latest photo capture intent, used when the camera returns no data.
   */
  private Uri mCaptureUri;

  @Override
  public void openTakePic(ValueCallbackCompat valueCallback) {
    // Stored before the subclass launches anything, so the result can find it.
    this.mValueCallbackCompat = valueCallback;
    onOpenTakePic();
  }

  /**
   * 调用系统程序拍照获取图片
   */
  public abstract void onOpenTakePic();

  @Override
  public void openVideo(ValueCallbackCompat valueCallbackCompat) {
    this.mValueCallbackCompat = valueCallbackCompat;
    onOpenVideo();
  }

  /**
   * 调用系统程序拍照获取视频
   */
  public abstract void onOpenVideo();

  @Override
  public void getVideoFile(ValueCallbackCompat valueCallbackCompat) {
    this.mValueCallbackCompat = valueCallbackCompat;
    getVideoFile();
  }

  /**
   * 获取视频文件,系统相册
   */
  public abstract void getVideoFile();


  /***
   * 打开相册获取视频意图
   */
  public Intent getVideoFileIntent(){
    Intent intent = new Intent();
    intent.setType("video/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    return intent;
  }


  /**
   * 打开系统程序拍照
   */
  public Intent getOpenSysTakeIntent() {
    Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    imageCaptureIntent.addCategory(Intent.CATEGORY_DEFAULT);

    // A timestamp in the name gives each capture its own file.
    String photoFile = FileManager.getPhotoFile(DataType.Private, "show_file_choose_" + System.currentTimeMillis() + ".png");
    Uri u = Uri.fromFile(new File(photoFile));
    // Kept because the camera may return no data when it writes to EXTRA_OUTPUT.
    mCaptureUri = u;

    imageCaptureIntent.putExtra("orientation", 0);
    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
    return imageCaptureIntent;
  }

  /**
   * 打开系统程序拍视频
   */
  public Intent getOpenSysVideoItent() {
    Intent intent = new Intent();
    intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); //这里先取低因子
    // This output Uri is not kept in mCaptureUri, so a video capture result is answered only from
    // the Intent's data.
    String file=FileManager.getPhotoFile(DataType.Private, "show_file_choose_video_" + System.currentTimeMillis());
    Uri u = Uri.fromFile(new File(file));
    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
    return intent;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == SHOW_FILE_CHOOSE) {
      if (mValueCallbackCompat != null) {
        // Cancel or any other non-OK code answers null.
        if ((resultCode != Activity.RESULT_OK)) {
          mValueCallbackCompat.onReceiveValue(null);
        } else {
          // A successful result that carries no data answers with the capture output file, if any.
          Uri result = data != null && data.getData() != null ? data.getData() : mCaptureUri;
          mValueCallbackCompat.onReceiveValue(result);
        }
        // Cleared after each answer so a later result cannot reuse an old photo file.
        mCaptureUri = null;
      }
    }
  }

}
