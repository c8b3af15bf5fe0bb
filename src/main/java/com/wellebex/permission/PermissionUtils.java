/*
 * Takes one of two paths. If the permission is already granted, onSucessed runs at once on the
 * calling thread. Otherwise a RequestFragment with no view is added to the activity; it asks in
 * onCreate, reports in onRequestPermissionsResult and then removes itself. Every null check on
 * callBack means callers may pass none.
 */
package com.wellebex.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Runtime permission checks. A granted permission calls back at once; otherwise the permission
 * is requested through a headless fragment, and a refusal shows the given tip.
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "permission_request_fragment";
    static final String KEY_PERMISSION = "permission";

    public static void checkPhonePermission(Activity activity, String deniedTip, PermissionsCallBack callBack) {
        checkPermission(activity, Manifest.permission.CALL_PHONE, deniedTip, callBack);
    }

    public static void checkPermission(Activity activity, String permission, String deniedTip, PermissionsCallBack callBack) {
        // Both paths pass a Bundle holding the permission name under KEY_PERMISSION, so one
        // callback can tell several requests apart.
        Bundle datas = new Bundle();
        datas.putString(KEY_PERMISSION, permission);
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (callBack != null) {
                callBack.onSucessed(datas);
            }
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.deniedTip = deniedTip;
        fragment.callBack = callBack;
        // commitAllowingStateLoss does not throw when the activity has already saved its state.
        // The fragment's onCreate, and so the request, runs once the transaction executes.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that asks for one permission and reports the answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5A;
        String permission;
        String deniedTip;
        PermissionsCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are set directly and are not kept in arguments. A fragment the framework
            // re-creates from saved state therefore has permission null, and it removes itself
            // without asking.
            if (permission == null) {
                remove();
                return;
            }
            requestPermissions(new String[] { permission }, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Bundle datas = new Bundle();
            datas.putString(KEY_PERMISSION, permission);
            // An empty result array, for example from an interrupted request, counts as a refusal:
            // the tip is shown and onFailed runs.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                if (callBack != null) {
                    callBack.onSucessed(datas);
                }
            } else {
                if (deniedTip != null && getActivity() != null) {
                    Toast.makeText(getActivity(), deniedTip, Toast.LENGTH_LONG).show();
                }
                if (callBack != null) {
                    callBack.onFailed(datas);
                }
            }
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
