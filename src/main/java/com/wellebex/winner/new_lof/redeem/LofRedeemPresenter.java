/*
 * Drives the redemption screen through LofModel. It loads accounts and holdings, turns a code into
 * a Simple217Stock, fetches NAV, price and redeemable amount, and submits the entrust. Every model
 * callback checks view.isAlive() before touching the view. Two pieces of state are shared between
 * calls. accounts is filled by start and read by setCurrentAccount and by account matching.
 * tradeQuery comes from the last holdings load and is read by setHoldStockSelected. Account
 * matching only finds an account once the account load has finished. Before that it shows a
 * not-found toast and sends an empty account.
 */
package com.wellebex.winner.new_lof.redeem;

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

public final class LofRedeemPresenter implements LofRedeemContract.Presenter {

    private LofModel model;
    /**
     * Set once in the constructor, which also registers this presenter with it.
     */
    LofRedeemContract.View view;

    /**
     * Null until the first account load succeeds. After that the same list is cleared and
     * refilled.
     */
    List<AccountBean> accounts;

    /**
     * Turns the holdings TradeQuery into list rows and a title.
     */
    private TradeQueryBusiness queryBusiness = BusinessFactory.getQuery("");

    public LofRedeemPresenter(LofModel model, LofRedeemContract.View view){
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The holdings request is sent right after this one without waiting for accounts, so
        // either result may arrive first.
        model.queryAccounts(new LofModel.QueryAccountCallBack() {
            @Override
            public void onLoadAccountsSuccess(List<AccountBean> data) {
                if(view.isAlive()) {
                    // Keeps one list instance, so the list handed to initAccountView is the one
                    // later reads use.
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
            public void onError(String title) {
                if(view.isAlive()) {
                    view.showToast(title);
                }
            }
        });
        requestHoldList();
    }

    @Override
    public void refresh() {
        requestHoldList();
    }

    @Override
    public void setCurrentAccount(int which) {
        // An index past the end of the list, or a call before accounts load, is ignored.
        if (accounts != null && accounts.size() > which) {
            AccountBean accountBean = accounts.get(which);
            //修改界面的账户信息和股东代码
            view.showSelectedAccount(which,accountBean);
        }
    }

    @Override
    public void requestCode(String query,final boolean showResultList) {
        model.queryCode(query, new LofModel.QueryCodeCallBack() {
            @Override
            public void onQueryCodeSuccess(List<Simple217Stock> results) {
                if(view.isAlive()) {
                    //展示结果给用户
                    if(showResultList){
                        view.showCodeQueryResult(results);
                    }else {
                        //选择第一个
                        if(results != null && results.size() == 1){
                            setStockSearchSelected(results.get(0));
                        }
                    }
                }
            }

            @Override
            public void onError(String title) {
                if(view.isAlive()) {
                    view.showToast(title);
                }
            }
        });
    }

    @Override
    public void setStockSearchSelected(Simple217Stock stockInfo) {
        // NAV and last price are queried independently of the account and amount steps below. On
        // error each shows "--" and a toast.
        model.queryFundQuote(stockInfo.getCode(), new LofModel.QueryFundQuoteCallback() {
            @Override
            public void onQueryFundQuoteSuccess(String yesterdayNav) {
                if(view.isAlive()) {
                    view.showYesterdayNav(yesterdayNav);
                }
            }

            @Override
            public void onError(String title) {
                if(view.isAlive()) {
                    view.showYesterdayNav("--");
                    view.showToast(title);
                }
            }
        });
        model.queryQuote(stockInfo.getCodeInfo(), new LofModel.QueryQuoteCallback() {
            @Override
            public void onQueryQuoteSuccess(String newPrice) {
                if(view.isAlive()) {
                    view.showNewPrice(newPrice);
                }
            }

            @Override
            public void onError(String title) {
                if(view.isAlive()) {
                    view.showNewPrice("--");
                    view.showToast(title);
                }
            }
        });

        // A non-blank name and exchange type are treated as a recognised fund.
        if (stockInfo.getStockName().trim().length() > 0 && stockInfo.getExchangeType().trim().length() > 0) {
            //本页面只有LOF基金交易，获得证券市场后，根据证券市场与改选的账户账户比对，如果证券市场与账户账户一致，说明此账户可交易，
            // 将此账户设置为默认股东账户，并写入TEXT中

            String exchangeType = stockInfo.getExchangeType();
            int index = -1;
            // Picks the first account whose exchange type equals the fund's. For example, with
            // accounts A on "1" and B on "2", a fund on "2" gives index 1 and selects B.
            for (int i = 0; accounts != null && i < accounts.size(); i++) {
                AccountBean accountBean = accounts.get(i);
                if (accountBean.getExchangeType().equals(exchangeType)) {
                    index = i;
                    break;
                }
            }
            String account = "";
            // When no account matches, account stays the empty string, but the redeemable query
            // below is still sent.
            if (index < 0) {
                view.showToast("未找到对应的股东帐号");
            } else {
                view.showSelectedAccount(index,accounts.get(index));
                account = accounts.get(index).getAccount();
            }
            model.queryLofEnable(stockInfo, account, "LFR", new LofModel.QueryLofEnableCallback() {
                @Override
                public void onQueryEnableSuccess(String enable) {
                    if(view.isAlive()) {
                        //数据转换后显示
                        double enableValue = StringUtils.toDouble(enable, 0D);
                        view.showEnable(FormatUtils.formatAmount(enableValue));
                    }
                }

                @Override
                public void onError(String title) {
                    if(view.isAlive()) {
                        view.showEnable("--");
                        view.showToast(title);
                    }
                }
            });
        } else {
            String message = "";
            // The toast text depends on the code type: a security code, a commodity code or a
            // general no-such-code message.
            if (TradeTools.isStockNotIndex(stockInfo.getCodeInfo().getCodeType())) {
                message = "无此证券代码";
            } else if (Tools.isCAE(stockInfo.getCodeInfo().getCodeType())) {
                message = "无此商品代码";
            } else {
                message = "无此代码，或该账号不支持此类股票交易";
            }
            view.showToast(message);
        }

        //将证券信息，以及当前基金信息显示出来
        view.showStockInfo(stockInfo);
    }

    /**
     * Set by each successful holdings load. Until then it is null.
     */
    private TradeQuery tradeQuery;

    @Override
    public void setHoldStockSelected(int index) {
        // Moves the query cursor to the tapped row and reads its stock_code. Passing false makes a
        // single match get selected automatically.
        tradeQuery.setIndex(index);
        requestCode(tradeQuery.getInfoByParam("stock_code"),false);
    }

    @Override
    public void requestHoldList(){
        model.queryHold(new LofModel.QueryHoldCallBack() {
            @Override
            public void onQueryHoldSuccess(TradeQuery query) {
                if(view.isAlive()) {
                    tradeQuery = query;
                    List<TitleListViewItem> items = queryBusiness.getItems(tradeQuery);
                    TitleListViewTitle title = queryBusiness.getTitle();
                    view.showHoldList(title,items);
                }
            }

            @Override
            public void onError(String title) {
                if(view.isAlive()) {
                    view.showToast(title);
                }
            }
        });
    }

    @Override
    public void entrust(String code, String exchangeType, String account, String amount) {
        // "LFR" is passed as given, the same value used for the redeemable query. On success the
        // dialog message carries the entrust number.
        model.commitEntrust(code, exchangeType, account, amount, "LFR", new LofModel.LofEntrustCallback() {
            @Override
            public void onEntrustSuccess(String entrustNo) {
                if(view.isAlive()) {
                    view.showEntrustResultDialog(true, String.format("委托号为：%s", entrustNo));
                }
            }

            @Override
            public void onError(String title) {
                if(view.isAlive()) {
                    view.showEntrustResultDialog(false, title);
                }
            }
        });
    }
}
