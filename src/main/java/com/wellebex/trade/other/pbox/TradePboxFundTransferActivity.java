/*
 * Runs a one-step transfer of money between a bank card and the trading account; the direction
 * comes from the activity id and is kept in isTransferIn. Page setup wires the views, then loads
 * bank cards from the current session or, if the session has none, requests them with a 452 query.
 * The handler stores that reply in the session and rebuilds the card spinner. Choosing a card
 * fills the money-type row and shows the password fields that the card's type code calls for.
 * Submitting validates the input, asks for confirmation and sends a 28428 packet, whose reply the
 * handler turns into a success or failure dialog.
 */
package com.wellebex.trade.other.pbox;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.pbox.TradePboxFundQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankTransferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.BankBody;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeDict;
import com.wellebex.winner.trade.views.TradeEntrustResultDialog;

import java.util.ArrayList;
import java.util.List;

public class TradePboxFundTransferActivity extends AbstractTradeActivity {

	private Spinner mBankCardSp, mMoneyTypeSp;
	private EditText mBankPasswordEt, mFundPasswordEt, mBalanceEt;
	private LinearLayout mMoneyTypeLayout;
	private Button mSubmitBtn;
	/**
	 * Cards in the same order as the bank spinner's entries, so a spinner position is an index
	 * here; null until cards come from the session or a 452 reply.
	 */
	private BankBody[] bankBodies;

	/**
	 * Set once in init(); it picks the password-type code, the transfer direction sent, the page
	 * title and the result texts.
	 */
	private boolean isTransferIn = true;

