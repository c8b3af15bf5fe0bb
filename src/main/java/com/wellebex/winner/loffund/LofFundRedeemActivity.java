/*
 * Screen for redeeming LOF fund shares, built on the base LOF activity's code, account and price
 * widgets, with a redeem amount field and a holdings list loaded from the server. Page init sets
 * the entrust property, binds the views, registers the amount field with the soft keyboard and
 * requests the holdings, whose reply fills the list through handler. Tapping a holding row copies
 * its code into the code field. Pressing entrust validates input, takes the shareholder account
 * from the session, shows a confirmation dialog and, on confirm, sends a commit packet through the
 * base class's mHandler.
 */
package com.wellebex.winner.loffund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class LofFundRedeemActivity extends LofFundBaseActivity {
    private EditText mRedeemCountET;
    
    /**
     * Query helper that turns the holdings reply into list rows and column titles.
     */
    private TradeQueryBusiness mQueryBiz;
	private TitleListView tradeList;
	private TitleListViewAdapter mAdapter;
	/**
	 * Latest holdings reply, set by handler; onItem moves its row cursor to read a code.
	 */
	private TradeQuery tradeQuery;
    @Override
    protected void onSetContentView(Context _this, ViewGroup _parentView) {
        View.inflate(_this, R.layout.loffund_redeem_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Entrust property written into each packet this screen sends; the split screen uses "LFP"
        // with the same packet type.
        entrustProp = "LFR";
        errorMessage = "赎回操作失败!";
        isLoadEnableAmount = true;
        // Order matters: loadView binds mRedeemCountET, which setBaseSoftInputListener then
        // registers, so loadView must run first.
        loadBaseView();
        loadView();
        setBaseSoftInputListener();
        initDo();
        // Starts the holdings query; the reply arrives in handler, not in the base mHandler.
        loadData();
    }
    
    private void loadView() {
      // mEntrustMaxCountTV, entrustMaxCountRow and entrustMoneyRow are base-class fields bound
      // here to this layout's widgets.
      mEntrustMaxCountTV = (TextView) findViewById(R.id.loffund_enableRedeem_TV);
      mRedeemCountET = (EditText) findViewById(R.id.loffund_redeemCount_ET);
      tradeList = (TitleListView) findViewById(R.id.trade_titlelist);
  	mAdapter = new TitleListViewAdapter(this);
  	tradeList.setAdapter(mAdapter);
  	tradeList.setOnItemMenuClickListener(listener);
  	mQueryBiz = BusinessFactory.getQuery("");
      entrustMaxCountRow = (TableRow) findViewById(R.id.lfp_entrustMaxCount_row);
      entrustMoneyRow = (TableRow) findViewById(R.id.lfp_entrustMoney_row);
      // When Tools.isHJZQ() holds, the label text is replaced and both the max-count and money
      // rows are hidden.
      if(Tools.isHJZQ()){
      	((TextView)findViewById(R.id.loffund_rgCount_TV_show)).setText("认购金额");
      	entrustMaxCountRow.setVisibility(View.GONE);
      	entrustMoneyRow.setVisibility(View.GONE);
      }
    }
    
    /**
     * Click callbacks for the holdings list; the per-item menu callback does nothing.
     */
    private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

		@Override
		public final void onItemMenu(TitleListViewAdapter adapter,
				TitleListMenuItem item, int menuIndex, final int position) {
		}

		@Override
		public final void onItem(int position) {
			// An empty reply is skipped; otherwise setIndex moves the cursor to the tapped row so
			// getCode returns that row's code, e.g. tapping row 2 fills the code field with the
			// third holding's code.
			if(tradeQuery.getRowCount() > 0){
				tradeQuery.setIndex(position);
				mLofStockCode.setText(tradeQuery.getCode());
			}
			
		}

	};
    
    
    /**
     * Receives the holdings query sent by loadData; errors show the reply's error text as a toast.
     */
    private Handler handler = new HsHandler() {
		@Override
		public void error(INetworkEvent iNetworkEvent) {
			Tools.showToast(iNetworkEvent.getErrorInfo());
		}
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent iNetworkEvent = (INetworkEvent)msg.obj;
			if (iNetworkEvent != null) {
				// The raw body is kept as a TradeQuery for onItem, while mQueryBiz builds display
				// rows from the same event; the title is set on the adapter before initTitle
				// receives it, and notifyDataSetChanged redraws the list.
				tradeQuery = new TradeQuery(iNetworkEvent.getMessageBody());
				List<TitleListViewItem> items = mQueryBiz.getItems(iNetworkEvent);
				mAdapter.setItems(items);
				mAdapter.setTitle(mQueryBiz.getTitle());
				tradeList.initTitle(mAdapter);
				mAdapter.notifyDataSetChanged();
			}
		}
		@Override
		public void errorResult() {
			
		}
	};
	
	private void loadData(){
		// Passes this activity's handler, so the reply goes to the list code above.
		TradeRequestAPI.querySTStocks(handler, null, false);
	}


    @Override
    public void doClearData() {
        mLofStockCode.setText("");
        mLofStockName.setText("");
        mLofEntrustPriceET.setText("");
        mCode = null;
        mCurExchangeType = null;
        codeInfo = null;
        mEntrustMaxCountTV.setText("");
        tradeAccount = null;
        mRedeemCountET.setText("");
    }
    
    @Override
    public void doClearAmountData() {
        mEntrustMaxCountTV.setText("");
        mRedeemCountET.setText("");
    }
    
    
    /**
     * 份额赎回交易（LOF基金赎回）
     */
    @Override
    public void doLofFundEntrustTrade() {
        String code = mLofStockCode.getText().toString();
        String entrustPrice = mLofEntrustPriceET.getText().toString();
        String account = tradeAccount;
        // The account checked is the tradeAccount already held; the spinner's account is read only
        // after the checks pass.
        if (clientDataCheck(code, entrustPrice, mRedeemCountET.getText().toString(), account)) {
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
    		// Dialog rows in order: account, fund name, code, redeem count.
    		ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
    		HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

    	     //股东帐号
			items.add(new MiddleListMenuItem(getResources().getString(R.string.loffund_stockaccount), tradeAccount));
    			     	     
    	     //基金名称
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_name), mLofStockName.getText().toString()));
    	     
    	     //基金代码
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_fund_code), code));
    	     
    	     //赎回数量
			items.add(new MiddleListMenuItem(getResources().getString(R.string.lof_redeem_count), mRedeemCountET.getText().toString()));
    	     
    	     String title =getResources().getString(R.string.ot_lof_redemption_dialog_title);
    	     String entrustInfo = "确定要发出委托吗?";
    	     // Captured for the listeners; the exchange type is read from mCurExchangeType when
    	     // confirm is pressed, not now.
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
            items,entrustInfo).create().show();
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
        
        //当委托价格栏为可见时，检查委托价格栏是否有值
        if(isLoadPrice && Tools.isTrimEmpty(entrustPrice)){
            Tools.showToast("委托价格不能为空!");
            return false;
        }
        
        //检查赎回数量是否为空或0
        if(Tools.isTrimEmpty(subscribeCount) || "0".equals(subscribeCount)){
            Tools.showToast("赎回数量不能为0或空，请确认并重新输入!");
            return false;
        }
        return true;
    }
    
    /**
     * Builds and shows an AlertDialog form of the confirmation: the four fields and the prompt in
     * a scrolling vertical list, with OK sending the packet and Cancel only dismissing.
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
			if(mLofStockAccount.getSelectedItemPosition() >=0){
				tradeAccount = stockAccounts[1][mLofStockAccount.getSelectedItemPosition()].toString();
			}	
		}
		
        // 股东帐号
        String account_str = getResources().getString(R.string.loffund_stockaccount) + "  :  "+ tradeAccount;
        //基金名称
        String fundName_str = getResources().getString(R.string.lof_fund_name) + "  :  " + mLofStockName.getText().toString();
        //基金代码
        String code_str = getResources().getString(R.string.lof_fund_code) + "  :  " + code;
        //基金赎回数量
        String redeemCount_str = getResources().getString(R.string.lof_redeem_count) + "  :  " + mRedeemCountET.getText().toString();
        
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
        dialog.setTitle(getResources().getString(R.string.ot_lof_redemption_dialog_title));
        
        dialog.show();
        return dialog;
    }
    
    /**
     * Fills the packet from the given code and exchange type plus the current tradeAccount,
     * entrustProp and the amount text read at send time; the price sent is the fixed string "1".
     */
    private void doEntrustPacket(String stockCode,String exchangeType,String entrustPrice){
        SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
        packet.setStockCode(stockCode);	
        packet.setExchangeType(exchangeType);
        packet.setStockAccount(tradeAccount); 			
        packet.setEntrustProp(entrustProp);
        packet.setEntrustAmount(mRedeemCountET.getText().toString());
        packet.setEntrustPrice("1");
        //发出委托
		TradeRequestAPI.fundDoTrade(packet, mHandler);
    }
    
    @Override
    public void setBaseSoftInputListener() {
        super.setBaseSoftInputListener();
        // Adds the redeem amount field after the base fields; needs loadView to have run.
        mSoftKeyBoardForEditText.addEditViewListener(mRedeemCountET);
    }

	@Override
	public void refreshChicang() {
		// Re-runs the holdings query; the new reply replaces the list through handler.
		loadData();
	}
    
}
