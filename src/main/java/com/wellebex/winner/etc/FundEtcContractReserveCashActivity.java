/*
 * Shows and changes the cash reserved for electronic-contract fund purchases. Page init sets up a
 * currency spinner with a single RMB entry, read-only fields for the current amount and the last
 * change time, and one editable amount field served by a custom soft keyboard, then queries the
 * current reservation. Submitting checks the typed amount and sends a withdraw packet. Both
 * replies reach the shared hsHandler, which branches on function id: the query reply fills the
 * read-only fields, and a successful set reply clears the input and queries again so the shown
 * amount follows the change.
 */
package com.wellebex.winner.etc;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 电子合同保证金预留
 */
public class FundEtcContractReserveCashActivity extends AbstractTradeActivity  implements View.OnClickListener{
    /**
     * Filled only from the query reply and disabled at init, so the user can read it but not edit
     * it.
     */
    private EditText currentEditText;
    private EditText modifyEditText;
    private EditText timeEditText;

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        // The layout is inflated into getMainLayout(), not into the container argument.
        View.inflate(context, R.layout.fund_etc_contract_reserve_cash_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        Spinner moneyTypeSpinner = (Spinner) findViewById(R.id.money_type_spinner);
        // Only one currency is offered; the query reply handler likewise reads only the row whose
        // money type is "0".
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, new String[]{"人民币"});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        moneyTypeSpinner.setAdapter(arrayAdapter);

        currentEditText = (EditText) findViewById(R.id.current_money_edit);
        currentEditText.setEnabled(false);

        timeEditText = (EditText) findViewById(R.id.time_edit);
        timeEditText.setEnabled(false);

        modifyEditText = (EditText) findViewById(R.id.modify_edit);
        modifyEditText.setFocusable(true);
        modifyEditText.setFocusableInTouchMode(true);
        modifyEditText.requestFocus();

        Button okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);

        TextView tipTextView = (TextView) findViewById(R.id.tip_text);
        // Literal backslash-n pairs in the configured prompt become real line breaks; when the
        // config value is empty, the text from the layout stays.
        String tipText = HsConfiguration.getInstance().getParamConfig().getConfig("econtract_prefund_prompt");

        if(!TextUtils.isEmpty(tipText)) {
            tipTextView.setText(tipText.replace("\\n", "\n"));
        }

        ScrollView tradescroll = (ScrollView) findViewById(R.id.sv);
        // The keyboard is bound to the scroll view, and only the editable amount field is attached
        // to it.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(tradescroll);
        mSoftKeyBoardForEditText.addEditViewListener(modifyEditText);

        // Runs last because the reply writes into currentEditText and timeEditText, which must
        // already be looked up.
        loadData();
    }

    private void loadData() {
        // hsHandler dismisses this dialog on every reply and in errorResult.
        showProgressDialog();
        CashProductWithdrawQuery query = new CashProductWithdrawQuery();
        TradeRequestAPI.sendJYrequest(query, hsHandler);
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The title comes from the trade system config under this item key, not from a string
        // resource.
        return HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-15-5");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            submit();
        }
    }

    private void reset() {
        modifyEditText.setText("");
    }

    /**
     * Blank input gets a prompt toast. Otherwise the text must hold at most one dot, and every
     * dot-separated part must pass Tools.isNum. The string is then sent exactly as typed.
     */
    private void submit() {
        String newCash = modifyEditText.getText().toString();
        if(!Tools.isTrimEmpty(newCash)) {
            // The first and last dot positions differ only when there are two or more dots, so
            // "1.2.3" is rejected here.
            if (newCash.indexOf('.') != newCash.lastIndexOf('.')) {
                Tools.showToast("资金错误");
                return;
            }
            // String.split drops trailing empty strings, so "12." yields just ["12"], while "12.5"
            // yields ["12", "5"] and each part is checked.
            String[] nums = newCash.split("\\.");
            for(int i=0;i<nums.length;++i) {
                if(!Tools.isNum(nums[i])) {
                    Tools.showToast("资金错误");
                    return;
                }
            }
            showProgressDialog();
            CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
            packet.setOfcashBalance(newCash);
            TradeRequestAPI.sendJYrequest(packet, hsHandler);
        } else {
            Tools.showToast("请输入预留资金");
        }
    }

    /**
     * One handler serves both the query and the set request, so the function id decides how the
     * reply body is parsed.
     */
    private HsHandler hsHandler = new HsHandler() {

        @Override
        public void errorResult() {
            dismissProgressDialog();
        }

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            int funcId = event.getFunctionId();
            byte[] result = event.getMessageBody();
            dismissProgressDialog();
            // For 28504, the loop takes the first row with money type "0" and stops. If no row
            // matches, or the answer data is null, the fields keep their old text.
            if (funcId == 28504) {
                CashProductWithdrawQuery query = new CashProductWithdrawQuery(result);
                if (query.getAnsDataObj() != null) {
                    for (int i = 0; i < query.getRowCount(); i++) {
                        query.setIndex(i);
                        if(query.getMoneyType().equals("0")) {
                            currentEditText.setText(query.getOfcashBalance());
                            // Date and time are shown in one field, joined by four spaces.
                            timeEditText.setText(query.getModifyDate() + "    " + query.getModifyTime());
                            break;
                        }
                    }
                }
            } else if (funcId == 28503) {
                // 28503 is the set reply, and non-null answer data counts as success. On success
                // the input is cleared and the current amount is queried again.
                CashProductWithdrawPacket packet = new CashProductWithdrawPacket(result);
                if (packet.getAnsDataObj() != null) {
                    Tools.showToast("预留资金设置成功！");
                    reset();
                    loadData();
                } else {
                    Tools.showToast("预留资金设置失败！");
                }
            }
        }
    };

}
