/*
 * Connects the subscription view to LofModel: start loads accounts, available money and the
 * holdings list; code lookups either fill the search list or auto-select a single match; a
 * selected fund is matched to the account of the same exchange type; entrust submits with business
 * code "LFS" and reports the outcome. accountList and holdQuery hold the last loaded accounts and
 * holdings, written in the model callbacks, so setCurrentAccount, setStockSearchSelected and
 * setHoldStockSelected depend on start or requestHoldList having returned first. Most callbacks
 * check view.isAlive() before touching the view.
 */
package com.wellebex.winner.new_lof.subscribe;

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

public final class LofSubscribePresenter implements LofSubScribeContract.Presenter {
    LofSubScribeContract.View view;
    private LofModel model;
    List<AccountBean> accountList;
    private TradeQuery holdQuery;
    private TradeQueryBusiness queryBusiness = BusinessFactory.getQuery("");

    public LofSubscribePresenter(LofModel model, LofSubScribeContract.View view) {
        this.model = model;
        this.view = view;
        // Registers itself with the view, so the view has its presenter as soon as this object is
        // built.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        model.queryAccounts(new LofModel.QueryAccountCallBack() {
            @Override
            public void onLoadAccountsSuccess(List<AccountBean> list) {
                if (view.isAlive()) {
                    // The same list instance is kept and refilled rather than replaced, and is
                    // passed to the view after each load.
                    if (accountList == null) {
                        accountList = new ArrayList<>();
                    } else {
                        accountList.clear();
                    }
                    accountList.addAll(list);
                    view.initAccountView(accountList);
                }
            }

            @Override
            public void onError(String s) {
                view.showToast(s);
            }
        });
        loadEnableMoney();
        requestHoldList();
    }

    @Override
    public void refresh() {
        loadEnableMoney();
        requestHoldList();
    }

    @Override
    public void setCurrentAccount(int position) {
        // Positions past the end, or any position before accounts have loaded, are ignored.
        if (accountList != null && accountList.size() > position) {
            AccountBean account = accountList.get(position);
            view.showSelectedAccount(position,account);
        }
    }

    private void loadEnableMoney() {
        model.queryMoney(new LofModel.QueryMoneyCallBack() {

            @Override
            public void onQueryMoneySuccess(String money) {
                if (view.isAlive()) {
                    // Unparseable money is treated as 0 before formatting for display.
                    double enable = StringUtils.toDouble(money, 0);
                    view.showEnable(FormatUtils.formatTwoBalance(enable));
                }
            }

            @Override
            public void onError(String s) {
                if (view.isAlive()) {
                    // "--" replaces the old figure so a failed query shows no stale balance.
                    view.showEnable("--");
                    view.showToast(s);
                }

            }
        });
    }

    @Override
    public void requestCode(String code, final boolean isShowDialog) {
        model.queryCode(code, new LofModel.QueryCodeCallBack() {
            @Override
            public void onQueryCodeSuccess(List<Simple217Stock> list) {
                if (view.isAlive()) {
                    // true sends all matches to the search list; false auto-selects only when
                    // exactly one match comes back, and zero or several matches are dropped
                    // without a message.
                    if (isShowDialog) {
                        view.showCodeQueryResult(list);
                    } else {
                            //自动代码查询
                            if (list != null && list.size() == 1) {
                                setStockSearchSelected(list.get(0));
                            }
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (view.isAlive()) {
                    view.showToast(errorInfo);
                }

            }
        });
    }

    @Override
    public void setStockSearchSelected(Simple217Stock stock) {
        // A usable fund needs both a non-blank name and exchange type; the account chosen is the
        // first with the same exchange type, e.g. accounts of types "1" and "2" with a fund of
        // type "2" give index 1.
        if (stock.getStockName().trim().length() > 0 && stock.getExchangeType().trim().length() > 0) {
            String marketNo = stock.getExchangeType();
            int holdIndex = -1;
            for (int i = 0; accountList != null && i < accountList.size(); i++) {
                if (accountList.get(i).getExchangeType().equals(marketNo)) {
                    holdIndex = i;
                    break;
                }
            }
            if (holdIndex < 0) {
                view.showToast("未找到对应的股东帐号");
            } else {
                view.showSelectedAccount(holdIndex, accountList.get(holdIndex));
            }
        } else {
            String errorTips;
            // The error text depends on the code type: stock code, commodity code, or a general
            // message.
            if (TradeTools.isStockNotIndex(stock.getCodeInfo().getCodeType())) {
                errorTips = "无此证券代码";
            } else if (Tools.isCAE(stock.getCodeInfo().getCodeType())) {
                errorTips = "无此商品代码";
            } else {
                errorTips = "无此代码，或该账号不支持此类股票交易";
            }
            view.showToast(errorTips);
        }
        // Called for valid and invalid funds alike, so the view's mStock and code field always
        // follow the last selection.
        view.showStockInfo(stock);
    }

    @Override
    public void setHoldStockSelected(int position) {
        // Moves the holdings cursor to the tapped row and reads its code; needs holdQuery from a
        // finished requestHoldList, and false lets a single match auto-select.
        holdQuery.setIndex(position);
        requestCode(holdQuery.getInfoByParam("stock_code"), false);
    }

    @Override
    public void requestHoldList() {
        model.queryHold(new LofModel.QueryHoldCallBack() {
            @Override
            public void onQueryHoldSuccess(TradeQuery tradeQuery) {
                if (view.isAlive()) {
                    // The stored query and the shown rows come from the same result, so a row
                    // position maps to the same record in setHoldStockSelected.
                    holdQuery = tradeQuery;
                    List<TitleListViewItem> items = queryBusiness.getItems(tradeQuery);
                    TitleListViewTitle title = queryBusiness.getTitle();
                    view.showHoldList(title,items);
                }
            }

            @Override
            public void onError(String error) {
                view.showToast(error);
            }
        });
    }

    @Override
    public void entrust(String code, String marketNo, String accountCode, String value) {
        model.commitEntrust(code, marketNo, accountCode, value, "LFS",
                new LofModel.LofEntrustCallback() {
                    @Override
                    public void onEntrustSuccess(String entrustNo) {
                        if (view.isAlive()) {
                            // The success text carries the entrust number; a failure passes the
                            // model's error text unchanged.
                            view.showEntrustResultDialog(true,
                                    String.format("委托号为：%s", entrustNo));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (view.isAlive()) {
                            view.showEntrustResultDialog(false, error);
                        }
                    }
                });
    }
}
