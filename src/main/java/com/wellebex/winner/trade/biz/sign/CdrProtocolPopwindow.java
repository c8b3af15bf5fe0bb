/*
 * Shows the CDR protocol popup and, when the user confirms, sends a sign request and records the
 * granted right in the session cache. onClick picks a CdrSignPacket or CdrMarginSignPacket from
 * the session type, copies the stock account and exchange type from the launching Intent, fills
 * login and device fields through setFixedParams and sends the packet with mHandler as the reply
 * handler. On a successful reply for function 28943 the handler shows a toast, appends "C" to the
 * holder's cached rights, closes the popup and notifies the listener. setSession must be called
 * before onClick, since onClick, setFixedParams and the handler all read the session field.
 */
package com.wellebex.winner.trade.biz.sign;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.base.BaseProtocolPopwindow;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.Map;

public class CdrProtocolPopwindow extends BaseProtocolPopwindow {
    private Session session;
    /**
     * Receives cancelSubmit on every dismiss and signSuccess after a successful sign; it may stay
     * null because both uses check it first.
     */
    private SignListener listener;

    public CdrProtocolPopwindow(AbstractTradeActivity activity, Intent intent) {
        super(activity, intent);
    }

    public void setCdrProtocolListener(SignListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the request is then built and sent without
        // looking at which view was clicked.
        super.onClick(v);
        CdrSignPacket packet = null;
        // A stock session uses the byte overload, which passes 103, and a margin session uses
        // CdrMarginSignPacket, whose implicit constructor passes 112.
        if(session.isStockType()) {
            packet = new CdrSignPacket((byte)0);
        } else if(session.isMarginType()) {
            packet = new CdrMarginSignPacket();
        }
        // Account and market come from the Intent extras "stcok_account" and "exchange_type"; the
        // handler reads the same two keys again to build the rights cache key.
        packet.setStockAccount(getIntent().getStringExtra("stcok_account"));
        packet.setExchangeType(getIntent().getStringExtra("exchange_type"));
        // Fixed parameters are added after the business fields, and fund_account and password are
        // filled only when the packet holds none yet.
        setFixedParams(packet);
        MacsNetManager.GetJYIns(packet, mHandler, false);
    }

    /**
     * Success needs both a return code of 0 and an error number of "0"; anything else shows the
     * server's error text in a dialog and leaves the popup open.
     */
    Handler mHandler = new HsHandler() {
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) { // 处理成功
                // Only function 28943, the number the CDR packets pass as their second constructor
                // argument, is acted on; other successful replies are ignored.
                switch (event.getFunctionId()) {
                    case 28943:
                        TradeTools.showOpenSuccessToast(mActivity, "开通成功");
                        //更新缓存
                        String exchangeType = getIntent().getStringExtra("exchange_type");
                        String stockAccount = getIntent().getStringExtra("stcok_account");
                        Map<String, String> curHolderRightsMap = session.getCurHolderRightsMap();
                        // The cache key is exchange type, an underscore, then stock account:
                        // market "1" and account "A123" give key "1_A123", and a stored right "AB"
                        // becomes "ABC".
                        String getCurrentRight = session.getCurHolderRightsMap().get(exchangeType + "_" + stockAccount)+"C";
                        curHolderRightsMap.put(exchangeType+"_"+stockAccount, getCurrentRight);
                        // dismiss() also fires listener.cancelSubmit(), so on success the listener
                        // sees cancelSubmit before signSuccess.
                        dismiss();
                        if (listener != null) {
                            listener.signSuccess(SignType.CDR);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                Tools.showSimpleDialog(mActivity, event.getErrorInfo());
            }
        }
        public void errorResult() {
        }
    };

    /**
     * Every close through this method reports cancelSubmit, including the close that follows a
     * successful sign.
     */
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.cancelSubmit();
        }
    }

    public void setSession(Session session) {
        this.session = session;
    }

    private void setFixedParams(CdrSignPacket packet) {
        // Session fields are copied only when trade login is active and user info exists;
        // otherwise only the device and client fields further down are set.
        if (HsConfiguration.getInstance().getTradeConfig().isLogin() && session.getUserInfo() != null) {

            String fundAccount = packet.getInfoByParam("fund_account");
            // A value already in the packet wins; the session value only fills an empty slot, and
            // the same rule holds for password.
            if (fundAccount == null || fundAccount.length() == 0) {
                setParam(packet, "fund_account", session.getFundAccount());
            }

            String password = packet.getInfoByParam("password");
            if (Tools.isEmpty(password)) {
                setParam(packet, "password", session.getPassword());
            }
            setParam(packet, "UserCode", session.getUserInfo().get("UserCode"));
            setParam(packet, "SessionNo", session.getUserInfo().get("SessionNo"));
            setParam(packet, "branch_no", session.getBranchNo());
            setParam(packet, "op_branch_no", session.getOpBranchNo());
            setParam(packet, "client_id", session.getClientId());
            setParam(packet, "UserParam1", session.getUserInfo().get("UserParam1"));
            setParam(packet, "UserParam2", session.getUserInfo().get("UserParam2"));
            setParam(packet, "UserParam3", session.getUserInfo().get("UserParam3"));
            // Entrust way depends on session type: stock and option both send entrust_way_secu as
            // op_entrust_way, margin sends entrust_way_margin under that same key, and futures
            // sends entrust_way_futs as entrust_way. Each branch also adds entrust_safety from
            // user info.
            if (HsConfiguration.getInstance().getTradeConfig().isLogin() && session.isStockType()) {
                setParam(packet, "op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
                setParam(packet, "entrust_safety", session.getUserInfo().get("entrust_safety"));
            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin() && session.isFuturesType()) {
                setParam(packet, "entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_futs"));
                setParam(packet, "entrust_safety", session.getUserInfo().get("entrust_safety"));
            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin() && session.isMarginType()) {
                setParam(packet, "op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_margin"));
                setParam(packet, "entrust_safety", session.getUserInfo().get("entrust_safety"));
            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin() && session.isOptionType()) {
                setParam(packet, "op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
                setParam(packet, "entrust_safety", session.getUserInfo().get("entrust_safety"));
            }
        }
        // Device and client fields are added whether or not the user is logged in; the Wi-Fi MAC
        // address is read through the application context's WifiManager.
        WifiManager wifiManager = (WifiManager) HsConfiguration.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        setParam(packet, "mac_addr", wifiManager.getConnectionInfo().getMacAddress());
        setParam(packet, "client_ver", "6.4.3.0");
        setParam(packet, "internal_ip", HsConfiguration.getInstance().getRuntimeConfig().getConfig("ip"));
        setParam(packet, "cpuid", "");
        setParam(packet, "safety_info", "");
        setParam(packet, "op_station", HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
        // The IMEI from runtime config goes out as disk_serial_id and the user's phone number as
        // op_station.
        setParam(packet, "disk_serial_id", HsConfiguration.getInstance().getRuntimeConfig().getImei());
        String terminalWay = HsConfiguration.getInstance().getParamConfig().getConfig("terminal_way");
        if (!TextUtils.isEmpty(terminalWay))
            setParam(packet, "terminal_way", terminalWay);// 终端类型
    }

    /**
     * Writes a parameter only when Tools.isTrimEmpty reports neither key nor value as empty, so a
     * missing session or config value leaves the field out of the packet rather than sending it.
     */
    private static void setParam(TablePacket packet, String key, String value) {
        if (!Tools.isTrimEmpty(value) && !Tools.isTrimEmpty(key)) {
            packet.setInfoByParam(key, value);
        }
    }
}
