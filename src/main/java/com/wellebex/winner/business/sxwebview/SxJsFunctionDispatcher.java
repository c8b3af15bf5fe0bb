/*
 * Routes calls from web page JavaScript, each named by a string code, to native actions. These
 * actions close the activity, share a link or a screenshot to WeChat, rebuild the header title,
 * toggle the bottom menu, start a WeChat payment, or forward to other modules over EventBus.
 * onJsFunction delegates to handleJsAction, which returns whether the code was handled. UI work
 * goes to the activity's UI thread through small Runnable classes. The payment path encrypts the
 * order, posts it to the prepay server and continues in PrepayResponseCallback.
 */
package com.wellebex.winner.business.sxwebview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.SxUPAdvEventBusMsg;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.share.ShareInfo;
import com.wellebex.winner.business.utils.SxRSAUtil;
import com.wellebex.winner.business.utils.WXUtil;
import com.wellebex.winner.business.utils.WidgetTools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The Runnables and callbacks in this package read activity and headView directly. A null headView
 * turns code "5" into a no-op that still returns true.
 */
public final class SxJsFunctionDispatcher implements SxJsFunctionListener {

    Activity activity;
    SxWinnerHtmlHeadView headView;

    public SxJsFunctionDispatcher(Activity activity, SxWinnerHtmlHeadView headView) {
        this.activity = activity;
        this.headView = headView;
    }

