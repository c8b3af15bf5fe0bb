/*
 * Base for the account-opening screens: it keeps a self reference, offers toast, launch and
 * window-dimming helpers, and maps a numeric step to a screen in goNextStep. Step 1 reads two
 * shared flags and clears the breakpoint flag after use. Step 3 reads risk_eval_finished from the
 * status object. Any step outside 0..8 opens the result screen with the status comment as
 * failure_info.
 */
package com.bridelia.lib.kh.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.bridelia.lib.kh.accountsettings.AccountSettingActivity;
import com.bridelia.lib.kh.bankcard.BankCardBindingActivity;
import com.bridelia.lib.kh.certificateupload.CertificateUploadActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.QryOpenStatusVO;
import com.bridelia.lib.kh.personalinfoconfirm.PersonalInfoConfirmActivity;
import com.bridelia.lib.kh.result.ResultActivity;
import com.bridelia.lib.kh.riskrating.RiskRatingActivity;
import com.bridelia.lib.kh.riskrating.RiskRatingResultActivity;
import com.bridelia.lib.kh.video.VideoVerifyActivity;
import com.bridelia.lib.kh.visit.RetrunVisitActivity;

/**
 * 开户模块 Activity 基类
 */
public class KHBaseActivity extends FragmentActivity {
    /**
     * Set in onCreate, so it is null until a subclass has called super.onCreate.
     */
    protected KHBaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public void showToast(String message) {
        // The application context keeps the toast from holding a reference to this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设置窗口背景透明度（弹出菜单时变暗）
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 1.0 is fully opaque and 0.5 makes the whole window half transparent; pass 1.0 to
        // undo.
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 按开户步骤打开对应页面，步骤含义同 KHGoNextHelper
     */
    public void goNextStep(int nextStep, QryOpenStatusVO qryOpenStatusVO) {
        switch (nextStep) {
            case 0:
                openActivity(CertificateUploadActivity.class);
                break;
            case 1:
                // Either flag opens the confirmation screen. Clearing isBreakPoint means a later
                // step-1 call with isCheck false goes back to certificate upload.
                if (AppSingleValue.getInstance().isCheck || KHGoNextHelper.getInstance().isBreakPoint) {
                    openActivity(PersonalInfoConfirmActivity.class);
                    KHGoNextHelper.getInstance().isBreakPoint = false;
                } else {
                    openActivity(CertificateUploadActivity.class);
                }
                break;
            case 2:
                openActivity(RiskRatingActivity.class);
                break;
            case 3:
                // Only an explicit 0 opens the rating result; a null status or any other value
                // goes to account settings.
                if (qryOpenStatusVO != null && qryOpenStatusVO.risk_eval_finished == 0) {
                    openActivity(RiskRatingResultActivity.class);
                } else {
                    openActivity(AccountSettingActivity.class);
                }
                break;
            // Steps 4 and 5 share the account settings screen.
            case 4:
            case 5:
                openActivity(AccountSettingActivity.class);
                break;
            case 6:
                openActivity(BankCardBindingActivity.class);
                break;
            case 7:
                openActivity(VideoVerifyActivity.class);
                break;
            case 8:
                openActivity(RetrunVisitActivity.class);
                break;
            default:
                // Reached by e.g. step 9 or -1; with a null status, failure_info is null.
                Bundle bundle = new Bundle();
                bundle.putString("failure_info", qryOpenStatusVO != null ? qryOpenStatusVO.resultComment : null);
                openActivity(ResultActivity.class, bundle);
                break;
        }
    }
}
