/*
 * Builds a text message from a string resource, sends it to the WeChat timeline scene through the
 * OpenSDK, and closes itself. The same activity also receives the SDK's callbacks. onCreate
 * registers the API and hands its launch intent to handleIntent, so that an incoming response
 * reaches onResp, and only then sends the new share request. onNewIntent feeds later intents to
 * the same API object, so onCreate must have set it first. onResp turns the response's error code
 * into a long toast.
 */
package com.wellebex.winner.business.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.wellebex.winner.business.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent; it is null until onCreate runs.
     */
    private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// Dispatches any request or response carried by the launch intent to onReq or onResp
		// before the share below is sent.
		wxApi.handleIntent(getIntent(), this);
		// The EditText is never shown; it only turns the string resource into the text to send.
		final EditText editText = new EditText(this);
		editText.setText(R.string.send_text_default);
		
		String text = editText.getText().toString();
		// An empty resource string returns here, so nothing is sent and the activity is not
		// finished.
		if (text == null || text.length() == 0) {
			return;
		}
    	/**
    	 * 微信分享
    	 */
    	
    	WXTextObject textObj = new WXTextObject();
    	textObj.text = text;

    	WXMediaMessage msg = new WXMediaMessage();
    	msg.mediaObject = textObj;
    	msg.description = text;

    	SendMessageToWX.Req req = new SendMessageToWX.Req();
    	// The timestamp suffix gives each request its own transaction id, e.g. "text" followed by
    	// the current milliseconds.
    	req.transaction = "text" + System.currentTimeMillis();
    	req.message = msg;
    	req.scene = SendMessageToWX.Req.WXSceneTimeline;

    	wxApi.sendReq(req);
    	finish();
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it, then lets the SDK route it to
		// onReq or onResp.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// Any code other than success, user cancel and auth denied falls to the unknown message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

}
