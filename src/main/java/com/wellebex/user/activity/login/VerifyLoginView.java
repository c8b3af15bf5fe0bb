/*
 * Presents a phone-number and verification-code login form, requests the SMS code over a packet
 * channel, and logs in over HTTP. Tapping the get-code link validates the number, sends a 710001
 * TablePacket through MacsNetManager with mHandler as receiver, and starts a TimeCount countdown
 * on that link. mHandler shows the reply or the error in a ToastDialog, and on a network error it
 * resets the countdown. Tapping login posts the phone and code, stores the returned client id,
 * token and login time in the runtime config, and then either forwards directly or asks whether a
 * password is set, reporting to the LoginCallback. Detaching or onDestroy cancels the countdown
 * and clears pending handler messages.
 */
package com.wellebex.user.activity.login;

import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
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
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VerifyLoginView extends LinearLayout {
    private EditText etPhoneNum;
    private EditText etVerifyNum;
    private TextView tvGetVerifyNum;
    private Button btLogin;
    /**
     * Host listener set through setLoginCallback; loginSuccess and the password-check failure path
     * skip it when it is null.
     */
    private LoginCallback callback;
    public VerifyLoginView(Context context) {
        super(context);
        init(context);
    }

    public VerifyLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setLoginCallback(LoginCallback callback){
        this.callback = callback;
    }


    /**
     * Fills the phone field and moves the cursor after the last character; telephone must not be
     * null because its length is read.
     */
    public void setUserTelephone(String telephone) {
        etPhoneNum.setText(telephone);
        etPhoneNum.setSelection(telephone.length());
    }

    /**
     * Returns the untrimmed phone text, or an empty string if reading the field throws.
     */
    public String getEtPhoneInput(){
        String phoneInput = "";
        try {
            phoneInput = etPhoneNum.getText().toString();
        } catch (Exception e) {
        }
        return phoneInput;
    }

    /**
     * Receives the replies to the SMS-code request that the get-code click passes to
     * MacsNetManager.sendRequest.
     */
    HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            final INetworkEvent event = (INetworkEvent) msg.obj;
            // Only function id 710001, the id the get-code request is built with, is handled;
            // replies with other ids are ignored.
            switch (event.getFunctionId()) {
                case 710001:
                    //短信验证
                    TablePacket tablePacket = new TablePacket(event.getMessageBody());
                    // An empty or "0" result counts as success and shows the fixed success text;
                    // any other value is shown as the message itself, e.g. result "xyz" gives a
                    // dialog reading "xyz", still with the success icon.
                    final String result = tablePacket.getInfoByParam("result");
                    // post queues the dialog on this view's message queue, so it is created on the
                    // UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ToastDialog dialog = new ToastDialog(getContext(), (Tools.isTrimEmpty(result) || result.equals("0")) ? "验证码发送成功" : result, R.drawable.success_bg, null);
                            dialog.show();
                        }
                    });
                    break;
            }
        }

        @Override
        public void errorResult() {

        }

        @Override
        protected void netWorkError(final INetworkEvent event) {
            final String errorInfo = event.getErrorInfo();
            if (!Tools.isEmpty(errorInfo)){
                post(new Runnable() {
                    @Override
                    public void run() {
                        ToastDialog dialog = new ToastDialog(getContext(), errorInfo, R.drawable.fail_bg, null);
                        dialog.show();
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
     * Called from both constructors: inflates the form into this layout, binds the four widgets
     * and sets flavor-dependent texts before the listeners are wired.
     */
    void init(Context context){
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.user_login_verify_item, this);
        etPhoneNum = (EditText) findViewById(R.id.ET_phone_num);
        etVerifyNum = (EditText) findViewById(R.id.ET_verify_num);
        tvGetVerifyNum = (TextView) findViewById(R.id.TV_get_verify_num);
        btLogin = (Button) findViewById(R.id.BT_login);
        if (Tools.isHCZL() || Tools.isHCED()) {
            btLogin.setText("激活");
        } else {
            btLogin.setText(getContext().getString(R.string.login_btn_text));
        }
        // In the isTZYJ flavor the phone field is prefilled and the code hint is replaced.
        if (Tools.isTZYJ()) {
            etPhoneNum.setText("13900000000");
            etVerifyNum.setHint("点击获取后，输入8888");
        }
        initEvent();
    }

    private void initEvent() {
        etPhoneNum.addTextChangedListener(new HsCustomTextWatcher(getContext(),"TD100002"));
        etVerifyNum.addTextChangedListener(new HsCustomTextWatcher(getContext(),"TD100004"));
        tvGetVerifyNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TDTools.onClickEvent(getContext(), "TD100003");
                String phoneNum = etPhoneNum.getText().toString().trim();
                if (Tools.isEmpty(phoneNum)){
                    ToastHelper.showEmptyPhoneError();
                    return;
                }
                // Only the length is checked, so any trimmed 11-character text passes, e.g.
                // "12345678901".
                boolean isPhone = phoneNum.length() == 11;
                if (!isPhone){
                    ToastHelper.showErrorPhone();
                    return;
                }
                // The 710001 id must match the case in mHandler.hsHandleMessage, otherwise the
                // reply is dropped.
                TablePacket tablePacket = new TablePacket(101,710001);
                tablePacket.setInfoByParam("business_type", "3");
                tablePacket.setInfoByParam("mobile_tel", phoneNum);
                MacsNetManager.sendRequest(tablePacket, mHandler);
                // The countdown starts from a handler post after the request is queued; each tap
                // replaces mTimeCount with a new TimeCount, and netWorkError resets whichever one
                // is current.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        mTimeCount = new TimeCount(tvGetVerifyNum, mHandler);
                        mTimeCount.start();
                    }
                });

            }
        });

        // Repeats the phone checks of the get-code link, then requires a non-empty trimmed code
        // before calling login.
        btLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TDTools.onBottomEvent(getContext(), "TD100005");
                String phoneNum = etPhoneNum.getText().toString().trim();
                if (Tools.isEmpty(phoneNum)){
                    ToastHelper.showEmptyPhoneError();
                    return;
                }
                boolean isPhone = phoneNum.length() == 11;
                if (!isPhone){
                    ToastHelper.showErrorPhone();
                    return;
                }
                String verifyCode = etVerifyNum.getText().toString().trim();
                if (Tools.isEmpty(verifyCode)){
                    ToastHelper.showEmptyVerifyError();
                }else {
                    login(phoneNum, verifyCode);
                }
            }
        });
    }
    /**
     * Current countdown; null until the first get-code tap, and shared by netWorkError, onDestroy
     * and onDetachedFromWindow.
     */
    private TimeCount mTimeCount;

    /**
     * Same teardown as onDetachedFromWindow, for hosts that call it explicitly.
     */
    void onDestroy() {
        if (mTimeCount != null)
            mTimeCount.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts the phone, the code and the station id asynchronously; the callback stores the session
     * data and then picks the next step.
     */
    private void login(final String phoneNum, String verifyCode) {
        String url = ServerAddr.getServerAddr("/client/loginbycode");
        Map<String,String> params = new HashMap<>(3);
        params.put("mobile_tel",phoneNum);
        params.put("auth_check_code",verifyCode);
        params.put("op_station", BaseModuleTools.getOpStation(getContext()));
        OkHttpUtils.postEnqueue(url, params, new FailureCallback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a 2xx reply the client_id is stored unconditionally, while the token and
                // login time are stored only when non-empty; the phone is saved as user_telephone,
                // and two flags are set.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    UserInfoBean.ClientId clientId = new Gson().fromJson(json, UserInfoBean.ClientId.class);

                    String clientId1 = clientId.client_id;

                    HsConfiguration.getInstance().getRuntimeConfig().setClientId(clientId1);
                    String accesstoken = clientId.access_token;
                    if (!TextUtils.isEmpty(accesstoken)) {
                        HsConfiguration.getInstance().getRuntimeConfig().setAccesstoken(accesstoken);
                    }
                    String loginTime = clientId.login_time;
                    if (!TextUtils.isEmpty(loginTime)) {
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("last_login_time", loginTime);
                    }
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", phoneNum);
                    HsConfiguration.getInstance().getParamConfig().setConfig("key_is_register_unsyn_my_stock", "true");

                    //标识需要重新请求个人信息
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
                    if (callback!=null){
                        callback.loginSuccess(phoneNum);
                    }
                    // The isHCZL flavor skips the password check and forwards at once; other
                    // flavors query isSetPassword with the new client id.
                    if (Tools.isHCZL()) {
                        //直接跳转
                        callback.forward();
                    } else {
                        //请求一个接口，确定用户是否已经设置过交易密码登等逻辑
                        isSetPassword(clientId1, phoneNum);
                    }
                }else {
                    // A non-2xx login reply posts a failure EventMsg instead of calling the
                    // callback.
                    EventExcute.getDefault().post(new EventMsg(null, false,"激活失败","18"));
                }
                super.onResponse(call, response);
            }

        });
    }

    /**
     * Sends a GET request to /client/pwd/isset with the client id and phone; PasswordCheckCallback
     * turns the answer into a callback call.
     */
    void isSetPassword(String clientId,String telphone) {
        Map<String,String> params = new HashMap<>(3);
        params.put("client_id",clientId);
        params.put("mobile_tel",telphone);
        params.put("service_version", "6.4.3.0");
        String url = ServerAddr.getServerAddr("/client/pwd/isset");
        OkHttpUtils.getEnqueue(url, params,new PasswordCheckCallback());
    }

    /**
     * Maps the check to the host: result "0" calls notSetPassword; any other result, a non-2xx
     * reply or a network failure calls forward, e.g. a body with result "1" forwards.
     */
    private final class PasswordCheckCallback extends FailureCallback {
        @Override
        public final void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
            if (callback!=null){
                callback.forward();
            }
        }

        @Override
        public final void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                String json = response.body().string();
                UserInfoBean.Result result = new Gson().fromJson(json, UserInfoBean.Result.class);
                if ("0".equals(result.result)) {
                    callback.notSetPassword();
                    return;
                } else {
                    callback.forward();
                }
            } else {
                callback.forward();
            }
            super.onResponse(call, response);
        }
    }


    /**
     * 页面销毁的时候解除注册的事件和倒计时取消
     */
    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown and drops queued messages and runnables, so no dialog or countdown
        // update runs after detach.
        super.onDetachedFromWindow();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
