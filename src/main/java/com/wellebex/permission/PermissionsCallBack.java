package com.wellebex.permission;

import android.os.Bundle;

/**
 * Outcome of a permission request.
 */
public interface PermissionsCallBack {
    void onSucessed(Bundle datas);

    void onFailed(Bundle datas);
}
