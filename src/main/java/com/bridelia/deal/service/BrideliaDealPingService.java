/*
 * Keeps a trade session alive. A worker thread wakes every 30 seconds and posts a message to the
 * main thread. The main thread then pings through BrideliaDealDelegate if BrideliaDealUserModel
 * still holds a session id, and stops the service if it does not. A receiver registered in
 * onCreate handles this service's ACTION broadcast and screen-off. A ready-stop signal starts a
 * 15-minute countdown whose finish ends pinging and clears the login data; a continue signal
 * cancels the countdown. The volatile stop flag is shared by the main thread and the worker and
 * ends the loop.
 */
package com.bridelia.deal.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.deal.INotifyPingListener;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.StringUtil;

/**
 * 交易登录后保持会话的后台 Service：每 30 秒 ping 一次；
 * 通过 ACTION 广播的 FLAG 控制（STARTS 开始、CONTINUES 继续、READYSTOP 15 分钟后退出、STOPP_PING 停止），
 * 锁屏时同 READYSTOP。启动（登录成功后 startService）即开始 ping。
 */
public class BrideliaDealPingService extends Service implements INotifyPingListener {
    private static final String TAG = "BrideliaDealPingService";

    public static String ACTION = "com.bridelia.deal.service.BrideliaDealPingService";
    /**
     * Extra key that carries one of the four int codes below. Any other value, including a missing
     * extra (read as 0), triggers no flag action.
     */
    public static String FLAG = "falg";
    public static int STARTS = 1;
    public static int CONTINUES = 2;
    public static int READYSTOP = 3;
    public static int STOPP_PING = 4;

    /** ping 间隔 */
    static final long PING_INTERVAL = 30 * 1000;
    /** 后台保留登录的时间 */
    static final long EXIT_TIME = 15 * 60 * 1000;

    private MyBroadcastReceiver receiver;
    private MyThread mThread;
    /**
     * Written on the main thread and read by the worker loop; volatile so the worker sees the
     * change without other synchronization.
     */
    private volatile boolean stop = false;
    /**
     * The pending 15-minute countdown; null until the first ready-stop or continue.
     */
    private TimeCount time;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ACTION);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered once per service instance and unregistered in onDestroy. Screen-off
        // broadcasts carry no FLAG extra, so only the screen-off branch in onReceive handles them.
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated startService calls all land here; beginPing only creates a worker when none is
        // held, so pings are not doubled.
        beginPing();
        // If the process is killed, the system does not recreate the service, so pinging resumes
        // only after another startService.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stop = true;
        // The worker is not interrupted here; it exits when it next wakes and sees stop, up to 30
        // seconds later.
        mThread = null;
        if (time != null) {
            time.cancel();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /**
     * 停止 ping 并清除交易用户数据
     */
    private void stopPing() {
        if (mThread != null) {
            // Interrupting wakes the worker out of its sleep so it returns at once rather than
            // after the rest of the interval.
            mThread.interrupt();
        }
        mThread = null;
        stop = true;
        BrideliaDealUserModel.instance().isPing = false;
        BrideliaDealUserModel.instance().isStartPing = false;
        // The service itself keeps running; only the loop ends, and a later STARTS broadcast
        // starts a new worker.
        BrideliaDealUserModel.instance().clear();
    }

    private void initExitTime() {
        if (time != null) {
            time.cancel();
        }
        // Replaces any earlier countdown, so repeated ready-stop signals restart the full 15
        // minutes rather than stacking. It ticks every second, but onTick does nothing.
        time = new TimeCount(EXIT_TIME, 1000);
        time.start();
    }

    @Override
    public void beginPing() {
        // Clears stop before the check so a new or existing worker keeps looping. A worker already
        // held is reused, so this method never starts a second loop.
        stop = false;
        if (mThread == null) {
            mThread = new MyThread();
            mThread.start();
        }
        BrideliaDealUserModel.instance().isPing = true;
    }

    public void readyStopPing() {
        initExitTime();
    }

    public void continuePing() {
        // Creates a countdown only so the cancel below has an object to act on; either way, no
        // countdown is left running after a continue.
        if (time == null) {
            initExitTime();
        }
        time.cancel();
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int flags = intent.getIntExtra(FLAG, 0);
            // Screen-off starts the same countdown as READYSTOP. Its flag reads as 0, so none of
            // the branches below also run.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                readyStopPing();
            }
            if (flags == STARTS) {
                beginPing();
            } else if (flags == CONTINUES) {
                continuePing();
            } else if (flags == READYSTOP) {
                readyStopPing();
            } else if (flags == STOPP_PING) {
                stopPing();
            }
        }
    }

    private class MyThread extends Thread {
        @Override
        public void run() {
            while (!stop) {
                try {
                    // Sleeps before the first post, so the first ping comes 30 seconds after
                    // start; stop is rechecked after waking so no ping is posted once stopping has
                    // begun.
                    Thread.sleep(PING_INTERVAL);
                    if (!stop) {
                        // Posting to the main looper puts the session check, stopSelf and the
                        // delegate call on the main thread.
                        handler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String sessionId = BrideliaDealUserModel.instance().sessionId;
                if (StringUtil.isEmpty(sessionId)) {
                    // Ends the whole service; onDestroy then sets stop, and the worker exits after
                    // its current sleep.
                    stopSelf();
                } else {
                    new BrideliaDealDelegate().ping(pingListener);
                }
            }
        }
    };

    /**
     * ping 结果只记录日志
     */
    private final IBrideliaOnResultListener pingListener = new IBrideliaOnResultListener() {
        @Override
        public void onSuccess(Object response, Object responseObj, Object call) {
            BrideliaLogUtil.i(TAG, "ping ok");
        }

        @Override
        public void onFailure(Object t, Object call) {
            BrideliaLogUtil.i(TAG, "ping failed");
        }

        @Override
        public void onCompleted() {
        }
    };

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On timeout, stopPing clears the user model and the loop, and the login flag is then
            // set false so the user must log in again.
            stopPing();
            BrideliaDealUserModel.instance().isDealLogin = false;
            BrideliaDealUserModel.instance().isPing = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
