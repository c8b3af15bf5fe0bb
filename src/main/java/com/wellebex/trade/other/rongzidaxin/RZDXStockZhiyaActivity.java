/*
 * Drives a pledge-financing screen (funder number "1") where the user loads a stock, picks a loan
 * term, types a borrowing amount and submits an initial entrust. Loading a stock in codeOnload
 * queries the available terms, and processQixianQuery fills the term spinner with "days name"
 * entries. Selecting a term resets the first-load flags and calls onConfirm, whose first quote
 * fills the maximum quantity, available loan and contract due date. Later numeric amount edits
 * request quotes that fill the pledge quantity. doTrade validates, confirms in a dialog and sends
 * the entrust, and a successful entrust reply resets the screen.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.InitialEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxInititalCodeConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class RZDXStockZhiyaActivity extends RZDXTradeBaseActivity {

    /**
     * Stays true until onConfirm has sent the amount-less quote for the current stock and term; a
     * term change, codeOnload and reset set it again.
     */
    private boolean isFirst = true;
    /**
     * Chooses the branch in processInitQuery: the first row after a reset fills the limit fields
     * and the due date, and later rows fill only the pledge quantity.
     */
    private boolean isFirstLoad = true;
    String code = "";
    
	@Override
    protected void onSetContentView(Context context, ViewGroup layout) {
        View.inflate(context, R.layout.trade_stock_zhiya_activity, getMainLayout());
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        
        useSpinner = (Spinner) findViewById(R.id.zijin_use_sp);
        // The purpose appears only in the confirmation text; onConfirm and doTrade always send
        // srp_kind "2" whatever is selected.
        useList.add("用途不限");
        setDataToSpinner(useList, useSpinner);
        useSpinner.setSelection(0);
        
        // Bound to dateList, which stays empty until the term query reply refills it.
        limitSpinner = (Spinner) findViewById(R.id.datelimit_sp);
        setDataToSpinner(dateList, limitSpinner);
        
        numberEditText = (EditText) findViewById(R.id.number_et);
        
        mSoftKeyBoardForEditText.addEditViewListener(numberEditText);
        
        numberSub = (ImageView) findViewById(R.id.price_sub);
        numberAdd = (ImageView) findViewById(R.id.price_add);
        numberSub.setOnClickListener(moneyListener);
        numberAdd.setOnClickListener(moneyListener);
        
        zhiyaNumberTv = (TextView) findViewById(R.id.zhiya_number);
        
        dateBackTv = (TextView) findViewById(R.id.gouhui);
        
        maxNumberTv = (TextView) findViewById(R.id.max_zhiya_number);
        
        keyongTv = (TextView) findViewById(R.id.able_jiekuan);
        
        // 文本变化监听器
        TextWatcher listener = 
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                
                @Override
                public void afterTextChanged(Editable s) {
                	// Clearing the pledge quantity on every edit keeps checkInput from passing
                	// until the quote for the new amount has arrived.
                	zhiyaNumberTv.setText("");
                    
                	// Quotes are requested only when mStock is also set, because onConfirm reads
                	// its code.
                	String moneyStr = numberEditText.getEditableText().toString();
                    
                    // 当输入框的值为数值时，才进行查询
                    if (moneyStr.length() > 0 && Tools.isNum(moneyStr) && mStock != null ) {
                        onConfirm();
                    }                    
                }
            };
        
        numberEditText.addTextChangedListener(listener);        
        mSoftKeyBoardForEditText.addEditViewListener(numberEditText);
        
        // 融资期限监听器
        AdapterView.OnItemSelectedListener datelimitListener = 
            new AdapterView.OnItemSelectedListener() {
                // A new term changes every limit, so both flags are reset. onConfirm then sends a
                // fresh amount-less quote, whose reply refills the maximum quantity, available
                // loan and due date.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    isFirst = true;
                    isFirstLoad = true;
                    // The pledge quantity belongs to the old term, so it is cleared.
                    zhiyaNumberTv.setText("");
                    onConfirm();
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            }; 
            
        limitSpinner.setOnItemSelectedListener(datelimitListener);
    }
        
        /**
         * srp_kind_days is the text before the first space of the selected term entry, so "30
         * <name>" sends "30". With no term selected the position is negative: a toast asks for a
         * term and nothing is sent. The first call sends today's date as the date back and no
         * amount; later calls include the amount and are skipped while the field is empty.
         */
        @Override
        protected void onConfirm() {        
            RzdxInititalCodeConfirmPacket packet = new RzdxInititalCodeConfirmPacket();
            packet.setExchangeType(this.exchangeType);
            packet.setStockCode(this.mStock.getCode());
            packet.setFunderNo("1"); // 质押融资
            packet.setInfoByParam("action_in", "1");
            packet.setJoinContractId("");
            packet.setInfoByParam("srp_kind", "2");
            
            int position = limitSpinner.getSelectedItemPosition();
            
            if (position < 0) {
                Tools.showToast("请选择期限类型");
                return;
            } else {
                packet.setInfoByParam("srp_kind_days", dateList.get(position).split(" ")[0]);
            }
            
            // 第一次进入页面，借款余额为空
            if (!isFirst) {
                packet.setEntrustBalance(numberEditText.getText().toString());
            }
            
            if (isFirst) {
                isFirst = false;
                packet.setDateBack(TradeTools.getTodayDate());
                TradeRequestAPI.sendJYrequest(packet, mHandler, false);
            } else if (numberEditText.getText().length() > 0 && !isFirst) {
                    TradeRequestAPI.sendJYrequest(packet, mHandler, false);
            }
        }
        
        /**
         * Clears the old stock's values and empties the term spinner, then asks for
         * pledge-financing terms with term kind "2"; processQixianQuery rebuilds the list from the
         * reply.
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
            
            dateList.clear();
            
            setDataToSpinner(dateList, limitSpinner);
            
            RepurchaseQixianlilvQuery packet = new RepurchaseQixianlilvQuery();
            packet.setExchangeType(this.exchangeType);
            packet.setSrpKind("2"); // 期限类别
            packet.setFunderNo("1"); // 质押融资
            TradeRequestAPI.sendJYrequest(packet, mHandler);
            
            
        }
        
        /**
         * Builds the confirmation text from the same on-screen fields the confirm handler reads,
         * so it needs a loaded stock.
         */
        @Override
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
         * checkInput runs first; the entrust is sent only from the dialog's positive button, and
         * cancelling just closes the dialog.
         */
        @Override
        protected void doTrade() {
        	if (checkInput()) {
                new AlertDialog.Builder(this).setTitle("交易确认").setMessage(getSubmitConfirmMessage())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The entrust function id is set just before the request is sent.
                        mEntrustFuncId = 7797;
                    	// Quantity and amount come from the screen; the quantity is the value
                    	// filled by the latest amount-based quote reply.
                    	InitialEntrustPacket pac = new InitialEntrustPacket();
                        pac.setStockCode(mStock.getCode());
                        pac.setExchangeType(exchangeType);
                        pac.setFunderNo("1"); // 质押融资
                        // 质押数量
                        pac.setEntrustAmount(zhiyaNumberTv.getText().toString());
                        pac.setEntrustBalance(numberEditText.getText().toString()); //借款余额
                        // This due date is the one shown by the first quote reply for the current
                        // term; later replies do not change it.
                        pac.setDateBack(dateBackTv.getText().toString()); // 合约到期日
                        pac.setInfoByParam("entrust_date", TradeTools.getTodayDate()); // 委托日期
                        pac.setSrpKind("2"); //期限类别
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
         * Also empties the term list and the due date, so terms have to be fetched again by the
         * next stock load. The null mStock keeps the amount watcher from requesting quotes.
         */
        @Override
        protected void reset() {
            super.reset();
            
            codeText.requestFocus();
            this.mStock = null;
            isFirst = true;
            isFirstLoad = true;
            
            dateList.clear();
            
            setDataToSpinner(dateList, limitSpinner);
            
            numberEditText.setText("");
            zhiyaNumberTv.setText("");
            keyongTv.setText("");
            maxNumberTv.setText("");
            dateBackTv.setText("");
        }
    
    /**
     * Clears this screen's own fields before the base class clears the rest; unlike reset, it
     * leaves the flags, mStock and the term list unchanged.
     */
    @Override
    protected void doClearData(boolean clearAll) {
    	 numberEditText.setText("");
         zhiyaNumberTv.setText("");
         keyongTv.setText("");
         maxNumberTv.setText("");
         dateBackTv.setText("");       
    	super.doClearData(clearAll);
    }

    /**
     * Same checks as the securities-financing screen: the amount must be present and numeric, with
     * Tools.formatDouble(0, amount) ending in "00" (1500 passes, 1550 fails). A pledge quantity
     * must then be present and not "0". Each failure shows one toast and returns false.
     */
    @Override
    protected boolean checkInput() {
        boolean flag = false;        
        if (super.checkInput()) {
            if (null == numberEditText || numberEditText.getText().toString().length() <= 0) {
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
     * Only the first row after a reset fills the maximum quantity, available loan and due date.
     * Later rows, in the same reply or in amount-based replies, set just the pledge quantity.
     */
    @Override
    protected void processInitQuery(INetworkEvent event) {
        RzdxInititalCodeConfirmPacket pac = new RzdxInititalCodeConfirmPacket(event.getMessageBody());
        pac.beforeFirst();
        
        while (pac.nextRow()) {
        	if (isFirstLoad) {
        		if (null != maxNumberTv) {
                    maxNumberTv.setText(Tools.formatDouble(0, pac.getEnableAmount()));
                }
                
                if (null != keyongTv) {
                    keyongTv.setText(pac.getEntrustBalance());
                }
                
                if (null != dateBackTv) {
                    dateBackTv.setText(pac.getDateBack());
                }
                
                isFirstLoad = false;
                
        	} else {
        		if (null != zhiyaNumberTv) {
                    zhiyaNumberTv.setText(Tools.formatDouble(0, pac.getInfoByParam("entrust_amount")));
                }
        	}
		}        
    }

    /**
     * A blank or "0" error number counts as success: the dialog shows the entrust number and reset
     * prepares the screen for a new stock. Any other error number shows the error text and leaves
     * the inputs in place.
     */
    @Override
	protected void processEntrustResult(INetworkEvent event) {
        TradePacket pac = new TradePacket(event.getMessageBody());
        if (Tools.isTrimEmpty(pac.getErrorNum()) || "0".equals(pac.getErrorNum())) {
            TradeDialogUtils.showSimpleDialog(this, "委托成功，委托编号：" + pac.getInfoByParam("entrust_no") + "。");
            reset();
        } else {
            TradeDialogUtils.showSimpleDialog(this, "委托失败。" + pac.getErrorInfo());
        }
     }
    
    /**
     * Rebuilds the term list with one "days name" entry per row; for example, days 30 gives "30
     * <name>", which onConfirm later splits on the space. An empty reply leaves the spinner with
     * no entries. Within this class, onConfirm is reached from the term spinner's listener and the
     * amount watcher, not from here.
     */
    @Override
    protected void processQixianQuery(INetworkEvent event) {
    	dateList.clear();
        
    	RepurchaseQixianlilvQuery pac = new RepurchaseQixianlilvQuery(event.getMessageBody());
        String temp[] = new String[pac.getRowCount()];
        int i = 0;
        
        pac.beforeFirst();
        while (pac.nextRow()) {
            temp[i] = pac.getSrpKindDays();
            dateList.add(temp[i] + " " + pac.getSrpKindName());
            i++;
        }
        
        setDataToSpinner(dateList, limitSpinner);
	}
}
