/*
 * Runs the LOF fund transfer-of-custody order screen on LofFundBaseActivity, with entrust property
 * "LFT", a quantity and a counterpart seat number. After page setup binds the views and registers
 * the two inputs with the soft keyboard, doLofFundEntrustTrade validates the code, account, seat
 * number and quantity. It then resolves the account from the session table at the spinner position
 * and shows a confirmation list. Confirming sends an SZLOFEntrustCommitPacket through
 * TradeRequestAPI, with price and seat number read from their fields; the reply goes to mHandler.
 * An AlertDialog-based confirmation builder repeats the same send path using views built in code.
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
 * 
 * @description: lof基金转托管
 */
public class LofFundZTGActivity extends LofFundBaseActivity {

	private EditText mSubscribeCountET;// 转托管份额
	/**
	 * Sent as the packet's prop seat number. clientDataCheck rejects the submit while this field
	 * is empty.
	 */
	private EditText mSeatNoCountET;//对手方席位号

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// entrustProp is sent in the packet by doEntrustPacket. The remaining flags and
		// errorMessage are set before any load call runs.
		entrustProp = "LFT";
		isLoadEnableAmount = true;
		errorMessage="操作失败!";
		loadBaseView();
		// loadView has to come before setBaseSoftInputListener, because the override registers
		// both input fields and they are null until loadView assigns them.
		loadView();
		setBaseSoftInputListener();
		initDo();
		loadEnalbeMoney();
	}
	

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.loffund_ztg_activity,
				getMainLayout());
	}

	/**
	 * 填充控件
	 * 
	 */
	private void loadView() {
		mEnableMoneyTV = (TextView) this.findViewById(R.id.loffund_enableMoney_TV);
		mEntrustMaxCountTV = (TextView) this.findViewById(R.id.loffund_entrustMaxCount_TV);
		mSubscribeCountET = (EditText) findViewById(R.id.loffund_entrustCount_ET);//委托数量
		mSeatNoCountET = (EditText) findViewById(R.id.loffund_seat_ET);//对手方席位号	
	    // Reads the integer "counter_type" from the parameter config. When it equals 2, the
	    // max-count row is hidden, and on isXSD builds the money row is hidden as well.
	    int counterType = HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type");
	    if(counterType == 2)
		{
			findViewById(R.id.lfp_entrustMaxCount_row).setVisibility(View.GONE);
			if(Tools.isXSD())
				findViewById(R.id.lfp_entrustMoney_row).setVisibility(View.GONE);
		}

	}
	
	@Override
	public void setBaseSoftInputListener() {
		super.setBaseSoftInputListener();
		mSoftKeyBoardForEditText.addEditViewListener(mSubscribeCountET);
		mSoftKeyBoardForEditText.addEditViewListener(mSeatNoCountET);
	}
	
	@Override
	public void doClearData(){
		mLofStockCode.setText("");
		mLofStockName.setText("");
		mLofEntrustPriceET.setText("");
		
		mCode = null;
		mCurExchangeType = null;
		codeInfo = null;
		tradeAccount = null;
	
		mSubscribeCountET.setText("");//委托数量
		mSeatNoCountET.setText("");//对手方席位号
		loadEnalbeMoney();
	}

	@Override
	public void doClearAmountData(){
		mSubscribeCountET.setText("");//委托数量
		mSeatNoCountET.setText("");//对手方席位号
	}
	
	/**
	 * 组包提交委托
	 */
	private void doEntrustPacket(String code,String exchangeType,String entrustPrice){
		SZLOFEntrustCommitPacket request = new SZLOFEntrustCommitPacket();
		request.setStockCode(code);
		request.setExchangeType(exchangeType);
		request.setStockAccount(tradeAccount);
		request.setEntrustProp(entrustProp);
		// Amount, price and seat number are all read live from their fields when the order is
		// sent, not from the values captured at submit.
		request.setEntrustAmount(mSubscribeCountET.getText().toString());
		request.setEntrustPrice(mLofEntrustPriceET.getText().toString());
		request.setPropSeatNo(mSeatNoCountET.getText().toString());
		
		TradeRequestAPI.fundDoTrade(request, mHandler);
	}

	@Override
	public void doLofFundEntrustTrade() {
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
            // An empty row 0 counts as "no accounts", which shows a toast and returns before any
            // dialog is shown.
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
			menuList.add(new MiddleListMenuItem(getResources().getString(R.string.lof_entrust_count), mSubscribeCountET.getText().toString()));
			// The seat number row uses a literal label instead of a string resource.
			menuList.add(new MiddleListMenuItem("对方席位号", mSeatNoCountET.getText().toString()));
			
			// The cancel-side listener only dismisses and re-enables entrustBtn. The confirm-side
			// listener sends the order and then re-enables the button at once, before any reply
			// arrives.
			TradeDialogUtils.getTradeConfirmDialog(getResources().getString(R.string.ot_lof_trans_title),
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
						// mCurExchangeType is read when the user confirms rather than when submit
						// started.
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
		// The checks run in the order code, account, seat number, quantity, and stop at the first
		// failure. The quantity and seat number are read straight from the fields instead of from
		// the entrustCount argument. A quantity of exactly "0" is rejected by string comparison.
		boolean isChecked = false;
		if(code == null || code.trim().length() <= 0){
			Tools.showToast("代码不能为空!");
		}else if(stockAccount == null || stockAccount.trim().length() <= 0){
			Tools.showToast("股东账号不能为空!");
		}else if(Tools.isEmpty(mSeatNoCountET.getText().toString())){
			Tools.showToast("对方席位号不能为空!");
		}else if(Tools.isEmpty(mSubscribeCountET.getText().toString()) || 
				"0".equals(mSubscribeCountET.getText().toString())){
			Tools.showToast("委托数量不能为空或0");
		}else{
			isChecked=true;
		}
	  return  isChecked;
	}

	/***
	 * lof基金转托管确认框
	 * 
	 * @param code
	 *            代码
	 * 
	 * @return AlertDialog
	 */
	private AlertDialog lofFundSubscribeTradeConfirmDialog(final String exchangeType,final String entrustPrice,final String code) {
		// 股东账号未取到时重新获取
		CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig().getCurrentSession().getStockAccounts();
		// A missing or empty account table here only shows a toast. Building continues with the
		// earlier tradeAccount, which goes into the account row.
		if (stockAccounts == null)
        {
            showProgressDialog();
            TradeRequestAPI.getStockAccount(mHandler, 1);
        }
		if(stockAccounts != null && stockAccounts[0].length != 0)
			tradeAccount = stockAccounts[1][mLofStockAccount
					.getSelectedItemPosition()].toString();
		else 
			Tools.showToast("股东账号获取错误！");
		String stockAccountInfoTV = getResources().getString(R.string.loffund_stockaccount)+"  :  " +tradeAccount;
		String fundNameTv = getResources().getString(R.string.lof_fund_name)+"  :  "+mLofStockName.getText().toString();
		String fundCodeTV = getResources().getString(R.string.lof_fund_code)+"  :  "+code;
		String amountTV = getResources().getString(R.string.lof_entrust_count)+"  :  "+mSubscribeCountET.getText().toString();
		String seatNoTV = "对方席位号  :  "+mSeatNoCountET.getText().toString();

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
		TextView entrustTextView = new TextView(getApplicationContext());
		entrustTextView.setText(null);
		entrustTextView.setTextColor(Color.WHITE);
		entrustTextView.setTextSize(16);
		TextView amountTextView = new TextView(getApplicationContext());
		amountTextView.setText(amountTV);
		amountTextView.setTextColor(Color.WHITE);
		amountTextView.setTextSize(16);
		TextView makeSureEntrustText = new TextView(getApplicationContext());
		makeSureEntrustText.setText("确定要发出委托吗?");
		makeSureEntrustText.setTextColor(Color.WHITE);
		makeSureEntrustText.setTextSize(16);
		TextView seatNoTextView = new TextView(getApplicationContext());
		seatNoTextView.setText(seatNoTV);//对方席位号
		seatNoTextView.setTextColor(Color.WHITE);
		seatNoTextView.setTextSize(16);

		l3.setPadding(10, 10, 10, 10);
		l3.addView(stockAccount);
		l3.addView(fundCode);
		l3.addView(fundNameTextView);
		// Rows are shown in the order account, code, name, quantity, seat number, then the
		// confirmation question.
		l3.addView(amountTextView);
		l3.addView(seatNoTextView);
		l3.addView(makeSureEntrustText);
		l3.setOrientation(LinearLayout.VERTICAL);
		l2.addView(l3);
		l1.addView(l2);

		// entrustBtn is disabled while the dialog is open and re-enabled by whichever button is
		// pressed.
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

		// OK sends the order through doEntrustPacket using the exchangeType and price passed into
		// this method. The title is set after create(), before the dialog is shown and returned.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, posListener)
				.setNegativeButton(android.R.string.cancel, negListener).setIcon(
						android.R.drawable.ic_dialog_alert).setView(l1)
				.create();
		dialog.setTitle(getResources().getString(
				R.string.ot_lof_trans_title));
		dialog.show();
		return dialog;
	}

}
