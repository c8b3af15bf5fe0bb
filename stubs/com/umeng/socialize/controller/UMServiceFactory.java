// Stand-in for Umeng social share SDK (com.umeng.socialize): the share SDK cannot be had here; holds the configured content only.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
            private final SocializeConfig config = new SocializeConfig();
            private final List<UMediaObject> media = new ArrayList<UMediaObject>();

            public SocializeConfig getConfig() {
                return config;
            }

            public void setShareMedia(UMediaObject m) {
                media.add(m);
            }

            public void openShare(Activity activity, boolean forceShowPanel) {
            }
        };
    }
}
