/*
 * Holds one process-wide recording path, defaulting to jinhui_sdk/record/record.amr under external
 * storage; setFilePath changes it for every later caller.
 */
package com.solneria.util.record;

import android.os.Environment;

import java.io.File;

/**
 * Where a page's audio recording is written.
 */
public class RecordManager {
    private static String filePath = new File(Environment.getExternalStorageDirectory(), "jinhui_sdk/record/record.amr").getPath();

    public static String getFilePath() {
        return filePath;
    }

    public static void setFilePath(String path) {
        filePath = path;
    }
}
