/*
 * Runs a LOF fund subscription order screen on top of LofFundBaseActivity, reading and writing
 * that base class's shared fields such as mLofStockCode, tradeAccount, mCurExchangeType,
 * entrustBtn and mHandler. Page setup sets the entrust property "LFS" and binds the views before
 * the soft keyboard is registered. On submit, doLofFundEntrustTrade validates the inputs, takes
 * the stock account from the session's account table at the spinner's position, and shows a
 * confirmation list. Confirming builds an SZLOFEntrustCommitPacket in doEntrustPacket and sends it
 * through TradeRequestAPI, with the reply going to mHandler. An AlertDialog-based confirmation
 * builder follows the same send path using views built in code.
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

//认购
public class LofFundSubscribeActivity extends LofFundBaseActivity{
	
	/**
	 * Holds a subscription quantity, or an amount when isXSD or isSXZQ relabels the field.
	 * doEntrustPacket reads its text again at send time instead of using the value captured at
	 * submit.
	 */
	private EditText mSubscribeCountET;// 认购份额
	
	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		// Inflates into getMainLayout() rather than into the mainLayout argument. loadView later
		// looks up its ids in this layout.
		View.inflate(context, R.layout.loffund_subscribe_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// entrustProp is sent as the packet's entrust property in doEntrustPacket. These fields
		// are assigned before any of the load calls below run.
		entrustProp = "LFS";
		errorMessage = "认购操作失败!";
		isLoadEnableAmount = true;
		// loadView must run before setBaseSoftInputListener, because the override below registers
		// mSubscribeCountET. Until loadView assigns that field, it would register null.
		loadBaseView();
		loadView();
		setBaseSoftInputListener();
		initDo();
		loadEnalbeMoney();
	}
	
	private void loadView(){
		mEnableMoneyTV = (TextView) this.findViewById(R.id.loffund_enableMoney_TV);
		mEntrustMaxCountTV = (TextView) this.findViewById(R.id.loffund_entrustMaxCount_TV);
		mSubscribeCountET = (EditText) findViewById(R.id.loffund_rgCount_ET);
		// On these two builds the same input field is labelled as an amount. The confirmation list
		// and the validation toasts switch their wording on the same condition.
		if(Tools.isXSD() || Tools.isSXZQ()) {
			TextView tipLabel = (TextView) findViewById(R.id.loffund_rgCount_TV_show);
			tipLabel.setText("认购金额");
		}
	}

	/**
	 * Resets the selected fund, the price, the amount and the base selection state. Because
	 * tradeAccount becomes null, clientDataCheck rejects the next submit with the empty-account
	 * toast until an account is set again.
	 */
	public void doClearData(){
		mLofStockCode.setText("");
		mLofStockName.setText("");
		mLofEntrustPriceET.setText("");
		
		mCode = null;
		mCurExchangeType = null;
		codeInfo = null;
		
		mEntrustMaxCountTV.setText("");
		tradeAccount = null;
		mSubscribeCountET.setText("");
	}
	
	/**
	 * Clears only the quantity field and the max-count text, and keeps the chosen fund and
	 * account.
	 */
	public void doClearAmountData(){
		mEntrustMaxCountTV.setText("");
		mSubscribeCountET.setText("");
	}
	
	/**
	 * The submit path only passes clientDataCheck when tradeAccount already holds an account. That
	 * value is then replaced from the session table at the spinner's position. For example, with
	 * position 1 selected, tradeAccount becomes stockAccounts[1][1].
	 */
	public void doLofFundEntrustTrade(){
		final String code = mLofStockCode.getText().toString();
		final String entrustPrice = mLofEntrustPriceET.getText().toString();
		final String stockAccount = tradeAccount;
		final String entrustCount = mSubscribeCountET.getText().toString();
		if(clientDataCheck(code, entrustPrice, entrustCount, stockAccount)){
			// 股东账号未取到时重新获取
			CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig().getCurrentSession().getStockAccounts();
			// With no accounts in the session, a progress dialog is shown and an account fetch is
			// started on mHandler. The confirmation then does not open.
			if (stockAccounts == null)
            {
                showProgressDialog();
                TradeRequestAPI.getStockAccount(mHandler, 1);
            }
			// Row 0 having no entries counts as "no accounts", which shows a toast and aborts.
			// Otherwise row 1 supplies the account string at the selected index.
			if(stockAccounts != null && stockAccounts[0].length != 0)
				tradeAccount = stockAccounts[1][mLofStockAccount
					.getSelectedItemPosition()].toString();
			else {
				Tools.showToast("股东账号获取错误！");
				return;
			}
			ArrayList<MiddleListMenuItem> menuList = new ArrayList<MiddleListMenuItem>();
			HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			menuList.add(new MiddleListMenuItem(getResources().getString(R.string.loffund_stockaccount), tradeAccount));
			menuList.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_name), mLofStockName.getText().toString()));
			menuList.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_code), code));
			// In this list the amount label follows isXSD or isSXZQ, as in loadView.
			if (Tools.isXSD() || Tools.isSXZQ()) {
				menuList.add(new MiddleListMenuItem(getResources().getString(R.string.rengoubalance_label), mSubscribeCountET.getText().toString() ));
			} else {
				menuList.add(new MiddleListMenuItem(getResources().getString(R.string.lof_rg_count), mSubscribeCountET.getText().toString() ));
			}

			// The price row appears only when isLoadPrice is set, the same condition
			// clientDataCheck uses to require a price.
			if(isLoadPrice){
				menuList.add(new MiddleListMenuItem(getResources().getString(R.string.lof_entrust_price), entrustPrice));
			}
			// The first listener only dismisses the dialog and re-enables entrustBtn. The second
			// shows progress and sends the order, then re-enables the button right away rather
			// than waiting for the reply on mHandler.
			TradeDialogUtils.getTradeConfirmDialog(getResources().getString(R.string.ot_lof_subscribe_title),
					new OnDialogClickListener(){
						@Override
						public void onClickListener(MiddleRealMiddleList dialog) {
							dialog.dismiss();
							entrustBtn.setEnabled(true);
						}
				
			}, new OnDialogClickListener(){
				@Override
				public void onClickListener(MiddleRealMiddleList dialog) {
					dialog.dismiss();
					showProgressDialog();
					// mCurExchangeType is read when the user confirms, not when submit started, so
					// a change in between goes into the packet.
					doEntrustPacket(code, mCurExchangeType, entrustPrice);
					entrustBtn.setEnabled(true);
				}
			}, this, menuList, "确定要发出委托吗?").create().show();
		}
	}
	
	/**
	 * 客户端交易数据检查
	 */
	private boolean clientDataCheck(String code, String entrustPrice, String entrustCount, String stockAccount){
		// The checks run in a fixed order and stop at the first failure, so exactly one toast is
		// shown. For example, a filled code with a null account reports only the account error.
		// The zero test is a literal string match, so only exactly "0" is caught here.
		boolean isChecked = false;
		if(code == null || code.trim().length() <= 0){
			Tools.showToast("代码不能为空!");
		}else if(stockAccount == null || stockAccount.trim().length() <= 0){
			Tools.showToast("股东账号不能为空!");
		}else if(isLoadPrice && Tools.isTrimEmpty(entrustPrice)){//委托价格不能为空
			Tools.showToast("委托价格不能为空!");
		}else if(Tools.isTrimEmpty(entrustCount) || "0".equals(entrustCount)){//委托份额或数量为空或0
			if (Tools.isSXZQ() || Tools.isXSD()) {
				Tools.showToast("认购金额不能为0或空，请确认并重新输入!");
			} else {
				Tools.showToast("认购数量不能为0或空，请确认并重新输入!");
			}
		}else{
			isChecked=true;
		}
	  return  isChecked;
	}

	/**
	 * 组包提交委托
	 */
	private void doEntrustPacket(String code, String exchangeType, String entrustPrice){
		// Account and entrust property come from fields set earlier: tradeAccount from the submit
		// path and entrustProp from page setup.
		SZLOFEntrustCommitPacket request = new SZLOFEntrustCommitPacket();
		request.setStockCode(code);
		request.setExchangeType(exchangeType);
		request.setStockAccount(tradeAccount);
		request.setEntrustProp(entrustProp);
		// The price sent is the fixed string "1", whatever entrustPrice is passed in. The amount
		// is read live from the input field.
		request.setEntrustPrice("1");
		request.setEntrustAmount(mSubscribeCountET.getText().toString());
		TradeRequestAPI.fundDoTrade(request, mHandler);
		
	}
	
	/***
	 * lof基金认购确认框
	 * 
	 * @param code
	 *            代码
	 * 
	 * @return AlertDialog
	 */
	private AlertDialog lofFundSubscribeTradeConfirmDialog(final String exchangeType,final String entrustPrice,final String code) {

		
		// 股东账号未取到时重新获取
		CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig().getCurrentSession().getStockAccounts();
		// Unlike doLofFundEntrustTrade, a missing account table here only shows a toast. The
		// dialog is still built using whatever tradeAccount held before.
		if (stockAccounts == null)
        {
            showProgressDialog();
            TradeRequestAPI.getStockAccount(mHandler, 1);
        }
		if(stockAccounts != null && stockAccounts[0].length != 0) {			
			int position = mLofStockAccount.getSelectedItemPosition();			
			// A negative position, meaning nothing is selected in the spinner, leaves tradeAccount
			// unchanged.
			if (position >= 0) {
				tradeAccount = stockAccounts[1][position].toString();
			}
	    } else {
			Tools.showToast("股东账号获取错误！");
	    }
		String stockAccountInfoTV = getResources().getString(R.string.loffund_stockaccount)+"  :  " +tradeAccount;
		String fundNameTv = getResources().getString(R.string.lof_fund_name)+"  :  "+mLofStockName.getText().toString();
		String fundCodeTV = getResources().getString(R.string.lof_fund_code)+"  :  "+code;
		String amountTV;
		// Here the amount label depends on isXSD alone, not on isXSD or isSXZQ.
		if(Tools.isXSD()) {
    		amountTV = getResources().getString(R.string.rengoubalance_label)+"  :  "+mSubscribeCountET.getText().toString();
    	} else {
    		amountTV = getResources().getString(R.string.lof_rg_count)+"  :  "+mSubscribeCountET.getText().toString();
    	}
		
		
		LinearLayout l1 = new LinearLayout(this);
		ScrollView l2 = new ScrollView(this);
		LinearLayout l3 = new LinearLayout(this);

		TextView stockAccount = new TextView(getApplicationContext());
		stockAccount.setText(stockAccountInfoTV);
		stockAccount.setTextColor(Color.WHITE);
		stockAccount.setTextSize(16);
		TextView fundCode = new TextView(getApplicationContext());
		fundCode.setText(fundCodeTV);
		fundCode.setTextColor(Color.WHITE);
		fundCode.setTextSize(16);
		TextView fundNameTextView = new TextView(getApplicationContext());
		fundNameTextView.setText(fundNameTv);
		fundNameTextView.setTextColor(Color.WHITE);
		fundNameTextView.setTextSize(16);
		TextView amountTextView = new TextView(getApplicationContext());
		amountTextView.setText(amountTV);
		amountTextView.setTextColor(Color.WHITE);
		amountTextView.setTextSize(16);
		TextView makeSureEntrustText = new TextView(getApplicationContext());
		makeSureEntrustText.setText("确定要发出委托吗?");
		makeSureEntrustText.setTextColor(Color.WHITE);
		makeSureEntrustText.setTextSize(16);

		l3.setPadding(10, 10, 10, 10);
		l3.addView(stockAccount);
		l3.addView(fundCode);
		l3.addView(fundNameTextView);
		// When isLoadPrice is set, the price row is inserted between the fund name and the amount,
		// so the rows stay in a fixed order.
		if (isLoadPrice) {
			String entrustTextView = getResources().getString(R.string.lof_entrust_price) + "  :  " + entrustPrice;
			TextView entrustPriceTextView = new TextView(getApplicationContext());
			entrustPriceTextView.setText(entrustTextView);
			entrustPriceTextView.setTextColor(Color.WHITE);
			entrustPriceTextView.setTextSize(16);
			l3.addView(entrustPriceTextView);
		}
		l3.addView(amountTextView);
		l3.addView(makeSureEntrustText);
		l3.setOrientation(LinearLayout.VERTICAL);
		l2.addView(l3);
		l1.addView(l2);

		// entrustBtn stays disabled while the dialog is open. Both listeners below turn it back on
		// after dismissing.
		entrustBtn.setEnabled(false);

		DialogInterface.OnClickListener posListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				// 发出委托
				showProgressDialog();
				doEntrustPacket(code, exchangeType, entrustPrice);
				entrustBtn.setEnabled(true);
			}
		};

		DialogInterface.OnClickListener negListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				entrustBtn.setEnabled(true);
			}
		};
		// A plain AlertDialog with OK and Cancel buttons wraps the scrollable column of rows. The
		// title is set after create(), and the dialog is shown before it is returned.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, posListener)
				.setNegativeButton(android.R.string.cancel, negListener).setIcon(
						android.R.drawable.ic_dialog_alert).setView(l1)
				.create();
		dialog.setTitle(getResources().getString(
				R.string.ot_lof_subscribe_title));
		dialog.show();

		return dialog;
	}
	
	@Override
	public void setBaseSoftInputListener() {
		super.setBaseSoftInputListener();
		// The amount field is added after super registers the base fields, so it needs loadView to
		// have assigned it first.
		mSoftKeyBoardForEditText.addEditViewListener(mSubscribeCountET);
	}
	
}
