/*
 * Is started with a permission array after the caller sets a static listener; the system's answer
 * is passed to that listener once, and the listener is then cleared.
 */
package com.solneria.util.permission;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Invisible screen that asks for the permissions in "KEY_INPUT_PERMISSIONS", reports the answer
 * to the listener and closes.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 0x77;
    /**
     * Static, so only one request can be pending; a second setPermissionListener before the answer
     * replaces the first listener.
     */
    private static PermissionListener permissionListener;

    public interface PermissionListener {
        void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public static void setPermissionListener(PermissionListener listener) {
        permissionListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        // With no permissions, or on a version before runtime permissions, the screen closes
        // without calling the listener.
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < 23) {
            finish();
            return;
        }
        // After a recreation such as rotation, the request already in flight is not asked again.
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE && permissionListener != null) {
            permissionListener.onRequestPermissionsResult(permissions, grantResults);
        }
        // Cleared after every answer so a later request cannot reach an old listener.
        permissionListener = null;
        finish();
    }
}
