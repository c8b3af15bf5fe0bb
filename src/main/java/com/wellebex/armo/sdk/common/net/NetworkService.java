/*
 * Manages one client connection at a time. networkType selects the channel: HTTP, HTTPS, plain
 * NetChannel, SSL or GM SSL. The channel opens on the address at addrIndex in the matching list,
 * and on failure the service rotates through that list with delays before it reports failure or
 * switches between SSL and GM SSL. Each outgoing event is registered as a PendingRequest keyed by
 * event id before it is sent; onResponse matches incoming packets to those entries, and unmatched
 * event-id-0 packets go to notice or push listeners. onTimeOut expires stale requests, sends
 * heartbeats and declares the link broken after long silence; the lock array and the
 * pendingRequests list are the monitors guarding this shared state.
 */
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.common.util.T2Authenticate;
import com.wellebex.armo.sdk.impl.net.GMSslChannel;
import com.wellebex.armo.sdk.impl.net.HttpChannel;
import com.wellebex.armo.sdk.impl.net.HttpsChannel;
import com.wellebex.armo.sdk.impl.net.NetChannel;
import com.wellebex.armo.sdk.impl.net.SslChannel;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.INetworkService;
import com.wellebex.armo.sdk.interfaces.net.NetConnStatusListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkConnection;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;
import com.wellebex.armo.sdk.utils.Tool;
import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;
import com.wellebex.hst2sdk.T2SDKNativeHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;


public class NetworkService implements INetworkService {
    
    public static final String TAG = "NetworkService";
    
    /**
     * Receives the license bytes of each address just before a connection opens. doLogin
     * authenticates only while this is non-null.
     */
    private Environment environment = null;
    
    /**
     * Zero-length array used only as a monitor for channel handling in terminate, onConnect and
     * the heartbeat part of onTimeOut.
     */
    private byte[] lock = new byte[0];
    
    /**
     * Replaced by a new channel object on every establish call, so callbacks and sends always act
     * on the channel opened last.
     */
    NetworkConnection channel = null;
    
    /**
     * Connection kind: 0 HTTP, 1 establishHQConnection, 2 HTTPS, 3 establishJYConnection, 4 GM
     * SSL; setNetworkType rejects anything outside 0 to 4.
     */
    private int networkType = 1;
    
    /**
     * Push listeners, newest first, capped at the size from DtkConfig by addPushNetworkListener.
     */
    private LinkedList<NetworkListener> pushListeners = null;
    
    /**
     * The notice listeners each receive unsolicited packets (event id 0) of one function id,
     * matched against the constants declared below.
     */
    private NetworkListener noticeListener = null;
    
    private NetworkListener cjhbNoticeListener = null;
    
    private NetworkListener gjsNoticeListener = null;
    
    private NetworkListener entrustNoticeListener = null;
    
    private NetworkListener ipNoticeListener = null;
    
    /**
     * Requests waiting for an answer, in send order; the list object is also the monitor for every
     * access to it.
     */
    LinkedList<PendingRequest> pendingRequests = null;
    
    /**
     * Requests to resend after a successful connect; onConnect drains it from the front, and null
     * counts as empty.
     */
    LinkedList<PendingRequest> deferredRequests = null;
    
    /**
     * netAddrs serves types 0, 1 and 2; jyAddrs keeps the raw list passed to setJYNetworkAddrList.
     */
    private List<NetworkAddr> netAddrs = new ArrayList<NetworkAddr>();
    private List<NetworkAddr> jyAddrs = new ArrayList<NetworkAddr>();
    
    /**
     * Used by SSL connections only when balanceProtocol is set; otherwise normalSslAddrs is used.
     */
    private List<NetworkAddr> sslAddrs = new ArrayList<NetworkAddr>();
    /**
     * Index into whichever list the current channel uses; each failed connect advances it modulo
     * that list's size.
     */
    private int addrIndex = 0;
    
    /**
     * Failed attempts in the current round; retryConnect compares it with the list size, so each
     * address gets one try before the round gives up.
     */
    private int reconnectCount = 0;
    /**
     * Set by establishConnection(int, boolean); when true, retryConnect does not switch between
     * SSL and GM SSL after a round fails.
     */
    private boolean noReconnect;
    /**
     * With networkType 3, true selects GMSslChannel instead of SslChannel.
     */
    private boolean connectMode;
    /**
     * Allows retryConnect's fallback between types 3 and 4 once every address of a round has
     * failed.
     */
    private boolean supportGM;
	private List<NetworkAddr> gmSslAddrs = new ArrayList<NetworkAddr>();
    private List<NetworkAddr> normalSslAddrs = new ArrayList<NetworkAddr>();
    
    private int reserved1 = 0;
    private int reserved2 = 0;
    /**
     * Byte counters fed by addSendFlux and addRecieveFlux; totalFlux is their sum since the last
     * resetFlux.
     */
    private long sendFlux;
    private long receiveFlux;
    private long totalFlux;
    
    /**
     * Codes used here: 0 connected or authenticated, -10300 unavailable (the start value), -106
     * authentication failed, -1 I/O error during login, -101 after terminate. Only -101 makes
     * enable() false.
     */
    private int netState = -10300;
    
    protected NetworkListener mCurListener = null;
    
    protected NetworkStatusListener mNetWorkStatusListener = null;
    private NetConnStatusListener connStatusListener;
    
    /**
     * lastHeartbeatTime throttles heartbeat sends; lastRecvTime is the start of the silent period
     * measured by onTimeOut.
     */
    private long lastHeartbeatTime = System.currentTimeMillis();
    private long lastRecvTime = System.currentTimeMillis();

    private String charset = "UTF-8";
    
    /**
     * Upper bound, in seconds, of the random extra delay before the first retry of a round;
     * setMaxSecond ignores negatives.
     */
    private int maxReconnectSecond = 5;
    
    /**
     * -1 means unset. Each establish method fills in a default: 1 (send heartbeatRequest) for
     * NetChannel and SslChannel, 0 (send none) for HTTP and HTTPS. setHeartBeat overrides it.
     */
    private int heartBeatType = -1;
    /**
     * Extra milliseconds added to both silence thresholds in onTimeOut.
     */
    private int netTimeOut = 0;
    
    /**
     * Chooses sslAddrs over normalSslAddrs and is passed on to every channel that is created.
     */
    private boolean balanceProtocol = false;
    /**
     * Set when a type 3 connection is opened. After that, establishHQConnection starts no timer,
     * and onConnect treats a GMSslChannel as a normalSslAddrs channel.
     */
    private boolean jySsl = false;
    /**
     * Set by establishGMJYConnetcion; selects gmSslAddrs in onConnect, retryConnect and
     * isReachAutoRecMaxTime.
     */
    private boolean gmSslEnabled = false;
    private boolean timerEnabled = true;
    private Timer timeoutTimer = null;
    /**
     * Fixed packets: onTimeOut sends the request when heartBeatType is 1, and dispatchResponse
     * sends the reply when a function-33 event of type 2 arrives.
     */
    private static final byte[] heartbeatRequest = { 9, 0, 0, 9, 53, 61, 51,51, 0, 51, 61, 50,0 };
    private static final byte[] heartbeatReply = { 9, 0, 0, 9, 53, 61, 51,51, 0, 51, 61, 51,0 };
    