    /**
     * Returns true for codes "14", "2", "5", "8" and "9", and for "10" unless reading its JSON
     * throws. Any other code returns false.
     */
    private boolean handleJsAction(String funcCode, JSONObject jsObject) {
        boolean handled = false;
        // 关闭页面
        if ("14".equals(funcCode)) {
            activity.finish();
            handled = true;
        } else if ("2".equals(funcCode)) {
            // target "1" shares to a WeChat chat session and any other value to the timeline.
            // action "capture" shares a screenshot; any other action opens the link share dialog.
            String type = JSONUtils.getString(jsObject, "target");
            String action = JSONUtils.getString(jsObject, "action");
            if ("capture".equals(action)) {
                Bitmap bitmap = WidgetTools.getScreenShot(activity);
                // A null screenshot skips sharing with no message, but the code still counts as
                // handled.
                if (bitmap != null) {
                    if ("1".equals(type)) {
                        shareImageToWeChat(activity, bitmap, SendMessageToWX.Req.WXSceneSession);
                    } else {
                        shareImageToWeChat(activity, bitmap, SendMessageToWX.Req.WXSceneTimeline);
                    }
                }
            } else {
                ShareInfo infoBean = new ShareInfo();
                infoBean.setDigest(JSONUtils.getString(jsObject, "digest"));
                infoBean.setUrl(JSONUtils.getString(jsObject, "url"));
                infoBean.setTitle(JSONUtils.getString(jsObject, "title"));

                // createCallBack registers the page's callback. The returned code is attached to
                // the share info only when it is not CALLBACK_CODE_NULL.
                int callBackCode = SxJsFunction.createCallBack(jsObject);
                if (callBackCode != SxJsFunction.CALLBACK_CODE_NULL) {
                    infoBean.setCallbackCode(callBackCode);
                }
                activity.runOnUiThread(new ShowDialogRunnable(this, infoBean));
            }

            handled = true;
        } else if ("5".equals(funcCode)) {
            if (headView != null) {
                activity.runOnUiThread(new CreateTitleRunnable(this, jsObject));
            }

            handled = true;
        } else if ("8".equals(funcCode)) {
            // Only status 1 acts. With page.isTop true, the bottom menu is shown and the back
            // button hidden; otherwise the menu is hidden and the back button shown. For example,
            // status 1 with no page object hides the menu, and status 0 changes nothing.
            int isBottom = JSONUtils.getInt(jsObject, "status", 0);
            JSONObject page = JSONUtils.getJSONObject(jsObject, "page");
            boolean isShowBottomMenu = false;
            if (page != null) {
                isShowBottomMenu = JSONUtils.getBoolean(page, "isTop", false);
            }
            if (isBottom == 1 && isShowBottomMenu) {
                activity.runOnUiThread(new ShowBottomMenuRunnable(this));
            } else if (isBottom == 1) {
                activity.runOnUiThread(new HideBottomMenuRunnable(this));
            }
            handled = true;
        } else if ("9".equals(funcCode)) {
            // Payment runs only when the support_payment config contains "wx". Otherwise a toast
            // is shown and the code still counts as handled.
            if (!HsConfiguration.getInstance().getParamConfig().getConfig("support_payment").contains("wx")) {
                Tools.showToast("暂不支持该功能");
            } else {
                String orderNo = JSONUtils.getString(jsObject, "orderId");
                String amount = JSONUtils.getString(jsObject, "amount");
                String prodDesc = JSONUtils.getString(jsObject, "desc");
                String businessId = JSONUtils.getString(jsObject, "busId");
                String prodId = JSONUtils.getString(jsObject, "prodId");
                String account = JSONUtils.getString(jsObject, "account");
                String callBackUrl = JSONUtils.getString(jsObject, "callbackServerUrl");
                String payCallback = JSONUtils.getString(jsObject, "callback");
                PayParams payParams = new PayParams(orderNo, amount, businessId, prodId, prodDesc, account, callBackUrl, payCallback);

                String str = "";
                try {
                    JSONObject payObject = new JSONObject();
                    payObject.put("prodDesc", payParams.getProdDesc());
                    payObject.put("account", payParams.getAccount());
                    payObject.put("amount", payParams.getAmount());
                    payObject.put("orderNo", payParams.getOrderId());
                    payObject.put("prodId", payParams.getProdId());
                    payObject.put("callBackUrl", payParams.getCallbackServerUrl());
                    str = payObject.toString();
                } catch (JSONException e) {
                    Tools.showToast("支付数据解析失败");
                    LogUtils.e("HSEXCEPTION", "支付数据解析失败\n" + e.getMessage());
                }

                String prepayStr = "";
                try {
                    // The order JSON goes through WXPayEncrypt and then base64 without line breaks
                    // for the form field. An exception here ends the action with a toast and still
                    // returns true.
                    prepayStr = Base64.encodeToString(SxRSAUtil.WXPayEncrypt(str).getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    Tools.showToast("支付数据加密失败");
                    LogUtils.e("HSEXCEPTION", "支付数据加密失败\n" + e.getMessage());
                    return true;
                }

                // busId is sent as its own form field; the other order details travel only inside
                // prepayInfoStr.
                Map<String, String> params = new HashMap<>();
                params.put("businessId", payParams.getBusId());
                params.put("prepayInfoStr", prepayStr);
                params.put("platform", "android");

                String payPrepareUrl = HsConfiguration.getInstance().getServiceConfig().getUrl("wx_prepay_server");
                // The post is enqueued, so this method returns before the reply arrives.
                // PrepayResponseCallback gets the same PayParams to build the page callback later.
                OkHttpUtils.postEnqueue(payPrepareUrl, params, new PrepayResponseCallback(this, payParams));
            }

            handled = true;
        } else if ("10".equals(funcCode)) {
            try {
                // A JSONException from the channel or page fields is logged and makes the result
                // false.
                String channelName = jsObject.getString("channel");
                switch (channelName) {
                    // 智能客服
                    case "ths":
                        JSONUtils.getString(jsObject, "url");
                        JSONUtils.getString(jsObject, "entranceId");
                        JSONUtils.getString(jsObject, "stockCode");
                        JSONUtils.getString(jsObject, "stockName");
                        EventAction smartAction = new EventAction("message_sx_module", "forward_znkf");
                        smartAction.setEventObj(activity);
                        EventBus.getDefault().post(smartAction);

                        break;
                    case "youpin":
                        // For "youpin", type is read out of page and then removed, so the event
                        // carries type separately from the remaining page fields. This changes the
                        // jsObject passed in.
                        JSONObject param = jsObject.getJSONObject("page");
                        int type = param.getInt("type");
                        param.remove("type");
                        EventAction upAction = new EventAction("message_sx_module", "forward_upadv");
                        upAction.setEventObj(new SxUPAdvEventBusMsg(activity, type, param));
                        EventBus.getDefault().post(upAction);

                        break;
                    // Unknown channels do nothing but are still reported as handled.
                    default:
                        break;
                }
                handled = true;
            } catch (JSONException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Shares a bitmap as a WeChat image message with a 150x150 thumbnail. recycle must stay after
     * WXImageObject and createScaledBitmap, since both read the source bitmap, and callers must
     * not use it after this call.
     */
    private static void shareImageToWeChat(Context context, Bitmap bitmap, int scene) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        if (!wxapi.isWXAppInstalled()) {
            Tools.showToast("请安装微信APP");
            return;
        }

        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap newBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(newBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction string differ between requests.
        req.transaction = "imgshareappdata" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    /**
     * The SxJsFunction argument is not used; routing depends only on funcCode and jsObject.
     */
    @Override
    public final boolean onJsFunction(SxJsFunction sxJsFunction, String funcCode, JSONObject jsObject) {
        return handleJsAction(funcCode, jsObject);
    }
}
