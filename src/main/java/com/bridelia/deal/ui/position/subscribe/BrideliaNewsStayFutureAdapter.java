/*
 * Fills a list of new-stock offerings, one row per NewStocks entry, grouped under date headers.
 * setList swaps in the data and requests a redraw. getView then inflates or recycles a row, stores
 * its holder in the shared holder field, applies the number typeface and fixed visibilities in
 * initStyle, and writes the entry's values in initData. initData reads that same field, so both
 * calls must follow the holder assignment. A static list of date strings is filled by isShowTab,
 * emptied by setList and clear, and shared by every instance of the adapter.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaNewsStayFutureVO;
import com.bridelia.mylibrary.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 抽签选择待抽签数据填充适配器
 */
public class BrideliaNewsStayFutureAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BrideliaNewsStayFutureVO.NewStocks> mList;
    /**
     * Holder of the row currently being filled. It is overwritten on every getView call and read
     * implicitly by initData.
     */
    private ViewHolder holder;
    /**
     * Static, so the dates recorded by isShowTab are shared across all adapter instances and
     * persist between them until cleared.
     */
    private static ArrayList<String> list = new ArrayList<>();

    public BrideliaNewsStayFutureAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // While mList is null, before setList is called, the list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Also empties the seen-date record kept by isShowTab; the date headers do not depend on it.
     */
    public void setList(ArrayList<BrideliaNewsStayFutureVO.NewStocks> list) {
        this.mList = list;
        this.notifyDataSetChanged();
        if (BrideliaNewsStayFutureAdapter.list!=null&& BrideliaNewsStayFutureAdapter.list.size()>0) {
            BrideliaNewsStayFutureAdapter.list.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout_* attributes on the row's root element are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_subscribe_stay_item_dlib, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder in the view tag, so no id lookups repeat.
            holder = (ViewHolder) convertView.getTag();
        }
        initStyle(holder);
        initData(position);
        return convertView;
    }

    /**
     * A date header shows on the first row of each run of rows sharing a yyyy-MM-dd string. Later
     * rows in the run have their header hidden, so grouping depends on the list being ordered by
     * date.
     */
    private void initData(int position) {
        holder.tvStayDay.setVisibility(View.GONE);
        // Example: if rows 3 and 4 format to the same day, row 4 hides its header. Row 0 always
        // shows one.
        if (position > 0 && toString(mList.get(position - 1).applyDate).equals(toString(mList.get(position).applyDate))) {
            holder.llStayTab.setVisibility(View.GONE);
        } else {
            holder.llStayTab.setVisibility(View.VISIBLE);
            holder.tvStayDate.setText(toString(mList.get(position).applyDate));
            holder.tvStayWeek.setText(getWeek(mList.get(position).applyDate));
        }
        holder.tvStayTag.setText(mList.get(position).stockName);
        holder.tvStayTagNumber.setText(mList.get(position).stockCode);
        // Price and PE fall back to "--" when absent; otherwise the value's own string form is
        // shown.
        if (mList.get(position).price != null) {
            holder.tvStayPrice.setText(mList.get(position).price + "");
        } else {
            holder.tvStayPrice.setText("--");
        }

        if (mList.get(position).peRatio != null) {
            holder.tvStayPeRatio.setText(mList.get(position).peRatio + "");
        } else {
            holder.tvStayPeRatio.setText("--");
        }
        // The amount is in units of ten thousand shares. 2.5 has intValue 2, so it shows "2.5万股".
        // 0.5 has intValue 0, so it is scaled to 5000 and shows "5000股". intValue drops any
        // fraction below one share.
        if (mList.get(position).personAmount != null) {
            if (mList.get(position).personAmount.intValue() >= 1) {
                holder.tvStayStock.setText(mList.get(position).personAmount + "万股");
            } else {
                holder.tvStayStock.setText(mList.get(position).personAmount.multiply(new BigDecimal(10000)).intValue() + "股");
            }
        } else {
            holder.tvStayStock.setText("0股");
        }
        // Type 2 gets the 沪 badge and any other non-null value gets 深. A null type clears both
        // background and text, so a recycled row shows no stale badge.
        if (mList.get(position).type != null) {
            if (mList.get(position).type == 2) {
                holder.tvStayType.setBackgroundResource(R.drawable.sp_drawable_t4_dlib);
                holder.tvStayType.setText("沪");
            } else {
                holder.tvStayType.setBackgroundResource(R.drawable.sp_drawable_t4_1_dlib);
                holder.tvStayType.setText("深");
            }
        } else {
            holder.tvStayType.setBackgroundResource(0);
            holder.tvStayType.setText("");
        }
    }

    /**
     * Returns false the first time a date is seen and records it. It returns true for that date on
     * later calls until the record is cleared.
     */
    public boolean isShowTab(String applyDate) {
        if (list.contains(applyDate)) {
            return true;
        } else {
            list.add(applyDate);
        }
        return false;
    }

    public void clear(){
        if (list!=null&&list.size()>0)
        {
            list.clear();
        }
    }
    /**
     * 日期转换成字符串
     */
    public static String toString(Date dateDate) {
        // A new formatter is built per call; it renders in the default time zone as yyyy-MM-dd,
        // matching the comparison in initData.
        String dateString = null;
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy-MM-dd");
        dateString = formatter.format(dateDate);
        return dateString;
    }

    public static String getWeek(Date date) {
        String[] weeks = {"周日", "周一", "周二", "周三",
                "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weeks
        // directly. Sunday gives 0 and 周日; Saturday gives 6 and 周六.
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }

    private void initStyle(ViewHolder holder) {
        // The typeface comes from an app-wide model and is applied only to the numeric fields, not
        // to the name, weekday or badge.
        Typeface stockTypeface = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        holder.tvStayDate.setTypeface(stockTypeface);
        holder.tvStayTagNumber.setTypeface(stockTypeface);
        holder.tvStayPrice.setTypeface(stockTypeface);
        holder.tvStayPeRatio.setTypeface(stockTypeface);
        holder.tvStayStock.setTypeface(stockTypeface);
        // The row layout holds both blocks, and this adapter always shows the future-stock block
        // and hides the other.
        holder.lvStayStock.setVisibility(View.GONE);
        holder.llStayFutureStock.setVisibility(View.VISIBLE);
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class, so every id here
     * must exist in the row layout.
     */
    class ViewHolder {
        @BindView(R.id.tv_stay_week)
        TextView tvStayWeek;
        @BindView(R.id.tv_stay_day)
        TextView tvStayDay;
        @BindView(R.id.tv_stay_date)
        TextView tvStayDate;
        @BindView(R.id.tv_stay_tag_number)
        TextView tvStayTagNumber;
        @BindView(R.id.tv_stay_tag)
        TextView tvStayTag;
        @BindView(R.id.tv_stay_price)
        TextView tvStayPrice;
        @BindView(R.id.tv_stay_pe_ratio)
        TextView tvStayPeRatio;
        @BindView(R.id.tv_stay_type)
        TextView tvStayType;
        @BindView(R.id.tv_stay_future_stock)
        TextView tvStayStock;
        @BindView(R.id.ll_stay_future_stock)
        LinearLayout llStayFutureStock;
        @BindView(R.id.ll_stay_tab)
        LinearLayout llStayTab;
        @BindView(R.id.lv_stay_stock)
        LinearLayout lvStayStock;
    }

}
