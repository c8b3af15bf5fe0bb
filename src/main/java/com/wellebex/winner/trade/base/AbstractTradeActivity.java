/*
 * Base for trade screens, drawing shared settings from the HsConfiguration singleton: it picks a
 * screen title through a chain of fallbacks, reapplies the configured text scale on every resume,
 * passes lock-screen jumps to MyCount and exposes the current trade session.
 */
package com.wellebex.winner.trade.base;

import android.text.TextUtils;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.utils.MyCount;
import com.wellebex.winner.trade.R;

public abstract class AbstractTradeActivity extends
		AbstractBaseActivity {

	@Override
	protected void onWellebexInitPage() {

	}

	private void initScaleDensity() {
		float textScale = HsConfiguration.getInstance().getRuntimeConfig().getSystemTextScale();
		// Overwriting scaledDensity changes how sp text sizes convert to pixels for this
		// activity's resources.
		getResources().getDisplayMetrics().scaledDensity = textScale;
	}

	/**
	 * 获取全局配置
	 */
	protected HsConfiguration getWinnerApplication() {
		return HsConfiguration.getInstance();
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Title fallback order: "title_name" extra, then "title" extra, then the trade config's
		// item name for this activity id, then app_name; with no extras and no trade config,
		// app_name is used.
		String title = getIntent().getStringExtra("title_name");
		if (TextUtils.isEmpty(title)) {
			title = getIntent().getStringExtra("title");
			if (TextUtils.isEmpty(title)) {
				if (HsConfiguration.getInstance().getTradeSysConfig() == null) {
					title = getResources().getString(R.string.app_name);
				} else {
					title = HsConfiguration.getInstance().getTradeSysConfig()
							.getItemName(getActivityId());
					if (TextUtils.isEmpty(title)) {
						title = getResources().getString(R.string.app_name);
					}
				}
			}
		}
		return title;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void jumpLockActivity() {
		MyCount.getInstance().jumpLockActivity();
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume() so a changed text-scale setting applies when a screen comes
		// back to the foreground.
		initScaleDensity();
		super.onResume();
	}

	/**
	 * 获取当前session对象
	 */
	protected Session getCurrentSession() {
		return HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
	}
}
