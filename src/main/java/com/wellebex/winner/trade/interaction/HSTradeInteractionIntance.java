/*
 * Sends stock-trading requests and republishes the replies. A lazily created singleton builds
 * request packets for login, fund balance, enable amount, positions, orders, order lists, cancels
 * and server time, and sends them through one shared main-looper handler. That handler turns each
 * reply into an EventMsg on the EventExcute bus, with a string tag chosen by the reply's function
 * id. A successful login reply becomes a Session in the shared trade config, and the account-list,
 * login-status and account-switch methods all read from those sessions. The forward methods only
 * fill intents and open trade pages.
 */
package com.wellebex.winner.trade.interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeInfoConfig;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.home.manager.UiManager;
import com.wellebex.winner.business.model.AccountObject;
import com.wellebex.winner.business.utils.PboxUtils;
import com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawBusiness;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.home.NewTradeHomeView;
import com.wellebex.winner.trade.model.TradeMoney;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSTradeInteractionIntance {
    /**
     * Replaced with a new list by initAccountDatas on each call. getCurrAccountList,
     * getLoginStatus and changeAccount read it right after that rebuild, so it stays null until
     * one of them has run.
     */
    private ArrayList<AccountObject> users;
    /**
     * Holds only the withdraw business most recently built by requestWithdrawList. Each call
     * overwrites it.
     */
    private TradeWithdrawBusiness mWithdrawBiz;
    /**
     * Holds only the query business most recently built by requestTodayEntrustList. Each call
     * overwrites it.
     */
    private TradeQueryBusiness queryBiz;
    /**
     * With mPassword, holds the credentials of the latest login. When a function 200 reply
     * succeeds they are copied into the session user info as account_content and password.
     */
    private String mAccount;
    private String mPassword;
    /**
     * One handler on the main looper serves every request sent from this class. handleMessage
     * therefore runs on the main thread, and replies are told apart only by getFunctionId.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // The cast is unchecked, so every message routed here must carry an INetworkEvent. Any
            // other obj throws ClassCastException.
            INetworkEvent event = (INetworkEvent) msg.obj;
            // A reply counts as success only when the return code is 0 and the error number is the
            // string "0". Anything else goes to the failure branch. That branch posts nothing for
            // 2306 replies.
            if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) {
                // One money object is shared across all rows. It is created at the first row whose
                // money type is "0" and refreshed by any later row of that type.
                TradeMoney mTradeMoney = null;
                if (event.getFunctionId() == 405) {
                    BankCapitalQuery mBankCapitalQuery = new BankCapitalQuery(event.getMessageBody());
                    mBankCapitalQuery.beforeFirst();
                    // Walks every returned row but acts only on money type "0". Each such row
                    // posts tag "8" once, so a reply with two "0" rows posts two events carrying
                    // the same object, the second with the later row's values.
                    while (mBankCapitalQuery.nextRow()) {
                        try {
                            String moneyType = mBankCapitalQuery.getMoneyType();
                            if ("0".equals(moneyType)) {
                                if (mTradeMoney == null) {
                                    mTradeMoney = new TradeMoney(moneyType);
                                }
                                mTradeMoney.setTotalAssetsValue(StringUtils.toDouble(mBankCapitalQuery.getAssetBalance(), 0));
                                mTradeMoney.setTotalMarketValue(StringUtils.toDouble(mBankCapitalQuery.getMarketValue(), 0));
                                mTradeMoney.setEnableBalances(StringUtils.toDouble(mBankCapitalQuery.getEnableBalance(), 0));
                                mTradeMoney.setFetchBalance(StringUtils.toDouble(mBankCapitalQuery.getFetchBalance(), 0));
                                JSONObject jsonObject = new JSONObject();
                                EventExcute.getDefault().post(new EventMsg(mTradeMoney, true, event.getErrorInfo(), "8"));
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                    }
                } else if (event.getFunctionId() == 301) {// 查询可买
                    // The buy-side (301) and sell-side (300) enable-amount replies both post tag
                    // "9" with the amount string. A subscriber that needs to know the side has to
                    // remember which query it sent.
                    EntrustPricePacket mEntrustPricePacket = new EntrustPricePacket(event.getMessageBody());
                    String enableAmount = mEntrustPricePacket.getEnableAmount();
                    EventExcute.getDefault().post(new EventMsg(enableAmount, true, event.getErrorInfo(), "9"));
                } else if (event.getFunctionId() == 300) {// 查询可卖
                    EntrustStockPacket mEntrustStockPacket = new EntrustStockPacket(event.getMessageBody());
                    String enableAmount = mEntrustStockPacket.getEnableAmount();
                    EventExcute.getDefault().post(new EventMsg(enableAmount, true, event.getErrorInfo(), "9"));
                } else if (event.getFunctionId() == 403) {// 持仓
                    // The position reply is turned into list rows by a query business obtained
                    // with an empty key. The rows are posted under tag "10".
                    TradeQueryBusiness mPositionQueryBiz = BusinessFactory.getQuery("");
                    List<TitleListViewItem> arrayList = mPositionQueryBiz.getItems(event);
                    EventExcute.getDefault().post(new EventMsg(arrayList, true, event.getErrorInfo(), "10"));
                } else if (event.getFunctionId() == 302) {// 委托确认
                    // A confirmed order posts fixed text under tag "11". Nothing else from the
                    // reply body is read.
                    EventExcute.getDefault().post(new EventMsg("委托成功", true, event.getErrorInfo(), "11"));
                } else if (event.getFunctionId() == 401) {// 当日委托
                    // The day's order list is posted as a raw TablePacket under tag "12", and the
                    // subscriber parses the columns.
                    TablePacket tablePacket = new TablePacket(event.getMessageBody());
                    EventExcute.getDefault().post(new EventMsg(tablePacket,true,event.getErrorInfo(),"12"));
                } else if (event.getFunctionId() == 304 ) { // 撤单
                    // A successful cancel posts a null payload under tag "13". The failure branch
                    // also posts null, so the success flag is the only difference.
                    EventExcute.getDefault().post(new EventMsg(null,true, event.getErrorInfo(), "13"));
                }   else if (event.getFunctionId() == 200) {// 登陆
                    // A session is built only when fund_account is non-blank. Otherwise a toast is
                    // shown and no event is posted, not even the failure tag "16".
                    SecuLoginPacket mPacket = new SecuLoginPacket(event.getMessageBody());
                    String fundAccount = mPacket.getInfoByParam("fund_account");
                    if (fundAccount != null && fundAccount.trim().length() > 0) {
                        // Later puts overwrite earlier ones. client_name is written up to three
                        // times, and the getInfoByParam value written further down wins even when
                        // it is empty. organ_flag and fund_account are rewritten the same way.
                        Map<String, String> mUserInfo = new HashMap<String, String>();
                        mUserInfo.put("fund_account", fundAccount);
                        if (!TextUtils.isEmpty(mPacket.getInfoByParam("client_name"))) {
                            mUserInfo.put("client_name", mPacket.getInfoByParam("client_name"));
                        }
                        String organ_flag = mPacket.getInfoByParam("organ_flag");
                        if (!TextUtils.isEmpty(organ_flag)) {
                            mUserInfo.put("organ_flag", organ_flag);
                        }
                        String branchNo = mPacket.getInfoByParam("branch_no");
                        // A non-blank branch number is stored under both branch_no and
                        // op_branch_no.
                        if (branchNo != null && branchNo.trim().length() > 0) {
                            mUserInfo.put("branch_no", branchNo);
                            mUserInfo.put("op_branch_no", branchNo);
                        }
                        mUserInfo.put("client_id", mPacket.getInfoByParam("client_id"));
                        mUserInfo.put("id_no", mPacket.getInfoByParam("id_no"));
                        mUserInfo.put("moblie_telephone", mPacket.getInfoByParam("mobiletelephone"));
                        mUserInfo.put("init_date", mPacket.getInfoByParam("init_date"));
                        mUserInfo.put(
                                "login_date",
                                TradeAccountUtils.getLastLoginDateAndTime(mPacket.getInfoByParam("login_date"), mPacket.getInfoByParam("login_time")));
                        mUserInfo.put("client_rights", mPacket.getInfoByParam("client_rights"));
                        mUserInfo.put("SessionNo", mPacket.getSessionNo());
                        mUserInfo.put("UserCode", mPacket.getUserCode());
                        mUserInfo.put("UserParam1", mPacket.getUserParam1());
                        mUserInfo.put("UserParam2", mPacket.getUserParam2());
                        mUserInfo.put("UserParam3", mPacket.getUserParam3());
                        mUserInfo.put("corp_end_date", mPacket.getCorpEndDate());
                        mUserInfo.put("client_name", mPacket.getClientName()); // 真实姓名
                        String corpRiskLevel = mPacket.getCorpRiskLevel();
                        mUserInfo.put("corp_risk_level", mPacket.getCorpRiskLevel()); // 风险等级code
                        String corpRisklevelName = mPacket.getCorpRisklevelName();
                        //风险等级名称为空时按等级code取名称
                        if (Tools.isEmpty(corpRisklevelName) && !Tools.isEmpty(corpRiskLevel)) {
                            corpRisklevelName = Session.getRiskName(corpRiskLevel);
                        }
                        // The valid flag and the risk-level name (taken from the reply, or looked
                        // up by code when blank) are stored next to the risk-level code.
                        mUserInfo.put("corp_valid_flag", mPacket.getValidFlag()); // 风评code
                        mUserInfo.put("corp_risklevel_name", corpRisklevelName); // 风评名称
                        if (Tools.isHXZQ()) {
                            mUserInfo.put("organ_flag", mPacket.getInfoByParam("organ_flag"));
                        }
                        // entrust_safety "2", input_content "1" and content_type "0" repeat the
                        // values that loginWithAccount puts in the login packet.
                        mUserInfo.put("entrust_safety", "2");
                        Session mSession = new Session();
                        mUserInfo.put("fund_account", mPacket.getInfoByParam("fund_account"));
                        mUserInfo.put("client_name", mPacket.getInfoByParam("client_name"));
                        mUserInfo.put("input_content", "1");
                        mUserInfo.put("content_type", "0");
                        mUserInfo.put("account_content", mAccount);
                        mUserInfo.put("password", mPassword);
                        mSession.setUserInfo(mUserInfo);
                        // The trade type value is fixed at 1. initAccountDatas and changeAccount
                        // match sessions by "<accountContent>,<typeValue>", so each session made
                        // here keys as "<fund account>,1".
                        TradeType mTradeType = new TradeType();
                        mTradeType.setTypeName("普通交易");
                        mTradeType.setTypeValue(1);
                        mSession.setTradeType(mTradeType);
                        mSession.setAccountType("1");
                        mSession.setAccountName("资金账号");
                        // The account content comes from the reply's fund account, not from
                        // mAccount. Account-list matching uses this value.
                        mSession.setAccountContent(mPacket.getInfoByParam("fund_account"));
                        // trade_server is added only when PboxUtils returns a non-empty tag.
                        String ischeck = PboxUtils.getDefaultTag();
                        if (!TextUtils.isEmpty(ischeck)) {
                            mSession.getUserInfo().put("trade_server", ischeck);
                        }
                        mSession.setLoginPacket(mPacket);
                        // The getCurrentSession call below reads the trade config right after this
                        // add, so the session must be added first.
                        HsConfiguration.getInstance().getTradeConfig().addSessions(mSession, true);
                        int submit = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_guarantee_submit");
                        // Any setting other than 0 or 4 replaces the current session's stock
                        // session with an empty Session. For example, 1 clears it and 4 keeps it.
                        if (submit != 0 && submit != 4) {
                            //非担保账户,清空担保账户信息
                            HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setStockSession(new Session());
                        }
                        // Trade system config, stock accounts and the op-record request are set up
                        // only after the session exists, in this order.
                        HsConfiguration.getInstance().initTradeSysConfig();

                        TradeAccountUtils.loadStockAccountAndUserInfo(null);
                        TradeRequestAPI.requestOpRecord(mSession.getFundAccount(), "2", true);

                        Intent intent = new Intent();
                        JSONObject object = new JSONObject();
                        mSession.setFrom(intent.getStringExtra("from"));
                        System.out.println("hstrade====="+intent.getStringExtra("from"));
                        JSONUtils.put(object, "from", intent.getStringExtra("from"));
                        // A successful login posts the session with a JSON string under tag "0". A
                        // failed login reply posts null under tag "16".
                        EventExcute.getDefault().post(new EventMsg(mSession,object.toString(),"0"));
                    } else {
                        Tools.showToast("柜台没有返回资金账号！");
                    }
                } else if (event.getFunctionId() == 2306) {
                    QuoteTimePacket mTimePacket = new QuoteTimePacket(event.getMessageBody());
                    // The timestamp is scaled by 1000 into milliseconds in long arithmetic. For
                    // example, 5 becomes 5000.
                    long timeStamp = mTimePacket.getTimeStamp() * 1000l;
                    // Server time is only saved to preferences under sp_macs_server_time. No event
                    // is posted for it.
                    ShPrefUtils.getInstance(HsConfiguration.getInstance().getContext()).put("sp_macs_server_time",
                            String.valueOf(timeStamp));
                }
            } else {

                // Failure tags mirror the success tags, except that login uses "16" instead of
                // "0". Only the order confirmation (302) carries text, and function ids not listed
                // here post nothing.
                if (event.getFunctionId() == 405) {
                    EventExcute.getDefault().post(new EventMsg(null, false, event.getErrorInfo(), "8"));
                } else if (event.getFunctionId() == 301) {// 查询可买
                    EventExcute.getDefault().post(new EventMsg(null, false, event.getErrorInfo(), "9"));
                } else if (event.getFunctionId() == 300) {// 查询可卖
                    EventExcute.getDefault().post(new EventMsg(null, false, event.getErrorInfo(), "9"));
                } else if (event.getFunctionId() == 403) {// 持仓
                    EventExcute.getDefault().post(new EventMsg(null, false, event.getErrorInfo(), "10"));
                } else if (event.getFunctionId() == 401) {// 当日委托
                    EventExcute.getDefault().post(new EventMsg(null, false, event.getErrorInfo(), "12"));
                }  else if (event.getFunctionId() == 302) {// 委托确认
                    EventExcute.getDefault().post(new EventMsg("委托失败", false, event.getErrorInfo(), "11"));
                }  else if (event.getFunctionId() == 304 ) { // 撤单
                    EventExcute.getDefault().post(new EventMsg(null, false, event.getErrorInfo(), "13"));
                }   else if (event.getFunctionId() == 200) {// 登陆
                    EventExcute.getDefault().post(new EventMsg(null, false, event.getErrorInfo(), "16"));
                }

            }
        }
    };

    /**
     * volatile lets the double-checked locking in getDefault publish a fully built instance to
     * other threads.
     */
    static volatile HSTradeInteractionIntance defaultInstance;

    /**
     * 获取实例
     */
    public static HSTradeInteractionIntance getDefault() {
        if (defaultInstance == null) {
            synchronized (HSTradeInteractionIntance.class) {
                if (defaultInstance == null) {
                    defaultInstance = new HSTradeInteractionIntance();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 获取币种资产信息
     */
    public void requestBankCapital() {
        // The reply comes back to mHandler, where it is parsed as a BankCapitalQuery under
        // function id 405 and posted as tag "8".
        BankCapitalQuery mPacket = new BankCapitalQuery();
        mPacket.setSubSystemNo(103);
        TradeRequestAPI.sendJYrequest(mPacket, mHandler);
    }

    /**
     * 获取限可买可卖
     */
    public void queryEnableAmount( String stockCode, String entrustPrice, String exchangeType,String entrustBs) {
        // If no stock account exists for the exchange type, the packet's stock account is left
        // unset. setEntrustResult sends an empty string in that case.
        String stockAccount = "";
        // Only the first stock account returned for the exchange type is used.
        ArrayList<String> accountList = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
        // Only "1" (buy) and "2" (sell) send a request. Any other direction sends nothing, and no
        // tag "9" event follows.
        if ("1".equals(entrustBs)) {// 买
            EntrustPricePacket mPacket = new EntrustPricePacket();
            if (accountList.size() > 0) {
                stockAccount = accountList.get(0);
                mPacket.setStockAccount(stockAccount);
            }
            mPacket.setStockCode(stockCode);
            mPacket.setEntrustPrice(entrustPrice);
            mPacket.setExchangeType(exchangeType);
            // The entrust property "0" matches the value setEntrustResult uses for the real order.
            mPacket.setEntrustProp("0");
            mPacket.setEntrustBs(entrustBs);
            TradeRequestAPI.sendJYrequest(mPacket, mHandler);
        } else if ("2".equals(entrustBs)) {// 卖
            EntrustStockPacket mPacket = new EntrustStockPacket();
            if (accountList.size() > 0) {
                stockAccount = accountList.get(0);
                mPacket.setStockAccount(stockAccount);
            }
            mPacket.setStockCode(stockCode);
            mPacket.setEntrustPrice(entrustPrice);
            mPacket.setExchangeType(exchangeType);
            mPacket.setEntrustProp("0");
            mPacket.setEntrustBs(entrustBs);
            TradeRequestAPI.sendJYrequest(mPacket, mHandler);
        }
    }


    /**
     * 获取持仓列表
     */
    public void requestChiCangList() {
        // Queries function 403 on subsystem 103, the subsystem the fund query uses. An empty
        // position_str is passed.
        TradeQuery mTradeQuery = new TradeQuery(103, 403);
        // Reply 403 is posted as event "10". A failed 403 reply posts "10" with a null payload.
        mTradeQuery.setInfoByParam("position_str", "");
        TradeRequestAPI.sendJYrequest(mTradeQuery, mHandler, true);
    }

    /**
     * 委托确认
     */
    public void setEntrustResult(String stockCode,String price,String exchangeType,String amount,String entrustBs) {
        String stockAccount = "";
        ArrayList<String> accountList = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
        if (accountList.size() > 0) {
            stockAccount = accountList.get(0);
        }
        // The stock account is always set here, and it is empty when no account matches the
        // exchange type. The reply is function 302, posted as tag "11".
        EntrustConfirmPacket mPacket = new EntrustConfirmPacket();
        mPacket.setStockCode(stockCode); // 委托代码
        mPacket.setEntrustPrice(price);// 委托价格
        mPacket.setExchangeType(exchangeType); // 交易市场
        mPacket.setEntrustAmount(amount); // 委托数量
        mPacket.setEntrustBs(entrustBs); // 委托方向
        mPacket.setEntrustProp("0"); // 委托类型
        mPacket.setStockAccount(stockAccount); // 股东账号
        // The registration-confirm flag is added only for buy orders.
        if ("1" .equals(entrustBs)) {
            mPacket.setInfoByParam("registe_sure_flag", "1");// 注册确认标识
        }
        TradeRequestAPI.sendJYrequest(mPacket, mHandler);
    }

    /**
     * 请求当日委托列表
     */
    public void requestTodayEntrustList() {
        // Uses the same id, "1-21-4-9", that forWardTodayEntrust opens. If the business or its
        // packet is null, nothing is sent and no event is posted.
        queryBiz = BusinessFactory.getQuery("1-21-4-9");
        if (null != queryBiz) {
            TablePacket mTablePacket = queryBiz.getPacket();
            if (null != mTablePacket) {
                mTablePacket.setInfoByParam("sort_direction", "1");
                TradeRequestAPI.sendJYrequest(mTablePacket, mHandler, true);
            }
        }
    }

    /**
     * 撤单列表
     */
    public void requestWithdrawList() {

        // Uses the id "1-21-4-5", which forwardStockWithdrawPage also opens. A null business or
        // packet sends nothing.
        mWithdrawBiz = BusinessFactory.getWithdraw("1-21-4-5");
        if (null != mWithdrawBiz) {
            TablePacket mTablePacket = mWithdrawBiz.getPacket();
            if (null != mTablePacket) {
                mTablePacket.setInfoByParam("sort_direction", "1");
                TradeRequestAPI.sendJYrequest(mTablePacket, mHandler, true);
            }
        }
    }

    /**
     * 退出当前账户
     */
    public void logoutCurrentAccount() {
        // Removes the current session from the list, then makes the first remaining session
        // current if there is one.
        TradeInfoConfig mTradeConfig = HsConfiguration.getInstance().getTradeConfig();
        mTradeConfig.getSessions().remove(mTradeConfig.getCurrentSession());
        mTradeConfig.setCurrentSession(null);
        List<Session> list = HsConfiguration.getInstance().getTradeConfig().getSessions();
        // The logout event, tag "1", is posted only when Tools.isHCED(). Its payload is null when
        // no session is left, otherwise the session that is about to become current.
        if (list.size()==0){
            if (Tools.isHCED()) {
            System.out.println("hstrade======退出");
            EventExcute.getDefault().post(new EventMsg(null,"","1"));
            }
        } else if (list.size()>0){
            if (Tools.isHCED()) {
                // The event is posted before setCurrentSession runs for that session.
                EventExcute.getDefault().post(new EventMsg(list.get(0),"","1"));
            }
            HsConfiguration.getInstance().getTradeConfig().setCurrentSession(list.get(0));
        }
    }

    /**
     * 退出全部账号
     */
    public void logoutAll(){
        // The current session and the session list are cleared, so initAccountDatas no
        // longer marks those accounts as logged in.
        HsConfiguration.getInstance().getTradeConfig().getSessions().clear();
        HsConfiguration.getInstance().getTradeConfig().setCurrentSession(null);
    }

    /**
     * 执行撤单
     */
    public void withdrawEntrust(String stockAccount, String exchangeType, String entrustNo) {
        // The reply is function 304 and is posted as tag "13" with a null payload.
        CancelEntrustPacket mCancelPacket = new CancelEntrustPacket();

        mCancelPacket.setStockAccount(stockAccount);
        mCancelPacket.setExchangeType(exchangeType);
        mCancelPacket.setEntrustNo(entrustNo);
        TradeRequestAPI.sendJYrequest(mCancelPacket, mHandler);
    }

    /**
     * 获取当前交易模块的session
     */
    public Session getCurrentSession(){
        // Reads the shared trade config directly and keeps no copy in this object.
        return HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
    }

    /**
     * 获取历史登录账户列表（含已登录的账号）
     */
    public List<AccountObject> getCurrAccountList(Context context){
        // The list is rebuilt on each call, so it reflects the sessions and stored history at that
        // moment.
        initAccountDatas(context);
        return users;
    }

    /**
     * 登录指定账号
     */
    public void loginWithAccount(String account,String password){
        // mAccount and mPassword are stored before the request because the login reply handler
        // copies them into the session user info. Each request restores its own credentials
        // just before its reply is handled.
        mAccount = account;
        mPassword = password;
        // The account is printed to standard output.
        System.out.println("HSTradeInteraction----"+account);
        SecuLoginPacket mSecuLoginPacket = new SecuLoginPacket();
        mSecuLoginPacket.setEntrustSafety("2");// 委托安全等级
        mSecuLoginPacket.setOpEntrustWay("8");
        mSecuLoginPacket.setBranchNo("1001"); // 默认营业部编码1001
        mSecuLoginPacket.setInputContent("1");
        mSecuLoginPacket.setContentType("0");

        // 设置账号
        mSecuLoginPacket.setAccountContent(account);
        mSecuLoginPacket.setPassword(password);
        // The op station is set to the user telephone from the runtime config.
        mSecuLoginPacket.setOpStation(HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());

        // The same communication password from the param config is given to both setters.
        String communicationPassword = HsConfiguration.getInstance().getParamConfig().getConfig("communication_password");
        mSecuLoginPacket.setCommPwd(communicationPassword);
        mSecuLoginPacket.setCommpassWord(communicationPassword);

        // Final copies are captured so that the wrapper handler below can restore this request's
        // credentials.
        final String loginAccount = account;
        final String loginPassword = password;
        // The per-request handler calls mHandler.handleMessage directly instead of re-posting, so
        // the reply is processed in the same main-thread dispatch right after the fields are
        // reset.
        TradeRequestAPI.sendJYrequest(mSecuLoginPacket, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mAccount = loginAccount;
                mPassword = loginPassword;
                mHandler.handleMessage(msg);
            }
        });
        System.out.println("HSTradeInteraction----mHandler");
    }

    /**
     * 获取某个账号登录状态
     */
    public boolean getLoginStatus(String account,Context context) {
        // Returns true if any entry with this account is marked logged in, whatever its trade
        // type. A null account throws NullPointerException at equals.
        initAccountDatas(context);
        ArrayList<AccountObject> mAccountList = users;
        boolean isAccountLogin = false;
        for (int i = 0; i < mAccountList.size(); i++) {
            if (account.equals(mAccountList.get(i).getAccount())) {
                if (mAccountList.get(i).isLogined()) {
                    isAccountLogin = true;
                    break;
                }
            }
        }
        return isAccountLogin;
    }

    /**
     * 拿到组装好的账户列表数据
     */
    public void initAccountDatas(Context context) {
        // Live sessions are keyed as "<accountContent>,<typeValue>". For example, account 123 in
        // type 1 becomes "123,1".
        List<Session> useSessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
        Map<String, Boolean> useSessionsMap = new HashMap<String, Boolean>();
        if (useSessions.size() > 0) {
            for (Session session : useSessions) {
                useSessionsMap.put(session.getAccountContent() + "," + session.getTradeType().getTypeValue(), true);
            }
        }
        DBUtils dbUtils = DBUtils.getInstance(context);
        Map<String, Boolean> repeatKey = new HashMap<String, Boolean>();
        users = new ArrayList<AccountObject>();
        if (dbUtils != null) {
            // The history is read as records split on "|" and fields split on ",": account, trade
            // type, account type. For example, "A,1,x|B,3,y" yields two entries. A record with
            // fewer than three fields throws ArrayIndexOutOfBoundsException.
            String list = dbUtils.getContent("account_his_list");
            if (!Tools.isTrimEmpty(list)) {
                String[] accountInfos = list.split("\\|");
                for (int i = 0; i < accountInfos.length; i++) {
                    String[] fields = accountInfos[i].split(",");
                    // The first record for each account and type pair wins. Later duplicates in
                    // the history are skipped.
                    if (!repeatKey.containsKey(fields[0] + "," + fields[1])) {
                        repeatKey.put(fields[0] + "," + fields[1], true);
                        AccountObject data = new AccountObject(fields[0], fields[1], TradeTools.getTradeTypeName(fields[1]), false);
                        data.setAccountType(fields[2]);
                        // A history entry is marked logged in only when a live session has the
                        // same account and type key.
                        if (useSessionsMap.containsKey(fields[0] + "," + fields[1])) {
                            data.setLogined(true);
                        }
                        users.add(data);
                    }
                }
            }
        }
        // Sessions missing from the history are appended as logged in. A session is skipped if
        // either its fund account or its account content already appears with the same type. For
        // example, session "123,1" is skipped when the history already holds "123,1".
        if (useSessions.size() > 0) {
            for (int i = 0; i < useSessions.size(); i++) {
                Session session = useSessions.get(i);
                String fundAccount = session.getFundAccount();
                String accountContent = session.getAccountContent();
                String typeValue = session.getTradeType().getTypeValue() + "";
                if (!repeatKey.containsKey(fundAccount + "," + typeValue)) {
                    if (!repeatKey.containsKey(accountContent + "," + typeValue)) {
                        String position = String.valueOf(session.getTradeType().getTypeValue());
                        // The account content serves as the displayed account, and the type value
                        // serves as the trade type.
                        AccountObject data = new AccountObject(session.getAccountContent(), position, TradeTools.getTradeTypeName(position), true);
                        data.setAccountType(session.getAccountType());
                        users.add(data);
                    }
                }
            }
        }
    }

    /**
     * 切换账号
     */
    public boolean changeAccount(String account,Context context) {
        // Returns false when the account has no logged-in entry or the session list is empty or
        // null.
        if (getLoginStatus(account,context)) {
            List<Session> sessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
            int tradeIndex = 0;
            if (sessions != null && sessions.size() > 0) {
                    // The logged-in session of the passed account becomes current. The account
                    // also gates the call through getLoginStatus.
                    if (sessions.size() > 0) {
                        // getLoginStatus just returned true on this rebuilt list, so the loop
                        // finds a logged-in entry for the account. users.get(0) is only the
                        // starting value.
                        AccountObject user = users.get(0);
                        for (AccountObject u : users) {
                            if (account.equals(u.getAccount()) && u.isLogined()) {
                                user = u;
                                break;
                            }
                        }
                        // Falls back to the first session if none matches both the account and the
                        // entry's trade type.
                        Session session = sessions.get(0);
                        for (Session s : sessions) {
                            if (account.equals(s.getAccountContent()) && user.getTradeType().equals(String.valueOf(s.getTradeType().getTypeValue()))) {
                                session = s;
                                break;
                            }
                        }
                        HsConfiguration.getInstance().getTradeConfig().setCurrentSession(session);//设置交易中心的当前账号
                        DBUtils dbUtils = DBUtils.getInstance(context);
                        // Locks the DBUtils instance and wraps the four writes in one transaction
                        // so that they are committed together.
                        synchronized (dbUtils) {
                            dbUtils.getDataBase().beginTransaction();
                            // Keys are suffixed with the trade type's position in the configured
                            // types, or with the raw type value if it is not found. For example,
                            // with types [1,3,4] and type "3", the keys are remember1, account1
                            // and acctype1, and tradetype is "1".
                            final String tradeType = user.getTradeType();
                            String index = tradeType;
                            List<TradeType> types = HsConfiguration.getInstance().getTradeConfig().getTradeTypes();
                            for (int i = 0; i < types.size(); i++) {
                                if (tradeType.equals(String.valueOf(types.get(i).getTypeValue()))) {
                                    index = String.valueOf(i);
                                    break;
                                }
                            }
                            dbUtils.replace("remember" + index, "true", null);
                            dbUtils.replace("account" + index, user.getAccount(), null);
                            dbUtils.replace("acctype" + index, user.getAccountType(), null);
                            dbUtils.replace("tradetype", String.valueOf(index), null);
                            dbUtils.getDataBase().setTransactionSuccessful();
                            dbUtils.getDataBase().endTransaction();
                        }
                        // Type "1" maps to 0, "3" to 1 and "4" to 2. Any other type keeps 0.
                        if (user.getTradeType().equals("1")) {
                            tradeIndex = 0;
                        } else if (user.getTradeType().equals("3")) {
                            tradeIndex = 1;
                        } else if (user.getTradeType().equals("4")) {
                            tradeIndex = 2;
                        }
                        // If the trade view does not exist yet, the index is broadcast locally as
                        // trade_home_position. Otherwise a NewTradeHomeView switches directly,
                        // except for index 2.
                        BaseView baseModule = UiManager.getInstance().getBaseView("trade");
                        if (baseModule == null) {
                            Intent intent2 = new Intent("trade_home_position");
                            intent2.putExtra("index", tradeIndex);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                        } else {

                            if (baseModule instanceof NewTradeHomeView) {
                                if (tradeIndex != 2) {
                                    ((NewTradeHomeView) baseModule).changeCurrentIndex(tradeIndex);
                                }
                            }
                        }
                        return true;
                    }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return false;
    }


    /**
     * 下单到-买入
     * @param context
     * @param stock
     */
    public void forwardStockBuyPage(Context context,Stock stock){
        // The stock-page forwards all set tradeType 1 and pass the same id both as
        // next_activity_id and to openTradeActivity. They differ only in the index extra and the
        // stock they pass.
        Intent intent = new Intent();
        intent.putExtra("tradeType",1);
        intent.putExtra("stock_key",stock);
        intent.putExtra("index",0);
        intent.putExtra("next_activity_id", "1-21-4-1");
        TradeForwardUtils.openTradeActivity(context, "1-21-4-1", intent);
    }

    /**
     * 下单到-卖出
     * @param context
     * @param stock
     */
    public void forwardStockSellPage(Context context,Stock stock){
        // Same as the buy forward, except for index 1 and id "1-21-4-2".
        Intent intent = new Intent();
        intent.putExtra("tradeType",1);
        intent.putExtra("stock_key",stock);
        intent.putExtra("index",1);
        intent.putExtra("next_activity_id", "1-21-4-2");
        TradeForwardUtils.openTradeActivity(context, "1-21-4-2", intent);
    }

    /**
     * 撤单
     * @param context
     */
    public void forwardStockWithdrawPage(Context context){
        // No stock is passed, and the index extra is 2.
        Intent intent = new Intent();
        intent.putExtra("tradeType",1);
        intent.putExtra("index",2);
        intent.putExtra("next_activity_id", "1-21-4-5");
        TradeForwardUtils.openTradeActivity(context, "1-21-4-5", intent);
    }

    /**
     * 跳到银行转证券
     * @param context
     */
    public void forWardBankToSecrity(Context context){
        // The page id is passed as next_activity_id, as fromActivity and to openTradeActivity.
        Intent intent = new Intent();
        intent.putExtra("title_name", "银行转证券");
        intent.putExtra("next_activity_id", "1-21-7-2");
        intent.putExtra("tradeType", 1);
        intent.putExtra("fromActivity", "1-21-7-2");
        TradeForwardUtils.openTradeActivity(context, "1-21-7-2", intent);
    }

    /**
     * 跳到新股申购-今日新股页面
     * @param context
     */
    public void forWardTodayNewFragment(Context context){
        // Unlike forWardMyPurchaseFragment, this uses TradeForwardUtils.forward with a function_id
        // extra, and opens fragment 0 with pageDataType 1.
        Intent mIntent = new Intent();
        mIntent.putExtra("tradeType", 1);
        mIntent.putExtra(TradeIntentKeys.FRAGMENT_INDEX, 0);
        mIntent.putExtra("function_id", "1-21-4-47");
        mIntent.putExtra("pageDataType", 1);
        TradeForwardUtils.forward(context,"1-21-4-47",mIntent);
    }

    /**
     * 跳到新股申购-我的申购
     * @param context
     */
    public void forWardMyPurchaseFragment(Context context){
        // Opens the same page id through openTradeActivity, with fragment index 2 and pageDataType
        // 1.
        Intent mIntent2 = new Intent();
        mIntent2.putExtra("next_activity_id", "1-21-4-47");
        mIntent2.putExtra("tradeType", 1);
        mIntent2.putExtra(TradeIntentKeys.FRAGMENT_INDEX, 2);
        mIntent2.putExtra("pageDataType", 1);
        TradeForwardUtils.openTradeActivity(context, "1-21-4-47", mIntent2);
    }

    /**
     * 跳到新股申购页面-申购新债
     * @param context
     */
    public void forWardNewBondFragment(Context context){
        // Shares fragment index 2 with forWardMyPurchaseFragment but passes pageDataType 2 and
        // launches through forward.
        Intent mIntent = new Intent();
        mIntent.putExtra("tradeType", 1);
        mIntent.putExtra("function_id", "1-21-4-47");
        mIntent.putExtra(TradeIntentKeys.FRAGMENT_INDEX, 2);
        mIntent.putExtra("pageDataType", 2);
        TradeForwardUtils.forward(context, "1-21-4-47", mIntent);
    }

    /**
     * 跳到持仓页面
     * @param context
     */
    public void forWardHoldPage(Context context){
        // Index extra 3, with id "1-21-4-6" passed both ways.
        Intent intent = new Intent();
        intent.putExtra("tradeType", 1);
        intent.putExtra("index", 3);
        intent.putExtra("next_activity_id", "1-21-4-6");
        TradeForwardUtils.openTradeActivity(context, "1-21-4-6", intent);
    }

    /**
     * 跳到当日委托页面
     * @param context
     */
    public void forWardTodayEntrust(Context context){
        Intent intent = new Intent();
        // Opens HsTradeGeneralQueryActivity directly through ForwardUtils with an empty intent and
        // -1, and sets no tradeType extra.
        ForwardUtils.forward(context, "1-21-4-9",HsTradeGeneralQueryActivity.class, intent, -1);
    }

    /**
     * 跳到当日成交页面
     * @param context
     */
    public void forWardTodayDeal(Context context){
        Intent intent = new Intent();
        // Same launch path as forWardTodayEntrust, with id "1-21-4-10".
        ForwardUtils.forward(context,"1-21-4-10",HsTradeGeneralQueryActivity.class,intent,-1);
    }

    /**
     * 跳到其它交易页面
     * @param context
     */
    public void forWardMoreTradePage(Context context){
        // Index extra 5, and a text id instead of a numbered one.
        Intent intent = new Intent();
        intent.putExtra("tradeType", 1);
        intent.putExtra("index", 5);
        intent.putExtra("next_activity_id", "general_stock_other");
        TradeForwardUtils.openTradeActivity(context, "general_stock_other", intent);
    }

    /**
     * 跳到沪港通页面
     * @param context
     */
    public void forWardHuGangTongPage(Context context){
        Intent intent = new Intent();
        intent.putExtra("tradeType",1);
        intent.putExtra("title_name", "沪港通");
        // Sets only tradeType and title. The launch is the same as forWardShenGangtongPage except
        // for the id.
        TradeForwardUtils.openTradeActivity(context, "1-21-39", intent);
    }

    /**
     * 跳到深港通页面
     * @param context
     */
    public void forWardShenGangtongPage(Context context){
        Intent intent = new Intent();
        intent.putExtra("tradeType",1);
        intent.putExtra("title_name", "深港通");
        TradeForwardUtils.openTradeActivity(context, "1-21-58", intent);
    }

    /**
     * 跳到个股期权页面
     * @param context
     */
    public void forWardGeguqiquan(Context context){
        // tradeType is 4 here, and the function_id extra differs from the id passed to forward.
        Intent intent = new Intent();
        intent.putExtra("tradeType", 4);
        intent.putExtra("function_id", "1-21-24");
        intent.putExtra("title_name", "股票期权");
        TradeForwardUtils.forward(context, "1-21-63", intent);
    }

    /**
     * 请求服务器时间
     */
    public void requestQuoteTime() {
        QuoteTimePacket mQuoteTime = new QuoteTimePacket();
        mQuoteTime.setReqCodeInfo(new CodeInfo("4352-1A0001"));
        // Sent through MacsNetManager rather than TradeRequestAPI. The handler handles the reply
        // as function 2306, storing the server time and posting no event.
        MacsNetManager.sendRequest(mQuoteTime, mHandler);
    }

    /**
     * 跳到普通交易登录页面
     * @param context
     */
    public void forWardHTLoginActivity(Context context){
        // Opens the login page with tradeType 1. The login itself runs on that page, not through
        // loginWithAccount.
        Intent intent = new Intent();
        intent.putExtra("tradeType",1);
        intent.putExtra("title_name", "普通交易");
        TradeForwardUtils.openTradeActivity(context, "1-21-1", intent);
    }

    /**
     * 跳到风险评测页面
     * @param context
     */
    public void forWardRiskAssessment(Context context){
        Intent intent = new Intent();
        // The title comes from the trade system config's item name for one id, while forward goes
        // to a different id.
        intent.putExtra("title", HsConfiguration.getInstance()
                .getTradeSysConfig().getItemName("1-21-5-16"));
        TradeForwardUtils.forward(context, "1-21-4-27-1", intent);
    }
}
