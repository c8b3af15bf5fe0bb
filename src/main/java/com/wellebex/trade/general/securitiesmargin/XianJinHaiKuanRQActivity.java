/*
 * Provides a cash-repayment form for a margin account: the user enters an amount and, when
 * contract selection is enabled, picks a contract from a spinner before submitting. On init,
 * loadViews builds the form and loadInitData requests the stock accounts (when the session has
 * none) and the debit summary, then wires the OK button. Every request reports back through
 * mHandler, which moves work to the UI thread and dispatches on the response function id: 705
 * fills the repayable amount and interest, 706 fills the contract spinner, 707 shows the repayment
 * result, and 407 stores stock accounts in the session. After each repayment response the input is
 * cleared and the contract list and summary are requested again.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

public class XianJinHaiKuanRQActivity extends AbstractTradeActivity
{
    private EditText mBalanceET;
    private TextView mKeHuanJinETV;
    private TextView mRongRate;
    private TableRow mRepaymentRow;
    private Spinner mRepaymentSP;
    private TableRow mContractRow;
    private Spinner mContractSP;
    /**
     * Set only by enableRepaymentMethodSelect; it decides whether contracts are queried and
     * whether validation demands a loaded contract.
     */
    private boolean isEnableRepaymentMethodSelect;
    private Button mOkBtn;
    /**
     * Rebuilt on every non-empty compact query response, so the spinner always shows the latest
     * list.
     */
    private ArrayAdapter<String> contractAdapter;
    /**
     * Serial number of the contract last picked; it survives list reloads so the same contract can
     * be selected again.
     */
    private String lastContractId;

    /**
     * Builds the form; the row and spinner lookups must run before enableRepaymentMethodSelect,
     * which changes their visibility.
     */
    private void loadViews()
    {
        mBalanceET = (EditText) findViewById(R.id.balance_et);
        mKeHuanJinETV = (TextView) findViewById(R.id.kehuan_tv);
        mRongRate = (TextView) findViewById(R.id.rongzi_rate_tv);
        mOkBtn = (Button) findViewById(R.id.ok_button);
        TextView rongRateLabelTV = (TextView) findViewById(R.id.rongzi_rate_tv_label);
        rongRateLabelTV.setText("\u878d\u5238\u5229\u606f");
        View rongAmountRow = findViewById(R.id.rongzi_amount_row);
        // Amount, charge and bank-repayment rows from the shared layout are hidden for this form.
        rongAmountRow.setVisibility(View.GONE);
        View rongChargeRow = findViewById(R.id.rongzi_charge_row);
        rongChargeRow.setVisibility(View.GONE);
        View yinhuanRow = findViewById(R.id.yinhuan_row);
        yinhuanRow.setVisibility(View.GONE);

        mRepaymentRow = (TableRow) findViewById(R.id.repayment_row);
        mRepaymentSP = (Spinner) findViewById(R.id.repayment_sp);
        mContractRow = (TableRow) findViewById(R.id.contract_no_row);
        mContractSP = (Spinner)findViewById(R.id.contract_no_sp);
        mContractSP.setPrompt("\u9009\u62e9\u5408\u7ea6\u53f7");


        // Both branches call loadRepaymentData after setting the flag, because that method reads
        // the flag to decide whether anything is loaded.
        if(TradeTools.isPaybackSelectTypeEnable(0))
        {
            enableRepaymentMethodSelect(true);
            loadRepaymentData();
        }
        else
        {
            enableRepaymentMethodSelect(false);
            loadRepaymentData();
        }

        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        // Binds the app's soft keyboard to the scroll view and the balance field.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(scrollView);
        mSoftKeyBoardForEditText.addEditViewListener(mBalanceET);

        // When the margin_rate_charge setting is false, the charge and rate rows are hidden as
        // well.
        if(!HsConfiguration.getInstance().getParamConfig().getConfigBoolean("margin_rate_charge"))
        {
            findViewById(R.id.rongzi_charge_row).setVisibility(View.GONE);
            findViewById(R.id.rongzi_rate_row).setVisibility(View.GONE);
        }

    }

    /**
     * When selection is enabled, fills the repayment spinner with its two modes, disables the
     * contract spinner and asks for the contract list; processCompactQuery enables the spinner
     * again once rows arrive.
     */
    private void loadRepaymentData(){
        if(isEnableRepaymentMethodSelect){
            ArrayAdapter<String> repaymentAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item);
            repaymentAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            repaymentAdapter.add(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
            repaymentAdapter.add(getResources().getString(R.string.rr_huan_kuan_fang_shi_custom));
            mRepaymentSP.setAdapter(repaymentAdapter);

            mContractSP.setEnabled(false);
            loadData("0");
        }
    }



    /**
     * Fills the contract spinner from the compact (contract) query result.
     *
     * @param event
     *            network response of the compact query
     */
    protected void processCompactQuery(INetworkEvent event) {
        // The packet is captured by the selection listener below, which moves its row cursor to
        // read the chosen contract's fields.
        final TablePacket  tradeQuery = new TablePacket(event.getMessageBody());
        if (tradeQuery.getRowCount() > 0) {
            contractAdapter = new ArrayAdapter<String>(
                    XianJinHaiKuanRQActivity.this,
                    android.R.layout.simple_spinner_item);
            contractAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Serial numbers are added in row order, so a spinner position equals the packet row
            // index.
            for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                tradeQuery.setIndex(i);
                String contractId = tradeQuery
                        .getInfoByParam("serial_no");
                contractAdapter.add(contractId);
            }
            mContractSP.setEnabled(true);
            mContractSP
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // For an ArrayAdapter the item id equals the position, so choosing the
                            // third entry gives id 2 and reads row 2.
                            tradeQuery.setIndex((int) id);
                            lastContractId = tradeQuery
                                    .getInfoByParam("serial_no");
                            String rongRate = tradeQuery
                                    .getInfoByParam("debit_interest");
                            // Falls back to real_compact_interest only when debit_interest is
                            // absent; a blank value from either shows "--".
                            if (rongRate == null) {
                                rongRate = tradeQuery
                                        .getInfoByParam("real_compact_interest");
                            }
                            if (!TradeTools.isTrimEmpty(rongRate)) {
                                mRongRate.setText(rongRate);
                            } else {
                                mRongRate.setText("--");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

            // After the adapter is set, the previous contract is selected again if its serial is
            // still listed; getPosition returns -1 for a missing serial, leaving the default
            // selection.
            runOnUiThread(new Runnable() {

                public void run() {
                    mContractSP.setAdapter(contractAdapter);
                    if (XianJinHaiKuanRQActivity.this.lastContractId != null) {
                        int position = contractAdapter
                                .getPosition(XianJinHaiKuanRQActivity.this.lastContractId);
                        if (position >= 0) {
                            mContractSP.setSelection(position);
                        }
                    }
                }

            });
        } else {
            // With no contracts the spinner stays disabled, so isContractRepayment is false and a
            // submission uses pay type 0 without a serial.
            mContractSP.setEnabled(false);
        }
    }

    /**
     * Requests the contract list when repayment method selection is enabled.
     *
     * @return always true
     */
    public boolean loadData(String repayType)
    {
        if(isEnableRepaymentMethodSelect)
        {
            TradeQuery requestPacket = new TradeQuery(112,
                    706);
            requestPacket.setInfoByParam("query_type",
                    "0");
            TradeRequestAPI.sendJYrequest(requestPacket, mHandler, false);
        }
        return true;
    }

    /**
     * Stores the flag and toggles rows; the repayment row stays hidden either way, and only the
     * contract row follows the flag.
     */
    public void enableRepaymentMethodSelect(boolean enabled)
    {
        isEnableRepaymentMethodSelect = enabled;
        if(enabled)
        {
            mRepaymentRow.setVisibility(View.GONE);
            mContractRow.setVisibility(View.VISIBLE);
        }
        else
        {
            mRepaymentRow.setVisibility(View.GONE);
            mContractRow.setVisibility(View.GONE);
        }
    }

    /**
     * Needs mOkBtn and the input views, so it runs after loadViews.
     */
    private void loadInitData()
    {
        // Stock accounts are requested only when the session has no account map yet; the response
        // arrives as function 407.
        if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccountMap()==null)
        {
            TradeRequestAPI.getStockAccount(mHandler, 3);

        }
        // query the debit summary
        MarginDebitSummaryQuery querypacket = new MarginDebitSummaryQuery();
        querypacket.setMoneyType("0");

        // The summary response arrives as function 705 and fills the repayable amount and
        // interest.
        TradeRequestAPI.cxkhfzhzxx(querypacket, mHandler);

        mOkBtn.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (v.getId() == R.id.ok_button)
                {
                    if (validateData())
                    {
                        // The progress dialog is dismissed by mHandler on any response, success or
                        // error.
                        showProgressDialog();
                        MarginFinReturnPacket requestData = new MarginFinReturnPacket();
                        requestData.setOccurBalance(mBalanceET.getText().toString());
                        requestData.setMoneyType("0");
                        requestData.setPayType("0");
                        // The first column is used: row 0 supplies the exchange type and row 1 the
                        // matching account; both are skipped when the array is null or its first
                        // row is empty.
                        CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig()
                                .getCurrentSession().getStockAccounts();

                        if (null != stockAccounts)
                        {
                            if (stockAccounts[0].length > 0)
                            {
                                requestData.setExchangeType(stockAccounts[0][0].toString());
                                requestData.setStockAccount(stockAccounts[1][0].toString());
                            }
                        }
                        // Contract repayment replaces pay type "0" with "1" and sends the selected
                        // contract's serial number.
                        if(isContractRepayment())
                        {
                            requestData.setPayType("1");
                            requestData.setSerialNo((String)mContractSP.getSelectedItem());
                        }


                        TradeRequestAPI.rrzjhk(requestData, mHandler);
                    }
                }
            }
        });
    }

    /**
     * Also false while the spinner is disabled, which is the case before contracts load or when
     * the query returns none.
     */
    private boolean isContractRepayment()
    {
        // isShown is false when the spinner or any ancestor, such as its row, is not visible.
        // Hiding the contract row therefore makes this false.
        return mContractSP.isShown() && mContractSP.isEnabled();
    }

    /**
     * Checks run in order and only the first failure shows a toast: empty amount, no loaded
     * contract when selection is enabled, non-numeric amount, then amount not above zero. For
     * example "abc" fails parsing, "0" fails the positive check, and "12.5" passes.
     */
    private boolean validateData()
    {
        boolean result = false;
        String balanceStr = mBalanceET.getText().toString();
        if (Tools.isEmpty(balanceStr))
        {
            Tools.showToast("\u8fd8\u6b3e\u91d1\u989d\u4e0d\u80fd\u4e3a\u7a7a");
        }
        else if(isEnableRepaymentMethodSelect && mContractSP.getChildAt(0) == null)
        {
            Tools.showToast("\u5408\u7ea6\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }
        else
        {
            Double balance;
            try
            {
                balance = Double.valueOf(Double.parseDouble(balanceStr));
                if (balance <= 0)
                {
                    Tools.showToast("\u8fd8\u6b3e\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0\uff01");
                }
                else
                {
                    result = true;
                }
            }
            catch (Exception ex)
            {
                Tools.showToast("\u8fd8\u6b3e\u91d1\u989d\u53ea\u80fd\u662f\u6570\u5b57\uff01");
            }
        }
        return result;
    }

    private void clearData()
    {
        mBalanceET.setText("");
    }

    @Override
    public CharSequence getCustomeTitle()
    {
        return this.getResources().getString(R.string.rr_xjhk);
    }

    /**
     * Reloads the contract list and the debit summary after a repayment.
     */
    public void onEntrustSuccess() {
        if( isEnableRepaymentMethodSelect ){
            loadData("0");
        }



        MarginDebitSummaryQuery querypacket = new MarginDebitSummaryQuery();
        querypacket.setMoneyType("0");


        TradeRequestAPI.cxkhfzhzxx(querypacket, mHandler);
    }

    protected void doClearData() {
        mBalanceET.setText("");
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup parent)
    {
        View.inflate(context, R.layout.trade_securities_xjhk_rq_activity, getMainLayout());
    }

    /**
     * The base page is initialised first, then the views are found, and only then are requests
     * sent and the button wired.
     */
    @Override
    protected void onWellebexInitPage()
    {
        super.onWellebexInitPage();
        loadViews();
        loadInitData();
    }

    /**
     * Receives every response sent from this page; the work is posted to the UI thread because it
     * touches views and shows dialogs.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(final Message msg)
        {
            super.handleMessage(msg);

            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    INetworkEvent event = (INetworkEvent) msg.obj;
                    byte[] data;
                    // A non-zero return code dismisses the progress dialog and shows the server's
                    // error text, with no dispatch by function id.
                    if (event.getReturnCode() != 0)
                    {
                        dismissProgressDialog();
                        Toast.makeText(XianJinHaiKuanRQActivity.this, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        int functionId = event.getFunctionId();
                        data = event.getMessageBody();
                        dismissProgressDialog();
                        if (data != null)
                        {
                            if (functionId == 705)
                            {
                                // debit summary: repayable amount and interest
                                MarginDebitSummaryQuery requestPacket = new MarginDebitSummaryQuery(data);
                                if (null != requestPacket.getAnsDataObj())
                                {
                                    // Stays true when the summary has no rows, which clears the
                                    // entered amount.
                                    boolean isNull = true;

                                    if (requestPacket.getRowCount() > 0)
                                    {
                                        isNull = false;

                                        String keHuan = requestPacket.getEnableBalance();
                                        // A blank repayable amount leaves the previous text in
                                        // place.
                                        if (!Tools.isTrimEmpty(keHuan))
                                        {
                                            mKeHuanJinETV.setText(keHuan);
                                        }


                                        // in contract repayment the interest comes from the selected contract
                                        if (!isContractRepayment())
                                        {
                                            // The compact interest is preferred; a blank one falls
                                            // back to the debit interest, and if both are blank
                                            // "--" is shown.
                                            String rongRate = Tools.isTrimEmpty(requestPacket.getSloCompactInterest()) ? requestPacket
                                                    .getInterestDebit() : requestPacket.getSloCompactInterest();
                                            if (!Tools.isTrimEmpty(rongRate))
                                            {
                                                mRongRate.setText(rongRate);
                                            }
                                            else
                                            {
                                                mRongRate.setText("--");
                                            }
                                        }


                                    }

                                    if (isNull)
                                    {
                                        XianJinHaiKuanRQActivity.this.clearData();
                                    }
                                }
                            }
                            else if(functionId ==  707)
                            {
                                // repayment result
                                MarginFinReturnPacket responsePacket = new MarginFinReturnPacket(data);
                                if (responsePacket.getAnsDataObj() != null)
                                {
                                    if (responsePacket.getRowCount() > 0)
                                    {
                                        String msg = "\u8fd8\u6b3e\u6210\u529f\uff01";
                                        // The serial and entrust numbers are appended only when
                                        // non-blank after trimming.
                                        if (responsePacket.getSerialNo().trim().length() > 0)
                                        {
                                            msg += "\u6d41\u6c34\u53f7\u4e3a\uff1a" + responsePacket.getSerialNo();
                                        }
                                        if (responsePacket.getEntrustNo().trim().length() > 0)
                                        {
                                            msg += "\u59d4\u6258\u53f7\u4e3a\uff1a" + responsePacket.getEntrustNo();
                                        }
                                        new AlertDialog.Builder(XianJinHaiKuanRQActivity.this)
                                                .setTitle(R.string.trade_dialog_title)
                                                .setNegativeButton("\u786e\u5b9a", null)
                                                .setIcon(android.R.drawable.ic_menu_agenda).setMessage(msg).show();

                                    }
                                    else
                                    {
                                        new AlertDialog.Builder(XianJinHaiKuanRQActivity.this)
                                                .setTitle(R.string.trade_dialog_title)
                                                .setNegativeButton("\u786e\u5b9a", null)
                                                .setIcon(android.R.drawable.ic_menu_agenda).setMessage("\u8fd8\u6b3e\u5931\u8d25\uff01").show();
                                    }
                                    // Runs after any parsed repayment response, with or without
                                    // rows, clearing the amount and requesting the contract list
                                    // and summary again.
                                    XianJinHaiKuanRQActivity.this.doClearData();
                                    XianJinHaiKuanRQActivity.this.onEntrustSuccess();
                                }
                            }
                            else if (functionId == 407)
                            {
                                // margin stock accounts are kept in the current session
                                MarginStockAccountQuery responsePacket = new MarginStockAccountQuery(data);
                                // Accounts are stored in the session only when the response has at
                                // least one row.
                                if (responsePacket.getAnsDataObj() != null && responsePacket.getRowCount() > 0)
                                {
                                    HsConfiguration.getInstance().getTradeConfig()
                                            .getCurrentSession().setMarginStockAccount(responsePacket);
                                }
                            }
                            else if(706 == functionId ){
                                processCompactQuery(event);
                            }
                        }
                    }
                }
            });
        }

    };


}
