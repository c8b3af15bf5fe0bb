/*
 * Backs a list of liquidated stocks, one row per entry of the list handed to setList. getView
 * inflates a row only when no recycled view is offered. It binds that row's ViewHolder with
 * ButterKnife, sets the numeric typeface once and stores the holder as the row's tag, and recycled
 * rows reuse that holder. Each row shows the name, the hold date reformatted by rormatDate, the
 * hold length in days, the profit and the profit rate. setTextAndColor colours values green below
 * zero and red at or above zero, and shows a gray "--" when a value is missing.
 */
package com.bridelia.deal.ui.details.clearancedetail;

import android.content.Context;
import android.graphics.Color;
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
import com.bridelia.deal.model.BrideliaLiquidatedStocksVO;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Lists liquidated stocks, one row per BrideliaLiquidatedStocksVO.Data.
 */
public class BrideliaClearanceAdapter extends BaseAdapter{
    private final Context mContext;

    /**
     * Colour strings for Color.parseColor: GREEN for negative values, RED for zero or positive
     * values, GRAY for missing ones.
     */
    private static final String GREEN = "#01b78a";
    private static final String GRAY = "#a7aabe";
    private static final String RED = "#de3e6c";

    /**
     * Null until setList is called; getCount reports zero meanwhile, so no rows are requested.
     */
    private ArrayList<BrideliaLiquidatedStocksVO.Data> mList;

    public BrideliaClearanceAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if mList is null or the position is out of range; the position is expected to
        // stay below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chlarance_list_adapter_item_dlib, null);
            ButterKnife.bind(holder, convertView);
            // Typefaces are set only on new rows; a recycled row keeps the ones set here.
            initFont(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrideliaLiquidatedStocksVO.Data data = mList.get(position);
            holder.tvClearanceName.setText(data.stockName);
            holder.tvClearanceTime.setText(rormatDate(data.holdMinDate));
            // holdTime is concatenated as is, so the day suffix follows its plain string form.
            holder.tvClearanceDays.setText(data.holdTime+"天");
            setTextAndColor(holder.tvClearancePrice, data.profit, false);
            if (data.profitYld!=null) {
                // Multiplied by 100 before formatting, e.g. 0.0525 becomes 5.25, which is shown in
                // red with a "%" suffix. A null yield skips this step and shows "--".
                BigDecimal multiply = BrideliaDisplayUtil.bigDecimalMultiply(data.profitYld, 100);
                setTextAndColor(holder.tvClearancePercentage, multiply, true);
            } else {
                holder.tvClearancePercentage.setText("--");
            }
        return convertView;
    }

    /**
     * Colour depends only on the sign: compareTo returns -1 only when num is below zero, so -3.2
     * turns green while 0 and 1.5 turn red. The value reaches
     * BrideliaDisplayUtil.bigDecimal2Fixed2 as its toString form, and "%" is appended when
     * isPercent is set.
     */
    private void setTextAndColor(TextView textView, BigDecimal num, boolean isPercent) {
        if (num != null) {
            if (num.compareTo(new BigDecimal(0)) == -1) {
                textView.setTextColor(Color.parseColor(GREEN));
            } else {
                textView.setTextColor(Color.parseColor(RED));
            }
            if (!isPercent) {
                textView.setText(BrideliaDisplayUtil.bigDecimal2Fixed2("" + num));
            } else {
                textView.setText(BrideliaDisplayUtil.bigDecimal2Fixed2("" + num) + "%");
            }
        } else {
            textView.setTextColor(Color.parseColor(GRAY));
            textView.setText("--");
        }
    }

    private void initFont(ViewHolder holder) {
        BrideliaAppSingleValueModel instance = BrideliaAppSingleValueModel.instance();
        Typeface stocknumTypeface = instance.stocknumTypeface;
        holder.tvClearanceTime.setTypeface(stocknumTypeface);
        holder.tvClearanceDays.setTypeface(stocknumTypeface);
        holder.tvClearancePrice.setTypeface(stocknumTypeface);
        holder.tvClearancePercentage.setTypeface(stocknumTypeface);
    }

    /**
     * Keeps the caller's list reference rather than a copy, then asks the attached view to redraw;
     * later edits to that same list need another notifyDataSetChanged.
     */
    public void setList(ArrayList<BrideliaLiquidatedStocksVO.Data> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public ArrayList<BrideliaLiquidatedStocksVO.Data> getList() {
        // Returns the same list object the adapter is displaying.
        return mList;
    }

    class ViewHolder {

        @BindView(R.id.clearance_stock_name)
        TextView tvClearanceName;
        @BindView(R.id.clearance_stock_time)
        TextView tvClearanceTime;
        @BindView(R.id.clearance_stock_days)
        TextView tvClearanceDays;
        @BindView(R.id.clearance_stock_price)
        TextView tvClearancePrice;
        @BindView(R.id.clearance_stock_percentage)
        TextView tvClearancePercentage;
    }

    /**
     * Expects at least six characters, with the year in the first four and the month in the next
     * two, e.g. "YYYYMMDD" becomes "YYYY/MM/DD". A null or empty input gives an empty string, and
     * a non-empty string shorter than six characters throws StringIndexOutOfBoundsException.
     */
    public String rormatDate(String date) {
        String temp = "";
        if (TextUtils.isEmpty(date)) {
            return temp;
        }
        String substring = date.substring(0, 4) + "/";
        return substring + date.substring(4, 6) + "/" + date.substring(6, date.length());
    }
}
