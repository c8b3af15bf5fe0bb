/*
 * This screen takes a mobile number and an SMS verification code, then uses them to enter the
 * account-opening flow. On creation it reads the launching intent's extras, builds the views, and
 * asks for the server time so that the clock offset is kept in AppSingleValue. Requesting a code
 * starts a countdown driven by mHandler messages. Submitting starts a chain of two calls,
 * checkRegisterUser and then qryOpenStatus, where the second is sent from the first one's success
 * listener. The client data and open status that come back are stored in the AppSingleValue
 * singleton, and that status decides whether ResultActivity opens or goNextStep runs.
 */
package com.bridelia.lib.kh.mobileverify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.api.MyDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.commen.KhConfigManager;
import com.bridelia.lib.kh.model.CheckRegisterUserVO;
import com.bridelia.lib.kh.model.QryOpenStatusVO;
import com.bridelia.lib.kh.model.ServerTimeVO;
import com.bridelia.lib.kh.model.ValidateCodeVO;
import com.bridelia.lib.kh.result.ResultActivity;
import com.bridelia.lib.kh.utils.DialogHelper;
import com.bridelia.lib.kh.utils.KhConfigReader;
import com.bridelia.lib.kh.utils.KhNetWorkUtils;
import com.bridelia.lib.kh.utils.OpenStatusUtils;
import com.bridelia.lib.kh.utils.RegexUtils;
import com.bridelia.lib.kh.weight.ClearEditText;
import com.bridelia.lib.kh.weight.MenuPopupWindow;
import com.bridelia.lib.kh.weight.MyToolBar;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

/**
 * 手机号验证界面
 **/

public class MobileNumVerifyActivity extends KHBaseActivity {
    private MyToolBar myToolBar;
    /*查看可开户银行*/
    private GridView banksGV;
    private TextView getVerifyCodeTV;
    private ClearEditText phoneNumET;
    private ClearEditText phoneCodeET;
    private Button nextBTN;
    private KhDelegate khDelegate;
    private MyDelegate myDelegate;
    private boolean isShowBanks = false;
    /**
     * Set when a code request is sent and cleared only by that request's onFailure. A reply
     * carrying a nonzero error_no leaves it set.
     */
    private boolean isGetVerifyCode = false;
    /**
     * Passed unchanged to checkRegisterUser, so it stays an empty string when the intent has no
     * "channel" extra.
     */
    private String channel = "";

    IBrideliaOnResultListener<ServerTimeVO> serverTimeVOIBrideliaOnResultListener = new IBrideliaOnResultListener<ServerTimeVO>() {
        @Override
        public void onSuccess(Object tag, ServerTimeVO response, Object raw) {
            // Only a non-null reply with message.code 0 updates the offset. Any other reply keeps
            // the previous value.
            if (response != null && response.message.code == 0) {
                // The offset is the server time minus the local clock. For example, a server value
                // of 10,500 read when the device clock is 10,000 stores 500.
                long serverTimeDifference = response.result - System.currentTimeMillis();
                AppSingleValue.getInstance().serverTimeDifference = serverTimeDifference;

            }
        }

        @Override
        public void onFailure(Object tag, Object reason) {

        }

        @Override
        public void onCompleted() {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);
        getChannel();
        initView();
        // 配置文件由应用启动时解析（MyApplication），开户各页都可能先于本页打开
        initService();
    }

    private void getChannel() {
        Intent intent = getIntent();
        if (intent.hasExtra("channel")) {
            channel = intent.getStringExtra("channel");
        }
        if (intent.hasExtra("commission")) {
            // Commission is written straight to the shared singleton rather than kept on this
            // screen.
            AppSingleValue.getInstance().commission = intent.getStringExtra("commission");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        phoneNumET.requestFocus();
        if (!KhNetWorkUtils.isConnected(getApplication()))
            showToast("当前没有可用网络！");
        if (phoneCodeET != null) {
            // Clears the code field every time the screen returns to the foreground, so a code
            // must be typed again after leaving the screen.
            phoneCodeET.setText("");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        //关闭所有请求
        if (khDelegate != null) {
            // Stops pending calls while the screen is hidden. Their listeners would otherwise
            // touch views of a screen that is no longer visible.
            khDelegate.cancelAllRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSingleValue.getInstance().isCheck = false;
        // Drops queued countdown ticks so none runs after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back shows the dialog instead of closing the screen.
        DialogHelper helper = new DialogHelper();
        helper.showAlertDialog(this);
    }

    private void initService() {
        khDelegate = new KhDelegate();
        myDelegate = new MyDelegate();
        // Only the server-time call is made here. The other delegate calls wait for button taps.
        myDelegate.getServerTime(serverTimeVOIBrideliaOnResultListener);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        myToolBar = findViewById(R.id.myToolBar);
        myToolBar.setMoreOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });

        banksGV = findViewById(R.id.banks_list);
        banksGV.setAdapter(new BanksGridAdapter());
        findViewById(R.id.show_banks_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is chosen from the flag's value before it flips. The flag starts
                // false, so the first tap sets INVISIBLE and the next tap sets VISIBLE.
                banksGV.setVisibility(isShowBanks ? View.VISIBLE : View.INVISIBLE);
                isShowBanks = !isShowBanks;
            }
        });

