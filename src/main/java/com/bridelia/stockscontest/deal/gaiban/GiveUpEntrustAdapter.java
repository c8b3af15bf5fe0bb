/*
 * Lists trade orders, each row showing stock name, order time, order price, traded price and
 * quantity, ordered quantity and a status label. The list stays null, and getCount returns 0,
 * until setmoredata or setList supplies one; the fragment passed to the constructor is not stored.
 * getView reuses rows through a tagged ViewHolder, then renderItem fills the text, decodes the
 * price and status codes, and calls renderColor. renderColor colours the row and picks an icon
 * from the buy/sell code.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.data.deal.EntrustVO;
import com.bridelia.stockscontest.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class GiveUpEntrustAdapter extends BaseAdapter {

    private List<EntrustVO.ResultData> list;
    private Context context;
    /**
     * Text colour for buy rows; rgbGreen below is used for every other row.
     */
    private int rgbRed = Color.parseColor("#f85d4d");
    private int rgbGreen = Color.parseColor("#4380d3");

    public GiveUpEntrustAdapter(Context context,
                                GiveUpEntrustFragment viewPagerFragment2) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }


    /**
     * Replaces the list exactly as setList does, with no notifyDataSetChanged call.
     */
    public void setmoredata(List<EntrustVO.ResultData> morelist) {
        this.list = morelist;
    }

    class ViewHolder {

        @ViewInject(R.id.stock_name)
        TextView stockNameTV;
        @ViewInject(R.id.entrust_last_num)
        TextView entrustLastNum;
        @ViewInject(R.id.entrust_jiaoyi_money)
        TextView entrustJiaoyiMoney;
        @ViewInject(R.id.entrust_time_data)
        TextView entrustTimeDataTV;
        @ViewInject(R.id.entrust_price_data)
        TextView entrustPriceDataTV;
        @ViewInject(R.id.entrust_amount_data)
        TextView entrustAmountDataTV;
        @ViewInject(R.id.entrust_status_data)
        TextView entrustStatusDataTV;

        @ViewInject(R.id.im_buy_sell)
        ImageView buySellTV;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged with its holder only when no row is free for reuse.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_deal_entrust_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设值
        renderItem(position, holder);
        // renderItem has already set every text view, so stale values from a reused row are
        // overwritten.
        return convertView;

    }

    // 填充条目数据
    private void renderItem(final int position, final ViewHolder holder) {
        // 股票名称
        holder.stockNameTV.setText(list.get(position).stockName);
        // 设置时间
        holder.entrustTimeDataTV.setText(chuliShiJian("" + list.get(position).entrustDateTime));
        // 委托价格
        String priceStr = list.get(position).entrustProp;
        // Starts as the numeric price text; the order type in priceStr may replace it with a
        // placeholder or with the market-price label.
        String chicangcastShow = "" + list.get(position).entrustPrice;
        // Type "0" keeps the numeric price, but a zero price printed as "0.0" becomes "- -".
        if ("0".equals(priceStr)) {
            if (chicangcastShow == null || "".equals(chicangcastShow)
                    || "0.0".equals(chicangcastShow)
                    || chicangcastShow.equals(0.0)) {
                chicangcastShow = "- -";
            }
        } else if ("U".equals(priceStr) || "R".equals(priceStr)
                || "Q".equals(priceStr) || "S".equals(priceStr)
                || "T".equals(priceStr) || "V".equals(priceStr)) {
            // For types U, R, Q, S, T and V the label 市价 is shown and the numeric price is
            // ignored.
            chicangcastShow = "市价";
        }
        // Only a numeric string reaches Float.parseFloat here; e.g. type "0" with price 12.5 gives
        // "12.5", which DisplayUtil.floatToFixed then formats.
        if(!("市价".equals(chicangcastShow) || "- -".equals(chicangcastShow))){
            chicangcastShow = DisplayUtil.floatToFixed(Float.parseFloat(chicangcastShow));
        }
        holder.entrustPriceDataTV.setText(chicangcastShow);
        // 成交价格
        float f = Float.parseFloat(list.get(position).businessPrice + "");
        holder.entrustJiaoyiMoney.setText(DisplayUtil.floatToFixed(f ));

        // 成交数量
        holder.entrustLastNum.setText(list.get(position).businessAmount + "");
        // 委托数量
        holder.entrustAmountDataTV.setText(list.get(position).entrustAmount
                + "");
        // 委托状态
        String entrustStatus = list.get(position).entrustStatus;
        // Codes without a mapping show as 其他.
        holder.entrustStatusDataTV.setText(panduanZhuangtai(entrustStatus));
        // Colouring comes last so that every view it touches has already been filled.
        renderColor(position, holder);
    }


    // 改变字体颜色
    private void renderColor(int position, final ViewHolder holder) {
        // Only "1" counts as a buy; "2", null and any other value fall into the sell branch.
        if ("1".equals(list.get(position).entrustBs)) {// 买入红
            holder.entrustLastNum.setTextColor(rgbRed);
            holder.entrustJiaoyiMoney.setTextColor(rgbRed);
            holder.stockNameTV.setTextColor(rgbRed);
            holder.buySellTV.setImageResource(R.drawable.buy_deal_old);
            holder.entrustTimeDataTV.setTextColor(rgbRed);
            holder.entrustPriceDataTV.setTextColor(rgbRed);
            holder.entrustAmountDataTV.setTextColor(rgbRed);
        } else {// 卖出蓝
            // Both branches set all six text colours and the icon, so a reused row never keeps the
            // previous row's colouring.
            holder.entrustLastNum.setTextColor(rgbGreen);
            holder.entrustJiaoyiMoney.setTextColor(rgbGreen);
            holder.stockNameTV.setTextColor(rgbGreen);
            holder.buySellTV.setImageResource(R.drawable.sell_deal_old);
            holder.entrustTimeDataTV.setTextColor(rgbGreen);
            holder.entrustPriceDataTV.setTextColor(rgbGreen);
            holder.entrustAmountDataTV.setTextColor(rgbGreen);

        }

    }


    /**
     * Returns the same list reference the adapter reads from, so changes made to it appear on the
     * next getView.
     */
    public List<EntrustVO.ResultData> getList() {
        return list;
    }

    public void setList(List<EntrustVO.ResultData> list) {
        this.list = list;
    }

    // 判断买入还是卖出
    public String mairuOrMaichu(String entrustbs) {

        // Any code other than "1" or "2", including null, is returned unchanged.
        String ss = entrustbs;

        // "1" maps to 买入 and "2" to 卖出.
        if ("1".equals(entrustbs)) {
            ss = "买入";
        } else if ("2".equals(entrustbs)) {
            ss = "卖出";
        }
        return ss;
    }

    // 判断订单状态
    public String panduanZhuangtai(String statusdataStr) {
        // Maps the single-character status code to its label with an equals chain, so a null code
        // safely reaches the final fallback.
        String zhuangtaiStr = "";
        if ("0".equals(statusdataStr)) {
            zhuangtaiStr = "未报";
        } else if ("1".equals(statusdataStr)) {
            zhuangtaiStr = "待报";
        } else if ("2".equals(statusdataStr)) {
            zhuangtaiStr = "已报";
        } else if ("3".equals(statusdataStr)) {// 已报待撤
            zhuangtaiStr = "已报待撤";
        } else if ("4".equals(statusdataStr)) {
            zhuangtaiStr = "部成待撤";
        } else if ("5".equals(statusdataStr)) {// 部撤已有个别成交
            zhuangtaiStr = "部撤";
        } else if ("6".equals(statusdataStr)) {
            zhuangtaiStr = "已撤";
        } else if ("7".equals(statusdataStr)) {// 部分成交
            zhuangtaiStr = "部成";
        } else if ("8".equals(statusdataStr)) {
            zhuangtaiStr = "已成";
        } else if ("9".equals(statusdataStr)) {
            zhuangtaiStr = "废单";
        } else if ("A".equals(statusdataStr)) {
            zhuangtaiStr = "已报待改(港股)";
        } else if ("B".equals(statusdataStr)) {
            zhuangtaiStr = "预埋单撤单(港股)";
        } else if ("C".equals(statusdataStr)) {
            zhuangtaiStr = "正报";
        } else if ("D".equals(statusdataStr)) {
            zhuangtaiStr = "撤废";
        } else if ("E".equals(statusdataStr)) {
            zhuangtaiStr = "部成待改(港股)";
        } else if ("F".equals(statusdataStr)) {
            zhuangtaiStr = "预埋单废单(港股)";
        } else if ("G".equals(statusdataStr)) {
            zhuangtaiStr = "单腿成交";
        } else if ("H".equals(statusdataStr)) {
            zhuangtaiStr = "待审核(港股)";
        } else if ("J".equals(statusdataStr)) {
            zhuangtaiStr = "复核未通过(港股)";
        } else if ("U".equals(statusdataStr)) {
            zhuangtaiStr = "已确认待撤";
        } else if ("V".equals(statusdataStr)) {
            zhuangtaiStr = "已确认";
        } else if ("W".equals(statusdataStr)) {
            zhuangtaiStr = "待确认";
        } else if ("X".equals(statusdataStr)) {
            zhuangtaiStr = "预成交";
        } else if ("Y".equals(statusdataStr)) {
            zhuangtaiStr = "购回待确认";
        } else if ("Z".equals(statusdataStr)) {
            zhuangtaiStr = "已购回";
        } else {
            // Null, empty and unlisted codes such as "I" all end here.
            zhuangtaiStr = "其他";
        }
        return zhuangtaiStr;
    }

    // 处理时间
    @SuppressLint("SimpleDateFormat")
    public String chuliShiJian(String entrustTimeData) {

        // The argument is the epoch time in milliseconds as text; non-numeric text, including
        // "null", throws NumberFormatException.
        long shijianLong = Long.parseLong(entrustTimeData);
        // Only the time of day is kept, in the default time zone; e.g. "3600000" gives 01:00:00 in
        // UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(shijianLong);// 已经转好的时间
    }

}
