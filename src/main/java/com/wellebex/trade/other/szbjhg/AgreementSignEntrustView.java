/*
 * Builds an agreement-signing form with four parts: a shareholder-account spinner filled from the
 * session's account list under key "2", a consent checkbox, an optional amount-change row, and one
 * row per agreement parsed from the "ttlc_agreement_url" parameter. Each agreement button's view
 * id is its index in agreementUrls, so one shared click listener finds the title and URL and
 * passes them to showAgreement. When Tools.isZXZQ() is true, agreements open through
 * STAdequacyUtils, and a button switches to "已读" once the session user info marks that agreement
 * as passed. In that mode the consent box will not stay checked while any button still reads "阅读";
 * otherwise the agreement page opens in a WebView dialog. The Label getters hand these widgets to
 * the base class, and check gates submission on consent and, when enabled, a valid new amount.
 */
package com.wellebex.trade.other.szbjhg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastHelper;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyHelperListener;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyUtils;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 协议签署
 */
public class AgreementSignEntrustView extends TradeEntrustMainView {
    /**
     * Consent box; check() refuses to pass while it is unchecked, and the base class reaches it
     * through Label.flag.
     */
    private CheckBox		isCheckBox;
    private Spinner			stockAccounts;

    /**
     * Amount-change row, handed out for Label.enable_row; a TableLayout works here because it is a
     * LinearLayout subclass.
     */
    private TableLayout		modifyRow;
    private CheckBox		isModify;
    private EditText		oldMoney;
    /**
     * New amount input, enabled only while isModify is checked; check() validates it only while it
     * is enabled.
     */
    private EditText		newMoney;

    private TableLayout		agreementLayout;
    /**
     * Split "title|url" arrays in button-id order, so entry i belongs to the button with id i and
     * to mBtnLists.get(i); this stays null when the parameter is empty.
     */
    private List<String[]>	agreementUrls;
    private View.OnClickListener agreementClickListener;
    /**
     * Agreement buttons in the same order as agreementUrls, so one index addresses both lists.
     */
    private List<Button>    mBtnLists;

    public AgreementSignEntrustView(Context context) {
        super(context);
    }

