/*
 * Runs a margin-trading screen where the user applies for a new total credit quota. On page init
 * it sends a debit summary query and shows the net assets and total quota from the reply, and each
 * resume sends request 28960 to refresh the amount that can be applied for. Submitting validates
 * the total field, shows a confirm dialog, and only on confirmation sends request 28572. One
 * handler receives every reply, picks the branch by function id, and writes results to the views
 * through posted Runnables.
 */
package com.wellebex.trade.general.securitiesmargin.creditchange;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HCCreditChangeActivity extends AbstractTradeActivity implements View.OnClickListener {

    private EditText newRZED;
    private EditText newRQED;
    private EditText newAllBalance;
    private Spinner typeSpinner;
    private EditText dateText;
    private TextView netAssets, totalAmount;
    private TextView applyAmountTv;
    /**
     * Set only from the 28960 reply, as the smaller of the total quota and the sum of the two
     * per-side quotas.
     */
    private double applyAmount;

    @SuppressLint("HandlerLeak")
    private HsHandler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            dismissProgressDialog();
            INetworkEvent event = (INetworkEvent) msg.obj;
            byte[] data = event.getMessageBody();
            int functionId = event.getFunctionId();
            // Reply to the request built in submit; an empty error info counts as success, and
            // only then is the total field cleared.
            if (functionId == 28572) {
                TradePacket packet = new TradePacket(data);
                if (packet.getErrorInfo().equals("")) {
                    Tools.showSimpleDialog(HCCreditChangeActivity.this, "委托成功");
                    clear();
                } else {
                    String msg1 = "委托失败，错误信息：" + packet.getErrorInfo();
                    Tools.showSimpleDialog(HCCreditChangeActivity.this, msg1);
                }
            } else if (functionId == 705) {
                MarginDebitSummaryQuery query = new MarginDebitSummaryQuery(data);
                final String totalMaxQuota = query.getTotalMaxQuota();
                final String navBalance = query.getNavBalance();
                // The parsed strings are held in final locals so the posted Runnable can capture
                // them.
                post(new Runnable() {
                    @Override
                    public void run() {
                        netAssets.setText(navBalance);
                        totalAmount.setText(totalMaxQuota);
                    }
                });
            } else if (functionId == 28960) {
                TradePacket packet = new TradePacket(data);
                double fin_max_quota = StringUtils.toDouble(packet.getInfoByParam("fin_max_quota"), 0);
                double slo_max_quota = StringUtils.toDouble(packet.getInfoByParam("slo_max_quota"), 0);
                double total_max_quota = StringUtils.toDouble(packet.getInfoByParam("total_max_quota"), 0);
                // Missing quota fields parse as 0, so an absent total_max_quota yields an amount
                // of 0.
                double newApplyAmount = fin_max_quota + slo_max_quota;
                // the smaller of the total quota and the sum of both quotas
                if (!(total_max_quota > newApplyAmount)) {
                    newApplyAmount = total_max_quota;
                }
                applyAmount = newApplyAmount;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (applyAmountTv != null) {
                            // The default DecimalFormat groups digits by the default locale and
                            // rounds half-even, so 1234.567 shows as 1,234.57 in an English
                            // locale.
                            DecimalFormat format = new DecimalFormat();
                            format.setMaximumFractionDigits(2);
                            applyAmountTv.setText("" + format.format(applyAmount));
                        }
                    }
                });
            }
        }

        @Override
        public void errorResult() {
            dismissProgressDialog();
        }
    };
    /**
     * Single entry, so the type spinner can only ever show this one item.
     */
    private String[] status_strs = {"额度调整申请"};
    private ArrayAdapter<String> codeAdapter;
    /**
     * Becomes 2 whenever any spinner item is selected; submit does not read it and always sends
     * its own quota type.
     */
    private int index = 0;
    private Button submit;


    @Override
    protected void onSetContentView(Context mContext, ViewGroup root) {
        // Inflates into getMainLayout() rather than the passed root.
        View.inflate(mContext, R.layout.hc_credit_change_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // The views are looked up before the summary query goes out so the 705 branch has views to
        // write into.
        netAssets = ((TextView) findViewById(R.id.net_assets));
        totalAmount = ((TextView) findViewById(R.id.total_amount));
        applyAmountTv = (TextView) findViewById(R.id.apply_amount);
        MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
        // Queries in money type "0", the same currency submit later sends.
        query.setMoneyType("0");
        TradeRequestAPI.setFixedParams(query);
        MacsNetManager.GetJYIns(query, mHandler, false);
        loadViews();
    }

    private void loadViews() {
        typeSpinner = (Spinner) findViewById(R.id.change_type);
        newRZED = (EditText) findViewById(R.id.new_rzed);
        newRQED = (EditText) findViewById(R.id.new_rqed);
        newAllBalance = (EditText) findViewById(R.id.new_all);
        newAllBalance.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two digits after the first dot: "12.345" has pos 2 and three
                // decimals, so the char at 5 is deleted to give "12.34".
                String text = s.toString();
                int pos = text.indexOf(".");
                // A leading dot gives pos 0 and is not trimmed here; submitConfirm rejects it
                // later.
                if (pos > 0) {
                    if (text.length() - pos - 1 > 2) {
                        // Only one char goes per call, but the deletion edits the text again and
                        // the watcher runs again, so longer tails shrink one char at a time.
                        s.delete(pos + 3, pos + 4);
                    }
                }
            }
        });

        dateText = (EditText) findViewById(R.id.date_text);
        // TYPE_NULL keeps the keyboard from opening, so the date can only be set through the
        // picker.
        dateText.setInputType(InputType.TYPE_NULL);
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateText.isEnabled()) {
                    showDataPicker(dateText);
                }
            }
        });

        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, status_strs);
        arrayadapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(arrayadapter);

        submit = (Button) findViewById(R.id.ok_btn);
        submit.setOnClickListener(this);

        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        // Only the two per-side fields get this soft keyboard; the total field does not.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(sv);
        mSoftKeyBoardForEditText.addEditViewListener(newRZED);
        mSoftKeyBoardForEditText.addEditViewListener(newRQED);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                index = 2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayout tableRow2 = (LinearLayout) findViewById(R.id.tableRow2);
        LinearLayout tableRow3 = (LinearLayout) findViewById(R.id.tableRow3);
        LinearLayout tableRow5 = (LinearLayout) findViewById(R.id.tableRow5);
        // These rows are hidden whatever the selected type.
        tableRow2.setVisibility(View.GONE);
        tableRow3.setVisibility(View.GONE);
        tableRow5.setVisibility(View.GONE);
    }

    /**
     * Fills the total with the two per-side values only when both are non-empty, else clears it;
     * 100 and 50.5 give "150.5", and non-numeric text makes parseDouble throw.
     */
    private void calculate(EditText text, EditText allText) {
        String balance = "";
        if (!newRQED.getText().toString().equals("") &&
                !newRZED.getText().toString().equals("")) {
            double rz = Double.parseDouble(newRZED.getText().toString());
            double rq = Double.parseDouble(newRQED.getText().toString());
            balance = "" + (rz + rq);
        }
        newAllBalance.setText(balance);
    }

    private void showDataPicker(TextView textView) {
        int year = 0, monthOfYear = 0, dayOfMonth = 0;
        String date;
        // Only 8-character text is parsed, with the year at 0-3, the month at 4-5 and the day
        // from 6. Any other text, or a parse failure that sets year to 0, opens the picker on
        // today.
        if (textView != null && (date = textView.getText().toString()).length() == 8) {
            try {
                year = Integer.parseInt(date.substring(0, 4));
                // Subtracts 1 because DatePickerDialog takes a zero-based month, the reverse of
                // the +1 in getDateSetListener.
                monthOfYear = Integer.parseInt(date.substring(4, 6)) - 1;
                dayOfMonth = Integer.parseInt(date.substring(6));
            } catch (Exception e) {
                // Resetting year to 0 makes the next check fall back to today's date.
                dayOfMonth = 0;
                year = 0;
            }
        }
        if (year == 0) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dpd = new DatePickerDialog(this,
                getDateSetListener(), year, monthOfYear, dayOfMonth);
        dpd.setButton("确定", dpd);
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dpd.show();
    }

    /**
     * Writes the picked date back as year, two-digit month, two-digit day: month index 2 and day 5
     * append "0305".
     */
    protected DatePickerDialog.OnDateSetListener getDateSetListener() {
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                String date = String.valueOf(year);
                if (monthOfYear + 1 < 10) {
                    date += "0";
                }
                // The compound assignment adds monthOfYear + 1 as an int before appending, so
                // month index 8 appends "9", not "81".
                date += monthOfYear + 1;
                if (dayOfMonth < 10) {
                    date += "0";
                }
                date += dayOfMonth;
                dateText.setText(date);
            }
        };
        return mDateSetListener;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            submitConfirm();
        }
    }

    /**
     * Checks run in order and the first failure returns; a null spinner selection returns with no
     * message.
     */
    private void submitConfirm() {
        if (typeSpinner.getSelectedItem() == null) {
            return;
        } else if (Tools.isTrimEmpty(typeSpinner.getSelectedItem().toString())) {
            Tools.showToast("变更授信类型不能为空");
            return;
        } else if (Tools.isTrimEmpty(newAllBalance.getText().toString())) {
            Tools.showToast("总额度不能为空");
            return;
        } else {
            String balance = newAllBalance.getText().toString();
            // parseFloat would accept "1." or ".5", so values with a leading or trailing dot are
            // refused here first.
            if (balance.startsWith(".") || balance.endsWith(".")) {
                Tools.showToast("融资申请额度有误");
                return;
            }
            try {
                Float.parseFloat(balance);
            } catch (Exception e) {
                Tools.showToast("融资申请额度有误");
                return;
            }
        }

        ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
        list.add(new MiddleListMenuItem("变更授信类型：", typeSpinner
                .getSelectedItem().toString()));
        list.add(new MiddleListMenuItem("申请总额度：", newAllBalance.getText().toString()));
        // The first listener only closes the dialog; the second closes it and then sends the
        // request, so nothing goes out unless the user confirms.
        TradeDialogUtils.getTradeConfirmDialog(new OnDialogClickListener() {

                    @Override
                    public void onClickListener(MiddleRealMiddleList dialog) {
                        dialog.dismiss();
                        return;
                    }
                },
                new OnDialogClickListener() {

                    @Override
                    public void onClickListener(
                            MiddleRealMiddleList dialog) {
                        dialog.dismiss();
                        submit();
                        return;
                    }
                }, HCCreditChangeActivity.this, list, null).create()
                .show();
    }

    private void submit() {
        String balance = newAllBalance.getText().toString();
        TradePacket packet = new TradePacket(112, 28572);
        // The one total value is sent as the financing, securities-lending and total quotas alike,
        // with an empty valid date.
        packet.setInfoByParam("crquota_type", "2");
        packet.setInfoByParam("fin_apply_quota", balance);
        packet.setInfoByParam("slo_apply_quota", balance);
        packet.setInfoByParam("total_apply_quota", balance);
        packet.setInfoByParam("valid_date", "");
        packet.setInfoByParam("money_type", "0");
        // The reply comes back to mHandler's 28572 branch.
        RequestAPI.sendJYrequest(packet, mHandler);
    }

    private void clear() {
        // Only the total is cleared; the other fields keep their text.
        newAllBalance.setText("");
    }

    private int getStatusAtSpinnerSelection(String status) {
        // Returns the index of the last matching entry, or -1 when none match.
        int index = -1;
        for (int i = 0; i < status_strs.length; i++) {
            if (status_strs[i].equals(status)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the first, so the apply amount is refreshed whenever the
        // screen returns to front.
        TradePacket packet = new TradePacket(112, 28960);
        RequestAPI.sendJYrequest(packet, mHandler);
    }
}
