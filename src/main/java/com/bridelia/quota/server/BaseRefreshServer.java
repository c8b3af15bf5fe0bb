/*
 * Runs refresh on the main thread on a repeating timer. startTimer arms a self-reposting Runnable
 * on a main-looper Handler, and close clears the running flag and any pending post. Results go
 * back through the callBack given at construction.
 */
package com.bridelia.quota.server;

import android.os.Handler;
import android.os.Looper;

import com.bridelia.quota.core.SocketDelegate;

/**
 * 定时刷新服务基类：startTimer 后按固定周期调用 refresh，close 停止
 */
public abstract class BaseRefreshServer<T> {
    /**
     * 刷新周期（毫秒）
     */
    public static final int REFRESH_PERIOD = 5000;

    public interface IServerDataBack<T> {
        void serverDataBack(T data);
    }

    protected IServerDataBack<T> callBack;
    private SocketDelegate delegate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Checked on each tick because close may be called from inside refresh, after which
            // this run still reposts once; the next run then stops here.
            if (running) {
                refresh();
                handler.postDelayed(this, REFRESH_PERIOD);
            }
        }
    };

    public BaseRefreshServer(IServerDataBack<T> callBack) {
        this.callBack = callBack;
    }

    public void setDelegate(SocketDelegate delegate) {
        this.delegate = delegate;
    }

    public SocketDelegate getDelegate() {
        return delegate;
    }

    /**
     * 延迟 delay 毫秒后开始刷新（重新开始计时）
     */
    public void startTimer(int delay) {
        // Drops any pending tick first so repeated calls restart the schedule instead of running
        // two chains, e.g. startTimer(0) refreshes at once, then every 5000 ms.
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, delay);
    }

    public void close() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 发起一次数据请求
     */
    public abstract void refresh();
}
