/*
 * Opens app pages by string page ID: the overloads fill in a fresh Intent, a request code of -1
 * and no explicit class, and the full forward looks the ID up in PageConfig, copies that page's
 * configured parameters into the intent and starts its activity. A shared ForwardMsg in
 * HsConfiguration records the last ID and its time, and a request for the same ID within 500 ms is
 * dropped. Trade pages are instead handed off as an EventBus event.
 */
package com.wellebex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.PageConfig;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.model.ForwardMsg;
import com.wellebex.common.model.PageForwardData;
import com.wellebex.common.model.PageItem;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 工具类：转发
 */
public class ForwardUtils {
	
	/**
	 * 转发
	 * @param mContext
	 * @param forwardCode
	 */
	public static void forward(Context mContext, String forwardCode) {
		Intent intent = new Intent();
		forward(mContext, forwardCode, intent);
	}

	/**
	 * 转发
	 * @param mContext
	 * @param forwardCode
	 */
	public static void forward(Context mContext, String forwardCode,
			Intent intent) {
		forward(mContext, forwardCode, intent, -1);
	}

	/**
	 * 转发
	 * @param mContext
	 * @param forwardCode
	 */
	public static void forward(Context mContext, String forwardCode,
			int requestCode) {
		Intent intent = new Intent();
		forward(mContext, forwardCode, intent, requestCode);
	}

	/***
	 * 按配置转换页面ID
	 * @param pageId
	 * @return
	 */
	private static String transferPageId(String pageId){
		// "1-3" becomes "1-875" when the user_active_mode setting is 1, and "1-65" always becomes
		// "1-825"; every other ID passes through unchanged.
		if ("1-3".equals(pageId)) {
			if(HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1){
				pageId = "1-875";
			}else{
				pageId = "1-3";
			}
		} else if ("1-65".equals(pageId)) {
			pageId = "1-825";
		}
		return pageId;
	}

	/**
	 * 转发
	 * @param mContext
	 * @param forwardCode
	 */
	public static void forward(Context mContext, String forwardCode, Intent intent,int requestCode) {
		forward(mContext, forwardCode,null, intent,requestCode);
	}

	/**
	 * 转发
	 * @param mContext
	 * @param forwardCode
	 * @param
	 */
	public static void forward(Context mContext, String forwardCode, Class appContainerActivityClass, Intent intent, int requestCode) {
		// An explicit activity class skips the page lookup and the parameter copy.
		if(appContainerActivityClass != null){
			intent.setClass(mContext, appContainerActivityClass);
		}else{
			PageItem pageItem = PageConfig.getIntance(mContext).findPageById(transferPageId(forwardCode));
			if(pageItem == null){
				// The toast shows the ID as passed in, before translation.
				Tools.showToast("配置文件缺少ID(" + forwardCode+")");
				return;
			}

			//解析参数
			if(pageItem.getParams()!=null)
				parseParms(intent, pageItem.getParams());
			intent.setClass(mContext, pageItem.getClassName());
		}
		// activity_id carries the untranslated forwardCode, not the translated lookup ID.
		intent.putExtra("activity_id",forwardCode);// 存储ID传入activity
		// Writes back the flag already present, or false when it is absent, so the target activity
		// always finds this extra.
		intent.putExtra("bundle_key_need_cache", intent.getBooleanExtra("bundle_key_need_cache", false));// 是否需要缓存

		if(checkForwardMsg(forwardCode)) {
			// A result is requested only when the request code is not -1 and the context is an
			// Activity; any other call starts the activity normally.
			if (requestCode != -1 && mContext instanceof Activity) {
				((Activity)mContext).startActivityForResult(intent, requestCode);
			} else {
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * 打开交易插件module的界面
	 * @param activity
	 * @param forwardCode
	 * @param intent
	 */
	public static void openTradeActivity(Context activity, String forwardCode, Intent intent){
		// Posts the request as an event for a trade module subscriber to handle, rather than
		// starting an activity here.
		EventAction action = new EventAction("trade_module","forward_trade");
		action.setEventObj(new PageForwardData(activity,forwardCode,intent));
		EventBus.getDefault().post(action);
	}

	/**
	 * 解析参数
	 * @param intent
	 * @param params
	 */
	private static void parseParms(Intent intent,HashMap<String, String> params){
		if(params!=null){
			for(String key:params.keySet()){
				intent.putExtra(key, params.get(key));
			}
		}
	}

	/**
	 * 系统转发
	 */
	public static void systemForward(Context mContext,Intent intent) {
		if(mContext == null || intent == null)
			return;
		mContext.startActivity(intent);
	}

	/**
	 * 检测是否是重复转发
	 * @param id
	 * @return
	 */
	private static boolean checkForwardMsg(String id){
		boolean flag = true;
		ForwardMsg msg = HsConfiguration.getInstance().getForwardMsg();
		if(msg == null){
			msg = new ForwardMsg();
		}else {
			String _id = msg.getForwardId();
			if (!TextUtils.isEmpty(_id) && _id.equals(id)) {//id相等
				if ((System.currentTimeMillis() - msg.getForwardTime()) < 500) {//转发间隔500ms
					flag = false;
				}
			}
		}
		// The stored ID and time are updated even when a call is dropped, so taps spaced less than
		// 500 ms apart keep being ignored.
		msg.setForwardId(id);
		msg.setForwardTime(System.currentTimeMillis());
		HsConfiguration.getInstance().setForwardMsg(msg);
		return flag;
	}
}
