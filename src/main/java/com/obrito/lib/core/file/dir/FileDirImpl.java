package com.obrito.lib.core.file.dir;

import android.os.Environment;

import java.io.File;

/**
 * Folder layout of one storage type; subclasses give the root folder.
 */
public abstract class FileDirImpl {

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public abstract String getRootDir();

    public String getPhotoDir() {
        return createChildDir("Photos");
    }

    public String getVideoDir() {
        return createChildDir("Videos");
    }

    public String getAudioDir() {
        return createChildDir("Audios");
    }

    public String getDocumentDir() {
        return createChildDir("Documents");
    }

    public String getDownloadDir() {
        return createChildDir("Downloads");
    }

    public String getDir(String dirName) {
        return createChildDir(dirName);
    }

    /**
     * Makes the folder under the root when it does not exist and returns its path.
     */
    protected String createChildDir(String dirName) {
        File dir = new File(getRootDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
