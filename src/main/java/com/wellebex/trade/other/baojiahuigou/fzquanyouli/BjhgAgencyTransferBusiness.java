/*
 * Runs an agency transfer entrust screen in three modes: register, modify and cancel. The mode is
 * held in operationType and taken from the view tab's tag. On view init it asks for the available
 * balance and fills the bank spinner, either from the session's bank list or, if that list is
 * absent, by querying accounts. handleEvent then fills the balance, stores the returned banks in
 * bankBodies and reloads the spinner. onSubmit shows a protocol dialog for register and otherwise
 * goes straight to sendPacket, which builds the packet for the current mode. Replies to the
 * request are handled in handleEvent, which shows the result and refreshes the balance and the
 * entrust list.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferCancel;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferModify;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferRegister;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.BankBody;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.ItemOnclickObject;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class BjhgAgencyTransferBusiness extends BjhgAgencyBusiness implements IBjhgAgency {

    // 操作类型
    private int operationType = 0;
    /**
     * Banks of the current session. When registering, the bankno spinner's selected position is
     * used as an index into this array, so the code relies on its order matching the adapter list
     * from getAllBankNosAndNames(1).
     */
    private BankBody[] bankBodies;
    /**
     * Kept in a field because the checkbox listener is created before the dialog exists and must
     * reach the dialog's positive button later.
     */
    private AlertDialog dialog;

    public BjhgAgencyTransferBusiness(BjhgAgencyPage entrustPage) {
        super(entrustPage);
        this.businessName = "泉银通";
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        return new BjhgAgencyTransferView(getContext());
    }

    @Override
    public TablePacket onListQuery() {
        // Rows from this query are what modify and cancel read back through getListTradeQuery, so
        // a row must be selected before submitting in those modes.
        return new TradeQuery(103, 9607);
    }

    @Override
    public String getListParam() {
        return "stock_code";
    }

    @Override
    public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
        ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
        list.add(new MiddleListMenuItem("资金账号", getEntrustPage().getValue(
                Label.fundaccount)));
        list.add(new MiddleListMenuItem("转账类型", getEntrustPage()
                .getValue(Label.tranfer)));
        list.add(new MiddleListMenuItem("银行账号", getEntrustPage()
                .getSpinnerValue(Label.bankno)));
        list.add(new MiddleListMenuItem("币种", getEntrustPage().getValue(
                Label.moneytype)));

        // Cancel mode (2) leaves out the reserve amount and available funds lines; register and
        // modify both show them.
        if (operationType != 2) {
            list.add(new MiddleListMenuItem("预留金额", getEntrustPage().getValue(
                    Label.amount)));
            list.add(new MiddleListMenuItem("可用资金", getEntrustPage().getValue(
                    Label.enable_balance)));
        }

        list.add(new MiddleListMenuItem("起始日期", getEntrustPage().getValue(
                Label.begindate)));
        list.add(new MiddleListMenuItem("结束日期", getEntrustPage().getValue(
                Label.enddate)));
        list.add(new MiddleListMenuItem("触发状态", getEntrustPage().getValue(
                Label.state)));
        return list;
    }

    @Override
    public void onSubmit() {
        // Only register makes the user accept the protocol text first; modify and cancel send at
        // once.
        if (operationType == 0) {
            LayoutInflater factory = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout view = (LinearLayout) factory.inflate(R.layout.bjhg_qly_dialog, null);
            TextView content = (TextView) view.findViewById(R.id.bjhg_qly_content);
            // The protocol body is read by key through BjhgAgencyHelper and shown in the
            // scrollable dialog content.
            content.setText(BjhgAgencyHelper.readFileContent("url_agency_business_protocol"));
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.qly_check);
            // Enables the confirm button exactly while the box is ticked, so the dialog cannot be
            // confirmed without consent.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    } else {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    }
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("泉银通");
            builder.setView(view);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling sends nothing and only closes the page's progress dialog.
                    getEntrustPage().dismissProgressDialog();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The tick is checked again here as a second guard before sending.
                    if (checkBox.isChecked()) sendPacket();
                }
            });
            // Not cancelable, so back or an outside tap cannot close it without going through
            // either button.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
            // getButton only returns the button once the dialog has been shown, so the confirm
            // button can only be disabled after show(); it stays disabled until the box is ticked.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        } else {
            sendPacket();
        }
    }

    @Override
    protected void sendPacket() {
        // Register takes all its values from the form fields rather than from a list row.
        if (operationType == 0) {
            AgencyTransferRegister register = new AgencyTransferRegister();

            // The spinner selection comes back as a string and is parsed into an index; for
            // example "1" picks bankBodies[1]. If no banks are loaded, the bank number is left
            // unset instead of failing on the index.
            if (bankBodies != null && bankBodies.length > 0)
                register.setBankNo(bankBodies[Integer.parseInt(getEntrustPage()
                        .getSpinnerSelection(Label.bankno))].getBankNo());

            register.setReserveBalance(getEntrustPage().getValue(Label.amount));
            // Money type and trans status are fixed to "0" for every registration.
            register.setMoneyType("0");
            register.setBankPassword(getEntrustPage().getValue(Label.bankpas));
            register.setBeginDate(getEntrustPage().getValue(Label.begindate));
            register.setEndDate(getEntrustPage().getValue(Label.enddate));
            register.setTransStatus("0");

            // Fixed plan settings, including the remark text, are sent unchanged with each
            // registration.
            register.setInfoByParam("plan_period", "9");
            register.setInfoByParam("plan_date", "0");
            register.setInfoByParam("trans_type", "1");
            register.setInfoByParam("deputy_flag", "1");
            register.setInfoByParam("exec_type", "2");
            register.setInfoByParam("message_flag", "0");
            register.setInfoByParam("action_in", "1");
            register.setInfoByParam("identity_type", "");
            register.setInfoByParam("remark", "批量代理转账");

            register.setInfoByParam("fund_account_src", getEntrustPage().getValue(Label.fundaccount));
            // occur_balance repeats the reserve amount entered in the form.
            register.setInfoByParam("occur_balance",
                    getEntrustPage().getValue(Label.amount));

            TradeRequestAPI.sendJYrequest(register, getHandler());
        } else if (operationType == 1) {
            // Modify takes the bank, status, both accounts, the plan settings and the serial
            // number from the selected list row; only the amount, the password and the dates come
            // from the form.
            AgencyTransferModify modify = new AgencyTransferModify();

            modify.setBankNo(getEntrustPage().getListTradeQuery().getInfoByParam("bank_no"));
            modify.setReserveBalance(getEntrustPage().getValue(Label.amount));
            modify.setMoneyType("0");
            modify.setBankPassword(getEntrustPage().getValue(Label.bankpas));
            modify.setBeginDate(getEntrustPage().getValue(Label.begindate));
            modify.setEndDate(getEntrustPage().getValue(Label.enddate));
            modify.setTransStatus(getEntrustPage().getListTradeQuery().getInfoByParam("plan_status"));

            modify.setInfoByParam("fund_account_src", getEntrustPage().getListTradeQuery().getInfoByParam("fund_account_s"));
            modify.setInfoByParam("fund_account_dest", getEntrustPage().getListTradeQuery().getInfoByParam("fund_account_d"));
            modify.setInfoByParam("plan_period", getEntrustPage().getListTradeQuery().getInfoByParam("plan_period"));
            modify.setInfoByParam("plan_date", getEntrustPage().getListTradeQuery().getInfoByParam("plan_date"));
            modify.setInfoByParam("occur_balance", getEntrustPage().getValue(Label.amount));
            modify.setInfoByParam("deputy_flag", "1");
            modify.setInfoByParam("serial_no", getEntrustPage().getListTradeQuery().getInfoByParam("serial_no"));
            modify.setInfoByParam("init_date", getEntrustPage().getListTradeQuery().getInfoByParam("init_date"));
            modify.setInfoByParam("exec_type", getEntrustPage().getListTradeQuery().getInfoByParam("exec_type"));
            // The row's plan_type is sent under the request field trans_type.
            modify.setInfoByParam("trans_type", getEntrustPage().getListTradeQuery().getInfoByParam("plan_type"));

            TradeRequestAPI.sendJYrequest(modify, getHandler());
        } else if (operationType == 2) {
            // Cancel identifies the plan by the row's serial_no and init_date, and takes the fund
            // account from the form.
            AgencyTransferCancel cancel = new AgencyTransferCancel();

            cancel.setMoneyType(getEntrustPage().getListTradeQuery().getInfoByParam("money_type"));
            cancel.setFundAccount(getEntrustPage().getValue(Label.fundaccount));

            cancel.setInfoByParam("serial_no", getEntrustPage().getListTradeQuery().getInfoByParam("serial_no"));
            cancel.setInfoByParam("init_date", getEntrustPage().getListTradeQuery().getInfoByParam("init_date"));

            TradeRequestAPI.sendJYrequest(cancel, getHandler());
        }
    }

    @Override
    public void onEntrustViewAction(Action action) {
        // On first display, asks for the available balance and fills the bank spinner.
        if (action == Action.VIEW_INIT) {
            TradeRequestAPI.queryBankCapital("0",
                    getHandler());
            // 加载银行数据
            loadBank();
        } else if (action == Action.VIEW_TAB_CHANGED) {
            // 切换操作的时候，要对按钮值进行切换。
            operationType = (Integer) getEntrustPage().getView(Label.viewtab).getTag();
            String tab = "登记";
            // Going back to register rebuilds the spinner from the session bank list, because
            // modify and cancel overwrite the bankno field from list rows.
            if (operationType == 0) {
                tab = "登记";
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                        getContext(),
                        android.R.layout.simple_spinner_item,
                        HsConfiguration
                                .getInstance()
                                .getTradeConfig()
                                .getCurrentSession()
                                .getAllBankNosAndNames(1));
                spinnerAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                getEntrustPage().getSpinner(Label.bankno).setAdapter(spinnerAdapter);

            } else if (operationType == 1) {
                tab = "修改";
            } else if (operationType == 2) {
                tab = "取消";
            }
            // The submit button is relabelled to match the mode; a tag outside 0 to 2 leaves the
            // label "登记".
            getEntrustPage().submitButton.setText(tab);
        }

    }

    @Override
    public void handleEvent(INetworkEvent event) {
        // 可用资金
        if (405 == event
                .getFunctionId()) {
            BankCapitalQuery bankQuery = new BankCapitalQuery(
                    event.getMessageBody());
            getEntrustPage().setValue(Label.enable_balance,
                    bankQuery.getEnableBalance());
        } else if (9873 == event.getFunctionId() ||
                9874 == event.getFunctionId() ||
                9875 == event.getFunctionId()) {
            TradePacket packet = new TradePacket(event.getMessageBody());
            // A blank or "0" error number counts as success.
            if (Tools.isTrimEmpty(packet.getErrorNum())
                    || "0".equals(packet.getErrorNum())) {
                String errorInfo = "委托成功";
                String serialNo = packet
                        .getInfoByParam("serial_no");
                // The server serial is appended when present, giving for example "委托成功，委托序号：123".
                if (!Tools.isTrimEmpty(serialNo)) {
                    errorInfo += "，委托序号：" + serialNo;
                }
                TradeDialogUtils.showSimpleDialog(getContext(), errorInfo);
                // After success the page's post-submit handling runs, then the balance and the
                // entrust list are queried again.
                getEntrustPage().onSubmitEx();

                // 委托成功后查询余额
                TradeRequestAPI.queryBankCapital("0",
                        getHandler());

                // 查询委托列表
                getEntrustPage().listQuery();

                // Two of the reply ids trigger one more request with account_data_char "Q", each
                // built with different packet ids; the third sends nothing more.
                if (9875 == event.getFunctionId()) {
                    TradePacket clearPacket = new TradePacket(103, 226);
                    clearPacket.setInfoByParam("account_data_char", "Q");
                    TradeRequestAPI.sendJYrequest(clearPacket, getHandler());
                }
                if (9873 == event.getFunctionId()) {
                    TradePacket clearPacket = new TradePacket(225);
                    clearPacket.setInfoByParam("account_data_char", "Q");
                    TradeRequestAPI.sendJYrequest(clearPacket, getHandler());
                }
            } else {
                // On failure the server's error text is appended to the failure message.
                String errorInfo = "委托失败。" + packet.getErrorInfo();
                TradeDialogUtils.showSimpleDialog(getContext(), errorInfo);
            }
        } else if (452 == event.getFunctionId()) {
            QueryBankAccountPacket packet = new QueryBankAccountPacket(
                    event.getMessageBody());
            int count = packet.getRowCount();
            // With no rows, only an alert is shown and bankBodies keeps its earlier value.
            if (count == 0 || packet.getAnsDataObj() == null) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getContext());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setNegativeButton("关闭", listener);
                builder.setTitle("泉银通");
                builder.setMessage("您没有银证转账相关银行！请确认");
                builder.show();
            } else {
                // The cursor is reset first so that nextRow lands on row 0 on the first pass and
                // fills the array in row order.
                packet.beforeFirst();
                bankBodies = new BankBody[count];
                for (int i = 0; i < count; i++) {
                    packet.nextRow();
                    bankBodies[i] = new BankBody();
                    bankBodies[i].setBankName(packet.getBankName());
                    bankBodies[i].setMoneyType(packet.getMoneyType());
                    bankBodies[i].setBankNo(packet.getBankNum());
                    bankBodies[i].setBankAccount(packet.getBankAccount());
                    bankBodies[i].setFundAccount(packet.getFundAccount());
                    // 密码要求为空时改用 showpassword 字段
                    String pass = packet.getBankPwdRequire();
                    // When the password-requirement field is null or blank, the showpassword field
                    // is used as the password type.
                    if (pass == null || pass.trim().length() <= 0) {
                        pass = packet.getShowpassword();
                    }
                    bankBodies[i].setPasswordType(pass);
                }

                // 保存到当前会话
                HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                        .setCommBankBodies(bankBodies);

                // handleEvent may run off the UI thread, so the reload that sets the spinner
                // adapter is posted to the page's UI thread.
                getEntrustPage().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 加载银行数据
                        loadBank();
                    }
                });
            }
        }
    }

    @Override
    public ArrayList<Integer> getRadioQuery() {
        // No radio queries are used by this business.
        return new ArrayList<Integer>();
    }

    @Override
    public ArrayList<ItemOnclickObject> getListParams() {
        // Maps form labels to list-row fields, used to fill the form when a row is picked.
        // Register (0) returns an empty list, so picking a row does not fill the form in that
        // mode.
        ArrayList<ItemOnclickObject> list = new ArrayList<ItemOnclickObject>();

        if (operationType == 1) {
            list.add(new ItemOnclickObject(Label.begindate, "begin_date"));
            list.add(new ItemOnclickObject(Label.enddate, "end_date"));
            list.add(new ItemOnclickObject(Label.tranfer, "plan_type_name"));
            list.add(new ItemOnclickObject(Label.bankno, "bank_no"));
            list.add(new ItemOnclickObject(Label.state, "plan_status_name"));
            list.add(new ItemOnclickObject(Label.moneytype, "money_type"));
            list.add(new ItemOnclickObject(Label.fundaccount, "fund_account_s"));
        } else if (operationType == 2) {
            list.add(new ItemOnclickObject(Label.begindate, "begin_date"));
            list.add(new ItemOnclickObject(Label.enddate, "end_date"));
            list.add(new ItemOnclickObject(Label.tranfer, "plan_type_name"));
            list.add(new ItemOnclickObject(Label.bankno, "bank_no"));
            // Cancel also fills the amount field from the row's occur_balance; modify leaves the
            // amount for the user to enter.
            list.add(new ItemOnclickObject(Label.amount, "occur_balance"));
            list.add(new ItemOnclickObject(Label.state, "plan_status_name"));
            list.add(new ItemOnclickObject(Label.moneytype, "money_type"));
            list.add(new ItemOnclickObject(Label.fundaccount, "fund_account_s"));
        }
        return list;
    }

    /**
     * A null session list means the banks have not been fetched, so an account query is sent, and
     * its reply calls this method again. An empty list shows an alert and leaves the spinner
     * unchanged. Otherwise the spinner is filled.
     */
    private void loadBank() {
        bankBodies = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                .getBankBodies(1);
        if (bankBodies == null) {
            TradeRequestAPI.checkBankAccount(
                    1, getHandler());
        } else {
            if (bankBodies.length == 0) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getContext());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setNegativeButton("关闭", listener);
                builder.setTitle("查询余额");
                builder.setMessage("您没有转账相关银行！请确认");
                builder.show();
                return;

            }
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                    getContext(),
                    android.R.layout.simple_spinner_item,
                    HsConfiguration
                            .getInstance()
                            .getTradeConfig()
                            .getCurrentSession()
                            .getAllBankNosAndNames(1));
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getEntrustPage().getSpinner(Label.bankno).setAdapter(spinnerAdapter);
        }
    }

    @Override
    public boolean checkEtcContract() {
        // This business never asks for an extra contract check.
        return false;
    }
}
