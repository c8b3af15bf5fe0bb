package com.bridelia.photo_lib.listener;

import android.graphics.Bitmap;

/**
 * desc: 针对Bitmap图片加载时的回调接口
 */
public interface BrideliaBitmapLoadingListener {
    /**
     * 图片加载成功，加载到的最终图片作为参数返回
     * @param loadedBitmap 最终加载到的bitmap图片
     */
    public void onSuccess(Bitmap loadedBitmap);

    /**
     * 图片加载失败
     */
    public void onError();
}
