/*
 * Presenter for the fund-merge screen. It issues LofModel's callback-based queries and turns each
 * result into View calls, skipping them once view.isAlive() is false. start loads the shareholder
 * accounts and the hold list. Selecting a stock, from search or from a hold row, fetches its NAV,
 * latest price and mergeable amount, and matches it to an account by exchange type. accountList
 * and tradeQuery are filled by the loads and read later by the selection methods, and entrust
 * submits the order and reports through the result dialog.
 */
package com.wellebex.winner.new_lof.merge;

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

public final class LofMergePresenter implements LofMergeContract.Presenter {
    private LofModel lofModel;
    LofMergeContract.View view;
    /**
     * Created on the first successful load, then cleared and refilled, so the view keeps receiving
     * the same list instance.
     */
    List<AccountBean> accountList;
    /**
     * Latest hold query result; null until a hold load succeeds.
     */
    private TradeQuery tradeQuery;
    /**
     * Turns a hold query result into the rows and title shown by the fragment.
     */
    private TradeQueryBusiness queryBusiness = BusinessFactory.getQuery("");

    /**
     * Registers itself on the view, which is how the fragment gets its presenter.
     */
    public LofMergePresenter(LofModel lofModel, LofMergeContract.View view) {
        this.lofModel = lofModel;
        this.view = view;
        this.view.setPresenter(this);
    }

    public final void start() {
        // The account and hold loads are issued independently, so their results can arrive in
        // either order.
        this.lofModel.queryAccounts(new LofModel.QueryAccountCallBack() {
            public void onError(String errorText) {
                if (LofMergePresenter.this.view.isAlive()) {
                    LofMergePresenter.this.view.showToast(errorText);
                }

            }

            public void onLoadAccountsSuccess(List<AccountBean> accounts) {
                if (view.isAlive()) {
                    if(accountList == null){
                        accountList = new ArrayList<>();
                    }else{
                        accountList.clear();
                    }
                    accountList.addAll(accounts);
                    view.initAccountView(accountList);
                }
            }
        });
        this.requestHoldList();
    }

    public final void refresh() {
        this.requestHoldList();
    }

    /**
     * Indexes at or beyond the list size, or any index before accounts load, are ignored.
     */
    public final void setCurrentAccount(final int accountIndex) {
        if (accountList != null && accountList.size() > accountIndex) {
            AccountBean account = accountList.get(accountIndex);
            this.view.showSelectedAccount(accountIndex, account);
        }

    }

    public final void requestCode(String code, final boolean showResultList) {
        this.lofModel.queryCode(code, new LofModel.QueryCodeCallBack() {
            public void onError(String errorText) {
                if (view.isAlive()) {
                    view.showToast(errorText);
                }
            }

            public void onQueryCodeSuccess(List<Simple217Stock> resultList) {
                if (view.isAlive()) {
                    // With showResultList the matches go to the search list. Otherwise a stock is
                    // auto-selected only when exactly one matched, so zero or two matches change
                    // nothing.
                    if (showResultList) {
                        view.showCodeQueryResult(resultList);
                    } else if (resultList != null && resultList.size() == 1) {
                        setStockSearchSelected(resultList.get(0));
                    }
                }

            }
        });
    }

