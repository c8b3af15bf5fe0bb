/*
 * Shows one trade record in an eight-field row, with its colour taken from field index 1. init
 * inflates the layout and fills an eight-entry text-view array owned by this class. setDataSet
 * moves the packet to the row, writes up to eight field values, computes the colour and applies it
 * to the last two fields only. setTitleHead takes the column order from the packet's list indexes.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;

/**
 * 收益颜色字段索引为1  
 */
public class EightInfoViewIncome extends SixInfoViewIncome {
	
	private static final int SIZE = 8;
	
	/**
	 * Separate from any text-view array in the base class; setDataSet and setTitleHead here use
	 * only this one.
	 */
	private TextView[] tvs;

	public EightInfoViewIncome(Context context) {
		super(context);
	}
	
	/**
	 * 收益颜色字段索引为1
	 */
	@Override
	protected void setColor(TradeQuery tradePacket) {
		super.setColor(tradePacket);
		// Replaces whatever colour the base step set with the result of checking field index 1.
		color = checkColor(tradePacket, 1);
	}
	
	/**
	 * 加载八项信息布局，使用本类私有的文本控件数组
	 */
	@Override
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
		(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_eightinfo_list_item, this, true);
		this.tvs = new TextView[SIZE];
		this.firstLinearLayout = (LinearLayout) this.findViewById(R.id.eightinfo_firstlinear);
		this.secondLinearLayout = (LinearLayout) this.findViewById(R.id.eightinfo_secondlinear);
		this.thirdLinearLayout = (LinearLayout) this.findViewById(R.id.eightinfo_thirdlinear);
		this.fouthLinearLayout = (LinearLayout) this.findViewById(R.id.eightinfo_fouthlinear);
		tvs[0] = (TextView) this.findViewById(R.id.tv0);
		tvs[1] = (TextView) this.findViewById(R.id.tv1);
		tvs[2] = (TextView) this.findViewById(R.id.tv2);
		tvs[3] = (TextView) this.findViewById(R.id.tv3);
		tvs[4] = (TextView) this.findViewById(R.id.tv4);
		tvs[5] = (TextView) this.findViewById(R.id.tv5);
		tvs[6] = (TextView) this.findViewById(R.id.tv6);
		tvs[7] = (TextView) this.findViewById(R.id.tv7);
	}
	
	@Override
	public void setDataSet(TablePacket dataSet, int row){
		this.tablePacket = dataSet;
		this.mrow = row;
		TradeQuery tradePacket = (TradeQuery)dataSet;
		// The packet's index has to point at this row before any field is read.
		tradePacket.setIndex(mrow);
		this.setTitleHead(tradePacket, tvs);
		setColor(tradePacket);
		// Only tvs[6] and tvs[7] receive the computed colour; the other six keep their existing
		// colour.
		for (TextView tvx : tvs) {
			if (tvx.equals(tvs[7]) || tvx.equals(tvs[6])) {
				tvx.setTextColor(color);
			}
		}

	}
	
	@Override
	public void setTitleHead(TradeQuery tradePacket, TextView[] tvs2) {
		int[] allIndexs = tradePacket.getListIndexs();
		// Fills min(tvs2.length, list-index count) views. With 6 list indexes, tvs2[6] and tvs2[7]
		// keep whatever text they had before.
		for (int i = 0; i < tvs2.length; i++) {
			if (i >= allIndexs.length) break;
			// 中文全角--转半角
			String value = Tools.ToDBC(tradePacket
					.getTradeContent(allIndexs[i])).trim();
			if (value != null) {
				value = value.trim();
				tvs2[i].setText(value);
			}
			// 放大字号
			if (i == 1) {
				String shortTitle = tradePacket.getShortTitle(allIndexs[i]);
				if (shortTitle != null) {
					if (!shortTitle.endsWith("码")) {
						tvs2[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
					}
				}
			}
		}
	}
}
