/*
 * Account management screen showing the current session's account in masked form and the stored
 * default trade type. One shared click listener handles switching account, logging out and picking
 * the default trade type. The default type is chosen from a bottom popup whose items are built in
 * code with ids 100 and 101, and the listener maps these to the stored values "1" and "3". `init`
 * must create the listener before `initPopuWindow`, since popup items are given that listener when
 * built.
 */
package com.wellebex.winner.trade.biz.accountmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

import java.util.List;

public class AccountManageActivity extends AbstractTradeActivity {

	private RelativeLayout titleBackground;
	/**
	 * Popup labels; index 0 pairs with stored type "1" and index 1 with "3". Each index also sets
	 * the item id 100+i.
	 */
	private String[] timeStrings = new String[] { "普通交易","融资融券"};
	private PopupWindow mPopupWindow;
	private TextView defTradeType;
	/**
	 * Shared by the two layouts, the logout button and both popup items.
	 */
	private View.OnClickListener layoutListener;

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.account_manage_layout, getMainLayout());
	}

	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		init();
	}

	private void init() {
		this.layoutListener = new LayoutClickLister();
		findViewById(R.id.account_change_layout).setOnClickListener(layoutListener);
		findViewById(R.id.setting_def_trade).setOnClickListener(layoutListener);
		
		TextView changetext = (TextView)findViewById(R.id.changeTextView);
		defTradeType = (TextView)findViewById(R.id.def_acount_type);
		String compid = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
		// Applies only when the app_type config is "gszq" and `titleBackground` is set.
		if("gszq".equals(compid) && titleBackground != null){
			titleBackground.setBackgroundResource(R.drawable.stock_item_bgd1);
		}
		
		// Stored type 1 shows the first label and 3 the second; any other value leaves the
		// layout's text.
		int tradetype = HsConfiguration.getInstance().getParamConfig().getConfigInt("hs_setting_default_trade_type");
		if (tradetype == 1) {
			defTradeType.setText(timeStrings[0]);
		} else if (tradetype == 3) {
			defTradeType.setText(timeStrings[1]);
		}
		
		Session curSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// Without a current session the account text is emptied.
		if(null != curSession){
			changetext.setText(Tools.protectFormatString(curSession.getAccountContent()).toString());
		}else{
			changetext.setText("");
		}
		
		findViewById(R.id.logout_btn).setOnClickListener(layoutListener);
		initPopuWindow();
	}

	public void onResume() {
		super.onResume();
		List<Session> list = HsConfiguration.getInstance().getTradeConfig().getSessions();
		if (list == null || list.size() == 0) {
			// Logout is hidden whenever the session list is null or empty.
			findViewById(R.id.logout_btn).setVisibility(View.GONE);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.account_manage);
	}
	
	private void initPopuWindow() {
		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Full-screen transparent container with bottom gravity, so the item list sits at the
		// bottom of the screen.
		layout.setGravity(Gravity.BOTTOM);
		layout.setBackgroundResource(R.color.transparent);

		LinearLayout perpareLayout = new LinearLayout(this);
		perpareLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		perpareLayout.setOrientation(LinearLayout.VERTICAL);
		perpareLayout.setBackgroundResource(R.color.gray);
		
		for (int i = 0; i < timeStrings.length; i++) {
			String timeName = timeStrings[i];
			TextView timeTextView = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dpToPx(46));
			// The 1-pixel gap lets the gray background show as a divider between items.
			params.bottomMargin = 1;
			timeTextView.setLayoutParams(params);
			timeTextView.setText(timeName);
			timeTextView.setTextSize(16);
			timeTextView.setTypeface(Typeface.DEFAULT_BOLD);
			timeTextView.setGravity(Gravity.CENTER);
			// Ids 100 and 101 are the values `LayoutClickLister` checks for.
			timeTextView.setId(100+i);
			timeTextView.setOnClickListener(layoutListener);
			timeTextView.setTextColor(this.getResources().getColor(R.color.black));
			perpareLayout.addView(timeTextView);
		}
		layout.addView(perpareLayout);
		
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setContentView(layout);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Translucent black fills the screen behind the items. Together with `setFocusable(true)`,
		// the background lets an outside touch or back dismiss the popup.
		ColorDrawable cd = new ColorDrawable(0xb0000000);
		mPopupWindow.setBackgroundDrawable(cd);
		mPopupWindow.setFocusable(true);
	}
	
	class LayoutClickLister implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if(id == R.id.account_change_layout){//切换账号
				// Opens session switching with an empty activity_id extra and closes this screen.
				Intent intent = new Intent(AccountManageActivity.this, SwitchSessionActivity.class);
				intent.putExtra("activity_id", "");
				startActivity(intent);
				finish();
			}else if(id == R.id.setting_def_trade){//默认交易方式
				// The same row toggles the popup: it shows at the bottom of the main view, or
				// closes if already shown.
				if (!mPopupWindow.isShowing()) {
					mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					mPopupWindow.dismiss(); // 关闭
				}
			}else if(id == R.id.logout_btn){//注销
				// Ends the current stock trade session through the configuration, then closes.
				HsConfiguration.getInstance().getTradeConfig().offCurStockTrade();
				finish();
			}else if(id == 100){//普通交易
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss(); // 关闭
				}
				defTradeType.setText(timeStrings[0]);
				HsConfiguration.getInstance().getParamConfig().setConfig("hs_setting_default_trade_type", "1");
			}else if(id == 101){//融资融券
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss(); // 关闭
				}
				defTradeType.setText(timeStrings[1]);
				HsConfiguration.getInstance().getParamConfig().setConfig("hs_setting_default_trade_type", "3");
			}
		}

	}
}
