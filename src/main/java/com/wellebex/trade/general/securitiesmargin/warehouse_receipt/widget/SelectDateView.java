/*
 * A white form view for choosing a start and an end date and sending both, with dashes removed, to
 * a callback when the query button is tapped. Building the view inflates its layout and fills the
 * end field with today and the start field with the date seven days earlier. Tapping either date
 * row opens a date picker that starts from that field's current text. A picked date is written
 * into the field but kept only if search() finds the end is not before the start. Otherwise a
 * toast is shown and the old text is put back.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.data.TradeKeys;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description:选择日期
 */

public class SelectDateView extends LinearLayout {
	/**
	 * Used to inflate the layout and to host the date picker dialog.
	 */
	private Context mContext;
	private TextView queryStartDataView;
	private TextView queryEndDataView;
	/**
	 * Optional listener that receives the query dates; a tap on the query button does nothing
	 * while it is null.
	 */
	private QueryDataCallBack queryDataCallBack;

	public SelectDateView(Context context) {
		this(context, null);
	}

	public SelectDateView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.select_date, this);
		setBackgroundColor(getResources().getColor(R.color._ffffff));
		findviews();
	}

	private void findviews() {
		queryStartDataView = (TextView) findViewById(R.id.start_date);
		queryEndDataView = (TextView) findViewById(R.id.end_date);

		long dateLong = System.currentTimeMillis(); //计算机当前时间  
		Date dateTime = new Date(dateLong);   //转换为Date类型  
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateTime);
		// The end date is set before the shared Calendar is moved back, so the end field keeps
		// today.
		setEndTime(calendar);
		// Calendar is lenient by default, so a day below 1 rolls into the previous month; for
		// example, the 3rd becomes day -4, which is the 27th when the previous month has 31 days.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
		setStartTime(calendar);

		Button queryData = (Button) findViewById(R.id.query_data);

		findViewById(R.id.start_date_root).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDataPicker(queryStartDataView);
			}
		});
		findViewById(R.id.end_date_root).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDataPicker(queryEndDataView);
			}
		});
		queryData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (queryDataCallBack != null) {
					// Every '-' is removed, so text in yyyy-MM-dd form is sent as yyyyMMdd.
					queryDataCallBack.queryDate(queryStartDataView.getText().toString().replace("-", ""), queryEndDataView.getText().toString().replace("-", ""));
				}
			}
		});
	}

	/**
	 * 展示日期选择器
	 *
	 * @param textView 点击显示控件
	 */
	private void showDataPicker(final TextView textView) {
		int mYear = 0;
		int mMonth = 0;
		int mDay = 0;
		String time = textView.getText().toString();
		// Only 10-character text is taken as yyyy-MM-dd; the month is reduced by one because the
		// picker's months count from 0.
		if (time.length() == 10) {
			try {
				mYear = Integer.parseInt(time.substring(0, 4));
				mMonth = Integer.parseInt(time.substring(5, 7)) - 1;
				mDay = Integer.parseInt(time.substring(8));
			} catch (Exception e) {
				// Setting the year back to 0 makes the failed parse fall through to today's date
				// below.
				mDay = 0;
				mYear = 0;
			}
		}
		if (mYear == 0) {
			Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
		}

		DatePickerDialog dateDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
			// Toggled on every call, so the first, third, fifth and later odd calls apply a date
			// and each call after them is ignored.
			boolean mFirst = false;

			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				if (mFirst) {
					mFirst = false;
				} else {
					mFirst = true;
					String oldText = textView.getText().toString();
					// The new text must be in the field before search() runs, because search()
					// reads both fields' text.
					textView.setText(TradeTools.toDateString(year, month, dayOfMonth));
					if (!search()) {
						Tools.showToast(TradeKeys.TYPETIMEILLEGALTIP);
						textView.setText(oldText);
					}
				}
			}
		}, mYear, mMonth, mDay);

		dateDialog.show(); // 显示dateDialog
	}

	/**
	 * Returns true when the end is on or after the start, so equal dates pass. Returns false when
	 * either text does not parse as yyyy-MM-dd.
	 */
	private boolean search() {
		String startTimeStr = queryStartDataView.getText().toString();
		String endTimeStr = queryEndDataView.getText().toString();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			Date startTime = simpleDateFormat.parse(startTimeStr);
			Date endTime = simpleDateFormat.parse(endTimeStr);
			long startM = startTime.getTime();
			long endM = endTime.getTime();
			return endM >= startM;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void setStartTime(Calendar calendar) {
		// The month is passed from 0 to 11, the same range the picker hands to toDateString.
		String startDate = TradeTools.toDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		queryStartDataView.setText(startDate);
	}

	public void setEndTime(Calendar calendar) {
		String endDate = TradeTools.toDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		queryEndDataView.setText(endDate);
	}

	/**
	 * Uses the same dash-free form as the callback.
	 */
	public String getQueryStartDate() {
		return queryStartDataView.getText().toString().replace("-", "");
	}

	public String getQueryEndDate() {
		return queryEndDataView.getText().toString().replace("-", "");
	}

	public void setQueryDataCallBack(QueryDataCallBack queryDataCallBack) {
		this.queryDataCallBack = queryDataCallBack;
	}

	public interface QueryDataCallBack {
		void queryDate(String startDate, String endDate);
	}
}
