/*
 * Submits a supplementary pledge of stock against an existing margin-financing contract, for
 * collateral (type "1") or pledge (type "2"). loadViews sends a contract query, and
 * processHetongQuery fills parallel lists for the spinner. Choosing a stock or leaving the amount
 * field calls onConfirm, which asks the server for the pledgeable amount; processInitQuery shows
 * that amount with the return date and the old ratio. doTrade validates the input, confirms in a
 * dialog and sends the entrust packet. hetongList, dateList, alertList, avMarginRatioList,
 * entrutList, srpKindList and realBackBalanceList are all indexed by the spinner position and must
 * stay the same length.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.InitialEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxInititalCodeConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class RZDXStockDanbaoActivity extends RZDXTradeBaseActivity {
    
    /**
     * Sent as the entrust balance on submit; nothing in this class changes it from "0".
     */
    private String entrustBalance = "0";
    private String pageName;
    /**
     * Lets the first focus loss after a reset pass without calling onConfirm; reset turns it back
     * on.
     */
    private boolean isFisrtLoad = true;
    private String type = "1";
    
    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_stock_buchongzhiya_activity, getMainLayout());
    }
    
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        type = getIntent().getStringExtra("type");
        // The type extra must be present; any value other than "1" gets the pledge page name.
        if (type.equals("1")) {
        	pageName = "补充担保品";
		} else {
			pageName = "补充质押(补券)";
		}
    }
    
    @Override
    protected void loadViews() {
        super.loadViews();
        numberEditText = (EditText) findViewById(R.id.number_et);
        numberSub = (ImageView) findViewById(R.id.price_sub);
        numberAdd = (ImageView) findViewById(R.id.price_add);
        numberSub.setOnClickListener(moneyListener);
        numberAdd.setOnClickListener(moneyListener);
        dateBackTv = (TextView) findViewById(R.id.dateback);
        guanlianSp = (Spinner) findViewById(R.id.guanlian_sp);
        maxZhiyaTv = (TextView) findViewById(R.id.able_zhiya);
        guanlianSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the contract discards the chosen stock and amount, because the
                // pledgeable amount depends on the contract.
                reset();
                if (newRatioTv != null) {
                    double newRatio;
                    // When the preend back balance or entrust balance is "0", the average margin
                    // ratio is shown unscaled, which also avoids dividing by zero. For example,
                    // ratio 1.5, back balance 120000 and entrust 100000 give 1.5 × 120000 / 100000
                    // = 1.8. All three must hold numeric text, or parseDouble throws.
                    if (realBackBalanceList.get(guanlianSp.getSelectedItemPosition()).equals("0") || entrutList.get(guanlianSp.getSelectedItemPosition()).equals("0")) {
                        newRatio = Double.parseDouble(avMarginRatioList.get(guanlianSp.getSelectedItemPosition()));
                    } else {
                        newRatio = Double.parseDouble(avMarginRatioList.get(guanlianSp.getSelectedItemPosition()))
                                * Double.parseDouble(realBackBalanceList.get(guanlianSp.getSelectedItemPosition()))
                                / Double.parseDouble(entrutList.get(guanlianSp.getSelectedItemPosition()));
                    }
                    newRatioTv.setText(Tools.formatPrecent(newRatio));
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }
        });
        numberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String number = numberEditText.getEditableText().toString();
                if (!hasFocus) {
                    // Only a non-empty numeric amount refreshes the quote, and never on the first
                    // focus loss after a reset.
                    if (!isFisrtLoad && number.length() > 0 && Tools.isNum(number)) {
                        onConfirm();
                    }
                    isFisrtLoad = false;
                }
            }
        });
        mSoftKeyBoardForEditText.addEditViewListener(numberEditText);
        oldRatioTv = (TextView) findViewById(R.id.shuLiang);
        newRatioTv = (TextView) findViewById(R.id.rongzi_rate);
        // 发送关联合同号查询
        RepurchaseHetongQuery hetongQuery = new RepurchaseHetongQuery();
        hetongQuery.setSrpKind("!");
        hetongQuery.setQueryType("1");
        // type:1：补充担保品、2：补充质押（补券）
        hetongQuery.setInfoByParam("funder_no", type);
        TradeRequestAPI.sendJYrequest(hetongQuery, mHandler, true);
        
    }
    
    @Override
    protected void codeOnload() {
        // Moves focus to the amount field, so a later focus loss there can refresh the quote.
        numberEditText.requestFocus();
        dateBackTv.setText("");
        maxZhiyaTv.setText("");
        oldRatioTv.setText("");
        // Asks for the pledgeable amount as soon as a stock is known, sending "0" when no amount
        // is typed yet.
        onConfirm();
    }
    
    @Override
    protected String getSubmitConfirmMessage() {
        // Built from the spinner's current contract, so the spinner must hold at least one entry;
        // checkInput has already made sure of that.
        String message = "关联合同号:" + hetongList.get(guanlianSp.getSelectedItemPosition());
        message = message + "\n操作类别:" + pageName;
        message = message + "\n股票代码:" + mStock.getCode();
        message = message + "\n股票名称:" + mNameTV.getText().toString();
        message = message + "\n质押数量:" + numberEditText.getText().toString();
        return message;
    }
    
    @Override
    protected void reset() {
        super.reset();
        mStock = null;
        isFisrtLoad = true;
        codeText.requestFocus();
        maxZhiyaTv.setText("");
        oldRatioTv.setText("");
        numberEditText.setText("");
        dateBackTv.setText("");
    }
    
    @Override
    protected void doTrade() {
        if (checkInput()) {
            // 弹出dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(RZDXStockDanbaoActivity.this);
            builder.setTitle("交易确认").setMessage(getSubmitConfirmMessage());
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set before sending so the base class can recognise the entrust reply.
                    mEntrustFuncId = 7797;
                    InitialEntrustPacket packet = new InitialEntrustPacket();
                    packet.setStockAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                            .getStockAccount(exchangeType, 0));
                    packet.setJoinContractId(hetongList.get(guanlianSp.getSelectedItemPosition()));
                    packet.setStockCode(mStock.getCode());
                    packet.setExchangeType(exchangeType);
                    packet.setFunderNo(type);
                    packet.setEntrustAmount(numberEditText.getText().toString());
                    packet.setEntrustBalance(entrustBalance);
                    // Takes the return date from the text view that processInitQuery filled, not
                    // from dateList.
                    packet.setDateBack(dateBackTv.getText().toString());
                    packet.setSrpKind(srpKindList.get(guanlianSp.getSelectedItemPosition()));
                    TradeRequestAPI.sendJYrequest(packet, mHandler);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }
    
    @Override
    protected void onConfirm() {
        // Without contracts there is nothing to quote against, so the user is told; without a
        // stock the call does nothing.
        if (dateList.size() > 0 && hetongList.size() > 0) {
            if (null != mStock) {
                RzdxInititalCodeConfirmPacket initialCodeConfirmPacket = new RzdxInititalCodeConfirmPacket();
                initialCodeConfirmPacket.setExchangeType(exchangeType);
                initialCodeConfirmPacket.setStockCode(mStock.getCode());
                initialCodeConfirmPacket.setFunderNo(type);
                String string = numberEditText.getText().toString();
                // An empty amount field is sent as "0".
                initialCodeConfirmPacket.setEntrustAmount(string.length() == 0 ? "0" : string);
                initialCodeConfirmPacket.setInfoByParam("action_in", "1");
                initialCodeConfirmPacket.setJoinContractId(hetongList.get(guanlianSp.getSelectedItemPosition()));
                initialCodeConfirmPacket.setDateBack(dateList.get(guanlianSp.getSelectedItemPosition()));
                initialCodeConfirmPacket.setEntrustBalance("0");
                initialCodeConfirmPacket.setInfoByParam("srp_kind", srpKindList.get(guanlianSp.getSelectedItemPosition()));
                initialCodeConfirmPacket.setStockAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                        .getStockAccount(exchangeType, 0));
                initialCodeConfirmPacket.setInfoByParam("srp_kind_days", "365");
                initialCodeConfirmPacket.setRequestNum("1");
                TradeRequestAPI.sendJYrequest(initialCodeConfirmPacket, mHandler, false);
            }
        } else {
            Tools.showToast("当前没有关联合同号");
        }
    }
    
    @Override
    protected boolean checkInput() {
        // Base checks run first; the amount and contract checks only add to them.
        if (super.checkInput()) {
            if (numberEditText.getText().toString().length() == 0) {
                Tools.showToast("委托数量不能为空");
                return false;
            } else if (hetongList.size() == 0) {
                Tools.showToast("当前没有关联合同号");
                return false;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void requestChiCang() {
        // Set before the request so the holdings reply can be matched by the base class.
        mStockHoldFuncId = 403;
        TradeRequestAPI.querySTStocks(mHandler, "", false);
    }
    
    @Override
    protected void processHetongQuery(INetworkEvent iNetworkEvent) {
        // Every list that is read by spinner position is cleared before refilling, so indexes from
        // an earlier reply are not mixed in.
        hetongList.clear();
        dateList.clear();
        alertList.clear();
        entrutList.clear();
        srpKindList.clear();
        realBackBalanceList.clear();
        avMarginRatioList.clear();
        RepurchaseHetongQuery repurchaseHetongQuery = new RepurchaseHetongQuery(iNetworkEvent.getMessageBody());
        repurchaseHetongQuery.beforeFirst();
        while (repurchaseHetongQuery.nextRow()) {
        	// Keeps only primary contracts, whose join contract id equals their own id, that
        	// belong to this page's funder type.
        	if(repurchaseHetongQuery.getJoinContractId().equals(repurchaseHetongQuery.getContractId())
					&& repurchaseHetongQuery.getFunderNo().equals(type)){
	            hetongList.add(repurchaseHetongQuery.getJoinContractId());
	            dateList.add(repurchaseHetongQuery.getDateBack());
	            alertList.add(repurchaseHetongQuery.getMarginAlertRatio());
	            avMarginRatioList.add(repurchaseHetongQuery.getAvMarginRatio());
	            entrutList.add(repurchaseHetongQuery.getEntrustBalance());
	            srpKindList.add(repurchaseHetongQuery.getSrpKind());
	            realBackBalanceList.add(repurchaseHetongQuery.getInfoByParam("preend_back_balance"));
	            types.add(repurchaseHetongQuery.getExchangeType());
	        }
        }
        
        // Shows the ratio for position 0, which the spinner starts on, using the same formula as
        // the selection listener.
        if (newRatioTv != null && hetongList.size() > 0) {
            double newRatio;
            if (realBackBalanceList.get(0).equals("0") || entrutList.get(0).equals("0")) {
                newRatio = Double.parseDouble(avMarginRatioList.get(0));
            } else {
                newRatio = Double.parseDouble(avMarginRatioList.get(0)) * Double.parseDouble(realBackBalanceList.get(0))
                        / Double.parseDouble(entrutList.get(0));
            }
            newRatioTv.setText(Tools.formatPrecent(newRatio));
        }
        if (null != guanlianSp) {
            // The spinner is still filled when the list is empty, so it is cleared as well.
            if (hetongList.size() == 0) {
                Tools.showToast("当前没有关联合同号");
            }
            setDataToSpinner(hetongList, guanlianSp);
        }
    }
    
    @Override
    protected void processInitQuery(INetworkEvent iNetworkEvent) {
        RzdxInititalCodeConfirmPacket p = new RzdxInititalCodeConfirmPacket(iNetworkEvent.getMessageBody());
        p.beforeFirst();
        // Each row overwrites the same views, so the last row's values stay on screen.
        while (p.nextRow()) {
            // 可最大质押数量
            if (null != maxZhiyaTv) {
                maxZhiyaTv.setText(Tools.formatDouble(0, p.getEnableAmount()));
            }
            // 预计返券日期
            if (dateBackTv != null) {
                dateBackTv.setText(dateList.get(guanlianSp.getSelectedItemPosition()));
            }
            // 原维持担保比例
            if (null != oldRatioTv) {
                // The old ratio shown is the contract's margin alert ratio, read from alertList at
                // the selected position.
                double oldAlert = Double.parseDouble(alertList.get(guanlianSp.getSelectedItemPosition()));
                oldRatioTv.setText(Tools.formatPrecent(oldAlert));
            }
        }
    }
}
