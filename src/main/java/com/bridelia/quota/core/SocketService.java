/*
 * Runs a bound Android service that keeps one TCP connection to the quote server, queues
 * subscription requests and hands each incoming frame to the handler of the matching subscription.
 * sendRequest records a request in two concurrent maps: sendMap holds requests still to be
 * written, and getMap holds every live subscription for matching replies. onCreate starts two pool
 * threads. loopSendData serializes and writes each pending entry, opening and logging in the
 * channel through init when needed, and loopGetData reads header-prefixed frames and routes them
 * through parseData to resultHandler. Both loops share the volatile socket field, which stopSocket
 * resets to null on read or write errors, so the next send connects again.
 */
package com.bridelia.quota.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.data.ddePacket.DdePacket;

import org.jboss.netty.buffer.ChannelBuffers;
import com.bridelia.quota.requestmsg.BaseMessage;
import com.bridelia.quota.requestmsg.BasePacket;
import com.bridelia.quota.requestmsg.BaseRQ;
import com.bridelia.quota.requestmsg.Header;
import com.bridelia.quota.requestmsg.LoginReqMsg;
import com.bridelia.quota.requestmsg.SuscribeRQ;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * socket请求服务
 * 
 */
public class SocketService extends Service {
	public static String TAG="SocketService";
	
	/**
	 * Copied when the service object is constructed, so later changes to SocketManager's static
	 * values do not reach an existing instance.
	 */
	private String host = SocketManager.host;
	private int port = SocketManager.port;
	
	private ThreadPoolExecutor mExecutor;
    private ServiceBinder mBinder = new ServiceBinder();
    private Context mContext = null;

    /**
     * 发送请求map集合
     */
    private ConcurrentHashMap<BaseMessage, ISocketResponseHandler> sendMap;
    
    /**
     * 接收数据map集合
     */
    private ConcurrentHashMap<BaseMessage, ISocketResponseHandler> getMap;
    
    /**
     * socket
     */
    protected volatile SocketChannel socket;
    
    public SocketChannel getSocket(){
    	return socket;
    }
    
    @Override
	public void onCreate() {
    	sendMap=new ConcurrentHashMap<BaseMessage, ISocketResponseHandler>();
    	getMap=new ConcurrentHashMap<BaseMessage, ISocketResponseHandler>();
		initExecutor();
	}
    
    /**
     * Builds a pool with 3 core threads, up to 30 threads per CPU and a 10-slot queue, then starts
     * the two endless loops on it. Both loops hold core threads for the service's lifetime,
     * leaving one core thread for other tasks; with 4 CPUs the pool can grow to 120 threads once
     * the queue is full.
     */
    private void initExecutor() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int maxPoolSize = cpuCount * 30;//设置线程上限
        long keepAlive = 1;
        
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
        
