/*
 * Abstract base LinearLayout for the registration and activation screens. Its constructors inflate
 * the subclass layout, show the recommender row when configured, attach the activation click and
 * watch the phone box so that registPhoneChanged runs on edits. Network replies reach mHandler,
 * which dismisses the progress dialog and passes successful events to handleMessage. Function id
 * 210 goes on to handleRegPacket, which stores the phone, certificate and registered flag in
 * runtime config. Progress dialogs and completion are forwarded to an optional OnRegisterListener.
 */
package com.wellebex.user.activity.login.register.views;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserInfoAccomplishPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Des3Filter;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.tvwatcher.TextSizeListener;
import com.wellebex.winner.business.utils.tvwatcher.TextViewWatcher;

/**
 * 手机在线注册/激活页面
 */
public abstract class RegisterView extends LinearLayout {
    // 页面配置参数
    protected ParamConfig mParamConfig;

    // 手机号码输入框
    protected EditText mRegistPhoneEdit;

    // 推荐人手机号码
    protected EditText mRecommendEdit;

    // 注册电话
    private String mRegistPhone;

    /**
     * May be null; each forwarding helper below then does nothing.
     */
    private OnRegisterListener listener;

    // 注册类型
    public final static int REGIESTER = 1;

    // 激活类型
    public final static int ACTIVE = 2;

    // 快速注册类型
    public final static int QUICK = 4;

    public RegisterView(Context context) {
        super(context);
        // getLayoutId and getRegistHelpInfo are called during this constructor, before subclass
        // field initializers run, so their overrides must not depend on subclass instance fields.
        initBase();
    }