    public final void setStockSearchSelected(final Simple217Stock stock) {
        // A null stock is ignored entirely. The NAV and price queries run independently, and each
        // shows "--" plus a toast on error.
        if (stock != null) {
            this.lofModel.queryFundQuote(stock.getCode(), new LofModel.QueryFundQuoteCallback() {
                public void onError(String errorText) {
                    if (view.isAlive()) {
                        view.showYesterdayNav("--");
                        view.showToast(errorText);
                    }
                }

                public void onQueryFundQuoteSuccess(String fundQuote) {
                    if (view.isAlive()) {
                        view.showYesterdayNav(fundQuote);
                    }

                }
            });
            this.lofModel.queryQuote(stock.getCodeInfo(), new LofModel.QueryQuoteCallback() {
                public void onError(String errorText) {
                    if (view.isAlive()) {
                        view.showNewPrice("--");
                        view.showToast(errorText);
                    }

                }

                public void onQueryQuoteSuccess(String newPrice) {
                    if (view.isAlive()) {
                        view.showNewPrice(newPrice);
                    }
                }
            });
            String shareHolderCode;
            // A blank name or exchange type means the code is not tradable here, and the else
            // branch picks a message by code type instead of querying the enable amount.
            if (stock.getStockName().trim().length() > 0 && stock.getExchangeType().trim().length() > 0) {
                String exchangeType = stock.getExchangeType();

                int accountIndex;
                // The loop ends on the first account with a matching exchange type, or at the list
                // size when none matches.
                for (accountIndex = 0; accountList != null && accountIndex < accountList.size(); ++accountIndex) {
                    if (accountList.get(accountIndex).getExchangeType().equals(exchangeType)) {
                        break;
                    }
                }
                // no account matches the stock's exchange type
                if (accountList == null || accountIndex >= accountList.size()) {
                    accountIndex = -1;
                }

                if (accountIndex < 0) {
                    this.view.showToast("未找到对应的股东帐号");
                    shareHolderCode = "";
                } else {
                    this.view.showSelectedAccount(accountIndex, accountList.get(accountIndex));
                    // The matched account is also shown as selected, so picking a fund switches
                    // the account shown in the form.
                    shareHolderCode = accountList.get(accountIndex).getAccount();
                }

                // With no matching account the enable query still runs, using an empty shareholder
                // code.
                lofModel.querySplitOrMergeEnable(stock, shareHolderCode, "LFM", new LofModel.QuerySplitOrMergeEnableCallback() {
                    @Override
                    public void onError(String errorText) {
                        if (view.isAlive()) {
                            view.showEnable("--");
                            view.showToast(errorText);

                        }
                    }

                    @Override
                    public void onQueryEnableSuccess(String enableNumStr,String mergeNumStr) {
                        if (view.isAlive()) {
                            // The second value is the amount used here; text that does not parse
                            // becomes 0 before formatting.
                            double curFundNum = StringUtils.toDouble(mergeNumStr, 0);
                            view.showEnable(FormatUtils.formatAmount(curFundNum));
                        }
                    }
                });
            } else {
                if (TradeTools.isStockNotIndex(stock.getCodeInfo().getCodeType())) {
                    shareHolderCode = "无此证券代码";
                } else if (Tools.isCAE(stock.getCodeInfo().getCodeType())) {
                    shareHolderCode = "无此商品代码";
                } else {
                    shareHolderCode = "无此代码，或该账号不支持此类股票交易";
                }
                this.view.showToast(shareHolderCode);
            }
            // Runs in both branches, so even an unmatched code becomes the fragment's mStock.
            this.view.showStockInfo(stock);
        }
    }

    public final void setHoldStockSelected(int accountIndex) {
        // The index is the hold row position passed from the fragment; the cursor of the last hold
        // result is moved there before its stock_code column is read.
        this.tradeQuery.setIndex(accountIndex);
        this.requestCode(this.tradeQuery.getInfoByParam("stock_code"), false);
    }

    public final void requestHoldList() {
        this.lofModel.queryHold(new LofModel.QueryHoldCallBack() {
            public void onError(String errorText) {
                if (view.isAlive()) {
                    view.showToast(errorText);
                }

            }
            public void onQueryHoldSuccess(TradeQuery tradeQuery) {
                if (view.isAlive()) {
                    // Stored before the view is updated so later row taps index the same result
                    // that is displayed.
                    LofMergePresenter.this.tradeQuery = tradeQuery;
                    List<TitleListViewItem> items = queryBusiness.getItems(tradeQuery);
                    TitleListViewTitle title = queryBusiness.getTitle();
                    view.showHoldList(title, items);
                }

            }
        });
    }

    /**
     * The fragment passes the code, exchange type, account and amount, in that order. They are
     * forwarded unchanged with the same fixed business code the enable query uses.
     */
    public final void entrust(String fundNum, String market, String bizNum, String processWay) {
        this.lofModel.commitEntrust(fundNum, market, bizNum, processWay, "LFM", new LofModel.LofEntrustCallback() {
            public void onEntrustSuccess(String entrustNum) {
                if (view.isAlive()) {
                    // The success message embeds the entrust number returned by the model.
                    view.showEntrustResultDialog(true, String.format("委托号为：%s", new Object[]{entrustNum}));
                }

            }

            public void onError(String errorText) {
                if (view.isAlive()) {
                    view.showEntrustResultDialog(false, errorText);
                }

            }
        });
    }
}
