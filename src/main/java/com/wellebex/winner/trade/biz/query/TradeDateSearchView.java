/*
 * Shows a begin/end date pair for trade queries, lets the user change either one through a date
 * picker dialog, and reports a valid range to an OnDateSearchListener. init fills the two text
 * views with a default seven-day range ending today, or yesterday when the
 * trade_history_query_time_type parameter is "0". A pick goes through showDataPicker, dateSet and
 * search. search parses both texts as yyyy-MM-dd, accepts the range when the end is not before the
 * begin, and only then notifies the listener. dateSet rolls the picked text back when search
 * rejects it.
 */
package com.wellebex.winner.trade.biz.query;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.data.TradeKeys;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.AbstractView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TradeDateSearchView extends AbstractView  {

    /**
     * Receives the range from search and from subclasses; it may stay null, in which case searches
     * still validate but notify nobody.
     */
    protected OnDateSearchListener dateSearchListener;
    /**
     * The two date views hold the query range as text; search, getBeginDate and getEndDate read it
     * back from here, so the text is the only stored state.
     */
    protected TextView beginDateView;;
    protected TextView endDateView;

    public TradeDateSearchView(Context context) {
        super(context);
    }

    public TradeDateSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Subclasses override this to inflate a different layout; init calls it first, so the ids
     * looked up afterwards must exist in whichever layout it inflates.
     */
    protected void inflate() {
        inflate(getContext(), R.layout.trade_date_search_view, this);
    }

    @Override
    protected void init() {
        inflate();
        beginDateView = (TextView) findViewById(R.id.begin_date_textview);
        endDateView = (TextView) findViewById(R.id.end_date_textview);

        findViewById(R.id.begin_date).setOnClickListener(listener);
        findViewById(R.id.end_date).setOnClickListener(listener);
        // When the parameter is "0", the range ends one day earlier: 24 * 3600 * 1000 = 86,400,000
        // ms is subtracted before the calendar is built.
        long todayTime = System.currentTimeMillis();
        String queryCfg = HsConfiguration.getInstance().getParamConfig().getConfig("trade_history_query_time_type");
        if (queryCfg!=null && queryCfg.equals("0")) {
            todayTime = todayTime -24 * 3600 * 1000;
        }
        Date today = new Date(todayTime);
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(today);
        // Calendar.MONTH is zero-based and is passed as is, the same way the picker's callback
        // values reach dateSet.
        endDateView.setText(TradeTools.toDateString(todayCal.get(Calendar.YEAR),
                                         todayCal.get(Calendar.MONTH),
                                         todayCal.get(Calendar.DAY_OF_MONTH)));
        // A day of month below 1 relies on the lenient Calendar rolling back into the previous
        // month, e.g. day 3 minus 7 gives day -4, which resolves to four days before the last day
        // of the previous month.
        todayCal.set(Calendar.DAY_OF_MONTH,todayCal.get(Calendar.DAY_OF_MONTH)-7);
        beginDateView.setText(TradeTools.toDateString(todayCal.get(Calendar.YEAR),
                todayCal.get(Calendar.MONTH),
                todayCal.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Builds the same default range as init but writes it as eight-digit yyyyMMdd text, padding
     * month and day to two digits, e.g. month index 2 becomes "03". The begin date comes from
     * subtracting 7 * 86,400,000 ms rather than from changing a calendar field.
     */
    protected void initData() {
        long todayTime = System.currentTimeMillis();
        String queryCfg = HsConfiguration.getInstance().getParamConfig().getConfig("trade_history_query_time_type");
        if (queryCfg!=null && queryCfg.equals("0")) {
            todayTime = todayTime -24 * 3600 * 1000;
        }

        Date today = new Date(todayTime);
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(today);
        String endDateString = String.valueOf(todayCal.get(Calendar.YEAR))
                + (todayCal.get(Calendar.MONTH)+1 > 9?String.valueOf(todayCal.get(Calendar.MONTH)+1): "0"+(todayCal.get(Calendar.MONTH)+1))
                + (todayCal.get(Calendar.DAY_OF_MONTH) > 9 ?String.valueOf(todayCal.get(Calendar.DAY_OF_MONTH))
                						: "0" + String.valueOf(todayCal.get(Calendar.DAY_OF_MONTH)));
        todayCal.setTime(new Date(todayTime - 60 * 60 * 24 * 7 * 1000));
        String beginDateSring = String.valueOf(todayCal.get(Calendar.YEAR))
                + (todayCal.get(Calendar.MONTH)+1 > 9?String.valueOf(todayCal.get(Calendar.MONTH)+1): "0"+(todayCal.get(Calendar.MONTH)+1))
                + (todayCal.get(Calendar.DAY_OF_MONTH) > 9?String.valueOf(todayCal.get(Calendar.DAY_OF_MONTH))
                						: "0" + String.valueOf(todayCal.get(Calendar.DAY_OF_MONTH)));
        beginDateView.setText(beginDateSring);
        endDateView.setText(endDateString);
    }

    @Override
    public void clear() {

    }

    /**
     * Returns true only when both texts parse as yyyy-MM-dd and the end is the same as or after
     * the begin; a begin later than the end returns false without notifying. Text that does not
     * parse is logged and also yields false.
     */
    protected boolean search() {
        boolean success = false;
        String beginDateStr = beginDateView.getText().toString();
        String endDateStr = endDateView.getText().toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginDate = format.parse(beginDateStr);
            Date endDate = format.parse(endDateStr);

            if (endDate.getTime() >= beginDate.getTime()) {
            	if (dateSearchListener != null) {
            		
            		dateSearchListener.onDateSearch(beginDateStr, endDateStr);
            	}
            	
            	success = true;
            }
        } catch (ParseException e) {
            LogUtils.e("HSEXCEPTION",e.getMessage());
        }

        return success;
    }

    /**
     * Public entry for callers that want the current texts validated and, when valid, sent to the
     * listener; the result tells whether the range was accepted.
     */
    public boolean fireSearch() {
        boolean isTimeLegal = search();
        return isTimeLegal;
    }

    /**
     * Presets the dialog from the view's text when it is ten characters laid out as yyyy-MM-dd;
     * the month is reduced by one because the dialog takes a zero-based month. Text of another
     * length, or digits that fail to parse, leave the year at 0, so the dialog starts on today.
     */
    private void showDataPicker(final TextView edit) {
        int myear = 0;
        int mmonth = 0;
        int mday = 0;
        String dateStr;
        if (edit != null && (dateStr = edit.getText().toString()).length() == 10) {
            try {
                myear = Integer.parseInt(dateStr.substring(0, 4));
                mmonth = Integer.parseInt(dateStr.substring(5, 7)) - 1;
                mday = Integer.parseInt(dateStr.substring(8));
            } catch (Exception e) {
                myear = 0;
            }
        }
        if (myear == 0) {
            Calendar todayCal = Calendar.getInstance();
            myear = todayCal.get(Calendar.YEAR);
            mmonth = todayCal.get(Calendar.MONTH);
            mday = todayCal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            // Toggles on every callback, so dateSet runs on the first, third, fifth callback and
            // so on, and the callbacks in between are dropped.
            boolean mFirst = false;

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (mFirst) {
                    mFirst = false;
                } else {
                    mFirst = true;
                    dateSet(edit, year, month, day);
                }

            }
        }, myear, mmonth, mday);
        dialog.show();
    }

    /**
     * Writes the picked date, then re-runs search over both views. When search rejects the pair, a
     * toast is shown and the previous text is put back, so a pick never leaves a reversed range. A
     * valid pick also notifies the listener through search.
     */
    protected void dateSet(TextView view, int year, int monthOfYear, int dayOfMonth) {
        String oriDate = view.getText().toString();
        String dateStr = TradeTools.toDateString(year, monthOfYear, dayOfMonth);
        view.setText(dateStr);
        boolean isLegalTime = search();
        if (!isLegalTime) {
            Tools.showToast(TradeKeys.TYPETIMEILLEGALTIP);
            view.setText(oriDate);
        }
    }

    /**
     * Shared by both tappable rows; the row id decides which text view the picker edits.
     */
    private android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.begin_date) {
                showDataPicker(beginDateView);
            } else if (v.getId() == R.id.end_date) {
                showDataPicker(endDateView);
            }

        }
    };

    /**
     * Re-attaches the shared click listener to both rows and stores the callback that search uses.
     */
    public void setOnDateSearchListener(OnDateSearchListener listener) {
        findViewById(R.id.begin_date).setOnClickListener(this.listener);
        findViewById(R.id.end_date).setOnClickListener(this.listener);
        dateSearchListener = listener;
    }

    public String getBeginDate() {
        return beginDateView.getText().toString();
    }

    public String getEndDate() {
        return endDateView.getText().toString();
    }

    /**
     * Receives begin and end as the texts shown in the views, not as parsed dates.
     */
    public interface OnDateSearchListener {
        public void onDateSearch(String beginTime, String endTime);
    }

}
