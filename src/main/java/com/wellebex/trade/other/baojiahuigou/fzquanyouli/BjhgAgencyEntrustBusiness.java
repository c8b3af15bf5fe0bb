/*
 * Runs a three-tab screen that registers, modifies and cancels a quotation-repurchase agency
 * entrustment. The tab index, updated on VIEW_TAB_CHANGED, chooses the list columns, the list
 * query, the extra confirmation rows, the packet that sendPacket builds and the submit button
 * label. onSubmit reaches sendPacket directly, except on the register tab, where an agreement
 * dialog with a ticked checkbox comes first. handleEvent refreshes available funds from the 405
 * reply, fills the code lookup from 7700 and reports results for 255, 256 and 257. The exchange
 * type from a code lookup is stored and copied into register and modify packets.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyEntrustCancel;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyEntrustModify;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyEntrustRegister;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.ItemOnclickObject;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

/**
 * 报价回购代理委托：登记、修改、取消
 */
public class BjhgAgencyEntrustBusiness extends BjhgAgencyBusiness implements
		IBjhgAgency {

	/**
	 * Set by any single-row 7700 reply, even one then rejected for a blank name or exchange type.
	 * It stays null until the first such reply.
	 */
	private String exchangeType;
	/**
	 * Held in a field so the checkbox listener can reach the positive button after the dialog is
	 * created.
	 */
	private AlertDialog confirmDialog;
	/**
	 * 0 means register, 1 modify and 2 cancel, matching the button labels set on tab change. The
	 * screen starts on register.
	 */
	private int tabIndex = 0;

	public BjhgAgencyEntrustBusiness(BjhgAgencyPage entrustPage) {
		super(entrustPage);
		businessName = "泉购通";
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new BjhgAgencyEntrustView(getContext());
	}

	/**
	 * Tab 0 shows code, name and reserve balance; tab 1 replaces the balance with status; tab 2
	 * shows all four. Any other index yields an empty list.
	 */
	@Override
	public ArrayList<ItemOnclickObject> getListParams() {
		ArrayList<ItemOnclickObject> params = new ArrayList<ItemOnclickObject>();
		if (tabIndex == 0) {
			params.add(new ItemOnclickObject(Label.code, "stock_code"));
			params.add(new ItemOnclickObject(Label.name, "stock_name"));
			params.add(new ItemOnclickObject(Label.amount, "reserve_balance"));
		} else if (tabIndex == 1) {
			params.add(new ItemOnclickObject(Label.code, "stock_code"));
			params.add(new ItemOnclickObject(Label.name, "stock_name"));
			params.add(new ItemOnclickObject(Label.state, "cbpagentacct_status"));
		} else if (tabIndex == 2) {
			params.add(new ItemOnclickObject(Label.code, "stock_code"));
			params.add(new ItemOnclickObject(Label.name, "stock_name"));
			params.add(new ItemOnclickObject(Label.amount, "reserve_balance"));
			params.add(new ItemOnclickObject(Label.state, "cbpagentacct_status"));
		}
		return params;
	}

	@Override
	public ArrayList<Integer> getRadioQuery() {
		// Two query tabs in this order. Index 0 pairs with the BjhgCodeQuery branch in
		// onListQuery.
		ArrayList<Integer> queries = new ArrayList<Integer>();
		queries.add(R.string.bjhg_agency_product_query);
		queries.add(R.string.bjhg_agency_apply_query);
		return queries;
	}

	@Override
	public TablePacket onListQuery() {
		// Only tab 0 lists through BjhgCodeQuery; tabs 1 and 2 both use AgencyEntrustQuery.
		boolean b = tabIndex == 0;
		TablePacket tablePacket = b ? new BjhgCodeQuery()
				: new AgencyEntrustQuery();
		return tablePacket;
	}

	@Override
	public String getListParam() {
		return "stock_code";
	}

	@Override
	public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		// Code, name and available funds always appear. Tab 2 adds the amount row and tab 1 the
		// status row, so the register tab confirms three rows.
		ArrayList<MiddleListMenuItem> entrustMsg = new ArrayList<MiddleListMenuItem>();
		entrustMsg.add(new MiddleListMenuItem("证券代码", getEntrustPage().getValue(
				Label.code)));
		entrustMsg.add(new MiddleListMenuItem("证券名称", getEntrustPage().getValue(
				Label.name)));
		entrustMsg.add(new MiddleListMenuItem("可用资金", getEntrustPage().getValue(
				Label.enable_balance)));
		if (tabIndex == 2) {
			entrustMsg.add(new MiddleListMenuItem("预留金额", getEntrustPage()
					.getValue(Label.amount)));
		}
		if (tabIndex == 1) {
			entrustMsg.add(new MiddleListMenuItem("触发状态", getEntrustPage()
					.getValue(Label.state)));
		}
		return entrustMsg;
	}

	@Override
	protected void sendPacket() {
		// Register and modify send the account spinner value with its market name removed, the
		// code, the amount and the stored exchangeType. Cancel sends an AgencyEntrustCancel
		// exactly as constructed.
		if (tabIndex == 0) {
			// 触发登记
			AgencyEntrustRegister packet = new AgencyEntrustRegister();
			packet.setStockAccount(TradeTools.deleteMarketName(getEntrustPage()
					.getSpinnerValue(Label.stockaccount)));
			packet.setStockCode(getEntrustPage().getValue(Label.code));
			packet.setReserveBalance(getEntrustPage().getValue(Label.amount));
			packet.setExchangeType(exchangeType);
			TradeRequestAPI.sendJYrequest(packet, getHandler());
		} else if (tabIndex == 1) {
			// 触发修改
			AgencyEntrustModify packet = new AgencyEntrustModify();
			packet.setStockAccount(TradeTools.deleteMarketName(getEntrustPage()
					.getSpinnerValue(Label.stockaccount)));
			packet.setStockCode(getEntrustPage().getValue(Label.code));
			// The status shown on the page passes through deleteTransferMeaning before it is sent.
			packet.setCbpagentacctStatus(TradeTools.deleteTransferMeaning(getEntrustPage()
					.getValue(Label.state)));
			packet.setReserveBalance(getEntrustPage().getValue(Label.amount));
			packet.setExchangeType(exchangeType);
			TradeRequestAPI.sendJYrequest(packet, getHandler());
		} else if (tabIndex == 2) {
			// 触发取消
			AgencyEntrustCancel packet = new AgencyEntrustCancel();
			TradeRequestAPI.sendJYrequest(packet, getHandler());
		}
	}

	@Override
	public void onSubmit() {
		// Only registration goes through the agreement dialog; modify and cancel send at once.
		if (tabIndex == 0) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout qlyDialog = (LinearLayout) inflater.inflate(
					R.layout.bjhg_qly_dialog, null);
			((TextView) qlyDialog.findViewById(R.id.bjhg_qly_content))
					.setText(BjhgAgencyHelper
							.readFileContent("url_agency_business_protocol"));
			final CheckBox checkBox = (CheckBox) qlyDialog
					.findViewById(R.id.qly_check);
			// Keeps the confirm button enabled exactly while the box is ticked. confirmDialog is
			// assigned before show(), so it is set by the time the user can tick.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE)
								.setEnabled(true);
					} else {
						confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE)
								.setEnabled(false);
					}
				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("泉购通");
			builder.setView(qlyDialog);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling sends nothing; it only dismisses the page's progress dialog.
					getEntrustPage().dismissProgressDialog();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The box is checked again, so a click never sends while it is unticked.
					if (checkBox.isChecked()) {
						sendPacket();
					}
				}
			});
			// Not cancellable, so the dialog can only be left through one of its two buttons.
			builder.setCancelable(false);
			confirmDialog = builder.create();
			confirmDialog.show();
			// AlertDialog buttons exist only once the dialog is shown, so the confirm button is
			// disabled here. The dialog therefore opens in the not-agreed state.
			confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(
					false);// 默认为不可使用状态
		} else {
			sendPacket();
		}
	}

	@Override
	public void onEntrustViewAction(Action action) {
		// Entering the view and every tab change query bank capital with "0"; the 405 reply fills
		// available funds.
		if (action == Action.VIEW_INIT) {
			TradeRequestAPI.queryBankCapital("0", getHandler());
		} else if (action == Action.QUERY_CODE) {
			// Code lookup is skipped on the cancel tab. Elsewhere the typed code goes out as a
			// BjhgCodeQuery and comes back as 7700.
			if (tabIndex != 2) {
				BjhgCodeQuery codeQuery = new BjhgCodeQuery();
				codeQuery.setStockCode(getEntrustPage().getView(Label.code).getText()
						.toString());
				TradeRequestAPI.sendJYrequest(codeQuery, getHandler());
			}
		} else if (action == Action.VIEW_TAB_CHANGED) {
			TradeRequestAPI.queryBankCapital("0", getHandler());
			// The tab view's tag must be an Integer, or this cast throws.
			tabIndex = (Integer) getEntrustPage().getView(Label.viewtab).getTag();
			// Starts as 登记, so an index outside 0 to 2 still gets a button label.
			String name = "登记";
			if (tabIndex == 0) {
				name = "登记";
			} else if (tabIndex == 1) {
				name = "修改";
			} else if (tabIndex == 2) {
				name = "取消";
			}
			getEntrustPage().submitButton.setText(name);
			getEntrustPage().selectQueryTab(tabIndex);
		}
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (405 == event.getFunctionId()) {// 资金余额
			BankCapitalQuery packet = new BankCapitalQuery(event.getMessageBody());
			getEntrustPage().setValue(Label.enable_balance,
					packet.getEnableBalance());

		} else if (7700 == event.getFunctionId()) {// 证券代码查询
			processBjhgCodery7700(event);

		} else if (255 == event.getFunctionId()
				|| 257 == event.getFunctionId()
				|| 256 == event.getFunctionId()) {// 登记--修改--取消

			TradePacket itp = new TradePacket(event.getMessageBody());
			// A reply counts as a success when its error number is blank after trimming or "0".
			// Any other value shows 委托失败 followed by the reply's error text.
			if (!Tools.isTrimEmpty(itp.getErrorNum())
					&& !"0".equals(itp.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托失败。"
						+ itp.getErrorInfo());
			} else {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托成功，委托序号："
						+ itp.getInfoByParam("serial_no"));
				// After a success the page runs its post-submit hook, refreshes available funds
				// and reloads the list before any follow-up packet is sent.
				getEntrustPage().onSubmitEx();
				TradeRequestAPI.queryBankCapital("0", getHandler());
				getEntrustPage().listQuery();
				// A 256 reply sends function 226 with 103 and account_data_char P. A 255 reply
				// sends 225 with P, and 257 sends nothing further.
				if (256 == event.getFunctionId()) {
					TradePacket tradePacket = new TradePacket(103, 226);
					tradePacket.setInfoByParam("account_data_char", "P");// 业务权限指令
					TradeRequestAPI.sendJYrequest(tradePacket, getHandler());
				}
				if (255 == event.getFunctionId()) {
					TradePacket tradePacket = new TradePacket(225);
					tradePacket.setInfoByParam("account_data_char", "P");// 业务权限指令
					TradeRequestAPI.sendJYrequest(tradePacket, getHandler());
				}
			}
		}

	}

	private void processBjhgCodery7700(INetworkEvent event) {
		// 证券代码
		BjhgCodeQuery stockPacket = new BjhgCodeQuery(
				event.getMessageBody());

		// Zero rows do nothing. More than one row shows the 不唯一 toast. A single row with a blank
		// name or exchange type shows 无此证券代码; otherwise it fills the name and selects the stock
		// account that matches the exchange type.
		int rowCount = stockPacket.getRowCount();
		if (rowCount > 0) {
			if (rowCount == 1) {
				// Stored before validation, so a rejected row still replaces the previous exchange
				// type.
				exchangeType = stockPacket.getExchangeType();
				if (!(stockPacket.getStockName().trim().length() > 0)
						|| !(exchangeType.trim().length() > 0)) {
					Tools.showToast("无此证券代码");
				} else {
					getEntrustPage()
							.setValue(Label.name, stockPacket.getStockName());
					getEntrustPage().setSpinnerSelection(
							Label.stockaccount,
							TradeAccountUtils
									.getStockAccountIndexByExchangeType(exchangeType));
				}
			} else if (stockPacket.getRowCount() <= 0) {
				Tools.showToast("输入的股票代码不存在！");
			} else {
				Tools.showToast("输入的股票代码不唯一！");
			}
		}
	}

	/**
	 * Returns false here, as the qualification page also does.
	 */
	@Override
	public boolean checkEtcContract() {
		return false;
	}
}
