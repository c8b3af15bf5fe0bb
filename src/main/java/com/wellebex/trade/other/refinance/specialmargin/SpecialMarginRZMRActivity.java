/*
 * Margin-buy entry screen built on the buy-entrust activity with the market-entrust layout. At
 * init it disables automatic enable-amount queries and configures the market view.
 * queryEnableAmount then builds a MarginBuyableQuery from the stock, account, price and property,
 * and sends it through mHandler. The reply is handled in handleResponseData, which shows either
 * the enable amount or the error text. A property change re-runs that query, and submit turns the
 * view's fields into a MarginEntrustPacket for showAlterBeforeTradeSubmit.
 */
package com.wellebex.trade.other.refinance.specialmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinSecuAssureInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.biz.stock.BuyEntrustActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

public class SpecialMarginRZMRActivity extends BuyEntrustActivity {
    private TradeMarketEntrustView mTradeMarketEntrustView;

    protected void onSetContentView(Context mContext, ViewGroup businessArea) {
        View.inflate(mContext, R.layout.trade_stock_marketbuy_activity,
                getMainLayout());
    }

    /**
     * 融资买入
     */
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        mStockHoldFuncId = 715;
        mAutoQueryEnableAmount = false;
        // The cast requires the layout to provide a TradeMarketEntrustView, and
        // mTradeMarketEntrustView is only assigned after super.onWellebexInitPage() has run.
        mTradeMarketEntrustView = (TradeMarketEntrustView) mTradeNormalEntrustView;
        mTradeMarketEntrustView.setAddProp0(true);
        mTradeMarketEntrustView.setEntrustPropAdapter("1");
        mTradeMarketEntrustView.setPriceRowVisibility(View.VISIBLE);
        mEntrustFuncId = 704;
    }

    public CharSequence getCustomeTitle() {
        return "融资买入";
    }

    @Override
    protected void queryEnableAmount(String price) {
        // No query is sent until a stock is set. An empty stock account shows a toast and stops.
        if (mStock != null) {
            String stockAccount = mTradeNormalEntrustView.getStockAccount();
            if (stockAccount == null || stockAccount.length() <= 0) {
                Tools.showToast("股东代码不存在!");
                return;
            }
            String entrustPropName = mTradeNormalEntrustView.getEntrustProp();
            // If the property is blank or Keys.PROP_VALUE_0, the price must be non-blank and a
            // float, and the property is then sent as PROP_VALUE_0. Example: a blank property with
            // price "10.5" sends 10.5 with PROP_VALUE_0, while price "" returns with no query. Any
            // other property replaces the price with "1".
            if (Tools.isTrimEmpty(entrustPropName)
                    || Keys.PROP_VALUE_0.equals(entrustPropName)) {
                if (Tools.isTrimEmpty(price) || !Tools.isFloat(price)) {
                    return;
                } else {
                    entrustPropName = Keys.PROP_VALUE_0.toString();
                }
            } else {
                price = "1";
            }
            MarginBuyableQuery marginBuyableQuery = new MarginBuyableQuery();
            marginBuyableQuery.setStockAccount(stockAccount);
            // 市场代码
            marginBuyableQuery.setExchangeType(mTradeNormalEntrustView
                    .getExchangeType());
            // 股票代码
            marginBuyableQuery.setStockCode(mStock.getCode());
            marginBuyableQuery.setEntrustPrice(price);
            // 委托属性
            marginBuyableQuery.setEntrustProp(entrustPropName);
            marginBuyableQuery.setEntrustType("6");
            marginBuyableQuery.setDebitSource("1");
            TradeRequestAPI.queryMarginStockEnableAmount(marginBuyableQuery,
                    mHandler);
        }
    }

    /**
     * 获取可买数量返回
     */
    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        // A null event returns false, id 702 is handled here, and every other event goes to
        // super.handleResponseData.
        if (event == null) {
            return false;
        } else if (702 == event.getFunctionId()) {
            processMarginEnableAmountResults(new MarginBuyableQuery(event
                    .getMessageBody()));
            return true;
        }
        return super.handleResponseData(event);
    }

    private void processMarginEnableAmountResults(MarginBuyableQuery marginBuyableQuery) {
        // A non-blank error number other than "0" shows the error text, if any, and leaves the
        // enable amount unchanged. Otherwise the returned amount is displayed.
        if (!Tools.isTrimEmpty(marginBuyableQuery.getErrorNo())
                && !"0".equals(marginBuyableQuery.getErrorNo())) {
            if (!Tools.isTrimEmpty(marginBuyableQuery.getErrorInfo())) {
                Tools.showToast(marginBuyableQuery.getErrorInfo());
            }
        } else {
            mTradeNormalEntrustView.setEnableAmount(marginBuyableQuery
                    .getEnableAmount());
        }
    }

    @Override
    protected void requestChiCang() {
        TradeRequestAPI.sendJYrequest(new MarginFinSecuAssureInfoQuery(),
                mHandler, true);
    }

    @Override
    protected void submit() {
        // Nothing is built unless validate() passes.
        if (validate()) {
            MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
            entrustPacket.setStockAccount(mTradeNormalEntrustView
                    .getStockAccount());
            entrustPacket.setStockCode(mTradeNormalEntrustView.getCode());
            entrustPacket.setExchangeType(mTradeNormalEntrustView
                    .getExchangeType());
            entrustPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());// 委托数量
            entrustPacket.setEntrustType("6"); // 委托方式
            entrustPacket.setEntrustBs("1"); // 买卖方向
            // The typed price is sent only when the property name equals Keys.PROP_0; any other
            // property sends the fixed price "1".
            String entrustPropName = ((TradeMarketEntrustView) mTradeNormalEntrustView).getEntrustPropName();
            if (Keys.PROP_0.equals(entrustPropName)) {
                entrustPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
            } else {
                entrustPacket.setEntrustPrice("1");
            }
            // 委托属性
            entrustPacket.setEntrustProp(((TradeMarketEntrustView) mTradeNormalEntrustView).getEntrustProp());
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

    @Override
    public void onEntrustPropChanged(String entrustPropName) {
        // It is called with a null price, so in queryEnableAmount only a non-limit property sends
        // a query, using price "1".
        queryEnableAmount(null);
    }

}
