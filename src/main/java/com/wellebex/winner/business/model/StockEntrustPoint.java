/*
 * Marks one order point with a type, date, time, price, exchange and code, and slices its time
 * string for display. Points sort by date and time through compareTo.
 */
package com.wellebex.winner.business.model;

import android.support.annotation.NonNull;

import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StockEntrustPoint implements Comparable<StockEntrustPoint> {

	public static final String POINT_B = "B";
	public static final String POINT_S = "S";
	public static final String POINT_T = "T";
	public String pointType;
	public String businessDate;
	public String businessTime;
	public String entrustPrice;
	public String fenshiPointType;
	public String exchangeType;
	public String stockCode;

	/**
	 * With a colon, keeps hours and minutes, so "09:30:00" becomes "09:30". Without one, a string
	 * of five characters or fewer takes one hour digit ("93000" becomes "9:30"), and a longer
	 * string takes two ("143000" becomes "14:30").
	 */
	public String getBusinessTime() {
		String busTime = "";
		if (!Tools.isEmpty(businessTime)) {
			if (businessTime.contains(":")) {
				busTime = businessTime.split(":")[0] + ":"
						+ businessTime.split(":")[1];
			} else {
				busTime = (businessTime.length() <= 5) ? (businessTime.substring(0, 1) + ":" + businessTime.substring(1, 3))
						: (businessTime.substring(0, 2) + ":" + businessTime.substring(2, 4));
			}
		}
		return busTime;
	}
	
	/**
	 * Uses the same split as getBusinessTime: "93000" gives "9" and "143000" gives "14". If
	 * Tools.isEmpty holds for businessTime, the result is "".
	 */
	public String getBusinessHourTime() {
		String busHour = "";
		if (!Tools.isEmpty(businessTime)) {
			if (businessTime.contains(":")) {
				busHour = businessTime.split(":")[0];
			} else {
				busHour = (businessTime.length() <= 5) ? businessTime.substring(0, 1) 
						: businessTime.substring(0, 2);
			}
		}
		return busHour;
	}
	
	/**
	 * Takes the two characters after the hour digits: "93000" gives "30".
	 */
	public String getBusinessMinuteTime() {
		String busMinute = "";
		if (!Tools.isEmpty(businessTime)) {
			if (businessTime.contains(":")) {
				busMinute = businessTime.split(":")[1];
			} else {
				busMinute = (businessTime.length() <= 5) ? businessTime.substring(1, 3) 
						: businessTime.substring(2, 4);
			}
		}
		return busMinute;
	}
	
	public String getBusinessDate() {
		return businessDate;
	}
	@Override
	public int compareTo(@NonNull StockEntrustPoint target) {
		int result = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		Date sD, tD;
		try {
			sD = formatter.parse(this.businessDate + " "
					+ this.businessTime);
			tD = formatter.parse(target.businessDate + " "
					+ target.businessTime);
			if (sD.getTime() > tD.getTime()) {
				result = 1;
			} else if (sD.getTime() < tD.getTime()) {
				result = -1;
			} else {
				result = 0;
			}
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return result;
	}
}
