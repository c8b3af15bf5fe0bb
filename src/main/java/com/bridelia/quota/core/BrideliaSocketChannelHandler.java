/*
 * Handles events on the quote socket channel. On connect, it sends a login packet, then the
 * requests waiting in SocketManager.needSendList, then asks AutoPushManager to resubscribe all
 * codes. Each incoming DdePacket is routed by type and id: type 10076 is dropped, type 10012 or id
 * 0 goes to subscription handling, and any other packet goes to the handler stored in mHttpMaps
 * under its id. Disconnect clears the bootstrap and the pending requests, and close reconnects
 * unless the app is quitting.
 */
package com.bridelia.quota.core;

import android.util.Log;

import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.requestmsg.BaseRQ;
import com.bridelia.quota.requestmsg.SuscribeRQ;
import com.bridelia.quota.util.QuotaLogUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

public class BrideliaSocketChannelHandler extends SimpleChannelHandler {
	
	private final static String TAG = "BrideliaSocketChannelHandler";
	// 管理Http请求返回通道,使用ConcurrentHashMap支持同步操作
	public static ConcurrentHashMap<Short, ISocketResponseHandler> mHttpMaps;
	/**
	 * Holds the time of the last disconnect, which later logs use to report elapsed time. It
	 * starts at 0, so logs before the first disconnect show the full clock value.
	 */
	private static long mCurrentTime = 0l;
	
	public BrideliaSocketChannelHandler() {
		super();
	}

	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e)
			throws Exception {
		Log.i("通道", "channelConnected 时间："+ (System.currentTimeMillis() - mCurrentTime));

		// 如果连接上通道，就发送登录包
		SocketManager.sendLoginPacket(e.getChannel());
		
		// 遍历等待发送的请求，统一进行发送
		Iterator<Map.Entry<BaseRQ, ISocketResponseHandler>> iter1 = SocketManager.needSendList
				.entrySet().iterator();
		while (iter1.hasNext()) {
			Map.Entry<BaseRQ, ISocketResponseHandler> entry = iter1.next();
			BaseRQ baseRQ =  entry.getKey();
			ISocketResponseHandler responseHandler =  entry.getValue();
			
			//判断类型如果是SuscribeRQ 则发送预约推送请求
			if(baseRQ instanceof SuscribeRQ){
				// Queued requests of type SuscribeRQ go out as push requests; all other queued
				// requests go out as ordinary requests.
				SocketManager.sendPushRequestPacket(e.getChannel(), baseRQ,responseHandler);
			} else{
				SocketManager.sendRequestPacket(e.getChannel(), baseRQ, responseHandler);
			}
		}
		
		// This runs after the queued requests are sent. The resubscription itself happens about 2
		// s later.
		AutoPushManager.forceRequestReOrder();
	}

	@Override
	public void channelDisconnected(ChannelHandlerContext ctx,
			ChannelStateEvent e) throws Exception {
		super.channelDisconnected(ctx, e);
		mCurrentTime = System.currentTimeMillis();
		Log.i("通道", "channelDisconnected 时间："+mCurrentTime);
		SocketManager.clientBootstrap = null;
		// Requests still waiting when the channel drops are discarded here, so the next connect
		// does not resend them.
		if(SocketManager.needSendList != null)
			SocketManager.needSendList.clear();
	}

	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e)
			throws Exception {
		super.channelClosed(ctx, e);
		// While the app is quitting, a closed channel is not reconnected.
		if(SocketManager.isQuitApp){
			return;
		}
		Log.i("通道", "channelClosed 时间："+ (System.currentTimeMillis() - mCurrentTime));
		SocketManager.reConnect();
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e)
			throws Exception {
		// The exception is only logged; this handler does not close the channel.
		e.getCause().printStackTrace();
		Log.i("通道", "exceptionCaught 时间："+ (System.currentTimeMillis() - mCurrentTime));
	}

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e)
			throws Exception {
		// data
		DdePacket response = (DdePacket) e.getMessage();
		
		if (response.type != 10076) {
			// For example, type 10012 with id 5 is treated as a push, any type with id 0 is
			// treated as a push, and type 20000 with id 7 goes to the request handler.
			if (response.type != 10012 && response.id != 0) {
				httpRequestHanlder(response);
			} else {
				subscribeRequestHandler(response);
			}
		}
	}

	/**
	 * 处理预约请求
	 * @param response
	 */
	@SuppressWarnings("unchecked")
	private static void subscribeRequestHandler(DdePacket response) {

		SubscribeVO subVO = new SubscribeVO(response);
		// Codes 0 and 1 are acknowledgements and are only logged. Any other dwError is treated as
		// pushed data and passed to AutoPushManager, whose result handler acts only on -1.
		if(subVO.dwError==0){
			QuotaLogUtil.i("预约", "预约成功 ID："+(int) subVO.id);
		} else if(subVO.dwError==1){
			QuotaLogUtil.i("预约", "预约发生错误 ID："+(int) subVO.id);
		}else {
			QuotaLogUtil.i("预约", "推送数据symbol："+subVO.symbol);
			// When the packet has no data buffer, faultHandler is called, and AutoPushManager's
			// faultHandler does nothing.
			if (response.data.toByteBuffer() != null && AutoPushManager.stockSuscribeDataResponseHandler != null) {
				AutoPushManager.stockSuscribeDataResponseHandler.resultHandler(subVO, null);
			} else {
				if (AutoPushManager.stockSuscribeDataResponseHandler != null) {
					AutoPushManager.stockSuscribeDataResponseHandler.faultHandler(subVO, null);
				}
			}
		}

	}

	private static void handleResData(final DdePacket response,
			final ISocketResponseHandler responseHandler,
			final Map<String, String> requestContext, final Object resultObj){
		
		if(response.data.toByteBuffer() != null && responseHandler != null){	
			responseHandler.resultHandler(resultObj, requestContext);
		}else{
			if(responseHandler != null){
				responseHandler.faultHandler(resultObj, requestContext);
			}
		}
	}

	/**
	 * 处理http请求数据
	 * 
	 * @param response
	 */
	@SuppressWarnings("unchecked")
	private static void httpRequestHanlder(final DdePacket response) {
		
		// The short id is autoboxed to a Short key, so it must match the key used when the handler
		// was stored.
		ISocketResponseHandler responseHandler = mHttpMaps
				.get(response.id);
		if (response != null && responseHandler != null) {
			// The packet is parsed once, and the same object goes to whichever callback runs.
			Object returnObj = responseHandler.parseData(response, null);
			// 处理数据
			if(response.data.toByteBuffer() != null){	
				responseHandler.resultHandler(returnObj, null);
			} else {
				responseHandler.faultHandler(returnObj, null);
			}
			// The handler is removed after its callback, so each id is answered only once.
			mHttpMaps.remove(Short.valueOf(response.id));
		} else {
			if (responseHandler != null) {
				responseHandler.faultHandler(null, null);
			}
		}

	}
}
