/*
 * Receives WeChat share results and hands them back to the app, then closes itself. onCreate and
 * onNewIntent both pass the current intent to the SDK, which calls onReq or onResp. The code
 * before the first comma in the response's transaction picks the callback. On success, that
 * callback goes either to the top SxWinnerHtmlActivity or, as an event, to main_module.
 */
package com.wellebex.stockwinner.sxzq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellebex.common.event.EventAction;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.sxwebview.SxJsFunction;
import com.wellebex.winner.business.sxwebview.SxWinnerHtmlActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent is what calls onReq or onResp. This activity does nothing else by itself.
        this.api.handleIntent(getIntent(), this);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new result through onNewIntent. setIntent keeps getIntent in
        // step with it.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
        // Every request type, 3 included, returns without doing anything.
        switch (baseReq.getType()) {
            case 3:
            default:
                return;
        }
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        String str = baseResp.transaction;
        int callback = SxJsFunction.CALLBACK_CODE_NULL;
        // the transaction starts with the callback code, separated by a comma
        if (str != null && str.contains(",")) {
            // "12,share" gives 12. A transaction with no comma, or a null one, keeps
            // CALLBACK_CODE_NULL. The same value is passed to toInteger as its fallback.
            callback = StringUtils.toInteger(str.split(",")[0], SxJsFunction.CALLBACK_CODE_NULL);
        }
        // Only 0 reports success. -4 and -2 each show their own toast, and any other code shows
        // the unknown-error toast.
        switch (baseResp.errCode) {
            case -4:
                Tools.showToast(R.string.errcode_deny);
                break;
            case -2:
                Tools.showToast(R.string.errcode_cancel);
                break;
            case 0:
                sendShareSuccessEvent(callback);
                break;
            default:
                Tools.showToast(R.string.errcode_unknown);
                break;
        }
        // The activity finishes after every response, whatever the outcome.
        finish();
    }

    public void sendShareSuccessEvent(int callback) {
        // The top activity is fetched twice. The cast is safe only while the top activity does not
        // change between the two calls.
        if (HsActivityManager.getInstance().getTopActivity() instanceof SxWinnerHtmlActivity) {
            ((SxWinnerHtmlActivity) HsActivityManager.getInstance().getTopActivity()).loadUrlRefresh(callback);
        } else {
            EventAction event = new EventAction("main_module", "wx_share_success");
            event.setEventObj(callback);
            EventBus.getDefault().post(event);
        }
    }
}
