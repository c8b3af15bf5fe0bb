/*
 * Entrust view that inflates its own layout on top of the normal entrust view, adds three extra
 * read-outs, and fills the price from a quote query. Once the base view reports the code info
 * loaded, it sends a NewStockEntrustQueryPacket for the current code, and processOtherData copies
 * the last price from a packet of that type into the price field. Clearing data also empties the
 * three extra text views.
 */
package com.wellebex.trade.other.rongzidaxin.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.EntrustActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

public class TradeRZDXEntrustView extends HsTradeNormalEntrustView {
	private TextView keyongTv, ziyoukeyongTv, zhuanxiangTV;

	public TradeRZDXEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TradeRZDXEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeRZDXEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void inflate(Context context) {
		inflate(context, R.layout.trade_rzdx_entrust_view, this);
		// Must run after the layout is inflated, because the lookups in loadViews search this
		// view's children.
		loadViews(context);
	}

	private void loadViews(Context context) {
		// The base loadViews binds the shared fields, such as mPriceET, from the same layout
		// before the three extra views are looked up.
		super.loadViews();

		keyongTv = (TextView) findViewById(R.id.keyong_tv);
		ziyoukeyongTv = (TextView) findViewById(R.id.ziyoukeyong_tv);
		zhuanxiangTV = (TextView) findViewById(R.id.zhuanxiang_tv);
	}

	/**
	 * 获得价格文本框
	 */
	public EditText getPriceEdit() {
		return mPriceET;
	}

	@Override
	public void doClearData(boolean clearAll) {
		super.doClearData(clearAll);

		keyongTv.setText("");
		ziyoukeyongTv.setText("");
		zhuanxiangTV.setText("");
	}

	@Override
	protected void processOtherData(INetworkEvent event) {
		int id = event.getFunctionId();
		// Only events with function id 107 are handled here; others are ignored. The packet is
		// rebuilt from the raw message body, and its last price is written into the price field.
		if (id == 107) {
			NewStockEntrustQueryPacket nsp = new NewStockEntrustQueryPacket(event.getMessageBody());
			setPrice(nsp.getLastPrice());
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void checkAndSubmit() {
		// 提交
		((EntrustActivity) getContext()).submitOk();
	}

	@Override
	protected void onCodeInfoLoaded() {
		super.onCodeInfoLoaded();
		// Sent once per code-info load, through mHandler, and carries only the stock code.
		NewStockEntrustQueryPacket nep = new NewStockEntrustQueryPacket();
		nep.setStockCode(getCode());
		TradeRequestAPI.sendJYrequest(nep, mHandler);
	}

	// 可用
	public String getKeyong() {
		// The getters below return an empty string when their view is not bound yet. The setters
		// ignore null text, so the previous value stays on screen.
		return keyongTv != null ? keyongTv.getText().toString() : "";
	}

	public void setKeyong(String txt) {
		if (keyongTv != null && txt != null) {
			keyongTv.setText(txt);
		}
	}

	// 自由可用
	public String getZiyoukeyong() {
		return ziyoukeyongTv != null ? ziyoukeyongTv.getText().toString() : "";
	}

	public void setZiyoukeyong(String txt) {
		if (ziyoukeyongTv != null && txt != null) {
			ziyoukeyongTv.setText(txt);
		}
	}

	// 专项
	public String getZhuanxiang() {
		return zhuanxiangTV != null ? zhuanxiangTV.getText().toString() : "";
	}

	public void setZhuanxiang(String txt) {
		if (zhuanxiangTV != null && txt != null) {
			zhuanxiangTV.setText(txt);
		}
	}

}
