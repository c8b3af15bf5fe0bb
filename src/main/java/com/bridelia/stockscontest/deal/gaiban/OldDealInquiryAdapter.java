/*
 * Adapts a list of DealVO.ResultData records to ListView rows, each inflated from item_deal_old.
 * getView reuses or inflates a row and stores its ViewHolder in the shared holder field. It then
 * calls renderItem to fill the texts and setItemColor to pick the icon and colors. Both helpers
 * read that field, so they only work right after getView has set it. setList stores the caller's
 * list as given, so the caller must call notifyDataSetChanged after changing it.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.data.deal.DealVO;
import com.bridelia.stockscontest.util.DisplayUtil;

import java.text.DecimalFormat;
import java.util.List;

public class OldDealInquiryAdapter extends BaseAdapter {
    private Context context;
    /**
     * A null list gives zero rows through getCount, but getItem and setItemColor assume it is set.
     */
    private List<DealVO.ResultData> list;
    /**
     * Holder of the row being bound, reassigned on every getView call.
     */
    ViewHolder holder;
    /**
     * Resolved once in the constructor: rgbRed tints rows whose entrustBs is "1", and rgbBlue
     * tints all others.
     */
    private int rgbRed;
    private int rgbBlue;

    public List<DealVO.ResultData> getList() {
        return list;
    }

    public void setList(List<DealVO.ResultData> list) {
        this.list = list;
    }

    public OldDealInquiryAdapter(Context value, ListView listview) {
        context = value;
        //简单初始化一下颜色资源
        rgbRed = context.getResources().getColor(R.color.text_rise);
        rgbBlue = context.getResources().getColor(R.color.btn_normal_up);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deal_old, null);
            convertView.setTag(holder);
            ViewUtils.inject(holder, convertView);
        } else {
            // Recycled rows hand back the holder tagged at inflation, so the injected views are
            // kept.
            holder = (ViewHolder) convertView.getTag();
        }
        renderItem(position);
        setItemColor(position);
        return convertView;
    }

    class ViewHolder {
        @ViewInject(R.id.item_deal_search_stock_name)
        TextView stockNameTV;
        @ViewInject(R.id.item_deal_search_entrust_bs)
        TextView entrustBsTV;
        @ViewInject(R.id.item_deal_search_entrust_time_data)
        TextView entrustTimeDataTV;
        @ViewInject(R.id.item_deal_search_entrust_price_data)
        TextView entrustPriceDataTV;
        @ViewInject(R.id.item_deal_search_entrust_amount_data)
        TextView entrustAmountDataTV;
        @ViewInject(R.id.im_buy_sell)
        ImageView buySellPicIV;
    }

    private void renderItem(int position) {
        DealVO.ResultData deal = (DealVO.ResultData) getItem(position);
        holder.stockNameTV.setText(deal.stockName);
        holder.entrustBsTV.setText(chuliMaiMai(deal.entrustBs,""+deal.businessBalance));
        holder.entrustTimeDataTV.setText(chuliShiJian(""+deal.businessTime,""+deal.initDate));
        String price= DisplayUtil.bigDecimal2Fixed2(""+deal.businessPrice);
        holder.entrustPriceDataTV.setText(price);
        // A negative amount is shown without its sign, e.g. "-300" becomes "300".
        if (((""+deal.occurAmount)).startsWith("-")) {
            holder.entrustAmountDataTV.setText(((""+deal.occurAmount)).substring(1,(""+deal.occurAmount).length()));
        } else {
            holder.entrustAmountDataTV.setText(""+deal.occurAmount);

        }
    }

    /**
     * Returns businessbalance parsed as a double and formatted with pattern 0.00, e.g. "1234.5"
     * gives "1234.50" and "0.125" gives "0.12" under DecimalFormat's default HALF_EVEN rounding.
     * Both branches format alike, and non-numeric text throws NumberFormatException.
     */
    public String chuliMaiMai(String entrustbs,String businessbalance) {
        DecimalFormat df = new DecimalFormat("0.00");
        String ss = "";
        if ("1".equals(entrustbs)) {
            ss = df.format(Double.parseDouble(businessbalance));
        } else {
            ss = df.format(Double.parseDouble(businessbalance));
        }
        return ss;
    }

    /**
     * Returns only the date: characters 2-3, 4-5 and 6-7 of an eight-character yyyyMMdd string
     * joined by slashes, so "12345678" gives "34/56/78". A date shorter than eight characters
     * throws StringIndexOutOfBoundsException.
     */
    public String chuliShiJian(String time,String date) {
        String sTime="";
        int l = time.length();
        if (l == 5) {
            sTime = time.subSequence(0, 1) + ":" + time.subSequence(1, 3);
        } else if (l == 6) {
            sTime = time.subSequence(0, 2) + ":" + time.subSequence(2, 4);
        }
        String sDate = date.substring(2, 4) + "/"
                + date.substring(4, 6) + "/"
                + date.substring(6, 8);
        return  sDate;
    }

    /**
     * Rows whose entrustBs is "1" get the buy icon and rgbRed, and any other value, null included,
     * gets the sell icon and rgbBlue. Each branch sets every view, since a recycled row may still
     * carry the other side's styling.
     */
    private void setItemColor(int position) {
        if ("1".equals(list.get(position).entrustBs)) {
            holder.buySellPicIV.setImageResource(R.drawable.buy_deal_old);
            holder.stockNameTV.setTextColor(rgbRed);
            holder.entrustBsTV.setTextColor(rgbRed);
            holder.entrustTimeDataTV.setTextColor(rgbRed);
            holder.entrustPriceDataTV.setTextColor(rgbRed);
            holder.entrustAmountDataTV.setTextColor(rgbRed);
        } else {
            holder.buySellPicIV.setImageResource(R.drawable.sell_deal_old);
            holder.stockNameTV.setTextColor(rgbBlue);
            holder.entrustBsTV.setTextColor(rgbBlue);
            holder.entrustTimeDataTV.setTextColor(rgbBlue);
            holder.entrustPriceDataTV.setTextColor(rgbBlue);
            holder.entrustAmountDataTV.setTextColor(rgbBlue);
        }
    }
}
