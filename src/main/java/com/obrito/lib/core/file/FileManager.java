package com.obrito.lib.core.file;

import com.obrito.lib.core.file.dir.FileDirFactory;

import java.io.File;

/**
 * Paths of files and folders by storage type.
 */
public class FileManager {

    /**
     * Full path of a picture file named fileName in the photo folder of the type.
     */
    public static String getPhotoFile(DataType type, String fileName) {
        return FileDirFactory.getDirImpl(type).getPhotoDir() + File.separator + fileName;
    }

    /**
     * Path of the named folder under the type's root, created when missing.
     */
    public static String getDir(DataType type, String dirName) {
        return FileDirFactory.getDirImpl(type).getDir(dirName);
    }

    public static String getRootDir(DataType type) {
        return FileDirFactory.getDirImpl(type).getRootDir();
    }
}
