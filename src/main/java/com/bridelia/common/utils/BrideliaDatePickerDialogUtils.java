/*
 * Manages a start/end date range shown in two TextViews as yyyy-MM-dd and caches the picked year,
 * month and day in public fields, with month zero-based as DatePicker reports it. The two
 * listeners check a picked date against the other TextView's text, and the end listener also
 * checks it against today. Both use transition, which counts whole days between two date strings,
 * and then either show a Toast or write the new date. The init methods fill the TextViews from
 * today or from a date some days back, computed by getStartDate. The validation parses whatever
 * text the TextViews hold, so the init methods should run before the dialogs are used.
 */
package com.bridelia.common.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日历选择控件
 */
public class BrideliaDatePickerDialogUtils
{

    public final TextView start;
    public final TextView end;
    public final Context mContext;
    /**
     * Last accepted start date; oldMonth is zero-based (January = 0), matching DatePicker's
     * monthOfYear.
     */
    public int oldYear, oldMonth, oldDay;
    /**
     * Last accepted end date, also with a zero-based month.
     */
    public int year, month, day;

    public BrideliaDatePickerDialogUtils(TextView start, TextView end, Context context)
    {
        this.start = start;
        this.end = end;
        this.mContext = context;
    }

    public DatePickerDialog.OnDateSetListener dateStartlistener=new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth)
        {
            // Unpadded form, e.g. month 3 day 5 gives "-3-5"; it is only compared, and yyyy-MM-dd
            // parsing accepts single-digit fields.
            String oldTime = myyear + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            String monthNew = String.valueOf(monthOfYear + 1);
            String dayNew = String.valueOf(dayOfMonth);
            // Zero-pads month and day so the TextView always shows two-digit fields, e.g. 3
            // becomes "03".
            if (monthNew.length() == 1)
            {
                monthNew = "0" + monthNew;
            }
            if (dayNew.length() == 1)
            {
                dayNew = "0" + dayNew;
            }
            // Days from this start to the current end text; a negative value means the start falls
            // after the end, so the pick is rejected. Unparseable end text yields 0, and the pick
            // is accepted.
            int time = transition(oldTime, end.getText().toString()); // 起始日期-截止日期
            if (time < 0)
            {
                Toast.makeText(mContext, "起始日期不能大于截至日期", Toast.LENGTH_SHORT).show();
            }
            else
            {
                oldYear = myyear;
                oldMonth = monthOfYear;
                oldDay = dayOfMonth;
                start.setText(myyear + "-" + monthNew + "-" + dayNew);
            }
        }
    };
    public DatePickerDialog.OnDateSetListener dateEndlistener =new DatePickerDialog.OnDateSetListener()
    {

        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth)
        {
            String newTime = myyear + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            String monthNew = String.valueOf(monthOfYear + 1);
            String dayNew = String.valueOf(dayOfMonth);
            if (monthNew.length() == 1)
            {
                monthNew = "0" + monthNew;
            }
            if (dayNew.length() == 1)
            {
                dayNew = "0" + dayNew;
            }
            int time = transition(start.getText().toString(), newTime); // 起始日期-截止日期
            // Days from today to the picked end; a positive value means the end lies in the
            // future.
            int time2 = transition(getSystemTime(), newTime); // 当天-截止日期
            // The future check runs first, so a date that breaks both rules shows only the
            // future-date message.
            if (time2 > 0)
            {
                Toast.makeText(mContext, "截止日期不能大于当天日期", Toast.LENGTH_SHORT).show();
            }
            else if (time < 0)
            {
                Toast.makeText(mContext, "截止日期不能小于起始日期", Toast.LENGTH_SHORT).show();
            }
            else
            {
                year = myyear;
                month = monthOfYear;
                day = dayOfMonth;
                end.setText(myyear + "-" + monthNew + "-" + dayNew);
            }
        }

    }; 

    /**
     * Formats the current time as yyyy-MM-dd in the device's default time zone.
     */
    public String getSystemTime()
    {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sDateFormat.format(new Date(System.currentTimeMillis()));
        return currentTime;
    }
    

    /**
     * Returns time minus oldTime in whole days. Both strings are parsed as UTC midnight, so the
     * difference is an exact multiple of 86,400,000 ms with no daylight-saving shift; day 1 to day
     * 5 of one month gives 4. If either string fails to parse, the exception is swallowed and 0 is
     * returned, which both listeners treat as an accepted range.
     */
    public int transition(String oldTime, String time)
    {
        long between_days = 0;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(oldTime));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(time));
            long time2 = cal.getTimeInMillis();
            between_days = (time2 - time1) / (1000 * 3600 * 24);
        }
        catch (ParseException e1)
        {
        }
        // Converts the long to an int; a day count outside the int range would throw
        // NumberFormatException here.
        return Integer.parseInt(String.valueOf(between_days));
    }
    

    /**
     * 将当前时间向前推 计算出num天的时间
     * */
    public String getStartDate(int num)
    {
        String sa = "";
        Date nowTime = new Date();
        // 24L makes the product a long, so a large num cannot overflow an int; num = 5 subtracts
        // 432,000,000 ms.
        long millis = System.currentTimeMillis() - num * 24L * 60 * 60 * 1000;
        String weekFormat = "yyyy-MM-dd";
        // If the result is zero or negative, nowTime keeps the current time, so today is returned.
        if(millis > 0) nowTime.setTime(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(weekFormat);
        sa = sdf.format(nowTime);
        return sa;
    }
    
    /**
     * Sets the end to today and stores the month zero-based, converting from the one-based text.
     */
    public void initEndDate()
    {
        String currentTime = getSystemTime();
        end.setText(currentTime);
        String[] split = currentTime.split("-");
        this.year = Integer.parseInt(split[0]);
        this.month = Integer.parseInt(split[1])-1;
        this.day = Integer.parseInt(split[2]);
    }
    /**
     * Sets the end to the given number of days before today. The month is read one-based from the
     * text, padded for display, then stored zero-based.
     */
    public void initEndDate(int days)
    {
        String endDate = getStartDate(days);
        String[] split = endDate.split("-");
        this.year = Integer.parseInt(split[0]);
        this.month = Integer.parseInt(split[1]);
        this.day = Integer.parseInt(split[2]);
        String monthNew = String.valueOf(month);
        String dayNew = String.valueOf(day);
        if (monthNew.length() == 1)
        {
            monthNew = "0" + monthNew;
        }
        if (dayNew.length() == 1)
        {
            dayNew = "0" + dayNew;
        }
        month = Integer.parseInt(monthNew) - 1;
        day = Integer.parseInt(dayNew);
        end.setText(year+"-" + monthNew + "-" + dayNew);
    }
    /**
     * Sets the start to five days before today and stores it in the old* fields with a zero-based
     * month.
     */
    public void initStartDate()
    {
        String startDate = getStartDate(5);
        String[] split = startDate.split("-");
        this.oldYear = Integer.parseInt(split[0]);
        this.oldMonth = Integer.parseInt(split[1])-1;
        this.oldDay = Integer.parseInt(split[2]);
        // oldMonth is already zero-based here, so adding 1 restores the calendar month for
        // display.
        String monthNew = String.valueOf(oldMonth+1);
        String dayNew = String.valueOf(oldDay);
        if (monthNew.length() == 1)
        {
            monthNew = "0" + monthNew;
        }
        if (dayNew.length() == 1)
        {
            dayNew = "0" + dayNew;
        }
        oldMonth = Integer.parseInt(monthNew)-1;
        oldDay = Integer.parseInt(dayNew);
        start.setText(oldYear+"-" + monthNew + "-" + dayNew);
    }
    /**
     * Works like initStartDate with a chosen day count, but keeps the month one-based until
     * padding is done, then stores it zero-based.
     */
    public void initStartDate(int days)
    {
        String startDate = getStartDate(days);
        String[] split = startDate.split("-");
        this.oldYear = Integer.parseInt(split[0]);
        this.oldMonth = Integer.parseInt(split[1]);
        this.oldDay = Integer.parseInt(split[2]);
        String monthNew = String.valueOf(oldMonth);
        String dayNew = String.valueOf(oldDay);
        if (monthNew.length() == 1)
        {
            monthNew = "0" + monthNew;
        }
        if (dayNew.length() == 1)
        {
            dayNew = "0" + dayNew;
        }
        oldMonth = Integer.parseInt(monthNew)-1;
        oldDay = Integer.parseInt(dayNew);
        start.setText(oldYear+"-" + monthNew + "-" + dayNew);
    }
}
