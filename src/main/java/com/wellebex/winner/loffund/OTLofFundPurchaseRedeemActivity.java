/*
 * Screen for subscribing to, purchasing or redeeming a listed fund through the trade API, with the
 * mode fixed by two intent flags. When six code digits are typed, a code lookup is sent. Its reply
 * picks the stockholder account whose exchange type matches, then requests cash, the maximum
 * amount or holdings for that mode. Every network reply comes back through one Handler, which
 * routes by the saved holdings-query id first and then by function id. The confirm dialog sends
 * the order with the account and code held in fields, and a successful reply clears the form.
 */
package com.wellebex.winner.loffund;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode priority, used for labels, titles, queries and orders: RengouFlag true means subscription
 * whatever PurchaseRedeemFlag says. Otherwise PurchaseRedeemFlag true means purchase and false
 * means redemption. For example, extras (Rengou=false, PurchaseRedeem=false) select redemption.
 */
public class OTLofFundPurchaseRedeemActivity extends AbstractTradeActivity {
	private Spinner mLFPStockAccount;
	private EditText mLFPStockCode;
	private TextView mLFPStockName;
	private TextView mLFPEnableMoneyTVValue;
	private TextView mLFPEnablePurchaseUpLimit;
	private EditText mLFPPurchaseBalanceET;
	private TextView mLFPPurchaseBalanceTVShow;
	private Button mLFPEntrustBtn = null;

	/**
	 * Account number sent with orders, taken from the stock accounts' second row at the spinner
	 * position; doClearData sets it to null, and clientDataCheck rejects null or blank until a
	 * limits load or an entrust attempt sets it again.
	 */
	private String tradeAccount = "";// 选择的股东号
	/**
	 * Set when the session has no stock accounts yet, so that the 407 reply reloads the limits
	 * once the accounts arrive.
	 */
	private boolean needSetEnable = false;
	private boolean needDoTrade;
	private String mCurExchangeType;
	/**
	 * One-shot guard so a failure toast or dialog is shown only once; requestCode and the confirm
	 * button reset it to false.
	 */
	private boolean hasShow = false;

	private boolean mCurrPurchaseFlag = true;
	private boolean mCurrRengouFlag = false;// 认购标识

	/**
	 * Holdings reply kept so onListMenu can index it with the clicked list position.
	 */
	private TradeQuery holdPacket;
	/**
	 * Code currently looked up; null after doClearData, "" after doLFPurchaseReset, and compared
	 * with the edit text to avoid repeating a lookup for the same six digits.
	 */
	private String mCode;
	private TradeQueryBusiness mQueryBiz;

	@Override
	protected void onSetContentView(Context context, ViewGroup viewGroup) {
		View.inflate(context, R.layout.ot_loffund_purchase_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Only getItems and getTitle of this query business are used, to render the holdings list.
		mQueryBiz = BusinessFactory.getQuery("");
		// 初始化控件
		Intent intent = getIntent();
		// The flags must be read before loadViews, because loadViews picks labels from them;
		// setSoftInputListener needs the views loadViews finds, and initDo then fills the account
		// spinner.
		mCurrPurchaseFlag = intent.getBooleanExtra("PurchaseRedeemFlag", true);
		mCurrRengouFlag = intent.getBooleanExtra("RengouFlag", false);
		loadViews();
		setSoftInputListener();// 浮动键盘
		initDo();
	}

	/**
	 * Called by the TextViewWatcher on the code field with the new text.
	 */
	private TextSizeListener mLFPStockCodeChangeOnClickListener = new TextSizeListener() {
		public void handler(CharSequence s) {
			mLFPStockCodeChangeOnClickListenerDo(s);
		}
	};

	private View.OnClickListener mLFPOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			mLFPOnClickListenerDo(v);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// 查询持仓
		mLastSenderId = TradeRequestAPI.querySTStocks(mHandler, null, TradeAccountUtils.isMarginTrade());
	}

