/*
 * Builds the phone-and-password login form as a vertical LinearLayout that inflates its own
 * layout, so it can be created in code and placed in a pager. Typing in either field re-evaluates
 * whether the login button is enabled. Each time the trimmed phone reaches 11 characters, a
 * check-mobile packet is sent, and its reply, handled by mHandler, sets the shared isExist flag.
 * The login button checks phone, isExist and password in order, shows one toast and stops at the
 * first failure, then posts the credentials over HTTP. A successful response's client id, token,
 * login time and phone are written to the runtime config before the registered LoginCallback is
 * notified.
 */
package com.wellebex.user.activity.login.sx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellebex.armo.sdk.common.busi.customer.CustomerCheckMobilePacket;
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
import com.wellebex.user.activity.UserForgetActivity;
import com.wellebex.user.activity.UserRegProtocolActivity;
import com.wellebex.user.activity.login.LoginCallback;
import com.wellebex.widget.ClearEditText;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SxPasswordLoginView extends LinearLayout {

    private ClearEditText etPhoneNum;
    private ClearEditText etPassword;
    private TextView tvForgetPassword;
    private Button btLogin;

    /**
     * Receives loginSuccess and forward after a successful login; it may be null, in which case
     * the response data is still saved but nobody is notified.
     */
    private LoginCallback callback;

    /**
     * Only a Context constructor exists, so the view is built in code rather than from XML
     * attributes, and init wires everything before the constructor returns.
     */
    public SxPasswordLoginView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 设置登录回调
     *
     * @param callback
     */
    public void setLoginCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * 切换页面回显
     *
     * @param userTelephone
     */
    public void setUserTelephone(String userTelephone) {
        // Setting the text fires the phone watcher, so an 11-digit value here also starts a
        // registration check and updates the button state.
        etPhoneNum.setText(userTelephone);
        // Puts the cursor after the last character; the argument must be non-null because its
        // length is read.
        etPhoneNum.setSelection(userTelephone.length());
    }

    /**
     * 获取输入框内容
     */
    public String getEtPhoneInput() {
        // Falls back to the empty string if reading the field throws, so the other tab can always
        // copy a value from here.
        String result = "";
        try {
            result = etPhoneNum.getText().toString();
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * The view inflates into itself, so the findViewById lookups must follow the inflate call.
     * initEvent runs last because it attaches listeners to the fields found here.
     */
    void init(Context context) {
        setOrientation(VERTICAL);
        setPadding(Tools.dpToPx(16), 0, Tools.dpToPx(16), 0);
        inflate(context, R.layout.sx_user_login_password_item, this);

        etPhoneNum = (ClearEditText) findViewById(R.id.ET_phone_num);
        etPassword = (ClearEditText) findViewById(R.id.ET_password);
        tvForgetPassword = (TextView) findViewById(R.id.TV_forget_password);
        btLogin = (Button) findViewById(R.id.BT_login);
        TextView tvProtocol = (TextView) findViewById(R.id.TV_protocol);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The spans below use 13 to 23, which covers characters 13 through 22: the title from 《 to
        // 》 inclusive. Editing this text means recounting both spans.
        ssb.append("点击“登录”，即表示您同意《示例金融服务协议》相关条款");
        // Tapping the title opens the protocol screen. updateDrawState removes the default link
        // underline so only the color span styles it.
        ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getContext(), UserRegProtocolActivity.class);
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    },
                13, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4685e3")),
                13,
                23,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置ClickableSpan点击事件的时候必须有这个
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(ssb);

        initEvent();
    }

    void initEvent() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher checks the trimmed length, but setBtnEnable reads the raw text, so
                // spaces alone still enable the button.
                String phoneNum = s.toString().trim();
                setBtnEnable();

                //手机号长度为11的时候，查询手机号是否已注册
                if (phoneNum.length() == 11) {
                    CustomerCheckMobilePacket packet = new CustomerCheckMobilePacket();
                    packet.setMobileTel(phoneNum);
                    MacsNetManager.sendRequest(packet, mHandler);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnEnable();
            }
        });

        tvForgetPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserForgetActivity.class);
                getContext().startActivity(intent);
            }
        });
        btLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order empty phone, length, registration, empty password,
                // password format. For example, a 10-digit phone shows the length toast without
                // the password being read.
                String phone = Tools.getEditTextStr(etPhoneNum);
                if (Tools.isEmpty(phone)) {
                    ToastHelper.showEmptyPhoneError();
                    return;
                }

                if (phone.length() != 11) {
                    ToastHelper.showErrorPhone();
                    return;
                }

                // isExist turns false only after a check reply whose result is "0", so until such
                // a reply arrives login proceeds.
                if (!isExist) {
                    ToastHelper.showNotExsitPhone();
                    return;
                }

                String password = Tools.getEditTextStr(etPassword);
                if (Tools.isEmpty(password)) {
                    ToastHelper.showEmptyPasswordError();
                    return;
                }

                if (!Tools.isValidPassWord(password)) {
                    ToastHelper.showInvilidPassword();
                    return;
                }

                login(phone, password);
            }
        });
    }

    /**
     * Enables the button when both fields are non-empty by Tools.isEmpty; length and format are
     * left to the click handler.
     */
    void setBtnEnable() {
        String phone = etPhoneNum.getText().toString();
        String password = etPassword.getText().toString();

        if (Tools.isEmpty(phone) || Tools.isEmpty(password)) {
            btLogin.setEnabled(false);
        } else {
            btLogin.setEnabled(true);
        }
    }


    /***
     * 手机号是否已注册，false时登录提示手机号不存在
     */
    private boolean isExist = true;
    /**
     * Handles the mobile-check traffic: only function id 710002 is acted on, and other ids fall
     * through both switches with no effect. Both the reply and the network-error path write
     * isExist, which starts true and is read by the login click.
     */
    private HsHandler mHandler = new HsHandler() {
        @Override
        protected void netWorkError(INetworkEvent event) {
            switch (event.getFunctionId()) {
                case 710002:
                    //查询号码是否注册的网络请求失败时，默认视为已注册
                    isExist = true;
                    break;
            }
        }

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            switch (event.getFunctionId()) {
                case 710002:
                    //查询手机号是否已注册
                    CustomerCheckMobilePacket checkMobilePacket = new CustomerCheckMobilePacket(event.getMessageBody());
                    // A result of "0" marks the phone unregistered; any other value, including
                    // null, marks it registered.
                    if ("0".equals(checkMobilePacket.getResult()))
                        isExist = false;
                    else
                        isExist = true;
                    break;
            }
        }

        @Override
        public void errorResult() {

        }
    };

    void login(final String phone, final String password) {
        // Posts mobile_tel, password and op_station to /client/login on the configured server; the
        // map is sized for exactly these three entries.
        String url = ServerAddr.getServerAddr("/client/login");
        Map<String, String> postParam = new HashMap<>(3);
        postParam.put("mobile_tel", phone);
        postParam.put("password", password);
        postParam.put("op_station", BaseModuleTools.getOpStation(getContext()));

        OkHttpUtils.postEnqueue(url, postParam, new FailureCallback() {
            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // Non-successful responses skip all storage and go straight to the base callback.
                // An empty body shows a failure toast and returns before the base callback runs.
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    if (Tools.isEmpty(jsonString)) {
                        ToastHelper.showFailure();
                        return;
                    }

                    Gson gson = new Gson();
                    // The body is parsed as UserInfoBean.ClientId. client_id is stored
                    // unconditionally, while access_token and login_time are skipped when empty,
                    // which leaves any stored value untouched.
                    UserInfoBean.ClientId clientIdBean = gson.fromJson(jsonString, UserInfoBean.ClientId.class);
                    HsConfiguration.getInstance().getRuntimeConfig().setClientId(clientIdBean.client_id);

                    String accessToken = clientIdBean.access_token;
                    if (!TextUtils.isEmpty(accessToken)) {
                        HsConfiguration.getInstance().getRuntimeConfig().setAccesstoken(accessToken);
                    }

                    String loginTime = clientIdBean.login_time;
                    if (!TextUtils.isEmpty(loginTime)) {
                        String loginTimeKey = "last_login_time";
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig(loginTimeKey, loginTime);
                    }

                    //保存登录手机号
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", phone);

                    //标记自选股待同步
                    HsConfiguration.getInstance().getParamConfig().setConfig("key_is_register_unsyn_my_stock", "true");
                    // Resets user_info_web_reload to "0". The user_telephone saved just above is
                    // what the login fragment reads back to prefill both forms.
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");

                    // loginSuccess always precedes forward, and both are called only when a
                    // callback has been set.
                    if (callback != null) {
                        callback.loginSuccess(phone);
                        callback.forward();
                    }
                }

                // Every response not cut short by the empty-body check, successful or not, is then
                // passed to FailureCallback's own handling.
                super.onResponse(call, response);
            }
        });
    }
}
