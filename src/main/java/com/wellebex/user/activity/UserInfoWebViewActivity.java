/*
 * Shows the user-centre web page in a WebView and lets page script drive native navigation through
 * a bridge registered as "action". Cookies carrying the client id, access token and station are
 * pushed before the first load, and again on resume when the "user_info_web_reload" runtime flag
 * is "0". Bridge actions set that flag before handing off to an outside flow. A type "5" bridge
 * call either sends a quote-time request at once or first opens a login screen whose OK result
 * sends it. The handler's reply builds an encrypted analysis URL and passes it back to the page
 * through a JavaScript callback.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.Gson;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ServiceConfig;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.winner.business.deprecatedwebview.ErrorWebViewClient;
import com.wellebex.winner.business.utils.AES;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.business.utils.CRHHelper;
import com.wellebex.winner.business.utils.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class UserInfoWebViewActivity extends UserInfoAbstractActivity
{
	
	private WebView mWebView;
	private View errorView;
	private Button btReload;
	/**
	 * Page to load, and the one the reload button retries; a load error replaces it with the
	 * failing URL.
	 */
	private String urlStr;
	private IWXAPI api;
	/**
	 * Rebuilt from the "uc_account_analyse_url" entry on each 2306 reply before it is handed to
	 * the page.
	 */
	private String businessDealUrl;
	private String preUrl;
	/**
	 * True between a type "5" bridge call and the request being answered; onActivityResult only
	 * sends the request while it is set.
	 */
	private Boolean isClickBusinessDeal = false;
	/**
	 * Becomes true only when the launching intent carries "title_name".
	 */
	private boolean needTitle = false;

	/**
	 * The default page is preUrl + "/my/index.html?needHeader=true&needBack=true", with preUrl
	 * read from "uc_domain_url"; preUrl is also the base for type "2" bridge links.
	 */
	public UserInfoWebViewActivity()
	{
		preUrl = HsConfiguration.getInstance().getServiceConfig().getUrl("uc_domain_url");
		urlStr = preUrl+"/my/index.html?needHeader=true&needBack=true";
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent)
	{
		View.inflate(context, R.layout.web_general_layout, mLayout.getContent());
	}

	@Override
	protected void initEvent()
	{
		btReload.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Hides the error overlay and retries urlStr, which onError may have pointed at
				// the page that failed.
				errorView.setVisibility(View.GONE);
				mWebView.loadUrl(urlStr);
			}
		});
	}

	@Override
	protected void initData()
	{
		WebSettings settings = mWebView.getSettings();
		
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(true);
		settings.setSavePassword(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// Drops interfaces some platform versions register on their own, so page script sees only
		// the "action" bridge added below.
		mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		mWebView.removeJavascriptInterface("accessibility");
		mWebView.removeJavascriptInterface("accessibilityTraversal");
		mWebView.addJavascriptInterface(new JsBridge(), "action");
		mWebView.setWebViewClient(new ErrorWebViewClient(this, errorView)
		{
			
			public void onError(WebView view, int errorCode, String description, String failingUrl)
			{
				// Keeps the failing address so the reload button retries it rather than the error
				// asset loaded next.
				urlStr = failingUrl;
				errorView.setVisibility(View.VISIBLE);
				view.loadUrl("file:///android_asset/web_error/404x.html");
			}
		});
		
		synCookie(urlStr);
		mWebView.loadUrl(urlStr);
		// Clears the reload flag so the next onResume does not reload right after this first load.
		HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "");
	}

	@Override
	protected void initView()
	{
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		mWebView = (WebView) findViewById(R.id.wv_general);
		errorView = findViewById(R.id.FL_network_error);
		btReload = (Button) findViewById(R.id.BT_reload);
	}
	
	@Override
	protected void createTitleView() {
		// Any non-null "title_name", even an empty one, keeps the native title bar; without it the
		// header and its fill view are hidden.
		String titleName = getIntent().getStringExtra("title_name");
		if(titleName != null){
			needTitle = true;
		}
		if(needTitle){
			super.createTitleView();
			title.setText(titleName);
		}else{
			setImmersiveMode(false);
			getHeader().removeAllViews();
			getHeader().setVisibility(View.GONE);
			getBaseLayout().getfillEmptyPostionView().setVisibility(View.GONE);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void synCookie(String url){
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, "vc_client_id=");
		cookieManager.setCookie(url, "access_token=");
		cookieManager.setCookie(url, "op_station=");
		
		String clientId = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("client_id");
		if (!Tools.isEmpty(clientId)) {
			cookieManager.setCookie(url, "vc_client_id=" + clientId);
		}
		String accessToken = HsConfiguration.getInstance().getRuntimeConfig()
				.getConfig("access_token");
		if (!Tools.isEmpty(accessToken)) {
			cookieManager.setCookie(url, "access_token=" + accessToken);
			// The station cookie is only sent together with a non-empty access token.
			String opStation = BaseModuleTools.getOpStation(this);
			if (!Tools.isEmpty(opStation)) {
				cookieManager.setCookie(url, "op_station=" + opStation);
			}
		}
		
		cookieManager.setCookie(url, "user_impType=android");
		CookieSyncManager.getInstance().sync();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Only the value "0" reloads; bridge actions set it before leaving, and it is cleared so
		// each such return reloads once.
		if ("0".equals(HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_info_web_reload")))
		{
			synCookie(urlStr);
			mWebView.reload();
			HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode)
		{
			// The request is sent only when the result is OK, "analysis" is true, a trade session
			// now exists and the business-deal click is still pending.
			if (data.getBooleanExtra("analysis", false))
			{
				if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
					if (isClickBusinessDeal) {
						QuoteTimePacket packet = new QuoteTimePacket();
						packet.setReqCodeInfo(new CodeInfo("4352-1A0001"));
						MacsNetManager.sendRequest(packet, mHandler);
						isClickBusinessDeal = false;
					
					}
				}
			}
		}
	}
	
	/**
	 * Exposed to page script as "action"; forward reads a JSON object whose type picks a native
	 * page ("1"), a nested web page ("2"), a share ("3") or the business analysis ("5"); other
	 * types and unknown page ids do nothing.
	 */
	public final class JsBridge {
		public JsBridge(){}
		
		@Override
		@JavascriptInterface
		public final String toString(){
			return "action";
		}
		
		@JavascriptInterface
		public final void forward(String forwardJson){	
			if(!Tools.isEmpty(forwardJson)){
				Gson gson=new Gson();
				UserInfoBean.H5forwardNative hn=gson.fromJson(forwardJson, UserInfoBean.H5forwardNative.class);	
				if("1".equals(hn.type)){
					if("myInfo".equals(hn.pageID)){
						final Intent intent = new Intent(UserInfoWebViewActivity.this, UserInfoActivity.class);			
						UserInfoWebViewActivity.this.startActivity(intent);
					}else if("login".equals(hn.pageID)){
						final Intent intent = new Intent(UserInfoWebViewActivity.this, UserLoginActivity.class);			
						UserInfoWebViewActivity.this.startActivity(intent);	
					}else if("setting".equals(hn.pageID)){
						final Intent intent = new Intent(UserInfoWebViewActivity.this, SettingSystemActivity.class);			
						UserInfoWebViewActivity.this.startActivity(intent);
					}else if("accountMgt".equals(hn.pageID)){
						ForwardUtils.forward(UserInfoWebViewActivity.this, "1-21-10");						
					}else if("openAccount".equals(hn.pageID)){
						// When the profile still needs completing, the profile screen "1-3" opens
						// with kaihu=true; otherwise the account flow starts and the page is
						// flagged to reload on return.
						if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo() && !Tools.isSXZQ()) {
							Intent intent = new Intent();
							intent.putExtra("kaihu", "true");
							ForwardUtils.forward(UserInfoWebViewActivity.this, "1-3",intent);
						} else {
							CRHHelper.getInstance().forwardOpenAccount(UserInfoWebViewActivity.this);
							HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
						}
					}else if("improvePage".equals(hn.pageID)){
						final Intent intent = new Intent(UserInfoWebViewActivity.this, SettingPasswordActivity.class);			
						UserInfoWebViewActivity.this.startActivity(intent);	
					}else if("msgCenter".equals(hn.pageID)){
						ForwardUtils.forward(UserInfoWebViewActivity.this, "1-9-1-2");
					}else if("homePage".equals(hn.pageID)){
						UserInfoWebViewActivity.this.finish();
					}else if ("businessDeal".equals(hn.pageID)) {
						CRHHelper.getInstance().forwardBusiness(UserInfoWebViewActivity.this);
						HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
					}				
				}else if("2".equals(hn.type)){
					final Intent intent = new Intent(UserInfoWebViewActivity.this, UserInfoWebActivity.class);
					// With a link of "/a.html" the nested page opens preUrl + "/a.html" under the
					// given title.
					intent.putExtra("url", preUrl+hn.url);
					intent.putExtra("title_name", hn.title);
					UserInfoWebViewActivity.this.startActivity(intent);
				}else if("3".equals(hn.type)){
					if(!api.isWXAppInstalled()){
						Tools.showToast("请安装微信APP");
					}else{
						// ----------- 微信分享 ----------------------
						// weixinshare_model	文本	APP中微信模板内容		title|desc|url
						// title	文本	微信分享title
						// desc	文本	微信分享desc
						// url	文本	微信分享的地址
						String weixinshare_model = HsConfiguration.getInstance().getParamConfig()
								.getConfig("weixinshare_model");
						// A model of "T|D|U" gives title T, description D and page URL U.
						String moidels[] = weixinshare_model.split("\\|");
								
						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = moidels[2];
						WXMediaMessage msg = new WXMediaMessage(webpage);
						msg.title = moidels[0];
						msg.description = moidels[1];
						Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
						msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
	
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("webpage");
						req.message = msg;
						// Target "1" shares to a chat and "2" to the timeline; any other target
						// leaves the request's default scene.
						if ("1".equals(hn.target)) {
							req.scene = SendMessageToWX.Req.WXSceneSession;
						} else if ("2".equals(hn.target)) {
							req.scene = SendMessageToWX.Req.WXSceneTimeline;
						}
						api.sendReq(req);
					}
				}else if("5".equals(hn.type)){
					isClickBusinessDeal = true;
					// Without a trade session the login screen opens with request code 0 and
					// "analysis" set, and onActivityResult sends the request after a successful
					// login.
					if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null)
					{
						Intent intent = new Intent();
						intent.putExtra("analysis", true);
						intent.putExtra("tradeType", 1);
						ForwardUtils.forward(UserInfoWebViewActivity.this,
								"1-21-1", intent, 0);
					}
					else
					{ 
						QuoteTimePacket packet = new QuoteTimePacket();
						packet.setReqCodeInfo(new CodeInfo("4352-1A0001"));
						MacsNetManager.sendRequest(packet, mHandler);
					}
				}
			}
		}
	}
	
	private String buildTransaction(final String type) {
		// For "webpage" this gives "webpage" plus the current milliseconds, e.g. "webpage12345"; a
		// null type gives the bare milliseconds.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through the page's own history and only leaves the activity when there
		// is none.
		if(keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) 
		{
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Unregisters the bridge and drops pending handler messages, so a late reply cannot reach
		// the torn-down page.
		mWebView.removeJavascriptInterface("action");
		mHandler.removeCallbacksAndMessages(null);
		CRHHelper.getInstance().abolish();
	}

	/**
	 * Receives replies to the quote-time requests sent from the bridge and from onActivityResult.
	 */
	private Handler mHandler = new HsHandler() {

		@Override
		public void errorResult() {}

		@Override
		public void hsHandleMessage(Message msg) {

			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				switch (event.getFunctionId()) {
				case 2306:
					QuoteTimePacket quotePacket = new QuoteTimePacket(event.getMessageBody());
					String timeStamp = String.valueOf(quotePacket.getTimeStamp());
					// Joins app tag, type, fund account, phone and reply timestamp, e.g.
					// "htqfapp,101,123,555,1000"; a missing session or a phone equal to the IMEI
					// becomes the text "null".
					String sourcecode = "htqfapp,101," + 
							(HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null ?null:
							HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount())
							+ "," + (HsConfiguration.getInstance().getRuntimeConfig().getImei().equals(HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"))?null:
							HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone")) + 
							"," + timeStamp;
					ServiceConfig serviceConfig = HsConfiguration.getInstance().getServiceConfig();
					// The entry's params string is appended after the encrypted content as further
					// query parameters.
					String jocoTime = serviceConfig.getCofing("uc_account_analyse_url").params;
					businessDealUrl = serviceConfig.getCofing("uc_account_analyse_url").url_release;
					try {
						AES aes = new AES("JC2KID7REA4EKM3N");
						String content = "?content="+ aes.encrypt(sourcecode).trim()
								+ "&" + jocoTime;
						businessDealUrl += content;
					} catch (Exception e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}
					// The handler may not run on the UI thread, and the WebView must be driven
					// from it.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mWebView.loadUrl("javascript:js_lib.H5CallbackNative(\""
									+ businessDealUrl + "\")");
						}
					});
					isClickBusinessDeal = false;
					break;

				default:
					break;
				}
			}
		}
	};
}
