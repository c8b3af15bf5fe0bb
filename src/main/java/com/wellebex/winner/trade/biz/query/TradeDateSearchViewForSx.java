/*
 * Extends the date search view with a radio group of preset ranges, and bases the defaults on the
 * session's init_date rather than the clock when that value parses. init computes four calendars
 * once from that base date: the end one day back, and begins 7, 30 and 90 days back. Picking a
 * preset rewrites both texts and notifies the listener directly. A manual pick, setBeginDate or
 * setEndDate moves the group to its select_none button so that no preset looks active.
 */
package com.wellebex.winner.trade.biz.query;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.data.TradeKeys;
import com.wellebex.winner.trade.utils.TradeTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date search view with quick range buttons (week, one month, three months).
 */
public class TradeDateSearchViewForSx extends TradeDateSearchView {

    /**
     * Computed once in init and not moved afterwards, so each preset button restores the same
     * range even after manual edits.
     */
    private Calendar current;
    private Calendar weekAgo;
    private Calendar monthAgo;
    private Calendar threeMonthAgo;
    private RadioGroup group;
    private RadioButton selectNone;

    public TradeDateSearchViewForSx(Context context) {
        super(context);
    }

    public TradeDateSearchViewForSx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The parent init inflates through this class's inflate override and writes its own
        // default range, which the code below then overwrites.
        super.init();
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        boolean parsed = false;
        // Without a session, or when init_date does not parse as yyyyMMdd, parsed stays false and
        // all four calendars fall back to the current time.
        if (session != null) {
            String initDate = session.getUserInfo().get("init_date");
            try {
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(initDate);
                current = Calendar.getInstance(Locale.CHINA);
                current.setTime(date);
                weekAgo = Calendar.getInstance(Locale.CHINA);
                weekAgo.setTime(date);
                monthAgo = Calendar.getInstance(Locale.CHINA);
                monthAgo.setTime(date);
                threeMonthAgo = Calendar.getInstance(Locale.CHINA);
                threeMonthAgo.setTime(date);
                parsed = true;
            } catch (ParseException e) {
            }
        }
        if (!parsed) {
            current = Calendar.getInstance(Locale.CHINA);
            weekAgo = Calendar.getInstance(Locale.CHINA);
            monthAgo = Calendar.getInstance(Locale.CHINA);
            threeMonthAgo = Calendar.getInstance(Locale.CHINA);
        }
        // Offsets count from the base day: with base day D the end is D-1 and the begins are D-7,
        // D-30 and D-90. The week preset therefore covers seven days inclusive, ending at D-1.
        current.add(Calendar.DATE, -1);
        weekAgo.add(Calendar.DATE, -7);
        monthAgo.add(Calendar.DATE, -30);
        threeMonthAgo.add(Calendar.DATE, -90);
        endDateView.setText(TradeTools.toDateString(current.get(Calendar.YEAR),
                                            current.get(Calendar.MONTH),
                                            current.get(Calendar.DAY_OF_MONTH)));
        beginDateView.setText(TradeTools.toDateString(weekAgo.get(Calendar.YEAR),
                weekAgo.get(Calendar.MONTH),
                weekAgo.get(Calendar.DAY_OF_MONTH)));
        selectNone = (RadioButton) findViewById(R.id.select_none);
        group = (RadioGroup) findViewById(R.id.group);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // select_none is checked in code after manual edits; it is ignored here so that
                // switching to it neither changes the texts nor notifies the listener.
                if (checkedId!=R.id.select_none) {
                    if (checkedId == R.id.btn_week) {
                        beginDateView.setText(TradeTools.toDateString(weekAgo.get(Calendar.YEAR),
                                weekAgo.get(Calendar.MONTH),
                                weekAgo.get(Calendar.DAY_OF_MONTH)));
                    } else if(checkedId==R.id.btn_one_month){
                        beginDateView.setText(TradeTools.toDateString(monthAgo.get(Calendar.YEAR),
                                monthAgo.get(Calendar.MONTH),
                                monthAgo.get(Calendar.DAY_OF_MONTH)));
                    } else if(checkedId==R.id.btn_three_month) {
                        beginDateView.setText(TradeTools.toDateString(threeMonthAgo.get(Calendar.YEAR),
                                threeMonthAgo.get(Calendar.MONTH),
                                threeMonthAgo.get(Calendar.DAY_OF_MONTH)));
                    }
                    // The end is reset too, because a manual pick may have moved it away from
                    // current.
                    endDateView.setText(TradeTools.toDateString(current.get(Calendar.YEAR),
                            current.get(Calendar.MONTH),
                            current.get(Calendar.DAY_OF_MONTH)));
                    // The preset range goes to the listener without passing through search; every
                    // preset begin lies before current, so the range is never reversed.
                    if (dateSearchListener!=null) {
                        dateSearchListener.onDateSearch(beginDateView.getText().toString(), endDateView.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    protected void inflate() {
        inflate(getContext(), R.layout.sx_trade_date_search_view, this);
    }

    /**
     * Same validation and rollback as the parent; on success the group switches to select_none,
     * since the texts no longer match a preset.
     */
    @Override
    protected void dateSet(TextView view, int year, int monthOfYear, int dayOfMonth) {
        String oriDate = view.getText().toString();
        String dateStr = TradeTools.toDateString(year, monthOfYear, dayOfMonth);
        view.setText(dateStr);
        boolean isLegalTime = search();
        if (!isLegalTime) {
            Tools.showToast(TradeKeys.TYPETIMEILLEGALTIP);
            view.setText(oriDate);
        } else {
            if (group.getCheckedRadioButtonId()!=R.id.select_none) {
                selectNone.setChecked(true);
            }
        }
    }

    /**
     * Sets the begin text directly: unlike dateSet there is no validation and no listener call,
     * only the switch to select_none.
     */
    public void setBeginDate(Calendar calendar) {
        beginDateView.setText(TradeTools.toDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        if (group.getCheckedRadioButtonId()!=R.id.select_none) {
            selectNone.setChecked(true);
        }
    }

    /**
     * Mirrors setBeginDate for the end text, with the same switch to select_none and no
     * validation.
     */
    public void setEndDate(Calendar calendar) {
        endDateView.setText(TradeTools.toDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        if (group.getCheckedRadioButtonId()!=R.id.select_none) {
            selectNone.setChecked(true);
        }
    }
}
