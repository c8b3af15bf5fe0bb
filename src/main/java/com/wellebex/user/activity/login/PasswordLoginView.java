/*
 * Provides a vertical password-login form that a screen can embed. Typing an 11-character phone
 * number sends an existence check (710002), and its reply sets isExist. The login button checks
 * the phone, that flag and the password before posting to the login endpoint. A successful reply
 * is stored in HsConfiguration and reported to the optional LoginCallback, with loginSuccess
 * called before forward. isExist starts true, and a failed check also sets it true, so only an
 * explicit "0" from the server blocks login.
 */
package com.wellebex.user.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.wellebex.user.utils.HsCustomTextWatcher;
import com.wellebex.user.utils.UserUtils;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 密码登录
 */

public class PasswordLoginView extends LinearLayout {
    private EditText etPhoneNum;
    private EditText etPassword;
    private TextView tvForgetPassword;
    private Button btLogin;

    /**
     * Starts true, so login is allowed before any check has answered.
     */
    private boolean isExist = true;

    /**
     * Both constructors call init after the field initializers have run, so mHandler already
     * exists when the phone watcher first fires.
     */
    public PasswordLoginView(Context context) {
        super(context);
        init(context);
    }

    public PasswordLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Optional; login results are reported only while one is set.
     */
    private LoginCallback callback;

    public void setLoginCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void setUserTelephone(String tel) {
        etPhoneNum.setText(tel);
        // Places the cursor after the last character. tel must not be null, because its length is
        // read.
        etPhoneNum.setSelection(tel.length());
    }

    /**
     * Returns the raw, untrimmed text, or an empty string if reading it throws.
     */
    public String getEtPhoneInput() {
        try {
            return etPhoneNum.getText().toString();
        } catch (Exception e) {
            return "";
        }
    }

    void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.user_login_password_item, this);
        etPhoneNum = (EditText) findViewById(R.id.ET_phone_num);
        etPassword = (EditText) findViewById(R.id.ET_password);
        tvForgetPassword = (TextView) findViewById(R.id.TV_forget_password);
        btLogin = (Button) findViewById(R.id.BT_login);
        initEvent();
    }

    private void initEvent() {
        etPassword.addTextChangedListener(new HsCustomTextWatcher(getContext(), "TD100014"));
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TDTools.onClickEvent(getContext(), "TD100013");
                String phoneNum = s.toString().trim();
                //号码验证
                if (phoneNum.length() == 11) {
                    CustomerCheckMobilePacket mobilePacket = new CustomerCheckMobilePacket();
                    mobilePacket.setMobileTel(phoneNum);
                    //发送请求
                    MacsNetManager.sendRequest(mobilePacket, mHandler);
                }

            }
        });
        tvForgetPassword.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TDTools.onClickEvent(getContext(), "TD300001");
                Intent intent = new Intent(getContext(), UserForgetActivity.class);
                getContext().startActivity(intent);
            }
        });
        btLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TDTools.onClickEvent(getContext(), "TD100015");
                String phoneNum = etPhoneNum.getText().toString().trim();
                // The checks run in order: empty phone, length, existence flag, empty password,
                // password rule. The first failure shows its toast and stops before any request is
                // sent.
                if (Tools.isEmpty(phoneNum)) {
                    ToastHelper.showEmptyPhoneError();
                } else if (phoneNum.length() != 11) {
                    ToastHelper.showErrorPhone();
                } else if (!isExist) {
                    // A number the server reported as unknown gets the combined phone-or-password
                    // message.
                    ToastHelper.showErrorPhoneOrPassword();
                } else {
                    String password = etPassword.getText().toString().trim();
                    if (Tools.isEmpty(password)) {
                        ToastHelper.showEmptyPasswordError();
                    } else if (!UserUtils.isValidPassword(password)) {
                        ToastHelper.showInvilidPassword();
                    } else {
                        login(phoneNum, password);
                    }
                }
            }
        });
    }

    void login(final String mobileTel, final String password) {
        // Posts phone, password and operator station as form fields. The body is parsed only when
        // the HTTP status is successful.
        String address = ServerAddr.getServerAddr("/client/login");
        Map<String, String> body = new HashMap<>();
        body.put("mobile_tel", mobileTel);
        body.put("password", password);
        body.put("op_station", BaseModuleTools.getOpStation(getContext()));
        OkHttpUtils.postEnqueue(address, body, new FailureCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Records TD100017 without calling the base failure handling.
                TDTools.onClickEvent(getContext(), "TD100017");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // An empty body shows a failure toast and returns early, which also skips
                    // super.onResponse.
                    if (Tools.isEmpty(result)) {
                        ToastHelper.showFailure();
                        return;
                    }

                    String client_id;
                    String access_token;
                    String login_time;
                    Gson gson = new Gson();
                    UserInfoBean.ClientId client = gson.fromJson(result, UserInfoBean.ClientId.class);
                    client_id = client.client_id;
                    // client_id is stored as received. The token and the login time are stored
                    // only when non-empty, so earlier values stay otherwise.
                    HsConfiguration.getInstance().getRuntimeConfig().setClientId(client_id);
                    access_token = client.access_token;
                    if (!TextUtils.isEmpty(access_token)) {
                        HsConfiguration.getInstance().getRuntimeConfig().setAccesstoken(access_token);
                    }
                    login_time = client.login_time;
                    if (!TextUtils.isEmpty(login_time)) {
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("last_login_time", login_time);
                    }
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", mobileTel);
                    HsConfiguration.getInstance().getParamConfig().setConfig("key_is_register_unsyn_my_stock", "true");
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");

                    TDTools.onClickEvent(getContext(), "TD100016");
                    // loginSuccess runs before forward, and neither runs without a callback. The
                    // stored session values remain either way.
                    if (callback != null) {
                        callback.loginSuccess(mobileTel);
                        callback.forward();
                    }
                } else {
                    TDTools.onClickEvent(getContext(), "TD100017");
                }
                super.onResponse(call, response);
            }
        });
    }

    private HsHandler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            final INetworkEvent networkEvent = (INetworkEvent) msg.obj;
            switch (networkEvent.getFunctionId()) {
                //占缓机:检查手机号码是否存在
                case 710002:
                    CustomerCheckMobilePacket mmPacket = new CustomerCheckMobilePacket(networkEvent.getMessageBody());
                    //占缓机的手机号是否存在 1-存在 0-不存在
                    String status = mmPacket.getResult();
                    // Only "0" marks the number unknown; any other result, including null, keeps
                    // login allowed.
                    if ("0".equals(status)) {
                        isExist = false;
                    } else {
                        isExist = true;
                    }
                    break;
            }
        }

        @Override
        protected void netWorkError(INetworkEvent networkEvent) {
            switch (networkEvent.getFunctionId()) {
                case 710002:
                    // A failed check does not block the user, so the flag is set back to true.
                    isExist = true;
                    break;

            }
        }

        @Override
        public void errorResult() {

        }
    };
}
