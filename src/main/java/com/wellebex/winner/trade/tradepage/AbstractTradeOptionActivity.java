/*
 * Adds an "操作" column to a trade table page and sends each row's option button through an optional
 * confirmation step. onCreateAdapter attaches a listener to the subclass's option adapter, and
 * that listener calls onEntrustConfirm. onEntrustConfirm builds a message from the row's
 * TradeQuery fields. When the message is non-empty, it asks the user in a two-button dialog before
 * calling onSubmit, which subclasses override to do the actual work.
 */
package com.wellebex.winner.trade.tradepage;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.TradeListAdapter;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 带“操作”列的交易列表页面：点击列表项的操作按钮后，若有确认信息则先弹出确认框，确认后再提交。
 */
public abstract class AbstractTradeOptionActivity extends WinnerTradeTablePage {

	/**
	 * Button index passed for the single option button; the same value is also used as the
	 * adapter's colour type.
	 */
	private static final int OPTION_MAIN = 0;

	private TradeOptionAdapter.OnTradeOptionListener optionListener = new TradeOptionAdapter.OnTradeOptionListener() {

		@Override
		public void onOption(int position) {
			onOptionClicked(position);
		}
	};

	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The header cell uses the same pixel width as the row buttons so the new column lines up
		// with them.
		int width = getResources().getDimensionPixelSize(
				R.dimen.trade_withdraw_button_width);
		LinearLayout titles = (LinearLayout) findViewById(R.id.trade_list_titles);
		TextView option = new TextView(this);
		option.setLayoutParams(new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.MATCH_PARENT));
		option.setText("操作");
		option.setGravity(Gravity.CENTER);
		option.setTextColor(getResources().getColor(
				R.color.product_store_text_blue));
		titles.addView(option);
	}

	@Override
	protected final TradeListAdapter onCreateAdapter() {
		TradeOptionAdapter adapter = onCreateOptionAdapter();
		adapter.setOnTradeOptionListener(optionListener);
		return adapter;
	}

	protected TradeOptionAdapter onCreateOptionAdapter() {
		TradeOptionAdapter adapter = new TradeOptionAdapter(this);
		adapter.setColorType(OPTION_MAIN);
		return adapter;
	}

	private void onOptionClicked(final int position) {
		onEntrustConfirm(position, OPTION_MAIN);
	}

	protected final void onEntrustConfirm(final int position,
			final int btnPosition) {
		String message = getEntrustConfirmMsg(position, btnPosition);
		// A null or empty message skips the dialog and submits straight away.
		if (TextUtils.isEmpty(message)) {
			onSubmit(position, btnPosition);
		} else {
			TradeDialogUtils.showCommonSelectDialog(this, getCustomeTitle()
					.toString(), message, "取消",
					new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					}, "确定", new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
							// Submission happens only from "确定"; "取消" just closes the dialog.
							onSubmit(position, btnPosition);
						}
					});
		}
	}

	protected void onSubmit(final int position, final int btnPosition) {

	}

	/**
	 * Writes one "title:content" line for each index returned by getListIndexs, each line ending
	 * with CRLF, so indexes {2, 5} give two lines. Returns null when the item has no indexes,
	 * which makes onEntrustConfirm submit without asking.
	 */
	protected String getEntrustConfirmMsg(final int position,
			final int btnPosition) {
		String message = null;

		@SuppressWarnings("unchecked")
		TradeQuery item = (TradeQuery) getAdapter().getItem(position);
		int[] listIndexs = item.getListIndexs();
		if (listIndexs != null && listIndexs.length != 0) {
			StringBuffer sb = new StringBuffer();
			for (int i : listIndexs) {
				sb.append(item.getShortTitle(i));
				sb.append(":");
				sb.append(item.getTradeContent(i));
				sb.append("\r\n");
			}
			message = sb.toString();
		}
		return message;
	}
}
