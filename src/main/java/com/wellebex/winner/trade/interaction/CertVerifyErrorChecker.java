package com.wellebex.winner.trade.interaction;

import android.text.TextUtils;

import com.wellebex.common.config.HsConfiguration;

public final  class CertVerifyErrorChecker {

	/**
	 * 验证错误号列表中是否存在指定的错误号
	 * @param no
	 * @return
	 */
	static boolean isCertVerifyErrorNo(final long no){
		// Reads the comma-separated cert_verify_error_no config on every call. An absent or empty
		// value always gives false.
		boolean result=false;
		String errornolist=HsConfiguration.getInstance().getParamConfig().getConfig("cert_verify_error_no");
		if(!TextUtils.isEmpty(errornolist)){
			String[] nos=errornolist.split(",");
			for(String no_s:nos){
				try {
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

}
