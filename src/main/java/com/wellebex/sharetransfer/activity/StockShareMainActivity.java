/*
 * Menu screen for share-transfer trading: each tile in the layout gets the same
 * ShareMainClickListener, and a header button opens NewThirdHelpActivity. The static openTradePage
 * builds the intent for a trade screen, copying this screen's tradeType extra along with the title
 * and target id.
 */
package com.wellebex.sharetransfer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class StockShareMainActivity extends AbstractTradeActivity {

	/**
	 * tradeType is read from this activity's intent, defaulting to 1, and passed on so the next
	 * screen gets the same value.
	 */
	static void openTradePage(StockShareMainActivity activity, String titleName, String nextActivityId) {
		int tradeType = activity.getIntent().getIntExtra("tradeType", 1);
		Intent intent = new Intent();
		intent.putExtra("title_name", titleName);
		intent.putExtra("next_activity_id", nextActivityId);
		intent.putExtra("tradeType", tradeType);
		TradeForwardUtils.openTradeActivity(activity, nextActivityId, intent);
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.stock_share_main_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		LinearLayout xjmr_ll1= (LinearLayout) findViewById(R.id.xjmr_ll1);
		LinearLayout xjmc_ll1= (LinearLayout) findViewById(R.id.xjmc_ll1);
		LinearLayout xyzrmr_ll= (LinearLayout) findViewById(R.id.xyzrmr_ll);
		LinearLayout xyzrmc_ll= (LinearLayout) findViewById(R.id.xyzrmc_ll);

		LinearLayout xjmr_ll2= (LinearLayout) findViewById(R.id.xjmr_ll2);
		LinearLayout xjmc_ll2= (LinearLayout) findViewById(R.id.xjmc_ll2);
		LinearLayout today_deal_ll= (LinearLayout) findViewById(R.id.today_deal_ll);
		LinearLayout today_entrust_ll= (LinearLayout) findViewById(R.id.today_entrust_ll);
		LinearLayout history_ll11= (LinearLayout) findViewById(R.id.history_deal_ll);
		LinearLayout history_entrust_ll= (LinearLayout) findViewById(R.id.history_entrust_ll);
		LinearLayout query_hold= (LinearLayout) findViewById(R.id.query_hold);
		LinearLayout withdraw_ll= (LinearLayout) findViewById(R.id.withdraw_ll);
		LinearLayout neeq_tab= (LinearLayout) findViewById(R.id.neeq_tab);

		// Every tile shares one listener.
		xjmr_ll1.setOnClickListener(itemClickListener);
		xjmc_ll1.setOnClickListener(itemClickListener);
		xyzrmr_ll.setOnClickListener(itemClickListener);
		xyzrmc_ll.setOnClickListener(itemClickListener);

		xjmr_ll2.setOnClickListener(itemClickListener);
		xjmc_ll2.setOnClickListener(itemClickListener);
		query_hold.setOnClickListener(itemClickListener);

		today_deal_ll.setOnClickListener(itemClickListener);
		today_entrust_ll.setOnClickListener(itemClickListener);
		history_ll11.setOnClickListener(itemClickListener);
		history_entrust_ll.setOnClickListener(itemClickListener);
		withdraw_ll.setOnClickListener(itemClickListener);
		neeq_tab.setOnClickListener(itemClickListener);

		// The neeq tile is hidden when any of these Tools checks is true; it still has the
		// listener.
		if(Tools.isSXZQ() || Tools.isDBZQ() || Tools.isAJZQ()){
			neeq_tab.setVisibility(View.GONE);
		}
	}

	@Override
	protected void createTitleView() {
		super.createTitleView();
		// The header button's tag "head_text" must match the check in onHeaderClick.
		HeaderTypeName ht = new HeaderTypeName("head_text", getResources().getString(R.string.explain));
		mHeaderView.setButtons(1, ht);
	}

	@Override
	public void onHeaderClick(String identityTag) {
		super.onHeaderClick(identityTag);
		// The parent handles the click first; the help screen opens only for the "head_text" tag.
		if("head_text".equals(identityTag)){
			Intent intent = new Intent(StockShareMainActivity.this, NewThirdHelpActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Field initializers run at construction, so this listener is already set when
	 * onWellebexInitPage uses it.
	 */
	private View.OnClickListener itemClickListener = new ShareMainClickListener(this);

	@Override
	public CharSequence getCustomeTitle() {
		// Fixed title that ignores any "title_name" extra.
		return "股转系统委托";
	}
}