        ThreadFactory threadFactory = new ThreadFactory() {
        	/**
        	 * 原子操作自增量
        	 */
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "HttpServiceTask #" + mCount.getAndIncrement());
            }
        };

        // CallerRunsPolicy runs a rejected task on the thread that submitted it instead of
        // throwing.
        mExecutor = new ThreadPoolExecutor(3, maxPoolSize, keepAlive, TimeUnit.SECONDS,
                workQueue, threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());

        mBinder = new ServiceBinder();
        mContext = getApplicationContext();
        
        //启动发送数据循环线程
        mExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                    	loopSendData();
                    }
                }
        );
        //启动接收数据循环线程
        mExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                    	loopGetData();
                    }
                }
        );
    }
    
    /**
     * 绑定服务时返回Binder
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    
    /**
     * 被绑定服务需要实现的接口
     */
    public class ServiceBinder extends Binder {
    	
    	public SocketService getService() {
            return SocketService.this;
        }
    }
    
    /**
     * shutdownNow interrupts both loop threads, which end at their next interrupt check or during
     * loopGetData's sleep; stopSocket then closes the channel and clears the field.
     */
    @Override
    public void onDestroy() {
    	//关闭线程池
    	mExecutor.shutdownNow();
    	mBinder = null;
    	stopSocket();
        super.onDestroy();
    }
    
    /**
     * 发送socket请求
     * @param msg
     * @param responseHandler
     */
    public void sendRequest(BaseMessage msg,ISocketResponseHandler responseHandler){
    	// Replaces any existing entry whose symbol and dwMask equal those of msg; otherwise msg is
    	// added. For example, a second request for the same symbol and mask leaves one entry, and
    	// only the newer handler receives later frames. Every key and msg must be a SuscribeRQ, or
    	// the casts throw ClassCastException.
    	if(sendMap.size()!=0){
    		Iterator<Map.Entry<BaseMessage, ISocketResponseHandler>> iter = sendMap.entrySet().iterator();
    		boolean hasElement1=false;
    		SuscribeRQ sb=(SuscribeRQ) msg;
    		while(iter.hasNext()){
    			Map.Entry<BaseMessage, ISocketResponseHandler> entry = iter.next();
    			SuscribeRQ key = (SuscribeRQ) entry.getKey();
    			ISocketResponseHandler value = entry.getValue();
    			// Keys are compared by symbol and dwMask rather than by map lookup, so a new
    			// message object with the same pair still counts as a duplicate.
    			if(key.getSymbol().equals(sb.getSymbol()) && key.getDwMask()==sb.getDwMask()){
    				sendMap.remove(key);
    				sendMap.put(msg, responseHandler);
    				hasElement1=true;
    				break;
    			}
    		}
    		if(!hasElement1){
				sendMap.put(msg, responseHandler);
    		}
    	}else{
    		sendMap.put(msg, responseHandler);
    	}
    	// The same replacement runs separately on getMap. That map keeps the subscription after
    	// loopSendData removes it from sendMap, so replies can still be matched. Entries leave
    	// getMap only through this replacement.
    	if(getMap.size()!=0){
    		Iterator<Map.Entry<BaseMessage, ISocketResponseHandler>> iter = getMap.entrySet().iterator();
    		boolean hasElement=false;
    		SuscribeRQ sb=(SuscribeRQ) msg;
    		while(iter.hasNext()){
    			Map.Entry<BaseMessage, ISocketResponseHandler> entry = iter.next();
    			SuscribeRQ key = (SuscribeRQ) entry.getKey();
    			ISocketResponseHandler value = entry.getValue();
    			if(key.getSymbol().equals(sb.getSymbol()) && key.getDwMask()==sb.getDwMask()){
    				getMap.remove(key);
    				getMap.put(msg, responseHandler);
    				hasElement=true;
    				break;
    			}
    		}
    		if(!hasElement){
    			getMap.put(msg, responseHandler);
    		}
    	}else{
    		getMap.put(msg, responseHandler);
    	}
    }

    /**
     * 发送对列循环判断，集合中有数据就发送
     */
    private void loopSendData(){
		// Polls the map without sleeping. An entry is removed after its write has been
		// attempted, whether the write succeeded or not, or when it cannot be serialized. Ends
		// when onDestroy's shutdownNow interrupts it.
		while(!Thread.currentThread().isInterrupted()){
			// ConcurrentHashMap iterators are weakly consistent, so an entry added by sendRequest
			// during a pass may be missed but stays for the next pass.
			if(sendMap.size()>0){
				Iterator<Map.Entry<BaseMessage,ISocketResponseHandler>> iter=sendMap.entrySet().iterator();
				while(iter.hasNext()){
					Map.Entry<BaseMessage,ISocketResponseHandler> entry=iter.next();
					BaseMessage key=entry.getKey();
					ISocketResponseHandler val=entry.getValue();
					ByteBuffer requestByteBuffer=null;
					try {
						requestByteBuffer=toFrame((BaseRQ) key);
					} catch (Exception e) {
						if(val!=null){
							val.faultHandler(null,null);
						}
						// A message that cannot be serialized is dropped and the loop moves on to
						// the next request.
						sendMap.remove(key);
						continue;
					}
					ByteBuffer responseByteBuffer=null;
					Object resultObj=null;
					Map<String,String> requestContext=key.getRequestContext();
					// getResData connects through init when socket is null and writes the whole
					// frame; on failure it closes the channel, so the next entry connects again.
					getResData(val, responseByteBuffer, requestByteBuffer, requestContext, resultObj);
					sendMap.remove(key);
				}
			}
		}
    }
    
    /**
     * 接收数据循环
     */
    private void loopGetData(){
    	// Each pass reads one frame: a 10-byte header, then dataLength + 7 bytes of payload into
    	// the same buffer, and hands the payload to the first matching getMap entry. An exception
    	// inside closes the channel through stopSocket, and the outer catch only logs, so the loop
    	// keeps running.
    	while(!Thread.currentThread().isInterrupted()){
    		try{
    			ByteBuffer responseByteBuffer=null;
    			Object resultObj=null;
		    	int ii = 0;
		    	int dataStatus = 0;
		    	try {
		    		Header responseHead=null;
		    		// The 102400-byte buffer bounds the payload: the check below rejects any
		    		// dataLength above 102393, so that dataLength + 7 fits.
		    		ByteBuffer buf = ByteBuffer.allocate(102400);
		    		buf.order(ByteOrder.LITTLE_ENDIAN);
		    		dataStatus = 10;
		    		buf.limit(dataStatus);
			    	// After bind the channel is non-blocking, so read returns 0 while nothing has
			    	// arrived. The 100 ms sleep paces this polling, and the loop exits once any
			    	// bytes come in.
			    	while (ii==0) {
			    		Thread.sleep(100);
			    		ii = socket.read(buf);
			    		if (ii != 0) {
			    			if (responseHead == null) {
			    				// Completes the 10-byte header; position 10 then equals
			    				// dataStatus, so the header is parsed and the buffer is cleared
			    				// for the payload.
			    				readFully(buf);
			    				if (buf.position() == dataStatus){
			    					buf.flip();
			    					responseHead = new Header();
			    					responseHead.message(buf);
			    					buf.clear();
			    					int dataLength = responseHead.getDataLength();
			    					if (dataLength < 0 || dataLength > buf.capacity() - 7) {
			    						throw new IOException("Invalid data length: " + dataLength);
			    					}
			    					// For dataLength 50 the limit becomes 57, and readFully below
			    					// fills bytes 0 to 56 of the cleared buffer.
			    					dataStatus = dataLength + 7;
			    					buf.limit(dataStatus);
			    				}
			    				readFully(buf);
			    				if (buf.position() == dataStatus) {
			    					responseByteBuffer = buf;
			    				}
			    			}
			    		}
					}
		    		if(responseByteBuffer!=null){
			    		// The payload's vo.symbol and vo.id are what the subscriptions are matched
			    		// against.
			    		SubscribeVO vo=new SubscribeVO(responseByteBuffer);
			    		Iterator<Map.Entry<BaseMessage,ISocketResponseHandler>> iter=getMap.entrySet().iterator();
			    		while(iter.hasNext()){
			    			Map.Entry<BaseMessage,ISocketResponseHandler> entry=iter.next();
			    			SuscribeRQ key=(SuscribeRQ) entry.getKey();
			    			ISocketResponseHandler val=entry.getValue();
			    			
			    			// Compares the text after the first underscore of the subscribed
			    			// symbol with vo.symbol; for example, "ab_123" matches a frame symbol
			    			// "123". Without an underscore, indexOf returns -1 and the whole
			    			// symbol is compared. Otherwise an equal message ID routes the frame.
			    			// Only the first matching entry receives it.
			    			if(key.getSymbol().substring(key.getSymbol().indexOf("_")+1).equals(vo.symbol)){
			    				if(responseByteBuffer==null){
			    					resultObj=null;
			    				}else{
			    					if(val==null){
			    						resultObj=null;
			    					}else{
			    						// A null handler leaves resultObj null, and handleResData
			    						// then calls nothing.
			    						resultObj=val.parseData(toDdePacket(responseByteBuffer),key.getRequestContext());
			    					}
			    				}
			    				handleResData(val, responseByteBuffer, key.getRequestContext(), resultObj);
			    				break;
			    			}else if(key.ID==vo.id){
			    				if(responseByteBuffer==null){
			    					resultObj=null;
			    				}else{
			    					if(val==null){
			    						resultObj=null;
			    					}else{
			    						resultObj=val.parseData(toDdePacket(responseByteBuffer),key.getRequestContext());
			    					}
			    				}
			    				handleResData(val, responseByteBuffer, key.getRequestContext(), resultObj);
			    				break;
			    			}
			    		}
		    		}
		    	} catch (Exception e) {
		    		// Closing the channel makes the next send reconnect and log in again.
		    		// Restoring the interrupt flag lets the while condition end the loop after
		    		// onDestroy.
		    		stopSocket();
		    		if (e instanceof InterruptedException) {
		    			Thread.currentThread().interrupt();
		    		}
		    	}
    		}catch(Exception e){
    			Log.i("SocketDelegate", e.toString());
    		}
    	}
    }
    
    /**
     * Wraps the request's DDE packet in the outer frame that loopGetData reads back and that
     * TcpPacketEncoder/DdePacketEncoder write: header, DDE header, body, tail.
     */
    private static ByteBuffer toFrame(BaseRQ request) throws Exception {
    	DdePacket p = request.toDdePacket(0);
    	// 10 bytes of DDE header precede the body: type (2), length (4), id (2) and a 2-byte zero
    	// field, written below; a 20-byte body gives ddeLength 30.
    	int ddeLength = 10 + p.length;
    	request.getHeader().setDataLength(ddeLength);
    	request.getTail().setDataLength(ddeLength);
    	ByteBuffer buffer = ByteBuffer.allocate(BasePacket.HEADER_LENGTH + ddeLength + BasePacket.TAIL_LENGTH);
    	buffer.order(ByteOrder.LITTLE_ENDIAN);
    	buffer.put(request.getHeader().toByteBuffer());
    	buffer.putShort(p.type).putInt(p.length).putShort(p.id).putShort((short) 0);
    	buffer.put(p.data.toByteBuffer());
    	buffer.put(request.getTail().toByteBuffer());
    	// flip sets the limit to the bytes written, so getResData's write loop sends exactly this
    	// frame.
    	buffer.flip();
    	return buffer;
    }

    /**
     * The payload buffer holds one DDE packet (type, length, id, unused, data) from offset 0.
     */
    private static DdePacket toDdePacket(ByteBuffer responseByteBuffer) {
    	// The duplicate has its own position, so reading from offset 0 leaves responseByteBuffer's
    	// position unchanged. Starting at offset 0 is needed because readFully leaves that
    	// position at the end of the payload.
    	ByteBuffer dup = responseByteBuffer.duplicate();
    	dup.order(ByteOrder.LITTLE_ENDIAN);
    	dup.position(0);
    	return new DdePacket(ChannelBuffers.wrappedBuffer(dup));
    }

    /**
     * Reads until the buffer reaches its limit; fails if the connection is closed.
     */
    private void readFully(ByteBuffer buf) throws IOException {
    	// On the non-blocking channel read can return 0 repeatedly, so this loop retries without
    	// sleeping until data arrives.
    	while (buf.hasRemaining()) {
    		if (socket.read(buf) < 0) {
    			throw new IOException("Connection closed");
    		}
    	}
    }

    /**
     * 处理接收的数据
     * @param responseHandler
     * @param responseByteBuffer
     * @param requestContext
     * @param resultObj
     */
    private void handleResData(ISocketResponseHandler responseHandler,ByteBuffer responseByteBuffer,Map<String,String> requestContext,Object resultObj){
    	// resultHandler runs only when there is both a payload and a handler; with a null handler
    	// no callback is made.
    	if ((null != responseByteBuffer) && (null != responseHandler)) {
			responseHandler.resultHandler(resultObj,requestContext);
		} else {
			if (null != responseHandler)
				responseHandler.faultHandler(resultObj,requestContext);
		}
    }
    
    /**
     * 初始化连接并发送请求数据，失败时关闭socket并通知处理器
     * @param responseHandler
     * @param responseByteBuffer
     * @param requestByteBuffer
     * @param requestContext
     * @param resultObj
     */
    private void getResData(ISocketResponseHandler responseHandler, ByteBuffer responseByteBuffer,ByteBuffer requestByteBuffer,Map<String,String> requestContext,Object resultObj){
		// If init leaves socket null, the write throws and the failure path below runs, calling
		// the handler's faultHandler with null result and context.
		try {
			init();
			while (requestByteBuffer.hasRemaining()) {
				socket.write(requestByteBuffer);
			}
		} catch (Exception e) {
			try {
				stopSocket();
				responseHandler.faultHandler(null,null);
			}catch (Exception ef) {
				Log.i("SocketDelegate", ef.toString());
				responseHandler.faultHandler(null,null);
			}
		}
    }
    
	/**
	 * socket开始初始化
	 */
	private void init() {
		// Failures are only logged and socket stays null. A channel whose login fails is closed.
		if (socket == null) {
			try {
				// Published only after the login reply, so loopGetData cannot read that reply.
				SocketChannel channel = SocketChannel.open(new InetSocketAddress(host, port));
				try {
					if (bind(channel) != 0) {
						throw new IOException("Login failed");
					}
				} catch (Exception e) {
					channel.close();
					throw e;
				}
				socket = channel;
			} catch (Exception e) {
				Log.i("SocketDelegate", e.toString());
			}
		}
	}
	
	/**
	 * 发送登录请求并等待登录应答，成功返回0，否则返回-1
	 */
	private int bind(SocketChannel socket) throws Exception {
		// Writes the login request with the channel in blocking mode, reads the 10-byte reply
		// header, then checks the first short of a following read. Only the value 10076 returns 0
		// and switches the channel to non-blocking; end of stream or an empty read returns -1.
		int result = 0;
		socket.configureBlocking(true);
		LoginReqMsg loginReqMsg = new LoginReqMsg(16);
		socket.write(loginReqMsg.toByteBuffer());
		Header h = new Header();
    	int dataStatus = 0;
    	ByteBuffer buf = ByteBuffer.allocate(47);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		dataStatus = 10;
		buf.limit(dataStatus);
    	while (socket.read(buf) > 0) {
    		if (buf.position() == dataStatus) {
    			buf.flip();
    			// Skips the first 3 header bytes and reads the 4-byte value at offset 3 into the
    			// header's data length.
    			buf.position(3);
    			int dwToken = buf.getInt();
    			h.setDataLength(dwToken);
    			buf.clear();
			} else {
				buf.flip();
				short newLogin = buf.getShort();
				if (newLogin == 10076) {
					// loopGetData's polling read depends on this non-blocking mode.
					socket.configureBlocking(false);
					return result;
				}
			}
    	}
		result = -1;
		return result;
	}
	
	/**
	 * 关闭socket
	 */
	private synchronized void stopSocket() {
		// Both loops call this method, so it is synchronized. Setting socket to null makes the
		// next init open and log in a fresh channel.
		try {
			if(socket!=null){
				socket.close();
				socket=null;
			}
		}catch (Exception e) {
			Log.i("SocketDelegate",e.toString());
		}
	}
    

}
