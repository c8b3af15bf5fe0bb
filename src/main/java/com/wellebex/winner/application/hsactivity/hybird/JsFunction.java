/*
 * Holds Java methods for web pages to call: forwardUrl opens another screen with a given address,
 * and exitApp wipes WebView cookies before showing the app's exit dialog. Request codes come from
 * a counter shared by all instances and can be tied to JavaScript callback names in a map built on
 * first use.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.ForwardUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生和Web的实时交互接口类
 * 
 */
@SuppressLint("UseSparseArrays")
public class JsFunction {
	
	private static int RequestCodeBasic = 1000;
	
	private int requestEventId = -1;
	
	public static int INTENT_REQUEST_CODE = 1000;
	
	public static int CAMERA_REQUEST_CODE = 9001;
	
	public static int IMAGE_REQUEST_CODE = 9002;
	
	public static int IMAGES_REQUEST_CODE = 9003;
	
	private Map<Integer, String> jsCallbackMap;
	
	private WebView mWebView;
	
	private Context mContext;
	
	public JsFunction(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * 设置用于回调的WebView
	 * 
	 * @param mWebView
	 */
	public void setCallbackWebview(WebView mWebView) {
		this.mWebView = mWebView;
	}
	
	/**
	 * 用来接收Js发过来的请求
	 * 
	 * @param objStr
	 */
	public void forward(String objStr) {
		if (requestEventId != -1) {
			
		}
	}
	
	// 生成请求id
	private int createRequestCode() {
		// Returns the counter and then increments it, so the first call gives 1000 and the next
		// gives 1001.
		return RequestCodeBasic++ % Integer.MAX_VALUE;
	}
	
	// 设置requestCode与js回调的对应关系
	private void regJsCallBack(int requestCode, String functionName) {
		// The map is created on first use, and a repeated code replaces the earlier function name.
		if (jsCallbackMap == null) {
			jsCallbackMap = new HashMap<Integer, String>();
		}
		jsCallbackMap.put(requestCode, functionName);
	}
	
	/**
	 * 跳转到一个url
	 * 
	 * @param url
	 *            要跳转的url
	 */
	public void forwardUrl(String url) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		
		ForwardUtils.forward(mContext, "1-92", intent);
		return;
	}
	
	/**
	 * 清除Cookie并弹出退出应用的对话框
	 * 
	 */
	public void exitApp() {
		// createInstance must run before getInstance below, and sync writes out the cleared cookie
		// store. mContext must be an Activity for the cast when the exit dialog is shown.
		CookieSyncManager.createInstance(mContext);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
		WinnerApplication.getInstance().showExitDialog((Activity) mContext);
	}
	
}
