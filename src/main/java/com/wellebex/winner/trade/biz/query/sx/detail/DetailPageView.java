/*
 * Shows the details of one trade-query record as a single-row RecyclerView inside a LinearLayout.
 * The constructor stores the record and a row index, inflates the page and attaches an inner
 * adapter. The adapter maps the function-ID string to one of five view types, and that type picks
 * both the row layout and the holder class. On bind, the adapter applies the stored index to the
 * record, reads named fields and writes them into the holder's text views. Values go through
 * dealStr for a "--" placeholder, and date or time fields go through dealDateStr to get
 * separators.
 */
package com.wellebex.winner.trade.biz.query.sx.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.business.thirdwidget.autofittext.AutofitTextView;
import com.wellebex.winner.trade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于委托,成交交割流水和资金流水详情的适配集合
 * 通过RecyclerView显示，根据功能号选择对应的详情页面
 */

public class DetailPageView extends LinearLayout {
    /**
     * Backing list shared with the adapter by reference, since the adapter keeps this same list in
     * its data field; it holds the one record passed to the constructor.
     */
    private List<TablePacket>mRvData=new ArrayList<>();
    private RecyclerView recyclerView;
    private ReViewAdapter mRVAdapter;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; types 1
     * and 4 share one layout and holder and differ only in what the bind writes.
     */
    private static final int ENTRUST_DATAIL_VIEW = 0;//委托详情
    private static final int CHENGJIAO_DATAIL_VIEW = 1;//成交详情
    private static final int DELIVERYLIST_DATAIL_VIEW = 2;//交割流水详情
    private static final int CAPITALFOW_DATAIL_VIEW = 3;//资金流水详情
    private static final int CHENGJIAO_DATAIL_THISDAY_VIEW = 4;//当日成交详情
    /**
     * Row index of the record, handed to the adapter and applied to the record with setIndex on
     * every bind.
     */
    private int position;
    /**
     * Function-ID string that the adapter maps to a view type; it must be set before initView
     * because the adapter reads it in its constructor.
     */
    private String activityId;
    /**
     * Order matters: the list, position and activityId must be filled before initView, which
     * builds the adapter from them. The list is new from its initializer, so after clear and add
     * it holds exactly tp; a null tp still counts as one row, and the bind then leaves that row
     * unfilled.
     */
    public DetailPageView(Context context, String functionID, TradeQuery tp, int position) {
        super(context);
        mRvData.clear();
        this.mRvData.add(tp);
        this.position = position;
        activityId = functionID;
        initView();
    }

