/*
 * Shows short system toasts through one reused Toast, replacing its text on each call, and only
 * while the runtime configuration reports a foreground count above zero; otherwise the message is
 * dropped.
 */
package com.wellebex.common.utils.toast;

import android.widget.Toast;

import com.wellebex.common.config.HsConfiguration;

public class ToastTool {

	/** 弹出的提示框 */
	private static Toast mToast;

	public static void showToast(String message){
		if(HsConfiguration.getInstance().getRuntimeConfig().getForegroundCount()>0){
			if(mToast==null){
				mToast = Toast.makeText(HsConfiguration.getInstance().getContext(), message, Toast.LENGTH_SHORT);
			}
			if(mToast!=null){
				mToast.setText(message);
				mToast.show();
			}
		}
		
	}
	
	public static void showToast(int resourceId){
		showToast(HsConfiguration.getInstance().getContext().getString(resourceId));
	}
	
	public static void cancelToast(){
		if (mToast!=null) {
			mToast.cancel();
		}
	}
}
