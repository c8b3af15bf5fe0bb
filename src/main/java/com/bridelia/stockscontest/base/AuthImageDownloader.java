/*
 * Image downloader for Universal Image Loader that only forwards the connect and read timeouts to
 * its base class.
 */
package com.bridelia.stockscontest.base;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片下载器（连接/读取超时可配置）
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }
}
