/*
 * Lets the user pick a fund by code, see how much of it can be merged, and send an after-hours
 * merge order. Typing a code with the custom soft keyboard opens the search layout, which sends a
 * code query; the reply (function id 217) fills the result list through mHandler. Picking a result
 * sets the code, name and exchange type, selects the matching shareholder account and sends an
 * amount query, whose 7610 reply fills the available amount. Submit runs doCheck and then a
 * confirm dialog, which either calls doSubmit directly or goes through the eligibility process,
 * whose continue callback also calls doSubmit. mStockInfo, mExchangeType and mStockAccount are
 * shared state, set during selection and checking and read when the merge request is built.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskMergePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Simple217Stock;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;

import java.util.ArrayList;
import java.util.List;

public class FundMergeActivity extends AbstractTradeActivity {
    /**
     * Built in onWellebexInitPage and must exist before any confirm or submit, because the confirm
     * dialog starts it and doSubmit reads its registe_sure_flag.
     */
    private StockEligPrincipleProcessSerevice stockEligPrincipleProcess;
    private Spinner mStockAccountSP;
    private EditText mAmountET;
    private EditText mFundCodeET;
    private EditText mFundNameET;
    private EditText mAvailableAmountET;
    /**
     * Set only when a search result is picked; while it is null, doCheck refuses to go on and
     * reports that the fund query failed.
     */
    private StockInfo mStockInfo;
    /**
     * Taken from the picked search result and sent with both the amount query and the merge
     * packet.
     */
    private String mExchangeType;
    /**
     * Filled when the spinner is matched to the picked market, then overwritten in doCheck with
     * the spinner's current choice, so the merge uses whatever account is selected at submit time.
     */
    private String mStockAccount;
    protected HsTradeCodeSearchLayout searchLayout;
    protected HsTradeCodeSearchLayout.CodeSearchLayoutListener codeSearchListener;

    @Override
    protected void onSetContentView(Context context, ViewGroup root) {
        // The layout is inflated into getMainLayout() rather than into the root passed in.
        View.inflate(context, R.layout.trade_fund_merge_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // initComponent must run first so the spinner exists before getStockAccount() gives it an
        // adapter.
        initComponent();
        getStockAccount();
        // The continue callback sends the merge once the eligibility check passes; the cancel
        // callback does nothing, so no order is sent.
        this.stockEligPrincipleProcess = StockEligPrincipleProcessFactory
                .getServices(FundMergeActivity.this, new ContinueEntruest() {
                    /**
                     * 继续交易的时候执行的逻辑
                     */
                    @Override
                    public void goEntruest() {
                        doSubmit();
                    }
                    /**
                     * 取消的时候执行的逻辑
                     */
                    @Override
                    public void cancleElig() {
                    }
                });
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "基金盘后合并";
    }

    private void initComponent() {
        this.searchLayout = (HsTradeCodeSearchLayout)findViewById(R.id.layout_lof_code_search);

        mStockAccountSP = (Spinner) findViewById(R.id.fund_merge_shareholder_sp);
        mFundCodeET = (EditText) findViewById(R.id.fundcode_et);
        mFundNameET = (EditText) findViewById(R.id.fundname_et);
        mAvailableAmountET = (EditText) findViewById(R.id.availableamount_et);
        mAmountET = (EditText) findViewById(R.id.amount_et);

        // The available amount and fund name are filled only from the query reply and the
        // selection, so they take no focus and show no cursor.
        mAvailableAmountET.setCursorVisible(false);
        mAvailableAmountET.setFocusable(false);
        mAvailableAmountET.setFocusableInTouchMode(false);

        mFundNameET.setCursorVisible(false);
        mFundNameET.setFocusable(false);
        mFundNameET.setFocusableInTouchMode(false);

        mAmountET.addTextChangedListener(new TextWatcher() {
            // Marks that a letter was already handled, so the setText calls below, which call this
            // watcher again while a letter is still present, do not show the dialog a second time.
            boolean error = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pattern matches any letter, case-insensitive and across line breaks; text
                // with no letter resets the flag so the next letter is caught again.
                if (s == null || !s.toString().matches("(?is).*[a-z].*")) {
                    error = false;
                } else if (!error) {
                    error = true;
                    // Keeps the first count-1 characters, or nothing when one character was
                    // inserted; pasting "ab" into an empty field gives count 2 and keeps "a".
                    // Either way the field is emptied after the dialog, and that call runs this
                    // watcher again with no letter, which clears the flag.
                    mAmountET.setText(count == 1 ? "" : s.subSequence(0, count - 1));
                    Editable etext = mAmountET.getText();
                    mAmountET.setSelection(etext.length());
                    TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "请输入数字!");
                    mAmountET.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Button submit = (Button) findViewById(R.id.submit_button);
        submit.setOnClickListener(mOnClickListener);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        // The custom keyboard is tied to the scroll view and to the code and amount fields;
        // initCodeEdit needs it already built because it hands it to the search layout.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(sv);
        mSoftKeyBoardForEditText.addEditViewListener(mFundCodeET);
        mSoftKeyBoardForEditText.addEditViewListener(mAmountET);
        initCodeEdit();
    }

    private void initCodeEdit() {
        this.codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {
            @Override
            public void onItemSelected(Simple217Stock selectStock) {
                // Every callback hides the search layout; picking a result fills the form, and
                // clearing also empties it.
                searchLayout.setVisibility(View.GONE);
                FundMergeActivity.this.setStockSearchSelected(selectStock);
            }

            @Override
            public void onClear() {
                searchLayout.setVisibility(View.GONE);
                clear();
            }

            @Override
            public void onCancel() {
                searchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCodeChanged(String code) {
                // An empty code sends no request; the results come back to mHandler, where the 217
                // branch passes them to the search layout.
                if(!TextUtils.isEmpty(code)){
                    TradeRequestAPI.requestJyCodeQuery(mHandler, 4, code);
                }
            }
        };
        this.searchLayout.setKeyBoard(mSoftKeyBoardForEditText);
        this.searchLayout.setCodeSearchLayoutListener(codeSearchListener);
        mSoftKeyBoardForEditText.setSoftKeyBoardListener(new MySoftKeyBoard.SoftKeyBoardListener() {
            @Override
            public boolean onInputTextListener(String text) {
                // Keys are handled here only while the code field has focus, and true is returned
                // in that case. The search layout opens with the typed text only when that text is
                // non-empty, has at most 6 characters and the layout is hidden.
                if (mFundCodeET.hasFocus()) {
                    if (!TextUtils.isEmpty(text)
                            && text.length() <= 6
                            && searchLayout.getVisibility() == View.GONE) {
                        searchLayout.show(text);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchListener(View view, MotionEvent event) {

            }
        });
        mSoftKeyBoardForEditText.addEditViewListener(this.mFundCodeET);
    }
    /**
     * Builds mStockInfo from the picked result and resets the available amount to "--" and the
     * amount to empty. Only when both the name and the exchange type are non-blank are the account
     * selected and the amount queried; otherwise a "no such code" toast is shown.
     */
    private void setStockSearchSelected(Simple217Stock selectedStock) {
        mStockInfo = new StockInfo();
        mStockInfo.setCode(selectedStock.getCode());
        mStockInfo.setCodeType((short) selectedStock.getCodeInfo().getCodeType());
        mStockInfo.setStockName(selectedStock.getStockName());
        mExchangeType = selectedStock.getExchangeType();
        mFundCodeET.setText(mStockInfo.getCode());
        mFundNameET.setText(mStockInfo.getStockName());
        mAvailableAmountET.setText("--");
        mAmountET.setText("");
        if (mStockInfo.getStockName().trim().length() > 0
                && mExchangeType.trim().length() > 0) {
            // Must run before queryFundInfo, because the query reads the account that is selected
            // in the spinner.
            getStockAccount(mExchangeType);
            queryFundInfo();
            mAmountET.setText("");
            mAmountET.requestFocus();
        } else {
            ToastTool.showToast("无此代码，或该账号不支持此类股票交易");
        }
    }

    /**
     * Row 0 of the session table holds market codes and row 1 the accounts, in the same order as
     * the spinner items. The first entry whose market equals the argument is selected and its
     * account stored. For example, rows {"X","Y"} and {"A1","B2"} with market "Y" select index 1
     * and store "B2". If no entry matches, mStockAccount keeps its old value.
     */
    private String getStockAccount(String market) {
        if (mStockAccountSP.getAdapter() != null) {
            int length = mStockAccountSP.getAdapter().getCount();
            CharSequence[][] ca = HsConfiguration.getInstance()
                    .getTradeConfig().getCurrentSession().getStockAccounts();
            for (int i = 0; i < length; i++) {
                if (ca[0][i].equals(market)) {
                    mStockAccountSP.setSelection(i);
                    mStockAccount = ca[1][i].toString();
                    break;
                }
            }
        }
        return mStockAccount;
    }

    private void queryFundInfo() {
        // Sends nothing unless both the code and the exchange type are non-blank; the 7610 reply
        // fills the available amount.
        if (!Tools.isTrimEmpty(getFundCode()) && !Tools.isTrimEmpty(mExchangeType)) {
            FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket();
            packet.setStockCode(getFundCode());
            packet.setStockAccount(getSelectedStockAccount());
            packet.setExchangeType(mExchangeType);
            TradeRequestAPI.sendJYrequest(packet, mHandler);
        }
    }

    /**
     * Builds one spinner label per account as market name, "-", account. If the table or its
     * market row is null, no adapter is set, so the market-matching overload skips its loop and
     * getSelectedStockAccount returns null.
     */
    private void getStockAccount() {
        CharSequence[][] ca = HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession().getStockAccounts();
        if (ca == null || ca[0] == null) {
            return;
        }
        int len = ca[0].length;
        CharSequence[] text = new CharSequence[len];
        for (int i = 0; i < len; i++) {
            // getSelectedStockAccount depends on this format: from "NAME-A123" it takes "A123",
            // the part after the first "-".
            text[i] = TradeTools.getMarketName(ca[0][i]) + "-" + ca[1][i];
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                this, R.layout.spinner_item_mktbuy, text);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStockAccountSP.setAdapter(adapter);
    }

    /**
     * Resets only the visible fields; mStockInfo, mExchangeType and mStockAccount keep their
     * values.
     */
    private void clear() {
        this.mFundCodeET.setText("");
        this.mFundNameET.setText("");
        this.mAvailableAmountET.setText("--");
        this.mAmountET.setText("");
    }

    /**
     * Checks run in this order: code, account, amount, name, then mStockInfo. The first that fails
     * shows a dialog and stops. Passing all of them leads to the confirm dialog, with the warning
     * dialog first for funds whose name contains "*".
     */
    private void doCheck() {
        if (Tools.isEmpty(mFundCodeET.getText().toString())) {
            TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "基金代码不能为0或空，请确认并重新输入");
            return;
        }

        mStockAccount = getSelectedStockAccount();
        if (null == mStockAccount || Tools.isEmpty(mStockAccount)) {
            TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "股东账号不能为空！");
            return;
        }

        String availableAmount = mAvailableAmountET.getText().toString();
        String amount = mAmountET.getText().toString();
        try {
            // Only empty text and the exact text "0" are rejected here; for example "00" passes.
            if (Tools.isEmpty(amount) || amount.equals("0")) {
                TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "可合并基金数量不能为0或空，请确认并重新输入");
                return;
            }
        } catch (Exception e) {
            TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "可合并基金数量不能为0或空，请确认并重新输入");
            return;
        }

        if (Tools.isEmpty(mFundNameET.getText().toString())) {
            TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "提示", "基金代码名称不能为空！",
                    new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        } else if (mStockInfo == null) {
            TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "提示", "基金信息查询失败！",
                    new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            dialog.dismiss();
                        }
                    });
       } else if (Tools.isFund(mStockInfo) && mStockInfo.getStockName().contains("*")) {
            String message = HsConfiguration.getInstance().getParamConfig().getConfig("structured_fund_warning_message");
            if (TextUtils.isEmpty(message)) {
                message = getResources().getString(R.string.warning_message);
            } else if (message.contains("####")) {
                message = message.replace("####", mStockInfo.getCode());
            }
            // When the activity is finishing, no dialog is shown and no order goes out.
            if (!isFinishing()) {
                TradeDialogUtils.showCommonSelectDialog(FundMergeActivity.this, "提示", message, "取消",
                        new CommonSelectDialog.OnDialogClickListener() {
                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                dialog.dismiss();
                            }
                        }, "继续交易", new CommonSelectDialog.OnDialogClickListener() {
                            @Override
                            public void onClickListener(CommonSelectDialog dialog) {
                                showTradeConfirmMsgDlg(FundMergeActivity.this);
                                dialog.dismiss();
                            }
                        });
            }
        } else {
            showTradeConfirmMsgDlg(FundMergeActivity.this);
        }
    }

    private void showWarningMsgDlg(String msg, final Context context) {
        TradeDialogUtils.showCommonSelectDialog(context, msg);
    }

    /**
     * Shows the code, name and amount as plain text; the second button sends the merge without the
     * eligibility process.
     */
    private void beforeSubmit() {
        String fundCode = "\n基金代码:" + mFundCodeET.getText().toString();
        String fundName = "\n基金名称:" + mFundNameET.getText().toString();
        String fundMergeAmount = "\n基金合并数量:" + mAmountET.getText().toString();
        TradeDialogUtils.showSimpleDialog(FundMergeActivity.this, "基金合并"+fundCode+fundName+fundMergeAmount, new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
            }
        }, new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                doSubmit();
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交合并请求
     */
    private void doSubmit() {
        // Uses mStockAccount as last set by doCheck, or by account matching if doCheck has not
        // run.
        FundDiskMergePacket packet = new FundDiskMergePacket();
        packet.setStockCode(getFundCode());
        packet.setAmount(mAmountET.getText().toString());
        packet.setStockAccount(mStockAccount);
        packet.setExchangeType(mExchangeType);
        // The registe_sure_flag is added only when Tools.isHCZQ() is true and the exchange type is
        // "1"; its value is read from the eligibility process at send time.
        if(Tools.isHCZQ() && "1".equals(mExchangeType)){
            packet.setInfoByParam("registe_sure_flag", stockEligPrincipleProcess.getRegisteSureFlag());
        }
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    private String getFundCode() {
        return mFundCodeET.getText().toString();
    }

    /**
     * Returns the text after the first "-" of the selected label, relying on the format built in
     * getStockAccount(); returns null when nothing is selected.
     */
    private String getSelectedStockAccount() {
        Object stockAccount = mStockAccountSP.getSelectedItem();
        if (stockAccount != null) {
            return stockAccount.toString().split("-")[1];
        } else {
            return null;
        }
    }

    private void onQueryCodeSuccess(final List<Simple217Stock> stocks) {
        // The list is handed to the search layout by posting to mHandler instead of setting it
        // directly.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                searchLayout.setData(stocks);
            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.submit_button) {
                doCheck();
            }
        }
    };

    /**
     * Handles the replies to the code query, the amount query and the merge. Every path first
     * dismisses the progress dialog.
     */
    private Handler mHandler = new HsHandler() {
        @Override
        public void error(final INetworkEvent event) {
            dismissProgressDialog();
            // A failed merge shows its error text in the result dialog, posted to the UI thread
            // whichever thread delivers the error; other errors use HsHandler's default handling.
            if (event.getFunctionId() == 7603) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTradeResultMsgDlg(event.getErrorInfo(), FundMergeActivity.this);
                    }
                });
            } else {
                super.error(event);
            }
        }

        @Override
        public void errorResult() {
            dismissProgressDialog();
        }

        @Override
        public void hsHandleMessage(Message msg) {
            dismissProgressDialog();
            INetworkEvent event = (INetworkEvent) msg.obj;
            byte[] bytes = event.getMessageBody();

            switch (event.getFunctionId()) {
                case 7603:
                    // Shows the entrust number from the merge reply, then clears the form for the
                    // next order.
                    FundDiskMergePacket mergeNotice = new FundDiskMergePacket(bytes);
                    showTradeResultMsgDlg("委托成功! 委托号: " + mergeNotice.getEntrustNo(), FundMergeActivity.this);
                    clear();
                    break;
                case 7610:
                    FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket(bytes);
                    // Only the first row is read; an empty result or an empty amount leaves the
                    // field at "--".
                    packet.beforeFirst();
                    if (packet.nextRow()) {
                        final String amount = packet.getMergeAmount();
                        if (!Tools.isEmpty(amount)) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    mAvailableAmountET.setText(amount);

                                }
                            });
                        }
                    }
                    break;

                case 217:
                    MacsStockExQuery macsPacket = new MacsStockExQuery(bytes);
                    // A null answer object does nothing. With rows, each becomes a Simple217Stock
                    // holding code, type, name and exchange type, and the break skips the toast.
                    // With zero rows, a "code not found" toast is shown.
                    if(macsPacket.getAnsDataObj() != null){
                        if(macsPacket.getRowCount() > 0){
                            List<Simple217Stock> stocks = new ArrayList<>();
                            for (int i = 0; i < macsPacket.getRowCount(); i++){
                                macsPacket.setIndex(i);
                                stocks.add(new Simple217Stock(new CodeInfo(macsPacket.getStockCode(), (int) macsPacket.getStockType()), macsPacket.getStockName(), macsPacket.getExchangeType()));
                            }
                            onQueryCodeSuccess(stocks);
                            break;
                        }
                        ToastTool.showToast(getResources().getString(R.string.hs_fund_input_code_unexist));
                    }
                    break;
            }
        }
    };


    /**
     * Result dialog with one confirm button that only closes it.
     */
    private void showTradeResultMsgDlg(String msg, final Context context) {
        TradeDialogUtils.showCommonSelectDialog(context, "交易结果", msg, "确认",
                new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Lists code, name and amount for confirmation. Cancel only closes the dialog. Confirm closes
     * it and sends the merge directly when Tools.isHCZQ() is true. Otherwise it starts the
     * eligibility process with business kind "0185", whose continue callback calls doSubmit.
     */
    private void showTradeConfirmMsgDlg(final Context context) {
        ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        items.add(new MiddleListMenuItem("基金代码", getFundCode()));
        items.add(new MiddleListMenuItem("基金名称", mFundNameET.getText().toString()));
        items.add(new MiddleListMenuItem("基金合并数量", mAmountET.getText().toString()));

        TradeDialogUtils.getTradeConfirmDialog("基金合并",
                new OnDialogClickListener() {
                    @Override
                    public void onClickListener(
                            MiddleRealMiddleList middleDialog) {
                        middleDialog.dismiss();
                    }
                },
                new OnDialogClickListener() {
                    @Override
                    public void onClickListener(
                            MiddleRealMiddleList middleDialog) {
                        middleDialog.dismiss();
                        if(Tools.isHCZQ()){
                            doSubmit();
                        } else{
                            StockInfomation stockInfo = new StockInfomation(true, mFundCodeET.getText().toString(),
                                    mExchangeType, getSelectedStockAccount(), "");
                            stockEligPrincipleProcess.setEnEligBusiKind("0185");
                            stockEligPrincipleProcess.start(stockInfo);
                        }

                    }
                }, FundMergeActivity.this, items, null).create().show();
    }
}
