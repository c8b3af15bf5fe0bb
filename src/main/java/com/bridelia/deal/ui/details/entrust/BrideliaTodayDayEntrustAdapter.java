/*
 * Adapts a list of today's entrust records to list rows, one row per BrideliaEntrustVO.ResultData.
 * setList supplies the records. getView reuses or inflates a row, binds its views into a
 * ViewHolder through Butter Knife, keeps that holder in the row's tag, and then calls renderItem
 * for the texts and setItemColor for red buy or blue sell styling. Both helpers read the vHolder
 * field instead of taking it as an argument, so they depend on getView having just set it. Raw
 * codes become display text here: times as HH:mm:ss, entrust properties as a price or 市价, and
 * status codes as labels.
 */
package com.bridelia.deal.ui.details.entrust;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaEntrustVO;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <p>当日委托列表</p>
 */
public class BrideliaTodayDayEntrustAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Holder of the row currently being bound, shared by getView, renderItem and setItemColor.
     */
    private ViewHolder vHolder;
    private int rgbRed, rgbBlue;
    private List<BrideliaEntrustVO.ResultData> list;

    public BrideliaTodayDayEntrustAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        rgbRed = activity.getResources().getColor(R.color.text_rise_dlib);
        rgbBlue = activity.getResources().getColor(R.color.btn_normal_up_dlib);
    }

    /**
     * list stays null until setList is called, so setList must run before the list view asks for
     * the count.
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row, so the row is inflated, bound and given its
        // fonts once; a recycled row already carries its holder in the tag, with fonts in place.
        if(convertView == null) {
            vHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.fragment_day_entruest_view_dlib, null);
            ButterKnife.bind(vHolder, convertView);
            initFont(vHolder);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
         // Texts and colors are applied again on every call, because a recycled row still shows
         // the previous item's values.
         renderItem(position);
         setItemColor(position);
        return convertView;
    }

    private void initFont(ViewHolder vHolder) {
        Typeface font = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        vHolder.dealMoney.setTypeface(font);
        vHolder.entrustNum.setTypeface(font);
        vHolder.dealNum.setTypeface(font);
    }

    public List<BrideliaEntrustVO.ResultData> getList() {
        return list;
    }

    /**
     * Only swaps the reference; nothing here calls notifyDataSetChanged.
     */
    public void setList(List<BrideliaEntrustVO.ResultData> list) {
        this.list = list;
    }
    /**
     *
     * <p>item加载</p>
     *
     */
    private void renderItem(int position){
        vHolder.symbolName.setText(list.get(position).stockName);
        vHolder.entrustTime.setText(setTimeFomort("" + list.get(position).entrustDateTime));
        // entrustProp chooses the price text: for "0", an empty price or "0.0" becomes 市价; for U,
        // R, Q, S, T or V the price is always 市价; any other code keeps the raw price.
        String entrustProp = list.get(position).entrustProp;
        String price = "" + list.get(position).entrustPrice;
        if ("0".equals(entrustProp)) { //如果是普通委托,则显示委托价格，价格为空或0时显示：市价
            if (price == null || "".equals(price) || "0.0".equals(price) || "0.0".equals(price)) {
                price = "市价";
            }
        } else if ("U".equals(entrustProp) || "R".equals(entrustProp) || "Q".equals(entrustProp)
                || "S".equals(entrustProp) || "T".equals(entrustProp) || "V".equals(entrustProp)) {
            price = "市价";
        }
        // Labels skip parsing; any other text goes through Float.parseFloat and floatToFixed, so
        // "12.5" under entrustProp "0" is formatted, while a non-numeric price would throw
        // NumberFormatException.
        if(!"- -".equals(price) && !"市价".equals(price)) {
            price = BrideliaDisplayUtil.floatToFixed(Float.parseFloat(price));
        }
        vHolder.entrustMoney.setText(price);
        vHolder.dealMoney.setText(BrideliaDisplayUtil.floatToFixed(Float.valueOf(Float.parseFloat("" + list.get(position).businessPrice))));
        vHolder.dealNum.setText("" + list.get(position).businessAmount);
        vHolder.entrustNum.setText("" + list.get(position).entrustAmount);
        String status = list.get(position).entrustStatus;
        vHolder.entrustType.setText(getStatus(status));
    }

    private void setItemColor(int position) {
        // Only entrustBs "1" takes the buy branch; every other value, null included, gets the sell
        // icon and colors.
        if ("1".equals(list.get(position).entrustBs)) { //如果是买入
            vHolder.buySellPic.setImageResource(R.drawable.buy_deal_old_dlib);
            vHolder.symbolName.setTextColor(rgbRed);
            vHolder.entrustTime.setTextColor(rgbRed);
            vHolder.dealMoney.setTextColor(rgbRed);
            vHolder.entrustMoney.setTextColor(rgbRed);
            vHolder.entrustNum.setTextColor(rgbRed);
            vHolder.dealNum.setTextColor(rgbRed);
        } else { //如果是卖出
            vHolder.buySellPic.setImageResource(R.drawable.sell_deal_old_dlib);
            vHolder.symbolName.setTextColor(rgbBlue);
            vHolder.entrustTime.setTextColor(rgbBlue);
            vHolder.entrustMoney.setTextColor(rgbBlue);
            vHolder.dealMoney.setTextColor(rgbBlue);
            vHolder.entrustNum.setTextColor(rgbBlue);
            vHolder.dealNum.setTextColor(rgbBlue);
        }
    }

    /**
     *
     * <p>时间转换</p>
     *
     */
    private String setTimeFomort(String entrustTime) {
        // entrustDateTime is read as epoch milliseconds; DateFormat.format takes the Number and
        // renders it in the default time zone, so 3600000 shows 01:00:00 under UTC.
        long timeLong = Long.parseLong(entrustTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(timeLong);
    }

    /**
     *
     * <p>获取当前委托状态</p>
     *
     */
    private String getStatus(String statusdata) {
        // Calling equals on the literal keeps a null code safe: null or any code not listed falls
        // through to 其他.
        String statusStr;
        if("0".equals(statusdata)){
            statusStr = "未报";
        }else if("1".equals(statusdata)){
            statusStr = "待报";
        }else if("2".equals(statusdata)){
            statusStr = "已报";
        }else if("3".equals(statusdata)){
            statusStr = "已报待撤";
        }else if("4".equals(statusdata)){
            statusStr = "部成待撤";
        }else if("5".equals(statusdata)){
            statusStr = "部撤";
        }else if("6".equals(statusdata)){
            statusStr = "已撤";
        }else if("7".equals(statusdata)){
            statusStr = "部成";
        }else if("8".equals(statusdata)){
            statusStr = "已成";
        }else if("9".equals(statusdata)){
            statusStr = "废单";
        }else if("A".equals(statusdata)){
            statusStr = "已报待改(港股)";
        }else if("B".equals(statusdata)){
            statusStr = "预埋单撤单(港股)";
        }else if("C".equals(statusdata)){
            statusStr = "正报";
        }else if("D".equals(statusdata)){
            statusStr = "撤废";
        }else if("E".equals(statusdata)){
            statusStr = "部成待改(港股)";
        }else if("F".equals(statusdata)){
            statusStr = "预埋单废单(港股)";
        }else if("G".equals(statusdata)){
            statusStr = "单腿成交";
        }else if("H".equals(statusdata)){
            statusStr = "待审核(港股)";
        }else if("J".equals(statusdata)){
            statusStr = "复核未通过(港股)";
        }else if("U".equals(statusdata)){
            statusStr = "已确认待撤";
        }else if("V".equals(statusdata)){
            statusStr = "已确认";
        }else if("W".equals(statusdata)){
            statusStr = "待确认";
        }else if("X".equals(statusdata)){
            statusStr = "预成交";
        }else if("Y".equals(statusdata)){
            statusStr = "购回待确认";
        }else if("Z".equals(statusdata)){
            statusStr = "已购回";
        }else{
            statusStr = "其他";
        }
        return statusStr;
    }

    /**
     * Fields are package-private so that the generated binding in this package can assign them
     * directly.
     */
    class ViewHolder {
        @BindView(R.id.buy_sell_pic)
        ImageView buySellPic;
        @BindView(R.id.deal_toda_entrust_symbol_name)
        TextView symbolName;
        @BindView(R.id.deal_toda_entrust_time)
        TextView entrustTime;
        @BindView(R.id.deal_today_entrust_entrust_money)
        TextView entrustMoney;
        @BindView(R.id.deal_today_entrust_deal_money)
        TextView dealMoney;
        @BindView(R.id.deal_today_entrust_entrust_num)
        TextView entrustNum;
        @BindView(R.id.deal_today_entrust_deal_num)
        TextView dealNum;
        @BindView(R.id.deal_today_entrust_type)
        TextView entrustType;
    }
}
