package com.wellebex.winner.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.info.StocksInfoPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsNotificationPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoContentPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundAllotPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgPlanInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.winner.tools.LogUtils;
import com.wellebex.winner.tools.Tool;
import java.util.Iterator;
import java.util.List;

/**
 * Static entry points that build request packets and hand them to MacsNetManager. Quote and
 * information requests go out as they are built. Trade requests go through sendJYrequest, which
 * first adds the session and device fields.
 */
public class RequestAPI {

  

    /**
     * 查询融资融券余额
     * 
     * @param type
     * @param mHandler
     */
    public static void queryCreditDebtRZRQ(final int type,
            final Handler mHandler) {
        // The int money type is sent as its decimal string, so 1 becomes "1". Sent as a query, so
        // request_num defaults to "1000".
        TradeQuery tradeQuery = new TradeQuery(112, 705);
        tradeQuery.setInfoByParam("money_type", Integer.toString(type));
        sendJYrequest(tradeQuery, mHandler, true);
    }

    /**
     * 查询融资融券余额
     * 
     * @param type
     * @param mHandler
     * @param subFunctionNo
     */
    public static void queryCreditDebtRZRQ(final int type,
            final Handler mHandler, String subFunctionNo) {
        // Same request as the overload above, but the sub-function number is passed through to
        // MacsNetManager.
        TradeQuery tradeQuery = new TradeQuery(112, 705);
        tradeQuery.setInfoByParam("money_type", Integer.toString(type));
        sendJYrequest(tradeQuery, mHandler, true, subFunctionNo);
    }

    
    /**
     * Unlike getQuoteDataByField, this has no guard: a null list fails on the iterator, and an
     * empty list still sends a request. The fields packet is wrapped in a combo packet before it
     * is attached to the event.
     */
    public static int getHomePageQuery(List<CodeInfo> infos, byte[] fields, NetworkListener autopush, Handler handler) {
        QuoteComboPacket packet = new QuoteComboPacket();
        QuoteFieldsPacket sh_packet = new QuoteFieldsPacket();
        CodeInfo codeinfo;
        Iterator<CodeInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            codeinfo = (CodeInfo) iterator.next();
            sh_packet.addCodeInfo(codeinfo);
        }
        sh_packet.addFields(fields);
        packet.addReqPacket(sh_packet);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        // A push subscription covers the same codes that were requested, serialised from the whole
        // list.
        if (autopush != null) {
            setAutoPush(event, MarketCovertUtils.codeInfosToStr(infos.toArray(new CodeInfo[infos.size()])), autopush);
        }
        return MacsNetManager.sendEvent(event, handler);
    }
    // 按字段请求行情
    public static int getQuoteDataByField(List<CodeInfo> infos, byte[] fields, NetworkListener autopush, Handler handler) {
        // Returns -1 and sends nothing when there are no codes or no fields. Callers should treat
        // -1 as "not sent".
        if (infos == null || infos.size() == 0 || fields == null || fields.length == 0)
            return -1;
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        CodeInfo codeinfo;
        Iterator<CodeInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            codeinfo = (CodeInfo) iterator.next();
            packet.addCodeInfo(codeinfo);
        }
        packet.addFields(fields);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        // Subscribing is optional. With a null listener this is a one-off request.
        if (autopush != null) {
            setAutoPush(event, MarketCovertUtils.codeInfosToStr(infos.toArray(new CodeInfo[infos.size()])), autopush);
        }
        return MacsNetManager.sendEvent(event, handler);
    }

    /**
     * Marks the event as a subscription with "101" and registers the listener before the event is
     * sent, so the first pushes have somewhere to go. cancelAutoPush sends the matching "100".
     */
    public static void setAutoPush(INetworkEvent event, String info, NetworkListener listener) {
        event.setQuoteSubscribe("101", info);
        MacsNetManager.setPushListener(listener);
    }

    // 取消自动推送
    public static void cancelAutoPush(Handler handler) {
        // Sends a standalone event with an explicit subsystem and function id rather than a biz
        // packet. The empty link info is what separates this from the overload below.
        INetworkEvent netEvent = EventFactory.getEvent();
        netEvent.setSubSystemNo(109);
        netEvent.setFunctionId(2561);
        netEvent.setQuoteSubscribe("100", "");
        MacsNetManager.sendEvent(netEvent, handler);
    }

    public static void cancelAutoPush(String linkinfo, Handler handler) {
        INetworkEvent netEvent = EventFactory.getEvent();
        netEvent.setSubSystemNo(109);
        netEvent.setFunctionId(2561);
        // Cancels with the given link info instead of the empty string used by the other overload.
        netEvent.setQuoteSubscribe("100", linkinfo);
        MacsNetManager.sendEvent(netEvent, handler);
    }
    public static int getQuoteDataByField(CodeInfo info, byte[] fields, NetworkListener autopush, Handler handler) {
        // Single-code variant. It has the same -1 result with nothing sent when the code or fields
        // are missing.
        if (info == null || fields == null || fields.length == 0)
            return -1;
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        packet.addCodeInfo(info);
        packet.addFields(fields);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        if (autopush != null) {
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(info), autopush);
        }
        return MacsNetManager.sendEvent(event, handler);
    }
    /*******************************************************
     * 以下为MACS的数据请求
     *******************************************************/
    /**
     * 请求更新参数（包括附带IP）
     * 
     * @param clientver
     * @param clientReqVer
     * @param clientsysver
     * @param market_type
     * @param mHandler
     */
    public static void requestParamUpdateWithIP(String clientver,
            String clientReqVer, String clientsysver, String market_type,
            Handler mHandler) {
    	
        // A non-numeric or null clientver is logged and replaced by 0, so the request still goes
        // out with version 0.
        long client_ver = 0;
        try {
            client_ver = Long.parseLong(clientver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MacsParamUpdatePacket packet = new MacsParamUpdatePacket();

        // The client type is always 1 here, whatever the caller passes.
        int testType = 1;

        packet.setClientType(testType);
        packet.setClientVersion(client_ver);// 客户端配置的版本号
        packet.setClientReqVersion(clientReqVer);// 客户端请求版本号
        packet.setClientSysVersion(clientsysver);// 客户端请求系统版本号
        // This app version string is also written as client_ver in setFixedParams. The two must
        // stay in step.
        packet.setClientAppVersion("5.6.1.3");// 客户端请求应用版本号
        packet.setMarketType(market_type);// 市场分类
        packet.setGroup(0);
        MacsNetManager.sendRequest(packet, mHandler);
    }

    /**
     * 请求配置文件
     * 
     * @param Path
     * @param mHandler
     */
    public static void requestLoadTradeCoifg(String Path, Handler mHandler) {
        MacsFileDownPacket packet = new MacsFileDownPacket();
        packet.setFileName(Path);
        MacsNetManager.sendRequest(packet, mHandler);
    }

    /**
     * 请求版本信息
     * 
     * @param mHandler
     */
    public static void requestMacsAppVersion(Handler mHandler) {
        MacsQueryVersionPacket versionPacket = new MacsQueryVersionPacket();
        MacsNetManager.sendRequest(versionPacket, mHandler);
    }

    /**
     * 获取注册的交易端站点列表信息
     * 
     * @param mHandler
     * @param isTrade
     */
    public static int requestMacsSiteInfo(Handler mHandler, boolean isTrade) {
        MacsSiteInfoePacket infoePacket = new MacsSiteInfoePacket();
        // Trade-side site lists go through sendJYrequest, so they pick up the fixed trade
        // parameters. The other path sends the bare packet.
        return (isTrade ? sendJYrequest(infoePacket, mHandler)
                : MacsNetManager.sendRequest(infoePacket, mHandler));
    }

    /*************************************************
     * 以下为交易的数据请求
     *************************************************/

    /**
     * 发送交易请求
     * 
     * @param pac
     * @param Handler
     * @return
     */
    public static int sendJYrequest(TablePacket pac, Handler Handler) {
        // Non-query form: request_num is not defaulted.
        return sendJYrequest(pac, Handler, false);
    }

    /**
     * 数据请求
     * 
     * @param pac
     * @param Handler
     * @param isQuery
     * @return
     */
    public static int sendJYrequest(TablePacket pac, Handler Handler,
            boolean isQuery) {
        // pac must not be null. setFixedParams reads it before the null check below.
        setFixedParams(pac);
        if (isQuery && pac != null) {
            // A caller's own page size wins. Only a missing or blank request_num is replaced with
            // "1000".
            if (Tool.isTrimEmpty(pac.getInfoByParam("request_num"))) {
                pac.setInfoByParam("request_num", "1000");
            }
        }
        LogUtils.i(RequestAPI.class, "SystemNO:" + pac.getSystemNo());
        LogUtils.i(RequestAPI.class, "SubSystemNO:" + pac.getSubSystemNo());
        LogUtils.i(RequestAPI.class, "FunctionId:" + pac.getFunctionId());

        return MacsNetManager.GetJYIns(pac, Handler, isQuery);
    }

    public static int sendJYrequest(TablePacket pac, Handler Handler,
            boolean isQuery, String sub_function_no) {
        // Same as the three-argument form without the logging. Keep the two parameter steps
        // identical.
        setFixedParams(pac);
        if (isQuery && pac != null) {
            if (Tool.isTrimEmpty(pac.getInfoByParam("request_num"))) {
                pac.setInfoByParam("request_num", "1000");
            }
        }

        return MacsNetManager.GetJYIns(pac, Handler, isQuery, sub_function_no);
    }

    private static void setParam(final TablePacket pac, final String key,
            final String val) {
        // Blank keys or values are skipped, so an absent session value never overwrites or adds an
        // empty field. packetSetParam below has no such check and always writes.
        if (Tool.isTrimEmpty(val) || Tool.isTrimEmpty(key)) {
            return;
        }
        pac.setInfoByParam(key, val);

    }

    /**
     * 设置交易需要的固定参数
     * 
     * @param pac
     */
    public static void setFixedParams(TablePacket pac) {
        // Login packets are excluded: before login there is no session to copy from, and their own
        // account and password must not be replaced.
        if (!((pac instanceof SecuLoginPacket)
                || (pac instanceof FutsLoginPacket)
                || (pac instanceof MarginLoginPacket) || (pac instanceof OptionLoginPacket))) {
            // Session fields are copied only while logged in with user info present. Otherwise the
            // packet keeps only what the caller set.
            if (WinnerApplication.getInstance().getTradeConfig().isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().getUserInfo() != null) {
                String fundAccount = pac
                        .getInfoByParam("fund_account");
                // fund_account and password are filled only when the caller left them empty, so an
                // explicit account, such as one side of a transfer, is kept. The remaining session
                // fields always overwrite any non-empty value.
                if (fundAccount == null || fundAccount.length() == 0) {
                    setParam(
                            pac,
                            "fund_account",
                            WinnerApplication.getInstance().getTradeConfig()
                                    .getCurrentSession().getFundAccount());
                }
                if (Tool.isEmpty(pac
                        .getInfoByParam("password"))) {
                    setParam(
                            pac,
                            "password",
                            WinnerApplication.getInstance().getTradeConfig()
                                    .getCurrentSession().getPassword());
                }
                setParam(
                        pac,
                        "UserCode",
                        (String) WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserCode"));
                setParam(
                        pac,
                        "SessionNo",
                        (String) WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("SessionNo"));
                setParam(pac, "branch_no",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getBranchNo());
                setParam(pac, "op_branch_no",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getOpBranchNo());
                setParam(
                        pac,
                        "client_id",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getClientId());
                setParam(
                        pac,
                        "UserParam1",
                        (String) WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserParam1"));
                setParam(
                        pac,
                        "UserParam2",
                        (String) WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserParam2"));
                setParam(
                        pac,
                        "UserParam3",
                        (String) WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserParam3"));
            }
            // Only the first matching session type applies. Stock and option sessions both send
            // op_entrust_way from entrust_way_secu. Futures sends the key entrust_way instead, and
            // margin uses its own config entry.
            if (WinnerApplication.getInstance().getTradeConfig().isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isStockType()) {
                // 委托方式
                setParam(pac, "op_entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_secu"));
                // 委托安全系数
                setParam(pac, "entrust_safety",
                        (String) WinnerApplication.getInstance()
                                .getTradeConfig().getCurrentSession()
                                .getUserInfo()
                                .get("entrust_safety"));

            } else if (WinnerApplication.getInstance().getTradeConfig()
                    .isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isFuturesType()) {
                // 委托方式
                setParam(pac, "entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_futs"));
                // 委托安全系数

                setParam(pac, "entrust_safety",
                        (String) WinnerApplication.getInstance()
                                .getTradeConfig().getCurrentSession()
                                .getUserInfo()
                                .get("entrust_safety"));

            } else if (WinnerApplication.getInstance().getTradeConfig()
                    .isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isMarginType()) {
                // 委托方式
                setParam(pac, "op_entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_margin"));
                // 委托安全系数
                setParam(pac, "entrust_safety",
                        (String) WinnerApplication.getInstance()
                                .getTradeConfig().getCurrentSession()
                                .getUserInfo()
                                .get("entrust_safety"));

            } else if (WinnerApplication.getInstance().getTradeConfig()
                    .isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isOptionType()) {
                // 委托方式
                setParam(pac, "op_entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_secu"));
                // 委托安全系数
                setParam(pac, "entrust_safety",
                        (String) WinnerApplication.getInstance()
                                .getTradeConfig().getCurrentSession()
                                .getUserInfo()
                                .get("entrust_safety"));

            }

        }

        // Runs after the session fill, so for function 602 any fund_account set above or by the
        // caller is blanked. Moving this earlier would let the session value come back.
        if (pac.getFunctionId() == 602) {
            packetSetParam(pac, "fund_account", "");
        }
        // From here on, each field is written unconditionally, replacing any caller value. Null or
        // empty values are written as they are.
        String temp;
        // 物理地址
        WifiManager wifiManager = (WifiManager) WinnerApplication.getInstance()
                .getSystemService(Context.WIFI_SERVICE);
        // Needs the Wi-Fi system service. The MAC address is whatever WifiInfo reports and may be
        // null or a placeholder.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        temp = wifiInfo.getMacAddress();
        packetSetParam(pac, "mac_addr", temp);
        // 客户端版本号
        temp = "5.6.1.3";
        // Must match the app version sent in requestParamUpdateWithIP.
        packetSetParam(pac, "client_ver", temp);

        // 内网IP
        temp = WinnerApplication.getInstance().getRuntimeConfig()
                .getConfig("ip");
        packetSetParam(pac, "internal_ip", temp);

        // CPU序列号
        temp = "";
        // cpuid and safety_info are both always sent as empty strings.
        packetSetParam(pac, "cpuid", temp);
        packetSetParam(pac, "safety_info", temp);
        // 客户电脑信息(获取设备信息)
        temp = WinnerApplication.getInstance().getRuntimeConfig()
                .getUserTelephone();
        // op_station carries the telephone value from the runtime config, and disk_serial_id below
        // carries the IMEI.
        packetSetParam(pac, "op_station", temp);
        // 硬盘序列号
        temp = WinnerApplication.getInstance().getRuntimeConfig().getImei();
        packetSetParam(pac, "disk_serial_id", temp);

        temp = WinnerApplication.getInstance().getParamConfig()
                .getConfig("terminal_way");
        // terminal_way is the one device field added only when configured, so an empty config
        // leaves any caller value in place.
        if (!TextUtils.isEmpty(temp)) {
            packetSetParam(pac, "terminal_way", temp);
        }

    }

    /**
     * Unlike setParam, this writes even null or empty values.
     */
    private static void packetSetParam(final TablePacket p, final String key,
            final String val) {
        p.setInfoByParam(key, val);

    }

    /*************************************************
     * 以下为集中交易数据请求
     *************************************************/

    /**
     * 请求集中交易资金账户信息 无集中交易就用普通的交易
     * 
     * @param mHander
     */

    public static void getAccoFundInfoQuery(HsHandler mHander) {
        // Uses the current session's system number. requestMixAccoFundInfoTradeQuery sends the
        // same function id with a fixed system 103.
        TradeQuery tradeQuery = new TradeQuery(
                Tool.getCurrentSysNo(),
                9602);
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 今日已转入的款项查询
     * 
     * @param mHander
     */
    public static void getAccoFundTodayMoneyQuery(HsHandler mHander) {
        TradeQuery tradeQuery = new TradeQuery(
                Tool.getCurrentSysNo(),
                9604);
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 转账查询
     * 
     * @param mHander
     * @param tradeQuery
     */
    public static void getAccoFundTransferQuery(HsHandler mHander,
            TradeQuery tradeQuery) {
        // The caller builds the query, and only the fixed params and the request_num default are
        // added here.
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 请求集中交易银行账户信息
     * 
     * @param mHander
     */

    public static void getAccoBankInfoQuery(HsHandler mHander) {
        MixAccoBankAccoQuery tradeQuery = new MixAccoBankAccoQuery();
        // Sent as a non-query, so no request_num default.
        sendJYrequest(tradeQuery, mHander, false);
    }

    /**
     * 无集中交易时，银行账号查询
     * 
     * @param mHander
     */
    public static void getAccoBankInfoTradeQuery(HsHandler mHander) {
        // Fallback for accounts without centralised trading. It uses the current system number and
        // is paged as a query.
        TradeQuery tradeQuery = new TradeQuery(Tool.getCurrentSysNo(), 9601);
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 请求所有资金信息
     * 
     * @param handler
     */
    public static void requestMixAccoFundInfoQuery(HsHandler handler) {
        MixAccoFundInfoQuery mixAccoFundInfoQuery = new MixAccoFundInfoQuery();
        RequestAPI.sendJYrequest(mixAccoFundInfoQuery, handler);
    }

    /**
     * 请求所有资金信息 无集中交易时
     * 
     * @param handler
     */
    public static void requestMixAccoFundInfoTradeQuery(HsHandler handler) {
        // The system number is fixed at 103 rather than taken from the current session.
        TradeQuery tradeQuery = new TradeQuery(103, 9602);
        RequestAPI.sendJYrequest(tradeQuery, handler, true);
    }

    /**
     * 转账
     * 
     * @param outAcc
     * @param inAcc
     * @param money
     * @param moneyType
     * @param handler
     */
    public static int transPost(String outAcc, String inAcc, String money,
            String moneyType, HsHandler handler) {
        // The out and in accounts are set on the packet before sendJYrequest. A non-empty
        // fund_account already on it is kept by setFixedParams.
        MixAccoFundAllotPacket allotPacket = new MixAccoFundAllotPacket();
        allotPacket.setOccurBalance(money);
        allotPacket.setMoneyType(moneyType);
        allotPacket.setFundAccountOut(outAcc);
        allotPacket.setFundAccountIn(inAcc);
        // Not a query, so the transfer is sent without request_num.
        return RequestAPI.sendJYrequest(allotPacket, handler);
    }

    /*************************************************
     * 以下为资讯的数据请求
     *************************************************/

    // ---------------------------资讯科技数据请求--------------------------------
    /**
     * 请求指数资讯
     * 
     * @param code
     *            股票代码
     * @param mCount
     *            请求条数
     * @param start
     *            请求起始记录
     * @param mHandler
     * @param endDate
     *            截止日期，为null时不设置
     */
    public static int requestStockInfoIndex(String code, int start,
            short mCount, Handler mHandler, String endDate) {
        // start becomes the position string, so 20 is sent as "20". A null endDate leaves the
        // field unset rather than sending null.
        MacsStockInfoIndexPacket mPacket = new MacsStockInfoIndexPacket();
        mPacket.setCode(code);
        mPacket.setRequestNum(mCount);
        mPacket.setPositionStr(String.valueOf(start));
        if (null != endDate) {
            mPacket.setEndDate(endDate);
        }
        return MacsNetManager.sendRequest(mPacket, mHandler);
    }

    /**
     * 请求资讯
     * 
     * @param code
     *            股票代码
     * @param mCount
     *            每页个数
     * @param start
     *            起始位置
     * @param mHandler
     * @return
     */
    public static int requestStocksInfoIndex(String code, int start,
            short mCount, Handler mHandler) {
        // Same paging convention: start is sent as its decimal string.
        StocksInfoPacket mPacket = new StocksInfoPacket();
        mPacket.setCodeStr(code);
        mPacket.setRequestNum(mCount);
        mPacket.setPositionStr(String.valueOf(start));
        return MacsNetManager.sendRequest(mPacket, mHandler);
    }

    /**
     * 获取F10资讯类型下的列表
     * 
     * @param handler
     *            服务器请求的handler
     * @param serviceNo
     *            资讯编号
     * @param startposition
     *            请求起始记录
     * @param mCount
     *            未使用
     * @param stockCode
     *            股票代码
     * @return
     */
    public static int requestInfoF10List(Handler handler, String serviceNo,
            String startposition, int mCount, String stockCode) {
        // mCount is accepted but never sent, so the server decides the page size.
        InfoServiceNoContentPacket f10Packet = new InfoServiceNoContentPacket();
        f10Packet.setServiceNo(serviceNo);
        f10Packet.setPositionStr(startposition);
        f10Packet.setCode(stockCode);
        return MacsNetManager.sendRequest(f10Packet, handler);
    }

    /**
     * 请求资讯科技列表(一级列表)
     * 
     * @param handler
     * @param site
     * @return
     */
    public static int requestInfoServiceList(Handler handler, String site) {
        InfoServiceNoQuery infoServiceNoQuery = new InfoServiceNoQuery();
        infoServiceNoQuery.setServiceSite(site);
        return MacsNetManager.sendRequest(infoServiceNoQuery, handler);
    }

    /**
     * 资讯科技二级列表请求
     * 
     * @param mServiceNo
     * @param startposition
     * @param mCount
     * @param mHandler
     * @return
     */
    public static int requestInfoSerial(String mServiceNo,
            String startposition, int mCount, Handler mHandler) {
        // Unlike requestInfoF10List, the count is sent here.
        InfoGetSerialNoPacket mInfoGetSerialNoPacket = new InfoGetSerialNoPacket();
        mInfoGetSerialNoPacket.setServiceNo(mServiceNo);
        mInfoGetSerialNoPacket.setPositionStr(startposition);
        mInfoGetSerialNoPacket.setRequestNum(mCount);
        return MacsNetManager.sendRequest(mInfoGetSerialNoPacket, mHandler);
    }

    /**
     * 资讯科技内容页面请求
     * 
     * @param serialNo
     * @param mHandler
     * @return
     */
    public static int requestInfoContent(String serialNo, Handler mHandler) {
        InfoSerialsNoContentPacket mInfoSerialsNoContentPacket = new InfoSerialsNoContentPacket();
        mInfoSerialsNoContentPacket.setSerialNo(serialNo);
        return MacsNetManager.sendRequest(mInfoSerialsNoContentPacket, mHandler);
    }

    /**
     * 请求资讯内容
     * 
     * @param serialNo
     * @param cgroup
     * @param vcfilepath
     * @param mHandler
     * @return
     */
    public static int requestStockInfoContent(String serialNo,
            String cgroup, String vcfilepath, Handler mHandler) {
        MacsStockInfoContentPacket packet = new MacsStockInfoContentPacket();
        // A null or blank serial number is left unset. group and file path are always set, even
        // when null.
        if (serialNo != null && !serialNo.trim().equals("")) {
            packet.setSerialNo(serialNo);
        }
        packet.setGroup(cgroup);
        packet.setFilepath(vcfilepath);
        return MacsNetManager.sendRequest(packet, mHandler);
    }
    public static int requestPinZhongInfo(HsHandler mHandler) {
        BjhgCodeQuery tradeQuery = new BjhgCodeQuery();
        // Returns the id from MacsNetManager, and not being a query it gets no request_num.
        int ret = sendJYrequest(tradeQuery, mHandler, false);
        return ret;
    }

    /**
     * 请求报价回购可用资金
     * 
     * @param stockCode
     *            证券代码
     * @param exchangeType
     *            市场
     * @param mHander
     * @return
     */
    public static int requestBjhgUsableMoney(String stockCode,
            String exchangeType, HsHandler mHander) {
        // Sent as a non-query, so no request_num is added.
        TradeQuery t = new TradeQuery(103, 7701);
        t.setInfoByParam("exchange_type", exchangeType);
        t.setInfoByParam("stock_code", stockCode);
        return sendJYrequest(t, mHander, false);
    }

    /**
     * 请求展期的数据
     * 
     * @param handler
     * @return
     */
    public static int requestZhanQi(Handler handler) {
        BjhgPlanInfoQuery aTablePacket = new BjhgPlanInfoQuery();
        // Sent as a query, so request_num defaults to "1000" when absent.
        return RequestAPI.sendJYrequest(aTablePacket, handler, true);
    }
    /**
     * 请求量眼数据
     */
    public static int requestVolumeEyeData(CodeInfo info, short period,
            short begin, short count, short month, Handler Handler) {
        // The parameters are passed straight to the packet without range checks.
        QuoteVolumeEyePacket mPacket = new QuoteVolumeEyePacket();
        mPacket.setCodeInfo(info);
        mPacket.setPeriod(period);
        mPacket.setBegin(begin);
        mPacket.setCount(count);
        mPacket.setMonth(month);
        return MacsNetManager.sendRequest(mPacket, Handler);
    }

    /**
     * 请求系统消息
     * 
     * @param mHandler
     */
    public static int requestNotification(Handler mHandler) {
        MacsNotificationPacket packet = new MacsNotificationPacket();
        return MacsNetManager.sendRequest(packet, mHandler);
    }

    
}
