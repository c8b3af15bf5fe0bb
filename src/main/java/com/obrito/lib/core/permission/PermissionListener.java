package com.obrito.lib.core.permission;

import android.support.annotation.NonNull;

/**
 * Result of a runtime permission request.
 */
public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
