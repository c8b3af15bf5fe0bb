/*
 * Lists every routable module: an id used in logs, the fully qualified class name of its router,
 * and a display name. RouteRegistry loads routers by class name, and RouteBus matches events to
 * routers by comparing these constants.
 */
package com.obrito.lib.core.route;

public enum Module {
    PUBLIC_EVENT("", ""),
    OCR("YIDaoOCR", "com.obrito.module.ocr.OcrModule", "易道博识"),
    MAIN("Main", ""),
    SVideo("SVideo", "com.obrito.module.video.SVideoModule", "单向视频"),
    TKModule("TKModule", "com.obrito.std.sd.TKModule", "思迪小确灵"),
    CciModule("CciOCR", "com.obrito.module.cci.CciModule", "合合Ocr"),
    CaModule("CaModule", "com.obrito.app.ca.CaiModule", "销户"),
    AnyChat("AnyChatModule", "com.obrito.module.anychat.AnychatModule", "Anychat双向视频"),
    Detect("LiveDetectModule", "com.obrito.module.livedetect.LiveDetectModule", "易道活体检测"),
    YunWu("YunwuModule", "com.obrito.module.yunwu.YunWuModule", "云屋双向视频"),
    YunMai("YunmaiModule", "com.obrito.module.yunmai.OcrModule", "云脉Ocr"),
    ZeGo("ZeGoModule", "com.obrito.module.zego.ZeGoModule", "即构双向视频"),
    XUWU("XuWuModule", "com.obrito.module.mobile.XuWuModule", "玄武一键登录"),
    Zxing("ZxingModule","com.obrito.module.zxing.ZxingModule", "二维码扫描");

    private String module;
    /**
     * Passed to Class.forName by RouteRegistry; it is empty for PUBLIC_EVENT and MAIN, which the
     * registry never lists and so never loads.
     */
    private String clasz;
    private String name;

    public String getName() {
        return name;
    }

    public String getModule() {
        return module;
    }

    public String getClassName() {
        return clasz;
    }

    Module(String module, String clasz, String name) {
        this.module = module;
        this.clasz = clasz;
        this.name = name;
    }

    /**
     * Leaves name null, so getName returns null for PUBLIC_EVENT and MAIN.
     */
    Module(String module, String clasz) {
        this.module = module;
        this.clasz = clasz;
    }
}
