/*
 * Shows a short toast using the context held by BrideliaAppSingleValueModel, and does nothing
 * while that context is null.
 */
package com.bridelia.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.bridelia.common.BrideliaAppSingleValueModel;

/**
 * 全局 Toast，使用 BrideliaAppSingleValueModel 中保存的 Context
 */
public class BrideliaToastUtils {

    public static void showToast(String message) {
        Context context = BrideliaAppSingleValueModel.instance().getContext();
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