        phoneNumET = (ClearEditText) findViewById(R.id.phone_num_et);
        phoneNumET.setFocusable(true);
        phoneNumET.setFocusableInTouchMode(true);

        phoneCodeET = (ClearEditText) findViewById(R.id.phone_code);
        getVerifyCodeTV = (TextView) findViewById(R.id.get_verifycode);
        getVerifyCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phoneNumET.getText().toString().trim();
                if (!RegexUtils.isMobile(number)) {
                    showToast("请输入正确的手机号！");
                } else {
                    // The request is sent, the button is disabled and the countdown is started all
                    // at once, without waiting for the reply.
                    khDelegate.getValidateCode(number, validateCodeVOIBrideliaOnResultListener);
                    getVerifyCodeTV.setEnabled(false);
                    mHandler.sendEmptyMessage(MSG_WHAT_ON);
                    isGetVerifyCode = true;
                }
            }
        });
        nextBTN = (Button) findViewById(R.id.next);
        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phoneNumET.getText().toString().trim();
                if (!RegexUtils.isMobile(number)) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                // The flag is set when a code is requested and cleared if that request fails.
                // After that, only an empty code field blocks this step.
                if (!isGetVerifyCode) {
                    showToast("请获取手机验证码");
                    return;
                }
                if (TextUtils.isEmpty(phoneCodeET.getText().toString().trim())) {
                    showToast("请输入手机验证码");

                } else {
                    // Overwrites mobileTel only when it is empty, so a number already stored by a
                    // successful code request is kept.
                    if (TextUtils.isEmpty(AppSingleValue.getInstance().mobileTel)) {
                        AppSingleValue.getInstance().mobileTel = phoneNumET.getText().toString().trim();
                    }
                    // Disabled to block repeat submits. The register-check listener enables it
                    // again.
                    nextBTN.setEnabled(false);
                    khDelegate.checkRegisterUser(phoneNumET.getText().toString().trim(), phoneCodeET.getText().toString().trim(), channel, checkRegisterUserVOIBrideliaOnResultListener);
                }
            }
        });
    }

    /**
     * Seconds left on the countdown label. It runs from 59 down to -1.
     */
    private int currentTime;
    private static final int MSG_WHAT_ON = 1;
    private static final int MSG_TIME_GO = 2;

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_WHAT_ON) {

                currentTime = 59;

            }
            // The next tick is posted before the message type is checked, so every message
            // schedules another tick. The final branch must remove that tick, or the countdown
            // would keep going.
            mHandler.sendEmptyMessageDelayed(MSG_TIME_GO, 1000);
            if (msg.what == MSG_TIME_GO) {
                // Trace: a tap at t=0 sets 59, and the tick at t=1 shows "59s". The tick at t=60
                // shows "0s" and leaves -1. At t=61 the button is enabled again, about 61 seconds
                // after the tap.
                if (currentTime >= 0) {
                    getVerifyCodeTV.setText(currentTime + "s");
                    currentTime--;
                } else {
                    getVerifyCodeTV.setEnabled(true);
                    getVerifyCodeTV.setText("重新获取");
                    // 需要remove，否则继续自增，减1s后结束计时后再整体增加1s
                    mHandler.removeMessages(MSG_TIME_GO);
                    return;
                }
            }
        }
    };

    /**
     * 发送短信验证码
     */
    IBrideliaOnResultListener<ValidateCodeVO> validateCodeVOIBrideliaOnResultListener = new IBrideliaOnResultListener<ValidateCodeVO>() {
        @Override
        public void onSuccess(Object tag, ValidateCodeVO response, Object raw) {
            if (response != null) {
                // A nonzero error_no only shows the message. The countdown and the flag are left
                // as they are.
                if (response.error_no != 0) {
                    showToast(response.error_info);
                } else {
                    // Reads the number from the field when the reply arrives, not when the code
                    // was requested.
                    AppSingleValue.getInstance().mobileTel = phoneNumET.getText().toString().trim();

                }
            }

        }

        @Override
        public void onFailure(Object tag, Object reason) {
            showToast("获取验证码失败");
            // Stops the countdown so a new code can be requested straight away.
            reset();
            isGetVerifyCode = false;
        }

        @Override
        public void onCompleted() {

        }
    };


    IBrideliaOnResultListener<CheckRegisterUserVO> checkRegisterUserVOIBrideliaOnResultListener = new IBrideliaOnResultListener<CheckRegisterUserVO>() {
        @Override
        public void onSuccess(Object tag, CheckRegisterUserVO response, Object raw) {
            // Any reply ends the code countdown and restores the button label, whatever its
            // outcome.
            reset();
            nextBTN.setEnabled(true);
            if (response != null) {
                if (response.error_no == 0) {
                    AppSingleValue.getInstance().clientId = response.client_id;
                    AppSingleValue.getInstance().name = response.client_name;
                    AppSingleValue.getInstance().id_no = response.id_no;
                    AppSingleValue.getInstance().id_kind = response.id_kind;
                    // Disabled again while the open-status query runs. Its listener enables it.
                    nextBTN.setEnabled(false);
                    khDelegate.qryOpenStatus(response.client_id, qryOpenStatusVOIBrideliaOnResultListener);

                } else {
                    showToast(response.error_info);
                }
            } else {
                showToast("校验验证码失败");
            }

        }

        @Override
        public void onFailure(Object tag, Object reason) {
            nextBTN.setEnabled(true);
            reset();
        }

        // Resets the countdown a second time after success or failure. Removing messages that are
        // already gone has no effect.
        @Override
        public void onCompleted() {
            reset();
        }
    };


    IBrideliaOnResultListener<QryOpenStatusVO> qryOpenStatusVOIBrideliaOnResultListener = new IBrideliaOnResultListener<QryOpenStatusVO>() {
        @Override
        public void onSuccess(Object tag, QryOpenStatusVO response, Object raw) {
            // Stored before any checks, so a null or error reply also replaces the saved status.
            AppSingleValue.getInstance().qryOpenStatusVO = response;
            nextBTN.setEnabled(true);
            if (response != null) {
                if (response.error_no == 0) {
                    OpenStatusUtils.reorder(response.open_status);
                    // The risk check counts as finished only when the serial number is non-empty
                    // and is not the literal text "null".
                    if (!TextUtils.isEmpty(response.risk_serial_no) && !"null".equals(response.risk_serial_no)) {
                        AppSingleValue.getInstance().isFinshRiskCheck = true;
                    } else {
                        AppSingleValue.getInstance().isFinshRiskCheck = false;
                    }
                    // A start value of -1 is passed, and the step it returns is used only in the
                    // else branch.
                    int status=    OpenStatusUtils.getNextStep(response.open_status, -1);

                    // The static OpenStatusUtils flag is read only after getNextStep has run on
                    // the same status list.
                    if (OpenStatusUtils.isCheckFailure) {
                        AppSingleValue.getInstance().isCheck = true;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("QryOpenStatusVO", AppSingleValue.getInstance().qryOpenStatusVO);
                        bundle.putBoolean("isChecked", true);
                        openActivity(ResultActivity.class, bundle);
                    } else {
                        // isCheck is cleared here and set in the branch above. onDestroy also
                        // clears it.
                        KHGoNextHelper.getInstance().rejectStatus(status);
                        AppSingleValue.getInstance().isCheck = false;
                        goNextStep(status, AppSingleValue.getInstance().qryOpenStatusVO);
                    }
                } else {
                    showToast(response.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object tag, Object reason) {
            // Failure only enables the button again. No message is shown.
            nextBTN.setEnabled(true);

        }

        @Override
        public void onCompleted() {

        }
    };

    private void openMenu() {
        MenuPopupWindow window = new MenuPopupWindow(activity);
        window.showAsDropDown(myToolBar, 0, 0, 5);
        // Dims the screen behind the popup to half opacity.
        setBackgroundAlpha(0.5f);
    }

    private void reset() {
        // Cancels only the pending tick. currentTime is left as it is, and the next MSG_WHAT_ON
        // sets it to 59 again.
        mHandler.removeMessages(MSG_TIME_GO);
        getVerifyCodeTV.setEnabled(true);
        // Uses the first-time label, not the "重新获取" text that the countdown shows when it runs
        // out.
        getVerifyCodeTV.setText("获取验证码");
    }

}
