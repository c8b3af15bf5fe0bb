/*
 * A LinearLayout that serves as the view of the holding detail page: it inflates the page layout,
 * fills the summary fields from a HoldInfo, and lists deal records in a RecyclerView whose height
 * is capped by the enclosing nested scroll view. Attach and detach set the isAlive flag that the
 * presenter checks before touching the view, and detach also clears the presenter's handler. Row
 * taps go back to the presenter, which builds the intents that this class hands to the forwarding
 * helpers. Missing values display as --, and profit figures are coloured by sign.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.hold;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.nestedscrollview.HsNestedScrollView;
import com.wellebex.widget.nestedscrollview.MaxHeightRecyclerView;
import com.wellebex.winner.business.thirdwidget.autofittext.AutofitTextView;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.sx.detail.data.DealRecord;
import com.wellebex.winner.trade.biz.query.sx.detail.data.HoldInfo;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeHoldDetailPageView extends LinearLayout implements TradeHoldDetailPageContract.View {
    private MaxHeightRecyclerView recyclerView;
    private AutofitTextView totalProfitLoss;  //累计盈亏
    private AutofitTextView totalProfitLossPrecent; //累计盈亏比例
    private AutofitTextView marketValue;  //市值
    private AutofitTextView cost;  //成本
    private AutofitTextView currentAmount; //当前数量
    private AutofitTextView holdAmount;  //持仓数量
    private AutofitTextView usableAmount; //可用数量

    /**
     * Owned by this view and shared with the adapter, so showDealView refreshes the rows by
     * changing this list in place.
     */
    private List<DealRecord> mRvData = new ArrayList<>();
    private ReViewAdapter mRVAdapter;
    private LinearLayout emptyLl;

    TradeHoldDetailPageContract.Presenter presenter;
    /**
     * Tracks attachment to a window; the presenter checks it before pushing deal lists or opening
     * pages.
     */
    boolean isAlive = false;



    public TradeHoldDetailPageView(Context context) {
        this(context, null);
    }

    public TradeHoldDetailPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from the constructor, so every child view is bound before setPresenter or any show
     * call.
     */
    protected void initView() {
        inflate(getContext(), R.layout.sx_hold_detail_page_view, this);

        recyclerView = findViewById(R.id.hold_detail_recycler_view);
        HsNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setNestedScrollListener(new HsNestedScrollView.NestedScrollListener() {
            @Override
            public void setNestedChildHeight(int itemViewHeight) {
                recyclerView.setMaxHeight(itemViewHeight - Tools.dpToPx(41.0F));
            }
        });

        totalProfitLoss = findViewById(R.id.total_profit_loss);
        totalProfitLossPrecent = findViewById(R.id.total_profit_loss_precent);
        marketValue = findViewById(R.id.market_value);
        cost = findViewById(R.id.cost);
        currentAmount = findViewById(R.id.current_amount);
        holdAmount = findViewById(R.id.hold_amount);
        usableAmount = findViewById(R.id.usable_amount);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mRVAdapter = new ReViewAdapter(getContext(), mRvData);
        recyclerView.setAdapter(mRVAdapter);
        recyclerView.setFocusable(false);

        emptyLl = findViewById(R.id.empty);
    }

    @Override
    public void setPresenter(TradeHoldDetailPageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAlive = true;
    }

    /**
     * presenter must be set before detach, because removeHandler is called on it; the presenter's
     * constructor sets it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAlive = false;
        presenter.removeHandler();
    }

    @Override
    public boolean isAlive() {
        return isAlive;
    }

    /**
     * A null list changes nothing; an empty list shows the empty placeholder and clears the rows.
     */
    @Override
    public void showDealView(List<DealRecord> data, TradeQuery dealQuery, TradeQuery historyQuery) {
        if (data != null) {
            if (data.size() > 0) {
                emptyLl.setVisibility(GONE);
            }else {
                emptyLl.setVisibility(VISIBLE);
            }

            // Copies into the adapter's list rather than replacing it, since the adapter keeps its
            // own reference to mRvData.
            mRvData.clear();
            mRvData.addAll(data);
            mRVAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHoldView(HoldInfo holdSummary) {
        // A null summary leaves the fields as they were.
        if (holdSummary != null) {
            totalProfitLoss.setText(getKeyStr(holdSummary.getIncomeBalance()));
            setTextColor(totalProfitLoss, totalProfitLoss.getText().toString());

            // The % sign is added only to a real value, so an empty ratio shows a plain --.
            String percent = getKeyStr(holdSummary.getIncomeBalanceRatio());
            if (!"--".equals(percent)) {
                percent = percent + "%";
            }
            totalProfitLossPrecent.setText(percent);
            setTextColor(totalProfitLossPrecent, totalProfitLossPrecent.getText().toString());

            marketValue.setText(getKeyStr(holdSummary.getMarketValue()));
            cost.setText(getKeyStr(holdSummary.getCostPrice()));
            currentAmount.setText(getKeyStr(holdSummary.getCurrentAmount()));
            holdAmount.setText(getKeyStr(holdSummary.getHoldAmount()));
            usableAmount.setText(getKeyStr(holdSummary.getEnableAmount()));
        }
    }

    /**
     * A null intent is replaced with an empty one before the activity is opened.
     */
    @Override
    public void forwardEntrustPage(String activityId, Intent data) {
        if (data == null) {
            data = new Intent();
        }
        TradeForwardUtils.openTradeActivity(getContext(), activityId, data);
    }

    @Override
    public void forwardDetail(String activityId, Intent data) {
        TradeForwardUtils.openTradeActivity(getContext(), activityId, data);
    }

    @Override
    public void forwardQuote(Stock stockData) {
        // Clears the shared stock list before opening the quote page with just this stock in the
        // intent.
        HsConfiguration.getInstance().setShareDataStockList(null);
        Intent data = new Intent();
        data.putExtra("stock_key", stockData);
        ForwardUtils.forward(getContext(), "1-6", data);
    }

    /**
     * Turns the first eight characters, read as yyyyMMdd, into yyyy-MM-dd: 12345678 gives
     * 1234-56-78. Null, empty or shorter input gives an empty string, which callers turn into --.
     */
    private String transformDateStr(String time) {
        if (!TextUtils.isEmpty(time) && time.length() >= 8) {
            StringBuffer sb = new StringBuffer();
            String year = time.substring(0, 4);
            String month = time.substring(4, 6);
            String day = time.substring(6, 8);
            sb.append(year).append("-").append(month).append("-").append(day);
            return sb.toString();
        }
        return "";
    }

    /**
     * Placeholder for missing values: null or empty becomes --, and anything else passes through
     * unchanged.
     */
    private String getKeyStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "--";
        }else{
            return str;
        }
    }

    /**
     * A minus sign anywhere picks the fall colour, otherwise the rise colour: -12.5 is fall and
     * 3.2% is rise. The final check must override, because -- also contains a minus sign and would
     * otherwise take the fall colour.
     */
    private void setTextColor(TextView view, String text) {
        int textColor;
        int riseId = Color.parseColor("#eb333b");
        int fallId = Color.parseColor("#1cae52");
        if (text.contains("-")) {
            textColor = fallId;
        }else {
            textColor = riseId;
        }
        view.setTextColor("--".equals(text)? Color.parseColor("#919191") : textColor);
    }

    /**
     * 成交记录列表项
     */
    class RVHolder extends RecyclerView.ViewHolder {
        TextView mBusiness; //方向
        TextView mDate; //成交日期
        AutofitTextView mPrice; //成交价
        AutofitTextView mEntrustAmount; //成交数量
        AutofitTextView mBusinessBalance; //成交金额

        public RVHolder(View itemView) {
            super(itemView);
            mBusiness = itemView.findViewById(R.id.name);
            mDate = itemView.findViewById(R.id.entrust_date);
            mPrice = itemView.findViewById(R.id.price);
            mEntrustAmount = itemView.findViewById(R.id.amount);
            mBusinessBalance = itemView.findViewById(R.id.turnover);
        }
    }

    /**
     * Binds each DealRecord to a row; its data field is the same list as mRvData.
     */
    private class ReViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        List<DealRecord> data;

        ReViewAdapter(Context context, List<DealRecord> mData) {
            this.context = context;
            this.data = mData;
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sx_trade_hold_detail_rv_item, parent, false);
            return new RVHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final RVHolder mHolder = (RVHolder) viewHolder;
            final DealRecord bean = data.get(position);
            if (mHolder == null || bean == null) {
                return;
            }

            mHolder.mBusiness.setText(getKeyStr(bean.getDealDate()));
            mHolder.mDate.setText(getKeyStr(transformDateStr(bean.getDealTime())));
            mHolder.mPrice.setText(getKeyStr(bean.getDealPrice()));
            mHolder.mEntrustAmount.setText(getKeyStr(bean.getDealAmount()));
            mHolder.mBusinessBalance.setText(getKeyStr(bean.getDealNo()));


            // Each bind sets a new listener, which replaces the one left by the previous record on
            // a recycled row.
            mHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time; it is an index into the combined list,
                    // which the presenter shifts for history rows using the direction flag.
                    presenter.forwardDetail(bean.getDealDirection(), mHolder.getAdapterPosition());
                }
            });
        }
    }

}
