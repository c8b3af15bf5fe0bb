/*
 * Shows a risk disclosure in a WebView inside the base popup and keeps the confirm button disabled
 * for a countdown before the user can accept. The content comes from the key_url extra: an http or
 * https address is loaded directly, and any other text is treated as HTML. Confirming first
 * records a protocol-passed flag in the session's user info based on server_protocol_type. It then
 * tells the listener which step comes next and dismisses.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.lock.ProtectViewCountTimer;

import java.util.Map;

/**
 * 风险告知书
 * 
 * 
 */
public class STAdequacyRiskInformPopwindow extends AbstractStaProcessPopwindow {

	public STAdequacyRiskInformPopwindow(AbstractTradeActivity activity, Intent intent) {
		super(activity, intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.adequacy_inform_activity;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		super.initView();
		
		WebView view = (WebView) findViewById(R.id.help_contents);
		view.setWebViewClient(new HelpClient());
		String url = getIntent().getStringExtra("key_url");

		// 设置运行js
		WebSettings webSettings = view.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setDomStorageEnabled(true);// h5 localstorage
		webSettings.setUseWideViewPort(true);
		webSettings.setSavePassword(false);// 密码缓存关闭

		// 移除js接口，安全起见
		view.removeJavascriptInterface("searchBoxJavaBridge_");
		// 移除远程代码执行js接口，API<17的时候不安全，系统没有对url安全过滤，攻击者可以通过注入js攻击
		view.removeJavascriptInterface("accessibility");
		view.removeJavascriptInterface("accessibilityTraversal");

		// Without the extra, a fixed default page is loaded.
		if (url == null) {
			url = "http://www.baidu.com";
		}

		// Any value without an http or https prefix is taken as content rather than an address.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			String text = url;
			String newLine = "\n";
			String newLineHtml = "<br/>";

			// Newlines become HTML breaks, so "a\nb" displays as two lines.
			text = text.replace(newLine, newLineHtml);
			loadDateWithJs(view, text);
		} else {
			view.loadUrl(url);
		}
		
		startCountTimer();
	}
	
	/**
	 * 倒数计时
	 */
	private void startCountTimer() {
		confirmBtn  = (Button) findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setStaMark();

				// next_activity_id takes priority; if it is missing, a server_protocol_type other
				// than -1 is passed as a string, so type 2 gives onCallback("2", intent);
				// otherwise onSucceed is called.
				if (listener1 != null) {
					String nextActivityID = getIntent().getStringExtra("next_activity_id");
					if (!TextUtils.isEmpty(nextActivityID)) {
						listener1.onCallback(nextActivityID, getIntent());
					} else if (-1 != getIntent().getIntExtra("server_protocol_type", -1)) {
						listener1.onCallback(String.valueOf(getIntent().getIntExtra("server_protocol_type", -1)), getIntent());
					} else {
						listener1.onSucceed();
					}
					
					dismiss();
				} else {
					dismiss();
				}
			}
		});
		
		// Defaults to 10 s. A config value such as "A|t=15" is split on "|", and the number after
		// "=" in the second part gives 15; any parse failure keeps 10.
		int timeFreeze = 10;
		String valueStr = HsConfiguration.getInstance().getParamConfig().getConfig("eligbility_protocol_company_and_freezetime");
		if (!TextUtils.isEmpty(valueStr)) {
			try {
				String[] values = valueStr.split("\\|");
				if (values.length > 1) {
					timeFreeze = Integer.valueOf(values[1].split("=")[1]);
				}
			} catch (Exception e) {
			}
		}
		
		// Counts down timeFreeze * 1000 ms with 1 s ticks, showing the remaining seconds in the
		// button text, and the finish callback enables the button.
		ProtectViewCountTimer countTimer = new ProtectViewCountTimer(confirmBtn, true, timeFreeze * 1000, 1000, new ProtectViewCountTimer.CountTimerFinishCallback() {
			
			@Override
			public void onSuccess() {
				confirmBtn.setEnabled(true);
			}
		},  "我已阅读并确认（%sS）");
		countTimer.start();
	}

	/**
	 * 设置适当性标记
	 */
	private void setStaMark() {
		Map map = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo();
		int type = getIntent().getIntExtra("server_protocol_type", -1);
		// Only types 0 to 3 set a flag. Type 1 adds the title to the key, and type 2 adds the fund
		// code and the title, so each product or title gets its own flag.
		if (type == 0) {
			map.put("xinjinbao_server_protocol_pass", "1");
		} else if (type == 1) {
			map.put("tiantianlicai_server_protocol_pass" + getIntent().getStringExtra("activity_title_key"), "1");
		} else if (type == 2) {
			map.put("dianzihetong_server_protocol_pass" 
					+ getIntent().getStringExtra("fund_code") 
					+ getIntent().getStringExtra("activity_title_key"), "1");
		} else if (type == 3) {
			HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().put("xianjinbao_fund_quick_server_protocol_pass", "1");
		}
	}
	
	/**
	 * 自定义WebviewClient类
	 */
	private final class HelpClient extends WebViewClient {
		@Override
		public final void onPageFinished(WebView view, String url) {
		}
		
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("android://")) {
			}
			// Returning true for every URL keeps the WebView from following links inside the page.
			return true;
		}
	}

	/**
	 * 加载数据
	 * 
	 * @param webView
	 * @param url
	 */
	private void loadDateWithJs(WebView webView, String url) {
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setDefaultTextEncodingName("utf-8");

		// 向页面js暴露本对象
		webView.addJavascriptInterface(this, "myObject");
		// With a null base URL, the text is rendered as an HTML page in UTF-8.
		webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

	}
	
	@Override
	protected CharSequence getCustomeTitle() {
		CharSequence title = getIntent().getStringExtra("activity_title_key");
		// Falls back to the base title, which is empty.
		if (TextUtils.isEmpty(title)) {
			title = super.getCustomeTitle(); 
		}
		return title;
	}
	
	/**
	 * Set in startCountTimer during the super constructor; it has no initializer, so that value
	 * stays.
	 */
	private Button confirmBtn;
}
