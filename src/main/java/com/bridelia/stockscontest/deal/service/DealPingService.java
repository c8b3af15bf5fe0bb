/*
 * Sends a periodic ping for the logged-in trade user while the app runs in the background.
 * Broadcasts on ACTION carry an int under FLAG that starts the ping (1), cancels the pending
 * logout countdown (2), starts a 15-minute logout countdown (3) or stops everything (4), and
 * turning the screen off also starts that countdown. Once started, a worker thread wakes every 30
 * seconds and posts a message to handler, which sends the ping through DealDelegate while
 * DealUserModel still holds a session id. When the countdown ends it stops the ping and marks the
 * trade login as ended. The stop flag, mThread and time are shared by these paths, and
 * DealUserModel's isPing and isStartPing flags follow the state.
 */
package com.bridelia.stockscontest.deal.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.deal.gaiban.DealNewFragment;
import com.bridelia.stockscontest.util.LogUtil;
import com.bridelia.utils.StringUtil;

import java.util.Map;

/**
 * 自定义的后台Service
 *
 */
public class DealPingService extends Service implements DealNewFragment.INotifyPingListener{

    public static String ACTION = "com.bridelia.stockscontest.deal.service.DealPingService";
    /**
     * Key of the int extra that selects the command; the receiver reads it with a default of 0,
     * which matches no command.
     */
    public static String FLAG = "falg";
    /**
     * The receiver's switch uses the literal values 1 to 4, so changing these numbers does not
     * change what it does.
     */
    public static int STARTS = 1;
    public static int CONTINUES = 2;
    /** 即将结束，定时器执行的时间*/
    public static int READYSTOP = 3;
    public static int STOPP_PING = 4;
    private MyBroadcastReceiver receiver;
    public String DealPingService_2 = "DealPingService";
    private MyThread mThread;
    /**
     * Loop condition of MyThread: stopPing sets it to true, and beginPing sets it back to false.
     */
    private boolean stop = false;
    private DealUserModel dealUserModel;
    
    /** 主页登录应该在客户端保留15分钟 就退出 这个是定时器*/
    private TimeCount time;

    @Override
    public IBinder onBind(Intent intent) {
    	
        // Returning null means the service cannot be bound; it is driven through broadcasts
        // instead.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new MyBroadcastReceiver();
        dealUserModel = DealUserModel.instance();
        IntentFilter filter = new IntentFilter(DealPingService.ACTION);  
        // Screen-off is only delivered to receivers registered at run time, which is why the
        // receiver is registered here in code.
        filter.addAction(Intent.ACTION_SCREEN_OFF);  //系统屏幕灭屏广播  
        registerReceiver(receiver, filter);//注册过滤器  
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * 停止ping并清除交易用户数据
     */
    private void stopPing(){
    	// Clearing mThread lets the next beginPing start a new thread. The old loop is
    	// interrupted and ends at once.
    	if (mThread != null) {
    		mThread.interrupt();
    	}
    	mThread = null;
    	stop = true;
   	 	// The flags in the shared DealUserModel are reset together with its data.
   	 	DealUserModel.instance().isPing = false;
   	 	DealUserModel.instance().isStartPing = false;
   	 	dealUserModel.clear();
    }
    
    /** 主页登录应该在客户端保留15分钟 就退出 这个是定时器*/
    private void initExitTime(){
    	// 15 * 60 * 1000 = 900000 ms, which is 15 minutes, with a tick every second. onFinish ends
    	// the ping and the trade login. A countdown already running is cancelled first.
    	if (time != null) {
    		time.cancel();
    	}
    	time = new TimeCount(15 * 60 * 1000, 1000);// 构造CountDownTimer对象
        time.start();
    }
    
    /** 开始ping*/
    public void beginPing(){
           stop = false;
    	   // Only one worker thread is started; a second start broadcast while one is alive just
    	   // sets the flags again.
    	   if(mThread == null){
          	mThread = new MyThread();
          	mThread.start();
           }
           DealUserModel.instance().isPing = true;
    }
    
    /** 即将结束ping*/
    public void readyStopPing(){
    	initExitTime();
    }
    
    /** 重新开始ping*/
    public void continuePing(){
    	// With no countdown yet, one is created so the following cancel has an object; either way,
    	// no logout countdown is left running.
    	if(time == null){
    		initExitTime();
        }
        time.cancel();
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	LogUtil.i(DealPingService_2, "接收数据");
            int flags = intent.getIntExtra(FLAG, 0);
			// A screen-off broadcast carries no FLAG, so flags is 0 and the switch below does
			// nothing for it.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				LogUtil.i("LOG", "ACTION_SCREEN_OFF");
				readyStopPing();
			}
			
            switch (flags) {
            case 1:
            	beginPing();
                break;
            case 2:
            	continuePing();
                break;
            case 3:
            	readyStopPing();
                break;
            case 4:
            	stopPing();
                break;
            }
        }
    }

    public class MyThread extends Thread {

        public void run() {

            while(!stop){
                try {
                    // 30 * 1000 = 30000 ms, so the first ping comes 30 seconds after start, not at
                    // once; an interrupt from stopPing ends the thread here.
                    Thread.sleep(30 * 1000);
                    Message message = new Message();
                    message.what = 1;
                    // The request itself is made from the handler, not from this worker thread.
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    return;
                }
            }

        }
    }

    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                   //执行Pign并判断是否已经注销登录
                	final DealDelegate dealPingDelegate = new DealDelegate();
                	String sessionId = DealUserModel.instance().sessionId;
                	// With an empty session id, no ping is sent and onDestroy is called instead.
                	if(StringUtil.isEmpty(sessionId)){
                		onDestroy();
                	}else{
                		dealPingDelegate.getPing(pingResponseHandler);
                	}
                    break;
            }
        }
    };
    
    private IHttpResponseHandler pingResponseHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object o, Map<String, String> stringStringMap) {
        	LogUtil.i("LAG", "resultHandler =  pingResponseHandler = " + dealUserModel.sessionId);
        }

        @Override
        public void faultHandler(Object o, Map<String, String> stringStringMap) {
        	LogUtil.i("LAG", " faultHandler = pingResponseHandler = " + dealUserModel.sessionId);
        }
    };

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
        	// Ends the worker thread and clears the user data before marking the login as ended.
        	stopPing();
        	DealUserModel.instance().isDealLogin = false;
        	DealUserModel.instance().isPing = false;
        	
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