	/**
	 * Every reply carries an INetworkEvent in msg.obj. A non-zero return code only shows its error
	 * text, and a reply with a null body is ignored. The progress dialog is dismissed for every
	 * reply.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			runOnUiThread(new Runnable() {
				public void run() {
					INetworkEvent event = (INetworkEvent) msg.obj;
					dismissProgressDialog();
					if (event.getReturnCode() == 0) {

						byte[] data = event.getMessageBody();
						if (data != null) {
							if (mLastSenderId == event.getEventId()) {
								processStocksHolds(event);
							} else {
								int funcNo = event.getFunctionId();// 队列里面的请求返回结果
								// 获取股东帐号
								if (funcNo == 407) {
									StockholderQuery packet = new StockholderQuery(data);
									if (packet.getAnsDataObj() != null) {
										Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
										session.setCurStockAccount(packet);// 保存选定的股东帐号
									}
									if (packet.getRowCount() > 0) {
										setStockAccount(false);
										selectStockAccount();
										if (needSetEnable) {
											loadEnablePurchaseUpLimitAndEnableMoney();
										}
										if (needDoTrade) {
											doLFPurchaseEntrustTrade();
										}
									} else {
										if (!hasShow) {
											hasShow = true;
											Tools.showToast("查询股东账号失败!");
										}
									}
								} else if (funcNo == 217) {
									// Code lookup reply from requestJyCodeQuery: the first row
									// whose code equals mCode decides the next step, and its
									// exchange type is stored for account selection and orders.
									MacsStockExQuery packet = new MacsStockExQuery(data);
									if (packet.getAnsDataObj() != null) {
										if (packet.getRowCount() > 0) {
											for (int i = 0; i < packet.getRowCount(); i++) {
												packet.setIndex(i);
												String code = packet.getStockCode();
												if (mCode.equals(code)) {
													StockInfo stock = new StockInfo(packet.getStockCode(),
															(short) packet.getStockType());
													stock.setStockName(packet.getStockName());
													mCurExchangeType = packet.getExchangeType();
													// A row with both a name and an exchange type counts
													// as resolved; otherwise the code is checked again
													// through requestIsFundCode.
													if (packet.getStockName().trim().length() > 0
															&& mCurExchangeType.trim().length() > 0) {
														requestCode(stock);
													} else {
														requestIsFundCode(stock);
													}
													break;
												}
											}
										} else
											Tools.showToast("查找基金代码失败");

									}
								} else if (funcNo == 405) {
									TradeQuery packet = new TradeQuery(data);
									if (packet.getAnsDataObj() != null) {
										if (packet.getRowCount() > 0) {
											packet.setIndex(0);
											// Cash balance reply: row 0's enable_balance fills the
											// available-money field.
											String enableMoney = packet.getInfoByParam("enable_balance");
											mLFPEnableMoneyTVValue.setText(enableMoney);
										} else {
											if (!hasShow) {
												hasShow = true;
												Tools.showToast("当前没有可用资金!");
											}
										}
									}
								} else if (funcNo == 301) {// 查询最大可买币种LOF基金查询
									BuyablePacket packet = new BuyablePacket(data);
									if (packet.getAnsDataObj() != null) {
										if (packet.getRowCount() > 0) {
											// Maximum-amount reply from queryStockEnableAmount
											// fills the upper-limit field.
											String enablePurchaseUpLimit = packet.getEnableAmount();
											mLFPEnablePurchaseUpLimit.setText(enablePurchaseUpLimit);
										} else {
											if (!hasShow) {
												hasShow = true;
												Tools.showToast("当前没有可以申购的LOF基金!");
											}
										}
									}
								} else if (funcNo == 403) {// 确认计算可用申购
									TradeQuery packet = new TradeQuery(data);
									if (packet.getAnsDataObj() != null) {
										if (packet.getRowCount() > 0) {
											packet.setIndex(0);
											// Row 0's enable_amount goes into the same
											// available-money field; an empty reply shows "0"
											// there.
											String enablePurchaseUpLimit = packet.getInfoByParam("enable_amount");
											mLFPEnableMoneyTVValue.setText(enablePurchaseUpLimit);
										} else {
											mLFPEnableMoneyTVValue.setText("0");
										}
									}
								} else if (funcNo == 302) {
									EntrustCfmPacket packet = new EntrustCfmPacket(data);
									if (packet.getAnsDataObj() != null) {
										// The failure text follows the mode priority:
										// subscription, then redemption when the purchase flag is
										// false, else purchase.
										String message = "申购操作失败!";
										if (mCurrRengouFlag) {
											message = "认购操作失败!";
										} else if (!mCurrPurchaseFlag) {
											message = "赎回操作失败!";
										}
										// Rows in the order reply mean it was accepted: the
										// entrust number is shown and the form is cleared for the
										// next order.
										if (packet.getRowCount() > 0) {
											String entrustNo = packet.getEtstNum();
											generalMethodShowClewDialog(OTLofFundPurchaseRedeemActivity.this,
													"委托成功,委托编号：" + entrustNo);
											doClearData();
										} else {
											if (!hasShow) {
												hasShow = true;
												generalMethodShowClewDialog(OTLofFundPurchaseRedeemActivity.this, message);
											}
										}
									}
								} else if (funcNo == 105) {// 代码验证返回
									TradeQuery packet = new TradeQuery(data);
									// Reply to the check sent from requestIsFundCode; only the
									// name is taken from it.
									String stockName = packet.getInfoByParam("stock_name");
									mLFPStockName.setText(stockName);
								}
							}
						}
					} else {
						// 错误提示
						Toast.makeText(OTLofFundPurchaseRedeemActivity.this, event.getErrorInfo(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		}
	};

	/**
	 * Fallback when the code lookup gave no name or exchange type. With configuration counter_type
	 * equal to 2 it sends a TradeQuery(103, 105) check, whose reply is handled in the 105 branch,
	 * and loads the limits at once. Any other counter type sends a FundQuoteQuery instead.
	 */
	private void requestIsFundCode(StockInfo stockInfo) {
		if (HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 2) {
			selectStockAccount();
			TradeQuery packet = new TradeQuery(103, 105);
			packet.setInfoByParam("stock_code", stockInfo.getStockCode());
			TradeRequestAPI.sendJYrequest(packet, mHandler);// 代码验证返回
			loadEnablePurchaseUpLimitAndEnableMoney();
		} else {
			FundQuoteQuery packet = new FundQuoteQuery();
			packet.setFundCode(stockInfo.getStockCode());
			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}

	/**
	 * Fills the holdings list only when the layout has the list view, since mAdapter stays null
	 * without it.
	 */
	private void processStocksHolds(final INetworkEvent event) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				List<TitleListViewItem> dataList = mQueryBiz.getItems(event);
				// 加入到mTradeQueryListView中
				if (mAdapter != null) {
					mAdapter.setItems(dataList);
					mAdapter.setTitle(mQueryBiz.getTitle());
					mTradeQueryListView.initTitle(mAdapter);
					mAdapter.notifyDataSetChanged();
					holdPacket = new TradeQuery(event.getMessageBody());

				}
			}
		});

	}

	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

		@Override
		public void onItem(int position) {

			// A row tap loads that holding's code into the form.
			onListMenu(position);
		}

		@Override
		public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem item, int position, int menuType) {

		}
	};

	private TitleListViewAdapter mAdapter;

	private TitleListView mTradeQueryListView;

	/**
	 * 点击列表项
	 * 
	 * @param index
	 *            列表位置
	 */
	private void onListMenu(int index) {
		// 点击后获取对象，填入到界面中
		holdPacket.setIndex(index);
		String stockCode = holdPacket.getInfoByParam("stock_code");
		doClearData();
		mLFPStockCode.setText(stockCode);
	}

	/**
	 * Exactly six characters trigger a lookup, but only when the code differs from mCode, or when
	 * mCode is null. Any other length drops mCode and clears the dependent fields, leaving the
	 * typed text.
	 */
	private void mLFPStockCodeChangeOnClickListenerDo(CharSequence s) {
		Integer i = s.length();
		if (i == 6) {
			if ((mCode == null && isValidCodeName())
					|| (mCode != null && !mLFPStockCode.getText().toString().equals(mCode))) {
				mCode = mLFPStockCode.getText().toString();
				mLFPStockName.setText("");
				mLFPEnableMoneyTVValue.setText("");
				mLFPPurchaseBalanceET.setText("");
				mLFPEnablePurchaseUpLimit.setText("");
				// The reply comes back as function 217 and continues in the handler.
				TradeRequestAPI.requestJyCodeQuery(mHandler, 4, mCode);
			}
		} else {
			mCode = null;
			doLFPurchaseReset(false);
		}
	}

	/**
	 * The account is selected before the limits load, because
	 * loadEnablePurchaseUpLimitAndEnableMoney reads the spinner position. A null stock or kind 0
	 * stops with a toast and loads nothing.
	 */
	private void requestCode(StockInfo stockInfo) {
		selectStockAccount();
		if (stockInfo == null) {
			Tools.showToast("基金代码错误,请重新输入!");
		} else if (stockInfo.getKind() == 0) {
			Tools.showToast("指数不能进行买卖,请重新输入!");
		} else {
			mLFPStockName.setText(stockInfo.getStockName());
			loadEnablePurchaseUpLimitAndEnableMoney();
			hasShow = false;// 代码问题重新查询，添加flag
		}
	}

	/**
	 * With no accounts in the session it requests them and sets needSetEnable, so the 407 reply
	 * calls this again. With an empty first row it does nothing. Otherwise it records tradeAccount
	 * from the spinner and queries by mode.
	 */
	private void loadEnablePurchaseUpLimitAndEnableMoney() {
		String stockCode = mLFPStockCode.getText().toString();
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		CharSequence[][] accounts = session.getStockAccounts();
		if (accounts == null) {
			needSetEnable = true;
			TradeRequestAPI.getStockAccount(mHandler, 1);
		} else if (accounts[0].length == 0) {
			return;
		} else {
			// The two account rows are parallel: row 0 holds exchange types and row 1 account
			// numbers, so the spinner position indexes both.
			tradeAccount = accounts[1][mLFPStockAccount.getSelectedItemPosition()].toString();
			if (mCurrRengouFlag) {
				// 账户方面的查询
				// 查询资金余额
				TradeRequestAPI.queryMoney(0, mHandler);
				// 查询当前能买多少
				EntrustPricePacket packet = new EntrustPricePacket();
				packet.setStockAccount(tradeAccount);
				packet.setStockCode(mLFPStockCode.getText().toString());
				packet.setEntrustPrice("1");
				// 设置委托方向
				packet.setEntrustProp("3");
				packet.setExchangeType(mCurExchangeType);// 认购用此发送请求
				TradeRequestAPI.queryStockEnableAmount(packet, mHandler);
			} else if (mCurrPurchaseFlag) {
				// 账户方面的查询
				// 查询资金余额
				TradeRequestAPI.queryMoney(0, mHandler);
				// 查询当前能买多少
				EntrustPricePacket packet = new EntrustPricePacket();
				packet.setStockAccount(tradeAccount);
				packet.setStockCode(mLFPStockCode.getText().toString());
				packet.setEntrustPrice("1");
				// 设置委托方向
				packet.setEntrustProp("L");
				packet.setExchangeType(mCurExchangeType);// 申购用此发送请求
				TradeRequestAPI.queryStockEnableAmount(packet, mHandler);
			} else {
				// 赎回：查询持仓
				showProgressDialog();
				// Redemption asks for holdings of this code only, with the margin flag false.
				TradeRequestAPI.querySTStocks(mHandler, stockCode, false);
			}
		}
	}

	private void loadViews() {

		LinearLayout enableLayout = (LinearLayout) this.findViewById(R.id.lfp_enablepurchaseuplimit_row);
		mLFPStockAccount = (Spinner) findViewById(R.id.ot_loffund_purchase_stockAccount_SP);
		mLFPStockCode = (EditText) findViewById(R.id.ot_loffund_purchase_stockCode_ET);
		mLFPStockName = (TextView) findViewById(R.id.ot_loffund_purchase_stockName_TV);
		TextView enableMoneyTVShow = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_show);
		mLFPEnableMoneyTVValue = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_value);
		mLFPEnablePurchaseUpLimit = (TextView) findViewById(R.id.ot_loffund_purchase_enablePurchaseUpLimit_TV);
		mLFPPurchaseBalanceTVShow = (TextView) findViewById(R.id.ot_loffund_purchase_purchaseBalance_TV_show);
		mLFPPurchaseBalanceET = (EditText) findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET);
		mLFPEntrustBtn = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);

		mLFPEntrustBtn.setOnClickListener(mLFPOnClickListener);
		// The listener reacts to the code length; mLFPStockCodeChangeOnClickListenerDo acts only
		// when the text has six characters.
		TextViewWatcher textViewWatcher = new TextViewWatcher(1, 6);
		textViewWatcher.setTextSizeListener(mLFPStockCodeChangeOnClickListener);
		mLFPStockCode.addTextChangedListener(textViewWatcher);
		// Subscription and purchase show the upper-limit row; only subscription and redemption
		// relabel the money and amount fields.
		if (mCurrRengouFlag) {
			enableLayout.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.lfp_enablepurchaseuplimit);
			textView.setText(getResources().getString(R.string.lof_fund_rengouuplimit));
			enableMoneyTVShow.setText(getResources().getString(R.string.ot_loffund_redeem_enableRengouAmount));
			mLFPPurchaseBalanceTVShow.setText(getResources().getString(R.string.ot_loffund_redeem_rengouBalance));
		} else if (mCurrPurchaseFlag) {
			enableLayout.setVisibility(View.VISIBLE);
		} else {
			enableMoneyTVShow.setText(getResources().getString(R.string.ot_loffund_redeem_enableRedeemAmount));
			mLFPPurchaseBalanceTVShow.setText(getResources().getString(R.string.ot_loffund_redeem_redeemBalance));
		}

		// The holdings list is optional in the layout, so the adapter and row-tap listener are set
		// up only when it exists.
		mTradeQueryListView = (TitleListView) findViewById(R.id.lof_trade_titlelist);
		if (mTradeQueryListView != null) {
			mAdapter = new TitleListViewAdapter(OTLofFundPurchaseRedeemActivity.this);
			mTradeQueryListView.setAdapter(mAdapter);

			mTradeQueryListView.setOnItemMenuClickListener(listener);
		}

	}

	private void loadHoldStocks() {
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		TradeRequestAPI.querySTStocks(mHandler, null, session.isMarginType());
	}

	/**
	 * 获取股东账号
	 * 
	 * @param requestData
	 *            是否需要请求服务器
	 */
	private void setStockAccount(boolean requestData) {
		// With no accounts cached, it sends a request only when requestData is true; the 407 reply
		// calls this again with false. Each spinner entry is "market name-account number". For
		// example, accounts[0][0]="X" and accounts[1][0]="A1" give getMarketName("X") + "-A1".
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		CharSequence[][] accounts = session.getStockAccounts();
		if (accounts == null) {
			if (requestData) {
				TradeRequestAPI.getStockAccount(mHandler, 1);
			}
		} else {
			int account_num = accounts[0].length;
			CharSequence[] items = new CharSequence[account_num];
			for (int i = 0; i < account_num; i++) {
				items[i] = TradeTools.getMarketName(accounts[0][i]).toString() + "-" + accounts[1][i];
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(OTLofFundPurchaseRedeemActivity.this,
					R.layout.spinner_item_mktbuy, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mLFPStockAccount.setAdapter(adapter);
		}
	}

	// 选择股东帐号
	protected void selectStockAccount() {
		// Selects the first account whose exchange type equals mCurExchangeType and leaves the
		// spinner unchanged when none match or no accounts are cached.
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		CharSequence[][] accounts = session.getStockAccounts();
		if (accounts != null) {
			for (int i = 0; i < accounts[0].length; i++) {
				if (accounts[0][i].equals(mCurExchangeType)) {
					mLFPStockAccount.setSelection(i);
					break;
				}
			}
		} else {
			return;
		}
	}

	/**
	 * True only for text of exactly six characters.
	 */
	private boolean isValidCodeName() {
		String str = mLFPStockCode.getText().toString();
		boolean isValid = true;
		if (str == null || str.length() != 6) {
			isValid = false;
		}
		return isValid;
	}

	private void setSoftInputListener() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard is bound to the scroll view and to both input fields, the code and
		// the amount.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(scrollView);
		mSoftKeyBoardForEditText.addEditViewListener(mLFPStockCode);
		mSoftKeyBoardForEditText.addEditViewListener(mLFPPurchaseBalanceET);
	}

	private void initDo() {
		// Passing true requests the accounts from the server when the session has none yet.
		setStockAccount(true);
	}

	protected void mLFPOnClickListenerDo(View v) {
		int id = v.getId();
		if (id == R.id.ot_loffund_purchase_entrust_Btn) {
			doLFPurchaseEntrustTrade();
		}

	}

	/**
	 * Runs clientDataCheck on the typed code, the amount and the tradeAccount field. It then
	 * re-reads the selected account and shows a confirm dialog listing account, name, code and
	 * amount. Only the confirm button sends the order.
	 */
	protected void doLFPurchaseEntrustTrade() {

		String code = mLFPStockCode.getText().toString();
		final String balance = mLFPPurchaseBalanceET.getText().toString();

		final boolean goon = clientDataCheck(balance, code, tradeAccount);
		if (goon) {
			Session session = getWinnerApplication().getTradeConfig().getCurrentSession();
			CharSequence[][] accounts = session.getStockAccounts();
			// Missing accounts are requested here, but this attempt still stops at the toast
			// below.
			if (accounts == null) {
				needSetEnable = true;
				TradeRequestAPI.getStockAccount(mHandler, 1);
			}
			if (accounts == null || accounts[0].length == 0) {
				Tools.showToast("股东账号获取错误！");
				return;
			} else {
				tradeAccount = accounts[1][mLFPStockAccount.getSelectedItemPosition()].toString();
			}

			ArrayList<MiddleListMenuItem> infoItems = new ArrayList<MiddleListMenuItem>();
			session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			MiddleListMenuItem item = new MiddleListMenuItem(
					getResources().getString(R.string.loffund_stockaccount), tradeAccount);
			infoItems.add(item);
			MiddleListMenuItem item2 = new MiddleListMenuItem(getResources().getString(R.string.lof_fund_name),
					mLFPStockName.getText().toString());
			infoItems.add(item2);
			// The dialog and the order use mCode from the last lookup, not the raw edit text.
			MiddleListMenuItem item3 = new MiddleListMenuItem(getResources().getString(R.string.lof_fund_code), mCode);
			infoItems.add(item3);
			MiddleListMenuItem item4 = null;
			if (mCurrRengouFlag) {
				item4 = new MiddleListMenuItem(getResources()
						.getString(R.string.ot_loffund_redeem_rengouBalance), balance);
			} else if (mCurrPurchaseFlag) {
				item4 = new MiddleListMenuItem(getResources().getString(R.string.lof_fund_purchase_money), balance);
			} else {
				item4 = new MiddleListMenuItem(getResources().getString(R.string.ot_loffund_redeem_redeemBalance),
						balance);
			}
			infoItems.add(item4);

			String title;
			if (mCurrRengouFlag) {
				title = getResources().getString(R.string.ot_lof_rengou_title);
			} else if (mCurrPurchaseFlag) {
				title = getResources().getString(R.string.ot_lof_purchase_title);
			} else
				title = getResources().getString(R.string.ot_lof_redemption_title);
			TradeDialogUtils.getTradeConfirmDialog(title, new OnDialogClickListener() {

				@Override
				public void onClickListener(MiddleRealMiddleList dialog) {
					dialog.dismiss();
					mLFPEntrustBtn.setEnabled(true);
				}
			}, new OnDialogClickListener() {

				@Override
				public void onClickListener(MiddleRealMiddleList dialog) {
					// hasShow is reset so a failure reply for this order can show its dialog.
					hasShow = false;// 确定委托获取flag
					dialog.dismiss();
					doEntrustPacket(mCode, mCurExchangeType, balance);
					mLFPEntrustBtn.setEnabled(true);
				}
			}, OTLofFundPurchaseRedeemActivity.this, infoItems, "确定要发出委托吗?").create().show();
		}
	}

	private AlertDialog lofFundPurchasentrustTradeConfirmDialog(String exchangeType, String balance,
			final String codeParam, String account) {
		Session session = getWinnerApplication().getTradeConfig().getCurrentSession();
		CharSequence[][] accounts = session.getStockAccounts();
		if (accounts == null) {
			needSetEnable = true;
			TradeRequestAPI.getStockAccount(mHandler, 1);
		}
		if (accounts == null || accounts[0].length == 0) {
			Tools.showToast("股东账号获取错误！");
		} else {
			tradeAccount = accounts[1][mLFPStockAccount.getSelectedItemPosition()].toString();
		}

		final String amount = balance;
		final String exchangetype = exchangeType;

		final String delegateMessage = "确定要发出委托吗?";
		String thestockAccount = getResources().getString(R.string.lof_fund_stockaccount) + "  :  " + tradeAccount;
		String stockName = getResources().getString(R.string.lof_fund_name) + "  :  "
				+ mLFPStockName.getText().toString();
		String stockCode = getResources().getString(R.string.lof_fund_code) + "  :  " + codeParam;
		String entrustAmount = "";
		if (mCurrRengouFlag) {
			entrustAmount = getResources().getString(R.string.ot_loffund_redeem_rengouBalance) + "  :  " + amount;
		} else if (mCurrPurchaseFlag) {
			entrustAmount = getResources().getString(R.string.lof_fund_purchase_money) + "  :  " + amount;
		} else {
			entrustAmount = getResources().getString(R.string.ot_loffund_redeem_redeemBalance) + "  :  " + amount;			
		}
		
		LinearLayout llMain = new LinearLayout(this);
		ScrollView scrollView = new ScrollView(this);
		LinearLayout ll_sub = new LinearLayout(this);
		TextView tv1 = new TextView(getApplicationContext());
		tv1.setText(thestockAccount);
		tv1.setTextColor(Color.WHITE);
		tv1.setTextSize(16);

		TextView tv2 = new TextView(getApplicationContext());
		tv2.setText(stockCode);
		tv2.setTextColor(Color.WHITE);
		tv2.setTextSize(16);

		TextView tv3 = new TextView(getApplicationContext());
		tv3.setText(stockName);
		tv3.setTextColor(Color.WHITE);
		tv3.setTextSize(16);

		TextView tv4 = new TextView(getApplicationContext());
		tv4.setText(entrustAmount);
		tv4.setTextColor(Color.WHITE);
		tv4.setTextSize(16);

		TextView tv5 = new TextView(getApplicationContext());
		tv5.setText(delegateMessage);
		tv5.setTextColor(Color.WHITE);
		tv5.setTextSize(16);

		ll_sub.setPadding(10, 10, 10, 10);
		ll_sub.addView(tv1);
		ll_sub.addView(tv2);
		ll_sub.addView(tv3);
		ll_sub.addView(tv4);
		ll_sub.addView(tv5);
		ll_sub.setOrientation(LinearLayout.VERTICAL);

		scrollView.addView(ll_sub);
		llMain.addView(scrollView);

		mLFPEntrustBtn.setEnabled(false);

		DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				hasShow = false;// 确定委托获取flag
				dialog.dismiss();
				doEntrustPacket(codeParam, exchangetype, amount);
				mLFPEntrustBtn.setEnabled(true);
			}
		};
		DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();// 取消
				mLFPEntrustBtn.setEnabled(true);
			}
		};
		AlertDialog alertDialog = new AlertDialog.Builder(OTLofFundPurchaseRedeemActivity.this)
				.setPositiveButton(android.R.string.ok, positive).setNegativeButton(android.R.string.cancel, negative)
				.setIcon(android.R.drawable.ic_dialog_alert).setView(llMain).create();
		if (mCurrRengouFlag) {
			alertDialog.setTitle(getResources().getString(R.string.ot_lof_rengou_title));
		} else if (mCurrPurchaseFlag) {
			alertDialog.setTitle(getResources().getString(R.string.ot_lof_purchase_title));
		} else
			alertDialog.setTitle(getResources().getString(R.string.ot_lof_redemption_title));
		// 不可点击其他组件(比较合适)
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Sends the entrust with price "1" and the given code, exchange type and amount, plus the
	 * tradeAccount field. Prop "L" is replaced by "3" only for subscription. Side "1" is used for
	 * subscription and purchase, "2" for redemption; the reply arrives as function 302.
	 */
	protected void doEntrustPacket(String codeParam, String exchangetype, String amount) {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();

		String code = codeParam;

		packet.setStockCode(code);
		packet.setEntrustPrice("1");
		packet.setEntrustProp("L");

		packet.setExchangeType(exchangetype);
		packet.setEntrustAmount(amount);
		packet.setStockAccount(tradeAccount);
		if (mCurrRengouFlag) {
			packet.setEntrustBs("1");
			packet.setEntrustProp("3");
		} else if (mCurrPurchaseFlag)
			packet.setEntrustBs("1");
		else
			packet.setEntrustBs("2");
		TradeRequestAPI.stockDoTrade(packet, mHandler);

	}

	/**
	 * Checks run in order and stop at the first failure: code, then account, then amount. For
	 * example, code "123456", account "A1" and amount "12a" fail only on the amount, when
	 * Tools.isFloat rejects it, and the toast uses the current amount label.
	 */
	private boolean clientDataCheck(String balance, String code, String account) {
		boolean isGoOn = false;
		if (code == null || code.trim().length() <= 0) {
			Tools.showToast("代码不能为空!");
		} else if (account == null || account.trim().length() <= 0) {
			Tools.showToast("股东账号不能为空!");
		} else if (!Tools.isFloat(balance)) {
			Tools.showToast(mLFPPurchaseBalanceTVShow.getText() + "格式不正确,请重新输入!");
		} else {
			isGoOn = true;
		}
		return isGoOn;
	}

	/**
	 * The code field is cleared only when holdCode is true; the code watcher passes false, so the
	 * typed text stays.
	 */
	private void doLFPurchaseReset(boolean holdCode) {
		mCode = "";
		if (holdCode) {
			mLFPStockCode.setText("");
		}
		mLFPPurchaseBalanceET.setText("");
		mLFPStockName.setText("");
		mLFPEnableMoneyTVValue.setText("");
		mLFPEnablePurchaseUpLimit.setText("");
	}

	@Override
	public CharSequence getCustomeTitle() {
		String title;
		if (mCurrRengouFlag) {
			title = getString(R.string.ot_lof_rengou_title);
		} else if (mCurrPurchaseFlag) {
			title = getString(R.string.ot_lof_purchase_title);
		} else
			title = getString(R.string.ot_lof_redemption_title);
		return title;
	}

	/**
	 * Also drops the exchange type and account, so the next order needs a fresh lookup to set them
	 * again.
	 */
	private void doClearData() {
		mLFPStockCode.setText("");
		mLFPStockName.setText("");
		mLFPEnableMoneyTVValue.setText("");
		mLFPPurchaseBalanceET.setText("");
		mLFPEnablePurchaseUpLimit.setText("");
		mCode = null;
		mCurExchangeType = null;
		tradeAccount = null;
	}

	/**
	 * Id of the last holdings request sent from onResume; the handler compares each reply's event
	 * id against it.
	 */
	private int mLastSenderId;

	/**
	 * Static so any activity can show a message through the shared trade dialog.
	 */
	public static void generalMethodShowClewDialog(Activity activity, String message) {
		TradeDialogUtils.showCommonSelectDialog(activity, message);
	}
}
