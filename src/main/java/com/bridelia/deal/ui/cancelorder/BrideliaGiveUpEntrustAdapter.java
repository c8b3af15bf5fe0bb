/*
 * Feeds a ListView with one row per entrust record. Each row shows name, time, price, traded
 * amount, business price, order amount, status and a buy or sell icon. getView inflates a row only
 * when no recycled view is offered, binds a ViewHolder to it through ButterKnife and keeps the
 * holder in the view tag. renderItem then rewrites every text and renderColor sets every color, so
 * recycled rows keep no old values. setList and setmoredata store the caller's list reference
 * without calling notifyDataSetChanged, so the caller must do that.
 */
package com.bridelia.deal.ui.cancelorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.deal.model.BrideliaEntrustVO;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.mylibrary.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class BrideliaGiveUpEntrustAdapter extends BaseAdapter {
    private List<BrideliaEntrustVO.ResultData> list;
    private int rgbRed = Color.parseColor("#f85d4d");
    private int rgbGreen = Color.parseColor("#4380d3");


    public BrideliaGiveUpEntrustAdapter() {

    }

    @Override
    public int getCount() {
        // With no list set, the adapter reports zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the list is null or the position is out of range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setmoredata(List<BrideliaEntrustVO.ResultData> morelist) {
        this.list = morelist;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The typeface is set only on a newly inflated row. A recycled row keeps the typeface
            // it already has.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_deal_entrust_item_dlib, null);
            ButterKnife.bind(holder, convertView);
            initFont(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so every field is overwritten each time.
        renderItem(position, holder);
        return convertView;
    }

    private void initFont(ViewHolder holder) {
        Typeface font = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        holder.entrustPriceDataTV.setTypeface(font);
        holder.entrustJiaoyiMoney.setTypeface(font);
        holder.entrustAmountDataTV.setTypeface(font);
        holder.entrustLastNum.setTypeface(font);
    }

    private void renderItem(int position, ViewHolder holder) {
        holder.stockNameTV.setText(list.get(position).stockName);
        // The time field is turned into a string and parsed as epoch milliseconds by chuliShiJian.
        holder.entrustTimeDataTV.setText(chuliShiJian(list.get(position).entrustDateTime + ""));
        String entrustProp = list.get(position).entrustProp;

        // Price display rule: prop "0" with a zero or empty price shows "- -". Props U, R, Q, S, T
        // and V show "市价". Anything else is formatted as a number. For example, prop "0" with
        // price "0.0" gives "- -", and prop "U" gives "市价" whatever the price.
        String price = list.get(position).entrustPrice + "";
        if ("0".equals(entrustProp)) {
            if (null == price || "".equals(price) || "0.0".equals(price) || price.equals(0.0)) {
                price = "- -";
            }
        } else if ("U".equals(entrustProp)
                || "R".equals(entrustProp)
                || "Q".equals(entrustProp)
                || "S".equals(entrustProp)
                || "T".equals(entrustProp)
                || "V".equals(entrustProp))
            price = "市价";
        // Only strings other than the two placeholders reach Float.parseFloat. A non-numeric price
        // string here throws NumberFormatException.
        if (!"市价".equals(price) && !"- -".equals(price))
            price = BrideliaDisplayUtil.floatToFixed(Float.parseFloat(price));

        holder.entrustPriceDataTV.setText(price);

        // The business price is always parsed and formatted, with no placeholder case.
        holder.entrustJiaoyiMoney.setText(BrideliaDisplayUtil.floatToFixed(Float.parseFloat(list.get(position).businessPrice + "")));

        holder.entrustLastNum.setText("" + list.get(position).businessAmount);
        holder.entrustAmountDataTV.setText(list.get(position).entrustAmount + "");
        String status = list.get(position).entrustStatus;
        holder.entrustStatusDataTV.setText(panduanZhuangtai(status));

        // Colors are applied after the texts on every call, so a recycled row switches color along
        // with its data.
        renderColor(position, holder);
    }

    private void renderColor(int position, ViewHolder holder) {
        // Only "1" counts as buy and gets red text and the buy icon. Any other value, including
        // null, gets rgbGreen and the sell icon.
        if ("1".equals(list.get(position).entrustBs)) {
            holder.entrustLastNum.setTextColor(rgbRed);
            holder.entrustJiaoyiMoney.setTextColor(rgbRed);
            holder.stockNameTV.setTextColor(rgbRed);
            holder.buySellTV.setImageResource(R.drawable.buy_deal_old_dlib);
            holder.entrustTimeDataTV.setTextColor(rgbRed);
            holder.entrustPriceDataTV.setTextColor(rgbRed);
            holder.entrustAmountDataTV.setTextColor(rgbRed);
        } else {
            holder.entrustLastNum.setTextColor(rgbGreen);
            holder.entrustJiaoyiMoney.setTextColor(rgbGreen);
            holder.stockNameTV.setTextColor(rgbGreen);
            holder.buySellTV.setImageResource(R.drawable.sell_deal_old_dlib);
            holder.entrustTimeDataTV.setTextColor(rgbGreen);
            holder.entrustPriceDataTV.setTextColor(rgbGreen);
            holder.entrustAmountDataTV.setTextColor(rgbGreen);
        }
    }

    public List<BrideliaEntrustVO.ResultData> getList() {
        return list;
    }

    public void setList(List<BrideliaEntrustVO.ResultData> list) {
        this.list = list;
    }

    /**
     * 由号码判断买入卖出
     *
     * @param entrustbs 买卖标志，"1" 买入，"2" 卖出
     * @return "买入" or "卖出"，其他值原样返回
     */
    public String mairuOrMaichu(String entrustbs) {
        String ss;
        if ("1".equals(entrustbs)) {
            ss = "买入";
        } else if ("2".equals(entrustbs)) {
            ss = "卖出";
        } else {
            ss = entrustbs;
        }
        return ss;
    }

    /**
     * Maps a one-character status code to its label. For example, "6" gives "已撤". An unknown code
     * or null falls through to "其他".
     */
    public String panduanZhuangtai(String statusdataStr) {

        String zhuangtaiStr;
        if ("0".equals(statusdataStr)) {
            zhuangtaiStr = "未报";
        } else if ("1".equals(statusdataStr)) {
            zhuangtaiStr = "待报";
        } else if ("2".equals(statusdataStr)) {
            zhuangtaiStr = "已报";
        } else if ("3".equals(statusdataStr)) {
            zhuangtaiStr = "已报待撤";
        } else if ("4".equals(statusdataStr)) {
            zhuangtaiStr = "部成待撤";
        } else if ("5".equals(statusdataStr)) {
            zhuangtaiStr = "部撤";
        } else if ("6".equals(statusdataStr)) {
            zhuangtaiStr = "已撤";
        } else if ("7".equals(statusdataStr)) {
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
            zhuangtaiStr = "其他";
        }
        return zhuangtaiStr;
    }

    @SuppressLint("SimpleDateFormat")
    public String chuliShiJian(String entrustTimeData) {
        // The input must be all digits. A null field arrives as the text "null" and makes
        // parseLong throw.
        long shijianLong = Long.parseLong(entrustTimeData);
        // Only the time of day is kept, in the default time zone. A new formatter is built on each
        // call.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String sd = sdf.format(shijianLong);

        return sd;

    }

    /**
     * Holds the views of one row. The views are assigned by
     * BrideliaGiveUpEntrustAdapter$ViewHolder_ViewBinding through the R.id values listed there.
     */
    static class ViewHolder {
        @BindView(R.id.im_buy_sell)
        ImageView buySellTV;
        @BindView(R.id.entrust_price_data)
        TextView entrustPriceDataTV;
        @BindView(R.id.stock_name)
        TextView stockNameTV;
        @BindView(R.id.entrust_time_data)
        TextView entrustTimeDataTV;
        @BindView(R.id.entrust_jiaoyi_money)
        TextView entrustJiaoyiMoney;
        @BindView(R.id.entrust_last_num)
        TextView entrustLastNum;
        @BindView(R.id.entrust_amount_data)
        TextView entrustAmountDataTV;
        @BindView(R.id.entrust_status_data)
        TextView entrustStatusDataTV;
    }
}
