package com.obrito.lib.core.jsbridge;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.interfaces.ShowFileChooserListener;
import com.obrito.lib.core.jsbridge.model.ValueCallbackCompat;

/**
 * <p>
 * 对于WebView加载的网页可以将其选择的文件路径通过回调显示到WebView上
 * <p>
 * openFileChooser是被隐藏的
 *
 */
public class ShowFileChooserWebChromeClient extends WebChromeClient {

  private ShowFileChooserListener mShowFileChooserListener;

  public void setShowFileChooserListener(
                                         ShowFileChooserListener mShowFileChooserListener) {
    this.mShowFileChooserListener = mShowFileChooserListener;
  }

  /**
   * Not an override, and it has no capture argument, so the camcorder flag here is always true.
   */
  public void openFileChooser(ValueCallback<Uri> uploadMsg,
                              String acceptType) {
    ValueCallbackCompat params = new ValueCallbackCompat();
    params.setUploadCallbackBelow(uploadMsg);
    openFileChoose(acceptType, params, true);

  }

  @Override
  public void openFileChooser(ValueCallback<Uri> uploadMsg,
                              String acceptType,
                              String capture) {
    ValueCallbackCompat params = new ValueCallbackCompat();
    params.setUploadCallbackBelow(uploadMsg);
    // Only the capture value "camcorder" turns recording on. Any other value, null included, means
    // picking an existing file for video types.
    openFileChoose(acceptType, params, TextUtils.equals("camcorder", capture));
  }

  /**
   * android 5.0以上的环境，将会回调WebChromeClient的onShowFileChooser()方法，
   * 此时文件上传控件已经由該函数继管理。我们必须为系统提供一个ValueCallback的实例，并给出一个调用选择
   * 文件程序的Intent，在Activity的OnActivityResult回调方法中获取选择结果，并传递给ValueCallback的
   * 实例，这样，WebView才能正确地展示结果信息。
   *
   * @param webView              WebView对象
   * @param valueCallback        包含选择文件信息的ValueCallback对象
   * @param fileChooserParams    文件选择参数，包含文件类型及拍照属性支持
   *
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public boolean onShowFileChooser(WebView webView,
                                   ValueCallback<Uri[]> valueCallback,
                                   FileChooserParams fileChooserParams) {
    String[] acceptTypes = fileChooserParams.getAcceptTypes();
    // Only the first accept type is used. An empty array or an unhandled type is answered with null.
    if (acceptTypes.length >= 1 && canChoose(acceptTypes[0])) {
      String acceptType = acceptTypes[0];
      ValueCallbackCompat params = new ValueCallbackCompat();
      params.setUploadCallbackAboveL(valueCallback);
      openFileChoose(acceptType, params, fileChooserParams.isCaptureEnabled());
    } else {
      valueCallback.onReceiveValue(null);
    }
    // Returning true claims the request, so the WebView expects valueCallback to be given a
    // result.
    return true;
  }

  private boolean canChoose(String acceptType) {
    return mShowFileChooserListener != null
        && (TextUtils.isEmpty(acceptType) || acceptType.contains("image")
            || acceptType.contains("video"));
  }

  private void openFileChoose(String acceptType,
                              ValueCallbackCompat params,
                              boolean camcorder) {
    if (!canChoose(acceptType)) {
      // Older WebViews also wait for an answer, so an unhandled type or no listener gets null.
      params.onReceiveValue(null);
    } else {
      // An empty or image type always takes a picture, whatever the capture flag. Video types
      // either record or pick a file.
      if (TextUtils.isEmpty(acceptType) || acceptType.contains("image")) {
        mShowFileChooserListener.openTakePic(params);
      } else if (acceptType.contains("video")) {
        if (camcorder) {
          this.mShowFileChooserListener.openVideo(params);
        } else {
          this.mShowFileChooserListener.getVideoFile(params);
        }
      }
    }
  }


}
