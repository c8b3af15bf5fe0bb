/*
 * Shows a protocol text popup whose title, stock account and HTML body come from the launching
 * intent and the parameter configuration, and keeps the sign button locked until a countdown ends.
 * initView must run before initData, because initData writes into the text views and the button
 * that initView looks up. initData ends by starting the countdown, and the timer's finish callback
 * enables and recolors the sign button. startCountTimer reads the countdown length from a
 * configuration entry and falls back to ten seconds.
 */
package com.wellebex.winner.trade.base;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.adequacy.special.AbstractStaProcessPopwindow;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.lock.ProtectViewCountTimer;

public class BaseProtocolPopwindow extends AbstractStaProcessPopwindow implements View.OnClickListener {
	private TextView title;
	private TextView content;
	private TextView stcokAccount;
	private TextView accountName;
	private Button sign;
	private String protocolConfig;
	private String time;
	private String stockAccountStr;
	private String titleStr;

	public BaseProtocolPopwindow(AbstractBaseActivity activity, Intent intent) {
		super(activity, intent);
	}

	@Override
	protected void initView() {
		super.initView();
		accountName = (TextView) findViewById(R.id.account_name);
		stcokAccount = (TextView) findViewById(R.id.stock_account);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		sign = (Button) findViewById(R.id.sign_btn);
		sign.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// protocolConfig is a configuration key, not the text itself: it is used below to look up
		// the HTML body in the parameter configuration.
		protocolConfig = getIntent().getStringExtra("protocol_config");
		titleStr = getIntent().getStringExtra("title_name");

		stockAccountStr = getIntent().getStringExtra("stcok_account");
		stcokAccount.setText(stockAccountStr);
		title.setText(titleStr);
		//从paramConfig里取值
		String paramContent = HsConfiguration.getInstance()
				.getParamConfig()
				.getConfig(protocolConfig);
		content.setText(Html.fromHtml(paramContent));

		Session curSession = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		// The account name shown is the user name of the current trade session, not a value from
		// the intent.
		accountName.setText(curSession.getUserName());

		startCountTimer();
	}

	private void startCountTimer() {
		// The ten-second default stays in place when the entry is empty, has no second "|"
		// segment, or fails to parse.
		int time = 10;
		String time_config = HsConfiguration.getInstance().getParamConfig()
				.getConfig("eligbility_protocol_company_and_freezetime");
		if (!TextUtils.isEmpty(time_config)) {
			try {
				// Example: an entry "a|b=5" splits into "a" and "b=5", the second part splits on
				// "=" to give "5", and time becomes 5. A second segment without "=" or with a
				// non-numeric value throws, and the catch keeps the default.
				String[] times = time_config.split("\\|");
				if (times.length > 1) {
					String[] times_p = times[1].split("=");
					time = Integer.valueOf(times_p[1]);
				}
			} catch (Exception e) {
			}
		}
		// The seconds are turned into milliseconds and the timer ticks once per 1000 ms, so 5
		// seconds becomes 5000 ms with five ticks. The last argument is a format string with a %s
		// placeholder.
		ProtectViewCountTimer countTimer = new ProtectViewCountTimer(sign, true, time * 1000, 1000L, new ProtectViewCountTimer.CountTimerFinishCallback() {
			@Override
			public void onSuccess() {
				sign.setEnabled(true);
				sign.setBackgroundColor(ColorUtils.getColor(R.color._f24957));
			}
		}, "\u6211\u5df2\u9605\u8bfb\u5e76\u786e\u8ba4\uff08%sS\uff09");
		countTimer.start();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected CharSequence getCustomeTitle() {
		return getIntent().getStringExtra("page_title");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.base_protocol_activity;
	}
}
