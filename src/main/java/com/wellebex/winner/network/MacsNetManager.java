/*
 * Keeps process-wide static state for two SDK network managers, one for quote requests (macsConn)
 * and one for trade requests (macsJYConn), and routes outgoing events through them. Quote requests
 * go through sendEvent, which creates and connects the quote manager on first use. initConnection
 * registers server addresses and blocks the caller until the SDK reports whether the connect
 * succeeded. Trade requests go through the GetJYIns overloads, which attach a timeout and, in one
 * overload, the cached trade token. They wrap the caller's handler in TradeTokenHandler, so each
 * response either refreshes that token or, on a token error, sends the user to the trade screen. A
 * push listener set before the quote manager exists is kept until sendEvent creates it, and
 * stopAllConnection drops both managers so the next request builds a fresh one.
 */
package com.wellebex.winner.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBalanceAddressPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsNoticePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;
import com.wellebex.winner.business.home.manager.UiManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.autopush.AutoPushUtil;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.tools.Tool;

public class MacsNetManager {

    /*
     * 行情通讯管理对象
     */
    private static NetworkManager macsConn = null;
    /**
     * Push listener set before the quote manager exists; sendEvent attaches it on creation.
     */
    private static NetworkListener sPendingPushListener;

    /*
     * 交易连接管理对象
     */
    private static NetworkManager macsJYConn = null;
    /**
     * Gate for GetJYIns: while false, trade events are only parked in tradeEvent/tradeHandler
     * instead of being posted; stopTradeConnection resets it to false.
     */
    private static boolean isSslOn = false;

    /**
     * Last non-blank token taken from a trade response; the three-argument GetJYIns copies it into
     * each new trade event, and a token error sets it back to null.
     */
    private static String tradeTokenStr = null;
    /**
     * Event and handler parked by GetJYIns while isSslOn is false; a later call replaces them and
     * stopTradeConnection clears them.
     */
    private static INetworkEvent tradeEvent = null;

    private static Handler tradeHandler = null;

    /**
     * Created once by setmNoticeListener and reused afterwards, so the handler its callback uses
     * is the one passed on the creating call.
     */
    private static NetworkListener noticeListener;

    /**
     * Error number that, together with a non-zero return code, TradeTokenHandler treats as an
     * invalid trade token.
     */
    public static final String TOKEN_ERROR_NO = "-20121012";

    /**
	 *  获取IP和端口组成的地址列表
	 * 
	 * @return
	 */
	public static String getNormalAddrList(){
		// Returns null until sendEvent or initConnection has created the quote manager, and again
		// after stopAllConnection.
		if (macsConn != null) {
			return macsConn.getCurrenNetAddrString();
		}
		return null;
	}
    
    /**
     * 取消所有连接，如果进入后台就取消行情的连接
     *
     */
    public static void stopAllConnection(){
    	if(macsConn != null){
    		macsConn.terminate();
    	}
    	// Clearing the reference, not just terminating it, makes the next sendEvent build and
    	// connect a new manager with the current identity and any pending push listener.
    	macsConn = null;
    	stopTradeConnection();
    	// Also shuts down the connections held by the same-named class in the common network
    	// package.
    	com.wellebex.common.network.MacsNetManager.stopAllConnection();
    }
    
    /**
     * 
     * 取消交易连接
     */
    public static void stopTradeConnection(){
    	if (macsJYConn != null) {
			macsJYConn.terminate();
		}
    	macsJYConn = null;
    	// Resetting the flag sends later GetJYIns calls back to parking the event rather than
    	// posting to the terminated manager.
    	isSslOn = false;
    	tradeEvent = null;
    	tradeHandler = null;
    	LogUtils.i("---------->isSslOn == false");
    }

    /**
     * 初始化交易连接（当前为空实现）
     */
    public static void initTradeConnection(){
    }
    
