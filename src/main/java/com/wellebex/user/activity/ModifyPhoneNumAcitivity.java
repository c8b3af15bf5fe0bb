/*
 * Lets the user rebind their mobile number in three steps that share the isExist flag. Once the
 * number field holds 11 characters after trimming, an existence check is sent through
 * MacsNetManager, and mHandler's reply sets isExist. While that flag is true, both the
 * verification-code link and the finish button only show an "exists" toast. The code link sends an
 * SMS-code request with business type "2" and shows the reply in a ToastDialog. The finish button
 * checks the inputs and PATCHes them to /client/mobile/modify; on result "0" it stores the new
 * number in the runtime config and leaves the page.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.wellebex.user.utils.TimeCount;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialogCallBack;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改绑定手机。
 */
public class ModifyPhoneNumAcitivity extends UserInfoAbstractActivity {

    private EditText etPhoneNum;
    private EditText etVerifyNum;
    private TextView tvGetVerifyNum;
    private EditText etPassword;
    private Button btFinish;
    private TimeCount mTimeCount;
    /*** 为true表示存在  false反之*/
    private boolean isExist;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        // Inflates into getMainLayout() from the parent class rather than into the passed parent.
        View.inflate(context, R.layout.user_modify_phone_layout, getMainLayout());
    }

    @Override
    protected void initView() {
        btFinish = (Button) findViewById(R.id.BT_finish);
        etPhoneNum = (EditText) findViewById(R.id.ET_phone_num);
        etVerifyNum = (EditText) findViewById(R.id.ET_verify_num);
        tvGetVerifyNum = (TextView) findViewById(R.id.TV_get_verify_num);
        etPassword = (EditText) findViewById(R.id.ET_password);
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        title.setText(getResources().getString(R.string.modify_phone_num));
        rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so an 11-digit number with spaces around it still triggers
                // the check. Each edit that leaves exactly 11 characters sends a new request;
                // shorter or longer text sends nothing and leaves isExist as it was.
                String phoneNum = s.toString().trim();
                if (phoneNum.length() == 11) {
                    CustomerCheckMobilePacket packet = new CustomerCheckMobilePacket();
                    packet.setMobileTel(phoneNum);
                    MacsNetManager.sendRequest(packet, mHandler);
                }
            }
        });
        tvGetVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the result of the last existence check; no request is sent while the number
                // is known to exist.
                if (isExist)
                    ToastHelper.showExsitPhone();
                else {
                    String phoneNum = Tools.getEditTextStr(etPhoneNum);
                    // Rejects empty input and any length other than 11; only the length is checked
                    // here, not the characters.
                    if (Tools.isEmpty(phoneNum) || phoneNum.length() != 11) {
                        ToastHelper.showErrorPhone();
                        return;
                    }
                    CustomerSendSMSVerificationCodePacket packet = new CustomerSendSMSVerificationCodePacket();
                    packet.setMobileTel(phoneNum);
                    // The reply to this request comes back to mHandler under function id 710001.
                    packet.setBusinessType("2");
                    MacsNetManager.sendRequest(packet, mHandler);
                }
            }
        });
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExist) {
                    ToastHelper.showExsitPhone();
                } else {
                    final String mobileTel = Tools.getEditTextStr(etPhoneNum);
                    final String verifyNum = Tools.getEditTextStr(etVerifyNum);
                    final String password = Tools.getEditTextStr(etPassword);
                    // The checks run in a fixed order and stop at the first failure: empty
                    // password, empty number, empty code, a number length other than 11, then the
                    // rules in Tools.isValidPassWord. For example, a short number with an empty
                    // password reports the password first.
                    if (Tools.isEmpty(password)) {
                        ToastHelper.showEmptyError("密码不能为空");
                        return;
                    }
                    if (Tools.isEmpty(mobileTel)) {
                        ToastHelper.showEmptyError("手机号不能为空");
                        return;
                    }
                    if (Tools.isEmpty(verifyNum)) {
                        ToastHelper.showEmptyError("验证码不能为空");
                        return;
                    }
                    if (Tools.isEmpty(mobileTel) || Tools.isEmpty(verifyNum) || mobileTel.length() != 11) {
                        ToastHelper.showErrorPhoneOrVerifyNum();
                        return;
                    }
                    if (!Tools.isValidPassWord(password)) {
                        ToastHelper.showInvilidPassword();
                        return;
                    }
                    // The values are final locals so that this double-brace initializer (an
                    // anonymous HashMap subclass) and the callback below can capture them.
                    HashMap<String, String> params = new HashMap<String, String>() {
                        {
                            put("client_id", HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"));
                            put("mobile_tel", mobileTel);
                            put("password", password);
                            put("auth_check_code", verifyNum);
                        }
                    };
                    // Sent asynchronously through OkHttpUtils. super.onResponse runs after the
                    // page's own handling whatever the status.
                    OkHttpUtils.patchEnqueue(ServerAddr.getServerAddr("/client/mobile/modify"), params, new FailureCallback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only a 2xx status is parsed: the body is read once into a string and
                            // mapped by Gson onto UserInfoBean.Result.
                            if (response.isSuccessful()) {
                                String body = response.body().string();
                                UserInfoBean.Result modifyMobileTelResult = new Gson().fromJson(body, UserInfoBean.Result.class);
                                String resultStr = modifyMobileTelResult.result;
                                // Only "0" counts as success. Any other result, including a
                                // missing one, shows the failure toast and keeps the page open.
                                if ("0".equals(resultStr)) {
                                    // Stores the new number under user_telephone and sets
                                    // user_info_web_reload to "0" before leaving.
                                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", mobileTel);
                                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
                                    ToastHelper.showSuccess();
                                    exit();
                                } else {
                                    ToastHelper.showFailure();
                                }
                            }
                            super.onResponse(call, response);
                        }
                    });
                }
            }
        });
    }

    private HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Replies are dispatched by function id: 710001 is read as an SMS-code packet and
            // 710002 as a mobile-check packet. Other ids are ignored.
            switch (event.getFunctionId()) {
                case 710001:
                    final CustomerSendSMSVerificationCodePacket packet = new CustomerSendSMSVerificationCodePacket(event.getMessageBody());
                    // The dialog is built inside a posted Runnable. Its callBack has empty
                    // handlers, so closing the dialog does nothing further.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            new ToastDialog(ModifyPhoneNumAcitivity.this, packet.getResult(), R.drawable.success_bg, callBack).show();
                        }
                    });
                    break;
                case 710002:
                    CustomerCheckMobilePacket checkPacket = new CustomerCheckMobilePacket(event.getMessageBody());
                    // Result "1" marks the number as taken and shows a toast. Any other value
                    // clears the flag, so retyping a free number re-enables the buttons.
                    if (checkPacket.getResult().equals("1")) {
                        isExist = true;
                        Tools.showToast("手机号已经存在");
                    } else {
                        isExist = false;
                    }
                    break;
            }
        }

        @Override
        protected void netWorkError(INetworkEvent iNetworkEvent) {
            switch (iNetworkEvent.getFunctionId()) {
                case 710001:
                    final String errorInfo = iNetworkEvent.getErrorInfo();
                    // The failure dialog and the countdown reset happen only when the event
                    // carries error text; errorResult runs either way.
                    if (!Tools.isEmpty(errorInfo)) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                new ToastDialog(ModifyPhoneNumAcitivity.this, errorInfo, R.drawable.fail_bg, callBack).show();
                            }
                        });
                        if (null != mTimeCount) {
                            mTimeCount.resetCountDown();
                        }
                    }
                    errorResult();
                    break;
                case 710002:
                    // A failed check counts as "not existing", so a network error does not block
                    // the user.
                    isExist = false;
                    break;
            }
        }

        @Override
        public void errorResult() {
        }
    };
    /**
     * All three callbacks are empty, so the dialogs that receive this object only display their
     * message.
     */
    ToastDialogCallBack callBack = new ToastDialogCallBack() {

        @Override
        public void onOkClick() {

        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onCancelClick() {

        }

    };

    @Override
    protected void onDestroy() {
        // Stops the countdown if one is set, so it cannot keep ticking after the page is gone.
        if (mTimeCount != null)
            mTimeCount.cancel();
        super.onDestroy();
    }
}
