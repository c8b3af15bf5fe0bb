/*
 * Drives the account-opening flow by treating open_status in the shared AppSingleValue as a string
 * of per-step flags, one character for each step index. Callers mark steps done with complete or
 * roll them back with reject, and both rewrite the flags. goNext then either fetches fresh status
 * from the server, when isCheck is set, or uses the cached status. goNextStep maps the step index
 * chosen by OpenStatusUtils to the screen to launch. Screens start from the application context
 * stored by KhConfigManager.init, so that must run first, and qryOpenStatusVO must be set before
 * any status method runs.
 */
package com.bridelia.lib.kh.commen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bridelia.lib.kh.accountsettings.AccountSettingActivity;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.bankcard.BankCardBindingActivity;
import com.bridelia.lib.kh.certificateupload.CertificateUploadActivity;
import com.bridelia.lib.kh.model.QryOpenStatusVO;
import com.bridelia.lib.kh.personalinfoconfirm.PersonalInfoConfirmActivity;
import com.bridelia.lib.kh.result.ResultActivity;
import com.bridelia.lib.kh.riskrating.RiskRatingActivity;
import com.bridelia.lib.kh.riskrating.RiskRatingResultActivity;
import com.bridelia.lib.kh.utils.OpenStatusUtils;
import com.bridelia.lib.kh.video.VideoVerifyActivity;
import com.bridelia.lib.kh.visit.RetrunVisitActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

/**
 * <pre>
 *     desc   : 开户流程助手
 * </pre>
 */
public class KHGoNextHelper {
    public static KHGoNextHelper instance;

    private KHGoNextHelper() {

    }

    /**
     * Created lazily on the first call and reused by every later call.
     */
    public static KHGoNextHelper getInstance() {
        if (instance == null) {
            instance = new KHGoNextHelper();
        }

        return instance;
    }

    // 判断是否是断点进入
    public boolean isBreakPoint = false;

    /**
     * 拒绝的时候走的
     */
    public void reject(int step) {
        // Rolls the flags back so that only the steps before step count as done, then moves to
        // whichever screen the new status selects.
        rejectStatus(step);
        goNext();
    }

    /**
     * 将用户拒绝了的状态改为已经完成
     *
     * @param step
     */
    public void rejectStatus(int step) {
        // Rewrites every flag: indexes below step become "1" and the rest become "0". For a
        // nine-character status and step 2 the result is "110000000"; step 0 clears all flags.
        for (int i = 0; i < AppSingleValue.getInstance().qryOpenStatusVO.open_status.length(); i++) {
            String status;
            if (i < step) {
                status = "1";
            } else {
                status = "0";

            }
            alterOpenStatus(i, status);
        }
    }

    /**
     * 完成哪一步
     */
    public void complete(int step) {
        String status;
        // Step 7 is stored as "2" rather than "1"; every other step gets "1".
        if (step == 7) {
            status = "2";
        } else {
            status = "1";
        }
        alterOpenStatus(step, status);
    }

    /**
     * 根据游标写状态
     *
     * @param step
     * @param state
     */
    private void alterOpenStatus(int step, String state){
        // Replaces exactly one character at index step and writes the new string back into the
        // shared object, so step is a character index into open_status.
        StringBuffer open_statusBuffer = new StringBuffer(AppSingleValue.getInstance().qryOpenStatusVO.open_status);
        open_statusBuffer.replace(step, step + 1, state);
        AppSingleValue.getInstance().qryOpenStatusVO.open_status = open_statusBuffer.toString();
    }

    /**
     * 走下一步
     */
    public void goNext() {
        // With isCheck set, the status is reloaded from the server and navigation happens later in
        // the listener; otherwise the cached status is used at once.
        if (AppSingleValue.getInstance().isCheck) {
            khDelegate.qryOpenStatus(AppSingleValue.getInstance().clientId, iBrideliaOnResultListener);
        } else {
            goNextStep(AppSingleValue.getInstance().qryOpenStatusVO);
        }
    }

