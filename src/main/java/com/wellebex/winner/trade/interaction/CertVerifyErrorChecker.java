/*
 * Checks server error numbers against a configured list of certificate-verification errors, and
 * sets a registration flag from network replies. The handler reads each reply's function id. A 210
 * reply is parsed as a register-or-activate packet, and its error number is looked up in the
 * comma-separated cert_verify_error_no setting. A 831000 reply just sets the runtime flag
 * is_registed to true, and any other reply is ignored.
 */
package com.wellebex.winner.trade.interaction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;

public final  class CertVerifyErrorChecker {

	/**
	 * 验证错误号列表中是否存在指定的错误号
	 * @param no
	 * @return
	 */
	static boolean isCertVerifyErrorNo(final long no){
		boolean result=false;
		// A missing or empty setting leaves result false, so no error number ever matches.
		String errornolist=HsConfiguration.getInstance().getParamConfig().getConfig("cert_verify_error_no");
		if(!TextUtils.isEmpty(errornolist)){
			String[] nos=errornolist.split(",");
			for(String no_s:nos){
				try {
					// Entries are trimmed, so the list "101, 102" matches 102; an entry that fails
					// to parse is skipped and the search goes on.
					long l=Long.valueOf(no_s.trim());
					if(l==no){
						result=true;
						break;
					}
				} catch (Exception e) {
					result=false;
					continue;
				}
			}
		}
		return result;
	}

	static final class RegisterFlagHandler extends Handler {
	    final CertVerifyErrorChecker checker;

	    RegisterFlagHandler(CertVerifyErrorChecker checker, Looper looper) {
	        super(looper);
	        this.checker = checker;
	    }

	    public void handleMessage(Message msg) {
	        INetworkEvent event = (INetworkEvent) msg.obj;
	        if (event.getFunctionId() != 210) {
	            if (event.getFunctionId() != 831000) {
	                return;
	            }
	            HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
	            return;
	        }
	        // A listed error number records the account as not registered; any other number,
	        // including success, records it as registered.
	        if (CertVerifyErrorChecker.isCertVerifyErrorNo(new MacsRegOrActivePacket(event.getMessageBody()).getErrorNo())) {
	            HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "false");
	        } else {
	            HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
	        }
	    }
	}
}
