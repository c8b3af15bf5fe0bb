/*
 * Keeps one loading dialog in a static field that every method reads or writes. Each show overload
 * first asks isShowing and only builds and stores a new dialog through
 * CustomProgressDialog.createDialog when none is visible. dismiss closes the stored dialog and
 * clears the field, so the next show starts fresh. Exceptions from building, showing or closing
 * are logged under TAG instead of being thrown.
 */
package com.solneria.video;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

@Keep
public class Loading {
    public final static String TAG = "Loading";
    private static CustomProgressDialog progressDialog = null;

    private Loading() {
    }

    /**
     * 显示loading
     *
     * @param myContext
     */
    public static void show(Context myContext) {
        // A call while a dialog is visible does nothing, so repeated calls keep the first dialog
        // and its message.
        if (!Loading.isShowing()) {
            try {
                progressDialog = CustomProgressDialog.createDialog(myContext, "");
                progressDialog.show();
            }catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * 展示loading
     * @param myContext
     * @param cancelable
     */
    public static void show(Context myContext, Boolean cancelable) {
        if (!Loading.isShowing()) {
            try {
                progressDialog = CustomProgressDialog.createDialog(myContext, "");
                // cancelable is a boxed Boolean, so a null value fails on unboxing inside the try
                // and is only logged, with no dialog shown.
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }catch (Exception e){
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    public static void show(Context myContext, Boolean cancelable, String msg) {
        if (!Loading.isShowing()) {
            try {
                progressDialog = CustomProgressDialog.createDialog(myContext, msg);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }catch (Exception e){
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    public static void dismiss() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing the reference makes isShowing report false afterwards, even if the
                // dialog had already left the screen.
                progressDialog = null;
            }
        }catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static Boolean isShowing() {
        try {
            // A dialog that is stored but no longer on screen, for example one closed with the
            // back key when cancelable, counts as not showing, so the next show replaces it.
            if (progressDialog != null && progressDialog.isShowing()) {
                return true;
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
        return false;
    }
}
