/*
 * Tracks which listeners want pushed quotes for which codes, and opens or cancels one socket
 * subscription per code. A code is subscribed when its first listener arrives and cancelled when
 * its last listener leaves. Register, unregister and re-order calls only queue a task on a
 * one-thread pool, and each task runs under autoLock, so changes to the shared maps are applied
 * one at a time. Pushed packets arrive through stockSuscribeDataResponseHandler, which passes each
 * dwError -1 result to the listeners of its symbol. forceRequestReOrder resubscribes every tracked
 * code after a 2-second delay on a separate handler thread.
 */
package com.bridelia.quota.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.bridelia.quota.data.SubscribeVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.SubscribeDataSocketDelegate;
import com.bridelia.quota.util.QuotaLogUtil;
import com.bridelia.quota.util.StockUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import java.util.concurrent.ConcurrentHashMap;

public class AutoPushManager {

	private final static String TAG = "AutoPushManager";
	/**
	 * Maps each code to its listeners. Each LinkedList is locked on itself whenever it is changed
	 * or copied, because push callbacks read it from another thread.
	 */
	private static ConcurrentHashMap<String, LinkedList<AutoPushListener>> autoPushCollection = new ConcurrentHashMap<String, LinkedList<AutoPushListener>>();
	/**
	 * Holds a per-listener snapshot of the codes added to autoPushCollection. Unregister releases
	 * exactly these codes, so the snapshot must match what was actually added.
	 */
	public static ConcurrentHashMap<AutoPushListener, List<String>> member = new ConcurrentHashMap<AutoPushListener, List<String>>();
	/**
	 * One worker thread and a queue of 20 tasks. When the queue is full, CallerRunsPolicy runs the
	 * task on the calling thread. After shutdown, that same policy silently discards new tasks.
	 */
	private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS
			, new LinkedBlockingQueue<Runnable>(20), new ThreadPoolExecutor.CallerRunsPolicy());
	/**
	 * Milliseconds that reOrder waits before it resubscribes.
	 */
	private static int delayTime = 2000;
	private static Handler handler;
	/**
	 * Holds the single pending reOrder task. Removing it before posting a new one means several
	 * calls within 2 s result in one resubscription.
	 */
	private static Runnable currentRunnable;
	private static Boolean autoJude = false;
	private static final Object autoLock = new Object();

	// 将真正返回的数据通知给外部调用者
	public static ISocketResponseHandler stockSuscribeDataResponseHandler = new ISocketResponseHandler<SubscribeVO>() {

		@Override
		public void resultHandler(SubscribeVO result, Map<String, String> context) {

			if (null != result) {
				
				if (result.dwError == 0) {
					QuotaLogUtil.i(TAG, "预约成功 0 ##" + result.symbol);
				} else if (result.dwError == -1) {
					QuotaLogUtil.i(TAG, "预约回调 -1 ##" + result.symbol);

					// The listener lookup uses the symbol prefixed from the result's symbol and
					// name. A listener's codes must be in that same form to receive the push.
					String tempSymbol = StockUtil.getSymbolPrefix(result.symbol, result.name);
					LinkedList<AutoPushListener> autoPushListeners = autoPushCollection
							.get(tempSymbol);
					if (null != autoPushListeners) {
						// The listeners are copied under the list's lock, so the callbacks run
						// without holding it. A concurrent add or remove therefore cannot break
						// this iteration.
						synchronized (autoPushListeners) {
							autoPushListeners = new LinkedList<AutoPushListener>(autoPushListeners);
						}
					}
					if (null != autoPushListeners && autoPushListeners.size() > 0) {
						for (AutoPushListener listener : autoPushListeners) {
							listener.ReceiveAuto(result);
						}

					} else {
						if (autoPushListeners == null || autoPushListeners.size() == 0) {
							if (null != result && null != result.symbol && !"".equals(result.symbol)) {
								// 说明没有订阅者但是却出现在了推送集合里，这种情况需要取消订阅，但是不移除该item，因为有可能重新过来订阅
								SubscribeDataSocketDelegate.getIstance().cancelSubscribeData(result.symbol);
							}

						}
					}

				} else if (result.dwError == 1) {
					QuotaLogUtil.i(TAG, "预约回调 出错；");
				}
			}
		}

		@Override
		public void faultHandler(SubscribeVO result, Map<String, String> context) {

		}

		@Override
		public SubscribeVO parseData(DdePacket resData, Map<String, String> context) {

			SubscribeVO result = new SubscribeVO(resData);

			return result;
		}
	};

	static {
		// Starts a dedicated looper thread, so delayed reOrder tasks run on neither the pool nor
		// the caller's thread.
		HandlerThread handlerThread = new HandlerThread("autopush");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}
	
	public static synchronized void registerAutoPush(final AutoPushListener autoPushListener){
		
		// Returns at once; the registration only takes effect when the pool runs this task.
		threadPool.execute(new Runnable() {
			public void run() {
				synchronized (autoLock) {
					autoJude = true;
					// A listener that is already a member is ignored here. To pick up changed
					// codes, call requestReOrder instead.
					if (!member.containsKey(autoPushListener)) {

						List<String> cloneList = (List<String>) AutoPushManager.clone(autoPushListener.getCodeInfos());
						// If the listener has no codes, an empty snapshot is stored. The listener
						// still becomes a member, so a later requestReOrder can add its codes.
						if (cloneList == null) {
							member.put(autoPushListener, new ArrayList<String>());
						}
						if (cloneList != null) {
							member.put(autoPushListener, cloneList);
							// 1.将本次订阅添加到集合中
							for (int j = 0; j < cloneList.size(); j++) {
								String code = cloneList.get(j);
								if (null != code) {
									addAutoPushCollectionHandler(code, autoPushListener);
								}
							}
						}

						autoJude = false;
					} else {
						autoJude = false;
					}
				}
			}
		});
	}
	
	private static void reOrder(){
		handler.removeCallbacks(currentRunnable);
		currentRunnable = new Runnable() {
			@Override
			public void run() {
				if (autoPushCollection.size() != 0) {
					if (autoPushCollection.keySet().size() != 0) {
						// Copies the keys into an array, so the loop works on a fixed set even if
						// the map changes while it runs.
						String codeInfos[] = autoPushCollection.keySet().toArray(new String[0]);
						if (null != codeInfos) {
							for (String code : codeInfos) {
								// Every tracked code is subscribed again, whether or not it was
								// subscribed before. This is what restores pushes after a
								// reconnect.
								SubscribeDataSocketDelegate.getIstance().suscribeData(code, stockSuscribeDataResponseHandler);
							}
						}
					}
				}
			}
		};
		handler.postDelayed(currentRunnable, delayTime);
	}

	public static void destory(){
		// After this call, the pool drops any further register, unregister or re-order task
		// without running it.
		threadPool.shutdown();
	}
	
	public static synchronized void unRegisterAutoPush(final AutoPushListener autoPushListener){
		
		threadPool.execute(new Runnable() {
			
			@Override
			public void run() {
				synchronized (autoLock) {
					autoJude = true;
					if (member.containsKey(autoPushListener)) {
						// Each code in the stored snapshot is released, and the listener is
						// removed from member even if the snapshot was empty.
						List<String> origionCodeInfos = member.get(autoPushListener);
						if (origionCodeInfos != null && origionCodeInfos.size() != 0) {
							for (String code : origionCodeInfos) {
									removeCodeListenerMember(code,autoPushListener);
							}
						}
						member.remove(autoPushListener);
					}
					autoJude = false;
				}
			}
		});
	}
	
	public static synchronized void requestReOrder(final AutoPushListener autoPushListener) {

		threadPool.execute(new Runnable() {

			@Override
			public void run() {
				synchronized (autoLock) {
					autoJude = true;
					if (member.containsKey(autoPushListener)) {
						// A listener that was never registered is ignored.
						checkChanged(autoPushListener);
					}
					autoJude = false;
				}
			}
		});

	}
	
	
	public static synchronized void forceRequestReOrder(){
		
		threadPool.execute(new Runnable() {
			
			@Override
			public void run() {
				synchronized (autoLock) {
					autoJude = true;
					// Only the scheduling happens under autoLock. The subscribe calls run 2 s
					// later on the handler thread, without the lock.
					reOrder();
					autoJude = false;
				}
			}
		});

	}
	

	/**
	 * Returns null for null or empty input. When serialization fails, a shallow copy is returned
	 * instead. Callers treat null as an empty list.
	 */
	private static List<?> clone(List<?> list) {

		if (null == list || list.size() == 0) {
			return null;
		}

		List<?> newList = null;
		try {

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

			// Writing the list and reading it back gives a deep copy, which works only when every
			// element is Serializable.
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

			objectOutputStream.writeObject(list);

			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

			newList = (List<?>) objectInputStream.readObject();
		} catch (Exception e) {
			newList = new ArrayList<Object>(list);
		}

		return newList;
	}

	/**
	 * Returns true only when a socket subscription was opened or cancelled. The snapshot is
	 * replaced whenever the codes differ from it. Example: stored [A,B], now [B,C], with A and C unshared. A is cancelled,
	 * C is subscribed, B is untouched, and the snapshot becomes [B,C].
	 */
	private static boolean checkChanged(AutoPushListener autoPushListener){
		
		boolean isChanged = false;
		if (member.containsKey(autoPushListener)) {
			
			List<String> origionCodeInfos = member.get(autoPushListener);
			// The current codes are copied into a new list, so a null from the listener becomes an
			// empty list and later changes to the listener's own list don't affect the
			// comparisons.
			List<String> tmpCodeInfos = autoPushListener.getCodeInfos();
			List<String> nowCodeInfos = new ArrayList<String>();
			if (tmpCodeInfos != null && tmpCodeInfos.size()>0) {
				nowCodeInfos.addAll(tmpCodeInfos);
			}
			
			if (origionCodeInfos != null && origionCodeInfos.size() != 0) {
				
				for (int i=0;i<origionCodeInfos.size();i++) {
					String code = origionCodeInfos.get(i);
					//取消订阅
					if (null != code && !"".equals(code)) {
						// Only codes that are no longer reported are released. Codes present in
						// both lists are left alone.
						if (!nowCodeInfos.contains(code)) {
							boolean tmpBoolean = removeCodeListenerMember(code,autoPushListener);
							if (!isChanged) {
								isChanged = tmpBoolean;
							}
						}
					}
				}
				
				for (int i=0;i<nowCodeInfos.size();i++) {
					String code = nowCodeInfos.get(i);
					if (null != code && !"".equals(code)) {
						if (!origionCodeInfos.contains(code)) {
							boolean tmpBoolean = addAutoPushCollectionHandler(code,autoPushListener);
							if (!isChanged) {
								isChanged = tmpBoolean;
							}
						}
					}
				}
				
			} else {//说明原来的订阅没有，而这次有，那么就应该更新队列
				// The stored snapshot is null or empty here, so every current code is added.
				if ((nowCodeInfos != null && nowCodeInfos.size() != 0)) {
					member.put(autoPushListener, (List<String>) clone(nowCodeInfos));
					for (int i=0;i<nowCodeInfos.size();i++) {
						String code = nowCodeInfos.get(i);
						boolean tmpBoolean = addAutoPushCollectionHandler(code, autoPushListener);
						if (!isChanged) {
							isChanged = tmpBoolean;
						}
					}

				}
				
			}
			
			// A null snapshot never equals the new list, so it is always replaced. An empty
			// snapshot with no current codes compares equal and is kept as it is.
			if (isChanged || !nowCodeInfos.equals(origionCodeInfos)) {
				List<String> tempList = (List<String>) clone(nowCodeInfos);
				if (null != tempList) {
					member.put(autoPushListener, tempList);
				} else {
					member.put(autoPushListener, new ArrayList<String>());
				}
			}
		}
		return isChanged;
	}
	
	private static boolean addAutoPushCollectionHandler(String code,AutoPushListener autoPushListener){
		boolean isChanged = false;
		if (code != null) {

			// The get followed by put is not atomic, but every caller runs inside a pool task
			// under autoLock, so two adds for the same code cannot interleave.
			LinkedList<AutoPushListener> list = autoPushCollection.get(code);
			// 1.1-1 不为空，并且没有添加过
			if (list != null) {
				synchronized (list) {
					if (!list.contains(autoPushListener)) {
						list.add(autoPushListener);
					}
				}
			} else {
				// 1.1-2 为空 直接添加进去
				list = new LinkedList<AutoPushListener>();
				// The listener is added before the list is published, so a push handler never
				// finds an empty list for a newly added code.
				list.add(autoPushListener);
				autoPushCollection.put(code,list);
				// A subscription is opened only for a code that is new to the map. Adding a
				// listener to an existing code subscribes nothing and returns false.
				SubscribeDataSocketDelegate.getIstance().suscribeData(code, stockSuscribeDataResponseHandler);
				isChanged = true;
			}
		}
		
		return isChanged;
	}
	
	private static boolean removeCodeListenerMember(String code,AutoPushListener autoPushListener){
		boolean isChanged = false;
		if (null != code && !"".equals(code)) {
			LinkedList<AutoPushListener> list = autoPushCollection.get(code);
			if (list != null) {
				// Once the last listener leaves, the code entry is dropped and its subscription
				// cancelled. Only this branch returns true.
				synchronized (list) {
					// Removing a listener that is not in the list leaves it unchanged.
					list.remove(autoPushListener);
					if (list.isEmpty()) {

						autoPushCollection.remove(code);
						isChanged = true;
						SubscribeDataSocketDelegate.getIstance().cancelSubscribeData(code);
					}
				}
			}
		}
		return isChanged;
	}

	
}
