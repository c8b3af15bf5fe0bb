// Stand-in for Umeng social share SDK (com.umeng.socialize): the share SDK cannot be had here; holds the configured content only.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
    private final List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();

    public void removePlatform(SHARE_MEDIA... platforms) {
        removed.addAll(Arrays.asList(platforms));
    }

    public List<SHARE_MEDIA> getRemovedPlatforms() {
        return removed;
    }
}
