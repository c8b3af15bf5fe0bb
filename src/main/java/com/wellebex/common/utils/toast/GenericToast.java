/*
 * Keeps one shared, centered toast with a custom layout on screen for a caller-chosen number of
 * milliseconds by showing it again on the main-thread handler every 3500 ms or less until the
 * remaining time runs out. makeText lazily creates the singleton, cancels any pending re-show and
 * stores the text and duration; show then posts the runnable, which builds the toast view on its
 * first run and reschedules itself.
 */
package com.wellebex.common.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.common.R;
import com.wellebex.common.config.HsConfiguration;

public class GenericToast{
	private static final String TAG = "GenericToast";
	/** 单次显示的最长时间,超过此时间则按此间隔重复显示,直到剩余时长用完 */
	private static final int LONG_DELAY = 3500;

	private static GenericToast instance = null;
	Toast mToast = null;
	TextView mTextView = null;
	/** 剩余显示时长(毫秒) */
	int mDuration = 0;
	CharSequence text = "";
	
	Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Example: duration 8000 shows at 0, 3500 and 7000 ms with 4500, 1000 and then 0 left, and the
	 * run at 8000 ms finds zero and hides.
	 */
	Runnable showRunnable = new Runnable() {
		
		@Override
		public void run() {
			if(mToast==null){
				synchronized (GenericToast.class) {
					if(mToast==null)
						initData();
				}
			}
			mTextView.setText(text);
			if(mDuration != 0){
				mToast.show();
				if(mDuration > LONG_DELAY){
					mHandler.postDelayed(showRunnable, LONG_DELAY);
					mDuration = mDuration-LONG_DELAY;
				}else{
					mHandler.postDelayed(showRunnable, mDuration);
					mDuration = 0;
				}
			}else{
				hide();
			}
		}
	};

	private GenericToast(){}
	
	private static void init(){
		if(instance==null){
			synchronized (GenericToast.class) {
				if(instance == null){
					instance = new GenericToast();
				}
			}
		}
	}
	
	/**初始化默认参数*/
	final void initData() {
		Context context =  HsConfiguration.getInstance().getContext();
		View toastRoot = View.inflate(context, R.layout.generic_toast, null);
        mTextView = (TextView) toastRoot.findViewById(R.id.TV_toast_text);
        
        mToast = new Toast(context);
        mToast.setView(toastRoot);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_LONG);
	}
	private void cancle(){
		mHandler.removeCallbacks(showRunnable);
		if(mToast!=null){
			mToast.cancel();
		}
	}
	private void setData(CharSequence ts,int duration){
		text = ts;
		mDuration = duration;
	}
	public static GenericToast makeText(CharSequence ts,int duration){
		init();
		// Removing the pending run first stops an earlier message's schedule from carrying on with
		// the new text.
		instance.cancle();
		instance.setData(ts, duration);
		return instance;
	}
	public int getDuration() {
		return mDuration;
	}
	public void show() {
		mHandler.post(showRunnable);
	}

	public void hide() {
		mDuration = 0;
		if(mToast!=null){
			mToast.cancel();
		}
	}
}
