/*
 * Shows a risk-disclosure agreement page in a WebView and sends the client's signature to the
 * trading back end. onSetContentView inflates the layout, initView sets up the web view and sign
 * button and reads the countdown value from parameter config, and initData reads the session and
 * intent extras to choose the page address, title and sub-system number. Pressing sign sends a
 * request with function id 28943 for type 0 or 28945 for type 1. mHandler matches replies by those
 * ids, and on a reply carrying a serial number it calls the static cdrRiskPrincipleProcess
 * callback and closes the screen.
 */
package com.wellebex.winner.trade.biz.cdr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.cdr.cdrinterface.CdrSignInterface;
import com.wellebex.winner.trade.biz.cdr.help.CdrUserHelper;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.List;

/**
 * 签署风险揭示－风险提示
 */
public class CdrRiskAgreementActivity extends AbstractTradeActivity {


    //存托凭证回调
    public static CdrSignInterface cdrRiskPrincipleProcess;
    //制度规则
    public static SignInteraction stockEligPrincipleProcess;


    private int tradeType;
    private Session currentSession;
    /**
     * Starts at 103 and is reassigned only for trade types 1 and 3, so any other trade type keeps
     * its previous value, including across onNewIntent.
     */
    private int subSystemNo = 103;
    private String stockAccount;
    private TextView accountName;
    private TextView stock_account;
    private TextView title;
    private WebView content;
    private Button sign;
    private String exChangeType;
    private String message;
    private CdrUserHelper cdrUserHelper;
    /**
     * Countdown value from parameter config, filled in initView and parsed as an int in initData
     * for every type except 2.
     */
    private String time;
    private long specialMarker;
    /**
     * A non-null, non-empty list makes a successful sign call forRecle instead of entruest.
     */
    private List<IPOPurchaseItem> itemlists;
    private int queryPosition;
    private boolean isCdr;
    private boolean isEis;
    private boolean isSubCdr;
    private boolean isSubEis;

    /**
     * 0适用于存托凭证
     * 1适用于创新企业
     * 2表制度规则
     */
    private int type;


    /**
     * title的内容
     */
    private String titleStr;

    /**
     * initView must run before initData, because initData writes into the views that initView
     * looks up and parses the time value that initView reads.
     */
    @Override
    public void onSetContentView(Context context, ViewGroup mainLayout) {

        View.inflate(context, R.layout.cdr_risk_agreement_layout, getMainLayout());
        initView();
        initData();
    }


    public void initView() {
        accountName = (TextView) findViewById(R.id.account_name);
        stock_account = (TextView) findViewById(R.id.stock_account);
        title = (TextView) findViewById(R.id.title);
        content = (WebView) findViewById(R.id.content);
        // With JavaScript on, wide viewport and overview mode together size the page to the screen
        // width, and built-in zoom lets the user enlarge it.
        WebSettings settings = content.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);

        sign = (Button) findViewById(R.id.sign_btn);
        sign.setOnClickListener(onClickListener);

