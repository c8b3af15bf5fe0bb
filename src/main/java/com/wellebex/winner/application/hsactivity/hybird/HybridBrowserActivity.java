/*
 * Hosts a HybridView that shows a page picked from the launching Intent: screen id "1-18" takes
 * its address from the app config key web_url_info, and any other id takes the web_url extra.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.wellebex.hybrid.HybridView;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.bridelia.event.R;

/**
 * 作用：在HybridView中加载网页的类
 *
 */
public class HybridBrowserActivity extends AbstractActivity {
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_hybrid_main_activity);
		
		HybridView hybrid_view = (HybridView) findViewById(R.id.gapview);
		
		// 设置背景
		getIntent().putExtra("backgroundColor", Color.BLACK);
		
		Intent intent = getIntent();
		
		String url;
		String activityId = intent.getStringExtra("activity_id");
		if (activityId.equals("1-18")) {
			url = getWinnerApplication().getParamConfig().getConfig("web_url_info");
		} else {
			url = intent.getStringExtra("web_url");
		}
		
		// Either source can give null or empty text, and then the screen closes without loading
		// anything.
		if (url == null || url.length() == 0) {
			finish();
			return;
		}
		
		if (url != null && url.startsWith("localhost://")) {
			url = url.replace("localhost://", "file:///android_asset/www");
		}
		hybrid_view.loadUrl(url);
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}
	
	// 增加系统返回键良兼容
	@Override
	public void handleLeftHomeButton() {
		HybridView view = (HybridView) findViewById(R.id.gapview);
		// backHistory returns false only when there is no earlier page, and only then does the
		// normal exit run.
		if (!view.backHistory()) {
			super.handleLeftHomeButton();
		}
	}
	
}
