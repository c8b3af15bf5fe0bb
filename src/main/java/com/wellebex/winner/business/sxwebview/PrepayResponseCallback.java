/*
 * Handles the prepay server's reply for a WeChat payment that the dispatcher started. It parses
 * the JSON reply and, unless code is "0", shows the server's msg and stops. It then registers the
 * page's JavaScript callback if one was given, builds a WeChat PayReq from the "data" object and
 * sends it through the WeChat SDK. onFailure is not overridden, so failures of the request itself
 * go to the FailureCallback base class.
 */
package com.wellebex.winner.business.sxwebview;

import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class PrepayResponseCallback extends FailureCallback {

    final SxJsFunctionDispatcher handler;
    final PayParams params;

    PrepayResponseCallback(SxJsFunctionDispatcher handler, PayParams params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read once as a string. Any JSONException in the outer try shows a
        // parse-failure toast and is logged.
        String responseStr = response.body().string();
        try {
            JSONObject responseObj = new JSONObject(responseStr);
            String code = responseObj.getString("code");
            String msg = responseObj.getString("msg");
            // A non-zero code ends the flow after showing the server's msg as a toast, and no
            // payment request is sent.
            if (!"0".equals(code)) {
                Tools.showToast(msg);
                return;
            }
            int callBackCode = SxJsFunction.CALLBACK_CODE_NULL;
            if (!Tools.isEmpty(params.getCallback())) {
                JSONObject callBackObj = new JSONObject();
                callBackObj.put("func", params.getCallback());
                callBackObj.put("orderId", params.getOrderId());
                callBackObj.put("amount", params.getAmount());
                callBackObj.put("busId", params.getBusId());
                callBackObj.put("prodId", params.getProdId());
                callBackObj.put("account", params.getAccount());
                callBackObj.put("errCode", params.getErrCode());
                callBackObj.put("result", params.getResult());

                // The shared static counter is raised and the callback JSON is stored under the
                // new value, so each payment gets its own key. For example, a counter at 5 becomes
                // 6, and 6 is the key.
                SxJsFunction.CALLBACK_CODE_BASIC += 1;
                SxJsFunction.jsCallbackMap.put(SxJsFunction.CALLBACK_CODE_BASIC, callBackObj.toString());
                callBackCode = SxJsFunction.CALLBACK_CODE_BASIC;
            }

            // data is read only after the callback entry is stored, so a missing data object
            // reaches the outer catch after registration.
            JSONObject dataObj = responseObj.getJSONObject("data");

            IWXAPI wxapi = WXAPIFactory.createWXAPI(handler.activity, "YOUR_WX_APP_ID");
            // Without the WeChat app installed, the payment stops with a toast.
            if (!wxapi.isWXAppInstalled()) {
                Tools.showToast("请安装微信APP");
                return;
            }

            PayReq req = new PayReq();
            try {
                req.appId = dataObj.getString("appId");
                req.partnerId = dataObj.getString("partnerId");
                req.prepayId = dataObj.getString("prepayId");
                req.packageValue = dataObj.getString("packageInfo");
                req.nonceStr = dataObj.getString("nonceStr");
                req.timeStamp = dataObj.getString("timeStamp");
                req.sign = dataObj.getString("paySign");
                // The callback key is attached as a decimal string in extData, and only when a
                // callback was registered.
                if (callBackCode != SxJsFunction.CALLBACK_CODE_NULL) {
                    req.extData = String.valueOf(callBackCode);
                }
            } catch (JSONException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                return;
            }
            wxapi.sendReq(req);
        } catch (JSONException e) {
            Tools.showToast("预支付数据解析失败");
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }
}
