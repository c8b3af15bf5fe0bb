/*
 * Drives a fund signing form through SignPresenter. It checks whether the client already holds a
 * registered cash product, fills a code spinner, shows the limit and balance, and submits the
 * signing. onWellebexInitPage creates the presenter and sends the registration query.
 * onCashRegResult then sets CODE_TYPE_FLAG, which decides whether spinner selections read the
 * presenter's quote map or its can-sign map, and whether canSignCodes may replace the spinner
 * entries. The listeners here write the presenter's public fields productCode, productName,
 * fundCompany, initialized and protocolSigned. Handlers owned by the presenter receive the replies
 * to the requests this class sends.
 */
package com.wellebex.trade.other.xinjinbao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundLimitQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.xinjinbao.presenter.ISignView;
import com.wellebex.trade.other.xinjinbao.presenter.SignPresenter;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.TradeQueryListView;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 信金宝-->保证金签约 Presenters:{@link SignPresenter}
 **/

public class GuarantySignActivity extends XJBAbstractActivity
        implements View.OnClickListener, ISignView {
    private Spinner codeSpinner;
    private EditText productName, limitText, amountText;
    private Button submit;
    private TradeQueryListView list;
    /**
     * Set in onWellebexInitPage when Tools.isZXZQ() is true. It adds a mark request after each
     * submit click.
     */
    private boolean needMark = false;
    /**
     * Set to true by onCashRegResult when registration rows come back. Reset to false when the
     * status is not "0" or when no rows return.
     */
    private boolean CODE_TYPE_FLAG = false;   //有仓和无仓的状态切换，有仓只展示当前已签约产品对应的基金公司信息，无仓展示列表
    /**
     * Last code chosen in the spinner; empty until the first selection.
     */
    private String selectCode = "";
    /**
     * Has no handleMessage override, so replies to the mark request are not processed.
     */
    private Handler hsHandler = new Handler() {

    };
    private SignPresenter presenter;

    /**
     * Spinner entries are fund codes. Both presenter maps are keyed by code, and each inner map
     * holds the product name under "0" and the fund company under "1".
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int pos, long id) {
            selectCode = (String) adapterView.getAdapter().getItem(pos);
            presenter.productCode = selectCode;
            // When a cash product is held, the quote map is used and a fresh quote for the chosen
            // code is also requested.
            if (CODE_TYPE_FLAG) { // 报价列表中
                //加减保证金信息
                productName.setText(presenter.getQuoteMap().get(selectCode).get("0"));
                presenter.productName = presenter.getQuoteMap().get(selectCode).get("0");
                presenter.fundCompany = presenter.getQuoteMap().get(selectCode).get("1");
                presenter.requestFundQuote(selectCode, presenter.fundCompany, presenter.accountHandler);
            } else { // 可签约列表
                productName.setText(presenter.getCanSignMap().get(selectCode).get("0"));
                presenter.productName = presenter.getCanSignMap().get(selectCode).get("0");
                presenter.fundCompany = presenter.getCanSignMap().get(selectCode).get("1");
            }
            // In both modes, a limit query for the chosen code and company is sent without a
            // progress dialog, and its reply goes to the presenter's cashRegHandler.
            FundLimitQuery fundLimitQuery = new FundLimitQuery();
            fundLimitQuery.setFundCode(selectCode);
            fundLimitQuery.setBusinessFlag("22");
            fundLimitQuery.setClientType("!");
            fundLimitQuery.setFundCompany(presenter.fundCompany);
            TradeRequestAPI.sendJYrequest(fundLimitQuery, presenter.cashRegHandler, false);
            // Marks that a selection has been applied. onCashRegResult sets this back to false
            // when it falls back to the can-sign list.
            presenter.initialized = true;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private CheckBox.OnCheckedChangeListener checkChanger =
            new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Copies the checkbox state into the presenter on every change.
                    presenter.protocolSigned = isChecked;
                }
            };

    private View.OnClickListener OnReadMeClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.showProtocol();
        }
    };

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.xinjb_guaranty_sign, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        if (Tools.isZXZQ()) {
            needMark = true;
        }
        // The presenter must exist before loadViews attaches listeners, because every listener
        // writes into it.
        presenter = new SignPresenter(this);
        // The registration query is sent before the views are bound; its reply comes back through
        // onCashRegResult.
        presenter.queryCashProductReg();
        loadViews();
        // The same adapter is given to the spinner and to the presenter, so entries added from
        // either side show in the spinner.
        codeSpinner.setAdapter(codeAdapter);
        presenter.setAdapter(codeAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void loadViews() {
        codeSpinner = findViewById(R.id.fund_code);
        productName = findViewById(R.id.fund_name);
        limitText = findViewById(R.id.sign_up_limit);
        amountText = findViewById(R.id.sign_retain_money);
        TextView readMe = findViewById(R.id.read_me);
        CheckBox checkBox = findViewById(R.id.sign_agreement);
        submit = findViewById(R.id.sign_agreement_btn);
        list = findViewById(R.id.listView);
        list.initViews();
        submit.setOnClickListener(this);
        ScrollView scrollView = findViewById(R.id.sv);
        // The amount field uses the app's own soft keyboard, initialized with the page's scroll
        // view.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(scrollView);
        mSoftKeyBoardForEditText.addEditViewListener(amountText);
        readMe.setOnClickListener(OnReadMeClick);
        codeSpinner.setOnItemSelectedListener(onItemSelectedListener);
        checkBox.setOnCheckedChangeListener(checkChanger);
        // While the session's protocol flag is empty or "0", returning true consumes the touch, so
        // the box cannot be ticked, and a toast asks the user to read the content first. With no
        // session the touch passes through to the checkbox.
        checkBox.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (getCurrentSession() != null) {
                    String protocolPass = getCurrentSession().getUserInfo().get("xinjinbao_server_protocol_pass");
                    if (TextUtils.isEmpty(protocolPass) || protocolPass.equals("0")) {
                        Tools.showToast("您还未阅读上述内容");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sends a fund quote request for one code and company. The reply goes to the supplied handler,
     * and showDialog decides whether a progress dialog is shown.
     */
    public void queryFundQuote(String fundCode, String company, Handler accountHandler, boolean showDialog) {
        FundQuoteQuery fundQuoteQuery = new FundQuoteQuery();
        fundQuoteQuery.setFundCode(fundCode);
        fundQuoteQuery.setFundCompany(company);
        fundQuoteQuery.setInfoByParam("ofund_type", "m");
        fundQuoteQuery.setInfoByParam("sfn", "01");
        TradeRequestAPI.sendJYrequest(fundQuoteQuery, accountHandler, showDialog);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sign_agreement_btn) {
            // confirmSign runs first. The mark request below is sent whenever needMark is true,
            // whatever confirmSign does.
            presenter.confirmSign();
            if (needMark) {// 证券标识
                TradeRequestAPI.requestSTAMark("[602]信金保业务协议签署", hsHandler);
            }
        }
    }

    @Override
    public void onCodeResult(TablePacket event) {

    }

    @Override
    public void onCashRegResult(TablePacket event) {
        super.onCashRegResult(event);
        // The reply is read as a CashProductRegQuery, and the fields below come from its current
        // row.
        CashProductRegQuery regQuery = (CashProductRegQuery) event;
        // Any row means a cash product is held, so later spinner selections switch to the quote
        // map.
        if (regQuery.getRowCount() > 0) { // 现金产品,返回有仓
            CODE_TYPE_FLAG = true;
            String status = event.getInfoByParam("ofcashacct_status");
            String fundCode = event.getInfoByParam("fund_code");
            String balance = event.getInfoByParam("ofcash_balance");
            if (status.equals("0")) {// 已签约现金产品
                // This is a substring test on the configured credit_codes_filter string. If the
                // held code is found, that fund's quote is loaded and the amount is prefilled with
                // the held balance. Any other code gets an alert to cancel the existing product
                // first.
                if (!HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter").contains(regQuery.getFundCode())) {
                    showAlertDialog("您已签约其他现金类产品，如需签约信金保的货币基金，请先解除已签约现金类产品");
                } else {
                    presenter.fundCompany = event.getInfoByParam("fund_company");
                    presenter.requestFundQuote(fundCode, presenter.fundCompany, presenter.accountHandler);
                    amountText.setText(balance);
                }
                // In both branches the quote list is requested and the submit button is disabled.
                SignPresenter.requestFundQuotes(presenter.signHandler);
                setSignVisible(false);
            } else {
                // Any other status re-enables submit and falls back to the can-sign list.
                setSignVisible(true);
                SignPresenter.requestFundQuotes(presenter.signHandler);
                presenter.initialized = false;
                CODE_TYPE_FLAG = false;
            }
        } else { // 没有现金产品，签约列表
            // With no rows the submit button keeps its current state, and the can-sign list is
            // used.
            SignPresenter.requestFundQuotes(presenter.signHandler);
            presenter.initialized = false;
            CODE_TYPE_FLAG = false;
        }
    }


    @Override
    public void setSignVisible(boolean visible) {
        // Only toggles whether the button is enabled; it stays visible.
        submit.setEnabled(visible);
    }

    @Override
    public void onQuoteResult(INetworkEvent event) {
        // Replaces all spinner entries with the fund codes of the quote reply, in row order,
        // whatever CODE_TYPE_FLAG holds.
        codeAdapter.clear();
        FundQuoteQuery quote = new FundQuoteQuery(event.getMessageBody());
        for (int i = 0; i < quote.getRowCount(); i++) {
            quote.setIndex(i);
            codeAdapter.add(quote.getFundCode());
        }
        codeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStateResult(String event) {

    }

    @Override
    public void showAlertDialog(String msg) {
        TradeDialogUtils.showSimpleDialog(this, msg);
    }

    @Override
    public void setSubsLimit(String amount) {
        limitText.setText(amount);
    }

    @Override
    public void showAlertDialog(String title, String msg, DialogInterface.OnClickListener... listeners) {
        // Callers must pass at least two listeners, which may be null; passing fewer throws
        // ArrayIndexOutOfBoundsException. A null listener leaves out its button.
        DialogInterface.OnClickListener posListener = listeners[0];
        DialogInterface.OnClickListener nevListener = listeners[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        if (posListener != null) {
            builder.setPositiveButton("是", posListener);
        }
        if (nevListener != null) {
            builder.setNegativeButton("否", nevListener);
        }
        builder.show();
    }

    @Override
    public String getOfCashBalance() {
        // Returns the amount field text, whether typed by the user or prefilled with the held
        // balance in onCashRegResult.
        return amountText.getText().toString();
    }

    @Override
    public void forward(Intent intent, String name) {
        TradeForwardUtils.forward(this, name, intent);
    }

    @Override
    public void OnListView(TradeQuery fundLimit) {
        list.setDataSet(fundLimit);
    }

    @Override
    public void canSignCodes(Map<String, Map<String, String>> map) {
        super.canSignCodes(map);
        // The spinner is refilled with the map's keys only in can-sign mode; when a product is
        // held, the codes from onQuoteResult stay. Entries follow the map's iteration order.
        if (!CODE_TYPE_FLAG) { // 可签约列表
            codeAdapter.clear();
            Set<Map.Entry<String, Map<String, String>>> entrySet = map.entrySet();
            Iterator<Map.Entry<String, Map<String, String>>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Map<String, String>> entry =
                        iterator.next();
                codeAdapter.add(entry.getKey());
            }
            codeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOpenAccount() {
        String msg = "确定要开通基金公司账户吗？";
        CommonSelectDialog.OnDialogClickListener anim = new CommonSelectDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(CommonSelectDialog dialog) {
                // On confirm, sends an open-account request with action "1" for
                // presenter.fundCompany, with the reply going to cashRegHandler, then closes the
                // dialog.
                FundOpenAccountPakcet packet = new FundOpenAccountPakcet();
                packet.setActionIn("1");
                packet.setFundCompany(presenter.fundCompany);
                TradeRequestAPI.openFundUser(packet, presenter.cashRegHandler);
                dialog.dismiss();
            }
        };
        TradeDialogUtils.showSimpleDialog(this, msg, anim);//显示提示窗
    }

    @Override
    public String getAdapterItem() {
        // Returns the first spinner entry, not the selected one, and "" when the list is empty
        // or that entry is null.
        Object item = codeSpinner.getAdapter().getCount() == 0 ? null : codeSpinner.getAdapter().getItem(0);
        return item == null ? "" : item.toString();
    }

}
