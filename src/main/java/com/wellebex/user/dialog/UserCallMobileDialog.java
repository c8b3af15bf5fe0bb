/*
 * Shows a full-screen dialog with the service phone number, read from the param config key
 * sercices_telephone, and lets the user cancel or place a call. Calling first goes through
 * PermissionUtils.checkPhonePermission and, once permission is granted, starts an ACTION_CALL
 * intent for the same config value. The constructor starts a TDTools page record, and dismiss ends
 * it under the same id.
 */
package com.wellebex.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.hs_person.R;
import com.wellebex.permission.PermissionUtils;
import com.wellebex.permission.PermissionsCallBack;
import com.wellebex.winner.business.takingdata.TDTools;

public class UserCallMobileDialog extends Dialog implements View.OnClickListener {
    private TextView sercicesTelephone;
    private Context context;


    /**
     * The context must be an Activity, because the call button casts it to one for the permission
     * check.
     */
    public UserCallMobileDialog(Context context) {
        super(context,R.style.WinnerDialog);
        this.context = context;
        TDTools.onPageStart(context, "TD600019");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_call_mobile_dialog);
        findViewById(R.id.cancle).setOnClickListener(this);
        findViewById(R.id.call).setOnClickListener(this);
        sercicesTelephone = (TextView) this.findViewById(R.id.sercices_telephone);
        sercicesTelephone.setText(HsConfiguration.getInstance().getParamConfig().getConfig("sercices_telephone"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle){
            dismiss();
        }else if (v.getId() == R.id.call){
            PermissionUtils.checkPhonePermission((Activity) context, "电话权限被关闭，请前往应用中心设置打开电话权限。", new PermissionsCallBack() {

                @Override
                public void onSucessed(Bundle datas) {
                    //在授权成功后需要做的事
                    try {
                        // A SecurityException from starting the call is only logged, so the user
                        // sees nothing.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + HsConfiguration.getInstance().getParamConfig().getConfig("sercices_telephone")));
                        context.startActivity(intent);
                    } catch (SecurityException ex) {
                        LogUtils.e("HSEXCEPTION", ex.getMessage());
                    }
                }

                @Override
                public void onFailed(Bundle datas) {
                    //在授权失败后需要做的事
                }
            });
            // Dismisses right after requesting permission, without waiting for the result.
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow=this.getWindow();
        dialogWindow.setWindowAnimations(R.style.showdialog);
        int displayWidth=-1;
        int displayHeight=-1;
        // A value of -1 equals MATCH_PARENT, so the window fills the screen in both directions; it
        // is applied after super.show.
        dialogWindow.setLayout(displayWidth, displayHeight);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        TDTools.onPageEnd(context, "TD600019");
    }
}
