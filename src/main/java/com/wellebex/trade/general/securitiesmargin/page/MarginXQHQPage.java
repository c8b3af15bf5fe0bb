/*
 * Runs a securities-lending return screen (还券) on top of the stock sell page: the price row is
 * hidden, the prop is fixed and the OK button reads 还券. Holdings and debit requests both answer
 * with function id 722, so senderId records which one was sent last. It is 0 after requestChiCang
 * and 1 after requestSloDebit, which runs on a code change when system repayment is chosen. A
 * debit reply fills the need amount and then calls queryEnableAmount. A 701 reply sets the
 * returnable amount, and submit checks the quantity against it before building a
 * MarginSloReturnPacket.
 */
package com.wellebex.trade.general.securitiesmargin.page;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.views.TradeMarginEntrustView;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.stock.page.TradeStockEntrustSellPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 融券回券（分品种）
 */
public class MarginXQHQPage extends TradeStockEntrustSellPage {

    /**
     * The inherited entrust view, cast in onCreate so repayment-method and need-amount controls
     * can be used.
     */
    private TradeMarginEntrustView mTradeMarginEntrustView;

    /**
     * Tells the two kinds of 722 reply apart: 0 means holdings, 1 means debit data. Its value when
     * a reply arrives decides which branch of handleResponseData reads it.
     */
    private int senderId = 0;
    /**
     * 构造函数
     * @param context
     * @param mTabViewPagerController
     */
    public MarginXQHQPage(Context context,TabViewPagerController mTabViewPagerController) {
        super(context, mTabViewPagerController);
    }

    @Override
    protected void inflate(){
        inflate(getContext(),R.layout.trade_margin_marketbuy_activity,this);
    }
    /**
     * 界面初始化方法
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        //	手动查询可还数量
        mAutoQueryEnableAmount = false;
        mTradeMarginEntrustView = (TradeMarginEntrustView) mTradeNormalEntrustView;
        mTradeMarginEntrustView.setAddProp0(true);
        mTradeMarginEntrustView.setNeelAmountLabel("应还数量");
        mTradeMarginEntrustView.setPriceRowVisibility(View.GONE);
        // The repayment selector is set up only when TradeTools allows option 3; its entries are
        // added auto first, custom second.
        if(TradeTools.isPaybackSelectTypeEnable(3)){
            mTradeMarginEntrustView.enableRepaymentMethodSelect(true);
            mTradeMarginEntrustView.loadRepaymentData();
            mTradeMarginEntrustView.addRepaymentData(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
            mTradeMarginEntrustView.addRepaymentData(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
        }
        // The need-amount field and prop start disabled; only a 722 debit reply with a non-empty
        // amount re-enables the need field.
        mTradeMarginEntrustView.enableNeedAmount(false);
        mTradeMarginEntrustView.enableEntrustProp(false);
        mTradeMarginEntrustView.setEnableAmountLabel("可还数量");
        // Return orders use function id 708.
        mEntrustFuncId = 708;
        mTradeMarginEntrustView.setOnRepaymentItemSelectedListener(new TradeMarginEntrustView.OnRepaymentItemSelectedListener() {
            @Override
            public void onSecondRepaymentSelected() {
                // Picking the second entry reloads the view's data; picking the first disables the
                // need-amount field again.
                mTradeMarginEntrustView.loadData();

            }

            @Override
            public void onFirstRepaymentSelected() {
                mTradeMarginEntrustView.enableNeedAmount(false);

            }
        });
        mTradeMarginEntrustView.setType("rq");
        Button okButton = (Button)mTradeMarginEntrustView.findViewById(R.id.trade_ok_btn);
        okButton.setText("还券");

    }

    /**
     * 请求持仓信息 发722
     */
    @Override
    protected void requestChiCang() {
        // Marks the pending 722 as a holdings request, so its reply is passed to
        // processStocksHolds.
        senderId = 0;
        TradeQuery tradePacket = new TradeQuery(112, 722);
        tradePacket.setInfoByParam("money_type", "0");
        TradeRequestAPI.queryrqfzmx(tradePacket, mHandler, "04");
    }

    @Override
    protected void sendSubmitRequest(TablePacket mSubmitTablePacket){
        this.mSubmitTablePacket = mSubmitTablePacket;
        TradeRequestAPI.sendJYrequest(mSubmitTablePacket, mHandler);
    }