	@Override
	protected void onWellebexInitPage() {
		// init() must run first, because initBankCardInfo() sets the adapter on the spinner that
		// init() looks up.
		super.onWellebexInitPage();
		init();
		initBankCardInfo();
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_pbox_fund_transfer_activity, getMainLayout());
	}

	private void requestBankInfo() {
		TradeRequestAPI.sendJYrequest(new BankAccountQuery(), mHandler);
	}

	private void init() {
		mBankCardSp = (Spinner) this.findViewById(R.id.bank_card_sp);
		mMoneyTypeSp = (Spinner) this.findViewById(R.id.money_type_sp);
		mBankPasswordEt = (EditText) this.findViewById(R.id.bank_passwrod_et);
		mFundPasswordEt = (EditText) this.findViewById(R.id.fund_passwrod_et);
		mBalanceEt = (EditText) this.findViewById(R.id.balance_et);
		mMoneyTypeLayout = (LinearLayout) findViewById(R.id.money_type_layout);
		mSubmitBtn = (Button) this.findViewById(R.id.submit_btn);

		// Only this exact id makes the page a transfer in; any other id, null included, makes it a
		// transfer out.
		if ("1-21-64-1-1".equals(getActivityId())) {
			isTransferIn = true;
		} else {
			isTransferIn = false;
		}
		// Stays hidden until a selected card has a money type.
		mMoneyTypeLayout.setVisibility(View.GONE);

		mBankCardSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> adapter, View view, int location, long id) {
				if (null != bankBodies) {
					// The list built below holds at most one entry, the card's own money type with
					// its dictionary name. A card with an empty type clears the adapter and hides
					// the row, so the confirm step falls back to the card's value.
					BankBody data = bankBodies[location];
					final String moneyType = data.getMoneyType();

					List<TypeName> mTypeNames = new ArrayList<TypeName>();
					if (!TextUtils.isEmpty(moneyType)) {
						String dictName = TradeDict.getMoneyType(bankBodies[location].getMoneyType());
						mTypeNames.add(new TypeName(moneyType, dictName));
					}
					if (mTypeNames.size() > 0) {
						ArrayAdapter<TypeName> mAdpater = new ArrayAdapter<TypeName>(TradePboxFundTransferActivity.this, android.R.layout.simple_spinner_item, mTypeNames);
						mAdpater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						mMoneyTypeSp.setAdapter(mAdpater);
						mMoneyTypeLayout.setVisibility(View.VISIBLE);
					} else {
						mMoneyTypeSp.setAdapter(null);
						mMoneyTypeLayout.setVisibility(View.GONE);
					}

					setDefaultPwd();
				}
				// Runs whether or not cards are loaded, so switching cards always wipes both
				// passwords and the amount.
				clear();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		mMoneyTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> adapter, View view, int location, long id) {

			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		mSubmitBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ItemUtils.protectView(v, 2, false);
				// The spinner adapter is built from bankBodies in the same order, so the selected
				// position is the array index. With no card listed yet there is nothing to submit.
				if (null == bankBodies || mBankCardSp.getSelectedItemPosition() < 0) {
					return;
				}
				final BankBody currBankBody = bankBodies[mBankCardSp.getSelectedItemPosition()];
				// 银行密码
				final String bankPwd = mBankPasswordEt.getText().toString();
				// 资金密码
				final String secuPwd = mFundPasswordEt.getText().toString();
				// 金额
				final String balance = mBalanceEt.getText().toString();

				if (checkInputs(currBankBody, bankPwd, secuPwd)) {
					// The amount is validated only while its field is visible.
					if (mBalanceEt.getVisibility() == View.VISIBLE) {
						if (!StringUtils.isBalance(balance)) {
							Tools.showToast("转账金额不正确");
							return;
						} else if (StringUtils.getDecimalPoint(balance) > 2) {
							Tools.showToast("转账金额不要超过小数点后两位");
							return;
						}
					}

					// The same dialog is handed to DialogUtils and dismissed by the confirm
					// listener once the packet is sent.
					final AlertDialog dialog = new AlertDialog.Builder(
							TradePboxFundTransferActivity.this).create();
					SpannableStringBuilder ssb = new SpannableStringBuilder("确认转账吗？");

					DialogUtils.showAlertDialog(TradePboxFundTransferActivity.this, dialog,
							"提示", ssb, new View.OnClickListener() {
								public void onClick(View v) {

									String bankNo = currBankBody.getBankNo();
									// The money type is read when the user confirms, not when
									// submit was tapped. A card without one sends its own.
									TypeName moneyTypeName = (TypeName) mMoneyTypeSp.getSelectedItem();
									BankTransferPacket ptk = new BankTransferPacket();
									// 28428 is also the function id that the handler's success and
									// error branches match.
									ptk.setFunctionId(28428);
									ptk.setBankNo(bankNo);
									ptk.setBankPassword(bankPwd);
									ptk.setFundPassword(secuPwd);
									ptk.setMoneyType(null == moneyTypeName ? currBankBody.getMoneyType() : moneyTypeName.getType());
									// 转账金额
									ptk.setOccurBalance(balance);
									// "1" is sent for a transfer in and "2" for a transfer out.
									if (isTransferIn) {
										ptk.setTransferDirection("1");
									} else {
										ptk.setTransferDirection("2");
									}

									TradeRequestAPI.sendJYrequest(ptk, mHandler);
									dialog.dismiss();
								}

							});
				}
			}
		});

		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.addEditViewListener(mBankPasswordEt);
		mSoftKeyBoardForEditText.addEditViewListener(mFundPasswordEt);
		mSoftKeyBoardForEditText.addEditViewListener(mBalanceEt);
	}

	private void initBankCardInfo() {
		// Null means the session has no cards yet. A progress dialog is shown and the 452 reply
		// calls this method again on the UI thread after storing the rows.
		bankBodies = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getBankBodies(1);
		if (null == bankBodies) {
			showProgressDialog();
			requestBankInfo();
		} else {
			// An empty list shows a dialog that finishes the page, but the spinner below is still
			// given an adapter with no entries.
			if (bankBodies.length == 0) {
				TradeDialogUtils.showSimpleDialog(this, "您没有银行相关信息！请确认",
						new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								TradePboxFundTransferActivity.this.finish();
								dialog.dismiss();
							}
						}
				);
			}
			// Bank names are copied in array order, which keeps spinner positions equal to
			// bankBodies indexes.
			CharSequence[] data = new CharSequence[bankBodies.length];
			for (int i = 0; i < data.length; i++) {
				data[i] = bankBodies[i].getBankName();
			}
			ArrayAdapter<CharSequence> mAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, data);
			mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mBankCardSp.setAdapter(mAdapter);
		}
	}

	private void requestFetchMoney() {
		// Sends only for a transfer out. It needs the money-type spinner to hold an adapter and a
		// selected entry, and the 28380 reply it triggers sets the amount hint.
		if (!isTransferIn) {
			TypeName mTypeName = (TypeName) (mMoneyTypeSp.getAdapter()
					.getItem(mMoneyTypeSp.getSelectedItemPosition()));
			TradePboxFundQuery ptk = new TradePboxFundQuery();
			ptk.setMoneyType(String.valueOf(mTypeName.getType()));
            TradeRequestAPI.sendJYrequest(ptk, mHandler);
		}
	}

	private HsHandler mHandler = new HsHandler() {

		public void error(INetworkEvent msg) {
			dismissProgressDialog();
			// Only failures of 500 and 28428 are shown; any other failure just closes the progress
			// dialog.
			if (msg.getFunctionId() == 500
					|| msg.getFunctionId() == 28428) {
				showErrorDialog(msg.getErrorInfo());
			}
		}

		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			// A missing or unparseable enable_balance becomes 0. Zero is shown as the literal "0",
			// so the hint reads "可转余额为0元"; other values go through formatBalance.
			if (networkEvent.getFunctionId() == 28380) {
				TablePacket ptk = new TablePacket(networkEvent.getMessageBody());
				final double enableBalance = StringUtils.toDouble(
						ptk.getInfoByParam("enable_balance"), 0);
				runOnUiThread(new Runnable() {
					public void run() {
						String str = enableBalance == 0 ? "0" : FormatUtils
								.formatBalance(enableBalance);
						mBalanceEt.setHint("可转余额为" + str + "元");
					}
				});

			} else if (networkEvent.getFunctionId() == 500
					|| networkEvent.getFunctionId() == 28428) {
				transSuccess();
			}

			else if (networkEvent.getFunctionId() == 452) {
				BankAccountQuery bankAccountQuery = new BankAccountQuery(networkEvent.getMessageBody());
				String errorNum = bankAccountQuery.getErrorNum();
				if (TextUtils.isEmpty(errorNum) || errorNum.equals("0")) {
					int count = bankAccountQuery.getRowCount();
					if (count > 0) {
						BankBody[] bodys = new BankBody[count];
						for (int i = 0; i < count; i++) {
							bankAccountQuery.setIndex(i);
							bodys[i] = new BankBody();
							bodys[i].setBankName(bankAccountQuery.getBankName());
							bodys[i].setMoneyType(bankAccountQuery.getMoneyType());
							bodys[i].setBankNo(bankAccountQuery.getBankNo());
							bodys[i].setBankAccount(bankAccountQuery.getBankAccount());
							bodys[i].setFundAccount(bankAccountQuery.getFundAccount());
							bodys[i].setPasswordType(bankAccountQuery.getBankPasswordRequire());
						}
						// The cards are stored in the session, and initBankCardInfo() then reloads
						// them from there rather than using bodys directly.
						HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCommBankBodies(bodys);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								initBankCardInfo();
							}
						});
					}
				} else {
					Tools.showToast(bankAccountQuery.getErrorInfo());
				}
			}
		}

		@Override
		public void errorResult() {
		}
	};

	private void showErrorDialog(final String error) {
		// The title follows the direction, and the server's error text is the body.
		runOnUiThread(new Runnable() {
			public void run() {
				String title = "转入失败";
				if (!isTransferIn) {
					title = "转出失败";
				}
		        TradeEntrustResultDialog dialog = new TradeEntrustResultDialog(TradePboxFundTransferActivity.this);
		        dialog.show(title, error);
			}
		});
	}

	private void transSuccess() {
		runOnUiThread(new Runnable() {
			public void run() {
				// 清空输入前先取出转账金额
				String balanceText = mBalanceEt.getText().toString();
				clear();
				String title = "转入成功";
				StringBuffer msg = null;
				// Only the transfer-out text adds "元" after the amount. For example, "100" out
				// gives "已转入银行卡100元,请及时查看确认", while "100" in gives "已转入账户100,请及时查看确认".
				if (isTransferIn) {
					msg = new StringBuffer("已转入账户");
					msg.append(balanceText).append(",请及时查看确认");
				} else {
					title = "转出成功";
					msg = new StringBuffer("已转入银行卡");
					msg.append(balanceText).append("元,请及时查看确认");
				}

		        TradeEntrustResultDialog dialog = new TradeEntrustResultDialog(TradePboxFundTransferActivity.this);
		        dialog.show(title, ColorUtils.getRedNumStr(msg.toString()));
			}
		});
	}

	private void clear() {
		// Empties the text of all three inputs; it does not change which of them are visible.
		mBankPasswordEt.setText("");
		mFundPasswordEt.setText("");
		mBalanceEt.setText("");
	}

	private void setDefaultPwd() {
		// Type codes: 2 shows only the bank password, 1 only the fund password, 3 both, 4 neither;
		// any other code leaves visibility unchanged. The bank-to-account code applies to a
		// transfer in and the account-to-bank code to a transfer out.
		BankBody currBankBody = bankBodies[mBankCardSp.getSelectedItemPosition()];
		int type = currBankBody.getBankToComType();
		if (!isTransferIn) {
			type = currBankBody.getComToBankType();
		}
		if (type == 2) {
			mBankPasswordEt.setVisibility(View.VISIBLE);
			mFundPasswordEt.setVisibility(View.GONE);
		} else if (type == 1) {
			mBankPasswordEt.setVisibility(View.GONE);
			mFundPasswordEt.setVisibility(View.VISIBLE);
		} else if (type == 3) {
			mBankPasswordEt.setVisibility(View.VISIBLE);
			mFundPasswordEt.setVisibility(View.VISIBLE);
		} else if (type == 4) {
			mBankPasswordEt.setVisibility(View.GONE);
			mFundPasswordEt.setVisibility(View.GONE);
		}
	}

	private boolean checkInputs(BankBody currBankBody, String bankPwd, String secuPwd) {
		// Uses the same code and direction rules as setDefaultPwd(). 3 checks the bank password
		// first, so at most one toast appears. 4 or any unlisted code passes with no password.
		int type = currBankBody.getBankToComType();
		if (!isTransferIn) {
			type = currBankBody.getComToBankType();
		}
		if (type == 2) {
			if (TextUtils.isEmpty(bankPwd)) {
				Tools.showToast("银行密码不能为空！");
				return false;
			}
		} else if (type == 1) {
			if (TextUtils.isEmpty(secuPwd)) {
				Tools.showToast("资金密码不能为空！");
				return false;
			}
		} else if (type == 3) {
			if (TextUtils.isEmpty(bankPwd)) {
				Tools.showToast("银行密码不能为空！");
				return false;
			}

			if (TextUtils.isEmpty(secuPwd)) {
				Tools.showToast("资金密码不能为空！");
				return false;
			}
		}
		return true;
	}

	@Override
	public CharSequence getCustomeTitle() {
		// The title follows the direction that init() set.
		if (isTransferIn) {
			return "一键转入";
		} else {
			return "一键转出";
		}
	}

	@Override
	public void finish() {
		mHandler.removeCallbacks(null);
		super.finish();
	}
}
