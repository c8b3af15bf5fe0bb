/*
 * Places a top-up (补仓) entrust against one existing repurchase contract, whose id arrives in the
 * launching intent and is loaded into a RepurchaseBuchangView. Clicking the view opens
 * RepurchaseBucangAddActivity with request code 300; that screen fills the static editValues map
 * on RepurchaseNormalEntrustPage, keyed by row index of tradeQuery with share counts as text. On
 * return, one RepurchasedaimaCheck is sent for each positive count. Submitting sends either one
 * RepurchaseInitEntrust per stock or a single RepurchaseReturnEntrust for the total, depending on
 * the spinner, and handleEvent gathers the replies by function id.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.content.Intent;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseInitEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseReturnEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasedaimaCheck;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.stockrepurchase.item.RepurchaseBuchangView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 补仓委托。
 */
public class RepurchaseBuCangEntrustPage extends RepurchaseNormalEntrustPage {

	/**
	 * Contract id taken from the "contract_id" extra; it is kept so the view can be reloaded with
	 * setData(id) after the last per-stock entrust succeeds.
	 */
	private String id;

	@Override
	public CharSequence getCustomeTitle() {
		return "补仓 ";
	}
	

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		// The view must exist before getIntent is read and the listener is attached, because every
		// later cast and getData() call goes through this field.
		repurchaseNormalView = new RepurchaseBuchangView(this);
		id = getIntent().getStringExtra("contract_id");
		((RepurchaseBuchangView) repurchaseNormalView).setData(id);
		repurchaseNormalView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection page only opens once the contract data is loaded, since its extras
				// are read from getData().
				if (repurchaseNormalView != null
						&&((RepurchaseBuchangView)repurchaseNormalView).getData()!=null) {
					//清空已输入的补仓股数
					if (editValues != null) {
						// Clearing the shared counts here stops a previous selection from being
						// carried into the new one.
						editValues.clear();
					}
					Intent intent = new Intent();
					// "shizhi" is used by the add page to build its adapter, and "exchange_type"
					// filters its position query.
					intent.putExtra("shizhi",
							((RepurchaseBuchangView) repurchaseNormalView)
									.getData().getReMarketValue());
					intent.putExtra("exchange_type", ((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getExchangeType());
					intent.setClass(RepurchaseBuCangEntrustPage.this,
							RepurchaseBucangAddActivity.class);
					// Request code 300 is the one onActivityResult matches.
					startActivityForResult(intent, 300);
				}
			}
		});
		return repurchaseNormalView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 0 is handled, which is the value of Activity.RESULT_CANCELED.
		if (300 == requestCode && resultCode == 0) {
			// 从选择补仓页面返回后, 清空费用并重新计算
			((RepurchaseBuchangView) repurchaseNormalView).setZhiyafei("");
			((RepurchaseBuchangView) repurchaseNormalView).setYongjin("");

			if (data != null) {
				repurchaseNormalView.setTotal(data.getStringExtra("total"));
			}
			// A missing intent or a total of zero or less clears the shown total and sends no fee
			// checks.
			if (data == null || repurchaseNormalView.getTotal() <= 0) {
				((RepurchaseBuchangView) repurchaseNormalView).setTotal("");
				return;
			}
			// The counters restart here, and feiyongrequestNum ends equal to the number of check
			// requests sent. For example, with {0:"100", 1:"", 2:"0"} only row 0 is sent, so the
			// count is 1.
			feiyongrequestNum = 0;
			totalYongjin = 0f;
			totalZhiyafei = 0f;
			// 同时发送查询代码反馈请求
			Iterator<Map.Entry<Integer, String>> iterator = editValues
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, String> entry = iterator.next();
				int index = entry.getKey();
				String num = entry.getValue();
				// Blank or non-positive counts are skipped, so they cost no request.
				if (!Tools.isTrimEmpty(num) && Double.parseDouble(num) > 0) {
					showProgressDialog();
					// setIndex moves tradeQuery to the stored row, so that getInfoByParam reads
					// that row's stock code.
					tradeQuery.setIndex(index);
					RepurchasedaimaCheck request = new RepurchasedaimaCheck();
					request.setExchangeType(((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getExchangeType());
					request.setStockAccount(((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getStockAccount());
					request.setStockCode(tradeQuery
							.getInfoByParam("stock_code"));
					request.setFunderNo(((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getFunderNo());
					request.setEntrustAmount(num);
					request.setEntrustDate(((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getEntrustDate());
					request.setDateBack(((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getDateBack());
					request.setJoinContractId(((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getContractId());
					request.setSrpKind(((RepurchaseBuchangView) repurchaseNormalView)
							.getData().getSrpKind());
					// Replies reach handleEvent through mHandler, and ids not matched there fall
					// to the parent.
					TradeRequestAPI.sendJYrequest(request, mHandler);
					feiyongrequestNum++;
				}
			}
		}
	}

	@Override
	protected TablePacket onListQuery() {
		return null;
	}

	@Override
	protected void onSubmit() {
		// The same precondition appears in getEntrustConfirmMsg, which returns null in that case.
		if (editValues == null || repurchaseNormalView.getTotal() <= 0) {
			Tools.showToast("请输入补仓股数");
			return;
		}
		// Spinner position 0 sends one share-based entrust per stock; any other position sends one
		// amount-based return entrust.
		if (((RepurchaseBuchangView) repurchaseNormalView).fangshiSpinner
				.getSelectedItemPosition() == 0) {
			// entrustRequest maps each returned request id to its stock name, so each 7789 reply
			// can be labelled, and requestNum counts the replies still due.
			requestNum = 0;
			entrustRequest = new HashMap<Integer, String>();
			result = "";
			Iterator<Map.Entry<Integer, String>> iterator = editValues
					.entrySet().iterator();
			showProgressDialog();
			while (iterator.hasNext()) {
				Map.Entry<Integer, String> entry = iterator.next();
				int index = entry.getKey();
				String num = entry.getValue();
				if (Tools.isTrimEmpty(num) || Double.parseDouble(num) <= 0) {// 数量为0的不委托
					continue;
				}
				tradeQuery.setIndex(index);
				RepurchaseInitEntrust request = new RepurchaseInitEntrust();
				request.setExchangeType(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getExchangeType());
				request.setStockAccount(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getStockAccount());
				request.setStockCode(tradeQuery
						.getInfoByParam("stock_code"));
				request.setFunderNo(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getFunderNo());
				// The balance is "0" because this branch entrusts by share amount.
				request.setEntrustBalance("0");
				request.setEntrustAmount(num);
				request.setEntrustDate(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getEntrustDate());
				request.setDateBack(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getDateBack());
				request.setSrpKind(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getSrpKind());
				// 协议号
				request.setPapercontId(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getPapercontId());
				request.setSrpKindCode("");
				// 资金使用方向
				request.setFundUsage(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getFundUsage());
				request.setJoinContractId(((RepurchaseBuchangView) repurchaseNormalView)
						.getData().getContractId());
				// The id returned by sendJYrequest is the key that event.getEventId() later looks
				// up.
				int requestId = TradeRequestAPI.sendJYrequest(request,
						mHandler);
				entrustRequest.put(requestId, tradeQuery
						.getInfoByParam("stock_name"));
				requestNum++;
			}
		} else {
			// Only one request is sent here, with the view's total as its balance and the contract
			// id taken from the loaded data.
			showProgressDialog();
			RepurchaseReturnEntrust request = new RepurchaseReturnEntrust();
			request.setExchangeType(((RepurchaseBuchangView) repurchaseNormalView)
					.getData().getExchangeType());
			request.setStockCode(((RepurchaseBuchangView) repurchaseNormalView)
					.getData().getStockCode());
			request.setEntrustBalance(String
					.valueOf(((RepurchaseBuchangView) repurchaseNormalView)
							.getTotal()));
			// 回购类型
			request.setSrpKind(((RepurchaseBuchangView) repurchaseNormalView)
					.getData().getSrpKind());
			// 委托方式
			request.setSrpApplyType(((RepurchaseBuchangView) repurchaseNormalView)
					.getData().getSrpApplyType());
			request.setContractId(((RepurchaseBuchangView) repurchaseNormalView)
					.getData().getContractId());
			TradeRequestAPI.sendJYrequest(request, mHandler);
		}
	}

	@Override
	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		if (editValues == null || repurchaseNormalView.getTotal() <= 0) {
			return null;
		}
		ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
		if (((RepurchaseBuchangView) repurchaseNormalView).fangshiSpinner
				.getSelectedItemPosition() == 0) {
			// "0.00" always shows two decimals, so 1234.5 becomes "1234.50".
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			list.add(new MiddleListMenuItem("协议编号",
					((RepurchaseBuchangView) repurchaseNormalView).getContactId()));
			list.add(new MiddleListMenuItem("股票代码",
					((RepurchaseBuchangView) repurchaseNormalView).getCode()));
			list.add(new MiddleListMenuItem("股票名称",
					((RepurchaseBuchangView) repurchaseNormalView).getCodeName()));
			list.add(new MiddleListMenuItem("市值合计", decimalFormat
					.format(repurchaseNormalView.getTotal())));
			Iterator<Map.Entry<Integer, String>> iterator = editValues
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, String> entry = iterator.next();
				int index = entry.getKey();
				String num = entry.getValue();
				// The row must be selected before its stock name is read, and zero or blank counts
				// add no line.
				tradeQuery.setIndex(index);
				if (!Tools.isTrimEmpty(num) && Double.parseDouble(num) > 0) {
					list
							.add(new MiddleListMenuItem(tradeQuery
									.getInfoByParam("stock_name")
									+ " 补仓股数", num));
				}
			}
		} else {
			// This is plain String.valueOf, so 1234.5 is shown as "1234.5", unlike the formatted
			// total above.
			list.add(new MiddleListMenuItem("补仓金额",String.valueOf(repurchaseNormalView.getTotal())));
		}
		return list;
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {

		case 7789:
			// Each per-stock reply appends "name:委托成功", and the summary dialog appears only when
			// requestNum reaches zero. With three stocks sent, it shows after the third reply.
			requestNum--;
			result += entrustRequest.get(event.getEventId()) + ":委托成功"
					+ "\n";
			if (requestNum <= 0) {

				dismissProgressDialog();
				TradeDialogUtils.showSimpleDialog(this, result);
				entrustRequest = null;
				((RepurchaseBuchangView) repurchaseNormalView).setData(id);
			}
			// The counts and the view are reset on every 7789 reply, not just the last one.
			editValues = new HashMap<Integer, String>();
			getEntrustMainView().reset();
			break;
		// A return entrust is a single request, so its reply shows success at once without
		// counting.
		case 28538:
			TradeDialogUtils.showSimpleDialog(this, "委托成功");
			editValues = new HashMap<Integer, String>();
			getEntrustMainView().reset();
			break;
		default:
			super.handleEvent(event);
			break;
		}

	}

	@Override
	protected boolean handleErrorEvent(INetworkEvent event) {
		// Every error dismisses the progress dialog and shows the server message, and returning
		// true marks the event as handled.
		dismissProgressDialog();
		TradeDialogUtils.showSimpleDialog(this, event
				.getErrorInfo());

		return true;
	}
}
