/*
 * Lists holdings with an input box on each row for the amount to add. Each row shows fields from
 * mTradeQuery and a reference count, ceil(shizhi / last_price). Typed values are kept in the
 * inherited editValues by position. Each valid edit adds back the old amount times the price,
 * subtracts the new one, then redraws every row so all counts follow the new shizhi. focusIndex
 * lets the rebuilt row of the last edit take focus again.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;

import java.util.Iterator;
import java.util.Map;

public class TradeBucangEditAdapter extends TradeEditAdapter {

	/**
	 * -1 means no row has been edited yet; after an edit it holds that row's position.
	 */
	private int focusIndex = -1;
	
	/**
	 * Starts at the constructor value, or 0 with the one-argument constructor, in which case every
	 * reference count stays 0.
	 */
	private double shizhi;

	public TradeBucangEditAdapter(Activity context) {
		super(context);
	}
	
	public TradeBucangEditAdapter(Activity context,String shizhi) {
		super(context);
		// Double.parseDouble throws on null or non-numeric text.
		this.shizhi = Double.parseDouble(shizhi);
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		int cankao = 0;
		// A new row is inflated on every call and convertView is ignored, so each redraw gets a
		// new EditText and watcher.
		View view = View.inflate(mContext, R.layout.winner_trade_edit_hold_item, null);
		LinearLayout item = (LinearLayout) view.findViewById(R.id.item);
		item.setTag(pos);
		
		if (clickListener != null) {
			item.setOnClickListener(clickListener);
		}

		// One keyboard is created on first use and shared by all rows; init(sv) runs only if sv is
		// already set at that moment.
		if (mSoftKeyBoardForEditText == null) {
			mSoftKeyBoardForEditText = new MySoftKeyBoard(context, 0);
			if (sv != null) {
				mSoftKeyBoardForEditText.init(sv);
			}
		}

		EditText edit = (EditText) view.findViewById(R.id.trade_option);
		mSoftKeyBoardForEditText.addEditViewListener(edit);
		// This runs before the watcher is added, so restoring a value does not fire
		// afterTextChanged.
		if (null != editValues.get(pos)) {
			edit.setText(editValues.get(pos));
		}
		if (pos == focusIndex) {
			edit.requestFocus();
		}
		if (null != mTradeQuery) {
			mTradeQuery.setIndex(pos);
			((TextView) view.findViewById(R.id.name)).setText(mTradeQuery.getInfoByParam("stock_name"));
			((TextView) view.findViewById(R.id.code)).setText(mTradeQuery.getInfoByParam("stock_code"));
			((TextView) view.findViewById(R.id.kucun)).setText(mTradeQuery.getInfoByParam("enable_amount"));
			
			String last_price = mTradeQuery.getInfoByParam("last_price");
			
			try {
				double lastPrice = Double.parseDouble(last_price);
				
				// With shizhi 1000 and price 3, ceil(333.33) gives 334. A price or shizhi that is
				// not above zero, or a price that fails to parse, leaves 0.
				if(shizhi > 0 && lastPrice > 0){
					//计算可补充的参考数量
					cankao = (int)Math.ceil(shizhi/Double.parseDouble(last_price));
				}
				
			} catch (Exception e) {
				//计算出现异常默认为0
			}
			
			((TextView) view.findViewById(R.id.cankao)).setText(String.valueOf(cankao));
		}

		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-numeric input is dropped: it is not stored, shizhi does not change, and the
				// list is not redrawn.
				if (!TextUtils.isEmpty(s)) {
					try {
						Double.valueOf(s.toString());
					} catch (Exception e) {
						return;
					}
				}
				// The old value is read before put overwrites it, so its amount can be added back.
				String oldEditValue = editValues.get(pos);
				focusIndex = pos;
				editValues.put(pos, s.toString());

				if (editAdapterChanged != null) {
					editAdapterChanged.onTextChange(editValues);
				}

				String input = s.toString();
				// Blank input counts as "0".
				if (Tools.isTrimEmpty(input)) {
					input = "0";
				}
				if (editValues != null && !Tools.isEmpty(input)) {
					Iterator<Map.Entry<Integer, String>> iter = editValues
							.entrySet().iterator();
					// Every stored entry is checked, but only the edited row adjusts shizhi. A
					// stored value that is not a double returns before notifyDataSetChanged.
					while (iter.hasNext()) {
						Map.Entry<Integer, String> entry = iter.next();
						int key = entry.getKey();
						String val = entry.getValue();
						if (Tools.isTrimEmpty(val)) {
							val = "0";
						}
						if (!Tools.isDouble(val)) {
							return;
						}
						mTradeQuery.setIndex(key);
						// With price 5, old "100" and new "200", shizhi rises by 500 and then
						// falls by 1000, a net change of -500.
						if (key == pos) {// 修改的正是本条
							try {
								if (!Tools.isTrimEmpty(oldEditValue) && Double.parseDouble(oldEditValue) > 0) {
									shizhi = shizhi + Double.parseDouble(oldEditValue) * Double.parseDouble(mTradeQuery.getInfoByParam("last_price"));
								}
								if (!Tools.isTrimEmpty(val) && Double.parseDouble(val) > 0) {
									shizhi = shizhi - Double.parseDouble(val) * Double.parseDouble(mTradeQuery.getInfoByParam("last_price"));
								}
							} catch (Exception e) {
								//价格无法解析时不调整shizhi
							}
						}
					}
				}

				// Redrawing recalculates each row's reference count from the updated shizhi.
				notifyDataSetChanged();
			}
		});
		return view;
	}

}
