/*
 * Buy page for products listed by SZBjhgCodeQuery. The constructor requests the product list and
 * the available funds, and the 28516 reply fills the name spinner, selecting the row whose
 * component code came in with the page's intent. Submitting queries agreement 702's status; a
 * 28524 reply with status "0" or "2" sends the buy through doTrade, and any other status asks the
 * user to sign first. The 28517 buy reply shows the result and, on success, queries funds again.
 * Every error event is shown in a dialog and reported as handled.
 */
package com.wellebex.trade.other.szbjhg;

import android.content.Intent;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgBuy;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.inter.ITradeEntrustEx;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.EntrustBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class SZBjhgBuyBusiness extends EntrustBusiness implements ITradeEntrust, ITradeEntrustEx {

    /**
     * Holds the last 28516 reply; its current index, moved by setIndex, is the row that setValue
     * and doTrade read. It is null until that reply arrives.
     */
    private SZBjhgCodeQuery codeQuery;
    /**
     * Read from the "component_code" extra at VIEW_INIT and used only to pick the first spinner
     * row when the product list arrives.
     */
    private String componentCode;

    public SZBjhgBuyBusiness(WinnerTradeEntrustPage page) {
        super(page);
        loadCode();
        TradeRequestAPI.queryBankCapital("0", getHandler());
    }

    private void loadCode() {
        SZBjhgCodeQuery packet = new SZBjhgCodeQuery();
        TradeRequestAPI.sendJYrequest(packet, getHandler());
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        BjhgBuyEntrustView view = new BjhgBuyEntrustView(getContext());
        return view;
    }

    @Override
    public TablePacket onListQuery() {
        return null;
    }

    @Override
    public String getListParam() {
        return null;
    }

    @Override
    public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
        return null;
    }

    @Override
    public void onSubmit() {

        // Unlike the agreement pages, the account is set without checking the session's account
        // map.
        SZBjhgNewAgreementQuery sign = new SZBjhgNewAgreementQuery();
        sign.setAgreementType("702");
        sign.setStockAccount(getEntrustPage().getSpinnerValue(Label.stockaccount));
        TradeRequestAPI.sendJYrequest(sign, getHandler());
    }

    private void doTrade() {
        SZBjhgBuy buy = new SZBjhgBuy();
        buy.setExchangeType("2");
        buy.setStockAccount(getEntrustPage().getSpinnerValue(Label.stockaccount));
        // The stock code comes from the row codeQuery points at, while the component code comes
        // from the page's code field, which setValue fills from that same row.
        buy.setStockCode(codeQuery.getInfoByParam("stock_code"));
        buy.setComponentCode(getEntrustPage().getValue(Label.code));
        buy.setEntrustBalance(getEntrustPage().getValue(Label.amount));
        TradeRequestAPI.sendJYrequest(buy, getHandler());
    }

    @Override
    public void onEntrustViewAction(Action action) {
        if (Action.SPINNER_SELECT == action) {
            // Selections made before the product list arrives are ignored; otherwise the spinner
            // position, parsed as an int, becomes the row index.
            if (codeQuery != null) {
                codeQuery.setIndex(Integer.parseInt(getEntrustPage().getSpinnerSelection(Label.name)));
                setValue();
            }
        } else if (Action.VIEW_INIT == action) {
            Intent intent = getEntrustPage().getIntent();
            componentCode = intent.getStringExtra("component_code");
        }
    }

    @Override
    public void handleEvent(INetworkEvent event) {
        final int functionId = event.getFunctionId();
        if (28517 == functionId) {
            SZBjhgBuy buy = new SZBjhgBuy(event.getMessageBody());
            // An empty or "0" error number counts as success; anything else shows the error info.
            if (Tools.isTrimEmpty(buy.getErrorNum()) || "0".equals(buy.getErrorNum())) {
                TradeDialogUtils.showSimpleDialog(getContext(),
                        "委托成功，委托编号：" + buy.getEntrustNo() + "。到期日期:" + buy.getEndDate());
                // 重新查询可用数据
                TradeRequestAPI.queryBankCapital("0", getHandler());
                getEntrustPage().onSubmitEx();
            } else {
                TradeDialogUtils.showSimpleDialog(getContext(), "委托失败。" + buy.getErrorInfo());
            }
        } else if (28516 == functionId) {
            codeQuery = new SZBjhgCodeQuery(event.getMessageBody());

            // Every row's name goes into the spinner; if several rows match componentCode the last
            // one wins, and with no match or no code row 0 is chosen. For example, with rows A, B,
            // C and a code matching B, selection ends as 1.
            String[] names = new String[codeQuery.getRowCount()];
            int selection = 0;
            for (int i = 0; i < codeQuery.getRowCount(); i++) {
                codeQuery.setIndex(i);
                names[i] = codeQuery.getComponentName();
                if (!Tools.isTrimEmpty(componentCode) && codeQuery.getComponentCode().equals(componentCode)) {
                    selection = i;
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                    R.layout.spinner_item_mktbuy, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            getEntrustPage().setSpinnerAdapter(Label.name, adapter);
            // The loop leaves the index on the last row, so it is moved back to the chosen row
            // before setValue reads it and the spinner is set.
            codeQuery.setIndex(selection);
            setValue();
            getEntrustPage().setSpinnerSelection(Label.name, selection);

        } else if (405 == functionId) { // 405 "资金查询"
            // Only the available-funds field is filled from this reply.
            BankCapitalQuery capitalQuery = new BankCapitalQuery(event.getMessageBody());
            getEntrustPage().setValue(Label.available_funds, capitalQuery.getEnableBalance());
            return;
        } else if (28524 == functionId) {// 28524 "协议状态查询"
            SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery(event.getMessageBody());
            String accountStatus = query.getAccountStatus();
            // Same rule as the automatic sign page: "0" or "2" trades, any other status prompts.
            if ("0".equals(accountStatus) || "2".equals(accountStatus)) {
                doTrade();
            } else {
                TradeDialogUtils.showCommonSelectDialog(getContext(), "未签署协议", "请先签署相关协议",
                        "取消", new CommonSelectDialog.OnDialogClickListener() {

                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                dialog.dismiss();
                            }
                        }, "确定", new CommonSelectDialog.OnDialogClickListener() {

                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                Intent intent = new Intent();
                                // The signing page reads the account's position as an int.
                                intent.putExtra("stock_account", Integer.parseInt(getEntrustPage()
                                        .getSpinnerSelection(Label.stockaccount)));
                                TradeForwardUtils.forward(getContext(), "1-21-23-12", intent);
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Copies the current codeQuery row into the page fields, appending "%" to both rates; it needs
     * codeQuery to be non-null.
     */
    private void setValue() {
        getEntrustPage().setValue(Label.code, codeQuery.getComponentCode());
        getEntrustPage().setValue(Label.entrustunit, codeQuery.getBuyUnit());
        getEntrustPage().setValue(Label.limitunit, codeQuery.getLowBalance());
        getEntrustPage().setValue(Label.date, codeQuery.getBondTerm());
        getEntrustPage().setValue(Label.rate, codeQuery.getExpireYearRate() + "%");
        getEntrustPage().setValue(Label.rate_row, codeQuery.getPreendYearRate() + "%");
    }
    
    @Override
    public boolean checkEtcContract() {
        return false;
    }

    @Override
    public boolean handleErrorEvent(INetworkEvent event) {
        // Every error event is shown in a dialog and true is returned, meaning the page does no
        // further error handling.
        TradeDialogUtils.showSimpleDialog(getContext(), event.getErrorInfo());
        return true;
    }
}