    @Override
    protected void queryEnableAmount(String entrustPrice) {
        // The price argument is unused, so callers may pass null. The query is keyed by code,
        // exchange type, account and the fixed prop R3.
        MarginSloEntrustCodePacket queryPacket = new MarginSloEntrustCodePacket();
        queryPacket.setStockCode(mTradeNormalEntrustView.getCode());
        queryPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        queryPacket.setEntrustProp("R3");
        queryPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        TradeRequestAPI.rqwtdm(queryPacket, mHandler);
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // Returns true for 701 replies and for 722 replies while senderId is 1. Holdings replies
        // (722 with senderId 0) are processed here but still return false, like every other event.
        boolean handled= true ;
        if(701 == event.getFunctionId()){
            // 查询可用数量返回
            MarginSloEntrustCodePacket r = new MarginSloEntrustCodePacket(event.getMessageBody());
            setSellableAmount(r);
        } else if(722 == event.getFunctionId() && this.senderId==1){
            // 查询可用后返回
            MarginSloDebitQuery mMarginSloDebitQuery = new MarginSloDebitQuery(event.getMessageBody());
            String amount = mMarginSloDebitQuery.getTransferReturnAmount();
            // An empty transfer-return amount leaves the need field disabled; a value such as
            // "300" enables it and shows 300.
            if(Tools.isTrimEmpty(amount)){
                mTradeMarginEntrustView.enableNeedAmount(false);
            }else{
                mTradeMarginEntrustView.enableNeedAmount(true);
                mTradeMarginEntrustView.setNeedAmount(amount);
            }
            // The returnable amount is re-queried after every debit reply, whether or not it had
            // an amount.
            queryEnableAmount(null);
        } else {
            if(722 == event.getFunctionId() && this.senderId==0){
                //处理持仓信息返回
                processStocksHolds(event);
            }
            handled = false;
        }
        return handled;
    }

    /**
     * 设置可还数量
     * @param tablePacket
     */
    private void setSellableAmount(MarginSloEntrustCodePacket tablePacket) {
        // A null packet changes nothing and zero rows show 0; otherwise only the first row's
        // returnable amount is used.
        if(tablePacket != null) {
            if (tablePacket.getRowCount() <= 0) {
                mTradeNormalEntrustView.setEnableAmount("0");
            } else {
                tablePacket.setIndex(0);
                String enableAmount = tablePacket.getEnableReturnAmount();
                mTradeNormalEntrustView.setEnableAmount(enableAmount);
            }
        }
    }

    /**
     * 按钮提交
     */
    @Override
    protected void submit() {
        if(!mTradeNormalEntrustView.validate()) {
            return;
        }

        // The check runs only when both fields are non-empty. For example, 500 against 300 shows
        // the dialog and stops, and a non-numeric value shows the same dialog.
        if(!"".equals(mTradeMarginEntrustView.getAmount()) && !"".equals(mTradeNormalEntrustView.getEnableAmount())){
            try{
                if(Integer.valueOf(mTradeMarginEntrustView.getAmount()) > Integer.valueOf(mTradeNormalEntrustView.getEnableAmount())){
                    TradeDialogUtils.showCommonSelectDialog(getContext(), "委托数量不能大于可还数量");
                    return;
                }
            }catch(NumberFormatException e){
                TradeDialogUtils.showCommonSelectDialog(getContext(), "委托数量不能大于可还数量");
                return;
            }
        }

        // 直接提交
        MarginSloReturnPacket packet = new MarginSloReturnPacket();
        packet.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        packet.setStockCode(mTradeNormalEntrustView.getCode());
        packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        packet.setOccurAmount(mTradeNormalEntrustView.getAmount());
        // The seat number is looked up in the current trade session by exchange type and account.
        packet.setSeatNo(HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                .getSeatNo(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getStockAccount()));
        // Custom repayment sends the chosen contract as serial number; system repayment leaves it
        // unset.
        if(!mTradeMarginEntrustView.isSystemRepayment()){
            packet.setSerialNo(mTradeMarginEntrustView.getContratNo());
        }
        // The packet is handed to showAlterBeforeTradeSubmit rather than sent from this method.
        showAlterBeforeTradeSubmit(packet);
    }

    @Override
    protected String getEntrustNo(INetworkEvent event) {
        // Return replies are parsed as MarginSloReturnPacket only to read the order number.
        final MarginSloReturnPacket entrustPacket = new MarginSloReturnPacket(event.getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    @Override
    protected void onCodeChanged(Stock stock) {
        // After the parent handles the new code, system repayment fetches that code's debit;
        // custom repayment sends nothing here.
        super.onCodeChanged(stock);
        if(mTradeMarginEntrustView.isSystemRepayment()){
            // 判断是否为自动还券（还券方式）
            requestSloDebit(stock);
        }
    }

    /**
     * 选择还券方式请求722
     * @param stock
     */
    private void requestSloDebit(Stock stock) {
        // Set before sending, so the 722 reply is read as debit data rather than holdings.
        this.senderId = 1;
        MarginSloDebitQuery mQuery = new MarginSloDebitQuery();
        mQuery.setQueryType("0");
        mQuery.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        mQuery.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        mQuery.setStockCode(stock.getCode());
        TradeRequestAPI.sendJYrequest(mQuery, mHandler);
    }

    @Override
    public void onEntrustSuccess() {
        // After a successful order, only custom repayment reloads the view's data.
        if(!mTradeMarginEntrustView.isSystemRepayment())
            mTradeMarginEntrustView.loadData();
    }
}
