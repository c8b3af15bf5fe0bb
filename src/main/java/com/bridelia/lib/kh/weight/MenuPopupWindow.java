/*
 * Pop-up menu inflated from view_pop_more with three actions: clearing stored data through
 * SpUtils, confirming and placing a phone call, and opening FAQActivity. The constructor wires the
 * content view, sizing and dismissal behaviour, then initView attaches a click handler to each
 * action. The call action lazily builds one AlertDialog that either requests CALL_PHONE or starts
 * the call. Every dismissal resets the owning activity's background alpha to 1.
 */
package com.bridelia.lib.kh.weight;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.mobileverify.FAQActivity;
import com.bridelia.lib.kh.utils.SpUtils;

public class MenuPopupWindow extends PopupWindow {

    private View view;

    private TextView clearTV;
    private TextView telTV;
    private TextView questionTV;

    private AlertDialog alertDialog;

    private KHBaseActivity activity;

    public MenuPopupWindow(final KHBaseActivity activity) {
        this.activity = activity;
        // view is null when the constructor starts, so inflation and setup happen once per
        // instance.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.view_pop_more, null);
            initView();
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the window or the back key
            // dismiss the pop-up.
            setFocusable(true);
            setOutsideTouchable(true);

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal path, including the action handlers below, restoring
                    // full opacity.
                    if (activity instanceof KHBaseActivity) {
                        activity.setBackgroundAlpha(1f);
                    }
                }
            });
        }
    }

    private void initView() {
        clearTV=(TextView)view.findViewById(R.id.clear);
        telTV=(TextView)view.findViewById(R.id.tel);
        questionTV=(TextView)view.findViewById(R.id.question);

        clearTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof KHBaseActivity) {
                    activity.showToast("清除开户缓存");
                    // Clears everything SpUtils holds, then closes the pop-up.
                    SpUtils.getInstance().clear();
                    dismiss();
                }
            }
        });

        telTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused on later taps.
                if (alertDialog == null) {
                    alertDialog = new AlertDialog.Builder(activity).setMessage("拨打客服电话咨询开户相关信息")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Without the permission, only a request is made (request code
                                    // 0x0111) and no call is placed; the user has to confirm again
                                    // after granting it.
                                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0x0111);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000000"));
                                        // NEW_TASK starts the dialer activity in its own task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    }
                                    // dismiss() here closes the pop-up window; the dialog closes
                                    // itself when a button is pressed.
                                    dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                }
                            })
                            .setTitle("提示").create();
                }
                alertDialog.show();
            }
        });

        questionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof KHBaseActivity) {
                    // Opens the FAQ screen through the base activity helper and closes the pop-up.
                    activity.openActivity(FAQActivity.class);
                    dismiss();
                }
            }
        });

    }


}
