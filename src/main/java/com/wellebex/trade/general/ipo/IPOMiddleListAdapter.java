/*
 * Supplies one row per IPO purchase item, showing its stock name, code, purchase amount and
 * purchase price, and reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package com.wellebex.trade.general.ipo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.trade.general.R;
import com.wellebex.winner.business.model.IPOPurchaseItem;

import java.util.List;

public class IPOMiddleListAdapter extends BaseAdapter {
	private Context mContext;
	private List<IPOPurchaseItem> ipoPurchaseItems;

	/**
	 * Keeps the caller's list itself, so later changes to it appear once the list view refreshes.
	 */
	public IPOMiddleListAdapter(Context context, List<IPOPurchaseItem> items) {
		mContext = context;
		this.ipoPurchaseItems = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows.
		return ipoPurchaseItems == null ? 0 : ipoPurchaseItems.size();
	}

	@Override
	public IPOPurchaseItem getItem(int position) {
		return ipoPurchaseItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A new row is inflated and its four text views looked up once; a recycled row returns
		// them from its tag, so every row built here must carry a ViewHolder.
		if (convertView == null) {

			convertView = View.inflate(mContext, R.layout.ipo_middle_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.stockName = (TextView) convertView.findViewById(R.id.purchase_stock_name);
			viewHolder.stockCode = (TextView) convertView.findViewById(R.id.purchase_stock_code);
			viewHolder.purchaseAmount = (TextView) convertView.findViewById(R.id.purchase_amout);
			viewHolder.purchasePrice = (TextView) convertView.findViewById(R.id.purchase_price);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		IPOPurchaseItem purchaseItem = getItem(position);
		viewHolder.stockName.setText(purchaseItem.getStockName());
		viewHolder.stockCode.setText(purchaseItem.getStockCode());
		viewHolder.purchaseAmount.setText(purchaseItem.getPurchaseAmount());
		viewHolder.purchasePrice.setText(purchaseItem.getPurchasePrice());

		return convertView;
	}

	private final class ViewHolder {
		public TextView stockName;
		public TextView stockCode;
		public TextView purchaseAmount;
		public TextView purchasePrice;
	}
}
