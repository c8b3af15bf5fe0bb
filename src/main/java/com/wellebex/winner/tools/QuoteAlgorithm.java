/*
 * Computes quote indicators (amplitude, volume ratio, order imbalance ratio, turnover rate and
 * price-earnings ratio) from raw price and volume numbers. Amplitude returns a plain float. The
 * other methods build a StockDataModel pairing text formatted with
 * QuoteSimpleInitPacket.DECIMALFORMAT_2 with a display color. Zero denominators fall back to zero
 * or "--" instead of dividing.
 */
package com.wellebex.winner.tools;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.model.StockDataModel;

/**
 * 行情计算公式类<br>
 * 振幅、量比、委托比、换手率、市盈率
 */
public class QuoteAlgorithm {
	/**
	 * 振幅
	 * @param preClosePrice 昨收价
	 * @param maxDealPrice 	最高价
	 * @param minDealPrice	最低价
	 * @return				振幅 （百分比）
	 */
	public static float calculateZhenFu(float preClosePrice, float maxDealPrice, float minDealPrice){
		if(preClosePrice == 0f){
			return 0f;
		}
		// Example: previous close 10, high 10.5, low 9.8 gives about 0.7 × 100 / 10 = 7 percent.
		float floatZhenFu = maxDealPrice - minDealPrice;
		if(floatZhenFu < 0){
			return 0f;
		}
		return floatZhenFu *100/ preClosePrice;
	}
	
	/**
	 * 量比<br>
	 * 量比（volume ratio）是衡量相对成交量的指标，它是开市后每分钟的平均成交量与过去5个交易日平均每分钟成交量之比。其公式为：<br>
	 * 量比=现成交总手挂开市到现在的成交量/过去5个交易日平均每分钟成交量<br>
	 * 过去5个交易日平均每分钟成交量=前5个交易日每天总成交量/前5个交易日的交易总分钟数<br>
	 * @param fvol			5日均量
	 * @param totalvol		总成交	
	 * @param time			时间
	 * @param codeInfo		证券基本信息
	 * @return
	 */
	public static StockDataModel calculateLiangBi(float fvol,float totalvol,int time,CodeInfo codeInfo){
		StockDataModel stockDataModel = new StockDataModel();
		float value = 0;
		// Trading minutes per session default to 240 and are replaced by the security type's
		// totalTime when it is positive.
		int totalTime = 240;
		if(codeInfo != null && QuoteSimpleInitPacket.getInstance()!= null){
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType());
			if(secuType != null&&secuType.totalTime>0){
				totalTime = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType()).totalTime;
			}
		}
		if(totalvol != 0 && fvol != 0){
			if(time == 0){
				value = (float)totalTime*totalvol/fvol;
			}else{
				// Scales the volume so far to a full session. Example: 3000 traded in 60 of 240
				// minutes projects to 12000; against a 5-day average of 6000 that gives 2. A time
				// of 0 uses totalvol as is.
				value = (float)totalTime*totalvol/time/fvol;
			}
		}	
		stockDataModel.value = String.valueOf(QuoteSimpleInitPacket.DECIMALFORMAT_2.format(value));
		stockDataModel.color = -859136; //黄色
		return stockDataModel;
	}
	
	/**
	 * 委托比
	 * @param buyCount			委买数量
	 * @param sellCount			委卖数量
	 * @return					委托比(小数保留两位)
	 */
	public static  StockDataModel calculateEntrustRatio(int buyCount,int sellCount){
		StockDataModel stockDataModel = new StockDataModel();
		String value = "--";
		if(buyCount+sellCount!=0){
			// Example: 300 bought and 100 sold gives 200 / 400 × 100 = 50. When both are 0 the
			// value stays "--", shown as "--%", and the color takes the equal branch.
			value = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(((float)(buyCount - sellCount)/(buyCount + sellCount)*100));
		}
		int del = buyCount - sellCount;
		int color ;
		if(del == 0){
			color = -1; //白色
		}else if(del > 0){
			color = -898729; //红色
		}else{
			color = -16733900; //绿色
		}
		stockDataModel.value = value + "%";
		stockDataModel.color = color;
		return stockDataModel;
	}
	
	
	/**
	 * 换手公式:<BR>
	 * 换手率：为总成交/流通股本
	 * totalDealAmount：为总成交(累计成交量)
	 * circulateStockAmount：为流通股本
	 */
	public static StockDataModel calculateChangeHand(float totalDealAmount,float circulateStockAmount){
		StockDataModel stockDataModel = new StockDataModel();
		String value ="--";
		if(circulateStockAmount != 0){
			// Example: 5000 traded over 1,000,000 circulating gives 0.5 with "%" appended; the
			// "--" fallback has no "%".
			value = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(totalDealAmount/circulateStockAmount*100)+"%";
		}
		stockDataModel.value =value;
		stockDataModel.color = -859136; //黄色
		return stockDataModel;
	}
	
	/**
	 * 计算市盈率<br>
	 * 公式1：当前股价/每股收益（EPS）<br>
	 * 公式2：（newPrice/financePerIncome）*(currentQuarter/4)<br>
	 * 当前股价(newPrice)/最近4个季度的财报每股收益的总和<br>
	 * @return
	 */
	static public StockDataModel calculateEarningsRadio(CodeInfo codeInfo,float financePerIncome,float currentQuarter,
			float maxPrice,float preClosePrice,float newPrice){
		StockDataModel stockDataModel = new StockDataModel();
		float temp = 0;
		// Computed before the check; a zero financePerIncome gives a float Infinity or NaN instead
		// of an exception, and that value is then discarded by the "--" branch. Example: price 20,
		// income 0.5, quarter 2 gives 20 / 0.5 × 2 / 4 = 20.
		temp = newPrice/financePerIncome*currentQuarter/4;
		
		//特定市场与品种，或无收益数据时显示"--"
		if((codeInfo.getMarket()==4096&&codeInfo.getKind()==3)||
				0.0f==(financePerIncome*currentQuarter)){
			stockDataModel.color = -12237499; //灰色
			stockDataModel.value = "--";
		}else{
			// The color comes from ColorUtils comparing maxPrice with preClosePrice.
			stockDataModel.color = ColorUtils.getColor(maxPrice, preClosePrice);
			stockDataModel.value = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(temp);
		}
		return stockDataModel;
	}
	
}
