/*
 * Checks runtime permissions and, when some are missing, asks the user through a fragment with no
 * view that is added to the activity. requestPermission answers at once when all permissions are
 * granted or when the context cannot ask. Otherwise the fragment issues the request in onCreate,
 * sorts the results into granted or denied, calls the listener once and removes itself.
 */
package com.obrito.lib.core.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions and reports the outcome to a listener. Already granted
 * permissions are reported at once; otherwise a headless fragment asks the user.
 */
public class PermissionsUtil {

    private static final String FRAGMENT_TAG = "crh_permission_fragment";
    private static final int REQUEST_CODE = 0x3a1;

    public static boolean hasPermission(Context context, String... permissions) {
        // Below API 23 permissions are granted at install time, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Granted gets every requested permission; denied gets the ones refused. A context that is not
     * an Activity cannot ask, so missing permissions are reported as denied.
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        // An empty permission list passes this check and is reported as granted with an empty
        // array.
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        if (!(context instanceof Activity)) {
            listener.permissionDenied(missing(context, permissions));
            return;
        }
        Activity activity = (Activity) context;
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        fragment.listener = listener;
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state, instead of throwing.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Keeps the order of the input; for example [CAMERA, RECORD_AUDIO] with only CAMERA granted
     * gives [RECORD_AUDIO].
     */
    static String[] missing(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[denied.size()]);
    }

    /**
     * Asks once when added and removes itself after the answer.
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Set only by requestPermission and not saved with the fragment, so it can be null after
         * the fragment is recreated; the result handler checks for that.
         */
        PermissionListener listener;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            permissions = getArguments().getStringArray("permissions");
            // A recreated fragment already has a request in flight, so only a fresh fragment asks.
            if (savedInstanceState == null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            // An interrupted request can come back with empty arrays. The stored list is used
            // instead, and since there are no results, all of it counts as denied.
            if (perms.length == 0 && permissions != null) {
                perms = permissions;
            }
            for (int i = 0; i < perms.length; i++) {
                // A missing or non-granted result marks that permission denied; for example
                // results [GRANTED, DENIED] for [A, B] give denied [B].
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            if (listener != null) {
                if (denied.isEmpty()) {
                    listener.permissionGranted(perms);
                } else {
                    listener.permissionDenied(denied.toArray(new String[denied.size()]));
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
