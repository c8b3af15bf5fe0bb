// Stand-in for Umeng social share SDK (com.umeng.socialize): the share SDK cannot be had here; holds the configured content only.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
