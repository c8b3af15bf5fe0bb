/*
 * Short-sell entry screen built on the sell-entrust activity with the market-entrust layout. Init
 * sets the sell direction, turns on automatic enable-amount queries and narrows the
 * entrust-property list to the single Keys.PROP_0 entry. A price change sends a sellable-amount
 * query through mHandler. Its reply comes back in handleResponseData and is written into the view
 * by setSellableAmount. submit builds a MarginEntrustPacket from the view and hands it to
 * showAlterBeforeTradeSubmit, and requestChiCang loads the contract list.
 */
package com.wellebex.trade.other.refinance.specialmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.biz.stock.SellEntrustActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

import java.util.ArrayList;

public class SpecialMarginRQMCActivity extends SellEntrustActivity{
    private TradeMarketEntrustView mTradeMarketEntrustView;
    
    protected void onSetContentView(Context mContext, ViewGroup businessArea) {
        View.inflate(mContext, R.layout.trade_stock_marketbuy_activity, getMainLayout());
    }
    /**
     * 融券卖出
     */
    @Override
    protected void onWellebexInitPage() {
        // The base page set-up runs first. It provides mTradeNormalEntrustView, which the cast
        // below relies on.
        super.onWellebexInitPage();
        setEntrustBsType("2");
        mStockHoldFuncId=9019;
        mAutoQueryEnableAmount = true;
        // The cast succeeds only if the inflated layout supplies a TradeMarketEntrustView; any
        // other view type throws ClassCastException.
        mTradeMarketEntrustView = (TradeMarketEntrustView) mTradeNormalEntrustView;
        mTradeMarketEntrustView.setAddProp0(true);
        // Automatic property setup is turned off, and setEntrustProp at the end of this method
        // installs the list instead.
        mTradeMarketEntrustView.setAutoSetEntrustProp(false);
        mTradeMarketEntrustView.setPriceRowVisibility(View.VISIBLE);
        mEntrustFuncId = 704;
        setEntrustProp();
    }
    
    private void setEntrustProp(){
        // The adapter holds just one item, Keys.PROP_0, so that is the only property the spinner
        // can offer.
        ArrayList<CharSequence> list = new ArrayList<CharSequence>();
        list.add(Keys.PROP_0);
        // 建立数据源
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(this, 
                R.layout.trade_mktbuy_item, list);
        // 也可以从资源文件中获取
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTradeMarketEntrustView.setEntrustPropAdapter(arrayAdapter);
    }

    /**
     * The empty body replaces the inherited querySellAbleAmount. On this screen the enable amount
     * is filled from the reply to onPriceChanged's query.
     */
    protected void querySellAbleAmount() {
       
    }
    
    public CharSequence getCustomeTitle() {
        return "融券卖出";
    }

    @Override
    protected void onPriceChanged(String price) {
        // A blank price clears the shown enable amount rather than sending a query.
        if (Tools.isTrimEmpty(price)) {
            mTradeNormalEntrustView.setEnableAmount("");
        } else {
            MarginSloSellableQuery rqmcSellableQuery = new MarginSloSellableQuery();
            rqmcSellableQuery.setExchangeType(mTradeNormalEntrustView.getExchangeType());
            rqmcSellableQuery.setStockCode(mTradeNormalEntrustView.getCode());
            rqmcSellableQuery.setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
            rqmcSellableQuery.setStockAccount(mTradeNormalEntrustView.getStockAccount());
            // The price is attached only when it parses as a float; otherwise the query goes out
            // without an entrust price.
            if(Tools.isFloat(mTradeMarketEntrustView.getPrice())){
                rqmcSellableQuery.setEntrustPrice(mTradeMarketEntrustView.getPrice());
            }
            rqmcSellableQuery.setDebitSource("1");
            // The reply arrives through mHandler and is consumed in handleResponseData.
            TradeRequestAPI.rqmcEnableAmount(rqmcSellableQuery, mHandler);
        }
    }

    @Override
    protected void requestChiCang() {
        TradeRequestAPI.sendJYrequest(new RefinanceConventionContractQuery(), mHandler, true);
    }
    
    @Override
    protected void submit() {
        // Nothing is built unless validate() passes.
        if (validate()) {
            MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
            entrustPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
            entrustPacket.setStockCode(mTradeNormalEntrustView.getCode());
            entrustPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
            entrustPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());// 委托数量
            
            entrustPacket.setEntrustType("7"); // 委托方式
            entrustPacket.setEntrustBs("2"); // 买卖方向
            // The typed price is sent only when the property name equals Keys.PROP_0; any other
            // property sends the fixed price "1".
            String entrustPropName = ((TradeMarketEntrustView)mTradeNormalEntrustView).getEntrustPropName();
            if(Keys.PROP_0.equals(entrustPropName)){
                entrustPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
            }else{
                entrustPacket.setEntrustPrice("1");
            }
            entrustPacket.setEntrustProp(mTradeNormalEntrustView.getEntrustProp()); // 委托属性
            entrustPacket.setDebitSource("1");
            
            // The packet is passed to showAlterBeforeTradeSubmit instead of being sent directly
            // from here.
            showAlterBeforeTradeSubmit(entrustPacket);
        }
    }
    
    @Override
    protected String getEntrustNo(INetworkEvent event) {
        // The entrust number is parsed from the reply body as a MarginEntrustPacket.
        return new MarginEntrustPacket(event.getMessageBody()).getEntrustNo();
    }
    
    /**
     * A null query is ignored. Zero rows show "0", and otherwise the first row's enable amount is
     * shown after setIndex(0).
     */
    private void setSellableAmount(MarginSloSellableQuery marginQuery) {
        if (marginQuery != null) {
            if (marginQuery.getRowCount() <= 0) {
                mTradeNormalEntrustView.setEnableAmount("0");
                return;
            }
            marginQuery.setIndex(0);
            mTradeNormalEntrustView.setEnableAmount(marginQuery
                    .getEnableAmount());
        }
    }
    /**
     * 融券卖出可卖数量返回
     */
    @Override
    protected boolean handleResponseData(com.wellebex.armo.sdk.interfaces.event.INetworkEvent event) {
        // Only events with function id 703 are taken here and return true; anything else returns
        // false without reaching the superclass handler.
        if (703 == event.getFunctionId()) {
            setSellableAmount(new MarginSloSellableQuery(event.getMessageBody()));
            return true;
        }
        return false;
    }

}
