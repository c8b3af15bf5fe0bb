/*
 * Builds the LOF fund purchase order screen on LofFundBaseActivity, sharing its code, name, price,
 * account, button and handler fields and adding one purchase field. On SXZQ, XSD and HJZQ builds
 * that field is labelled as a money amount instead of a count, and HJZQ also hides the
 * maximum-count and money rows. doLofFundEntrustTrade checks input with clientDataCheck and takes
 * the stock account from the session table. It then shows a confirm list, which gains a price row
 * when isLoadPrice is set. Confirming calls doEntrustPacket, and the reply goes to mHandler.
 */
package com.wellebex.winner.loffund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;

/**
 * LOF基金申购
 * 
 */
public class LofFundPurchaseActivity extends LofFundBaseActivity {

	/**
	 * Holds a share count or a money amount depending on the build; its text is sent unchanged as
	 * the entrust amount.
	 */
	private EditText mPurchaseCountET;

	@Override
	protected void onSetContentView(Context context, ViewGroup main) {
		View.inflate(context, R.layout.loffund_purchase_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// LFC goes on every commit packet from this screen; errorMessage is the inherited field
		// that holds the purchase-failure text.
		entrustProp = "LFC";
		errorMessage = "申购操作失败!";
		isLoadEnableAmount = true;
		loadBaseView();
		loadView();
		setBaseSoftInputListener();
		initDo();
		// Unlike the merge screen, this one loads the available money right after setup, once all
		// views are bound and initDo has run.
		loadEnalbeMoney();
	}

	private void loadView() {
		mEnableMoneyTV = (TextView) findViewById(R.id.loffund_enableMoney_TV);
		mEntrustMaxCountTV = (TextView) findViewById(R.id.loffund_entrustMaxCount_TV);
		mPurchaseCountET = (EditText) findViewById(R.id.loffund_purchaseCount_ET);
		// Both rows are inherited fields; they are bound here so that HJZQ builds can hide them
		// below.
		entrustMaxCountRow = (TableRow) findViewById(R.id.lfp_entrustMaxCount_row);
		entrustMoneyRow = (TableRow) findViewById(R.id.lfp_entrustMoney_row);
		if (Tools.isSXZQ() || Tools.isXSD()) {
			TextView mShengouCount = (TextView) findViewById(R.id.loffund_purchaseCount_TV_show);
			mShengouCount.setText("申购金额");
		}

		// HJZQ gets the same money label as SXZQ and XSD, and also hides the maximum-count and
		// money rows.
		if (Tools.isHJZQ()) {
			TextView mShengouCount = (TextView) findViewById(R.id.loffund_purchaseCount_TV_show);
			mShengouCount.setText("申购金额");
			// 最大可申购数量
			entrustMaxCountRow.setVisibility(View.GONE);
			entrustMoneyRow.setVisibility(View.GONE);
		}
	}

	/**
	 * 清理数据及界面内容
	 */
	@Override
	public void doClearData() {
		// Unlike doClearAmountData, this also drops the chosen fund, exchange type, code info and
		// account, so the next order must pick a code again.
		mLofStockCode.setText("");
		mLofStockName.setText("");
		mLofEntrustPriceET.setText("");
		mCode = null;
		mCurExchangeType = null;
		codeInfo = null;
		mEntrustMaxCountTV.setText("");
		tradeAccount = null;
		mPurchaseCountET.setText("");
	}

	/**
	 * 清理数据
	 */
	@Override
	public void doClearAmountData() {
		// Clears only the amount side and keeps the chosen fund and account.
		mEntrustMaxCountTV.setText("");
		mPurchaseCountET.setText("");
	}

	/**
	 * 委托交易
	 */
	@Override
	public void doLofFundEntrustTrade() {

		final String code = mLofStockCode.getText().toString();
		final String entrustPrice = mLofEntrustPriceET.getText().toString();
		String entrustAmount = mPurchaseCountET.getText().toString();
		String stockAccount = tradeAccount;
		// stockAccount is the tradeAccount already held; it is refreshed from the session table
		// only after this check passes.
		boolean check = clientDataCheck(code, entrustPrice, entrustAmount, stockAccount);
		if (!check) {
			return;
		}

		CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig()
				.getCurrentSession().getStockAccounts();
		// With no cached account table, a query tagged 1 is sent to mHandler, but execution still
		// reaches the else branch below, which shows the error toast and returns, so the user must
		// tap again once accounts arrive.
		if (stockAccounts == null) {
			showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler, 1);
		}

		// Row 1 holds the account strings indexed by spinner position, and row 0 is only checked
		// for being non-empty; for example, spinner position 1 picks stockAccounts[1][1].
		if (stockAccounts != null && stockAccounts[0].length != 0) {
			tradeAccount = stockAccounts[1][mLofStockAccount.getSelectedItemPosition()].toString();
		} else {
			Tools.showToast("股东账号获取错误！");
			return;
		}
		ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
		HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		items.add(new MiddleListMenuItem(getResources().getString(R.string.loffund_stockaccount),
				tradeAccount));
		items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_name),
				mLofStockName.getText().toString()));
		items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_code), code));

		// The amount label follows the build: balance wording for XSD, HJZQ and SXZQ, as in
		// loadView, count wording otherwise.
		if (Tools.isXSD() || Tools.isHJZQ() || Tools.isSXZQ()) {
			items.add(new MiddleListMenuItem(
					getResources().getString(R.string.shengoubalance_label),
					mPurchaseCountET.getText().toString()));
		} else {
			items.add(new MiddleListMenuItem(
					getResources().getString(R.string.lof_purchase_count), mPurchaseCountET
							.getText().toString()));
		}
		// The price row appears only when isLoadPrice is set, the same condition under which
		// clientDataCheck validates the price.
		if (isLoadPrice) {
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_entrust_price),
					entrustPrice));
		}
		// The first listener only closes the dialog; the second shows progress and sends the
		// packet with the current mCurExchangeType. Both re-enable entrustBtn.
		TradeDialogUtils.getTradeConfirmDialog(getResources().getString(
				R.string.ft_shengou), new OnDialogClickListener() {

			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
				entrustBtn.setEnabled(true);
			}
		}, new OnDialogClickListener() {

			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
				showProgressDialog();
				doEntrustPacket(code, mCurExchangeType, entrustPrice);
				entrustBtn.setEnabled(true);
			}
		}, this, items, "确定要发出委托吗?").create().show();
	}

	/**
	 * 客户端基本入参检查
	 */
	private boolean clientDataCheck(String code, String entrustPrice, String entrustAmount,
			String stockAccount) {
		// Checks in order code, account, price and amount, and shows one toast for the first rule
		// that fails. The price rule runs only when isLoadPrice is set: "0.00" parses to 0.0 and
		// is rejected, while "1.05" passes. The amount rule rejects blank text or exactly "0", so
		// "00" passes, and the message wording follows the build's field label.
		boolean check = false;
		if (code == null || code.trim().length() <= 0) {
			Tools.showToast("代码不能为空!");
		} else if (stockAccount == null || stockAccount.trim().length() <= 0) {
			Tools.showToast("股东账号不能为空!");
		} else if (isLoadPrice && (Tools.isTrimEmpty(entrustPrice)
				|| Double.valueOf(entrustPrice) <= 0)) {
			Tools.showToast("委托价格不能为空和0!");
		} else if (Tools.isTrimEmpty(entrustAmount) || "0".equals(entrustAmount)) {
			if (Tools.isSXZQ() || Tools.isXSD() || Tools.isHJZQ()) {
				Tools.showToast("申购金额不能为0或空，请确认并重新输入!");
			} else {
				Tools.showToast("申购数量不能为0或空，请确认并重新输入!");
			}
		} else {
			check = true;
		}
		return check;
	}

	/**
	 * The price is sent as the fixed string "1", and the amount is read from the purchase field at
	 * send time.
	 */
	private void doEntrustPacket(String code, String exchangeType, String entrustPrice) {
		SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
		packet.setStockCode(code);
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(tradeAccount);
		packet.setEntrustProp(entrustProp);
		packet.setEntrustPrice("1");
		packet.setEntrustAmount(mPurchaseCountET.getText().toString());
		TradeRequestAPI.fundDoTrade(packet, mHandler);
	}

	/**
	 * 定制窗口
	 */
	@SuppressWarnings("unused")
	private AlertDialog lofFundSubscribeTradeConfirmDialog(final String exchangeType,
			final String entrustPrice, final String code) {
		// Same account lookup as doLofFundEntrustTrade, except that a missing table only shows a
		// toast, and the dialog is still built with the previous tradeAccount.
		CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig()
				.getCurrentSession().getStockAccounts();
		if (stockAccounts == null) {
			showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler, 1);
		}

		if (stockAccounts != null && stockAccounts[0].length != 0) {
			tradeAccount = stockAccounts[1][mLofStockAccount.getSelectedItemPosition()].toString();
		} else {
			Tools.showToast("股东账号获取错误！");
		}

		String stockAccountStr = getResources().getString(R.string.loffund_stockaccount) + "  :  "
				+ tradeAccount;
		String stockNameStr = getResources().getString(R.string.lof_fund_name) + "  :  "
				+ mLofStockName.getText().toString();
		String codeStr = getResources().getString(R.string.lof_fund_code) + "  :  " + code;
		String lofSubscribeCountStr = null;
		// Same label choice as the list dialog: balance wording for XSD, HJZQ and SXZQ, count
		// wording otherwise.
		if (Tools.isXSD() || Tools.isHJZQ() || Tools.isSXZQ()) {
			lofSubscribeCountStr = getResources().getString(R.string.shengoubalance_label) + "  :  "
					+ mPurchaseCountET.getText().toString();
		} else {
			lofSubscribeCountStr = getResources().getString(R.string.lof_purchase_count) + "  :  "
					+ mPurchaseCountET.getText().toString();
		}

		// The rows stack vertically inside a ScrollView, so long text stays reachable; each row is
		// a white 16sp TextView.
		LinearLayout linearLayout = new LinearLayout(this);
		ScrollView scrollView = new ScrollView(this);
		LinearLayout amountV = new LinearLayout(this);

		TextView stockAccountTV = new TextView(getApplicationContext());
		stockAccountTV.setText(stockAccountStr);
		stockAccountTV.setTextColor(Color.WHITE);
		stockAccountTV.setTextSize(16);

		TextView codeTV = new TextView(getApplicationContext());
		codeTV.setText(codeStr);
		codeTV.setTextColor(Color.WHITE);
		codeTV.setTextSize(16);

		TextView nameTV = new TextView(getApplicationContext());
		nameTV.setText(stockNameStr);
		nameTV.setTextColor(Color.WHITE);
		nameTV.setTextSize(16);

		TextView v4 = new TextView(getApplicationContext());
		v4.setText(lofSubscribeCountStr);
		v4.setTextColor(Color.WHITE);
		v4.setTextSize(16);

		TextView v5 = new TextView(getApplicationContext());
		v5.setText("确定要发出委托吗?");
		v5.setTextColor(Color.WHITE);
		v5.setTextSize(16);

		amountV.setPadding(10, 10, 10, 10);
		amountV.addView(stockAccountTV);
		amountV.addView(codeTV);
		amountV.addView(nameTV);
		// The price line goes between name and amount only when isLoadPrice is set, giving the
		// order account, code, name, price, amount, question.
		if (isLoadPrice) {
			String entrustPriceStr = getResources().getString(R.string.lof_entrust_price) + "  :  "
					+ entrustPrice;
			TextView entrustPriceTV = new TextView(getApplicationContext());
			entrustPriceTV.setText(entrustPriceStr);
			entrustPriceTV.setTextColor(Color.WHITE);
			entrustPriceTV.setTextSize(16);
			amountV.addView(entrustPriceTV);
		}
		amountV.addView(v4);
		amountV.addView(v5);
		amountV.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(amountV);
		linearLayout.addView(scrollView);

		// entrustBtn stays disabled while this dialog is open; each button turns it back on after
		// dismissing.
		entrustBtn.setEnabled(false);
		DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				showProgressDialog();
				doEntrustPacket(code, exchangeType, entrustPrice);
				entrustBtn.setEnabled(true);
			}
		};

		DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				entrustBtn.setEnabled(true);
			}
		};

		AlertDialog alertDlg = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, okListener)
				.setNegativeButton(android.R.string.cancel, cancelListener).setIcon(
						android.R.drawable.ic_dialog_alert).setView(linearLayout).create();
		alertDlg.setTitle(getResources().getString(R.string.ft_shengou));
		alertDlg.show();
		return alertDlg;

	}

	/**
	 * 给各控件增加软键盘监听
	 */
	@Override
	public void setBaseSoftInputListener() {
		// The inherited registrations run first, then the purchase field is added.
		super.setBaseSoftInputListener();
		// 委托数量
		mSoftKeyBoardForEditText.addEditViewListener(mPurchaseCountET);
	}
}
