/*
 * Runs a screen that moves money between a bank account and a trading account in either direction,
 * for several trade types. onWellebexInitPage takes the direction (bs) from the launching intent
 * and the trade type from the current session, binds the views, then calls setBankInfo.
 * setBankInfo either fills the bank spinner from a bank list cached on the session or sends a bank
 * query. Every reply lands in mHandler, which dispatches on trade type and function id: query
 * replies are parsed into bankBodies, saved on the session and fed back through setBankInfo, while
 * transfer replies show a result dialog and clear the inputs. Choosing a bank sets the money type
 * row and the visible password rows, and the submit button checks the passwords that bank needs,
 * validates the amount and sends the packet that matches the trade type.
 */
package com.wellebex.trade.general.bank;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.BankBody;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeHandler;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 银证转账页面
 *
 */
public class BankSecuritiesActivity extends AbstractTradeActivity {
    // 普通转账
    public static final byte COMMON_YZ = 1;
    // 多银行转账
    public static final byte MULTI_BANK_YZ = 2;
    /**
     * Amount text captured at submit. The reply branches of mHandler read it to build the success
     * message, because the input field itself is cleared right after sending.
     */
    private String balance;
    // true: 银行转证券, false: 证券转银行
    private boolean bs = false;

    /**
     * Trade type from the session, defaulting to 1. It picks both the request packet on submit and
     * the reply branch in mHandler: 1 and 4 use TransferPacket, 3 the Margin* packets and 2 the
     * Futs* packets.
     */
    private int mTradeType;
    private Spinner mMoneyTypeSpinner, mBankSpinner;
    private EditText mBankPwdET, mSecuritiesPwdET, mBalanceET;
    /**
     * The bank password row is hidden in loadViews and setDefaultPwd switches both password rows
     * per bank; the selection listener shows or hides moneyTypeRow.
     */
    private LinearLayout mBankPwdRow, mSecuPwdRow, moneyTypeRow;

    /**
     * Money type codes parallel to the money type spinner items, rebuilt on every bank selection.
     * It is null before the first selection, and the submit handler then sends an empty money
     * type.
     */
    private List<String> curMoneyTypes = null;
    /**
     * Template whose character at index 3 is the '#' placeholder; the type 1 and 4 submit path
     * replaces that one character with a target word and the amount.
     */
    private final StringBuilder sucessInfo = new StringBuilder("已转入#,请及时查看确认");
    private String titleMsg;

