/*
 * Keeps an app-wide stack of weak references to activities, with the newest on top. Callers can
 * read or finish the top entry, finish every entry, finish entries whose intent carries an id
 * prefix, or drop an entry without finishing it. Each finish goes through
 * finishActivityFromHistory, which removes the reference before calling finish(), so the loops
 * that call it shrink the stack as they go.
 */
package com.wellebex.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.wellebex.common.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * App Activity 管理器
 * Activity 出入栈管理
 * 
 */
public class HsActivityManager {
	
	/**
	 * Index 0 is the oldest entry and the last element is the newest; the references are weak, so
	 * an entry can outlive its activity and return null.
	 */
	private Stack<WeakReference<Activity>> mHistoryActivitys;
	
	private static HsActivityManager mInstance;
	
	private HsActivityManager(){
		mHistoryActivitys = new Stack<WeakReference<Activity>>();
	}
	
	/**
	 * Created lazily on the first call and shared from then on.
	 */
	public static HsActivityManager getInstance(){
		if (mInstance == null) {
			mInstance = new HsActivityManager();	
		}
		return mInstance;
	}
	
	public void addActivityToHistory(Activity act){
		WeakReference<Activity> ref = new WeakReference<Activity>(act);
		mHistoryActivitys.add(ref);	
	}
	
	public Activity getTopActivity() {
		Activity topAct = null; 
		if (!mHistoryActivitys.isEmpty()) {
			WeakReference<Activity> ref = mHistoryActivitys.lastElement();
			if (ref != null) {
				topAct = ref.get();
			}
		}
		return topAct;
	}
	
	public void finishTopActivity() {
		// lastElement throws NoSuchElementException on an empty history, so callers should check
		// size() first.
		WeakReference<Activity> topActivity = mHistoryActivitys.lastElement();
		if (topActivity != null) {
			finishActivityFromHistory(topActivity);
		}
	}
	
	/**
	 * 销毁一个Activity
	 */
	public void finishActivityFromHistory(WeakReference<Activity> activityRef){
		if (activityRef == null) {
			return;
		}
		// Removal matches the reference itself, so the caller must pass the exact WeakReference
		// held in the stack; the activity is finished only if it is still alive and not already
		// finishing.
		mHistoryActivitys.remove(activityRef);
		Activity activity=activityRef.get();
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
	
	/**
	 * 清理栈中所有和交易有关的Activity
	 */
	public void finishAllTradeActivity() {
		// Walks from the top down so each removal leaves the indices still to visit unchanged; a
		// cleared reference or missing intent throws, and that is logged and skipped.
		for (int i = mHistoryActivitys.size()-1; i >=0; i--) {
			try {
				WeakReference<Activity> ref = mHistoryActivitys.get(i);
				String activityId = ref.get().getIntent().getStringExtra("activity_id");
				if (!TextUtils.isEmpty(activityId) && activityId.startsWith("1-21")) {
					finishActivityFromHistory(ref);
				}
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}
	
	/**
	 * 清理栈中所有的Activity
	 */
	public void finishAllActivity(){
		while(mHistoryActivitys.size()>0){
			// Each call removes index 0, so the loop ends once every entry is gone.
			finishActivityFromHistory(mHistoryActivitys.get(0));
		}
		mHistoryActivitys.clear();
	}
	
	public void removeActivityFromHistory(Activity act){
		if (act == null) {
			return;
		}
		// Matches by instance. Only the entry of this activity is removed, and the
		// activity is not finished.
		String actName = act.getClass().toString();
		// Scans from the top, so if the same instance was added twice only its newest entry is
		// removed.
		for (int i = mHistoryActivitys.size()-1; i >=0; i--) {
			WeakReference<Activity> ref = mHistoryActivitys.get(i);
			if (ref != null && ref.get() == act) {
				mHistoryActivitys.remove(ref);
				return;
			}
		}
	}
	
	public int size(){
		return mHistoryActivitys.size();
	}
	
	private void printHistoryList(){
		for (int i = mHistoryActivitys.size()-1; i >=0 ; i--) {
			LogUtils.i(String.valueOf(mHistoryActivitys.get(i).get().getClass()) + "-------");
		}
	}
	
	/**
	 * 
	 * @Title: finishAllActivityWithoutTopActivity
	 * @Description: 关闭栈中除最底部两个以外的所有Activity
	 */
	public void finishAllActivityWithoutTopActivity(){
		// Indices 0 and 1 are kept; the finished activities stay in the history because only
		// finish() is called here.
		for (int i = mHistoryActivitys.size()-1; i >=2; i--) {
			mHistoryActivitys.get(i).get().finish();
		}
	}

	

}
