package com.solneria.util.fileUtil;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;

import com.solneria.util.util.StringUtil;

import java.io.File;

/**
 * Android 应用内访问的目录:
 * <br>
 * 应用内部目录: data/data/应用包名/ <br>
 * 应用内部cache目录: data/data/应用内部cache目录/ <br>
 * 应用内部files目录: data/data/应用files目录/ <br>
 * 外部应用目录: mnt/sdcard/Android/data/  <br>
 * 外部应用cache目录: sdcard/Android/data/应用包名/cache/ <br>
 * 外部应用files目录: sdcard/Android/data/应用包名/files/ <br>
 * 外部公共目录: sdcard/ <br>
 * <br>
 * <p>
 * 各目录是否需要权限:
 * <br>
 * 内部目录: 不需要权限  <br>
 * 内部cache目录: 不需要权限 <br>
 * 内部files目录: 不需要权限<br>
 * 外部应用目录: android>= KitKat : 不需要权限; android< KitKat : 需要权限 <br>
 * 外部公共目录: 需要权限 <br>
 * <br>
 */
@Keep
public class DiskFileUtil {
    /**
     * description  对指定Context判断 写入外部存储权限是否已授予
     *
     * @param context
     * @return boolean true表示有授权，false表示没有授权
     */
    public static boolean isPermissionGranted(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * description  判断 外部存储器是否可用
     *
     * @return boolean true表示有可用，false表示没有可用
     */
    public static boolean isSdCardMounted() {
        // Storage counts as usable when it is mounted, or when it is not removable, so built-in
        // storage passes even if its state string is not MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }

    /**
     * description  判断sdk版本是否在api 19以前
     */
    public static boolean sdkBeforeKITKAT() {
        // Below API 19 the app's own external directories also need WRITE_EXTERNAL_STORAGE, so the
        // external getters accept either that permission or API 19 and above.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT);
    }

    /**
     * description  在基目录上获取对应目录子目录
     *
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效 ; oldFile 基目录
     * @return File null表示没有找到合适的目录,否则返回对应目录
     */
    public static File getCategoryFile(String category, File oldFile) {
        // A null or empty category returns the base directory unchanged. Otherwise "a" under a
        // base of /x/files gives /x/files/a; the leading separator does not escape the base.
        return StringUtil.isNotEmpty(category) ? new File(oldFile, File.separator + category) : oldFile;
    }

    /**
     * description 获取内部存储区私有目录路径文件路径
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return File null表示没有找到合适的目录,否则返回对应目录
     */
    public static File getInternalFileDir(Context context, String category) {
        File fileDir = getCategoryFile(category, context.getFilesDir());
        // The result of mkdirs is not checked, so the returned File may still not exist on disk.
        if (fileDir != null && !fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    /**
     * description 获取内部存储区缓存目录路径文件路径
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return File null表示没有找到合适的目录,否则返回对应目录
     */
    public static File getInternalCacheDir(Context context, String category) {
        File fileDir = getCategoryFile(category, context.getCacheDir());
        if (fileDir != null && !fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }

    /**
     * description 获取外部存储区私有目录路径文件路径, 不需要权限。
     *
     * @param context
     * @param category 文件路径的分类标记
     * @return null 表示外部存储不可用
     */
    public static File getExternalFileDir(Context context, String category) {
        File fileDir = null;
        // Here the category goes to getExternalFilesDir as its type argument instead of through
        // getCategoryFile, and a null category gives the files root.
        if (isSdCardMounted() && (isPermissionGranted(context) || !sdkBeforeKITKAT())) {
            fileDir = context.getExternalFilesDir(category);
            if (fileDir != null && !fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        return fileDir;
    }

    /**
     * description 在外部存储区缓存目录路径文件路径, 不需要权限。
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return null 表示外部存储不可用
     */
    public static File getExternalCacheDir(Context context, String category) {
        File fileDir = null;
        if (isSdCardMounted() && (isPermissionGranted(context) || !sdkBeforeKITKAT())) {
            // Uses the same permission rule as getExternalFileDir. A null result from the context
            // leaves the result null.
            File cacheDir = context.getExternalCacheDir();
            fileDir = cacheDir != null ? getCategoryFile(category, cacheDir) : null;
            if (fileDir != null && !fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        return fileDir;
    }

    /**
     * description 获取外部存储可用，并获得对应权限，直接获得sd卡根目录相对路径。
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return 如果sd 不可用或者权限没有授予则返回null
     */
    public static File getExternalPublicDir(Context context, String category) {
        File fileDir = null;
        // The shared storage root needs the write permission on every API level, unlike the
        // app-private external directories.
        if (isSdCardMounted() && isPermissionGranted(context)) {
            fileDir = getCategoryFile(category, Environment.getExternalStorageDirectory());
            if (fileDir != null && !fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        return fileDir;
    }


    /**
     * description 获取app的缓存目录,
     * 优先选择外部缓存目录，不可用时选择内部缓存目录
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return File null表示没有找到合适的目录,否则返回对应目录
     */
    public static File getAppCacheDir(Context context, String category) {
        // External storage is tried first. The internal cache is used only when the external
        // lookup returns null.
        File fileDir = getExternalCacheDir(context, category);
        if (fileDir == null) {
            fileDir = getInternalCacheDir(context, category);
        }
        return fileDir;
    }

    /**
     * description 获取app的存储目录,
     * 优先选择外部私有目录，不可用时选择内部目录
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return File null表示没有找到合适的目录,否则返回对应目录
     */
    public static File getAppFileDir(Context context, String category) {
        File fileDir = getExternalFileDir(context, category);
        if (fileDir == null) {
            fileDir = getInternalFileDir(context, category);
        }
        return fileDir;
    }

    /**
     * description 获取外存的存储目录, 用于写出直接反映到外存的文件。
     * 如: 从app内部写入图片到系统相册,图片写入到内部存储器上,
     * 系统相册无法显示
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return File null表示没有找到合适的目录,否则返回对应目录
     */
    public static File getSDFileDir(Context context, String category) {
        // There is no internal fallback here, so the result can be null. Only external locations
        // reach the system gallery.
        File fileDir = getExternalPublicDir(context, category);
        if (fileDir == null) {
            fileDir = getExternalFileDir(context, category);
        }
        return fileDir;
    }

    /**
     * description 获取可用的存储目录
     * 优先选择外部存储器，
     * 外部存储器没有挂载则选择内部存储器
     *
     * @param context
     * @param category 必须提供子目录的参数，也可以传入null或者空字符串,表示有效
     * @return 获取可用的存储目录
     */
    public static File getFileDir(Context context, String category) {
        // Fallback order is public root, then app-private external, then internal files, so the
        // last step does not depend on storage state or permissions.
        File fileDir = getExternalPublicDir(context, category);
        if (fileDir == null) {
            fileDir = getExternalFileDir(context, category);
            if (fileDir == null) {
                fileDir = getInternalFileDir(context, category);
            }
        }
        return fileDir;
    }

}
