/*
 * Stores video options from the service interface in static fields, so every instance and every
 * reader of these fields share one global setting.
 */
package com.obrito.module.anychat;

import com.obrito.lib.core.sdk.CRHDVideoService;

public class CRHAnyChatService implements CRHDVideoService {

    public static boolean IS_SHOW_REASON = false;
    public static boolean IS_NEED_SWITCH_CAMERA = false;
    public static boolean IS_HD_VIDEO = false;
    /**
     * AnychatModule uses this as the screen version for route-opened video;
     * setVideoDefaultUIVersion changes it.
     */
    public static int DEFAULT_UI_VERSION = 2;   //默认界面版本

    @Override
    public void showReson(boolean value) {
        IS_SHOW_REASON = value;
    }

    @Override
    public void showSwichCamera(boolean value) {
        IS_NEED_SWITCH_CAMERA = value;
    }

    @Override
    public void isHDVideo(boolean value) {
        IS_HD_VIDEO = value;
    }

    public void setVideoDefaultUIVersion(int version) {

        DEFAULT_UI_VERSION = version;
    }
}
