/*
 * Runs HTTP requests asynchronously on one worker thread started by the constructor.
 * sendRequestAsyn pushes an event and wakes the thread, which pops the newest event, fetches it
 * with up to three attempts and hands the response to the event's listener, pausing 200 ms between
 * rounds. HTTPS connections use a client-key socket factory built from Tool's SSL bytes when that
 * setup succeeded, and the platform default otherwise. terminate ends the loop once the current
 * round is over.
 */
package com.wellebex.winner.network.http;

import com.wellebex.winner.network.http.HsHttpRequest.RequestMethod;
import com.wellebex.winner.tools.Tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Stack;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpManager {
	private boolean run = true;
	private Object lock = new Object();
	private Thread workThread = new Thread(new Runnable(){
		@Override
		public void run() {
			while(run){
			// The size is checked again under lock, so a notify sent between the first check and
			// the wait is not lost; sendRequestAsyn adds and notifies while holding the same lock.
			if(events.size() == 0){
				synchronized(lock){
					if(events.size() == 0){
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			// 执行事件
			if(events.size() > 0){
				// Stack pop is last-in first-out, so when several events are queued the newest
				// runs first.
				HsHttpEvent event = events.pop();
				HsHttpResponse response = sendRequest(event.request);
				// 执行回调
				if(event.listener != null){
					// Listener exceptions are caught so that one failing callback does not end the
					// worker thread.
					try{
					    event.listener.onHttpResponse(response);
					} catch(Exception ex){
					    ex.printStackTrace();
					}
				}
			}
			
			// 休眠一段时间
			try {
				// The pause follows every round, so at most about one event is processed per 200
				// ms.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			}
		}
		
	});
	
	/// 执行事件队列
	private Stack<HsHttpEvent> events;
	
	// SSL SocketFacroty
	private SSLSocketFactory ssf;
	
	public HttpManager(){
		initSSF();
		// events must exist before workThread.start(), since the run loop reads it immediately.
		events = new Stack<HsHttpEvent>();
		workThread.start();
	}
	
	/**
	 * Key managers come from the BKS key store held in Tool.getSSLBytes(); trust managers are left
	 * null. Any failure leaves ssf null, and HTTPS URLs then open without the custom factory.
	 */
	private void initSSF(){
		try{
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
			KeyStore ks = KeyStore.getInstance("BKS");
			InputStream ins = new ByteArrayInputStream(Tool.getSSLBytes());
			ks.load(ins, "111111".toCharArray()); // 证书密码
			ins.close();
			kmf.init(ks, "111111".toCharArray());
			
			KeyManager[] keymanagers = kmf.getKeyManagers();

			SSLContext sslContext = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sslContext.init(keymanagers, null, null);
			ssf = sslContext.getSocketFactory();
		} catch(Exception e){
			ssf = null;
		}
	}
	public void sendRequestAsyn(HsHttpRequest request,HttpNetworkListener listener){
		// Null requests are ignored; a null listener is allowed, and its response is then dropped.
		if(request != null){
			synchronized (lock) {
				events.add(new HsHttpEvent(request, listener));
				lock.notify();
			}
		}
	}
	/**
	 * Any exception from http becomes a response with null data, so the listener always gets the
	 * request's head back.
	 */
	private HsHttpResponse sendRequest(HsHttpRequest request){
		HsHttpResponse ret = null;
		try{
			byte[] data = http(request);
			ret = new HsHttpResponse(request.getHead() ,data);
		}catch(Exception e){
			e.printStackTrace();
			ret = new HsHttpResponse(request.getHead() , null);
		}
		return ret;
	}
	
	
	private byte[] http(HsHttpRequest request) throws IOException {
		// Up to three attempts, each sent again on a new connection. If the status is still not
		// 200 after the third, null data is returned.
		for (int attempt = 0; attempt < 3; attempt++) {
		HttpURLConnection conn = createHttpConnection(request);
		try {
		conn.connect();
		if (request.getMethod() == RequestMethod.POST) {
			String toPostParamString = request.toPostParamString();
			if(toPostParamString!=null){
			// Every '+' in the body is sent as "%2B", and the bytes are written in chunks of at
			// most 10 KB.
			byte bytes[] = toPostParamString.replace("+", "%2B").getBytes(
					"UTF-8");
			int offset = 0;
			while (offset < bytes.length) {
				int count = Math.min(bytes.length - offset, 10 * 1024);
				conn.getOutputStream().write(bytes, offset, count);
				offset += count;
			}
			}
		}

		// A non-200 status moves on to the next attempt; the outer finally still disconnects this
		// connection.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			continue;
		}

		InputStream is = conn.getInputStream();
		try {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[10 * 1024];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}

		byte[] data = os.toByteArray();
		return data;
		} finally {
			is.close();
		}
		} finally {
			// Runs on success, retry and exception alike, so each attempt's connection is
			// released.
			conn.disconnect();
		}
		}
		return null;
	}

	private HttpURLConnection createHttpConnection(HsHttpRequest request)
			throws IOException {

		HttpURLConnection conn = null;
		RequestMethod method = request.getMethod();
		String url = "";
		// GET takes the whole URL from the request's toString, so GET subclasses must return the
		// complete address there; POST uses getServer and sends its parameters in the body.
		if (method == RequestMethod.GET) {
			url = request.toString();
		} else {
			url = request.getServer();
		}
		// Only spaces are escaped here; every other character must already be valid in a URL.
		url = url.replace(" ", "%20");
		URL httpURL = new URL(url);
		
		// 如果采用HTTPS請求
		if (httpURL.getProtocol().equals("https") && ssf != null) {// 如果请求https ，设置ssl
		    
			HttpsURLConnection httpsConn = (HttpsURLConnection) httpURL
					.openConnection();
		
			httpsConn.setSSLSocketFactory(ssf);
			conn = httpsConn;
		} else {
		    
			conn = (HttpURLConnection) httpURL.openConnection();
		}
		
		// Ten seconds to connect and five seconds for each read.
		conn.setConnectTimeout(10000);// 连接超时时间
		conn.setReadTimeout(5000);// 这是读取结果超时时间also called for the read timeout
		conn.setDoOutput(method == RequestMethod.POST);//如果是post请求 需要设置此行
		
		return conn;
	}
	public void terminate(){
		// Any events still queued when the loop exits are never run.
		synchronized (lock) {
			run = false;
			lock.notify();
		}
	}
}
