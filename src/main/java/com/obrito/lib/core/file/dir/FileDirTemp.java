package com.obrito.lib.core.file.dir;

import java.io.File;

/**
 * Temporary files: a "temp" folder inside the cache folder.
 */
class FileDirTemp extends FileDirCache {
    @Override
    public String getRootDir() {
        File dir = new File(super.getRootDir(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
