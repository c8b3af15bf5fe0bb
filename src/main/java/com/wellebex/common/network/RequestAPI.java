/*
 * Builds request packets for the gateway, quote, push-binding and trade services and hands each
 * one to MacsNetManager, which delivers replies to the caller's Handler. Plain requests go out
 * through sendRequest or sendEvent. Trade requests go through sendJYrequest, which first runs
 * setFixedParams to stamp session credentials, entrust way and device fields read from the
 * HsConfiguration singleton, then passes the packet to GetJYIns. Quote queries wrap packets in an
 * INetworkEvent; when a NetworkListener is given, the same event also carries a subscription so
 * updates keep arriving, and the cancelAutoPush overloads send a separate event to end them. Every
 * method is static and the class keeps no state of its own.
 */
package com.wellebex.common.network;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsLayerInfoPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsOPRecord;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.message.MsgBinding;
import com.wellebex.armo.sdk.common.busi.message.MsgCancelBinding;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.FinanceServiceCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.util.List;

public class RequestAPI {

    public static void requestParamUpdateWithIP(String clientVersion,
            String clientReqVersion, String clientSysVersion,
            String marketType, final Handler mHandler) {
        // clientVersion must be a decimal long. If it is null or not numeric, for example "6.4",
        // parseLong throws, the error is logged and version 0 is sent, so the request still goes
        // out.
        long version = 0;
        try {
            version = Long.parseLong(clientVersion);
        } catch (final Exception e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
            version = 0;
        }
        MacsParamUpdatePacket packet = new MacsParamUpdatePacket();
        // Client type 1, group 0 and the app version string are fixed for every call; only the
        // three version arguments and the market type vary.
        packet.setClientType(1);
        packet.setClientVersion(version);
        packet.setClientReqVersion(clientReqVersion);
        packet.setClientSysVersion(clientSysVersion);
        packet.setClientAppVersion("6.4.3.0");
        packet.setMarketType(marketType);
        packet.setGroup(0);
        MacsNetManager.sendRequest(packet, mHandler);

    }

    public static int requestLoadTradeCoifg(String fileName,
            final Handler mHandler) {
        // 交易配置文件请求
        MacsFileDownPacket builder = new MacsFileDownPacket();
        // The file content comes back through mHandler; the return value is whatever sendRequest
        // returns.
        builder.setFileName(fileName);
        return MacsNetManager.sendRequest(builder, mHandler);
    }

    public static int requestMacsSiteInfo(final Handler mHandler,
            boolean isJyRequest) {
        MacsSiteInfoePacket builder = new MacsSiteInfoePacket();
        // isJyRequest routes the same packet through the trade channel, where setFixedParams adds
        // session and device fields, instead of the plain request path.
        if (isJyRequest)
            return sendJYrequest(builder, mHandler);
        else
            return MacsNetManager.sendRequest(builder, mHandler);
    }

    public static int sendJYrequest(TablePacket packet, final Handler mHandler) {
        // Non-serial shorthand, so request_num is left exactly as the caller set it.
        return sendJYrequest(packet, mHandler, false);
    }

    public static int sendJYrequest(TablePacket packet, final Handler mHandler,
            boolean isSerialPacket) {

        // Fixed params are written before anything else, so setFixedParams sees whatever
        // fund_account and password the caller already put on the packet. For serial packets, a
        // null or blank request_num then defaults to 1000 rows; a value already given is kept.
        setFixedParams(packet);
        if (isSerialPacket) {
            if (packet != null
                    && Tools.isTrimEmpty(packet
                            .getInfoByParam("request_num"))) {
                final String CONST_MAX_LIST = "1000";
                packet.setInfoByParam("request_num", CONST_MAX_LIST);
            }
        }
        // The serial flag is also passed on to GetJYIns.
        return MacsNetManager.GetJYIns(packet, mHandler, isSerialPacket);
    }

    public static void requestLayerInfo(final Handler mHandler) {
        // 网关层次查询
        MacsLayerInfoPacket packet = new MacsLayerInfoPacket();
        MacsNetManager.sendRequest(packet, mHandler);
    }

    public static void initQuoteData(List<Short> initMarketTypes,
            final Handler mHandler) {
        // A null or empty list sends nothing at all, so mHandler gets no reply in that case;
        // otherwise every market type is added to one init packet in list order.
        if (initMarketTypes == null || initMarketTypes.size() == 0)
            return;
        QuoteSimpleInitPacket req = new QuoteSimpleInitPacket();
        for (int i = 0; i < initMarketTypes.size(); i++) {
            req.addMarketType(initMarketTypes.get(i));
        }
        MacsNetManager.sendRequest(req, mHandler);

    }

