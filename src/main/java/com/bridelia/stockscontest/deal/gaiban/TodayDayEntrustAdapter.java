/*
 * Binds EntrustVO.ResultData orders to list rows inflated from fragment_day_entruest_view, showing
 * time, stock name, status label, and the entrusted and dealt price and quantity. getView reuses
 * or inflates a row and keeps its ViewHolder in the vHolder field. renderItem then fills the text
 * and setItemColor picks the icon and colors. Both helpers use vHolder, so they rely on getView
 * having just set it. setList must be called before the adapter is attached, because getCount
 * reads the list without a null check.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.data.deal.EntrustVO;
import com.bridelia.stockscontest.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 当日委托适配器
 */
public class TodayDayEntrustAdapter extends BaseAdapter {

    private Activity activity;
    private List<EntrustVO.ResultData> list;
    /**
     * Holder of the row being bound, shared by getView, renderItem and setItemColor.
     */
    private  ViewHolder vHolder;
    /**
     * Resolved once in the constructor: rgbRed for rows whose entrustBs is "1", and rgbBlue for
     * every other row.
     */
    private int rgbRed;
    private int rgbBlue;
    public TodayDayEntrustAdapter(Activity value,ListView listView){
        activity = value;
        //简单初始化一下颜色资源
        rgbRed = activity.getResources().getColor(R.color.text_rise);
        rgbBlue = activity.getResources().getColor(R.color.btn_normal_up);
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

    class ViewHolder {
        @ViewInject(R.id.deal_toda_entrust_time)
        private TextView entrustTime;

        @ViewInject(R.id.deal_toda_entrust_symbol_name)
        private TextView symbolName;


        @ViewInject(R.id.deal_today_entrust_type)
        private TextView entrustType;

        @ViewInject(R.id.deal_today_entrust_deal_num)
        private TextView dealNum;
        @ViewInject(R.id.deal_today_entrust_entrust_num)
        private TextView entrustNum;

        @ViewInject(R.id.deal_today_entrust_deal_money)
        private TextView dealMoney;
        @ViewInject(R.id.deal_today_entrust_entrust_money)
        private TextView entrustMoney;
        @ViewInject(R.id.buy_sell_pic)
        private ImageView buySellPic;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            vHolder  = new ViewHolder();
            // The holder is injected and tagged once per new view, and recycled views return it
            // from the tag.
            convertView = View.inflate(activity, R.layout.fragment_day_entruest_view, null);
            ViewUtils.inject(vHolder, convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        renderItem(position);
        setItemColor(position);
        return convertView;
    }

    public List<EntrustVO.ResultData> getList() {
        return list;
    }

    public void setList(List<EntrustVO.ResultData> list) {
        this.list = list;
    }

    private void renderItem(int position) {
        vHolder.symbolName.setText(list.get(position).stockName);
        // The entrust time is converted from its numeric text by setTimeFomort.
        vHolder.entrustTime.setText(setTimeFomort(""+list.get(position).entrustDateTime));
        String entrustProp =  list.get(position).entrustProp;
        // Starts as the text of entrustPrice and may be replaced by the market-price label below.
        String price = "" + list.get(position).entrustPrice;

        // With entrustProp "0", a price whose text is empty or "0.0" shows the market-price label.
        // With props U, R, Q, S, T and V the label is shown whatever the price. E.g. prop "0" with
        // 0.0 gives the label, while prop "0" with 12.5 keeps the number.
        if ("0".equals(entrustProp)) {
            if (price == null || "".equals(price) || "0.0".equals(price) || "0.0".equals(price)) {
                price = "市价";
            }
        } else if ("U".equals(entrustProp) || "R".equals(entrustProp) || "Q".equals(entrustProp) || "S".equals(entrustProp) || "T".equals(entrustProp) || "V".equals(entrustProp)) {
            price = "市价";
        }
        // Any price other than "- -" or the label is parsed as a float and formatted by
        // DisplayUtil.floatToFixed, so other non-numeric text throws NumberFormatException.
        if (!"- -".equals(price) && !"市价".equals(price)){
            price = DisplayUtil.floatToFixed(Float.parseFloat(price));
        }
        vHolder.entrustMoney.setText(price);
        // The deal price goes through the same float parse and format, with no market-price case.
        vHolder.dealMoney.setText(DisplayUtil.floatToFixed(Float.valueOf(Float.parseFloat("" +  list.get(position).businessPrice ))));

        // Quantities are shown as their raw text, without formatting.
        vHolder.dealNum.setText(""+list.get(position).businessAmount);
        vHolder.entrustNum.setText(""+list.get(position).entrustAmount);
        String status = list.get(position).entrustStatus;
        vHolder.entrustType.setText(getStatus(status));
    }

    private void setItemColor(int position) {
        // entrustBs "1" gets the buy icon and rgbRed; any other value gets the sell icon and
        // rgbBlue. Each branch sets every view, so recycled rows never keep the other side's
        // styling.
        if (("1").equals(list.get(position).entrustBs)) {
            vHolder.buySellPic.setImageResource(R.drawable.buy_deal_old);
            vHolder.symbolName.setTextColor(rgbRed);
            vHolder.entrustTime.setTextColor(rgbRed);
            vHolder.dealMoney.setTextColor(rgbRed);
            vHolder.entrustMoney.setTextColor(rgbRed);
            vHolder.entrustNum.setTextColor(rgbRed);
            vHolder.dealNum.setTextColor(rgbRed);
        } else {
            vHolder.buySellPic.setImageResource(R.drawable.sell_deal_old);
            vHolder.symbolName.setTextColor(rgbBlue);
            vHolder.entrustTime.setTextColor(rgbBlue);
            vHolder.entrustMoney.setTextColor(rgbBlue);
            vHolder.dealMoney.setTextColor(rgbBlue);
            vHolder.entrustNum.setTextColor(rgbBlue);
            vHolder.dealNum.setTextColor(rgbBlue);
        }
    }
    
    /**
     * Treats the text as epoch milliseconds and formats hour, minute and second in the device's
     * default time zone, since DateFormat.format accepts the Long as a Number. E.g. "3723000"
     * gives "01:02:03" when that zone is UTC. Non-numeric text throws NumberFormatException.
     */
    private String setTimeFomort(String entrustTime) {
        long ts = Long.parseLong(entrustTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(ts);
        return time;
    }

    /**
     * Maps a one-character status code to its display label. Digits 0 to 9, letters A to H, J, and
     * U to Z each have their own label. Null or any other code, such as "I", falls through to the
     * catch-all label.
     */
    private String getStatus(String statusdata){
        String statusStr = "";
        if ("0".equals(statusdata)) {
            statusStr = "未报";
        } else if ("1".equals(statusdata)) {
            statusStr = "待报";
        } else if ("2".equals(statusdata)) {
            statusStr = "已报";
        } else if ("3".equals(statusdata)) {
            statusStr = "已报待撤";
        } else if ("4".equals(statusdata)) {
            statusStr = "部成待撤";
        } else if ("5".equals(statusdata)) {
            statusStr = "部撤";
        } else if ("6".equals(statusdata)) {
            statusStr = "已撤";
        } else if ("7".equals(statusdata)) {
            statusStr = "部成";
        } else if ("8".equals(statusdata)) {
            statusStr = "已成";
        } else if ("9".equals(statusdata)) {
            statusStr = "废单";
        } else if ("A".equals(statusdata)) {
            statusStr = "已报待改(港股)";
        } else if ("B".equals(statusdata)) {
            statusStr = "预埋单撤单(港股)";
        } else if ("C".equals(statusdata)) {
            statusStr = "正报";
        } else if ("D".equals(statusdata)) {
            statusStr = "撤废";
        } else if ("E".equals(statusdata)) {
            statusStr = "部成待改(港股)";
        } else if ("F".equals(statusdata)) {
            statusStr = "预埋单废单(港股)";
        } else if ("G".equals(statusdata)) {
            statusStr = "单腿成交";
        } else if ("H".equals(statusdata)) {
            statusStr = "待审核(港股)";
        } else if ("J".equals(statusdata)) {
            statusStr = "复核未通过(港股)";
        } else if ("U".equals(statusdata)) {
            statusStr = "已确认待撤";
        } else if ("V".equals(statusdata)) {
            statusStr = "已确认";
        } else if ("W".equals(statusdata)) {
            statusStr = "待确认";
        } else if ("X".equals(statusdata)) {
            statusStr = "预成交";
        } else if ("Y".equals(statusdata)) {
            statusStr = "购回待确认";
        } else if ("Z".equals(statusdata)) {
            statusStr = "已购回";
        } else {
            statusStr = "其他";
        }
        return  statusStr;
    }


}
