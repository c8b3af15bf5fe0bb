/*
 * Runs a two-step phone registration with a server: sendRegisterRequest sends a packet with action
 * 1, and activation checks the input, remembers the phone number and sends a packet with action 2
 * carrying the verification code. Both requests add device identifiers from TelephonyManager only
 * when READ_PHONE_STATE is granted, and they Des3-encode the phone number when config
 * "encrypt_for_tel" is "1". Replies from both requests go to one main-looper Handler. On a
 * successful function 210 reply that carries a certificate, it saves the remembered phone number,
 * the certificate and a registered flag in runtime config. One instance is shared through
 * getDefault, so phoneNum is shared state across calls.
 */
package com.wellebex.user.interaction;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Des3Filter;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.winner.business.utils.viewprotect.ProtectViewThread;

public class HSPersonInteractionIntance {

    /**
     * These match the action codes that sendRegisterRequest (1) and sendActiveRequest (2) pass to
     * setActionIn.
     */
    public static final int REGIESTER = 1;
    public static final int ACTIVE = 2;
    /**
     * volatile so the double-checked locking in getDefault publishes a fully constructed instance.
     */
    static volatile HSPersonInteractionIntance defaultInstance;
    /**
     * activation sets this before sending, and handleMessage reads it when a certificate arrives.
     */
    private String phoneNum;
    /**
     * Built on the main looper, so handleMessage, with its toasts and config writes, runs on the
     * UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Success needs both a zero return code and error number "0". Anything else goes to
            // the failure branch.
            if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) {
                int functionId = event.getFunctionId();
                if (functionId == 210) {
                     final MacsRegOrActivePacket packet = new MacsRegOrActivePacket(event.getMessageBody());
                    // A reply can succeed at transport level yet hold a business error. Its error
                    // text is shown and nothing is stored.
                    if (packet.getErrorNo() != 0) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                ToastTool.showToast(packet.getErrorInfo());
                            }
                        });
                        return;
                    }

                    // A successful reply without a certificate leaves all config untouched.
                    if (!TextUtils.isEmpty(packet.getCertificate())) {
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", phoneNum);
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_cert", packet.getCertificate());
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
                        ToastTool.showToast("激活成功！");
                        HsConfiguration.getInstance().getParamConfig().setConfig("key_is_register_unsyn_my_stock", "true");
                    }
                }

            } else {
                // Failures with other function ids are dropped. For 210, an EventMsg with the
                // server's error info is posted through EventExcute.
                if (event.getFunctionId() == 210) {
                    EventExcute.getDefault().post(new EventMsg("获取验证码失败", false, event.getErrorInfo(), "8"));
                }
            }
        }
    };

    public static HSPersonInteractionIntance getDefault() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (defaultInstance == null) {
            synchronized (HSPersonInteractionIntance.class) {
                if (defaultInstance == null)
                    defaultInstance = new HSPersonInteractionIntance();
            }
        }
        return defaultInstance;
    }

    //发送注册请求
    public void sendRegisterRequest(String phoneNum, TextView regtime_txt, Button obtain_verifycode, final Context mContext) {
         String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
        // Only length is checked: "12345678901" passes, while a 10-character input is rejected
        // with a toast and no request.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastTool.showToast("手机号码输入不正确！");
            return;
        }
        String regtime = HsConfiguration.getInstance().getParamConfig().getConfig("reg_protect_time");
        // A protect time such as "60" starts ProtectViewThread on regtime_txt for 60 seconds. An
        // empty, non-numeric or "0" value skips this step.
        if (!Tools.isEmpty(regtime) && Tools.isNum(regtime) && !regtime.equals("0")) {
            int time = Integer.parseInt(regtime);
            protectView(regtime_txt, time, true);
        }
        MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
        packet.setActionIn(1);
        String cv = HsConfiguration.getInstance().getParamConfig().getConfig("platfrom_full_name");
        // Falls back to "Aph" when the platform name config is empty.
        packet.setClientVersion(TextUtils.isEmpty(cv) ? "Aph" : cv);
        packet.setVersion("6.4.3.0");
        // Without the permission, no request is sent, a toast asks the user to enable it, and the
        // verify-code button is disabled if one was given.
        if (checkPermission(READ_PHONE_STATE, mContext)) {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            String imsi = telephonyManager.getSubscriberId();
            packet.setImei(imei);
            packet.setIsmi(imsi);
            // 是否需要加密
            if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("encrypt_for_tel"))) {
                packet.setMobileTel(Des3Filter.des3Filter.encode(phoneNum));
                MacsNetManager.sendRequest(packet, mHandler, "wt", "true");
            } else {
                packet.setMobileTel(phoneNum);
                MacsNetManager.sendRequest(packet, mHandler);
            }
        } else {
            ToastTool.showToast("请前往设置开启读取手机信息权限，否则无法正常使用本应用！");
            if (obtain_verifycode != null) {
                obtain_verifycode.setEnabled(false);
            }

        }
    }

    private boolean checkPermission(String permission,Context mContext) {

        boolean hasPermission = (ActivityCompat.checkSelfPermission(mContext, permission)
                == PackageManager.PERMISSION_GRANTED);
        if (hasPermission) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call starts a separate ProtectViewThread and passes second and antiShake through
     * unchanged.
     */
    public static void protectView(View view, int second, boolean antiShake) {
        new ProtectViewThread(view, second, antiShake).start();
    }

    public void activation(String phone, String authentication_code, Context mContext) {
        // Uses the same 11-character rule as registration. The code only has to be non-empty.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastTool.showToast("手机号码输入不正确！");
            return;
        }
        if (TextUtils.isEmpty(authentication_code)) {
            ToastTool.showToast("请输入验证码！");
            return;
        }

            // Stored before sending so the handler can save it when the certificate reply arrives.
            this.phoneNum = phone;
        sendActiveRequest(phone, authentication_code, mContext);
    }
    private void sendActiveRequest(String phone, String authentication_code, Context mContext) {
        MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
        packet.setActionIn(2);

        // Always true here, because activation rejects empty codes. The customer field is set to
        // "0" together with the code.
        if (authentication_code != null) {
                packet.setPwd(authentication_code);
            packet.setCustomer("0");
        }


        // Without the permission, nothing is sent and no button is disabled, unlike
        // sendRegisterRequest.
        if (!checkPermission(Manifest.permission.READ_PHONE_STATE, mContext)) {
            ToastTool.showToast("请前往设置开启读取手机信息权限，否则无法正常使用本应用！");
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        String imsi = telephonyManager.getSubscriberId();

        packet.setImei(imei);
        packet.setIsmi(imsi);


        String cv = HsConfiguration.getInstance().getParamConfig().getConfig("platfrom_full_name");
        packet.setClientVersion(TextUtils.isEmpty(cv) ? "Aph" : cv);

        packet.setVersion("6.4.3.0");
        // 是否需要加密
        if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("encrypt_for_tel"))) {
            packet.setMobileTel(Des3Filter.des3Filter.encode(phone));
            MacsNetManager.sendRequest(packet, mHandler, "wt", "true");
        } else {
            packet.setMobileTel(phone);
            MacsNetManager.sendRequest(packet, mHandler);
        }
    }


}
