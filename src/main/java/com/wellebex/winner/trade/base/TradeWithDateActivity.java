/*
 * Shows a trade record list that the user filters by a start and an end date, each held as
 * yyyyMMdd text in a read-only field. Tapping either field opens a date picker that writes back
 * into whichever field was tapped, and the search button triggers loadData. loadData checks the
 * two dates, clears the list and delegates the actual query to the subclass through
 * loadSearchData. When results arrive, setDefaultDataSet groups the rows by a record field, taken
 * from mGroupField or looked up from the function number, and picks a button or info row view.
 */
package com.wellebex.winner.trade.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.GroupedAdapter;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.item.SixInfoViewBsName;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 *是针对可以设定查询起始时间截止时间的业务流程
 *例如:历史成交单  当日股份转让委托单 这类
 */

public abstract class TradeWithDateActivity extends AbstractTradeListActivity {
	protected String mTag = "";
	protected LinearLayout dateLinearLayout;
	protected EditText startdateET;
	protected EditText enddateET;
	/**
	 * Subclasses may preset this; when left blank it is filled from the function-number lookup on
	 * the first result set and then kept for later result sets.
	 */
	protected String mGroupField;

	/**
	 * Static and shared by every instance, so it maps function numbers, as strings, to the record
	 * field used for grouping.
	 */
	private static HashMap<String, String> sFuncIdFieldMap = new HashMap<String, String>();
	/**
	 * Remembers which date field opened the picker, so the picker's callback knows where to write.
	 */
	private EditText clickedEdit;

	/**
	 * 自定义分组
	 */
	protected GroupedAdapter.OnGroup onGroupHelper;

	static {
		sFuncIdFieldMap.put("1012", "entrust_time");
		sFuncIdFieldMap.put("418", "date");
		sFuncIdFieldMap.put("721", "init_date");
		sFuncIdFieldMap.put("720", "init_date");
		sFuncIdFieldMap.put("706", "init_date");
		sFuncIdFieldMap.put("421", "entrust_date");
		sFuncIdFieldMap.put("728", "init_date");
		sFuncIdFieldMap.put("7450", "date");
		sFuncIdFieldMap.put("7452", "date");
		sFuncIdFieldMap.put("1507", "init_date");
		sFuncIdFieldMap.put("1505", "init_date");
		sFuncIdFieldMap.put("411", "date");
		sFuncIdFieldMap.put("7722", "curr_date");
		sFuncIdFieldMap.put("412", "business_date");
		sFuncIdFieldMap.put("406", "date");
		sFuncIdFieldMap.put("308", "date");
		sFuncIdFieldMap.put("414", "date");
		sFuncIdFieldMap.put("7795", "entrust_date");
		sFuncIdFieldMap.put("13012", "entrust_date");
		sFuncIdFieldMap.put("13013", "init_date");
		sFuncIdFieldMap.put("13011", "init_date");
		sFuncIdFieldMap.put("13009", "init_date");
		sFuncIdFieldMap.put("7786", "init_date");
		sFuncIdFieldMap.put("7757", "init_date");
	}

