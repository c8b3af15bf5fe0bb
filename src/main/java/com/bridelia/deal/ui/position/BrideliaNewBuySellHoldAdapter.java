/*
 * Fills a list view with one row per BrideliaDealHoldPositionVO.Data record, coloured by the sign
 * of incomeBalance. Each row shows the name, market value, profit and loss with its rate, cost and
 * last price, share count and available count. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag and re-renders every field on each call. Only when mType is 21 does a row
 * wire its mairuTv, maichuTv and kanhangqingTv clicks and show kuozhanLL, and then only for the
 * position last passed to setSelectItem. The click handlers reach the parent
 * BrideliaDealFragmentNew through mFragment, or open a detail page through a shared callback.
 */
package com.bridelia.deal.ui.position;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.utils.BrideliaDisplayUtil;
import com.bridelia.deal.model.BrideliaDealHoldPositionVO;
import com.bridelia.deal.ui.BrideliaDealFragmentNew;
import com.bridelia.deal.ui.buyandsell.BrideliaDealBuyIngFragment;
import com.bridelia.deal.ui.buyandsell.BrideliaDealSellingFragment;
import com.bridelia.mylibrary.R;

import java.text.DecimalFormat;
import java.util.List;

public class BrideliaNewBuySellHoldAdapter extends BaseAdapter {

    /**
     * Compared only against 21 in getView. Any other value leaves rows without the kuozhanLL panel
     * and without click handlers.
     */
    private int mType;// 当前页面类型，21：持仓页面
    /**
     * Position whose kuozhanLL is shown. The starting value -1 matches no row, so every row starts
     * collapsed.
     */
    private int selectItem = -1;

    /**
     * May be null; getCount then reports 0, so no rows are asked for.
     */
    private List<BrideliaDealHoldPositionVO.Data> list;
    /**
     * Stays null with the two-argument constructor, and the detail jump then does nothing. The buy
     * and sell handlers read it without a check.
     */
    private Fragment mFragment;

    public BrideliaNewBuySellHoldAdapter(int type, List<BrideliaDealHoldPositionVO.Data> results) {
        this.mType = type;
        this.list = results;
    }

    public BrideliaNewBuySellHoldAdapter(int type, List<BrideliaDealHoldPositionVO.Data> results,
            Fragment fragment) {
        this.mType = type;
        this.list = results;
        this.mFragment = fragment;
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
        // The row index doubles as the id, so an id follows the position, not the record, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, bound and given its fonts once. A recycled row keeps its views,
        // holder and typefaces through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_deal_item_dlib, null);
            ButterKnife.bind(holder, convertView);
            initFont(holder);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Collapses first because a recycled row may have been expanded for another position. For
        // types other than 21 the row stays collapsed.
        holder.kuozhanLL.setVisibility(View.GONE);

        renderItemColor(position, holder, parent.getContext());

        setEarnings(position, holder);

        setCostOfCarry(position, holder);

        // 若进入页面为持仓页面，则显示下拉框内容
        if (this.mType == 21) {
            // Listeners are set again on every bind so they capture this call's position, not the
            // one the recycled row showed before.
            clickItemButten(position, holder);
            renderKuoZhanShow(position, holder);
        }

        return convertView;
    }

    private void renderItemColor(int position, ViewHolder holder, Context context) {
        // Zero counts as non-negative and takes text_rise_dlib. stockName and the seven numeric
        // views always get the same colour.
        if (list.get(position).incomeBalance < 0) {
            int color = context.getResources().getColor(R.color.text_link_dlib);
            holder.stockName.setTextColor(color);
            holder.CostPriceTV.setTextColor(color);

            holder.gushuTv.setTextColor(color);
            holder.marketValueTV.setTextColor(color);
            holder.profitAndLossRateTV.setTextColor(color);
            holder.profitAndLossTV.setTextColor(color);
            holder.newPriceTV.setTextColor(color);
            holder.canUseGupiaoTV.setTextColor(color);
        } else {
            int color = context.getResources().getColor(R.color.text_rise_dlib);
            holder.stockName.setTextColor(color);
            holder.CostPriceTV.setTextColor(color);

            holder.gushuTv.setTextColor(color);
            holder.marketValueTV.setTextColor(color);
            holder.profitAndLossRateTV.setTextColor(color);
            holder.profitAndLossTV.setTextColor(color);
            holder.newPriceTV.setTextColor(color);
            holder.canUseGupiaoTV.setTextColor(color);
        }
    }