    // 手机号码与各大运营商的通道绑定
    public static int requestMsgBind(String id, String currentdeviceToken,
            final Handler mHandler) {

        // The bind carries a fixed push type code, the caller's user id and device token, and an
        // empty terminal id.
        MsgBinding builder = new MsgBinding();
        builder.setPushCtype("Aph");
        builder.setPushUserId(id);
        builder.setDeviceToken(currentdeviceToken);
        builder.setTerminalId("");
        Session tmpSession = HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession();
        // client_id is added only when a current trade session exists and has a client id;
        // otherwise the bind goes out without it.
        if (tmpSession != null && tmpSession.getClientId() != null) {
            builder.setInfoByParam("client_id", tmpSession.getClientId());
        }
        return MacsNetManager.sendRequest(builder, mHandler);
    }

    // 手机号码与各大运营商的通道解绑定
    public static int requestMsgUnBind(String id, String currentdeviceToken,
            final Handler mHandler) {

        // Same fields as requestMsgBind, except that client_id is never taken from the session.
        MsgCancelBinding builder = new MsgCancelBinding();
        builder.setPushCtype("Aph");
        builder.setPushUserId(id);
        builder.setDeviceToken(currentdeviceToken);
        builder.setTerminalId("");
        return MacsNetManager.sendRequest(builder, mHandler);
    }

    // 查询营业部信息
    public static int queryBussiessDepartment(String type,
            final Handler mHandler) {
        MacsBranchPacket builder = new MacsBranchPacket();
        // Company id is fixed at 0; type is passed through unchanged.
        builder.setCompanyId(0);
        builder.setType(type);
        return MacsNetManager.sendRequest(builder, mHandler);
    }

    /**
     * 为订阅设置监听方法 INetworkEvent，发包的事件 listener，自动推送时的监听器
     * 
     * @param event
     * @param subscribeCodes
     * @param listener
     */
    public static void setAutoPush(INetworkEvent event, String subscribeCodes,
            NetworkListener listener) {

        // Marks the caller's event with subscribe mode "101" and the code list, then registers
        // listener with MacsNetManager. The event is not sent here, so the caller must send it
        // afterwards, as getHomePageQuery and getColligate do.
        event.setQuoteSubscribe("101", subscribeCodes);
        MacsNetManager.setPushListener(listener);
    }

    public static void cancelAutoPush(final Handler mHandler) {

        // All three cancelAutoPush overloads build a fresh event with subsystem 109 and function
        // 2561 and differ only in the subscribe arguments. This one passes mode "100" with an
        // empty code list, the String overload passes the caller's codes, and the int overload
        // uses the group as the mode.
        INetworkEvent event = EventFactory.getEvent();
        event.setSubSystemNo(109);
        event.setFunctionId(2561);
        event.setQuoteSubscribe("100",
                "");
        MacsNetManager.sendEvent(event, mHandler);
    }

    public static void cancelAutoPush(String info, final Handler mHandler) {

        INetworkEvent event = EventFactory.getEvent();
        event.setSubSystemNo(109);
        event.setFunctionId(2561);
        event.setQuoteSubscribe("100",
                info);
        MacsNetManager.sendEvent(event, mHandler);
    }

    public static void cancelAutoPush(int group, final Handler mHandler) {

        INetworkEvent event = EventFactory.getEvent();
        event.setSubSystemNo(109);
        event.setFunctionId(2561);
        // The group becomes its decimal string in the place where the other overloads pass "100";
        // for example, group 3 sends "3" with an empty code list.
        event.setQuoteSubscribe(String.valueOf(group), "");
        MacsNetManager.sendEvent(event, mHandler);
    }

    /**
     * Writes only when both key and value are non-blank, so missing session data never blanks a
     * field. packetSetParam below writes unconditionally.
     */
    private static void setParam(TablePacket packet, String key, String value) {
        if (!Tools.isTrimEmpty(value) && !Tools.isTrimEmpty(key)) {
            packet.setInfoByParam(key, value);
        }
    }

