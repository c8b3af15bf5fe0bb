/*
 * Queries the balance of a bank account linked to the trading account. On start the page fills the
 * bank spinner from the current trade session, or asks the server for the list when the session
 * has none; the user then picks a bank, enters the passwords that bank's balance type requires,
 * and submits. Every reply passes through mHandler, which clears the password fields and hands
 * successful packets to doPacket, which parses them by trade type and function id. A balance reply
 * either shows the amount, or stores SerialNo and asks checkSerialNo for the transfer flow, which
 * handleQueryFlowResult matches back against SerialNo.
 */
package com.wellebex.trade.general.bank;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankBalanceQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.BankBody;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TimeUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeHandler;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 银行余额查询
 */
public class BankPostBalanceActivity extends AbstractTradeActivity {

	private EditText mBankPwdET;
	private EditText mSecuritiesPwdET;

	private LinearLayout mSecuPwdRow;
	private LinearLayout mBankPwdRow;

	private Spinner mBankSpinner;
	private Spinner mMoneyTypeSpinner;

	private Button mBtnSubmit;
	private LinearLayout moneyTypeRow;
	/**
	 * Trade type taken from the current session, or 1 when there is no session; doPacket picks its
	 * parsing branch by this value (1 and 4 stock, 2 futures, 3 margin), and checkSerialNo picks
	 * the flow-query ids by it.
	 */
	private int mTradeType;

	/**
	 * Raw money-type codes for the selected bank, kept in step with the entries of the currency
	 * spinner; it holds zero or one code, and when it is empty an empty currency is sent with the
	 * query.
	 */
	private List<String> curMoneyTypes = null;

	/**
	 * The selection listener, setDefaultPwd and the submit handler all index this array by spinner
	 * position, so its order has to match the bank names the spinner shows.
	 */
	private BankBody[] bankBodies;

	/**
	 * Set only when a balance reply carries no usable amount; checkSerialNo looks it up,
	 * handleQueryFlowResult compares rows against it, and the error notices show it to the user.
	 */
	private String SerialNo;// 银行余额查询成功时返回委托编号
	private boolean retry = true;

	/**
	 * Caller code read from the intent; getActivtyType turns it into the bank-list kind used for
	 * loading banks and choosing the fund account.
	 */
	private String fromActivity;

