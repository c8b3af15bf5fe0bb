/*
 * Serves two JavaScript-bridge requests. One builds client credentials from the runtime
 * configuration into a JSON reply. The other reads a type/pageID/target request and opens a native
 * screen, shares a web page to WeChat, or opens a trade or GMU page. Replies to the credential
 * request go through the callback installed by setPluginCallback, so that call must come first;
 * the navigation request sends nothing back.
 */
package com.wellebex.UcMainHandler.JSAPI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.ServiceModel;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.manager.PageManager;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.SettingPasswordActivity;
import com.wellebex.user.activity.SettingSystemActivity;
import com.wellebex.user.activity.UserInfoActivity;
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.business.utils.CRHHelper;
import com.wellebex.winner.business.utils.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class LightJSAPI {
	/**
	 * Static, so setting it through any instance replaces it for every instance; getUcCookie sends
	 * through it and checks it for null only in its failure path.
	 */
	private static IPluginCallback mPluginCallback = null;

	public void setPluginCallback(IPluginCallback callback) {
		mPluginCallback = callback;
	}

	/**
	 * Keys are seeded with empty strings so the reply always carries all three. For example, with
	 * a client id but no access_token the reply has the id, an empty token, an empty op_station
	 * and user_impType.
	 */
	public void getUcCookie(JSONObject jo) {
		try {
			JSONObject object = new JSONObject();
			object.put("vc_client_id", "");
			object.put("access_token", "");
			object.put("op_station", "");

			String vc_client_id = HsConfiguration.getInstance()
					.getRuntimeConfig().getConfig("client_id");
			if (!Tools.isEmpty(vc_client_id)){
				object.put("vc_client_id", vc_client_id);
			}
			String access_token = HsConfiguration.getInstance()
					.getRuntimeConfig().getConfig("access_token");
			// The operator station is only looked up once a token exists, so a reply without a
			// token always carries an empty op_station.
			if (!Tools.isEmpty(access_token)){
				object.put("access_token", access_token);
				String op_station = BaseModuleTools.getOpStation(GmuManager
						.getInstance().getContext());
				if (!Tools.isEmpty(op_station)) {
					object.put("op_station", op_station);
				}
			}
			object.put("user_impType", "android");

			this.mPluginCallback.sendSuccessInfoJavascript(object);
		} catch (Exception e) {
			// Any failure while building or sending is logged, then reported as error code -1 if a
			// callback is set.
			Log.e("LightJSAPI", "getUcCookie failed", e);
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript("-1", "getUcCookie failed", null, null);
			}
		}
	}

	/**
	 * The request JSON is mapped by Gson into H5forwardNative and dispatched on type, then on
	 * pageID or target. Nothing happens when jo is null, when there is no page manager or current
	 * activity, or when no branch matches.
	 */
	public void getUcHandler(JSONObject jo) {
		if (jo != null) {
			try {
				UserInfoBean.H5forwardNative forwardNative = new Gson().fromJson(jo.toString(), UserInfoBean.H5forwardNative.class);
				PageManager pageManager = HybridCore.getInstance()
						.getPageManager();
				if (pageManager != null) {
					Activity activity = pageManager.getCurrentActivity();
					if (activity != null) {
						// Type 1 opens a native screen chosen by pageID, and each match returns at
						// once.
						if ("1".equals(forwardNative.type)) {
							if ("myInfo".equals(forwardNative.pageID)) {
								activity.startActivity(new Intent(activity,
										UserInfoActivity.class));
								return;
							} else if ("login".equals(forwardNative.pageID)) {
								activity.startActivity(new Intent(activity,
										UserLoginActivity.class));
								return;
							} else if ("setting".equals(forwardNative.pageID)) {
								activity.startActivity(new Intent(activity,
										SettingSystemActivity.class));
								return;
							} else if ("accountMgt".equals(forwardNative.pageID)) {
								ForwardUtils.forward(activity, "1-21-10");
								return;
							} else if ("openAccount".equals(forwardNative.pageID)) {
								CRHHelper.getInstance().forwardOpenAccount(
										activity);
								// After opening the account flow, the user-info web page is
								// flagged not to reload; the business branch below does the same.
								HsConfiguration
										.getInstance()
										.getRuntimeConfig()
										.setConfig("user_info_web_reload", "0");
								return;
							} else if ("improvePage".equals(forwardNative.pageID)) {
								activity.startActivity(new Intent(activity,
										SettingPasswordActivity.class));
								return;
							} else if ("msgCenter".equals(forwardNative.pageID)) {
								ForwardUtils.forward(activity, "1-9-1-2");
								return;
							} else if ("homePage".equals(forwardNative.pageID)) {
								// homePage finishes the current activity instead of starting one,
								// which returns to whatever lies beneath it.
								activity.finish();
								return;
							} else if ("businessDeal".equals(forwardNative.pageID)) {
								CRHHelper.getInstance().forwardBusiness(
										activity);
								HsConfiguration
										.getInstance()
										.getRuntimeConfig()
										.setConfig("user_info_web_reload", "0");
								return;
							}
						} else if ("3".equals(forwardNative.type)) {
							IWXAPI api = WXAPIFactory.createWXAPI(
									HsConfiguration.getInstance().getContext(),
									"YOUR_WECHAT_APP_ID");
							// Sharing needs WeChat installed; otherwise only a toast is shown.
							if (!api.isWXAppInstalled()) {
								Tools.showToast("请安装微信APP");
							} else {
								// The share template is pipe-separated as title|description|link,
								// so "T|D|U" gives title T, description D and link U. Fewer than
								// three fields throws, and the outer catch swallows it.
								String[] weixinData = HsConfiguration
										.getInstance().getParamConfig()
										.getConfig("weixinshare_model")
										.split("\\|");
								WXWebpageObject webpage = new WXWebpageObject();
								webpage.webpageUrl = weixinData[2];
								WXMediaMessage msg = new WXMediaMessage(webpage);
								msg.title = weixinData[0];
								msg.description = weixinData[1];
								Bitmap thumb = BitmapFactory.decodeResource(
										HsConfiguration.getInstance()
												.getContext().getResources(),
										R.drawable.app_icon);
								msg.thumbData = WXUtil.bmpToByteArray(thumb,
										true);
								SendMessageToWX.Req req = new SendMessageToWX.Req();
								// Appending the current time makes the transaction tag differ from
								// one request to the next.
								req.transaction = ("webpage" + System
										.currentTimeMillis());
								req.message = msg;
								// Targets 1 and 2 select scenes 0 and 1; any other target leaves
								// the scene at its default.
								if ("1".equals(forwardNative.target)) {
									req.scene = 0;
								} else if ("2".equals(forwardNative.target)) {
									req.scene = 1;
								}
								api.sendReq(req);
								return;
							}
						} else if ("5".equals(forwardNative.type)) {
							ServiceModel.ServiceItem serviceItem = HsConfiguration
									.getInstance().getServiceConfig()
									.getCofing("uc_account_analyse_url");
							// Builds base?params&hasHeader=0, so base "B" and params "k=v" give
							// "B?k=v&hasHeader=0". A missing service entry throws and is dropped.
							String url = serviceItem.url_release + "?"
									+ serviceItem.params + "&hasHeader=0";
							Intent i = new Intent();
							i.putExtra("url", url);
							i.putExtra("tradeType", 1);
							ForwardUtils.openTradeActivity(activity,
									"1-827", i);
							return;
						}else if(forwardNative.type.startsWith("gmu://")){
							GmuManager.getInstance().openGmu(activity, forwardNative.type, null, null);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

}
