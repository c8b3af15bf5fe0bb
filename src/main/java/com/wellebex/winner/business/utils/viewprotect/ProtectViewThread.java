/*
 * Greys out a view for a given number of seconds on a background thread, optionally showing the
 * remaining seconds after the text of a TextView. run() only sleeps and posts messages, while the
 * Handler applies the lock, each countdown text and the unlock on the looper of the thread that
 * built this object. That thread must have a Looper, normally the main thread.
 */
package com.wellebex.winner.business.utils.viewprotect;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.common.utils.LogUtils;

/**
 * 
 * 启动一个线程，将按钮灰化一段时间，灰化过程中可以用TextView显示剩余时间。
 *
 */
public class ProtectViewThread extends Thread{
	
	
	/*锁定点击事件*/
	final int ACTION_LOCK = 1;
	/*解锁点击事件*/
	final int ACTION_UNLOCK = 2;
	/*TextView重新设置文字*/
	final int ACTION_TEXT = 3;
	
	View mView;
	private int mTime;
	/*是否显示剩余时间*/
	boolean showCount =false;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ACTION_LOCK:
				mView.setEnabled(false);
				break;
			case ACTION_UNLOCK:
				if(showCount){
					TextView tv = (TextView)mView;
					tv.setText(mText);
				}
				mView.setEnabled(true);
				break;
			case ACTION_TEXT:
				if(showCount){
					String str = msg.obj.toString();
					TextView tv = (TextView)mView;
					tv.setText(str);
				}
				break;
			default:
				break;
			}
		};
	};
	/*原有文字*/
	String mText;
	/**
	 * 
	 * @param view 被锁定的view
	 * @param time 锁定时间
	 * @param showCount 是否显示剩余时间
	 */
	public ProtectViewThread(View view,int time,boolean showCount){
		mView = view;
		mTime = time;
		// showCount is kept only for a TextView, since the handler casts mView to TextView
		// whenever it is set.
		if((view !=null) && (view instanceof TextView) && showCount){
			this.showCount = true;
			mText = ((TextView)view).getText().toString();
		}
	}

	@Override
	public void run() {
		if(mView !=null){
			mHandler.sendEmptyMessage(ACTION_LOCK);
			while(mTime>0){
				if(showCount){
					Message msg =new Message();
					msg.what = ACTION_TEXT;
					msg.obj = mText+"("+mTime+"s)";
					mHandler.sendMessageDelayed(msg, 1000);
				}
				mTime--;
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					
				}
			}
			// Example with time 3: "(3s)", "(2s)" and "(1s)" appear about one, two and three
			// seconds in; this extra second lets the last one show before the unlock restores
			// mText at about four seconds.
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION",e.getMessage());
			}
			mHandler.sendEmptyMessage(ACTION_UNLOCK);
		}
	}
}
