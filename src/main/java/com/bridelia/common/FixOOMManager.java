/*
 * Uses reflection to clear private InputMethodManager fields that still point at a View from the
 * given context, so that context can be released. Call it with the Activity that is being
 * destroyed.
 */
package com.bridelia.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 释放 InputMethodManager 对已销毁 Activity 视图的引用，避免内存泄漏
 */
public class FixOOMManager {
    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            // A field that is missing or inaccessible on the running platform throws here; the
            // error is swallowed and the next name is tried.
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object obj = f.get(imm);
                // Null or non-View values are skipped and the next field is checked, while a View
                // from another context ends the loop and leaves later fields untouched.
                if (obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
