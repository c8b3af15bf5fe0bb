/*
 * Builds the LOF fund merge order screen on LofFundBaseActivity, reusing its inherited code, name,
 * price, account spinner, entrustBtn and mHandler fields and adding one merge-count field.
 * onWellebexInitPage sets the entrust property and binds the views before the soft-keyboard
 * listener registers them. A trade goes through doLofFundEntrustTrade, which validates input with
 * clientDataCheck, takes the stock account from the session's account table and shows a confirm
 * list. Confirming calls doEntrustPacket, which sends the commit packet, and the reply goes to
 * mHandler. The two clear methods reset the screen between orders.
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
 * LOF基金合并
 * 
 */
public class LofFundMergeActivity extends LofFundBaseActivity {

	/**
	 * Merge quantity typed by the user; the packet reads this field again at send time, so the
	 * amount sent is what the field holds when the user confirms.
	 */
	private EditText mSubscribeCountET;

	@Override
	protected void onSetContentView(Context context, ViewGroup main) {
		View.inflate(context, R.layout.loffund_merge_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Entrust property put on every commit packet from this screen. It is set after
		// super.onWellebexInitPage() and before the views load.
		entrustProp = "LFM";
		isLoadEnableAmount = true;
		// loadBaseView and loadView must run before setBaseSoftInputListener, because it registers
		// mSubscribeCountET, which would still be null if loadView had not run.
		loadBaseView();
		loadView();
		setBaseSoftInputListener();
		initDo();
	}

	/**
	 * Fills the inherited mEnableMoneyTV and mEntrustMaxCountTV plus the local count field; XSD
	 * builds hide the entrust money row.
	 */
	private void loadView() {
		mEnableMoneyTV = (TextView) findViewById(R.id.loffund_enableMoney_TV);
		mEntrustMaxCountTV = (TextView) findViewById(R.id.loffund_enableMerge_TV);
		mSubscribeCountET = (EditText) findViewById(R.id.loffund_entrustCount_ET);
		if (Tools.isXSD()) {
			findViewById(R.id.lfp_entrustMoney_row).setVisibility(View.GONE);
		}
	}

	/**
	 * 清理数据及界面内容
	 */
	@Override
	public void doClearData() {
		// Drops the chosen fund, exchange type, code info and account, so the next order must pick
		// a code again; the merge-count field is emptied by doClearAmountData.
		mLofStockCode.setText("");
		mLofStockName.setText("");
		mLofEntrustPriceET.setText("");
		mCode = null;
		mCurExchangeType = null;
		codeInfo = null;
		mEntrustMaxCountTV.setText("");
		tradeAccount = null;
	}

	/**
	 * 清理数据
	 */
	@Override
	public void doClearAmountData() {
		// Clears only the amount side and keeps the chosen fund and account.
		mEntrustMaxCountTV.setText("");
		mSubscribeCountET.setText("");
	}

	/**
	 * 委托操作
	 */
	private void doEntrustPacket(String code, String exchangeType, String entrustPrice) {
		// The price is sent as the fixed string "1", and the amount is read straight from the
		// merge-count field.
		SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
		packet.setStockCode(code);
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(tradeAccount);
		packet.setEntrustProp(entrustProp);
		packet.setEntrustAmount(mSubscribeCountET.getText().toString());
		packet.setEntrustPrice("1");
		TradeRequestAPI.fundDoTrade(packet, mHandler);
	}

	/**
	 * 委托交易
	 */
	@Override
	public void doLofFundEntrustTrade() {

		final String code = mLofStockCode.getText().toString();
		final String entrustPrice = mLofEntrustPriceET.getText().toString();
		String entrustAmount = mSubscribeCountET.getText().toString();
		String stockAccount = tradeAccount;
		// stockAccount is the tradeAccount already held, so this fails if no account was set
		// earlier; tradeAccount is refreshed from the session only after the check passes.
		boolean check = clientDataCheck(code, entrustPrice, entrustAmount, stockAccount);
		if (!check) {
			return;
		}

		CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig()
				.getCurrentSession().getStockAccounts();
		// With no cached account table, a query tagged 1 is sent to mHandler, but execution still
		// reaches the else branch below, which shows the error toast and returns, so the user has
		// to tap again once accounts arrive.
		if (stockAccounts == null) {
			showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler, 1);
		}

		// Row 1 holds the account strings indexed by spinner position, and row 0 is only checked
		// for being non-empty; for example, spinner position 2 picks stockAccounts[1][2].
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
		items.add(new MiddleListMenuItem("合并数量", mSubscribeCountET.getText().toString()));
		// The first listener only closes the dialog; the second shows progress and sends the
		// packet with the current mCurExchangeType. Both re-enable entrustBtn.
		TradeDialogUtils.getTradeConfirmDialog("LOF基金合并",
				new OnDialogClickListener() {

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
	 * 客户端入参检查
	 */
	private boolean clientDataCheck(String code, String entrustPrice, String entrustAmount, String stockAccount) {
		// Shows one toast for the first rule that fails, in the order code, account, amount. The
		// amount rule reads the field directly and rejects only empty text or exactly "0", so "00"
		// or "0.0" pass.
		boolean check = false;
		if (code == null || code.trim().length() <= 0) {
			Tools.showToast("代码不能为空!");
		} else if (stockAccount == null || stockAccount.trim().length() <= 0) {
			Tools.showToast("股东账号不能为空!");
		} else if (Tools.isEmpty(mSubscribeCountET.getText().toString()) || "0".equals(mSubscribeCountET.getText().toString())) {// 委托数量不能为空
			Tools.showToast("委托数量不能为空或0");
		} else {
			check = true;
		}
		return check;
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
		String lofSubscribeCountStr = "合并数量" + "  :  " + mSubscribeCountET.getText().toString();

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
		alertDlg.setTitle("LOF基金合并");
		alertDlg.show();
		return alertDlg;

	}

	/**
	 * 给各控件增加软键盘监听
	 */
	@Override
	public void setBaseSoftInputListener() {
		// The inherited registrations run first, then the merge-count field is added.
		super.setBaseSoftInputListener();
		// 委托数量
		mSoftKeyBoardForEditText.addEditViewListener(mSubscribeCountET);
	}

}
