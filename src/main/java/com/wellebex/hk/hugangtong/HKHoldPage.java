/*
 * Holdings page for Hong Kong connect. On load it clears and refreshes the asset view, then sends
 * a position query. Each row has a menu of buy, sell and details, plus quotes unless
 * Tools.isHCZLED() holds. onListMenu points mPacket at the tapped row, then opens the detail
 * window, opens the cost-price screen, or runs a code-table query whose results doFilterQuery217
 * trims to code types with high byte 0x26.
 */
package com.wellebex.hk.hugangtong;

import android.content.Context;
import android.content.Intent;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKPositionQueryPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.stock.ModifyCostPriceActivity;
import com.wellebex.winner.trade.biz.stock.page.TradeStockHoldPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.util.ArrayList;

/**
 *  港通持仓界面
 */
public class HKHoldPage extends TradeStockHoldPage {

    /**
     * Shareholder account read from the session for exchange "G" at index 0; set to "" rather than
     * left null when the session has none.
     */
    private String accountHK;
    /**
     * Asset summary view, found in onCreate and cleared and re-requested on every load.
     */
    private TradeHKZiChanView tradeZiChanView;

    public HKHoldPage(Context context,
                      TabViewPagerController tabHostController) {
        super(context, tabHostController);
    }

    @Override
    protected void inflate() {
        inflate(getContext(), R.layout.hk_hold_page, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tradeZiChanView = (TradeHKZiChanView)findViewById(R.id.trade_zichan_view);
    }

    @Override
    protected boolean onStart() {
        // Without a current trade session the page refuses to start, and no menu is built.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null)
            return false;

        menus = new ArrayList<>();
        menus.add(new TitleListMenuItem("买入",
                getResources().getColor(
                        com.wellebex.winner.trade.R.color._666666), null));
        menus.add(new TitleListMenuItem("卖出",
                getResources().getColor(
                        com.wellebex.winner.trade.R.color._666666), null));
        menus.add(new TitleListMenuItem("详情",
                getResources().getColor(
                        com.wellebex.winner.trade.R.color._666666), null));
        // The quote entry is left off when Tools.isHCZLED() holds; for that case onListMenu sends
        // tag 3 to the cost-price screen.
        if (!Tools.isHCZLED()) {
            menus.add(new TitleListMenuItem("行情",
                    getResources().getColor(
                            com.wellebex.winner.trade.R.color._666666), null));
        }

        return true;
    }

    @Override
    protected void load() {
        accountHK = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                .getStockAccount("G", 0);
        if (accountHK == null) {
            accountHK = "";
        }
        // The asset view is cleared before its request so old figures are not shown while the
        // reply is pending.
        tradeZiChanView.clear();
        tradeZiChanView.request();
        TradeRequestAPI.sendJYrequest(new HKPositionQueryPacket(), handler, true);
    }

    @Override
    protected void onListMenu(int position, int tag) {
        // Every branch below reads fields such as stock_code from mPacket, so the row index has to
        // be set first.
        mPacket.setIndex(position);
        if (tag == 2) {
            // 查看详细
            if (mTradeListItemDetailWindow == null) {
                // The detail window is created on first use and reused for later rows.
                mTradeListItemDetailWindow = new TradeListItemDetailWindow(
                        getContext());
            }

            mTradeListItemDetailWindow.setData(mPacket, position);
            // Only when this config is "1" does the window get an intent that opens the
            // history-deal query (search id "1-21-39-11") for this row's stock code.
            if (HsConfiguration.getInstance().getParamConfig()
                    .getConfig("trade_hold_to_histroy_deal").equals("1")) {
                Intent intent = new Intent();
                intent.putExtra("title_name", "历史成交明细");
                intent.putExtra("search_fuction_name", "历史成交明细");
                intent.putExtra("search_id", "1-21-39-11");
                intent.putExtra("search_code", mPacket.getInfoByParam("stock_code"));
                mTradeListItemDetailWindow.setSearchIntent(intent);
            }
            mTradeListItemDetailWindow.show();

            // 红筹修改成本价
        } else if (Tools.isHCZLED() && tag == 3) {
            // Passes the row's name, code, exchange type and cost price to
            // ModifyCostPriceActivity; tag 4 below does the same with no brand check.
            String stockName = mPacket.getInfoByParam("stock_name");
            String stockCode = mPacket.getInfoByParam("stock_code");
            String exchangetype = mPacket.getInfoByParam("exchange_type");
            String costprice = mPacket.getInfoByParam("cost_price");

            Intent intent = new Intent();
            intent.putExtra("stock_name", stockName);
            intent.putExtra("stock_code", stockCode);
            intent.putExtra("exchange_type", exchangetype);
            intent.putExtra("cost_price", costprice);
            intent.setClass(mContext, ModifyCostPriceActivity.class);
            mContext.startActivity(intent);
        } else if (tag == 4) {

            // 点击修改成本价，进入修改成本价界面
            String stockName = mPacket.getInfoByParam("stock_name");
            String stockCode = mPacket.getInfoByParam("stock_code");
            String exchangetype = mPacket.getInfoByParam("exchange_type");
            String costprice = mPacket.getInfoByParam("cost_price");

            Intent intent = new Intent();
            intent.putExtra("stock_name", stockName);
            intent.putExtra("stock_code", stockCode);
            intent.putExtra("exchange_type", exchangetype);
            intent.putExtra("cost_price", costprice);
            intent.setClass(mContext, ModifyCostPriceActivity.class);
            mContext.startActivity(intent);
        } else {
            // Any other tag is stored in curMenuIndex before the code-table query, so the reply
            // can be matched to the chosen action.
            this.curMenuIndex = tag;
            // 通过前端码表进行查询
            requestCodeInfo();
        }
    }

    /**
     * 二次请求 码表查询
     */
    @Override
    public void requestCodeInfo() {
        //根据股票代码查询交易市场。
        TradeRequestAPI.requestJyCodeQuery(handler, 2, mPacket
                .getInfoByParam("stock_code"));
    }

    @Override
    public void doFilterQuery217(MacsStockExQuery stockEx) {
        // Null input or a null answer object leaves the result untouched.
        if (null != stockEx
                && null != stockEx.getAnsDataObj()) {
            int row = stockEx.getRowCount();
            // Walks from the last row down so that deleting row i does not shift rows not yet
            // visited.
            for (int i = row - 1; i >= 0; i--) {
                stockEx.setIndex(i);
                StockInfo stock = new StockInfo(stockEx.getStockCode(),
                        (short) stockEx.getStockType());
                stock.setStockName(stockEx.getStockName());
                // 只保留代码类型高字节为0x26的码表
                int temp = stock.getCodeType() & 0xff00;
                // Keeps a row only if its code type's high byte is 0x26: for example 0x2601 &
                // 0xff00 gives 0x2600 and is kept, while 0x1101 gives 0x1100 and is deleted.
                if (temp != 0x2600) {
                    stockEx.deleteRow(i);
                }
            }
        }
    }

}
