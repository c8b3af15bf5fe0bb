/*
 * Helps an Activity check and request Android runtime permissions and report outcomes through a
 * Handler or dialogs. The int constants serve both as request codes for requestPermissions and as
 * Handler message what values, so the caller's result callback and handleMessage can tell which
 * permission an outcome belongs to. verifyPermissions reads the grant array of a request result.
 * showMsgDialog asks again from a dialog, and showInitPermissonsFail sends the user to the app's
 * settings page through goPermissionSetting and then closes the activity.
 */
package com.obrito.lib.core.uti;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUitl {

    /**
     * These values double as request codes and Handler what values, so each must stay distinct; 6
     * is kept for requests that cover several permissions.
     */
    public static final int ACCESS_FINE_LOCATION = 0;//GPS权限
    public static final int CALL_PHONE = 5;//拨号权限
    public static final int CAMERA = 3;//Camera权限
    public static final int RECORD_AUDIO = 4;//麦克风权限
    /**
     * 多个权限一起申请时使用的请求码
     */
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 6;
    public static final int VIBRATE = 7;//震动权限
    public static final int WRITE_EXTERNAL_STORAGE = 1;//SD卡权限


    /**
     * Handles the one permission chosen by type and does nothing if it is already granted. If it
     * is not granted and the system advises no rationale (on a first ask or after "don't ask
     * again"), it posts an empty Handler message whose what equals type, so the caller decides
     * what to do. Otherwise it requests the permission directly, with type as the request code. A
     * type that matches no case does nothing.
     */
    public static void checkPermission(Activity aty, Handler mHandler, int type) {
        int result;
        switch (type) {
            case ACCESS_FINE_LOCATION:
                result = aty.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (!aty.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
                        mHandler.sendEmptyMessage(ACCESS_FINE_LOCATION);
                    else
                        aty.requestPermissions(new String[]
                                {Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION);
                }
                break;
            case WRITE_EXTERNAL_STORAGE:
                result = aty.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (!aty.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        mHandler.sendEmptyMessage(WRITE_EXTERNAL_STORAGE);
                    else
                        aty.requestPermissions(new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
                }
                break;
            case CAMERA:
                result = aty.checkSelfPermission(Manifest.permission.CAMERA);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (!aty.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                        mHandler.sendEmptyMessage(CAMERA);
                    else
                        aty.requestPermissions(new String[]
                                {Manifest.permission.CAMERA}, CAMERA);
                }
                break;
            case RECORD_AUDIO:
                result = aty.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (!aty.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
                        mHandler.sendEmptyMessage(RECORD_AUDIO);
                    else
                        aty.requestPermissions(new String[]
                                {Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO);
                }
                break;
            case CALL_PHONE:
                result = aty.checkSelfPermission(Manifest.permission.CALL_PHONE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (!aty.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE))
                        mHandler.sendEmptyMessage(CALL_PHONE);
                    else
                        aty.requestPermissions(new String[]
                                {Manifest.permission.CALL_PHONE}, CALL_PHONE);
                }
                break;
            case VIBRATE:
                result = aty.checkSelfPermission(Manifest.permission.VIBRATE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (!aty.shouldShowRequestPermissionRationale(Manifest.permission.VIBRATE))
                        mHandler.sendEmptyMessage(VIBRATE);
                    else
                        aty.requestPermissions(new String[]
                                {Manifest.permission.VIBRATE}, VIBRATE);
                }
                break;
        }
    }

    /**
     * 申请权限,直接申请
     *
     * @param activity
     * @param permissions
     * @param handler
     */
    public static void checkPermission(Activity activity, String[] permissions, Handler handler) {
        /**
         * 判断哪些权限未授予
         */
        List<String> permissionsNeeded = new ArrayList<String>();

        /**
         * 待申请的权限集合
         */
        final List<String> permissionsList = new ArrayList<String>();
        // Each pass sorts one permission: ungranted ones go into permissionsList, and those among
        // them without a rationale also go into permissionsNeeded.
        for (int i = 0; i < permissions.length; i++) {
            if (!addPermission(activity, permissionsList, permissions[i]))
                permissionsNeeded.add(permissions[i]);
        }
        // Example: CAMERA is granted and RECORD_AUDIO is ungranted but flagged for a rationale.
        // permissionsList is then [RECORD_AUDIO] and permissionsNeeded is empty, so the request
        // goes straight to the system.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "您需要授予应用以下权限 " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                // The Handler gets what 6 with obj holding the no-rationale permissions as a
                // String array. The all-granted branch also sends what 6, but with obj null, which
                // is how a receiver tells the two cases apart.
                Message msg = Message.obtain();
                msg.obj = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                msg.what = REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS;
                handler.sendMessage(msg);
            } else {
                // This line runs only when every missing permission is flagged for a rationale.
                activity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        } else {
            handler.sendEmptyMessage(REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * Adds the permission to permissionsList when it is not granted, and in that case returns
     * false only if no rationale should be shown. A granted permission returns true and is not
     * added.
     */
    private static boolean addPermission(Activity context, List<String> permissionsList, String permission) {
        if ((context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!context.shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * 权限监听结果
     *
     * @param grantResults
     * @return
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            // An empty array, as delivered when the request was interrupted, counts as not
            // granted.
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            // A single denial fails the whole set.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 提示弹框
     *
     * @param context
     * @param msg
     * @param permissions
     * @param requestCode
     */
    public static void showMsgDialog(final Activity context, String msg, final String[] permissions, final int requestCode) {
        // The prompt's only button requests the permissions again with requestCode. The dialog
        // stays cancelable, so the back key or a tap outside simply closes it without a request.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.requestPermissions(permissions, requestCode);
            }
        });
        // The dialog is skipped when the Activity is finishing, since its window is going away.
        if (!context.isFinishing()) {
            builder.create().show();
        }

    }

    /**
     * 检查某个权限是否已经允许
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean selfPermissionGranted = true;
        // Returns true on systems below M, where permissions are granted at install time. It also
        // returns true when the package lookup fails, because that exception is only logged.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // For apps targeting below M on a newer system, a permission can be revoked
                // through app ops while checkSelfPermission still reports it as granted. The
                // legacy branch therefore also requires the matching app op, when one exists, to
                // be MODE_ALLOWED.
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    // targetSdkVersion >= Android M, we can
                    // use Context#checkSelfPermission
                    selfPermissionGranted = (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                } else {
                    String op = AppOpsManager.permissionToOp(permission);
                    selfPermissionGranted = (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
                            && (op == null || ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                            .checkOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            CoreLogUtil.e(e);
        }
        return selfPermissionGranted;
    }

    /**
     * 去偿设置进行设置
     */
    public static void goPermissionSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a "package:" uri from this app's package name so the settings screen opens on
        // this app. NEW_TASK lets a non-Activity context start it.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 初始化权限失败的弹框提示
     *
     * @param context
     * @param msg
     */
    public static void showInitPermissonsFail(final Activity context, String msg) {
        // This dialog is not cancelable, so its button is the only way out: it opens settings and
        // then finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle("温馨提示");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goPermissionSetting(context);
                context.finish();
            }
        });
        builder.create().show();
    }

    /**
     * Returns true when the permission is already granted or the system is below M. Otherwise it
     * starts an asynchronous request with code 6 and returns false, and the outcome arrives in the
     * activity's onRequestPermissionsResult.
     */
    public static boolean checkPermissionAndRequest(Activity context, String permission) {
        boolean havePermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            havePermission = checkPermission(context, permission);
            if (!havePermission) {
                String[] needPermission = {permission};
                context.requestPermissions(needPermission, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        }
        return havePermission;
    }

    /**
     * 权限检测
     *
     * @param context
     * @param permissions
     */
    public static boolean checkPermissionAndRequest(Activity context, String[] permissions) {
        // Only the missing permissions are requested, in a single call with code 6. For example,
        // with [CAMERA, CALL_PHONE] and CAMERA granted, only CALL_PHONE is requested and false is
        // returned.
        boolean havePermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (!checkPermission(context, permission)) {
                    needPermissions.add(permission);
                }
            }
            if (needPermissions.size() > 0) {
                context.requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                havePermission = false;
            }
        }
        return havePermission;
    }

    /**
     * 检测是否开启权限
     *
     * @param activity
     * @param permission
     * @return
     */
    public static boolean checkPermission(Activity activity, String permission) {
        // The short-circuit keeps checkSelfPermission, which was added in M, from being called on
        // older systems.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