    T2Authenticate authenticator = null;
    
    /**
     * True while doLogin runs; onTimeOut throws if that lasts over 2 s with nothing received.
     */
    private boolean authenticating = false;
    
    /**
     * Set by onTimeOut or postEventForLogin; it ends doLogin's read loop.
     */
    private boolean authFailed = false;
    
    /**
     * When true, sendEvent attaches no reserved data (markid, client version, type, unique).
     */
    private boolean cutEnabled = false;
    
    /**
     * Function ids of unsolicited packets that dispatchResponse routes to dedicated listeners
     * instead of push listeners.
     */
    public static final int CJHB_TYPE_NOTICE = 111;
    public static final int GJS_LOGIN_TYPE_NOTICE = 301;
    public static final int PUSH_TYPE_NOTICE = 202;  
    public static final int ENTRUST_TYPE_NOTICE = 112;
    public static final int IP_TYPE_NOTICE = 65002;  
    
    /**
     * One outstanding request; eventId is the key that answers, errors and timeouts use to find
     * it.
     */
    final class PendingRequest {
        
        NetworkListener listener;
        
        IBizPacket bizPacket;
        
        Integer eventId;
        
        /**
         * Set once an answer or error was delivered, so the timeout paths do not deliver a second
         * result.
         */
        boolean responded;
        
        /**
         * Age is measured from here; resetNetworkKeyTime moves it to the current time.
         */
        long sendTime;
        
        /**
         * Per-request limit in ms taken from the event. 0 means onTimeOut applies only the global
         * SoTimeOut and onGmTimeOut never expires the request.
         */
        int timeOut;
        
        public PendingRequest() {
            responded = false;
            sendTime = System.currentTimeMillis();
            timeOut = 0;
        }
        
        /**
         * Hash and equality both use eventId, so it must be set before either is used. Two
         * requests with the same id count as equal, so LinkedList.remove(Object) drops the first
         * entry with that id.
         */
        @Override
        public final int hashCode() {
            return eventId.intValue();
        }
        
        @Override
        public final boolean equals(Object object) {
            return object.hashCode() == eventId.intValue();
        }
    }
    
    /**
     * deferredRequests stays null here; onConnect and retryConnect accept that.
     */
    public NetworkService() {
        this.pushListeners = new LinkedList<NetworkListener>();
        this.pendingRequests = new LinkedList<PendingRequest>();
        this.environment = new Environment();
    }
    
    public void setNetTimeOut(int netTimeOut) {
        this.netTimeOut = netTimeOut;
    }
    
    public void setMaxSecond(int maxSecond) {
        // 0 is accepted and turns off the random first-retry delay in retryConnect.
        if (maxSecond >= 0) {
            this.maxReconnectSecond = maxSecond;
        }
        
    }
    
    /**
     * Restarts the clock of every pending request, so none expires for time already spent waiting.
     */
    public void resetNetworkKeyTime(){
        synchronized (this.pendingRequests) {
            for (Iterator<PendingRequest> iter = pendingRequests.iterator();iter.hasNext();) {
                PendingRequest pendingRequest = iter.next();
                pendingRequest.sendTime = System.currentTimeMillis();
            }
        }
    }
    
