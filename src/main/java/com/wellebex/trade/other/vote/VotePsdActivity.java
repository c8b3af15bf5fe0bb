/*
 * Lets the user choose an exchange, one of their shareholder accounts and a password business
 * (activate or report lost), enter a check code, and send it all as one trade request. initData
 * fills three lists of VoteModel, and initPickerView binds each list to a bottom picker dialog;
 * the exchange and account pickers keep each other consistent through isMatch, getAccountPosition
 * and getMarketPosition. On submit the input is validated, an EntrustConfirmPacket is built from
 * the current picker positions, and a confirmation dialog is shown; confirming sends the packet
 * through TradeRequestAPI, and mHandler reports the reply for function id 302. onWellebexInitPage
 * must run initView, initData and initPickerView in that order, because the pickers read both the
 * text views and the filled lists.
 */
package com.wellebex.trade.other.vote;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.pickerview.CustomListener;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialog;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialogCallBack;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;

public class VotePsdActivity extends AbstractTradeActivity implements View.OnClickListener {

    /**
     * Each picker is bound to the list of the same kind below, and its selected position is used
     * as an index into that list when submitting and when matching exchange to account.
     */
    private OptionsPickerView marketTypePicker, stockAccountPicker, businessTypePicker;
    /**
     * Exchange entries have the types "1", "2" and "1,2"; the combined entry sits at index 2, and
     * isMatch and getEntrustConfirmPacket recognise it by that position.
     */
    private ArrayList<VoteModel> marketTypeList = new ArrayList<>();
    private ArrayList<VoteModel> stockAccountList = new ArrayList<>();
    private EditText checkCodeEt;
    private TextView businessTypeTv, marketTypeTv, stockAccountTv;
    /**
     * Set in doSubmit to the value sendJYrequest returns for an activation request; LOSE_PSD holds
     * the same for a lost-password request.
     */
    private int ACTIVE_PSD = 0;
    private ArrayList<VoteModel> businessTypeList = new ArrayList<>();
    private int LOSE_PSD = 0;
    /**
     * Last position confirmed in each picker; its cancel button rolls the wheel back to it. Each
     * stays -1 until a choice is confirmed.
     */
    private int preMarketTypePosition = -1;
    private int preStockAccountPosition = -1;
    private int preBusinessTypePosition = -1;
    private TextView tvCheckCode;

