/*
 * Builds the operation button for one row of the early repurchase result table. setDataSet reads
 * that row's flags and decides whether the button is hidden, sends a fixed operation or opens a
 * popup. The popup lists one button for each flag that allows an action. Every click, on the main
 * button or a popup button, goes through the same listener, which sends the row index and the
 * operation type to the page handler.
 */
package com.wellebex.trade.other.baojiahuigou.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;

/**
 * 标准化理财-提前购回-第一页面 两列按钮+事件处理
 * 
 */
public class BjhgTiQianGouHuiViewItem extends SixTradeButtonView {
	/*** 当前位置 */
	private int index;
	/*** 业务句柄 */
	private Handler mHandler;
	/*** 项目表约定字段 */
	private String advance_buy_flag;
	private String appterm_flag;
	private String prev_status;
	private String appterm_day;
	private String mExchangeType;
	/*** 点击事件类型值 */
	private int operationType;
	public static final String EXTRA_INDEX = "index";
	public static final String EXTRA_OPERATIONTYPE = "operation_type";
	/*** 点击事件按钮类型值 */
	public static final int LI_JI_GOU_HUI = 1;
	public static final int YU_YUE = 2;
	public static final int QU_XIAO = 3;
	public static final int BU_FEN_GOU_HUI = 4;
	public static final int GOU_HUI = 5;
	/*** 按钮类型,单一，多个 */
	private static final int MULTI = 0;
	private int popType = MULTI;
	/*** 弹出窗体 */
	private PopupWindow mPopupWindow;

	public BjhgTiQianGouHuiViewItem(Context context) {
		super(context);
	}

	@Override
	public void setDataSet(TablePacket result, int index, String defaultString,
			Handler mHandler) {

		// Kept so that sendMesage can tell the handler which row was clicked.
		this.index = index;
		this.mHandler = mHandler;
		defaultString = "操作";
		// Moves the packet to this row before the getInfoByParam reads below.
		result.setIndex(index);
		advance_buy_flag = result.getInfoByParam("advance_buy_flag");
		appterm_flag = result.getInfoByParam("appterm_flag");
		prev_status = result.getInfoByParam("prev_status");
		appterm_day = result.getInfoByParam("appterm_day");
		mExchangeType = result.getInfoByParam("exchange_type");

		// An empty flag becomes "-1", so the "1" test below fails and the button is hidden.
		if (Tools.isEmpty(advance_buy_flag)) {
			advance_buy_flag = "-1";
		}
		operationType = 0;
		button.setVisibility(View.VISIBLE);
		// For example, a flag of "1" with exchange type "1" gives LI_JI_GOU_HUI and the label
		// "全部\n购回". With any exchange type other than "1" or "2", operationType stays 0 and the
		// label stays "操作", so a click takes the popup path.
		if ("1".equals(advance_buy_flag)) {
			// 提前购回 直接选择类型
			this.popType = 1;
			if (mExchangeType.equals("1")) {
				operationType = LI_JI_GOU_HUI;
				defaultString = "全部\n购回";
			} else if (mExchangeType.equals("2")) {
				operationType = BU_FEN_GOU_HUI;
				defaultString = "购回";
			}
			super.setDataSet(result, index, defaultString, listener);
		} else {
			// Rows without the flag show no button and get a listener that does nothing.
			button.setVisibility(View.GONE);
			super.setDataSet(result, index, "操作", new OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}
	}

	/*** 底层实现点击监听，处理弹出PopWindow效果 */
	private final OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// Because MULTI is 0, any operation type that setDataSet chose is sent at once and no
			// popup opens.
			if (operationType != MULTI) {
				sendMesage(operationType);
			} else {
				// Popup buttons use their string resource id as their view id (see getButton), so
				// the id tells which option was picked; any other view, such as the main button,
				// opens the popup.
				int id = v.getId();

				if (id == R.string.bjhg_lijigouhui_btn) {
					sendMesage(LI_JI_GOU_HUI);
				} else if (id == R.string.bjhg_yuyuegouhui_btn) {
					sendMesage(YU_YUE);
				} else if (id == R.string.bjhg_quxiaoyuyue_btn) {
					sendMesage(QU_XIAO);
				} else {
					popupDialog(v);
				}
			}
		}
	};

	/*** 含有两个及以上按钮时，处理弹出PopWindow窗体事件 */
	private void popupDialog(View v) {
		// Set when at least one button is added; with none, no popup is shown.
		boolean ishas = false;
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		laParams.setMargins(0, 0, 0, 0);
		layout.setLayoutParams(laParams);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		/*** 根据先定条件显示不同按钮 */
		if ("1".equals(advance_buy_flag)) {
			ishas = true;
			layout.addView(getButton(R.string.bjhg_lijigouhui_btn));
		}
		if ("1".equals(appterm_flag)) {
			ishas = true;
			layout.addView(getButton(R.string.bjhg_yuyuegouhui_btn));
		}
		if ("4".equals(prev_status)) {
			ishas = true;
			layout.addView(getButton(R.string.bjhg_quxiaoyuyue_btn));
		}
		if (ishas) {
			// The popup is focusable and wraps its buttons; it opens at the left edge of v, just
			// below v's bottom edge in window coordinates.
			mPopupWindow = new PopupWindow(layout,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.s_background2));
			// 245 out of 255 leaves the background almost opaque.
			mPopupWindow.getBackground().setAlpha(245);
			int[] location = new int[2];
			v.getLocationInWindow(location);

			mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
					location[1] + v.getHeight());
		}
	}

	/*** 动态创建按钮 */
	private Button getButton(int action) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.topMargin = 6;
		layoutParams.leftMargin = 2;
		layoutParams.rightMargin = 2;
		layoutParams.bottomMargin = 3;
		Button bu = new Button(getContext());
		bu.setPadding(1, 6, 1, 6);
		bu.setText(action);
		// The string resource id doubles as the view id, which the shared listener checks.
		bu.setId(action);
		bu.setTextColor(Color.WHITE);
		bu.setBackgroundResource(R.drawable.s_trade_operate);
		bu.setLayoutParams(layoutParams);
		bu.setSingleLine(true);
		bu.setOnClickListener(listener);

		return bu;
	}

	@Override
	public String getViewName() {
		return "BjhgTiQianGouHuiViewItem";
	}

	/*** 发送提前购回执行的业务类型给主页面 */
	private void sendMesage(int operationType) {
		// Without a handler the click is dropped; the bundle carries the row index and operation
		// type so the receiver can act on the right row.
		if (mHandler != null) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt(EXTRA_INDEX, index);
			bundle.putInt(EXTRA_OPERATIONTYPE, operationType);
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}

	}

}
