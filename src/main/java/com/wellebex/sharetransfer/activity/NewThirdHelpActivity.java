/*
 * Help screen that shows the text of the "new_third_help_message" configuration entry, rendered as
 * HTML, under the title "说明".
 */
package com.wellebex.sharetransfer.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

public class NewThirdHelpActivity extends AbstractTradeActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.new_third_help_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		TextView helptxt = (TextView) findViewById(R.id.help_txt);
		// Html.fromHtml turns the markup into styled text, so the entry may hold tags rather than
		// plain text.
		helptxt.setText(Html.fromHtml(HsConfiguration.getInstance().getParamConfig().getConfig("new_third_help_message")));
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "说明";
	}
}
