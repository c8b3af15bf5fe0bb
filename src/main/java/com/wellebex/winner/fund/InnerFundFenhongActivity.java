/*
 * Sets the dividend method of an exchange-listed fund. The user types a code, and lookup replies
 * fill in the name and the exchange type. The user then picks cash or reinvestment and confirms,
 * and submit sends a 28907 request. doHandler routes the replies: a 217 lookup with no rows falls
 * back to a 105 query, a 105 reply fills the name, and a 28907 reply shows the result. exchageType
 * is shared state, written by the 217 and 105 replies and read by submit.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.TradeQueryListView;

import java.util.ArrayList;

public class InnerFundFenhongActivity extends AbstractFundActivity {

	private RadioButton xjRB, tzRB;
	/**
	 * Exchange type from the latest lookup reply; stays null until one arrives.
	 */
	private String exchageType;

	@Override
	public void onWellebexInitPage() {
		super.onWellebexInitPage();
		xjRB = (RadioButton) findViewById(R.id.fenhong_xianjin_rb);
		tzRB = (RadioButton) findViewById(R.id.fenhong_touzi_rb);
		findViewById(R.id.fund_nav_layout).setVisibility(View.GONE);
		// Attaches the custom keyboard to the inherited code field inside the scroll view sv.
		setSoftInputListener();
	}

	/**
	 * 获取基金账户
	 */
	private void loadFundAccount() {
		TradeRequestAPI.queryFundUser(mHandler);
	}

	private void setSoftInputListener() {
		ScrollView scrollView = (ScrollView) this.findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(scrollView);
		mSoftKeyBoardForEditText.addEditViewListener(mCodeET);
	}

	@Override
	protected void submit() {

		showProgressDialog();
		// The code is read from the field at submit time; dividend_policy is "1" when reinvestment
		// is checked, else "0".
		TablePacket tablePacket = new TablePacket(
				103, 28907);
		tablePacket.setInfoByParam("stock_code", mCodeET.getText().toString());
		tablePacket.setInfoByParam("exchange_type", exchageType);
		if (tzRB.isChecked()) {
			tablePacket.setInfoByParam(
					"dividend_policy", "1");
		} else {
			tablePacket.setInfoByParam(
					"dividend_policy", "0");
		}

		RequestAPI.sendJYrequest(tablePacket, mHandler);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "场内分红设置";
	}

	@Override
	public void setRegisteSureFlag(String obj) {
	}

	@Override
	protected void doOnClick(View v) {
		switch (v.getId()) {
		case R.id.fund_ok_button:
			String code = mCodeET.getText().toString();
			String name = mNameTV.getText().toString();
			String nav = mNavTV.getText().toString();
			// An empty code stops with a toast; for app type "sczq" an empty name also blocks the
			// dialog.
			if (code.length() == 0) {
				Tools.showToast(R.string.codeisnull);
				return;
			} else {
				int fenhongType;
				if ("sczq".equals(HsConfiguration.getInstance().getAppType())) {
					if (mNameTV.getText().toString().length() == 0) {
						Tools.showToast("基金名称不能为空");
						return;
					}
				}
				// Only the label for the confirm dialog is chosen here; submit reads the radio
				// buttons again itself.
				if (xjRB.isChecked()) {
					fenhongType = R.string.xianjin;
				} else {
					fenhongType = R.string.zaitouzi;
				}
				
				ArrayList<MiddleListMenuItem> commonDetailList = new ArrayList<MiddleListMenuItem>();
				commonDetailList.add(new MiddleListMenuItem("基金代码", code));
				commonDetailList.add(new MiddleListMenuItem("基金名称", name));
				commonDetailList.add(new MiddleListMenuItem("分红方式", (getResources()
						.getString(fenhongType))));
				showSubmitDialog(getResources().getString(R.string.ft_fenhong),
						commonDetailList);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void doHandler(Message msg) {

		if (msg.obj instanceof INetworkEvent) {
			// The progress dialog is closed for any network event, before the event is validated.
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] buffer = event.getMessageBody();
			if (MacsNetManager.isValidateEvent(event)) {
				switch (event.getFunctionId()) {
				case 28907: 
					TablePacket result = new TablePacket(buffer);
					String err_code = result.getInfoByParam("error_no");
					String message;
					// Failure only when error_no is non-blank and not "0"; a missing or blank
					// error_no counts as success. Error_no "-1" with empty error info gives
					// "基金分红设置失败！".
					if (!"0".equals(err_code) && !Tools.isTrimEmpty(err_code)) {
						message = result.getErrorInfo();
						if(Tools.isEmpty(message)){
							message =  "基金分红设置失败！";
						}
					} else {
						message = "基金分红设置成功！" + "委托编号："
								+ result.getInfoByParam("entrust_no");
						 // Inputs are cleared only on success.
						 mCodeET.setText("");
						 mNameTV.setText("");
						 mNavTV.setText("");
					}
					LogUtils.i("fid:" + event.getFunctionId(), message);
					TradeDialogUtils.showCommonSelectDialog(this, message);
					break;
				case 217:
					MacsStockExQuery macsStockExQuery = new MacsStockExQuery(
							buffer);
					// A null answer is ignored; zero rows trigger a 105 query with just the code.
					if (macsStockExQuery.getAnsDataObj() == null) {

					} else if (macsStockExQuery.getRowCount() <= 0) {
						TablePacket tablePacket = new TablePacket(
								103, 105);
						tablePacket.setInfoByParam("stock_code", mCodeET.getText()
								.toString());
						RequestAPI.sendJYrequest(tablePacket, mHandler);
					} else {
						// Every row is scanned, and a later exact code match overwrites the name
						// and exchange type; with no match nothing changes.
						for (int i = 0; i < macsStockExQuery.getRowCount(); i++) {
							macsStockExQuery.setIndex(i);
							if (mCodeET.getText().toString().equals(macsStockExQuery.getStockCode())) {
								String string = macsStockExQuery.getStockName();
								mNameTV.setText(string);
								exchageType = macsStockExQuery.getExchangeType();
							}
						}
					}
					break;
				case 105:
					TablePacket tablePacket = new TablePacket(
							buffer);
					// Name and exchange type are read at the packet's current row; an empty reply
					// only shows a toast.
					if (tablePacket.getRowCount() > 0) {
						String stockName = tablePacket
								.getInfoByParam("stock_name");
						mNameTV.setText(stockName);
						exchageType = tablePacket.getInfoByParam("exchange_type");
					} else {
						Tools.showToast("无此基金代码");
					}
					break;
				default:
					break;
				}
			} else {
				// Invalid events show their error info as a toast and log it.
				Tools.showToast(event.getErrorInfo());
				LogUtils.i("fid:" + event.getFunctionId(),
						event.getErrorInfo());
			}
		}
	}

	@Override
	protected void onSetContentView(Context rootContext, ViewGroup rootView) {
		View.inflate(rootContext, R.layout.trade_fund_fenhong_activity, getMainLayout());
	}
	
	protected TradeQueryListView mTradeQueryListView;

	protected void processStocksHolds(INetworkEvent iNetworkEvent) {
		// The packet is parsed on the calling thread, and the list view is bound on the UI thread.
		final TradeQuery query = new TradeQuery(
				iNetworkEvent.getMessageBody());

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTradeQueryListView.initViews();
				mTradeQueryListView.setDataSet(query);
			}
		});
	};
	
}
