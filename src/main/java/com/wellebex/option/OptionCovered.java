/*
 * Drives the covered-securities lock/unlock transfer form. A QUERY_CODE action, or a change of the
 * direction spinner, sends a code query. The 217 branch fills name and exchange type and sends an
 * amount query, and the 9130 branch shows the available amount. onSubmit sends the transfer using
 * the exchange type stored on the page; the 9131 branch shows a dialog and calls onSubmitEx().
 * Direction comes from the spinner position, even as "1" and odd as "2", both when querying and
 * when submitting.
 */
package com.wellebex.option;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.EntrustBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

/**
 * 实现备兑证券划转
 *         
 */
public class OptionCovered extends EntrustBusiness implements ITradeEntrust {

    public OptionCovered(WinnerTradeEntrustPage context) {
        super(context);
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
        // The confirmation lists direction, code, name and amount in that order; exchange type and
        // available amount are not shown.
        return getEntrustPage().getEntrustConfirmMsg(new Label[]{
                Label.covered, Label.code, Label.name, Label.amount});
    }

    @Override
    public void onSubmit() {
        final Session session = HsConfiguration.getInstance()
                .getTradeConfig().getCurrentSession();
        String fundAccountComm = session.getUserInfo().get(
                "fund_account_comm");
        String fundAccountOpt = session.getUserInfo().get(
                "fund_account_opt");
        // Label.type is filled only by the 217 branch of handleEvent, so submitting before that
        // reply sends whatever the field holds.
        String exchangeType = getEntrustPage().getValue(Label.type);
        String stockAccount = session.getStockAccount(exchangeType, 0);
        // With the two-item adapter, position 0 (lock) sends "1" and position 1 (unlock) sends
        // "2". The stock account is the first one, index 0, for the exchange type.
        TradeRequestAPI.submitOptionCovered(fundAccountComm,
                fundAccountOpt, stockAccount,
                getEntrustPage().getValue(Label.code),
                exchangeType,
                getEntrustPage().getSpinner(Label.covered)
                        .getSelectedItemPosition() % 2 == 0 ? "1" : "2",
                getEntrustPage().getValue(Label.amount),
                getHandler());
    }

    @Override
    public void onEntrustViewAction(Action action) {
        if (action == Action.VIEW_INIT) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getContext(), android.R.layout.simple_spinner_item,
                    new String[]{"备兑证券锁定", "备兑证券解锁"});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getEntrustPage().setSpinnerAdapter(Label.covered, adapter);
            getEntrustPage().getSpinner(Label.covered).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Changing direction reruns the code query only when a code is present. The
                    // 217 branch reads the spinner again, so the amount is fetched for the new
                    // direction. With no code yet, including Android's initial selection callback,
                    // nothing is sent.
                    if (!TextUtils.isEmpty(getEntrustPage().getValue(Label.code))) {
                        String code = getEntrustPage().getValue(Label.code);
                        TradeRequestAPI.requestJyCodeQuery(getHandler(), 4, code);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (action == Action.QUERY_CODE) {
            // Sent even when the code is empty; unlike the spinner listener, this path makes no
            // emptiness check.
            String code = getEntrustPage().getValue(Label.code);
            TradeRequestAPI.requestJyCodeQuery(getHandler(), 4, code);
        }
    }

    @Override
    public void handleEvent(INetworkEvent event) {
        if (event.getFunctionId() == 217) {
            // Name and exchange type are written to the page first, because onSubmit later reads
            // Label.type back from it.
            MacsStockExQuery packet = new MacsStockExQuery(event.getMessageBody());
            getEntrustPage().setValue(Label.name, packet.getStockName());
            getEntrustPage().setValue(Label.type, packet.getExchangeType());
            final Session session = HsConfiguration.getInstance()
                    .getTradeConfig().getCurrentSession();
            String fundAccountComm = session.getUserInfo().get(
                    "fund_account_comm");
            String fundAccountOpt = session.getUserInfo().get(
                    "fund_account_opt");
            // Recomputed from the current spinner position, so the amount query uses the direction
            // selected when the reply arrives.
            String entrustBs = getEntrustPage().getSpinner(Label.covered)
                    .getSelectedItemPosition() % 2 == 0 ? "1" : "2";
            // The option account is the first account for the reply's exchange type, and the seat
            // number is looked up for that same account.
            String optionAccount = session.getStockAccount(packet
                    .getExchangeType(), 0);
            String seatNo = session.getSeatNo(packet.getExchangeType(),
                    optionAccount);
            TradeRequestAPI.queryOptionCoveredAmount(fundAccountComm,
                    fundAccountOpt, packet.getStockCode(), entrustBs,
                    packet.getExchangeType(), optionAccount, seatNo, getHandler());
        } else if (9130 == event.getFunctionId()) {
            OptionTranferAmountPacket packet = new OptionTranferAmountPacket(event.getMessageBody());
            // A null or empty available amount is shown as "0" rather than left blank.
            if (null == packet.getEnableAmount() || TextUtils.isEmpty(packet.getEnableAmount()) || packet.getEnableAmount().equals("")) {
                getEntrustPage().setValue(Label.available_buy_amount, "0");
            } else {
                getEntrustPage().setValue(Label.available_buy_amount, packet.getEnableAmount());
            }
        } else if (9131 == event.getFunctionId()) {
            OptionTranferPacket packet = new OptionTranferPacket(event.getMessageBody());
            String entrustNo = packet.getEntrustNo();
            String msg = "划转成功.";
            // The entrust number is appended only when present, e.g. "划转成功. 委托编号:123".
            if (!TextUtils.isEmpty(entrustNo)) {
                msg += " 委托编号:" + entrustNo;
            }
            TradeDialogUtils.showSimpleDialog(getContext(), msg);
            getEntrustPage().onSubmitEx();
        }
    }

    @Override
    public boolean checkEtcContract() {
        return false;
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        // Provides the form behind Label.covered, code, name, available_buy_amount and amount,
        // which the methods above use.
        return new OptionCoveredView(getContext());
    }

}
