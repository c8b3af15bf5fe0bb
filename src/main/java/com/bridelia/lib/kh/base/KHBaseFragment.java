/*
 * Base fragment that stores its host as a KHBaseActivity when attached to one (otherwise the field
 * stays null) and shows short toasts through the application context.
 */
package com.bridelia.lib.kh.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 开户模块 Fragment 基类
 */
public class KHBaseFragment extends Fragment {
    protected KHBaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof KHBaseActivity) {
            activity = (KHBaseActivity) context;
        }
    }

    public void showToast(String message) {
        // When detached, getActivity is null and no toast is shown.
        if (getActivity() != null) {
            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
