/*
 * Renders each row of a trade query as an editable amount line. The stock name and an
 * available-amount field are read from the query after its cursor is moved to the row. Typed text
 * is kept in editValues, keyed by list position, so it survives view rebuilds. One soft keyboard,
 * created on the first getView, serves every EditText. Each edit is reported with the whole map to
 * the onEditAdapterChanged callback. When focus moves into an empty field, the field is prefilled
 * with the row's amount, and subclasses pick that field through getMoneyKey.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.adapter.TradeListAdapter;

import java.util.HashMap;
import java.util.List;

public class TradeEditAdapter extends TradeListAdapter {
	public interface onEditAdapterChanged {
		void onTextChange(HashMap<Integer, String> editValues);
	}

	protected MySoftKeyBoard mSoftKeyBoardForEditText;
	protected View.OnClickListener clickListener;
	protected HashMap<Integer, String> editValues = new HashMap<Integer, String>();
	protected Activity context;
	protected ScrollView sv;
	protected TradeEditAdapter.onEditAdapterChanged editAdapterChanged;
	/**
	 * List position of the field that last gained focus, -1 until any field does; getView uses it
	 * to restore focus on the rebuilt view, and the focus listener uses it to avoid prefilling the
	 * same row twice.
	 */
	protected int focusIndex = -1;

	public TradeEditAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	/**
	 * Stores the given map itself rather than a copy, so the caller and this adapter share the
	 * same entries.
	 */
	public void setEditValues(HashMap<Integer, String> editValues) {
		this.editValues = editValues;
	}

	public void setScrollView(ScrollView sv) {
		this.sv = sv;
	}

	@Override
	public View getView(final int pos, View v, ViewGroup viewGroup) {
		// A fresh view is inflated on every call and convertView is not reused, so each call also
		// attaches new listeners to a new EditText.
		View view = View.inflate(mContext, R.layout.winner_trade_edit_item,
				null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.item);
		layout.setTag(pos);
		if (null != clickListener) {
			layout.setOnClickListener(clickListener);
		}
		if (mSoftKeyBoardForEditText == null) {
			mSoftKeyBoardForEditText = new MySoftKeyBoard(context, 0);
			if (null != sv)
				mSoftKeyBoardForEditText.init(sv);
		}
		final EditText editText = (EditText) view
				.findViewById(R.id.trade_option);
		mSoftKeyBoardForEditText.addEditViewListener(editText);
		// Restoring the saved text runs before the text watcher is attached, so rebinding a row
		// does not send a change notification.
		if (editValues.get(pos) != null)
			editText.setText(editValues.get(pos));
		if (mTradeQuery != null) {
			// The query is a shared cursor, so setIndex must run before each getInfoByParam for
			// the values to come from this row.
			mTradeQuery.setIndex(pos);
			((TextView) view.findViewById(R.id.name)).setText(mTradeQuery
					.getInfoByParam("stock_name"));
			((TextView) view.findViewById(R.id.money)).setText(mTradeQuery
					.getInfoByParam(getMoneyKey()));
		}
		if (pos == focusIndex) {
			editText.requestFocus();
		}
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				editValues.put(pos, editable.toString());
				if (null != editAdapterChanged)
					editAdapterChanged.onTextChange(editValues);

			}
		});

		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// Example: row 2 gains focus while empty and focusIndex is 0, so the field is
				// filled with the row's amount, which the watcher then stores and reports. When
				// the rebuilt view of row 2 regains focus, focusIndex is already 2, so a field the
				// user cleared stays empty.
				if (hasFocus == true
						&& Tools.isTrimEmpty(editText.getText().toString())) {
					if (focusIndex != pos) {
						mTradeQuery.setIndex(pos);
						editText.setText(mTradeQuery
								.getInfoByParam(getMoneyKey()));
					}
				}
				if (hasFocus == true) {
					focusIndex = pos;
				}
			}
		});
		return view;
	}

	@Override
	public void setList(TradeQuery query, List<Integer> list) {
		this.mTradeQuery = query;
	}

	public void setEditAdapterChanged(
			TradeEditAdapter.onEditAdapterChanged editAdapterChanged) {
		this.editAdapterChanged = editAdapterChanged;
	}

	protected String getMoneyKey() {
		// Field name read for both the amount column and the focus prefill; subclasses override
		// it.
		return "enable_finance_quota";
	}

	public void setClickListener(View.OnClickListener onClickListener) {
		clickListener = onClickListener;
	}

	public void closeSoftKeyBoardForEditText() {
		if (null != mSoftKeyBoardForEditText)
			mSoftKeyBoardForEditText.dismiss();
	}
}