	/**
	 * Receives every network reply and error for this page; reply handling is posted to the UI
	 * thread because it touches dialogs and text fields.
	 */
	private HsHandler mHandler = new TradeHandler() {
		@Override
		public void hsHandleMessage(final Message msg) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// Only network events are handled. The progress dialog is closed and both
					// password fields are cleared on each reply, whether it succeeded or failed,
					// before the return code is checked.
					if (msg.obj != null && msg.obj instanceof INetworkEvent) {

						dismissProgressDialog();
						reset();

						final INetworkEvent networkEvent = (INetworkEvent) msg.obj;
						if (networkEvent.getReturnCode() != 0) {
							// 返回码非0，提示错误信息
							String alertStr = networkEvent.getErrorInfo();
							TradeDialogUtils.showCommonSelectDialog(getActivity(), alertStr);
						} else {
							// 应答成功，按功能号处理应答包
							int iFunctionId = networkEvent.getFunctionId();

							byte[] bs = networkEvent.getMessageBody();

							// The parser is chosen first by mTradeType, then by this function id.
							doPacket(iFunctionId, bs);
						}

					}

				}
			});

		}

		@Override
		public void error(INetworkEvent networkEvent) {
			reset();
			// A failure with id 501 or 1012 comes from the transfer-flow lookup sent by
			// checkSerialNo, which only happens after a balance request was accepted, so the user
			// is told the order succeeded and given SerialNo to look up later, instead of the
			// generic error.
			final int functionId = networkEvent.getFunctionId();
			// 转账流水查询报错时，提示到转账流水界面查询
			if (functionId == 501 || functionId == 1012) {
				String notice = "委托成功, 请到转账流水界面查询, 委托编号:" + SerialNo;
				TradeDialogUtils.showCommonSelectDialog(getActivity(), notice);
			} else {
				super.error(networkEvent);
			}
		}

		@Override
		public void errorResult() {
			// A failed result still closes the progress dialog and clears both passwords, as a
			// normal reply does.
			dismissProgressDialog();
			reset();

		}
	};

	@Override
	public CharSequence getCustomeTitle() {
		// A non-blank "title" extra from the intent overrides the default bank-balance title.
		if (Tools.isTrimEmpty(getIntent().getStringExtra("title"))) {
			return getResources().getString(R.string.st_bankbalance);
		} else {
			return getIntent().getStringExtra("title");
		}
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {

		View.inflate(context, R.layout.trade_bank_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The session's trade type replaces the default of 1 only when a session exists. loadViews
		// has to run before setBankInfo, which fills mBankSpinner, and before
		// setSoftInputListener, which registers the two password fields.
		mTradeType = 1;
		fromActivity = getIntent().getStringExtra("fromActivity");
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
			mTradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
		}
		loadViews();
		setBankInfo();
		setSoftInputListener();
	}


	private void setSoftInputListener() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard is attached to the scroll view and serves both password fields.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(sv);
		mSoftKeyBoardForEditText.addEditViewListener(mBankPwdET);
		mSoftKeyBoardForEditText.addEditViewListener(mSecuritiesPwdET);
	}

	/**
	 * 实现银行协议转账列表初始化
	 */
	private void setBankInfo() {
		// Without a session nothing is loaded. With no cached list, a request is sent: kind 1 uses
		// checkBankAccount and kind 2 uses getAccoBankInfoQuery, while kind 0 sends nothing here.
		// When the reply arrives, doPacket stores the list in the session and calls this method
		// again. An empty list only shows a notice, and a non-empty list fills the bank spinner.
		if (getWinnerApplication().getTradeConfig().getCurrentSession() == null) {
			return;
		}
		bankBodies = getWinnerApplication().getTradeConfig().getCurrentSession().getBankBodies(getActivtyType());
		if (bankBodies == null) {

			showProgressDialog();

			if (getActivtyType() == 1) {
				TradeRequestAPI.checkBankAccount(mTradeType, mHandler);
			} else if (getActivtyType() == 2) {
				TradeRequestAPI.getAccoBankInfoQuery(mHandler);
			}

		} else if (bankBodies.length == 0) {
			TradeDialogUtils.showCommonSelectDialog(getActivity(), "您没有转账相关银行！请确认");
		} else {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getWinnerApplication().getTradeConfig().getCurrentSession()
					.getAllBankNames(getActivtyType()));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mBankSpinner.setAdapter(adapter);
		}

	}

	private int getActivtyType() {
		// Maps fromActivity to a bank-list kind. A null value or "1-21-7-8" gives 2, "1-21-6-4"
		// gives 1, and any other value gives 0. For example, "1-21-6-4" leads setBankInfo to
		// request the list with checkBankAccount.
		int activityType = 2 ;
		if (fromActivity != null) {
			if (fromActivity.equals("1-21-6-4")) {
				activityType = 1 ;
			} else if (!fromActivity.equals("1-21-7-8")) {
				activityType = 0 ;
			}
		}
		return activityType;
	}

	/**
	 * 加载控件，添加动作
	 */
	private void loadViews() {
		mMoneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		mBankPwdET = (EditText) findViewById(R.id.bankpwd);
		mSecuritiesPwdET = (EditText) findViewById(R.id.securitiespwd);
		mBankPwdRow = (LinearLayout) findViewById(R.id.bankpwdRow);
		mSecuPwdRow = (LinearLayout) findViewById(R.id.securitiespwdRow);
		View item = findViewById(R.id.balanceRow);
		// The balance row stays hidden on this page. The money-type row stays hidden until a bank
		// with a usable currency is selected.
		item.setVisibility(View.GONE);
		mBankSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
		moneyTypeRow = (LinearLayout) findViewById(R.id.moneyTypeRow);
		moneyTypeRow.setVisibility(View.GONE);

		mBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Selection events that arrive before the bank list has loaded are ignored. A
				// currency is offered only when the row text equals that bank's name and its code
				// has a non-blank display name from TradeTools. So a bank with a non-blank, known
				// code gives a one-entry currency spinner, and any other bank hides the row.
				if (bankBodies != null) {
					String bankName = ((TextView) view).getText().toString();
					List<String> moneyTypeList = new ArrayList<String>();
					curMoneyTypes = new ArrayList<String>();
					if (bankName.equals(bankBodies[position].getBankName()) && bankBodies[position].getMoneyType() != null
							&& bankBodies[position].getMoneyType().trim().length() > 0) {
						String moneyType = TradeTools.getMoneyTypeName(bankBodies[position].getMoneyType());
						if (moneyType != null && moneyType.trim().length() > 0) {
							moneyTypeList.add(moneyType);
							curMoneyTypes.add(bankBodies[position].getMoneyType());
						}
					}
					if (curMoneyTypes.size() > 0) {
						String[] moneyTypes = new String[moneyTypeList.size()];
						moneyTypeList.toArray(moneyTypes);

						ArrayAdapter<String> adapter = new ArrayAdapter<String>(BankPostBalanceActivity.this, android.R.layout.simple_spinner_item, moneyTypes);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						mMoneyTypeSpinner.setAdapter(adapter);
						moneyTypeRow.setVisibility(View.VISIBLE);
					} else {
						moneyTypeRow.setVisibility(View.GONE);
					}

					// The password rows are refreshed to match the newly selected bank's balance
					// type.
					setDefaultPwd();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mBtnSubmit = (Button) findViewById(R.id.submit_ok_button);
		mBtnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				ItemUtils.protectView(view, 2, false);

				String bankPwd = mBankPwdET.getText().toString();
				String fundPwd = mSecuritiesPwdET.getText().toString();
				int bankSelectedPos = mBankSpinner.getSelectedItemPosition();

				String moneyType = "";
				// A currency is checked only when the selected bank offered one; the currency
				// spinner position must then fall inside curMoneyTypes, or the query stops with an
				// error.
				if (curMoneyTypes != null && curMoneyTypes.size() > 0) {
					int moneyTypespinnerPos = mMoneyTypeSpinner.getSelectedItemPosition();

					if (moneyTypespinnerPos != -1 && curMoneyTypes != null && moneyTypespinnerPos <= curMoneyTypes.size() - 1) {
						moneyType = curMoneyTypes.get(moneyTypespinnerPos);
					} else {
						TradeDialogUtils.showCommonSelectDialog(getActivity(), "币种选择错误！");
						return;
					}
				}

				// -1 is the spinner's value when nothing is selected, for example while the bank
				// list is empty.
				if (bankSelectedPos == -1) {

					TradeDialogUtils.showCommonSelectDialog(getActivity(), "提示", "银行选择错误！", new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});

					return;
				} else {
					BankBody bankBody = bankBodies[bankSelectedPos];
					String bankNo = bankBody.getBankNo();// 银行编号
					String bankAccount = bankBody.getBankAccount();// 银行帐户
					String fundAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount();// 交易帐户
					// For kind 2 the fund account comes from the chosen bank row instead of the
					// session.
					if(getActivtyType() == 2){
						fundAccount = bankBody.getFundAccount();
					}
					int blanceType = bankBody.getBlanceType();

					// 按密码校验类型检查输入
					if (blanceType == 2) {
						if (bankPwd == null || bankPwd.equals("")) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "请输入银行密码！");
							return;
						}
					} else if (blanceType == 1) {
						if (fundPwd == null || fundPwd.equals("")) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "请输入资金密码！");
							return;
						}
					} else if (blanceType == 3) {
						if ((bankPwd == null || bankPwd.equals("")) && (fundPwd == null || fundPwd.equals(""))) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "请输入银行和资金密码！");
							return;
						} else if (bankPwd == null || bankPwd.equals("")) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "请输入银行密码！");
							return;
						} else if (fundPwd == null || fundPwd.equals("")) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "请输入资金密码！");
							return;
						}
					}

					// doPacket handles the answer as function 28854 in the stock branch, 1013 for
					// futures or 502 for margin.
					showProgressDialog();

					TradeRequestAPI.checkBankAccoBalance(bankNo,
							bankPwd,
							fundPwd,
							moneyType,
							mTradeType,
							mHandler,
							blanceType,
							bankAccount,
							fundAccount);

					// Only the bank password is cleared right away; reset clears both fields once
					// a reply arrives.
					mBankPwdET.setText("");
				}
			}
		});
	}

	/**
	 * 级联查询接口，查询委托编号的完成结果
	 */
	private void handleQueryFlowResult(byte[] data) {
		// A null body shows nothing. Otherwise each row whose entrust_no equals SerialNo gives a
		// dialog: status "2" shows that row's occur_balance, and any other status points the user
		// to the transfer-flow page with the serial number. With no matching row, or no rows at
		// all, the same notice is shown, so a non-null body always produces at least one dialog.
		if (data != null) {
			TradeQuery ansQuery = new TradeQuery(data);
			int rowCount = ansQuery.getRowCount();

			boolean reqSuccess = false;

			if (rowCount > 0 && ansQuery.getAnsDataObj() != null) {
				ansQuery.beforeFirst();

				for (int index = 0; index < rowCount; index++) {
					ansQuery.nextRow();

					String serialNo = ansQuery.getInfoByParam("entrust_no");
					String entrustStatus = ansQuery.getInfoByParam("entrust_status");

					// The loop does not stop at the first match, so two matching rows give two
					// dialogs.
					if (serialNo.equals(SerialNo)) {
						// 如果是2则委托成功
						if ("2".equals(entrustStatus)) {
							String balance = ansQuery.getInfoByParam("occur_balance");
							altertBalance(balance);
							reqSuccess = true;
						} else {
							String notice = "委托成功, 请到转账流水界面查询, 委托编号:" + SerialNo;
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "余额查询", notice);
							reqSuccess = true;
						}
					}
				}

				if (reqSuccess == false) {
					String notice = "委托成功, 请到转账流水界面查询, 委托编号:" + SerialNo;
					TradeDialogUtils.showCommonSelectDialog(getActivity(), "余额查询", notice);
				}

			} else {
				String notice = "委托成功, 请到转账流水界面查询, 委托编号:" + SerialNo;
				TradeDialogUtils.showCommonSelectDialog(getActivity(), notice);
			}
		}
	}

	/**
	 * 弹框显示余额
	 */
	private void altertBalance(String balance) {
		// The amount is shown exactly as the server returned it, with no formatting, and the
		// dialog's single button only closes it.
		String notice = "余额：" + balance;
		TradeDialogUtils.getEntrustResultDialog(getActivity(), true, "余额查询", notice, "", null, "确定",
				new EntrustResultDialog.OnResultClickListener() {
					@Override
					public void OnClick(Dialog dialog) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				});
	}

	/**
	 * 按交易类型处理银行账户查询、银行余额查询及转账流水查询的应答
	 */
	private void doPacket(int iFunctionId, byte[] bs) {
		// Each trade type handles three kinds of reply: a bank-list reply (452, plus 9601 in the
		// stock branch), a balance reply, and the transfer-flow reply requested by checkSerialNo.
		// Function ids that do not match in the current branch are ignored.
		switch (mTradeType) {
			case 1: // 股票
			// Trade type 4 shares the stock parsers, including the 501 flow reply that
			// checkSerialNo requests for it.
			case 4:
			{
				if (iFunctionId == 452) {
					if (bs != null) {
						BankAccountQuery packet = new BankAccountQuery(bs);
						int length = packet.getRowCount();
						packet.beforeFirst();

						// An empty bank list closes the page once the user confirms the notice.
						if (packet.getAnsDataObj() == null || length == 0) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "余额查询", "您没有转账相关银行！请确认", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
									finish();// 无转账银行 返回上个页面
								}
							});

						} else {
							bankBodies = new BankBody[length];

							for (int index = 0; index < length; index++) {
								packet.nextRow();
								bankBodies[index] = new BankBody();
								bankBodies[index].setBankName(packet.getBankName());
								bankBodies[index].setMoneyType(packet.getMoneyType());
								bankBodies[index].setBankNo(packet.getBankNo());
								bankBodies[index].setBankAccount(packet.getBankAccount());
								bankBodies[index].setFundAccount(packet.getFundAccount()); // 指定交易帐号

								// The password requirement falls back to the showpassword field
								// when bank_password_require is blank, and the result is stored as
								// the bank's password type.
								String pwdTpe = packet.getBankPasswordRequire();
								if (pwdTpe == null || pwdTpe.trim().length() <= 0) {
									pwdTpe = packet.getShowpassword();
								}
								bankBodies[index].setPasswordType(pwdTpe);
							}

							// The parsed list is cached in the session as the common bank list,
							// and setBankInfo is called again so the spinner is filled from it.
							getWinnerApplication().getTradeConfig().getCurrentSession().setCommBankBodies(bankBodies);
							setBankInfo();
						}

					}

				} else if (iFunctionId == 28854) {
					if (bs != null) {
						BankBalanceQuery bankBalanceQuery = new BankBalanceQuery(bs);

						if (bankBalanceQuery.getRowCount() > 0 && bankBalanceQuery.getAnsDataObj() != null) {
							String errorNum = bankBalanceQuery.getErrorNum();
							if (errorNum.equals("0")) {
								bankBalanceQuery.beforeFirst();
								bankBalanceQuery.nextRow();
								String balance = bankBalanceQuery.getInfoByParam("occur_balance");
								// In this branch a balance of "0" is not shown; it is treated like
								// a missing amount. For example, occur_balance "0" with serial
								// "123" leads to checkSerialNo("123"), while a blank serial shows
								// the failure message.
								if (balance != null && balance.trim().length() > 0 && balance.equals("0") == false) {
									altertBalance(balance);
								} else {
									SerialNo = bankBalanceQuery.getSerialNo();
									if (SerialNo.trim().length() > 0) {
										checkSerialNo(SerialNo);
									} else {
										TradeDialogUtils.showCommonSelectDialog(getActivity(), "获取银行余额失败!");
									}

								}
							} else {
								String errStr = bankBalanceQuery.getErrorInfo();
								TradeDialogUtils.showCommonSelectDialog(getActivity(), errStr);
							}
						} else {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "获取银行余额失败!");
						}
					}
				} else if (iFunctionId == 501) {
					handleQueryFlowResult(bs);
				} else if (iFunctionId == 9601) { // 查询转帐银行账户信息
					if (bs != null) {
						MixAccoBankAccoQuery packet = new MixAccoBankAccoQuery(bs);
						int length = packet.getRowCount();
						if (length == 0 || packet.getAnsDataObj() == null) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "余额查询", "您没有银证转账相关银行！请确认", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
									finish();

								}
							});
						} else {
							packet.beforeFirst();
							LinkedList<BankBody> l = new LinkedList<BankBody>();
							for (int index = 0; index < length; index++) {
								packet.nextRow();
								BankBody body = new BankBody();
								body.setBankName(packet.getBankName());
								body.setMoneyType(packet.getMoneyType());
								body.setBankNo(packet.getBankNo());
								body.setBankAccount(packet.getBankAccount());
								body.setFundAccount(packet.getFundAccount());
								// This parser reads the two password fields by parameter name,
								// with the same fallback as the 452 reply.
								String pwdTpe = packet.getInfoByParam("bank_password_require");
								if (pwdTpe == null || pwdTpe.trim().length() <= 0) {
									pwdTpe = packet.getInfoByParam("showpassword");
								}
								body.setPasswordType(pwdTpe);
								// 主账户排在最前
								if (packet.getMainFlag().equals("1")) {
									l.add(0, body);
								} else {
									l.add(body);
								}
							}
							bankBodies = l.toArray(new BankBody[0]);
							getWinnerApplication().getTradeConfig().getCurrentSession().setMultiBankBodies(bankBodies);
							setBankInfo();
						}
					}
				}
				break;
			}

			case 2: // 期货
			{
				if (iFunctionId == 452) {
					if (bs != null) {
						FutsBankAccountQuery packet = new FutsBankAccountQuery(bs);
						int length = packet.getRowCount();
						packet.beforeFirst();

						if (packet.getAnsDataObj() == null || length == 0) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "余额查询", "您没有转账相关银行！请确认", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
									finish();// 无转账银行 返回上个页面
								}
							});
						} else {
							bankBodies = new BankBody[length];

							for (int j = 0; j < length; j++) {
								packet.nextRow();
								bankBodies[j] = new BankBody();
								bankBodies[j].setBankName(packet.getBankName());
								bankBodies[j].setMoneyType(packet.getMoneyType());
								bankBodies[j].setBankNo(packet.getBankNo());
								bankBodies[j].setBankAccount(packet.getBankAccount());
								bankBodies[j].setFundAccount(packet.getInfoByParam("fund_account"));

								// Unlike the stock and margin parsers, futures has no showpassword
								// fallback; the requirement field is stored as it is.
								String pwdTpe = packet.getBankPasswordRequire();
								bankBodies[j].setPasswordType(pwdTpe);
							}

							getWinnerApplication().getTradeConfig().getCurrentSession().setCommBankBodies(bankBodies);
							setBankInfo();
						}

					}

				} else if (iFunctionId == 1013) {
					if (bs != null) {
						FutsAccountBalanceQuery bankBanlanceQuery = new FutsAccountBalanceQuery(bs);

						if (bankBanlanceQuery.getRowCount() > 0 && bankBanlanceQuery.getAnsDataObj() != null) {
							String errorNum = bankBanlanceQuery.getErrorNum();
							if (errorNum.equals("0")) {
								bankBanlanceQuery.beforeFirst();
								bankBanlanceQuery.nextRow();
								String balance = bankBanlanceQuery.getInfoByParam("occur_balance");
								// 有余额则直接显示，否则按流水号查询转账流水
								if (balance != null && balance.trim().length() > 0) {
									altertBalance(balance);
								} else {
									SerialNo = bankBanlanceQuery.getSerialNo();
									if (SerialNo.trim().length() > 0){
										checkSerialNo(SerialNo);
									}else{
										TradeDialogUtils.showCommonSelectDialog(getActivity(), "获取银行余额失败!");
									}
								}
							} else {
								String errStr = bankBanlanceQuery.getErrorInfo();
								// The server's error text is added after a fixed failure message
								// here, whereas the stock and margin branches show the error text
								// alone.
								TradeDialogUtils.showCommonSelectDialog(getActivity(), "获取银行余额失败!" + errStr);
							}
						} else {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "获取银行余额失败!");
						}
					}
				} else if (iFunctionId == 1012) // 委托成功后查询成功流水的结果
				{
					handleQueryFlowResult(bs);
				}
				break;
			}
			case 3: // 融资融券
			{

				if (iFunctionId == 452) {
					if (bs != null) {
						MarginBackAccountQuery packet = new MarginBackAccountQuery(bs);
						int length = packet.getRowCount();
						packet.beforeFirst();

						if (packet.getAnsDataObj() == null || length == 0) {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "余额查询", "您没有转账相关银行！请确认", "确认", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									if (dialog != null && dialog.isShowing()) {
										// The page closes only if the dialog is still showing when
										// the button is clicked.
										dialog.dismiss();
										finish();// 无转账银行 返回上个页面
									}
								}
							});

						} else {
							bankBodies = new BankBody[length];

							for (int index = 0; index < length; index++) {
								packet.nextRow();
								bankBodies[index] = new BankBody();
								bankBodies[index].setBankName(packet.getBankName());
								bankBodies[index].setMoneyType(packet.getMoneyType());
								bankBodies[index].setBankNo(packet.getBankNo());
								bankBodies[index].setBankAccount(packet.getBankAccount());
								bankBodies[index].setFundAccount(packet.getInfoByParam("fund_account"));
								String pwdTpe = packet.getBankPasswordRequire();
								if (pwdTpe == null || pwdTpe.trim().length() <= 0) {
									pwdTpe = packet.getShowpassword();
								}
								bankBodies[index].setPasswordType(pwdTpe);
							}

							getWinnerApplication().getTradeConfig().getCurrentSession().setCommBankBodies(bankBodies);
							setBankInfo();
						}

					}

				} else if (iFunctionId == 502) {
					if (bs != null) {
						MarginAccountBalanceQuery marginAccountBalanceQuery = new MarginAccountBalanceQuery(bs);

						if (marginAccountBalanceQuery.getRowCount() > 0 && marginAccountBalanceQuery.getAnsDataObj() != null) {
							// The margin parser reads its error code with getErrorNo, where the
							// other parsers use getErrorNum.
							String errorNum = marginAccountBalanceQuery.getErrorNo();
							if (errorNum.equals("0")) {
								marginAccountBalanceQuery.beforeFirst();
								marginAccountBalanceQuery.nextRow();
								String balance = marginAccountBalanceQuery.getInfoByParam("occur_balance");
								// 有余额则直接显示，否则按流水号查询转账流水
								if (balance != null && balance.trim().length() > 0) {
									altertBalance(balance);
								} else {
									SerialNo = marginAccountBalanceQuery.getSerialNo();
									if (SerialNo.trim().length() > 0){
										checkSerialNo(SerialNo);
									}else{
										TradeDialogUtils.showCommonSelectDialog(getActivity(), "获取银行余额失败!");
									}
								}
							} else {
								String errStr = marginAccountBalanceQuery.getErrorInfo();
								TradeDialogUtils.showCommonSelectDialog(getActivity(), errStr);
							}
						} else {
							TradeDialogUtils.showCommonSelectDialog(getActivity(), "获取银行余额失败!");
						}
					}
				} else if (iFunctionId == 501) // 委托成功后查询成功流水的结果
				{
					handleQueryFlowResult(bs);
				}

				break;
			}
		}

	}

	private void reset() {
		// Both password fields are cleared on every reply, every error and every failed result, so
		// a new query needs the passwords entered again.
		mBankPwdET.setText("");
		mSecuritiesPwdET.setText("");
	}

	private void setDefaultPwd() {
		// Called only from the selection listener after bankBodies has been checked, so the array
		// exists. Balance types 1 to 4 set the two rows, and any other value leaves them as they
		// were.
		int bankSelectedPos = mBankSpinner.getSelectedItemPosition();
		BankBody bankBody = bankBodies[bankSelectedPos];

		if (bankBody.getBlanceType() == 2) {
			mBankPwdRow.setVisibility(View.VISIBLE);
			mSecuPwdRow.setVisibility(View.GONE);
		} else if (bankBody.getBlanceType() == 1) {
			mBankPwdRow.setVisibility(View.GONE);
			mSecuPwdRow.setVisibility(View.VISIBLE);
		} else if (bankBody.getBlanceType() == 3) {
			mBankPwdRow.setVisibility(View.VISIBLE);
			mSecuPwdRow.setVisibility(View.VISIBLE);
		} else if (bankBody.getBlanceType() == 4){
			mBankPwdRow.setVisibility(View.GONE);
			mSecuPwdRow.setVisibility(View.GONE);
		}

	}

	private void checkSerialNo(String serialNo) {
		// Builds a transfer-flow query for today only, since the start and end date are both the
		// current time as formatted by TimeUtils, and for the given serial number. The second
		// constructor argument is the function id that doPacket sends to handleQueryFlowResult:
		// 501 for trade types 1, 3 and 4, and 1012 for type 2, which are also the ids error()
		// handles specially. Any other trade type leaves mainPacket null, and nothing is sent.
		TradeQuery mainPacket = null;
		switch (mTradeType) {
			case 1:
				mainPacket = new TradeQuery(103, 501);// 股票 转账流水
				break;
			case 2:
				mainPacket = new TradeQuery(111, 1012);// 期货 转账流水
				break;
			case 3:
				mainPacket = new TradeQuery(112, 501);// 融资融券 转账流水
				break;
			case 4:
				mainPacket = new TradeQuery(18, 501);// 转账流水
				break;
		}
		if (mainPacket != null) {
			String currentTime = TimeUtils.getTime(System.currentTimeMillis());
			mainPacket.setInfoByParam("start_date", currentTime);
			mainPacket.setInfoByParam("end_date", currentTime);
			mainPacket.setInfoByParam("serial_no", serialNo);
			TradeRequestAPI.sendJYrequest(mainPacket, mHandler, true);// 委托编号，查询转账流水
		}
	}

}