    /**
     * 设置通讯包固定参数
     * 
     * @param packet
     * 
     */
    public static void setFixedParams(TablePacket packet) {

        // Login packets of the four listed types skip both the credential block and the
        // entrust-way block, as does any packet sent while not logged in; in those cases only the
        // function 602 rule and the common device fields at the end apply.
        if (!(packet instanceof SecuLoginPacket)
                && !(packet instanceof FutsLoginPacket)
                && !(packet instanceof MarginLoginPacket)
                && !(packet instanceof OptionLoginPacket)) {

            // 交易类型请求自动添加资金账户五证信息，登录包不加
            if (HsConfiguration.getInstance().getTradeConfig().isLogin()
                    && HsConfiguration.getInstance().getTradeConfig()
                            .getCurrentSession().getUserInfo() != null) {
                // 有些交易包本来就带了资金账号，此处要取不为空的
                String fundAccount = packet.getInfoByParam("fund_account");
                if (fundAccount == null || fundAccount.length() == 0) {
                    setParam(packet, "fund_account", HsConfiguration
                            .getInstance().getTradeConfig()
                            .getCurrentSession().getFundAccount());
                }
                if (Tools.isEmpty(packet.getInfoByParam("password"))) {
                    setParam(
                            packet,
                            "password",
                            HsConfiguration.getInstance().getTradeConfig()
                                    .getCurrentSession().getPassword());
                }
                // Unlike fund_account and password, UserCode, SessionNo, both branch numbers,
                // client_id and UserParam1 to UserParam3 are written from the session whenever the
                // session value is non-blank, replacing any value the caller set.
                setParam(packet, "UserCode", HsConfiguration
                        .getInstance().getTradeConfig().getCurrentSession()
                        .getUserInfo().get("UserCode"));
                setParam(packet, "SessionNo", HsConfiguration
                        .getInstance().getTradeConfig().getCurrentSession()
                        .getUserInfo().get("SessionNo"));
                setParam(
                        packet,
                        "branch_no",
                        HsConfiguration.getInstance().getTradeConfig()
                                .getCurrentSession().getBranchNo());
                setParam(
                        packet,
                        "op_branch_no",
                        HsConfiguration.getInstance().getTradeConfig()
                                .getCurrentSession().getOpBranchNo());
                setParam(
                        packet,
                        "client_id",
                        HsConfiguration.getInstance().getTradeConfig()
                                .getCurrentSession().getClientId());

                setParam(packet, "UserParam1",
                        HsConfiguration.getInstance()
                                .getTradeConfig().getCurrentSession()
                                .getUserInfo()
                                .get("UserParam1"));
                setParam(packet, "UserParam2",
                        HsConfiguration.getInstance()
                                .getTradeConfig().getCurrentSession()
                                .getUserInfo()
                                .get("UserParam2"));
                setParam(packet, "UserParam3",
                        HsConfiguration.getInstance()
                                .getTradeConfig().getCurrentSession()
                                .getUserInfo()
                                .get("UserParam3"));

            }

            // 按当前账户类型设置委托方式
            if (HsConfiguration.getInstance().getTradeConfig().isLogin()
                    && HsConfiguration.getInstance().getTradeConfig()
                            .getCurrentSession().isStockType()) {
                // The account-type branches are checked in the order stock, futures, margin,
                // option, and only the first match applies. Each branch copies entrust_safety from
                // the session user info only when that map exists.
                setParam(packet, "op_entrust_way", HsConfiguration
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_secu"));
                if (HsConfiguration.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    setParam(packet, "entrust_safety", HsConfiguration
                            .getInstance().getTradeConfig().getCurrentSession()
                            .getUserInfo().get("entrust_safety"));
                }
            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin()
                    && HsConfiguration.getInstance().getTradeConfig()
                            .getCurrentSession().isFuturesType()) {

                // Futures accounts put the configured way in entrust_way, whereas the other three
                // branches write op_entrust_way.
                setParam(packet, "entrust_way", HsConfiguration.getInstance()
                        .getParamConfig().getConfig("entrust_way_futs"));
                if (HsConfiguration.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    setParam(packet, "entrust_safety", HsConfiguration
                            .getInstance().getTradeConfig().getCurrentSession()
                            .getUserInfo().get("entrust_safety"));
                }
            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin()
                    && HsConfiguration.getInstance().getTradeConfig()
                            .getCurrentSession().isMarginType()) {
                setParam(packet, "op_entrust_way", HsConfiguration
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_margin"));
                if (HsConfiguration.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    setParam(packet, "entrust_safety", HsConfiguration
                            .getInstance().getTradeConfig().getCurrentSession()
                            .getUserInfo().get("entrust_safety"));
                }
            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin()
                    && HsConfiguration.getInstance().getTradeConfig()
                            .getCurrentSession().isOptionType()) {
                // Option accounts reuse the securities entrust-way setting.
                setParam(packet, "op_entrust_way", HsConfiguration
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_secu"));
                if (HsConfiguration.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    setParam(packet, "entrust_safety", HsConfiguration
                            .getInstance().getTradeConfig().getCurrentSession()
                            .getUserInfo().get("entrust_safety"));
                }
            }
        }

        // 功能号602时资金账号传空值
        if (packet.getFunctionId() == 602) {
            // This runs after the session block, so for function 602 fund_account ends up empty
            // even if the caller or the session supplied one. packetSetParam is used here because
            // setParam would skip an empty value.
            packetSetParam(packet, "fund_account", "");
        }

        // 公共字段
        packetSetParam(packet, "mac_addr",
                ((WifiManager) HsConfiguration.getInstance().getContext()
                        .getApplicationContext().getSystemService("wifi"))
                        .getConnectionInfo().getMacAddress());
        // Together with mac_addr above, these common fields are written with packetSetParam for
        // every packet, login packets included, and replace any caller value; cpuid and
        // safety_info are always sent empty.
        packetSetParam(packet, "client_ver", "6.4.3.0");
        packetSetParam(packet, "internal_ip", HsConfiguration.getInstance()
                .getRuntimeConfig().getConfig("ip"));
        packetSetParam(packet, "cpuid", "");
        packetSetParam(packet, "safety_info", "");
        packetSetParam(packet, "op_station", HsConfiguration.getInstance()
                .getRuntimeConfig().getUserTelephone());
        packetSetParam(packet, "disk_serial_id", HsConfiguration.getInstance()
                .getRuntimeConfig().getImei());
        String terminalWay = HsConfiguration.getInstance().getParamConfig()
                .getConfig("terminal_way");
        // terminal_way is the only common field written only when it is configured; an empty
        // setting leaves any caller value in place.
        if (!TextUtils.isEmpty(terminalWay)) {
            packetSetParam(packet, "terminal_way", terminalWay);
        }
    }

    private static void packetSetParam(TablePacket packet, String key,
            String value) {
        // Unconditional write, used where an empty value must still be sent.
        packet.setInfoByParam(key, value);
    }

    /**
     * 首页组合
     * 
     * @param homePageLists
     *            查询
     * @param homePageRequestFields
     *            ，查询字段
     * @param receiver
     *            ，推送方法接收
     * @param homeHandler
     *            ,处理数据
     * 
     */
    public static int getHomePageQuery(List<CodeInfo> homePageLists,
            byte[] homePageRequestFields, NetworkListener receiver,
            Handler homeHandler) {
        int result = -1;
        // All codes share one fields packet inside a combo packet, so a single event carries the
        // whole home-page query. homePageLists is iterated directly and must not be null; an empty
        // list still sends a packet that has fields but no codes.
        QuoteComboPacket bundledComboPacket = new QuoteComboPacket();

        QuoteFieldsPacket indicesPacket = new QuoteFieldsPacket();

        for (CodeInfo s : homePageLists) {
            indicesPacket.addCodeInfo(s);
        }

        indicesPacket.addFields(homePageRequestFields);

        bundledComboPacket.addReqPacket(indicesPacket);

        INetworkEvent event = EventFactory.getEvent();

        event.setBizPacket(bundledComboPacket);
        // With a receiver, the same event also subscribes to every listed code, as converted by
        // codeInfosToStr, so one send both queries and subscribes; without one, the query is
        // one-off.
        if (receiver != null) {
            String homePageListSubscribe = MarketCovertUtils.codeInfosToStr(homePageLists.toArray(new CodeInfo[0]));
            RequestAPI.setAutoPush(event, homePageListSubscribe, receiver);
        }
        // Returns sendEvent's result; replies arrive on homeHandler.
        result = MacsNetManager.sendEvent(event, homeHandler);

        return result;
    }

    /**
     * 个股综合查询分时，五档
     * 
     * @param codeInfo
     *            当前code
     * @param detialLists
     *            查询字段
     * @param receiver
     *            ，推送方法接收
     * @param detialsHandler
     *            ,处理数据
     * 
     */
    public static void getColligate(CodeInfo codeInfo,
            List<Byte> detialLists, NetworkListener receiver,
            Handler detialsHandler, boolean autoPushTrend) {
        // 个股基础信息

        QuoteFieldsPacket indicesPacket = new QuoteFieldsPacket();

        // Unboxes the requested field ids into a byte array; a null element in detialLists would
        // throw on unboxing.
        byte[] detailListStrings = new byte[detialLists.size()];
        for (int i = 0; i < detailListStrings.length; i++) {
            detailListStrings[i] = detialLists.get(i);
        }
        indicesPacket.addFields(detailListStrings);

        indicesPacket.addCodeInfo(codeInfo);
        // 上述缺省字段也要请求实现自推送
        indicesPacket.addField((byte) 1);
        // These fixed fields are appended after the caller's list whatever that list already
        // contains.
        indicesPacket.addField((byte) 2);
        indicesPacket.addField((byte) 77);
        indicesPacket.addField((byte) 72);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(indicesPacket);

        // When autoPushTrend is true, trend data goes out as its own event before the fields
        // event: lead-trend codes get a lead trend packet, stock options an extended trend packet,
        // and all others a plain trend packet. None of the trend events carries the subscription.
        if (true == Tools.isLeadTrend(codeInfo) && autoPushTrend) {
            // 获取领先指标的分时

            QuoteLeadTrendPacket leadtrendPacket = new QuoteLeadTrendPacket();
            leadtrendPacket.setReqCodeInfo(codeInfo);

            INetworkEvent eventTrend = EventFactory.getEvent();
            eventTrend.setBizPacket(leadtrendPacket);
            MacsNetManager.sendEvent(eventTrend, detialsHandler);

        } else if (autoPushTrend) {

            if (Tools.isStockOption(codeInfo.getCodeType())) {
                QuoteTrendExtPacket trendpacket = new QuoteTrendExtPacket();
                trendpacket.setReqCodeInfo(codeInfo);

                INetworkEvent eventTrend = EventFactory.getEvent();
                eventTrend.setBizPacket(trendpacket);
                MacsNetManager.sendEvent(eventTrend, detialsHandler);
            } else {
                QuoteTrendPacket trendpacket = new QuoteTrendPacket();
                trendpacket.setReqCodeInfo(codeInfo);

                INetworkEvent eventTrend = EventFactory.getEvent();
                eventTrend.setBizPacket(trendpacket);
                MacsNetManager.sendEvent(eventTrend, detialsHandler);
            }
        }
        // The subscription and listener are attached only to the fields event, which is sent last;
        // a null receiver sends the fields query without subscribing.
        if (receiver != null) {
            String detialsStrings = MarketCovertUtils.codeInfoToStr(codeInfo);

            RequestAPI.setAutoPush(event, detialsStrings, receiver);
        }

        // 发送事件
        MacsNetManager.sendEvent(event, detialsHandler);

    }

    /**
     * 上报操作记录
     */
    public static int requestOpRecord(String accountId, String actionInfo,
            boolean isJyRequest) {
        // Builds one operation record from runtime config and device state, then sends it on the
        // trade or plain channel and returns that call's result.
        MacsOPRecord mMacsOPRecord = new MacsOPRecord();

        // 动作标识：
        int actionIn = 1;
        // The action flag is fixed at 1 for every record; actionInfo goes into the op type
        // instead.
        mMacsOPRecord.setActionIn(actionIn);

        // 用户手机号
        String userTelephone = HsConfiguration.getInstance().getRuntimeConfig()
                .getUserTelephone();
        String imei = HsConfiguration.getInstance().getRuntimeConfig()
                .getImei();

        // The phone number is sent only when it is non-blank and differs from the IMEI. If it is
        // blank, or the runtime config holds the IMEI as the phone number, a fixed placeholder is
        // sent instead.
        if (userTelephone != null && userTelephone.trim().length() > 0) {
            if (imei != null && imei.equals(userTelephone)) {
                mMacsOPRecord.setMobileTel("00000000000");
            } else {
                mMacsOPRecord.setMobileTel(userTelephone);
            }
        } else {
            mMacsOPRecord.setMobileTel("00000000000");
        }

        // 位置信息 mac地址
        String macAddress = ((WifiManager) HsConfiguration.getInstance()
                .getContext().getSystemService("wifi"))
                .getConnectionInfo().getMacAddress();
        mMacsOPRecord.setLocus(macAddress);

        // 所在子站信息
        String serverAddress = MacsNetManager.getNormalAddrList();

        // Only the first entry of the comma-separated address list is reported; for example, "a,b"
        // yields "a". A null or blank result sends an empty station.
        if (serverAddress != null) {
            serverAddress = serverAddress.split(",")[0];
        }

        if (serverAddress != null && serverAddress.trim().length() > 0) {
            mMacsOPRecord.setStation(serverAddress);
        } else {
            mMacsOPRecord.setStation("");
        }

        // 通行证号
        if (accountId != null && accountId.trim().length() > 0) {
            // A null or blank account id is sent as an empty string.
            mMacsOPRecord.setAccount(accountId);
        } else {
            mMacsOPRecord.setAccount("");
        }

        // 手机客户端类型
        mMacsOPRecord.setClientType("Aph");

        // 手机客户端版本号
        mMacsOPRecord.setClientVersion("6.4.3.0");

        // 动作标识
        mMacsOPRecord.setOpType(actionInfo);

        // On the trade channel the record also gets setFixedParams fields and a new Handler, which
        // binds to the calling thread's Looper, so that path must run on a Looper thread. The
        // plain channel sends it with a null handler.
        if (isJyRequest) {
            return sendJYrequest(mMacsOPRecord, new Handler());
        } else {
            return MacsNetManager.sendRequest(mMacsOPRecord, null);
        }
    }

    /**
     * 查询当日委托
     * 
     * @param handler
     * @param cancel_info
     */
    public static void queryTodayApply(Handler handler, boolean cancel_info) {
        // request_num is set to 1000 here, so the serial default in sendJYrequest finds it filled
        // and keeps it. cancel_info sets both action_in and cancel_flag to "1"; otherwise both are
        // set to "0".
        TradeQuery querySerial = new TradeQuery(103, 7410);
        querySerial.setInfoByParam("query_direction", "1");
        querySerial.setInfoByParam("request_num", "1000");
        if (cancel_info) {
            querySerial.setInfoByParam("action_in", "1");
            querySerial.setInfoByParam("cancel_flag", "1");
        } else {
            querySerial.setInfoByParam("action_in", "0");
            querySerial.setInfoByParam("cancel_flag", "0");
        }
        sendJYrequest(querySerial, handler, true);
    }

    /**
     * 基金撤单
     * 
     * @param company
     *            基金公司
     * @param entrustNo
     *            委托序号
     * @param allotno
     *            配号
     * @param allotDate
     *            配号日期
     * @param fundCode
     *            基金代码
     * @param amount
     *            数量
     * @param handler
     *            当前
     */
    public static void withdrawFund(String company, String entrustNo,
            String allotno, String allotDate, String fundCode, String amount,
            Handler handler) {
        // Each argument is copied into its field as given, then sent as a non-serial trade
        // request, so setFixedParams adds the session account and device fields.
        FundCancelEntrustPacket builder = new FundCancelEntrustPacket();
        builder.setEntrustNo(entrustNo); // 将要撤销的委托记录的委托序号
        builder.setInfoByParam("allotno", allotno); // 配号
        builder.setInfoByParam("allotdate", allotDate); // 配号日期
        builder.setInfoByParam("fund_company", company); // 基金公司
        builder.setInfoByParam("fund_code", fundCode); // 基金代码
        builder.setInfoByParam("amount", amount); // 数量
        sendJYrequest(builder, handler);
    }

    /**
     * 查询个股实时时间
     * 
     * @param handler
     *            时间
     */
    public static void requestQuoteTime(final Handler handler) {
        QuoteTimePacket timePakcet = new QuoteTimePacket();
        // 默认为上证指数
        timePakcet.setReqCodeInfo(new CodeInfo(
                "4352-1A0001"));
        MacsNetManager.sendRequest(timePakcet, handler);
    }

    /**
     * 查询理财服务代码
     * 
     * @param prodCode
     * @param handler
     */
    public static TablePacket queryFinanceServiceCode(String prodCode,
            final Handler handler, boolean isSerial) {
        FinanceServiceCodeQuery builder;
        builder = new FinanceServiceCodeQuery();
        // A null prodCode leaves the product code unset. The packet is returned after sending so
        // the caller keeps a reference to what was sent.
        if (prodCode != null) {
            builder.setProdCode(prodCode);
        }
        sendJYrequest(builder, handler, isSerial);
        return builder;
    }
}
