/*
 * Base for the library's fragments. Subclasses inflate their layout through getInjectedView, which
 * also binds ButterKnife views. onDestroyView first lets subclasses release resources in onRelease
 * and then undoes that binding. Showing loading or a toast is skipped while the fragment has no
 * activity.
 */
package com.bridelia.common.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bridelia.common.BrideliaLoading;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 交易库 Fragment 基类：布局注入（ButterKnife）、等待框、提示
 */
public class BrideliaBaseFragment extends Fragment {
    protected Activity mActivity;
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null when the attach context is not an Activity, and it keeps its last
        // value after detaching.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * 加载布局并绑定 @BindView 控件
     */
    protected View getInjectedView(LayoutInflater inflater, int layoutId) {
        // Must be called from onCreateView before any @BindView field is used; it also sets
        // rootView.
        rootView = inflater.inflate(layoutId, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 释放资源，视图销毁时调用
     */
    protected void onRelease() {
    }

    @Override
    public void onDestroyView() {
        // onRelease runs before unbinding, so subclasses can still reach their bound views;
        // unbinder is then nulled so a second call does nothing.
        onRelease();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public BrideliaBaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // Null while detached or when the host is not a BrideliaBaseActivity.
        return activity instanceof BrideliaBaseActivity ? (BrideliaBaseActivity) activity : null;
    }

    public Context getBaseContext() {
        return getActivity();
    }

    /**
     * 最外层的父 Fragment（自身无父时返回自身）
     */
    public Fragment getRootFragment() {
        Fragment fragment = this;
        // Climbs the parent links; for a fragment nested two levels deep, the outermost one is
        // returned.
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    public void showLoading() {
        if (getActivity() != null) {
            BrideliaLoading.show(getActivity());
        }
    }

    public void hideLoading() {
        // Dismisses whether or not the fragment is attached, because the call takes no activity.
        BrideliaLoading.dismiss();
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastFault() {
        showToast("网络异常，请稍后重试");
    }
}
