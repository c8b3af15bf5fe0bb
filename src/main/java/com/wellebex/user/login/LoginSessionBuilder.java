/*
 * Turns a login reply into a trading Session and records the login with the server. All logic sits
 * in the Handler. A message with function id 200 is parsed as a SecuLoginPacket. A missing fund
 * account reports -1 through the callback; otherwise the reply fields, together with account and
 * password, go into a user-info map inside a new Session. A built session is reported as success,
 * added to trade config, and followed by a MacsOPRecord sent through RequestAPI.sendJYrequest.
 * account, password and callback are read only when the reply is handled, so they must be set
 * before then.
 */
package com.wellebex.user.login;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsOPRecord;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public final class LoginSessionBuilder {
    /**
     * Copied into user info as account_content when a session is built.
     */
    String account;
    String password;
    LoginCallback callback;
    /**
     * Looper.myLooper() ties replies to the thread that created the builder, so that thread needs
     * a looper.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Stays null for other function ids and for replies without a fund account, which
            // skips the whole success block.
            Session session = null;
            if (event.getFunctionId() == 200) {
                SecuLoginPacket packet = new SecuLoginPacket(event.getMessageBody());
                String fundAcount = packet.getInfoByParam("fund_account");
                // A whitespace-only value such as "  " counts as missing and gives onLogin(-1,
                // ...).
                if (fundAcount == null || fundAcount.trim().length() <= 0) {
                    if (callback != null) {
                        callback.onLogin(-1, "柜台没有返回资金账号！");
                    }

                } else {
                    Map<String, String> userInfo = new HashMap<>();
                    userInfo.put("fund_account", fundAcount);

                    String branchNo = packet.getInfoByParam("branch_no");
                    // A missing branch number defaults to "1001", which fills both branch_no and
                    // op_branch_no.
                    if (branchNo == null || branchNo.trim().length() <= 0) {
                        branchNo = "1001";
                    }
                    userInfo.put("branch_no", branchNo);
                    userInfo.put("op_branch_no", branchNo);
                    userInfo.put("client_id", packet.getInfoByParam("client_id"));
                    userInfo.put("init_date", packet.getInfoByParam("init_date"));
                    userInfo.put("client_rights", packet.getInfoByParam("client_rights"));
                    userInfo.put("SessionNo", packet.getSessionNo());
                    userInfo.put("UserCode", packet.getUserCode());
                    userInfo.put("UserParam1", packet.getUserParam1());
                    userInfo.put("UserParam2", packet.getUserParam2());
                    userInfo.put("UserParam3", packet.getUserParam3());
                    userInfo.put("corp_end_date", packet.getCorpEndDate());
                    String risk = packet.getCorpRiskLevel();
                    userInfo.put("corp_risk_level", packet.getCorpRiskLevel());
                    String riskName = packet.getCorpRisklevelName();
                    // The packet's risk name is kept when non-empty. With an empty name and a risk
                    // level of "3", it becomes Session.getRiskName("3"); if both are empty, the
                    // name stays empty.
                    if (!Tools.isEmpty(riskName) || Tools.isEmpty(risk)) {
                    } else {
                        riskName = Session.getRiskName(risk);
                    }
                    userInfo.put("corp_valid_flag", packet.getValidFlag());
                    userInfo.put("corp_risklevel_name", riskName);
                    userInfo.put("input_content", "1");
                    userInfo.put("content_type", "0");
                    userInfo.put("account_content", account);
                    userInfo.put("password", password);
                    userInfo.put("entrust_safety", "1");
                    session = new Session();
                    session.setUserInfo(userInfo);
                    // Takes a clone of the first configured trade type, so that list must be
                    // non-empty. The clone is relabelled as an ordinary trade type with value 1.
                    TradeType tradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0).clone();
                    packet.getInfoByParam("asset_type");
                    tradeType.setTypeName("普通交易");
                    tradeType.setTypeValue(1);
                    session.setTradeType(tradeType);
                    session.setAccountType("1");
                    session.setAccountName("资金账号");
                }

            }
            // The callback hears success before the session is added to trade config.
            if (session != null) {
                if (callback != null) {
                    callback.onLogin(0, "登录成功");
                }

                HsConfiguration.getInstance().getTradeConfig().addSessions(session, true);
                //这种情况下需要默认使用普通session登录
                int userOrder = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_guarantee_submit");
                // For any value other than 0 or 4, the current session gets an empty Session as
                // its stock session. Values 0 and 4 leave it unchanged.
                if (userOrder != 0 && userOrder != 4) {
                    HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setStockSession(new Session());
                }

                // 同步登录操作日志
                String account_content = session.getFundAccount();

                MacsOPRecord macsOPRecord = new MacsOPRecord();
                macsOPRecord.setActionIn(1);

                String phoneNum = HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone();
                String imei = HsConfiguration.getInstance().getRuntimeConfig().getImei();
                // Eleven zeros are sent when no phone number is stored or when the stored number
                // equals the IMEI.
                if (phoneNum == null || phoneNum.trim().length() <= 0) {
                    macsOPRecord.setMobileTel("00000000000");
                } else if (imei != null && imei.equals(phoneNum)) {
                    macsOPRecord.setMobileTel("00000000000");
                } else {
                    macsOPRecord.setMobileTel(phoneNum);
                }

                // The locus is the MAC address from the current Wi-Fi connection info.
                WifiManager wifiManager = (WifiManager) HsConfiguration.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String macAddress = wifiInfo.getMacAddress();

                macsOPRecord.setLocus(macAddress);
                //只取逗号分隔的地址列表中的第一个地址
                String station = MacsNetManager.getNormalAddrList();
                // For example, "a:1,b:2" becomes "a:1". A null or blank result gives an empty
                // station.
                if (station != null) {
                    station = station.split(",")[0];
                }
                if (station == null || station.trim().length() <= 0) {
                    macsOPRecord.setStation("");
                } else {
                    macsOPRecord.setStation(station);
                }
                // A blank fund account is sent as an empty string rather than null.
                if (account_content == null || account_content.trim().length() <= 0) {
                    macsOPRecord.setAccount("");
                } else {
                    macsOPRecord.setAccount(account_content);
                }

                macsOPRecord.setClientType("Aph");
                macsOPRecord.setClientVersion("6.4.3.0");
                macsOPRecord.setOpType("2");

                // This plain Handler has no handleMessage override, so any reply to the record is
                // not acted on here.
                RequestAPI.sendJYrequest(macsOPRecord, new Handler());
            }
        }
    };
}
