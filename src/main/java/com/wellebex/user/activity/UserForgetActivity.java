/*
 * Drives the forgot-password screen, where the user enters a phone number, asks for an SMS code
 * and submits a new password twice. Typing an 11-character number sends a mobile check through
 * MacsNetManager, and the shared mHandler turns the reply into the isExist flag. Both the get-code
 * click and the finish click require that flag first. The get-code click sends a send-SMS packet
 * and starts a TimeCount on the label, and a failed send resets it. The finish click validates the
 * fields, sends the reset as a PATCH through OkHttpUtils, and closes the screen when the parsed
 * result is "0".
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellebex.armo.sdk.common.busi.customer.CustomerCheckMobilePacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerSendSMSVerificationCodePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastHelper;
import com.wellebex.hs_person.R;
import com.wellebex.user.utils.HsCustomTextWatcher;
import com.wellebex.user.utils.TimeCount;
import com.wellebex.user.utils.UserUtils;
import com.wellebex.widget.ClearEditText;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
import com.wellebex.winner.business.takingdata.TDTools;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class UserForgetActivity extends AbstractBaseActivity {

    private TextView tvGetVerifyNum;

    private ClearEditText etPhoneNum;

    private ClearEditText etVerifyNum;

    private ClearEditText etPassword;

    private ClearEditText etAgainPassword;

    /**
     * Created anew on each get-code click and kept so a failed send can reset it and onDestroy can
     * cancel it; null until the first click.
     */
    private TimeCount mTimeCount;

    private Button btFinish;

    /**
     * Gate for both buttons. It is true when the prefilled number is used, when the check reply is
     * anything but "0", or when the check request fails; it is false only after a "0" reply.
     */
    private boolean isExist;

    /**
     * Receives the replies and network errors for both packet types sent from this screen,
     * dispatching on the event's function id.
     */
    private HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            switch (event.getFunctionId()) {
                case 710001:
                    // Reply to the send-SMS request: the packet's result text is shown in a
                    // success dialog, posted through the handler.
                    final CustomerSendSMSVerificationCodePacket Temppacket = new CustomerSendSMSVerificationCodePacket(event.getMessageBody());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            new ToastDialog(UserForgetActivity.this, Temppacket.getResult(), R.drawable.success_bg, null).show();
                        }
                    });
                    break;
                case 710002:
                    String temp = new CustomerCheckMobilePacket(event.getMessageBody()).getResult();
                    // A result of "0" marks the number as unknown; any other value, including
                    // null, counts as existing.
                    if ("0".equals(temp)) {
                        isExist = false;
                        ToastHelper.showNotExsitPhone();
                    } else {
                        isExist = true;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void errorResult() {}

        @Override
        protected void netWorkError(INetworkEvent event) {
            switch (event.getFunctionId()) {
                case 710001:
                    // The dialog and the resetCountDown call on the running TimeCount happen only
                    // when error info is present; errorResult is empty here.
                    final String errorInfo = event.getErrorInfo();
                    if (!Tools.isEmpty(errorInfo)) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                new ToastDialog(UserForgetActivity.this, errorInfo, R.drawable.fail_bg, null).show();
                            }
                        });
                        if (mTimeCount != null) {
                            mTimeCount.resetCountDown();
                        }
                    }
                    errorResult();
                    break;
                case 710002:
                    // If the check request itself fails, the number is treated as existing, so
                    // network trouble does not block either button.
                    isExist = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onWellebexInitPage() {
        // initView must run first because initData and initEvent use the views it looks up.
        // initData runs before initEvent, so the prefilled number is set before the phone watcher
        // is attached and sends no check request.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onSetContentView(Context mContext, ViewGroup mContentLayout) {
        // Tools.isSXZQ picks between two layouts; both must define every view id looked up in
        // initView.
        if (Tools.isSXZQ()) {
            View.inflate(mContext, R.layout.sx_user_forget_layout, mLayout.getContent());
        } else {
            View.inflate(mContext, R.layout.user_forget_layout, mLayout.getContent());
        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "忘记密码";
    }

    private void initView() {
        TDTools.onClickEvent(this, "TD300002");
        btFinish = (Button) findViewById(R.id.BT_finish);
        tvGetVerifyNum = (TextView) findViewById(R.id.TV_get_verify_num);
        etPhoneNum = (ClearEditText) findViewById(R.id.ET_phone_num);
        etVerifyNum = (ClearEditText) findViewById(R.id.ET_verify_num);
        etPassword = (ClearEditText) findViewById(R.id.ET_password);
        etAgainPassword = (ClearEditText) findViewById(R.id.ET_again_password);
    }

    private void initData() {
        String telephone = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
        // A stored number is used only if its trimmed length is 11, and it is then taken as
        // existing without a server check; the field receives the raw, untrimmed value.
        if (telephone != null && telephone.trim().length() == 11) {
            etPhoneNum.setText(telephone);
            this.isExist = true;
        }
    }

    private void initEvent() {
        // Shared watcher that keeps the finish button's enabled state in step with the code and
        // both password fields; the phone field's own watcher below does the same.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                setBtnFinishEnable();
            }
        };
        etVerifyNum.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etAgainPassword.addTextChangedListener(watcher);
        // On Tools.isHTZQ builds each of these fields also gets an HsCustomTextWatcher with its
        // own tracking id.
        if (Tools.isHTZQ()) {
            etVerifyNum.addTextChangedListener(new HsCustomTextWatcher(this, "TD300005"));
            etPassword.addTextChangedListener(new HsCustomTextWatcher(this, "TD300006"));
            etAgainPassword.addTextChangedListener(new HsCustomTextWatcher(this, "TD300007"));
        }
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDTools.onClickEvent(UserForgetActivity.this, "TD300008");
                // Checks run in order: number known, number and code present with an 11-character
                // number, password accepted by UserUtils, both passwords equal. The first failure
                // shows its toast and nothing is sent.
                if (!isExist) {
                    ToastHelper.showNotExsitPhone();
                    return;
                }
                final String mobileTel = etPhoneNum.getText().toString().trim();
                final String authCode = etVerifyNum.getText().toString().trim();
                if (Tools.isEmpty(mobileTel) || Tools.isEmpty(authCode) || mobileTel.length() != 11) {
                    ToastHelper.showErrorPhoneOrVerifyNum();
                } else {
                    final String pass = etPassword.getText().toString().trim();
                    String againPass = etAgainPassword.getText().toString().trim();
                    if (!UserUtils.isValidPassword(pass)) {
                        ToastHelper.showInvilidPassword();
                    } else if (!pass.equals(againPass)) {
                        ToastHelper.showUnEqualsPassword();
                    } else {
                        // Double-brace initialisation creates an anonymous HashMap subclass whose
                        // initializer puts the three request fields; capacity 3 matches them.
                        HashMap<String, String> hashmap = new HashMap<String, String>(3) {{
                            put("new_password", pass);
                            put("mobile_tel", mobileTel);
                            put("auth_check_code", authCode);
                        }};
                        OkHttpUtils.patchEnqueue(ServerAddr.getServerAddr("/client/pwd/rset"), hashmap, new FailureCallback() {
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Only an HTTP success whose JSON result is "0" closes the screen.
                                // A non-"0" result shows a failure toast and records TD300009,
                                // while an HTTP error records it with no message.
                                if (response.isSuccessful()) {
                                    UserInfoBean.Result result = new Gson()
                                            .fromJson(response.body().string(), UserInfoBean.Result.class);
                                    if ("0".equals(result.result)) {
                                        UserForgetActivity.this.finish();
                                        ToastHelper.showSuccess();
                                    } else {
                                        ToastHelper.showFailure();
                                        TDTools.onClickEvent(UserForgetActivity.this, "TD300009");
                                    }
                                } else {
                                    TDTools.onClickEvent(UserForgetActivity.this, "TD300009");
                                }
                                // The base FailureCallback handling runs for every response, after
                                // the outcome above is handled.
                                super.onResponse(call, response);
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Transport failures only record the tracking event; the user sees
                                // no message.
                                TDTools.onClickEvent(UserForgetActivity.this, "TD300009");
                            }
                        });
                    }
                }
            }
        });
        tvGetVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDTools.onClickEvent(UserForgetActivity.this, "TD300004");
                if (!isExist) {
                    ToastHelper.showNotExsitPhone();
                    return;
                }
                String phoneNum = etPhoneNum.getText().toString().trim();
                // Uses the same 11-character rule that the phone watcher uses to trigger the
                // check.
                if (Tools.isTrimEmpty(phoneNum) || phoneNum.trim().length() != 11) {
                    ToastHelper.showErrorPhone();
                    return;
                }
                CustomerSendSMSVerificationCodePacket packet = new CustomerSendSMSVerificationCodePacket();
                packet.setMobileTel(phoneNum);
                packet.setBusinessType(String.valueOf(1));
                MacsNetManager.sendRequest(packet, mHandler);
                // The countdown is built and started through mHandler.post after the request is
                // handed to MacsNetManager; TimeCount receives the label and mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTimeCount = new TimeCount(tvGetVerifyNum, mHandler);
                        mTimeCount.start();
                    }
                });
            }
        });
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit records TD300003. A check request goes out each time the trimmed text
                // is exactly 11 characters, so editing back to 11 sends another, and isExist keeps
                // its last value until the reply arrives.
                TDTools.onClickEvent(UserForgetActivity.this, "TD300003");
                String temp = s.toString().trim();
                setBtnFinishEnable();
                if (temp.length() == 11) {
                    CustomerCheckMobilePacket packet = new CustomerCheckMobilePacket();
                    packet.setMobileTel(temp);
                    MacsNetManager.sendRequest(packet, mHandler);
                }
            }
        });
    }

    private void setBtnFinishEnable() {
        // Uses untrimmed text, so spaces count as content here; the trimmed checks in the click
        // handlers catch blank input.
        if (!Tools.isEmpty(etPhoneNum.getText().toString())
                && !Tools.isEmpty(etVerifyNum.getText().toString())
                && !Tools.isEmpty(etPassword.getText().toString())
                && !Tools.isEmpty(etAgainPassword.getText().toString())) {
            btFinish.setEnabled(true);
        } else {
            btFinish.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown before the base teardown.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }


}
