/*
 * Base for the library's activities. On creation it stores the application context in
 * BrideliaAppSingleValueModel if none is stored yet. It also offers shortcuts for the shared
 * loading indicator, short toasts and starting activities.
 */
package com.bridelia.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.BrideliaLoading;

/**
 * 交易库 Activity 基类
 */
public class BrideliaBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first activity created fills the shared context, and later ones leave it as is;
        // BrideliaToastUtils shows nothing until this has run.
        if (BrideliaAppSingleValueModel.instance().getContext() == null) {
            BrideliaAppSingleValueModel.instance().setContext(getApplicationContext());
        }
    }

    public void showLoading() {
        BrideliaLoading.show(this);
    }

    public void hideLoading() {
        BrideliaLoading.dismiss();
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With a null bundle the activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
