/*
 * Routes app requests onto two static network managers from NetworkFactory: a main connection
 * (macsConn), created on first use by sendEvent or initConnection, and a trade connection
 * (macsJYConn), built by initTradeConnection. Main-line requests wrap a packet in an
 * INetworkEvent, optionally add a quote subscription and a push listener, and post it through
 * sendEvent. Trade requests pass through GetJYIns. While isSslOn is false, it caches one event and
 * its handler and starts the trade connection. onConnectSuccess later posts that cached event.
 * Once the flag is on, events are posted directly and their replies go through TradeTokenHandler,
 * which keeps the stored trade token current and starts a quiet login on a token error.
 * initConnection blocks its caller on a lock until the status listener reports a result, and all
 * state is static, shared by every caller.
 */
package com.wellebex.common.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBalanceAddressPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsNoticePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetConnStatusListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.BalanceAddrUtil;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.autopush.AutoPushUtil;
import com.wellebex.common.utils.print.MacsNetLogHelp;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 模块简要说明：matm 接口与 macs 源接口之前的转换层
 */

public class MacsNetManager {
    /**
     * Main connection; stopAllConnection terminates it and sets it to null, so the next sendEvent
     * or initConnection builds a new one.
     */
    private static NetworkManager macsConn = null;
	/**
	 * Trade connection, set only by initTradeConnection and cleared by stopTradeConnection.
	 */
	static NetworkManager macsJYConn = null;
	/**
	 * Gate read by GetJYIns under the class lock: while false, trade events are cached and the
	 * connection is started; the trade connect callbacks set it true and stopTradeConnection
	 * resets it.
	 */
	static boolean isSslOn = false;
    static boolean result = false;//连接结果
    static byte[] lock = new byte[0];//线程同步，辅助变量
    static boolean needLock=false;//标记是否需要等待连接成功,初始化为否
    static int index=0;//执行第几个ip地址
    /**
     * Pending slot holding one trade event and the handler for its reply; a second GetJYIns before
     * the connection is up replaces both.
     */
    static Handler tradeHandler;
    static INetworkEvent tradeEvent;
    public static int count = 0;
    /**
     * Token taken from trade replies, attached by the three-argument GetJYIns to outgoing events
     * and cleared on a token error.
     */
    private static String sTradeTokenStr;
    /**
     * Push listener set before the quote manager exists; sendEvent attaches it on creation.
     */
    private static NetworkListener sPendingPushListener;
    /**
     * Token错误
     */
    public static final String TOKEN_ERROR_NO = "-20121012";

	/**
	 * 获得主连接当前地址
	 * @return
	 */
	public static String getNormalAddrList(){
		// Returns null until the main connection exists.
		if(macsConn!=null){
			return macsConn.getCurrenNetAddrString();
		}
		return null;
		
	}
	
//-----------------------------------------------------------------------------------------------
//断开主线连接和交易线路自动连接
    /**
     * 模块简要说明：停止全部连接
     */
    public static void stopAllConnection() {
        if (macsConn != null) {
            macsConn.terminate();
        }
        macsConn = null;

        // Stopping everything also shuts the trade line and empties its pending slot.
        stopTradeConnection();
    }


    /**
     * 模块简要说明：停止交易连接
     */
    public static void stopTradeConnection() {
        if (macsJYConn != null) {
            macsJYConn.terminate();
        }
        macsJYConn = null;
        // With the flag back to false, the next GetJYIns caches its event and rebuilds the trade
        // connection; any event already waiting in the slot is dropped and gets no reply.
        isSslOn = false;
        tradeEvent = null;
        tradeHandler = null;
    }

