/*
 * Shows a quote row whose action button depends on the trans_type field. trasferTradeType reduces
 * that field to "6B", "6S" or "". setDataSet labels the button 定卖 for 6B and 定买 for 6S and enables
 * it only for those two types. Otherwise it removes the tag and listener from the button's
 * container, makes the container unclickable and hides the button. checkColor picks red or green
 * from bs_name, then entrust_bs_name, then trans_type.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.utils.ColorUtils;

public class NewThridmarketQuoteView extends SixTradeButtonView{
	
	
	public NewThridmarketQuoteView(Context context){
		super(context);
	}
	/**
	 * 买卖 标题索引为0  
	 */
	@Override
	protected void setColor(TradeQuery tradePacket) {
		super.setColor(tradePacket);
		color = checkColor(tradePacket, 0);
	}
	
	/**
	 * Runs as a side effect of checkColor for rows that are neither 6B nor 6S; an empty type hides
	 * and disables the button.
	 */
	private void checkTradeType(String tradeType){
		if(TextUtils.isEmpty(tradeType)){
			button.setVisibility(View.GONE);
			button.setEnabled(false);
		}else{
			// The button is shown again only if it is still enabled, so a button that setDataSet
			// disabled stays hidden.
			if(button.isEnabled()){
				button.setVisibility(View.VISIBLE);
				button.setEnabled(true);
			}
		}
	}
	
	@Override
	protected boolean isEnableOperationButton(TablePacket tablePacket){
		// An empty or null type returns false before trasferTradeType is called, since that method
		// calls equals on its argument.
		String trade_type = tablePacket.getInfoByParam("trans_type");
		if(TextUtils.isEmpty(trade_type)){
			return false;
		}
		return "6B".equals(trasferTradeType(trade_type)) || "6S".equals(trasferTradeType(trade_type));
	}
	
	@Override
	public void setDataSet(TablePacket dataSet, int row, String operationString,OnClickListener onClickListener){
		dataSet.setIndex(row);
		String trade_type = dataSet.getInfoByParam("trans_type");
		// operationString from the caller is kept for any type other than 6B or 6S.
		if("6B".equals(NewThridmarketTradeView.trasferTradeType(trade_type))){
			operationString = "定卖";
		}else if("6S".equals(NewThridmarketTradeView.trasferTradeType(trade_type))){
			operationString = "定买";
		}
		if(isEnableOperationButton(dataSet)){
			button.setText(operationString);
			button.setTag(Integer.valueOf(row));
			button.setOnClickListener(onClickListener);
			LinearLayout lp = (LinearLayout) button.getParent();
			lp.setTag(Integer.valueOf(row));
			lp.setOnClickListener(onClickListener);
			if (!button.isEnabled()) {
				button.setEnabled(true);
				button.setVisibility(View.VISIBLE);
			}
		}else{
			// The container's tag and listener are cleared, so a recycled row does not keep the
			// previous row's click handling.
			LinearLayout lp = (LinearLayout) button.getParent();
			lp.setTag(null);
			lp.setOnClickListener(null);
			lp.setClickable(false);
			button.setEnabled(false);
			button.setVisibility(View.GONE);
		}
		super.setDataSet(dataSet, row);
	}

	@Override
	public int checkColor(TradeQuery tradePacket, int row){
		String type = tradePacket.getInfoByParam("bs_name");
		if (type.length() != 0) {
			if("1".equals(type) || "买".equals(type)){
				return ColorUtils.TRADERED;
			}
			else if("2".equals(type) || "卖".equals(type)){
				return ColorUtils.TRADEGREEN;
			}
		} else {
			type = tradePacket.getInfoByParam("entrust_bs_name");
			if (type.length() != 0) {
				if ("买入".equals(type)) {
					return ColorUtils.TRADERED;
				} else if ("卖出".equals(type)) {
					return ColorUtils.TRADEGREEN;
				}
			}
		}

		//交易类型字段
		String trade_type = tradePacket.getInfoByParam("trans_type");
		if("6B".equals(trasferTradeType(trade_type))){
			return ColorUtils.TRADERED;
		}else if("6S".equals(trasferTradeType(trade_type))){
			return ColorUtils.TRADEGREEN;
		}else{
			checkTradeType(trade_type);
			return ColorUtils.TRADEFONTCOLOR; 
		}
	}
	
	/**
	 * 由交易类型的参数得到买入或者卖出的字符串 
	 * @param opera 交易类型参数
	 * @return 字符串
	 */
	private static String trasferTradeType(String opera){
		// opera must not be null. For example, "定价卖" maps to "6S" and any unknown value maps to
		// "".
		if(opera.equals("6B") ||  opera.equals("定价买"))
			return "6B";
		else if(opera.equals("6S") || opera.equals("定价卖"))
			return "6S";
		return "";
	}

}
