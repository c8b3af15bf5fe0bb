/*
 * Checks and requests Android runtime permissions. requestPermission stores the callback, drops
 * permissions already granted and, if any remain, registers permissionListener on
 * PermissionActivity through a static method before starting that activity with the remaining
 * names. When the activity reports results, the listener re-checks each permission with
 * permissionIsGranted and calls onNext or onFail on the stored callback. Below API 23, or when
 * nothing is missing, onNext runs at once and no activity is started.
 */
package com.solneria.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请Android运行时权限的管理类
 */
@Keep
public class PermissionManager {

    private static final String TAG = "PermissionManager";
    private Context context;
    /**
     * Set by requestPermission and read later by permissionListener when results arrive, so a
     * second request on the same instance replaces the callback for the first.
     */
    private OnPermissionIsGranted onPermissionIsGranted;

    /**
     * Returns a new instance on every call, so each caller's callback is held separately.
     */
    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context);
    }

    private PermissionManager(Context context) {
        this.context = context;
    }

    /**
     * description 申请权限，并处理权限是否已经授予的回调
     *
     * @param permissions
     * @param onGranted
     */
    public void requestPermission(String[] permissions, OnPermissionIsGranted onGranted) {
        this.onPermissionIsGranted = onGranted;

        List<String> permissionsNeeded = new ArrayList<>();
        // Below API 23 runtime permissions do not exist, so the permissions array is not read at
        // all.
        if (Build.VERSION.SDK_INT < 23) {//如果系统版本低于23，直接回调已授权
            if (onGranted != null) {
                onGranted.onNext();
            }
        } else {

            for (int i = 0; i < permissions.length; ++i) {
                if (!permissionIsGranted(context, permissions[i])) {
                    permissionsNeeded.add(permissions[i]);
                }
            }
            int size = permissionsNeeded.size();
            // Only missing permissions are sent: if CAMERA is granted and RECORD_AUDIO is not, the
            // activity receives just RECORD_AUDIO.
            if (permissionsNeeded != null && size > 0) {
                String[] requestPermissions = new String[size];
                for (int i = 0; i < size; ++i) {
                    requestPermissions[i] = permissionsNeeded.get(i);
                }
                // 关联权限监听事件
                PermissionActivity.setPermissionListener(permissionListener);

                Intent intent = new Intent(context, PermissionActivity.class);
                intent.putExtra("KEY_INPUT_PERMISSIONS", requestPermissions);
                // Needed so startActivity works when the Context is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                if (onGranted != null) {
                    onGranted.onNext();
                }
            }
        }
    }

    /**
     * description 权限是否已经授权
     *
     * @param context
     * @param permission
     * @return boolean
     */
    public static boolean permissionIsGranted(Context context, String permission) {
        // Stays true when permissionToOp finds no app-op for the permission, so such permissions
        // count as granted without calling checkSelfPermission.
        boolean granted = true;
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (!TextUtils.isEmpty(op)) {
            // An app-op set to MODE_IGNORED counts as denied even if checkSelfPermission would
            // report the permission as granted.
            int result = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
            if (result == AppOpsManagerCompat.MODE_IGNORED) { // 用户禁止或者系统禁止
                granted = false;
            } else {
                // 再通过系统检测
                int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        return granted;
    }

    /**
     * description 根据权限取得权限的名称
     *
     * @param permission
     * @return String
     */
    public static String getPermissionName(String permission) {
        String name;
        // Unknown permissions give an empty string, and both storage permissions share one label;
        // a null argument makes the switch throw NullPointerException.
        switch (permission) {
            case Manifest.permission.CAMERA:
                name = "相机";
                break;
            case Manifest.permission.RECORD_AUDIO:
                name = "录音";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                name = "存储";
                break;
            case Manifest.permission.READ_SMS:
                name = "短信";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }


    /**
     * 权限申请回调接口
     * 1.允许回调接口
     * 2.拒绝回调接口
     */
    public interface OnPermissionIsGranted {
        void onNext();

        void onFail(List<String> permissions);
    }

    private PermissionActivity.PermissionListener permissionListener = new PermissionActivity.PermissionListener() {
        @Override
        public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
            int size = grantResults.length;
            // If grantResults is empty, neither onNext nor onFail is called.
            if (size > 0) {
                List<String> failPermissions = new ArrayList<>();
                for (int i = 0; i < permissions.length; ++i) {
                    // The grantResults values are not read; each permission is checked again, so
                    // an app-op denial also counts as a failure.
                    if (!permissionIsGranted(context, permissions[i])) {
                        failPermissions.add(permissions[i]);
                        Log.e(TAG, "no granted permission:" + permissions[i]);
                    }
                }
                if (onPermissionIsGranted != null) {
                    if (failPermissions.size() == 0) {
                        onPermissionIsGranted.onNext();
                    } else {
                        onPermissionIsGranted.onFail(failPermissions);
                    }
                }
            }
        }
    };

}
