package com.wellebex.winner.trade.interaction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;

/**
 * Records in the runtime config, under is_registed, a registration flag derived from network
 * replies.
 */
class CertVerifyErrorChecker$1 extends Handler {
    final CertVerifyErrorChecker this$0;

    CertVerifyErrorChecker$1(CertVerifyErrorChecker paramCertVerifyErrorChecker, Looper paramLooper) {
        super(paramLooper);
        this$0 = paramCertVerifyErrorChecker;
    }

    public void handleMessage(Message paramMessage) {
        // msg.obj must be an INetworkEvent, or the cast throws.
        INetworkEvent localINetworkEvent = (INetworkEvent) paramMessage.obj;
        // Function 831000 always sets the flag to true. Ids other than 210 and 831000 change
        // nothing.
        if (localINetworkEvent.getFunctionId() != 210) {
            if (localINetworkEvent.getFunctionId() != 831000) {
                return;
            }
            HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
            return;
        }
        // For 210, an error number listed in cert_verify_error_no sets the flag to false. Any
        // other error number sets it to true.
        if (CertVerifyErrorChecker.isCertVerifyErrorNo(new MacsRegOrActivePacket(localINetworkEvent.getMessageBody()).getErrorNo())) {
            HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "false");
        } else {
            HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
        }
    }
}
