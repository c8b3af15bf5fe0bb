/*
 * Builds and updates candlestick items from real-time report points, and tests whether two
 * yyyyMMdd dates fall in the same calendar week. getStockInfoByReport starts an item from a single
 * report. updateLastKDataItem folds a later report into an item, widening its high/low range and
 * adding to its volume.
 */
package com.bridelia.quota.util;

import com.bridelia.quota.data.KStockInfoVO;
import com.bridelia.quota.data.MoReportVO;

import java.util.Calendar;

public final class ChartDataUtil {
	
	private ChartDataUtil(){
		
	}


    /**
     * 将最后一个lastKItem的数据和currReport合并到newKItem中
     * @param lastKItem
     * @param currReport
     */
    public static void updateLastKDataItem(KStockInfoVO newKItem, KStockInfoVO lastKItem, MoReportVO currReport) {

        // newKItem keeps its open and lastClose, while close and date always take the latest
        // report's values.
        newKItem.close = currReport.close;
        if (newKItem.high < currReport.high) {
        	newKItem.high = currReport.high;
        }

        if (newKItem.low > currReport.low) {
        	newKItem.low = currReport.low;
        }

        // The cast binds before the division, so the report volume is truncated to int and then
        // integer-divided: 25000 adds 2 and 9999 adds 0.
        newKItem.volume = lastKItem.volume + (int)currReport.volume / 10000;
        newKItem.date = currReport.date;
    }


    /**
     * 将实时的一个数据点生成指定类型的KInfo
     * @param currReport
     * @return
     */
    public static KStockInfoVO getStockInfoByReport(MoReportVO currReport, int dataType) {
    	KStockInfoVO newInfo = new KStockInfoVO();
        newInfo.date = currReport.date;
        newInfo.dataType = dataType;
        newInfo.open = currReport.open;
        newInfo.close = currReport.close;
        newInfo.high = currReport.high;
        newInfo.low = currReport.low;
        newInfo.lastClose = currReport.lastClose;
        newInfo.volume = (int)currReport.volume;

        return newInfo;
    }


    /**
     * 是否为同一周数据
     * @param ds1  例如 "20131112"
     * @param ds2  例如 "20131112"
     * @return
     */
    public static boolean inSameWeek(String ds1, String ds2) {

        Calendar cal1 = Calendar.getInstance();
        cal1.set(Integer.parseInt(ds1.substring(0, 4)), 
        		Integer.parseInt(ds1.substring(4, 6))-1, 
        		Integer.parseInt(ds1.substring(6, 8)));
        int week1 = cal1.get(Calendar.WEEK_OF_YEAR);

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Integer.parseInt(ds2.substring(0, 4)), 
        		Integer.parseInt(ds2.substring(4, 6))-1, 
        		Integer.parseInt(ds2.substring(6, 8)));
        int week2 = cal2.get(Calendar.WEEK_OF_YEAR);

        // Moves each date back to the first day of its week, using the default locale's first day.
        // With Sunday first, Tuesday 20131112 goes back (3-1+7)%7=2 days and Friday 20131115 goes
        // back 5, so both land on 10 Nov.
        cal1.add(Calendar.DAY_OF_MONTH, -((cal1.get(Calendar.DAY_OF_WEEK) - cal1.getFirstDayOfWeek() + 7) % 7));
        cal2.add(Calendar.DAY_OF_MONTH, -((cal2.get(Calendar.DAY_OF_WEEK) - cal2.getFirstDayOfWeek() + 7) % 7));

        // Comparing the year and day of year of each week's start, as well as WEEK_OF_YEAR, keeps
        // weeks with the same number in different years apart.
        if (week1 == week2 && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
            return true; 
        }
        
        return false;
    }
}
