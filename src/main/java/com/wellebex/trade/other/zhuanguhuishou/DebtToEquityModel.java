/*
 * Sends the convertible-bond conversion requests (stockholder accounts, code lookup, available
 * amount, order) through TradeRequestAPI and routes each asynchronous reply back to its caller.
 * Each public method sends its request through the shared ModelHandler and stores the caller's
 * callback under the returned request id. When the reply arrives, the handler takes out that
 * callback, parses the body by function id, and calls the matching success method or onError.
 * Account lookup can also answer at once from the current trade session without sending anything.
 * After release() the handler is null, so the request methods cannot be used on this instance
 * again.
 */
package com.wellebex.trade.other.zhuanguhuishou;

import android.os.Message;
import android.util.SparseArray;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * 可转债转股
 */
public final class DebtToEquityModel {

    /**
     * One handler serves every request, so replies are matched to their callers only through the
     * request ids it stores.
     */
    private ModelHandler handler = new ModelHandler();

    //加载账户
    public final void queryAccounts(QueryAccountCallBack callBack){

        // Row 0 holds account numbers and row 1 the exchange types at the same index. When this is
        // null, the accounts are fetched from the server and the 407 reply builds the list
        // instead.
        CharSequence[][] accountInfos = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();

        if(accountInfos==null){
            int reqId = TradeRequestAPI.getStockAccount(handler, 1);
            handler.addCallback(reqId,callBack);
        }else {
            List<AccountBean> accountList = new ArrayList<AccountBean>();
            // The count comes from row 0, so row 1 must be at least as long. For example,
            // {{A1,A2},{1,2}} yields two beans, (1,A1) and (2,A2).
            int account_num = accountInfos[0].length;
            for (int i = 0; i < account_num; i++) {
                // 填充好accountlist 准备配置给页面
                String account = accountInfos[0][i].toString();
                String exchangeType = accountInfos[1][i].toString();
                accountList.add(i, new AccountBean(exchangeType, account));
            }
            // Runs synchronously here, unlike the request path, where the callback runs when the
            // handler receives the reply.
            callBack.onLoadAccountsSuccess(accountList);
        }
    }

    //根据输入内容查询代码
    public final void queryCode(String code,QueryCodeCallBack callBack){
        int reqId = TradeRequestAPI.requestJyCodeQuery(handler, 0, code);
        handler.addCallback(reqId,callBack);
    }

    // 委托可用数查询
    public final void queryEnableAmount(Simple217Stock currentStock, String currentStockAccount, String enTrustProp,QueryEnableAmountCallBack callBack) {

        // Only account, exchange type, code and entrust property are set; the 300 reply carries
        // the enable amount passed to the callback.
        EntrustStockPacket packet = new EntrustStockPacket();
        packet.setStockAccount(currentStockAccount);
        packet.setExchangeType(currentStock.getExchangeType());
        packet.setStockCode(currentStock.getCode());
        packet.setEntrustProp(enTrustProp);// 委托属性

        int reqId = TradeRequestAPI.sendJYrequest(packet, handler);
        handler.addCallback(reqId,callBack);
    }

    //下单
    public final void entrust(Simple217Stock currentStock, String currentStockAccount, String entrustProp, String amount, EntrustCallback callBack){
        // Price, direction and type are fixed strings, so only account, stock, amount and entrust
        // property vary per order. The 302 reply yields the entrust number.
        EntrustConfirmPacket packet = new EntrustConfirmPacket();
        packet.setExchangeType(currentStock.getExchangeType());// 交易类别

        packet.setStockAccount(currentStockAccount);// 股东账号
        packet.setStockCode(currentStock.getCode());
        packet.setEntrustAmount(amount); // 委托数量
        packet.setEntrustPrice("1");
        packet.setEntrustBs("2");// 委托方向
        packet.setEntrustProp(entrustProp);
        packet.setEntrustType("0");
        int reqId = TradeRequestAPI.sendJYrequest(packet, handler);
        handler.addCallback(reqId,callBack);
    }