    public RegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBase();
    }

    private void initBase() {
        // Must be set first, because getRegistHelpInfo in the subclasses reads mParamConfig.
        mParamConfig = HsConfiguration.getInstance().getParamConfig();

        inflate(getContext(), getLayoutId(), this);
        mRegistPhoneEdit = (EditText) findViewById(R.id.register_phone);

        // mRecommendEdit is assigned only when reg_recommend is true and stays null otherwise;
        // initEditText and doPerfectCustomer both check it.
        if (mParamConfig.getConfigBoolean("reg_recommend")) {
            findViewById(R.id.recommend_row).setVisibility(View.VISIBLE);
            mRecommendEdit = (EditText) findViewById(R.id.recommend_phone);
        }

        // Every layout must contain activation and register_phone views because these results are
        // used without a null check; register_info is optional.
        findViewById(R.id.activation).setOnClickListener(activeClickListener);

        TextView mRegistInfo = (TextView) findViewById(R.id.register_info);

        if (mRegistInfo != null) {
            mRegistInfo.setText(getRegistHelpInfo());
        }

        // The listener receives the full current text, and subclasses decide from its length what
        // to enable.
        TextViewWatcher watcher = new TextViewWatcher(1, 11);
        watcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public final void handler(CharSequence s) {
                registPhoneChanged(s.toString());
            }
        });
        mRegistPhoneEdit.addTextChangedListener(watcher);
    }

    /**
     * Hook that does nothing by default; IfsRegisterView overrides it to enable or disable its
     * code button.
     */
    protected void registPhoneChanged(String phone) {
    }

    protected abstract int getLayoutId();

    /**
     * 获取注册帮助信息
     */
    protected abstract String getRegistHelpInfo();

    /**
     * The id must exist in the current layout, since the view is used without a null check.
     */
    protected void hideView(int id) {
        findViewById(id).setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener; passing null turns off the dialog and success callbacks.
     */
    public void setOnRegisterListener(OnRegisterListener listener) {
        this.listener = listener;

    }

    protected final void showToast(String msg) {
        Tools.showToast(msg);
    }

    protected final void showProgressDialog() {
        if (listener != null) {
            listener.showProgressDialog();
        }
    }

    protected final void dismissProgressDialog() {
        if (listener != null) {
            listener.dismissProgressDialog();
        }
    }

    protected final void registerSuccess() {
        if (listener != null) {
            listener.registerSuccess();
        }
    }

    protected final void otherDoAction(Object data) {
        if (listener != null) {
            listener.otherDoAction(data);
        }
    }

    /**
     * 初始化输入框
     *
     * @param mKeyboard
     */
    public void initEditText(MySoftKeyBoard mKeyboard) {
        // 将手机号码输入框添加到键盘监听
        mKeyboard.addEditViewListener(mRegistPhoneEdit);

        // 将推荐人输入框添加到键盘监听
        if (mRecommendEdit != null)
            mKeyboard.addEditViewListener(mRecommendEdit);
    }

    /**
     * 激活事件
     */
    private OnClickListener activeClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The listener is attached only to the activation view, so this check always matches.
            int id = view.getId();
            if (R.id.activation == id) {
                doActivation();

            }
        }
    };

    /**
     * 接收消息
     */
    protected Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            INetworkEvent packet = (INetworkEvent) msg.obj;
            RegisterView.this.dismissProgressDialog();
            // A return code of 0 or an error number of "0" counts as success; anything else only
            // shows the server's error text.
            if ((packet.getReturnCode() == 0) || (packet.getErrorNo().equals("0"))) {
                RegisterView.this.handleMessage(packet);
            } else {
                RegisterView.this.showToast(packet.getErrorInfo());
            }
        }

        @Override
        public void errorResult() {
            RegisterView.this.dismissProgressDialog();

        }

    };

    /**
     * A null body shows a toast and stops; a 51206 reply only shows a toast when its error number
     * is not 0.
     */
    protected void handleMessage(INetworkEvent packet) {
        byte[] data = packet.getMessageBody();
        if (data == null) {
            showToast("无返回数据");
            return;
        }
        switch (packet.getFunctionId()) {
            // 注册/激活返回
            case 210:
                handleRegPacket(data);
                break;
            // 推荐人信息返回
            case 51206:

                CustomerUserInfoAccomplishPacket pushPacket = new CustomerUserInfoAccomplishPacket(data);
                if (pushPacket.getErrorNo() != 0) {
                    showToast("推荐人信息发送失败！");
                    return;
                }
                break;
            default:
                break;
        }
    }

    protected void handleRegPacket(byte[] data) {
        // An error is shown in an alert posted to the view's message queue; a success without a
        // certificate does nothing.
        final MacsRegOrActivePacket packet = new MacsRegOrActivePacket(data);
        if (packet.getErrorNo() != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    String errorInfo = packet.getErrorInfo();
                    AlertDialog.Builder waringDialog = new AlertDialog.Builder(
                            getContext())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(true)
                            .setTitle(R.string.dialog_title_waring_defalut)
                            .setMessage(errorInfo);
                    waringDialog.setPositiveButton(
                            android.R.string.ok, null);
                    waringDialog.create().show();
                }
            });

        } else {
            if (!TextUtils.isEmpty(packet.getCertificate())) {
                // Stores the phone last read into mRegistPhone, not a number taken from the reply,
                // and also sets key_is_register_unsyn_my_stock in the parameter config.
                HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", mRegistPhone);
                HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_cert", packet.getCertificate());

                HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
                showToast("激活成功！");

                HsConfiguration.getInstance().getParamConfig().setConfig("key_is_register_unsyn_my_stock", "true");

                registerSuccess();
            }

        }
    }

    /**
     * 获取注册手机号码
     */
    public final String getRegistPhone() {
        // Caches the text in mRegistPhone, which handleRegPacket and the request builders read
        // later.
        mRegistPhone = mRegistPhoneEdit.getText().toString();
        return mRegistPhone;
    }

    /**
     * 激活请求
     */
    protected void doActivation() {
        mRegistPhone = mRegistPhoneEdit.getText().toString();
        // Needs at least 11 characters; the recommender request is sent right after the activation
        // request, without waiting for its reply.
        if (TextUtils.isEmpty(mRegistPhone)
                || mRegistPhone.length() < 11) {
            showToast("手机号码输入不正确！");
            return;
        }
        this.showProgressDialog();

        sendActiveRequest(null);

        doPerfectCustomer();
    }

    /**
     * 发送激活请求
     *
     * @param verifyCode
     */
    protected void sendActiveRequest(String verifyCode) {

        MacsRegOrActivePacket requestPacket = new MacsRegOrActivePacket();
        // ACTIVE is 2; with a null verifyCode the pwd and customer fields are left unset.
        requestPacket.setActionIn(ACTIVE);

        if (verifyCode != null) {
            // 验证码激活
            requestPacket.setPwd(verifyCode);
            // 是否新客户
            requestPacket.setCustomer("0");
        }

        // Reading the device id needs READ_PHONE_STATE; without it nothing is sent.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Closes the dialog opened by doActivation, since no reply will come to dismiss it.
            dismissProgressDialog();
            showToast("请前往设置开启读取手机信息权限，否则无法正常使用本应用！");
            return;
        }
        TelephonyManager tm = (TelephonyManager) getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        String imsi = tm.getSubscriberId();
        requestPacket.setImei(imei);
        requestPacket.setIsmi(imsi);
        String fullName = HsConfiguration.getInstance().getParamConfig().getConfig("platfrom_full_name");
        // 注册客户端标识
        requestPacket.setClientVersion(TextUtils.isEmpty(fullName) ? "Aph"
                : fullName);
        // 客户端版本号
        requestPacket.setVersion("6.4.3.0");

        // With encrypt_for_tel set to "1", the phone is encoded and the request is sent with the
        // extra "wt", "true" arguments.
        if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig(
                "encrypt_for_tel"))) {
            requestPacket.setMobileTel(Des3Filter.des3Filter.encode(mRegistPhone));
            MacsNetManager.sendRequest(requestPacket, mHandler, "wt", "true");
        } else {
            requestPacket.setMobileTel(mRegistPhone);
            MacsNetManager.sendRequest(requestPacket, mHandler);
        }
    }

    /**
     * 完善推荐人手机信息
     */
    protected void doPerfectCustomer() {
        // Sends nothing when the recommender row was never set up or its box is empty; both
        // numbers are encoded under the same encrypt_for_tel rule.
        if (mRecommendEdit != null) {
            String recommendPhone = mRecommendEdit.getText().toString();
            if (TextUtils.isEmpty(recommendPhone)) {
                return;
            }
            CustomerUserInfoAccomplishPacket requestPacket = new CustomerUserInfoAccomplishPacket();
            if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig(
                    "encrypt_for_tel"))) {
                requestPacket.setSalesMobile(Des3Filter.des3Filter.encode(recommendPhone));
                requestPacket.setMobileTel(Des3Filter.des3Filter.encode(mRegistPhone));
                MacsNetManager.sendRequest(requestPacket, mHandler, "wt", "true");
            } else {
                requestPacket.setSalesMobile(recommendPhone);
                requestPacket.setMobileTel(mRegistPhone);
                MacsNetManager.sendRequest(requestPacket, mHandler);
            }
        }
    }

    /**
     * Implemented by the host screen; RegisterView calls it only through its null-checked helpers.
     */
    public interface OnRegisterListener {

        void showProgressDialog();

        void dismissProgressDialog();

        void registerSuccess();

        void otherDoAction(Object object);

    }
}