	/**
	 * 控件事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The search button and both date fields share this listener, so any view that is not
			// the search button is treated as one of the date EditTexts.
			if (v.getId() == R.id.search_btn) {
				loadData();
			} else {
				// This must be set before the dialog opens, because the date-set callback writes
				// into clickedEdit when the user confirms.
				clickedEdit = (EditText) v;
				DialogUtils.getDatePickerDialog(TradeWithDateActivity.this, getDateSetListener());
			}

		}
	};

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		dateLinearLayout = (LinearLayout) findViewById(R.id.date_input);
		// The shared list layout hides the date row; only this class wires it, so it shows it.
		dateLinearLayout.setVisibility(View.VISIBLE);
		startdateET = (EditText) findViewById(R.id.startdateET);
		enddateET = (EditText) findViewById(R.id.enddateET);
		// With no input type and no focus, the soft keyboard never opens, so the field text comes
		// only from initData or the date picker.
		startdateET.setInputType(InputType.TYPE_NULL);
		startdateET.setOnClickListener(onClickListener);
		startdateET.setFocusable(false);
		enddateET.setInputType(InputType.TYPE_NULL);
		enddateET.setOnClickListener(onClickListener);
		enddateET.setFocusable(false);
		Button searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(onClickListener);
		// initData writes into the two fields, so it runs only after both have been looked up.
		initData();

	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_withdate_activity, getMainLayout());
	}

	private void initData() {
		long timeInMillis = System.currentTimeMillis();

		String queryTimeType = HsConfiguration.getInstance().getParamConfig().getConfig("trade_history_query_time_type");
		// When this config value is "0", the base day becomes the previous day, which is 24 hours
		// earlier.
		if (null != queryTimeType && queryTimeType.equals("0")) {
			timeInMillis = timeInMillis - 24 * 60 * 60 * 1000;
		}
		Date date = new Date(timeInMillis);
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);

		// The end date is the base day, under SCZQ as elsewhere.
		String enddateString = TradeTools.getDateByCalendar(ca);

		// The default start is seven days before the base day, so the initial range spans eight
		// calendar days.
		Date startdate = new Date(timeInMillis - 7 * 24 * 60 * 60 * 1000);
		ca.setTime(startdate);
		// Month and day are zero-padded by hand, so March 5 yields the month-and-day part 0305,
		// giving an eight-digit yyyyMMdd string.
		String startdateString = String.valueOf(ca.get(Calendar.YEAR))
				+ (ca.get(Calendar.MONTH) + 1 > 9 ? String.valueOf(ca.get(Calendar.MONTH) + 1) : "0" + (ca.get(Calendar.MONTH) + 1))
				+ (ca.get(Calendar.DATE) > 9 ? String.valueOf(ca.get(Calendar.DATE)) : "0" + String.valueOf(ca.get(Calendar.DATE)));
		startdateET.setText(startdateString);
		enddateET.setText(enddateString);
	}

	private DatePickerDialog.OnDateSetListener getDateSetListener() {
		return new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String yearString = String.valueOf(year);
				// monthOfYear from the picker is zero-based, so 1 is added before padding; a
				// picked index of 2 with day 7 becomes "03" and "07".
				String monthString = (monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : monthOfYear + 1 + "");
				String dayString = (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : dayOfMonth + "");
				String dateString = yearString + monthString + dayString;
				clickedEdit.setText(dateString);
			}
		};
	}

	@Override
	protected final boolean loadData() {
		boolean result = false;
		String start = startdateET.getText().toString();
		String end = enddateET.getText().toString();

		// The checks run only when both fields hold text; if either is blank, validation is
		// skipped and the query still runs.
		if (start.trim().length() > 0 && end.trim().length() > 0) {
			// For eight-digit yyyyMMdd values, numeric order matches calendar order, so plain
			// integer comparison decides which day is later.
			int startDate = Integer.parseInt(start);
			int endDate = Integer.parseInt(end);
			int current = Integer.parseInt(TradeTools.getDateByCalendar(Calendar.getInstance()));
			if (endDate < startDate) {
				Tools.showToast("截止时间不能早于起始时间！");
				return false;
			}

			if (current < startDate) {
				Tools.showToast("起始时间不能晚于当前时间！");
				return result;
			}

			if (current < endDate) {
				Tools.showToast("截止时间不能晚于当前时间！");
				return result;
			}

			// The one-year limit applies only when Tools.isSCZQ() holds and the activity id is
			// this one.
			if (Tools.isSCZQ() && getActivityId().equals("1-21-9-5-1")) {
				if (getBetweenDays(start, end) > 365) {
					Tools.showToast("查询间隔不超过1年！");
					return result;
				}
			}
		}
		// The old list is cleared before the new query, so stale rows are not shown while it runs.
		setListAdapter(null);
		try {
			loadSearchData();
			// The result reports only whether loadSearchData returned without throwing; the
			// boolean it returns is not used.
			result = true;
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return result;

	}

	/**
	 * 计算两个日期之间相隔的天数
	 */
	private static int getBetweenDays(String t1, String t2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Parsing in UTC keeps every day exactly 24 hours long, so daylight-saving shifts cannot
		// change the division below.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		int between_days = 0;

		try {
			Date d1 = sdf.parse(t1);
			Date d2 = sdf.parse(t2);

			// Integer division truncates: consecutive days give 1, and a same-day pair gives 0. A
			// parse failure is logged and also returns 0.
			between_days = (int) ((d2.getTime() - d1.getTime()) / (1000 * 3600 * 24));
		} catch (ParseException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

		return between_days;
	}

	/**
	 * Subclasses send the actual query here. loadData calls it after clearing the list and catches
	 * anything it throws.
	 */
	protected abstract boolean loadSearchData();

	/**
	 * 重写父类
	 */
	@Override
	protected void setDefaultDataSet(TradeQuery rs) {
		setListTitles(rs);
		if (Tools.isTrimEmpty(mGroupField)) {
			mGroupField = getGroupField(funcId);
		}

		GroupedAdapter adapter;

		// With mShowButton, rows use the button view with the subclass's listener and button name.
		// Otherwise they use the info view.
		if (mShowButton) {
			adapter = new GroupedAdapter<>(getApplicationContext(), SixTradeButtonView.class);
			adapter.setDatas(rs, getListener(), getButtonName(), mGroupField);
		} else {
			adapter = new GroupedAdapter<>(getApplicationContext(), SixInfoViewBsName.class);
			// A custom grouping helper takes priority over the field-name grouping.
			if (onGroupHelper != null) {
				adapter.setDatas(rs, onGroupHelper);
			} else {
				adapter.setDatas(rs, mGroupField);
			}
		}

		setListAdapter(adapter);
	}

	/**
	 * 根据功能号获取分组字段，未配置时默认为"date"
	 */
	private static String getGroupField(int funcId) {
		// Numbers not in the map fall back to "date". For example, 421 gives "entrust_date" and
		// 999 gives "date".
		String funcIdStr = String.valueOf(funcId);
		if (!Tools.isTrimEmpty(funcIdStr) && sFuncIdFieldMap.containsKey(funcIdStr)) {
			return sFuncIdFieldMap.get(funcIdStr);
		}

		return "date";
	}
}
