// Stand-in for Umeng social share SDK (com.umeng.socialize): the share SDK cannot be had here; holds the configured content only.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, TENCENT, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE
}
