/*
 * Counts down and, when the time runs out, locks the trading account through the application's
 * trade config. getInstance lazily builds one shared timer from the runtime config value
 * "trade_timeinterval" with a one-second interval, but it does not start the timer. isOnFinish
 * makes the lock happen at most once per timer. stop() sets it in advance so a later finish skips
 * locking. clean() clears it, cancels the timer and drops the shared instance, so the next
 * getInstance builds a fresh one.
 */
package com.wellebex.winner.application.hsactivity.base.function;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 倒时器工具类
 */
public class MyCount extends CountDownTimer {

	public static       MyCount  myCount;
	public Activity mActivity;
	public  boolean  isRunningForeground = true;
	public Context  mContext;
	public boolean isOnFinish = false;
	
	private MyCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public MyCount(Context context, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mContext = context;
	}

	public MyCount(AbstractActivity abstractActivity, Context context, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mContext= context;
		mActivity = abstractActivity;
	}

	public static MyCount getInstance() {
        if (myCount == null){
            synchronized (MyCount.class){
                if (myCount == null){
                    // The config integer is passed as the total duration in milliseconds, and
                    // ticks come every 1000 ms.
                    myCount = new MyCount(WinnerApplication.getInstance().getRuntimeConfig().getConfigInt("trade_timeinterval"), 1000);
                }
            }
        }
        return myCount;
    }
	
	@Override
	public void onFinish() {
		// 计时完毕时触发
	    System.out.println("onFinish............");
		if(isOnFinish){
			return;
		}
		isOnFinish = true;
		WinnerApplication.getInstance().getTradeConfig().lockAccount();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
	
	public void stop() {
		isOnFinish =true;
	}
	
	public void clean(){
		isOnFinish = false;
		isRunningForeground = true;
		mActivity = null;
		cancel();
		myCount = null;
	}
}
