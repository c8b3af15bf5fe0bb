/*
 * Builds the phone-number and SMS-code login form as a vertical layout and drives its flow.
 * Tapping the get-code text validates the number, sends a TablePacket request with function id
 * 710001 through MacsNetManager and starts a TimeCount countdown; mHandler shows the server's
 * result or error in a ToastDialog and resets the countdown on a network error. The login button
 * posts the number and code over HTTP, stores the returned values in the runtime config, notifies
 * the LoginCallback, then asks the server whether a password is set. PasswordCheckCallback then
 * routes the caller to notSetPassword or forward. The callback steps run only if setLoginCallback
 * was called before the responses arrive.
 */
package com.wellebex.user.activity.login.sx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.wellebex.armo.sdk.common.busi.TablePacket;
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
import com.wellebex.user.activity.UserRegProtocolActivity;
import com.wellebex.user.activity.login.LoginCallback;
import com.wellebex.user.utils.TimeCount;
import com.wellebex.widget.ClearEditText;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SxVerifyLoginView extends LinearLayout {
    private ClearEditText etPhoneNum;
    private ClearEditText etVerifyNum;
    private TextView tvGetVerifyNum;
    private Button btLogin;
    /**
     * Created anew on each code request that passes validation and stays null until the first one,
     * which is why the error path and onDetachedFromWindow check it for null.
     */
    private TimeCount mTimeCount;

    /**
     * May stay null; every use checks for it, so without a callback login still stores the session
     * values but nobody is notified.
     */
    private LoginCallback callback;

    public SxVerifyLoginView(Context context) {
        super(context);
        init(context);
    }

    public void setLoginCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Moves the cursor to the end of the text, so for an 11-digit number the selection lands at
     * index 11. Setting the text also fires the phone watcher, which updates the login button.
     */
    public void setUserTelephone(String userTelePhone) {
        etPhoneNum.setText(userTelePhone);
        etPhoneNum.setSelection(userTelePhone.length());
    }

    /**
     * Returns the raw phone text, or an empty string if reading it throws.
     */
    public String getEtPhoneInput() {
        try {
            return etPhoneNum.getText().toString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Must run before anything else touches the fields: it inflates the layout into this view,
     * binds the views, builds the agreement link and only then wires the listeners in initEvent.
     */
    void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(Tools.dpToPx(16), 0, Tools.dpToPx(16), 0);
        inflate(context, R.layout.sx_user_login_verify_item, this);
        etPhoneNum = (ClearEditText) findViewById(R.id.ET_phone_num);
        etVerifyNum = (ClearEditText) findViewById(R.id.ET_verify_num);
        tvGetVerifyNum = (TextView) findViewById(R.id.TV_get_verify_num);

        btLogin = (Button) findViewById(R.id.BT_login);

        TextView tvProtocol = (TextView) findViewById(R.id.TV_protocol);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("点击“登录”，即表示您同意《示例证券服务协议》相关条款");
        // Offsets 13 to 23 cover the bracketed agreement title: 《 is at index 13 and 》 at index
        // 22, and the end offset is exclusive. If the sentence changes, both spans need their
        // offsets recounted.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UserRegProtocolActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline; the colour comes from the separate
                // ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }
        }, 13, 23, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4685e3")), 13, 23, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(builder);
        initEvent();

    }

    void initEvent() {
        // Both fields recheck the login button after every edit, so its state always follows the
        // current contents of the two fields.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBtnEnable();
            }
        });
        etVerifyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBtnEnable();
            }
        });

        tvGetVerifyNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final String phone = Tools.getEditTextStr(etPhoneNum);
                if (Tools.isEmpty(phone)) {//提示手机号为空
                    ToastHelper.showEmptyPhoneError();
                } else if (phone.length() != 11) {//手机号长度不是11位
                    ToastHelper.showErrorPhone();
                } else {
                    // Function id 710001 must match the case in mHandler, which is how the reply
                    // is recognised.
                    TablePacket packet = new TablePacket(101, 710001);
                    packet.setInfoByParam("business_type", "3");
                    packet.setInfoByParam("mobile_tel", phone);
                    MacsNetManager.sendRequest(packet, mHandler);
                    // 开始倒计时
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

        btLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = Tools.getEditTextStr(etPhoneNum);
                if (Tools.isEmpty(phone)) {
                    ToastHelper.showEmptyPhoneError();
                } else if (phone.length() != 11) {//手机号长度不是11位
                    ToastHelper.showErrorPhone();
                } else {
                    String verifyCode = Tools.getEditTextStr(etVerifyNum);
                    if (Tools.isEmpty(verifyCode)) {
                        ToastHelper.showEmptyVerifyError();
                    } else {
                        login(phone, verifyCode);
                    }
                }
            }
        });

    }

    /**
     * Enables the button once both fields hold any text, for example phone "138" and code "1"
     * already enable it. Format checks wait for the click handler.
     */
    void setBtnEnable() {
        if (!Tools.isEmpty(etPhoneNum.getText().toString()) && !Tools.isEmpty(etVerifyNum.getText().toString())) {
            btLogin.setEnabled(true);
        } else {
            btLogin.setEnabled(false);
        }
    }

    /**
     * Handles replies to MacsNetManager requests; only function id 710001 is acted on, and every
     * other id falls through to the default case.
     */
    HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent obj = (INetworkEvent) msg.obj;
            switch (obj.getFunctionId()) {
                case 710001:
                    final TablePacket packet = new TablePacket(obj.getMessageBody());
                    final String result = packet.getInfoByParam("result");
                    // The result field of the reply packet is shown in a success-styled dialog
                    // through post.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            new ToastDialog(getContext(), result, R.drawable.success_bg, null).show();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void errorResult() {

        }

        @Override
        protected void netWorkError(INetworkEvent packet) {
            // Only a non-empty error text produces a dialog and a countdown reset; errorResult,
            // which is empty here, runs in either case.
            final String errorInfo = packet.getErrorInfo();
            if (!Tools.isEmpty(errorInfo)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        new ToastDialog(getContext(), errorInfo, R.drawable.fail_bg, null).show();
                        if (mTimeCount != null) {
                            mTimeCount.resetCountDown();
                        }
                    }
                });
            }
            errorResult();
        }
    };

    /**
     * Sends the phone, code and op_station as parameters through OkHttpUtils.postEnqueue, so the
     * result arrives later in the callback. On a successful status the JSON body is parsed into
     * UserInfoBean.ClientId and saved: the client id always, the access token and login time only
     * when non-empty, plus the phone number and two flags.
     */
    void login(String name, String verifyCode) {
        String url = ServerAddr.getServerAddr("/client/loginbycode");
        Map<String, String> params = new HashMap<>(3);
        params.put("mobile_tel", name);
        params.put("auth_check_code", verifyCode);
        params.put("op_station", BaseModuleTools.getOpStation(getContext()));
        OkHttpUtils.postEnqueue(url, params, new FailureCallback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //登录成功，跳转
                    String result = response.body().string();
                    Gson gson = new Gson();
                    UserInfoBean.ClientId clientId = gson.fromJson(result, UserInfoBean.ClientId.class);
                    HsConfiguration.getInstance().getRuntimeConfig().setClientId(clientId.client_id);
                    String accessToken = clientId.access_token;
                    if (!TextUtils.isEmpty(accessToken)) {
                        HsConfiguration.getInstance().getRuntimeConfig().setAccesstoken(accessToken);
                    }
                    String lastTime = clientId.login_time;
                    if (!TextUtils.isEmpty(lastTime)) {
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("last_login_time", lastTime);
                    }
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", name);
                    //用户手机号登录或注册成功后，重置需要同步自选的标记，表示需要同步
                    HsConfiguration.getInstance().getParamConfig().setConfig("key_is_register_unsyn_my_stock", "true");
                    // 重置用户信息是否刷新
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload","0");

                    // loginSuccess is called before the password check starts, so the caller hears
                    // of the login whatever the outcome of that check.
                    if (callback != null) {
                        callback.loginSuccess(name);
                    }
                    //查询是否已设置密码
                    isSetPassword(clientId.client_id, name);
                }

                // Reached for both successful and failed statuses, handing the response on to
                // FailureCallback.
                super.onResponse(call, response);
            }
        });
    }

    /**
     * Queries /client/pwd/isset with a GET for the given client id and phone number;
     * PasswordCheckCallback handles the answer.
     */
    void isSetPassword(String clientId, String name) {
        String url = ServerAddr.getServerAddr("/client/pwd/isset");
        Map<String, String> params = new HashMap<>(2);
        params.put("client_id", clientId);
        params.put("mobile_tel", name);
        OkHttpUtils.getEnqueue(url, params, new PasswordCheckCallback());
    }

    /**
     * Turns the password check into exactly one call, either callback.notSetPassword or
     * callback.forward. Only a successful reply whose result field is "0" counts as no password;
     * any other result, a failed status or a network failure goes to forward.
     */
    private final class PasswordCheckCallback extends FailureCallback {

        @Override
        public final void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
            if (callback != null) {
                callback.forward();
            }
        }

        @Override
        public final void onResponse(Call call, Response response) throws IOException {
            if (callback != null) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String result = response.body().string();
                    UserInfoBean.Result info = gson.fromJson(result, UserInfoBean.Result.class);
                    if ("0".equals(info.result)) {
                        callback.notSetPassword();
                        // Returns early, so super.onResponse is skipped on this path.
                        return;
                    } else {
                        callback.forward();
                    }
                } else {
                    callback.forward();
                }

                // Reached only when a callback is set and the result was not "0".
                super.onResponse(call, response);
            }
        }
    }

    /**
     * Cancels any running countdown and removes every message and runnable already queued on
     * mHandler, so queued replies and posted dialogs do not run after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
