/*
 * Lists the user's cancellable financing-subscription entrusts and cancels one on request.
 * loadData sends a query whose reply the base list class renders, with a cancel button on each
 * row. Tapping a row's button opens a confirmation dialog, and confirming sends a withdraw packet
 * for that row's entrust number. The shared funcId field tells handleMessageData which reply is
 * arriving, so it must be set before each request is sent. After a withdraw reply the list is
 * queried again, which also restores the query id.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseWeituoQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxWithdrawPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

/**
 * 融资打新委托撤单.
 */
public class RZDXWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName>{
	/** 撤单 */
	private int withDrawIndex;
	
	/**
	 * Created once in getListener and reused for the button on every row.
	 */
	private View.OnClickListener listener;

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTosatMessage = "当前您没有可撤单！";
		mShowButton = true;
	}
	
	@Override
	protected boolean loadData () {
		showProgressDialog();
		// funcId is set before sending so that handleMessageData passes this reply to the base
		// list handling rather than treating it as a withdraw result.
		funcId = 7787;
		RepurchaseWeituoQuery weituoQuery = new RepurchaseWeituoQuery ();
		weituoQuery.setQueryMode("1");
		weituoQuery.setQueryType("0");
		weituoQuery.setInfoByParam("srp_kind", "1");
		TradeRequestAPI.sendJYrequest (weituoQuery, mHandler, true);
		return true;
	}
	
	private DialogInterface.OnClickListener getPositiveButtonOnClickListener(){
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The check on which makes this listener act only for the positive button; for any
				// other button value nothing is sent.
				if(which == DialogInterface.BUTTON_POSITIVE){
					// tradeQuery was positioned on the tapped row by the row button's listener, so
					// this reads that row's entrust number; a blank number sends nothing and shows
					// an error toast.
					String entrustNo=tradeQuery.getInfoByParam("entrust_no");
					if(entrustNo!=null&&entrustNo.trim().length()>0){
						funcId = 28760;
						RzdxWithdrawPacket withDrawPacket = new RzdxWithdrawPacket();
						withDrawPacket.setEntrustNo(entrustNo);
						TradeRequestAPI.sendJYrequest (withDrawPacket, mHandler);
					}else{
						Tools.showToast("数据错误！缺少委托号");
					}
				}
			}
		};
	}
	
	 public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		};
	}

	@Override
	public String getButtonName() {
		return "撤单";
	}

	@Override
	public View.OnClickListener getListener() {
		if(listener == null){
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row index comes from the button's tag, which must be an Integer. Moving
					// tradeQuery to that row makes the read below and the later confirmation use
					// the same row.
					withDrawIndex = (Integer) v.getTag();
					tradeQuery.setIndex(withDrawIndex);
					AlertDialog.Builder customBuilder = new AlertDialog.Builder(RZDXWithdrawActivity.this);
					customBuilder.setTitle("提示");
					String entrustNo=tradeQuery.getInfoByParam("entrust_no");
					// A blank entrust number still opens the dialog, just without a number in the
					// message; the positive listener then refuses to send.
					customBuilder.setMessage(entrustNo!=null&&entrustNo.trim().length()>0?"是否撤单? 委托号："+entrustNo:"是否撤单?");
					customBuilder.setPositiveButton("确定", getPositiveButtonOnClickListener());
					customBuilder.setNegativeButton("取消", getPositiveButtonOnClickListener());
					customBuilder.show();
				}
			};
		}
		return listener;
	}
	
	@Override
	protected void handleOtherData(byte[] messageBody, int type) {
		handleMessageData(messageBody, type);
	}
	
	@Override
	protected void handleMessageData(byte[] messageBody, int type) {
		if(funcId == 28760){
			RzdxWithdrawPacket rzdxWithdrawPacket = new RzdxWithdrawPacket(messageBody);
			// An empty or "0" error number counts as success; any other value shows the server's
			// error text instead.
			if ("".equals(rzdxWithdrawPacket.getErrorNum())|| "0".equals(rzdxWithdrawPacket.getErrorNum())) {
				Tools.showToast("撤单委托提交成功！");
			}else{
				Tools.showToast(rzdxWithdrawPacket.getErrorInfo());
			}
			// Reloading sets funcId back to the query id, so later replies return to the base list
			// handling.
			loadData();
		}else{
			super.handleMessageData(messageBody, type);
		}
	}
}
