/*
 * Shows the holding details of a signed cash fund product. Page setup asks the presenter for the
 * cash product registration. onCashRegResult checks that a registration row exists, that its
 * status is "0" and that its code passes the credit_codes_filter config; only then does it ask the
 * presenter for fund quotes, and onQuoteResult puts the returned codes into the code spinner.
 * Picking a code fills the name and company fields from presenter.fundQuotes and sends a quota
 * query and a redeemable query. The setQuotaPackge, setEnableSell and setEnableAmount callbacks
 * then write the amounts into their fields.
 */
package com.wellebex.trade.other.xinjinbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuotaQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.xinjinbao.presenter.HoldPresenter;
import com.wellebex.trade.other.xinjinbao.presenter.IHoldView;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

public class HoldQueryActivity extends XJBAbstractActivity implements IHoldView {
    private HoldPresenter presenter;
    private EditText currAmount;
    private EditText enchashAmount;
    private EditText useableAmount;
    private EditText regCompany;
    private EditText productName;

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        // The mainLayout argument is replaced by getMainLayout(), so the view is always inflated
        // into the activity's own main layout, whatever the caller passes.
        mainLayout = getMainLayout();
        View.inflate(context, R.layout.xinjb_hold_query, mainLayout);
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        presenter = new HoldPresenter(this);
        Spinner codeSpinner = (Spinner) findViewById(R.id.product_code);
        productName = (EditText) findViewById(R.id.product_name);
        currAmount = (EditText) findViewById(R.id.current_amount);
        enchashAmount = (EditText) findViewById(R.id.enchash_amount);
        useableAmount = (EditText) findViewById(R.id.useable_amount);
        regCompany = (EditText) findViewById(R.id.register_company);

        presenter.queryCashProductReg();

        // codeAdapter belongs to the base class, and here it is filled only by onQuoteResult; the
        // listener acts only on codes that method has added.
        codeSpinner.setAdapter(codeAdapter);
        codeSpinner.setOnItemSelectedListener(itemSelectListener);
    }

    private AdapterView.OnItemSelectedListener itemSelectListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
            String fundCode = (String) adapter.getAdapter().getItem(position);
            // fundQuotes maps each fund code to a row of named columns; the same row is read three
            // times for the exchange name, fund name and fund company.
            String exchangeName = presenter.fundQuotes.get(fundCode).get("exchange_name");
            String fundName = presenter.fundQuotes.get(fundCode).get("fund_name");
            String fundCompany = presenter.fundQuotes.get(fundCode).get("fund_company");
            productName.setText(fundName);
            // The register-company field shows the exchange_name column; fund_company is not shown
            // and is only sent with the two queries below.
            regCompany.setText(exchangeName);
            // request the current share quota and the redeemable amount of the selected fund
            FundQuotaQuery quotaQuery = new FundQuotaQuery();
            quotaQuery.setFundCompany(fundCompany);
            quotaQuery.setFundCode(fundCode);
            // Both replies go to the same presenter.cashRegHandler, in whatever order they arrive.
            TradeRequestAPI.sendJYrequest(quotaQuery, presenter.cashRegHandler);
            CashRedeemableQuery redeemableQuery = new CashRedeemableQuery();
            redeemableQuery.setFundCode(fundCode);
            redeemableQuery.setFundCompany(fundCompany);
            TradeRequestAPI.sendJYrequest(redeemableQuery, presenter.cashRegHandler);
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public void onCashRegResult(TablePacket packet) {
        super.onCashRegResult(packet);
        CashProductRegQuery cashProductRegQuery = (CashProductRegQuery) packet;
        // There are three outcomes: no row, or a status other than "0", calls showInfo(); status
        // "0" with a code in credit_codes_filter requests quotes; status "0" with any other code
        // shows the alert to cancel the other cash product first.
        if (cashProductRegQuery.getRowCount() > 0) {
            String value = packet.getInfoByParam("ofcashacct_status");
            if (value.equals("0")) {
                String filter = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");
                // contains is a substring test, so with filter "000001,000002" the code "000001"
                // passes and "000003" does not; the check uses getFundCode(), while the quote
                // request uses the fund_code column.
                if (filter.contains(cashProductRegQuery.getFundCode())) {
                    String fundCode = packet.getInfoByParam("fund_code");
                    String fundCompany = packet.getInfoByParam("fund_company");
                    presenter.requestFundQuote(fundCode, fundCompany, presenter.quoteHandler);
                } else {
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
        // The list is cleared before the function id is checked, so a reply with any other
        // function id leaves the spinner empty instead of keeping the old codes.
        codeAdapter.clear();
        int functionId = event.getFunctionId();
        if (functionId == 28494) {
            TablePacket packet = new TablePacket(event.getMessageBody());
            for (int i = 0; i < packet.getRowCount(); i++) {
                // setIndex moves the packet to row i so getInfoByParam reads that row; each row
                // adds one code, in reply order.
                packet.setIndex(i);
                codeAdapter.add(packet.getInfoByParam("fund_code"));
            }
        }

        codeAdapter.notifyDataSetChanged();
    }

    public void showAlertDialog(String message) {
        super.showAlertDialog(message);
        // A one-button dialog whose click only dismisses it, shown after the base class handles
        // the message.
        TradeDialogUtils.showSimpleDialog(this, message, new CommonSelectDialog.OnDialogClickListener() {
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public void setEnableSell(String message) {
        // The text is written as given, with no formatting; setEnableAmount does the same for the
        // usable-amount field.
        enchashAmount.setText(message);
    }

    public void setEnableAmount(String message) {
        useableAmount.setText(message);
    }

    public void setQuotaPackge(TablePacket packet) {
        // The cast requires the quota reply packet; any other TablePacket type throws here.
        FundQuotaQuery fundQuotaQuery = (FundQuotaQuery) packet;
        currAmount.setText(fundQuotaQuery.getCurrentShare());
    }

}