    private KhDelegate khDelegate = new KhDelegate();
    /**
     * On a reply with error_no 0, the shared status object is replaced before navigating. A
     * non-zero error_no only shows error_info, a null reply does nothing, and a network failure
     * shows a toast.
     */
    IBrideliaOnResultListener<QryOpenStatusVO> iBrideliaOnResultListener = new IBrideliaOnResultListener<QryOpenStatusVO>() {
        @Override
        public void onSuccess(Object tag, QryOpenStatusVO qryOpenStatusVO, Object extra) {
            if (qryOpenStatusVO != null) {
                if (qryOpenStatusVO.error_no == 0) {
                    AppSingleValue.getInstance().qryOpenStatusVO = qryOpenStatusVO;
                    OpenStatusUtils.reorder(AppSingleValue.getInstance().qryOpenStatusVO.open_status);
                    goNextStep(AppSingleValue.getInstance().qryOpenStatusVO);
                } else {
                    showToast(qryOpenStatusVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object tag, Object extra) {
            showToast("网络连接异常!");
        }

        @Override
        public void onCompleted() {

        }
    };

    private void goNextStep(QryOpenStatusVO mQryOpenStatusVO) {
        // The step is read from the shared status object, not from the parameter; the parameter is
        // used only for risk_eval_finished and the failure text.
        int nextStep = OpenStatusUtils.getNextStep(AppSingleValue.getInstance().qryOpenStatusVO.open_status, 0);
        switch (nextStep) {
            case 0:
                // 证件上传
                openActivity(CertificateUploadActivity.class);
                break;
            case 1:
                // 个人信息修改
                if (AppSingleValue.getInstance().isCheck || isBreakPoint) {
                    openActivity(PersonalInfoConfirmActivity.class);
                    isBreakPoint = false;
                } else {
                    openActivity(CertificateUploadActivity.class);
                }
                break;
            case 2:
                // 风险评级
                openActivity(RiskRatingActivity.class);
                break;
            case 3:
                // 开户信息
                if (mQryOpenStatusVO != null && mQryOpenStatusVO.risk_eval_finished == 0) {
                    openActivity(RiskRatingResultActivity.class);
                } else {
                    openActivity(AccountSettingActivity.class);
                }
                break;
            case 4:
                // 身份验证
                openActivity(AccountSettingActivity.class);
                break;
            case 5:
                // CA签约
                openActivity(AccountSettingActivity.class);
                break;
            case 6:
                // 银行绑定
                openActivity(BankCardBindingActivity.class);
                break;
            case 7:
                // 视频验证
                openActivity(VideoVerifyActivity.class);
                break;
            case 8:
                // 回访录制
                openActivity(RetrunVisitActivity.class);
                break;
            default:
                // 开户失败, 显示结果页
                Bundle bundle = new Bundle();
                // Any index outside 0 to 8 ends here, and reading resultComment requires
                // mQryOpenStatusVO to be non-null.
                bundle.putString("failure_info", mQryOpenStatusVO.resultComment);
                openActivity(ResultActivity.class, bundle);
                break;
        }
    }

    // 从其他地方启动Activity
    private void openActivity(Class<?> className, Bundle bundle) {
        Intent it1 = new Intent(KhConfigManager.mApplication, className);
        it1.putExtras(bundle);
        // The application context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start a screen from it.
        it1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KhConfigManager.mApplication.startActivity(it1);
    }

    // 从其他地方启动Activity
    private void openActivity(Class<?> className, Bundle bundle, int flag) {
        Intent it1 = new Intent(KhConfigManager.mApplication, className);
        it1.putExtras(bundle);
        // The given flag replaces all flags, so a start from the application context depends on it
        // including FLAG_ACTIVITY_NEW_TASK.
        it1.setFlags(flag);
        KhConfigManager.mApplication.startActivity(it1);
    }

    // 从其他地方启动Activity,没有bundle的时候
    private void openActivity(Class<?> className) {
        Intent it1 = new Intent(KhConfigManager.mApplication, className);
        it1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KhConfigManager.mApplication.startActivity(it1);
    }

    // 从其他地方启动Activity
    private void openActivity(Class<?> className, int flag) {
        Intent it1 = new Intent(KhConfigManager.mApplication, className);
        it1.setFlags(flag);
        KhConfigManager.mApplication.startActivity(it1);
    }

    // 显示弹窗
    public void showToast(String message) {
        // Uses the application context, so it works from any screen but requires
        // KhConfigManager.init to have run.
        Toast.makeText(KhConfigManager.mApplication, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 拒绝的时候走的
     */
    public void reject(Activity activity) {
        // Maps the current screen to how many leading steps stay done; for example, the risk
        // result screen passes 2, so flags 0 and 1 stay "1". It only rewrites the status and,
        // unlike reject(int), does not navigate. Any other screen type leaves the status
        // unchanged.
        if (activity instanceof CertificateUploadActivity) {
            // 身份证上传
            KHGoNextHelper.getInstance().rejectStatus(0);
        } else if (activity instanceof PersonalInfoConfirmActivity) {
            // 身份证重选
            KHGoNextHelper.getInstance().rejectStatus(0);
        } else if (activity instanceof RiskRatingActivity) {
            // 风卡测评
            KHGoNextHelper.getInstance().rejectStatus(1);
        } else if (activity instanceof RiskRatingResultActivity) {
            // 风卡结果
            KHGoNextHelper.getInstance().rejectStatus(2);
        } else if (activity instanceof AccountSettingActivity) {
            // 密码设置
            KHGoNextHelper.getInstance().rejectStatus(2);
        } else if (activity instanceof BankCardBindingActivity) {
            // 银行卡绑定
            KHGoNextHelper.getInstance().rejectStatus(3);
        } else if (activity instanceof VideoVerifyActivity) {
            // 视频
            KHGoNextHelper.getInstance().rejectStatus(6);
        }

    }
}
