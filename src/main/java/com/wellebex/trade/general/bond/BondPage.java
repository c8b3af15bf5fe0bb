/*
 * Adapts the inherited entrust buy page into a bond lending form. onCreate relabels the form and
 * wires an eligibility process whose continue callback calls entrust. Submitting validates the
 * form, then either defers to the parent submit or runs the eligibility check, which ends in
 * entrust building a confirmation packet with fixed codes. queryEnableAmount sends the amount
 * queries and records the configured circuit value. handleResponseData later reads that value for
 * reply 300 to decide whether to fill the enable amount, and it also decides whether to show used
 * days.
 */
package com.wellebex.trade.general.bond;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.newstock.normal.NewTradeStockEntrustBuyPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;

public class BondPage extends NewTradeStockEntrustBuyPage {

    /**
     * Copied from the bond_repo_circuit setting on each stock-trade amount query and read when
     * reply 300 arrives. It stays 0 until the first such query, so a reply before then does not
     * set the enable amount.
     */
    private int circuit;

    public BondPage(Context context, TabViewPagerController pager) {
        super(context, pager);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mEntrustBsName = "委托借出";
        mTradeNormalEntrustView.setEnableAmountLabel("可逆");
        mTradeNormalEntrustView.setMarketNormalExchageTv(false);
        setOkButtonStyle(1, "借出");
        // The process stored here is what secondSubmit starts. Its continue callback runs entrust,
        // so the check comes first and the confirmation second, while cancelling leaves the form
        // as it is.
        stockEligPrincipleProcess = StockEligPrincipleProcessFactory.getServices(getContext(), new ContinueEntruest() {
            @Override
            public void goEntruest() {
                entrust();
            }

            @Override
            public void cancleElig() {
                //不做处理即可
            }
        });
    }

    @Override
    public void entrust() {
        // Every field except the fixed codes comes from the view as it stands when called. The
        // packet is not sent here but handed to showAlterBeforeTradeSubmit.
        EntrustConfirmPacket mPacket = new EntrustConfirmPacket();
        mPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
        mPacket.setStockCode(mTradeNormalEntrustView.getCode());
        mPacket.setEntrustAmount(mTradeNormalEntrustView.getAmount());
        mPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
        mPacket.setEntrustBs("2");
        mPacket.setEntrustProp("4");
        mPacket.setInfoByParam("registe_sure_flag", "1");
        mPacket.setStockAccount(mTradeNormalEntrustView.getStockAccount());
        showAlterBeforeTradeSubmit(mPacket);
    }

    @Override
    protected void submit() {
        // Nothing happens when the view fails validation; otherwise Tools.isHCZQ picks between the
        // parent flow and this page's secondSubmit.
        if (mTradeNormalEntrustView.validate()) {
            if (Tools.isHCZQ()) {
                super.submit();
            } else {
                secondSubmit();
            }
        }
    }

    @Override
    protected void secondSubmit() {
        // When Tools.isHCZQ is true the packet is built at once. Otherwise the eligibility process
        // set in onCreate is started with the current code, exchange type and account, and entrust
        // only runs if it later calls goEntruest.
        if (Tools.isHCZQ()) {
            entrust();
        } else {
            String exchageType = mTradeNormalEntrustView.getExchangeType();
            String stockAccount = mTradeNormalEntrustView.getStockAccount();
            String stockCode = mTradeNormalEntrustView.getCode();
            StockInfomation stockInfomation = new StockInfomation(true, stockCode, exchageType, stockAccount, "4");
            stockEligPrincipleProcess.setEnEligBusiKind("0224");
            stockEligPrincipleProcess.start(stockInfomation);
        }
    }