    /**
     * 提交网络请求包
     * @param networkEvent
     * @param handler
     * @return
     */
    public static int sendEvent(INetworkEvent networkEvent, Handler handler){
        // The first request after start-up or after stopAllConnection builds the manager, names
        // its environment with the client's unique id and connects it before posting.
        if(macsConn == null){
        	macsConn = NetworkFactory.getStaticNetManager();
        	Environment em = new Environment();
        	em.setIdentityName(DtkConfig.getInstance().getClientUnique());
        	macsConn.setEnvironment(em);
        	// The pending listener is attached before establishConnection and then cleared, so
        	// later setPushListener calls act on the manager directly.
        	if (sPendingPushListener != null) {
        		macsConn.addPushNetworkListener(sPendingPushListener);
        		sPendingPushListener = null;
        	}
	        // 设置为主网络地址方式
	        try {
	        	macsConn.setNetworkType(1);
				macsConn.establishConnection();
			} catch (NetworkException e) {// 需要提前把网络地址设入sdk中
				// A failed connect is only printed; the event is still posted below and its id
				// returned.
				e.printStackTrace();
			}
            	}

        macsConn.postEvent(networkEvent, handler);

        return networkEvent.getEventId();
    }
    
    /**
	 * 获取融通连接（交易连接）
	 * 
	 *            交易（Journal）网络包
	 * @param handler
	 *            网络回应处理对象
	 * @param isQuery
	 *            是否为交易查询 （注：融通连接（交易连接） - 对于同一个功能号为100的请求：如果是交易查询，则发送给SSL子单元2，如果是交易操作，则发送给SSL子单元1）
	 * @return EventNo 事件ID
	 */
    public static int GetJYIns(TablePacket journalPacket, Handler handler, boolean isQuery){
    	// A fresh event is built per call; the cached token is attached only when non-blank, so
    	// after a token error the request goes out without one.
    	INetworkEvent event = EventFactory.getEvent();
    	event.setBizPacket(journalPacket);
    	// 设置是否为查询交易
    	event.setCustomTradeQueryTag(isQuery);
		// 如果不为空，把现有tradeTokenStr放到包中去
		if (!Tool.isTrimEmpty(tradeTokenStr)) {
			event.setToken(tradeTokenStr);
		}
		// Every trade event gets its timeout from the "network_ssl_timeout" entry of the parameter
		// config.
		int timeOut = WinnerApplication.getInstance().getParamConfig().getConfigInt("network_ssl_timeout");
    	event.setEventTimeOut(timeOut);

		return GetJYIns(event, handler);
	}
    
