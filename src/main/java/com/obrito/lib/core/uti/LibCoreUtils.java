/*
 * Makes sure the parent directory of a file path exists, creating any missing levels, and reports
 * success as a boolean.
 */
package com.obrito.lib.core.uti;

import android.text.TextUtils;

import java.io.File;

public class LibCoreUtils {

    public static boolean createParentDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            try {
                File file = new File(path);
                boolean equals = true;
                // A path with no parent, such as "a.txt", makes getParentFile return null. The
                // resulting exception is logged and false is returned; otherwise the result is
                // true when the parent already exists or mkdirs succeeds.
                if (!file.getParentFile().exists()) {
                    equals = file.getParentFile().mkdirs();
                }
                return equals;
            } catch (Exception e) {
                CoreLogUtil.e(e);
            }

        }
        return false;
    }


}
