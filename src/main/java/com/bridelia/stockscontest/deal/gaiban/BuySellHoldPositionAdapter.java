/*
 * Backs a ListView of held stock positions: getView inflates or recycles a row, then four render
 * helpers fill it from the DealHoldPositionVO.Data at that position. redenerItem colors the text
 * fields by the sign of incomeBalance and writes name, profit/loss and rate; redenerShiJia picks
 * two or three price decimals by stockType; redenerGuPiao writes share counts and a scaled market
 * value; redenerKuoZhan opens the expandable panel only for the row stored by setSelectItem. The
 * list and the selected index are shared state that callers replace, and neither setter notifies
 * the view, so callers refresh with notifyDataSetChanged afterwards.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.data.deal.DealHoldPositionVO;

import java.text.DecimalFormat;
import java.util.List;

public class BuySellHoldPositionAdapter extends BaseAdapter {

    private Activity context;
    private List<DealHoldPositionVO.Data> list;
    /**
     * Index of the row whose expansion panel is shown; -1 matches no position, so every panel
     * starts hidden.
     */
    private int selectposition = -1;

    public BuySellHoldPositionAdapter(Activity value, List<DealHoldPositionVO.Data> list) {
        context = value;
        this.list = list;
    }

    /**
     * Replaces the backing list without notifying; a null list makes getCount report zero rows.
     */
    public void setList(List<DealHoldPositionVO.Data> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index; the panel changes on the next getView pass, so the caller must
     * refresh the adapter.
     */
    public void setSelectItem(int i) {
        this.selectposition = i;
    }

    public int getSelectItem() {
        return selectposition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a row: inflate the layout, let xUtils fill the @ViewInject fields of a new
        // holder, and keep the holder in the view's tag so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_deal_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Two-decimal format handed to the price and market-value helpers.
        final DecimalFormat df = new DecimalFormat("0.00");

        redenerItem(position, holder);
        redenerShiJia(position, holder, df);
        redenerGuPiao(position, holder, df);
        redenerKuoZhan(position, holder);
        return convertView;
    }

    @SuppressWarnings("deprecation")
    private void redenerItem(int position, ViewHolder myHolder) {
        // Zero or negative incomeBalance gives all eight fields the text_link color, positive
        // gives text_rise; both branches set every field because a recycled row still carries the
        // colors of the row it last showed.
        if (list.get(position).incomeBalance <= 00) {
            myHolder.stockNameTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myHolder.shiChangAangChengBenTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myHolder.guShuTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myHolder.shiZhiTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myHolder.entrustRateTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myHolder.entrustTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myHolder.newPriceTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myHolder.canUseGupiaoTV.setTextColor(context.getResources().getColor(R.color.text_link));
        } else {
            myHolder.stockNameTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myHolder.shiChangAangChengBenTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myHolder.guShuTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myHolder.shiZhiTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myHolder.entrustRateTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myHolder.entrustTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myHolder.newPriceTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myHolder.canUseGupiaoTV.setTextColor(context.getResources().getColor(R.color.text_rise));
        }
        myHolder.stockNameTV.setText(list.get(position).stockName);
        // Profit/loss is printed to two decimals, e.g. an incomeBalance of -12.5 shows "-12.50".
        myHolder.entrustTV.setText(chuliyingkui(list.get(position).incomeBalance, list.get(position).costPrice));
        myHolder.entrustRateTV.setText(chuliyingkuilv(list.get(position).lastPrice, list.get(position).costPrice));

    }

    private void redenerShiJia(int position, ViewHolder myHolder, DecimalFormat df) {
        final Double shijia = list.get(position).lastPrice;
        final Double chengben = list.get(position).costPrice;

        String stokeType = list.get(position).stockType;
        // stockType "0" uses two decimals; any other value, null included, uses three, e.g.
        // 10.1234 shows "10.12" or "10.123".
        if ("0".equals(stokeType)) {
            myHolder.newPriceTV.setText(df.format(shijia));
            myHolder.shiChangAangChengBenTV.setText(df.format(chengben));
        } else {
            DecimalFormat df1 = new DecimalFormat("0.000");
            myHolder.newPriceTV.setText(df1.format(shijia));
            myHolder.shiChangAangChengBenTV.setText(df1.format(chengben));

        }
    }

    private void redenerGuPiao(int position, ViewHolder myHolder, DecimalFormat df) {
        // String concatenation prints the share counts as they stand, with no grouping or
        // decimals.
        myHolder.guShuTV.setText("" + list.get(position).currentAmount);
        myHolder.canUseGupiaoTV.setText("" + list.get(position).enableAmount);
        double num = list.get(position).marketValue;
        // Values from 10,000 up to below 100,000,000 are shown in units of 万, e.g. 123456 becomes
        // "12.35万"; 100,000,000 and above in units of 亿, e.g. 250000000 becomes "2.50亿"; smaller
        // and negative values print as they are with two decimals.
        if (num < 100000000 && num >= 10000) {
            num = num / 10000;
            myHolder.shiZhiTV.setText(df.format(num) + "万");

        } else if (num >= 100000000) {
            num = num / 100000000;
            myHolder.shiZhiTV.setText(df.format(num) + "亿");
        } else {
            myHolder.shiZhiTV.setText("" + df.format(num));
        }
    }

    private void redenerKuoZhan(int position, ViewHolder myHolder) {
        // Hide first, then show only for the selected row, so a recycled view that was expanded
        // for another row does not stay open.
        myHolder.kuoZhanLL.setVisibility(View.GONE);
        if (selectposition == position) {
            myHolder.kuoZhanLL.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    private String chuliyingkui(Double yingkui, Double costPrice) {

        final DecimalFormat df = new DecimalFormat("0.00");
        String yingkuilvString = (0 == costPrice) ? df.format(yingkui) : df.format(yingkui);

        return yingkuilvString;
    }

    /**
     * Returns "- -" when costPrice equals zero, otherwise the percentage change of lastPrice over
     * costPrice with two decimals; both arguments are unboxed, so neither may be null.
     */
    private String chuliyingkuilv(Double lastPrice, Double costPrice) {
        Double yingkuilv = 0.0D;
        final DecimalFormat df = new DecimalFormat("0.00");
        // Example: lastPrice 11 and costPrice 10 give (11 - 10) / 10 * 100 = 10, shown as
        // "10.00%".
        String yingkuilvString = (0 == costPrice) ? "- -" : df.format(yingkuilv = (lastPrice - costPrice) / costPrice * 100) + "%";
        return yingkuilvString;
    }

    class ViewHolder {
        @ViewInject(R.id.activity_deal_stock_name)
        TextView stockNameTV; // 名称
        @ViewInject(R.id.activity_deal_item_tv_shichanggangchengben)
        TextView shiChangAangChengBenTV; // 市场成本
        @ViewInject(R.id.activity_deal_item_tv_gushu)
        TextView guShuTV; // 股数
        @ViewInject(R.id.activity_deal_item_tv_shizhi)
        TextView shiZhiTV; // 市值
        @ViewInject(R.id.activity_deal_entrust_tv)
        TextView entrustTV; // 盈亏
        @ViewInject(R.id.activity_deal_entrust_lv_tv)
        TextView entrustRateTV; // 盈亏率
        @ViewInject(R.id.item_new_price_tv)
        TextView newPriceTV; // 最新价
        @ViewInject(R.id.activity_deal_item_tv_keyong)
        TextView canUseGupiaoTV; // 可用股票
        @ViewInject(R.id.activity_deal_item_ll_xiakuang)
        LinearLayout kuoZhanLL; // 扩展
    }
}
