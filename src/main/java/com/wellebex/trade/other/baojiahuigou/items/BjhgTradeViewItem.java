/*
 * Row view for a quote-repurchase trade list that turns a row's flags into one operation button.
 * setDataSet points the TablePacket at the row, and setUpTradeButton reads can_postpone_flag,
 * cancel_flag and entrust_type to pick the label, the visibility and operationType. The shared
 * listener either sends that operation at once or, for MULTI, opens a popup with one button per
 * allowed operation. Chosen operations reach the handler as a Bundle with the row index. A popup
 * that would run off the bottom of the screen also posts MSG_POP messages so the list can shift up
 * and back.
 */
package com.wellebex.trade.other.baojiahuigou.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.baojiahuigou.model.BjhgCodeHelper;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;

import java.util.HashMap;
import java.util.Map;

/**
 * 报价回购交易列表组件Item
 */
public class BjhgTradeViewItem extends SixTradeButtonView {

	public static final int BUTTON_ID = -1;
	public static final int MSG_POP = 101;
	public static final String EXTRA_OPERATIONTYPE = "operation_type";
	public static final String EXTRA_INDEX = "index";
	/**
	 * MULTI means no single operation applies, so a click opens popupDialog instead of sending a
	 * message.
	 */
	private static final int MULTI = 0;
	public static final int XU_YUE = 1;
	public static final int BIAN_GENG = 2;
	public static final int QU_XIAO = 3;
	public static final int CHE_DAN = 4;
	private Handler mHandler;
	private int index;
	/**
	 * The three flags hold the current row's values as set by setUpTradeButton and are read again
	 * by popupDialog and the listener; "-1" marks a flag as not allowed or absent.
	 */
	private String can_postpone_flag = "-1";
	private String cancel_flag = "-1";
	private String entrust_type = "-1";
	private Map<Integer, String> operationTypeButtonName = new HashMap<Integer, String>(
			5);

	public BjhgTradeViewItem(Context context) {
		super(context);
		screenHeight = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
	}

	@Override
	public void setDataSet(TablePacket ds, int index, String methodName,
			Handler handler_trade) {
		// setIndex must come before setUpTradeButton so that getInfoByParam reads this row's
		// fields.
		this.index = index;
		this.mHandler = handler_trade;
		ds.setIndex(index);
		super.setDataSet(ds, index, setUpTradeButton(ds), listener);
	}

	/**
	 * Reflects the visibility that setUpTradeButton last chose, so it only means something after
	 * setDataSet.
	 */
	@Override
	protected boolean isEnableOperationButton(TablePacket ds) {
		// 判断撤、改按钮、撤单按钮显示
		return (button.getVisibility() == View.VISIBLE);
	}

	private boolean isEmpty(String msg) {
		if (msg == null)
			return true;
		return Tools.isEmpty(msg.trim());
	}

	private String setUpTradeButton(TablePacket ds) {
		String btnName = "操作";

		can_postpone_flag = ds.getInfoByParam("can_postpone_flag");
		cancel_flag = ds.getInfoByParam("cancel_flag");
		entrust_type = ds.getInfoByParam("entrust_type");
		if(entrust_type!=null&&(entrust_type.equals("2")||entrust_type.equals("撤单"))){
			button.setVisibility(View.GONE);
			btnName = "";
		}else{
			// 判断是否能成交和撤、改
			if (isEmpty(can_postpone_flag) || !Tools.isNum(can_postpone_flag)) {
				can_postpone_flag = "-1";
			}
			if (isEmpty(cancel_flag)) {
				cancel_flag = "-1";
			}

			operationType = MULTI;
			// 判断某个操作是否允许进行
			if ("-1".equals(cancel_flag) || "0".equals(cancel_flag)) {
				if (!"-1".equals(can_postpone_flag)) {
					if ("1".equals(can_postpone_flag)) {
						operationType = XU_YUE;
						btnName = "续约";
					} else if ("2".equals(can_postpone_flag)) {
						operationType = BIAN_GENG;
						btnName = "变更";
					} else if ("3".equals(can_postpone_flag)) {
						operationType = QU_XIAO;
						// The terminate label can be overridden through setOperationTypeButtonName
						// under key QU_XIAO; a null map or a blank entry falls back to "终止".
						btnName = operationTypeButtonName != null
								&& !Tools.isEmpty(operationTypeButtonName
										.get(operationType)) ? operationTypeButtonName
								.get(operationType) : "终止";
					}
				}
			} else {
				// Cancel order is chosen alone only when postponing is not allowed; when both are
				// allowed, operationType stays MULTI.
				if ("1".equals(cancel_flag)
						&& ("-1".equals(can_postpone_flag) || Tools.isEmpty(can_postpone_flag.trim()))) {
					operationType = CHE_DAN;
					btnName = "撤单";
				}
			}
			// Example: can_postpone_flag "-1" with cancel_flag "0" hides the button. A buy flag of
			// "0" for the row's stock_code also hides it, whatever the other flags are.
			if (("-1".equals(can_postpone_flag)
					&& ("-1".equals(cancel_flag) || "0".equals(cancel_flag)))
					|| "0".equals(BjhgCodeHelper.getBuyFlag(ds
							.getInfoByParam("stock_code")))) {
				// 不可撤、改且不可撤单，或品种标志为0时，隐藏操作按钮
				button.setVisibility(View.GONE);
				btnName = "";
			} else {
				button.setVisibility(View.VISIBLE);
			}
		}
		return btnName;
	}

