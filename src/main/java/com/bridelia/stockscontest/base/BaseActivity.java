/*
 * Activity base that registers each created activity with the application and offers shared
 * loading, toast and navigation helpers.
 */
package com.bridelia.stockscontest.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 交易模块 Activity 基类：等待框、提示、页面登记
 */
public class BaseActivity extends FragmentActivity {
    /**
     * 本地类名称，由子类通过 setClass 绑定
     */
    protected String className = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is skipped while the application instance is null.
        if (MyApplication.getInstance() != null) {
            MyApplication.getInstance().addActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the loading indicator before teardown so it is not left showing for a destroyed
        // activity.
        hideLoading();
        super.onDestroy();
    }

    public void setClass(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void showLoading() {
        Loading.showLoading(this);
    }

    public void hideLoading() {
        Loading.dismiss();
    }

    public void showToast(String message) {
        // Uses the application context so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络请求失败的统一提示
     */
    public void showToastFault() {
        showToast("网络异常，请稍后重试");
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
