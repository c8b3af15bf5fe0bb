/*
 * Hosts the trade home view inside this activity's main layout and hides the base header, so the
 * home view's own back button and tabs make up the page. The tab to show comes from the launching
 * intent's "index" extra and later from any "trade_home_position" broadcast, both defaulting to 0.
 * The broadcast also finishes whatever activity the activity manager reports on top before
 * switching the tab.
 */
package com.wellebex.winner.trade.biz.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.NewTradeHomeView;

import java.util.Arrays;
import java.util.List;

public class TradeMainActivity extends AbstractBaseActivity {

	private NewTradeHomeView newTradeHomeView;
	private ImageView leftBackBtn;

	@Override
	protected void onWellebexInitPage() {
		// The home view is created once and reused on later init calls.
		if (newTradeHomeView == null) {
			newTradeHomeView = new NewTradeHomeView(this, "", null);
		}

		View view = newTradeHomeView.getView();
		// A view can have only one parent, so any earlier parent is emptied before addView;
		// otherwise adding it again would throw. The cast assumes that parent is a LinearLayout.
		LinearLayout parent = (LinearLayout) view.getParent();

		if (parent != null) {
			parent.removeAllViews();
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.main_layout);
		leftBackBtn = (ImageView) view.findViewById(R.id.left_back_button);
		layout.addView(view);
		// The back button is made visible only in this case; otherwise it keeps the visibility set
		// by its layout.
		if (Tools.isHCZLED()) {
			leftBackBtn.setVisibility(View.VISIBLE);				
		} 
		leftBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		int index = getIntent().getIntExtra("index", 0);
		
		if (newTradeHomeView != null) {
			newTradeHomeView.changeCurrentIndex(index);
		}
	}
	@Override
	public void createTitleView() {
		getHeader().removeAllViews();
		getHeader().setVisibility(View.GONE);
		getBaseLayout().getfillEmptyPostionView().setVisibility(View.GONE);
		// 沉浸式状态栏
		if(BaseModuleTools.isImmersed()){
			setImmersiveMode(true);
		}else {
			setSystemBarTint(false);
		}
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup contentView) {
		// Inflates into the base layout's content area rather than into the passed contentView.
		View.inflate(context, R.layout.activity_trade_main, mLayout.getContent());
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (newTradeHomeView != null) {
			newTradeHomeView.onResume();
		}
	}

	@Override
	protected void onReceiverBroad(Intent intent) {
		if (intent.getAction() != null) {
			if (intent.getAction().equals("trade_home_position")) {
				if (HsActivityManager.getInstance().getTopActivity() != null) {
					HsActivityManager.getInstance().getTopActivity().finish();
				}
				int index = intent.getIntExtra("index", 0);
				if (newTradeHomeView != null) {
					newTradeHomeView.changeCurrentIndex(index);
				}
			}
		}
	}

	@Override
	protected List<String> getBroadFilters() {
		// Registering this action is what routes the broadcast to onReceiverBroad.
		String filters[] = { "trade_home_position" };
		return Arrays.asList(filters);
	}
}
