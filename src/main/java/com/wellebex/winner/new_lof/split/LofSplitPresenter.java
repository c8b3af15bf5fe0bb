/*
 * Sits between LofModel and the split screen: it runs model queries and, only while view.isAlive()
 * is true, passes their results or error messages to the view. It keeps the loaded accounts and
 * the latest holdings query result, which later calls read to match a stock to an account and a
 * tapped row to a code. Selecting a stock sends out up to three independent queries (NAV, latest
 * price and enable amount) and then shows the stock at once, before any of them answers. Entrusts
 * and enable queries both use the "LFP" business code.
 */
package com.wellebex.winner.new_lof.split;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.new_lof.base.LofModel;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public final class LofSplitPresenter implements LofSplitContract.Presenter {

    private LofModel model;
    LofSplitContract.View view;
    List<AccountBean> accounts;
    /**
     * Latest holdings result; null until the first holdings query succeeds, and
     * setHoldStockSelected reads rows from it.
     */
    private TradeQuery query;
    /**
     * Turns a holdings query result into the list title and rows.
     */
    private TradeQueryBusiness business = BusinessFactory.getQuery("");

    public LofSplitPresenter(LofModel model, LofSplitContract.View view) {
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

        model.queryAccounts(new LofModel.QueryAccountCallBack() {
            @Override
            public void onLoadAccountsSuccess(List<AccountBean> data) {
                if (view.isAlive()) {
                    // The same list instance is refilled on each load instead of being replaced.
                    if (accounts == null) {
                        accounts = new ArrayList<>();
                    } else {
                        accounts.clear();
                    }
                    accounts.addAll(data);
                    view.initAccountView(accounts);
                }
            }

            @Override
            public void onError(String msg) {
                if (view.isAlive()) {
                    view.showToast(msg);
                }
            }
        });

        // The holdings list is requested alongside the accounts, not after they load.
        requestHoldList();
    }

    @Override
    public void refresh() {
        requestHoldList();
    }

    @Override
    public void setCurrentAccount(int index) {
        // Calls made before the accounts load, or with an index at or past the list size, are
        // ignored.
        if (accounts != null && accounts.size() > index) {
            AccountBean bean = accounts.get(index);
            view.showSelectedAccount(index, bean);
        }
    }

    @Override
    public void requestCode(String code, final boolean isShowing) {
        model.queryCode(code, new LofModel.QueryCodeCallBack() {
            @Override
            public void onQueryCodeSuccess(List<Simple217Stock> data) {
                if (view.isAlive()) {
                    // With the keyboard showing the matches are listed; otherwise a stock is
                    // auto-selected only if exactly one matches, so two matches do nothing.
                    if (isShowing) {
                        view.showCodeQueryResult(data);
                    } else {
                        if (data != null && data.size() == 1) {
                            setStockSearchSelected(data.get(0));
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (view.isAlive()) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void setStockSearchSelected(final Simple217Stock stock) {
        //昨日净值
        model.queryFundQuote(stock.getCode(), new LofModel.QueryFundQuoteCallback() {
            @Override
            public void onQueryFundQuoteSuccess(String nav) {
                if (view.isAlive()) {
                    view.showYesterdayNav(nav);
                }
            }

            @Override
            public void onError(String msg) {
                if (view.isAlive()) {
                    view.showYesterdayNav("--");
                    view.showToast(msg);
                }
            }
        });

        //最新价
        model.queryQuote(stock.getCodeInfo(), new LofModel.QueryQuoteCallback() {
            @Override
            public void onQueryQuoteSuccess(String quote) {
                if (view.isAlive()) {
                    view.showNewPrice(quote);
                }
            }

            @Override
            public void onError(String msg) {
                if (view.isAlive()) {
                    view.showNewPrice("--");
                    view.showToast(msg);
                }
            }
        });

        // Name and exchange type must both be non-blank before an account is matched and the
        // enable amount is queried.
        if (stock.getStockName().trim().length() > 0 && stock.getExchangeType().trim().length() > 0) {
            String stock_account = "";

            String exchange_type = stock.getExchangeType();
            int accountIndex = -1;
            // Takes the first account whose exchange type equals the stock's; with account types
            // [A, B] and a stock of type B, the index is 1.
            for (int n = 0; accounts != null && n < accounts.size(); n++) {
                if (accounts.get(n).getExchangeType().equals(exchange_type)) {
                    accountIndex = n;
                    break;
                }
            }

            // When no account matches, the enable query still runs with an empty account string.
            if (accountIndex < 0) {
                view.showToast("未找到对应的股东帐号");
            } else {
                view.showSelectedAccount(accountIndex, accounts.get(accountIndex));
                stock_account = accounts.get(accountIndex).getAccount();
            }

            model.querySplitOrMergeEnable(stock, stock_account, "LFP", new LofModel.QuerySplitOrMergeEnableCallback() {
                @Override
                public void onQueryEnableSuccess(String enable, String unit) {
                    if (view.isAlive()) {
                        // Text that is not numeric becomes 0.0 before formatting.
                        double dou = StringUtils.toDouble(enable, 0.0);
                        view.showEnable(FormatUtils.formatAmount(dou));
                    }
                }

                @Override
                public void onError(String msg) {
                    if (view.isAlive()) {
                        view.showEnable("--");
                        view.showToast(msg);
                    }
                }
            });
        } else {
            String str = "";
            // The message is chosen by the stock's code type.
            if (TradeTools.isStockNotIndex(stock.getCodeInfo().getCodeType())) {
                str = "无此证券代码";
            } else if (Tools.isCAE(stock.getCodeInfo().getCodeType())) {

                str = "无此商品代码";
            } else {

                str = "无此代码，或该账号不支持此类股票交易";
            }
            view.showToast(str);
        }

        //界面显示数据
        view.showStockInfo(stock);
    }

    @Override
    public void setHoldStockSelected(int index) {
        // Moves the stored result to the tapped row and reads its code, with keyboard mode off so
        // a single match is auto-selected.
        query.setIndex(index);
        requestCode(query.getInfoByParam("stock_code"), false);
    }

    @Override
    public void requestHoldList() {

        model.queryHold(new LofModel.QueryHoldCallBack() {
            @Override
            public void onQueryHoldSuccess(TradeQuery data) {
                if (view.isAlive()) {
                    // The stored result is replaced only while the view is alive.
                    query = data;
                    List<TitleListViewItem> items = business.getItems(data);
                    TitleListViewTitle title = business.getTitle();
                    view.showHoldList(title, items);
                }
            }

            @Override
            public void onError(String msg) {
                if (view.isAlive()) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void entrust(String stockCode, String bizAction, String stockAccount, String entrustAmount) {
        model.commitEntrust(stockCode, bizAction, stockAccount, entrustAmount, "LFP", new LofModel.LofEntrustCallback() {
            @Override
            public void onEntrustSuccess(String entrustNo) {
                if (view.isAlive()) {
                    // On success the returned entrust number is put into the result message.
                    view.showEntrustResultDialog(true, String.format("委托号为：%s", entrustNo));
                }
            }

            @Override
            public void onError(String msg) {
                if (view.isAlive()) {
                    view.showEntrustResultDialog(false, msg);
                }
            }
        });
    }
}
