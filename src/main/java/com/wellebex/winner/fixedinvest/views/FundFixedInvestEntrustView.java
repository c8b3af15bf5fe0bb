/*
 * A fund timed-purchase entry form built on HsTradeNormalEntrustView. When the typed fund code
 * reaches the watched length, a fund-info query is sent. The 7413 reply fills the name, NAV, risk
 * name and default amount, and then asks for the current date to fill startDate. A spinner picks
 * one of three stop conditions: end date, amount cap or success count. The amount cap is filled
 * from a balance reply. A single date picker serves startDate and endDate, and mPayDate decides
 * which field it fills and enables again. setKeyBoard must run before any picker is tapped,
 * because the click handlers call keyboard.isShowing().
 */
package com.wellebex.winner.fixedinvest.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fixedinvest.activity.FundFixedUnInvestSettingActivity;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FundFixedInvestEntrustView extends HsTradeNormalEntrustView {

    public AutoCompleteTextView codeEt;
    private MySoftKeyBoard keyboard;
    public EditText fundNav;
    public EditText payDate;
    public EditText balance;
    public EditText upLimitPrice;
    public EditText countLimit;
    public TextView startDate;
    public TextView endDate;
    public Spinner rationType;
    public FundQuoteQuery fundQuoteQuery;
    public String mFundRiskName;
    public String minTimerBalance;
    private ImageView agreementIv;
    private TextView agreemntTv;
    /**
     * Flipped by each tap on agreementIv, which also swaps its background between select and
     * unselect; starts false.
     */
    public boolean isSeclected;
    public LinearLayout agencyEndDate;
    private TablePacket packet;
    private Context context;
    /**
     * Set just before a picker opens, so the shared date listener and the dismiss handler act on
     * the same field.
     */
    private int mPayDate;
    private String activityId;
    public LinearLayout fundUplimitPrice;
    public LinearLayout fundCountLimit;
    /**
     * Last spinner index passed to showThreeLayout: 0 end date, 1 amount cap, 2 success count.
     */
    public int position;
    /**
     * The enable_balance value from the 405 reply, with an empty value replaced by "0".
     */
    private String totalMoney;

    public FundFixedInvestEntrustView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public FundFixedInvestEntrustView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundFixedInvestEntrustView(Context context) {
        this(context, null);
    }

    /**
     * Binds the views right after inflating, because loadViews looks up ids in the layout just
     * added to this view.
     */
    @Override
    protected void inflate(Context context) {
        this.context = context;
        inflate(context, R.layout.fund_fixed_uninvest_settingview_activity, this);
        loadViews();
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 获取当前日期
     */
    private void requestCurrentDate() {
        // Called from setFundInfo once a fund has loaded; the request is sent through
        // sendJYrequest with mHandler.
        TablePacket tablePacket = new TablePacket(112, 100);
        TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
    }

    @Override
    protected void loadViews() {
        // Runs the superclass binding first, then binds the fields of this layout.
        super.loadViews();
        codeEt = (AutoCompleteTextView) findViewById(R.id.code_et);
        fundNav = (EditText) findViewById(R.id.fund_nav);
        payDate = (EditText) findViewById(R.id.pay_date);
        balance = (EditText) findViewById(R.id.balance);
        startDate = (TextView) findViewById(R.id.fund_start_date);
        rationType = (Spinner) findViewById(R.id.ration_type);
        endDate = (EditText) findViewById(R.id.end_date_tv);
        // With no focus and input type 0, no text entry or keyboard appears, so a tap can only
        // open the date picker.
        endDate.setFocusable(false);
        endDate.setInputType(0);
        upLimitPrice = (EditText) findViewById(R.id.uplimit_price);
        countLimit = (EditText) findViewById(R.id.count_limit);
        agreementIv = (ImageView) findViewById(R.id.fund_invest_agreement);
        agreemntTv = (TextView) findViewById(R.id.fund_invest_agreement_text);
        agencyEndDate = (LinearLayout) findViewById(R.id.agency_end_date);
        fundUplimitPrice = (LinearLayout) findViewById(R.id.fund_uplimit_price);
        fundCountLimit = (LinearLayout) findViewById(R.id.fund_count_limit);
        // Only the end-date row shows at first; the other two rows appear when the spinner selects
        // them.
        fundUplimitPrice.setVisibility(View.GONE);
        fundCountLimit.setVisibility(View.GONE);
        // The order of these entries must match the indexes that showThreeLayout checks: 0 end
        // date, 1 amount cap, 2 success count.
        String[] strings = {"设定结束日期", "累计金额上限", "累计成功次数"};
        ArrayAdapter rationTypeAdapter = new ArrayAdapter(getContext(), R.layout.spinner_item_mktbuy, strings);
        rationTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rationType.setAdapter(rationTypeAdapter);
        rationType
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        showThreeLayout(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        // Only the risk_note text becomes clickable; the sentence around it is appended as plain
        // text.
        String riksNoticeIntroduction = (String) getContext().getText(R.string.risk_note);
        SpannableString sp = new SpannableString(riksNoticeIntroduction);
        sp.setSpan(new MyClickableSpan1(getContext(), sp), 0, riksNoticeIntroduction.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreemntTv.append("我已仔细阅读");
        agreemntTv.append(sp);
        agreemntTv.append("的相关条款，并充分了解开放式基金定投业务的相关风险提示");
        // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
        // hides the pressed colour.
        agreemntTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreemntTv.setHighlightColor(Color.TRANSPARENT);
        agreementIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSeclected) {
                    isSeclected = false;
                    agreementIv.setBackgroundResource(R.drawable.unselect);
                } else {
                    isSeclected = true;
                    agreementIv.setBackgroundResource(R.drawable.select);
                }
            }
        });
        balance.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 金额只能输入两位小数
                if (s.toString().contains(".")) {
                    // Example: in "12.345" the dot is at index 2, so it has 6-1-2=3 decimals and
                    // is cut to "12.34". setText calls this watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        balance.setText(s);
                        balance.setSelection(s.length());
                    }
                }
                // 首位输入点时补0，首位为0时后面只能跟小数点
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    balance.setText(s);
                    balance.setSelection(2);
                }
                // A leading zero followed by anything but a dot is dropped: "05" becomes "5" and
                // the cursor moves to 1.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        balance.setText(s.subSequence(1, s.length()));
                        balance.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Under XSD, payDate and startDate take no focus, and tapping payDate opens a 1 to 31 day
        // list. For the same reason setKeyBoard leaves payDate out.
        if (Tools.isXSD()) {
            payDate.setFocusable(false);
            startDate.setFocusable(false);
            payDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // keyboard is assigned only in setKeyBoard, so that call must come before
                    // these handlers fire.
                    if (keyboard.isShowing()) {
                        keyboard.dismiss();
                    }
                    final List days = new ArrayList();
                    for (int i = 1; i <= 31; i++) {
                        days.add(String.valueOf(i));
                    }
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is a zero-based index into days, so the first entry writes
                            // "1".
                            payDate.setText((CharSequence) days.get(options1));
                        }
                    }).setTitleText("选择扣款日").build();
                    pvOptions.setPicker(days);
                    pvOptions.show(Gravity.BOTTOM);
                }
            });
        }
        // This handler is attached in every mode, unlike the endDate handler, which
        // showThreeLayout attaches.
        startDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboard.isShowing()) {
                    keyboard.dismiss();
                }
                // mPayDate 2 makes the picker route the chosen date to startDate.
                mPayDate = 2;
                showDataPicker(startDate);
                // Disabled while its dialog is open; the dismiss handler enables it again when
                // mPayDate is 2.
                startDate.setEnabled(false);
            }
        });

    }

    /**
     * Shows the row for the chosen stop condition, hides the other two and clears their inputs, so
     * only one limit keeps a value.
     */
    private void showThreeLayout(int position) {
        this.position = position;
        if (position == 0) {
            upLimitPrice.setText("");
            countLimit.setText("");
            agencyEndDate.setVisibility(View.VISIBLE);
            fundUplimitPrice.setVisibility(View.GONE);
            fundCountLimit.setVisibility(View.GONE);

            // The endDate click handler is attached only here, each time index 0 is chosen.
            endDate.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Tools.isXSD()) {
                        if (keyboard.isShowing()) {
                            keyboard.dismiss();
                        }
                    }
                    // The field is disabled before the dialog opens, and this check blocks a
                    // second dialog until the dismiss handler enables the field again.
                    if (endDate.isEnabled()) {
                        mPayDate = 0;
                        showDataPicker(endDate);
                        endDate.setEnabled(false);
                    }


                }
            });

        } else if (position == 1) {
            endDate.setText("");
            countLimit.setText("");
            agencyEndDate.setVisibility(View.GONE);
            fundUplimitPrice.setVisibility(View.VISIBLE);
            fundCountLimit.setVisibility(View.GONE);
            /**
             * 查询可用资金作为累计金额上限
             */
            TradeRequestAPI.queryMoney(0, mHandler);

        } else if (position == 2) {
            endDate.setText("");
            upLimitPrice.setText("");
            agencyEndDate.setVisibility(View.GONE);
            fundUplimitPrice.setVisibility(View.GONE);
            fundCountLimit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds eight-digit yyyyMMdd text. monthOfYear is zero-based, so month index 2 and day 5
     * become "03" and "05" after the four-digit year.
     */
    private DatePickerDialog.OnDateSetListener getDateSetListener() {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String year_ = String.valueOf(year);
                String month_ = String.valueOf(monthOfYear + 1);
                String day_ = String.valueOf(dayOfMonth);
                String date = year_;
                if (monthOfYear + 1 < 10) {
                    date += "0";
                }
                date += month_;
                if (dayOfMonth < 10) {
                    date += "0";
                }
                date += day_;
                // mPayDate chooses the target: 2 writes startDate. Under XSD, 1 writes only the day
                // to payDate, 0 falls through to endDate, and any other value writes nothing.
                // Outside XSD any other value writes endDate.
                if (mPayDate == 2) {
                    startDate.setText(date);
                    return;
                }
                if (Tools.isXSD()) {
                    if (mPayDate == 1) {
                        payDate.setText(String.valueOf(dayOfMonth));
                        return;
                    } else if (mPayDate != 0) {
                        return;
                    }
                }
                endDate.setText(date);
            }

        };
    }

    /**
     * Opens a DatePickerDialog set to the date in column's text, or to today. A year of 0 marks
     * that no date was parsed.
     */
    private void showDataPicker(TextView column) {
        int intYear = 0;
        int intMonth = 0;
        int intDay = 0;
        if (column != null) {
            String dateStr = column.getText().toString();
            // Ten-character text is read at 0-4, 5-7 and 8-10, and the eight-digit text written by
            // the date listener at 0-4, 4-6 and 6-8. Any other length opens on today.
            if (dateStr != null && (dateStr.length() == 10 || dateStr.length() == 8)) {
                int sep = dateStr.length() == 10 ? 1 : 0;
                try {
                    intYear = Integer.parseInt(dateStr.substring(0, 4));
                    // Subtracts 1 because DatePickerDialog takes a zero-based month.
                    intMonth = Integer.parseInt(dateStr.substring(4 + sep, 6 + sep)) - 1;
                    intDay = Integer.parseInt(dateStr.substring(6 + 2 * sep));
                } catch (Exception e) {
                    intYear = 0;
                    intMonth = 0;
                    intDay = 0;
                }
            }
        }
        if (intYear == 0) {
            Calendar c = Calendar.getInstance();
            intYear = c.get(Calendar.YEAR);
            intMonth = c.get(Calendar.MONTH);
            intDay = c.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog myDatePickerDialog = new DatePickerDialog(
                this.getContext(), getDateSetListener(), intYear,
                intMonth, intDay);
        // Relabels the positive button and keeps the dialog as its click handler, so pressing it
        // still delivers onDateSet.
        myDatePickerDialog.setButton("确定", myDatePickerDialog);
        // Uses the same mPayDate rules as the date listener to enable a field again. It runs
        // whether a date was set or the dialog was cancelled.
        myDatePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPayDate == 2) {
                    startDate.setEnabled(true);
                    return;
                }
                if (Tools.isXSD()) {
                    if (mPayDate == 1) {
                        payDate.setEnabled(true);
                        return;
                    } else if (mPayDate != 0) {
                        return;
                    }
                }
                endDate.setEnabled(true);
            }
        });
        myDatePickerDialog.show();
    }


    @Override
    public void setKeyBoard(MySoftKeyBoard keyboard) {
        this.keyboard = keyboard;
        keyboard.addEditViewListener(mCodeET);
        if (!Tools.isXSD()) {
            keyboard.addEditViewListener(payDate);
        }
        keyboard.addEditViewListener(balance);
        keyboard.addEditViewListener(upLimitPrice);
        keyboard.addEditViewListener(countLimit);
    }

    @Override
    public void doClearData(boolean isHand) {
        super.doClearData(isHand);
        clearText(fundNav);
        clearText(payDate);
        clearText(balance);
        clearText(upLimitPrice);
        clearText(countLimit);
    }

    @Override
    protected void requestCode(CharSequence text) {
        int count = text.length();
        if (count == getCodeWatcherLength()) {
            String jjdm = mCodeET.getText().toString();
            TradeRequestAPI.queryFundInfo(jjdm, mHandler);
        }
    }

    @Override
    protected void processOtherData(INetworkEvent event) {
        final byte[] data = event.getMessageBody();
        if (event.getFunctionId() == 7413) {
            // A null body for 7413 shows the no-such-fund toast and leaves the fields unchanged.
            if (data == null) {
                showToast("无此基金代码");
            } else {
                final FundQuoteQuery query = new FundQuoteQuery(data);
                post(new Runnable() {
                    @Override
                    public void run() {
                        setFundInfo(query);
                    }
                });

            }
        } else if (event.getFunctionId() == 100) {
            TradeQuery fundQuery = new TradeQuery(data);
            // Stops if the reply has no answer data; otherwise row 0's curr_date, when present,
            // becomes the start date.
            if (fundQuery.getAnsDataObj() == null) {
                return;
            }
            fundQuery.setIndex(0);
            String currDate = fundQuery.getInfoByParam("curr_date");
            if (currDate != null) {
                startDate.setText(currDate);
            }
        } else if (event.getFunctionId() == 405) {
            TradeQuery money = new TradeQuery(data);
            if (money.getAnsDataObj() == null) {
                return;
            }
            money.setIndex(0);
            totalMoney = money.getInfoByParam("enable_balance");
            // An empty balance is shown as "0", not as blank text.
            if ("".equals(totalMoney)) {
                totalMoney = "0";
            }
            post(new Runnable() {

                @Override
                public void run() {
                    // When activityId is "1-21-54-2", the host context must be a
                    // FundFixedUnInvestSettingActivity. Its max_ration_balance intent extra then
                    // takes the place of the queried balance.
                    if (activityId != null && activityId.equals("1-21-54-2")) {
                        FundFixedUnInvestSettingActivity activity = (FundFixedUnInvestSettingActivity) getContext();
                        Intent intent = activity.getIntent();
                        upLimitPrice.setText(intent.getStringExtra("max_ration_balance"));
                    } else {
                        upLimitPrice.setText(totalMoney);
                    }
                }
            });


        }
    }

    /**
     * Stores the query, then fills the name, NAV, risk name and minimum amount from row 0. A null
     * or empty query clears the name and shows nullsuchfund.
     */
    private void setFundInfo(FundQuoteQuery fundQuoteQuery) {
        this.fundQuoteQuery = fundQuoteQuery;
        if (fundQuoteQuery != null && fundQuoteQuery.getRowCount() > 0) {
            fundQuoteQuery.setIndex(0);
            String nav = fundQuoteQuery.getNav();
            String fundName = fundQuoteQuery.getFundName();
            mCodeET.setRightText(fundName);
            fundNav.setText(nav);
            mFundRiskName = fundQuoteQuery
                    .getInfoByParam("ofund_risklevel_name");
            minTimerBalance = fundQuoteQuery.getInfoByParam("min_timer_balance");
            // Follows the same activityId rule: the intent's balance extra replaces
            // min_timer_balance as the prefilled amount.
            if (activityId != null && activityId.equals("1-21-54-2")) {
                FundFixedUnInvestSettingActivity activity = (FundFixedUnInvestSettingActivity) getContext();
                Intent intent = activity.getIntent();
                balance.setText(intent.getStringExtra("balance"));
            } else {
                balance.setText(minTimerBalance);
            }
            // The current-date request is sent only after a fund loads, so startDate is filled
            // once per loaded fund.
            requestCurrentDate();
        } else {
            mCodeET.setRightText("");
            showToast(R.string.nullsuchfund);
        }
    }

    /**
     * A span over the risk_note text; a tap on it opens the page built from the
     * trade_electronic_contract setting.
     */
    class MyClickableSpan1 extends ClickableSpan {

        private SpannableString string;
        private Context context;

        public MyClickableSpan1(Context context, SpannableString sp) {
            this.context = context;
            this.string = sp;
        }

        @Override
        public void onClick(View widget) {
            String riskData = HsConfiguration.getInstance().getParamConfig().getConfig("trade_electronic_contract");
            if (!TextUtils.isEmpty(riskData)) {
                // Takes the first ;-separated entry and expects at least two |-separated fields in
                // it. The second field, with xxxx replaced by getCode(), is sent as key_url to
                // "1-90". An empty setting does nothing.
                String[] riskDatas = riskData.split(";");
                String[] data = riskDatas[0].split("\\|");
                String jjName = getCode();
                String html = data[1].replace("xxxx", jjName);
                Intent intent = new Intent();
                intent.putExtra("key_url", html);
                TradeForwardUtils.forward(getContext(), "1-90", intent);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Sets the link colour and turns off the underline that ClickableSpan draws by
            // default.
            ds.setColor(getResources().getColor(R.color._328deb));
            ds.setUnderlineText(false); //去掉下划线
        }

    }
}
