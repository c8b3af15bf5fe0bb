/*
 * Transfers money between fund accounts marked as main or auxiliary. On page init it requests the
 * account fund list. The reply fills both account spinners and shows the balances and currency for
 * the chosen out-side and in-side rows. Submitting checks the chosen rows and the amount, asks for
 * confirmation, then posts the transfer with both fund accounts, the amount and the out-side
 * currency code. Every reply passes through one handler, which clears the amount and reloads the
 * list after a successful transfer. Every listener shares one query result that has a single row
 * cursor, so each read of an account's data must first call setIndex for that row.
 */
package com.wellebex.trade.general.multibank;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class MultiBankMasterSlaveActivity extends AbstractTradeActivity{

    private Spinner inMoneytypespinner;
    /**
     * One adapter backs both account spinners, so both list the same rows in the same order, and a
     * spinner position equals a row index in the query result.
     */
    private ArrayAdapter<String> accountNames;
    private ArrayAdapter<String> moneyTypes;
    private ArrayAdapter<String> inMoneyTypes;
    private Spinner moneytypespinner;
    private EditText mBalanceET;
    private Button mBtnSubmit;
    private String inMoneyType;
    /**
     * Currency code taken from the out-side currency spinner; it is the only currency value sent
     * with the transfer.
     */
    private String moneyType;
    private MixAccoFundInfoQuery mixAccoFundInfoQuery;
    private TextView outCurrentBalance;
    private TextView inCurrentBalance;
    private TextView outEnableBalance;
    private TextView inEnableBalance;
    /**
     * Row positions of the chosen out and in accounts. Both start at 0, so the same-account check
     * refuses to submit until one spinner points at another row; the values survive reloads and
     * are reused by initMoneyInfo.
     */
    private int outSelected=0;
    private int inSelected=0;

    @Override
    protected void onSetContentView(Context activity, ViewGroup mainLayout) {
        View.inflate(activity, R.layout.multi_bank_master_slave_transfer, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        // The views must be found before the keyboard is attached to mBalanceET, and the adapters
        // must exist before loadData's reply tries to fill them.
        initView();

        setSoftInputListener();

        loadData();
    }

    private void setSoftInputListener() {

        ScrollView sv = findViewById(R.id.sv);

        // The custom keyboard is bound to the scroll view and attached only to the amount field.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(sv);
        mSoftKeyBoardForEditText.addEditViewListener(mBalanceET);

    }


    private void loadData() {
        // The reply comes back to handler under function id 9602.
        TradeRequestAPI.requestMixAccoFundInfoQuery(handler);
    }

    private void initView() {
        accountNames = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        accountNames.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        moneyTypes = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        moneyTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inMoneyTypes = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        inMoneyTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner accountSpinner = findViewById(R.id.outAccountSpinner);
        Spinner inAccountSpinner = findViewById(R.id.inAccountSpinner);
        moneytypespinner = findViewById(R.id.moneytypespinner);
        inMoneytypespinner = findViewById(R.id.in_moneytypespinner);

        accountSpinner.setAdapter(accountNames);
        inAccountSpinner.setAdapter(accountNames);
        moneytypespinner.setAdapter(moneyTypes);
        inMoneytypespinner.setAdapter(inMoneyTypes);

        outCurrentBalance = findViewById(R.id.out_current_balance);
        inCurrentBalance = findViewById(R.id.in_current_balance);
        outEnableBalance = findViewById(R.id.out_enable_balance);
        inEnableBalance = findViewById(R.id.in_enable_balance);

        mBalanceET = findViewById(R.id.balance);

        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Moves the shared cursor to the chosen row before setMoneyInfo reads it; for the
                // out side this also rebuilds the out-side currency list.
                mixAccoFundInfoQuery.setIndex(position);

                setMoneyInfo(mixAccoFundInfoQuery, true);

                outSelected = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        inAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mixAccoFundInfoQuery.setIndex(position);

                setMoneyInfo(mixAccoFundInfoQuery, false);

                inSelected = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        moneytypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Turns the shown currency name back into its code and keeps it as a string for
                // the transfer request.
                moneyType = String.valueOf(TradeTools.getMoneyTypeByMoneyName(moneyTypes.getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        inMoneytypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                inMoneyType = String.valueOf(TradeTools.getMoneyTypeByMoneyName(inMoneyTypes.getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBtnSubmit = findViewById(R.id.submit_ok_button);


        mBtnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Compares spinner positions, not account numbers, so two rows are treated as
                // different accounts even if their data match.
                if(inSelected==outSelected) {
                    TradeDialogUtils.showCommonSelectDialog(
                            getActivity(), "转账账户不能是同一个");
                    return;
                }

                // Checks run in order: empty, contains a letter, then the numeric range; each
                // failure shows a dialog and stops the submit.
                String blance = mBalanceET.getText().toString();
                if (TextUtils.isEmpty(blance)) {
                    TradeDialogUtils.showCommonSelectDialog(
                            getActivity(), "转账金额不能为空");
                } else if (TradeTools.isContainLetter(blance)) {
                    TradeDialogUtils.showCommonSelectDialog(
                            getActivity(), "转账金额非法");
                } else {
                    try {
                        // Amounts with a point are checked as doubles, e.g. "0.005" is below 0.01
                        // and is refused. Whole amounts are checked as longs, where zero or less
                        // is refused.
                        if (blance.contains(".")) {
                            if (Double.valueOf(Double.parseDouble(blance)) < 0.01) {
                                TradeDialogUtils.showCommonSelectDialog(
                                        getActivity(), "转账金额不能小于0.01元");
                                return;
                            }
                        } else {
                            if (Long.parseLong(blance) <= 0) {
                                TradeDialogUtils.showCommonSelectDialog(
                                        getActivity(), "转账金额不能小于0.01元");
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                        TradeDialogUtils.showCommonSelectDialog(
                                getActivity(), "转账金额不正确");
                        return;
                    }
                    // The amount is sent as the typed string, not as the parsed number.
                    transfer(blance);
                }
            }
        });
    }

    private void transfer(final String blance) {

        String title = "提示";
        String msg = "确定要转金额数量为" + blance;
        // Cancel only closes the dialog; only the confirm button sends the request.
        TradeDialogUtils.showCommonSelectDialog(getActivity(), title, msg, "取消", new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public final void onClickListener(CommonSelectDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, "确定", new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public final void onClickListener(CommonSelectDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The progress dialog is closed by handler on any reply or by errorResult.
                showProgressDialog();
                //转入方的账号
                mixAccoFundInfoQuery.setIndex(inSelected);
                String inAccount=mixAccoFundInfoQuery.getFundAccount();
                //转出方账号
                mixAccoFundInfoQuery.setIndex(outSelected);
                TradeRequestAPI.transPost(mixAccoFundInfoQuery.getFundAccount(),
                        inAccount,blance, moneyType,
                        handler);
            }
        });
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "主辅资金划转";
    }

    /**
     * Receives both the account query reply and the transfer reply, branching on the event's
     * function id.
     */
    private HsHandler handler = new HsHandler() {
        @Override
        public void hsHandleMessage(final Message msg) {
            // Adapters, text views and dialogs are touched here, so the whole reply is handled on
            // the UI thread.
            runOnUiThread(new Runnable() {
                public final void run() {
                    dismissProgressDialog();
                    final INetworkEvent event = (INetworkEvent) msg.obj;
                    switch (event.getFunctionId()) {
                        //查询
                        case 9602:
                            // Each query reply replaces the shared result object, so listeners
                            // read the newest rows after a reload.
                            mixAccoFundInfoQuery = new MixAccoFundInfoQuery(event.getMessageBody());
                            // Cleared before refilling so a reload after a transfer does not add
                            // each account twice.
                            accountNames.clear();

                            if (mixAccoFundInfoQuery.getRowCount() == 0) {
                                TradeDialogUtils.showCommonSelectDialog(
                                        getActivity(), "主辅资金划转",
                                        "您没有账号信息！请确认", "关闭", null);
                            } else {
                                // Resets the cursor so the nextRow loop visits every row once,
                                // starting from the first.
                                mixAccoFundInfoQuery.beforeFirst();
                                while (mixAccoFundInfoQuery.nextRow()) {
                                    accountNames.add(getName(mixAccoFundInfoQuery));
                                }

                                accountNames.notifyDataSetChanged();
                                // Row 0 fills the currency list first; initMoneyInfo then rereads
                                // at the kept out and in positions.
                                mixAccoFundInfoQuery.setIndex(0);
                                setMoneyType(mixAccoFundInfoQuery);
                                initMoneyInfo(mixAccoFundInfoQuery);
                            }
                            break;
                        //划转
                        case 9603:
                            TradeDialogUtils.showCommonSelectDialog(
                                    getActivity(), "主辅资金划转", "转账成功！", "关闭", null);

                            // Clears the amount and requests the list again, which shows the new
                            // balances through the 9602 branch.
                            mBalanceET.setText("");
                            loadData();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void errorResult() {
            // Network failures only close the progress dialog; no message is shown here.
            dismissProgressDialog();
        }

        @Override
        protected void logicalError(INetworkEvent event) {
            // A logical error shows the server's error text, and closing that dialog finishes the
            // whole activity.
            TradeDialogUtils.showCommonSelectDialog(
                    getActivity(), "主辅资金划转",
                    event.getErrorInfo(), "关闭", new CommonSelectDialog.OnDialogClickListener() {

                        @Override
                        public final void onClickListener(CommonSelectDialog dialog) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            finish();
                        }
                    });
        }
    };

    /**
     * 生成账户下拉列表中显示的名称
     */
    private String getName(MixAccoFundInfoQuery mixAccoFundInfoQuery) {
        // Builds a label such as "[123B 主]" from fund account "123", bank name "B" and an empty
        // flag name with main flag "1"; no space separates the account from the bank name.
        StringBuffer str = new StringBuffer();
        //将[资金账号银行名称 主辅标志]拼接
        str.append("[").append(mixAccoFundInfoQuery.getFundAccount())
                .append(mixAccoFundInfoQuery.getBankName()).append(" ");

        String mainFlag = mixAccoFundInfoQuery.getMainFlagName();
        // The flag name from the reply is used as it stands; only when it is null or empty is the
        // raw flag mapped, "1" to 主 and "0" to 辅, and other values are left as they are.
        if (mainFlag == null || "".equals(mainFlag)) {//没有主辅标志名称时按主辅标志取
            String mainaccoFlag = mixAccoFundInfoQuery.getMainFlag();//得到主辅标志
            if (mixAccoFundInfoQuery.getMainFlag() != null) {
                if ("1".equals(mainaccoFlag)) {
                    mainFlag = "主";
                } else if ("0".equals(mainaccoFlag)) {
                    mainFlag = "辅";
                }
            }
        }
        str.append(mainFlag).append("]");
        return str.toString();
    }

    private void setMoneyType(MixAccoFundInfoQuery mixAccoFundInfoQuery) {
        moneyTypes.clear();
        // Codes "0", "1" and "2" map to RMB, US dollar and HK dollar names; any other code leaves
        // the list empty. Reads the row at the current cursor.
        if (mixAccoFundInfoQuery.getMoneyType().equals("0")) {
            moneyTypes.add("人民币");
        } else if (mixAccoFundInfoQuery.getMoneyType().equals("1")) {
            moneyTypes.add("美元");
        } else if (mixAccoFundInfoQuery.getMoneyType().equals("2")) {
            moneyTypes.add("港币");
        }
        // The adapter is set again on the out-side currency spinner before notifying; the in-side
        // version only notifies.
        moneytypespinner.setAdapter(moneyTypes);
        moneyTypes.notifyDataSetChanged();
    }

    private void setInMoneyType(MixAccoFundInfoQuery mixAccoFundInfoQuery) {
        inMoneyTypes.clear();
        if (mixAccoFundInfoQuery.getMoneyType().equals("0")) {
            inMoneyTypes.add("人民币");
        } else if (mixAccoFundInfoQuery.getMoneyType().equals("1")) {
            inMoneyTypes.add("美元");
        } else if (mixAccoFundInfoQuery.getMoneyType().equals("2")) {
            inMoneyTypes.add("港币");
        }
        inMoneyTypes.notifyDataSetChanged();
    }
    private void showWarning(String msg) {
        TradeDialogUtils.showCommonSelectDialog(getActivity(),
                "主辅资金划转", msg, "关闭", null);
    }


    /**
     * Reads the row at the current cursor, so callers must call setIndex first; out chooses which
     * pair of balance views and which currency list is updated.
     */
    private void setMoneyInfo(MixAccoFundInfoQuery query, boolean out) {
        if (out) {
            outCurrentBalance.setText(query.getCurrentBalance());
            // The "collect_balance" field fills the enable-balance view for each side.
            outEnableBalance.setText(query.getInfoByParam("collect_balance"));
            setMoneyType(query);
        } else {
            inCurrentBalance.setText(query.getCurrentBalance());
            inEnableBalance.setText(query.getInfoByParam("collect_balance"));
            setInMoneyType(query);
        }
    }
    /**
     * Restores both panels from the kept positions after a reload, since the spinner listeners may
     * not fire again; only the out-side currency list is rebuilt here.
     */
    private void initMoneyInfo(MixAccoFundInfoQuery query) {
        query.setIndex(outSelected);
        outCurrentBalance.setText(query.getCurrentBalance());
        outEnableBalance.setText(query.getInfoByParam("collect_balance"));
        setMoneyType(query);

        query.setIndex(inSelected);
        inCurrentBalance.setText(query.getCurrentBalance());
        inEnableBalance.setText(query.getInfoByParam("collect_balance"));
    }
}