    /**
     * 设置股票名称、市值、盈亏和盈亏率
     */
    private void setEarnings(int position, ViewHolder holder) {
        holder.stockName.setText(list.get(position).stockName);
        double marketValue = list.get(position).marketValue;

        // Example: 25000 falls in [10000, 100000000), so it becomes 2.5 and gets the 万 suffix.
        // 350000000 becomes 3.5 with 亿. Anything under 10000, negative values included, is shown
        // unscaled.
        if (marketValue < 100000000 && marketValue >= 10000) {// 小于1亿
            marketValue = marketValue / 10000;
            holder.marketValueTV.setText(BrideliaDisplayUtil.setDouble2Num(marketValue) + "万");
        } else if (marketValue >= 100000000) {
            marketValue = marketValue / 100000000;
            holder.marketValueTV.setText(BrideliaDisplayUtil.setDouble2Num(marketValue) + "亿");
        } else {
            holder.marketValueTV.setText("" + BrideliaDisplayUtil.setDouble2Num(marketValue));
        }

        holder.profitAndLossTV.setText(""
                + BrideliaDisplayUtil.setDouble2Num(list.get(position).incomeBalance));

        // The rate compares incomeBalance with currentAmount times costPrice; chuliyingkuilv
        // returns the finished text, "- -" included.
        holder.profitAndLossRateTV.setText(chuliyingkuilv(list.get(position).incomeBalance,
                list.get(position).currentAmount, list.get(position).costPrice));
    }

    /**
     * 设置成本价、最新价、股数和可用数量
     *
     */
    private void setCostOfCarry(int position, ViewHolder holder) {
        // "0" selects two decimal places for cost and last price. Every other value, null
        // included, selects three.
        String stokeType = list.get(position).stockType;

        if ("0".equals(stokeType)) {
            holder.CostPriceTV.setText(
                    BrideliaDisplayUtil.bigDecimal2Fixed2(list.get(position).costPrice + ""));
            holder.newPriceTV
                    .setText(BrideliaDisplayUtil.bigDecimal2Fixed2(list.get(position).lastPrice + ""));
        } else {
            holder.CostPriceTV.setText(
                    BrideliaDisplayUtil.bigDecimal2Fixed3(list.get(position).costPrice + ""));
            holder.newPriceTV
                    .setText(BrideliaDisplayUtil.bigDecimal2Fixed3(list.get(position).lastPrice + ""));

        }

        // Both counts are concatenated as they are, with no unit or grouping.
        holder.gushuTv.setText(list.get(position).currentAmount + "");
        holder.canUseGupiaoTV.setText(list.get(position).enableAmount + "");
    }

    /*设置展开的条目*/
    public void setSelectItem(int selectItem) {
        // Only stores the position. The caller has to call notifyDataSetChanged for rows to
        // re-render, and only rows with mType 21 read it.
        this.selectItem = selectItem;
    }

    /*下拉框展开和缩进*/
    private void renderKuoZhanShow(int position, ViewHolder myViewHolder) {
        // Hidden first, then shown when this row matches selectItem, so at most one row is open at
        // a time.
        myViewHolder.kuozhanLL.setVisibility(View.GONE);
        if (this.selectItem == position) {
            myViewHolder.kuozhanLL.setVisibility(View.VISIBLE);
        }
    }

