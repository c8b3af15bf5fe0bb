/*
 * Drives a screen that sends ETF purchase or redemption orders, with the mode taken from an intent
 * flag. A six-character fund code starts a code lookup, and a good lookup selects the matching
 * shareholder account and loads either available money and purchase limit or the redeemable
 * amount. On start it requests the shareholder accounts and the holdings list, and tapping a
 * holding copies its code into the input. Every server reply returns through the one Handler,
 * which dispatches on the function id, so fields such as isInit, needSetEnable, hasShow, mCode and
 * mCurExchangeType carry state between requests that may answer in any order.
 */
package com.wellebex.winner.etffund.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.item.SixInfoViewIncome;

import java.util.ArrayList;

/**
 * Also listens for taps on the holdings list so a row's fund code can be copied into the code
 * field.
 */
public class ETFPurchaseRedemptActivity extends AbstractTradeActivity implements AdapterView.OnItemClickListener {
	private ListView listView = null;
	/**
	 * True only between sending the start-up holdings query and handling its reply, so the reply
	 * handler can tell that reply from later ones of the same kind.
	 */
	private boolean isInit = false;
	/**
	 * Three header views above the holdings list, each showing two column titles joined by a
	 * slash.
	 */
	private TextView[] titles;
	// 添加选择股东账户的spinner
	private Spinner mLFPStockAccount;
	private EditText mLFPStockCode;
	private TextView mLFPStockName;
	private TextView mLFPEnableMoneyTVValue;
	private TextView mLFPEnablePurchaseUpLimit;
	private EditText mLFPPurchaseBalanceET;
	/**
	 * Exchange type of the fund found by the last code lookup; it picks the spinner account and
	 * goes into the amount query and the order packet.
	 */
	private String mCurExchangeType;
	/**
	 * Last code sent to the lookup, used to skip repeat lookups and to pick the matching row out
	 * of the lookup reply.
	 */
	private String mCode;
	/**
	 * Account number used for queries and orders; it stays empty until a shareholder account has
	 * been resolved, so order validation fails before that.
	 */
	private String tradeAccount = "";
	/**
	 * Set when an amount load had to wait for the account list, so the account reply re-runs the
	 * load.
	 */
	private boolean needSetEnable = false;
	/**
	 * Guards the one-shot failure toasts; it is cleared after a good code lookup and when an order
	 * is confirmed, so the next failure can be shown again.
	 */
	private boolean hasShow = false;
	private boolean needDoTrade;
	/**
	 * True for purchase mode, false for redemption; the labels, the queries, the dialog texts and
	 * the order direction all branch on it.
	 */
	private boolean mCurrPurchaseFlag = true;
	/**
	 * Fund codes of the holdings rows in list order, filled from the start-up holdings reply.
	 */
	private String[] etfFundCode;
	@Override
	protected void onSetContentView(Context context, ViewGroup contentView) {
		View.inflate(context, R.layout.trade_etffund_purchase_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The flag must be read before loadViews, which relabels fields by mode; when the extra is
		// absent the screen is in purchase mode.
		mCurrPurchaseFlag = getIntent().getBooleanExtra("PurchaseRedeemFlag", true);
		// Views are looked up first because the keyboard setup and the start-up requests both use
		// them.
		loadViews();
		setSoftInputListener();
		initDo();
	}

	private void loadViews() {

        titles = new TextView[3];
        titles[0] = (TextView) findViewById(R.id.etfleftview);
        titles[1] = (TextView) findViewById(R.id.etfcenterview);
        titles[2] = (TextView) findViewById(R.id.etfrightview);
		TableRow enablepurchallupLimitTR = (TableRow) findViewById(R.id.lfp_enablepurchaseuplimit_row);
		mLFPStockAccount = (Spinner) findViewById(R.id.ot_loffund_purchase_stockAccount_SP);
		mLFPStockCode = (EditText) findViewById(R.id.ot_loffund_purchase_stockCode_ET);
		mLFPStockName = (TextView) findViewById(R.id.ot_loffund_purchase_stockName_TV);
		TextView lfpEnableMoneyTVShow = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_show);
		mLFPEnableMoneyTVValue = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_value);
		mLFPEnablePurchaseUpLimit = (TextView) findViewById(R.id.ot_loffund_purchase_enablePurchaseUpLimit_TV);
		TextView lfpPurchaseBalanceTVShow = (TextView) findViewById(R.id.ot_loffund_purchase_purchaseBalance_TV_show);
		mLFPPurchaseBalanceET = (EditText) findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET);
		Button purchaseEntrust = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
		listView = (ListView) findViewById(R.id.etf_list);
		listView.setOnItemClickListener(this);
		purchaseEntrust.setOnClickListener(mLFPOnClickListener);

		TextViewWatcher mLFPValueWatcher = new TextViewWatcher(1, 6);
		mLFPValueWatcher.setTextSizeListener(mLFPStockCodeChangeOnClickListener);
		mLFPStockCode.addTextChangedListener(mLFPValueWatcher);


		// Purchase mode shows the purchase-limit row; redemption mode keeps that row's default
		// visibility and relabels the money and amount fields for redemption.
		if (mCurrPurchaseFlag) {
			enablepurchallupLimitTR.setVisibility(View.VISIBLE);
		} else {
			lfpEnableMoneyTVShow.setText(getResources().getString(R.string.ot_loffund_redeem_enableRedeemAmount));
			lfpPurchaseBalanceTVShow.setText(getResources().getString(R.string.ot_loffund_redeem_redeemBalance));
		}

	}
	private TextSizeListener mLFPStockCodeChangeOnClickListener = new TextSizeListener() {

		@Override
		public void handler(CharSequence messageCode) {
			mLFPStockCodeChangeOnClickListenerDo(messageCode);
		}

	};

	private void mLFPStockCodeChangeOnClickListenerDo(CharSequence messageCode) {
		// A lookup fires only at exactly six characters: on the first lookup the field must hold
		// six characters, and after that the code must differ from mCode. For example, typing
		// "510050" twice in a row queries only once.
		if (messageCode.length() == 6 && ((mCode == null && isValidCodeName())
				|| (mCode != null && !mLFPStockCode.getText().toString().equals(mCode)))) {
			// mCode is updated before the request so the reply can be matched against it, and the
			// old name, money, amount and limit are cleared so stale values are not shown while it
			// is pending.
			mCode = mLFPStockCode.getText().toString();
			showProgressDialog();
			mLFPStockName.setText("");
			mLFPEnableMoneyTVValue.setText("");
			mLFPPurchaseBalanceET.setText("");
			mLFPEnablePurchaseUpLimit.setText("");
			TradeRequestAPI.requestJyCodeQuery(mHandler, 4, mCode);
		}
	}

	private void requestCode(StockInfo obj) {
		// The account is selected before the checks so the spinner follows the exchange type the
		// lookup just set.
		selectStockAccount();
		if (obj == null) {
			Tools.showToast("基金代码错误,请重新输入!");
		} else if (obj.getKind() == 0) {
			// Kind 0 is rejected with a toast saying an index cannot be traded.
			Tools.showToast("指数不能进行买卖,请重新输入!");
		} else {
			mLFPStockName.setText(obj.getStockName());
			loadEnablePurchaseUpLimitAndEnableMoney();
			// Cleared so failure toasts from the amount queries that follow can be shown.
			hasShow = false;
		}
	}

	// 加载基金的可申购额度与可用资金
	private void loadEnablePurchaseUpLimitAndEnableMoney() {

		String stockCode = mLFPStockCode.getText().toString();

		// 获取股东账户数组
		CharSequence[][] list = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();

		// Without a cached account list, the accounts are requested and needSetEnable makes the
		// account reply run this method again. An empty list does nothing.
		if (list == null) {
			needSetEnable = true;
			showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler, 1);
		} else if (list[0].length != 0) {
			// Row 0 of the account table holds exchange types and row 1 holds account numbers,
			// indexed like the spinner rows, so the selected position picks the account.
			String tempTradeAccount = list[1][mLFPStockAccount.getSelectedItemPosition()].toString();
			tradeAccount = tempTradeAccount;

			if (mCurrPurchaseFlag) {
				showProgressDialog();
				// Purchase mode sends two queries, for available money and for the purchasable
				// amount at an entrust price of "1"; their replies fill the money and limit fields
				// separately.
				TradeRequestAPI.queryMoney(0, mHandler);

				EntrustPricePacket packt = new EntrustPricePacket();
				packt.setStockAccount(tradeAccount);
				packt.setStockCode(mLFPStockCode.getText().toString());
				packt.setEntrustPrice("1"); // 设置买入价格为1
				packt.setExchangeType(mCurExchangeType);

				TradeRequestAPI.queryStockEnableAmount(packt, mHandler);
			} else {
				showProgressDialog();
				// Redemption mode asks for holdings of this one code; with isInit false, the
				// reply's enable_amount goes into the money field.
				TradeRequestAPI.querySTStocks(mHandler, stockCode, false);
			}
		}
	}

	private void setStockAccount(boolean loadStockAccount) {
		CharSequence[][] list = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();

		// With no cached accounts, only the start-up call (loadStockAccount true) sends a request;
		// the reply handler calls this with false, so it cannot loop.
		if (list == null) {
			if (loadStockAccount) {
				showProgressDialog();
				TradeRequestAPI.getStockAccount(mHandler, 1);
			}
		} else {
			int t = list[0].length;
			CharSequence[] dispalys = new CharSequence[t];
			for (int i = 0; i < t; i++) {
				// Each spinner entry reads "market name-account number", built from the exchange
				// type and account at the same index.
				dispalys[i] = TradeTools.getMarketName(list[0][i]).toString() + "-" + list[1][i];
			}

			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_mktbuy,
					dispalys);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 将adapter添加到股东账户spinner中
			mLFPStockAccount.setAdapter(adapter);
		}
	}

	/**
	 * Picks the first account whose exchange type equals mCurExchangeType; when nothing matches,
	 * the spinner keeps its current selection.
	 */
	protected void selectStockAccount() {
		// 获取股东账户数组
		CharSequence[][] list = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
		if (null != list) {
			for (int i = 0; i < list[0].length; i++) {
				if ((list[0][i]).equals(mCurExchangeType)) {
					mLFPStockAccount.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * Returns true only when the code field holds exactly six characters.
	 */
	private boolean isValidCodeName() {
		CharSequence messageCode = mLFPStockCode.getText().toString();
		boolean flag = true;
		if (messageCode == null || messageCode.length() != 6) {
			flag = false;
		}

		return flag;
	}

	private void setSoftInputListener() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard is bound to the scroll view and serves both the code field and the
		// amount field.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(sv);

		mSoftKeyBoardForEditText.addEditViewListener(mLFPStockCode);
		mSoftKeyBoardForEditText.addEditViewListener(mLFPPurchaseBalanceET);
	}

	/**
	 * 页面初始化：加载股东账户并请求持仓
	 */
	private void initDo() {
		setStockAccount(true); // 这里设置自动请求股东账户列表
		// Both requests go out together, and the shared Handler handles whichever reply comes
		// first.
		requesChiCang();
	}

	protected void showChiCangList(TradeQuery query) {

		// An empty result leaves the list and its headers untouched.
		if (query.getRowCount() > 0) {

			// This local array shadows the field; this.titles are the header views. Seven slots
			// are filled, but only the first six are shown, in pairs.
			String[] titles = new String[]{"", "", "", "", "", "", ""};

			int[] listIndex = query.getListIndexs();
			if (listIndex == null) {
				Tools.showToast("标题信息返回异常");
			} else {
				// 通过getListIndexs获取titles对应的表头列
				for (int j = 0; j < listIndex.length && j < 7; j++) {
					// The loop stops at the shorter of the index list and seven, so slots without
					// a title stay empty strings.
					titles[j] = query.getShortTitle(listIndex[j]);
				}
				this.titles[0].setText( titles[0] + "/" + titles[1]);
				this.titles[1].setText(titles[2] + "/" + titles[3]);
				this.titles[2].setText(titles[4] + "/" + titles[5]);


				for ( TextView textView : this.titles) {
					String stringSplit = textView.getText().toString();
					// When the second title of a pair is empty the text ends with the slash, which
					// is cut off: "Cost/" becomes "Cost", and a lone "/" becomes "".
					if(stringSplit.length() - 1 == stringSplit.indexOf("/")) {
						textView.setText(stringSplit.substring(0, stringSplit.indexOf("/"))  );
					}
				}
			}

			// Each row is rendered by SixInfoViewIncome from the same query, so row positions
			// follow the query's row order.
			DataSetTableAdapter adapter = new DataSetTableAdapter(this,
					SixInfoViewIncome.class);
			adapter.setDatas(query);
			listView.setAdapter(adapter);
		}
	}

	// 持仓请求
	private void requesChiCang()
	{
		showProgressDialog();
		// Set before the request so the reply is read as the start-up holdings list and not as an
		// amount answer.
		isInit = true;
		TradeRequestAPI.querySTStocks(mHandler, null, false);
	}


	private View.OnClickListener mLFPOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mLFPOnClickListenerDo(v);
		}

	};

	protected void mLFPOnClickListenerDo(View v) {
		if (v.getId() == R.id.ot_loffund_purchase_entrust_Btn) {
			doLFPurchaseEntrustTrade();
		}
	}

	protected void doLFPurchaseEntrustTrade() {
		// 基金代码
		final String stockCode = mLFPStockCode.getText().toString();
		// 申购金额
		final String balance = mLFPPurchaseBalanceET.getText().toString();

		// 正确性检查,不涉及后台交互的
		if(clientDataCheck(balance, stockCode, tradeAccount)){

			final CharSequence[][] list = getWinnerApplication().getTradeConfig().getCurrentSession().getStockAccounts();

			// When no accounts are cached they are requested, and this press then ends with the
			// error toast, so the user has to press again after the reply arrives.
			if (list == null) {
				needSetEnable = true;
				showProgressDialog();
				TradeRequestAPI.getStockAccount(mHandler, 1);
			}
			if (list == null || list[0].length == 0) {
				Tools.showToast("股东账号获取错误！");
				return;
			} else {
				// The account is taken from the spinner again in case the selection changed since
				// the amount load.
				tradeAccount = list[1][mLFPStockAccount.getSelectedItemPosition()].toString();
			}

			ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
			HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_stockaccount), tradeAccount));

			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_name), mLFPStockName.getText().toString()));
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_code), stockCode));
			if (mCurrPurchaseFlag) {
				items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_purchase_money), balance));
			} else {
				items.add(new MiddleListMenuItem(getResources().getString(R.string.ot_loffund_redeem_redeemBalance), balance));
			}

			String title = mCurrPurchaseFlag ? getResources().getString(R.string.stock_etf_purchase_title)
					: getResources().getString(R.string.stock_etf_redemption_title);
			// The first listener is the cancel action and only dismisses; the second sends the
			// order.
			TradeDialogUtils.getTradeConfirmDialog(title, new OnDialogClickListener() {

						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							dialog.dismiss();
						}
					},
					new OnDialogClickListener() {
						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							// Cleared so a failed order reply can show its message.
							hasShow = false;
							dialog.dismiss();
							showProgressDialog();
							EntrustConfirmPacket packet = new EntrustConfirmPacket();
							packet.setStockCode(stockCode);
							// The price is fixed at "1" and the amount field carries the entered
							// balance; direction "1" is purchase and "2" is redemption.
							packet.setEntrustPrice("1");
							packet.setExchangeType(mCurExchangeType);
							packet.setEntrustAmount(balance);
							packet.setStockAccount(tradeAccount);
							if (mCurrPurchaseFlag) {
								packet.setEntrustBs("1");
							} else {
								packet.setEntrustBs("2");
							}
							TradeRequestAPI.stockDoTrade(packet, mHandler);

						}
					}, this, items, "确定要发出委托吗?").create().show();
		}
	}

	// 基金确认提交交易对话框
	private AlertDialog lofFundPurchasentrustTradeConfirmDialog ( final String exchangeType,
	  final String balance ,final String codeParam , String balanceP){
		CharSequence[][] list = getWinnerApplication().getTradeConfig().getCurrentSession().getStockAccounts();

		if (list == null) {
			needSetEnable = true;
			showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler, 1);
		}
		if (list == null || list[0].length == 0) {
			Tools.showToast("股东账号获取错误！");
		} else {
			tradeAccount = list[1][mLFPStockAccount.getSelectedItemPosition()].toString();
		}

		String stockAccountLns = getResources().getString(R.string.lof_fund_stockaccount) + "  :  " + tradeAccount;
		String nameLns = getResources().getString(R.string.lof_fund_name) + "  :  " + mLFPStockName.getText().toString();
		String codeLns = getResources().getString(R.string.lof_fund_code) + "  :  " + codeParam;
		String applyLns ;

		if (mCurrPurchaseFlag) {
			applyLns = getResources().getString(R.string.lof_fund_purchase_money) + "  :  " + balance;
		} else {
			applyLns = getResources().getString(R.string.ot_loffund_redeem_redeemBalance) + "  :  " + balance;
		}
		String balanceTitle = "确定要发出委托吗?";

		String title = "";
		// 获取屏幕宽高
		Display display = getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();

		int padding = (int) (w * 0.025);
		int padding_titile = (int) (h * 0.04);
		int padding_h = (int) (h * 0.02);
		int padding_w = (int) (w * 0.025);
		LinearLayout linearLayout = new LinearLayout(this);
		ScrollView scrollView = new ScrollView(this);
		LinearLayout contentLayout = new LinearLayout(this);

		TextView stockAccount = new TextView(getApplicationContext());
		stockAccount.setText(stockAccountLns);
		stockAccount.setTextColor(Color.WHITE);
		stockAccount.setTextSize(16);
		TextView stockName = new TextView(getApplicationContext());
		stockName.setText(nameLns);
		stockName.setTextColor(Color.WHITE);
		stockName.setTextSize(16);
		TextView apply = new TextView(getApplicationContext());
		apply.setText(applyLns);
		apply.setTextColor(Color.WHITE);
		apply.setTextSize(16);
		TextView buyOrSell = new TextView(getApplicationContext());
		buyOrSell.setText(codeLns);
		buyOrSell.setTextColor(Color.WHITE);
		buyOrSell.setTextSize(16);
		TextView balancetv = new TextView(getApplicationContext());
		balancetv.setText(balanceTitle);
		balancetv.setTextColor(Color.WHITE);
		balancetv.setTextSize(16);
		stockAccount.setPadding(padding, padding_h, padding_w, padding_h);
		stockName.setPadding(padding, padding_h, padding_w, padding_h);
		apply.setPadding(padding, padding_h, padding_w, padding_h);
		buyOrSell.setPadding(padding, padding_h, padding_w, padding_h);
		balancetv.setPadding(padding, padding_titile, padding_w, padding_h);

		contentLayout.setPadding(padding, padding_h, padding_w, padding_h);
		contentLayout.addView(stockAccount);
		contentLayout.addView(buyOrSell);
		contentLayout.addView(stockName);
		contentLayout.addView(apply);
		contentLayout.addView(balancetv);

		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(contentLayout);
		linearLayout.addView(scrollView, (int) (0.95 * w), (int) (0.4 * h));

		android.content.DialogInterface.OnClickListener okListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				hasShow = false;
				dialog.dismiss();
				showProgressDialog();
				EntrustConfirmPacket packet = new EntrustConfirmPacket();
				packet.setStockCode(codeParam);
				packet.setEntrustPrice("1");
				packet.setExchangeType(exchangeType);
				packet.setEntrustAmount(balance);
				packet.setStockAccount(tradeAccount);
				if (mCurrPurchaseFlag) {
					packet.setEntrustBs("1");
				} else {
					packet.setEntrustBs("2");
				}
				TradeRequestAPI.stockDoTrade(packet, mHandler);

			}
		};
		DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, okListener)
				.setNegativeButton(android.R.string.cancel, cancelListener)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setView(linearLayout);
		AlertDialog dialog = builder.create();
		if (mCurrPurchaseFlag) {
			title = getResources().getString(R.string.stock_etf_purchase_title);
		} else {
			title = getResources().getString(R.string.stock_etf_redemption_title);
		}
		dialog.setTitle(title);
		dialog.show();
		return dialog;
	}
	
	/**
	 * Checks code, then account, then balance, and shows a toast only for the first one that is
	 * null, empty or whitespace-only.
	 */
	private boolean clientDataCheck(String balance, String stockCode, String stockAccount ){

		boolean ret = false;

		if (stockCode == null || stockCode.trim().length() <= 0) {
			Tools.showToast("代码不能为空!");
		} else if (stockAccount == null || stockAccount.trim().length() <= 0) {
			Tools.showToast("股东账号不能为空!");
		} else if (balance == null || balance.trim().length() <= 0) {
			Tools.showToast("金额不能为空!");
		} else {
			ret = true;
		}
		return ret;
	}

	private void doLFPurchaseReset() {
		mLFPStockCode.setText("");
		mLFPPurchaseBalanceET.setText("");
	}

	@Override
	public CharSequence getCustomeTitle() {
		if (mCurrPurchaseFlag)
			return getString(R.string.stock_etf_purchase_title);
		else
			return getString(R.string.stock_etf_redemption_title);
	}

	/**
	 * 清空界面数据
	 */
	private void doClearData() {
		// Clearing the code leaves zero characters, so the watcher starts no lookup; mCode keeps
		// its value.
		mLFPStockCode.setText("");				//证券代码
		mLFPStockName.setText(""); 				//证券名称
		mLFPEnableMoneyTVValue.setText(""); 	//可用资金
		mLFPPurchaseBalanceET.setText(""); 		//申购金额
		mLFPEnablePurchaseUpLimit.setText(""); 	//可申购额度
	}

	
	public static void generalMethodShowClewDialog(Activity activity, String tips) {
		TradeDialogUtils.showCommonSelectDialog(activity, "温馨提示", tips);
	}

	/**
	 * Built when the activity is created, so its callbacks reach the UI thread; runOnUiThread then
	 * runs the body right away.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					INetworkEvent event = (INetworkEvent) msg.obj;
					// Every reply closes the progress dialog, even an error or one with an empty
					// body.
					dismissProgressDialog();
					// A nonzero return code shows the server's error text, and the body is not
					// parsed.
					if (event.getReturnCode() != 0) {
						Toast.makeText(ETFPurchaseRedemptActivity.this, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
					} else {
						byte[] messageBody = event.getMessageBody();
						if (null == messageBody) {
							return;
						}
						int functionID = event.getFunctionId();
						// The account reply is cached in the session before the spinner is
						// rebuilt, because setStockAccount and selectStockAccount read the
						// accounts from there.
						if (functionID == 407) {
							// 查询股东账户
							StockholderQuery obj = new StockholderQuery(messageBody);
							if (obj.getAnsDataObj() != null) {
								HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCurStockAccount(obj);
							}
							if (obj.getRowCount() > 0) {
								setStockAccount(false);
								selectStockAccount();
								// This finishes an amount load that earlier found no cached
								// accounts.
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

						} else if (functionID == 217){
							// 查询基金代码（lof与etf）
							MacsStockExQuery obj = new MacsStockExQuery(messageBody);

							if (obj.getAnsDataObj() != null) {
								if (obj.getRowCount() > 0) {
									for (int i = 0; i < obj.getRowCount(); i++) {
										obj.setIndex(i);
										// 找到正确的那个基金信息,退出循环
										if (mCode.equals(obj.getStockCode())) {
											StockInfo info = new StockInfo(obj.getStockCode(),
													(short) obj.getStockType());
											info.setStockName(obj.getStockName());
											mCurExchangeType = obj.getExchangeType();
											// A blank name or exchange type drops the result
											// without a message.
											if (obj.getStockName().trim().length() > 0 && mCurExchangeType.trim().length() > 0) {
												requestCode(info);
											}
											break;
										} else {
											continue;
										}
									}

								} else {
									Tools.showToast("查找基金代码失败");
								}

							}

						} else if (functionID == 405) {
							TradeQuery obj = new TradeQuery(messageBody);
							if (obj.getAnsDataObj() != null) {
								if (obj.getRowCount() > 0) {
									obj.setIndex(0);
									String stockpriceforfundload = obj
											.getInfoByParam("enable_balance");
									mLFPEnableMoneyTVValue.setText(stockpriceforfundload);
								} else {
									if (!hasShow) {
										hasShow = true;
										Tools.showToast("当前没有可用资金!");
									}
								}
							}
						} else if (functionID == 301) {
							BuyablePacket obj = new BuyablePacket(messageBody);
							if (obj.getAnsDataObj() != null) {
								if (obj.getRowCount() > 0) {
									// The purchasable amount from the reply goes into the
									// purchase-limit field.
									String enableAmount = obj.getEnableAmount();
									mLFPEnablePurchaseUpLimit.setText(enableAmount);
								} else {
									if (!hasShow) {
										hasShow = true;
										Tools.showToast("当前没有可以申购的lof基金!");

									}
								}
							}
						}

						else if (functionID == 403) {
							TradeQuery obj = new TradeQuery(messageBody);
							int size = obj.getRowCount(); //返回行数
							if (obj.getAnsDataObj() != null) {
								if (size > 0) {
									if (isInit) // 第一次登陆 展示持仓列表
									{
										// The codes are read in row order from the start, so
										// etfFundCode[i] matches list row i.
										obj.beforeFirst();
										int len = obj.getRowCount();
										etfFundCode = new String[len];
										for(int i = 0; i < len ; i++) {
											obj.nextRow();
											etfFundCode[i] = obj.getInfoByParam("stock_code");
										}
										showChiCangList(obj);
										isInit = false;
									} else {

										// Later replies of this kind come from the single-code
										// redemption query, and their enable_amount is shown as
										// the redeemable amount.
										String strLxje = obj.getInfoByParam("enable_amount");
										mLFPEnableMoneyTVValue.setText(strLxje);
									}
								} else {

									// When the first holdings query finds nothing, the whole
									// holdings section is hidden. The available value is shown as "0".
									if (isInit) {
										LinearLayout list = (LinearLayout) findViewById(R.id.etfchicanglinear);
										list.setVisibility(View.GONE);
										Tools.showToast("当前您没有持仓");
									}
									// With no rows, the money field shows "0" whether or not this
									// was the start-up query.
									mLFPEnableMoneyTVValue.setText("0");

								}
							}
						}

						else if (functionID == 302) {
							EntrustCfmPacket obj = new EntrustCfmPacket(messageBody);
							if (obj.getAnsDataObj() != null) {
								String ops = mCurrPurchaseFlag ? "申购操作失败!" : "赎回操作失败!";
								if (obj.getRowCount() > 0) {
									// On success the order number is shown in a dialog and the
									// form is cleared.
									String etstString = obj.getEtstNum();
									generalMethodShowClewDialog(ETFPurchaseRedemptActivity.this, "委托成功,委托编号：" + etstString);
									doClearData();
								} else {
									if (!hasShow) {
										hasShow = true;
										generalMethodShowClewDialog(ETFPurchaseRedemptActivity.this, ops);
									}
								}
							}
						}
					}
				}
			});
		
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Setting the code text fires the code watcher, which starts a lookup when the code has
		// six characters and differs from mCode.
		if (null != etfFundCode){
			mLFPStockCode.setText(etfFundCode[position]);
		}

	}
}
