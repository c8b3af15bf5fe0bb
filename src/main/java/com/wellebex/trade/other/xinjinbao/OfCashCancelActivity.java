/*
 * Lets the user switch a signed cash fund to another signable one. Setup sends the registration
 * query and a fund-quote request to presenter.signFilterHandler, then binds two spinners: signed
 * codes in codeAdapter, filled by onQuoteResult, and signable codes in allowAdapter, filled by
 * canSignCodes. onCashRegResult shows the balance and requests quotes, or, when the signed code is
 * outside credit_codes_filter, disables the change button and warns. The change button passes both
 * selections, their names and the balance to presenter.confirmSignChange. showOpenAccount uses
 * presenter.selectedFundCode, which is set when a dialog from showAlertDialog is confirmed.
 */
package com.wellebex.trade.other.xinjinbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.xinjinbao.presenter.IOfCashCancelView;
import com.wellebex.trade.other.xinjinbao.presenter.OfCashCancelPresenter;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.TradeQueryListView;

import java.util.Map;

public class OfCashCancelActivity extends XJBAbstractActivity implements IOfCashCancelView {
    private OfCashCancelPresenter presenter;
    private Spinner cashProductCode;
    private EditText cashProductName;
    private Spinner allowSignCode;
    private EditText allowSignProName;
    private EditText ofCashBalance;
    private Button changeSign;
    private TradeQueryListView list;
    /**
     * selectCode is the key into presenter.fundQuotes and allow_selectCode the key into
     * presenter.signableFunds; each stays null until its spinner reports a selection.
     */
    private String selectCode;
    private String allow_selectCode;
    private String fundName;
    private String fundCode;
    private ArrayAdapter<String> allowAdapter;
    /**
     * Set to false only in onCashRegResult when the signed code fails the filter; while it is
     * true, canSignCodes adds signable codes.
     */
    private boolean showCanSign = true;

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        mainLayout = getMainLayout();
        View.inflate(context, R.layout.xinjb_ofcash_cancel, mainLayout);
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        presenter = new OfCashCancelPresenter(this);
        // These requests are sent before the view fields below are assigned, so the callbacks that
        // use those fields depend on replies arriving after this method returns.
        presenter.queryCashProductReg();
        OfCashCancelPresenter.requestFundQuotes(presenter.signFilterHandler);
        cashProductCode = (Spinner) findViewById(R.id.signed_product_code);
        cashProductName = (EditText) findViewById(R.id.signed_product_name);
        allowSignCode = (Spinner) findViewById(R.id.allow_signed_product_code);
        allowSignProName = (EditText) findViewById(R.id.allow_signed_product_name);
        ofCashBalance = (EditText) findViewById(R.id.ofcash_balance);
        changeSign = (Button) findViewById(R.id.change_sign_btn);
        list = (TradeQueryListView) findViewById(R.id.listView);
        list.initViews();
        cashProductCode.setAdapter(codeAdapter);
        cashProductCode.setOnItemSelectedListener(signItemSelectListener);
        // Here allowAdapter is filled only by canSignCodes and codeAdapter only by onQuoteResult.
        allowAdapter = cloneAdapter();
        allowSignCode.setAdapter(allowAdapter);
        allowSignCode.setOnItemSelectedListener(itemSelectListener);
        changeSign.setOnClickListener(changSignListener);
    }

    @Override
    public void onCodeResult(TablePacket packet) {
        super.onCodeResult(packet);
    }

    private AdapterView.OnItemSelectedListener signItemSelectListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            selectCode = (String) adapter.getAdapter().getItem(position);
            // Inner key "0" is read as the product name, the same key changSignListener uses for
            // the signed fund's name.
            cashProductName.setText(presenter.fundQuotes.get(selectCode).get("0"));
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private AdapterView.OnItemSelectedListener itemSelectListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            allow_selectCode = (String) adapter.getAdapter().getItem(position);
            // In signableFunds rows, key "0" is the name and key "1" is read as the fund company
            // in showOpenAccount.
            allowSignProName.setText(presenter.signableFunds.get(allow_selectCode).get("0"));
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public void onCashRegResult(TablePacket packet) {
        super.onCashRegResult(packet);
        CashProductRegQuery cashProductRegQuery = (CashProductRegQuery) packet;
        if (cashProductRegQuery.getRowCount() > 0) {

            String value = packet.getInfoByParam("ofcashacct_status");
            // The balance is read here but shown only when the signed code passes the filter
            // below.
            String ofCashBalanceValue = packet.getInfoByParam("ofcash_balance");

            if (value.equals("0")) {

                String fundCode = packet.getInfoByParam("fund_code");

                String fundCompany = packet.getInfoByParam("fund_company");

                String filter = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");
                // Same substring test as the holding page; on a pass the quote reply goes to
                // presenter.fundHandler, and on a miss the change button is made unclickable.
                if (filter.contains(cashProductRegQuery.getFundCode())) {
                    ofCashBalance.setText(ofCashBalanceValue);
                    presenter.requestFundQuote(fundCode, fundCompany, presenter.fundHandler);
                } else {
                    // Later canSignCodes calls then add nothing; codes already in allowAdapter
                    // stay listed.
                    showCanSign = false;
                    changeSign.setClickable(false);
                    showAlertDialog("您已签约其他现金类产品，如需签约信金保的货币基金，请先解除已签约现金类产品");
                }

            } else {
                showInfo();
            }
        } else {
            showInfo();
        }
    }

    public void onQuoteResult(INetworkEvent event) {
        super.onQuoteResult(event);
        // No function id is checked here, so every quote reply replaces the signed-code list with
        // its fund_code column.
        codeAdapter.clear();
        TablePacket packet = new TablePacket(event.getMessageBody());
        for (int i = 0; i < packet.getRowCount(); i++) {
            packet.setIndex(i);
            codeAdapter.add(packet.getInfoByParam("fund_code"));
        }
        codeAdapter.notifyDataSetChanged();
    }

    public void canSignCodes(Map<String, Map<String, String>> codes) {
        super.canSignCodes(codes);
        if (showCanSign) {
            // Only the map keys, the fund codes, are added, in the map's iteration order; the list
            // is not cleared first.
            for (Map.Entry<String, Map<String, String>> entry : codes.entrySet()) {
                allowAdapter.add(entry.getKey());
            }
            allowAdapter.notifyDataSetChanged();
        }
    }


    public String getOfCashBalance() {
        return ofCashBalance.getText().toString();
    }

    @Override
    public void showAlertDialog(String message) {
        super.showAlertDialog(message);
        TradeDialogUtils.showSimpleDialog(this, message, new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                // Clicking any dialog shown here, including the warning from onCashRegResult,
                // stores allow_selectCode as presenter.selectedFundCode and sends a fund account
                // query, but only when fundQuotes has a row for selectCode; the dialog closes
                // either way.
                if (presenter.fundQuotes.get(selectCode) != null) {
                    presenter.fundQuotes.get(selectCode).get("0");
                    presenter.selectedFundCode = allow_selectCode;
                    getOfCashBalance();
                    TradeRequestAPI.sendJYrequest(new FundAccountInfoQuery(), presenter.signFilterHandler);
                }
                dialog.dismiss();
            }
        });
    }

    public void showInfo(String message) {
        // This overload takes a message; the no-argument showInfo() called in onCashRegResult is a
        // different method.
        Tools.showToast(message);
    }

    @Override
    public void OnListView(TradeQuery query) {
        list.setDataSet(query);
    }

    private View.OnClickListener changSignListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both selections are read when the button is clicked; each name comes from key "0" of
            // its map, and the balance is whatever text the balance field holds now.
            String availableFundName = presenter.signableFunds.get(allow_selectCode).get("0");
            String cashFundName = presenter.fundQuotes.get(selectCode).get("0");
            String value = getOfCashBalance();
            presenter.confirmSignChange(selectCode, allow_selectCode, cashFundName, availableFundName, value);
        }
    };

    @Override
    public void showOpenAccount() {
        TradeDialogUtils.showSimpleDialog(this, "确定要开通基金公司账户吗？", new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                // open an account at the company of the selected signable fund
                FundOpenAccountPakcet openPacket = new FundOpenAccountPakcet();
                openPacket.setActionIn("1");
                // presenter.selectedFundCode is the allow_selectCode stored when a showAlertDialog
                // dialog was clicked, and key "1" of its row gives the company.
                openPacket.setFundCompany(presenter.signableFunds.get(presenter.selectedFundCode).get("1"));
                TradeRequestAPI.openFundUser(openPacket, presenter.cashRegHandler);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void alertDialog(String message) {
        // Uses the utility's plain dialog, without the follow-up query that showAlertDialog
        // attaches.
        TradeDialogUtils.showSimpleDialog(this, message);
    }

    @Override
    public String getCodeAdapterItem() {
        // Returns the first entry of the signed-code list, not the current selection, or "" when
        // that entry is null; getAvableCodeAdapterItem does the same for the signable list.
        Object object = cashProductCode.getAdapter().getItem(0);
        return object == null ? "" : object.toString();
    }

    @Override
    public String getAvableCodeAdapterItem() {
        Object object = allowSignCode.getAdapter().getItem(0);
        return object == null ? "" : object.toString();
    }
}
