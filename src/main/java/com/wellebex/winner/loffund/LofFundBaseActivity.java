/*
 * Base screen for exchange-listed fund trades: a six-character fund code typed by the user starts
 * a lookup, and the reply fills the name, price and maximum entrust amount. Every request passes
 * mHandler, whose runOnUiThread callback dismisses the progress dialog and dispatches on the
 * reply's function id. The code-lookup reply picks the matching row and calls requestCode, which
 * selects the stockholder account, requests the price and, if enabled, the maximum amount. mCode,
 * mCurExchangeType, codeInfo, stockInfo and tradeAccount are shared between the requests and their
 * replies. Subclasses call loadBaseView and initDo and fill in the empty hooks.
 */
package com.wellebex.winner.loffund;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFMaxEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;

public abstract class LofFundBaseActivity extends AbstractTradeActivity implements View.OnClickListener {

	/**
	 * Last quote price as text, taken from the 1039 reply and copied into the price field.
	 */
	private String newPrice;
	/**
	 * Set by loadEntrustPrice; the 1039 reply uses it to pick its row, and loadEntrustMaxCount
	 * sends nothing while it is null.
	 */
	public CodeInfo codeInfo;
	public TextView mEnableMoneyTV;														// 可用资金
	public Spinner mLofStockAccount;													// 股东代码
	/**
	 * mCode is the six-character code last sent for lookup, or null while the field holds any
	 * other length; mCurExchangeType comes from the code-lookup reply.
	 */
	public String mCurExchangeType, mCode;													// 市场代码
	protected String tradeAccount = "";
	public EditText mLofStockCode, mLofEntrustPriceET;								// 代码，金额，输入框
	public TextView mLofStockName, mEntrustMaxCountTV;									// 名称，最大可委托
	public TableRow entrustMoneyRow, entrustMaxCountRow;								// 金额，最大可委托行
	public Button entrustBtn;															// 确定按钮
	/**
	 * Compared with LFP, LFM, LFT, LFS and LFC to choose the max-amount request and which 7800
	 * field is shown; no code in this class assigns it.
	 */
	public String entrustProp;															// 委托属性，
	/**
	 * Shown when a commit reply has no rows; no code in this class assigns it.
	 */
	public String errorMessage; 														// 错误信息
	String appType = HsConfiguration.getInstance().getAppType();
	private StockInfo stockInfo;
	/**
	 * Read only in loadBaseView, so it must be set before that call to show the amount row.
	 */
	public boolean isLoadPrice = false; 												// 是否要加载价格
	/**
	 * Turned on by initDo on XSD; requestCode and the code-lookup reply load the maximum amount
	 * only when it is true.
	 */
	public boolean isLoadEnableAmount = false;											// 是否要加载最大可委托
	/**
	 * Optional: the 28900 reply writes to it only when it is non-null.
	 */
	protected TextView mEnableSplitTV; 													// 拆分值

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ot_loffund_purchase_entrust_Btn) {
			doLofFundEntrustTrade();
		}
	}
	/**
	 * Empty here; invoked by the entrust button through onClick.
	 */
	public void doLofFundEntrustTrade(){}

	private TextSizeListener mLFPStockCodeChangeOnClickListener = new TextSizeListener() {

		@Override
		public void handler(CharSequence s) {
			mLofStockCodeChangeOnClickListenerDo(s);
		}
	};

	/**
	 * Only a change to a new six-character code sends a lookup; retyping the same code does
	 * nothing. A reset to null on any other length makes the same code look up again once it is
	 * retyped in full.
	 */
	private void mLofStockCodeChangeOnClickListenerDo(CharSequence s) {
		if (s.length() == 6) {
			if (this.mCode == null) {
				if (isValidCodeName()) {
					this.mCode = this.mLofStockCode.getText().toString();
					showProgressDialog();
					// Passing true clears the displayed values but keeps the exchange type and
					// account until the new reply arrives.
					doLoffundReset(true);
					TradeRequestAPI.requestJyCodeQuery(mHandler, 0, mCode);
				}
			} else {
				if (!mLofStockCode.getText().toString().equals(mCode)) {
					this.mCode = this.mLofStockCode.getText().toString();
					showProgressDialog();
					doLoffundReset(true);
					TradeRequestAPI.requestJyCodeQuery(mHandler, 0, mCode);
				}
			}

		} else {
			// Passing false also drops the exchange type, code and account, so no stale values
			// outlive a partial code.
			this.mCode = null;
			doLoffundReset(false);
			doClearAmountData();
		}

	}
	public void doClearData() {
	}
	
	public void doClearAmountData() {
		
	}

	/**
	 * Reads the EditText again rather than the listener's text; true only for exactly six
	 * characters.
	 */
	private boolean isValidCodeName() {
		String str = mLofStockCode.getText().toString();
		if (str != null && str.length() == 6) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Always blanks the name, price and maximum-count text; with f false it also resets
	 * mCurExchangeType, mCode and tradeAccount.
	 */
	private void doLoffundReset(boolean f) {
		mLofStockName.setText("");
		mLofEntrustPriceET.setText("");
		if (this.mEntrustMaxCountTV != null)
			this.mEntrustMaxCountTV.setText("");
		if (!f) {
			mCurExchangeType = null;
			this.mCode = null;
			this.tradeAccount = null;
		}
	}

	/**
	 * Binds the shared widgets, so it has to run before setBaseSoftInputListener or any lookup
	 * uses them. It also wires the code watcher and the entrust button.
	 */
	public void loadBaseView() {
		mLofStockAccount = (Spinner) findViewById(R.id.loffund_stockAccount_SP); 	// 股东代码
		mLofStockCode = (EditText) findViewById(R.id.loffund_stockCode_ET);			// 证券代码
		mLofStockName = (TextView) findViewById(R.id.loffund_stockName_TV);			// 证券名称
		mLofEntrustPriceET = (EditText) findViewById(R.id.loffund_entrustPrices_ET);// 委托价格
		entrustMoneyRow = (TableRow) findViewById(R.id.lfp_entrustMoney_row);      // 金额
		// The watcher's TextSizeListener routes each code change to
		// mLofStockCodeChangeOnClickListenerDo.
		TextViewWatcher tw = new TextViewWatcher(1, 6);
		tw.setTextSizeListener(mLFPStockCodeChangeOnClickListener);
		mLofStockCode.addTextChangedListener(tw);
		entrustBtn = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
		entrustBtn.setOnClickListener(this);
		entrustMaxCountRow = (TableRow) findViewById(R.id.lfp_entrustMaxCount_row); // 最大可委托
		if (isLoadPrice) {
			entrustMoneyRow.setVisibility(View.VISIBLE);
		} else {
			entrustMoneyRow.setVisibility(View.GONE);
		}
		
	}

	public void setBaseSoftInputListener() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(LofFundBaseActivity.this, 0);
		mSoftKeyBoardForEditText.init(sv);
		mSoftKeyBoardForEditText.addEditViewListener(mLofStockCode);
		mSoftKeyBoardForEditText.addEditViewListener(mLofEntrustPriceET);
		mSoftKeyBoardForEditText.addEditViewListener(mLofStockCode);

	}

	/**
	 * Fills the account spinner or, if the session has no accounts yet, requests them. It also
	 * runs again after the 407 reply stores them.
	 */
	public void initDo() {
		setStockAccount(true);
		if (Tools.isXSD()) {
			this.isLoadEnableAmount = true;
		}
	}

	@SuppressWarnings("deprecation")
	private void setStockAccount(boolean f) {

		// Row 0 holds market codes and row 1 the account numbers, with index i in both rows being
		// the same account.
		CharSequence[][] tempAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();

		// 如果股东代码不存在
		if (tempAccount == null) {
			if (f) {
				this.showProgressDialog();
				TradeRequestAPI.getStockAccount(mHandler, 1);
			}
		} else {

			// Spinner position i maps to column i. For example, markets {"1","2"} and accounts
			// {"A1","B2"} give items "<market name of 1>-A1" and "<market name of 2>-B2".
			CharSequence[] cs = new CharSequence[tempAccount[0].length];
			for (int i = 0; i < cs.length; i++) {
				cs[i] = TradeTools.getMarketName(tempAccount[0][i]).toString() + "-" + tempAccount[1][i];
			}

			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(LofFundBaseActivity.this,
					R.layout.spinner_item_mktbuy, cs);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mLofStockAccount.setAdapter(adapter);
		}

	}

	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LofFundBaseActivity.this.runOnUiThread(new Runnable() {
				public void run() {

					// Any non-zero return code shows its error text and stops; the progress dialog
					// is dismissed first in every case.
					INetworkEvent event = (INetworkEvent) msg.obj;
					LofFundBaseActivity.this.dismissProgressDialog();
					if (event.getReturnCode() != 0) {
						Toast.makeText(LofFundBaseActivity.this, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
						return;
					}

					byte[] buffer = event.getMessageBody();
					if (null != buffer) {
						int functionId = event.getFunctionId();

						if (functionId == 407) {
							StockholderQuery stockQuery = new StockholderQuery(buffer);
							if (stockQuery.getAnsDataObj() != null) {
								// Stores the accounts in the session before initDo, which then
								// builds the spinner from them instead of requesting again.
								HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCurStockAccount(stockQuery);
								initDo();
							}

							if (stockQuery.getRowCount() <= 0) {
								Tools.showToast("查询股东账号失败!");
							}

						} else if (functionId == 217) {
							MacsStockExQuery stockExchangeQuery = new MacsStockExQuery(buffer);
							if (stockExchangeQuery.getAnsDataObj() == null) {
								return;
							}
							if (stockExchangeQuery.getRowCount() > 0) {
								// Only the row whose code equals mCode is used, so a reply for an
								// older code that no longer matches is ignored.
								for (int i = 0; i < stockExchangeQuery.getRowCount(); i++) {
									stockExchangeQuery.setIndex(i);
									if (mCode != null && mCode.equals(stockExchangeQuery.getStockCode())) {
										stockInfo = new StockInfo(stockExchangeQuery.getStockCode(), (short) stockExchangeQuery.getStockType());
										stockInfo.setStockName(stockExchangeQuery.getStockName());
										mCurExchangeType = stockExchangeQuery.getExchangeType();
										// A name and exchange type already present go straight to
										// requestCode; otherwise a second query (105 or 7413) is
										// sent, and its reply calls requestCode.
										if (stockExchangeQuery.getStockName().trim().length() > 0
												&& mCurExchangeType.trim().length() > 0) {
											requestCode(stockInfo);
											return;
										} else {
											if (isLoadEnableAmount) {
												loadEntrustMaxCount();
											}
											if (Tools.isXSD() || Tools.isSXZQ()) {
												TradeQuery tradeq = new TradeQuery(103, 105);
												tradeq.setInfoByParam("stock_code", stockInfo.getCode());
												tradeq.setInfoByParam("exchange_type", "1");
												tradeq.setInfoByParam("stock_type", "0");
												tradeq.setInfoByParam("op_entrust_way", "8");
												tradeq.setInfoByParam("request_num", "10");
												TradeRequestAPI.sendJYrequest(tradeq, mHandler);
											} else {
												FundQuoteQuery query = new FundQuoteQuery();
												query.setFundCode(mCode);
												TradeRequestAPI.queryXJCPCode(query, mHandler);
											}

											return;
										}
									}

								}
							} else {
								Tools.showToast("查找基金代码失败");
							}
						} else if (functionId == 405) { // 可用资金
							TradeQuery q = new TradeQuery(buffer);
							if (q.getAnsDataObj() != null) {
								// Only the first row's enable_balance is shown.
								q.setIndex(0);
								String money = q.getInfoByParam("enable_balance");
								if (mEnableMoneyTV != null) {
									mEnableMoneyTV.setText(money);
								}

							}
						} else if (functionId == 301) {
							EntrustPricePacket packet = new EntrustPricePacket(event.getMessageBody());
							mEntrustMaxCountTV.setText(packet.getEnableAmount());
						} else if (functionId == 28900) { // 深圳LOF基金可委托查询
							SZLOFMaxEntrustAmountPacket packet = new SZLOFMaxEntrustAmountPacket(event.getMessageBody());

							if (packet.getAnsDataObj() != null && packet.getRowCount() > 0) {
								String enableAmount = packet.getEnableAmount();
								if (mEntrustMaxCountTV != null) {
									// An empty amount shows as "0" on XSD and "--" elsewhere. The
									// split view then gets that same text, or "0" if the count
									// view was absent and the amount stayed empty.
									if (Tools.isXSD() && TextUtils.isEmpty(enableAmount)) {
										enableAmount = "0";
									} else if (TextUtils.isEmpty(enableAmount)) {
										enableAmount = "--";
									}
									mEntrustMaxCountTV.setText(enableAmount);
								}
								if (mEnableSplitTV == null) {
									return;
								}
								if (!TextUtils.isEmpty(enableAmount)) {
									mEnableSplitTV.setText(enableAmount);
								} else {

									mEnableSplitTV.setText("0");
								}
							}

						} else if (functionId == 28901) { // 场内基金申购赎回
							SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket(event.getMessageBody());
							if (packet.getAnsDataObj() != null) {
								// Rows present mean success: the entrust number is shown, the form
								// is cleared, and funds and positions are reloaded. No rows shows
								// errorMessage.
								if (packet.getRowCount() > 0) {
									String entrustNo = packet.getEntrustNo();
									generalMethodShowClewDialog(LofFundBaseActivity.this, "委托成功,委托编号：" + entrustNo);
									doClearData();
									loadEnalbeMoney();
									refreshChicang();
								} else {
									generalMethodShowClewDialog(LofFundBaseActivity.this, errorMessage);
								}
							}
						} else if (functionId == 1039) {
							QuoteFieldsPacket stockQuotePacket = new QuoteFieldsPacket(event.getMessageBody());
							if (stockQuotePacket.getAnsDataObj() != null) {
								// The price is applied only when the reply holds a row for
								// codeInfo.
								if (stockQuotePacket.setAnsCodeInfo(codeInfo)) {
									newPrice = stockQuotePacket.getNewPrice() + "";
									mLofEntrustPriceET.setText(newPrice);
								}
							}
						} else if (functionId == 7800) {
							TradeQuery tradeQuery = new TradeQuery(buffer);
							// Every row is written to the same view, so the last row's value is
							// what remains shown.
							while (tradeQuery.nextRow()) {
								if ("LFP".equals(LofFundBaseActivity.this.entrustProp)) {
									TextView splitText = (TextView) findViewById(R.id.loffund_enableSplit_TV);
									splitText.setText(tradeQuery.getInfoByParam("split_amount"));
								} else if ("LFM".equals(LofFundBaseActivity.this.entrustProp)) {
									TextView mergeText = (TextView) findViewById(R.id.loffund_enableMerge_TV);
									mergeText.setText(tradeQuery.getInfoByParam("merge_amount"));
								}
							}
						} else if (functionId == 105) {
							// Both name replies first call requestCode with the stockInfo built
							// from the code-lookup reply.
							requestCode(stockInfo);
							TradeQuery query = new TradeQuery(buffer);
							mLofStockName.setText(TextUtils.isEmpty(query.getInfoByParam("stock_name")) ? "" : query
									.getInfoByParam("stock_name"));
						} else if (functionId == 7413) {
							requestCode(stockInfo);
							FundQuoteQuery query = new FundQuoteQuery(event.getMessageBody());
							mLofStockName.setText(query.getFundName());
						}
					}

				}

			});
		};
	};


	/**
	 * The reply has function id 405 and fills mEnableMoneyTV.
	 */
	public void loadEnalbeMoney() {
		TradeRequestAPI.queryMoney(0, mHandler);
	}

	/**
	 * 申购赎回最大可委托加载
	 */
	public void loadEntrustMaxCount() {
		String nowStockCode = mLofStockCode.getText().toString();
		// 如果股东代码内容为空则去重新取值
		CharSequence[][] tempAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
		// Without session accounts it requests them instead, so no amount is loaded on this call.
		if (tempAccount == null) {
			this.showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler, 1);

		} else if (tempAccount[0].length >= 0 && tempAccount[0].length != 0 && codeInfo != null) {
			// The spinner position indexes the account row directly, relying on setStockAccount
			// building the items in the same order.
			tradeAccount = tempAccount[1][mLofStockAccount.getSelectedItemPosition()].toString();
			if (!Tools.isHJZQ()) {
				// On these two activity ids the amount comes from a 7800 query carrying
				// entrust_prop; other screens use the packet whose reply is 28900.
				boolean isMNZX = "1-21-51-5".equals(this.getActivityId());
				boolean isMNZX2 = "1-21-51-6".equals(this.getActivityId());
				if (isMNZX || isMNZX2) {
					TradeQuery tradeQuery7800 = new TradeQuery(103, 7800);
					tradeQuery7800.setInfoByParam("exchange_type", mCurExchangeType);
					tradeQuery7800.setInfoByParam("stock_account", tradeAccount);
					tradeQuery7800.setInfoByParam("entrust_price", "");
					tradeQuery7800.setInfoByParam("stock_code", nowStockCode);
					tradeQuery7800.setInfoByParam("entrust_prop", entrustProp);
					TradeRequestAPI.sendJYrequest(tradeQuery7800, this.mHandler);
				} else {

					SZLOFMaxEntrustAmountPacket packet = new SZLOFMaxEntrustAmountPacket();
					packet.setExchangeType(mCurExchangeType);
					packet.setStockAccount(tradeAccount);
					packet.setEntrustProp(entrustProp);
					packet.setStockCode(nowStockCode);
					TradeRequestAPI.sendJYrequest(packet, this.mHandler);

				}

			} else {
				if (!"LFP".equals(entrustProp) || !"LFM".equals(entrustProp)) {
					// A counter_type of "2" uses the 28900 packet. Other counter types pick a 7800
					// query or a 301 packet by entrustProp, and send nothing for any other value.
					if ("2".equals(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type"))) {
						SZLOFMaxEntrustAmountPacket packet = new SZLOFMaxEntrustAmountPacket();
						packet.setExchangeType(mCurExchangeType);
						packet.setStockAccount(tradeAccount);
						packet.setEntrustProp(entrustProp);
						packet.setStockCode(nowStockCode);
						RequestAPI.sendJYrequest(packet, this.mHandler);
					} else {
						if ("LFT".equals(entrustProp) || "LFM".equals(entrustProp) || "LFP".equals(entrustProp)) {
							TradeQuery tradeQuery = new TradeQuery(103, 7800);
							tradeQuery.setInfoByParam("exchange_type", mCurExchangeType);
							tradeQuery.setInfoByParam("stock_account", tradeAccount);
							tradeQuery.setInfoByParam("entrust_price", "1");
							tradeQuery.setInfoByParam("stock_code", codeInfo.getCode());
							RequestAPI.sendJYrequest(tradeQuery, this.mHandler);
						} else if ("LFS".equals(entrustProp) || "LFC".equals(entrustProp)) {
							TablePacket tablePacket = new TablePacket(103, 301);
							tablePacket.setInfoByParam("exchange_type", "1");
							tablePacket.setInfoByParam("stock_account", tradeAccount);
							tablePacket.setInfoByParam("stock_code", codeInfo.getCode());
							tablePacket.setInfoByParam("entrust_price", "1");
							tablePacket.setInfoByParam("entrust_bs", "1");
							RequestAPI.sendJYrequest(tablePacket, this.mHandler);
						}

					}
				}

			}
		}
	}
	
	/**
	 * Selects the first account whose market equals mCurExchangeType; if none matches, the
	 * selection stays as it was.
	 */
	protected void selectStockAccount() {
		CharSequence[][] tempAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
		if (tempAccount != null) {
			for (int i = 0; i < tempAccount[0].length; i++) {
				if (tempAccount[0][i].equals(mCurExchangeType)) {
					mLofStockAccount.setSelection(i);
					break;
				}
			}
		}
	}
	/**
	 * The account is selected before loadEntrustMaxCount reads the selected position. A null
	 * stockInfo, meaning no matching code row was seen, stops with a toast.
	 */
	private void requestCode(StockInfo stockInfo) {
		selectStockAccount();
		if (stockInfo == null) {
			Tools.showToast("基金代码错误,请重新输入!");
			return;
		}

		this.mLofStockName.setText(stockInfo.getStockName());
		// Runs before loadEntrustMaxCount because it sets codeInfo, which that method requires.
		loadEntrustPrice(stockInfo);
		if (this.isLoadEnableAmount) {
			this.loadEntrustMaxCount();
		}
	}
	/**
	 * Sends a quote request for this one code; the 1039 reply fills the price field.
	 */
	public void loadEntrustPrice(StockInfo stockInfo) {
		ArrayList<CodeInfo> arrayList = new ArrayList<CodeInfo>();
		codeInfo = new CodeInfo(stockInfo.getCode(), stockInfo.getCodeType());
		arrayList.add(codeInfo);
		byte[] requestFields = new byte[] { 49 };
		TradeRequestAPI.getQuoteDataByField(arrayList, requestFields, null, mHandler);
	}
	/**
	 * Empty here; called after a successful commit.
	 */
	public void refreshChicang() {}
	
	/**
	 * Shows the message in the shared common select dialog from TradeDialogUtils.
	 */
	public static void generalMethodShowClewDialog(Activity cx, String message) {
		TradeDialogUtils.showCommonSelectDialog(cx, message);
	}
}