    /**
     * 模块简要说明 初始化交易连接
     */
    public static void initTradeConnection(){
        // Does nothing if a trade manager already exists, so repeated calls while connecting do
        // not open a second connection.
        if(macsJYConn==null){
            macsJYConn= NetworkFactory.getNetManager();
            Environment environment = new Environment();
            environment.setIdentityName(DtkConfig.getInstance().getClientUnique());
            macsJYConn.setEnvironment(environment);
            //设置交易ssl地址
            if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("site_use_load_balance_protocol") ) {
                // With load balancing on, the trade line uses the SSL site list; a null or empty
                // list shows a toast and returns with macsJYConn null, leaving isSslOn false and
                // the cached event in its slot.
                List<NetworkAddr> sslNetworkAddrList = BalanceAddrUtil.getInstance().getSslSite(0);
                if(sslNetworkAddrList == null || sslNetworkAddrList.size() <= 0){
                    Toast.makeText(DtkConfig.getInstance().getApplicationContext(), "交易服务器地址有误！", Toast.LENGTH_LONG).show();
                    macsJYConn = null;
                    return;
                }
                macsJYConn.setSslNetworkAddrList(sslNetworkAddrList);
                macsJYConn.setBalanceProtocol(true);
            } else {
                // Without load balancing, both the plain and trade address lists come from the
                // addresses held in DtkConfig.
                macsJYConn.setNetworkAddrList(DtkConfig
                        .getInstance().getNetworkAddrs());
                macsJYConn.setJYNetworkAddrList(DtkConfig
                        .getInstance().getNetworkAddrs());
                macsJYConn.setBalanceProtocol(false);
            }

            macsJYConn.setNetConnStatusListener(new NetConnStatusListener() {
                @Override
                public void onReConnect(int i) {

                }
                @Override
                public void onConnectSuccess(int i) {
                    // Locks the same monitor that GetJYIns takes to test the flag and fill the
                    // slot, so no event can be cached between setting the flag and draining the
                    // slot; the lock is reentrant, so the nested GetJYIns call below does not
                    // block.
                    synchronized (MacsNetManager.class) {
                    isSslOn = true;
                    // isSslOn is already set, so GetJYIns posts this event directly and the
                    // cached event stays in the pending slot for the block below.
                    if(HsConfiguration.getInstance().getTradeConfig().getSessions().size() > 0) {
                        // The handler runs on the application's main looper, so the reply to this
                        // packet is handled on the main thread.
                        Handler handler = new Handler(HsConfiguration.getInstance().getContext().getMainLooper());
                        GetJYIns(new TablePacket(104, 233), handler, false);
                    }
                    //连接建立后发送之前缓存的交易事件
                    if (tradeEvent != null){
                        // Wraps the cached handler the same way GetJYIns does for direct sends, so
                        // the first queued reply also updates or clears the token; GetJYIns sets
                        // tradeHandler together with tradeEvent.
                        tradeHandler = new TradeTokenHandler(tradeHandler,tradeHandler.getLooper());
                        macsJYConn.postEvent(tradeEvent, tradeHandler);
                        tradeEvent = null;
                    }
                    }
                }

                @Override
                public void onConnectStatusChanged(int i) {

                }

                @Override
                public void onConnectFailed(int i) {
                    // Failure also sets the flag to true and discards the pending event and
                    // handler, so the caller of that cached request gets no reply and later
                    // GetJYIns calls post straight to macsJYConn.
                    isSslOn = true;
                    tradeEvent = null;
                    tradeHandler = null;
                }

                @Override
                public void onConnectClosed(int i) {

                }
            });

            try {
                //建立连接
                macsJYConn.setNetworkType(3);
                macsJYConn.establishConnection();
            } catch (NetworkException e) {
                // A failed establish is only logged; isSslOn stays false, so the cached event
                // waits for a connect callback.
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }

    }


    /* 创建一个连接并发送数据包
     *函数功能说明 ：
     *@param    lpEvent 网络事件
     *@param    lpNotify	回调的Handler
     *@return 事件id
     */

