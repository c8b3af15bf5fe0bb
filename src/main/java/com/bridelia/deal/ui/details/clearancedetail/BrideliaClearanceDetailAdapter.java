/*
 * Backs a list of the trades behind one liquidated stock, one row per entry handed to setList. A
 * row is inflated only when no recycled view is offered. Each new row is bound with ButterKnife,
 * given the numeric typeface once and tagged with its ViewHolder for reuse. Each row shows the
 * operation type, the trade date reformatted by rormatDate, the price through setText, and the
 * amount and balance as their plain string forms. Unlike BrideliaClearanceAdapter, it applies no
 * colour.
 */
package com.bridelia.deal.ui.details.clearancedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaLiquidatedStockTransVO;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Lists the trades of one liquidated stock, one row per BrideliaLiquidatedStockTransVO.Data.
 */
public class BrideliaClearanceDetailAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Null until setList is called; getCount reports zero meanwhile.
     */
    private ArrayList<BrideliaLiquidatedStockTransVO.Data> mList;

    public BrideliaClearanceDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against parent without attaching lets the row keep the layout parameters
            // declared on its XML root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chlarance_list_detail_adapter_item_dlib, parent, false);
            ButterKnife.bind(holder, convertView);
            initFont(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrideliaLiquidatedStockTransVO.Data data = mList.get(position);
            // The first column shows the trade's operation type in the name field.
            holder.tvClearanceName.setText(data.operationType);
            holder.tvClearanceTime.setText(rormatDate(data.tradeDate));
            setText(holder.tvClearanceTransactionPrice, data.businessPrice);
            // Amount and balance are concatenated as is, without the two-place formatting that
            // setText applies to the price.
            holder.tvClearanceVolume.setText(data.businessAmount+"");
            holder.tvClearanceTurnover.setText(data.businessBalance+"");
        return convertView;
    }

    private void initFont(ViewHolder holder) {
        BrideliaAppSingleValueModel instance = BrideliaAppSingleValueModel.instance();
        Typeface stocknumTypeface = instance.stocknumTypeface;
        holder.tvClearanceTime.setTypeface(stocknumTypeface);
        holder.tvClearanceTransactionPrice.setTypeface(stocknumTypeface);
        holder.tvClearanceVolume.setTypeface(stocknumTypeface);
        holder.tvClearanceTurnover.setTypeface(stocknumTypeface);
    }

    /**
     * Stores the caller's list reference and redraws; getList and getmList both return this same
     * list.
     */
    public void setList(ArrayList<BrideliaLiquidatedStockTransVO.Data> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public ArrayList<BrideliaLiquidatedStockTransVO.Data> getList() {
        return mList;
    }

    public ArrayList<BrideliaLiquidatedStockTransVO.Data> getmList() {
        return mList;
    }

    public class ViewHolder {
        @BindView(R.id.clearance_stock_detail_name)
        TextView tvClearanceName;
        @BindView(R.id.clearance_stock_detail_time)
        TextView tvClearanceTime;
        @BindView(R.id.clearance_stock_detail_transaction_price)
        TextView tvClearanceTransactionPrice;
        @BindView(R.id.clearance_stock_detail_volume)
        TextView tvClearanceVolume;
        @BindView(R.id.clearance_stock_detail_turnover)
        TextView tvClearanceTurnover;
    }

    /**
     * Same slicing as BrideliaClearanceAdapter: four characters, then two, then the rest, joined
     * by "/". Null or empty input yields "", and any non-empty string shorter than six characters
     * throws.
     */
    public String rormatDate(String date) {
        String temp = "";
        if (TextUtils.isEmpty(date)) {
            return temp;
        }
        String substring = date.substring(0, 4) + "/";
        return substring + date.substring(4, 6) + "/" + date.substring(6, date.length());
    }

    /**
     * Formats a present price through BrideliaDisplayUtil.bigDecimal2Fixed2 from its toString form
     * and shows "--" for null; the text colour is left as it is.
     */
    private void setText(TextView textView, BigDecimal num) {
        if (num != null) {
                textView.setText(BrideliaDisplayUtil.bigDecimal2Fixed2("" + num));
        } else {
            textView.setText("--");
        }
    }


}
