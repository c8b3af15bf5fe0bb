/*
 * Adapts PermissionManager's outcome callbacks: success runs the subclass's onGranted, and failure
 * shows a toast naming each missing permission.
 */
package com.solneria.util.permission;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * Runs onGranted when every permission is given; otherwise tells the user which are missing.
 */
public abstract class OnBasePermissionGrantedListener implements PermissionManager.OnPermissionIsGranted {
    private final Context context;

    public OnBasePermissionGrantedListener(Context context) {
        this.context = context;
    }

    public abstract void onGranted();

    @Override
    public void onNext() {
        onGranted();
    }

    @Override
    public void onFail(List<String> permissions) {
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            // Puts the separator only between names, so two missing permissions read as name、name
            // with no trailing mark.
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(PermissionManager.getPermissionName(permission));
        }
        Toast.makeText(context, "缺少权限：" + names, Toast.LENGTH_SHORT).show();
    }
}