    /*持仓下拉框的按钮点击事件*/
    private void clickItemButten(final int position, final ViewHolder myViewHolder) {
        // 买入
        myViewHolder.mairuTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Needs the three-argument constructor and a parent of type BrideliaDealFragmentNew,
                // or the cast and call fail. The static field is set as "code  name" before the
                // parent switches to index 2.
                BrideliaDealBuyIngFragment.mStockCodeAndName =
                        list.get(position).stockCode + "  " + list.get(position).stockName;
                BrideliaDealFragmentNew parentFragment =
                        (BrideliaDealFragmentNew)mFragment.getParentFragment();
                parentFragment.setStockName(list.get(position).stockName);
                parentFragment.setStockCode(list.get(position).stockCode);
                parentFragment.setIndex(2);
            }
        });

        // 卖出
        myViewHolder.maichuTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Works like the buy handler, but writes
                // BrideliaDealSellingFragment.mStockCodeAndName and switches the parent to index
                // 3.
                BrideliaDealSellingFragment.mStockCodeAndName =
                        list.get(position).stockCode + "  " + list.get(position).stockName;
                BrideliaDealFragmentNew parentFragment =
                        (BrideliaDealFragmentNew)mFragment.getParentFragment();
                parentFragment.setStockName(list.get(position).stockName);
                parentFragment.setStockCode(list.get(position).stockCode);
                parentFragment.setIndex(3);

            }
        });

        // 交易行情
        myViewHolder.kanhangqingTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the clicked position; the jump does not use the view argument.
                tiaozhuanKanHangQing(position, v);

            }
        });

    }

    /*跳转到股票详情*/
    public void tiaozhuanKanHangQing(int pos, View view) {
        // Keeps only the last six characters; a shorter stockCode is kept whole.
        String stockCode = list.get(pos).stockCode.substring(Math.max(0, list.get(pos).stockCode.length() - 6));
        // Checked on the trimmed code, so these prefixes end the jump before any callback.
        if (stockCode.startsWith("131") || stockCode.startsWith("204"))// 逆回购
        {
            return;
        }

        // 打开股票详情
        if (BrideliaAppSingleValueModel.instance().openStockDetailCallBack != null
                && mFragment != null) {
            BrideliaAppSingleValueModel.instance().openStockDetailCallBack
                    .onOpenStockDetail(stockCode, mFragment.getActivity());
        }

    }

    /**
     * The binding class assigns these fields by name after looking up the listed ids, so renaming
     * a field means renaming it there too.
     */
    class ViewHolder {
        @BindView(R.id.activity_deal_stock_name) TextView stockName;// 股票名称
        @BindView(R.id.activity_deal_item_ll_xiakuang) LinearLayout kuozhanLL;// 下拉框
        @BindView(R.id.activity_deal_item_tv_shichanggangchengben) TextView CostPriceTV;// 摊薄成本
        @BindView(R.id.activity_deal_item_tv_gushu) TextView gushuTv;// 股数
        @BindView(R.id.activity_deal_item_tv_shizhi) TextView marketValueTV;// 市值
        @BindView(R.id.activity_deal_item_tv_mairu) LinearLayout mairuTv;// 买入
        @BindView(R.id.activity_deal_item_tv_maichu) LinearLayout maichuTv;// 卖出
        @BindView(R.id.activity_deal_item_tv_kanhangqing) LinearLayout kanhangqingTv;// 行情
        @BindView(R.id.activity_deal_entrust_lv_tv) TextView profitAndLossRateTV;
        @BindView(R.id.activity_deal_entrust_tv) TextView profitAndLossTV;
        @BindView(R.id.item_new_price_tv) TextView newPriceTV;
        @BindView(R.id.activity_deal_item_tv_keyong) TextView canUseGupiaoTV;
    }

    /**
     * Replaces the reference without notifying the view; call notifyDataSetChanged afterwards.
     * Null is accepted and shows an empty list.
     */
    public void setList(List<BrideliaDealHoldPositionVO.Data> list) {
        this.list = list;
    }

    /*初始化字体样式*/
    private void initFont(ViewHolder holder) {
        // stockName is left out and keeps the layout's typeface. getView calls this once per
        // inflated row.
        Typeface font = BrideliaAppSingleValueModel.instance().stocknumTypeface;
        holder.marketValueTV.setTypeface(font);
        holder.profitAndLossTV.setTypeface(font);
        holder.profitAndLossRateTV.setTypeface(font);
        holder.gushuTv.setTypeface(font);
        holder.canUseGupiaoTV.setTypeface(font);
        holder.newPriceTV.setTypeface(font);
        holder.CostPriceTV.setTypeface(font);
    }

    /*处理盈亏率*/
    private String chuliyingkuilv(Double incomeBalance, int currentAmount, Double costPrice) {
        // Example: incomeBalance 50, currentAmount 100 and costPrice 10 give 50 / (100 × 10) =
        // 0.05, printed as "5.00%". A zero costPrice or currentAmount yields "- -" instead of
        // dividing by zero.
        String yingkuilv = "";
        Double yingkuishu = Double.valueOf(0);
        // Keeps at least one integer digit and exactly two decimals, so a ratio of -0.005 prints
        // as "-0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        if (0.0 == costPrice.doubleValue()) {
            yingkuilv = "- -";
        } else {
            if (currentAmount == 0) {
                yingkuilv = "- -";
            } else {
                yingkuishu = incomeBalance / (currentAmount * costPrice);
                yingkuilv = df.format(yingkuishu * 100) + "%";
            }
        }

        return yingkuilv;
    }
}
