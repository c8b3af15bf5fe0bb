/*
 * Backs a list of trade ticks with the newest first. setTickData rebuilds the whole list from a
 * tick packet and calls saveOpenCloseTime to load the session times and time zone. setAutoData
 * then puts each new real-time trade at the front and drops the last row, so the list keeps its
 * length. Each row's time comes from GetBaseTime, which maps a trading-minute offset onto minutes
 * of the day across sessions. The volume colour compares the trade price with the previous prices
 * held in preBuyPrice and preSellPrice. setAutoData needs the list and stock that setTickData
 * sets.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.application.hsactivity.quote.tick.MingxiItem;
import com.wellebex.winner.data.key.Keys;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.tools.Tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MingxiAdapter extends BaseAdapter {
	private Context mContext;
	private Stock stockObj;
	/**
	 * Cumulative deal volume at the last real-time update; an equal value next time means no new
	 * trade.
	 */
	private long lastTotalAmount;
	private float preBuyPrice = 0;// 记录上次天时,委买价
	private float preSellPrice = 0;// 记录上次天时,委卖价
	private List<SecuTypeTime> OpenCloseTimeList = null;
	private float mPrevClosePrice;
	/**
	 * Shares per lot, loaded once while still 0; volumes are divided by it, so 250 shares with 100
	 * per lot show as 2.
	 */
	private int hand = 0;
	/**
	 * Stays null until setTickData runs; getView and setAutoData use it without a null check.
	 */
	protected List<MingxiItem> mingXiList = null;

	private boolean bSupportGMT = true; // 若支持时区就认为是国际板的版本，使用格林尼治时间
	private boolean bInvalidTimeZone = true; // 有时服务器发来的时区是无效的时区
	private int mDaylightSavingTime = 0; // 夏令时
	private int mTimeZone = 1; // 当前的时区，按区分钟算

	public MingxiAdapter(Context ctx) {
		mContext = ctx;
	}

	@Override
	public int getCount() {
		// No list yet means zero rows.
		if(mingXiList !=null)
		return mingXiList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MingxiDetailView v = null;
		if (position >= mingXiList.size()) {
			return null;
		}
		// Recycled rows can be cast because this adapter only ever creates MingxiDetailView rows.
		if (convertView != null)
			v = (MingxiDetailView) convertView;
		else {
			v = new MingxiDetailView(mContext);
		}
		v.setMingxiData(mingXiList.get(position).getTime(), mingXiList
				.get(position).getPrice(), mingXiList.get(position).getAmount()
				,mingXiList
				.get(position).getColorAmount(),mingXiList
				.get(position).getColorPrice());
		return v;
	}

	public void setAutoData(QuoteRealTimePacket data) {
		// Updates with no stock, no packet or a non-positive price are ignored.
		if (data == null || stockObj == null || (data.getNewPrice() <= 0))
			return;
		// 检查是否可以处理
		if (!data.setAnsCodeInfo(stockObj.getCodeInfo())) {
			return;
		}
		stockObj.setNewPrice(data.getNewPrice());
		stockObj.setAnyPersent(null);
		// The price is already refreshed, but no row is added when the total volume has not moved.
		if (lastTotalAmount == data.getTotalDealAmount())
			return;

		if (hand == 0) {
			hand = data.getPerHandAmount();
		}
		// A trade under one lot adds no row, but it still updates the previous prices and the
		// volume total below.
		if (data.getCurrent() / hand > 0) {
			int iTime = GetBaseTime(data.getMinute());
			String amount = String.valueOf((int) (data.getCurrent() / hand));
			amount = Tool.numberToStringWithUnit(amount, 0);
			int amount_color;// 量的颜色

			// First trade is green, second is red, then a price at or above the previous sell
			// price is red, one at or below the previous price is green, and anything between
			// falls back to compareToCurrStroke.
			if (preSellPrice == 0) {// 第一笔成交
				amount_color = 0xFF00A934;
			} else {
				if (preBuyPrice == 0) {// 第二笔成交,第一笔颜色和第二笔颜色保持一致
					amount_color = 0xFFF24957;
				} else {
					if (data.getNewPrice() >= preSellPrice) {
						amount_color = 0xFFF24957;
					} else if (data.getNewPrice() <= preBuyPrice) {
						amount_color = 0xFF00A934;
					} else {
						amount_color = compareToCurrStroke(data.getNewPrice(), data.getSellPrice());
					}
				}
			}
			int priceColor = ColorUtils.getColor(data.getNewPrice(), mPrevClosePrice);
			// 去除最后一项添加在第一位
			if (!mingXiList.isEmpty()) {
				mingXiList.remove(mingXiList.size() - 1);
			}
			mingXiList.add(
					0,
					new MingxiItem(iTime, data.getNewPriceStr(), amount,
							amount_color, priceColor));
		}
		if (data.getCurrent() > 0) {
			preBuyPrice = data.getNewPrice();
			preSellPrice = data.getSellPrice1();
		}

		lastTotalAmount = data.getTotalDealAmount();
	}

	private int getTime(int time) {
		// The GMT shift is used when saveOpenCloseTime found a server time zone.
		if (bSupportGMT && bInvalidTimeZone) // 服务器有时会给无效的时区
			return getGMTTime(time);
		else
			return getZoneTime(time);
	}

	/*
	 * 当前时区
	 */
	private int getZoneTime(int time) {
		// Wraps into 0..1439, e.g. -5 becomes 1435 and 1500 becomes 60.
		if (time < 0) { // 这是改第一笔成交时的粗暴方法
			time += 1440;
		}
		time %= 1440;
		return time;
	}

	/*
	 * 转化成GMT格林的治时间
	 */
	private int getGMTTime(int time) {
		// With mTimeZone 0 and no daylight saving, the shift is +480, so 90 becomes 570; mTimeZone
		// 480 gives no shift, and a daylight flag of 1 takes off 60 more.
		int gmt = 480 - (mTimeZone + mDaylightSavingTime * 60);
		time += gmt;
		if (time < 0) { // 这是改第一笔成交时的粗暴方法
			time += 1440;
		}
		time %= 1440;
		return time;
	}

	public void saveOpenCloseTime(Stock mStock) {
		this.stockObj = mStock;
		if (stockObj != null) {
			CodeInfo codeInfo = stockObj.getCodeInfo();
			if (codeInfo == null)
				return;
			List<SecuTypeTime> tempOpenCloseTime = QuoteSimpleInitPacket
					.getInstance().getOpenCloseTime(stockObj.getCodeType());
			// Without server sessions, two default sessions are used: 570–690 and 780–900.
			if (tempOpenCloseTime == null || tempOpenCloseTime.size() == 0) {
				tempOpenCloseTime = new ArrayList<SecuTypeTime>();
				tempOpenCloseTime.add(new SecuTypeTime((short) 570,
						(short) 690));
				tempOpenCloseTime.add(new SecuTypeTime((short) 780,
						(short) 900));
			}
			OpenCloseTimeList = new ArrayList<SecuTypeTime>();
			for (int i = 0; i < tempOpenCloseTime.size(); i++) {
				SecuTypeTime temp = tempOpenCloseTime.get(i);
				OpenCloseTimeList.add(new SecuTypeTime(temp.getOpenTime(),
						temp.getCloseTime()));

			}
			int timezone = QuoteSimpleInitPacket.getInstance().getTimeZone(
					stockObj.getCodeInfo());
			if (-1 != timezone) { // 支持时区的表明服务器在国际板是服务端返回的数据就是GMT时间了
				bInvalidTimeZone = true;
				// The zone is stored in minutes, e.g. 530 gives 5*60+30 = 330, and -330 gives
				// -300-30 = -330 because Java division truncates.
				mTimeZone = timezone / 100 * 60 + timezone % 100;
				mDaylightSavingTime = QuoteSimpleInitPacket.getInstance()
						.getSummerTimeFlag(stockObj.getCodeInfo());
			} else {
				bInvalidTimeZone = false;
			}
		}
	}

	public int GetBaseTime(int aTime) {
		int i = aTime - 1;
		int nRealTime = 0;
		// 处理header.m_nTime == 65535的情况
		if (-1 == i
				&& 4096 == stockObj.getCodeInfo()
						.getMarket()) {
			nRealTime = 565;
			return nRealTime;
		}
		// 分段处理
		if (OpenCloseTimeList != null) {
			// Each session is walked in turn: if the offset fits, the result is open+offset, else
			// the session length is subtracted and the next one tried. With the default sessions,
			// aTime 150 gives offset 149, 570+149 > 690, so 29 is left and the result is 780+29 =
			// 809.
			for (int j = 0; j < OpenCloseTimeList.size(); j++) {
				SecuTypeTime m_OpenCloseTime = OpenCloseTimeList
						.get(j);
				int gap = m_OpenCloseTime.getCloseTime()
						- m_OpenCloseTime.getOpenTime();
				if (m_OpenCloseTime.getOpenTime() + i <= m_OpenCloseTime
						.getCloseTime()) {
					nRealTime = nRealTime + m_OpenCloseTime.getOpenTime() + i;
					break;
				} else {
					i = i - gap;
				}
			}

			// An offset past every session leaves 0 before conversion; with no session list, 0 is
			// returned unconverted.
			nRealTime = getTime(nRealTime);

		}
		return nRealTime;
	}

	public void setTickData(QuoteTickInterface data, Stock stock) {
		stockObj = stock;
		if (mingXiList == null) {
			mingXiList = new ArrayList<MingxiItem>();
		}
		// The list is emptied in place, so a rejected or null packet leaves no rows.
		mingXiList.removeAll(mingXiList);
		
		Log.d("ChengjiaomingxiView", "setTickData invoke");
		// 检查是否可以处理
		if (data != null && stock.getCodeInfo() != null) {
			if (!data.setAnsCodeInfo(stock.getCodeInfo())) {
				return;
			}
			mPrevClosePrice = stockObj.getPrevClosePrice();
			saveOpenCloseTime(stockObj);
			boolean need_set_amount_color = true;// 初始化明细列表
			Log.d("ChengjiaomingxiView", "dataSize=" + data.getDataSize());
			LogUtils.i("data.getDataSize():" + data.getDataSize());
			
			// Packets shorter than VALUE_MINGXI_SIZE call setPreviousIndex before iterating; only
			// the first tick read is coloured by compareToCurrStroke, and the flag is cleared at
			// the end of each pass.
			if (data.getDataSize() >= Keys.VALUE_MINGXI_SIZE) {
				need_set_amount_color = true;
			} else if (data.getDataSize() < Keys.VALUE_MINGXI_SIZE) {
				data.setPreviousIndex();
				need_set_amount_color = true;
			}

			if (hand == 0) {
				hand = QuoteTool.getDefaultHand(stock.getCodeInfo());
			}
			while (data.hasNext()) {
				data.next();
				if (data.getVolume() / hand > 0 && data.getPrice() > 0) {
					int iTime = GetBaseTime(data.getMinutes());
					String amount = Tool
							.numberToStringWithUnit(
									String.valueOf((int) (data.getVolume() / hand)),
									0);
					int amount_color;// 量的颜色

					if (need_set_amount_color) {
						amount_color = compareToCurrStroke(data.getPrice(),
								data.getSellPrice());
					} else {
						if (preSellPrice == 0) {// 第一笔成交
							amount_color = 0xFF00A934;
						} else {
							if (preBuyPrice == 0) {// 第二笔成交 ,第一笔颜色和第二笔颜色保持一直

								amount_color = 0xFFF24957;
							} else {
								if (data.getPrice() >= preSellPrice) {
									amount_color = 0xFFF24957;
								} else if (data.getPrice() <= preBuyPrice) {
									amount_color = 0xFF00A934;
								} else {
									amount_color = compareToCurrStroke(
											data.getPrice(),
											data.getSellPrice());
								}
							}
						}
					}

					int price_color = ColorUtils.getColor(data.getPrice(),
							mPrevClosePrice);
					String priceStr = QuoteSimpleInitPacket.getDecimalFormat(
							stock.getCodeInfo()).format(data.getPrice());

					mingXiList.add(new MingxiItem(iTime, priceStr, amount,
							amount_color, price_color));
				}
				// Any positive volume, even under one lot, becomes the reference for the next
				// tick's colour.
				if (data.getVolume() > 0) {
					preBuyPrice = data.getBuyPrice();
					preSellPrice = data.getSellPrice();
				}
				need_set_amount_color = false;
			}

			// 集合反转,时间从大到小
			Collections.reverse(mingXiList);
			Log.d("ChengjiaomingxiView", "mingXiList="
					+ mingXiList.size());
		} else {
			Log.d("ChengjiaomingxiView", "setTickData invoke null");
		}
	}

	/**
	 * 与当前笔的卖价比较：成交价低于卖价时量为绿色，否则为红色。
	 * 
	 * @param sellprice
	 *            (卖价)
	 */

	private int compareToCurrStroke(float price, float sellprice) {
		int amount_color = 0;
		// An equal price counts as red, e.g. 10.00 against 10.00.
		if (price < sellprice) {
			amount_color = 0xFF00A934;
		} else {
			amount_color = 0xFFF24957;
		}
		return amount_color;

	}

}
