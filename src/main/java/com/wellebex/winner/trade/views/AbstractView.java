/*
 * Base for LinearLayout views that build themselves in init and can be cleared or given a data
 * packet.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public abstract class AbstractView extends LinearLayout {
	
	
	public AbstractView(Context context) {
		super(context);
		// init runs from this constructor, before a subclass's own field initializers and
		// constructor body.
		init();
	}
	
	public AbstractView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public abstract void clear();
	
	/**
	 * 初始化View
	 */
	protected abstract void init();
	
	/**
	 * 设置Packet，用于数据查询。未做处理的View请忽略sdk warning
	 */
	public void setPacket(TablePacket packet){
		
	}
}
