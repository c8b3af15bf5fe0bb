/*
 * Receives WeChat payment results and forwards them, then always finishes. The SDK is wired up
 * through onCreate and onNewIntent in the same way as for shares. onResp turns errCode into a
 * message, and only a PayResp is forwarded. Its extData picks the route. "UPADV_WX_PAY" posts the
 * activity and the raw response to message_sx_module. Any other value is read as an integer
 * callback and handed to sendPayEvent.
 */
package com.wellebex.stockwinner.sxzq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.common.event.EventAction;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.SxUPAdvEventBusMsg;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.winner.business.sxwebview.SxJsFunction;
import com.wellebex.winner.business.sxwebview.SxWinnerHtmlActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.api.handleIntent(getIntent(), this);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        String str;
        // Codes -5 to 0 each get their own message. Any other code gets the same message as -1.
        switch (baseResp.errCode) {
            case -5:
                str = "微信暂不支持";
                break;
            case -4:
                str = "微信授权失败";
                break;
            case -3:
                str = "支付失败";
                break;
            case -2:
                str = "取消支付";
                break;
            case -1:
                str = "支付错误";
                break;
            case 0:
                str = "支付完成";
                break;
            default:
                str = "支付错误";
                break;
        }
        // A response that is not a PayResp is dropped, but the activity still finishes.
        if (baseResp instanceof PayResp) {
            String str2 = ((PayResp) baseResp).extData;
            if (TextUtils.equals(str2, "UPADV_WX_PAY")) {
                EventAction event = new EventAction("message_sx_module", "wx_pay_finish");
                // The message carries this activity. It is posted just before finish, so whoever
                // receives it holds an activity that is being closed.
                event.setEventObj(new SxUPAdvEventBusMsg(this, baseResp));
                EventBus.getDefault().post(event);
            } else {
                // A non-numeric or null extData falls back to CALLBACK_CODE_NULL. For example, "5"
                // gives 5.
                sendPayEvent(StringUtils.toInteger(str2, SxJsFunction.CALLBACK_CODE_NULL), baseResp.errCode, str);
            }
        }
        finish();
    }

    public void sendPayEvent(int callback, int errCode, String result) {
        // An open SxWinnerHtmlActivity on top gets the callback, errCode and message directly, and
        // no event is posted.
        if (HsActivityManager.getInstance().getTopActivity() instanceof SxWinnerHtmlActivity) {
            ((SxWinnerHtmlActivity) HsActivityManager.getInstance().getTopActivity()).loadUrlRefresh(callback, errCode, result);
            return;
        }
        // Otherwise the three values travel in a Bundle under the keys "callback", "errCode" and
        // "result". Receivers of main_module's wx_pay_finish must read those keys.
        Bundle bundle = new Bundle();
        bundle.putInt("callback", callback);
        bundle.putInt("errCode", errCode);
        bundle.putString("result", result);
        EventAction event = new EventAction("main_module", "wx_pay_finish");
        event.setEventObj(bundle);
        EventBus.getDefault().post(event);
    }
}
