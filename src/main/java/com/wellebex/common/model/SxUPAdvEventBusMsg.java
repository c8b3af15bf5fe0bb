/*
 * Wraps an event for the advertising module: a Context, an int type taken from the nested Constant
 * values, an optional JSONObject parameter and any extra object. One constructor fills the context
 * and extra data, another the context, type and parameter; any field left unset stays null or
 * zero, so the type defaults to 0, the same value as TYPE_HOME.
 */
package com.wellebex.common.model;

import android.content.Context;

import com.wellebex.common.json.JSONObject;

/**
 * 广告模块事件传递包装类
 * 
 * 
 */
public class SxUPAdvEventBusMsg {
	private Context context;
	private int type;
	private JSONObject param;
	private Object extraData;
	
	public SxUPAdvEventBusMsg() {
	}

	public SxUPAdvEventBusMsg(Context context, Object extraData) {
		this.context = context;
		this.extraData = extraData;
	}

	public SxUPAdvEventBusMsg(Context context, int type, JSONObject param) {
		this.context = context;
		this.type = type;
		this.param = param;
	}
	

	public void setContext(Context context) {
		this.context = context;
	}
	
	public Context getContext(){
		return context;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
	
	public void setParam(JSONObject param) {
		this.param = param;
	}
	
	public JSONObject getParam() {
		return param;
	}

	public Object getExtraData() {
		return extraData;
	}

	public void setExtraData(Object extraData) {
		this.extraData = extraData;
	}

	/**
	 * A non-static inner class that only holds constants; the values skip 5 to 8 and 10.
	 */
	public class Constant {
		/** 首页点击 */
		public static final int TYPE_HOME = 0;
		/** 新ADV模式点击 */
		public static final int TYPE_ADV = 1;
		/** 图文直播模式点击 */
		public static final int TYPE_TEXT_LIVE = 2;
		/** 视频直播模式点击 */
		public static final int TYPE_VIDEO_LIVE = 3;
		/** 原有的view模式点击 */
		public static final int TYPE_VIEW = 4;
		/** 我的广告模式点击 */
		public static final int TYPE_MY_ADV = 9;
		/** H5的动态图，动态视频等变化相当于TYPE_MY_ADV*/
		public static final int TYPE_H5 = 11;
	}
}
