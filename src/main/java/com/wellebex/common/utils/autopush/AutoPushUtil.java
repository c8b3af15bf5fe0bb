/*
 * Keeps a shared registry of which listeners want push quotes for which codes, turns changes in it
 * into subscription requests, and passes decoded push packets on to listeners. Register, re-check
 * and unregister calls queue tasks on a one-thread pool. Each task edits the two maps under
 * autoLock and calls reOrder when a code gains its first listener or loses its last. reOrder
 * debounces by replacing a delayed runnable on the autopush handler thread; that runnable splits
 * the subscribed codes into categories and sends one request per category whose list is new or
 * forced. Network responses come back through autoListener, which queues a DispatchTask that
 * decodes the packet by function id and hands it to the registered listeners.
 */
package com.wellebex.common.utils.autopush;

import android.os.Handler;
import android.os.HandlerThread;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.marketmonitor.QuoteMarketMonitorAutoPacket;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.HKMultilevelQuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.HkBreakerCasAutoPushPacket;
import com.wellebex.armo.sdk.common.busi.quote.HkBreakerVcmAutoPushPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoExtPackt;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoOptionPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自动推送管理类
 * <p/>
 * 不同页面，在不同的生命周期执行注册和解注册的动作
 */
public class AutoPushUtil {
    /**
     * Maps each subscribed code to the listeners that want it. Its key set is exactly what reOrder
     * subscribes to, so a code must be removed as soon as its list empties.
     */
    static HashMap<CodeInfo, LinkedList<AutoPushListener>> autoPushCollection = new HashMap<>();
    /**
     * Maps each registered listener to a deep-copied snapshot of its codes, or null when it had
     * none, taken at register time or by the last checkChanged; its keys are the receivers of
     * dispatched packets.
     */
    static HashMap<AutoPushListener, List<CodeInfo>> member = new HashMap<>();
    /**
     * The last code list that getNewCodes accepted. It holds the caller's list itself rather than
     * a copy, and is cleared only when the collection empties.
     */
    static ArrayList<CodeInfo> lastCodeInfos = new ArrayList<>();
    /**
     * One worker and a queue of 20, so tasks normally run one at a time in order. Once 20 are
     * waiting, CallerRunsPolicy runs the next task on the submitting thread, so tasks can overlap
     * and autoLock is still needed. After shutdown the same policy discards new tasks.
     */
    static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(20), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * Milliseconds reOrder waits before sending. A change that arrives inside this window replaces
     * the pending request, so a burst of changes leads to a single round of requests.
     */
    private static int delayTime = 2000;
    /**
     * True while a task is changing the maps. autoLock guards the maps, so DispatchTask waits for
     * such a task to finish.
     */
    static Boolean autoJude = false;
    static final Object autoLock = new Object();
    /**
     * Set once a market monitor request has gone out, so that an empty collection still triggers a
     * cancel even when lastCodeInfos is empty.
     */
    private static boolean marketMonitorRequested = false;
    /**
     * Runs the delayed request runnables on the autopush thread, and is also passed to each
     * MacsNetManager request.
     */
    static Handler handler;

