/*
 * Builds a popup as wide as the screen that sits below the status bar and serves as the base for
 * the adequacy step popups. The constructor sizes the window, inflates the layout from
 * getLayoutId, and then calls initView and then initData, so these hooks run while the subclass is
 * still being constructed. Network replies reach handPacket through mHandler, but only while the
 * popup is showing. showPop puts the window at the top of the activity's main layout and then
 * moves it down by the status bar height.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.trade.R;

/**
 * 适当性处理弹窗基类
 * 
 * 
 */
public abstract class AbstractStaProcessPopwindow extends PopupWindow {
	
	/**
	 * 回调方法
	 */
	protected STAdequacyHelperListener listener1;
	
	/**
	 * Subclasses read this when the user confirms a step; if it is null, the risk-inform popup
	 * only dismisses.
	 */
	public void setHelperListener(STAdequacyHelperListener helperListener) {
		this.listener1 = helperListener;
	}
	
	private int softkeyboardY;
	
	private View mContentView;

	/**
	 * 状态栏高度
	 */
	private int statusBarHeight;

	/**
	 * 弹窗高度
	 */
	private int popupWinheight;
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;

	/**
	 * 宿主Activity
	 */
	protected AbstractBaseActivity mActivity;
	
	private Intent mIntent;

	/**
	 * 网络请求回调，仅在弹窗显示时处理
	 */
	protected HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			// A reply that arrives after the popup is dismissed is dropped, so a late response
			// never touches the views of a closed window.
			if (isShowing()) {
				// Every message on this handler is assumed to carry an INetworkEvent in obj.
				INetworkEvent event = (INetworkEvent) msg.obj;
				handPacket(event);
			}
		}
		
		@Override
		public void errorResult() {
		}
		
		@Override
		public void error(INetworkEvent event) {
			// Errors are shown only while the popup is visible, in the same way as normal replies.
			if (isShowing()) {
				super.error(event);
			}
		}
	};

	public AbstractStaProcessPopwindow(AbstractBaseActivity activity, Intent intent) {
		mActivity = activity;
		mIntent = intent;
		init();
	}

	private void init() {
		Display d = mActivity.getWindowManager().getDefaultDisplay();// 获取屏幕尺寸
		screenWidth = d.getWidth();
		final int height = d.getHeight();
		Rect rectgle = new Rect();
		Window window = mActivity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
		// The top of the visible frame is taken as the status bar height, so on a 1920 px tall
		// display with a 72 px bar the popup is 1848 px high.
		statusBarHeight = rectgle.top;

		popupWinheight = height - statusBarHeight;
		
		softkeyboardY = height -popupWinheight -Tools.dpToPx(70);

		this.setWidth(screenWidth);
		this.setHeight(popupWinheight);

		// The layout is inflated with no parent, and the popup's own size set above decides its
		// dimensions.
		mContentView = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);

		this.setContentView(mContentView);

		this.setFocusable(true);
		this.setTouchable(true);

		this.setTouchable(true);
		setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(R.color.white_list_bg)));

		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the window closes the popup, and returning false lets every
				// touch go on to normal handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
				}
				return false;
			}
		});
		
		// initView runs before initData so that data hooks can fill views already found; a
		// subclass field assigned in these hooks must have no initializer, because Java runs
		// initializers after super() returns and would overwrite the value.
		initView();
		initData();

	}

	protected abstract int getLayoutId();

	protected void initView() {
		TextView titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(getCustomeTitle());
		findViewById(R.id.left_back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}

	protected void initData() {
		
	}

	/**
	 * 处理网络返回
	 * 
	 * @param event
	 */
	protected void handPacket(INetworkEvent event) {}

	/**
	 * Views are looked up in the popup's content, not in the activity.
	 */
	protected final View findViewById(int id) {
		return mContentView.findViewById(id);
	}
	
	/**
	 * 发送适当性请求
	 */
	protected void requestStaMark() {}
	
	/**
	 * Both empty text and null text give "".
	 */
	protected final String getTextViewContent(int id) {
		TextView pwdTextView1 = (TextView) findViewById(id);
		CharSequence s = pwdTextView1.getText();
		if (!TextUtils.isEmpty(s)) {
			return s.toString();
		} else {
			return "";
		}
	}
	
	protected final void setTextViewData(int id, String text) {
		((TextView)findViewById(id)).setText(text);
	}
	
	protected CharSequence getCustomeTitle() {
		return "";
	}
	
	protected final void runOnUiThread(Runnable r) {
		mActivity.runOnUiThread(r);
	}
	
	protected final Session getCurrentSession() {
		return HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
	}
	
	/**
	 * Never returns null: when the popup was built without an intent, an empty one is returned, so
	 * extras read as null or their defaults.
	 */
	protected final Intent getIntent() {
		return null == mIntent ? new Intent() : mIntent;
	}

	
	//弹出界面
	public void showPop() {
		// Calls made while the popup is already showing are ignored.
		if(!this.isShowing())
		{
			mActivity.closeMySoftKeyBoard();
			this.showAtLocation(mActivity.getMainLayout(), Gravity.TOP, 0, 0);
			// The popup is shown at y 0 first, then moved to y = statusBarHeight with the full
			// width and height computed in init.
			this.update(0, statusBarHeight, screenWidth, popupWinheight);
		}
	}
	
	@Override
	public void dismiss() {
		mHandler.removeCallbacks(null);
		super.dismiss();
	}
	
}
