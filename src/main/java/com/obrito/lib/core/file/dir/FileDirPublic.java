package com.obrito.lib.core.file.dir;

import android.os.Environment;

import com.obrito.lib.core.CRHAppCore;

import java.io.File;

/**
 * Shared storage: a folder named after the app package on external storage.
 */
class FileDirPublic extends FileDirImpl {
    @Override
    public String getRootDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), CRHAppCore.get().getPackageName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
