/*
 * Connects the fund purchase screen to LofModel: each request goes to the model with a callback,
 * and each callback checks view.isAlive() before it touches the view. Two pieces of state are
 * shared across calls. The accounts list is refilled in place by start() and indexed by
 * setCurrentAccount and the account matching, and holdQuery is replaced by each holdings result
 * and indexed by setHoldStockSelected. Selecting a fund requests its net value and its quote,
 * matches a shareholder account by exchange type, and then shows the fund. entrust sends the order
 * with business type "LFC" and reports back through the result dialog. The constructor registers
 * the presenter with the view, so the view has no presenter until this object exists.
 */
package com.wellebex.winner.new_lof.purchase;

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

public final class LofPurchasePresenter implements LofPurchaseContract.Presenter{

    private TradeQueryBusiness queryBusiness;
    /**
     * This is replaced on each holdings success; rows picked in the list are indexes into it.
     */
    private TradeQuery holdQuery;
    private LofModel model;
    LofPurchaseContract.View view;
    List<AccountBean> accounts;

    public LofPurchasePresenter(LofModel model,LofPurchaseContract.View view) {
        // Used only to turn holdings results into a title and rows.
        this.queryBusiness = BusinessFactory.getQuery("");
        this.model = model;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        model.queryAccounts(new LofModel.QueryAccountCallBack() {
            @Override
            public void onLoadAccountsSuccess(List<AccountBean> accountList) {
                if(view.isAlive()){
                    //初始化账号数据
                    if(accounts == null){
                        accounts = new ArrayList<>();
                    }else{
                        accounts.clear();
                    }
                    accounts.addAll(accountList);
                    view.initAccountView(accounts);
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()){
                    view.showToast(msg);
                }
            }
        });
        // Money and holdings are requested alongside accounts; refresh repeats only these two.
        loadEnableMoney();
        requestHoldList();
    }

    @Override
    public void refresh() {
        loadEnableMoney();
        requestHoldList();
    }

    @Override
    public void setCurrentAccount(int index) {
        // Ignored when accounts have not loaded yet or the index is past the end.
        if(accounts != null && accounts.size()>index){
            AccountBean account = accounts.get(index);
            view.showSelectedAccount(index,account);
        }
    }

    /**
     * 查询可用资金
     */
    private void loadEnableMoney(){
        model.queryMoney(new LofModel.QueryMoneyCallBack() {
            @Override
            public void onQueryMoneySuccess(String money) {
                if(view.isAlive()){
                    // Text that is not a number falls back to 0 through the default argument; on
                    // error the screen shows "--" instead.
                    double maxMoney = StringUtils.toDouble(money, 0);
                    view.showEnable(FormatUtils.formatTwoBalance(maxMoney));
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()){
                    view.showEnable("--");
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void requestCode(String code, final boolean keyboardShow) {
        model.queryCode(code, new LofModel.QueryCodeCallBack() {
            @Override
            public void onQueryCodeSuccess(List<Simple217Stock> stockList) {
                if(view.isAlive()){
                    // With the keyboard up, the matches are listed for the user. With it hidden, a
                    // fund is selected only when exactly one code matches, so zero or two matches
                    // do nothing.
                    if(keyboardShow){
                        view.showCodeQueryResult(stockList);
                    }else if(stockList != null && stockList.size() == 1){
                        //键盘已去除，直接选中
                        setStockSearchSelected(stockList.get(0));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()){
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void setStockSearchSelected(Simple217Stock stock) {
        // Both quote requests go out first, each showing "--" on failure; the account matching and
        // showStockInfo then follow on every path, so mStock is set even when no account matches.
        model.queryFundQuote(stock.getCode(), new LofModel.QueryFundQuoteCallback() {
            @Override
            public void onQueryFundQuoteSuccess(String yesterdayNav) {
                if(view.isAlive()){
                    view.showYesterdayNav(yesterdayNav);
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()){
                    view.showYesterdayNav("--");
                    view.showToast(msg);
                }
            }
        });

        model.queryQuote(stock.getCodeInfo(), new LofModel.QueryQuoteCallback() {
            @Override
            public void onQueryQuoteSuccess(String quotePrice) {
                if(view.isAlive()){
                    view.showNewPrice(quotePrice);
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()){
                    view.showNewPrice("--");
                    view.showToast(msg);
                }
            }
        });

        // 按交易类别匹配股东帐号，找不到时显示提示信息
        if (stock.getStockName().trim().length() > 0 && stock.getExchangeType().trim().length() > 0) {
            String exchangeType = stock.getExchangeType();
            int accountPosition = -1;
            // The first account whose exchange type equals the fund's wins; if accounts have not
            // loaded, the loop is skipped and the not-found toast is shown.
            for (int i = 0; accounts != null && i < accounts.size(); i++) {
                if (accounts.get(i).getExchangeType().equals(exchangeType)) {
                    accountPosition = i;
                    break;
                }
            }
            if (accountPosition < 0) {
                view.showToast("未找到对应的股东帐号");
            } else {
                view.showSelectedAccount(accountPosition,accounts.get(accountPosition));
            }
        } else {
            String codeTypeHint = "";
            // A missing name or exchange type picks the hint text from the code type.
            if (TradeTools.isStockNotIndex(stock.getCodeInfo().getCodeType())){
                codeTypeHint = "无此证券代码";
            }else if (Tools.isCAE(stock.getCodeInfo().getCodeType())){
                codeTypeHint = "无此商品代码";
            }else{
                codeTypeHint = "无此代码，或该账号不支持此类股票交易";
            }
            view.showToast(codeTypeHint);
        }
        //展示选中的证券信息
        view.showStockInfo(stock);
    }

    @Override
    public void setHoldStockSelected(int position) {
        // The query's cursor is moved to the tapped row before stock_code is read, and the code is
        // requested with the keyboard treated as hidden, so a single match is selected directly.
        holdQuery.setIndex(position);
        requestCode(holdQuery.getInfoByParam("stock_code"), false);
    }

    @Override
    public void requestHoldList() {
        model.queryHold(new LofModel.QueryHoldCallBack() {
            @Override
            public void onQueryHoldSuccess(TradeQuery query) {
                if(view.isAlive()){
                    // The result is stored only while the view is alive.
                    holdQuery = query;
                    List<TitleListViewItem> items = queryBusiness.getItems(holdQuery);
                    TitleListViewTitle title = queryBusiness.getTitle();
                    view.showHoldList(title,items);
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()){
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void entrust(String code, String exchangeType, String stockAcconut, String volume) {
        // volume carries the purchase amount exactly as typed.
        model.commitEntrust(code, exchangeType, stockAcconut, volume, "LFC", new LofModel.LofEntrustCallback() {
            @Override
            public void onEntrustSuccess(String orderID) {
                if(view.isAlive()){
                    // On success the order ID is included in the dialog message.
                    view.showEntrustResultDialog(true,String.format("委托号为：%s",orderID));
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()){
                    view.showEntrustResultDialog(false,msg);
                }
            }
        });
    }
}