    /**
     * Inflates the page layout with this view as its parent, then finds the RecyclerView inside
     * it; a vertical LinearLayoutManager is set before the adapter is attached.
     */
    protected void initView() {
        inflate(getContext(), R.layout.sx_detail_page_view, this);
        recyclerView= (RecyclerView) findViewById(R.id.detail_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRVAdapter=new ReViewAdapter(getContext(),mRvData,activityId,position);
        recyclerView.setAdapter(mRVAdapter);
    }

    /**
     * Trims the value and returns "--" when nothing is left, so blank fields show a placeholder: "
     * 12.50 " gives "12.50" and "   " gives "--". The argument is dereferenced, so it must not be
     * null.
     */
    private String dealStr(String unitPrice) {
        String price = unitPrice.trim();
        if (TextUtils.isEmpty(price)) {
            price = "--";
        }
        return price;
    }

    /**
     * Adds separators to compact date or time strings. Null or empty input gives "". Input that
     * already contains ':' or whose length falls outside 5 to 8 is returned unchanged.
     */
    private String dealDateStr(String date){
        if(TextUtils.isEmpty(date)){
            date="";
            return date;
        }else if ((date.length()<5||date.length()>8)||date.contains(":")){
            return date;
        }else{
            StringBuffer mbuffer=new StringBuffer();
            // 未格式化的日期(8位)用"-"分隔，时间(5到7位)用":"分隔，5位时间前面补0
            int mLenth;
            String mType;
            // mLenth is the length of the first group, and the next two groups are two characters
            // each. For a five-character time such as "93015", a leading "0" is added, then "9",
            // ":", "30", ":" and "15" are appended, giving "09:30:15".
            if(date.length()==5){
                mLenth=1;
                mbuffer.append("0");
                mType=":";
            }else if(date.length()==8){
                mLenth=4;
                mType="-";
            }else{
                mLenth=2;
                mType=":";
            }
            // The last end index is mLenth+4, which is 5, 8 or 6 in the three branches, so no
            // substring call goes past the input for lengths 5 to 8.
            mbuffer.append(date.substring(0,mLenth)).append(mType).append(date.substring(mLenth,mLenth+2))
                    .append(mType).append(date.substring(mLenth+2,mLenth+4));
            return  mbuffer.toString();
        }
    }

    /**
     * Adapter whose view type is fixed once in its constructor, so every row it creates uses the
     * same layout and holder.
     */
    private class ReViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        Context context;
        List<TablePacket> data;
        int mPosition;
        int mTiemTypeView;
        /**
         * Maps function-ID strings to view types; two IDs each lead to the entrust and delivery
         * types, and any unlisted ID falls back to the entrust type. activityId must not be null,
         * because a switch on a null String throws NullPointerException.
         */
        public ReViewAdapter(Context context,List<TablePacket> data,String activityId,int position){
            this.context=context;
            mPosition=position;
            this.data=data;
            switch(activityId){
                case "1-21-4-9-1":
                case "1-21-4-11-1":
                    mTiemTypeView=ENTRUST_DATAIL_VIEW;
                    break;
                case "1-21-4-10-1":
                    mTiemTypeView=CHENGJIAO_DATAIL_VIEW;
                    break;
                case "1-21-4-12-1":
                    mTiemTypeView=CHENGJIAO_DATAIL_THISDAY_VIEW;
                    break;
                case "1-21-4-16-1":
                case "1-21-4-51-1":
                    mTiemTypeView=DELIVERYLIST_DATAIL_VIEW;
                    break;
                case "1-21-4-8-1":
                    mTiemTypeView=CAPITALFOW_DATAIL_VIEW;
                    break;
                default:
                    mTiemTypeView=ENTRUST_DATAIL_VIEW;
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // With the list built by DetailPageView this is always 1.
            return data==null?0:data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the same type for every position, taken from the constructor's mapping.
            return mTiemTypeView;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh=null;
            switch(viewType){
                case ENTRUST_DATAIL_VIEW:
                    View entrustView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.sx_entrust_detail_view, parent, false);
                    vh = new EntrustDetailRVHolder(entrustView);
                    break;
                case CHENGJIAO_DATAIL_VIEW:
                case CHENGJIAO_DATAIL_THISDAY_VIEW:
                    View chengJiaoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sx_deal_detail_view,parent,false);
                    vh=new ChengJiaoDetailRVHolder(chengJiaoView);
                    break;
                case DELIVERYLIST_DATAIL_VIEW:
                    View deliveryView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.sx_delivery_detail_view, parent, false);
                    vh = new DeliveryListDetailRVHolder(deliveryView);
                    break;
                case CAPITALFOW_DATAIL_VIEW:
                    default:
                    View capitalView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.sx_capital_flow_detail_view, parent, false);
                    vh=new CapitalFlowDetailRVHolder(capitalView);
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast relies on the list holding TradeQuery objects, as the constructor puts one
            // in; a null element casts to null and is skipped by the check below.
            final TradeQuery query = (TradeQuery) data.get(position);
            if (data!=null&&data.size()>0&&query!=null){
                // Applies the index given at construction on every bind, before any field is read
                // from the record.
                query.setIndex(mPosition);
                // Branches on the holder's class, which onCreateViewHolder chose from the view
                // type, so each branch writes only to views its holder has.
                if (viewHolder instanceof  EntrustDetailRVHolder){
                    EntrustDetailRVHolder holder=(EntrustDetailRVHolder) viewHolder;
                    holder.stockName.setText(dealStr(query.getInfoByParam("stock_name")));
                    // The title label is set in code on every bind, so whatever text the layout
                    // gives it is replaced.
                    holder.titleTime.setText("委托时间");
                    holder.stockCode.setText(dealStr(query.getCode()));
                    // Date and time are formatted separately and joined by a space. If both are
                    // empty, " " trims to "" in dealStr and shows "--"; if only the date is empty,
                    // the time shows alone after trimming.
                    String mDateStr=dealDateStr(query.getInfoByParam("entrust_date"))+" "+dealDateStr(query.getInfoByParam("entrust_time"));
                    holder.entrustTime.setText(dealStr(mDateStr));
                    holder.business.setText(dealStr(query.getInfoByParam("entrust_bs")));
                    holder.entrustedState.setText(dealStr(query.getInfoByParam("entrust_status")));
                    holder.entrustPrice.setText(dealStr(query.getInfoByParam("entrust_price")));
                    holder.entrustAmount.setText(dealStr(query.getInfoByParam("entrust_amount")));
                    holder.transactionPrice.setText(dealStr(query.getInfoByParam("business_price")));
                    holder.transactionAmount.setText(dealStr(query.getInfoByParam("business_amount")));
                    holder.entrustNumber.setText(dealStr(query.getInfoByParam("entrust_no")));
                    holder.wasteSheetReason.setText(dealStr(query.getInfoByParam("cancel_info")));
                    holder.entrustedCategory.setText(dealStr(query.getInfoByParam("entrust_type")));
                    holder.marketCategory.setText(dealStr(query.getInfoByParam("exchange_type_name")));
                }else if(viewHolder instanceof ChengJiaoDetailRVHolder){
                    ChengJiaoDetailRVHolder holder=(ChengJiaoDetailRVHolder) viewHolder;
                    // Both trade types use this holder. The plain type hides the view found as
                    // commission_layout and takes the business field from entrust_bs, while the
                    // same-day type shows it and uses business_name. Visibility is set in both
                    // branches because a recycled holder keeps its last state.
                    if(getItemViewType(position)==CHENGJIAO_DATAIL_VIEW){
                        holder.mComLayout.setVisibility(GONE);
                        holder.business.setText(dealStr(query.getInfoByParam("entrust_bs")));//业务类别
                    }else{//CHENGJIAO_DATAIL_THISDAY_VIEW
                        holder.mComLayout.setVisibility(VISIBLE);
                        holder.business.setText(dealStr(query.getInfoByParam("business_name")));//业务类别

                    }
                    holder.titleTime.setText("成交时间");
                    holder.stockName.setText(dealStr(query.getInfoByParam("stock_name")));
                    holder.stockCode.setText(dealStr(query.getCode()));
                    // Trade time is built from the "date" and "business_time" fields rather than
                    // the entrust fields.
                    String mDateStr=dealDateStr(query.getInfoByParam("date"))+" "+dealDateStr(query.getInfoByParam("business_time"));
                    holder.entrustTime.setText(dealStr(mDateStr));
                    holder.entrustPrice.setText(dealStr(query.getInfoByParam("entrust_price")));//委托价格
                    holder.entrustAmount.setText(dealStr(query.getInfoByParam("entrust_amount")));//委托数量
                    holder.businessPrice.setText(dealStr(query.getInfoByParam("business_price")));//成交价格
                    holder.businessAmount.setText(dealStr(query.getInfoByParam("business_amount")));//成交数量
                    holder.businessMoney.setText(dealStr(query.getInfoByParam("business_balance")));//成交金额
                    holder.entrustNo.setText(dealStr(query.getInfoByParam("entrust_no")));//委托编号
                    holder.tradeCount.setText(dealStr(query.getInfoByParam("business_times")));//报价数量
                    holder.commission.setText(dealStr(query.getInfoByParam("fare0")));//佣金
                    holder.stampTax.setText(dealStr(query.getInfoByParam("fare1")));//印花税
                    holder.transferFee.setText(dealStr(query.getInfoByParam("fare2")));//过户费
                    holder.houziMoney.setText(dealStr(query.getInfoByParam("post_balance")));//后资金
                    holder.stockBalance.setText(dealStr(query.getInfoByParam("post_amount")));//后股余额
                    holder.stockAccount.setText(dealStr(query.getInfoByParam("stock_account")));//股东帐号
                    holder.marketCategory.setText(dealStr(query.getInfoByParam("exchange_type_name")));

                }else if(viewHolder instanceof  DeliveryListDetailRVHolder){
                    DeliveryListDetailRVHolder  holder=(DeliveryListDetailRVHolder) viewHolder;
                    holder.titleTime.setText("日期");
                    holder.stockName.setText(dealStr(query.getInfoByParam("stock_name")));
                    holder.stockCode.setText(dealStr(query.getCode()));
                    // Delivery records show only init_date with no time part, which is why the
                    // title reads "日期".
                    String mDateStr=dealDateStr(query.getInfoByParam("init_date"));
                    holder.entrustTime.setText(dealStr(mDateStr));
                    holder.business.setText(dealStr(query.getInfoByParam("business_name")));
                    holder.transactionPrice.setText(dealStr(query.getInfoByParam("business_price")));
                    holder.transactionAmount.setText(dealStr(query.getInfoByParam("business_amount")));
                    holder.transactionMoney.setText(dealStr(query.getInfoByParam("business_balance")));
                    holder.commission.setText(dealStr(query.getInfoByParam("fare0")));
                    holder.stampTax.setText(dealStr(query.getInfoByParam("fare1")));
                    holder.transferFee.setText(dealStr(query.getInfoByParam("fare2")));
                    holder.businessDirection.setText(dealStr(query.getInfoByParam("entrust_bs")));

                }else if (viewHolder instanceof CapitalFlowDetailRVHolder){
                    CapitalFlowDetailRVHolder holder=(CapitalFlowDetailRVHolder) viewHolder;
                    holder.stockName.setText(dealStr(query.getInfoByParam("stock_name")));
                    holder.titleTime.setText("委托时间");
                    holder.stockCode.setText(dealStr(query.getCode()));
                    // Capital-flow rows join business_date with entrust_time under the "委托时间"
                    // label.
                    String mDateStr=dealDateStr(query.getInfoByParam("business_date"))+" "+dealDateStr(query.getInfoByParam("entrust_time"));
                    holder.entrustTime.setText(dealStr(mDateStr));
                    holder.businessName.setText(dealStr(query.getInfoByParam("business_name")));
                    holder.moneyType.setText(dealStr(query.getInfoByParam("money_type")));
                    holder.transactionPrice.setText(dealStr(query.getInfoByParam("business_price")));
                    holder.happenAmount.setText(dealStr(query.getInfoByParam("occur_amount")));
                    holder.happenQuota.setText(dealStr(query.getInfoByParam("occur_balance")));
                    holder.thisBalance.setText(dealStr(query.getInfoByParam("post_balance")));
                    holder.flowNumber.setText(dealStr(query.getInfoByParam("serial_no")));
                    holder.businessDirection.setText(dealStr(query.getInfoByParam("entrust_bs")));
                    holder.zqAccount.setText(dealStr(query.getInfoByParam("stock_account")));
                    holder.marketCategory.setText(dealStr(query.getInfoByParam("exchange_type_name")));
                }
            }
        }
    }

    /**
     * Holds the entrust layout's views. Each id must exist in sx_entrust_detail_view, since
     * findViewById returns null for an absent id and the later setText would throw. Each cast to
     * AutofitTextView also needs the layout to declare that widget type, or a ClassCastException
     * follows.
     */
    class EntrustDetailRVHolder extends RecyclerView.ViewHolder  {
        TextView stockName;
        TextView titleTime;//日期
        TextView stockCode;//证券代码
        TextView entrustTime;// 委托时间
        AutofitTextView business;//业务类别
        AutofitTextView entrustedState;//委托状态
        AutofitTextView entrustPrice;//委托价格
        AutofitTextView entrustAmount;//委托数量
        AutofitTextView transactionPrice;//成交价格
        AutofitTextView transactionAmount;//成交数量
        AutofitTextView entrustNumber;//委托编号
        TextView wasteSheetReason;//废单原因
        AutofitTextView entrustedCategory;//委托类别
        AutofitTextView marketCategory;//市场类别
        public EntrustDetailRVHolder(View item) {
            super(item);
            stockName = (TextView) item.findViewById(R.id.stock_name);
            titleTime = (TextView) item.findViewById(R.id.title_time);
            stockCode = (TextView) item.findViewById(R.id.stock_code);
            entrustTime = (TextView) item.findViewById(R.id.entrust_time);;
            business = (AutofitTextView) item.findViewById(R.id.business);
            entrustedState = (AutofitTextView) item.findViewById(R.id.entrusted_state);
            entrustPrice = (AutofitTextView) item.findViewById(R.id.entrust_price);
            entrustAmount = (AutofitTextView) item.findViewById(R.id.entrusted_amount);
            transactionPrice = (AutofitTextView) item.findViewById(R.id.transaction_price);
            transactionAmount = (AutofitTextView) item.findViewById(R.id.transaction_amount);
            entrustNumber = (AutofitTextView) item.findViewById(R.id.entrust_number);
            wasteSheetReason = (TextView) item.findViewById(R.id.waste_sheet_reason);
            entrustedCategory = (AutofitTextView) item.findViewById(R.id.entrusted_category);
            marketCategory = (AutofitTextView) item.findViewById(R.id.market_category);
        }
    }

    /**
     * Holder for both trade view types. It reads the ids transaction_price and transaction_amount
     * into businessPrice and businessAmount. mComLayout is the container whose visibility
     * onBindViewHolder switches by view type.
     */
    class ChengJiaoDetailRVHolder extends RecyclerView.ViewHolder {
        TextView stockName;
        TextView titleTime;//日期
        TextView stockCode;//证券代码
        TextView entrustTime;// 成交时间
        AutofitTextView business;//业务类别
        AutofitTextView entrustPrice;//委托价格
        AutofitTextView entrustAmount;//委托数量
        AutofitTextView businessPrice;//成交价格
        AutofitTextView businessAmount;//成交数量
        AutofitTextView businessMoney;//成交金额
        AutofitTextView entrustNo;//委托编号
        AutofitTextView tradeCount;//报价数量
        AutofitTextView commission;//佣金
        AutofitTextView stampTax;//印花税
        AutofitTextView transferFee;//过户费
        AutofitTextView houziMoney;//后资金
        AutofitTextView stockBalance;//后股余额
        AutofitTextView stockAccount;//股东帐号
        AutofitTextView marketCategory;//市场类别
        LinearLayout mComLayout;
        public ChengJiaoDetailRVHolder(View item) {
            super(item);
            stockName = (TextView) item.findViewById(R.id.stock_name);
            titleTime = (TextView) item.findViewById(R.id.title_time);
            stockCode = (TextView) item.findViewById(R.id.stock_code);
            entrustTime = (TextView) item.findViewById(R.id.entrust_time);;
            business = (AutofitTextView) item.findViewById(R.id.business);
            entrustPrice = (AutofitTextView) item.findViewById(R.id.entrust_price);
            entrustAmount = (AutofitTextView) item.findViewById(R.id.entrusted_amount);
            businessPrice = (AutofitTextView) item.findViewById(R.id.transaction_price);
            businessAmount = (AutofitTextView) item.findViewById(R.id.transaction_amount);
            businessMoney = (AutofitTextView) item.findViewById(R.id.transaction_money);
            entrustNo = (AutofitTextView) item.findViewById(R.id.entrust_number);
            tradeCount = (AutofitTextView) item.findViewById(R.id.trade_count);
            commission = (AutofitTextView) item.findViewById(R.id.commission);
            stampTax = (AutofitTextView) item.findViewById(R.id.stamp_tax);
            transferFee = (AutofitTextView) item.findViewById(R.id.transfer_fee);
            houziMoney = (AutofitTextView) item.findViewById(R.id.houzi_money);
            stockBalance = (AutofitTextView) item.findViewById(R.id.stock_balance);
            stockAccount = (AutofitTextView) item.findViewById(R.id.stock_account);
            marketCategory = (AutofitTextView) item.findViewById(R.id.market_category);
            mComLayout=(LinearLayout)item.findViewById(R.id.commission_layout);
        }
    }

    /**
     * Delivery holder; onBindViewHolder fills its business view from business_name and
     * businessDirection from entrust_bs.
     */
    class DeliveryListDetailRVHolder extends RecyclerView.ViewHolder{
        TextView stockName;
        TextView titleTime;//日期
        TextView stockCode;//证券代码
        TextView entrustTime;// 日期
        AutofitTextView business;//业务类别
        AutofitTextView transactionPrice;//成交价格
        AutofitTextView transactionAmount;//成交数量
        AutofitTextView transactionMoney;//成交金额
        AutofitTextView commission;//佣金
        AutofitTextView stampTax;//印花税
        AutofitTextView transferFee;//过户费
        AutofitTextView businessDirection;//买卖方向

        public DeliveryListDetailRVHolder(View item) {
            super(item);
            stockName = (TextView) item.findViewById(R.id.stock_name);
            titleTime = (TextView) item.findViewById(R.id.title_time);
            stockCode = (TextView) item.findViewById(R.id.stock_code);
            entrustTime = (TextView) item.findViewById(R.id.entrust_time);;
            business = (AutofitTextView) item.findViewById(R.id.business);
            transactionPrice = (AutofitTextView) item.findViewById(R.id.transaction_price);
            transactionAmount = (AutofitTextView) item.findViewById(R.id.transaction_amount);
            transactionMoney = (AutofitTextView) item.findViewById(R.id.transaction_money);
            commission = (AutofitTextView) item.findViewById(R.id.commission);
            stampTax = (AutofitTextView) item.findViewById(R.id.stamp_tax);
            transferFee = (AutofitTextView) item.findViewById(R.id.transfer_fee);
            businessDirection = (AutofitTextView) item.findViewById(R.id.business_direction);
        }
    }

    /**
     * Capital-flow holder; onBindViewHolder fills thisBalance from post_balance, businessName from
     * business_name and moneyType from money_type.
     */
    class CapitalFlowDetailRVHolder extends RecyclerView.ViewHolder{
        TextView stockName;
        TextView titleTime;
        TextView stockCode;
        TextView entrustTime;// 委托时间
        AutofitTextView businessName;
        AutofitTextView moneyType;
        AutofitTextView transactionPrice;//成交价格
        AutofitTextView happenAmount;//发生数量
        AutofitTextView happenQuota;//发生金额
        AutofitTextView thisBalance;
        AutofitTextView flowNumber;//流水编号
        AutofitTextView businessDirection;//买卖方向
        AutofitTextView zqAccount;//证券账户
        AutofitTextView marketCategory;//市场类别
        public CapitalFlowDetailRVHolder(View item) {
            super(item);
            stockName = (TextView) item.findViewById(R.id.stock_name);
            titleTime = (TextView) item.findViewById(R.id.title_time);
            stockCode = (TextView) item.findViewById(R.id.stock_code);
            entrustTime = (TextView) item.findViewById(R.id.entrust_time);;
            businessName = (AutofitTextView) item.findViewById(R.id.business_name);
            moneyType = (AutofitTextView) item.findViewById(R.id.money_type);
            transactionPrice = (AutofitTextView) item.findViewById(R.id.transaction_price);
            happenAmount = (AutofitTextView) item.findViewById(R.id.happen_amount);
            happenQuota = (AutofitTextView) item.findViewById(R.id.happen_quota);
            thisBalance = (AutofitTextView) item.findViewById(R.id.this_balance);
            flowNumber = (AutofitTextView) item.findViewById(R.id.flow_number);
            businessDirection = (AutofitTextView) item.findViewById(R.id.business_direction);
            zqAccount = (AutofitTextView) item.findViewById(R.id.zq_account);
            marketCategory = (AutofitTextView) item.findViewById(R.id.market_category);

        }
    }
}
