/*
 * Shows each row of a TradeQuery as a grid of TextViews, two fields per line. mIndexList, set by
 * setList or setListEight, names the query columns passed to getTradeContent for each text view in
 * order, and it must be set before any row is drawn. getView always uses the eight-field layout,
 * while fillData fills the six-field layout for subclasses. transPosition maps a list position to
 * a query row and is the hook subclasses override. checkColor picks one text colour per row
 * according to colorType.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public class TradeListAdapter extends BaseAdapter {
	private static final int COLOR_TYPE_NONE = -1;

	public static final int COLOR_TYPE_BS = 0;

	private static final int COLOR_TYPE_INCOME = 1;

	/**
	 * Stays COLOR_TYPE_NONE, which gives the default font colour, until setColorType is called.
	 */
	private int colorType = COLOR_TYPE_NONE;
	protected TradeQuery mTradeQuery;
	protected Context mContext;
	private List<Integer> mIndexList;

	@Override
	public int getCount() {
		return mTradeQuery == null ? 0 : mTradeQuery.getRowCount();
	}

	public TradeListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public Object getItem(int position) {
		if(mTradeQuery == null) return null;
		// Moves the shared query's cursor and returns the query itself, so the result must be read
		// before another call repositions it.
		mTradeQuery.setIndex(transPosition(position));
		return mTradeQuery;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view==null) {
			view=View.inflate(this.mContext, R.layout.trade_eightinfo_list_item, null);
		}
		fillDataEight(position, view);
		return view;
	}
	private void fillDataEight(int position, View layoutView) {

		LinearLayout[] mLines= new LinearLayout[]{(LinearLayout)layoutView.findViewById(R.id.eightinfo_firstlinear),
				(LinearLayout)layoutView.findViewById(R.id.eightinfo_secondlinear),
				(LinearLayout)layoutView.findViewById(R.id.eightinfo_thirdlinear),
				(LinearLayout)layoutView.findViewById(R.id.eightinfo_fouthlinear) ,};
		TextView[] mTextViews = new TextView[]{(TextView)layoutView.findViewById(R.id.tv0),
				(TextView)layoutView.findViewById(R.id.tv1),
				(TextView)layoutView.findViewById(R.id.tv2),
				(TextView)layoutView.findViewById(R.id.tv3),
				(TextView)layoutView.findViewById(R.id.tv4),
				(TextView)layoutView.findViewById(R.id.tv5),
				(TextView)layoutView.findViewById(R.id.tv6),
				(TextView)layoutView.findViewById(R.id.tv7),}; 
		// Two fields fit on each line, rounded up. For 5 fields, (5+1)/2 = 3 lines are visible and
		// the fourth is hidden; all lines are hidden when there is no query.
		int indexSize = (mIndexList.size()+1)/2;
		for (int i = 0; i < mLines.length; i++) {
			if(i < indexSize && mTradeQuery != null) {
				mLines[i].setVisibility(View.VISIBLE);
			}else{
				mLines[i].setVisibility(View.GONE);
			}
		}
		if (mTradeQuery != null) {
			mTradeQuery.setIndex(transPosition(position));
			// Text views beyond the size of mIndexList are left untouched and keep any text from a
			// recycled row.
			for (int i = 0; i < 8; i++) {
				if(i < mIndexList.size()) {
					mTextViews[i].setText(mTradeQuery.getTradeContent(mIndexList.get(i)));
					//设置字体颜色
					mTextViews[i].setTextColor(checkColor(mTradeQuery, this.colorType));
				}
			}
		}
		

	}

	protected void fillData(int position, View layoutView) {
		// Six-field variant of fillDataEight with three lines; the view must carry the sixinfo
		// line ids and tv0 to tv5.
		LinearLayout[] mLines= new LinearLayout[]{(LinearLayout)layoutView.findViewById(R.id.sixinfo_firstlinear),
				(LinearLayout)layoutView.findViewById(R.id.sixinfo_secondlinear),
 					
				(LinearLayout)layoutView.findViewById(R.id.sixinfo_thirdlinear)};
		TextView[] mTextViews = new TextView[]{(TextView)layoutView.findViewById(R.id.tv0),
				(TextView)layoutView.findViewById(R.id.tv1),
				(TextView)layoutView.findViewById(R.id.tv2),
				(TextView)layoutView.findViewById(R.id.tv3),
				(TextView)layoutView.findViewById(R.id.tv4),
				(TextView)layoutView.findViewById(R.id.tv5), }; 
		int indexSize = (mIndexList.size()+1)/2;
		for (int i = 0; i < mLines.length; i++) {
			if(i < indexSize && mTradeQuery != null) {
				mLines[i].setVisibility(View.VISIBLE);
			}else{
				mLines[i].setVisibility(View.GONE);
			}
		}
		if (mTradeQuery != null) {
			// The subclass's transPosition decides which query row this list position shows.
			mTradeQuery.setIndex(transPosition(position));
			for (int i = 0; i < 6; i++) {
				if(i < mIndexList.size()) {
					mTextViews[i].setText(mTradeQuery.getTradeContent(mIndexList.get(i)));
					//设置字体颜色
					mTextViews[i].setTextColor(checkColor(mTradeQuery, this.colorType));
				}
			}
		}
	}

	/**
	 * 设置列表数据
	 * 
	 * @param tradeQuery
	 *            dataset数据
	 * @param indexList
	 *            indexs数据
	 */
	public void setList(TradeQuery tradeQuery, List<Integer> indexList) {
		this.mTradeQuery = tradeQuery;

		// With no indexList, columns 0 to 5 are used only when the query reports list indexes;
		// otherwise the previous mIndexList is kept. The query is dereferenced here, so it must
		// not be null in that case.
		if (indexList == null) {
			if (mTradeQuery.getListIndexs() != null) {
				mIndexList = new ArrayList<Integer>(6);
				mIndexList.add(0);
				mIndexList.add(1);
				mIndexList.add(2);
				mIndexList.add(3);
				mIndexList.add(4);
				mIndexList.add(5);
			}
		} else
			mIndexList = indexList;

	}
	/**
	 * 设置八项列表数据
	 * 
	 * @param tradeQuery
	 *            dataset数据
	 * @param indexList
	 *            indexs数据
	 */
	public void setListEight(TradeQuery tradeQuery, List<Integer> indexList) {
		this.mTradeQuery = tradeQuery;

		// Works like setList, but the default is columns 0 to 7.
		if (indexList == null) {
			if (mTradeQuery.getListIndexs() != null) {
				mIndexList = new ArrayList<Integer>(8);
				mIndexList.add(0);
				mIndexList.add(1);
				mIndexList.add(2);
				mIndexList.add(3);
				mIndexList.add(4);
				mIndexList.add(5);
				mIndexList.add(6);
				mIndexList.add(7);
			}
		} else
			mIndexList = indexList;

	}
	public int transPosition(int position) {
		return position;
	}

	public void setColorType(int type) {
		this.colorType = type;
	}

	/**
	 * Returns ColorUtils.TRADEFONTCOLOR unless the row's fields select red or green.
	 */
	public int checkColor(TradeQuery tradeQuery, int colorType) {
		int fontColor = ColorUtils.TRADEFONTCOLOR;
		if(colorType == COLOR_TYPE_INCOME) {
			// Reads income_balance, falling back to hold_profit when it is empty. A value above
			// zero gives red and zero or below gives green, so "0.00" gives green.
			String incomeBalance = tradeQuery.getInfoByParam("income_balance");
			if (incomeBalance.length() == 0) {
				incomeBalance = tradeQuery.getInfoByParam("hold_profit");
			}
			if (incomeBalance.length() != 0) {
				try {
					double num = Double.parseDouble(incomeBalance);
					if (num > 0) {
						fontColor = ColorUtils.TRADERED;
					} else {
						fontColor = ColorUtils.TRADEGREEN;
					}
				} catch (NumberFormatException e) {
					// A value that cannot be parsed goes by its sign: "-1,234" gives green and
					// anything else gives red.
					if (incomeBalance.startsWith("-"))
						fontColor = ColorUtils.TRADEGREEN;
					else
						fontColor = ColorUtils.TRADERED;
				}
			}
		} else if (colorType == COLOR_TYPE_BS) {
			// entrust_bs, or bs_name when that is empty, is matched against "1", "买入" and "买" for
			// red and "2", "卖出" and "卖" for green; any other value keeps the default.
			String bsCode = tradeQuery.getInfoByParam("entrust_bs");
			if (TradeTools.isEmpty(bsCode)) {
				bsCode = tradeQuery.getInfoByParam("bs_name");
			}

			if (!Tools.isTrimEmpty(bsCode)) {// bsCode
				if ("1".equals(bsCode) || "买入".equals(bsCode) || "买".equals(bsCode)) {
					fontColor = ColorUtils.TRADERED;
				} else if ("2".equals(bsCode) || "卖出".equals(bsCode) || "卖".equals(bsCode)) {
					fontColor = ColorUtils.TRADEGREEN;
				}
			} else {// bsName
				// entrust_bs_name decides only when both codes are blank, and it matches just "买入"
				// and "卖出".
				bsCode = tradeQuery.getInfoByParam("entrust_bs_name");
				if (!Tools.isTrimEmpty(bsCode)) {
					if ("买入".equals(bsCode)) {
						fontColor = ColorUtils.TRADERED;
					} else if ("卖出".equals(bsCode)) {
						fontColor = ColorUtils.TRADEGREEN;
					}
				}
			}
		}
		return fontColor;
	}

}