    static {
        // Started at class load so that the handler exists before any reOrder call.
        HandlerThread thread = new HandlerThread("autopush");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * The codes are snapshotted once, so later changes to the listener's list are ignored until
     * requestReOrder is called. A listener already in member is left unchanged, and a null
     * listener queues nothing.
     */
    public static synchronized void registerAutoPush(final AutoPushListener listener) {
        if (listener != null)
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // 等待上次注册完成
                    synchronized (autoLock) {
                        autoJude = true;
                        boolean flag = false;
                        if (!member.containsKey(listener)) {
                            // The copy keeps the listener from altering, through its own list, the
                            // snapshot that unregister relies on. An empty list is stored as null.
                            List<CodeInfo> snapshot = (List<CodeInfo>) AutoPushUtil.clone(listener.getCodeInfos());
                            member.put(listener, snapshot);
                            if (snapshot != null) {
                                for (CodeInfo code : snapshot) {
                                    if (code == null) {
                                        continue;
                                    }
                                    LinkedList<AutoPushListener> listeners = autoPushCollection.get(code);
                                    if (listeners != null) {// 已有该代码，追加监听
                                        // The contains check keeps one entry per listener even
                                        // when the snapshot lists the same code twice.
                                        if (!listeners.contains(listener))
                                            listeners.add(listener);
                                    } else {
                                        LinkedList<AutoPushListener> newListeners = new LinkedList<>();
                                        newListeners.add(listener);
                                        autoPushCollection.put(code, newListeners);
                                        // Only a brand-new code needs a new subscription. Adding a
                                        // listener to a code that is already subscribed needs no
                                        // request.
                                        flag = true;
                                    }
                                }
                            }
                            if (flag) {
                                reOrder(false);
                            }
                            autoJude = false;
                        } else autoJude = false;
                    }
                }
            });
    }

    /**
     * After shutdown, register and unregister calls are discarded by the rejection policy, and
     * autoListener stops queueing packets.
     */
    public static void destory() {
        threadPool.shutdown();
    }

    /**
     * Use this after a registered listener's getCodeInfos changes. Unregistered listeners are
     * ignored, and a request is scheduled only when checkChanged reports a code added to or
     * dropped from the map.
     */
    public static synchronized void requestReOrder(final AutoPushListener listener) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (autoLock) {
                    autoJude = true;
                    if (member.containsKey(listener)) {
                        if (checkChanged(listener)) {
                            reOrder(false);
                        }
                    }
                    autoJude = false;
                }
            }
        });
    }

    /**
     * Skips the getNewCodes comparison, so every non-empty category is requested again after the
     * delay.
     */
    public static synchronized void forceRequestReOrder() {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (autoLock) {
                    autoJude = true;
                    reOrder(true);
                    autoJude = false;
                }
            }
        });
    }

    /**
     * The pending request runnable, kept so the next reOrder can remove it before posting its
     * replacement.
     */
    private static Runnable currentRunnable;

    /**
     * Every call in this class holds autoLock. The method only schedules work: the runnable later
     * reads autoPushCollection on the handler thread without the lock.
     */
    static void reOrder(boolean force) {
        handler.removeCallbacks(currentRunnable);
        // With nothing subscribed, the pending work becomes a cancel. It is sent only when codes
        // or a market monitor request were recorded as sent, and it clears that record so a
        // repeated empty state sends nothing more.
        if (autoPushCollection.keySet().size() == 0) {
            currentRunnable = new Runnable() {
                @Override
                public void run() {
                    if ((lastCodeInfos != null && lastCodeInfos.size() != 0) || marketMonitorRequested) {
                        lastCodeInfos.clear();
                        marketMonitorRequested = false;
                        RequestAPI.cancelAutoPush(null);
                    }
                }
            };
        } else {
            currentRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Copying the key set here, outside autoLock, can throw
                        // ConcurrentModificationException if a task edits the map at the same
                        // moment; that round is then logged and dropped.
                        List<CodeInfo> allQuotCodes = new ArrayList<CodeInfo>(autoPushCollection.keySet());
                        //普通股票列表
                        List<CodeInfo> stocks = new ArrayList<CodeInfo>();
                        String isShowZYHG_Value = HsConfiguration.getInstance().getParamConfig().getConfig("is_show_bond_pledge_repo");
                        //债券回购报价集合
                        List<CodeInfo> repoStorks = new ArrayList<CodeInfo>();
                        //股票期权列表
                        List<CodeInfo> stockOptions = new ArrayList<CodeInfo>();
                        boolean isSupportHKMultiLevel = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_support_hk_multi_level");
                        // 港股多档行情
                        List<CodeInfo> hkMultiStocks = new ArrayList<CodeInfo>();
                        boolean isMM = false;
                        // Branch order decides the category: a code that matches the first test
                        // counts as a repo code even if it is also an option or the market monitor
                        // code. When the config allows it, HK codes go into both hkMultiStocks and
                        // stocks.
                        for (CodeInfo codeInfo : allQuotCodes) {
                            if (("1".equals(isShowZYHG_Value) && Tools.isStartwith1318(codeInfo))
                                    || Tools.isZZIndex(codeInfo.getCodeType())
                                    || Tools.isKcb(codeInfo)
                                    || codeInfo.getMarket() == 4096) {
                                repoStorks.add(codeInfo);
                            } else if (codeInfo.equals(Keys.marketMonitorAutoPushCode)) {
                                isMM = true;
                            } else if (Tools.isStockOption(codeInfo.getCodeType())) {
                                stockOptions.add(codeInfo);
                            } else if (isSupportHKMultiLevel && Tools.isSHENGANGOrHUGANG(codeInfo.getCodeType())) {
                                hkMultiStocks.add(codeInfo);
                                stocks.add(codeInfo);
                            } else
                                stocks.add(codeInfo);
                        }

                        // Each category sends only when force is set or getNewCodes reports that
                        // its list differs. With force set the comparison is short-circuited, so
                        // lastCodeInfos is not updated.
                        if (repoStorks.size() > 0) {
                            if (force || getNewCodes(repoStorks)) {
                                MacsNetManager.requestAutoPushExt(autoListener, MarketCovertUtils.codeInfosToStr(repoStorks), handler);
                            }
                        }
                        if (stockOptions.size() > 0) {
                            if (force || getNewCodes(stockOptions)) {
                                MacsNetManager.requestOptionAutoPush(autoListener, MarketCovertUtils.codeInfosToStr(stockOptions), handler);
                            }
                        }
                        // The market monitor request carries no code list, and it is sent on every
                        // run while its code is subscribed, whether or not force is set.
                        if (isMM) {
                            MacsNetManager.requestMarketMonitorAutoPush(autoListener, handler);
                            marketMonitorRequested = true;
                        }

                        boolean hkRequested = false;
                        if (hkMultiStocks.size() > 0) {//港股多档行情
                            if (force || getNewCodes(hkMultiStocks)) {
                                hkRequested = true;
                                MacsNetManager.requestHKAutoPush(autoListener, MarketCovertUtils.codeInfosToStr(hkMultiStocks), handler);
                            }
                        }
                        if (stocks.size() > 0) {
                            // A fresh HK request also resends the plain stock request, even when
                            // that list is unchanged.
                            if (force || getNewCodes(stocks) || hkRequested) {
                                MacsNetManager.requestAutoPush(autoListener, MarketCovertUtils.codeInfosToStr(stocks), handler);
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            };
        }
        // The runnable removed at the start is replaced here, so only the newest request runs,
        // 2000 ms after the last change.
        handler.postDelayed(currentRunnable, delayTime);
    }

    /**
     * Compares the list with the one lastCodeInfos shared by all categories and stores it when it
     * differs. Example: with last [A,B], input [A,B] gives false, while input [A,C] gives true and
     * last becomes [A,C]. With last empty, an empty input gives false and any other input gives
     * true.
     */
    static boolean getNewCodes(List<CodeInfo> codeInfos) {
        boolean flag = true;
        if (lastCodeInfos != null && lastCodeInfos.size() != 0) {
            if (!lastCodeInfos.equals(codeInfos)) {
                // The cast holds because every caller passes an ArrayList built in reOrder.
                lastCodeInfos = (ArrayList) codeInfos;
            } else {
                flag = false;
            }
        } else {
            if (codeInfos.size() == 0) {
                flag = false;
            } else {
                lastCodeInfos = (ArrayList) codeInfos;
            }
        }
        return flag;
    }

    /**
     * Receives each push response. Decoding and dispatch run on the pool rather than on the
     * network callback thread.
     */
    static NetworkListener autoListener = new NetworkListener() {
        @Override
        public void onNetResponse(INetworkEvent event) {
            if (!threadPool.isShutdown())
                threadPool.execute(new DispatchTask(event));
        }
    };


    /**
     * Removal uses the stored snapshot rather than getCodeInfos, so it undoes exactly what was
     * registered. A null listener is queued but finds no entry and changes nothing.
     */
    public static synchronized void unRegisterAutoPush(final AutoPushListener listener) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (autoLock) {
                    autoJude = true;
                    boolean flag = false;
                    if (member.containsKey(listener)) {
                        List<CodeInfo> codiInfos = member.get(listener);
                        if (codiInfos != null && codiInfos.size() != 0)
                            for (CodeInfo code : codiInfos) {
                                boolean currentFlag = removeCodeListenerMember(code, listener);
                                // Keeps the first true. The call still runs on every pass, so each
                                // code loses this listener.
                                flag = flag ? flag : currentFlag;
                            }
                        member.remove(listener);
                        // A resubscribe is scheduled only when some code lost its last listener.
                        if (flag) {
                            reOrder(false);
                        }
                    }
                    autoJude = false;
                }
            }
        });
    }

    /**
     * 移除 codeinfo 对应的回调
     *
     * @param code
     * @param listener
     * @return true 表示完全删除 false为删除会员关系
     */
    static boolean removeCodeListenerMember(CodeInfo code, AutoPushListener listener) {
        boolean removeKey = false;
        // A code that is absent from the map returns false.
        LinkedList<AutoPushListener> listeners = autoPushCollection.get(code);
        if (listeners != null) {//清除会员关系
            // Once the last listener leaves, the whole code is removed. Only this case returns true
            // and needs a resubscribe.
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                removeKey = true;
                autoPushCollection.remove(code);
            }
        }
        return removeKey;
    }

    /**
     * 添加 codeinfo 对应的回调
     *
     * @param code
     * @param listener
     * @return true 表示新增集合 false为添加会员关系
     */
    private static boolean addCodeListenerMember(CodeInfo code, AutoPushListener listener) {
        // A null code is skipped and reports no new key.
        if (code == null)
            return false;
        boolean createKey = false;
        LinkedList<AutoPushListener> codeInfos = autoPushCollection.get(code);
        if (codeInfos != null) {// 已有该代码，追加监听
            // Unlike registerAutoPush, this appends without a contains check.
            codeInfos.add(listener);
        } else {
            LinkedList<AutoPushListener> listeners = new LinkedList<>();
            listeners.add(listener);
            autoPushCollection.put(code, listeners);
            createKey = true;
        }
        return createKey;
    }

    /**
     * @param src
     * @return 序列化之后返回obj
     */
    static List<?> clone(List<?> src) {
        // Deep copy through Java serialization. Null or empty input gives null, and a failed copy
        // falls back to a shallow one.
        if (src == null || src.size() == 0) return null;
        List<?> dst = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // Every element must be Serializable; otherwise writeObject throws and the catch makes
            // the shallow copy.
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dst = (List<?>) in.readObject();
        } catch (Exception e) {
            dst = new ArrayList<Object>(src);
        }
        return dst;
    }

    static boolean checkChanged(AutoPushListener listener) {
        // addFlag1 records that a code key was created and addFlag2 that one was removed; either
        // means the subscription set changed.
        boolean addFlag1 = false, addFlag2 = false;
        if (member.containsKey(listener)) {
            List<CodeInfo> oldMember = member.get(listener);
            List<CodeInfo> newMember = listener.getCodeInfos();
            ArrayList<CodeInfo> temp = new ArrayList<>();
            if (newMember != null && newMember.size() > 0) temp.addAll(newMember);
            // With no earlier snapshot, every current code is added.
            if (oldMember == null || oldMember.size() == 0) {
                if (temp.size() != 0) {
                    member.put(listener, (List<CodeInfo>) clone(temp));
                    for (int k = 0; k < temp.size(); k++) {
                        boolean addFlag = addCodeListenerMember(temp.get(k), listener);
                        addFlag1 = addFlag1 ? addFlag1 : addFlag;
                    }
                }
            } else {
                // Example: with snapshot [A,B] and new list [B,C], A is removed, giving true if
                // this was A's last listener. C is added, giving true if no one had it. B is
                // untouched, and the snapshot becomes a copy of [B,C].
                for (CodeInfo oldOne : oldMember) {
                    if (!temp.contains(oldOne)) {
                        boolean addFlag11 = removeCodeListenerMember(oldOne, listener);
                        addFlag2 = addFlag2 ? addFlag2 : addFlag11;
                    }
                }
                for (int m = 0; m < temp.size(); m++) {
                    if (m > temp.size() - 1) break;
                    CodeInfo newOne = temp.get(m);
                    // Null codes in the new list are skipped here.
                    if (newOne == null) {
                        continue;
                    }
                    if (!oldMember.contains(newOne)) {
                        boolean addFlag3 = addCodeListenerMember(newOne, listener);
                        addFlag1 = addFlag1 ? addFlag1 : addFlag3;
                    }
                }
            }
            //重新注册之后，代表有改变，要重新弄个会员关系
            if (addFlag1 || addFlag2 || !temp.equals(oldMember)) {
                // The snapshot is replaced whenever the codes differ from it.
                member.put(listener, (List<CodeInfo>) clone(temp));
            }
        }
        // Differences that touch only the snapshot, such as the same codes in a new order, return
        // false, so no request is sent.
        return addFlag1 || addFlag2;
    }

    /**
     * Built for each network event by autoListener. With the no-argument constructor, setEvent
     * must be called before run.
     */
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
            // The function id selects the packet type. 301 and 302 both decode as market monitor
            // packets, and any other id is dropped.
            int funcationID = event.getFunctionId();
            synchronized (autoLock) {
                // Packets that arrive while a map-changing task runs wait for it on autoLock.
                if (!autoJude) {
                    QuoteRtdAutoPacket autoPacket = null;
                    if (funcationID == 101) {
                        autoPacket = new QuoteRtdAutoPacket(event.getMessageBody());
                    } else if (funcationID == 203) {
                        autoPacket = new HkBreakerVcmAutoPushPacket(event.getMessageBody());
                    } else if (funcationID == 204) {
                        autoPacket = new HkBreakerCasAutoPushPacket(event.getMessageBody());
                    } else if (funcationID == 205) {
                        autoPacket = new HKMultilevelQuoteRtdAutoPacket(event.getMessageBody());
                    } else if (funcationID == 107) {
                        autoPacket = new QuoteRtdAutoExtPackt(event.getMessageBody());
                    } else if (funcationID == 301 || funcationID == 302) {
                        autoPacket = new QuoteMarketMonitorAutoPacket(event.getMessageBody());
                    } else if (funcationID == 117) {
                        autoPacket = new QuoteRtdAutoOptionPacket(event.getMessageBody());
                    }
                    if (autoPacket != null) {
                        // Every listener in member receives each decoded packet, whatever codes it
                        // registered. Callbacks run on the pool thread while holding autoLock, so
                        // map tasks wait until they return.
                        for (AutoPushListener listener : member.keySet()) {
                            listener.ReceiveAuto(autoPacket);
                        }
                    }
                }
            }
        }

    }
}
