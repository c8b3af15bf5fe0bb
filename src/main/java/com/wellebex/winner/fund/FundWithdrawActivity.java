/*
 * Lists fund orders that can still be withdrawn and withdraws the one the user picks. The activity
 * id selects between two paths: "1-21-5-5" loads through TradeRequestAPI.queryTodayApply and
 * withdraws through TradeRequestAPI.withdrawFund, while any other id sends a 28903 query and a
 * 28902 withdrawal that carries only the entrust number. A row button stores its row index in
 * withDrawIndex and moves the tradeQuery cursor to that row. The confirmation dialog reads that
 * row's fields, and the success reply deletes the same row, rebinds the list and reloads. The
 * static NEEDREQ flag, set at page init, makes the next onResume load the list once.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 撤单
 */
public class FundWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Static, so it is shared by every instance; set true in onWellebexInitPage and cleared by
	 * onResume after it loads, which limits loading to the first resume after init.
	 */
	protected static boolean NEEDREQ = false;
	/**
	 * Row picked for withdrawal; written by the row button listener and read by the success
	 * dialogs to delete that row from tradeQuery.
	 */
	private int withDrawIndex;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());

	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Page settings read by the TradeListActivity base; the toast text says there is nothing
		// to withdraw.
		mTosatMessage = "没有可撤单！";
		funcId = 7410;
		// Arms the one-time load done in onResume.
		NEEDREQ = true;
		mWithDraw = true;
		mTitleResId = "1-21-5-5";
	}

	/**
	 * 加载撤单信息
	 */
	protected boolean loadData() {
		// The progress dialog is shown before either request; the method returns true on both
		// paths.
		showProgressDialog();
		if (getActivityId().equals("1-21-5-5")) {
			TradeRequestAPI.queryTodayApply(mHandler, true);
		} else {
			// All four parameters are constant strings, so every reload sends the same 28903
			// query.
			TradeQuery tradeQuery = new TradeQuery(103, 28903);
			tradeQuery.setInfoByParam("query_direction", "1");
			tradeQuery.setInfoByParam("request_num", "1000");
			tradeQuery.setInfoByParam("action_in", "1");
			tradeQuery.setInfoByParam("cancel_flag", "1");

			TradeRequestAPI.sendJYrequest(tradeQuery, mHandler, true);
		}
		return true;
	}

	/**
	 * Both 7404 and 28902 replies are parsed as FundCancelEntrustPacket and handled the same way,
	 * except that only 7404 picks its wording by Tools.isZSZQ and uses a "关闭" button.
	 */
	protected void handleOtherData(byte[] buffer, int fid) {
		switch (fid) {
		case 7404:
			FundCancelEntrustPacket fundCancelEntrustPacket = new FundCancelEntrustPacket(buffer);
			String message = "";
			String title = "撤单结果";
			// A null answer object or zero rows counts as failure, and only the packet's error
			// info is shown.
			if (fundCancelEntrustPacket.getAnsDataObj() == null || fundCancelEntrustPacket.getRowCount() == 0) {
				TradeDialogUtils.showCommonSelectDialog(this, title,
						fundCancelEntrustPacket.getErrorInfo(), "确认", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();

					}
				});
			} else {
				if (Tools.isZSZQ()) {
					message = "产品撤单成功！";
				} else {
					message = "基金撤单成功！";
				}
				// Non-empty error info is appended to the success text, e.g. error info "A" gives
				// "基金撤单成功！A".
				if (fundCancelEntrustPacket.getErrorInfo() != null
						&& !fundCancelEntrustPacket.getErrorInfo().equals("")) {
					message = message + fundCancelEntrustPacket.getErrorInfo();
				}
				TradeDialogUtils.showCommonSelectDialog(this, title,
						message, "关闭",  new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						// The row is deleted and the list rebound before loadData, so it
						// disappears at once; withDrawIndex must still hold the index set when the
						// row button was clicked.
						tradeQuery.deleteRow(withDrawIndex);
						setListDataSet(tradeQuery);
						loadData();
						dialog.dismiss();
					}
				});
			}
			break;
			// Same handling as 7404, with fixed fund wording.
			case 28902:
			FundCancelEntrustPacket fundCancelEntrustPacketout = new FundCancelEntrustPacket(buffer);
			String messageout = "";
			String titleout = "撤单结果";
			if (fundCancelEntrustPacketout.getAnsDataObj() == null || fundCancelEntrustPacketout.getRowCount() == 0) {
				TradeDialogUtils.showCommonSelectDialog(this, titleout,
						fundCancelEntrustPacketout.getErrorInfo(), "确认",  new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				});
			} else {
				messageout = "基金撤单成功！";
				if (fundCancelEntrustPacketout.getErrorInfo() != null
						&& !fundCancelEntrustPacketout.getErrorInfo().equals("")) {
					messageout = messageout + fundCancelEntrustPacketout.getErrorInfo();
				}
				TradeDialogUtils.showCommonSelectDialog(this, titleout,
						messageout, "确认",  new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						tradeQuery.deleteRow(withDrawIndex);
						setListDataSet(tradeQuery);
						loadData();
						dialog.dismiss();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (NEEDREQ) {
			loadData();
			NEEDREQ = false;
		}
	}

	@Override
	public String getButtonName() {
		return "撤单";
	}

	private View.OnClickListener listener;

	@Override
	public View.OnClickListener getListener() {
		// One listener is created lazily and reused by every row button.
		if (listener == null) {
			listener= new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The view tag must be an Integer row index; setIndex moves the cursor, so the
					// getInfoByParam calls below read that row.
					withDrawIndex = (Integer) v.getTag();
					tradeQuery.setIndex(withDrawIndex);
					String entrustNO = tradeQuery.getInfoByParam("entrust_no");
					ArrayList<MiddleListMenuItem> commonDetailList = new ArrayList<MiddleListMenuItem>();

					// Detail rows depend on Tools.isZSZQ and then on the query's function id: a
					// 28903 list uses prod_name, entrust_price and entrust_amount, any other list
					// uses fund_name, balance and shares.
					if (Tools.isZSZQ()) {
						commonDetailList.add(new MiddleListMenuItem("委托编号", entrustNO));
						commonDetailList.add(new MiddleListMenuItem("产品代码", tradeQuery
								.getInfoByParam("fund_code")));
						commonDetailList.add(new MiddleListMenuItem("产品名称", tradeQuery
								.getInfoByParam("prod_name")));
						commonDetailList.add(new MiddleListMenuItem("撤单金额", tradeQuery
								.getInfoByParam("entrust_balance")));
					} else {
						if (tradeQuery.getFunctionId() == 28903) {
							commonDetailList.add(new MiddleListMenuItem("委托编号", entrustNO));
							commonDetailList.add(new MiddleListMenuItem("基金代码", tradeQuery
									.getInfoByParam("fund_code")));
							commonDetailList.add(new MiddleListMenuItem("基金名称", tradeQuery
									.getInfoByParam("prod_name")));
							commonDetailList.add(new MiddleListMenuItem("委托价格", tradeQuery
									.getInfoByParam("entrust_price")));
							commonDetailList.add(new MiddleListMenuItem("撤单数量", tradeQuery
									.getInfoByParam("entrust_amount")));
						} else {
							commonDetailList.add(new MiddleListMenuItem("委托编号", entrustNO));
							commonDetailList.add(new MiddleListMenuItem("基金代码", tradeQuery
									.getInfoByParam("fund_code")));
							commonDetailList.add(new MiddleListMenuItem("基金名称", tradeQuery.getInfoByParam("fund_name")));
							commonDetailList.add(new MiddleListMenuItem("委托价格", tradeQuery.getInfoByParam("balance")));
							commonDetailList.add(new MiddleListMenuItem("撤单数量", tradeQuery.getInfoByParam("shares")));
						}

					}
					// The first listener only closes the dialog; the second submits the
					// withdrawal.
					TradeDialogUtils.getTradeConfirmDialog("撤单确认", new OnDialogClickListener() {
						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							dialog.dismiss();
						}
					}, new OnDialogClickListener() {
						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							dialog.dismiss();
							// Fields are read from the row the cursor points to, the one selected
							// when the button was clicked.
							String fundCode = tradeQuery.getInfoByParam("fund_code");
							String entrustNO = tradeQuery.getInfoByParam("entrust_no");
							// The amount comes from "shares" when Tools.isZXZQ holds, else from
							// "amount".
							String amount = Tools.isZXZQ() ? tradeQuery.getInfoByParam("shares") : tradeQuery
									.getInfoByParam("amount");
							String fundCompany = tradeQuery.getInfoByParam("fund_company");
							String allotDate = tradeQuery.getInfoByParam("allotdate");
							String allotNo = tradeQuery.getInfoByParam("allotno");
							// A null or blank entrust number stops here with a toast and sends no
							// request.
							if (entrustNO == null || entrustNO.trim().equals("")) {
								Tools.showToast("委托编号为空！");
							} else {
								showProgressDialog();
								if (getActivityId().equals("1-21-5-5")) {
									TradeRequestAPI.withdrawFund(fundCompany, entrustNO, allotNo, allotDate, fundCode,
											amount, mHandler);
								} else {
									// This local TablePacket hides the tradeQuery field, so the
									// list's data set is left unchanged.
									TablePacket tradeQuery = new TablePacket(103, 28902);
									tradeQuery.setInfoByParam("entrust_no", entrustNO);
									TradeRequestAPI.sendJYrequest(tradeQuery, mHandler);
								}

							}

						}
					}, FundWithdrawActivity.this, commonDetailList, null).create().show();

				}
			};
		}
		
		return listener;
	}

	/**
	 * Submits the same withdrawal as the confirm dialog, but acts only on
	 * DialogInterface.BUTTON_POSITIVE.
	 */
	private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					String fundCode = tradeQuery.getInfoByParam("fund_code");
					String entrustNO = tradeQuery.getInfoByParam("entrust_no");
					String amount = Tools.isZXZQ() ? tradeQuery.getInfoByParam("shares") : tradeQuery
							.getInfoByParam("amount");
					String fundCompany = tradeQuery.getInfoByParam("fund_company");
					String allotDate = tradeQuery.getInfoByParam("allotdate");
					String allotNo = tradeQuery.getInfoByParam("allotno");
					if (entrustNO == null || entrustNO.trim().equals("")) {
						Tools.showToast("委托编号为空！");
					} else {
						showProgressDialog();
						if (getActivityId().equals("1-21-5-5")) {
							TradeRequestAPI.withdrawFund(fundCompany, entrustNO, allotNo, allotDate, fundCode, amount,
									mHandler);
						} else {
							TablePacket tradeQuery = new TablePacket(103, 28902);
							tradeQuery.setInfoByParam("entrust_no", entrustNO);
							TradeRequestAPI.sendJYrequest(tradeQuery, mHandler);
						}

					}
				}
			}
		};
	}

	/**
	 * The returned listener ignores every click.
	 */
	private DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Uses the trade system config name for this activity id, falling back to the base title
		// when the config returns null.
		CharSequence customeTitle = HsConfiguration.getInstance().getTradeSysConfig().getItemName(getActivityId());
		return customeTitle == null ? super.getCustomeTitle() : customeTitle;
	}

	/**
	 * 过滤可显示的产品代码
	 */
	public String[] filterCash() {
		return TradeTools.cashandNewWalletFilter(true);
	}

	/**
	 * Without a view class the base default data set is used; otherwise rows may be filtered
	 * before a DataSetTableAdapter is bound.
	 */
	@Override
	protected void createAdapter(TradeQuery tradeQuery) {
		if (getViewClass() == null) {
			super.setDefaultDataSet(tradeQuery);
		} else {
			// Filtering applies only when Tools.isXSD holds.
			if (Tools.isXSD()) {
				String[] funCode = filterCash();
				// An empty filter keeps every row.
				if (funCode != null && funCode.length > 0) {
					List<String> codes = Arrays.asList(funCode);
					// Deleting row i shifts later rows down, so i-- checks the same index again;
					// with codes [A, X, B] and allowed {A, B}, X is removed at i=1, i drops to 0,
					// then the next pass checks B at index 1 and keeps it.
					for (int i = 0; i < tradeQuery.getRowCount(); i++) {
						tradeQuery.setIndex(i);
						// 过滤产品代码
						String code ="";
						// Activity "1-21-17-2" filters on fund_code, every other id on prod_code;
						// rows with an empty code are kept.
						if (getActivityId().equals("1-21-17-2")) {
							code = tradeQuery.getInfoByParam("fund_code");
						} else {
							code = tradeQuery.getInfoByParam("prod_code");
						}
						if (!Tools.isEmpty(code) && !codes.contains(code)) {
							tradeQuery.deleteRow(i);
							i--;
						}
					}
				}
			}
			DataSetTableAdapter<SixInfoButtonViewBsName> adapter = new DataSetTableAdapter<SixInfoButtonViewBsName>(this, getViewClass());
			adapter.setOperationTypeButtonName(operationTypeButtonName);
			// A check listener, when present, replaces the per-row withdraw button listener.
			if (getCheckLinstener() != null) {
				adapter.setDatas(tradeQuery, getCheckLinstener());
			} else {
				adapter.setDatas(tradeQuery, getListener(), getButtonName());
			}
			setListAdapter(adapter);
		}
	};

}
