/*
 * Drives the new-user registration screen. Whenever the phone field holds 11 characters, a server
 * check (function 710002) runs and its reply sets isExist. The verify-code link sends an SMS code
 * request (710001) only while that flag is false, and it starts a countdown on the link. The next
 * button checks the agreement box, the phone and the code, then posts them to the login-by-code
 * endpoint. Both server replies come back through mHandler, which updates isExist or shows a
 * dialog. A successful HTTP reply is stored in HsConfiguration and the screen hands over to
 * SettingPasswordActivity.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.user.utils.HsCustomTextWatcher;
import com.wellebex.user.utils.TimeCount;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialogCallBack;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 新用户注册界面
 */

public class UserRegisterActivity extends AbstractBaseActivity {

    private Button btNext;
    private EditText etPhoneNum;
    private EditText etVerifyNum;
    private TextView tvGetVerifyNum;
    private CheckBox cbProtocol;
    private TextView tvProtocol;
    /**
     * Set by the 710002 reply and true only when the result is "1". It starts false and keeps its
     * last value until another 11-character check answers, so after an edit it can still describe
     * an earlier number.
     */
    private boolean isExist;

    /**
     * Stays null until the first accepted SMS request, which is why the error path and onDestroy
     * both test it before use.
     */
    private TimeCount mTimeCount;
    /**
     * Receives the replies to every MacsNetManager.sendRequest call on this screen; the function
     * id on the event picks the branch.
     */
    private HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent netWorkEvent = (INetworkEvent) msg.obj;
            switch (netWorkEvent.getFunctionId()) {
                //发送短信验证码
                case 710001:
                    // The reply body is decoded here, and the dialog is queued through the handler
                    // with post; the packet is final so the Runnable can read it.
                    final CustomerSendSMSVerificationCodePacket packet = new CustomerSendSMSVerificationCodePacket(netWorkEvent.getMessageBody());
                    post(new Runnable() {

                        @Override
                        public void run() {
                            String result = packet.getResult();
                            // An empty server result falls back to the fixed sent message, so the
                            // success dialog always has text.
                            if (TextUtils.isEmpty(result)) {
                                result = "验证码已发送";
                            }
                            new ToastDialog(UserRegisterActivity.this, result, R.drawable.success_bg, callBack).show();
                        }
                    });
                    break;
                //检查手机号码是否存在
                case 710002:
                    CustomerCheckMobilePacket mmPacket = new CustomerCheckMobilePacket(netWorkEvent.getMessageBody());
                    //占缓机的手机号是否存在 1-存在 0-不存在
                    String status = mmPacket.getResult();
                    // Any result other than "1", including "0", clears the flag, which lets the
                    // code link send a request.
                    if (status.equals("1")) {
                        isExist = true;
                        ToastHelper.showExsitPhone();
                    } else {
                        isExist = false;
                    }
                    break;
            }
        }

        @Override
        protected void netWorkError(INetworkEvent netWorkEvent) {
            // For 710001, a non-empty error text is shown in a failure dialog and a running
            // countdown is reset; an empty text shows nothing and leaves the countdown alone. For
            // 710002, a failed check clears isExist, so the user can still request a code.
            switch (netWorkEvent.getFunctionId()) {
                //发送短信验证码
                case 710001:
                    String errorInfo = netWorkEvent.getErrorInfo();
                    if (!Tools.isEmpty(errorInfo)) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                new ToastDialog(UserRegisterActivity.this, errorInfo, R.drawable.fail_bg, callBack).show();
                            }
                        });
                        if (mTimeCount != null) {
                            mTimeCount.resetCountDown();
                        }
                    }
                    errorResult();
                    break;
                //检查手机号码是否存在
                case 710002:
                    //占缓机的手机号是否存在 1-存在 0-不存在
                    isExist = false;
                    break;
            }
        }

        @Override
        public void errorResult() {

        }
    };

    /**
     * Toast弹框的点击事件
     */
    ToastDialogCallBack callBack = new ToastDialogCallBack() {
        // All three handlers are empty and every ToastDialog on this screen shares them, so
        // dismissing a dialog triggers nothing further.
        @Override
        public void onOkClick() {

        }

        @Override
        public void onCancelClick() {

        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * Binds the widgets by id and relies on the layout already being inflated into the base
     * class's content container.
     */
    private void initView() {
        btNext = (Button) findViewById(R.id.BT_next);
        etPhoneNum = (EditText) findViewById(R.id.ET_phone_num);
        etVerifyNum = (EditText) findViewById(R.id.ET_verify_num);
        tvGetVerifyNum = (TextView) findViewById(R.id.TV_get_verify_num);
        cbProtocol = (CheckBox) findViewById(R.id.CB_protocol);
        tvProtocol = (TextView) findViewById(R.id.TV_protocol);
        // Each toggle, whether on or off, records TD200006; the checked state itself is read only
        // when next is pressed.
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TDTools.onClickEvent(UserRegisterActivity.this, "TD200006");
            }
        });

    }

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        // Inflates into mLayout.getContent() rather than replacing the whole content view.
        View.inflate(context, R.layout.user_register_layout, mLayout.getContent());
    }

    @Override
    protected void onWellebexInitPage() {
        // Views must be bound before listeners are attached to them, so initView runs first.
        initView();
        initEvent();
    }

    private void initEvent() {
        etVerifyNum.addTextChangedListener(new HsCustomTextWatcher(this, "TD200005"));
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String phoneNum = s.toString().trim();

                TDTools.onClickEvent(UserRegisterActivity.this, "TD200003");
                // The text is trimmed first. Example: typing the eleventh digit of "12345678901"
                // sends one check, while 10 or 12 characters send nothing and leave isExist
                // unchanged.
                if (phoneNum.length() == 11) {
                    CustomerCheckMobilePacket mobilePacket = new CustomerCheckMobilePacket();
                    mobilePacket.setMobileTel(phoneNum);
                    //发送请求
                    MacsNetManager.sendRequest(mobilePacket, mHandler);
                }
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDTools.onClickEvent(UserRegisterActivity.this, "TD200007");
                // The checks run in order: agreement, empty phone, length 11, empty code. The
                // first failure shows its toast and stops. isExist is not consulted on this path.
                if (!cbProtocol.isChecked()) {
                    ToastHelper.showAgreement();
                } else {

                    String phoneNum = etPhoneNum.getText().toString().trim();
                    String verifyNum = etVerifyNum.getText().toString().trim();
                    if (Tools.isEmpty(phoneNum)) {
                        ToastHelper.showEmptyPhoneError();
                    } else if (phoneNum.length() != 11) {
                        ToastHelper.showErrorPhone();
                    } else if (Tools.isEmpty(verifyNum)) {
                        ToastHelper.showEmptyVerifyError();
                    } else {
                        // Phone, code and operator station are posted as form fields to the
                        // login-by-code address.
                        String address = ServerAddr.getServerAddr("/client/loginbycode");
                        Map<String, String> body = new HashMap<>();
                        body.put("mobile_tel", phoneNum);
                        body.put("auth_check_code", verifyNum);
                        body.put("op_station", BaseModuleTools.getOpStation(UserRegisterActivity.this));

                        OkHttpUtils.postEnqueue(address, body, new FailureCallback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // The base failure handling runs first, then TD200013 is recorded.
                                super.onFailure(call, e);
                                TDTools.onClickEvent(UserRegisterActivity.this, "TD200013");

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Only a successful HTTP status is parsed; any other status just
                                // records TD200013.
                                if (response.isSuccessful()) {
                                    String result = response.body().string();
                                    String client_id;
                                    String access_token;
                                    String login_time;
                                    UserInfoBean.ClientId client = new Gson().fromJson(result, UserInfoBean.ClientId.class);
                                    client_id = client.client_id;
                                    // client_id is stored as received, even when empty. The token
                                    // and the login time overwrite stored values only when they
                                    // are non-empty.
                                    HsConfiguration.getInstance().getRuntimeConfig().setClientId(client_id);
                                    access_token = client.access_token;
                                    if (!TextUtils.isEmpty(access_token)) {
                                        HsConfiguration.getInstance().getRuntimeConfig().setAccesstoken(access_token);
                                    }
                                    login_time = client.login_time;
                                    if (!TextUtils.isEmpty(login_time)) {
                                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("last_login_time", login_time);
                                    }
                                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", phoneNum);
                                    HsConfiguration.getInstance().getParamConfig().setConfig("key_is_register_unsyn_my_stock", "true");
                                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");

                                    /**
                                     * 跳转到设置密码页面
                                     */
                                    Intent intent = new Intent(UserRegisterActivity.this, SettingPasswordActivity.class);
                                    // Every extra of the incoming intent is copied, then the
                                    // source marker 1, the phone and the code are added. Finishing
                                    // afterwards keeps this screen off the back stack.
                                    intent.putExtras(getIntent());
                                    intent.putExtra("FROM_WHERE", 1);
                                    intent.putExtra("mobile_tel", phoneNum);
                                    intent.putExtra("verify_num", verifyNum);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    TDTools.onClickEvent(UserRegisterActivity.this, "TD200013");
                                }
                                // Runs after both branches, so the base response handling always
                                // follows this screen's own handling.
                                super.onResponse(call, response);
                            }
                        });
                    }
                }
            }
        });
        tvGetVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDTools.onClickEvent(UserRegisterActivity.this, "TD200004");
                // Uses the same phone checks as the next button plus isExist, so a number the
                // server reported as existing is refused here.
                String phoneNum = etPhoneNum.getText().toString().trim();
                if (Tools.isEmpty(phoneNum)) {
                    ToastHelper.showEmptyPhoneError();
                } else if (phoneNum.length() != 11) {
                    ToastHelper.showErrorPhone();
                } else if (isExist) {
                    ToastHelper.showExsitPhone();
                } else {
                    CustomerSendSMSVerificationCodePacket packet = new CustomerSendSMSVerificationCodePacket();
                    packet.setMobileTel(phoneNum);
                    packet.setBusinessType("3");
                    MacsNetManager.sendRequest(packet, mHandler);

                    // Each accepted click creates a fresh TimeCount bound to the link and starts
                    // it on the handler's thread; mTimeCount points to the newest one.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTimeCount = new TimeCount(tvGetVerifyNum, mHandler);
                            mTimeCount.start();
                        }
                    });
                }
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserRegisterActivity.this, UserRegProtocolActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it no longer updates tvGetVerifyNum once the screen is
        // destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // The left header button carries the tag head_text, which onHeaderClick matches.
        HeaderTypeName btnLeft = new HeaderTypeName("head_text", "登录");
        mHeaderView.setButtons(1, btnLeft);
        mHeaderView.setTitle("注册");
    }

    @Override
    public void onHeaderClick(final String tag) {
        super.onHeaderClick(tag);
        // Opens the login screen and finishes this one, so the two screens do not pile up on the
        // back stack.
        if (tag.equals("head_text")) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // TD200002 is recorded on every resume, not only on the first display.
        TDTools.onClickEvent(UserRegisterActivity.this, "TD200002");

    }
}
