/*
 * Connects the app to an embedded account-opening and business module by starting its activity in
 * mode 0, 1 or 2; for mode 1 it also registers a listener that receives the credentials entered
 * there. Those credentials are kept in two instance fields and sent as a trading login request.
 * The reply, handled on mHandler, is turned into a Session by getTradeSession, which copies the
 * stored credentials into it; the Session is then added to the trade configuration and announced
 * over the event bus. The lazily created singleton owns this handler and listener, and abolish
 * detaches both.
 */
package com.wellebex.winner.business.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.sdk.CRHModule;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRHHelper {
    /**
     * Receives replies to the login sent from saveUser and acts only on function 200. A null
     * session from getTradeSession means the reply had no fund account, so nothing is stored or
     * posted.
     */
    HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            if (msg.obj != null && msg.obj instanceof INetworkEvent) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                switch (event.getFunctionId()) {
                    case 200:
                        Session session = getTradeSession(event);
                        if (session != null) {
                            HsConfiguration.getInstance().getTradeConfig().addSessions(session, true);
                            int marginTradeType = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_guarantee_submit");
                            // A margin submit setting other than 0 or 4 gives the new current
                            // session an empty stock session.
                            if (marginTradeType != 0 && marginTradeType != 4) {
                                HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setStockSession(new Session());
                            }
                            // Other modules learn of the new account through this bus event; the
                            // operation record request then follows with the session's fund
                            // account.
                            EventAction action = new EventAction("trade_module", "trade_account_load");
                            EventBus.getDefault().post(action);
                            RequestAPI.requestOpRecord(session.getFundAccount(), "2", true);
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        @Override
        public void errorResult() {

        }
    };
    /**
     * Written by saveUser before the login request is sent and read back by getTradeSession when
     * the reply arrives, so the Session holds the credentials that produced it.
     */
    String SX_UNIONPassword, SX_UNIONAccount;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that one-time creation thread-safe.
     */
    private static class CRHHolder {
        static CRHHelper sInstance = new CRHHelper();
    }

    private CRHHelper() {
    }

    public static CRHHelper getInstance() {
        return CRHHolder.sInstance;
    }


    /**
     * 初始化CRHModule
     *
     * @param app
     * @param indexUrl 开户与业务办理页的地址
     */
    public void init(Application app, String indexUrl) {
        CRHModule.getInstance().init(app, indexUrl);
    }

    /**
     * 转发开户
     */
    public void forwardOpenAccount(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("mobileNo", HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"));
        context.startActivity(intent);
    }

    /**
     * 转发业务办理
     */
    public void forwardBusiness(Context context) {
        // Users whose profile still needs completing are sent to screen "1-3" instead of the
        // module.
        if (HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
            Intent intent = new Intent();
            intent.putExtra("zhangting", true);
            ForwardUtils.forward(context, "1-3", intent);
        } else {
            unionLogin(context);
        }
    }

    /**
     * 忘记密码转发
     *
     * @param context
     */
    public void forwardForgetPassword(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("mobileNo", HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"));
        context.startActivity(intent);
    }

    /**
     * 业务转发
     */
    private void unionLogin(final Context context) {
        // Trade type 1 is made the default and current before the current session is read, so
        // prefilled credentials come from a type 1 session when one exists.
        setStockTradeType();
        Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        Intent intent = new Intent(context, com.torvora.app.sjkh.MainActivity.class);
        if (currentSession != null && currentSession.getTradeType().getTypeValue() == 1) {
            intent.putExtra("username", currentSession.getAccountContent());
            intent.putExtra("password", currentSession.getPassword());
        }
        intent.putExtra("type", 1);
        intent.putExtra("mobileNo", HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"));
        context.startActivity(intent);

        // The listener is held statically by the module's activity, so each call replaces the
        // previous one; abolish clears it.
        MainActivity.setOnCRHBaseEventListener(new MainActivity.OnCRHBaseEventListener() {
            @Override
            public void saveUser(String username, String password) {

                SX_UNIONAccount = username;
                SX_UNIONPassword = password;
                // A blank account or password stops here without a request, but the blank values
                // stay in the fields.
                if(Tools.isTrimEmpty(SX_UNIONAccount) || Tools.isTrimEmpty(SX_UNIONPassword)){
                    return;
                }
                SecuLoginPacket packet = new SecuLoginPacket();
                packet.setEntrustSafety("1");
                packet.setBranchNo("1001");
                packet.setInputContent("1");
                packet.setContentType("0");
                packet.setAccountContent(SX_UNIONAccount);
                packet.setPassword(SX_UNIONPassword);
                packet.setOpStation(HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
                // The reply arrives on mHandler, whose function 200 case completes the login.
                RequestAPI.sendJYrequest(packet, mHandler);
            }
        });
    }


    /**
     * 登录成功后生成Session对象
     *
     * @param event
     * @return
     */
    final Session getTradeSession(INetworkEvent event) {
        Session session = null;
        if (event.getFunctionId() == 200) {
            TablePacket tablePacket = new TablePacket(event.getMessageBody());
            String fundAccount = tablePacket.getInfoByParam("fund_account");
            // A missing or blank fund account yields no session; a toast reports it and null is
            // returned.
            if (fundAccount != null && fundAccount.trim().length() > 0) {
                Map<String, String> userInfo = new HashMap<String, String>();
                userInfo.put("fund_account", fundAccount);
                String branchNo = tablePacket.getInfoByParam("branch_no");
                // The branch number falls back to "1001", the same value the login request sends,
                // and also serves as the operating branch.
                if (branchNo != null && branchNo.trim().length() > 0) {
                    userInfo.put("branch_no", branchNo);
                    userInfo.put("op_branch_no", branchNo);
                } else {
                    userInfo.put("branch_no", "1001");
                    userInfo.put("op_branch_no", "1001");
                }

                userInfo.put("client_id", tablePacket.getInfoByParam("client_id"));
                userInfo.put("init_date", tablePacket.getInfoByParam("init_date"));
                String date = getLastLoginDateAndTime(tablePacket.getInfoByParam("login_date"), tablePacket.getInfoByParam("login_time"));
                userInfo.put("login_date", date);
                userInfo.put("client_rights", tablePacket.getInfoByParam("client_rights"));


                SecuLoginPacket packet = new SecuLoginPacket(event.getMessageBody());
                userInfo.put("SessionNo", packet.getSessionNo());
                userInfo.put("UserCode", packet.getUserCode());
                userInfo.put("UserParam1", packet.getUserParam1());
                userInfo.put("UserParam2", packet.getUserParam2());
                userInfo.put("UserParam3", packet.getUserParam3());
                userInfo.put("corp_end_date", packet.getCorpEndDate());


                String corpRisklevel = packet.getCorpRiskLevel();
                userInfo.put("corp_risk_level", packet.getCorpRiskLevel());
                String riskLevelName = packet.getCorpRisklevelName();
                // When the reply gives a risk level code but no name, the name is derived from the
                // code through Session.getRiskName.
                if (Tools.isEmpty(riskLevelName) && !Tools.isEmpty(corpRisklevel)) {
                    riskLevelName = Session.getRiskName(corpRisklevel);
                }
                userInfo.put("corp_valid_flag", packet.getValidFlag());
                userInfo.put("corp_risklevel_name", riskLevelName);
                userInfo.put("input_content", "1");
                userInfo.put("content_type", "0");
                userInfo.put("account_content", SX_UNIONAccount);
                userInfo.put("password", SX_UNIONPassword);
                userInfo.put("entrust_safety", "1");

                session = new Session();
                session.setUserInfo(userInfo);
                // Clones the first configured trade type so relabelling it leaves the shared list
                // unchanged; at least one trade type must be configured.
                TradeType tradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0).clone();
                String assetType = tablePacket.getInfoByParam("asset_type");
//                可根据账户类型判断session是否支持该种交易
                tradeType.setTypeName("普通交易");
                tradeType.setTypeValue(1);
                session.setTradeType(tradeType);
                session.setAccountType("1");
                session.setAccountName("资金账号");
            } else {
                Toast.makeText(HsConfiguration.getInstance().getContext(), "柜台没有返回资金账号！", Toast.LENGTH_SHORT).show();
            }
        }
        return session;
    }

    /**
     * Switches the current session to one whose trade type value matches. Nothing changes when
     * there are no sessions or when the current one already matches. The loop has no break, so if
     * several sessions match, the last one wins. A current session must exist whenever sessions
     * exist.
     */
    private void setCurrentSession(int tradeType) {
        List<Session> sessions = HsConfiguration.getInstance().getTradeConfig().getSessions();

        if (sessions != null && sessions.size() > 0) {
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() != tradeType) {
                for (int i = 0, n = sessions.size(); i < n; i++) {
                    Session session = sessions.get(i);
                    if (tradeType == sessions.get(i).getTradeType().getTypeValue()) {
                        HsConfiguration.getInstance().getTradeConfig().setCurrentSession(session);
                    }
                }
            }
        }
    }

    /**
     * 设置股票交易类型
     */
    private void setStockTradeType() {
        HsConfiguration.getInstance().getParamConfig().setConfig("hs_setting_default_trade_type", "1");
        setCurrentSession(1);
    }

    /**
     * 合并最近登录日期和时间
     *
     * @param date
     * @param time
     * @return
     */
    private String getLastLoginDateAndTime(String date, String time) {
        // Joins the date and the formatted time as "date/time". With only a time it returns the
        // time; with only a date it returns the date as given; with neither it returns an empty
        // string.
        String st = "";
        if (Tools.isTrimEmpty(time)) {
            st = "";
        } else {
            st = Tools.formatDateHHMMSS(time);
        }
        if (!Tools.isTrimEmpty(date) && !Tools.isTrimEmpty(st)) {
            date = date + "/" + st;
        } else {
            if (Tools.isTrimEmpty(date)) {
                if (!Tools.isTrimEmpty(st)) {
                    date = st;
                } else {
                    date = "";
                }
            }
        }
        return date;
    }

    /**
     * Drops pending handler messages and the module listener, so neither calls back into this
     * helper afterwards.
     */
    public void abolish() {
        mHandler.removeCallbacksAndMessages(null);
        MainActivity.setOnCRHBaseEventListener(null);
    }
}