    @Override
    protected void onSetContentView(Context mContext, ViewGroup mContent) {
        View.inflate(mContext, R.layout.vote_psd_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        initView();
        initData();
        initPickerView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        marketTypeTv = (TextView) findViewById(R.id.market_type);
        stockAccountTv = (TextView) findViewById(R.id.stock_account);
        businessTypeTv = (TextView) findViewById(R.id.business_type);
        checkCodeEt = (EditText) findViewById(R.id.check_code_et);
        ImageView marketTypeIv = (ImageView) findViewById(R.id.market_type_iv);
        ImageView stockAccountIv = (ImageView) findViewById(R.id.stock_account_iv);
        ImageView businessTypeIv = (ImageView) findViewById(R.id.business_type_iv);
        tvCheckCode = (TextView) findViewById(R.id.layout3);
        Button button = (Button) findViewById(R.id.commmit_btn);
        marketTypeTv.setOnClickListener(this);
        marketTypeIv.setOnClickListener(this);
        stockAccountTv.setOnClickListener(this);
        stockAccountIv.setOnClickListener(this);
        businessTypeTv.setOnClickListener(this);
        businessTypeIv.setOnClickListener(this);
        button.setOnClickListener(this);
        // The check code field is typed through this custom soft keyboard rather than the system
        // one.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.addEditViewListener(checkCodeEt);
    }

    /**
     * 初始化pickerView
     */
    private void initPickerView() {
        // Selecting an exchange records the position and shows its text, then, if the selected
        // account no longer fits the new exchange, moves the account picker to the first account
        // whose type is listed in the exchange's type. For example, picking type "2" while a type
        // "1" account is selected makes isMatch false, and getAccountPosition("2") finds the first
        // type "2" account.
        marketTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                preMarketTypePosition = options1;
                marketTypeTv.setText(marketTypeList.get(options1).getPickerViewText());
                String marketType = marketTypeList.get(options1).type;
                int accountPositon = getAccountPosition(marketTypeList.get(options1).type);
                // With no accounts there is nothing to realign, so only a notice is shown.
                if (stockAccountList.size() == 0) {
                    TradeDialogUtils.showSimpleDialog(VotePsdActivity.this, "暂无可用股东账号");
                } else {
                    String accountType = stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).type;
                    if (!isMatch(marketType, accountType)) {
                        stockAccountPicker.setSelectedOptions(accountPositon);
                        // getAccountPosition returns -1 when no account fits; the wheel is still
                        // given that value, but the text and the saved position are left
                        // unchanged.
                        if (accountPositon >= 0) {
                            preStockAccountPosition = accountPositon;
                            stockAccountTv.setText(stockAccountList.get(accountPositon).getPickerViewText());
                        }
                    }
                }
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                // Finish hands the choice over through returnData; cancel restores the last
                // confirmed position before closing, so reopening shows the confirmed choice.
                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        marketTypePicker.returnData(tvSubmit);
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        marketTypePicker.setSelectedOptions(preMarketTypePosition);
                        marketTypePicker.dismiss();
                    }
                });

            }
        }).isDialog(true).build();
        marketTypePicker.setPicker(marketTypeList);
        // Mirrors the exchange picker: choosing an account that does not fit the current exchange
        // moves the exchange picker to 0 for types "1" and "D" or to 1 for "2" and "H", never to
        // the combined entry. While the combined entry is selected, any "1" or "2" account fits,
        // so the exchange is kept.
        stockAccountPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (stockAccountList.size() > 0) {
                    preStockAccountPosition = options1;
                    stockAccountTv.setText(stockAccountList.get(options1).getPickerViewText());
                    String accountType = stockAccountList.get(options1).type;
                    String marketType = marketTypeList.get(marketTypePicker.getSelectedItemPosition()).type;
                    int marketPositon = getMarketPosition(stockAccountList.get(options1).type);
                    if (!isMatch(marketType, accountType)) {
                        marketTypePicker.setSelectedOptions(marketPositon);
                        if (marketPositon >= 0) {
                            preMarketTypePosition = marketPositon;
                            marketTypeTv.setText(marketTypeList.get(marketPositon).getPickerViewText());
                        }
                    }
                }
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        stockAccountPicker.returnData(tvSubmit);
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        stockAccountPicker.setSelectedOptions(preStockAccountPosition);
                        stockAccountPicker.dismiss();
                    }
                });

            }
        }).isDialog(true).build();
        // The account picker is given its list only when accounts were loaded.
        if (stockAccountList.size() > 0) {
            stockAccountPicker.setPicker(stockAccountList);
        }
        businessTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                preBusinessTypePosition = options1;
                businessTypeTv.setText(businessTypeList.get(options1).getPickerViewText());
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        businessTypePicker.returnData(tvSubmit);
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        businessTypePicker.setSelectedOptions(preBusinessTypePosition);
                        businessTypePicker.dismiss();
                    }
                });

            }
        }).isDialog(true).build();
        businessTypePicker.setPicker(businessTypeList);
        // All three pickers start on their first entry, which their fields show until one is picked.
        stockAccountPicker.setSelectedOptions(0);
        marketTypePicker.setSelectedOptions(0);
        businessTypePicker.setSelectedOptions(0);
        marketTypeTv.setText(marketTypeList.get(0).getPickerViewText());
        businessTypeTv.setText(businessTypeList.get(0).getPickerViewText());
        if (stockAccountList.size() > 0) {
            stockAccountTv.setText(stockAccountList.get(0).getPickerViewText());
        }
    }

    /**
     * 初始化数据源
     */
    private void initData() {
        // Clearing first keeps entries from doubling if the data is loaded again.
        marketTypeList.clear();
        businessTypeList.clear();
        stockAccountList.clear();
        // Exchange types are compared with account types in isMatch; the business types "1" and
        // "2" choose the branch in doSubmit and are also sent in the packet.
        VoteModel voteModel = new VoteModel("1", "上交所");
        marketTypeList.add(voteModel);
        voteModel = new VoteModel("2", "深交所");
        marketTypeList.add(voteModel);
        voteModel = new VoteModel("1,2", "中登");
        marketTypeList.add(voteModel);
        voteModel = new VoteModel("1", "激活密码");
        businessTypeList.add(voteModel);
        voteModel = new VoteModel("2", "挂失密码");
        businessTypeList.add(voteModel);
        // Row 0 is read as the account type and row 1 at the same index as the account number
        // shown after the market name.
        final CharSequence[][] stockAccounts = TradeAccountUtils.getStockAccounts();
        // With null or no accounts the list stays empty; validate later blocks submission with its
        // own toast.
        if (null == stockAccounts || stockAccounts[0].length == 0) {
            TradeDialogUtils.showSimpleDialog(this, "暂无可用股东账号");
        } else {
            // Walks backwards, so accounts appear in reverse order, and keeps only types "1", "2",
            // "D" and "H". Names take the form market name, hyphen, account number, which onClick
            // splits again.
            for (int i = stockAccounts[0].length - 1; i >= 0; i--) {
                if (stockAccounts[0][i].equals("1") || stockAccounts[0][i].equals("2") || stockAccounts[0][i].equals("D") || stockAccounts[0][i].equals("H")) {
                    voteModel = new VoteModel(String.valueOf(stockAccounts[0][i]), TradeTools.getMarketName(stockAccounts[0][i]) + "-" + stockAccounts[1][i]);
                    stockAccountList.add(voteModel);
                }
            }
        }
    }

    /**
     * 交易所与股东账号一一对照
     */
    private boolean isMatch(String marketType, String accountType) {
        // When the combined entry (position 2) is selected, only the account type counts: "1" or
        // "2" fits, "D" and "H" do not. Otherwise types must be equal, or "D" fits market "1" and
        // "H" fits market "2". For example market "1" with account "D" gives true, market "2" with
        // "D" gives false.
        boolean isMatch = false;
        if (marketTypePicker.getSelectedItemPosition() == 2) { //中登
            if (accountType.equals("1") || accountType.equals("2")) {
                isMatch = true;
            }
        } else {
            if (marketType.equals(accountType)) {
                isMatch = true;
            } else if (accountType.equals("D")) {
                if (marketType.equals("1")) {
                    isMatch = true;
                }
            } else if (accountType.equals("H")) {
                if (marketType.equals("2")) {
                    isMatch = true;
                }
            }
        }
        return isMatch;
    }

    @Override
    public void onClick(View v) {
        // The text field and its arrow icon open the same picker.
        if (v.getId() == R.id.stock_account || v.getId() == R.id.stock_account_iv) { //股东账号
            stockAccountPicker.show(Gravity.BOTTOM);
        } else if (v.getId() == R.id.market_type || v.getId() == R.id.market_type_iv) { //交易所
            marketTypePicker.show(Gravity.BOTTOM);
        } else if (v.getId() == R.id.business_type || v.getId() == R.id.business_type_iv) { //业务类别
            businessTypePicker.show(Gravity.BOTTOM);
        } else if (v.getId() == R.id.commmit_btn) { //提交
            if (validate()) {
                // Values come from the pickers' current positions, not from the saved pre
                // positions.
                String businessType = businessTypeList.get(businessTypePicker.getSelectedItemPosition()).type;
                String stockAccount = stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).name;
                // Keeps only the part after the first hyphen, so "SH-A123" becomes "A123"; a name
                // with no hyphen, one at index 0, or nothing after it is used whole.
                if (stockAccount.indexOf("-") > 0 && stockAccount.length() > stockAccount.indexOf("-") + 1) {
                    stockAccount = stockAccount.substring(stockAccount.indexOf("-") + 1);
                }
                String market = marketTypeList.get(marketTypePicker.getSelectedItemPosition()).name;
                String business = businessTypeList.get(businessTypePicker.getSelectedItemPosition()).name;
                String checkCode = checkCodeEt.getText().toString();
                // The packet is built now, before confirmation, so the dialog text and the request
                // use the same selections.
                EntrustConfirmPacket packet = getEntrustConfirmPacket(businessType, stockAccount);
                showTradeConfirmMsgDlg("交易所:" + market + "\n股东账号:" + stockAccount + "\n业务类别:" + business + "\n校验码:" + checkCode, this, businessType, packet);
            }
        }
    }

    @NonNull
    private EntrustConfirmPacket getEntrustConfirmPacket(String businessType, String stockAccount) {
        // Stock code and exchange type depend on whether the combined entry is selected and on the
        // selected account's type; for the combined entry only types "1" and "2" are handled.
        EntrustConfirmPacket packet = new EntrustConfirmPacket();
        if (marketTypePicker.getSelectedItemPosition() == 2) {//中登
            if (stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).type.equals("1")) {//上交所
                packet.setStockCode("799991");
                packet.setExchangeType("1");
            } else if (stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).type.equals("2")) {//深交所
                packet.setStockCode("369991");
                packet.setExchangeType("2");
            }
        } else {
            if (stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).type.equals("1")) {//上海A
                packet.setStockCode("799988");
                packet.setExchangeType("1");
            } else if (stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).type.equals("D")) {//上海B
                packet.setStockCode("939988");
                packet.setExchangeType("D");
            } else if (stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).type.equals("2")) {//深圳A
                packet.setStockCode("369999");
                packet.setExchangeType("2");
            } else if (stockAccountList.get(stockAccountPicker.getSelectedItemPosition()).type.equals("H")) {//深圳B
                packet.setStockCode("369999");
                packet.setExchangeType("H");
            }
        }
        // The request carries the business type in the entrust price field and the check code in
        // the entrust amount field, with entrust bs fixed to "1".
        packet.setStockAccount(stockAccount);
        packet.setEntrustPrice(businessType);
        packet.setEntrustBs("1");
        // "PWS" is used only when the combined entry is selected by name and Tools.isHXZQ() is
        // true; every other case uses "H".
        if ("中登".equals(marketTypeList.get(marketTypePicker.getSelectedItemPosition()).name) && Tools.isHXZQ()) {
            packet.setEntrustProp("PWS");
        } else {
            packet.setEntrustProp("H");
        }
        packet.setEntrustAmount(checkCodeEt.getText().toString());
        // The meeting_seq parameter is set to its own name as a literal value.
        packet.setInfoByParam("meeting_seq", "meeting_seq");
        return packet;
    }

    /**
     * 弹出交易提示消息
     */
    private void showTradeConfirmMsgDlg(String msg, Context context, final String businessType,
                                         final EntrustConfirmPacket packet) {
        // Cancel only closes the dialog; confirm sends the packet first and then closes it.
        TradeDialogUtils.showCommonSelectDialog(context, "网络投票密码服务", msg, "取消", new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                dialog.dismiss();
            }
        }, "确定", new CommonSelectDialog.OnDialogClickListener() {

            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                doSubmit(businessType, packet);
                dialog.dismiss();
            }
        });
    }

    private void doSubmit(String businessType, EntrustConfirmPacket packet) {
        // Business type "1" sends as activation and "2" as lost password; any other value sends
        // nothing.
        if ("1".equals(businessType)) {
            ACTIVE_PSD = TradeRequestAPI.sendJYrequest(packet, mHandler);
        } else if ("2".equals(businessType)) {
            LOSE_PSD = TradeRequestAPI.sendJYrequest(packet, mHandler);
        }
    }

    /**
     * 校验
     */
    private boolean validate() {
        // Checks run in order and only the first failure is shown as a toast; a check code that is
        // blank after trimming is rejected.
        boolean isValidated = false;
        if (null == marketTypeList || marketTypeList.size() <= 0) {
            Tools.showToast("交易所类型不能为空!");
        } else if (null == stockAccountList || stockAccountList.size() <= 0) {
            Tools.showToast("股东账号不能为空!");
        } else if (null == businessTypeList || businessTypeList.size() <= 0) {
            Tools.showToast("业务类别不能为空!");
        } else if (Tools.isTrimEmpty(checkCodeEt.getText().toString())) {
            Tools.showToast("校验码不能为空!");
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    /**
     * 获取股东账号所在的位置
     */
    private int getAccountPosition(String marketType) {
        // Splits the exchange type on commas, so "1,2" gives ["1","2"], and returns the first
        // account in list order whose type equals any part. No exchange type contains "D" or "H",
        // so those accounts are never returned; -1 means no account fits.
        String[] result = marketType.split(",");
        for (int i = 0; i < stockAccountList.size(); i++) {
            for (int j = 0; j < result.length; j++) {
                if (stockAccountList.get(i).type.equals(result[j])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取交易所所在的位置
     */
    private int getMarketPosition(String accountType) {
        // Only the two single exchanges can be returned; the combined entry at index 2 never is.
        if (accountType.equals("1") || accountType.equals("D")) {
            return 0;
        } else if (accountType.equals("2") || accountType.equals("H")) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Receives the replies to requests sent by doSubmit; errorResult is empty, so a null event
     * ends without any message.
     */
    private HsHandler mHandler = new HsHandler() {

        @Override
        public void errorResult() {

        }

        @Override
        protected void netWorkError(INetworkEvent info) {
            Tools.showToast(info.getErrorInfo());
            errorResult();
        }

        @Override
        public void hsHandleMessage(final Message msg) {
            final INetworkEvent info = (INetworkEvent) msg.obj;
            if (info == null) {
                errorResult();
                return;
            }
            // A non-zero return code is shown as a toast of the event's error info and stops
            // handling.
            if (info.getReturnCode() != 0) {
                netWorkError(info);
                return;
            }
            switch (info.getFunctionId()) {
                // Only function id 302 is handled; the reply body is parsed into a packet to read
                // its error number, and other ids are ignored.
                case 302:
                    final EntrustConfirmPacket pack = new EntrustConfirmPacket(info.getMessageBody());
                    final String errorNo = pack.getErrorNo();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // An empty error number or "0" counts as success; any other value is
                            // shown in a dialog with the number.
                            if (TextUtils.isEmpty(errorNo) || errorNo.equals("0")) {
                                new ToastDialog(VotePsdActivity.this, "委托已提交", R.drawable.success_bg, new ToastDialogCallBack() {

                                    @Override
                                    public void onOkClick() {
                                        // Both OK and dismiss clear the check code, so closing the
                                        // success dialog either way resets the field; cancel does
                                        // nothing.
                                        clear();
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                        clear();
                                    }
                                }).show();
                            } else {
                                TradeDialogUtils.showSimpleDialog(VotePsdActivity.this, "委托失败，错误号:" + errorNo);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 清除
     */
    private void clear() {
        // Only the check code is reset; the exchange, account and business selections stay as they
        // were for the next request.
        checkCodeEt.setText("");
    }
}
