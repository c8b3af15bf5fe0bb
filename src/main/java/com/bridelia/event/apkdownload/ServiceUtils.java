/*
 * Returns this app's own versionName from the package manager, or null if the lookup throws.
 */
package com.bridelia.event.apkdownload;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用版本工具
 */
public class ServiceUtils {

    /**
     * 已安装版本号（versionName），取不到返回 null
     */
    public static String getInstalledVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