    /**
     * Banks of the current list, indexed by bank spinner position in the submit handler,
     * setDefaultPwd and the selection listener; set from the session in setBankInfo or from a
     * query reply.
     */
    private BankBody[] bankBodies;
    /**
     * Receives every reply of this screen: bank queries sent by setBankInfo and transfers sent by
     * the submit button.
     */
    private HsHandler mHandler = new TradeHandler() {

        @Override
        public void hsHandleMessage(final Message message) {
            // Moves all reply handling onto the UI thread, since it touches views and shows
            // dialogs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only network events are handled, and each one closes the progress dialog
                    // shown before its request.
                    if (message.obj != null && message.obj instanceof INetworkEvent) {
                        dismissProgressDialog();
                        INetworkEvent event = (INetworkEvent) message.obj;
                        if (event.getReturnCode() != 0) {
                            // A non-zero return code ends handling here with the server's error
                            // text under titleMsg; the branches below only run for code 0.
                            TradeDialogUtils.showCommonSelectDialog(getActivity(), titleMsg, event.getErrorInfo());
                        } else {
                            int functionId = event.getFunctionId();
                            byte[] data = event.getMessageBody();
                            // Function 9601 is handled as the multi-bank list reply and is
                            // accepted for trade types 1, 3 and 4.
                            if ((mTradeType == 1 || mTradeType == 4 || mTradeType == 3) && functionId == 9601) {
                                if (data != null) {
                                    MixAccoBankAccoQuery packet = new MixAccoBankAccoQuery(data);
                                    int rowCount = packet.getRowCount();
                                    // With no rows or no answer data, the dialog's button closes
                                    // the dialog and finishes the activity, so the page cannot be
                                    // used without a bank.
                                    if (rowCount == 0 || packet.getAnsDataObj() == null) {
                                        TradeDialogUtils.showCommonSelectDialog(getActivity(), titleMsg, "您没有银证转账相关银行！请确认",
                                                new CommonSelectDialog.OnDialogClickListener() {
                                                    // Dismisses the dialog if it is still showing, then
                                                    // finishes the activity.
                                                    public void onClickListener(CommonSelectDialog commonSelectDialog) {
                                                        if (commonSelectDialog != null && commonSelectDialog.isShowing()) {
                                                            commonSelectDialog.dismiss();
                                                        }
                                                        finish();
                                                    }
                                                });
                                        return;
                                    }

                                    packet.beforeFirst();
                                    // A linked list, so rows flagged main can be put at the head
                                    // cheaply. For example rows A (flag 0), B (flag 1), C (flag 0)
                                    // end up as B, A, C; with two main rows the later one ends up
                                    // first.
                                    List<BankBody> bankList = new LinkedList<BankBody>();
                                    for (int i = 0; i < rowCount; i++) {
                                        packet.nextRow();
                                        BankBody bankBody = new BankBody();
                                        bankBody.setBankName(packet.getBankName());
                                        bankBody.setMoneyType(packet.getMoneyType());
                                        bankBody.setBankNo(packet.getBankNo());
                                        bankBody.setBankAccount(packet.getBankAccount());
                                        bankBody.setFundAccount(packet.getFundAccount());
                                        // The password rule is read by field name and stored
                                        // through setPasswordType; the same blank fallback is
                                        // repeated in every bank query branch.
                                        String passwordType = packet.getInfoByParam("bank_password_require");
                                        // 为空时改用 showpassword
                                        if (passwordType == null || passwordType.trim().length() <= 0)
                                            passwordType = packet.getInfoByParam("showpassword");

                                        bankBody.setPasswordType(passwordType);
                                        // 主账户排在首位
                                        if (packet.getMainFlag().equals("1")) {
                                            bankList.add(0, bankBody);
                                        } else {
                                            bankList.add(bankBody);
                                        }
                                    }
                                    // The list is copied into the array and saved on the session
                                    // as the multi-bank list, then setBankInfo runs again to fill
                                    // the bank spinner.
                                    bankBodies = bankList.toArray(new BankBody[] {});
                                    getWinnerApplication().getTradeConfig().getCurrentSession()
                                            .setMultiBankBodies(bankBodies);
                                    setBankInfo();
                                }
                            } else if ((mTradeType == 1 || mTradeType == 4) && functionId == 452) {
                                if (data != null) {
                                    // Function 452 for types 1 and 4 is parsed as
                                    // QueryBankAccountPacket; types 3 and 2 parse the same
                                    // function id with their own packets in later branches.
                                    QueryBankAccountPacket packet = new QueryBankAccountPacket(data);
                                    int rowCount = packet.getRowCount();
                                    if (rowCount == 0 || packet.getAnsDataObj() == null) {
                                        TradeDialogUtils.showCommonSelectDialog(getActivity(), titleMsg, "您没有银证转账相关银行！请确认",
                                                new CommonSelectDialog.OnDialogClickListener() {
                                                    public void onClickListener(CommonSelectDialog commonSelectDialog) {
                                                        if (commonSelectDialog != null && commonSelectDialog.isShowing()) {
                                                            commonSelectDialog.dismiss();
                                                        }
                                                        finish();
                                                    }
                                                });
                                        return;
                                    }

                                    packet.beforeFirst();
                                    // Unlike the 9601 branch, rows keep the server's order.
                                    bankBodies = new BankBody[rowCount];
                                    for (int i = 0; i < rowCount; i++) {
                                        packet.nextRow();
                                        bankBodies[i] = new BankBody();
                                        bankBodies[i].setBankName(packet.getBankName());
                                        bankBodies[i].setMoneyType(packet.getMoneyType());
                                        bankBodies[i].setBankNo(packet.getBankNum());
                                        bankBodies[i].setBankAccount(packet.getBankAccount());
                                        bankBodies[i].setFundAccount(packet.getFundAccount());
                                        String passwordType = packet.getBankPwdRequire();
                                        // 为空时改用 showpassword
                                        if (passwordType == null || passwordType.trim().length() <= 0)
                                            passwordType = packet.getShowpassword();

                                        bankBodies[i].setPasswordType(passwordType);
                                    }
                                    // Saved on the session as the common bank list before
                                    // setBankInfo fills the spinner.
                                    getWinnerApplication().getTradeConfig().getCurrentSession()
                                            .setCommBankBodies(bankBodies);
                                    setBankInfo();
                                }
                            } else if ((mTradeType == 1 || mTradeType == 4) && functionId == 500) {
                                // 普通银证转账
                                TransferPacket packet = new TransferPacket(data);
                                // Error number "0" means accepted. The message names the direction
                                // from bs and the amount kept in balance, e.g.
                                // 已转入证券100元，请到转账流水界面查询, with ,委托编号: and the number added when
                                // present.
                                if (packet.getErrorNum().equals("0")) {
                                    String info = null;
                                    if (bs)
                                        info = "已转入证券" + balance + "元，请到转账流水界面查询";
                                    else
                                        info = "已转入银行卡" + balance + "元，请到转账流水界面查询";
                                    // The entrust number is appended only when the reply carries a
                                    // non-empty entrust_no.
                                    String entrustNo = packet.getInfoByParam("entrust_no");
                                    if (!TextUtils.isEmpty(entrustNo)) {
                                        info = info + ",委托编号:" + entrustNo;
                                    }
                                    TradeDialogUtils.getEntrustResultDialog(getActivity(), true, "转账成功", info, "", null, "确认",
                                            new EntrustResultDialog.OnResultClickListener() {

                                                public void OnClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                } else {
                                    // The server's error text is shown when present, otherwise a
                                    // fixed failure text.
                                    String errorInfo = packet.getErrorInfo();
                                    if (TextUtils.isEmpty(errorInfo)) {
                                        errorInfo = "转账委托失败！";
                                    }
                                    TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转入失败", errorInfo, "", null, "确认",
                                            new EntrustResultDialog.OnResultClickListener() {

                                                public void OnClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                                // Inputs are cleared whether the transfer succeeded or failed.
                                reset();

                            } else if (mTradeType == 1 && functionId == 1011) {
                                // Function 1011 for type 1 is parsed as OtherBankTransferPacket;
                                // the message ends with 请及时查看确认 instead of pointing to the
                                // transfer history page.
                                OtherBankTransferPacket packet = new OtherBankTransferPacket(data);

                                String info = null;
                                if (bs) {
                                    info = "已转入证券" + balance + "元，请及时查看确认";
                                } else {
                                    info = "已转入银行卡" + balance + "元，请及时查看确认";
                                }
                                String entrustNo = packet.getInfoByParam("entrust_no");
                                if (!TextUtils.isEmpty(entrustNo)) {
                                    info = info + ",委托编号:" + entrustNo;
                                }
                                // The numbers in the text are highlighted through
                                // ColorUtils.getRedNumStr, and the only button dismisses the
                                // dialog.
                                TradeDialogUtils.showCommonSelectDialog(getActivity(), "转账成功",
                                        ColorUtils.getRedNumStr(info), "", null, "", null, "确认", new CommonSelectDialog.OnDialogClickListener() {

                                            public void onClickListener(CommonSelectDialog commonSelectDialog) {
                                                if (commonSelectDialog != null && commonSelectDialog.isShowing()) {
                                                    commonSelectDialog.dismiss();
                                                }
                                            }
                                        });
                                reset();

                                // 银证转账(融资融券版)
                            } else if (mTradeType == 3 && functionId == 452) {
                                if (data != null) {
                                    // The type 3 bank list comes from MarginBackAccountQuery, with
                                    // the fund account read by the fund_account field name.
                                    MarginBackAccountQuery packet = new MarginBackAccountQuery(data);
                                    int rowCount = packet.getRowCount();
                                    if (rowCount == 0 || packet.getAnsDataObj() == null) {
                                        TradeDialogUtils.showCommonSelectDialog(getActivity(), titleMsg, "您没有银证转账相关银行！请确认",
                                                new CommonSelectDialog.OnDialogClickListener() {
                                                    public void onClickListener(CommonSelectDialog commonSelectDialog) {
                                                        if (commonSelectDialog != null && commonSelectDialog.isShowing()) {
                                                            commonSelectDialog.dismiss();
                                                        }
                                                        finish();
                                                    }
                                                });
                                        return;
                                    }

                                    packet.beforeFirst();
                                    bankBodies = new BankBody[rowCount];
                                    for (int i = 0; i < rowCount; i++) {
                                        packet.nextRow();
                                        bankBodies[i] = new BankBody();
                                        bankBodies[i].setBankName(packet.getBankName());
                                        bankBodies[i].setMoneyType(packet.getMoneyType());
                                        bankBodies[i].setBankNo(packet.getBankNo());
                                        bankBodies[i].setBankAccount(packet.getBankAccount());
                                        bankBodies[i].setFundAccount(packet.getInfoByParam("fund_account"));
                                        String passwordType = packet.getBankPasswordRequire();
                                        // 为空时改用 showpassword
                                        if (passwordType == null || passwordType.trim().length() <= 0)
                                            passwordType = packet.getShowpassword();

                                        bankBodies[i].setPasswordType(passwordType);
                                    }
                                    getWinnerApplication().getTradeConfig().getCurrentSession()
                                            .setCommBankBodies(bankBodies);
                                    setBankInfo();
                                }
                            } else if (mTradeType == 3 && functionId == 500) {
                                // Type 3 transfer reply. Success is error number "0", and the
                                // message is built as for types 1 and 4, with the entrust number
                                // from getEntrustNo.
                                MarginBankTransferPacket packet = new MarginBankTransferPacket(data);
                                if (packet.getErrorNo().equals("0")) {
                                    String info = null;
                                    if (bs)
                                        info = "已转入证券" + balance + "元，请到转账流水界面查询";
                                    else
                                        info = "已转入银行卡" + balance + "元，请到转账流水界面查询";
                                    String entrustNo = packet.getEntrustNo();
                                    if (!TextUtils.isEmpty(entrustNo)) {
                                        info = info + ",委托编号:" + entrustNo;
                                    }
                                    TradeDialogUtils.getEntrustResultDialog(getActivity(), true, "转账成功", info, "", null, "确认",
                                            new EntrustResultDialog.OnResultClickListener() {

                                                public void OnClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                } else {
                                    // Failure shows a fixed text rather than the server's error
                                    // info.
                                    TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转入失败", "转账委托失败！", "", null, "确认",
                                            new EntrustResultDialog.OnResultClickListener() {

                                                public void OnClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                                // Cleared on both outcomes, as in the type 1 and 4 branch.
                                reset();

                            } else if (mTradeType == 2 && functionId == 452) {
                                // 期货银证转账
                                if (data != null) {
                                    // The type 2 bank list comes from FutsBankAccountQuery and is
                                    // also saved as the common bank list.
                                    FutsBankAccountQuery packet = new FutsBankAccountQuery(data);
                                    int rowCount = packet.getRowCount();
                                    if (rowCount == 0 || packet.getAnsDataObj() == null) {
                                        TradeDialogUtils.showCommonSelectDialog(getActivity(), titleMsg, "您没有银证转账相关银行！请确认",
                                                new CommonSelectDialog.OnDialogClickListener() {
                                                    public void onClickListener(CommonSelectDialog commonSelectDialog) {
                                                        if (commonSelectDialog != null && commonSelectDialog.isShowing()) {
                                                            commonSelectDialog.dismiss();
                                                        }
                                                        finish();
                                                    }
                                                });
                                        return;
                                    }

                                    packet.beforeFirst();
                                    bankBodies = new BankBody[rowCount];
                                    for (int i = 0; i < rowCount; i++) {
                                        packet.nextRow();
                                        bankBodies[i] = new BankBody();
                                        bankBodies[i].setBankName(packet.getBankName());
                                        bankBodies[i].setMoneyType(packet.getMoneyType());
                                        bankBodies[i].setBankNo(packet.getBankNo());
                                        bankBodies[i].setBankAccount(packet.getBankAccount());
                                        // The fund account and the showpassword fallback are both
                                        // read by field name here.
                                        bankBodies[i].setFundAccount(packet.getInfoByParam("fund_account"));
                                        String passwordType = packet.getBankPasswordRequire();
                                        // 为空时改用 showpassword
                                        if (passwordType == null || passwordType.trim().length() <= 0)
                                            passwordType = packet.getInfoByParam("showpassword");

                                        bankBodies[i].setPasswordType(passwordType);
                                    }
                                    getWinnerApplication().getTradeConfig().getCurrentSession()
                                            .setCommBankBodies(bankBodies);
                                    setBankInfo();
                                }
                            } else if (mTradeType == 2 && functionId == 1011) {
                                // Type 2 transfer reply. Success shows a highlighted message;
                                // failure shows a plain fixed text under titleMsg.
                                FutsBankFutuTransBillPacket packet = new FutsBankFutuTransBillPacket(data);
                                if (packet.getErrorNo().equals("0")) {
                                    String info = null;
                                    if (bs)
                                        info = "已转入证券" + balance + "元，请及时查看确认";
                                    else
                                        info = "已转入银行卡" + balance + "元，请及时查看确认";
                                    String entrustNo = packet.getInfoByParam("entrust_no");
                                    if (!TextUtils.isEmpty(entrustNo)) {
                                        info = info + ",委托编号:" + entrustNo;
                                    }
                                    TradeDialogUtils.showCommonSelectDialog(getActivity(), "转账成功", ColorUtils.getRedNumStr(info), "",
                                            null, "", null, "确认", new CommonSelectDialog.OnDialogClickListener() {

                                                public void onClickListener(CommonSelectDialog commonSelectDialog) {
                                                    if (commonSelectDialog != null && commonSelectDialog.isShowing()) {
                                                        commonSelectDialog.dismiss();
                                                    }
                                                }
                                            });
                                    // Unlike the other transfer branches, reset runs here only on
                                    // success.
                                    reset();

                                } else {
                                    TradeDialogUtils.showCommonSelectDialog(getActivity(), titleMsg, "转账委托失败！");
                                }
                            }
                        }
                    }

                }
            });
        }

        // Closes the progress dialog; netWorkError also ends by calling it, so a failed request
        // closes the dialog too.
        @Override
        public void errorResult() {
            dismissProgressDialog();
        }

        @Override
        protected void netWorkError(final INetworkEvent event) {
            // Prefers the server's error text. If that text is blank but an error number exists, a
            // generic 请求异常 message is shown, and if both are empty no dialog appears. A null error
            // info makes trim throw inside the try, and that exception is only logged.
            try {
                if (event.getErrorInfo().trim().length() != 0) {
                    // Dialogs are posted through this handler rather than shown inline.
                    post(new Runnable() {
                        public void run() {
                            TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "委托提交失败", event.getErrorInfo(), "", null,
                                    "确认", new EntrustResultDialog.OnResultClickListener() {
                                        public void OnClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    });
                } else {
                    // Tools.isEmpty decides whether an error number is present.
                    if (!Tools.isEmpty(event.getErrorNo())) {
                        post(new Runnable() {
                            public void run() {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "委托提交失败", "请求异常", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {
                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        });
                    }
                }
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }

            errorResult();

        }
    };

    /**
     * Sets titleMsg, which the reply handlers use as their dialog title; it stays null until this
     * runs. The title depends on bs and mTradeType, so it is only correct after onWellebexInitPage
     * has set them. Trade type 4 uses fixed text; the other types use the string resources.
     */
    @Override
    public CharSequence getCustomeTitle() {
        if (bs) {
            if (mTradeType == 4)
                titleMsg = "   银行转期权";
            else
                titleMsg = getResources().getString(R.string.st_banktostock);
        } else {
            if (mTradeType == 4)
                titleMsg = "   期权转银行";
            else
                titleMsg = getResources().getString(R.string.st_stocktobank);
        }
        return titleMsg;
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup contentLayout) {
        // Inflates trade_bank_activity into the base class main layout; loadViews finds this
        // layout's views by id.
        View.inflate(context, R.layout.trade_bank_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Appending "" turns a missing extra into "null", so equals cannot throw. Any id other
        // than the four listed leaves bs at its default of false (securities to bank).
        String activityID = getIntent().getStringExtra("next_activity_id") + "";
        if (activityID.equals("1-21-7-2") || activityID.equals("1-21-6-1")) {
            bs = true;
        } else if (activityID.equals("1-21-7-3") || activityID.equals("1-21-6-2")) {
            bs = false;
        }
        // Trade type stays 1 when there is no current session.
        mTradeType = 1;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
            // getTypeValue gives the numeric trade type compared throughout this class.
            mTradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
        }
        // Views are bound before setBankInfo, which may set the bank spinner adapter at once. The
        // keyboard is attached last because it registers the edit texts found by loadViews.
        loadViews();
        setBankInfo();
        setSoftInputListener();
    }

    /**
     * 设置软键盘的View
     */
    private void setSoftInputListener() {
        // Creates the custom soft keyboard on the scroll view and registers the two password
        // fields and the amount field with it.
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(scrollView);
        mSoftKeyBoardForEditText.addEditViewListener(mBankPwdET);
        mSoftKeyBoardForEditText.addEditViewListener(mSecuritiesPwdET);
        mSoftKeyBoardForEditText.addEditViewListener(mBalanceET);
    }

    /**
     * Maps the page id to the bank list type. "1-21-6-1" and "1-21-6-2" give COMMON_YZ (1),
     * "1-21-7-2" and "1-21-7-3" give MULTI_BANK_YZ (2), any other id gives 0, and a null id gives
     * MULTI_BANK_YZ. This reads getActivityId(), while the transfer direction in onWellebexInitPage
     * reads the "next_activity_id" extra.
     */
    private int getActivtyType() {
        int type = MULTI_BANK_YZ;
        String activityId = getActivityId();
        if (activityId != null) {
            if (activityId.equals("1-21-6-2") || activityId.equals("1-21-6-1"))
                type = 1;
            else if (activityId.equals("1-21-7-3") || activityId.equals("1-21-7-2"))
                type = 2;
            else
                type = 0;

        }
        return type;
    }

    private void setBankInfo() {
        // Without a session nothing is read or requested, and the bank spinner stays empty.
        if (getWinnerApplication().getTradeConfig().getCurrentSession() == null) {
            return;
        }
        // Reads the list for this page's type from the session. A null list means not yet loaded:
        // a query is sent, and its reply in mHandler saves a list and calls this method again.
        bankBodies = getWinnerApplication().getTradeConfig().getCurrentSession().getBankBodies(getActivtyType());
        if (bankBodies == null) {
            // The progress dialog is closed by mHandler when the reply arrives. Only COMMON_YZ and
            // MULTI_BANK_YZ send a query.
            showProgressDialog();
            if (getActivtyType() == COMMON_YZ)
                TradeRequestAPI.checkBankAccount(mTradeType, mHandler);
            else if (getActivtyType() == MULTI_BANK_YZ)
                TradeRequestAPI.getAccoBankInfoQuery(mHandler);

        } else if (bankBodies.length == 0) {
            // An empty list only shows a notice; unlike the empty-reply case in mHandler, the
            // activity stays open.
            TradeDialogUtils.showCommonSelectDialog(getActivity(), "您没有银证转账相关银行！请确认");
        } else {
            // Bank names come from the session for the same type. Since bankBodies is indexed by
            // spinner position, these names are used as if they follow the same order.
            ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, getWinnerApplication()
                    .getTradeConfig().getCurrentSession().getAllBankNames(getActivtyType()));
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mBankSpinner.setAdapter(spinnerAdapter);
        }
    }

    private void loadViews() {
        mMoneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
        mBankPwdET = (EditText) findViewById(R.id.bankpwd);
        mSecuritiesPwdET = (EditText) findViewById(R.id.securitiespwd);
        mBankPwdRow = (LinearLayout) findViewById(R.id.bankpwdRow);
        mSecuPwdRow = (LinearLayout) findViewById(R.id.securitiespwdRow);
        mBalanceET = (EditText) findViewById(R.id.balance);
        TradeTools.setPricePoint(mBalanceET);

        moneyTypeRow = (LinearLayout) findViewById(R.id.moneyTypeRow);
        mBankSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
        // The bank password row starts hidden until setDefaultPwd decides from the selected bank.
        mBankPwdRow.setVisibility(View.GONE);
        // On each bank selection, rebuilds the money type choices from the selected BankBody,
        // updates the password rows and clears the inputs.
        mBankSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (bankBodies != null) {
                    // 显示币种
                    String curName = ((TextView) view).getText().toString();
                    List<String> moneyTypeNames = new ArrayList<String>();
                    curMoneyTypes = new ArrayList<String>();
                    // A BankBody holds one money type, so the list gets at most one entry. It gets
                    // it only when the shown text matches that body's bank name and
                    // TradeTools.getMoneyTypeName gives a non-blank name; a code with no name
                    // leaves the list empty and hides the row.
                    if ((curName.equals(bankBodies[position].getBankName()))
                            && bankBodies[position].getMoneyType() != null
                            && bankBodies[position].getMoneyType().trim().length() > 0) {

                        String moneyTypeName = TradeTools.getMoneyTypeName(bankBodies[position].getMoneyType());
                        if (moneyTypeName != null && moneyTypeName.trim().length() > 0) {
                            moneyTypeNames.add(moneyTypeName);
                            curMoneyTypes.add(bankBodies[position].getMoneyType());
                        }
                    }

                    if (curMoneyTypes.size() > 0) {
                        String[] items = new String[moneyTypeNames.size()];
                        moneyTypeNames.toArray(items);

                        ArrayAdapter spinnerAdapter = new ArrayAdapter(BankSecuritiesActivity.this, android.R.layout.simple_spinner_item,
                                items);
                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mMoneyTypeSpinner.setAdapter(spinnerAdapter);

                        // The money type row is shown only when there is a code to send.
                        moneyTypeRow.setVisibility(View.VISIBLE);

                    } else {
                        moneyTypeRow.setVisibility(View.GONE);
                    }
                    // setDefaultPwd only runs once bankBodies is loaded, but reset runs on every
                    // selection.
                    setDefaultPwd();
                }
                reset();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button submitBtn = (Button) findViewById(R.id.submit_ok_button);
        // Validates in order: money type, bank, passwords for the direction, then amount. Each
        // failure shows a dialog and returns before any request is built.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String bankPwd = mBankPwdET.getText().toString();
                String securitiesPwd = mSecuritiesPwdET.getText().toString();
                // Selected bank position, -1 when nothing is selected.
                int bankPos = mBankSpinner.getSelectedItemPosition();

                // Defaults for a bank with no money type: the money type spinner is not read and
                // the packet gets an empty money type.
                int moneyTypePos = -1;
                String sendCurType = "";
                if (curMoneyTypes != null && curMoneyTypes.size() > 0) {
                    moneyTypePos = mMoneyTypeSpinner.getSelectedItemPosition();
                    if (moneyTypePos == -1 && curMoneyTypes != null && moneyTypePos > curMoneyTypes.size() - 1) {
                        TradeDialogUtils.showCommonSelectDialog(getActivity(), "币种选择错误！");
                        return;
                    }
                    // The money type spinner and curMoneyTypes are built from the same list, so
                    // the spinner position indexes the codes.
                    sendCurType = curMoneyTypes.get(moneyTypePos);
                }

                if (bankPos != -1) {
                    // bankPos indexes bankBodies, which is set before the spinner receives any
                    // items.
                    final BankBody bankBody = bankBodies[bankPos];
                    String bankNo = bankBody.getBankNo();
                    String fundAccount = bankBody.getFundAccount();
                    String bankAccount = bankBody.getBankAccount();
                    // Bank to securities uses getBankToComType and the other direction uses
                    // getComToBankType. 2 needs the bank password, 1 the fund password and 3 both;
                    // any other value, such as 4 where setDefaultPwd hides both rows, needs none.
                    // The checks trim, so spaces alone count as empty.
                    if (bs) {
                        if (bankBody.getBankToComType() == 2) {
                            if (bankPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转入失败", "银行密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                        } else if (bankBody.getBankToComType() == 1) {
                            if (securitiesPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转入失败", "资金密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                        } else if (bankBody.getBankToComType() == 3) {
                            if (bankPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转入失败", "银行密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                            if (securitiesPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转入失败", "资金密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                        }
                    } else {
                        // Same rule for securities to bank, with 转出失败 as the dialog title.
                        if (bankBody.getComToBankType() == 2) {
                            if (bankPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转出失败", "银行密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                        } else if (bankBody.getComToBankType() == 1) {
                            if (securitiesPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转出失败", "资金密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                        } else if (bankBody.getComToBankType() == 3) {
                            if (bankPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转出失败", "银行密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                            if (securitiesPwd.trim().length() <= 0) {
                                TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转出失败", "资金密码不能为空！", "", null, "确认",
                                        new EntrustResultDialog.OnResultClickListener() {

                                            public void OnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                return;
                            }
                        }
                    }

                    // The amount is kept in balance for the reply message. parseDouble only
                    // validates it, and the text is sent as typed; an empty field throws
                    // NumberFormatException and shows 请输入金额.
                    balance = mBalanceET.getText().toString();
                    try {
                        Double.parseDouble(balance);
                    } catch (NumberFormatException e) {
                        if (bs) {
                            TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转入失败", "请输入金额", "", null, "确认",
                                    new EntrustResultDialog.OnResultClickListener() {

                                        public void OnClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                            return;
                        } else {
                            TradeDialogUtils.getEntrustResultDialog(getActivity(), false, "转出失败", "请输入金额", "", null, "确认",
                                    new EntrustResultDialog.OnResultClickListener() {

                                        public void OnClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                            return;
                        }

                    }

                    // Types 1 and 4 share TransferPacket. The passwords set on the packet follow
                    // the same type rule as the checks above, so a type that needed no password
                    // leaves both unset.
                    if (mTradeType == 1 || mTradeType == 4) {
                        TransferPacket packet = new TransferPacket();
                        if (bs) {
                            if (bankBody.getBankToComType() == 2) {
                                packet.setBankPassword(bankPwd);
                            } else if (bankBody.getBankToComType() == 1) {
                                packet.setFundPassword(securitiesPwd);
                            } else if (bankBody.getBankToComType() == 3) {
                                packet.setBankPassword(bankPwd);
                                packet.setFundPassword(securitiesPwd);
                            }
                        } else {
                            if (bankBody.getComToBankType() == 2) {
                                packet.setBankPassword(bankPwd);
                            } else if (bankBody.getComToBankType() == 1) {
                                packet.setFundPassword(securitiesPwd);
                            } else if (bankBody.getComToBankType() == 3) {
                                packet.setBankPassword(bankPwd);
                                packet.setFundPassword(securitiesPwd);
                            }
                        }
                        packet.setMoneyType(sendCurType);
                        // TransferPacket takes the bank number through setBankNum; the Margin* and
                        // Futs* packets use setBankNo.
                        packet.setBankNum(bankNo);
                        packet.setOccurBalance(balance);
                        // A bank row with no fund account falls back to the session's fund
                        // account.
                        if (fundAccount == null || "".equals(fundAccount)) {
                            packet.setFundAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                                    .getFundAccount());
                        } else {
                            packet.setFundAccount(fundAccount);
                        }

                        packet.setBankAccount(bankAccount);
                        // Direction code "1" is bank to securities and "2" is securities to bank;
                        // every trade type uses the same mapping.
                        packet.setTransferDirection(bs ? "1" : "2");
                        // Type 4 also sets sub-system number 18. The template gets 期权 or 证券 only
                        // for transfers into the account when Tools.isHXZQ() is true, and 银行
                        // otherwise.
                        if (mTradeType == 4) {
                            packet.setSubSystemNo(18);
                            if (bs && Tools.isHXZQ()) {
                                // Replaces the one character at index 3 with the word, the field
                                // text and 元. For example 100 turns the initial text into
                                // 已转入银行100元,请及时查看确认.
                                sucessInfo.replace(3, 4, "期权" + mBalanceET.getText().toString() + "元");
                            } else
                                sucessInfo.replace(3, 4, "银行" + mBalanceET.getText().toString() + "元");
                        } else {
                            if (bs && Tools.isHXZQ()) {
                                sucessInfo.replace(3, 4, "证券" + mBalanceET.getText().toString() + "元");
                            } else
                                sucessInfo.replace(3, 4, "银行" + mBalanceET.getText().toString() + "元");
                        }
                        // The progress dialog is closed by mHandler on reply or by errorResult on
                        // a network error.
                        showProgressDialog();
                        // mHandler handles type 1 and 4 transfer replies under function 500, and
                        // type 1 replies also under 1011.
                        TradeRequestAPI.bankTransfer(packet, mHandler);
                    } else if (mTradeType == 3) {
                        // Type 3 always takes the fund account from the session, unlike the other
                        // types, and passes the bank account by the bank_account field name.
                        MarginBankTransferPacket packet = new MarginBankTransferPacket();
                        if (bs) {
                            if (bankBody.getBankToComType() == 2) {
                                packet.setBankPassword(bankPwd);
                            } else if (bankBody.getBankToComType() == 1) {
                                packet.setFundPassword(securitiesPwd);
                            } else if (bankBody.getBankToComType() == 3) {
                                packet.setBankPassword(bankPwd);
                                packet.setFundPassword(securitiesPwd);
                            }
                        } else {
                            if (bankBody.getComToBankType() == 2) {
                                packet.setBankPassword(bankPwd);
                            } else if (bankBody.getComToBankType() == 1) {
                                packet.setFundPassword(securitiesPwd);
                            } else if (bankBody.getComToBankType() == 3) {
                                packet.setBankPassword(bankPwd);
                                packet.setFundPassword(securitiesPwd);
                            }
                        }
                        packet.setMoneyType(sendCurType);
                        packet.setBankNo(bankNo);
                        packet.setOccurBalance(balance);
                        packet.setInfoByParam("bank_account", bankBody.getBankAccount());
                        packet.setFundAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount());
                        packet.setTransferDirection(bs ? "1" : "2");
                        showProgressDialog();
                        // mHandler handles type 3 transfer replies under function 500.
                        TradeRequestAPI.bankMarginTransfer(packet, mHandler);

                    } else if (mTradeType == 2) {
                        // 银期转账: the reply comes back as function 1011.
                        FutsBankFutuTransBillPacket packet = new FutsBankFutuTransBillPacket();
                        // Same password rule in compact form: for example passType 3 sets both
                        // passwords and 4 sets neither.
                        int passType = bs ? bankBody.getBankToComType() : bankBody.getComToBankType();
                        if (passType == 2 || passType == 3) {
                            packet.setBankPassword(bankPwd);
                        }
                        if (passType == 1 || passType == 3) {
                            packet.setFundPassword(securitiesPwd);
                        }
                        packet.setMoneyType(sendCurType);
                        packet.setBankNo(bankNo);
                        packet.setOccurBalance(balance);
                        // The fund account is passed from the bank row as is, with no session
                        // fallback.
                        packet.setFundAccount(fundAccount);
                        packet.setBankAccount(bankAccount);
                        packet.setTransferDirection(bs ? "1" : "2");
                        showProgressDialog();
                        // Sent through sendJYrequest, unlike the other two transfer calls.
                        TradeRequestAPI.sendJYrequest(packet, mHandler);
                    }
                    // Fields are cleared as soon as a request is built, while balance keeps the
                    // amount for the reply. A trade type outside 1 to 4 sends nothing but still
                    // clears them.
                    mBalanceET.setText("");
                    mBankPwdET.setText("");
                    mSecuritiesPwdET.setText("");
                } else {
                    // bankPos is -1 when the spinner has no selection, for example while the bank
                    // list is still loading.
                    TradeDialogUtils.showCommonSelectDialog(getActivity(), "银行选择错误！");
                }
            }
        });
    }

    /**
     * Shows the password rows the selected bank needs for the current direction, matching the
     * submit checks: 2 shows the bank row only, 1 the fund row only, 3 both and 4 neither. Any
     * other value leaves the rows as they were, so the initial state or the previous bank's choice
     * remains.
     */
    private void setDefaultPwd() {
        int selectPos = mBankSpinner.getSelectedItemPosition();
        BankBody body = bankBodies[selectPos];
        if (bs) {
            if (body.getBankToComType() == 2) {
                mBankPwdRow.setVisibility(View.VISIBLE);
                mSecuPwdRow.setVisibility(View.GONE);
            } else if (body.getBankToComType() == 1) {
                mBankPwdRow.setVisibility(View.GONE);
                mSecuPwdRow.setVisibility(View.VISIBLE);
            } else if (body.getBankToComType() == 3) {
                mBankPwdRow.setVisibility(View.VISIBLE);
                mSecuPwdRow.setVisibility(View.VISIBLE);
            } else if (body.getBankToComType() == 4) {
                mBankPwdRow.setVisibility(View.GONE);
                mSecuPwdRow.setVisibility(View.GONE);
            }
        } else {
            if (body.getComToBankType() == 2) {
                mBankPwdRow.setVisibility(View.VISIBLE);
                mSecuPwdRow.setVisibility(View.GONE);
            } else if (body.getComToBankType() == 1) {
                mBankPwdRow.setVisibility(View.GONE);
                mSecuPwdRow.setVisibility(View.VISIBLE);
            } else if (body.getComToBankType() == 3) {
                mBankPwdRow.setVisibility(View.VISIBLE);
                mSecuPwdRow.setVisibility(View.VISIBLE);
            } else if (body.getComToBankType() == 4) {
                mBankPwdRow.setVisibility(View.GONE);
                mSecuPwdRow.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Clears the two password fields and the amount; called after transfer replies and on every
     * bank selection.
     */
    private void reset() {
        mBankPwdET.setText("");
        mSecuritiesPwdET.setText("");
        mBalanceET.setText("");
    }
}
