/*
 * Binds each DealVO.ResultData of the current day's deals to an item_deal_today row. getView
 * inflates or reuses a view and puts its ViewHolder in the shared holder field. renderItem then
 * fills the texts, and setItemColor picks the buy or sell icon and red or blue text, both reading
 * that field. The list must be set with setList before the adapter is shown, since getCount reads
 * it directly.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.data.deal.DealVO;
import com.bridelia.stockscontest.util.DisplayUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 当日成交的adapter
 *
 */
public class TodayInquiryAdapter extends BaseAdapter {
	private List<DealVO.ResultData> list;
	private Context context;
	/**
	 * Holder of the row being bound, set at the start of every getView. renderItem and
	 * setItemColor read it, so they must run right after it is set within the same call.
	 */
	private ViewHolder holder;
	/**
	 * Both colors are read once from resources: text_rise for entrustBs "1", btn_normal_up for
	 * every other value.
	 */
	private int rgbRed;
	private int rgbBlue;

	public TodayInquiryAdapter(Context context) {
		this.context = context;
		rgbRed = context.getResources().getColor(R.color.text_rise);
		rgbBlue = context.getResources().getColor(R.color.btn_normal_up);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view carries the holder that setTag attached when it was first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_deal_today, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		renderItem(position);
		setItemColor(position);
		return convertView;
	}

	public List<DealVO.ResultData> getList() {
		return list;
	}

	public void setList(List<DealVO.ResultData> list) {
		this.list = list;
	}

	private void renderItem(int position) {
		DealVO.ResultData deal = (DealVO.ResultData) getItem(position);
		holder.stockNameTV.setText(deal.stockName);
		// The direction text shows the deal balance formatted by chuliMaiMai, e.g. 1234.5 becomes
		// "1234.50".
		holder.entrustBsTV.setText(chuliMaiMai(deal.entrustBs + "", deal.businessBalance+""));
		holder.entrustTimeDataTV.setText(formartTime(deal.businessTime + ""));
		holder.entrustPriceDataTV.setText(DisplayUtil.floatToFixed(Float.parseFloat(list.get(position).businessPrice + "")));
		// The sign is stripped so the amount shows unsigned: "-300" becomes "300".
		if((deal.businessAmount+"").startsWith("-")){
			holder.entrustAmountDataTV.setText((deal.businessAmount+"").substring(1, (deal.businessAmount+"").length()));
		}else{
			holder.entrustAmountDataTV.setText(deal.businessAmount+"");
		}
	}

	/**
	 * 买卖处理
	 * 
	 * @param entrustbs
	 * @param businessbalance
	 * @return
	 */
	public String chuliMaiMai(String entrustbs, String businessbalance) {
		// Returns businessbalance with exactly two decimals, e.g. "12.3" becomes "12.30". A
		// non-numeric string throws NumberFormatException.
		String ss = "";
		DecimalFormat df = new DecimalFormat("0.00");
		if ("1".equals(entrustbs)) {
			ss = df.format(Double.parseDouble(businessbalance));
		} else {
			ss = df.format(Double.parseDouble(businessbalance));
		}
		return ss;
	}

	private void setItemColor(int position) {
		// "1" gets the buy icon and red, and any other value gets the sell icon and blue. All five
		// texts are recolored on every bind because a recycled view keeps its last colors.
		if ("1".equals(list.get(position).entrustBs)) {
			holder.buySellIV.setImageResource(R.drawable.buy_deal_old);
			// 买
			holder.stockNameTV.setTextColor(rgbRed);
			holder.entrustBsTV.setTextColor(rgbRed);
			holder.entrustTimeDataTV.setTextColor(rgbRed);
			holder.entrustPriceDataTV.setTextColor(rgbRed);
			holder.entrustAmountDataTV.setTextColor(rgbRed);
		} else {
			holder.buySellIV.setImageResource(R.drawable.sell_deal_old);
			// 卖
			holder.stockNameTV.setTextColor(rgbBlue);
			holder.entrustTimeDataTV.setTextColor(rgbBlue);
			holder.entrustPriceDataTV.setTextColor(rgbBlue);
			holder.entrustAmountDataTV.setTextColor(rgbBlue);
			holder.entrustBsTV.setTextColor(rgbBlue);
		}
	}

	/**
	 * 把时间数字格式化为 时:分:秒
	 * 
	 */
	public String formartTime(String str) {
		String shijians;
		// A five-digit time has a one-digit hour: "93015" becomes "9:30:15", and six digits give
		// "143205" → "14:32:05". A time before 01:00 has fewer digits and is read with its
		// leading zeros; digits past the sixth are dropped.
		if (str.length() < 5) {
			// For example "1505" is padded to "001505" and shown as "00:15:05"; a non-numeric
			// string throws NumberFormatException.
			str = String.format("%06d", Integer.parseInt(str));
		}
		if (str.length() == 5) {
			shijians = str.subSequence(0, 1) + ":" + str.subSequence(1, 3)
					+ ":" + str.subSequence(3, 5);
		} else {
			shijians = str.subSequence(0, 2) + ":" + str.subSequence(2, 4)
					+ ":" + str.subSequence(4, 6);
		}
		return shijians;
	}

	/** xUtils的对象持有类 */
	class ViewHolder {
		/** 买卖ico */
		@ViewInject(R.id.im_buy_sell_view)
		ImageView buySellIV;
		/** 名称 */
		@ViewInject(R.id.item_deal_search_stock_name_view)
		TextView stockNameTV;
		/** 方向 */
		@ViewInject(R.id.item_deal_search_entrust_bs)
		TextView entrustBsTV;
		/** 成交时间 */
		@ViewInject(R.id.item_deal_search_entrust_time_data_view)
		TextView entrustTimeDataTV;
		/** 价格 */
		@ViewInject(R.id.item_deal_search_entrust_price_data_view)
		TextView entrustPriceDataTV;
		/** 数量 */
		@ViewInject(R.id.item_deal_search_entrust_amount_data_view)
		TextView entrustAmountDataTV;
	}
}
