package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.ColorUtils;

/**
 * 六项信息列表项：三行两列显示查询结果的列表字段，右列按颜色字段着色。
 * 子类覆盖 init 换布局，覆盖 setColor 选择决定颜色的字段。
 */
public class SixTradeView extends DataSetTableView {
	protected static final int SIZE = 6;
	protected TextView[] tvs = new TextView[SIZE];
	protected LinearLayout firstLinearLayout;
	protected LinearLayout secondLinearLayout;
	protected LinearLayout thirdLinearLayout;
	protected LinearLayout fouthLinearLayout;
	/** 当前行的着色颜色，由 setColor 设置 */
	protected int color = ColorUtils.TRADEFONTCOLOR;

	public SixTradeView(Context context) {
		super(context);
		init(context);
	}

	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_sixinfo_list_item, this, true);
		findSixViews();
	}

	/**
	 * Looks up the three columns and tv0 to tv5 of the six-item layouts.
	 */
	protected void findSixViews() {
		firstLinearLayout = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLinearLayout = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLinearLayout = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);
		tvs[0] = (TextView) findViewById(R.id.tv0);
		tvs[1] = (TextView) findViewById(R.id.tv1);
		tvs[2] = (TextView) findViewById(R.id.tv2);
		tvs[3] = (TextView) findViewById(R.id.tv3);
		tvs[4] = (TextView) findViewById(R.id.tv4);
		tvs[5] = (TextView) findViewById(R.id.tv5);
	}

	@Override
	public void setDataSet(TablePacket dataSet, int row) {
		super.setDataSet(dataSet, row);
		TradeQuery tradePacket = (TradeQuery) dataSet;
		tradePacket.setIndex(row);
		setTitleHead(tradePacket, tvs);
		setColor(tradePacket);
		// The lower value of each column (fields 1, 3 and 5) takes the row colour.
		for (int i = 1; i < tvs.length; i += 2) {
			if (tvs[i] != null) {
				tvs[i].setTextColor(color);
			}
		}
	}

	/**
	 * Fills the views from the query's list fields in order, two to a column under the header's
	 * "a/b" titles; columns without fields are hidden.
	 */
	public void setTitleHead(TradeQuery tradePacket, TextView[] tvs2) {
		int[] allIndexs = tradePacket.getListIndexs();
		int count = allIndexs == null ? 0 : allIndexs.length;
		for (int i = 0; i < tvs2.length; i++) {
			if (tvs2[i] == null) {
				continue;
			}
			if (i < count) {
				String value = Tools.ToDBC(tradePacket.getTradeContent(allIndexs[i]));
				tvs2[i].setText(value == null ? "" : value.trim());
				tvs2[i].setTextColor(ColorUtils.TRADEFONTCOLOR);
			} else {
				tvs2[i].setText("");
			}
		}
		LinearLayout[] lines = { firstLinearLayout, secondLinearLayout, thirdLinearLayout };
		int lineCount = (count + 1) / 2;
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] != null) {
				lines[i].setVisibility(i < lineCount ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Default colour; subclasses pick the field that decides the colour with checkColor.
	 */
	protected void setColor(TradeQuery tradePacket) {
		color = ColorUtils.TRADEFONTCOLOR;
	}

	/**
	 * Colour from the list field at index: buy words or a positive number give red, sell words or
	 * a negative number give green, anything else the font colour.
	 */
	public int checkColor(TradeQuery tradePacket, int index) {
		int[] allIndexs = tradePacket.getListIndexs();
		if (allIndexs == null || index < 0 || index >= allIndexs.length) {
			return ColorUtils.TRADEFONTCOLOR;
		}
		String value = tradePacket.getTradeContent(allIndexs[index]);
		if (value == null) {
			return ColorUtils.TRADEFONTCOLOR;
		}
		value = value.trim();
		if (value.contains("买")) {
			return ColorUtils.TRADERED;
		}
		if (value.contains("卖")) {
			return ColorUtils.TRADEGREEN;
		}
		try {
			double num = Double.parseDouble(value.replace(",", "").replace("%", ""));
			if (num > 0) {
				return ColorUtils.TRADERED;
			} else if (num < 0) {
				return ColorUtils.TRADEGREEN;
			}
		} catch (NumberFormatException e) {
			// not a number
		}
		return ColorUtils.TRADEFONTCOLOR;
	}

	public int getFontColor(TradeQuery tradePacket, int index) {
		return checkColor(tradePacket, index);
	}
}
