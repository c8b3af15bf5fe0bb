/*
 * Drives a history query page whose two date fields are never typed into: tapping either one opens
 * a date picker that writes the date back as an eight-digit year-month-day string. The search
 * button and each resume call the inherited loadData, which calls onCreatePacket here. That method
 * checks the range against today before asking the business object for the request packet. The
 * business object is an ITradeHistroy built by reflection from the "page_class_name" intent extra.
 * It also supplies the group key for the grouped list adapter, and when it is absent no request is
 * built.
 */
package com.wellebex.winner.trade.tradepage;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.TradeGroupListAdapter;
import com.wellebex.winner.trade.adapter.TradeListAdapter;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.utils.TradeTools;

import java.lang.reflect.Constructor;
import java.util.Calendar;

/**
 * 历史查询页面
 */
public class WinnerTradeHistroyPage extends WinnerTradeTablePage {
	private ITradeHistroy tradeHistroy;
	protected EditText mStartEdit;
	protected EditText mEndEdit;

	@Override
	protected int getContentView() {
		return R.layout.winner_trade_histroy_activity;
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		mStartEdit = (EditText) findViewById(R.id.trade_histroy_start);
		mEndEdit = (EditText) findViewById(R.id.trade_histroy_end);

		// With no input type and no focus the soft keyboard never opens, so a tap reaches the
		// click listener and the picker is the only way to change the text.
		mStartEdit.setInputType(InputType.TYPE_NULL);
		mStartEdit.setOnClickListener(onClickListener);
		mStartEdit.setFocusable(false);
		mEndEdit.setInputType(InputType.TYPE_NULL);
		mEndEdit.setOnClickListener(onClickListener);
		mEndEdit.setFocusable(false);
		findViewById(R.id.trade_histroy_search).setOnClickListener(
				onClickListener);

		TradeTools.setHistroyDate(mStartEdit, mEndEdit);
	}

	@Override
	protected void initBusiness() {
		// Only a class that implements ITradeHistroy and has a public constructor taking
		// AbstractTradePage is instantiated with this page; any failure is logged and leaves
		// tradeHistroy null, after which loadHistroy and getGroup both return null.
		Class<? extends TradeBusiness> clazz = PageClassLoader.loadPageClass(getIntent().getStringExtra("page_class_name"));
		assert clazz!=null;
		if (clazz != null && ITradeHistroy.class.isAssignableFrom(clazz)) {
			try {
				final Constructor<? extends TradeBusiness> c = clazz.getConstructor(AbstractTradePage.class);
				tradeHistroy = (ITradeHistroy) c.newInstance(this);
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}
	
	private void showDataPicker(final EditText edit) {
		String value;
		int year = 0;
		int month = 0;
		int day = 0;
		// Only eight-character text is parsed: characters 0–3 are the year, 4–5 the month and 6–7
		// the day.
		if (edit != null && (value = edit.getText().toString()).length() == 8) {
			try {
				year = Integer.parseInt(value.substring(0, 4));
				month = Integer.parseInt(value.substring(4, 6));
				day = Integer.parseInt(value.substring(6));
				// DatePickerDialog counts months from zero, so the stored month 1 becomes index 0.
				month -= 1;
			} catch (Exception e) {
				// 解析失败时回退到当前日期
				day = 0;
				// Setting year back to 0 forces the fallback below, which overwrites any month or
				// day already parsed.
				year = 0;
			}
		}

		// Year 0 marks any unusable text (empty, wrong length or non-numeric), so the picker opens
		// on the current date.
		if (year == 0) {
			final Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}

		final DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Rebuilds the same eight-digit form with zero padding: month index 2
						// becomes "03" and day 5 becomes "05".
						String s = String.valueOf(year);
						int tmp = monthOfYear + 1;
						if (tmp < 10) {
							s += "0";
						}
						s += tmp;
						if (dayOfMonth < 10) {
							s += "0";
						}
						s += dayOfMonth;
						assert edit != null;
						edit.setText(s);
					}
				}, year, month, day);
		dialog.show();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every other view registered with this listener is one of the two date fields, which
			// is why the cast to EditText holds.
			if (v.getId() == R.id.trade_histroy_search) {
				loadData();
			} else {
				showDataPicker((EditText) v);
			}
		}
	};

	@Override
	protected TablePacket onCreatePacket() {
		// Returning null makes loadData send nothing, and it also covers a call made before the
		// fields are bound.
		if (mStartEdit == null || mEndEdit == null) {
			return null;
		}
		String start = mStartEdit.getText().toString();
		String end = mEndEdit.getText().toString();
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
			return null;
		}

		// For fixed-width year-month-day digits, integer order matches date order, so plain
		// integer comparisons check the range.
		final int s = Integer.parseInt(start);
		final int e = Integer.parseInt(end);
		final int d = Integer.parseInt(TradeTools.getDateByCalendar(Calendar.getInstance()));
		// The checks run in order: end before start, then start after today, then end after today;
		// the first one that fails shows its toast and stops the request.
		if (e < s) {
			Tools.showToast("截止时间不能早于起始时间！");
			return null;
		}
		if (d < s) {
			Tools.showToast("起始时间不能晚于当前时间！");
			return null;
		}
		if (d < e) {
			Tools.showToast("截止时间不能晚于当前时间！");
			return null;
		}

		// Passing null only clears the column index list and returns, before the new request is
		// built.
		fillList(null);

		return loadHistroy(start, end);
	}

	protected TablePacket loadHistroy(String start, String end) {
		return tradeHistroy != null ? tradeHistroy.loadHistroy(start, end) : null;
	}

	@Override
	protected TradeListAdapter onCreateAdapter() {
		// The group key comes from the business object and is null when none was loaded.
		return new TradeGroupListAdapter(this, getGroup());
	}

	protected String getGroup() {
		return tradeHistroy != null ? tradeHistroy.getGroup() : null;
	}
}