	private void popupDialog(View parent) {
		if ("-1".equals(can_postpone_flag) || Tools.isEmpty(can_postpone_flag.trim())) {
			// 可撤、改标志为不可撤、改，不显示弹出菜单
			return;
		}

		LinearLayout menuLayout = new LinearLayout(getContext());

		// 定义按钮的显示参数，宽带，高度，权重
		LinearLayout.LayoutParams layoutPa = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		layoutPa.setMargins(0, 0, 0, 0);

		menuLayout.setLayoutParams(layoutPa);
		menuLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		menuLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 添加弹出按钮
		if (can_postpone_flag.contains("1")) {
			menuLayout.addView(getButton(R.string.bjhg_xuyue_btn));
		}
		if (can_postpone_flag.contains("2")) {
			menuLayout.addView(getButton(R.string.bjhg_change_btn));
		}
		if (can_postpone_flag.contains("3")) {
			menuLayout.addView(getButton(R.string.bjhg_cancel_btn));
		}
		if ("1".equals(cancel_flag)) {
			menuLayout.addView(getButton(R.string.bjhg_chedan_btn));
		}

		// 初始化popwindown
		mPopupWindow = new PopupWindow(menuLayout,
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// 设置弹出框背景
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.s_background2));
		// Alpha 245 out of 255 leaves the background nearly opaque.
		mPopupWindow.getBackground().setAlpha(245);
		// 设定对话框出现的位置
		int[] location = new int[2];
		parent.getLocationInWindow(location);

		// 下方空间不足时通知列表上移，关闭时恢复
		final int space = screenHeight - location[1] - parent.getHeight() - Tools.dpToPx(70);
		if (space < 0 && mHandler != null) {
			Message.obtain(mHandler, MSG_POP, -space, 0).sendToTarget();
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					Message.obtain(mHandler, MSG_POP, space, 0).sendToTarget();
				}
			});
		}
		// The popup opens at the anchor's bottom-right corner.
		mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]
				+ parent.getWidth() + 0, location[1] + parent.getHeight());
	}

	private Button getButton(int stringId) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		params.gravity = Gravity.CENTER;
		// These margins are raw pixels, not dp.
		params.topMargin = 6;
		params.leftMargin = 2;
		params.rightMargin = 2;
		params.bottomMargin = 3;
		Button btn = new Button(getContext());
		btn.setText(stringId);
		// Using the string resource id as the view id lets the listener tell which popup button
		// was pressed.
		btn.setId(stringId);
		btn.setTextColor(Color.WHITE);
		btn.setBackgroundResource(R.drawable.s_trade_operate);
		btn.setLayoutParams(params);
		btn.setOnClickListener(listener);
		btn.setSingleLine(true);
		return btn;
	}

	private final OnClickListener listener = new OnClickListener() {
		public void onClick(View v) {
			// The popup is closed before any dispatch, so a choice never leaves it on screen.
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}

			// For a single operation, the type is sent whichever view was clicked. Under MULTI,
			// popup button ids map to operations, and any other view, such as the row button,
			// opens the popup when the button is shown.
			if (operationType != MULTI) {
				sendMesage(operationType);
			} else {
				int id = v.getId();
				if (id == R.string.bjhg_xuyue_btn) {
					sendMesage(XU_YUE);
				} else if (id == R.string.bjhg_change_btn) {
					sendMesage(BIAN_GENG);
				} else if (id == R.string.bjhg_cancel_btn) {
					sendMesage(QU_XIAO);
				} else if (id == R.string.bjhg_chedan_btn) {
					sendMesage(CHE_DAN);
				} else {
					if (null != button && button.isShown()) {
						popupDialog(v);
					}
				}
			}
		}
	};

	private void sendMesage(int operationType) {
		if (mHandler != null) {
			// The message keeps the default what of 0, which sets it apart from MSG_POP on the
			// same handler; with no handler the click is dropped.
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putInt(EXTRA_INDEX, index);
			b.putInt(EXTRA_OPERATIONTYPE, operationType);
			msg.setData(b);
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public String getViewName() {
		return "BjhgTradeViewItem";
	}

	@Override
	public void setOperationTypeButtonName(Map<Integer, String> classTypeName) {
		operationTypeButtonName = classTypeName;
	}

	private PopupWindow mPopupWindow;
	private int operationType;
	/**
	 * Filled by the constructor from the default display and used for popup placement.
	 */
	private int screenHeight = 0;

}
