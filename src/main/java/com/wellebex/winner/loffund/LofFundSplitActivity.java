/*
 * Screen for splitting LOF parent-fund shares, built on the same base activity as the redeem
 * screen but without a holdings list. Init sets the entrust property, binds the base views, then
 * the split amount field and the available-split label, and registers the amount field with the
 * soft keyboard. Pressing entrust validates code, account and amount, takes the shareholder
 * account from the session by spinner position, shows a confirmation dialog and, on confirm, sends
 * a commit packet through the base mHandler.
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

public class LofFundSplitActivity extends LofFundBaseActivity {
    
    private EditText mSubscribeCountET;
    
    @Override
    protected void onSetContentView(Context _this, ViewGroup _parentView) {
        View.inflate(_this, R.layout.loffund_split_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Entrust property for split; redemption sends the same packet type with "LFR".
        entrustProp = "LFP";
        isLoadEnableAmount = true;
        // loadView must run before setBaseSoftInputListener, which registers mSubscribeCountET
        // bound there.
        loadBaseView();
        loadView();
        setBaseSoftInputListener();
        initDo();
    }
    
    private void loadView() {
        mSubscribeCountET = (EditText) findViewById(R.id.loffund_entrustCount_ET);
        // mEnableSplitTV is a base-class field bound here; both clear methods blank it.
        mEnableSplitTV = (TextView) findViewById(R.id.loffund_enableSplit_TV);
        
        // When Tools.isXSD() holds, the money row is hidden.
        if(Tools.isXSD()){
        	View row = findViewById(R.id.lfp_entrustMoney_row);
        	row.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void doClearData() {
        mLofStockCode.setText("");
        mLofStockName.setText("");
        mLofEntrustPriceET.setText("");
        mCode = null;
        mCurExchangeType = null;
        codeInfo = null;
        tradeAccount = null;
        mSubscribeCountET.setText("");
        mEnableSplitTV.setText("");
    }
    
    @Override
    public void doClearAmountData() {
        // Clears only the amount fields, keeping code and account.
        mEnableSplitTV.setText("");
        mSubscribeCountET.setText("");
    }
    
    /**
     * Same packet as redemption apart from entrustProp; the amount is read from the field at send
     * time and the price is the fixed string "1".
     */
    private void doEntrustPacket(String stockCode,String exchangeType,String entrustPrice){
        SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
        packet.setStockCode(stockCode);
        packet.setExchangeType(exchangeType);
        packet.setStockAccount(tradeAccount);
        packet.setEntrustProp(entrustProp);
        packet.setEntrustAmount(mSubscribeCountET.getText().toString());
        packet.setEntrustPrice("1");
        //发出委托
		TradeRequestAPI.fundDoTrade(packet, mHandler);
    }
    
    /**
     * 份额分拆交易（LOF母基金分拆）
     */
    @Override
    public void doLofFundEntrustTrade() {
        String code = mLofStockCode.getText().toString();
        String entrustPrice = mLofEntrustPriceET.getText().toString();
        // The check uses the tradeAccount already held; the spinner's account is read only after
        // the checks pass.
        String account = tradeAccount;
        if (clientDataCheck(code, entrustPrice, mSubscribeCountET.getText().toString(), account)) {
    		CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig().getCurrentSession()
    				.getStockAccounts();
    		// With no accounts in the session a fetch is started through mHandler, yet this
    		// attempt still ends at the next check with an error toast.
    		if(stockAccounts == null){
    			showProgressDialog();
    			TradeRequestAPI.getStockAccount(mHandler, 1);
    		}
    		// Row 1 of stockAccounts holds the account strings, indexed by spinner position; row 0
    		// is only tested for emptiness.
    		if(stockAccounts == null || stockAccounts[0].length == 0){
    			Tools.showToast("股东账号获取错误！");	
    			return;
    		}else{
    			//股东账号
    			tradeAccount = stockAccounts[1][mLofStockAccount.getSelectedItemPosition()].toString();
    		}
    		// Dialog rows in order: account, fund name, code, split count.
    		ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
    		HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

    	     //股东帐号
			items.add(new MiddleListMenuItem(getResources().getString(R.string.loffund_stockaccount), tradeAccount));
    			     	     
    	     //基金名称
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_name), mLofStockName.getText().toString()));
    	     
    	     //基金代码
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_code), code));
    	     
    	     //分拆数量
			items.add(new MiddleListMenuItem("分拆数量", mSubscribeCountET.getText().toString()));
    	     
    	     // The title is a literal here, where redemption reads a string resource.
    	     String title ="LOF母基金分拆";
    	     // Captured for the listeners; the exchange type is read from mCurExchangeType when
    	     // confirm is pressed.
    	     final String finalcode = code;
    	     final String finalentrustPrice = entrustPrice;
    	     // The first listener only dismisses; the second shows progress and sends the packet.
    	     // Both re-enable entrustBtn.
    	     TradeDialogUtils.getTradeConfirmDialog(title,
    	     		new OnDialogClickListener(){
    			@Override
    			public final void onClickListener(MiddleRealMiddleList dialog) {
			 		dialog.dismiss();
			    entrustBtn.setEnabled(true);
    			}
    		},
    	    new OnDialogClickListener() {
    					@Override
    					public final void onClickListener(MiddleRealMiddleList dialog) {
                    dialog.dismiss();
                    showProgressDialog();
                    // Sent with mHandler, so the trade result goes to the base class handling.
                    doEntrustPacket(finalcode,mCurExchangeType,finalentrustPrice);
				    entrustBtn.setEnabled(true);
                }
    	     },
            this,
            items,"确定要发出委托吗?").create().show();
        }
    }
    
    /**
     * 对客户端的界面输入信息进行校验
     */
    private boolean clientDataCheck(String code,String entrustPrice,String subscribeCount,String account) {
        
        //检查代码栏是否为空
        if (code == null || code.trim().length() <= 0) {
            
            Tools.showToast("代码不能为空!");
            return false;
        }
        
        //检查帐号
        if(account == null || account.trim().length() <= 0){
            
            Tools.showToast("股东账号不能为空!");
            return false;
        }
        
        
        //检查分拆数量是否为空或0
        if(Tools.isEmpty(mSubscribeCountET.getText().toString()) || "0".equals(mSubscribeCountET.getText().toString())){
            Tools.showToast("委托数量不能为空或0");
            return false;
        }
        return true;
    }
    
    /**
     * Builds and shows an AlertDialog form of the confirmation with the four fields and the prompt
     * in a scrolling vertical list; OK sends the packet and Cancel only dismisses.
     */
    private AlertDialog lofFundSubscribeTradeConfirmDialog(String exchangeType,String entrustPrice,String code){
		CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig().getCurrentSession().getStockAccounts();
		if(stockAccounts == null){
			showProgressDialog();
			TradeRequestAPI.getStockAccount(mHandler, 1);
		}
		// A missing account list only raises a toast; the dialog is still built with whatever
		// tradeAccount held.
		if(stockAccounts == null || stockAccounts[0].length == 0){
			Tools.showToast("股东账号获取错误！");	
		}else{
			//股东账号				
			tradeAccount = stockAccounts[1][mLofStockAccount.getSelectedItemPosition()].toString();	
		}
		
        // 股东帐号
        String account_str = getResources().getString(R.string.loffund_stockaccount) + "  :  "+ tradeAccount;
        //基金名称
        String fundName_str = getResources().getString(R.string.lof_fund_name) + "  :  " + mLofStockName.getText().toString();
        //基金代码
        String code_str = getResources().getString(R.string.lof_fund_code) + "  :  " + code;
        //基金分拆数量
        String redeemCount_str = "分拆数量" + "  :  " + mSubscribeCountET.getText().toString();
        
        LinearLayout ll = new LinearLayout(this);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout mainContentView = new LinearLayout(this);

        TextView tv_1 = new TextView(getApplicationContext());
        tv_1.setText(account_str);
        tv_1.setTextColor(Color.WHITE);
        tv_1.setTextSize(16f);
        TextView tv_2 = new TextView(getApplicationContext());
        tv_2.setText(code_str);
        tv_2.setTextColor(Color.WHITE);
        tv_2.setTextSize(16f);
        TextView tv_3 = new TextView(getApplicationContext());
        tv_3.setText(fundName_str);
        tv_3.setTextColor(Color.WHITE);
        tv_3.setTextSize(16f);
        TextView tv_4 = new TextView(getApplicationContext());
        tv_4.setText(redeemCount_str);
        tv_4.setTextColor(Color.WHITE);
        tv_4.setTextSize(16f);
        TextView tv_5 = new TextView(getApplicationContext());
        tv_5.setText("确定要发出委托吗?");
        tv_5.setTextColor(Color.WHITE);
        tv_5.setTextSize(16f);
        mainContentView.setPadding(10, 10, 10, 10);
        mainContentView.addView(tv_1);
        mainContentView.addView(tv_2);
        mainContentView.addView(tv_3);
        mainContentView.addView(tv_4);
        mainContentView.addView(tv_5);
        mainContentView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mainContentView);
        ll.addView(scrollView);

        
        
        // Disabled while the dialog is open; each button turns it back on.
        entrustBtn.setEnabled(false);
        final String finalexchangeType = exchangeType;
        final String finalcode = code;
        final String finalentrustPrice = entrustPrice;
        
        DialogInterface.OnClickListener ok_btn_callback = new DialogInterface.OnClickListener() {//确定交易
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog();
                doEntrustPacket(finalcode,finalexchangeType,finalentrustPrice);
                entrustBtn.setEnabled(true);
            }
        };
        
        DialogInterface.OnClickListener cancel_btn_callback = new DialogInterface.OnClickListener() {//取消交易
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                entrustBtn.setEnabled(true);
            }
        };
        
        AlertDialog dialog = new AlertDialog.Builder(this)
        .setPositiveButton(android.R.string.ok, ok_btn_callback)
        .setNegativeButton(android.R.string.cancel, cancel_btn_callback)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setView(ll).create();
        dialog.setTitle("LOF母基金分拆");
        
        dialog.show();
        return dialog;
    }
    
    @Override
    public void setBaseSoftInputListener() {
        super.setBaseSoftInputListener();
        // Adds the split amount field after the base fields; needs loadView to have run.
        mSoftKeyBoardForEditText.addEditViewListener(mSubscribeCountET);
    }

    
}
