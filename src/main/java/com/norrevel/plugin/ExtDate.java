/*
 * Converts between GregorianCalendar values and integers packed as yyyyMMdd dates and HHmmss
 * times, and formats a calendar as a timestamp string with milliseconds. Each formatting method
 * builds its own SimpleDateFormat per call, so no formatter is shared between callers.
 */
package com.norrevel.plugin;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期和时间处理类
 * 
 */

public class ExtDate {
	
	public static GregorianCalendar dateTimeInt2Calendar(int dt,int tm){
		int year;
		int month;
		int day;
		year=dt/10000;
		// Calendar months count from zero, so one is subtracted here and added back when the day
		// is split off.
		month=((dt-year*10000)/100)-1;
		day=dt-year*10000-(month+1)*100;
		
		int hour;
		int min;
		int second;
		// A time of 93005 unpacks to hour 9, minute 30 and second 5.
		hour=tm/10000;
		min=(tm-hour*10000)/100;
		second=tm-hour*10000-min*100;
		
		GregorianCalendar gc = new GregorianCalendar(year,month,day,hour,min,second);
		gc.set(Calendar.MILLISECOND, 0);
		return gc;
	}
	
	/**
	 * 日期转换成yyyyMMdd格式的整数
	 */
	public static int calendar2DateInt(GregorianCalendar d){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return Integer.parseInt(sdf.format(d.getTime()));
	}
	
	public static int calendar2TimeInt(GregorianCalendar d){
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        return Integer.parseInt(sdf.format(d.getTime()));
	}
	
	
	public static String calendar2TimeStamp(GregorianCalendar ts){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(ts.getTime());
	}
}