    @Override
    protected void queryEnableAmount(String priceStr) {
        if (mStock == null) {
            return;
        }
        String entrustProp;
        String priceParam;
        String stockAccountStr = mTradeNormalEntrustView.getStockAccount();
        // Both a null and an empty account stop here with a toast and send no query.
        if (stockAccountStr == null || stockAccountStr.length() <= 0) {
            Tools.showToast("股东代码不存在!");
            return;
        }
        entrustProp = this.mTradeNormalEntrustView.getEntrustProp();
        // A blank or PROP_VALUE_0 property needs a numeric price, which is then passed on as
        // priceParam, and a non-numeric price returns without any query. Any other property sends
        // "1" instead.
        if (Tools.isTrimEmpty(entrustProp) || Keys.PROP_VALUE_0.equals(entrustProp)) {
            // 现价
            if (Tools.isTrimEmpty(priceStr) || !Tools.isFloat(priceStr)) {
                return;
            }
            entrustProp = Keys.PROP_VALUE_0.toString();
            priceParam = priceStr;
        } else {
            priceParam = "1";
        }

        // Queries go out only for stock trading. The price query uses the view's price field
        // rather than priceStr and runs only when the circuit setting is 0, while the sellable
        // query is sent in both cases.
        if (TradeAccountUtils.isStockTrade()) {
            circuit = HsConfiguration.getInstance().getParamConfig().getConfigInt("bond_repo_circuit");
            if (circuit == 0) {
                EntrustPricePacket mPacket = new EntrustPricePacket();
                mPacket.setStockAccount(stockAccountStr);
                mPacket.setExchangeType(mTradeNormalEntrustView.getExchangeType());
                mPacket.setStockCode(mStock.getCode());
                mPacket.setEntrustPrice(mTradeNormalEntrustView.getPrice());
                mPacket.setEntrustProp(entrustProp);
                mPacket.setEntrustBs("2");
                TradeRequestAPI.queryStockEnableAmount(mPacket, mHandler);
            }
            TradeRequestAPI.querySellableStocks(false, mHandler, mStock.getCode(), stockAccountStr,
                    false, mTradeNormalEntrustView.getExchangeType(), "4", priceParam);
        }
    }

    @Override
    protected boolean handleResponseData(INetworkEvent event) {
        boolean handle = true;
        switch (event.getFunctionId()) {
            case 300:
                EntrustStockPacket mTablePacket = new EntrustStockPacket(event.getMessageBody());
                // With circuit 0 the amount comes from the separate price query, so this reply
                // only fills it when circuit is nonzero.
                if (circuit != 0) {
                    mTradeNormalEntrustView.setEnableAmount(mTablePacket.getEnableAmount());
                }
                String isShowPledgeRepo = HsConfiguration.getInstance().getParamConfig().getConfig("is_show_bond_pledge_repo");
                // Used days are handled only when is_show_bond_pledge_repo is "1" and the stock is
                // a treasury bond; otherwise the row's visibility is left as it was.
                if ("1".equals(isShowPledgeRepo)) {
                    if (Tools.isTreasuryBonds(mStock)) {
                        String fundUsedDays = mTablePacket.getInfoByParam("fund_used_days");
                        if (!TextUtils.isEmpty(fundUsedDays)) {
                            String stockName = mStock.getStockName();
                            // Only a name ending in three digits carries the days.
                            boolean hasDays = stockName != null && stockName.matches(".*[0-9]{3}");
                            int days = 0;
                            // 天数取自证券名称末三位
                            if (!hasDays) {
                                mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                            } else {
                                // The last three characters of the name parse as an integer, e.g.
                                // a name ending in "007" gives 7.
                                days = Integer.valueOf(stockName.substring(stockName.length() - 3, stockName.length()));
                            }
                            // Example: a name ending "014" gives 14 and shows fund_used_days with
                            // a 天 suffix, while "028" gives 28 and hides the row, as does a name
                            // without three trailing digits.
                            if (hasDays && days <= 14) {
                                //显示
                                mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.VISIBLE);
                                mTradeNormalEntrustView.setRealUsedDayTv(fundUsedDays + "天");
                            } else {
                                mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                            }
                        } else {
                            mTradeNormalEntrustView.setRealUsedDayLLVisiable(View.GONE);
                        }
                    }
                }
                break;
            default:
                // Any other function id goes to the parent handler, and its result is returned
                // instead of true.
                handle = super.handleResponseData(event);
                break;
        }
        return handle;
    }
}
