package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.List;

/**
 * This class computes the same 9/11 and 2/11 closing-price average as Kline_EMA and Kline_EXPMA,
 * one value per bar.
 */
public class Kline_PUBU {
	/** K线数据源 */
	private List<StockCompDayDataEx> klineData=null;
	/** EMA值列表,对应K线数据源的个数 */
	private List<Integer> emaValues;
	
	/**
	 * 构造函数
	 * @param klineData K线数据源
	 */
	public Kline_PUBU(List<StockCompDayDataEx> klineData)
	{
		this.klineData=klineData;
		calculateEma();
	}
	
	/**
	 * 重新设置K线数据源
	 * 当该EMA指标对应的K线数据源发生变化时需要调用此接口重新设置新的K线数据源才能正确计算各自的EXPMA值
	 * @param klineData	K线数据源
	 */
	public void setKlineData(List<StockCompDayDataEx> klineData)
	{
		this.klineData=klineData;
		// Values are computed only here and in the constructor, so changes made later inside the
		// list are not reflected.
		calculateEma();
	}
	
	/**
	 * 返回EXPMA值列表个数
	 * @return EXPMA值列表个数
	 */
	public int getSize()
	{
		return emaValues==null?0:emaValues.size();
	}
	
	/**
	 * 根据选择的K线位置，获取对应EXPMA值
	 *
	 * @param index 	K线位置
	 * @return 指定位置的EXPMA值
	 */
	public int getEMA(int index)
	{
		return emaValues==null||index<0||index>=emaValues.size()?0:emaValues.get(index);
	}
	
	/**
	 * 获取指定数据范围中EXPMA的最大值
	 * 
	 * @param index		开始K线位置
	 * @param count		K线个数
	 * @return EXPMA最大值
	 */
	public int getEMATopValue(int index,int count)
	{
		return QuoteTool.getTopValue(emaValues, index, count);
	}
	
	/**
	 * 获取指定数据范围中EXPMA的最小值
	 * 
	 * @param index		开始K线位置
	 * @param count		K线个数
	 * @return	EXPMA最小值
	 */
	public int getEMABottomValue(int index,int count)
	{
		return QuoteTool.getBottomValue(emaValues, index, count);
	}
	/**
	 * 进行指标计算，生成EXPMA值列表
	 */
	private void calculateEma()
	{
		if(emaValues==null)
			emaValues=new ArrayList<Integer>();
		emaValues.clear();
	
		if(klineData!=null)
		{
			int count=klineData.size();
			int ema=0;
			for(int i=0;i<count;i++)
			{
				StockCompDayDataEx data=klineData.get(i);
				if(i==0)
					ema=data.getClosePrice();
				else
				{
					int c=data.getClosePrice();
					// The weighted sum is divided once, so truncation happens only at the end.
					// For example, ema 100 with close 111 yields 102.
					ema=(int)(((long)ema*9+(long)c*2)/11);
				}
				emaValues.add(ema);
			}
		}
	}
}
