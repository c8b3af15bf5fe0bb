/*
 * Shows a confirm dialog that asks whether to leave account opening. Only the negative button,
 * labelled confirm, calls LibUtils.exitLib; the other button just closes the dialog.
 */
package com.bridelia.lib.kh.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    public void showAlertDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("确定要退出开户吗?").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the exit broadcast, so KhConfigManager.mApplication must already be set.
                LibUtils.exitLib();
            }
        })
        .create().show();
    }

}
