/*
 * Shows one query page, chosen by the intent's activity_id, as a single QueryFragment added into
 * the layout container. Each recognised id maps to a detail-page id and a detail title. The
 * fund-flow ids use InitDatePresenter; the others use a plain QueryPresenter; a blank or unknown
 * id finishes the activity. A header refresh button re-queries the page; createTitleView reads
 * isShowRefresh, so the button is hidden only if onWellebexInitPage has cleared the flag before
 * that call.
 */
package com.wellebex.winner.trade.biz.query.sx;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.UiTools;

public class GeneralQueryActivity extends AbstractTradeActivity {
	
	private QueryPresenter queryPresenter;
	
	private QueryFragment queryView;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup vg) {
		View.inflate(context, R.layout.sx_activity_entrust_detail_layout, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		String activityId = getIntent().getStringExtra("activity_id");
		String detailActivityId = "";
		String titleName = "";
		if (Tools.isEmpty(activityId)) {
			finish();
			return;
		} else {
			switch (activityId) {
			case "1-21-9-1-8":
				detailActivityId = "1-21-4-9-1";
				titleName = "当日委托明细";
				break;
			case "1-21-9-1-9":
				detailActivityId = "1-21-4-10-1";
				titleName = "当日成交明细";
				break;
			case "1-21-9-1-10":
				// History queries turn off the header refresh button.
				isShowRefresh = false;
				detailActivityId = "1-21-4-11-1";
				titleName = "历史委托明细";
				break;
			case "1-21-9-1-11":
				isShowRefresh = false;
				detailActivityId = "1-21-4-12-1";
				titleName = "历史成交明细";
				break;
			case "1-21-4-8":
			case "1-21-9-5-16":
				isShowRefresh = false;
				detailActivityId = "1-21-4-8-1";
				titleName = "资金流水明细";
				queryView = QueryFragment.newInstance();
				// Stored so the plain-presenter fallback below is skipped; this is the only case
				// that assigns queryPresenter.
				queryPresenter = new InitDatePresenter(queryView, activityId, detailActivityId, titleName);
				break;
			case "1-21-4-51":
				detailActivityId = "1-21-4-51-1";
				titleName = "交割单明细";
				break;
			case "1-21-4-16":
				detailActivityId = "1-21-4-16-1";
				titleName = "对账单明细";
				break;

			default:
				finish();
				return;
			}
		}
		// Every case except fund flow reaches here with no fragment yet.
		if (queryView == null) {
			queryView = QueryFragment.newInstance();
		}
		if (queryPresenter == null) {
			// Not stored, because the constructor attaches the presenter to queryView through
			// setPresenter.
			new QueryPresenter(queryView, activityId, detailActivityId, titleName);
		}
		
		// The fragment is added only after its presenter is attached, because
		// QueryFragment.initView calls mPresenter.start when its view is created.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();  
		transaction.add(R.id.entrust_detail_view_ll, queryView);  
		transaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void createTitleView() {
		super.createTitleView();
		HeaderTypeName ht = new HeaderTypeName("head_btn_refresh", null);
		// When isShowRefresh is set, a single refresh button goes in the header, and onHeaderClick handles its tag.
		if (isShowRefresh) {
			mHeaderView.setButtons(1, ht);
		}
	}
	
	boolean isShowRefresh = true;
	@Override
	public void onHeaderClick(String tag) {
		super.onHeaderClick(tag);
		// Plays the spin animation on the header button and then re-queries with the current date
		// range.
		if (isShowRefresh && tag.equals("head_btn_refresh")) {
			UiTools.refreshAnimation(mHeaderView.findViewWithTag("head_btn_refresh"));
			queryView.onRefreshClick();
			return;
		}
	}

	
}
