/*
 * Lets the user redeem ETF shares by entering a redemption code and a share quantity. The linkage
 * group reports a looked-up code through its listener, which stores the query, switches the stock
 * account to the code's exchange and passes a Stock to the outer listener. A change of account
 * sends a trade request (function 300 reply) that fills the redeemable-portion label. Only one
 * edit field is used, so getPrice and getAmount both return the quantity, and validate checks
 * code, account and that quantity before submission.
 */
package com.wellebex.winner.etffund.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.LinkageViewGroup;

import java.util.ArrayList;

/**
 * etf赎回
 */
public class TradeETFshuhuiView extends TradeETFAbstractView {
    public TradeETFshuhuiView(Context context) {
        super(context);
    }

    public TradeETFshuhuiView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    protected void loadViews() {
        // The parent's views must exist before this layout is inflated, because mAccountSP is used
        // further down and is not looked up here.
        super.loadViews();
        // The subscription layout is reused here: its price row is hidden and its
        // redeemable-portion row is shown instead.
        inflate(getContext(), R.layout.etf_shengou_view, this);
        TableRow enablePriceRow = (TableRow) findViewById(R.id.enable_price_row);
        enablePriceRow.setVisibility(View.GONE);
        // Despite the field name, this field holds the redemption quantity; getPrice, getAmount
        // and both confirm messages all read it.
        entrustPriceEt = (EditText) findViewById(R.id.price_amount);
        linkageViewGroup = (LinkageViewGroup) findViewById(R.id.LinkedGroup);
        linkageViewGroup.setCodeLabel("赎回代码");
        linkageViewGroup.setNameLabel("股票名称");
        TableRow enableAmoutRow = (TableRow) findViewById(R.id.enable_shuhui_portion_row);
        enableAmoutRow.setVisibility(View.VISIBLE);
        enablePortiontv = (TextView) findViewById(R.id.enable_shuhui_portion);
        mAccountSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterview, View v, int position, long l) {
                // The redeemable amount is refreshed only while an outer listener is attached, so
                // a change of account with no listener leaves the portion label as it was.
                if (mStatusChangedListener != null) {
                    mStatusChangedListener.OnStockAccountChanged("");
                    requestAmount();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        linkageViewGroup.setStatusChangedListener(new LinkageViewGroup.StatusChangedListener() {
            public final void OnCodeChanged(EtfCodeInfoQuery etfCodeInfoQuery) {
                mEtfCodeInfoQuery = etfCodeInfoQuery;
                // The account is switched to match the code's exchange before the outer listener
                // is told, so the account is already correct when that listener runs.
                selectStockAccountByType(mEtfCodeInfoQuery.getExchangeType());
                Stock stock = new Stock();
                CodeInfo codeInfo = new CodeInfo();
                codeInfo.setCode(mEtfCodeInfoQuery.getStockCode());
                stock.setCodeInfo(codeInfo);
                stock.setStockName(mEtfCodeInfoQuery.getStockName());
                if (null != mStatusChangedListener) {
                    mStatusChangedListener.OnCodeInfoLoaded(stock);
                }
            }

            // Only this overload stores macsStockExQuery, which requestAmount needs; a code
            // reported only as an EtfCodeInfoQuery never triggers an amount request.
            public final void OnCodeChanged(MacsStockExQuery query) {
                macsStockExQuery = query;
                selectStockAccountByType(macsStockExQuery.getExchangeType());
                Stock stock = new Stock();
                CodeInfo codeInfo = new CodeInfo(macsStockExQuery.getStockCode(), (int) macsStockExQuery.getStockType());
                stock.setCodeInfo(codeInfo);
                stock.setStockName(macsStockExQuery.getStockName());
                if (null != mStatusChangedListener) {
                    mStatusChangedListener.OnCodeInfoLoaded(stock);
                }
            }

            // Clears both queries, so afterwards getExchangeType and getStockName return null
            // until another code is loaded.
            public final void doClear() {
                entrustPriceEt.setText("");
                enablePortiontv.setText("");
                mEtfCodeInfoQuery = null;
                macsStockExQuery = null;
                if (null != mStatusChangedListener) {
                    mStatusChangedListener.OnCodeChanged();
                }
            }
        });
    }

    /**
     * Receives replies to the request sent by requestAmount; errorResult does nothing, so a failed
     * request leaves the portion label unchanged.
     */
    private Handler handler = new HsHandler() {

        @Override
        public void errorResult() {
        }

        @Override
        public void hsHandleMessage(Message message) {
            INetworkEvent event = (INetworkEvent) message.obj;
            int funcId = event.getFunctionId();
            // Only the function 300 reply is handled; any other function id is ignored.
            if (funcId == 300) {
                final EntrustStockPacket packet = new EntrustStockPacket(event.getMessageBody());
                // The label update is posted to this handler as a separate task rather than made
                // inline.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String amount = "";
                        // Any fractional part is dropped without rounding, so an enable amount of
                        // "1500.00" is shown as "1500".
                        if (packet.getEnableAmount().contains(".")) {
                            amount = packet.getEnableAmount().substring(0, packet.getEnableAmount()
                                    .indexOf('.'));
                        } else {
                            amount = packet.getEnableAmount();
                        }
                        enablePortiontv.setText(amount);
                    }
                });
            }
        }
    };

    /**
     * Asks the server how many shares can be redeemed with the current account and code; it does
     * nothing unless a code is entered and a MacsStockExQuery has been loaded.
     */
    private void requestAmount() {
        String code = getCode();
        if (null != code && code.length() > 0 && macsStockExQuery != null) {
            EntrustStockPacket packet = new EntrustStockPacket();
            packet.setSubSystemNo(103);
            packet.setStockAccount(this.getStockAccount());
            packet.setExchangeType(macsStockExQuery.getExchangeType());
            packet.setStockCode(macsStockExQuery.getStockCode());

            // A configured entrust property overrides the default "N"; a blank or whitespace value
            // also falls back to "N".
            String entrustProp = HsConfiguration.getInstance().getParamConfig()
                    .getConfig("etf_available_redemption_entrust_prop");
            if (!Tools.isTrimEmpty(entrustProp)) {
                packet.setEntrustProp(entrustProp);
            } else {
                packet.setEntrustProp("N");
            }
            // Entrust direction "2" is sent for this redemption query.
            packet.setEntrustBs("2");
            TradeRequestAPI.sendJYrequest(packet, handler);
        }
    }

    public void setCode(String code) {
        linkageViewGroup.setCode(code);
    }

    /**
     * The MacsStockExQuery takes precedence over the EtfCodeInfoQuery when both are set.
     */
    public String getExchangeType() {
        if (macsStockExQuery != null) {
            return macsStockExQuery.getExchangeType();
        } else if (mEtfCodeInfoQuery != null) {
            return mEtfCodeInfoQuery.getExchangeType();
        } else {
            return null;
        }
    }

    public void setEnableAmount(String s) {
    }

    public void setCodeType(String s) {
    }

    public void setKeyBoard(MySoftKeyBoard mysoftkeyboard) {
        mysoftkeyboard.addEditViewListener(entrustPriceEt);
        mysoftkeyboard.addEditViewListener(linkageViewGroup.getEditText());
    }

    /**
     * The flag is passed straight to the linkage group's clear; the quantity and portion fields
     * are always cleared.
     */
    public void doClearData(boolean flag) {
        linkageViewGroup.clear(flag);
        entrustPriceEt.setText("");
        enablePortiontv.setText("");
    }

    @Override
    public boolean validate() {
        // Checks are short-circuited, so account and quantity are not checked once the code check
        // fails, and at most one quantity message is shown.
        return linkageViewGroup.checkCode() && checkAccount() && checkAmount();
    }

    /**
     * Maps the quantity text to a message id, where 0 means valid. A trimmed-empty value gives
     * amountisnull. Values within 0.0001 of zero, such as "0.00005", give amountiszero. "-1" gives
     * amountisnegative, and unparsable text such as "abc" gives amountiserror.
     */
    private boolean checkAmount() {
        int amountHashid = 0;
        String amount = entrustPriceEt.getText().toString();
        if (Tools.isTrimEmpty(amount)) {
            amountHashid = R.string.amountisnull;
        } else {
            try {
                Double amountDouble = Double.parseDouble(amount);
                if (amountDouble > -0.0001 && amountDouble < 0.0001) {
                    amountHashid = R.string.amountiszero;
                } else if (amountDouble <= -0.0001) {
                    amountHashid = R.string.amountisnegative;
                }
            } catch (NumberFormatException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                amountHashid = R.string.amountiserror;
            }
        }
        if (amountHashid != 0) {
            this.showToast(amountHashid);
            return false;
        }
        return true;
    }

    /**
     * As with getExchangeType, the MacsStockExQuery's name is preferred, and the result is null
     * when no code has been loaded.
     */
    public String getStockName() {
        if (null != macsStockExQuery) {
            return macsStockExQuery.getStockName();
        } else if (null != mEtfCodeInfoQuery) {
            return mEtfCodeInfoQuery.getStockName();
        } else {
            return null;
        }
    }

    public String getCode() {
        return linkageViewGroup.getCode();
    }

    public StockType getStockType() {
        return null;
    }

    @Override
    public void setAmount(String amount) {
    	entrustPriceEt.setText(amount);
    }

    public String getAmount() {
        return entrustPriceEt.getText().toString();
    }

    public String getPrice() {
        return entrustPriceEt.getText().toString();
    }

    /**
     * The code and name come from the linkage group's current text, not from the stored queries;
     * the quantity comes from the single entry field.
     */
    public String getSubmitConfirmMessage() {
        String msg = "股票代码：";
        msg += linkageViewGroup.getCode();
        msg += "\n股票名称:";
        msg += linkageViewGroup.getName();
        msg += "\n股东账号:";
        msg += getStockAccount();
        msg += "\n赎回数量:";
        msg += getPrice();
        return msg;
    }

    @Override
    public ArrayList getSubmitConfirmMsg() {
        ArrayList list = new ArrayList();
        list.add(new MiddleListMenuItem("股东代码", this.getStockAccount()));
        list.add(new MiddleListMenuItem("证券名称", linkageViewGroup.getName()));
        list.add(new MiddleListMenuItem("证券代码", linkageViewGroup.getCode()));
        list.add(new MiddleListMenuItem("委托数量", this.getPrice()));
        return list;
    }

    /**
     * Fields are set in loadViews, so all view fields stay null until that has run.
     */
    private LinkageViewGroup linkageViewGroup;
    private TextView enablePortiontv;
    private EditText entrustPriceEt;
    /**
     * Both queries are set by the code listener and cleared to null by doClear.
     */
    private EtfCodeInfoQuery mEtfCodeInfoQuery;
    private MacsStockExQuery macsStockExQuery;
}
