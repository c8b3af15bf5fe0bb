/*
 * Drives a securities-financing loan screen (funder number "2") where the user loads a stock,
 * types a borrowing amount and submits an initial entrust. Loading a stock in codeOnload sends a
 * term and rate query. Its reply, handled in processQixianQuery, shows the financing rate, keeps
 * the term days and then calls onConfirm for a first quote that carries no amount. That first
 * quote reply fills the maximum quantity, the available loan and the margin ratio. Each later
 * numeric amount edit sends another quote, whose reply fills the pledge quantity and the contract
 * due date; doTrade then validates, confirms in a dialog and sends the entrust.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.InitialEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxInititalCodeConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

public class RZDXStockInitActivity extends RZDXTradeBaseActivity {
    /**
     * Stays true until onConfirm has sent the quote without an amount; codeOnload and reset set it
     * back, so each newly loaded stock starts with that amount-less request.
     */
    private boolean isFirst = true;
    /**
     * Chooses the branch in processInitQuery: while true, the next row fills the limit fields and
     * clears the flag; after that, rows only update the pledge quantity and the due date.
     */
    private boolean isFirstLoad = true;
    String code = "";
    /**
     * Term days taken from the last row of the rate query reply. They are sent as srp_kind_days on
     * every quote and as the date-back value on the first one, and stay empty until that reply
     * arrives.
     */
    private String srpKindDays = "";
    /**
     * Contract due date from the latest amount-based quote reply, sent with the entrust in
     * doTrade; it is empty until such a reply arrives.
     */
    private String dateBackStr = "";
    
    protected void onSetContentView(Context context, ViewGroup layout) {
        View.inflate(context, R.layout.trade_stock_init_activity, getMainLayout());
    };
    
    protected void loadViews() {
        super.loadViews();
        
        useSpinner = (Spinner) findViewById(R.id.zijin_use_sp);
        // The single purpose entry sits at position 0, which onConfirm and doTrade send as
        // srp_kind 0 + 2 = "2".
        useList.add("用途不限");
        setDataToSpinner(useList, useSpinner);
        useSpinner.setSelection(0);
        
        numberEditText = (EditText) findViewById(R.id.price_et);
        numberSub = (ImageView) findViewById(R.id.price_sub);
        numberAdd = (ImageView) findViewById(R.id.price_add);
        numberSub.setOnClickListener(moneyListener);
        numberAdd.setOnClickListener(moneyListener);
        
        zhiyaNumberTv = (TextView) findViewById(R.id.zhiya_number);
        
        // 文本变化监听器
        TextWatcher listener = 
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                
                @Override
                public void afterTextChanged(Editable s) {
                	// Clearing the pledge quantity on every edit means checkInput rejects the
                	// trade until the quote for the current amount has come back and refilled it.
                	zhiyaNumberTv.setText("");
                	
                    String moneyStr = numberEditText.getEditableText().toString();
                    
                    // 当输入框的值为数值时，才进行查询
                    if (moneyStr.length() > 0 && Tools.isNum(moneyStr) && mStock != null ) {
                        onConfirm();
                    }                    
                }
            };
        
        numberEditText.addTextChangedListener(listener);        
        mSoftKeyBoardForEditText.addEditViewListener(numberEditText);
        
        maxNumberTv = (TextView) findViewById(R.id.max_zhiya_number);
        keyongTv = (TextView) findViewById(R.id.able_jiekuan);
        oldRatioTv = (TextView) findViewById(R.id.rongzi_rate);
        newRatioTv = (TextView) findViewById(R.id.lvyue_rate);
    }
    
    /**
     * Runs when a stock is loaded: it clears the previous stock's figures and starts the request
     * chain by querying the financing rate, whose reply processQixianQuery handles before calling
     * onConfirm.
     */
    @Override
    protected void codeOnload() {
    	isFirst = true;
        isFirstLoad = true;
        numberEditText.setText("");
        numberEditText.requestFocus();
        zhiyaNumberTv.setText("");
        maxNumberTv.setText("");
        keyongTv.setText("");
        
        // 查询融资利率
        RepurchaseQixianlilvQuery packet = new RepurchaseQixianlilvQuery();
        packet.setExchangeType(this.exchangeType);
        packet.setSrpKind("!"); // 期限类别
        packet.setFunderNo("2"); // 证券融资
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    /**
     * Builds a quote request for the loaded stock. The first call after a load sends no amount and
     * uses srpKindDays as the date back. Later calls carry the typed amount and are sent only when
     * the field is non-empty, so clearing the field sends nothing.
     */
    @Override
    protected void onConfirm() {
    	RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket();
        packet.setExchangeType(this.exchangeType);
        packet.setStockCode(this.mStock.getCode());
        packet.setFunderNo("2"); // 证券融资
        packet.setInfoByParam("srp_kind", (useSpinner.getSelectedItemPosition() + 2) + ""); // 资金用途 
        packet.setInfoByParam("action_in", "0");
        packet.setInfoByParam("srp_kind_days", srpKindDays);
        
        // 第一次进入页面，借款余额为空
        if (!isFirst) {
            packet.setEntrustBalance(numberEditText.getText().toString());
        }
        
        if (isFirst) {
            isFirst = false;
            packet.setDateBack(this.srpKindDays);
            TradeRequestAPI.sendJYrequest(packet, mHandler, false);
        } else if (numberEditText.getText().length() > 0 && !isFirst) {
        	TradeRequestAPI.sendJYrequest(packet, mHandler, false);
        }
    }

    /**
     * Returns to the no-stock state: the null mStock stops the amount watcher from requesting
     * quotes, and the restored flags make the next load begin with an amount-less quote.
     */
    @Override
    protected void reset() {
        super.reset();
        
        this.mStock = null;
        isFirst = true;
        isFirstLoad = true;
        codeText.requestFocus();
        numberEditText.setText("");
        zhiyaNumberTv.setText("");
        keyongTv.setText("");
        oldRatioTv.setText("");
        newRatioTv.setText("");
        maxNumberTv.setText("");
    }
    
    /**
     * Builds the confirmation text from the same fields that the confirm handler reads, so it
     * needs a loaded stock.
     */
    protected String getSubmitConfirmMessage() {
        String message = "";
        
        message = "资金用途:" + useList.get(useSpinner.getSelectedItemPosition());
        message += "\n股票代码:" + mStock.getCode();
        message += "\n股票名称:" + mNameTV.getText().toString();
        message += "\n借款金额:" + numberEditText.getText().toString();
        message += "\n质押数量:" + zhiyaNumberTv.getText().toString();
        
        return message;
    }
    
    /**
     * Nothing is sent unless checkInput passes; the entrust goes out only from the dialog's
     * positive button, and cancelling just closes the dialog.
     */
    @Override
    protected void doTrade() {
    	if (checkInput()) {
            new AlertDialog.Builder(this).setTitle("交易确认").setMessage(getSubmitConfirmMessage())
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The entrust function id is assigned right before the request is sent.
                    mEntrustFuncId = 7797;
                	// The pledge quantity sent is the value last filled by processInitQuery, not a
                	// typed value; the typed amount goes out as the balance.
                	InitialEntrustPacket pac = new InitialEntrustPacket();
                    pac.setStockCode(mStock.getCode());
                    pac.setExchangeType(exchangeType);
                    pac.setFunderNo("2"); // 证券融资
                    // 质押数量
                    pac.setEntrustAmount(zhiyaNumberTv.getText().toString());
                    pac.setEntrustBalance(numberEditText.getText().toString()); //借款余额
                    pac.setDateBack(dateBackStr); // 合约到期日
                    pac.setInfoByParam("entrust_date", TradeTools.getTodayDate()); // 委托日期
                    // Same mapping as onConfirm, so position 0 becomes "2".
                    pac.setSrpKind((useSpinner.getSelectedItemPosition() + 2) +""); // 资金用途
                    TradeRequestAPI.sendJYrequest(pac, mHandler);
                }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    
                }
            }).show();
        }
    }

    /**
     * Returns true only when the base checks pass, the amount is numeric and Tools.formatDouble(0,
     * amount) ends in "00", and a pledge quantity other than "0" has been filled. For example,
     * 1500 passes the step check, while 1550 or non-numeric text shows the 100-yuan step message.
     * Each failure shows one toast and returns false.
     */
    @Override
    protected boolean checkInput() {
        boolean flag = false;        
        if (super.checkInput()) {
        	if (numberEditText.getText().toString().length() <= 0) {
                Tools.showToast("输入金额不能为空");
            } else {
                if (Tools.isNum(numberEditText.getText().toString())) {
                    if (!(Tools.formatDouble(0, numberEditText.getText().toString()).endsWith("00"))) {
                        Tools.showToast("最小变动单位为100元");
                        return flag;
                    }
                } else {
                    Tools.showToast("最小变动单位为100元");
                    return flag;
                }
                if (zhiyaNumberTv.getText().toString().length() == 0) {
                    Tools.showToast("质押数量不能为空");
                } else if (zhiyaNumberTv.getText().toString().equals("0")) {
                    Tools.showToast("质押数量不正确");
                } else {
                    flag = true;
                }
            }
        }        
        return flag;
    }

    /**
     * Function id 403 is recorded before the shared holdings query is sent.
     */
    @Override
    protected void requestChiCang() {
        this.mStockHoldFuncId = 403;
        TradeRequestAPI.querySTStocks(mHandler, "", false);
    }

    /**
     * Handles quote replies. Only the first row after a load fills the maximum quantity, available
     * loan and margin ratio. Any further rows, in that reply or in later ones, update the pledge
     * quantity and dateBackStr, so the last row wins.
     */
    @Override
    protected void processInitQuery(INetworkEvent event) {
        RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket(event.getMessageBody());
        packet.beforeFirst();
                
        while (packet.nextRow()) {
			if (isFirstLoad) {
                if (null != maxNumberTv) {
                    maxNumberTv.setText(Tools.formatDouble(0, packet.getEnableAmount()));
                }
                
                if (null != keyongTv) {
                    keyongTv.setText(packet.getEntrustBalance());
                }
                
                if (null != newRatioTv) {
                    // Logs the preend_back_balance field, which is not shown on screen.
                    LogUtils.i("tzyj_pr", packet.getInfoByParam("preend_back_balance"));
                    Double ratio = Double.parseDouble(packet.getMarginRatio());
                    newRatioTv.setText(Tools.formatPrecent(ratio));
                }
                
                isFirstLoad = false;
            } else {
                if (null != zhiyaNumberTv) {
                    zhiyaNumberTv.setText(Tools.formatDouble(0, packet.getInfoByParam("entrust_amount")));
                }
                
                // 合约到期日
                dateBackStr = packet.getDateBack();
            }
		}
    }

	/**
	 * Each row overwrites the shown rate and srpKindDays, so the last row's values stay. onConfirm
	 * is then called even when no rows came back, and srpKindDays keeps its earlier value in that
	 * case.
	 */
	@Override
	protected void processQixianQuery(INetworkEvent event) {
        RepurchaseQixianlilvQuery pac = new RepurchaseQixianlilvQuery(event.getMessageBody());
        
        pac.beforeFirst();

        while (pac.nextRow()) {
            Double ratio = Double.parseDouble(pac.getSrpInterestRatio());
            oldRatioTv.setText(Tools.formatPrecent(ratio));
            this.srpKindDays = pac.getSrpKindDays();
        }
        
        // 本地查询融资初始化信息代码
        onConfirm();
	}
}
