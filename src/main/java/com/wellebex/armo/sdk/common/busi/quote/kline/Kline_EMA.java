package com.wellebex.armo.sdk.common.busi.quote.kline;

import com.wellebex.armo.quote.kline.StockCompDayDataEx;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图的EMA指标计算
 */
public class Kline_EMA
{
	/** K线数据源 */
	private List<StockCompDayDataEx> klineData=null;
	/** EMA值列表,对应K线数据源的个数 */
	private List<Integer> emaValues;
	
	/**
	 * 构造函数
	 * @param klineData K线数据源
	 */
	public Kline_EMA(List<StockCompDayDataEx> klineData)
	{
		this.klineData=klineData;
		calculateEma();
	}
	
	/**
	 * 重新设置K线数据源
	 * 
	 * 当该EMA指标对应的K线数据源发生变化时需要调用此接口重新设置新的K线数据源才能正确计算各自的EMA值
	 * @param klineData	K线数据源
	 */
	public void setKlineData(List<StockCompDayDataEx> klineData)
	{
		this.klineData=klineData;
		calculateEma();
	}
	
	/**
	 * 返回EMA值列表个数
	 * @return EMA值列表个数
	 */
	public int getSize()
	{
		return emaValues==null?0:emaValues.size();
	}
	
	/**
	 * 根据选择的K线位置，获取对应EMA值
	 *
	 * @param index 	K线位置
	 * @return 指定位置的EMA值
	 */
	public int getEMA(int index)
	{
		// A missing list or an out-of-range index reads as 0, which looks the same as a real zero
		// value.
		return emaValues==null||index<0||index>=emaValues.size()?0:emaValues.get(index);
	}

	/**
	 * 获取指定数据范围中EMA的最大值
	 * 
	 * @param index		开始K线位置
	 * @param count		K线个数
	 * @return	EMA最大值
	 */
	public int getEMATopValue(int index,int count)
	{
		return QuoteTool.getTopValue(emaValues, index, count);
	}

	/**
	 * 获取指定数据范围中EMA的最小值
	 * 
	 * @param index		开始K线位置
	 * @param count		K线个数
	 * @return	EMA最小值
	 */
	public int getEMABottomValue(int index,int count)
	{
		return QuoteTool.getBottomValue(emaValues, index, count);
	}
	
	/**
	 * 进行指标计算，生成EMA值列表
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
				// The first bar seeds the average with its own close, so values start at the first
				// price, not at 0.
				if(i==0)
					ema=data.getClosePrice();
				else
				{
					int c=data.getClosePrice();
					// The weights 9/11 and 2/11 sum to one; the weighted sum is formed in long
					// before a single division, so only one truncation occurs.
					ema=(int)(((long)ema*9+(long)c*2)/11);
				}
				emaValues.add(ema);
			}
		}
	}
}
