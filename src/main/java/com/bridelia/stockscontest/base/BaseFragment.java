/*
 * Fragment base that inflates and injects views with xUtils and forwards loading and toast calls
 * to its host activity, doing nothing for those when detached.
 */
package com.bridelia.stockscontest.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;

/**
 * 交易模块 Fragment 基类
 */
public class BaseFragment extends Fragment {

    /**
     * 加载布局并注入 @ViewInject 控件
     */
    protected View getInjectedView(LayoutInflater inflater, int layoutId) {
        // Inflated with no parent, so layout params on the layout's root element are not applied;
        // the caller attaches the view.
        View view = inflater.inflate(layoutId, null);
        ViewUtils.inject(this, view);
        return view;
    }

    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // Null when detached or when the host is not a BaseActivity.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public Context getBaseContext() {
        // May be null before attach or after detach.
        return getActivity();
    }

    public void showLoading() {
        if (getActivity() != null) {
            Loading.showLoading(getActivity());
        }
    }

    public void hideLoading() {
        Loading.dismiss();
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
