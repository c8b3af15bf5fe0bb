/*
 * Lets the user cancel a signed cash product. Init starts the registration query, and
 * onCashRegResult only continues when the registration status is "0" and the fund code appears in
 * the configured filter string. In that case it stores both accounts and asks the presenter for a
 * fund quote. onQuoteResult fills the code spinner from that reply. Selecting a code fills the
 * name and company fields from presenter.fundQuotes, and the cancel button confirms before sending
 * a cancel packet built from the selected code and the stored accounts.
 */
package com.wellebex.trade.other.xinjinbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.xinjinbao.presenter.IXJBJYView;
import com.wellebex.trade.other.xinjinbao.presenter.TerminatePresenter;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 解除信金保产品签约
 *
 */
public class TerminateSignActivity extends XJBAbstractActivity implements IXJBJYView {
    /**
     * Holds fundQuotes, a map from fund code to its field map, and the handlers that route quote
     * and registration replies back into this view.
     */
    private TerminatePresenter presenter;
    private Spinner productCode;
    private EditText productName;
    private EditText productState;
    private EditText regCompany;
    private Button cancelProduct;
    /**
     * Both accounts are copied from the registration reply and go unchanged into the cancel
     * packet; they stay null if the registration check does not pass.
     */
    private String _stockAccount;
    private String _transAccount;
    /**
     * Code last chosen in the spinner; null until the first selection event fires.
     */
    private String selectCode;
    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.xinjb_terminate_sign, getMainLayout());
    }


    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        presenter = new TerminatePresenter(this);
        presenter.queryCashProductReg();

        productCode = (Spinner)findViewById(R.id.product_code);
        productName = (EditText)findViewById(R.id.product_name);
        productState = (EditText)findViewById(R.id.register_state);
        regCompany = (EditText)findViewById(R.id.register_company);
        cancelProduct = (Button)findViewById(R.id.cancel_agreement_btn);

        // Selecting code "X" reads fundQuotes["X"] and shows its fund_name and exchange_name.
        productCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final Object obj = parent.getAdapter().getItem(position);
                selectCode = (String) obj;
                productName.setText(presenter.fundQuotes.get(selectCode).get("fund_name"));
                regCompany.setText(presenter.fundQuotes.get(selectCode).get("exchange_name"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The spinner shares codeAdapter, so filling that adapter in onQuoteResult updates the
        // list shown here.
        productCode.setAdapter(codeAdapter);
        cancelProduct.setOnClickListener(new OnCancelProductListener());
    }

    @Override
    public void onStateResult(String state) {
        productState.setText(state);
    }

    @Override
    public void onCashRegResult(TablePacket packet) {
        super.onCashRegResult(packet);
        // The cast assumes the registration reply always arrives as a CashProductRegQuery.
        CashProductRegQuery regInfo = (CashProductRegQuery)packet;
        // An empty reply or any status other than "0" ends in showInfo, which closes the page once
        // its dialog is confirmed.
        if (regInfo.getRowCount() > 0) {
            String cashStatus = packet.getInfoByParam("ofcashacct_status");
            if (cashStatus.equals("0")) {
                // 判断是否已经签约其他现金类产品
                String filterCodes = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");
                // This is a substring test on the raw config string: with a config of "A,B" and a
                // fund code of "B", the flow continues.
                if (filterCodes.contains((regInfo.getFundCode()))) {
                    final String fundCode = packet.getInfoByParam("fund_code");
                    String fundCompany = packet.getInfoByParam("fund_company");
                    _stockAccount = regInfo.getStockAccount();
                    _transAccount = regInfo.getTransAccount();
                    // The quote reply comes back through quoteHandler to onQuoteResult, which
                    // fills the code list.
                    presenter.requestFundQuote(fundCode, fundCompany, presenter.quoteHandler);
                } else {
                    showAlertDialog("您已签约其他现金类产品，如需签约信金保的货币基金，请先解除已签约现金类产品");
                    // Blocking clicks keeps the cancel button from sending anything for a product
                    // outside the filter.
                    cancelProduct.setClickable(false);
                }
            } else {
                showInfo();
            }
        } else {
            showInfo();
        }
    }

    @Override
    public void onCodeResult(TablePacket packet) {

    }

    @Override
    public void onQuoteResult(INetworkEvent result) {
        super.onQuoteResult(result);
        // Clearing first means each quote reply replaces the list rather than appending to it.
        codeAdapter.clear();

        TablePacket packet = new TablePacket(result.getMessageBody());
        for (int i = 0; i < packet.getRowCount(); i++) {
            // setIndex moves the packet's row cursor, so each getInfoByParam below reads row i.
            packet.setIndex(i);
            String fundCode = packet.getInfoByParam("fund_code");
            codeAdapter.add(fundCode);
        }

        codeAdapter.notifyDataSetChanged();
    }

    @Override
    public String getProductCode() {
        // Returns the first code in the list whatever the spinner currently shows.
        return productCode.getAdapter().getItem(0).toString();
    }

    @Override
    public String getFundCompany() {
        // Returns whatever text the company field shows; the spinner handler fills it from
        // exchange_name.
        return regCompany.getText().toString();
    }

    @Override
    public void showAlertDialog(String msg) {
        TradeDialogUtils.showSimpleDialog(this, msg);
    }

    @Override
    public void enableSubmit(boolean enable) {
        cancelProduct.setEnabled(enable);
    }

    private class OnCancelProductListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Also covers a null selectCode, when nothing has been selected or loaded yet.
            if (presenter.fundQuotes.get(selectCode) == null)
                Tools.showToast("未加载到产品代码");
            else {
                // The company is read once, before the dialog opens, and the confirm callback uses
                // that value.
                final String fundCompany = presenter.fundQuotes.get(selectCode).get("fund_company");

                TradeDialogUtils.showSimpleDialog(
                        TerminateSignActivity.this,
                        "确定解约该产品吗？",
                        new CommonSelectDialog.OnDialogClickListener() {
                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                // Code and company come from the current selection, and both
                                // accounts come from the registration reply; the result goes to
                                // cashRegHandler.
                                CashProductCancelPacket cancelPacket = new CashProductCancelPacket();
                                cancelPacket.setFundCode(selectCode);
                                cancelPacket.setFundCompany(fundCompany);
                                cancelPacket.setStockAccount(_stockAccount);
                                cancelPacket.setTransAccount(_transAccount);
                                TradeRequestAPI.sendJYrequest(cancelPacket, presenter.cashRegHandler);
                                dialog.dismiss();
                            }
                        });

            }
        }
    }
}