	public static int sendEvent(INetworkEvent lpEvent, Handler lpNotify) {
	    // 创建一个Socket连接
        if(macsConn==null){
            // The first send creates the main manager and attaches any push listener that
            // setPushListener stored before it existed.
            macsConn = NetworkFactory.getStaticNetManager();
            Environment environment = new Environment();
            environment.setIdentityName(DtkConfig.getInstance().getClientUnique());
            macsConn.setEnvironment(environment);
            if (sPendingPushListener != null) {
                macsConn.addPushNetworkListener(sPendingPushListener);
                // Cleared so the stored listener is attached only once.
                sPendingPushListener = null;
            }
            try {
                //建立连接
                macsConn.setNetworkType(1);
                macsConn.establishConnection();
            } catch (NetworkException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
		// The handler actually posted is the one MacsNetLogHelp returns for this event and the
		// caller's handler.
		Handler lpNotifyTemp = MacsNetLogHelp.handSendEventMsg(lpEvent, lpNotify);

        macsConn.postEvent(lpEvent, lpNotifyTemp);
        // The event id is returned whether or not the connection is ready yet.
        return lpEvent.getEventId();
	}

    /**
     * 发送交易业务包
     * @param packet 业务包
     * @param handler 业务回调的Handler
     * @param customTradeQueryTag 自定义查询标志
     */
    public static int  GetJYIns(TablePacket packet, Handler handler,boolean customTradeQueryTag){
        // A token is attached only when the stored one is non-blank, so requests sent right after
        // a token error carry none.
        INetworkEvent lpEvent = EventFactory.getEvent();
        lpEvent.setBizPacket(packet);
        //自定义查询标志
        lpEvent.setCustomTradeQueryTag(customTradeQueryTag);
        //设置当前事件的token
        if(!Tools.isTrimEmpty(sTradeTokenStr)){
            lpEvent.setToken(sTradeTokenStr);
        }
        //设置当前事件的超时时间,交易Ssl相关配置
        lpEvent.setEventTimeOut(HsConfiguration.getInstance().getParamConfig().getConfigInt("network_ssl_timeout"));
        return GetJYIns(lpEvent, handler);
    }

    /**
     * 自定义功能号
     * @param packet 业务包
     * @param lpNotify 业务回调的Handler
     * @param customTradeQueryTag 自定义查询标志
     * @param custonSubFunctionNo 自定义的功能号
     */
    public static int GetJYIns(TablePacket packet, Handler lpNotify,boolean customTradeQueryTag,String custonSubFunctionNo) {
        INetworkEvent lpEvent = EventFactory.getEvent();
        lpEvent.setBizPacket(packet);
        // The sub-function number is set only when non-blank; unlike the three-argument overload,
        // no token is attached here.
        if (custonSubFunctionNo != null && !custonSubFunctionNo.trim().equals("")) {
            lpEvent.setCustonSubFunctionNo(custonSubFunctionNo);
        }
        //自定义查询标志
        lpEvent.setCustomTradeQueryTag(customTradeQueryTag);
        //设置当前事件的超时时间,交易Ssl相关配置
        lpEvent.setEventTimeOut(HsConfiguration.getInstance().getParamConfig().getConfigInt("network_ssl_timeout"));
        return GetJYIns(lpEvent, lpNotify);
    }

    /**
     * 通过交易连接发送事件，连接未建立时先缓存事件
     * @param tradeEvent 网络事件
     * @param tradeHandler 回调的Handler
     * @return 事件id，缓存时为0
     */
    public static int GetJYIns(INetworkEvent tradeEvent,Handler tradeHandler){
        synchronized (MacsNetManager.class) {
        // While the flag is off, this returns 0 rather than an event id; the reply arrives later,
        // once onConnectSuccess posts the cached event.
        if(!isSslOn){
            //第一次还未连接
            MacsNetManager.tradeEvent = tradeEvent;
            MacsNetManager.tradeHandler = tradeHandler;
            initTradeConnection();
            return 0;
        }
        }
        // Replies pass through TradeTokenHandler on the caller's looper before the caller sees
        // them; MacsNetLogHelp returns the handler that is actually posted.
        Handler handler = MacsNetLogHelp.handSendEventMsg(tradeEvent, new TradeTokenHandler(tradeHandler,tradeHandler.getLooper()));

        // Rebuilds the trade manager before posting if none exists.
        if(macsJYConn==null){
            initTradeConnection();
        }
        //设置路由信息，自定义路由信息
        String route_info = HsConfiguration.getInstance().getParamConfig().getConfig("trade_route_info");
        // When trade_route_info is set, it is written into string attribute "6"; the cast requires
        // the event to be a CommonEvent_2.
        if(!TextUtils.isEmpty(route_info)) {
            ((CommonEvent_2) tradeEvent).setStringAttributeValue("6", route_info);
        }
        macsJYConn.postEvent(tradeEvent, handler);
        return tradeEvent.getEventId();

    }

	/**
	 * 发送数据包
	 * @param packet
	 * @param notify
	 * @return
	 */
	public static int sendRequest(IBizPacket packet, Handler notify)
	{
		INetworkEvent lpEvent = EventFactory.getEvent();
		lpEvent.setBizPacket(packet);
	    // Plain requests always go over the main connection.
	    return sendEvent(lpEvent, notify);
	}

	public static int sendRequest(IBizPacket packet, Handler notify, String serverUrl, String token)
	{
		INetworkEvent lpEvent = EventFactory.getEvent();
		// The server URL and token are stored as reserved data on the event before the packet is
		// attached.
		lpEvent.setResveredData(serverUrl, token);
		lpEvent.setBizPacket(packet);
	    return sendEvent(lpEvent, notify);

	}
	/**
	 * 请求自动推送功能号
	 * @param pushNetworkListener
	 * @param stkCodeStr
	 * @param notify
	 * @return
	 * */
	public static int requestAutoPush(NetworkListener pushNetworkListener, String stkCodeStr,Handler notify) {
		INetworkEvent lpEvent = EventFactory.getEvent();
		// Every auto-push request in this class uses subsystem 109 and function 2561; they differ
		// only in how the subscription and listener are set.
		lpEvent.setSubSystemNo(109);
		lpEvent.setFunctionId(2561);

		if(pushNetworkListener!=null){
		    // Here RequestAPI.setAutoPush attaches the subscription and listener itself, and
		    // setPushListener is not called; with a null listener, a bare event is sent.
		    RequestAPI.setAutoPush(lpEvent, stkCodeStr, pushNetworkListener);
		}
	    return sendEvent(lpEvent, notify);
	}

	/**
	 * 请求自动推送功能号（存储推送回调）
	 * @param pushNetworkListener
	 * @param stkCodeStr
	 * @param notify
	 * @return
	 * */
	public static int requestAutoPushExt(NetworkListener pushNetworkListener, String stkCodeStr,Handler notify) {
		INetworkEvent lpEvent = EventFactory.getEvent();
		lpEvent.setSubSystemNo(109);
		lpEvent.setFunctionId(2561);

		if(pushNetworkListener!=null){
		    // Subscribes the codes under type "107", then makes this listener the only push
		    // listener, or the pending one if no main manager exists yet.
		    lpEvent.setQuoteSubscribe("107", stkCodeStr);
		    setPushListener(pushNetworkListener);
		}
	    return sendEvent(lpEvent, notify);
	}

	/**
	 * 请求自动推送功能号
	 * @param pushNetworkListener
	 * @param optionCode
	 * @param notify
	 * @return
	 * */
	public static int requestOptionAutoPush(NetworkListener pushNetworkListener, String optionCode,Handler notify) {
		INetworkEvent lpEvent = EventFactory.getEvent();
		lpEvent.setSubSystemNo(109);
		lpEvent.setFunctionId(2561);

		if(pushNetworkListener!=null){
		    // Same pattern with subscription type "117" for the option code.
		    lpEvent.setQuoteSubscribe("117", optionCode);
		    setPushListener(pushNetworkListener);
		}
	    return sendEvent(lpEvent, notify);
	}
	/**
	 * 请求港股自动推送功能号
	 * @param pushNetworkListener
	 * @param HKCodeStr
	 * @param notify
	 * @return
	 * */
	public static int requestHKAutoPush(NetworkListener pushNetworkListener, String HKCodeStr,Handler notify) {
		INetworkEvent lpEvent = EventFactory.getEvent();
		lpEvent.setSubSystemNo(109);
		lpEvent.setFunctionId(2561);

		if(pushNetworkListener!=null){
		    // Same pattern with subscription type "205".
		    lpEvent.setQuoteSubscribe("205", HKCodeStr);
		    setPushListener(pushNetworkListener);
		}

	    return sendEvent(lpEvent, notify);
	}
	/**
	 * 请求市场监控数据
	 * @param pushNetworkListener
	 * @param notify
	 * @return
	 * */
	public static int requestMarketMonitorAutoPush(NetworkListener pushNetworkListener,Handler notify) {
		INetworkEvent lpEvent = EventFactory.getEvent();
		lpEvent.setSubSystemNo(109);
		lpEvent.setFunctionId(2561);

		if(pushNetworkListener!=null){
			// The code SH000000 is fixed here, with subscription type "302".
			lpEvent.setQuoteSubscribe("302", "SH000000");
		    setPushListener(pushNetworkListener);
		}

	    return sendEvent(lpEvent, notify);
	}

	/**
	 * 请求市场监控自定义表股票数据
	 * @param pushNetworkListener
	 * @param stockCode
	 * @param notify
	 * @return
	 * */
	public static int requestMarketMonitorStockAutoPush(NetworkListener pushNetworkListener,String stockCode, Handler notify) {
		INetworkEvent lpEvent = EventFactory.getEvent();
		lpEvent.setSubSystemNo(109);
		lpEvent.setFunctionId(2561);

		if(pushNetworkListener!=null){
			// Same pattern with subscription type "301" for the given stock code.
			lpEvent.setQuoteSubscribe("301", stockCode);
		    setPushListener(pushNetworkListener);
		}

	    return sendEvent(lpEvent, notify);
	}
    /**
     * 发送数据包
     * @param packet
     * @param pushNetworkListener
     * @param reservedData
     * @param notify
     * @return
     */
    public static int sendRequest(IBizPacket packet, NetworkListener pushNetworkListener, String reservedData, Handler notify)
    {
        INetworkEvent lpEvent = EventFactory.getEvent();
        lpEvent.setBizPacket(packet);
        return sendEvent(lpEvent, notify);
    }

    /*发送自动刷新事件*/
    public static int sendAutoRequest(IBizPacket packet,Handler notify)
    {
        INetworkEvent lpEvent = EventFactory.getEvent();
        lpEvent.setBizPacket(packet);
        // Goes through the same path as sendRequest(packet, notify).
        return sendEvent(lpEvent, notify);
    }

    /*初始化连接*/
    /**
     * initConnection
     * @param connction 连接地址
     * @param type 连接类型
     * @return boolean
     */
    public static boolean initConnection(String connction,int type) {
        // needLock is set before connecting; an empty address string returns the result of the
        // previous call without connecting.
        needLock = true;//初始化，默认需要加锁
        if(connction==null||connction.length()<=0){
            return result;
        }
        LogUtils.i("Connction", connction);
        // Addresses are comma-separated, for example "a:1,b:2" gives two NetworkAddr entries. They
        // are added only when DtkConfig holds none, so later calls do not change the list.
        String addrs[] = connction.split(",");
        //判断ip地址，防止修改初始ip地址
        if(DtkConfig.getInstance().getNetworkAddrs().size()==0){
            for (int i = 0; i < addrs.length; i++) {
                        NetworkAddr address = new NetworkAddr(addrs[i]);
                        // Each address gets a 5000 ms connect timeout and the key and license
                        // bytes from Tools.
                        address.setConnectTimeOut(5000);
                        address.setKeyBytes(Tools.getSSLBytes());
                        address.setSSLPWD("111111");
                        address.setLicenseBytes(Tools.getLicenseBytes());
                        DtkConfig.getInstance().addNetworkAddr(address);
                    }
             }
        index=0;//连接初始化，重置index变量
        //当连接节点为空的时候
        if (macsConn == null){
            macsConn = NetworkFactory.getStaticNetManager();
            Environment environment = new Environment();
            environment.setIdentityName(DtkConfig.getInstance().getClientUnique());
            macsConn.setEnvironment(environment);
        }
        // The status listener is attached on every call, also to a manager that sendEvent created.
        macsConn.setNetworkStatusListener(new NetworkStatusListener() {
                @Override
                public void onConnect(NetworkManager manager, boolean success) {
                    // On success, forces the auto-push subscriptions to be re-ordered. needLock is
                    // cleared under the lock, so if this callback arrives before the caller
                    // reaches the wait below, the caller does not wait.
                    if (success){
                        AutoPushUtil.forceRequestReOrder();
                    }
                    result = success;
                    synchronized (lock) {
                        lock.notify();
                        needLock=false;
                    }
                }

                @Override
                public void onClose(NetworkManager manager) {
                }

                @Override
                public void onAuthenticate(int arg0) {

                }
            });

        try {
            //建立连接
            macsConn.establishConnection(type,index);
        } catch (NetworkException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
            // An exception clears needLock so the caller does not wait, and returns false.
            synchronized (lock) {
                result = false;
                needLock = false;
            }
        }

        //等待连接结果
        synchronized (lock) {
            // Waits only if no result has come yet; an interrupt is logged and the current result
            // is returned.
            if (needLock){
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                }
            }

        }
        return result;
    }

    public static void setPushListener(NetworkListener pushNetworkListener)
    {
        // Before the quote manager exists it keeps the listener for the manager that sendEvent
        // creates. Otherwise it clears earlier listeners first, so at most one push listener is kept.
        if (macsConn != null)
        {
            macsConn.clearPushNetworkListener();
            macsConn.addPushNetworkListener(pushNetworkListener);
        }
        else
        {
            sPendingPushListener = pushNetworkListener;
        }
    }

	public static void regiestAutoRequest(TimerTask task){
		TimerTask ins = task;
		// Hands the task to ScheduledFactory; the cancel path ignores a null task.
		ScheduledFactory.regiest(ins);
	}
	public static void cancelAtuoRequest(TimerTask task){
		if(task !=null){
			TimerTask ins = task;
			ScheduledFactory.unRegiest(ins);
		}
	}

	/**
	 * 模块简要说明　请求MACS地址列表信息的
	 * @param notify
	 */
	public static void requestMacsAddressList(Handler notify) {
		MacsBalanceAddressPacket packet = new MacsBalanceAddressPacket();
		sendRequest(packet,notify);
	}

    /**
     * 功能说明 检测事件是否正确返回
     * @param lpEvent
     * @return
     */
    public static boolean isValidateEvent(INetworkEvent lpEvent) {
        boolean result = false;
        // Return code 0 counts as success, and any other code as failure.
        if (lpEvent.getReturnCode() == 0) {
            result = true;
        }
        return result;
    }
    public static int getFlux() {
        // This local count hides the static field; it sums the flux of both managers and gives 0
        // when neither exists.
        int count = 0;
        if (macsConn != null) {
            count += macsConn.getFlux();
        }
        if (macsJYConn != null) {
            count += macsJYConn.getFlux();
        }

        return count;
    }
    public static void resetFlux(){
        if (macsConn != null) {
            macsConn.resetFlux();
        }
        if (macsJYConn != null) {
            macsJYConn.resetFlux();
        }
    }

    public static void setTradeTokenStr(String tradeTokenStr){
        sTradeTokenStr = tradeTokenStr;
    }

    /**
     * Sits between the trade connection and the caller's handler, running on that handler's
     * looper. It holds the caller only weakly, so once the caller's handler is collected, replies
     * stop at this handler.
     */
    static class TradeTokenHandler extends Handler{

        private WeakReference<Handler> mHandler;
        public TradeTokenHandler(Handler handler, Looper looper) {
            super(looper);
            mHandler = new WeakReference<Handler>(handler);
        }

        @Override
        public void handleMessage(Message message) {
            // Only messages carrying an INetworkEvent are handled; others are dropped without
            // being forwarded.
            if (message != null && message.obj != null && message.obj instanceof INetworkEvent) {
                INetworkEvent netEvent = (INetworkEvent)message.obj;
                // A failed reply with error number TOKEN_ERROR_NO removes everything queued on the
                // caller's handler, then clears the token and starts the quiet login; this reply
                // is still forwarded afterwards.
                if (netEvent.getReturnCode() != 0 && TOKEN_ERROR_NO.equals(netEvent.getErrorNo())){
                    //无效的token
                    if(mHandler!=null&&mHandler.get()!=null){
                        mHandler.get().removeCallbacksAndMessages(null);
                    }
                    onTokenError();
                }
                else {
                    // Any other reply with a non-blank token replaces the stored token.
                    String token = netEvent.getToken();
                    if (!Tools.isTrimEmpty(token)) {
                        MacsNetManager.setTradeTokenStr(token);
                    }
                }
                if(mHandler!=null&&mHandler.get()!=null){
                    // The message is copied into one obtained from the caller's handler, so it
                    // arrives there with the same fields.
                    Message baseMessage = mHandler.get().obtainMessage();
                    baseMessage.copyFrom(message);
                    if(mHandler!=null&&mHandler.get()!=null){
                        mHandler.get().sendMessage(baseMessage);
                    }
                }


            }
        }

        /**
         * Token错误
         */
        private void onTokenError() {
            // Clears the token so new trade events go out without it until a later reply supplies
            // one.
            MacsNetManager.setTradeTokenStr(null);
            new TradeQuietLoginHelper().startLogin();
        }
    }

    private static NetworkListener noticeListener;
    /**
     * 设置系统公告监听
     * @param notify 未使用
     */
    public static void setmNoticeListener(Handler notify) {
        // The listener is built once, double-checked under the class lock.
        if (noticeListener == null) {
            synchronized (MacsNetManager.class) {
                if (noticeListener == null) {
                    noticeListener = new NetworkListener() {
                        @Override
                        public void onNetResponse(INetworkEvent event) {
                            // Only function 202 responses are parsed into a MacsNoticePacket;
                            // other functions are ignored.
                            if (event.getFunctionId() == 202) {
                                MacsNoticePacket packet = new MacsNoticePacket(event.getMessageBody());
                            }
                        }
                    };
                }
            }
        }
        // The listener is attached only if the main manager exists; otherwise it stays unattached
        // until a later call finds one.
        if (macsConn != null) {
            macsConn.setmNoticeListener(noticeListener);
        }
    }

}