    public AgreementSignEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.szbjhg_agreement_sign;
    }

    @Override
    protected void init() {
        super.init();
        // 必须初始化view
        stockAccounts = (Spinner) findViewById(R.id.agreement_account);
        isCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
        modifyRow = (TableLayout) findViewById(R.id.modify_row);
        oldMoney = (EditText) findViewById(R.id.old_money);
        newMoney = (EditText) findViewById(R.id.new_money);
        isModify = (CheckBox) findViewById(R.id.ismodify);

        // The account list is copied into an array for the adapter; with no accounts, the spinner
        // gets an empty array and the user sees a toast instead of an error.
        List<String> accounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccountMap().get(String.valueOf(2));
        String[] accountsInfo;
        if(accounts!=null&&accounts.size()>0){
            accountsInfo = new String[accounts.size()];
            for(int i=0;i<accounts.size();i++){
                accountsInfo[i] = accounts.get(i);
            }
        }else{
            accountsInfo = new String[0];
            Tools.showToast("该账户没有股东账号!");
        }
        ArrayAdapter<String> stockAccountAdapter = new ArrayAdapter<String>(this.getContext(), R.layout.spinner_item_mktbuy, accountsInfo);
        stockAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stockAccounts.setAdapter(stockAccountAdapter);

        agreementLayout = (TableLayout) findViewById(R.id.agreement_tb);
        // The listener must exist before initAgreement runs, because each button gets it when the
        // button is created; a null listener would leave every button inert.
        agreementClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementUrls != null && agreementUrls.size() > 0) {
                    // v.getId() is the index assigned in initAgreement, for example the second
                    // valid entry has id 1 and maps to agreementUrls.get(1).
                    String[] data = agreementUrls.get(v.getId());
                    if (data != null && data.length >= 2) {
                        final String title = data[0];
                        String url = data[1];
                        showAgreement(title, url);
                    }
                }
            }
        };

        // Choosing an account raises SPINNER_SELECT so the base class can react to the new
        // selection.
        stockAccounts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sendAction(Action.SPINNER_SELECT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bindSoftKeyBoard(newMoney);
        // Keeps the new-amount input's enabled state tied to the modify box, which in turn decides
        // whether check() validates it.
        isModify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                newMoney.setEnabled(isChecked);
            }
        });
        // Only in this mode is consent tied to the read state of the buttons.
        if (Tools.isZXZQ()) {
            isCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Any single button still labelled "阅读" unchecks the box and shows the
                        // not-read notice, so consent needs every agreement marked read.
                        for (int i = mBtnLists.size() - 1; i >= 0; i--) {
                            Button button = mBtnLists.get(i);
                            if (button.getText().equals("阅读")) {
                                ToastHelper.showNotReadInfo();
                                buttonView.setChecked(false);
                                return;
                            }
                        }
                    }
                }
            });
        }
        // Runs last, after agreementLayout and agreementClickListener are set, because it adds
        // rows to that layout and wires buttons to that listener.
        initAgreement();
    }

    /**
     * In isZXZQ mode an empty url does nothing; otherwise the url is loaded in a WebView inside a
     * modal dialog.
     */
    private void showAgreement(final String title, String url) {
        if (Tools.isZXZQ()) {
            if (url.length() > 0) {
                Intent e = new Intent();
                e.putExtra("key_url", url);
                e.putExtra("activity_title_key", title);
                e.putExtra("server_protocol_type", 1);
                // The intent carries the url, the title and protocol type 1; the title later
                // returns in onCallback to find the matching button.
                STAdequacyUtils.showProcessPopwindow("1-21-4-27-5", e, (AbstractTradeActivity)this.getContext(), new STAdequacyHelperListener() {
                    @Override
                    public void onSucceed() {

                    }

                    @Override
                    public void onCallback(String funcNo, Intent intent) {
                        // Finds the first entry whose title equals the returned title and marks
                        // its button "已读" only if the user info holds "1" under
                        // "tiantianlicai_server_protocol_pass" plus that title; otherwise the
                        // label stays unchanged.
                        Map<String, String> userInfo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo();
                        String currentTitle = intent.getStringExtra("activity_title_key");
                        for (int i = 0; i < agreementUrls.size(); i++) {
                            String[] data = agreementUrls.get(i);
                            if (currentTitle.equals(data[0])) {
                                String key = "tiantianlicai_server_protocol_pass" + currentTitle;
                                String finaled = userInfo.get(key);
                                if (finaled != null && finaled.equals("1")) {
                                    Button button = mBtnLists.get(i);
                                    button.setText("已读");
                                    return;

                                }
                            }
                        }
                    }

                    @Override
                    public void onCallback(String stepNo) {

                    }

                });
            }
        } else {
            // The dialog is not cancelable, so only the "确定" button closes it; isClicked makes a
            // repeated tap dismiss it only once.
            final AlertDialog agreementDialog = new AlertDialog.Builder(this.getContext()).setTitle(title).setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        boolean	isClicked;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isClicked) {
                                isClicked = true;
                                dialog.dismiss();
                            }
                        }
                    }).create();

            final WebView webView = new WebView(this.getContext());
            // Links clicked inside the page are loaded in this same WebView rather than handed to
            // another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });
            webView.loadUrl(url);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Password saving is turned off for this WebView.
            webView.getSettings().setSavePassword(false);
            agreementDialog.setView(webView);
            agreementDialog.show();
        }
    }

    /**
     * The parameter holds entries split on ';', each "title|url"; '|' is escaped because split
     * takes a regex. For example "A|u1;;B" gives one row for A with id 0, because the empty entry
     * and the entry without '|' are skipped without using up an id.
     */
    private void initAgreement() {
        mBtnLists = new ArrayList<Button>();
        Map<String, String> userInfo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo();
        String string = HsConfiguration.getInstance().getParamConfig().getConfig("ttlc_agreement_url");
        if (!TextUtils.isEmpty(string)) {
            agreementUrls = new ArrayList<String[]>();
            String[] agreements = string.split(";");
            int selector = 0;

            for (String data : agreements) {
                if (!TextUtils.isEmpty(data)) {
                    String[] spliteInfo = data.split("\\|");
                    if (spliteInfo != null && spliteInfo.length >= 2) {
                        TableRow row = new TableRow(getContext());
                        TextView titleView = new TextView(getContext());
                        titleView.setText(spliteInfo[0]);
                        titleView.setTextAppearance(getContext(), R.style.trade_label);
                        row.addView(titleView);
                        Button buttonView = new Button(getContext());
                        // In isZXZQ mode the initial label comes from the pass flag in the session
                        // user info, so an agreement already passed starts as "已读".
                        if (Tools.isZXZQ()) {
                            String key = "tiantianlicai_server_protocol_pass" + spliteInfo[0];
                            String finaled = userInfo.get(key);
                            if (finaled != null && finaled.equals("1")) {
                                buttonView.setText("已读");
                            } else {
                                buttonView.setText("阅读");
                            }
                        } else {
                            buttonView.setText("阅读");
                        }

                        buttonView.setBackgroundResource(R.drawable.trade_operate_button);
                        buttonView.setTextColor(0xFFFFFFFF);
                        // the button id is the index into agreementUrls
                        buttonView.setId(selector++);
                        buttonView.setOnClickListener(agreementClickListener);
                        row.addView(buttonView);
                        agreementLayout.addView(row);
                        // Both lists are appended together, right after the id was assigned, which
                        // keeps index, id and button aligned.
                        agreementUrls.add(spliteInfo);
                        mBtnLists.add(buttonView);
                    }
                }
            }
        }

    }

    /**
     * Sends two STA mark requests, each with a new Handler on the calling thread.
     */
    public void setStaMark() {
        TradeRequestAPI.requestSTAMark("[501]天天利财风险揭示书签署", new Handler());
        TradeRequestAPI.requestSTAMark("[601]天天利财业务协议签署", new Handler());
    }

    @Override
    public Spinner getSpinner(Label label) {
        if (label == Label.stockaccount) {
            return stockAccounts;
        }
        return super.getSpinner(label);
    }
    @Override
    public TextView getView(Label label) {
        // Label.balance maps to the new amount and Label.amount to the old amount.
        if (Label.balance == label) {
            return newMoney;
        } else if (Label.amount == label) {
            return oldMoney;
        }
        return super.getView(label);
    }

    @Override
    public CheckBox getCheckBox(Label label) {
        if (label == Label.flag) {
            return isCheckBox;
        } else if (Label.type == label) {
            return isModify;
        }
        return super.getCheckBox(label);
    }

    @Override
    public LinearLayout getLinearLayout(Label label) {
        if (Label.enable_row == label) {
            return modifyRow;
        }
        return super.getLinearLayout(label);
    }

    @Override
    public boolean check() {
        if (!isCheckBox.isChecked()) {
            Tools.showToast("请先勾选同意协议");
            return false;
        }
        if (newMoney.isEnabled() && !checkDouble(newMoney)) {
            Tools.showToast("请输入正确的金额");
            return false;
        }
        return super.check();
    }

    @Override
    public void reset() {
        super.reset();
        // After the base reset, ENTRUST_RESET is sent only if the form still passes check(); a
        // failing check shows its toast and sends nothing.
        if (check()) {
            sendAction(Action.ENTRUST_RESET);
        }
    }
}
