/*
 * Shows a trade row whose colour comes from the buy/sell fields and is then recomputed at field
 * index 0. checkColor tries bs_name first; only when it is empty does it try entrust_bs_name; then
 * it falls back to trans_type. trasferTradeType is public and static so the quote row can use the
 * same mapping.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.utils.ColorUtils;

public class NewThridmarketTradeView extends SixTradeButtonView {

	public NewThridmarketTradeView(Context context) {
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

	@Override
	public int checkColor(TradeQuery tradePacket, int row) {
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
		}
		return ColorUtils.TRADEFONTCOLOR;
	}

	/**
	 * 由交易类型的参数得到买入或者卖出的字符串
	 * 
	 * @param opera
	 *            交易类型参数
	 * @return 字符串
	 */
	public static String trasferTradeType(String opera) {
		// opera must not be null, because equals is called on it. Codes and Chinese labels map to
		// "6B", "6S" or "".
		if (opera.equals("6B") || opera.equals("定价买"))
			return "6B";
		else if (opera.equals("6S") || opera.equals("定价卖"))
			return "6S";
		return "";
	}

}
