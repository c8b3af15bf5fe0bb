/*
 * Wraps either the single-Uri or the Uri-array file chooser callback, so callers answer both
 * through one method.
 */
package com.obrito.lib.core.jsbridge.model;

import android.net.Uri;
import android.webkit.ValueCallback;

/*****
 * 作用:ValueCallback类
 */
public class ValueCallbackCompat {

  private ValueCallback<Uri[]> mUploadCallbackAboveL;
  private ValueCallback<Uri> mUploadCallbackBelow;

  public void setUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
    this.mUploadCallbackAboveL = uploadCallbackAboveL;
  }

  public void setUploadCallbackBelow(ValueCallback<Uri> uploadCallbackBelow) {
    this.mUploadCallbackBelow = uploadCallbackBelow;
  }

  /**
   * 回调filepath,文件路径
   */
  public void onReceiveValue(Uri value) {
    // The single-Uri callback wins if both are set. Otherwise the value is wrapped in a one-item
    // array.
    if (mUploadCallbackBelow != null) {
      mUploadCallbackBelow.onReceiveValue(value);
    } else if (mUploadCallbackAboveL != null) {
      // A null value is passed on as a null array.
      Uri[] values = value == null ? null : new Uri[]{value};
      mUploadCallbackAboveL.onReceiveValue(values);
    }
  }
}
