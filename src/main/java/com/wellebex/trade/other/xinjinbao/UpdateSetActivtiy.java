/*
 * Lets the user change the retained balance and participation state of a signed cash product.
 * After the registration reply passes the status "0" and filter checks, it fills a two-item status
 * spinner, shows the old balance, preselects the current status and requests the fund quote. The
 * quote reply fills the code spinner, and choosing a code shows its name and company. Submitting
 * hands validation to the presenter. The three-argument showAlertDialog then shows a summary, and
 * its "是" button calls presenter.submitCashEdit with the selected code, its fund company and the
 * status the presenter holds.
 */
package com.wellebex.trade.other.xinjinbao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.xinjinbao.presenter.CashEditPresenter;
import com.wellebex.trade.other.xinjinbao.presenter.IResetView;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 修改设置
 */
public class UpdateSetActivtiy extends XJBAbstractActivity implements IResetView {
    /**
     * Owns fundInfoMap, keyed by fund code, the quote handler and the participation status string
     * sent on submit.
     */
    private CashEditPresenter presenter;

    private Spinner productCode;
    private Spinner isAuto;
    private EditText productName;
    private EditText regCompany;
    private EditText oldCashBalance;
    private EditText newCashBalance;
    private Button cashEditSubmit;
    /**
     * A status's position in this array is its value: position 0 means "0" and position 1 means
     * "1".
     */
    private String states[] = {"正常参与","暂停参与"};
    private String selectCode;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.xinjb_reset, getMainLayout());
    }


    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        presenter = new CashEditPresenter(this);

        productCode = (Spinner)findViewById(R.id.product_code);
        productName = (EditText)findViewById(R.id.product_name);
        regCompany = (EditText)findViewById(R.id.reg_company);
        oldCashBalance = (EditText)findViewById(R.id.old_cash_balance);
        newCashBalance = (EditText)findViewById(R.id.new_cash_balance);
        cashEditSubmit = (Button)findViewById(R.id.edit_cash_product);
        isAuto = (Spinner) findViewById(R.id.xinjb_is_auto);

        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        // The custom keyboard is bound to the scroll view and registered for the new-balance field
        // only.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(sv);
        mSoftKeyBoardForEditText.addEditViewListener(newCashBalance);

        cashEditSubmit.setOnClickListener(onCashEditClickListener);
        // The adapter and listener are attached before the registration query starts, so later
        // quote results appear without further wiring.
        productCode.setAdapter(codeAdapter);
        productCode.setOnItemSelectedListener(itemSelectListener);
        presenter.queryCashProductReg();
    }

    private AdapterView.OnItemSelectedListener itemSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            final Object obj = parent.getAdapter().getItem(position);
            selectCode = (String) obj;

            // Every lookup assumes fundInfoMap has an entry for each code the spinner can show.
            String regCompanyName = presenter.fundInfoMap.get(selectCode).get("exchange_name");
            String fundName = presenter.fundInfoMap.get(selectCode).get("fund_name");
            presenter.fundInfoMap.get(selectCode).get("fund_company");
            productName.setText(fundName);
            regCompany.setText(regCompanyName);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener onTypeSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Stores the position as text, so choosing "暂停参与" at position 1 sets the status to
            // "1".
            presenter.setOfcashStatus(String.valueOf(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private View.OnClickListener onCashEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation and what follows belong to the presenter; the confirm dialog below is one
            // path it can take.
            presenter.validateCashEdit();
        }
    };
    @Override
    public void onCashRegResult(TablePacket packet) {
        super.onCashRegResult(packet);
        CashProductRegQuery regInfo = (CashProductRegQuery)packet;
        if (regInfo.getRowCount() > 0) {
            String cashStatus = packet.getInfoByParam("ofcashacct_status");
            if (cashStatus.equals("0")) {
                // 判断是否已经签约其他现金类产品
                String filterCodes = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");
                if (filterCodes.contains((regInfo.getFundCode()))) {
                    // cloneAdapter gives a new empty adapter, so the status items stay separate
                    // from the code list in codeAdapter.
                    ArrayAdapter<String> adapter = cloneAdapter();
                    for (String item : states) {
                        adapter.add(item);
                    }
                    isAuto.setAdapter(adapter);
                    // The listener is set before setSelection below, so the preselected status can
                    // reach the presenter.
                    isAuto.setOnItemSelectedListener(onTypeSelectedListener);

                    final String fundCode = packet.getInfoByParam("fund_code");
                    String fundCompany = packet.getInfoByParam("fund_company");

                    oldCashBalance.setText(regInfo.getInfoByParam("ofcash_balance"));
                    // A missing or non-numeric ofcash_status becomes 0 and selects "正常参与"; a value
                    // of "1" selects "暂停参与".
                    int status = StringUtils.toInteger(regInfo.getInfoByParam("ofcash_status"), 0);
                    isAuto.setSelection(status);

                    presenter.requestFundQuote(fundCode, fundCompany, presenter.quoteHandler);
                } else {
                    // Disabling clicks stops validateCashEdit from running for a product outside
                    // the filter.
                    cashEditSubmit.setClickable(false);
                    showAlertDialog("您已签约其他现金类产品，如需签约信金保的货币基金，请先解除已签约现金类产品");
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
        super.onCodeResult(packet);
    }

    @Override
    public void onQuoteResult(INetworkEvent result) {
        super.onQuoteResult(result);
        // The clear runs before the function-id check, so a reply with any other id leaves the
        // code list empty.
        codeAdapter.clear();

        if (result.getFunctionId() == 28494) {
            TablePacket packet = new TablePacket(result.getMessageBody());
            for (int i = 0; i < packet.getRowCount(); i++) {
                packet.setIndex(i);
                String fundCode = packet.getInfoByParam("fund_code");
                codeAdapter.add(fundCode);
            }
        }
        codeAdapter.notifyDataSetChanged();
    }

    @Override
    public String getNewCashBalance() {
        return newCashBalance.getText().toString();
    }
    @Override
    public void showAlertDialog(String msg) {
        // The base implementation is empty, so only the dialog below is shown.
        super.showAlertDialog(msg);
        // The listener only dismisses the dialog, so this message has no further effect.
        TradeDialogUtils.showSimpleDialog(
                this,
                msg,
                new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public void showAlertDialog(String title, String msg, DialogInterface.OnClickListener... listener) {
        // The caller must pass at least two listeners; the first is ignored because the positive
        // button always uses posiClickListener.
        DialogInterface.OnClickListener negClick = listener[1];
        // The summary shows the selected code and the balance as typed, not yet validated
        // here.
        String fundCode = selectCode;
        String fundName = productName.getText().toString();
        String newCashBalance = getNewCashBalance();

        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateSetActivtiy.this);
        builder.setTitle(title);
        // With code "X", name "N" and balance "100", the message has three lines: 产品代码：X, 产品名称：N
        // and 新留存金额：100.
        builder.setMessage("产品代码：" + fundCode + "\n"
                + "产品名称：" + fundName + "\n"
                + "新留存金额：" + newCashBalance + "\n");
        builder.setPositiveButton("是", posiClickListener);
        if (negClick != null) {
            builder.setNegativeButton("否", negClick);
        }
        builder.show();
    }

    private DialogInterface.OnClickListener posiClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The dialog is dismissed first; the edit is submitted only when the positive button
            // was pressed.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The company comes from the quote map for the selected code, not from the company
                // field on screen.
                String fundCompany = presenter.fundInfoMap.get(selectCode).get("fund_company");
                presenter.submitCashEdit(selectCode, fundCompany, presenter.getOfcashStatus());
            }
        }
    };

    @Override
    public void clearEdit() {
        // Clears the field in place; its listeners stay attached.
        newCashBalance.getText().clear();
    }

    @Override
    public String getAdapterItem() {
        Object item = productCode.getAdapter().getCount() == 0 ? null : productCode.getAdapter().getItem(0);
        // An empty list or a null first item gives "" instead of the string "null".
        return item == null ? "" : item.toString();
    }
}