    /**
     * A null buffer is ignored. Attribute 11 is zeroed before unpacking, so a packet that carries
     * no id is treated as unsolicited. Any exception is printed and the packet is dropped.
     */
    @Override
    public void onResponse(byte[] response, int length) {
        if(response == null){
            return;
        }
        try {
            IEvent event = IEvent.class.cast(EventFactory.getEvent());
            // attribute "11" carries the event id
            ((CommonEvent_2) event).setLongAttributeValue("11", 0L);
            event.unpack(response, length);

            ((INetworkEvent) event).setCharset(this.charset);
            
            this.dispatchResponse((INetworkEvent) event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void dispatchResponse(INetworkEvent event){
        int funcId = event.getFunctionId();
        // Function 33 is the heartbeat path: it counts as received data, and an event of type 2 is
        // answered on channel id -1.
        if (funcId == Integer.parseInt("33")) {
            lastRecvTime = System.currentTimeMillis();
            if (event.getEventType() == Integer.parseInt("2")) {
                channel.send(-1, heartbeatReply);
            }
        }else {
            // For protocol type 64 and subsystem 109, listed function ids are rewritten before
            // delivery. The first group keeps its low 12 bits, so 5633 (0x1601) becomes 1537
            // (0x601); the second group subtracts 4096, so 9105 becomes 5009.
            if(DtkConfig.getInstance().getProtocolType() ==  64 && event.getSubSystemNo() == 109){
                int queryFunc = event.getFunctionId();
                switch (queryFunc) {
                case 5633:
                case 4865:
                case 5650:
                case 5644:
                case 4623:
                case 5135:
                case 4868:
                case 5635:
                case 5890:
                case 4875:
                    queryFunc = queryFunc & 0xFFF;
                    event.setFunctionId(queryFunc);
                break;
                case 9105:
                case 9107:
                case 9108:
                    queryFunc = queryFunc - 4096;
                    event.setFunctionId(queryFunc);
                break;
                }
            }
            
            // Any answer ends its request whatever the return code, but only return code 0
            // restarts the silent period.
            PendingRequest pendingRequest = this.removePendingRequest(event.getEventId());
            
            if (event.getReturnCode() == 0) {
                this.lastRecvTime = System.currentTimeMillis();
            }
            // Without a pending match, only event id 0 packets are delivered; any other id is
            // dropped, such as answers that arrive after their request expired or was failed.
            if (pendingRequest == null){
                if(event.getEventId() == 0 ){
                    if(event.getFunctionId() == CJHB_TYPE_NOTICE){
                        Log.e("MACsNetManager111", "成交回报监听执行！"+event.getFunctionId()+"----"+cjhbNoticeListener);
                    }
                    // One dedicated listener per function id, tested in this order; when the
                    // matching listener is null the packet falls through to the push listeners.
                    if(event.getFunctionId() == CJHB_TYPE_NOTICE && cjhbNoticeListener != null){
                        cjhbNoticeListener.onNetResponse(event);
                    }else if(event.getFunctionId() == GJS_LOGIN_TYPE_NOTICE && gjsNoticeListener != null){
                        gjsNoticeListener.onNetResponse(event);
                    }else if(event.getFunctionId() == this.PUSH_TYPE_NOTICE && noticeListener != null){
                        noticeListener.onNetResponse(event);
                    }else if(event.getFunctionId() == this.IP_TYPE_NOTICE && ipNoticeListener != null){
                        ipNoticeListener.onNetResponse(event);
                    }else if(event.getFunctionId() == this.ENTRUST_TYPE_NOTICE && entrustNoticeListener != null){
                        entrustNoticeListener.onNetResponse(event);
                    }else {
                        // Every push listener, newest first, gets each remaining unsolicited
                        // packet; function 201 is renamed 101 before the first listener sees it.
                        for (NetworkListener listenerPush : pushListeners){
                            if(event.getFunctionId() == 201){
                                event.setFunctionId(101);
                            }
                            listenerPush.onNetResponse(event);
                        }
                    }                   
                }
            }else {
                pendingRequest.responded = true;
                if(pendingRequest.listener != null){
                    DtkConfig.getInstance().getLogPacketJug();
                    pendingRequest.listener.onNetResponse(event);
                }
            }
        }
    }
    
    /**
     * Reports whether eventId is still pending. It removes and re-adds the entry, so the entry
     * moves to the tail of the list and its place in onTimeOut's front-first scan changes.
     */
    public boolean checkIsValid(int eventId){
        PendingRequest pendingRequest = this.removePendingRequest(eventId);
        if(pendingRequest != null){
            synchronized (this.pendingRequests) {
                this.pendingRequests.add(pendingRequest);
            }
        }
        return pendingRequest != null;
    }
    
    /**
     * Linear search for the first entry with eventId, removed under the list's monitor; returns
     * null when absent or the list is empty.
     */
    private PendingRequest removePendingRequest(int eventId) {
        PendingRequest pendingRequest = null;
        if (this.pendingRequests != null && this.pendingRequests.size() > 0) {
            synchronized (this.pendingRequests) {
                for (Iterator<PendingRequest> iter = this.pendingRequests.iterator(); iter.hasNext();) {
                    PendingRequest element = iter.next();
                    if (element.eventId.intValue() == eventId) {
                        pendingRequest = element;
                        break;
                    }
                }
                if (pendingRequest != null) {
                    this.pendingRequests.remove(pendingRequest);
                }
            }
        }
        
        return pendingRequest;
    }
    @Override
    public void establishConnection() throws NetworkException {
        this.connectByType();
    }
    
    /**
     * Synchronized on this, the same monitor retryConnect waits on. After terminate, enable() is
     * false: both status listeners are told the connect failed and nothing is opened.
     */
    private synchronized void connectByType() throws NetworkException{
        if(!this.enable()){
            if (this.mNetWorkStatusListener != null) {
                this.mNetWorkStatusListener.onConnect(this, false);
            }
            if(this.connStatusListener != null){
                this.connStatusListener.onConnectFailed(networkType);
            }
            return;
        }
        switch (networkType) {
        case 1:
            this.establishHQConnection(null);
            break;
        case 3:
            this.establishJYConnection(null);
            break;
        case 0:
        case 2:
            this.establishOtherConnection(null);
            break;
        case 4:
        	this.establishGMJYConnetcion(null);
        	break;
        default:
            break;
        }
    }
    
    /**
     * Opens a GMSslChannel on gmSslAddrs at addrIndex. The address goes through setSslAddr in
     * balance mode and setAddr otherwise. An empty list returns silently with the new channel
     * unopened. The license bytes are copied into environment and the native helper is initialised
     * before openConnection.
     */
    @Override
	public void establishGMJYConnetcion(NetworkAddr networkAddr)throws NetworkException {
    	channel = new GMSslChannel(this);
		gmSslEnabled  = true;
    	NetworkAddr curNetAdd;
        if ( balanceProtocol ) {
        	if(gmSslAddrs.size() == 0){
        		return;
        	}
        	curNetAdd = gmSslAddrs.get(addrIndex);
        	channel.setSslAddr(curNetAdd);
        } else {
        	if (gmSslAddrs.size() == 0) {
        		return;
			}
        	curNetAdd =gmSslAddrs.get(addrIndex);
        	((GMSslChannel)channel).setAddr(gmSslAddrs.get(addrIndex));
        }
        channel.setBanlanceProcotol(balanceProtocol);
        environment.setLicenseBytes(curNetAdd.getLicenseBytes());
    	T2SDKNativeHelper.init(DtkConfig.getInstance().getApplicationContext());
        channel.openConnection(curNetAdd);
	}
    
    @Override
	public void establishJYConnection(NetworkAddr networkAddr)throws NetworkException {
    	if(connectMode){
    		channel = new GMSslChannel(this);
    		jySsl = true;
    		NetworkAddr curNetAdd;
            if ( balanceProtocol ) {
            	if(sslAddrs.size() == 0){
            		return;
            	}
            	curNetAdd = sslAddrs.get(addrIndex);
            	channel.setSslAddr(curNetAdd);
            } else {
            	if (normalSslAddrs.size() == 0) {
            		return;
				}
            	curNetAdd =normalSslAddrs.get(addrIndex);
            	((GMSslChannel)channel).setAddr(normalSslAddrs.get(addrIndex));
            }
            channel.setBanlanceProcotol(balanceProtocol);
            environment.setLicenseBytes(curNetAdd.getLicenseBytes());
        	T2SDKNativeHelper.init(DtkConfig.getInstance().getApplicationContext());
            channel.openConnection(curNetAdd);
    	} else{
    		channel = new SslChannel(this);
    		jySsl = true;
    		if(heartBeatType == -1){
    			heartBeatType = 1;
    		}
    		NetworkAddr curNetAdd;
            if ( balanceProtocol ) {
            	if(sslAddrs.size() == 0){
            		return;
            	}
            	curNetAdd = sslAddrs.get(addrIndex);
            	channel.setSslAddr(curNetAdd);
            } else {
            	if (normalSslAddrs.size() == 0) {
            		return;
				}
            	curNetAdd =normalSslAddrs.get(addrIndex);
            	((SslChannel)channel).setAddr(normalSslAddrs.get(addrIndex));
            }
            channel.setBanlanceProcotol(balanceProtocol);
            environment.setLicenseBytes(curNetAdd.getLicenseBytes());
            channel.openConnection(curNetAdd);
    	}
	}
    
    @Override
    public void establishHQConnection(NetworkAddr networkAddr) throws NetworkException {
        channel = new NetChannel(this);
        if(heartBeatType == -1){
            heartBeatType = 1;
        }
        NetworkAddr curNetAdd;
        if(this.netAddrs.size() == 0){
            return;
        }
        if(addrIndex < this.netAddrs.size()){
            curNetAdd =this.netAddrs.get(addrIndex);
            ((NetChannel)this.channel).setAddr(this.netAddrs.get(addrIndex));
        }else{
            curNetAdd = networkAddr;
        }
        channel.setBanlanceProcotol(balanceProtocol);
        environment.setLicenseBytes(curNetAdd.getLicenseBytes());
        channel.openConnection(curNetAdd);
        // Started only for the HQ connection when no SSL trade connection was opened. Every call
        // replaces the previous Timer: first run after 20 s, then every 100 ms.
        if (timerEnabled ) {
            if(!jySsl){
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                timeoutTimer = new Timer();
                timeoutTimer.schedule(new TimeoutCheckTask(this), 20000L,  100l);
            }           
        }
    }

    @Override
    public void establishOtherConnection(NetworkAddr addr) throws NetworkException {
        if (addr == null) {
            if (addrIndex >= this.netAddrs.size()) {
                return;
            }
            addr = this.netAddrs.get(addrIndex);
        }
        switch (networkType) {
            case 0:
                this.channel = new HttpChannel(this);
                if(this.heartBeatType == -1){
                    this.heartBeatType = 0;
                }
                
                break;
            case 2:
                this.channel = new HttpsChannel(this);
                if(this.heartBeatType == -1){
                    this.heartBeatType = 0;
                }
                
                break;
            
            default:
                break;
        }
        channel.setBanlanceProcotol(balanceProtocol);
        environment.setLicenseBytes(addr.getLicenseBytes());
        channel.openConnection(addr);        
    }
    
    /**
     * Any state other than -101 allows connecting, so only terminate blocks connectByType and
     * postEventForLogin.
     */
    public boolean enable(){
        return (netState == -10400) || (netState != -101);
    }
    @Override
    public void establishConnection(int networkType) throws NetworkException {
        this.setNetworkType(networkType);
        this.connectByType();
    }
    
    @Override
    public void establishConnection(int networkType, int dx) throws NetworkException {
    	this.setNetworkType(networkType);
        this.setAddrIndex(dx);
        this.connectByType();
    }
    
    @Override
    public void establishConnection(int networkType,boolean noReconnect) throws NetworkException {
        this.setNetworkType(networkType);
        this.noReconnect = noReconnect;
        this.connectByType();
    }
    
    @Override
    public void setNetworkType(int networkType) throws NetworkException {
        if (networkType < 0 || networkType > 4) {
            throw new NetworkException("not support this Connection type: " + networkType);
        }
        
        this.networkType = networkType;
    }
    
    /**
     * Call setNetworkType and setBalanceProtocol first, since the bound depends on them. For
     * example, type 3 with balance off and two normal SSL addresses accepts only 0 or 1.
     */
    @Override
    public void setAddrIndex(int dx) throws NetworkException {
        // The index is checked against the address list of the current connection type.
        int listSize = netAddrs.size();
        if (networkType == 3) {
            listSize = balanceProtocol ? sslAddrs.size() : normalSslAddrs.size();
        } else if (networkType == 4) {
            listSize = gmSslAddrs.size();
        }
        if (dx < 0 || dx >= listSize) {
            throw new NetworkException("dx out of list size " + dx);
        }
        
        this.addrIndex = dx;
    }

    /**
     * Without a channel the event is not sent, but postEvent has already registered it, so it ends
     * by timeout or failPendingRequests. Each reserved field is added only when DtkConfig returns
     * non-null.
     */
    private void sendEvent(INetworkEvent event) {
        if (this.channel != null) {
            if(!this.cutEnabled){
                String  markid = DtkConfig.getInstance().getMarkId();
                if(markid != null){
                    event.setResveredData("markid", markid);
                }
                if(DtkConfig.getInstance().getClientVersion()!=null)
                {
                    event.setResveredData("clientVersion", DtkConfig.getInstance().getClientVersion());
                }
                if(DtkConfig.getInstance().getClientType()!=null)
                {
                    event.setResveredData("clientType", DtkConfig.getInstance().getClientType());
                }
                if(DtkConfig.getInstance().getClientUnique()!=null)
                {
                    event.setResveredData("clientUnique", DtkConfig.getInstance().getClientUnique());
                }
            }
            event.setCharset(this.charset);
            this.channel.send(event);
            // Logs the request only for TablePacket bodies and only after the send has been
            // issued.
            if(DtkConfig.getInstance().getLogPacketJug()){
                IBizPacket packet = event.getBizPacket();
                if(packet instanceof TablePacket){
                    Log.d("DTK------", Tool.tablePacketToString("request", (TablePacket)packet, true));
                }
            }
        }
    }
    
    @Override
    public void terminate() {
        this.netState = -101;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        synchronized (lock) {
            if (this.channel != null) {
                this.channel.closeConnection();
            }
        }
        
    }
    
    @Override
    public void onClosed() {
    }
    
    @Override
    public void onConnect(boolean success) {
    	synchronized (lock) {
    		if (this.channel == null){
    			return;
    		}
    		// With no network, reconnectCount is pushed past the list size, so
    		// isReachAutoRecMaxTime returns true and a later retryConnect goes straight to giving
    		// up. Pending requests fail with -10400.
    		if(!NetworkUtils.isNetworkAvailable()){
    			if(this.channel instanceof SslChannel && !balanceProtocol){
    				this.reconnectCount = this.normalSslAddrs.size() + 1;
    			}else if(this.channel instanceof GMSslChannel){
    				this.reconnectCount = this.gmSslAddrs.size() + 1;
    			}else{
    				this.reconnectCount = this.netAddrs.size() + 1;
    			}
    			if (this.mNetWorkStatusListener != null) {
    				mNetWorkStatusListener.onConnect(this, success);
    			}
    			if(this.connStatusListener != null){
    				this.connStatusListener.onConnectFailed(this.networkType);
    			}
    			this.channel.netWorkError();
    			this.failPendingRequests(-10400, ErrorUtils.getErrorInfoByNo(-10400));
    			return;
    		}
    		if (success) {
    			// The notify listener is one-shot: it is cleared right after afterAuthenticate.
    			DtkConfig.NetworkNotifyListener listener = DtkConfig.getInstance().getNetworkNotifyListener();
    			if (listener != null) {
    				listener.afterAuthenticate();
    				DtkConfig.getInstance().setNetworkNotifyListener(null);
			}
    			setNetworkAvaliable();
    			
    			// Each deferred request is resent in a fresh event carrying the original body and
    			// listener, and it is registered again as pending.
    			while (deferredRequests !=null && deferredRequests.size()>0) {
    				PendingRequest pendingRec = deferredRequests.removeFirst();
    				INetworkEvent ev = EventFactory.getEvent();
    				ev.setBizPacket(pendingRec.bizPacket);
    				postEvent(ev, pendingRec.listener);
    				reconnectCount =0;
    				
    			}
    			// Only reached with a positive count when there were no deferred requests and
    			// failed attempts came before this success. Every request still pending from
    			// before the reconnect then fails with error code 0.
    			if(reconnectCount>0){
    				failPendingRequests(0,
    						ErrorUtils.getErrorInfoByNo(0));
    			}
    			reconnectCount = 0;
    			if (this.mNetWorkStatusListener != null) {
    				this.mNetWorkStatusListener.onConnect(this, success);
    			}
    			if(this.connStatusListener != null){
    				this.connStatusListener.onConnectSuccess(this.networkType);
    			}
    			
    		} else {
    			// On failure, the channel gets the next address of the list for its kind, wrapping
    			// around: three addresses and index 2 give index 0. retryConnect then receives
    			// that list's size and a kind code (0 plain, 1 balanced SSL, 2 normal SSL, 3 GM
    			// SSL, 4 GMSslChannel on normal addresses); the attempt on the new address is not
    			// started here.
    			NetworkConnection tempChannel;
    			int size;
    			NetworkAddr networkAddr;
    			if( this.channel instanceof SslChannel && balanceProtocol ){
    				tempChannel = this.channel;
    				size = this.sslAddrs.size();
    				networkAddr = null;
    				if (size != 0) {
    					this.addrIndex = (this.addrIndex + 1) % size;
    					networkAddr = this.sslAddrs.get(this.addrIndex);
    				}
    				environment.setLicenseBytes(networkAddr.getLicenseBytes());
    				tempChannel.setNetworkAddr(networkAddr);
    				this.retryConnect(this.sslAddrs.size(),success,1);
    				return;
    			}else if(this.channel instanceof SslChannel && !balanceProtocol){
    				if(this.normalSslAddrs == null || this.normalSslAddrs.isEmpty()){
    					return ;
    				}
    				tempChannel = this.channel;
    				tempChannel.setNetworkAddr(nextSslAddr());
    				this.retryConnect(this.normalSslAddrs.size(),success,2);
    			}else if ( this.channel instanceof GMSslChannel && jySsl) {
    				if(this.normalSslAddrs == null || this.normalSslAddrs.isEmpty()){
    					return;
    				}
    				tempChannel = this.channel;
    				tempChannel.setNetworkAddr(this.nextSslAddr());
    				this.retryConnect(this.normalSslAddrs.size(), success, 4);
				}else if (this.channel instanceof GMSslChannel && gmSslEnabled) {
	    			if(this.gmSslAddrs == null || this.gmSslAddrs.isEmpty()){
	    				return;
	    			}
	    			tempChannel = this.channel;
	    			size = this.gmSslAddrs.size();
	    			networkAddr = null;
	    			if (size != 0) {
	    				this.addrIndex = (this.addrIndex + 1) % size;
	                    networkAddr = this.gmSslAddrs.get(this.addrIndex);
	                }
	    			environment.setLicenseBytes(networkAddr.getLicenseBytes());
	                tempChannel.setNetworkAddr(networkAddr);
	    			this.retryConnect(this.gmSslAddrs.size(),success,3);
  				}else{
  					tempChannel = this.channel;
  					size = this.netAddrs.size();
  					networkAddr = null;
  					if (size != 0) {
  						this.addrIndex = (this.addrIndex + 1) % size;
  						networkAddr = this.netAddrs.get(this.addrIndex);
  						environment.setLicenseBytes(networkAddr.getLicenseBytes());  						
  					}
  					tempChannel.setNetworkAddr(networkAddr);
  					this.retryConnect(this.netAddrs.size(),success,0);
  				}
  			}
    	}
    	
    }
    
    /**
     * The count is incremented on every call. With size 3, calls at counts 0, 1 and 2 wait, and
     * the fourth failure gives up.
     */
    private void retryConnect(int size,boolean success,int mNetworkType) {
    	
    	if ((this.reconnectCount++) < size) {
    		
    		while (true) {
    			try {
					synchronized (this) {
						long sleepTIme = 500;
						if(this.deferredRequests !=null && this.deferredRequests.size()>0){
							sleepTIme = 50;
						}else{
							// first retry waits a random extra delay of up to maxReconnectSecond seconds
							if (this.reconnectCount == 1 && maxReconnectSecond > 0) {
								// First retry of a round adds a random delay below
								// maxReconnectSecond seconds, e.g. 5 gives 500 to 5499 ms.
								// maxReconnectSecond is the modulus here, so the delay is
								// skipped when it is 0.
								sleepTIme += Math.abs(new Random(System.currentTimeMillis()).nextLong()%(maxReconnectSecond*1000));
							}
						}
						// wait releases the monitor of this while sleeping, so connectByType can
						// run meanwhile; an interrupt only ends the delay early.
						this.wait(sleepTIme);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    			break;
			}
    		
    			// onReConnect fires once per round, on its first retry.
    			if(this.reconnectCount == 1 && this.connStatusListener != null){
    				this.connStatusListener.onReConnect(this.networkType);
    			}
    	} else {
    		// The type is captured before any switch, so failure is reported for the type that
    		// failed. The switch needs supportGM, no noReconnect and kind 1, 2 or 3. Kind 3 moves
    		// to type 3, kind 2 to type 4, and kind 1 reconnects the same type from index 0.
    		int tempNetworkType = networkType;
    		if(mNetworkType != 4 && supportGM && !noReconnect && mNetworkType != 0){
    			try {
    				if(this.channel != null){
    					this.channel.onCloseConnection();
    				}
    				this.addrIndex = 0;
    				this.reconnectCount = 0;
    				if(this.channel instanceof GMSslChannel && gmSslEnabled){
    					this.setNetworkType(3);
    				}else if (this.channel instanceof SslChannel && !balanceProtocol) {
						this.setNetworkType(4);
					}
    				this.connectByType();
    				
    			} catch (NetworkException e) {
    				e.printStackTrace();
    			}
    		}
    		if (this.mNetWorkStatusListener != null) {
    			this.mNetWorkStatusListener.onConnect(this, success);
    		}
    		// A failed type 4 is reported, and its pending requests failed with -10500, only when
    		// gmSslEnabled is set and normalSslAddrs is empty. Any other type is always reported,
    		// but only while connStatusListener is set.
    		if(this.connStatusListener != null && ((gmSslEnabled && tempNetworkType == 4 && normalSslAddrs.size() == 0) || tempNetworkType != 4)){
    			this.connStatusListener.onConnectFailed(tempNetworkType);
    			this.failPendingRequests(-10500,
    					ErrorUtils.getErrorInfoByNo(-10500));
    		}
    	}
    }
    
    /**
     * Each pending request gets an error event with its id, return code 1 and the given code as a
     * string, then the list is cleared. Listeners run while the list's monitor is held.
     */
    private void failPendingRequests(int errorCode, String errorMsg) {
        synchronized (pendingRequests) {
            if (pendingRequests.size() == 0) {
                return;
            }
            for (int i = 0; i < pendingRequests.size(); i++) {
                PendingRequest pendingRequest = pendingRequests.get(i);
                INetworkEvent ev = EventFactory.getEvent();
                ((CommonEvent_2) ev)
                        .setLongAttributeValue("11", pendingRequest.eventId.intValue());
                IEvent abstractSend = IEvent.class.cast(ev);
                abstractSend.setReturnCode(1);
                abstractSend.setErrorCode(String.valueOf(errorCode), errorMsg);
                if (pendingRequest != null && pendingRequest.listener != null) {
                    pendingRequest.listener.onNetResponse(ev);
                }
    
            }
            this.pendingRequests.clear();
        }
    
    }
    
    /**
     * Advances addrIndex modulo normalSslAddrs' size and copies that address's license bytes into
     * environment; both callers check the list is non-empty first.
     */
    private NetworkAddr nextSslAddr() {
        NetworkAddr networkAddr = null;
        int size = this.normalSslAddrs.size();
        if (size != 0) {
            this.addrIndex = (this.addrIndex + 1) % size;
            networkAddr = this.normalSslAddrs.get(this.addrIndex);
        }
        environment.setLicenseBytes(networkAddr.getLicenseBytes());
        return networkAddr;
    }
    
    @Override
    public List<NetworkAddr> getNetworkList() {
        return this.netAddrs;
    }
    
    @Override
    public void postEvent(INetworkEvent ev) {
        this.setNetworkListener(this.mCurListener, ev);
        this.sendEvent(ev);
    }
    
    @Override
    public void postEvent(INetworkEvent ev, Handler handler) {
        NetworkListenerImpl lsn = new NetworkListenerImpl();
        lsn.setHandler(handler);
        this.setNetworkListener(lsn, ev);
        this.sendEvent(ev);
    }
    
    @Override
    public void postEvent(INetworkEvent ev, NetworkListener mNetworkListener) {
        this.setNetworkListener(mNetworkListener, ev);
        this.sendEvent(ev);

    }
    
    @Override
    public void setNetworkListener(NetworkListener mCurListener, INetworkEvent ev) {
        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.timeOut = ev.getEventTimeOut();
        pendingRequest.eventId = ev.getEventId();
        pendingRequest.listener = mCurListener;
        pendingRequest.bizPacket = ev.getBizPacket();
        synchronized (this.pendingRequests) {
            this.pendingRequests.add(pendingRequest);
        }
    }
    
    @Override
    public void addNetworkAddr(NetworkAddr addr) {
        this.netAddrs.add(addr);
    }
    
    @Override
    public void addNoramlSslNetworkAddr(NetworkAddr addr){
        this.normalSslAddrs.add(addr);
    }
    
    @Override
    public void addGmSslNetworkAddr(NetworkAddr addr){
        this.gmSslAddrs.add(addr);
    }
    
    @Override
    public void setNetworkAddrList(List<NetworkAddr> networkList) {
        this.netAddrs = networkList;
    }
    
    @Override
    public void setJYNetworkAddrList(List<NetworkAddr> networkList){
        this.jyAddrs = networkList;
        if(jyAddrs != null){
            for (int i = 0;i < jyAddrs.size();i++) {
                NetworkAddr networkAddr = jyAddrs.get(i);
                if(networkAddr.isGM()){
                    gmSslAddrs.add(networkAddr);
                	normalSslAddrs .add(networkAddr);
                }else{
                	normalSslAddrs.add(networkAddr);
                }
            }
        }
    }
    @Override
    public void setNormalSslNetworkAddrList(List<NetworkAddr> addrList) {
        this.normalSslAddrs = addrList;
    }
    
    @Override
    public void setGmSslNetworkAddrList(List<NetworkAddr> addrList) {
        this.gmSslAddrs = addrList;
    }
    
    @Override
    public void setSslNetworkAddrList(List<NetworkAddr> sslList) {
        this.sslAddrs = sslList;
    }
    
    @Override
    public void onError(int eventId, int returnCode, String errorMsg) {
        if (eventId == 0){
            return;
        }
        INetworkEvent ev = EventFactory.getEvent();
        IEvent send = IEvent.class.cast(ev);
        send.setReturnCode(returnCode);
        send.setIntegerAttributeValue("11", eventId);
        send.setErrorCode(String.valueOf(returnCode), errorMsg);
        PendingRequest pendingRequest = this.removePendingRequest(eventId);
        if (pendingRequest != null) {
            pendingRequest.responded = true;
            if (pendingRequest.listener != null) {
                pendingRequest.listener.onNetResponse(ev);
            }
        }
    }
    
    @Override
    public void setNetworkListener(NetworkListener mNetworkListener) {
        this.mCurListener = mNetworkListener;
    }
    
    @Override
    public void removePushNetworkListener(NetworkListener mNetworkListener) {
        this.pushListeners.remove(mNetworkListener);
    }
    
    @Override
    public void addPushNetworkListener(NetworkListener mNetworkListener) {
        if(pushListeners.size() == DtkConfig.getInstance().getPushListenerSize()){
           pushListeners.removeLast();
        }
        this.pushListeners.addFirst(mNetworkListener);
    }
    
    @Override
    public void clearPushNetworkListener() {
        if(this.pushListeners != null){
            this.pushListeners.clear();
        }
    }
    
    @Override
    public void onTimeOut() throws RuntimeException {
        long cur = System.currentTimeMillis();
        
        if (this.pendingRequests.size() > 0) {
            synchronized (this.pendingRequests) {
                if (this.channel != null) {
                    int size = this.pendingRequests.size();
                    for (int cnt = 0; cnt < size; cnt++) {
                        PendingRequest pendingRequest = this.pendingRequests.get(0);
                        if (pendingRequest == null) {
                            return;
                        }
                        long timeout = cur - pendingRequest.sendTime;
                        if ((pendingRequest.timeOut != 0 && timeout > pendingRequest.timeOut)
                                || timeout > DtkConfig.getInstance().getSoTimeOut()) {
                            this.pendingRequests.remove(pendingRequest);
                            cnt--;
                            size--;
                            // Expired requests that were not yet answered get error -10200.
                            if (!pendingRequest.responded && pendingRequest.listener != null) {
                                IEvent event = IEvent.class.cast(EventFactory.getEvent());
                                event.setReturnCode(1);
                                event.setIntegerAttributeValue("11",
                                        pendingRequest.eventId);
                                event.setErrorCode("-10200",
                                        ErrorUtils.getErrorInfoByNo(-10200));
                                pendingRequest.listener.onNetResponse((INetworkEvent) event);
                                // If the listener wraps a Handler subclass rather than Handler
                                // itself, every remaining pending request is dropped unnotified
                                // and the scan ends.
                                if((pendingRequest.listener instanceof NetworkListenerImpl) && !((NetworkListenerImpl) pendingRequest.listener).handler.getClass().equals(Handler.class)){
                                    this.pendingRequests.clear();
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        
        // Silent period since the last received data; it drives the login check, the heartbeat and
        // link-failure detection.
        long l2 = cur - this.lastRecvTime;
        synchronized (this.lock) {
            // The RuntimeException reaches onTimeOut's caller; authFailed also ends doLogin's read
            // loop.
            if (this.authenticating && l2 > 2000L) {
                this.authFailed = true;
                throw new RuntimeException("authenticate time out!");
            }
            // Example with HeartBeatTime 30000, SoTimeOut 10000 and netTimeOut 0: heartbeats go
            // out at most once per 10 s during 30 to 40 s of silence, and past 40 s the link is
            // broken. Exactly 30000 or 40000 matches neither branch.
            if (l2 > DtkConfig.getInstance().getHeartBeatTime()
                    && l2 < DtkConfig.getInstance().getHeartBeatTime()
                            + DtkConfig.getInstance().getSoTimeOut()+this.netTimeOut) {
                if (this.channel != null) {
                    if (cur - this.lastHeartbeatTime > DtkConfig.getInstance().getSoTimeOut()) {
                        if (this.heartBeatType == 1) {
                            this.channel.send(-1, heartbeatRequest);
                        }
                        // Updated even when heartBeatType is not 1, so the throttle behaves the
                        // same for every type.
                        lastHeartbeatTime = System.currentTimeMillis();
                    }
                }
                
            } else if (l2 > DtkConfig.getInstance().getHeartBeatTime()
                    + DtkConfig.getInstance().getSoTimeOut()+this.netTimeOut) {
                if (this.channel == null) {
                    return;
                }
                // Restarting the silent period makes the broken-link branch fire once per full
                // window instead of on every tick.
                this.lastRecvTime = cur;
                this.channel.netWorkError();
                this.failPendingRequests(-10500, ErrorUtils.getErrorInfoByNo(-10500));
            }
        }
        
    }
    
    /**
     * True once reconnectCount exceeds the list size of the current channel kind. With two
     * netAddrs, counts 0 to 2 give false and 3 gives true.
     */
    public boolean isReachAutoRecMaxTime() {
        boolean isReachAutoRecMaxTime = true;
        if(this.channel instanceof SslChannel && !balanceProtocol){
            if(this.reconnectCount <= this.normalSslAddrs.size()){
                isReachAutoRecMaxTime = false;
            }
        }else if(this.channel instanceof GMSslChannel && gmSslEnabled){
        	if(this.reconnectCount <= this.gmSslAddrs.size()){
                isReachAutoRecMaxTime = false;
            }
        }else if (this.channel instanceof GMSslChannel && jySsl) {
        	if(this.reconnectCount <= this.normalSslAddrs.size()){
                isReachAutoRecMaxTime = false;
            }
		}else{
            if(this.reconnectCount <=this.netAddrs .size()){
                isReachAutoRecMaxTime = false;
            }
        }
        return isReachAutoRecMaxTime;
    }
    
    /**
     * Starts a new retry round; the next failure waits with the random first-retry delay and fires
     * onReConnect again.
     */
    public void resetCloseCount() {
        this.reconnectCount = 0;
    }
    
    @Override
    public void setNetworkStatusListener(NetworkStatusListener networkStatusListener) {
        this.mNetWorkStatusListener = networkStatusListener;
    }
    
    @Override
    public void setNetConnStatusListener(NetConnStatusListener connStatusListener){
        this.connStatusListener = connStatusListener;
    }
    
    @Override
    public long getFlux() {
        return this.totalFlux;
    }
    
    public long getSendFlux() {
        return this.sendFlux;
    }
    
    public long getRecieveFlux() {
        return this.receiveFlux;
    }
    
    @Override
    public void resetFlux() {
        this.totalFlux = 0;
        this.sendFlux = 0;
        this.receiveFlux = 0;
    }
    
    /**
     * Each amount is added to its own counter and to the total.
     */
    public void addSendFlux(long flux) {
        this.sendFlux += flux;
        this.totalFlux += flux;
    }
    
    public void addRecieveFlux(long flux) {
        this.receiveFlux += flux;
        this.totalFlux += flux;
    }
    
    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }
    
    @Override
    public Environment getEnvironment() {
        return environment;
    }
    
    /**
     * Blocking login on the receive thread. It reads packets until one matches the auth event id,
     * has function 32, or authFailed is set. authenticating is cleared on every exit because
     * onTimeOut's 2 s login check depends on it; lastRecvTime restarts here, so that check counts
     * from the login's start. A null environment returns true without authenticating.
     */
    public boolean doLogin(NetChannel.RecvRunnable runnable) {
        this.authenticating = true;
        this.authFailed = false;
        this.lastRecvTime = System.currentTimeMillis();
        if (this.environment != null) {
            try {
                this.authenticator = new T2Authenticate(this);
                // execute returns the event id of the request it sent; other packets read while
                // waiting are discarded.
                int eventId = this.authenticator.execute();
                INetworkEvent ev = null;
                do {
                    byte[] b = runnable.receiveData();
                    ev = EventFactory.getEvent();
                    IEvent.class.cast(ev).unpack(b, 0);
                     
                } while ((ev.getEventId() != eventId) && (ev.getFunctionId() != Integer.parseInt("32")) && (!this.authFailed));
                
                // The flag is cleared so the next login starts clean. ev is the last packet read,
                // and its error number sets netState to -106 only when it parses to a value other
                // than -1.
                if (this.authFailed) {
                    this.authFailed = false;
                    if (this.mNetWorkStatusListener != null) {
                        this.mNetWorkStatusListener.onAuthenticate(-106);
                    }
                    String errNo = ev.getErrorNo();
                    if(!(errNo == null || errNo.length() == 0)){
                        int errNum = -1;
                        try {
                            errNum = Integer.parseInt(errNo);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if(errNum !=  -1){
                            this.netState = -106;
                        }
                    }
                    this.authenticating = false;
                    return false;
                } else if (ev.getReturnCode() == 0 && ev.getErrorNo().equals("0")) {
                    this.netState = 0;
                    if(DtkConfig.getInstance().getMarkId() == null && ev.getMarkID() != null){
                        DtkConfig.getInstance().setMarkId(ev.getMarkID());
                    }
                    if (this.mNetWorkStatusListener != null) {
                        this.mNetWorkStatusListener.onAuthenticate(0);
                    }
                    this.authenticating = false;
                    return true;
                } else {
                    if (this.mNetWorkStatusListener != null) {
                        this.mNetWorkStatusListener.onAuthenticate(-106);
                    }
                    String errNo = ev.getErrorNo();
                    if(!(errNo == null || errNo.length() == 0)){
                        int errNum = -1;
                        try {
                            errNum = Integer.parseInt(errNo);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if(errNum !=  -1){
                            this.netState = -106;
                        }
                    } 
                    this.authenticating = false;
                    return false;
                }
            } catch (IOException e) {
                this.netState = -1;
                this.onClosed();
                this.authenticating = false;
                return false;
            } catch (Exception e) {
                this.netState = -106;
                if (this.mNetWorkStatusListener != null) {
                    this.mNetWorkStatusListener.onAuthenticate(-106);
                }
                e.printStackTrace();
                this.authenticating = false;
                return false;
            }
        }
        this.authenticating = false;
        return true;
    }
    
   
    
    @Override
    public String getCurrenNetAddrString() {
        StringBuilder strbuilder = new StringBuilder();
        for (int i = this.addrIndex; i < this.netAddrs.size(); i++) {
            strbuilder.append(this.netAddrs.get(i).getCompleteAddr() + ",");
        }
        for (int i = 0; i < this.addrIndex; i++) {
            strbuilder.append(this.netAddrs.get(i).getCompleteAddr() + ",");
        }
        if(strbuilder.length() == 0){
            return null;
        }
        return strbuilder.substring(0, strbuilder.length() - 1);
    }
    
    @Override
    public String getCurrentNetAddress() {
        return this.netAddrs != null && this.addrIndex < this.netAddrs.size() ? this.netAddrs.get(
                this.addrIndex).getCompleteAddr() : "";
    }
    
    @Override
    public NetworkAddr getCurrentNetWorkAddr() {
        return this.netAddrs != null && this.addrIndex < this.netAddrs.size() ? this.netAddrs
                .get(this.addrIndex)
                : null;
    }
    
    @Override
    public String getCurrentSslAddrString() {
        StringBuilder strbuilder = new StringBuilder();
        if (this.channel instanceof SslChannel && !balanceProtocol) {
            for (int i = this.addrIndex; i < this.normalSslAddrs.size(); i++) {
                strbuilder.append(this.normalSslAddrs.get(i).getCompleteAddr() + ",");
            }
            for (int i = 0; i < this.addrIndex; i++) {
                strbuilder.append(this.normalSslAddrs.get(i).getCompleteAddr() + ",");
            }
            if (strbuilder.length() == 0) {
                return null;
            }
        }else if(this.channel instanceof GMSslChannel){
        	for (int i = this.addrIndex; i < this.gmSslAddrs.size(); i++) {
                strbuilder.append(this.gmSslAddrs.get(i).getCompleteAddr() + ",");
            }
            for (int i = 0; i < this.addrIndex; i++) {
                strbuilder.append(this.gmSslAddrs.get(i).getCompleteAddr() + ",");
            }
            if (strbuilder.length() == 0) {
                return null;
            }
        }
        if (strbuilder.length() == 0) {
            return null;
        }
        return strbuilder.substring(0, strbuilder.length() - 1);
    }
    
    @Override
    public void postEventForLogin(INetworkEvent event) {
        this.setNetworkListener(this.mCurListener, event);
        if (this.channel != null) {
            if (!enable()) {
                INetworkEvent ev = EventFactory.getEvent();
                ev.setSenderId(event.getSenderId());
                ev.setFunctionId(event.getBizPacket().getFunctionId());
                ev.setSubSystemNo(event.getSubSystemNo());
                IEvent send = IEvent.class.cast(ev);
                send.changeToresponse();
                send.setIntegerAttributeValue("11", event.getEventId());
                send.setReturnCode(-1);
                send.setErrorCode(String.valueOf(netState), ErrorUtils.getErrorInfoByNo(netState));
                this.dispatchResponse(ev);
                authFailed = true;
            } else {
                String  markid = DtkConfig.getInstance().getMarkId();
                if(markid != null){
                    event.setResveredData("markid", markid);
                }
                this.channel.sendImmediately(event);
            }
            
        }
    }
    
    /**
     * Restarting the silent period keeps onTimeOut from judging a new connection by the old one's
     * silence.
     */
    public void setNetworkAvaliable() {
        this.lastRecvTime = System.currentTimeMillis();
        this.netState = 0;
    }
    
    /**
     * -10300 still lets enable() pass, so a reconnect remains possible after this.
     */
    public void setNetworkUnAvaliable() {
        
        this.netState = -10300;
        
        if (this.mNetWorkStatusListener != null) {
            this.mNetWorkStatusListener.onClose(this);
        }
        if(this.connStatusListener != null){
            this.connStatusListener.onConnectClosed(this.networkType);
        }
    }
    
    @Override
    public void setDefaultCharset(String defaultCharset) {
        this.charset = defaultCharset;
        
    }
    @Override
    public void doReconnect(){
        if(this.channel != null){
            this.channel.reconnect();
        }
    }
    @Override
    public void setCutEnable(boolean cutEnable){
        this.cutEnabled = cutEnable;
    }
    @Override
    public void setHeartBeat(int beatType){
        this.heartBeatType = beatType;
    }
    
    @Override
    public void setBalanceProtocol(boolean balanceProtocol){
        this.balanceProtocol = balanceProtocol;
    }

    @Override
    public void setNetConnectMode(boolean flag) {
        this.connectMode = flag;
    }
    
    
    @Override
    public void setIsSupportGM(boolean supportGM) {
        this.supportGM = supportGM;
    }
    
    public boolean isSupportGM(){
        return supportGM;
    }
    
    @Override
    public void setmNoticeListener(NetworkListener mNoticeListener){
        this.noticeListener = mNoticeListener;
    }
    
    @Override
    public void setCjhbNoticeListener(NetworkListener mNoticeListener){
        this.cjhbNoticeListener = mNoticeListener;
    }
    
    @Override
    public void setGjsNoticeListener(NetworkListener mNoticeListener){
        this.gjsNoticeListener = mNoticeListener;
    }
    
    @Override
    public void setEntrustNoticeListener(NetworkListener mNoticeListener){
        this.entrustNoticeListener = mNoticeListener;

    }
    
    @Override
    public void setIpNoticeListener(NetworkListener mNoticeListener){
        this.ipNoticeListener = mNoticeListener;
    }

    @Override
    public List<NetworkAddr> getmGmSslAddrs() {
    	return this.gmSslAddrs;
    }

    @Override
    public void onGmTimeOut() {
    	long cur = System.currentTimeMillis();
        
        if (this.pendingRequests.size() > 0) {
            synchronized (this.pendingRequests) {
                if (this.channel == null) {
                    return;
                }
                int size = this.pendingRequests.size();
                for (int cnt = 0; cnt < size; cnt++) {
                    PendingRequest pendingRequest = this.pendingRequests.get(cnt);
                    if (pendingRequest == null) {
                        return;
                    }
                    long timeout = cur - pendingRequest.sendTime;
                    if (!(pendingRequest.timeOut != 0 && timeout > pendingRequest.timeOut)) {
						continue;
					}
                    this.pendingRequests.remove(pendingRequest);
                        cnt--;
                        size--;
                        if (!pendingRequest.responded) {
                            IEvent event = IEvent.class.cast(EventFactory.getEvent());
                            event.setReturnCode(1);
                            event.setIntegerAttributeValue("11",
                                    pendingRequest.eventId);
                            event.setErrorCode("-10200",
                                    ErrorUtils.getErrorInfoByNo(-10200));
                            if(pendingRequest.listener != null){
                            	pendingRequest.listener.onNetResponse((INetworkEvent) event);
                            }
                        }
                    } 
            }
        }
    }
}
