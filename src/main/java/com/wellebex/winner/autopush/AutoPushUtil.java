package com.wellebex.winner.autopush;

import android.os.Handler;
import android.os.HandlerThread;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.common.utils.autopush.AutoPushListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AutoPushUtil {

	/**
	 * autoPushCollection maps each code to the listeners registered for it;
	 * member maps each registered listener to the codes it watches
	 */
	private static HashMap<CodeInfo, LinkedList<AutoPushListener>> autoPushCollection = new HashMap<CodeInfo, LinkedList<AutoPushListener>>();
	private static HashMap<AutoPushListener, List<CodeInfo>> member = new HashMap<AutoPushListener, List<CodeInfo>>();
	/**
	 * One worker thread runs every registration task and every dispatch in order. When the 20-slot
	 * queue is full, CallerRunsPolicy runs the task on the calling thread, and once the pool is
	 * shut down new tasks are discarded.
	 */
	private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(20), new ThreadPoolExecutor.CallerRunsPolicy());
	/**
	 * The delay in milliseconds before a push request is sent. reOrder cancels the pending request
	 * each time, so changes made within this window produce one request.
	 */
	private static int delayTime = 2 * 1000;
	private static Handler handler = null;
	private static Boolean autoJude = false;
	private static final Object autoLock = new Object();

	static {
		HandlerThread handlerThread = new HandlerThread("autopush");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}

	static class DispatchTask implements Runnable {

		INetworkEvent event;

		public DispatchTask(INetworkEvent event) {
			this.event = event;
		}

		public DispatchTask() {
		}

		public void setEvent(INetworkEvent event) {
			this.event = event;
		}

		@Override
		public void run() {
			// Dispatch the rtd push packet to every registered listener
			if (event.getFunctionId() == 101) {
				QuoteRtdAutoPacket rtdAutoPacket;
				synchronized (autoLock) {
					// A packet that arrives while a registration change is in progress waits for
					// it on autoLock.
					if (autoJude)
						return;
					rtdAutoPacket = new QuoteRtdAutoPacket(event.getMessageBody());
					// Every registered listener receives every packet, whatever codes it watches.
					for (Iterator<AutoPushListener> it = member.keySet().iterator(); it.hasNext();) {
						AutoPushListener receiver = it.next();
						receiver.ReceiveAuto(rtdAutoPacket);
					}
				}
			}
		}
	}

	/**
	 * The request for automatic push service
	 */
	private static NetworkListener autoListener = new NetworkListener() {
		@Override
		public void onNetResponse(final INetworkEvent event) {
			// After destory, responses are no longer dispatched.
			if (!threadPool.isShutdown())
				threadPool.execute(new DispatchTask(event));
		}
	};

	/**
	 * Registration request for monitoring automatic push
	 * 
	 * @param autoPushListener
	 */
	public static synchronized void registerAutoPush(final AutoPushListener autoPushListener) {

		// The work runs on the pool thread, so the listener's codes are read when the task runs,
		// not when this method is called.
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (autoLock) {

					// The flag marks that the maps are changing. Every exit path, including the
					// early return below, must reset this flag.
					autoJude = true;

					if (member.containsKey(autoPushListener)) {
						autoJude = false;
						return;// Already registered
					}
					@SuppressWarnings("unchecked")
					List<CodeInfo> codeInfos = (List<CodeInfo>) AutoPushUtil.clone(autoPushListener.getCodeInfos());
					member.put(autoPushListener, codeInfos); // Save a copy of the listener's codes
					boolean isNeed = false;// Whether a new code requires a reorder
					if (codeInfos != null)
						for (CodeInfo codeInfo : codeInfos) {
							if (null == codeInfo) {
								continue;
							}
							LinkedList<AutoPushListener> linkedList = autoPushCollection.get(codeInfo);
							if (null != linkedList) {// If this code in the collection
								if (!linkedList.contains(autoPushListener)) {
									linkedList.add(autoPushListener);// Known code, no reorder needed
								}
							} else {
								linkedList = new LinkedList<AutoPushListener>();
								linkedList.add(autoPushListener);
								// Only a code not yet in autoPushCollection changes the set to
								// request.
								isNeed = true;
								autoPushCollection.put(codeInfo, linkedList);
							}
						}
					if (isNeed) {
						reOrder(false);// Request the push for the new codes
					}

					autoJude = false;
				}
			};
		});

	}

	/**
	 * Destroy the thread pool
	 */
	public static void destory() {
		// The pool cannot be restarted, so later register, unregister and reorder calls are
		// silently discarded.
		threadPool.shutdown();
	}

	/**
	 * Reorganize the data
	 * 
	 * @param autoPushListener
	 */
	public static synchronized void requestReOrder(final AutoPushListener autoPushListener) {

		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (autoLock) {
					autoJude = true;
					// Only registered listeners are checked, and a reorder happens only when a
					// code enters or leaves the watched set.
					if (member.containsKey(autoPushListener)) {// Whether already in the
																// monitoring list
						if (checkChanged(autoPushListener)) {// When the codes change
							reOrder(false);
						}
					}

					autoJude = false;
				}
			};
		});

	}

	/**
	 * Force reorder
	 */
	public static synchronized void forceRequestReOrder() {
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (autoLock) {

					autoJude = true;
					// With isSelf true, getNewCodes is skipped, so the request resends
					// lastCodeInfos as stored rather than the current key set.
					reOrder(true);
					autoJude = false;
				}
			};
		});
	}

	/**
	 * The pending delayed push request
	 */
	private static Runnable currentRunnable;

	/**
	 * Replaces the pending push request with a new one that runs after delayTime
	 */
	private static void reOrder(final boolean isSelf) {
		// The pending request is replaced. For example, three calls 500 ms apart send one request
		// 2000 ms after the last call, based on the state at that time.
		handler.removeCallbacks(currentRunnable);
		if (autoPushCollection.keySet().size() == 0) { // No codes left: cancel the push
			currentRunnable = new Runnable() {
				public void run() {
					// Cancel is sent only if codes were sent before. Clearing lastCodeInfos makes
					// a later registration count as new.
					if (lastCodeInfos != null && lastCodeInfos.length != 0) {
						lastCodeInfos = null;
						RequestAPI.cancelAutoPush(null);
					}
				}
			};
		} else {
			currentRunnable = new Runnable() {
				public void run() {
					// The key set is read on the handler thread when the request fires, not when
					// reOrder was called.
					CodeInfo[] temp;
					synchronized (autoLock) {
						temp = autoPushCollection.keySet().toArray(new CodeInfo[] {});
					}
					if (isSelf || getNewCodes(temp)) { // If the requested code isdifferent thelast request code
						String codes = MarketCovertUtils.codeInfosToStr(lastCodeInfos);
						// Responses arrive at autoListener, which hands them to the pool.
						MacsNetManager.requestAutoPush(autoListener, codes, handler);
					}
				}
			};

		}
		handler.postDelayed(currentRunnable, delayTime);

	}
	

	private static CodeInfo[] lastCodeInfos;

	/**
	 * Stores newList as the last sent codes and returns true when it differs
	 * from them
	 */
	private static boolean getNewCodes(CodeInfo[] newList) {

		if (null != lastCodeInfos && lastCodeInfos.length != 0) {// Last time sent
																	// code
			if (lastCodeInfos.length == newList.length) {
				List<CodeInfo> newCodes = Arrays.asList(newList);
				for (CodeInfo c : lastCodeInfos)
					if (!newCodes.contains(c)) {
						lastCodeInfos = newList;
						return true; // A code differs
					}
				return false;
			} else {// Data length differs from sending,
				lastCodeInfos = newList;
				return true;
			}
		} else { // The previous data is empty
			// With nothing sent before, an empty set is not a change.
			if (newList.length == 0) {
				return false;
			}
			lastCodeInfos = newList;
			return true;
		}
	}

	/**
	 * RemoveRegistered#AutoPush
	 * 
	 * @param autoPushListener
	 */
	public static synchronized void unRegisterAutoPush(final AutoPushListener autoPushListener) {
		threadPool.execute(new Runnable() {

			@Override
			public void run() {
				synchronized (autoLock) {
					autoJude = true;
					if (member.containsKey(autoPushListener)) { // Whether it is in
																// the monitoring list
						List<CodeInfo> linkedList = member.get(autoPushListener);
						boolean needReOrder = false;
						if (null != linkedList && linkedList.size() != 0) {
							for (CodeInfo codeInfo : linkedList) {
								// The result is computed before the flag test, so every code is
								// detached even after a reorder is already known to be needed.
								boolean temp = removeCodeListenerMember(codeInfo, autoPushListener);
								if (!needReOrder) {
									needReOrder = temp;
								}
							}
						}
						member.remove(autoPushListener);
						if (needReOrder) {
							reOrder(false);
						}
					}

					autoJude = false;
				}
			}
		});

	}

	/**
	 * Removes the listener from the code's listener list
	 * 
	 * @param codeInfo
	 *            the code
	 * @param autoPushListener
	 *            the listener
	 * @return true when the code is no longer watched and a reorder is needed
	 */
	private static boolean removeCodeListenerMember(CodeInfo codeInfo, AutoPushListener autoPushListener) {
		LinkedList<AutoPushListener> linkedList = autoPushCollection.get(codeInfo);
		boolean result = false;
		if (null != linkedList) {// It already exists in the collection
			linkedList.remove(autoPushListener);
			if (linkedList.isEmpty()) {
				autoPushCollection.remove(codeInfo);
				result = true; // Need reorder
			}
		}
		return result;
	}

	/**
	 * Adds the listener to the code's listener list
	 * 
	 * @param codeInfo
	 * @param autoPushListener
	 * @return true : the code is new and a reorder is needed
	 */
	private static boolean addCodeListenerMember(CodeInfo codeInfo, AutoPushListener autoPushListener) {
		boolean result = false;
		if (codeInfo != null) {
			LinkedList<AutoPushListener> linkedList = autoPushCollection.get(codeInfo);
			if (null != linkedList) {// Already in set
				linkedList.add(autoPushListener);

			} else {// Need new
				linkedList = new LinkedList<AutoPushListener>();
				linkedList.add(autoPushListener);
				autoPushCollection.put(codeInfo, linkedList);
				result = true;
			}
		}

		return result;
	}

	/**
	 * Tools method clone object
	 * 
	 * @param list
	 *            the list to copy
	 * @return a deep copy (a shallow one if it cannot be serialized), or null if the list is empty
	 */
	@SuppressWarnings("unchecked")
	private static List<?> clone(List<?> list) {
		List<Object> resultList = null;
		try {
			if (list != null && list.size() != 0) {// Judging the list and isnot
													// list collection

				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
				objectOutputStream.writeObject(list);
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
				ObjectInputStream oin = new ObjectInputStream(byteArrayInputStream);
				resultList = (List<Object>) oin.readObject();
			}
		} catch (Exception e) {
			resultList = new ArrayList<Object>(list);
		}

		return resultList;
	}

	/**
	 * Check whether the code watchlist changes, if a change, deljudgment, and may
	 * require reorder
	 * 
	 * @param autoPushListener
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static boolean checkChanged(AutoPushListener autoPushListener) {
		boolean result = false;

		if (member.containsKey(autoPushListener)) {
			// Previous data
			List<CodeInfo> origionCodeInfos = member.get(autoPushListener);
			// Current data
			List<CodeInfo> tmpCodeInfos = autoPushListener.getCodeInfos();
			List<CodeInfo> nowCodeInfos = new ArrayList<CodeInfo>();
			// A null current list counts as empty, so every old code is removed.
			if ((null != tmpCodeInfos) && (tmpCodeInfos.size() > 0)) {
				nowCodeInfos.addAll(tmpCodeInfos);
			}

			// Delete it if the previous data is not in the current data
			if ((null != origionCodeInfos) && (origionCodeInfos.size() != 0)) {
				for (int i = 0; i < origionCodeInfos.size(); i++) {
					CodeInfo codeInfo = origionCodeInfos.get(i);
					if (!nowCodeInfos.contains(codeInfo)) {// If the current list is not
															// included
						boolean temp = removeCodeListenerMember(codeInfo, autoPushListener);
						if (!result) {
							result = temp;
						}
					}
				}
				// Add the current codes that the previous data does not contain
				for (int i = 0; i < nowCodeInfos.size(); i++) {
					if (i > nowCodeInfos.size() - 1) {
						break;
					}
					CodeInfo codeInfo = nowCodeInfos.get(i);
					// addCodeListenerMember would also ignore null, returning false.
					if ((null != codeInfo) && !origionCodeInfos.contains(codeInfo)) {
						boolean temp = addCodeListenerMember(codeInfo, autoPushListener);
						if (!result) {
							result = temp;
						}
					}
				}
			} else {// Original data set is empty: copy directly
				if ((null != nowCodeInfos) && (nowCodeInfos.size() != 0)) {
					for (int i = 0; i < nowCodeInfos.size(); i++) {
						CodeInfo codeInfo = nowCodeInfos.get(i);
						boolean temp = addCodeListenerMember(codeInfo, autoPushListener);
						if (!result) {
							result = temp;
						}
					}
					member.put(autoPushListener, (List<CodeInfo>) clone(nowCodeInfos));
				}
			}
			if (result || !nowCodeInfos.equals(origionCodeInfos))
				member.put(autoPushListener, (List<CodeInfo>) clone(nowCodeInfos));// Data
																					// changes
		}

		return result;
	}

}