    /**
	 * 获取融通连接（交易连接）
	 * 
	 *            交易（Journal）网络包
	 * @param handler
	 *            网络回应处理对象
	 * @param isQuery
	 *            是否为交易查询 （注：融通连接（交易连接） - 对于同一个功能号为100的请求：如果是交易查询，则发送给SSL子单元2，如果是交易操作，则发送给SSL子单元1）
	 * @return EventNo 事件ID
	 */
    public static int GetJYIns(TablePacket journalPacket, Handler handler, boolean isQuery, String subFunctionNo) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(journalPacket);
		// Null, empty or whitespace-only sub-function numbers are left unset.
		if (subFunctionNo != null && !subFunctionNo.trim().equals("")) {
			event.setCustonSubFunctionNo(subFunctionNo); // 设置子功能号
		}
		// Unlike the three-argument overload, this one never attaches tradeTokenStr.
		event.setCustomTradeQueryTag(isQuery);
		int timeOut = WinnerApplication.getInstance().getParamConfig().getConfigInt("network_ssl_timeout");
		event.setEventTimeOut(timeOut);
		return GetJYIns(event, handler);
	}
    

	/**
     * 把交易向Token管理中心发送
     *
     *            交易网络包
     * @param handler
     *            网络回应处理对象
     * @return EventNo 事件ID
     */
    public static int GetJYIns(INetworkEvent networkEvents,  Handler handler){
    	// Returns 0 when the event is only parked, otherwise the id of the posted event.
    	int eventNo = 0;
    	//如果交易连接未开启SSL开启SSL连接
    	if (!isSslOn) {
    		initTradeConnection();
    		tradeEvent = networkEvents;
    		tradeHandler = handler;
		} else {//SSL连接已经开启直接发送请求
			// The wrapper runs on the caller handler's looper, so handler must be non-null; it
			// inspects each response for the token before passing a copy on.
			Handler tempHandler = new TradeTokenHandler(handler, handler.getLooper());// 统一拉取交易token
			if (macsJYConn == null) {
				initTradeConnection();
			}
			macsJYConn.postEvent(networkEvents, tempHandler);
			eventNo = networkEvents.getEventId();
		}
    	return eventNo;
    }

    /**
     * Messages whose obj is not an INetworkEvent are consumed here and never reach the wrapped
     * handler.
     */
    private static class TradeTokenHandler extends Handler{
        private Handler mHandler;

        /**
         * @param handler
         *             来源
         * @param looper
         *             从那个线程拉出来
         */
        public TradeTokenHandler(Handler handler, Looper looper) {
            super(looper);
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            if ((msg != null) && ((msg.obj != null) && (msg.obj instanceof INetworkEvent))) {
                INetworkEvent inEvent = (INetworkEvent) msg.obj;
                // Both a non-zero return code and an exact match of TOKEN_ERROR_NO are required;
                // any other failure falls to the else branch and can still update the token.
                if (inEvent.getReturnCode() != 0 && TOKEN_ERROR_NO.equals(inEvent.getErrorNo())) {
                    if (mHandler != null){
						// Pending messages and callbacks of the wrapped handler are dropped before
						// the copy below is sent, so earlier queued trade responses are discarded
						// while this error response still arrives.
						mHandler.removeCallbacksAndMessages(null);
                    }
                    onTokenError();
				} else {
					String tokenStr = inEvent.getToken();
					// A response without a token keeps the previous one.
					if(!Tool.isTrimEmpty(tokenStr)){
						setTradeTokenStr(tokenStr);
					}
				}
            	if (mHandler != null) {
            	    Message message = mHandler.obtainMessage();
            	    // copyFrom carries what, args and obj over, so the caller receives the same
            	    // event object.
            	    message.copyFrom(msg);
                    mHandler.sendMessage(message);
                }
            }

        }

        //退出异常时，跳转到交易登录界面
        private void onTokenError() {
            // The token is cleared first so no later three-argument GetJYIns reuses it; then trade
            // state is switched off and the trade activity is opened with SHOW_TOKEN_ERROR set,
            // using the context held by UiManager.
            setTradeTokenStr(null);
            WinnerApplication.getInstance().getTradeConfig().offAllStockTrade();
            Intent intent = new Intent();
            intent.putExtra("SHOW_TOKEN_ERROR", true);
            Context curContext = UiManager.getInstance().getContext();
            com.wellebex.common.utils.ForwardUtils.openTradeActivity(curContext, null, intent);
        }
    }

    /**
     * 提交请求包
     * @param bizPacket
     * @param handler
     * @return
     */
    public static int sendRequest(IBizPacket bizPacket, Handler handler){
    	INetworkEvent networkEvent = EventFactory.getEvent();
    	networkEvent.setBizPacket(bizPacket);
    	return sendEvent(networkEvent, handler);
    }

    /**
     * 提交请求包带保留字段
     * @param bizPacket
     * @param handler
     * @return
     */
    public static int sendRequest(IBizPacket bizPacket, Handler handler, String key, String value){
    	INetworkEvent networkEvent = EventFactory.getEvent();
    	// The reserved key/value pair is stored on the event before it goes through sendEvent.
    	networkEvent.setResveredData(key,value);
    	networkEvent.setBizPacket(bizPacket);
    	return sendEvent(networkEvent, handler);
    }


    /**
     * 请求自动推送
     *
     * @param pushListener
     * 推送回调
     * @param autoKey
     * 自动推送key
     * @param handler
     * 收包回调
     * @return
     */
    public static int requestAutoPush(NetworkListener pushListener, String autoKey, Handler handler) {
        INetworkEvent networkEvent = EventFactory.getEvent();
        // Sends a bare event with fixed subsystem and function ids and no biz packet; without a
        // pushListener it is posted as a plain request.
        networkEvent.setSubSystemNo(109);
        networkEvent.setFunctionId(2561);
        if (pushListener != null) {
            RequestAPI.setAutoPush(networkEvent, autoKey, pushListener);
        }
        return sendEvent(networkEvent, handler);
    }

    /**
     * Same as sendRequest(bizPacket, handler), plus auto-push registration on the event when
     * pushListener is non-null.
     */
    public static int sendRequest(IBizPacket bizPacket, NetworkListener pushListener, String autoKey, Handler handler) {
        INetworkEvent networkEvent = EventFactory.getEvent();
        networkEvent.setBizPacket(bizPacket);
        if (pushListener != null) {
            RequestAPI.setAutoPush(networkEvent, autoKey, pushListener);
        }
        return sendEvent(networkEvent, handler);
    }

    /**
     * 提交自动请求包
     * @param bizPacket
     * @param handler
     */
    public static int sendAutoRequest(IBizPacket bizPacket, Handler handler){
    	// Builds and sends the event exactly as sendRequest(bizPacket, handler) does.
    	INetworkEvent networkEvent = EventFactory.getEvent();
    	networkEvent.setBizPacket(bizPacket);
    	return sendEvent(networkEvent, handler);
    }

    
    /**
     * Shared by initConnection: index is the address slot passed to establishConnection, result
     * holds the last onConnect outcome, and needLock stays true until onConnect fires or the
     * connect attempt throws.
     */
    static int index = 0;
    static boolean result = false;
    static boolean needLock = false;
    
	/**
	 * 创建通信连接
	 * @param addressList 地址列表
	 * @param connectType 网络支持类型
	 * @return 是否连接成功
	 */
    static byte[] lock = new byte[]{};
	/**
	 * Blocks the calling thread until the status listener's onConnect runs or establishConnection
	 * throws, then returns the recorded outcome. With a null or empty addressList nothing is
	 * connected and the result left by an earlier call is returned.
	 */
	public static boolean initConnection(String addressList, int connectType){
		// Set before connecting so that an onConnect firing during establishConnection clears it
		// and the wait below is skipped.
		needLock = true;

		if (addressList != null && addressList.length() > 0) {
    		LogUtils.i("Connction", addressList);
            String[] ayAddress = addressList.split(",");
            // Addresses are registered only while DtkConfig has none, so later calls keep the
            // first set; e.g. "a:1,b:2" adds two entries, each with a 5000 ms connect timeout plus
            // the SSL key and license bytes from Tool.
            if(DtkConfig.getInstance().getNetworkAddrs().size() == 0){
                for (int i = 0; i < ayAddress.length; i++){
                    String sAddress = ayAddress[i];
                    NetworkAddr networkAddr = new NetworkAddr(sAddress);
                    networkAddr.setConnectTimeOut(5000);
                    networkAddr.setKeyBytes(Tool.getSSLBytes());
                    networkAddr.setSSLPWD("111111");
                    networkAddr.setLicenseBytes(Tool.getLicenseBytes());
                    DtkConfig.getInstance().addNetworkAddr(networkAddr);
                }
            }
            // Each call starts connecting from the first address slot.
            index = 0;

            if(macsConn == null){
        		macsConn = NetworkFactory.getStaticNetManager();
        		Environment em = new Environment();
        		em.setIdentityName(DtkConfig.getInstance().getClientUnique());
        		macsConn.setEnvironment(em);
            }

            	// Each call installs a new status listener in place of the previous one.
            	macsConn.setNetworkStatusListener(new NetworkStatusListener() {

            		@Override
            		public void onClose(NetworkManager manager) {
            		}

            		@Override
            		public void onAuthenticate(int status) {
            		}

            		@Override
            		public void onConnect(NetworkManager manager, boolean success) {
                        if (success) {
                            // After a successful connect, auto-push subscriptions are requested
                            // again through AutoPushUtil.
                            AutoPushUtil.forceRequestReOrder();
                        }
            			// result is written before notify, so the woken thread reads the outcome
            			// of this attempt.
            			result = success;

            			synchronized (lock) {
            				lock.notify();
            				needLock = false;
            			}
            		}

            	});
            
            try {
            	macsConn.establishConnection(connectType, index);
            } catch (NetworkException e1) {
            	e1.printStackTrace();
            	// The attempt failed, so needLock is cleared here and the wait below is skipped.
            	synchronized (lock) {
            		result = false;
            		needLock = false;
            	}
            }

            synchronized (lock) {

            	// A single check, not a loop: one notify or an interrupt ends the wait, and after
            	// an interrupt whatever result holds is returned.
            	if(needLock) {
            		try {
            			lock.wait();
            		} catch (InterruptedException e) {
            			e.printStackTrace();
            		}

            	}
            }
		}
		return result;
	}

	/**
	 * Replaces every push listener with this one. Before macsConn exists it is kept for the
	 * manager that sendEvent creates.
	 */
	public static void setPushListener(NetworkListener pushListener)
	{
		if (macsConn == null) {
			sPendingPushListener = pushListener;
			return;
		}
		macsConn.clearPushNetworkListener();
		macsConn.addPushNetworkListener(pushListener);
	}

    /**
     * 注册自动请求
     * @param tt
     */
    public static void regiestAutoRequest(TimerTask tt){
    	ScheduledFactory.regiest(tt);
    }
    
    public static void cancelAtuoRequest(TimerTask tt) {
    	// Null tasks are ignored; registration and removal are delegated to ScheduledFactory.
    	if (tt != null) {
    		ScheduledFactory.unRegiest(tt);
    	}
    }

    /**
     * 请求MACS地址列表
     * @param handler
     */
    public static void requestMacsAddressList(Handler handler){
        // The balance-address packet goes through sendRequest, so it also creates and connects the
        // quote manager if needed.
        MacsBalanceAddressPacket macsBalanceAddress = new MacsBalanceAddressPacket();
        sendRequest(macsBalanceAddress, handler);
    }

    /**
     * 判断请求是否合法
     * @param iEvent
     * @return
     */
    public static boolean isValidateEvent(INetworkEvent iEvent) {
    	boolean flag = false;
    	// Only a return code of exactly 0 counts as valid; the error number is not consulted.
    	if (iEvent.getReturnCode() == 0) {
    		flag = true;
    	}
    	return flag;
    }

    /**
	 * 获取Flux
	 */
	public static int getFlux() {
		// Sums the traffic counters of whichever managers exist; a stopped manager adds nothing to
		// the total.
		int Sumflux = 0;
		if (macsConn != null) {
    		Sumflux += macsConn.getFlux();
    	}
		if(macsJYConn != null){
			Sumflux += macsJYConn.getFlux();
		}

        return Sumflux;
	}

	/**
	 * 重置Flux
	 */
	public static void resetFlux() {
		 if (macsConn != null) {
	            macsConn.resetFlux();
	        }
		 if(macsJYConn != null){
			 macsJYConn.resetFlux();
		 }
	}
	

	/**
	 * Also called by TradeTokenHandler; passing null clears the token.
	 */
	public static void setTradeTokenStr(String tokenStr) {
		tradeTokenStr = tokenStr;
	}

	public static void setmNoticeListener(final Handler handler) {
		// Double-checked creation under the class lock yields a single listener even when called
		// from several threads.
		if (noticeListener == null) {
			synchronized (MacsNetManager.class) {
				if (noticeListener == null) {
					noticeListener = new NetworkListener() {
						@Override
						public void onNetResponse(INetworkEvent event) {
							// Only function 202 messages are parsed as notice packets, and of
							// those only the ENUM_NEEQ_FC type triggers a layer-info request.
							if (event.getFunctionId() == 202) {
								MacsNoticePacket noticePacket = new MacsNoticePacket(
										event.getMessageBody());
								if (noticePacket.getNoticeType() == MacsNoticePacket.NoticeType.ENUM_NEEQ_FC
										.getType()) {
									// 收到分层通知后重新请求分层信息
									RequestAPI.requestLayerInfo(handler);
								}
							}
						}

					};
				}
			}
		}

		// Runs on every call, even when the listener already existed, once macsConn exists.
		if (macsConn != null) {
			macsConn.setmNoticeListener(noticeListener);
		}
	}

}
