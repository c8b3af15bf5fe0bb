/*
 * Connects the conversion screen to DebtToEquityModel by forwarding user actions as model requests
 * and passing each result back to the view. Every callback first checks view.isAlive(), so nothing
 * is shown on a view that is no longer alive. The presenter keeps the loaded accounts and the
 * selected stock between calls. loadAccounts must finish before selectStock can pick an account
 * and query the available amount, and selectStock must set a stock before entrust sends anything.
 */
package com.wellebex.trade.other.zhuanguhuishou;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;

import java.util.List;

public final class DebtToEquityPresenter {
    private List<AccountBean> accounts;
    private Simple217Stock currentStock;
    private DebtToEquityModel model;
    DebtToEquityViewAction view;

    public DebtToEquityPresenter(DebtToEquityViewAction viewAction){
        view = viewAction;
        model = new DebtToEquityModel();
    }

    public final void loadAccounts(){
        model.queryAccounts(new DebtToEquityModel.QueryAccountCallBack() {
            @Override
            public void onLoadAccountsSuccess(List<AccountBean> accountList) {
                if(view.isAlive()) {
                    accounts = accountList;
                    view.initAccountView(accounts);
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()) {
                    view.showToast(msg);
                }
            }
        });
    }

    public final void queryCode(String code){
        model.queryCode(code, new DebtToEquityModel.QueryCodeCallBack() {
            @Override
            public void onQueryCodeSuccess(List<Simple217Stock> stockList) {
                if(view.isAlive()) {
                    view.showCodeQueryResult(stockList);
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()) {
                    view.showToast(msg);
                }
            }
        });
    }

    public final void entrust(String amount){
        // Returns without sending when no stock is selected or no amount is given. The account and
        // entrust property are read from the view at send time.
        if(currentStock==null||Tools.isEmpty(amount)){
            return;
        }
        model.entrust(currentStock,view.getCurrentStockAccount(),view.getEntrustProp(),amount,new DebtToEquityModel.EntrustCallback() {

            @Override
            public void onEntrustSuccess(String number) {
                if(view.isAlive()) {
                    view.showEntrustResultDialog(true, String.format("委托号为：%s", number));
                }
            }

            @Override
            public void onError(String msg) {
                if(view.isAlive()) {
                    view.showEntrustResultDialog(false, msg);
                }
            }
        });
    }

    public final void selectStock(Simple217Stock selstock){
        currentStock = selstock;
        // A blank name or exchange type is reported as untradeable, but the stock is still stored
        // and shown at the end.
        if (currentStock.getStockName().trim().length() <= 0
                || currentStock.getExchangeType().trim().length() <= 0) {
            view.showToast("无此代码，或该账号不支持此类股票交易");
        } else {
            String exchangeType = currentStock.getExchangeType();
            String stockaccount;
            if (accounts != null && !accounts.isEmpty()) {
                int i;
                int size = accounts.size();
                // Finds the first account whose exchange type matches; with no match, the loop
                // ends with i equal to size. For example, account types [1,2] and a stock of type
                // 2 give i = 1, so the view selects position 1.
                for (i = 0; i < size; i++) {
                    if (accounts.get(i).getExchangeType().equals(exchangeType)) {
                        break;
                    }
                }
                if (i >= 0 && i < size) {
                    view.showCodeLinkageAccount(i);
                    stockaccount = accounts.get(i).getAccount();
                }else {
                    view.showToast("未找到对应的股东帐号");
                    stockaccount = "";
                }
            }else {
                stockaccount = "";
            }
            // The available amount is queried only when a matching account was found; otherwise no
            // amount request is sent.
            if(currentStock!=null&&!Tools.isEmpty(stockaccount)) {
                model.queryEnableAmount(currentStock, stockaccount,view.getEntrustProp(), new DebtToEquityModel.QueryEnableAmountCallBack() {
                    @Override
                    public void onQueryEnableAmountSuccess(String number) {
                        if(view.isAlive()) {
                            view.showEnableAmount(number);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(view.isAlive()) {
                            // Sets the amount to "--" before showing the error text.
                            view.showEnableAmount("--");
                            view.showToast(msg);
                        }
                    }
                });
            }
        }
        // Runs on every path, including the blank-name case, so the view always receives the
        // latest selection.
        view.showSelectStock(currentStock);
    }

    public final List<AccountBean> getAccounts(){
        return accounts;
    }

    public final Simple217Stock getCurrentStock(){
        return currentStock;
    }

    /**
     * Releases the model's handler first, which also discards any replies still queued for this
     * screen.
     */
    public final void release(){
        model.release();
        model = null;
        view = null;
        currentStock = null;
        accounts=null;
    }
}