        // Takes the "time" entry out of the combined config value, so its format is set by
        // TradeTools.getEnKindTerm.
        time = TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("eligbility_protocol_company_and_freezetime"), "time");


    }

    private void initData() {
        currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        tradeType = currentSession.getTradeType().getTypeValue();
        // Example: trade type 1 gives sub-system 103 and trade type 3 gives 112.
        if (1 == tradeType) {
            subSystemNo = 103;
        } else if (3 == tradeType) {
            subSystemNo = 112;
        }

        // Missing extras fall back to 0 or false; stockAccount and exChangeType become null and
        // are sent as they are in the sign request.
        specialMarker = getIntent().getLongExtra("specialMarker", 0L);
        itemlists = (List<IPOPurchaseItem>) getIntent().getSerializableExtra("IPOPurchaseItem");
        queryPosition = getIntent().getIntExtra("queryPosition", 0);
        isCdr = getIntent().getBooleanExtra("isCdr", false);
        isEis = getIntent().getBooleanExtra("isEis", false);
        isSubCdr = getIntent().getBooleanExtra("isSubCdr", false);
        isSubEis = getIntent().getBooleanExtra("isSubEis", false);
        stockAccount = getIntent().getStringExtra("stockAccount");
        exChangeType = getIntent().getStringExtra("exChangeType");
        currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        stock_account.setText(stockAccount);
        accountName.setText(currentSession.getUserName());

        // A missing extra defaults to 0, so the depositary receipt agreement is shown.
        int type = getIntent().getIntExtra("type", 0);

        this.type = type;

        // The config value for protocol_cdr or protocol_eis is later passed to loadUrl, so it is
        // used as the page address.
        if (type == 0) {
            //存托凭证风险协议
            message = initMathResultConfrim("protocol_cdr");
        } else if (type == 1) {
            //创新企业风险协议
            message = initMathResultConfrim("protocol_eis");
        }

        if (type == 0) {
            //存托凭证风险揭示
            titleStr = "存托凭证风险揭示书";
        } else if (type == 1) {
            //创新企业风险揭示
            titleStr = "创新企业风险揭示书";
        }
        title.setText(titleStr);

        // Every type except 2 gets the countdown.
        if (type != 2) {
            //只对风险揭示进行倒计时
            ItemUtils.protectView(sign, Integer.parseInt(time), true);
        } else {
            sign.setEnabled(true);
        }
        // Loads the agreement page last, after the title and button state are set.
        content.loadUrl(message);
    }

    /**
     * 获取参数
     */
    private String initMathResultConfrim(String parask) {
        // Returns the raw config string for the key, with no checks.
        return HsConfiguration.getInstance().getParamConfig().getConfig(parask);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.sign_btn) {
                // Both branches send the same fields: operator and client details plus password
                // from the session, and the account and exchange type from the intent. Only the
                // function id differs, and the reply handler relies on that id.
                if (type == 0) {
                    //存托凭证协议委托
                    TablePacket packet = new TablePacket(subSystemNo, 28943);
                    packet.setInfoByParam("op_branch_no", currentSession.getOpBranchNo());
                    packet.setInfoByParam("op_entrust_way", currentSession.getTradeType().getOpentrustway());
                    packet.setInfoByParam("op_station", currentSession.getOpstation());
                    packet.setInfoByParam("branch_no", currentSession.getBranchNo());
                    packet.setInfoByParam("client_id", currentSession.getClientId());
                    packet.setInfoByParam("fund_account", currentSession.getFundAccount());
                    packet.setInfoByParam("password", currentSession.getPassword());
                    packet.setInfoByParam("stock_account", stockAccount);
                    packet.setInfoByParam("exchange_type", exChangeType);
                    // The reply is delivered to mHandler, which dispatches to hsHandleMessage or
                    // netWorkError.
                    RequestAPI.sendJYrequest(packet, mHandler, false);

                } else if (1 == type) {
                    //创新企业
                    TablePacket packet = new TablePacket(subSystemNo, 28945);
                    packet.setInfoByParam("op_branch_no", currentSession.getOpBranchNo());
                    packet.setInfoByParam("op_entrust_way", currentSession.getTradeType().getOpentrustway());
                    packet.setInfoByParam("op_station", currentSession.getOpstation());
                    packet.setInfoByParam("branch_no", currentSession.getBranchNo());
                    packet.setInfoByParam("client_id", currentSession.getClientId());
                    packet.setInfoByParam("fund_account", currentSession.getFundAccount());
                    packet.setInfoByParam("password", currentSession.getPassword());
                    packet.setInfoByParam("stock_account", stockAccount);
                    packet.setInfoByParam("exchange_type", exChangeType);
                    RequestAPI.sendJYrequest(packet, mHandler, false);
                }
            }
        }
    };


    private Handler mHandler = new HsHandler() {
        @Override
        protected void netWorkError(INetworkEvent event) {
            try {
                // Error text takes priority over the error number. A null errorInfo falls through
                // to the error number, and errorResult still runs.
                if (!Tools.isEmpty(event.getErrorInfo()) && event.getErrorInfo().trim().length() != 0) {
                    TradeDialogUtils.showSimpleDialog(CdrRiskAgreementActivity.this, event.getErrorInfo());
                } else if (!Tools.isEmpty(event.getErrorNo())) {
                    TradeDialogUtils.showSimpleDialog(CdrRiskAgreementActivity.this, event.getErrorNo());
                }


            } catch (Exception e) {
                // Any exception from the dialog is logged, so errorResult still runs after it.
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
            errorResult();
        }

        @Override
        public void errorResult() {
        }

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Ignores null events and replies to any other function id.
            if (event != null && (event.getFunctionId() == 28943 || event.getFunctionId() == 28945)) {
                // Both a zero return code and an error number of "0" are needed to read the body;
                // otherwise the event's own error info is shown.
                if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) {
                    TablePacket packet = new TablePacket(event.getMessageBody());
                    String serialNo = packet.getInfoByParam("serial_no");
                    String op_remark = packet.getInfoByParam("op_remark");
                    String error_info = packet.getInfoByParam("error_info");
                    // Success is judged by whether serial_no is present. A status-0 reply without
                    // it shows the body's error_info instead.
                    if (!TradeTools.isEmpty(serialNo)) {
                        TradeDialogUtils.showOpenSuccessToast(CdrRiskAgreementActivity.this, "开通成功");
                        // Example: opened from an IPO purchase list with two items, the callback
                        // receives forRecle("true", this); with no list it receives entruest.
                        if (itemlists != null && itemlists.size() > 0) {
                            cdrRiskPrincipleProcess.forRecle("true", CdrRiskAgreementActivity.this);
                        } else {
                            cdrRiskPrincipleProcess.entruest();
                        }
                        // Closes the screen only after the callback has run, and only on success.
                        finish();
                    } else {
                        TradeDialogUtils.showCdrSignResultDialog(CdrRiskAgreementActivity.this, error_info);
                    }
                } else {
                    TradeDialogUtils.showCdrSignResultDialog(CdrRiskAgreementActivity.this, event.getErrorInfo());
                }
            }
        }
    };

    /**
     * The new intent's type replaces the stored one, then initData resets the title, page,
     * countdown and button for it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only "type" is copied from the new intent, keeping the current type when none is sent.
        // All other extras are re-read from the original intent.
        getIntent().putExtra("type", intent.getIntExtra("type", type));
        initData();

        // The header title is refreshed only when both the title view and the custom title exist,
        // so a null titleStr leaves the header as it was.
        if (mHeaderView.getTitleView() != null && getCustomeTitle() != null) {
            mHeaderView.getTitleView().setText(getCustomeTitle().toString().trim());
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        // Stays null until initData sets it for type 0 or 1.
        return titleStr;
    }
}