    //内存释放
    public final void release(){
        // Drops queued messages first, so no pending reply reaches a callback after release.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private class ModelHandler extends HsHandler{
        /**
         * Keyed by request id. Each entry is removed when its reply or network error is handled,
         * so each callback is called at most once.
         */
        private SparseArray<ModelCallback> array = new SparseArray<ModelCallback>();

        public void addCallback(int reqId,ModelCallback callback){
            array.put(reqId,callback);
        }

        @Override
        public void hsHandleMessage(Message message) {
            INetworkEvent event = INetworkEvent.class.cast(message.obj);
            ModelCallback callBack = array.get(event.getEventId());
            array.remove(event.getEventId());

            if(callBack!=null) {
                // A reply counts as success only when it has no error text and its error number is
                // empty or "0"; anything else goes to onError with the error text.
                if(Tools.isEmpty(event.getErrorInfo())&&(Tools.isEmpty(event.getErrorNo())||event.getErrorNo().equals("0"))) {
                    // Each case casts the stored callback to the subtype that the matching public
                    // method registered, so that pairing of function id and callback type must be
                    // kept.
                    switch (event.getFunctionId()) {
                        case 407://查询股东账号
                            StockholderQuery sq = new StockholderQuery(event.getMessageBody());
                            if(sq.getAnsDataObj()!=null){

                                // Stores the parsed accounts in the session, then reads them back
                                // in the same two-row form queryAccounts uses, so later calls take
                                // the synchronous path.
                                HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCurStockAccount(sq);

                                CharSequence[][] accountInfos = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();

                                List<AccountBean> accountList = new ArrayList<AccountBean>();
                                int account_num = accountInfos[0].length;
                                for (int i = 0; i < account_num; i++) {
                                    // 填充好accountlist 准备配置给页面
                                    String account = accountInfos[0][i].toString();
                                    String exchangeType = accountInfos[1][i].toString();
                                    accountList.add(i, new AccountBean(exchangeType, account));
                                }
                                ((QueryAccountCallBack)callBack).onLoadAccountsSuccess(accountList);
                            }else {
                                callBack.onError("查询股东账号失败!");
                            }
                            break;
                        case 217://根据代码查询返回
                           MacsStockExQuery macsStockExQuery = new MacsStockExQuery(event.getMessageBody());
                            int size = macsStockExQuery.getRowCount();
                            // Only a negative row count is reported as an error; a count of zero
                            // passes an empty list to onQueryCodeSuccess.
                            if(size<0){
                                callBack.onError("输入的代码不存在!");
                                return;
                            }
                            List<Simple217Stock> stockList = new ArrayList<Simple217Stock>();
                            for (int index = 0; index < size; index++) {
                                // Moves the query's row cursor, so the getters below read row
                                // index.
                                macsStockExQuery.setIndex(index);
                                Simple217Stock s = new Simple217Stock(new CodeInfo(
                                        macsStockExQuery.getStockCode(),(int) macsStockExQuery.getStockType()),
                                        macsStockExQuery.getStockName(),
                                        macsStockExQuery.getExchangeType());
                                stockList.add(s);
                            }
                            ((QueryCodeCallBack)callBack).onQueryCodeSuccess(stockList);
                            break;
                        case 300://委托可用数查询
                            EntrustStockPacket packet= new EntrustStockPacket(event.getMessageBody());
                            ((QueryEnableAmountCallBack)callBack).onQueryEnableAmountSuccess(packet.getEnableAmount());
                            break;
                        case 302://下单
                            EntrustConfirmPacket entrustConfirmPacket = new EntrustConfirmPacket(event.getMessageBody());
                            ((EntrustCallback)callBack).onEntrustSuccess(entrustConfirmPacket.getEntrustNo());
                            break;
                    }
                }else {
                    callBack.onError(event.getErrorInfo());
                }
            }
        }

        @Override
        public void errorResult() {

        }

        /**
         * Only order (302) and available-amount (300) failures reach the caller's onError, with a
         * default message when there is no error text. Other function ids, or a missing callback,
         * go to the base handler.
         */
        @Override
        protected void netWorkError(INetworkEvent event) {
            ModelCallback callBack = array.get(event.getEventId());
            array.remove(event.getEventId());
            String error = event.getErrorInfo();
            if(Tools.isEmpty(error))
                error = "请求异常";
            if(event.getFunctionId()==302&&callBack!=null){
                callBack.onError(error);
            }else if(event.getFunctionId()==300&&callBack!=null){
                callBack.onError(error);
            }else {
                super.netWorkError(event);
            }
        }
    }

    /**
     * Base of every callback; onError receives either the server's error text or a fixed message.
     */
    public interface ModelCallback{
        void onError(String error);
    }

    public interface QueryAccountCallBack extends ModelCallback{
        void onLoadAccountsSuccess(List<AccountBean> accountList);
    }

    public interface QueryCodeCallBack extends ModelCallback{
        void onQueryCodeSuccess(List<Simple217Stock> stockList);
    }

    public interface EntrustCallback extends ModelCallback{
        void onEntrustSuccess(String number);
    }

    public interface QueryEnableAmountCallBack extends ModelCallback{
        void onQueryEnableAmountSuccess(String number);
    }

}
