/*
 * Adapts a list of held positions to activity_deal_item rows. Each row is coloured by the sign of
 * incomeBalance and shows profit, profit rate, prices, share counts and market value. getView
 * reuses rows through ViewHolder and runs the render steps in turn, and only the row at
 * selectposition shows its expanded strip. The strip's buy and sell buttons store "code  name" in
 * a static field of DealBuyIngFragment or DealSellingFragment and ask dealNewFragment to switch
 * tabs. The quote button hands the position to holdpositionsfragment.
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class HoldPositionAdapter extends BaseAdapter {

    private Activity context;
    private HoldPositionsFragment holdpositionsfragment;
    private DealNewFragment dealNewFragment;
    private List<DealHoldPositionVO.Data> list;
    /**
     * Index of the expanded row; -1, the start value, matches no position, so no row is expanded.
     */
    private int selectposition = -1;

    public HoldPositionAdapter(Activity contexts, List<DealHoldPositionVO.Data> lists, HoldPositionsFragment hpf, DealNewFragment dealNewFragment) {

        super();
        this.context = contexts;
        this.list = lists;
        this.holdpositionsfragment = hpf;
        this.dealNewFragment = dealNewFragment;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the ListView draws no rows instead of failing.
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

    public void setSelectItem(int i) {

        // renderKuoZhanShow reads this only during getView, so a new selection shows when rows are
        // next drawn.
        selectposition = i;
    }
    
    public int getSelectItem() {

        return selectposition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder myViewHolder;

        // A fresh row is inflated and injected once, and its holder is stored as the tag. Recycled
        // rows reuse that holder instead of looking their views up again.
        if (null == convertView) {
            myViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_deal_item, null);
            ViewUtils.inject(myViewHolder, convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ViewHolder) convertView.getTag();
        }
        renderColor(position, myViewHolder);
        DecimalFormat df = new DecimalFormat("0.00");
        renderItem(position, myViewHolder, df);
        renderShowNum(position, myViewHolder, df);
        clickItemButten(position, myViewHolder);
        renderKuoZhanShow(position, myViewHolder);
        return convertView;
    }

    private void renderColor(int position, ViewHolder myViewHolder) {

        BigDecimal bigDecimalYKL = new BigDecimal(list.get(position).incomeBalance);
        // 盈亏为0或负数用 text_link 颜色，正数用 text_rise 颜色
        int i = bigDecimalYKL.compareTo(BigDecimal.ZERO);
        if (i <= 0) {
            myViewHolder.stockName.setTextColor(context.getResources().getColor(R.color.text_link));
            myViewHolder.shichanggangchengbenTv.setTextColor(context.getResources().getColor(
                    R.color.text_link));
            myViewHolder.gushuTv.setTextColor(context.getResources().getColor(R.color.text_link));
            myViewHolder.shizhiTv.setTextColor(context.getResources().getColor(R.color.text_link));
            myViewHolder.entrustRateTV.setTextColor(context.getResources().getColor(
                    R.color.text_link));
            myViewHolder.entrustTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myViewHolder.newPriceTV.setTextColor(context.getResources().getColor(R.color.text_link));
            myViewHolder.canUseGupiaoTV.setTextColor(context.getResources().getColor(
                    R.color.text_link));
        } else {
            myViewHolder.stockName.setTextColor(context.getResources().getColor(R.color.text_rise));
            myViewHolder.shichanggangchengbenTv.setTextColor(context.getResources().getColor(
                    R.color.text_rise));
            myViewHolder.gushuTv.setTextColor(context.getResources().getColor(R.color.text_rise));
            myViewHolder.shizhiTv.setTextColor(context.getResources().getColor(R.color.text_rise));
            myViewHolder.entrustRateTV
                    .setTextColor(context.getResources().getColor(R.color.text_rise));
            myViewHolder.entrustTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myViewHolder.newPriceTV.setTextColor(context.getResources().getColor(R.color.text_rise));
            myViewHolder.canUseGupiaoTV.setTextColor(context.getResources().getColor(
                    R.color.text_rise));
        }
    }

    private void renderItem(int position, ViewHolder myViewHolder, DecimalFormat df) {

        myViewHolder.stockName.setText(list.get(position).stockName);
        myViewHolder.entrustTV.setText(chuliyingkui(Double.valueOf(list.get(position).incomeBalance),list.get(position).costPrice));

        myViewHolder.entrustRateTV.setText(chuliyingkuilv(list.get(position).lastPrice,list.get(position).costPrice));

        Double shijia = list.get(position).lastPrice;
        Double chengben = list.get(position).costPrice;
        String stockType = list.get(position).stockType;
        // Prices use three decimals, so 12.5 shows as "12.500". The view named
        // shichanggangchengbenTv shows lastPrice, and newPriceTV shows costPrice.
        DecimalFormat df1 = new DecimalFormat("0.000");
        myViewHolder.shichanggangchengbenTv.setText(df1.format(shijia));
        myViewHolder.newPriceTV.setText(df1.format(chengben));

        myViewHolder.gushuTv.setText(list.get(position).currentAmount + "");
        myViewHolder.canUseGupiaoTV.setText(list.get(position).enableAmount + "");
    }

    private void renderShowNum(int position, ViewHolder myViewHolder, DecimalFormat df) {

        double num = list.get(position).marketValue;
        // Values from 10000 up to just under 100000000 are shown in units of 万, larger ones in 亿,
        // and anything smaller, including negatives, as is. For example, 123456 becomes 12.3456,
        // which shows as "12.35万", and 250000000 shows as "2.50亿".
        if (num< 100000000 && num >= 10000) {
            num = num / 10000;
            myViewHolder.shizhiTv.setText(df.format(num) + "万");

        } else if (num >= 100000000) {
            num = num / 100000000;
            myViewHolder.shizhiTv.setText(df.format(num) + "亿");
        } else
            myViewHolder.shizhiTv.setText(df.format(num) + "");
    }

    private void clickItemButten(final int position, ViewHolder myViewHolder) {

        // Listeners are set again on every getView, so a recycled row's buttons act on the
        // position it now shows, not the one it was built for.
        myViewHolder.mairuTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The static field carries "code  name", joined by two spaces, to the buy
                // fragment, and changeFragment then switches to tab 1.
                DealBuyIngFragment.dealBuyLastSymbolAndName = list.get(position).stockCode + "  "
                        + list.get(position).stockName;
                dealNewFragment.changeFragment(dealNewFragment.buyTV, 1);
            }
        });
        myViewHolder.maichuTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same hand-off for selling, through DealSellingFragment.sy and tab 2.
                DealSellingFragment.sy = list.get(position).stockCode + "  "
                        + list.get(position).stockName;
                dealNewFragment.changeFragment(dealNewFragment.sellTV, 2);
            }
        });
        myViewHolder.kanhangqingTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holdpositionsfragment.tiaozhuanKanHangQing(position);
            }
        });
    }

    private void renderKuoZhanShow(int position, ViewHolder myViewHolder) {

        // The strip is hidden first because a recycled row may still show it from a previous
        // position.
        myViewHolder.kuozhanLL.setVisibility(View.GONE);
        if (selectposition == position) {
            myViewHolder.kuozhanLL.setVisibility(View.VISIBLE);
        }
    }

    private String chuliyingkui(Double yingkui,Double costPrice) {

        DecimalFormat df = new DecimalFormat("0.00");

        // Both branches return the same text, so the result is yingkui to two decimals whatever
        // costPrice is; for example, 123.456 gives "123.46".
        if (0 == costPrice) {
            return df.format(yingkui)+"";
        } else {
            return df.format(yingkui)+ "";
        }
    }

    private String chuliyingkuilv(Double lastPrice, Double costPrice) {

        Double kuilv=0.0;
        DecimalFormat df = new DecimalFormat("0.00");
        String uilv="";
        
        // A zero cost price gives "- -" instead of dividing by zero. Otherwise the rate is (last -
        // cost) / cost * 100; for example, last 11 and cost 10 give "10.00%".
        if (0 == costPrice) {
            uilv= "- -";
        } else {
            kuilv=(lastPrice-costPrice)/costPrice*100;
            uilv=df.format(kuilv) + "%" ;
        }
        
        return uilv;
    }

    /**
     * ViewUtils.inject fills these views from the activity_deal_item ids.
     */
    class ViewHolder {

        @ViewInject(R.id.activity_deal_stock_name)
        TextView stockName;
        @ViewInject(R.id.activity_deal_entrust_tv)
        TextView entrustTV;
        @ViewInject(R.id.activity_deal_entrust_lv_tv)
        TextView entrustRateTV;
        @ViewInject(R.id.item_new_price_tv)
        TextView newPriceTV;
        @ViewInject(R.id.activity_deal_item_tv_gushu)
        TextView gushuTv;
        @ViewInject(R.id.activity_deal_item_tv_keyong)
        TextView canUseGupiaoTV;
        @ViewInject(R.id.activity_deal_item_tv_shizhi)
        TextView shizhiTv;
        @ViewInject(R.id.activity_deal_item_tv_shichanggangchengben)
        TextView shichanggangchengbenTv;

        @ViewInject(R.id.activity_deal_item_ll_xiakuang)
        LinearLayout kuozhanLL;
        @ViewInject(R.id.activity_deal_item_tv_mairu)
        LinearLayout mairuTv;
        @ViewInject(R.id.activity_deal_item_tv_maichu)
        LinearLayout maichuTv;
        @ViewInject(R.id.activity_deal_item_tv_kanhangqing)
        LinearLayout kanhangqingTv;

    }
}
