/*
 * Lists convention entrusts and lets the user withdraw one from each row. loadData sends an
 * entrust query, and the list reply replaces tradeQuery and refills the list. A row button stores
 * its index, points tradeQuery at that row and asks for confirmation. The confirm listener reads
 * the application id from tradeQuery's current row and sends a withdraw request. On the withdraw
 * reply the row is removed locally and the list is reloaded from the server.
 */
package com.wellebex.trade.other.refinance.convention;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionWithdraw;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class ConventionWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Index of the row whose button was last pressed; set in the row listener and used to delete
	 * that row once the withdraw succeeds.
	 */
	private int withDrawIndex = 0;
	/**
	 * Created on first request and shared by every row; the rows are told apart by the view tag.
	 */
	private View.OnClickListener listener;

	@Override
	protected void onSetContentView(Context context, ViewGroup rootContainer) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 401;
		mTosatMessage = "当前您没有可撤单！";
		mTitleResId = "1-21-22-2-4";
		mShowButton = true;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		RefinanceConventionEntrustQuery query = new RefinanceConventionEntrustQuery();
		query.setActionIn("1");
		TradeRequestAPI.sendJYrequest(query, mHandler, true);
		return true;
	}

	@Override
	protected void handleMessageData(byte[] result, int functionId) {
		switch (functionId) {
		// List reply: the whole dataset is replaced by the new packet.
		case 9018:
			tradeQuery = new TradeQuery(result);
			setListDataSet(tradeQuery);
			break;
		case 9017:
			Tools.showToast("撤单委托提交成功！");
			// Removes the row at once so the list updates immediately, then loadData fetches again
			// so the list matches the server.
			tradeQuery.deleteRow(withDrawIndex);
			setListDataSet(tradeQuery);
			loadData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void withdraw(TablePacket query) {
		// 提示一下
		String msg = "确认撤单？";
		// The number is appended only when present and non-blank; otherwise the bare question is
		// shown.
		String entrustNo = ((TradeQuery) query).getInfoByParam("refpreapply_id");
		if ((entrustNo != null) && (entrustNo.trim().length() > 0)) {
			msg = msg + "委托号：" + entrustNo;
		}
		DialogUtils.showWarningDialog(this, msg, getPositiveButtonOnClickListener(), getNegativeButtonOnClickListener());
	}

	// 取得第一个按钮的onClickListener,实际进行撤单操作
	private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Acts only for the positive button; a blank application id shows an error toast
				// instead of sending a request.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// Reads from tradeQuery's current row, so setIndex must have been called for
					// the chosen row before the dialog is confirmed.
					String entrustNo = tradeQuery.getInfoByParam("refpreapply_id");
					if ((entrustNo != null) && (entrustNo.trim().length() > 0)) {
						showProgressDialog();
						RefinanceConventionWithdraw rd = new RefinanceConventionWithdraw();
						rd.setRefpreapplyId(entrustNo);
						TradeRequestAPI.sendJYrequest(rd, mHandler);
					} else {
						Tools.showToast("数据错误！缺少委托号");
					}
				}
			}
		};
	}

	// 取得第二个按钮的onClickListener 取消操作
	private DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		// 不执行任何操作
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		};
	}

	@Override
	protected void handleOtherData(byte[] result, int functionId) {
		// Other data goes through the same function-id switch, so replies arriving on either path
		// are handled alike.
		handleMessageData(result, functionId);
	}

	@Override
	public String getButtonName() {
		return "撤单";
	}

	@Override
	public View.OnClickListener getListener() {
		if (listener == null) {
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button tag must hold the row position as an Integer; it selects the row
					// both for the dialog text and for the later withdraw request.
					withDrawIndex = (Integer) v.getTag();
					tradeQuery.setIndex(withDrawIndex);
					AlertDialog.Builder dialog = new AlertDialog.Builder(ConventionWithdrawActivity.this);
					dialog.setTitle("提示");
					String msg = "是否撤单?";
					String entrustNo = tradeQuery.getInfoByParam("entrust_no");
					if ((entrustNo != null) && (entrustNo.trim().length() > 0)) {
						msg = msg + " 委托号：" + entrustNo;
					}
					dialog.setMessage(msg);
					dialog.setPositiveButton("确定", getPositiveButtonOnClickListener());
					dialog.setNegativeButton("取消", getPositiveButtonOnClickListener());
					dialog.show();
				}
			};
		}
		return listener;
	}
}
