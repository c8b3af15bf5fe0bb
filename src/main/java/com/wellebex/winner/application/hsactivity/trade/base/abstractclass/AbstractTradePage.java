/*
 * Base activity for trade screens. It applies the trade theme, builds a drop-down popup from the
 * trade title layout, and installs a custom title bar whose stock, more and pop buttons share one
 * click listener. Network replies reach subclasses through mHandler, which closes the progress
 * dialog and then passes any INetworkEvent to handleEvent. On network errors it asks
 * handleErrorEvent first. Subclasses hook initBusiness, which runs after each setContentView(int).
 * logoutTrade ends the current trade and forwards to an activity id chosen by broker and session
 * type.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.activitycontrol.ActivityMapping;
import com.wellebex.winner.application.activitycontrol.MenuFactory;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.common.model.Session;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

public abstract class AbstractTradePage extends AbstractActivity {

	protected Button stockButton;
	protected Button moreButton;
	protected ImageButton popButton;
	private PopupWindow mPopupWindow;

	/**
	 * The progress dialog is dismissed for every message, even one whose obj is not an
	 * INetworkEvent and so never reaches handleEvent.
	 */
	protected Handler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			if (msg != null && msg.obj != null
					&& msg.obj instanceof INetworkEvent) {
				INetworkEvent event = INetworkEvent.class.cast(msg.obj);
				handleEvent(event);
			}
		}

		@Override
		public void errorResult() {
			dismissProgressDialog();
		}
		
		// A subclass that returns true from handleErrorEvent replaces the default HsHandler error
		// handling. The base default of false falls through to it.
		@Override
		protected void netWorkError(INetworkEvent event) {
			if(!handleErrorEvent(event)){
				super.netWorkError(event);
			}
		};
	};
	
	/**
	 * Used by the popup's buttons and by the same-id buttons in the title bar, so a click is
	 * routed by view id whichever copy was pressed.
	 */
	private OnClickListener mTradeTitleClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.trade_stock_button:
				// Each of the three session types only dismisses the popup. A session of any other
				// type leaves it showing.
				Session session = WinnerApplication.getInstance()
						.getTradeConfig().getCurrentSession();
				if (session.isStockType()) {
					mPopupWindow.dismiss();
				} else if (session.isMarginType()) {
					mPopupWindow.dismiss();
				} else if (session.isOptionType()) {
					mPopupWindow.dismiss();
				}
				break;
			case R.id.trade_more_button:
				mPopupWindow.dismiss();
				// The popup is dismissed first so its window is not left attached while the next
				// activity comes up.
				ForwardUtils.forward(AbstractTradePage.this, "1-21-32");
				break;
			case R.id.trade_pop_button:
				// A popup that is already showing is not shown again. It drops below titleWidget,
				// which onCreateTitleView and onResume assign.
				if ((mPopupWindow != null) && (!mPopupWindow.isShowing())) {
					mPopupWindow.showAsDropDown(titleWidget);
				}
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it is in force when the window is built.
		setTheme(R.style.tradeTheme);
		super.onCreate(savedInstanceState);
		View popView = getLayoutInflater().inflate(R.layout.trade_title_pop,
				null);

		// It is focusable and touchable outside and has a non-null background, so a touch outside
		// or Back dismisses it. Older Android releases need a background drawable for
		// outside-touch dismissal to work.
		mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Only the stock and more buttons are wired inside the popup. trade_pop_button is wired in
		// the title bar by onCreateTitleView.
		popView.findViewById(R.id.trade_stock_button).setOnClickListener(
				mTradeTitleClickListener);
		popView.findViewById(R.id.trade_more_button).setOnClickListener(
				mTradeTitleClickListener);
		
		// The popup's stock button goes to Tool.setTradeTitle, just as onCreateTitleView passes
		// the title bar's copy.
		Button button = (Button)popView.findViewById(R.id.trade_stock_button);
		Tool.setTradeTitle(button);
		
		// searchBtn may be absent. It is hidden when the requirement config supports only trading.
		if (searchBtn != null && WinnerApplication.getInstance().getRequirmentConfig().isSupportOnlyTrade()) {
			searchBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * initBusiness runs after each setContentView(int), so subclasses can find views from the
	 * layout just set. Other setContentView overloads do not trigger it.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initBusiness();
	}
	
	protected void initBusiness() {
	}

	protected boolean handleErrorEvent(INetworkEvent errorEvent) {
		return false;
	}

	protected void handleEvent(INetworkEvent event) {
	}

	/**
	 * Uses the trade system config's name for this activity id, and falls back to the
	 * ActivityMapping entry's title when that name is null.
	 */
	@Override
	public CharSequence getCustomeTitle() {
		String title = WinnerApplication.getInstance().getTradeSysConfig()
				.getItemName(getActivityId());
		if (title == null) {
			title = ActivityMapping.getInstance()
					.getAcitiActivityStruct(getActivityId()).getTitle();
		}
		return title;
	}

	/**
	 * offCurStockTrade runs first, so the session read next may be null. With a session, broker 2
	 * always forwards to 1-21-32. Otherwise stock, margin and futures sessions each get their own
	 * id, and any other type gets 1-21-1. With no session, the target is always 1-21-1.
	 */
	protected final void logoutTrade() {
		WinnerApplication.getInstance().getTradeConfig().offCurStockTrade();
		Session session = WinnerApplication.getInstance().getTradeConfig()
				.getCurrentSession();

		if (session != null) {
			if (MenuFactory.CURRENT_BROKER == 2) {
				ForwardUtils.forward(this, "1-21-32");
			} else {
				if (session.isStockType()) {
					ForwardUtils.forward(this, "1-21-4");
				} else if (session.isMarginType()) {
					ForwardUtils.forward(this, "1-21-9");
				} else if (session.isFuturesType()) {
					ForwardUtils.forward(this, "2-6");
				} else {
					ForwardUtils.forward(this, "1-21-1");
				}
			}
		} else {
			if (MenuFactory.CURRENT_BROKER == 2) {

			}
			ForwardUtils.forward(this, "1-21-1");
		}
	}

	/**
	 * Exposes mHandler so requests made for this page deliver their replies to handleEvent and
	 * handleErrorEvent.
	 */
	public Handler getHandler() {
		return mHandler;
	}

	@Override
	protected boolean onCreateTitleView() {
		// Returning false skips the custom trade title, so titleWidget, the text views and the
		// buttons are not looked up here.
		if ("1-21-1".equals(getActivityId())) {
			return false;
		}

		// setFeatureInt only works if FEATURE_CUSTOM_TITLE was requested before the content view
		// was set.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.winner_title_trade);

		titleWidget = (RelativeLayout) this.findViewById(R.id.screen);

		titleTv = (TextView) findViewById(R.id.title_text);
		titleChild = (TextView) findViewById(R.id.title_child);

		homeBtn = (ImageButton) findViewById(R.id.left_back_button);
		if (homeBtn != null) {
			homeBtn.setOnClickListener(getHomeBtnListener());
		}
		
		// Each button is optional in the title layout, so a listener is attached only when the
		// view is found.
		stockButton = (Button) findViewById(R.id.trade_stock_button);
		if(stockButton != null) {
			stockButton.setOnClickListener(mTradeTitleClickListener);
		}


		moreButton = (Button) findViewById(R.id.trade_more_button);
		if (moreButton != null)
			moreButton.setOnClickListener(mTradeTitleClickListener);

		popButton = (ImageButton) findViewById(R.id.trade_pop_button);
		if (popButton != null)
			popButton.setOnClickListener(mTradeTitleClickListener);

		// A "title" extra in the launching intent wins over getCustomeTitle, whose text is trimmed
		// before display.
		if (titleTv != null) {
			@SuppressWarnings("deprecation")
			String str = getIntent().getStringExtra("title");
			if (str != null) {
				titleTv.setText(str);
			} else {
				if (getCustomeTitle() != null)
					titleTv.setText(getCustomeTitle().toString().trim());
			}
		}
		
		Tool.setTradeTitle(stockButton);
		
		return true;
	}

	@Override
	protected void onResume() {
		// titleWidget is looked up again before super.onResume so the popup anchors to the current
		// view.
		titleWidget = (RelativeLayout) this.findViewById(R.id.screen);
		super.onResume();
	}
}
